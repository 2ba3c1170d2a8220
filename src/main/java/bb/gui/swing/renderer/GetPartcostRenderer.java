/*
 * Shows a part number as a link and, on click, opens the part detail screen through a part action
 * manager found by reflection. While rendering, the text comes from the row's user object when it
 * is a PartBasicInfo, and is then replaced by the cell value when that value is a PartPK. For PDF
 * and Excel output the part number is taken from the row object, either from a PartBasicInfo or by
 * parsing the object's text for a " pn=" entry.
 */
package bb.gui.swing.renderer;

import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.DefaultHyperRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

import twaver.table.TTable;

/**
 * 用于图号显示的Renderer 同时如果鼠标事件触发 可以直接跳转到 零件详细界面
 * 
 */
public class GetPartcostRenderer extends DefaultHyperRenderer implements ActionRenderer,PrintInfoRenderer{
	
	/**
	 * Holds the PartBasicInfo of the last row rendered that had one; it is shared across all cells
	 * this renderer draws.
	 */
	PartBasicInfo info = new PartBasicInfo();
	
	public GetPartcostRenderer(){
		super();
	}
	
	@Override
	public void actionPerformed(Component parent, Object value) {
		
		if (value instanceof PartPK) {
			PartPK pk = (PartPK) value;
			showPart(parent, pk);
		}
	}

	private void showPart(Component parent, PartPK pk) {

		// Null, empty and "NA" part numbers, in any letter case, open nothing.
		if (pk == null || pk.getPartNumber() == null
				|| pk.getPartNumber().equalsIgnoreCase("NA") || pk.getPartNumber().equalsIgnoreCase(""))
			return;

		String className = AbstractMainUI.getInstance().getGUIMainPackage()
				+ ".eng.part.PartActionManager";

		try {
			Class clazz = Class.forName(className);
			Method m = clazz.getMethod("showPart", new Class[] {
					Component.class, PartPK.class });
			// showPart is static, so the Class passed as receiver is ignored.
			m.invoke(clazz, new Object[] { parent, pk });
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object o = null;
        // Any table that is not a HyperElementTable must be a TTable whose row data ends with the
        // row's object.
        if(table instanceof HyperElementTable){
        	HyperElementTable tempTable = (HyperElementTable) table;
        	o = tempTable.getElementByRowIndex(row).getUserObject();
        }else{
        	Vector rowData = ((TTable)table).getRowDataByRowIndex(row);
        	o = rowData.lastElement();
        }
        
        if (o instanceof PartBasicInfo) {
            info = (PartBasicInfo)o;
            setText(getRendererHtmlText(info.getPartPk().getPartNumber(), isSelected));
        }
        
        // Checked after the row object, so a PartPK cell value decides the final text; "NA" or
        // empty numbers are shown as plain text without the link markup.
        if(value instanceof PartPK){
			PartPK pk = (PartPK) value;
			String partNumber = pk.getPartNumber();
			String text = pk.getPartNumber();
			
			if (partNumber != null && !"".equalsIgnoreCase(partNumber)&& !"NA".equalsIgnoreCase(partNumber)){
	        	setText(getRendererHtmlText(text, isSelected));
	        }
	        else{
	        	setText(text);
	        }
		}
        
        return this;
    }

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {

		PdfPCell cell = new PdfPCell();
		String partNumber = "";
		if(vo instanceof PartPK){
			PartPK pk = (PartPK) vo;
			partNumber = pk.getPartNumber();
		}
		
		// A PartPK also enters the else branch, so a " pn=" entry found in its text replaces the
		// number read above.
		if(vo instanceof PartBasicInfo){
			PartBasicInfo partBase = (PartBasicInfo) vo;
            partNumber = partBase.getPartPk().getPartNumber();
        }else{
        	// The first and last characters are dropped and the rest split on commas, e.g. "[id=1,
        	// pn=X-100, rev=A]" gives " pn=X-100" and so "X-100"; the last match wins, and a first
        	// entry without a leading space never matches.
        	String str = vo.toString().substring(1, vo.toString().length()-1);
        	String[] partZu = str.split(",");
        	for(int i=0; i<partZu.length; i++){
        		if(partZu[i].startsWith(" pn=")){
        			partNumber = partZu[i].substring(4);
        		}
        	}
        }
		cell.setPhrase(TemplateGenerator.getPhraseFromText(partNumber, font));
		return cell;
	}

	@Override
	public void addPrintExcelCell(int column ,int row,Object vo, Object value, WritableCellFormat format,
			WritableSheet sheet) throws Exception {
		
		// The passed format is not used; every cell gets an 8-point Arial text format.
		WritableCellFormat textCellFormat = new WritableCellFormat(
				new WritableFont(WritableFont.ARIAL, 8));
		
		String partNumber = "";
		if(vo instanceof PartPK){
			PartPK pk = (PartPK) vo;
			partNumber = pk.getPartNumber();
		}
		
		if(vo instanceof PartBasicInfo){
			PartBasicInfo partBase = (PartBasicInfo) vo;
            partNumber = partBase.getPartPk().getPartNumber();
        }else{
        	// Same parsing as in getPrintCell, so both outputs show the same part number for a
        	// row.
        	String str = vo.toString().substring(1, vo.toString().length()-1);
        	String[] partZu = str.split(",");
        	for(int i=0; i<partZu.length; i++){
        		if(partZu[i].startsWith(" pn=")){
        			partNumber = partZu[i].substring(4);
        		}
        	}
        }
		
        Label cell = new Label(column, row, partNumber, textCellFormat);
        sheet.addCell(cell);
        
	}


}
