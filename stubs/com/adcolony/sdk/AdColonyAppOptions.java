// Stand-in for the AdColony SDK: the app options of a configuration (d the options JSON, a_4 the app
// id, b the zone ids).
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class AdColonyAppOptions {
    public final JSONObject d = new JSONObject();
    public String a_4;
    public String[] b;

    /** Sets the app id. */
    public AdColonyAppOptions a(String appId) {
        a_4 = appId;
        return this;
    }

    /** Sets the zone ids. */
    public AdColonyAppOptions b(String[] zoneIds) {
        b = zoneIds;
        return this;
    }

    /** Sets the consent string of a privacy framework (GDPR, CCPA). */
    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        put(framework.toLowerCase(Locale.US) + "_consent_string", consent);
        return this;
    }

    /** Sets whether a privacy framework (GDPR, CCPA) applies. */
    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        put(framework.toLowerCase(Locale.US) + "_required", required);
        return this;
    }

    private void put(String key, Object value) {
        try {
            d.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
