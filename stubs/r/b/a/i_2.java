// Stand-in for the R8 name of Joda-Time's DurationFieldType (joda-time:joda-time). One instance per
// real type, so identity comparisons behave like Joda's singletons.
package r.b.a;

import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DurationFieldType;

public final class i_2 {
    private static final ConcurrentHashMap<DurationFieldType, i_2> TYPES = new ConcurrentHashMap<>();

    /** DurationFieldType.seconds() */
    public static final i_2 k = of(DurationFieldType.seconds());

    public final DurationFieldType type;

    private i_2(DurationFieldType type) {
        this.type = type;
    }

    static i_2 of(DurationFieldType type) {
        if (type == null) {
            return null;
        }
        i_2 known = TYPES.get(type);
        if (known == null) {
            TYPES.putIfAbsent(type, new i_2(type));
            known = TYPES.get(type);
        }
        return known;
    }

    /** getField(Chronology) */
    public j a(r.b.a.w.b chronology) {
        return j.of(type.getField(chronology.chronology));
    }
}
