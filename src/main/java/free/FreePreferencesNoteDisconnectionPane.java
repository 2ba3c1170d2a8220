/*
 * Shows one check box, read from a client property when the pane is built. apply stores the box's
 * state back, while reset only rechecks the box and saves nothing until apply.
 */
package free;

import bb.gui.ClientUtil;
import bb.gui.base.PreferencesPane;
import bb.gui.i18n.BB2Translator;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Preferences page: whether the status bar notes it when the connection to the server is lost.
 */
public class FreePreferencesNoteDisconnectionPane extends JPanel implements PreferencesPane {

    /** Client property: "false" when the status bar keeps quiet about a lost connection. */
    public static final String NOTE_FOR_DISCONNECTION = "NOTE_FOR_DISCONNECTION";

    private JCheckBox cbNote = new JCheckBox(BB2Translator.getString("FreePreferencesNoteDisconnectionPane.NoteForDisconnection"));

    public FreePreferencesNoteDisconnectionPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(cbNote);
        cbNote.setSelected(isNoteForDisconnection());
    }

    public static boolean isNoteForDisconnection() {
        // A missing property means true; only "false", in any letter case, turns the note off.
        return !"false".equalsIgnoreCase(ClientUtil.getClientProperty(NOTE_FOR_DISCONNECTION));
    }

    public boolean apply() {
        // Saves "true" or "false" and always reports success.
        ClientUtil.saveClientProperty(NOTE_FOR_DISCONNECTION, String.valueOf(cbNote.isSelected()));
        return true;
    }

    public void reset() {
        cbNote.setSelected(true);
    }
}
