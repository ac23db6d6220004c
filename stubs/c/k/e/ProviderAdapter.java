// Stand-in for the IronSource SDK's network adapter (AbstractAdapter): whether an instance has an ad,
// by the instanceId of its config; debug switch.
package c.k.e;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ProviderAdapter {
    final Set<String> readyInterstitials = Collections.synchronizedSet(new HashSet<>());
    final Set<String> readyRewarded = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean debug;

    public boolean isInterstitialReady(JSONObject config) {
        return readyInterstitials.contains(config.optString("instanceId"));
    }

    public boolean isRewardedVideoAvailable(JSONObject config) {
        return readyRewarded.contains(config.optString("instanceId"));
    }

    void setDebug(boolean enabled) {
        debug = enabled;
    }
}
