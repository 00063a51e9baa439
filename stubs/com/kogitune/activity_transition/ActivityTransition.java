// Stand-in for kogitune activity-transition (not served): runs a plain timed animator in place of
// the shared-view enter animation, so the enter listener still gets its start and end calls.
package com.kogitune.activity_transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityTransition {
    private int duration = 1000;
    private Animator.AnimatorListener enterListener;

    private ActivityTransition() {
    }

    public static ActivityTransition with(Intent intent) {
        return new ActivityTransition();
    }

    public ActivityTransition duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ActivityTransition enterListener(Animator.AnimatorListener enterListener) {
        this.enterListener = enterListener;
        return this;
    }

    public ActivityTransition to(View toView) {
        return this;
    }

    public ExitActivityTransition start(Bundle savedInstanceState) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        if (enterListener != null) animator.addListener(enterListener);
        animator.start();
        return new ExitActivityTransition(duration);
    }
}
