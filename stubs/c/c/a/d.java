// Stand-in for the R8 name of the Amplitude Android SDK's AmplitudeClient
// (com.amplitude:android-sdk 2.35.3): wraps the real client and hands each call on to it.
package c.c.a;

import org.json.JSONObject;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

public final class d {
    public final AmplitudeClient client;

    public d(AmplitudeClient client) {
        this.client = client;
    }

    /** logEvent(String, JSONObject) */
    public void h(String eventType, JSONObject eventProperties) {
        client.logEvent(eventType, eventProperties);
    }

    /** identify(Identify) */
    public void d(Identify identify) {
        client.identify(identify);
    }

    /**
     * contextAndApiKeySet(String): true once the client was initialized (it then has a device id).
     */
    public boolean c(String methodName) {
        return client.getDeviceId() != null;
    }

    /** runOnLogThread(Runnable): the SDK's own calls post to its log thread themselves */
    public void n(Runnable runnable) {
        runnable.run();
    }
}
