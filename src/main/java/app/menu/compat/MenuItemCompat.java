package app.menu.compat;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * The type Menu item compat.
 */
public final class MenuItemCompat {

    /**
     * Sets content description.
     *
     * @param menuItem           the menu item
     * @param contentDescription the content description
     * @return the menu item
     */
    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence contentDescription) {
        // Returns the item setter's own return value unchanged, so calls can be chained on it.
        return menuItem.setContentDescription(contentDescription);
    }

    /**
     * Sets tooltip text.
     *
     * @param menuItem    the menu item
     * @param tooltipText the tooltip text
     * @return the menu item
     */
    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence tooltipText) {
        // As above, the setter's return value is passed through so calls can chain.
        return menuItem.setTooltipText(tooltipText);
    }
}
