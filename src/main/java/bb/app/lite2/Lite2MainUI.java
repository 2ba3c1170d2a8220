/*
 * Main window class for the A2 edition; it adds nothing to MainUI and only calls its constructor.
 */
package bb.app.lite2;

import free.MainUI;

/**
 * The main window of the A2 edition (ClientUtil.isA2: the main class is in bb.app.lite2): the main
 * window of the client, whose shared panes leave out what the edition does not offer (the part
 * source, the employee type) when they find this window.
 */
public class Lite2MainUI extends MainUI {

    public Lite2MainUI() {
        super();
    }
}
