/*
 * Maps a Date to a Single holding the English key (signEnKey) of the zodiac sign that the
 * YearlyRepository's zodiacUtils picks for that date.
 */
package app.data.repository.factory;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateValueMapper implements io.reactivex.functions.Function {
    public final YearlyRepository repository;

    public DateValueMapper(YearlyRepository yearlyRepository) {
        this.repository = yearlyRepository;
    }

    @Override
    public final Object apply(Object obj) {
        YearlyRepository yearlyRepository = this.repository;
        Date date = (Date) obj;
        Intrinsics.checkNotNullParameter(yearlyRepository, "this$0");
        Intrinsics.checkNotNullParameter(date, "it");
        // An exception from the lookup is thrown out of apply rather than wrapped inside the
        // Single.
        return io.reactivex.Single.just(yearlyRepository.zodiacUtils.getSignByDate(date).signEnKey);
    }
}
