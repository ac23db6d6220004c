/*
 * A compatibility result that carries full SignInfo objects for both signs, plus text, percent and
 * id.
 */
package app.data

import app.remoteconfig.SignInfo

data class CompatibilityResultX(
    @JvmField val userSign: SignInfo,
    @JvmField val partnerSign: SignInfo,
    @JvmField val resultText: String,
    @JvmField val percent : Int,
    val id : String
)
