/*
 * Rx consumer that takes each SignInfo item and sets the view model's second sign state to an icon
 * item built from that sign's icon and name.
 */
package app.compat.chain;

import app.remoteconfig.SignInfo;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final CompatibilityInputViewModel viewModel;

    public ResultConsumer(CompatibilityInputViewModel compatibilityInputViewModel) {
        this.viewModel = compatibilityInputViewModel;
    }

    @Override
    public final void accept(Object o) {
        SignInfo signInfo = (SignInfo) o;
        this.viewModel.secondSignState.setValue(new SignItem.IconItem(signInfo.icon, signInfo.name));
    }
}
