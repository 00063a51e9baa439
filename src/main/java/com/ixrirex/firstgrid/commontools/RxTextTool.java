/*
 * Accumulates text in one SpannableStringBuilder and remembers where the latest piece begins, so
 * that a styling call applies only to that piece.
 */
package com.ixrirex.firstgrid.commontools;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class RxTextTool {

    private RxTextTool() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the last appended piece begins; each append moves it.
         */
        private int start;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            start = builder.length();
            // Null is appended as an empty piece.
            builder.append(text == null ? "" : text);
            return this;
        }

        /**
         * Colours the piece appended last.
         */
        public Builder setForegroundColor(int color) {
            // Exclusive ends keep later appends from taking on this colour; for example,
            // getBuilder("Total: ").append("12") gives start 7, so [7, 9) is coloured.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the live builder itself, so appends made after create also change the
            // returned text.
            return builder;
        }
    }
}
