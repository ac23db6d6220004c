package app.startup;

import c.j.d.n.e;

import com.google.android.gms.tasks.OnFailureListener;

import t.a.a;

public final class FailureLogListener implements OnFailureListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final FailureLogListener INSTANCE = new FailureLogListener();

    @Override
    public final void onFailure(Exception exception) {
        a.a("failure " + exception);
        e.a().b(exception);
    }
}
