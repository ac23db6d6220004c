// Stand-in for the AdColony SDK's static core: JSON helpers, the controller, the configured state and
// context, configuration, and JSON files.
package com.adcolony.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class r_2 {
    /** The application context the SDK was configured with. */
    public static Context a_4;
    /** Set once a configuration was requested; requests and the reward listener need it. */
    public static boolean c_4;

    private static final AdColonyController CONTROLLER = new AdColonyController();

    private r_2() {
    }

    public static AdColonyController q0() {
        return CONTROLLER;
    }

    /** Whether the SDK is configured. */
    public static boolean z0() {
        return CONTROLLER.isConfigured();
    }

    /** Configures the SDK with the app options. */
    public static void B(Context context, AdColonyAppOptions options, boolean fromActivity) {
        a_4 = context.getApplicationContext();
        CONTROLLER.configure(options);
    }

    public static boolean o0(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean V(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean W(JSONObject json, String key, JSONArray value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean n0(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Reads a JSON file; an empty object when it cannot be read. */
    public static JSONObject t0(String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w("AdColony", "Cannot read " + path, e);
            return new JSONObject();
        }
    }

    /** Writes a JSON file, making its folder. */
    public static void J0(JSONObject json, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            Log.w("AdColony", "Cannot make " + folder);
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("AdColony", "Cannot write " + path, e);
        }
    }
}
