/*
 * Switches the host fragment's content when a section tab is picked. It first notifies the
 * activity's stars listener. It then maps the tab position to a child fragment, a hidden-info
 * state and an analytics event name, logs that event, and replaces whatever is in
 * fragmentContainer with the new fragment. Positions 0 to 3 are accepted, and any other throws
 * AssertionError before an event is logged or a fragment is changed.
 */
package app.horoscope.ui.main.section;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.horoscope.ui.section.extras.DailyForecastFragment;
import app.horoscope.ui.section.extras.MonthlyForecastFragment;
import app.horoscope.ui.section.extras.YearlyForecastFragment;
import app.horoscope.ui.section.location.FutureForecastFragment;
import app.navigation.ScreenHost;
import app.navigation.StarsListener;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;
import com.tl.custom_views.SwitchMultiButton;

import kotlin.jvm.internal.Intrinsics;

public final class SectionTabSelectedListener implements SwitchMultiButton.OnTabSelectedListener {
    public final HoroscopesFragment host;

    public SectionTabSelectedListener(HoroscopesFragment host) {

        this.host = host;
    }

    public final void onTabSelected(int position, String title) {
        Fragment fragment;

        String eventName;
        HoroscopesFragment this$0 = host;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ScreenHost activity = (ScreenHost) this$0.requireActivity();

        StarsListener starsListener = activity.getStarsListener();
        if (starsListener != null) {
            starsListener.onSectionSelected();
        }

        // Position 0 opens daily, 1 monthly, 2 yearly and 3 the future section; for example,
        // position 2 gives YearlyForecastFragment and the event yearly_horoscope_open.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) throw new AssertionError("Unknown position");
                    // Only the future section can show the hidden info, and only when the billing
                    // repository reports no purchase.
                    this$0.renderHiddingInfo(!this$0.getBillingRepository().isPurchased());
                    fragment = new FutureForecastFragment();
                    fragment.setArguments(null);
                    eventName = "future_houses_section_opened";
                } else {
                    this$0.renderHiddingInfo(false);
                    fragment = new YearlyForecastFragment();
                    eventName = "yearly_horoscope_open";
                }
            } else {
                this$0.renderHiddingInfo(false);
                fragment = new MonthlyForecastFragment();
                eventName = "monthly_horoscope_open";
            }
        } else {
            this$0.renderHiddingInfo(false);
            fragment = new DailyForecastFragment();
            eventName = "daily_horoscope_open";
        }

        this$0.getAmplitudeHelper().logEvent(eventName);
        // The child fragment manager keeps the swap inside the host; commit only schedules the
        // transaction, so the new fragment is not yet attached when this method returns.
        FragmentTransaction beginTransaction = this$0.getChildFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragmentContainer, fragment);
        beginTransaction.commit();
    }


}
