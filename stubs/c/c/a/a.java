// Stand-in for the R8 name of the Amplitude Android SDK's com.amplitude.api.Amplitude
// (com.amplitude:android-sdk 2.35.3): a() hands out the default client, wrapped.
package c.c.a;

import com.amplitude.api.Amplitude;

public final class a {
    private a() {
    }

    /** Amplitude.getInstance() */
    public static d a() {
        return new d(Amplitude.getInstance());
    }
}
