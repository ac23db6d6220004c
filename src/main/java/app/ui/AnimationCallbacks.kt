/*
 * Animator listener that forwards each of its four callbacks to a lambda given at construction,
 * passing the animator through.
 */
package app.ui

import android.animation.Animator

class AnimationCallbacks(
    val onStartAction: (animation: Animator) -> Unit,
    val onEndAction: (animation: Animator) -> Unit,
    val onCancelAction: (animation: Animator) -> Unit,
    val onRepeatAction: (animation: Animator) -> Unit
) : Animator.AnimatorListener {
    /** Only the end is handled; the other callbacks do nothing. */
    constructor(onEnd: (animation: Animator) -> Unit) : this({}, onEnd, {}, {})

    override fun onAnimationStart(animation: Animator) {
        onStartAction.invoke(animation)
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so onEndAction runs for
     * cancelled animations too, after onCancelAction.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEndAction.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancelAction.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        onRepeatAction.invoke(animation)
    }

}
