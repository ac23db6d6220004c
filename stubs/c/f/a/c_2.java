// Stand-in for FlipTimerView's internal countdown timer (JitPack only), under the name the sale
// screen calls: it drives a CountDownClock from the given time left and calls its listener.
package c.f.a;

import android.os.CountDownTimer;

import com.asp.fliptimerviewlibrary.CountDownClock;

import kotlin.jvm.internal.Ref;

public final class c_2 extends CountDownTimer {

    private final CountDownClock clock;
    /** Holds Boolean.TRUE once the about-to-finish callback has run. */
    private final Ref.ObjectRef<Object> almostFinishedCalled;

    public c_2(CountDownClock clock, Ref.ObjectRef<Object> almostFinishedCalled, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.clock = clock;
        this.almostFinishedCalled = almostFinishedCalled;
        clock.setCountDownTime(millisInFuture);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished / 1000L <= clock.almostFinishedSeconds
                && !Boolean.TRUE.equals(almostFinishedCalled.element)) {
            almostFinishedCalled.element = Boolean.TRUE;
            CountDownClock.a listener = clock.getCountdownListener();
            if (listener != null) {
                listener.b();
            }
        }
        clock.setCountDownTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        almostFinishedCalled.element = null;
        clock.setCountDownTime(0L);
        CountDownClock.a listener = clock.getCountdownListener();
        if (listener != null) {
            listener.a();
        }
    }
}
