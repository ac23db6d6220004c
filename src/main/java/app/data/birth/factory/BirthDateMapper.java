/*
 * Maps a birth Date to an RxJava Single holding the zodiac index that ZodiacUtils gives for its
 * day of month and month number. When no sign is found, the result is a failed Single.
 */
package app.data.birth.factory;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BirthDateMapper implements io.reactivex.functions.Function {
    public final ZodiacDependencies dependencies;

    public BirthDateMapper(ZodiacDependencies zodiacDependencies) {
        this.dependencies = zodiacDependencies;
    }

    @Override
    public final Object apply(Object obj) {
        ZodiacDependencies zodiacDependencies = this.dependencies;
        Date date = (Date) obj;
        Intrinsics.checkNotNullParameter(zodiacDependencies, "this$0");
        Intrinsics.checkNotNullParameter(date, "it");
        Integer zodiacIndex = zodiacDependencies.zodiacUtils.getZodiacIndex(common.extensions.Extensions.dayOfMonth(date), common.extensions.Extensions.monthNumber(date));
        // A null or negative index counts as no match. It becomes an IllegalStateException carried
        // inside the Single instead of being thrown.
        if (zodiacIndex == null || zodiacIndex.intValue() < 0) {
            IllegalStateException illegalStateException = new IllegalStateException("No sign found");
            return io.reactivex.Single.error(illegalStateException);
        }
        return io.reactivex.Single.just(zodiacIndex);
    }
}
