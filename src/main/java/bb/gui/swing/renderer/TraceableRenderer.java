/*
 * Shows a table cell through the inherited boolean hyperlink renderer with a fixed "Traceable"
 * tooltip; when the cell is activated, it turns the cell value into a part key and opens that
 * part's traceable view.
 */
package bb.gui.swing.renderer;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.eng.part.PartActionManager;
import bb.gui.swing.BooleanHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class TraceableRenderer extends BooleanHyperRenderer implements MRPActionRenderer{
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		setToolTipText("Traceable");
		return this;
	}
	
	@Override
	public void actionPerformed(Component parent, Object value) 
	{
		// The value must be a BB2Part or a PartPK, or the cast below fails.
		PartPK pk=null;
		if(value instanceof BB2Part){
			BB2Part part=(BB2Part)value;
			pk=part.getPartPk();
		}else{
			pk=(PartPK)value;
		}
		// A part number of "NA" opens nothing, and so does a null key.
		if (pk != null && pk.getPartNumber().equals("NA")){
			return;
		}
		
		if(pk != null){
			PartActionManager.showPartTraceable(parent,pk);
		}
	}

}
