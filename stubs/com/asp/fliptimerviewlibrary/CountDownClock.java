// Stand-in for FlipTimerView's CountDownClock (com.asp:fliptimerview, JitPack only): a view that
// shows the time left as HH:MM:SS and reports when the countdown ends. Only the members the sale
// screen calls, under the names it calls them.
package com.asp.fliptimerviewlibrary;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountDownClock extends TextView {

    /** Countdown callbacks: a() when the time is up, b() shortly before. */
    public interface a {
        void a();

        void b();
    }

    /** The running countdown, if any. */
    public CountDownTimer b;

    /** Tick interval in milliseconds. */
    public long d_4 = 1000L;

    /** Seconds left at which b() is called once. */
    public int almostFinishedSeconds = 5;

    private a listener;

    public CountDownClock(Context context) {
        super(context);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stub only stores the listener and starts no timer, so it never calls it;
     * FlipTimerView's clock calls it as its countdown nears and reaches zero.
     */
    public void setCountdownListener(a listener) {
        this.listener = listener;
    }

    public a getCountdownListener() {
        return listener;
    }

    /** Pauses the countdown: the running timer is cancelled and the shown time stays. */
    public void b() {
        if (b != null) {
            b.cancel();
        }
    }

    /** Shows the given time left, clamped at zero. */
    public void setCountDownTime(long millisLeft) {
        long seconds = Math.max(0L, millisLeft) / 1000L;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L));
    }
}
