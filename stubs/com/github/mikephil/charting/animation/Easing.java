// Stand-in for MPAndroidChart (not served): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /**
     * These are ten of the library's curves. Its quart, expo, circ, elastic, back and bounce
     * options are absent.
     */
    public enum EasingOption implements TimeInterpolator {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic,
        EaseInSine, EaseOutSine, EaseInOutSine;

        @Override
        public float getInterpolation(float t) {
            switch (this) {
                case EaseInQuad:
                    return t * t;
                case EaseOutQuad:
                    return -t * (t - 2f);
                case EaseInOutQuad:
                    return t < 0.5f ? 2f * t * t : -2f * t * t + 4f * t - 1f;
                case EaseInCubic:
                    return t * t * t;
                case EaseOutCubic:
                    float o = t - 1f;
                    return o * o * o + 1f;
                case EaseInOutCubic:
                    return t < 0.5f ? 4f * t * t * t : 1f + 4f * (t - 1f) * (t - 1f) * (t - 1f);
                case EaseInSine:
                    return 1f - (float) Math.cos(t * Math.PI / 2);
                case EaseOutSine:
                    return (float) Math.sin(t * Math.PI / 2);
                case EaseInOutSine:
                    return -0.5f * ((float) Math.cos(Math.PI * t) - 1f);
                default:
                    return t;
            }
        }
    }
}
