/*
 * Rx predicate that inverts a Boolean item: it holds for false, fails for true and keeps no state.
 */
package app.compat.rate;

import io.reactivex.functions.Predicate;

public final class NotTruePredicate implements Predicate {
    public static final NotTruePredicate INSTANCE = new NotTruePredicate();

    @Override
    public final boolean test(Object o) {
        Boolean bool = (Boolean) o;
        return !bool.booleanValue();
    }
}
