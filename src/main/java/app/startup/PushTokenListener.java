/*
 * Receives the push token from a successful Firebase instance ID task, logs it at debug level and
 * hands it to Adjust together with the application's base context. The token is read from the
 * result object twice, once for each call.
 */
package app.startup;

import com.google.firebase.iid.InstanceIdResult;

import com.adjust.sdk.Adjust;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tl.astrology.BaseApplication;
import timber.log.Timber;

public final class PushTokenListener implements OnSuccessListener {
    public final BaseApplication application;

    public PushTokenListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any result that is not an InstanceIdResult throws ClassCastException here.
        InstanceIdResult tokenResult = (InstanceIdResult) result;
        Timber.d("IID_TOKEN " + tokenResult.getToken());
        Adjust.setPushToken(tokenResult.getToken(), application.getBaseContext());
    }
}
