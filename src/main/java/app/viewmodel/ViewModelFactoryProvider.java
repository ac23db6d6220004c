package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements m.a.a {
    public final m.a.a<Map<Class<? extends ViewModel>, m.a.a<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(m.a.a<Map<Class<? extends ViewModel>, m.a.a<ViewModel>>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    public Object get() {
        // The provider map is read on every call, so each get() builds a separate
        // ViewModelFactory.
        return new ViewModelFactory(viewModelProviders.get());
    }
}
