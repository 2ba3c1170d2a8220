/*
 * Fills an editable combo box with the configured server keys, sorted alphabetically, or with
 * "localhost" alone when none is configured. It reads back whatever is typed or chosen as a
 * trimmed string.
 */
package bb.gui.base;

import bb.common.Configure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The server field of the login window: an editable list of the known servers ("host" or
 * "host:port"); this machine when none is configured.
 */
public class ServerComboBox extends JComboBox {

    public ServerComboBox() {
        // The keys of the server-to-organization map are the entries; the copy is sorted so the
        // map's order does not matter.
        List<String> servers = new ArrayList<String>(Configure.Organization.serverAndOrg.keySet());
        Collections.sort(servers);
        if (servers.isEmpty()) {
            servers.add("localhost");
        }
        for (String server : servers) {
            addItem(server);
        }
        // Editable, so a server not in the list can be typed in.
        setEditable(true);
    }

    /**
     * The server as typed or chosen ("host" or "host:port"), trimmed; "" when empty.
     */
    public String getSelectedServer() {
        Object value;
        // Reads the editor's text when possible, so text that has been typed but not yet committed
        // as the selection is still returned.
        if (isEditable() && getEditor().getEditorComponent() instanceof JTextField) {
            value = ((JTextField) getEditor().getEditorComponent()).getText();
        } else {
            value = getSelectedItem();
        }
        // Null becomes "". For example, "  host:8080 " comes back as "host:8080".
        return value == null ? "" : value.toString().trim();
    }
}
