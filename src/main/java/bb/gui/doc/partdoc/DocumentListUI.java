/*
 * Base list of part documents whose rows are AllPartDocumentsVO values, handled by a
 * DocummentActionManager, with the first column made a link.
 */
package bb.gui.doc.partdoc;

import bb.common.AllPartDocumentsVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.swing.HyperLinkAction;

import twaver.table.TTable;

/**
 * A list of part documents; the document number opens the document's properties, from which it
 * is downloaded.
 */
public abstract class DocumentListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new DocummentActionManager(this);
	}

	protected Class getVOClass() {
		return AllPartDocumentsVO.class;
	}

	public TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// A click on a column-0 link runs the detail action, which works on the selected row; the
		// row and value passed in are not used.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				((DocummentActionManager) getActionManager()).getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}
}
