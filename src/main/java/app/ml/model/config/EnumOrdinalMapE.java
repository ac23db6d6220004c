/*
 * Fills a lookup table that maps the 1-based constants of zzvx.zzf onto the case numbers 1 through
 * 7, one constant per number.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;

public final class EnumOrdinalMapE {
    public static final int[] ordinals = new int[zzvx.zzf.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        try {
            // If zzcdn is absent at runtime, the error is swallowed and ordinals[zzcdn - 1] keeps
            // its initial 0, while the remaining six assignments still proceed.
            ordinals[zzvx.zzf.zzcdn - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdo - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdm - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdp - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdq - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdk - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[zzvx.zzf.zzcdl - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
