// Stand-in for the AdColony SDK's banner destroy task: takes the view off screen and drops its content.
package com.adcolony.sdk;

import android.view.ViewGroup;

public final class g implements Runnable {
    private final AdColonyAdView view;

    public g(AdColonyAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.removeAllViews();
        view.i = null;
    }
}
