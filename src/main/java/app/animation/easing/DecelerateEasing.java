/*
 * Wraps the ConstraintLayout core "decelerate" easing as an Interpolator; INSTANCE is one shared
 * object holding no state.
 */
package app.animation.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

/**
 * The type Decelerate easing.
 */
public final class DecelerateEasing implements Interpolator {

    /**
     * The constant INSTANCE.
     */
    public static final DecelerateEasing INSTANCE = new DecelerateEasing();

    @Override
    public float getInterpolation(float value) {
        // The curve is looked up by name on every call, and its double result narrows to float.
        return (float) Easing.getInterpolator("decelerate").get(value);
    }
}
