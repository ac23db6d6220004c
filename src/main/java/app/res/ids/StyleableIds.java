/*
 * Holds three arrays of attribute ids, built once when the class initializes.
 */
package app.res.ids;

import astrology.daily.horoscope.R;

public final class StyleableIds {
    public static final int[] PlaceholderTextView;
    public static final int[] HigButton;
    public static final int[] styleIds;

    static {
        styleIds = new int[]{2130968626, 2130968926, 2130969078, 2130969482, 2130969483, 2130969484, 2130969565, 2130969566, 2130969567, 2130969582, 2130969583, 2130969656, 2130969724, 2130969725};
        // Index 0 is higIcon and index 1 is higTitle.
        HigButton = new int[]{R.attr.higIcon, R.attr.higTitle};
        // android.R.attr.lines is at index 0, ahead of the five placeholder attributes at indexes
        // 1 to 5.
        PlaceholderTextView = new int[]{android.R.attr.lines, R.attr.placeholderColor, R.attr.placeholderCornerRadius, R.attr.placeholderIsLoading, R.attr.placeholderLineCount, R.attr.placeholderPeriod};
    }
}
