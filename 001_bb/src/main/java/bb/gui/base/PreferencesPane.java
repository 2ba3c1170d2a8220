package bb.gui.base;

/**
 * A page of a preferences window: apply() keeps what the user set, reset() puts the defaults
 * back.
 */
public interface PreferencesPane {

    void apply();

    void reset();
}
