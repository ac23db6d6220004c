package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    public Object get() {
        // The provider map is read on every call, so each get() builds a separate
        // MultiViewModelFactory.
        return new MultiViewModelFactory(viewModelProviders.get());
    }
}
