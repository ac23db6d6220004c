/*
 * Rx function that, on a first open, stores the app version name and code. Then it runs the
 * onFirstOpen callback with analytics and returns the flag unchanged.
 */
package analytics.core;

import android.content.SharedPreferences;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FirstVersionWriter implements Function {
   public final Analytics analytics;
   public final Function1 onFirstOpen;

   public FirstVersionWriter(Analytics analytics, Function1 onFirstOpen) {
      this.analytics = analytics;
      this.onFirstOpen = onFirstOpen;
   }

   @Override
   public final Object apply(Object value) {
      Boolean firstOpen = (Boolean)value;
      Intrinsics.checkNotNullParameter(firstOpen, "firstOpen");
      if (firstOpen) {
         // Both values are saved before the callback runs, so the callback can already read
         // first_version and first_version_code from preferences.
         SharedPreferences.Editor editor = analytics.prefs.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "editor");
         editor.putString("first_version", analytics.appVersion);
         editor.apply();
         editor = analytics.prefs.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "editor");
         editor.putLong("first_version_code", analytics.versionCode);
         editor.apply();
         onFirstOpen.invoke(analytics);
      }

      return firstOpen;
   }
}
