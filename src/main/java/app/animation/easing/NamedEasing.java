package app.animation.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

/**
 * The type Named easing.
 */
public final class NamedEasing implements Interpolator {
    public final String easingName;

    /**
     * Instantiates a new Named easing.
     *
     * @param easingName the easing name
     */
    public NamedEasing(String easingName) {
        this.easingName = easingName;
    }

    @Override
    public float getInterpolation(float value) {
        // The name is only used here, so an unrecognised name shows up on the first interpolation,
        // not when the object is constructed.
        return (float) Easing.getInterpolator(easingName).get(value);
    }
}
