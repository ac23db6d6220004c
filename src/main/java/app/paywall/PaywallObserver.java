package app.paywall;

import androidx.lifecycle.Observer;

import app.navigation.Screen;
import n.u.c.Intrinsics;

public final class PaywallObserver implements Observer {

    public final SubscribeFragment fragment;

    public PaywallObserver(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        SubscribeFragment fragment = this.fragment;
        // The observed value must be a Boolean, or this cast fails.
        Boolean value = (Boolean) o;
        SubscribeFragment.Companion companion = SubscribeFragment.companion;
        Intrinsics.e(fragment, "this$0");
        Intrinsics.d(value, "it");
        // Only true moves to the main screen; false leaves the paywall shown.
        if (value) {
            c.j.b.h.b.b.j1(fragment.getScreenCallback(), new Screen.MainScreen(null, 1), false, 2, null);
        }
    }
}
