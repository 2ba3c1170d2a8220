/*
 * Keeps the bar's text equal to its percentage through a change listener added in the constructor.
 */
package free;

import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The progress bar of the client's windows, counting from 0 to 100. Its text follows its value
 * (updateString); a subclass that sets the text itself overrides updateString to do nothing.
 */
public class FreeProgressBar extends JProgressBar {

    public FreeProgressBar() {
        super(0, 100);
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updateString();
            }
        });
    }

    /**
     * Sets the text shown on the bar from its value: the percentage done.
     */
    protected void updateString() {
        // getPercentComplete gives a fraction of the range, so a value of 37 in 0 to 100 gives
        // 0.37 and the text "37%".
        setString((int) Math.round(getPercentComplete() * 100) + "%");
    }
}
