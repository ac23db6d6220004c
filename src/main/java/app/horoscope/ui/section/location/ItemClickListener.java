/*
 * Click listener bound to one house item and its view holder in a HouseListAdapter.
 */
package app.horoscope.ui.section.location;

import android.view.View;

import com.tl.astrology.data.future.FutureHouseModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final HouseListAdapter owner;
    public final FutureHouseModel item;
    public final HouseListAdapter.HouseViewHolder holder;

    public ItemClickListener(HouseListAdapter owner, FutureHouseModel item, HouseListAdapter.HouseViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HouseListAdapter this$0 = owner;
        FutureHouseModel item = this.item;
        HouseListAdapter.HouseViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The adapter's onHouseClick callback decides whether the click counts. Only when it
        // returns true is the item stored as the selected house and the holder's binding marked as
        // selected, so a false result leaves the selection unchanged.
        if (this$0.getOnHouseClick().invoke(item).booleanValue()) {
            this$0.setSelectedHouse(item);
            this$0.setSelected(holder.getBinding(), true);
        }
    }
}
