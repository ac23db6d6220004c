package app.data.prefs.factory;

import java.util.Date;

import n.u.c.Intrinsics;

public final class SaveDateAction implements l.b.r.a {
    public final ProfileUseCase useCase;
    public final Date date;

    public SaveDateAction(ProfileUseCase profileUseCase, Date date) {
        this.useCase = profileUseCase;
        // The date is captured at construction. run() writes this same value even if it runs
        // later.
        this.date = date;
    }

    @Override
    public final void run() {
        ProfileUseCase profileUseCase = this.useCase;
        Date date = this.date;
        Intrinsics.e(profileUseCase, "this$0");
        Intrinsics.e(date, "$date");
        // This is the only write and it takes no further input.
        profileUseCase.userRepository.setBirthday(date);
    }
}
