// Stand-in for the AdColony SDK's web view of a banner: a_4 the loaded content, d() releases it.
package com.adcolony.sdk;

public final class AdColonyWebView {
    public Object a_4;

    public void d() {
        a_4 = null;
    }
}
