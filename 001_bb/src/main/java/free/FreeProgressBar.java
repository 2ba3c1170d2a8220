package free;

import javax.swing.JProgressBar;

/**
 * The progress bar of the client's windows, counting from 0 to 100.
 */
public class FreeProgressBar extends JProgressBar {

    public FreeProgressBar() {
        super(0, 100);
    }
}
