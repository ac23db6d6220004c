/*
 * Touch listener with a fixed answer: onTouch returns mode for every event, so true consumes each
 * touch and false passes it on.
 */
package app.horoscope.ui.main.section;

import android.view.MotionEvent;
import android.view.View;

import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final boolean mode;

    public ScrollTouchListener(boolean mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return mode;
    }


}
