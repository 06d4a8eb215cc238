// Stand-in for MPAndroidChart (not served by the registry): easing curves for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad;

        /** Maps animation progress t (0..1) onto the eased progress. */
        public float getInterpolation(float t) {
            if (this == Linear) return t;
            return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
        }
    }
}
