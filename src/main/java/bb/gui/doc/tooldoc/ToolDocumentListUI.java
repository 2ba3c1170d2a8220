/*
 * Abstract list of tool documents whose subclasses supply the query methods, as
 * ToolDocumentByPNSearchHomePage does. It creates a ToolDocumentActionManager for itself and links
 * table columns 0, 11 and 12 to that manager's detail and download actions.
 */
package bb.gui.doc.tooldoc;

import bb.common.ToolDocumentVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.swing.HyperLinkAction;

import twaver.table.TTable;

/**
 * bb.gui.doc.tooldoc
 * 
 * Tool document list UI
 * 
 *  
 */
public abstract class ToolDocumentListUI extends AbstractListUI {

	/**
	 * @return bb.gui.base.AbstractActionManager
	 */
	protected AbstractActionManager createActionManager() {
		return new ToolDocumentActionManager(this);
	}

	/**
	 * @return bb.common.ToolDocumentVO
	 */
	protected Class getVOClass() {
		return ToolDocumentVO.class;
	}

	/**
	 * create the BaseListTable
	 */
	public TTable createTable() {
		// The cast assumes the superclass always creates a BaseListTable.
		BaseListTable table = (BaseListTable) super.createTable();

		// 	for document name
		table.setHyperAction(0, new HyperLinkAction() {
			 public void hyperLinkClicked(int row, int col, Object value) {
				 ToolDocumentActionManager actionManager = (ToolDocumentActionManager) getActionManager();
				 actionManager.getDetailAction().actionPerformed(null);					
			}
		});
		
		//	for download document
		table.setHyperAction(11,
						new HyperLinkAction() {
							public void hyperLinkClicked(int row, int col,
									Object value) {
								ToolDocumentActionManager actionManager = (ToolDocumentActionManager) getActionManager();
								actionManager.getDownLoadAction().actionPerformed(null);
							}
						});
		//	shows the document details
		table.setHyperAction(12, new HyperLinkAction() {
			 public void hyperLinkClicked(int row, int col, Object value) {
				 ToolDocumentActionManager actionManager = (ToolDocumentActionManager) getActionManager();
				 actionManager.getDetailAction().actionPerformed(null);					
			}
		});			

		return table;
	}
}
