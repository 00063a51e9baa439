/*
 * Letter bar that adapts the common SideBar's letter callback to this package's
 * OnTouchingLetterChangedListener.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z letter bar of the letter-sorted lists: the common letter bar, reporting each touched
 * letter to an OnTouchingLetterChangedListener.
 */
public class SideBar extends com.obtano.common.letterSearch.comment.SideBar {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        // Each call replaces the earlier listener on the base bar. A null listener installs a
        // wrapper that ignores letters. Otherwise the wrapper forwards each letter string
        // unchanged.
        setOnLetterChangedListener(new OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(letter);
                }
            }
        });
    }
}
