/*
 * An RxJava Action that writes the captured flag under the "gender" preference key when run.
 * Because apply() saves asynchronously, run() can return before the value reaches disk.
 * UserPropertiesTask later reports true as "male" and false as "female".
 */
package app.data.prefs.factory;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGenderAction implements io.reactivex.functions.Action {
    public final SettingsUseCase useCase;
    public final boolean isMale;

    public SaveGenderAction(SettingsUseCase settingsUseCase, boolean isMale) {
        this.useCase = settingsUseCase;
        this.isMale = isMale;
    }

    @Override
    public final void run() {
        SettingsUseCase settingsUseCase = this.useCase;
        boolean isMale = this.isMale;
        Intrinsics.checkNotNullParameter(settingsUseCase, "this$0");
        settingsUseCase.userRepository.prefs.edit().putBoolean("gender", isMale).apply();
    }
}
