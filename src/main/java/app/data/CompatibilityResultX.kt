package app.data

import app.remoteconfig.SignInfo

/**
 * Same shape as CompatibilityResult, but both signs are SignInfo objects instead of strings.
 */
data class CompatibilityResultX(
    val userSign: SignInfo,
    val partnerSign: SignInfo,
    val resultText: String,
    val percent : Int,
    val id : String
)
