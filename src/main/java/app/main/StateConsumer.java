/*
 * Turns each emitted SignInfo into an image item built from its icon and name and sets it on the
 * view model's top item live data, whose setValue must run on the main thread.
 */
package app.main;

import app.remoteconfig.SignInfo;

public final class StateConsumer implements io.reactivex.functions.Consumer {
    public final HomeViewModel viewModel;

    public StateConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        SignInfo signInfo = (SignInfo) obj;
        viewModel.topItemLiveData.setValue(new HomeItem.HomeItemImage(signInfo.icon, signInfo.name));
    }
}
