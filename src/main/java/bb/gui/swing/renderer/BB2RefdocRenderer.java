/*
 * Builds one text from the collection with getRefDocText and uses it for the cell, the tooltip and
 * the Excel and PDF exports, so printed and shown text agree. In the cell the text is HTML-escaped
 * and underlined, blue unless the row is selected. getText picks the from or to side of each
 * RefdocVO by the fromSide flag, and uses the other side when the chosen one has no order number.
 */
package bb.gui.swing.renderer;

import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * The reference documents of an item (a set of RefdocVO), shown as "order.item :qty" separated
 * by commas, link-styled; the column's editor opens them. The documents the item comes from are
 * shown for a renderer made with "false" (the first reference column), else the documents it
 * goes to.
 */
public class BB2RefdocRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

	/**
	 * Set only by the String constructor; the no-argument constructor shows the to side.
	 */
	private boolean fromSide = false;

	public BB2RefdocRenderer() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * For a renderer named in a column setting: "false" shows the documents the item comes from.
	 */
	public BB2RefdocRenderer(String editable) {
		this();
		// Any text other than "false", null included, leaves the to side.
		this.fromSide = "false".equalsIgnoreCase(editable);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = getRefDocText(value);
		if (text.length() == 0) {
			setText("");
		} else {
			// Escapes markup so an order number holding < or & shows as typed in the HTML label; &
			// goes first so the & of the other replacements is not escaped twice.
			String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			setText(isSelected ? "<html><u>" + html + "</u></html>" : "<html><u><font color=\"#0000ff\">" + html
					+ "</font></u></html>");
		}
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	/**
	 * The text of the documents: one "order.item :qty" each, separated by commas.
	 */
	String getRefDocText(Object value) {
		if (!(value instanceof Collection)) {
			// A single value that is no collection is shown by its string form.
			return ClientUtil.getStringFromObject(value);
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : (Collection) value) {
			String text = o instanceof RefdocVO ? getText((RefdocVO) o) : ClientUtil.getStringFromObject(o);
			// Blank entries are skipped, so no empty item or doubled comma shows.
			if (text.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(text);
		}
		return sb.toString();
	}

	private String getText(RefdocVO vo) {
		String order = fromSide ? vo.getForderNumber() : vo.getTorderNumber();
		String item = fromSide ? vo.getFitemNumber() : vo.getTitemNumber();
		// When the chosen side has no order number, the other side is used, item number included.
		if (order == null || order.length() == 0) {
			order = fromSide ? vo.getTorderNumber() : vo.getForderNumber();
			item = fromSide ? vo.getTitemNumber() : vo.getFitemNumber();
		}
		if (order == null || order.length() == 0) {
			return "";
		}
		// Order SO1 with item 2 gives "SO1.2"; when there is a quantity, " :" and the quantity's
		// number text follow.
		String text = item == null || item.length() == 0 ? order : order + "." + item;
		if (vo.getQty() != null) {
			text = text + " :" + ClientUtil.getNumberStringWithoutEndZero(vo.getQty());
		}
		return text;
	}

	public void addPrintExcelCell(int column, int row, Object vo, Object value, WritableCellFormat format,
			WritableSheet sheet) throws Exception {
		sheet.addCell(new Label(column, row, getRefDocText(value), format));
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		cell.setPhrase(TemplateGenerator.getPhraseFromText(getRefDocText(value), font));
		return cell;
	}
}
