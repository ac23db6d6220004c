/*
 * Stands in for the Branch deep-linking SDK's session (io.branch.referral.Branch), which is not
 * served: sessionBuilder(activity), the builder's withCallback, withData, init and reInit, the
 * init listener BranchReferralInitListener, and BranchError.
 * There is no Branch server: a session opens locally and answers with the referring parameters
 * Branch gives for a link it did not make (the link that opened the app, if any, as
 * "+non_branch_link"; "+clicked_branch_link" false). The answer reaches the listener on the main
 * thread, as the SDK delivers it.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    /** Receives a session's referring parameters, or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static boolean sessionOpened;

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        /** the listener */
        private BranchReferralInitListener callback;
        /** the link to open the session with; without one, the activity's intent data */
        private Uri data;
        /** true to re-open the session of a running activity (a new intent) */
        private boolean isReInitializing;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Re-opens the session of a running activity (a new intent). */
        public void reInit() {
            isReInitializing = true;
            init();
        }

        /** Opens the session. */
        public void init() {
            Uri data = this.data;
            if (data == null && activity != null) {
                Intent intent = activity.getIntent();
                data = intent == null ? null : intent.getData();
            }
            JSONObject params;
            BranchError error = null;
            try {
                params = new JSONObject();
                params.put("+clicked_branch_link", false);
                // This flag lives only in a static field, so each new process reports a first
                // session on its first init, while Branch reports +is_first_session only for the
                // first session after install.
                params.put("+is_first_session", !sessionOpened && !isReInitializing);
                if (data != null) params.put("+non_branch_link", data.toString());
            } catch (JSONException e) {
                params = null;
                error = new BranchError("Trouble initializing Branch. " + e.getMessage(), BranchError.ERR_BRANCH_INIT_FAILED);
            }
            sessionOpened = true;
            final BranchReferralInitListener listener = callback;
            if (listener == null) return;
            final JSONObject result = params;
            final BranchError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(result, failure));
        }
    }
}
