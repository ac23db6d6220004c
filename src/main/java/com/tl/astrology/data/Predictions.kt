/*
 * Holds one category string and its prediction text; @Keep protects the class from code shrinking.
 */
package com.tl.astrology.data

import androidx.annotation.Keep

@Keep
data class Predictions(
    val category: String,
    val text: String,
)
