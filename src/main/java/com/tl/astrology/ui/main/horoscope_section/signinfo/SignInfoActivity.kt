package com.tl.astrology.ui.main.horoscope_section.signinfo

import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.BaseActivity
import astrology.daily.horoscope.R

/**
 * The "about sign" screen for the sign whose index comes in the `signId` extra.
 */
class SignInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_info)
        if (savedInstanceState == null) {
            val fragment = SignInfoFragment()
            fragment.arguments = bundleOf(SignInfoFragment.SIGN_ID to intent.getIntExtra(SignInfoFragment.SIGN_ID, 0))
            supportFragmentManager.beginTransaction()
                .replace(R.id.signInfoContainer, fragment)
                .commit()
        }
    }
}
