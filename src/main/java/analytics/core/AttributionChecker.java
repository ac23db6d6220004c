/*
 * Rx function that runs attribution only when the incoming flag is false, and always passes that
 * flag on unchanged. It starts an install referrer connection, then looks up the advertising id
 * and the tracking setting with retries. Next it saves both to preferences and sets them once as
 * user properties. It posts a JSON request to the attribution URL on a background task, using the
 * id read back from preferences. When no id is found, it sends the ha_no_gaid event instead of
 * saving.
 */
package analytics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.adjust.sdk.GooglePlayServicesClient;
import com.adjust.sdk.Util;
import com.android.installreferrer.api.InstallReferrerClient;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class AttributionChecker implements Function {
   public final Analytics analytics;

   public AttributionChecker(Analytics analytics) {
      this.analytics = analytics;
   }

   @Override
   public final Object apply(Object value) throws PackageManager.NameNotFoundException, JSONException {
      Boolean wasAttributed = (Boolean)value;
      Intrinsics.checkNotNullParameter(wasAttributed, "wasAttributed");
      if (!wasAttributed) {
         String gaid = null;
         // The referrer client runs on its own; ReferrerListener receives both the client and
         // analytics to handle the connection result.
         InstallReferrerClient client = InstallReferrerClient.newBuilder(analytics.context).build();
         client.startConnection(new ReferrerListener(client, analytics));
         Context context = analytics.context;

         // Up to three attempts: Play Services first, then the fallback lookup
         for(int gaidAttempt = 0; gaidAttempt < 3; ++gaidAttempt) {
            try {
               String adId = GooglePlayServicesClient.getGooglePlayServicesInfo(context).getGpsAdid();
               if (adId != null) {
                  gaid = adId;
                  break;
               }
            } catch (Exception ignored) {
            }

            // This fallback runs when Play Services throws or returns a null id, so each attempt
            // queries both sources.
            gaid = Util.getPlayAdId(context);
            if (gaid != null) {
               break;
            }
         }

         boolean trackingEnabled = false;
         int trackingAttempt = 0;

         while(true) {
            // If neither source returns a value within three attempts, tracking is treated as
            // enabled, so limited ad tracking is saved as false.
            if (trackingAttempt >= 3) {
               trackingEnabled = true;
               break;
            }

            Boolean enabled;
            try {
               enabled = GooglePlayServicesClient.getGooglePlayServicesInfo(context).isTrackingEnabled();
               if (enabled != null) {
                  trackingEnabled = enabled;
                  break;
               }
            } catch (Exception ignored) {
            }

            enabled = Util.isPlayTrackingEnabled(context);
            if (enabled != null) {
               trackingEnabled = enabled;
               break;
            }

            ++trackingAttempt;
         }

         boolean noGaid;
         // A blank id counts as missing, just like null, so an empty string never gets saved.
         if (gaid == null || StringsKt.isBlank(gaid)) {
            noGaid = true;
         } else {
            noGaid = false;
         }

         if (noGaid) {
            analytics.sendEvent("ha_no_gaid", 0);
         } else {
            // Each key is written through its own editor; apply saves in the background without
            // blocking this call.
            SharedPreferences.Editor editor = analytics.prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("gaid", gaid);
            editor.apply();
            editor = analytics.prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            // The stored value is the inverse: tracking enabled true is saved as limited tracking
            // false.
            editor.putBoolean("is_limited_ad_tracking_enabled", !trackingEnabled);
            editor.apply();
            analytics.setOnceUserPropertyString("gaid", gaid);
            Boolean limitedAdTracking = !trackingEnabled;
            if (limitedAdTracking == null) {
               Timber.i("Property " + "is_limited_ad_tracking_enabled" + " is null and will be ignored");
            } else {
               Timber.i("setOnceUserProperty. key: is_limited_ad_tracking_enabled, value: " + limitedAdTracking);
               if (!analytics.disabled) {
                  // When analytics is disabled, no tracker gets the property, but the value was
                  // still saved to preferences above.
                  for (AnalyticsSystem tracker : analytics.trackers) {
                     analytics.runAsync(new SetOnceBooleanAction(tracker, "is_limited_ad_tracking_enabled", limitedAdTracking));
                  }
               }
            }
         }

         // The id is read back from preferences rather than taken from the local value. A value
         // saved on an earlier run can still send the request, even if this run's lookup failed.
         String savedGaid = analytics.prefs.getString("gaid", "");
         boolean gaidMissing = false;
         if (savedGaid == null || StringsKt.isBlank(savedGaid)) {
            gaidMissing = true;
         }

         if (gaidMissing) {
            Timber.d("GAID DOES NOT EXIST!");
            return wasAttributed;
         }

         // appVersion and sdkVersion both carry the app's versionName; limitAdTracking defaults to
         // false if never saved.
         String endpoint = analytics.attributionUrl.getValue();
         String versionName = analytics.context.getPackageManager().getPackageInfo(analytics.context.getPackageName(), 0).versionName;
         boolean limitAdTracking = analytics.prefs.getBoolean("is_limited_ad_tracking_enabled", false);
         String osVersion = Build.VERSION.RELEASE;
         JSONObject json = new JSONObject();
         json.put("userId", savedGaid);
         json.put("appVersion", versionName);
         json.put("osVersion", osVersion);
         json.put("limitAdTracking", limitAdTracking);
         json.put("sdkVersion", versionName);
         Timber.d(Intrinsics.stringPlus("TLM ANALYTICS JSON ", json));
         analytics.runAsync(new AttributionRequest(endpoint, analytics, json));
      }

      return wasAttributed;
   }
}
