// Stand-in for the InMobi SDK: the end of SDK init; a null error means success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
