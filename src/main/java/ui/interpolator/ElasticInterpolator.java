/*
 * Elastic ease-out curve that starts at 0 for input 0, overshoots 1, then settles with swings that
 * shrink as 2^(-10t).
 */
package ui.interpolator;

import android.view.animation.LinearInterpolator;

public class ElasticInterpolator extends LinearInterpolator {

    public float period =.15f;
    @Override
    public float getInterpolation(float input) {
        return (float)(Math.pow(2,-10 * input)*Math.sin(2*Math.PI*(input - period/4) / period) + 1);
    }
}
