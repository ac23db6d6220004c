package com.tl.astrology.data

import androidx.annotation.Keep

// по сути Horoscope это набор Predictions (карточек предиктов)
@Keep
data class Horoscope(
    val daily: List<Predictions>,
    val monthly: List<Predictions>,
    val weekly: List<Predictions>,
    val yearly: List<Predictions>,
)
