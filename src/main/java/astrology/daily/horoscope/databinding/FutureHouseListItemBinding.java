package astrology.daily.horoscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * Binding of R.layout.future_house_list_item: one house in the houses list.
 */
public final class FutureHouseListItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View divider;
    @NonNull public final TextView emoji;
    @NonNull public final TextView name;
    @NonNull public final TextView romeNum;

    private FutureHouseListItemBinding(@NonNull View rootView, @NonNull View divider, @NonNull TextView emoji,
                                       @NonNull TextView name, @NonNull TextView romeNum) {
        this.rootView = rootView;
        this.divider = divider;
        this.emoji = emoji;
        this.name = name;
        this.romeNum = romeNum;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FutureHouseListItemBinding bind(@NonNull View rootView) {
        return new FutureHouseListItemBinding(rootView,
                rootView.findViewById(R.id.divider),
                rootView.findViewById(R.id.emoji),
                rootView.findViewById(R.id.name),
                rootView.findViewById(R.id.romeNum));
    }
}
