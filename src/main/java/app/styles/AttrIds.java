/*
 * Groups of attribute resource ids kept as static int arrays. styleAttrs pairs the platform lines
 * attribute with the app's placeholder attributes; the other arrays list numeric ids directly.
 */
package app.styles;

import astrology.daily.horoscope.R;

public final class AttrIds {
	public static final int[] sizeAttrs = new int[]{
		2130969363, 2130969364
	};
	public static final int[] styleAttrs = new int[]{
		android.R.attr.lines, R.attr.placeholderColor, R.attr.placeholderCornerRadius, R.attr.placeholderIsLoading, R.attr.placeholderLineCount, R.attr.placeholderPeriod
	};
	public static final int[] colorAttrs = new int[]{
		2130968864, 2130969469, 2130969546
	};
	public static final int[] themeAttrs = new int[]{
		2130968626, 2130968926, 2130969078, 2130969482, 2130969483, 2130969484, 2130969565, 2130969566, 2130969567, 2130969582, 2130969583, 2130969656, 2130969724, 2130969725
	};
}
