// Stand-in for the AdColony SDK: a banner view of a zone; l marks it destroyed, i is its web view.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    private final String zoneId;
    public boolean l;
    public AdColonyWebView i = new AdColonyWebView();

    public AdColonyAdView(Context context, String zoneId) {
        super(context);
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
