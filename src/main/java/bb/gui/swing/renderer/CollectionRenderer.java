/*
 * Renders a cell that holds several references as clickable links and prints the same references
 * as text. getComponents and getPrintValueString both pass the value through parseValue, which
 * subclasses override to split it into a collection, and turn each element into text with
 * getItemString. On screen a single item becomes one link button, but more items than
 * TOO_MUCH_REFDOC_THRESHOLD are collapsed into one combo box; for PDF and Excel the items are
 * joined with semicolons.
 */
package bb.gui.swing.renderer;

import bb.gui.print.TemplateGenerator;
import bb.gui.swing.MaxRowHeight;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class CollectionRenderer extends PanelRenderer implements MaxRowHeight,PrintInfoRenderer{
	/**
	 * A collection with more items than this, so two or more, is shown as a combo box instead of
	 * separate buttons.
	 */
	public static final int TOO_MUCH_REFDOC_THRESHOLD = 1;
	/**
	 * Set on each getComponents call, so it holds the table rendered most recently.
	 */
	JTable table = null;
	boolean addActionListener = false;
	
	/**
	 * 创建一个包含本TABLE中需要显示的按钮数组(多于一个引用文档时，要使用JCombobox)
	 * @param table
	 * @param value
	 * @param row
	 * @param column
	 * @return
	 */
	protected Collection<JComponent> getComponents(JTable table, Object value, int row, int column){
		// Returns an empty list when the value is null or empty, or when every item's text is
		// blank.
		this.table = table;
		Vector<JComponent> buttons = new Vector<JComponent>();
		value = parseValue(value);
		if(value instanceof Collection){
            Collection c = (Collection)value;
            Object[] items = c.toArray();
            // The count includes blank items, so ["A", ""] still gives a combo box, holding only
            // "A".
            boolean tooMuchRefdoc = items.length > TOO_MUCH_REFDOC_THRESHOLD;
            Vector<String> comboItems = new Vector<String>();
            HashMap<String, Color> map = new HashMap<String, Color>();
            if(items.length > 0){
    			for(int i=0; i<items.length; i++){
    				String item = "";
    				item = getItemString(items[i]);
    				if(!(item==null || item.trim().equals(""))){
    					// The button is built even in combo mode, only so its foreground colour
    					// can be recorded for the item text.
    					JButton button = createButtonWithoutIcon(table, item, row, column);
    					button.setHorizontalAlignment(SwingConstants.LEFT);
    					if(tooMuchRefdoc){
    						comboItems.addElement(item);
    						// Duplicate item texts share one map entry, while the combo list keeps
    						// each copy.
    						map.put(item, button.getForeground());
    					}
    					else
    						buttons.addElement(button);
    				}
    			}
    		}
            if(tooMuchRefdoc && !comboItems.isEmpty()) {
            	JComboBox combo = new JComboBox(comboItems);
				// The combo takes the colour of its first item's button and falls back to blue
				// when that item is null.
				Object obj = combo.getItemAt(0);
				if(obj!=null ){
					Color fg=map.get(obj);
					combo.setForeground(fg);
				}else
					combo.setForeground(Color.blue);
            	buttons.addElement(combo);
            }
        }
		else if(!(value == null || value.toString().equals(""))){
			// A value that is not a collection becomes one button via createButton, not the
			// icon-free variant used for items.
			JButton button = createButton(table, value.toString(), row, column);
			button.setHorizontalAlignment(SwingConstants.LEFT);
			buttons.addElement(button);
		}
		return buttons;
	}
	
	protected void installActionListener(JTable table, JButton button, int row, int column){
		
	}
	
	/**
	 * 这是一个关键函数，它必须被具体实现类重写，来解析需要解析的VALUE，拆分得到list
	 * @param value
	 * @return
	 */
	protected Object parseValue(Object value){
		return value;
	}
	
	/**
	 * The default text is the element's toString, so a null element throws here.
	 */
	protected String getItemString(Object item){
		return item.toString();
	}

	public void addPrintExcelCell(int colums, int row, Object vo,
			Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
		// A null value writes no Excel cell at all, while getPrintCell still returns an empty PDF
		// cell.
		if(value != null){
			Label cell = new Label(colums, row, getPrintValueString(value).toString(), format);
            sheet.addCell(cell);
		}
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font)throws Exception {
		PdfPCell cell = new PdfPCell();
		if(value != null){
			cell.setPhrase(TemplateGenerator.getPhraseFromText(getPrintValueString(value), font));
		}
		return cell;
	}

	private String getPrintValueString(Object value){
		// A single value that is not a Collection is printed as its text.
		Object parsed = parseValue(value);
		if(!(parsed instanceof Collection))
			return parsed == null ? "" : parsed.toString();
		Collection c = (Collection)parsed;
        Object[] items = c.toArray();
        String valueStr = "";
        // Blank items are skipped and the rest joined with ";", e.g. ["A", " ", "B"] prints as
        // "A;B".
        if(items.length > 0){
			for(int i=0; i<items.length; i++){
				String item = getItemString(items[i]);
				if(!(item==null || item.trim().equals(""))){
					if(!(valueStr==null || valueStr.trim().equals("")))
						valueStr = valueStr + ";" + item;
					else 
						valueStr=item;
				}
			}
		}
        return valueStr;
	}
}
