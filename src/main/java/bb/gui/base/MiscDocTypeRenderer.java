/*
 * Shows document type codes as labels from MiscDocTypeWithAllCombobox.getLabelString, both in
 * centered table cells and in PDF print cells.
 */
package bb.gui.base;

import bb.gui.print.TemplateGenerator;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class MiscDocTypeRenderer extends CenteredRenderer implements PrintInfoRenderer{
	
	public MiscDocTypeRenderer() {
		
	}
	
	public Component getTableCellRendererComponent(
	            JTable table, Object value, boolean isSelected,
	            boolean hasFocus, int row, int column) {
	    super.getTableCellRendererComponent(table, value, isSelected,
								            hasFocus, row, column);
	    // Null or empty values keep the text set by the centered parent renderer.
	    if(value!= null && ! "".equals(value.toString()))
	    {
	    	String text = MiscDocTypeWithAllCombobox.getLabelString(value.toString());
	    	this.setText(text);
	    }
	    return this;		
	}
	
	/**
	 * A null value gives an empty cell; otherwise the label is turned into a phrase in the given
	 * font.
	 */
	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		if(value == null){return cell;}
		cell.setPhrase(TemplateGenerator.getPhraseFromText(MiscDocTypeWithAllCombobox.getLabelString(value.toString()),font));	
		return cell;
	}
	
	public void addPrintExcelCell(int column, int row, Object vo, 
			Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
	}
}
