/*
 * Cleanup callback that MainUIActionManager runs once per session end.
 */
package bb.gui.main;

/**
 * Work to be done when the client logs out or ends, such as closing a window opened outside the
 * main window.
 */
public interface SystemFinalizer {

    void cleanup();
}
