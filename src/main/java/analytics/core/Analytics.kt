/*
 * Fans analytics calls out to a list of AnalyticsSystem trackers and posts a stored purchase to a
 * subscription server. Each tracker call logs through Timber, returns early when disabled, then
 * wraps each per-tracker call in runAsync, so the work runs on the io scheduler and failures go to
 * errorHandler instead of the caller. Purchase data lives in SharedPreferences as a comma-joined
 * string plus a price and a currency. trackSubscriptionBought writes that data, and
 * sendSubscriptionBought reads it, posts it and clears it. init starts the trackers and launches
 * the first-start and attribution chain.
 */
package analytics.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import androidx.core.content.pm.PackageInfoCompat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import timber.log.Timber

/**
 * disabled gates only the tracker calls, and sendSubscriptionBought checks only authorization, so
 * purchases are still posted while disabled.
 */
class Analytics(
    private val ctx: Context,
    private val systems: List<AnalyticsSystem<*>>,
    @JvmField val appVersion: String,
    private val timeout: Long,
    @JvmField val disabled: Boolean = false,
    val authorization: String? = null,
    private val manufacturer: String = Build.MANUFACTURER.lowercase(),
    private val feature: String = "first_release",
    @JvmField val prefs: SharedPreferences = ctx.getSharedPreferences("analytics", Context.MODE_PRIVATE),
    private val debug: Boolean = false,
    @JvmField val errorHandler: (Throwable) -> Unit = {}
) {
  // Server endpoints, resolved lazily on first use
  private val subsUrl by lazy(unnamed.UrlInitializers.subsUrl)
  private val inAppUrl by lazy(unnamed.UrlInitializers.inAppUrl)
  // Unlike the two delegated URLs, this exposes the Lazy itself, so callers read
  // attributionUrl.value.
  @JvmField val attributionUrl = lazy(unnamed.UrlInitializers.fallbackUrl)

  private val disposables = CompositeDisposable()

  fun runAsync(action: () -> Unit) {
    // Errors are turned into a call to errorHandler and the Completable then completes, so one
    // tracker's failure neither reaches the caller nor stops other tasks.
    val sub = Completable.fromCallable { action() }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .onErrorResumeNext { throwable -> Completable.fromAction { errorHandler(throwable) } }
        .subscribe()
    // Every task is kept in the composite, which holds it until the composite is cleared or
    // disposed.
    disposables.add(sub)
  }

  fun clearSubscription() {
    // Zeroing the price keeps a later send from adding paymentDetails, since that needs price > 0;
    // apply() writes asynchronously.
    with(prefs.edit()) {
      putString("SUBSCRIPTION_DATA", null)
      putFloat("INAPP_PRICE", 0f)
      putString("INAPP_CURRENCY", null)
      apply()
    }
  }

  // The props are built and logged even when disabled, before the early return.
  fun trackEvent(event: String, systemLevel: Int = 5, prop: EventParams.() -> Unit = {}) {
    val props = EventParams().apply(prop)
    Timber.i("sendEvent. event: $event, systemLevel: $systemLevel, props: $props")

    if (disabled)
      return

    // A tracker receives the event only when its level is at most systemLevel: with systemLevel 2,
    // trackers of levels 1 and 2 get it and level 3 does not; the default of 5 reaches trackers up
    // to level 5.
    systems.filter {
      it.getLevel() <= systemLevel
    }.forEach { system ->
      runAsync {
        system.trackEvent(AnalyticEvent(event, props))
      }
    }
  }

  fun setOnceUserPropertyInteger(key: String, value: Int?) {
    // A null value is dropped before the disabled check, so it is only logged.
    if (value == null) {
      Timber.i("Property $key is null and will be ignored")
      return
    }
    Timber.i("setOnceUserProperty. key: $key, value: $value")
    if (disabled)
      return

    // Each tracker gets its own io task, so calls to different trackers, and successive calls, may
    // finish in any order.
    systems.forEach { system ->
      runAsync {
        system.setOnceUserPropertyInt(key, value)
      }
    }
  }

  fun setOnceUserPropertyLong(key: String, value: Long?) {
    if (value == null) {
      Timber.i("Property $key is null and will be ignored")
      return
    }

    Timber.i("setOnceUserProperty. key: $key, value: $value")
    if (disabled)
      return

    systems.forEach { system ->
      runAsync {
        system.setOnceUserPropertyLong(key, value)
      }
    }
  }

  fun setOnceUserPropertyString(key: String, value: String?) {
    if (value == null) {
      Timber.i("Property $key is null and will be ignored")
      return
    }

    Timber.i("setOnceUserProperty. key: $key, value: $value")
    if (disabled)
      return

    systems.forEach { system ->
      runAsync {
        system.setOnceUserPropertyString(key, value)
      }
    }
  }

  fun setUserId(userId: String) {
    Timber.i("setUserId. userId: $userId")
    if (disabled)
      return

    systems.forEach { system ->
      runAsync {
        system.setUserId(userId)
      }
    }
  }

  fun setUserPropertyString(key: String, value: String?) {
    if (value == null) {
      Timber.i("Property $key is null and will be ignored")
      return
    }

    Timber.i("setUserProperty. key: $key, value: $value")
    if (disabled)
      return

    systems.forEach { system ->
      runAsync {
        system.setUserPropertyString(key, value)
      }
    }
  }

  // Posts the stored purchase to the subscription server and clears it on success
  fun sendSubscriptionBought() {
    // Without an authorization header nothing is sent, and the stored data stays for a later call.
    if (authorization == null)
      return

    // Nothing stored means nothing to send; a stored "sku,token,SUBS" splits into three fields.
    val subscriptionData = prefs.getString("SUBSCRIPTION_DATA", null)?.split(",") ?: return
    val price = prefs.getFloat("INAPP_PRICE", 0f)
    val currency = prefs.getString("INAPP_CURRENCY", null)

    // Any other field count, for example from a token that itself contains a comma, discards the
    // stored purchase.
    if (subscriptionData.size != 3) {
      clearSubscription()
      return
    }

    // The third field picks the endpoint: "SUBS" uses subsUrl and "INAPP" uses inAppUrl; any other
    // value returns and leaves the data stored.
    val url = when (subscriptionData[2]) {
      "SUBS" -> subsUrl
      "INAPP" -> inAppUrl
      else -> null
    } ?: return

    runAsync {
      var connection: HttpsURLConnection? = null
      try {
        // This blocking lookup is one reason the request runs inside runAsync on io; if it throws,
        // connection is still null and finally skips disconnect.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)

        val requestConnection = URL(url).openConnection() as HttpsURLConnection
        connection = requestConnection

        with(requestConnection) {
          requestMethod = "POST"
          setRequestProperty("Content-Type", "application/json")
          setRequestProperty("Accept", "application/json")
          setRequestProperty("Platform", "android")
          setRequestProperty("Authorization", authorization)
          doOutput = true
        }

        val requestJson = JSONObject().apply {

          // A stored "uuid" takes priority over the Adjust id; if both are null, org.json's put
          // removes the "adid" key instead of writing null.
          val adjustUuid = prefs.getString("uuid", Adjust.getAdid())
          put("productId", subscriptionData[0])
          put("purchaseId", subscriptionData[1])
          put("userId", adInfo.id)
          put("adid", adjustUuid)

          // With the cleared defaults (price 0f, currency null), paymentDetails is omitted.
          if (price > 0 && currency != null) {
            put(
                "paymentDetails", JSONObject().apply {
              put("price", price)
              put("currency", currency)
            }
            )
          }
        }
        Timber.d("ADJUST JSON $requestJson")
        requestConnection.run {
          val writeBytes = requestJson.toString().toByteArray()
          // The length must be set before outputStream is opened, because headers cannot change
          // once the body is being written.
          setRequestProperty("Content-Length", writeBytes.size.toString())
          outputStream.use {
            it.write(writeBytes, 0, writeBytes.size)
          }
          connect()
        }

        val responseCode = requestConnection.responseCode
        // For example, 201 counts as success and the body is read from inputStream, while 404 is a
        // failure read from errorStream.
        val success = responseCode < 400

        // The data is cleared as soon as the code succeeds, before the body is read, so a failure
        // while reading does not leave it to be sent again.
        if (success)
          clearSubscription()

        val responseStream = if (success)
          requestConnection.inputStream
        else
          requestConnection.errorStream

        val responseText = responseStream.bufferedReader().use { it.readText() }
        if (!success) {
          errorHandler(RuntimeException("Subscription server request failed. Url: $url, Code: $responseCode, resp: $responseText"))
        }

        Timber.d("tryToSendSubscriptionBought. Url: $url, Req: $requestJson, Code: $responseCode, resp: $responseText")

      } catch (e: Exception) {
        // Any exception, including a non-HTTPS URL failing the cast, is wrapped and reported, and
        // the stored data is kept.
        errorHandler(RuntimeException("Subscription server failed.", e))
      } finally {
        connection?.disconnect()
      }
    }
  }

  // The names callers use for the members above, and the values the first-start steps read.
  @JvmField val context: Context = ctx
  @JvmField val trackers: List<AnalyticsSystem<*>> = systems
  val isDisabled: Boolean get() = disabled
  // Read once at construction from the package manager for this app's own package.
  @JvmField val versionCode: Long =
      PackageInfoCompat.getLongVersionCode(ctx.packageManager.getPackageInfo(ctx.packageName, 0))

  fun execute(action: () -> Unit) = runAsync(action)

  @JvmOverloads
  fun sendEvent(event: String, systemLevel: Int = 5, prop: EventParams.() -> Unit = {}) =
      trackEvent(event, systemLevel, prop)

  fun setUserProperty(key: String, value: String?) = setUserPropertyString(key, value)

  // Stores the purchase as "productId,purchaseId,SUBS" and posts it to the subscription server.
  fun trackSubscriptionBought(sku: String, token: String) {
    prefs.edit().putString("SUBSCRIPTION_DATA", "$sku,$token,SUBS").apply()
    sendSubscriptionBought()
  }

  /**
   * Starts the trackers, then on io: on a first start records the first version and runs
   * [firstStartAction]; then, until an attribution was stored, looks up the advertising id and
   * the install referrer and asks the attribution server. Errors go to errorHandler.
   */
  fun init(firstStartAction: Analytics.() -> Unit = NoOpAnalyticsAction) {
    // Trackers start synchronously on the caller's thread; only the chain below moves to io
    // through subscribeOn.
    systems.forEach { it.init() }
    disposables.add(
        Single.fromCallable<Any>(FirstStartReader(this))
            .map<Any>(FirstVersionWriter(this, firstStartAction))
            .doOnSuccess(FirstStartWriter(this))
            .flatMap { Single.fromCallable<Any>(AttributedReader(this)) }
            .map<Any>(AttributionChecker(this))
            .ignoreElement()
            .onErrorComplete(ErrorFilter(this))
            .subscribeOn(Schedulers.io())
            .subscribe()
    )
  }
}
