/*
 * Writes Swing and TWaver tables, tree tables, trees and plain arrays into a JExcelApi
 * WritableSheet cell by cell. Every writer takes a start row and returns the next row to use, so
 * callers can stack several blocks down one sheet by feeding each result into the next call. The
 * addTableToSheet overloads all reach one full version. That version builds cell formats from a
 * TemplateGenerator or from Arial 8 defaults, writes an optional title row and turns each value
 * into a label, date, number or image cell by its runtime type. It can also add merged text lines
 * under each row from PrintItemOption beans. The tree writers first expand the tree table
 * (addTreeTableToSheet only), then write headers, and show the tree column as text indented by
 * getPrefix.
 */
package bb.gui.print;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PartPK;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BomFilter;
import bb.gui.swing.ColumnGroup;
import bb.gui.swing.GroupableTableColumnModel;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import twaver.Element;
import twaver.TWaverUtil;
import twaver.table.TTreeTable;
import twaver.tree.ElementNode;
import twaver.tree.TTree;

/**
 * All members are static and the class has no fields, so the sheet and the row cursor passed in
 * hold all state between calls.
 */
public class XlsPrintUtil {

    /**
     * Print JTable. Default format without a template is following <br>
     * 1. Arial Font, Common size is 8. Title is Bold. <br>
     * 2. Common Number format "#,##0.0000", money format "#,##0.00". <br>
     * 3. Default Date format "yyyy-MM-dd".
     *
     * @return the next free row
     * @throws RowsExceededException
     * @throws WriteException
     */
    public static int addTableToSheet(WritableSheet sheet, int startNumber, JTable table, TemplateGenerator template)
            throws RowsExceededException, WriteException {
        // Starts at column 0 and prints the title row; passes no filter and no print options.
        return addTableToSheet(sheet, 0, startNumber, table, true, template);
    }

    public static int addTableToSheet(WritableSheet sheet, int startNumber, JTable table, TemplateGenerator template,
                                      LinkedHashSet<PrintItemOption> option)
            throws RowsExceededException, WriteException {
        // Starts at column 0 and prints the title row; the print options are passed through for
        // the extra per-row lines.
        return addTableToSheet(sheet, 0, startNumber, table, true, template, option);
    }

    public static int addTableToSheet(WritableSheet sheet, int startColNumber, int startRowNumber, JTable table,
                                      boolean printTitle, TemplateGenerator template)
            throws RowsExceededException, WriteException {
        // Delegates with the separator off, so no first-row red formats are asked of the template.
        return addTableToSheet(sheet, startColNumber, startRowNumber, table, printTitle, false, template);
    }

    public static int addTableToSheet(WritableSheet sheet, int startColNumber, int startRowNumber, JTable table,
                                      boolean printTitle, TemplateGenerator template, LinkedHashSet<PrintItemOption> option)
            throws RowsExceededException, WriteException {
        // Passes a null filter, so cell values come straight from table.getValueAt.
        return addTableToSheet(sheet, startColNumber, startRowNumber, table, printTitle, false, template, null, option);
    }

    public static int addTableToSheet(WritableSheet sheet, int startColNumber, int startRowNumber, JTable table,
                                      boolean printTitle, boolean needSeparator, TemplateGenerator template)
            throws RowsExceededException, WriteException {
        // Delegates with a null filter and, through the next overload, no print options.
        return addTableToSheet(sheet, startColNumber, startRowNumber, table, printTitle, false, template, null);
    }

    public static int addTableToSheet(WritableSheet sheet, int startColNumber, int startRowNumber, JTable table,
                                      boolean printTitle, boolean needSeparator, TemplateGenerator template, TableCellFilter filter)
            throws RowsExceededException, WriteException {
        // Forwards with null print options, so only one sheet row is written per table row.
        return addTableToSheet(sheet, startColNumber, startRowNumber, table, printTitle, needSeparator, template,
                filter, null);
    }

    /**
     * Exports the data of a JTable to Excel, optionally followed by extra lines per row
     * described by the print item options.
     *
     * @return the next free row
     * @throws RowsExceededException
     * @throws WriteException
     */
    public static int addTableToSheet(WritableSheet sheet, int startColNumber, int startRowNumber, JTable table,
                                      boolean printTitle, boolean needSeparator, TemplateGenerator template, TableCellFilter filter, LinkedHashSet<PrintItemOption> option)
            throws RowsExceededException, WriteException {
        // overflow
        if (startRowNumber < 0) {
            // A negative start row comes back unchanged and nothing is written, so a negative
            // value keeps passing through a chain of calls.
            return startRowNumber;
        }
        // A null or empty table writes nothing, not even the title row, and the cursor stays where
        // it was.
        if ((table == null) || (table.getRowCount() <= 0)) {
            return startRowNumber;
        }

        // Default font
        WritableCellFormat font8 = template == null ? new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8))
                : template.getFont8();

        // Default number format "#,##0.0000"
        WritableCellFormat numberCellFormat = template == null ? new WritableCellFormat(
                new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0.0000")) : template
                .getNumberCellFormat();

        // Default number format "#,##0.00"
        WritableCellFormat moneyCellFormat = template == null ? new WritableCellFormat(new WritableFont(
                WritableFont.ARIAL, 8), new NumberFormat("#,##0.00")) : template.getMoneyCellFormat();

        // Default number format "#,##0"
        WritableCellFormat intCellFormat = template == null ? new WritableCellFormat(new WritableFont(WritableFont.ARIAL,
                8), new NumberFormat("#,##0")) : template.getIntCellFormat();

        // Default date format "yyyy-MM-dd"
        WritableCellFormat dateCellFormat = template == null ? new WritableCellFormat(new WritableFont(WritableFont.ARIAL,
                8), new DateFormat("yyyy-MM-dd")) : template.getDateCellFormat();

        // Default format for table title
        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
        // Default alignment is top
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        // Default is centre
        titleFormat.setAlignment(Alignment.CENTRE);
        // Border Line
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        // add column title
        if (printTitle) {
            // Writes one bold, centred, thin-bordered title cell per column, shifted right by
            // startColNumber; the row only advances when titles were written.
            for (int i = 0; i < table.getColumnCount(); i++) {
                String tempStr = table.getColumnName(i);
                tempStr = ClientUtil.getStringWithoutNull(tempStr);

                Label columnTitle = new Label(i + startColNumber, startRowNumber, tempStr, titleFormat);
                sheet.addCell(columnTitle);
            }
            startRowNumber++;
        }
        int rowCount = table.getRowCount();
        // Each table row fills one sheet row at startRowNumber. Option lines may then push the
        // cursor further before the final increment at the bottom of the loop.
        for (int i = 0; i < rowCount; i++) {
            int colCount = table.getColumnCount();
            for (int j = 0; j < colCount; j++) {
                // The raw value is always read first; a filter, when given, replaces it
                // completely, including with null.
                Object obj = table.getValueAt(i, j);
                // the filter can override the cell value
                if (filter != null) {
                    obj = filter.getValueAt(table, i, j);
                }

                // A PrintInfoRenderer writes its own cell. For a HyperElementTable it also gets
                // the row element's user object, and otherwise null. A failure is shown to the
                // user and the loop goes on with the next column.
                TableCellRenderer cellRenderer = table.getCellRenderer(i, j);
                if (cellRenderer instanceof PrintInfoRenderer) {
                    try {
                        Object value = null;
                        if (table instanceof HyperElementTable) {
                            HyperElementTable eTable = (HyperElementTable) table;
                            value = eTable.getElementByRowIndex(i).getUserObject();
                        }
                        ((PrintInfoRenderer) cellRenderer).addPrintExcelCell(j + startColNumber, startRowNumber, value,
                                obj, font8, sheet);
                    } catch (Exception e) {
                        ClientUtil.showException(e);
                    }
                } else {
                    WritableCell cell = null;
                    // A null value becomes an empty unformatted label, so the cell still exists in
                    // the sheet.
                    if (obj == null) {
                        cell = new Label(j + startColNumber, startRowNumber, "");
                    } else if (obj instanceof PartPK) {
                        // The branch order matters: specific types are tested before the general
                        // Number case. Part keys and parts print only the part number. When
                        // needSeparator is set, the first data row (i == 0) takes the template's
                        // red-top variant of each format.
                        cell = new Label(j + startColNumber, startRowNumber, ((PartPK) obj).getPartNumber(),
                                (needSeparator && i == 0) ? template.getFontRedTop8() : font8);
                    } else if (obj instanceof BB2Part) {
                        cell = new Label(j + startColNumber, startRowNumber, ((BB2Part) obj).getPartPk().getPartNumber(),
                                (needSeparator && i == 0) ? template.getFontRedTop8() : font8);
                    } else if (obj instanceof Boolean) {
                        // Booleans print as "Y" for true and a single space for false, never as
                        // true/false text.
                        boolean value = (Boolean) obj;
                        String str = value ? "Y" : " ";
                        cell = new Label(j + startColNumber, startRowNumber, str,
                                (needSeparator && i == 0) ? template.getFontRedTop8() : font8);
                    } else if (obj instanceof Date) {
                        // Dates become real date cells, so Excel can sort and filter them; the
                        // default pattern is yyyy-MM-dd.
                        Date value = (Date) obj;
                        cell = new DateTime(j + startColNumber, startRowNumber, value, (needSeparator && i == 0) ? template
                                .getDateRedTopCellFormat() : dateCellFormat);
                    } else if (obj instanceof BigDecimal || (obj instanceof Double) || (obj instanceof Float)) {
                        WritableCellFormat tempFormat = numberCellFormat;
                        TableCellRenderer renderer = table.getCellRenderer(i, j);
                        if (renderer instanceof NumberwithTwoRenderer) {
                            tempFormat = moneyCellFormat;
                        }
                        cell = new jxl.write.Number(j + startColNumber, startRowNumber, ((Number) obj).doubleValue(),
                                (needSeparator && i == 0) ? template.getNumberRedTopCellFormat() : tempFormat);
                    } else if (obj instanceof Number) {
                        // Any other Number, such as Integer or Long, uses the "#,##0" format, so
                        // 1234 shows as 1,234.
                        cell = new jxl.write.Number(j + startColNumber, startRowNumber, ((Number) obj).doubleValue(),
                                (needSeparator && i == 0) ? template.getIntRedTopCellFormat() : intCellFormat);
                    } else if (obj instanceof ImageIcon) {
                        // Icons are turned into PNG bytes and anchored over a single cell. The row
                        // height is set in twentieths of a point, and 15 per pixel makes a
                        // 32-pixel icon 480, which is 24 points tall.
                        ImageIcon image = (ImageIcon) obj;
                        WritableImage wi = new WritableImage(j + startColNumber, startRowNumber, 1, 1,
                                TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
                        sheet.setRowView(startRowNumber, image.getIconHeight() * 15);
                        sheet.addImage(wi);
                        // An image is not a cell, so the shared addCell below must be skipped for
                        // it.
                        continue;
                    } else {
                        // Any other object is written as its toString text in the plain or
                        // first-row separator font.
                        cell = new Label(j + startColNumber, startRowNumber, ClientUtil.getStringWithoutNull(obj.toString()),
                                (needSeparator && i == 0) ? template.getFontRedTop8() : font8);
                    }
                    sheet.addCell(cell);
                }
            }

            // Print options add text lines under the current row. Each line starts at column 0 and
            // is merged across the table's column count. These branches cast the table to
            // HyperElementTable, so options need that table type.
            if (option != null && !option.isEmpty()) {
                for (PrintItemOption bean : option) {
                    // Options whose print flag is off are passed over, so the order of the set
                    // only matters among the printed ones.
                    if (!bean.isPrint()) {
                        continue;
                    }
                    // There are three cases. With no value key and a non-empty manufacturer
                    // property on the row element, the manufacturer data comes from client
                    // properties. With both a value key and a manufacturer key, it comes from each
                    // item of a collection. With only a value key, a single labelled value is
                    // printed.
                    if ((bean.getValueKey() == null)
                            && !ClientUtil.isNullObject(((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(
                            bean.getMFRKey()))) {
                        // In manufacturer mode two lines are written, the manufacturer name and
                        // then the manufacturer part. Each is prefixed by its localised label and
                        // two spaces.
                        if (bean.isPrintMFR()) {
                            String mfg = EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  "
                                    + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(bean.getMFRKey());
                            String mpn = EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  "
                                    + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(bean.getMPNKey());
                            // With brackets on, each line becomes "( label  value )".
                            if (bean.isPrintBracket()) {
                                mfg = "( " + mfg;
                                mfg += " )";
                                mpn = "( " + mpn;
                                mpn += " )";
                            }

                            // The cursor moves down before each write, so the extra lines sit
                            // below the data row. The increment at the end of the row loop then
                            // moves past the last one.
                            startRowNumber++;
                            Label cell = new Label(0, startRowNumber, mfg);
                            sheet.addCell(cell);
                            // The merge spans columns 0 to columnCount - 1, whatever
                            // startColNumber was.
                            sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);

                            startRowNumber++;
                            cell = new Label(0, startRowNumber, mpn);
                            sheet.addCell(cell);
                            sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);
                        } else {
                            // Without manufacturer mode, one line is written with the localised
                            // replaces label and the part number property.
                            String mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") + " "
                                    + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(bean.getMPNKey());
                            if (bean.isPrintBracket()) {
                                mpn += " )";
                            }
                            startRowNumber++;
                            Label cell = new Label(0, startRowNumber, mpn);
                            sheet.addCell(cell);
                            sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);
                        }
                    } else if ((bean.getValueKey() != null) && (bean.getMFRKey() != null)) {
                        // The property under the value key is cast to a Collection. A null or
                        // empty collection adds no lines.
                        Collection c = (Collection) ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(
                                bean.getValueKey());
                        if ((c != null) && !c.isEmpty()) {
                            for (Object obj : c) {
                                if (bean.isPrintMFR()) {
                                    String mfg = "";
                                    String mpn = "";
                                    // Values are read from each item by bean-property reflection.
                                    // If a read fails the error is shown and the line is still
                                    // written with whatever text was built, possibly empty.
                                    try {
                                        mfg = EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  "
                                                + ReflectUtil.getObjectBeanValue(obj, bean.getMFRKey());
                                        mpn = EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  "
                                                + ReflectUtil.getObjectBeanValue(obj, bean.getMPNKey());
                                    } catch (Exception e) {
                                        ClientUtil.showException(e);
                                    }

                                    if (bean.isPrintBracket()) {
                                        mfg = "( " + mfg;
                                        mfg += " )";
                                        mpn = "( " + mpn;
                                        mpn += " )";
                                    }
                                    // Each collection item adds two rows in manufacturer mode, so
                                    // a collection of 3 items pushes the cursor down by 6.
                                    startRowNumber++;
                                    Label cell = new Label(0, startRowNumber, mfg);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);

                                    startRowNumber++;
                                    cell = new Label(0, startRowNumber, mpn);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);
                                } else {
                                    String mpn = "";
                                    try {
                                        // The part line for each collection item uses the replaces
                                        // label with two spaces before the value.
                                        mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") + "  "
                                                + ReflectUtil.getObjectBeanValue(obj, bean.getMPNKey());
                                    } catch (Exception e) {
                                        ClientUtil.showException(e);
                                    }
                                    if (bean.isPrintBracket()) {
                                        mpn += " )";
                                    }

                                    startRowNumber++;
                                    Label cell = new Label(0, startRowNumber, mpn);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);
                                }
                            }
                        }
                    } else if (bean.getValueKey() != null) {
                        // Joining with "" turns the property into a String, and a null property
                        // becomes the text "null".
                        String value = ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(
                                bean.getValueKey())
                                + "";
                        if (!ClientUtil.isNullObject(value)) {
                            // The line reads as the bean's label name, two spaces, then the value,
                            // e.g. label "Note" and value "X" give "Note  X".
                            value = bean.getLabelName() + "  " + ClientUtil.getStringWithoutNull(value);
                            if (bean.isPrintBracket()) {
                                value = "( " + value;
                                value += " )";
                            }

                            startRowNumber++;
                            Label cell = new Label(0, startRowNumber, value);
                            sheet.addCell(cell);
                            sheet.mergeCells(0, startRowNumber, table.getColumnCount() - 1, startRowNumber);
                        }
                    }
                }
            }
            // Moves past the data row, or past the last option line if any were added.
            startRowNumber++;
        }
        // The returned row is the first free row after the data, with no blank gap.
        return startRowNumber;
    }

    public static int addTreeTableToSheet(WritableSheet sheet, int startRowNumber, TTreeTable table, int defaultLevel)
            throws Exception {
        // Expands each root to defaultLevel through a BomFilter and prints every visible row with
        // plain four-decimal numbers.
        return addTreeTableToSheet(sheet, startRowNumber, table, defaultLevel, true, false, false);
    }

    public static int addTreeTableToSheet(WritableSheet sheet, int startRowNumber, TTreeTable table, boolean isSelectedRow)
            throws Exception {
        // Expands fully, ignoring any level, and can limit output to the selected rows.
        return addTreeTableToSheet(sheet, startRowNumber, table, 0, false, isSelectedRow, false);
    }

    /**
     * Add TreeTable
     *
     * @param isExpandReal expand to the given level with a BOM filter instead of fully
     * @param isSelectedRow print only the selected rows
     * @param isCurrency print decimal numbers with the company currency symbol
     * @return the next free row
     * @throws Exception
     */
    public static int addTreeTableToSheet(WritableSheet sheet, int startRowNumber, TTreeTable table, int defaultLevel,
                                          boolean isExpandReal, boolean isSelectedRow, boolean isCurrency) throws Exception {
        // Default font
        WritableCellFormat font8 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));

        // Default format for table title
        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
        // Default alignment is top
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        // Default is centre
        titleFormat.setAlignment(Alignment.CENTRE);
        // Border Line
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        // This wrapping text format is used for collections and multi-line strings, so line breaks
        // show inside one cell.
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        textCellFormat.setWrap(true);

        // Default number format "#,##0.0000"
        WritableCellFormat numberCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(
                "#,##0.0000"));

        // The currency format is built on every call, even when isCurrency is false, so the
        // company currency lookup always runs.
        String companyCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        String symbol = CompanySettingServerActionManager.getInstance().getCurrencyByPk(companyCurrency).getSymbol();
        // The company currency symbol is put in front of the pattern. A symbol "$" gives
        // "$#,##0.00", so 1234.5 shows as $1,234.50.
        WritableCellFormat currencyCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(symbol+"#,##0.00"));

        // Default number format "#,##0"
        WritableCellFormat intCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(
                "#,##0"));

        // Default date format "yyyy-MM-dd"
        WritableCellFormat dateCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new DateFormat(
                "yyyy-MM-dd"));

        // Expansion has to happen before the rows are counted, because getRowCount only counts
        // rows that are visible in the expanded tree.
        if (isExpandReal) {
            Iterator it = table.getDataBox().getRootElements().iterator();
            while (it.hasNext()) {
                Element root = (Element) it.next();
                ExpandTreeTableUtil.expandChild(table, root, defaultLevel, new BomFilter());
            }
        } else {
            Iterator it = table.getDataBox().getRootElements().iterator();
            while (it.hasNext()) {
                Element root = (Element) it.next();
                ExpandTreeTableUtil.expandChild(table, root);
            }
        }
        // The group header row is always followed by the column titles row. The header helper
        // advances the cursor even when it writes nothing.
        startRowNumber = doPrintTTreeTableHeader(sheet, table, startRowNumber, titleFormat);
        // The titles follow the model's published column count, while the data loops below use
        // table.getColumnCount.
        int currentColumn = table.getTableModel().getPublishedColumn().size();
        for (int i = 0; i < currentColumn; i++) {
            String tempStr = table.getTableModel().getColumnName(i);
            tempStr = ClientUtil.getStringWithoutNull(tempStr);

            Label columnTitle = new Label(i, startRowNumber, tempStr, titleFormat);
            sheet.addCell(columnTitle);
        }
        startRowNumber++;
        int rowCount = table.getRowCount();
        // In selected mode only rows whose element is selected are written, and the cursor only
        // moves for those, so no blank rows are left.
        if (isSelectedRow) {
            for (int i = 0; i < rowCount; i++) {
                if (table.getElementByRowIndex(i).isSelected()) {
                    // Column 0 always shows the indented element name, never the renderer output,
                    // so the data loop starts at column 1.
                    String bomitemName = getTreeCellString(table, i);
                    sheet.addCell(new Label(0, startRowNumber, bomitemName, font8));

                    int colCount = table.getColumnCount();
                    for (int j = 1; j < colCount; j++) {
                        Object obj = table.getValueAt(i, j);
                        TableCellRenderer cellRenderer = table.getCellRenderer(i, j);
                        if (cellRenderer instanceof PrintInfoRenderer) {
                            try {
                                Object value = null;
                                if (table instanceof TTreeTable) {
                                    value = table.getElementByRowIndex(i).getUserObject();
                                }
                                ((PrintInfoRenderer) cellRenderer).addPrintExcelCell(j, startRowNumber, null, obj, font8,
                                        sheet);
                            } catch (Exception e) {
                                ClientUtil.showException(e);
                            }
                        } else {
                            WritableCell cell = null;
                            if (obj == null) {
                                cell = new Label(j, startRowNumber, "");
                            } else if (obj instanceof PartPK) {
                                // Part keys and parts print as part number and part type joined by
                                // a dot. Work order item keys print as order number and item
                                // number joined by a comma.
                                cell = new Label(j, startRowNumber, ((PartPK) obj).getPartNumber() + "."
                                        + ((PartPK) obj).getPartType(), font8);
                            } else if (obj instanceof BB2Part) {
                                cell = new Label(j, startRowNumber, ((BB2Part) obj).getPartNumber() + "."
                                        + ((BB2Part) obj).getPartType(), font8);
                            } else if (obj instanceof WorkOrderItemPK) {
                                cell = new Label(j, startRowNumber,
                                        ((WorkOrderItemPK) obj).getWorkOrderNumber() + ","
                                                + ((WorkOrderItemPK) obj).getWorkOrderItemNumber(), font8);
                            } else if (obj instanceof Boolean) {
                                boolean value = (Boolean) obj;
                                String str = value ? "Y" : " ";
                                cell = new Label(j, startRowNumber, str, font8);
                            } else if (obj instanceof Date) {
                                Date value = (Date) obj;
                                cell = new DateTime(j, startRowNumber, value, dateCellFormat);
                            } else if (obj instanceof BigDecimal || (obj instanceof Double) || (obj instanceof Float)) {
                                // Decimal types use the currency format only when isCurrency is
                                // set; otherwise they use "#,##0.0000".
                                if(isCurrency){
                                    cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), currencyCellFormat);
                                }else {
                                    cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), numberCellFormat);
                                }
                            } else if (obj instanceof Number) {
                                cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), intCellFormat);
                            } else if (obj instanceof ImageIcon) {
                                ImageIcon image = (ImageIcon) obj;
                                WritableImage wi = new WritableImage(j, startRowNumber, 1, 1,
                                        TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
                                // The row height is icon pixels times 15 twentieths of a point.
                                // The continue skips addCell because the image was added directly
                                // to the sheet.
                                sheet.setRowView(startRowNumber, image.getIconHeight() * 15);
                                sheet.addImage(wi);
                                continue;
                            } else {
                                // Collections, and text whose first newline comes after index 0,
                                // use the wrapping format. "a\nb" (newline at 1) wraps, while
                                // "\nb" (newline at 0) keeps the plain font.
                                WritableCellFormat tmpFormat = (obj instanceof Collection) ? textCellFormat : font8;
                                if (obj.toString().indexOf("\n") > 0) {
                                    tmpFormat = textCellFormat;
                                }
                                cell = new Label(j, startRowNumber, ClientUtil.getStringWithoutNull(obj.toString()), tmpFormat);
                            }
                            sheet.addCell(cell);
                        }
                    }
                    startRowNumber++;
                }
            }
        } else {
            // Without the selection filter every visible row is written, using the same value
            // handling as the selected branch.
            for (int i = 0; i < rowCount; i++) {
                // Column 0 holds the element name indented by tree depth, or the data box name
                // when the row has no element.
                String treeCellStr = getTreeCellString(table, i);
                sheet.addCell(new Label(0, startRowNumber, treeCellStr, font8));

                int colCount = table.getColumnCount();
                for (int j = 1; j < colCount; j++) {
                    Object obj = table.getValueAt(i, j);
                    TableCellRenderer cellRenderer = table.getCellRenderer(i, j);
                    if (cellRenderer instanceof PrintInfoRenderer) {
                        try {
                            Object value = null;
                            if (table instanceof TTreeTable) {
                                value = table.getElementByRowIndex(i).getUserObject();
                            }
                            ((PrintInfoRenderer) cellRenderer).addPrintExcelCell(j, startRowNumber, null, obj, font8, sheet);
                        } catch (Exception e) {
                            ClientUtil.showException(e);
                        }
                    } else {
                        WritableCell cell = null;
                        if (obj == null) {
                            cell = new Label(j, startRowNumber, "");
                        } else if (obj instanceof PartPK) {
                            cell = new Label(j, startRowNumber, ((PartPK) obj).getPartNumber() + "."
                                    + ((PartPK) obj).getPartType(), font8);
                        } else if (obj instanceof BB2Part) {
                            cell = new Label(j, startRowNumber, ((BB2Part) obj).getPartNumber() + "."
                                    + ((BB2Part) obj).getPartType(), font8);
                        } else if (obj instanceof WorkOrderItemPK) {
                            cell = new Label(j, startRowNumber,
                                    ((WorkOrderItemPK) obj).getWorkOrderNumber() + ","
                                            + ((WorkOrderItemPK) obj).getWorkOrderItemNumber(), font8);
                        } else if (obj instanceof Boolean) {
                            boolean value = (Boolean) obj;
                            String str = value ? "Y" : " ";
                            cell = new Label(j, startRowNumber, str, font8);
                        } else if (obj instanceof Date) {
                            Date value = (Date) obj;
                            cell = new DateTime(j, startRowNumber, value, dateCellFormat);
                        } else if (obj instanceof BigDecimal || (obj instanceof Double) || (obj instanceof Float)) {
                            if(isCurrency){
                                cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), currencyCellFormat);
                            }else {
                                cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), numberCellFormat);
                            }
                        } else if (obj instanceof Number) {
                            cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), intCellFormat);
                        } else if (obj instanceof ImageIcon) {
                            ImageIcon image = (ImageIcon) obj;
                            WritableImage wi = new WritableImage(j, startRowNumber, 1, 1,
                                    TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
                            sheet.setRowView(startRowNumber, image.getIconHeight() * 15);
                            sheet.addImage(wi);
                            continue;
                        } else {
                            // The same wrap rule as above applies: a collection, or a newline
                            // after the first character, selects the wrapping format.
                            WritableCellFormat tmpFormat = (obj instanceof Collection) ? textCellFormat : font8;
                            if (obj.toString().indexOf("\n") > 0) {
                                tmpFormat = textCellFormat;
                            }
                            cell = new Label(j, startRowNumber, ClientUtil.getStringWithoutNull(obj.toString()), tmpFormat);
                        }
                        sheet.addCell(cell);
                    }
                }
                startRowNumber++;
            }
        }
        return startRowNumber;
    }

    /**
     * Add TreeTable, taking the text of non-numeric cells from their renderers
     *
     * @return the next free row
     * @throws Exception
     */
    public static int addTreeTableToSheetWithRender(WritableSheet sheet, int startRowNumber, TTreeTable table)
            throws Exception {
        // Default font
        WritableCellFormat font8 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));

        // Default format for table title
        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
        // Default alignment is top
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        // Default is centre
        titleFormat.setAlignment(Alignment.CENTRE);
        // Border Line
        titleFormat.setBorder(Border.ALL,
                BorderLineStyle.THIN);

        // The tree is not expanded here, so only rows visible at call time are exported, and no
        // group header row is written.
        WritableCellFormat txtCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        txtCellFormat.setWrap(true);

        // Title cells use the model's published column count; data rows use the table's column
        // count.
        int currentColumn = table.getTableModel().getPublishedColumn().size();
        for (int i = 0; i < currentColumn; i++) {
            String tempStr = table.getTableModel().getColumnName(i);
            tempStr = ClientUtil.getStringWithoutNull(tempStr);

            Label columnTitle = new Label(i, startRowNumber, tempStr, titleFormat);
            sheet.addCell(columnTitle);
        }
        startRowNumber++;

        // Default number format "#,##0.0000"
        WritableCellFormat numberCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(
                "#,##0.0000"));

        // Default number format "#,##0"
        WritableCellFormat intCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(
                "#,##0"));

        // Each row writes its indented tree label in column 0 and then the remaining columns from
        // column 1.
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            String treeCellStr = getTreeCellString(table, i);
            sheet.addCell(new Label(0, startRowNumber, treeCellStr, font8));

            int colCount = table.getColumnCount();
            for (int j = 1; j < colCount; j++) {
                WritableCell cell = null;
                Object obj = table.getValueAt(i, j);
                // Only BigDecimal, Double, Float and Integer become numeric cells. Long, Date,
                // null and every other value are taken from the rendered text.
                if (obj instanceof BigDecimal || (obj instanceof Double) || (obj instanceof Float)) {
                    cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), numberCellFormat);
                } else if (obj instanceof Integer) {
                    cell = new jxl.write.Number(j, startRowNumber, ((Number) obj).doubleValue(), intCellFormat);
                } else {
                    TableCellRenderer renderer = table.getCellRenderer(i, j);
                    // The rendered component is cast to JLabel, so every non-numeric column must
                    // use a JLabel-based renderer. Its text is what the user sees, minus HTML
                    // tags.
                    JLabel jLabel = (JLabel) table.prepareRenderer(renderer, i, j);
                    String rep = jLabel.getText();
                    rep = remoteHTML(rep);
                    cell = new Label(j, startRowNumber, rep, font8);
                }
                sheet.addCell(cell);
            }
            startRowNumber++;
        }
        return startRowNumber;
    }

    /**
     * Removes simple html tags from the text
     *
     * @return the text without tags, or an empty string for empty input
     */
    private static String remoteHTML(String htmlStr) {
        // Regular expression
        if (BB2Util.isNotEmptyString(htmlStr)) {
            // The pattern matches '<', then any run of word characters, quotes, spaces, dots,
            // colons, equals signs, slashes and underscores, then '>'. For example,
            // "<html><b>Qty</b></html>" becomes "Qty". A tag holding another character, such as
            // '#' or '-', does not match and stays in the text.
            String regex = "<[\\w\\'\\\"\\s\\.:=/_]*>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(htmlStr);
            return matcher.replaceAll("");
        }

        // Input rejected by BB2Util.isNotEmptyString yields an empty string, so the label never
        // gets a null.
        return "";
    }

    /**
     * Writes one column-0 label per visible tree row with no title row. Collapsed branches are not
     * included because the tree is not expanded here.
     */
    public static int addTreeToSheet(WritableSheet sheet, int startRowNumber, TTree tree) throws Exception {
        // Default font
        WritableCellFormat font8 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));

        int rowCount = tree.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            String treeCellStr = getTreeCellString(tree, i);
            sheet.addCell(new Label(0, startRowNumber, treeCellStr, font8));
            startRowNumber++;
        }
        return startRowNumber;
    }

    /**
     * Print Array Record
     *
     * @throws Exception
     */
    public static int addArrayToSheet(WritableSheet sheet, int startRowNumber, int startColNumber, Object[] arrays)
            throws Exception {
        return addArrayToSheet(sheet, startRowNumber, startColNumber, arrays, true, null);
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRowNumber, int startColNumber, Object[] arrays,
                                      boolean isVertical) throws Exception {
        return addArrayToSheet(sheet, startRowNumber, startColNumber, arrays, isVertical, null);
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRowNumber, int startColNumber, Object[] arrays,
                                      WritableCellFormat font) throws Exception {
        return addArrayToSheet(sheet, startRowNumber, startColNumber, arrays, true, font);
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRowNumber, int startColNumber, Object[] arrays,
                                      boolean isVertical, WritableCellFormat font) throws Exception {
        // One cell is written per array element, and a null element becomes an empty string.
        int rowCount = arrays.length;
        int currentRow = startRowNumber;
        int currentColumn = startColNumber;
        for (int i = 0; i < rowCount; i++) {
            Label tempLabel = null;
            String tempStr = arrays[i] == null ? "" : arrays[i].toString();
            if (font == null) {
                tempLabel = new Label(currentColumn, currentRow, tempStr);
            } else {
                tempLabel = new Label(currentColumn, currentRow, tempStr, font);
            }
            sheet.addCell(tempLabel);

            // Vertical mode moves down the rows in one column; horizontal mode moves across the
            // columns in one row.
            if (isVertical) {
                currentRow++;
            } else {
                currentColumn++;
            }
        }
        // The extra step leaves a blank row after a vertical list. Three items from row 5 fill
        // rows 5 to 7 and return 9. A horizontal list from row 5 returns 6.
        currentRow += 1;
        return currentRow;
    }

    /**
     * Print a label cell
     *
     * @throws Exception
     */
    public static int addCell(WritableSheet sheet, int startRowNumber, int startColNumber, String label,
                              WritableCellFormat cellFormat) throws Exception {
        // A null format lets the library apply its default cell format; the next row is returned.
        Label tempLabel = null;
        if (cellFormat == null) {
            tempLabel = new Label(startColNumber, startRowNumber, label);
        } else {
            tempLabel = new Label(startColNumber, startRowNumber, label, cellFormat);
        }
        sheet.addCell(tempLabel);
        startRowNumber++;
        return startRowNumber;
    }

    /**
     * Print a label cell
     *
     * @throws Exception
     */
    public static int addCell(WritableSheet sheet, int startRowNumber, int startColNumber, String label) throws Exception {
        return addCell(sheet, startRowNumber, startColNumber, label, null);
    }

    /**
     * Print a label cell in the first column
     *
     * @throws Exception
     */
    public static int addCell(WritableSheet sheet, int startRowNumber, String label) throws Exception {
        return addCell(sheet, startRowNumber, 0, label, null);
    }

    /**
     * Merge columns of each row in the range
     *
     * @throws Exception
     */
    public static void mergeColumns(WritableSheet sheet, int startRowNumber, int endRowNumber, int startColNumber,
                                    int endColNumber) throws Exception {
        // An inverted range is a no-op rather than an error.
        if ((startRowNumber > endRowNumber) || (startColNumber > endColNumber)) {
            return;
        }
        // Each row is merged on its own, not as one block. Rows 2 to 4 with columns 0 to 3 give
        // three separate one-row merges.
        for (int currentRowNumber = startRowNumber; currentRowNumber <= endRowNumber; currentRowNumber++) {
            sheet.mergeCells(startColNumber, currentRowNumber, endColNumber, currentRowNumber);
        }
    }

    /**
     * Set Column width by index
     *
     * @param sheet
     * @param startColNumber
     * @param columnViews
     */
    public static void setColumnView(WritableSheet sheet, int startColNumber, int[] columnViews) {
        // Widths are applied starting at startColNumber. A start of 2 with widths {10, 20} sets
        // column 2 to 10 and column 3 to 20.
        for (int i = startColNumber; i < columnViews.length + startColNumber; i++) {
            sheet.setColumnView(i, columnViews[i - startColNumber]);
        }
    }

    /**
     * Set Column width by index
     *
     * @param sheet
     * @param columnViews
     */
    public static void setColumnView(WritableSheet sheet, int[] columnViews) {
        setColumnView(sheet, 0, columnViews);
    }

    /**
     * Builds the text indent for a tree depth. Level 0 gives "". Level 1 gives four spaces and
     * "|---". Level 2 gives "    |    |---", with each further level adding another "|" and four
     * spaces.
     */
    private static String getPrefix(int level) {
        if (level == 0) {
            return "";
        }
        // white
        String white = "    ";
        String white2 = "    ";
        String space = "---";
        String prefix = white;
        for (int i = 0; i < level - 1; i++) {
            prefix += "|" + white2;
        }
        prefix += "|" + space;
        return prefix;
    }

    private static String getTreeCellString(TTree tree, int i) {
        Element element = null;
        // A row with no path, or whose last node is not an ElementNode, falls back to the data box
        // name.
        TreePath treePath = tree.getPathForRow(i);
        if (treePath != null) {
            Object obj = treePath.getLastPathComponent();
            if (obj instanceof ElementNode) {
                element = ((ElementNode) obj).getElement();
            }
        }
        if (element != null) {
            // The depth comes from ExpandTreeTableUtil.getLevel and picks the indent put before
            // the element name.
            String prefix = getPrefix(ExpandTreeTableUtil.getLevel(element));
            return prefix + element.getName();
        } else {
            return tree.getDataBox().getName();
        }
    }

    private static String getTreeCellString(TTreeTable table, int i) {
        // A row index with no element falls back to the data box name.
        Element element = table.getElementByRowIndex(i);
        if (element != null) {
            String prefix = getPrefix(ExpandTreeTableUtil.getLevel(element));
            return prefix + element.getName();
        } else {
            return table.getDataBox().getName();
        }
    }

    private static int doPrintTTreeTableHeader(WritableSheet sheet, TTreeTable table, int startRowNumber,
                                               CellFormat cellFormat) throws Exception {
        // Only a GroupableTableColumnModel writes header cells; any other model leaves the row
        // empty.
        if (table.getColumnModel() instanceof GroupableTableColumnModel) {
            GroupableTableColumnModel groupModel = (GroupableTableColumnModel) table.getColumnModel();
            int count = groupModel.getColumnCount();
            for (int i = 0; i < count; i++) {
                ColumnGroup group = groupModel.getColumnGroup(groupModel.getColumn(i));
                int size = 0;
                if (group == null) {
                    // A column outside any group gets an empty bordered cell, so the border line
                    // stays unbroken.
                    WritableCell cell = new Label(i, startRowNumber, "", cellFormat);
                    sheet.addCell(cell);
                } else {
                    // A group with n visible columns is merged from column i across n cells, on
                    // the assumption that those columns are next to each other from i. With column
                    // 0 ungrouped and a 3-column group next, cell 0 is blank, columns 1 to 3 are
                    // merged and the loop resumes at 4. A group with no visible columns writes
                    // nothing for that column.
                    size = group.getVisibleColumns().size();
                    if (size != 0) {
                        String value = (String) group.getHeaderValue();
                        sheet.mergeCells(i, startRowNumber, i + size - 1, startRowNumber);
                        WritableCell cell = new Label(i, startRowNumber, value, cellFormat);
                        sheet.addCell(cell);
                        i = i + size - 1;
                    }
                }
            }
        }
        // Always returns the next row, even when no header was written, which leaves a blank row
        // in that case.
        return startRowNumber + 1;
    }
}
