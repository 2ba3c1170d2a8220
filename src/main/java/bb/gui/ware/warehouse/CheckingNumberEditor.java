/*
 * Table cell editor whose button opens CheckingNumberDialog for the clicked row. It builds the
 * row's part and a list of "order|item|qty" strings from the row's refdocs. Any agents saved on
 * the row under AGENTS are passed as well. The dialog later reads the node back through getBB2Node
 * and sets the cell value through setValue.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Part;
import bb.common.CheckingNumberAgent;
import bb.common.RefdocVO;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import twaver.table.editor.ButtonEditor;

public class CheckingNumberEditor extends ButtonEditor
{
	/**
	 * Client property key shared with the dialog, which stores the edited agent set on the row's
	 * node under it.
	 */
	public static final String AGENTS="agents";
	private BB2Node node=null;
	public void cancelPerformed(){
	}
	public void editPerformed(){
		// The dialog is built before node is set; its constructor uses only getTable, and node is
		// read only when OK is pressed.
		CheckingNumberDialog dialog=new CheckingNumberDialog(this);
		 node=(BB2Node)(((HyperElementTable)table).getElementByRowIndex(row));
		Set<RefdocVO> refDoc=(Set<RefdocVO>)node.getClientProperty("bb2.refDocTwoes");
		String partNumber=(String)node.getClientProperty("bb2.partNumber");
		String partType=(String)node.getClientProperty("bb2.partType");
		String partFrom=(String)node.getClientProperty("bb2.partFrom");
		BB2Part part=new BB2Part(partNumber,partType,partFrom);
		List<String> itemNumbers=new ArrayList<String>();
		// Rows without refdocs return here, so no dialog is shown for them.
		if(refDoc ==null)
			return;
		for(RefdocVO refdocVO:refDoc){
			// Each refdoc becomes "order|item|qty", e.g. "WO1|2|5".
			itemNumbers.add(refdocVO.getTorderNumber()+"|"+refdocVO.getTitemNumber()+"|"+refdocVO.getQty());
		}
		
		dialog.setVO(itemNumbers,part,(Set<CheckingNumberAgent>)node.getClientProperty(AGENTS));
		dialog.setVisible(true);
	}
	public void okPerformed(){
	}
	/**
	 * Called by the dialog with the summed check quantity just before it stops editing.
	 */
	public void setValue(Object value){
		this.value=value;
	}
	public HyperElementTable getTable(){
		return (HyperElementTable)table;
	}
	public BB2Node getBB2Node(){
		return node;
	}
}
