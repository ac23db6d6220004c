package app.ml.model.config;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple map keyed by {@code Long} values.
 *
 * @param <T> Value type.
 */
public final class LongKeyedMap<T> {
    public final Map<Long, T> entries;

    @SuppressLint("UseSparseArrays")
    public LongKeyedMap() {
        entries = new HashMap<>();
    }
}
