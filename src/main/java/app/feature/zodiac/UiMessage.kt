/*
 * Three message kinds a screen's LiveData can carry: a string resource id, plain text or a name;
 * the class is sealed, so a `when` over them can be exhaustive.
 */
package app.feature.zodiac

import app.base.BaseEntity

sealed class UiMessage : BaseEntity() {
    class ResourceMessage(val resId: Int) : UiMessage()
    class TextMessage(val text: String) : UiMessage()

    class NameMessage(val name : String) : UiMessage()
}
