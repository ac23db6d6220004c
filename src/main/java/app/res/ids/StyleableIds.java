package app.res.ids;

public final class StyleableIds {
    /**
     * All three arrays are filled once by the static initializer before any use of the class.
     */
    public static final int[] androidIds;
    public static final int[] pairIds;
    public static final int[] styleIds;

    static {
        styleIds = new int[]{2130968626, 2130968926, 2130969078, 2130969482, 2130969483, 2130969484, 2130969565, 2130969566, 2130969567, 2130969582, 2130969583, 2130969656, 2130969724, 2130969725};
        pairIds = new int[]{2130968710, 2130968718};
        androidIds = new int[]{16843092, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421};
    }

    /** The placeholder text views' name for {@link #androidIds}. */
    public static final int[] PlaceholderTextView = androidIds;

}
