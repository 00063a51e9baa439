// Stand-in for kogitune activity-transition (not served): runs a plain timed animator for the exit,
// then finishes the activity.
package com.kogitune.activity_transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;

/**
 * Moves no view back, unlike the library; a bare timer runs, then the activity finishes without a
 * transition.
 */
public class ExitActivityTransition {
    private final int duration;
    private Animator.AnimatorListener exitListener;

    ExitActivityTransition(int duration) {
        this.duration = duration;
    }

    public ExitActivityTransition exitListener(Animator.AnimatorListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    public void exit(final Activity activity) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(duration);
        if (exitListener != null) animator.addListener(exitListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        animator.start();
    }
}
