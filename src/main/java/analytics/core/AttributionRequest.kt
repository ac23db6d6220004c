/*
 * Sends a JSON payload by HTTPS POST to the given url and, when the response code is below 400,
 * records the attribution it returns. It runs as a no-argument function, and all state passes
 * through the Analytics store: its authorization header, prefs, user properties, events and
 * errorHandler. On success it clears the subscription, saves the returned uuid as prefs entry,
 * user id and set-once property, sends a "tlm_attribution" event, then sets the "tlm_attributed"
 * flag. Failures are passed to errorHandler rather than thrown.
 */
package analytics.core

import androidx.core.content.edit
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import timber.log.Timber

/**
 * Attribute the subscription.
 * Posts the payload to the attribution server and stores the attribution it returns.
 * */
internal class AttributionRequest(private val url: String, private val store: Analytics, private val payload: JSONObject) : () -> Unit {

  override fun invoke() {
    // Opening sits outside the main try so the finally block always has a connection to
    // disconnect; a malformed url or a non-HTTPS connection, whose cast fails, is reported and the
    // method returns.
    val connection: HttpsURLConnection = try {
      URL(url).openConnection() as HttpsURLConnection
    } catch (e: Exception) {
      store.errorHandler(RuntimeException("Subscription server failed.", e))
      return
    }
    try {
      connection.requestMethod = "POST"
      connection.setRequestProperty("Content-Type", "application/json")
      connection.setRequestProperty("Accept", "application/json")
      connection.setRequestProperty("Platform", "android")
      connection.setRequestProperty("Authorization", store.authorization)

      connection.doOutput = true
      val data: ByteArray = payload.toString().toByteArray(Charsets.UTF_8)

      // This is the byte count of the UTF-8 encoding, not the character count; a payload holding
      // "é" counts it as 2.
      connection.setRequestProperty("Content-Length", "" + data.size)

      connection.outputStream.use { os ->
        os.write(data, 0, data.size)
      }

      connection.connect()
      val responseCode = connection.responseCode
      // Any code below 400, 3xx included, is read from inputStream; 4xx and 5xx are read from
      // errorStream.
      val success = responseCode < 400
      (if (success) {
        // Clearing happens as soon as the code is below 400, before the body is read or parsed.
        store.clearSubscription()
        BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
      } else {
        BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
      }).use { br ->
        val responseText = br.readText()
        Timber.d("tlm attribution. Url: $url, Req: $payload, Code: $responseCode, resp: $responseText")
        if (success) {
          // A missing key makes getString or getBoolean throw, which lands in the outer catch and
          // skips every later step, including the tlm_attributed flag.
          val response = JSONObject(responseText)
          val uuid = response.getString("uuid")
          val attributed = response.getBoolean("attributed")
          val network = response.getString("network")
          store.prefs.edit { putString("uuid", uuid) }
          store.setUserId(uuid)
          store.setOnceUserPropertyString("uuid", uuid)
          store.setOnceUserPropertyString("network", network)
          // The four campaign fields are read only when attributed is true.
          if (attributed) {
            val campaign = response.getString("campaignName")
            val adGroupName = response.getString("adGroupName")
            val creativeName = response.getString("creativeName")
            val networkType = response.getString("networkType")
            store.setOnceUserPropertyString("campaign", campaign)
            store.setOnceUserPropertyString("adGroupName", adGroupName)
            store.setOnceUserPropertyString("creativeName", creativeName)
            store.setOnceUserPropertyString("networkType", networkType)

          }
          store.sendEvent("tlm_attribution", 0) {
            response.keys().forEach { key ->
              val value = response[key]
              // Only null or String values go into the event; the boolean attributed, for example,
              // is left out.
              if(value == null || value is String) {
                put(key, response[key])
              }
            }
          }
          store.prefs.edit { putBoolean("tlm_attributed", true) }
        } else {
          store.errorHandler(RuntimeException("Subscription server request failed. Url: $url, Code: $responseCode, resp: $responseText"))
        }
      }
    } catch (e: Exception) {
      store.errorHandler(RuntimeException("Subscription server failed.", e))
    } finally {
      // Runs after success and after every caught failure alike.
      connection.disconnect()
    }
  }
}
