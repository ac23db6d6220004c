/*
 * Maps each emitted Long to the SignInfo that the view model's zodiac utilities return for it,
 * which is the type StateConsumer casts its input to.
 */
package app.main;

public final class TickMapper implements io.reactivex.functions.Function {
    public final HomeViewModel viewModel;

    public TickMapper(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        Long value = (Long) obj;
        return viewModel.zodiacUtils.getSignInfo(value);
    }
}
