package app.paywall

import org.json.JSONObject

/** Puts one event parameter; the paywall's event builders call it inside logEvent's block. */
fun JSONObject.param(key: String, value: Any?): JSONObject = put(key, value)
