/*
 * Reacts to a Boolean live data value for the sale subscribe fragment. When the value is true, it
 * reports a main-screen result with a null argument and false through the fragment's screen
 * callback.
 */
package app.sale.subscribe;

import androidx.lifecycle.Observer;

import app.navigation.Screen;

public final class BooleanObserver implements Observer {
    public final SaleSubscribeFragment owner;

    public BooleanObserver(SaleSubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        SaleSubscribeFragment owner = this.owner;
        Boolean shouldNavigate = (Boolean) value;
        // Auto-unboxing means a null value throws NullPointerException here, and false does
        // nothing.
        if (shouldNavigate) {
            owner.getScreenCallback().onScreenResult(new Screen.MainScreen(null), false);
        }
    }
}
