// Stand-in for the IronSource SDK's demand-only instance (DemandOnlySmash): a_4 its adapter, c_4 its
// config.
package c.k.e;

import org.json.JSONException;
import org.json.JSONObject;

public final class DemandOnlySmash {
    public final ProviderAdapter a_4;
    public final JSONObject c_4 = new JSONObject();

    DemandOnlySmash(ProviderAdapter adapter, String instanceId) {
        a_4 = adapter;
        try {
            c_4.put("instanceId", instanceId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String instanceId() {
        return c_4.optString("instanceId");
    }
}
