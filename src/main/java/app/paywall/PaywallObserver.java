/*
 * Watches a Boolean value for the subscribe fragment and, each time the value is true, asks the
 * fragment's screen callback to open the main screen.
 */
package app.paywall;

import androidx.lifecycle.Observer;

import app.navigation.Screen;
import kotlin.jvm.internal.Intrinsics;

public final class PaywallObserver implements Observer {

    public final SubscribeFragment fragment;

    public PaywallObserver(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        SubscribeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value fails this check before it is unboxed; false does nothing.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        if (value) {
            fragment.getScreenCallback().onScreenResult(new Screen.MainScreen(null), false);
        }
    }
}
