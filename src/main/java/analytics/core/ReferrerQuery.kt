/*
 * Decodes a referrer string once at construction and looks up parameters by scanning it for '&'
 * and '=' separators.
 */
package analytics.core

import java.net.URLDecoder

/**
 * A referrer query that parses the referrer
 * */
internal class ReferrerQuery(referralQuery: String) {
  val query: String

  init {
    query = URLDecoder.decode(referralQuery.trim(), "UTF-8")
  }

  /**
   * Returns "" for a key with no '=' and null when absent; in "a=1&b", "b" gives "" and "c" gives
   * null. Values are decoded a second time.
   */
  fun getParam(key: String): String? {
    val length = query.length
    var start = 0
    while (true) {
      val ampersand = query.indexOf('&', start)
      var end = ampersand
      if (end == -1) {
        end = length
      }
      var separator = query.indexOf('=', start)
      // An '=' past the current '&' belongs to a later pair, so the whole pair is the key.
      if (separator > end || separator == -1) {
        separator = end
      }
      if (separator - start == key.length &&
          query.regionMatches(start, key, 0, key.length)
      ) {
        return if (separator == end)
          ""
        else
          URLDecoder.decode(query.substring(separator + 1, end), "UTF-8")
      }
      if (ampersand == -1)
        return null
      start = ampersand + 1
    }
  }
}
