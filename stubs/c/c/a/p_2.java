// Stand-in for the R8 name of the Amplitude Android SDK's com.amplitude.api.Identify
// (com.amplitude:android-sdk 2.35.3): a real Identify; a(op, key, value) hands on to the public
// set / setOnce of the value's type (the code sends only "$set" and "$setOnce"); boxed numbers and
// booleans are unboxed, as Identify's set(String, Object) is a deprecated no-op.
package c.c.a;

import org.json.JSONArray;
import org.json.JSONObject;

import com.amplitude.api.Identify;

public final class p_2 extends Identify {

    public p_2 a(String operation, String key, Object value) {
        boolean once = "$setOnce".equals(operation);
        if (value == null || value instanceof String) {
            if (once) setOnce(key, (String) value); else set(key, (String) value);
        } else if (value instanceof Boolean) {
            if (once) setOnce(key, ((Boolean) value).booleanValue()); else set(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            if (once) setOnce(key, ((Integer) value).intValue()); else set(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            if (once) setOnce(key, ((Long) value).longValue()); else set(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            if (once) setOnce(key, ((Float) value).floatValue()); else set(key, ((Float) value).floatValue());
        } else if (value instanceof Double) {
            if (once) setOnce(key, ((Double) value).doubleValue()); else set(key, ((Double) value).doubleValue());
        } else if (value instanceof JSONArray) {
            if (once) setOnce(key, (JSONArray) value); else set(key, (JSONArray) value);
        } else if (value instanceof JSONObject) {
            if (once) setOnce(key, (JSONObject) value); else set(key, (JSONObject) value);
        } else {
            if (once) setOnce(key, value.toString()); else set(key, value.toString());
        }
        return this;
    }
}
