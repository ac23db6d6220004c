/*
 * RxJava consumer that wraps each emitted string in a TextItem and sets it on the zodiac info view
 * model's text LiveData.
 */
package app.horoscope.signinfo.model;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class SignInfoTextConsumer implements Consumer {
    public final ZodiacInfoViewModel viewModel;

    public SignInfoTextConsumer(ZodiacInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        String text = (String) obj;
        MutableLiveData<ZodiacInfoState.TextItem> textState = viewModel.getTextLiveData();
        // LiveData setValue must run on the main thread, so the upstream must deliver items there.
        textState.setValue(new ZodiacInfoState.TextItem(text));
    }
}
