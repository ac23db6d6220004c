package com.tl.extensions

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import common.extensions.setOnDoneListener as commonSetOnDoneListener

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun EditText.setOnDoneListener(block: (TextView, Int, KeyEvent?) -> Unit) = commonSetOnDoneListener(block)
