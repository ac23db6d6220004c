/*
 * Stands in for the Branch deep-linking SDK's session (io.branch.referral.Branch), which is not
 * served; the names are the ones MainActivity calls: d = Branch, d.q(activity) = sessionBuilder,
 * the builder's a_4 = callback, b = data, c = re-init flag, a() = init / reInit, d.c_2 = the init
 * listener, g = BranchError.
 * There is no Branch server: a session opens locally and answers with the referring parameters
 * Branch gives for a link it did not make (the link that opened the app, if any, as
 * "+non_branch_link"; "+clicked_branch_link" false). The answer reaches the listener on the main
 * thread, as the SDK delivers it.
 */
package l.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class d {

    /** Receives a session's referring parameters, or an error. */
    public interface c_2 {
        void a(JSONObject referringParams, g error);
    }

    private static boolean sessionOpened;

    public static InitSessionBuilder q(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        /** the listener */
        public c_2 a_4;
        /** the link to open the session with; without one, the activity's intent data */
        public Uri b;
        /** true to re-open the session of a running activity (a new intent) */
        public boolean c;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Opens (or re-opens) the session. */
        public void a() {
            Uri data = b;
            if (data == null && activity != null) {
                Intent intent = activity.getIntent();
                data = intent == null ? null : intent.getData();
            }
            JSONObject params;
            g error = null;
            try {
                params = new JSONObject();
                params.put("+clicked_branch_link", false);
                params.put("+is_first_session", !sessionOpened && !c);
                if (data != null) params.put("+non_branch_link", data.toString());
            } catch (JSONException e) {
                params = null;
                error = new g("Trouble initializing Branch. " + e.getMessage(), g.ERR_BRANCH_INIT_FAILED);
            }
            sessionOpened = true;
            final c_2 listener = a_4;
            if (listener == null) return;
            final JSONObject result = params;
            final g failure = error;
            new Handler(Looper.getMainLooper()).post(() -> listener.a(result, failure));
        }
    }
}
