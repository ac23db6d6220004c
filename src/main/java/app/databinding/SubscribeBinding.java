/*
 * Gives the close, trial, all-plans, privacy and terms views of a subscribe screen as fields,
 * filled once by bind from a view that is already inflated. Nothing here inflates, so the view
 * must come from elsewhere, and getRoot returns that same view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * Binding of R.layout.fragment_subscribe_xx (the main paywall).
 */
public final class SubscribeBinding implements ViewBinding {
    @NonNull private final View rootView;
    /**
     * close, startTrial and viewAllPlans are typed as plain View, so any widget with those ids
     * satisfies the binding. Only the two links must be TextViews; another widget type there fails
     * with a cast error inside bind.
     */
    @NonNull public final View close;
    @NonNull public final View startTrial;
    @NonNull public final View viewAllPlans;
    @NonNull public final TextView privacyPolicy;
    @NonNull public final TextView termsOfUse;

    private SubscribeBinding(@NonNull View rootView, @NonNull View close, @NonNull View startTrial,
                             @NonNull View viewAllPlans, @NonNull TextView privacyPolicy,
                             @NonNull TextView termsOfUse) {
        this.rootView = rootView;
        this.close = close;
        this.startTrial = startTrial;
        this.viewAllPlans = viewAllPlans;
        this.privacyPolicy = privacyPolicy;
        this.termsOfUse = termsOfUse;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeBinding bind(@NonNull View rootView) {
        return new SubscribeBinding(rootView,
                rootView.findViewById(R.id.close),
                rootView.findViewById(R.id.startTrial),
                rootView.findViewById(R.id.viewAllPlans),
                rootView.findViewById(R.id.privacyPolicy),
                rootView.findViewById(R.id.termsOfUse));
    }
}
