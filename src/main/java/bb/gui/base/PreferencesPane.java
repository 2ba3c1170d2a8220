/*
 * Contract only; PreferencesUI calls these on each page it holds.
 */
package bb.gui.base;

/**
 * A page of a preferences window: apply() keeps what the user set (true when it did), reset()
 * puts the defaults back.
 */
public interface PreferencesPane {

    boolean apply();

    void reset();
}
