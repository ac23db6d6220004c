package app.compat.rate;

import l.b.r.f;

public final class NotTruePredicate implements f {
    public static final NotTruePredicate INSTANCE = new NotTruePredicate();

    @Override
    public final boolean test(Object o) {
        // Passes only false values. A null Boolean throws NullPointerException on unboxing.
        Boolean bool = (Boolean) o;
        return !bool.booleanValue();
    }
}
