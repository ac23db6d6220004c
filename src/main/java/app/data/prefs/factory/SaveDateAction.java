/*
 * Captures a ProfileUseCase and a Date as an RxJava Action. The date is saved as the user's
 * birthday through UserRepository.setBirthday only when the Action is run, not when it is built.
 */
package app.data.prefs.factory;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDateAction implements io.reactivex.functions.Action {
    public final ProfileUseCase useCase;
    public final Date date;

    public SaveDateAction(ProfileUseCase profileUseCase, Date date) {
        this.useCase = profileUseCase;
        this.date = date;
    }

    @Override
    public final void run() {
        ProfileUseCase profileUseCase = this.useCase;
        Date date = this.date;
        Intrinsics.checkNotNullParameter(profileUseCase, "this$0");
        Intrinsics.checkNotNullParameter(date, "$date");
        profileUseCase.userRepository.setBirthday(date);
    }
}
