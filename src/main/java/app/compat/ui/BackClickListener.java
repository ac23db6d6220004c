/*
 * Click listener for the compatibility result screen; each click calls the activity's
 * onBackPressed, so a tap leaves the screen the same way the back button does.
 */
package app.compat.ui;

import android.view.View;

import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CompatibilityResultActivity activity;

    public BackClickListener(CompatibilityResultActivity compatibilityResultActivity) {
        this.activity = compatibilityResultActivity;
    }

    @Override
    public final void onClick(View view) {
        CompatibilityResultActivity compatibilityResultActivity = this.activity;
        compatibilityResultActivity.onBackPressed();
    }
}
