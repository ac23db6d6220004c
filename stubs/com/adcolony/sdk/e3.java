// Stand-in for the AdColony SDK's message to its ad module (type, module, data); b() sends it.
package com.adcolony.sdk;

import android.util.Log;

import org.json.JSONObject;

public final class e3 {
    private final String type;
    private final int module;
    private final JSONObject data;

    public e3(String type, int module, JSONObject data) {
        this.type = type;
        this.module = module;
        this.data = data;
    }

    /** Sends the message; no ad module runs here, so it is only logged. */
    public void b() {
        Log.d("AdColony", "Message " + type + " to module " + module + ": " + data);
    }
}
