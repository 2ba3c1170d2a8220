/*
 * Shows a table of inspection checks, one BB2Node row each, with five columns: check item,
 * standard, quantity checked, result and comments. The first two columns are never editable. The
 * other three, and the table as a whole, follow the constructor flag. No rows are loaded here; the
 * table field is only set up.
 */
package bb.gui.quality.ir;

import bb.gui.base.BB2Node;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The checks made on an inspection report item (the item's icrItemChecks), one row each; editable
 * when asked for.
 */
public class IRTablePane extends JPanel {

	HyperElementTable table = new HyperElementTable();

	public IRTablePane(boolean editable) {
		setLayout(new BorderLayout());
		// Each column key is this prefix followed by the name of the row property that the column
		// shows.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty(prefix + "checkItem", QualityUtil.getString("IRTablePane.CheckItem"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "standard", QualityUtil.getString("IRTablePane.Standard"), false, true));
		// The checked quantity is drawn with NumberRenderer, so it is displayed as a number rather
		// than as raw text.
		att.add(HyperElementTable.createClientProperty(prefix + "qtyCheck", QualityUtil.getString("IRTablePane.QtyCheck"), editable,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "result", QualityUtil.getString("IRTablePane.Result"), editable));
		att.add(HyperElementTable.createClientProperty(prefix + "comments", QualityUtil.getString("IRTablePane.Comments"), editable));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.setEditable(editable);
		// Called after the attributes are registered and editing is set, as the last step before
		// the table is placed in its scroll pane.
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
