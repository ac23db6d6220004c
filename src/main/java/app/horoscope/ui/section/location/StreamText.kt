package app.horoscope.ui.section.location

import java.io.InputStream

/**
 * The whole stream read as UTF-8 text; the stream is closed afterwards.
 */
internal fun InputStream.readAsString(): String = bufferedReader(Charsets.UTF_8).use { it.readText() }
