/*
 * Wraps the ConstraintLayout core "linear" easing as an Interpolator; INSTANCE is one shared
 * object holding no state.
 */
package app.animation.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

/**
 * The type Linear easing.
 */
public final class LinearEasing implements Interpolator {

    /**
     * The constant INSTANCE.
     */
    public static final LinearEasing INSTANCE = new LinearEasing();

    @Override
    public float getInterpolation(float value) {
        // The float input widens to double, and the curve's double result narrows back to float.
        return (float) Easing.getInterpolator("linear").get(value);
    }
}
