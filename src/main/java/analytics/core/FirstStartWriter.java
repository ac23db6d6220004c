/*
 * Rx consumer that clears the first-start flag once the first open has been seen.
 */
package analytics.core;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FirstStartWriter implements Consumer {
   public final Analytics analytics;

   public FirstStartWriter(Analytics analytics) {
      this.analytics = analytics;
   }

   @Override
   public final void accept(Object value) {
      Boolean firstOpen = (Boolean)value;
      Intrinsics.checkNotNullExpressionValue(firstOpen, "firstOpen");
      // Only a true value writes first_start as false; a false value changes nothing, so later
      // starts keep reading false.
      if (firstOpen) {
         SharedPreferences.Editor editor = analytics.prefs.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "editor");
         editor.putBoolean("first_start", false);
         editor.apply();
      }

   }
}
