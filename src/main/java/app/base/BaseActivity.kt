/*
 * Activity base class that plays the empty and slide-to-end transition whenever it finishes.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity

import astrology.daily.horoscope.R

abstract class BaseActivity : AppCompatActivity() {


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.empty, R.anim.slide_to_end_long)

    }

}
