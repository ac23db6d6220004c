package com.tl.astrology.data.future

import androidx.annotation.StringRes

/**
 * One of the twelve houses in the future section's list.
 */
data class FutureHouseModel(
    val numId: Int,
    @StringRes val emojiStrRes: Int,
    val romeNumber: String,
    val name: CharSequence
)
