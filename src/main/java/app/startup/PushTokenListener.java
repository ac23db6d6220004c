package app.startup;

import android.app.Application;

import c.j.d.s.a;

import com.adjust.sdk.Adjust;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tl.astrology.BaseApplication;

/**
 * Sends each push token it receives to Adjust, once the token task succeeds.
 */
public final class PushTokenListener implements OnSuccessListener {
    public final BaseApplication application;

    public PushTokenListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onSuccess(Object result) {
        Application application = this.application;
        // Any result that is not an instance of a throws ClassCastException here.
        a tokenResult = (a) result;
        t.a.a.a("IID_TOKEN " + tokenResult.a());
        Adjust.setPushToken(tokenResult.a(), application.getBaseContext());
    }
}
