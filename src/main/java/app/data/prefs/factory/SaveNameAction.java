/*
 * An RxJava Action that, when run, stores the captured name under the "name" preference key of the
 * SignInUseCase's UserRepository.
 */
package app.data.prefs.factory;

import app.data.UserRepository;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SaveNameAction implements io.reactivex.functions.Action {
    public final SignInUseCase useCase;
    public final String name;

    public SaveNameAction(SignInUseCase signInUseCase, String name) {
        this.useCase = signInUseCase;
        this.name = name;
    }

    @Override
    public final void run() {
        SignInUseCase signInUseCase = this.useCase;
        String name = this.name;
        Intrinsics.checkNotNullParameter(signInUseCase, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        UserRepository userRepository = signInUseCase.userRepository;
        // These null checks on the repository and the name fail with an exception before any
        // preference edit starts, so a null name is never written.
        Objects.requireNonNull(userRepository);
        Intrinsics.checkNotNullParameter(name, "value");
        userRepository.prefs.edit().putString("name", name).apply();
    }
}
