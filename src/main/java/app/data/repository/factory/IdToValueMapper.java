/*
 * Does the same index-to-signEnKey mapping as IdLookupMapper, but reads zodiacUtils from a
 * ZodiacDataSource. The Integer must be non-null, and the key is wrapped with Single.just.
 */
package app.data.repository.factory;

import kotlin.jvm.internal.Intrinsics;

public final class IdToValueMapper implements io.reactivex.functions.Function {
    public final ZodiacDataSource dataSource;

    public IdToValueMapper(ZodiacDataSource zodiacDataSource) {
        this.dataSource = zodiacDataSource;
    }

    @Override
    public final Object apply(Object obj) {
        ZodiacDataSource zodiacDataSource = this.dataSource;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(zodiacDataSource, "this$0");
        Intrinsics.checkNotNullParameter(num, "it");
        return io.reactivex.Single.just(zodiacDataSource.zodiacUtils.getSignByIndex(num).signEnKey);
    }
}
