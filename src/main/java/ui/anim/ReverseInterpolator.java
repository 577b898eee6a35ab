/*
 * Maps animation progress t to |1 − t|, so the animation runs backwards.
 */
package ui.anim;

import android.view.animation.Interpolator;

public final class ReverseInterpolator implements Interpolator
{
    @Override
    public final float getInterpolation(float input)
    {
        return Math.abs(1.0f - input);
    }
}
