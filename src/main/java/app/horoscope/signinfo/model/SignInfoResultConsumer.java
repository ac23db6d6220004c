/*
 * RxJava consumer that publishes loaded sign details to the zodiac info view model. Each time
 * details arrive, it first resets the score LiveData to a zero score item.
 */
package app.horoscope.signinfo.model;

import io.reactivex.functions.Consumer;

public final class SignInfoResultConsumer implements Consumer {
    public final ZodiacInfoViewModel viewModel;

    public SignInfoResultConsumer(ZodiacInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        ZodiacInfoState.SignDetails details = (ZodiacInfoState.SignDetails) obj;
        // The score is set before the details, so score observers see the reset first.
        viewModel.getScoreLiveData().setValue(new ZodiacInfoState.ScoreItem(0));
        viewModel.getParticularsLiveData().setValue(details);
    }
}
