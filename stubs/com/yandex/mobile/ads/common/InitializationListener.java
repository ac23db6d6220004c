// Stand-in for the Yandex Mobile Ads SDK: the end of SDK init.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
