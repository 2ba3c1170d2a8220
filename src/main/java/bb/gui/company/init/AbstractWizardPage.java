/*
 * A base panel for set-up wizard pages: a bold, wrapped, read-only description above centerPane,
 * into which each subclass puts its own content. Subclasses supply the description text, the step
 * name and the load, save and check hooks. showDescription reads getDecription every time it is
 * called, so the text can change between showings.
 */
package bb.gui.company.init;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A page of the set-up wizard: its description at the top, its own content in centerPane. The
 * wizard asks the page to load its data when it is shown and to save it before the next page;
 * getInitStep names the step the company has done once the page is saved.
 */
public abstract class AbstractWizardPage extends JPanel {

    /**
     * Empty panel with the default layout; subclasses set its layout and fill it.
     */
    protected JPanel centerPane = new JPanel();

    private JTextArea txtDescription = new JTextArea();

    public AbstractWizardPage() {
        super(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        txtDescription.setEditable(false);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        // Not opaque, so the description takes the page's background.
        txtDescription.setOpaque(false);
        txtDescription.setFont(txtDescription.getFont().deriveFont(Font.BOLD));
        add(txtDescription, BorderLayout.NORTH);
        add(centerPane, BorderLayout.CENTER);
    }

    /**
     * Shows the page's description; the wizard calls it before the page is shown.
     */
    void showDescription() {
        String description = getDecription();
        // A null description shows as empty text.
        txtDescription.setText(description == null ? "" : description);
    }

    /** The step the company has done once this page is saved. */
    public abstract String getInitStep();

    public abstract String getDecription();

    public abstract String getRemark();

    /** Loads the page's data from the server. */
    public abstract void initUIData() throws Exception;

    /** Saves the page's data; false keeps the wizard on the page. */
    public abstract boolean saveUIData();

    /** The errors that keep the user from leaving the wizard here, or null. */
    public abstract Vector<String> checkError();

    /** The warnings to show when the user leaves the wizard here, or null. */
    public abstract Vector<String> checkWaring();

    public abstract boolean showErrorMessage();

    public abstract boolean showWaringMessage();
}
