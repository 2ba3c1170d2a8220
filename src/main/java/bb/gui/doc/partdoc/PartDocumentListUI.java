/*
 * Abstract list of part document log entries that fixes the row type and builds the table, leaving
 * the rest to subclasses. The table shows one column per field of the log value object, each keyed
 * by the field name after the "bb2." prefix. Renderers handle codes, numbers, dates and flags. All
 * columns are registered for BB2Node rows, and the description column, added last, takes the spare
 * width.
 */
package bb.gui.doc.partdoc;

import bb.common.LogPartDocumentVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.log.oper.LogUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DocumentActionRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.TimeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * A list of the log of part documents: who uploaded, downloaded or deleted which document, when
 * and from where; the search pane that makes it gives the query and the titles.
 */
public abstract class PartDocumentListUI extends AbstractListUI {

	protected Class getVOClass() {
		return LogPartDocumentVO.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// Every key is this prefix plus a field name, e.g. "bb2.partNumber" for the part number
		// column.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(prefix + "partNumber", LogUtil.getString("LogPartDocumentVO.PartNumber"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "documentType", LogUtil.getString("LogPartDocumentVO.DocumentType"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "language", LogUtil.getString("LogPartDocumentVO.Language"),
				false, new LanguageRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "docVersion", LogUtil.getString("LogPartDocumentVO.Version"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "extension", LogUtil.getString("LogPartDocumentVO.Extension"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "documentLengthByte", LogUtil.getString("LogPartDocumentVO.Length"),
				false, new NumberRenderer()));
		// The action column's value is drawn by DocumentActionRenderer instead of as plain text.
		attributes.add(HyperElementTable.createClientProperty(prefix + "action", LogUtil.getString("LogPartDocumentVO.Action"),
				false, new DocumentActionRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate", LogUtil.getString("LogPartDocumentVO.Date"),
				false, new TimeRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser", LogUtil.getString("LogPartDocumentVO.User"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "wanIp", LogUtil.getString("LogPartDocumentVO.WANIP"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lanIp", LogUtil.getString("LogPartDocumentVO.LANIP"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "macAddress", LogUtil.getString("LogPartDocumentVO.MACIP"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix + "publicDoc", LogUtil.getString("LogPartDocumentVO.Public"),
				false, new BooleanRenderer()));
		ElementAttribute description = HyperElementTable.createClientProperty(prefix + "description",
				LogUtil.getString("LogPartDocumentVO.Description"), false);
		// Only the description may take extra width, so widening the table grows this column
		// alone.
		description.setExtraWidthAssignable(true);
		attributes.add(description);
		// The attributes apply to rows of class BB2Node, so the list's rows must be BB2Node
		// elements for these columns to show.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		// Runs after the columns are registered, once every attribute, description included, is in
		// place.
		table.initExtendColumn();
		return table;
	}
}
