/*
 * Turns an injected provider of the sign list into ZodiacUtils for dependency injection. The list
 * is fetched again on every request.
 */
package app.remoteconfig;

import java.util.List;

public final class ZodiacUtilsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<List<SignInfo>> itemsProvider;

    public ZodiacUtilsProvider(javax.inject.Provider<List<SignInfo>> itemsProvider) {
        this.itemsProvider = itemsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ZodiacUtils from the current sign list.
        ZodiacUtils get = new ZodiacUtils(this.itemsProvider.get());
        // Returned as Object, since the class implements Provider without a type argument.
        return get;
    }
}
