/*
 * Holds one feedback result: stars -1 means unrated, and empty text means no message.
 */
package app.feedback

data class Feedback(
    val done: Boolean,
    val stars: Int = -1,
    val text: String = ""
)
