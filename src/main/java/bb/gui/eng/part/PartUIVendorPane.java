/*
 * Vendors tab of the part window: a read-only PartVendorTable for parts, not tools, inside a
 * scroll pane. It shows the last-purchase columns but no currency.
 */
package bb.gui.eng.part;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The vendors tab of the part window.
 */
public class PartUIVendorPane extends JPanel {

    PartVendorTable table = new PartVendorTable(false, true, false, false);

    public PartUIVendorPane() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
