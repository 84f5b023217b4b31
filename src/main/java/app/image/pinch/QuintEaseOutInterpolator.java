package app.image.pinch;

import android.view.animation.Interpolator;

/**
 * An {@link Interpolator} which approximates a quintic ease-out curve.
 *
 */
public final class QuintEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        --t;
        // f(t) = 1 + (t-1)^5, so f(0)=0, f(1)=1 and f(0.5)≈0.969.
        return 1.0f + t * t * t * t * t;
    }
}
