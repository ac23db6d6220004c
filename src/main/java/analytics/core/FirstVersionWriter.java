package analytics.core;

import android.content.SharedPreferences;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * On first open, records this app version and version code, then runs the first-start action. It
 * always passes its input through unchanged.
 */
public final class FirstVersionWriter implements Function {
   public final Analytics owner;
   public final Function1 onFirstOpen;

   public FirstVersionWriter(Analytics owner, Function1 onFirstOpen) {
      this.owner = owner;
      this.onFirstOpen = onFirstOpen;
   }

   @Override
   public final Object apply(Object value) {
      Analytics analytics = this.owner;
      Function1 action = this.onFirstOpen;
      Boolean firstOpen = (Boolean)value;
      Intrinsics.checkNotNullParameter(analytics, "this$0");
      Intrinsics.checkNotNullParameter(action, "$firstStartAction");
      Intrinsics.checkNotNullParameter(firstOpen, "firstOpen");
      if (firstOpen) {
         // Each value gets its own editor and asynchronous apply; both are queued before the
         // action runs.
         SharedPreferences.Editor editor = analytics.prefs.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "editor");
         editor.putString("first_version", analytics.appVersion);
         editor.apply();
         editor = analytics.prefs.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "editor");
         editor.putLong("first_version_code", analytics.versionCode);
         editor.apply();
         action.invoke(analytics);
      }

      // False skips all writes and the action but still flows downstream.
      return firstOpen;
   }
}
