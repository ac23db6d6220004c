package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The type Card item binding.
 */
public final class CardItemBinding implements ViewBinding {

    /**
     * The Card view.
     */
    @NonNull public final MaterialCardView cardView;
    /**
     * The Title view.
     */
    @NonNull public final TextView titleView;

    /**
     * Instantiates a new Card item binding.
     */
    public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView headerImage, @NonNull TextView title) {
        // The card is both the stored field and the root that getRoot returns.
        this.cardView = rootView;
        // titleView takes the third argument.
        this.titleView = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.cardView;
    }

}
