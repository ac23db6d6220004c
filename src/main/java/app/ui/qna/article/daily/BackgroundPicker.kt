/*
 * Declares an empty internal class with no members or behaviour.
 */
package app.ui.qna.article.daily

internal class BackgroundPicker
