/*
 * Resolves the horoscope API base address from a system property and falls back to DEFAULT. The
 * getter rereads the property on every access.
 */
package app.di.client

/**
 * Where the horoscope API lives: the system property [PROPERTY], which runs and tests point at
 * this machine (the stand-in server by default).
 */
object HoroscopeApiAddress {
    const val PROPERTY = "horoscope.api.url"
    const val DEFAULT = "http://127.0.0.1:8089/"

    val baseUrl: String
        get() = System.getProperty(PROPERTY, DEFAULT)!!
}
