/*
 * A raw provider that reads the Boolean flag at each get() and passes its value to the new
 * DateHintViewModel, so a later flag change affects only later view models.
 */
package app.feature.datehint;

import javax.inject.Provider;

/**
 * Each get() builds a new DateHintViewModel. A null flag throws on unboxing.
 */
public final class DateHintViewModelFactory implements Provider {
    public final Provider<Boolean> flagProvider;

    public DateHintViewModelFactory(Provider<Boolean> flagProvider) {
        this.flagProvider = flagProvider;
    }

    @Override
    public Object get() {
        return new DateHintViewModel(this.flagProvider.get().booleanValue());
    }
}
