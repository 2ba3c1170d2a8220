/*
 * Shows the localized make/buy label for a cell code, both in the table and in PDF and Excel
 * output, with text taken from the MakeBuyComboBox resource keys.
 */
package bb.gui.swing.renderer;

import bb.gui.base.GeneralUtil;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

/**
 * Shows the localized make/buy label for a MAKE, BUY or X code.
 */
public class MakeBuyRenderer extends CenteredRenderer implements PrintInfoRenderer{

	public MakeBuyRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String make=GeneralUtil.getString("MakeBuyComboBox.MAKE");
		String buy=GeneralUtil.getString("MakeBuyComboBox.BUY");
		String other=GeneralUtil.getString("MakeBuyComboBox.X");
		// The code-to-label map is rebuilt on every render; a code other than MAKE, BUY or X finds
		// no entry, so the cell text is set to null.
		Map<String, String> map=new HashMap<String, String>();
		map.put("MAKE", make);
		map.put("BUY", buy);
		map.put("X", other);
		setText(map.get(value));
		return this;
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		PdfPCell cell = new PdfPCell();
		// Unlike the table view, printing builds the key from any value, e.g. "BUY" looks up
		// "MakeBuyComboBox.BUY".
		cell.setPhrase(TemplateGenerator.getPhraseFromText(GeneralUtil.getString("MakeBuyComboBox." + value),font));
		return cell;
	}

	@Override
	public void addPrintExcelCell(int colum, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		// The passed format is ignored in favour of 8-point Arial.
		WritableCellFormat textCellFormat = new WritableCellFormat(
				new WritableFont(WritableFont.ARIAL, 8));
		Label cell = new Label(colum, row, GeneralUtil.getString("MakeBuyComboBox." + value), textCellFormat);
        sheet.addCell(cell);
		
	}

}
