/*
 * Defines an equipment search form with thirteen criteria and builds the list view that runs the
 * search. The list view reads each criterion back by its position in the form and sends the same
 * criteria to the server for a page of results, for the total count and for per-currency cost
 * totals. The totals appear in three places: a table drawn at each PDF page end, extra rows in an
 * XLS export, and an info pane shown south of the list. The nested info pane rebuilds its contents
 * on each setData call.
 */
package bb.gui.man.equipment;

import bb.common.Constant;
import bb.common.EquipmentListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EquipmentStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.WorkCenterPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class EquipmentHomePageByIDSearchPane extends HomePageMultiRowSearchPane {

    public EquipmentHomePageByIDSearchPane() {
        // The label and component arrays are parallel, with thirteen entries each, and their order
        // fixes the indices the list view reads with getValue. Index 0 is the date type (scrap or
        // installed date), 1 and 2 are the from and to dates (the from date starts at the first
        // day of the month), 7 is the status limited to four equipment states, and 12 is the notes
        // field.
        super(new String[]{ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"),
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentID"), ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Type"),
                ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter"), ManufacturingUtil.getString("EquipmentUIGeneralPane.Employee"),
                ManufacturingUtil.getString("EquipmentUIGeneralPane.Status"), ManufacturingUtil.getString("EquipmentUIGeneralPane.Department"),
                ManufacturingUtil.getString("EquipmentUIGeneralPane.UsePlaces"), ManufacturingUtil.getString("EquipmentUIGeneralPane.SerialNumber"),
                ManufacturingUtil.getString("EquipmentUIGeneralPane.Manufacturer"), ManufacturingUtil.getString("EquipmentUIGeneralPane.EquiupmentNotes")}, new JComponent[]{
                        new DateTypeComboBox(new String[]{"SCRAP DATE", "INSTALLED DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                        new JTextField(), new JTextField(), new WorkCenterPickPane(), new EmployeePickerPane(),
                        new EquipmentStatusComboBox(
                                new String[]{Constant.EquipmentStatus.OK, Constant.EquipmentStatus.IDLE, Constant.EquipmentStatus.MAINTENANCE, Constant.EquipmentStatus.SCRAPPED}),
                        new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT), new JTextField(), new JTextField(),
                        new AddressBrowserPickPane(true, true, Constant.CVAddressType.MANUFACTURE), new JTextField()
                ,}, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.2SearchEquipment"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        EquipmentListUI ui = new EquipmentListUI() {
            public PrintPageEvents getPageEvent() throws Exception {
                // The page event takes the list header title and then adds a totals table on top
                // of the inherited page-end drawing.
                return new PrintPageEvents(getHeaderTitle(), true) {
                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        // Without total data there is no table, and only the inherited page-end
                        // output is drawn.
                        List<EquipmentListResult> list = (List) getPrintTotalData();
                        if (list == null || list.size() < 1)
                            return;
                        PdfPTable table = new PdfPTable(2);
                        table.setTotalWidth(document.right() - document.left());
                        table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.Currency")),
                                PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.OriginalCost")),
                                PrintConstant.TITLE_FONT_8));
                        // Null entries are skipped; each remaining result adds one currency cell
                        // and one cell with the cost at two decimals, giving one table row per
                        // currency. Because this runs at every page end, the totals table repeats
                        // on each page.
                        for (EquipmentListResult result : list) {
                            if (result == null)
                                continue;
                            table.addCell(TemplateGenerator.getPhraseFromText(result.getCostCurrency(), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getOriginalCost()), PrintConstant.TITLE_FONT_8));
                        }
                        // writeSelectedRows places the table's top edge at the given y, so the
                        // table ends 4 points above the page's top margin line. For example, with
                        // the margin top at 800 and a table 30 high, the table spans from 834 down
                        // to 804.
                        table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
                    }
                };
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object infoDate, PrintJobSwingWorker worker) throws Exception {
                if (infoDate == null)
                    return currentRow;
                if (infoDate instanceof Collection == false)
                    return currentRow;
                Collection collection = (Collection) infoDate;
                if (collection == null || collection.size() <= 0)
                    return currentRow;
                Iterator iter = collection.iterator();
                while (iter.hasNext()) {
                    Object obj = iter.next();
                    if (obj instanceof EquipmentListResult) {
                        EquipmentListResult result = (EquipmentListResult) obj;
                        worker.addXLSCell(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.OriginalCost"), currentRow, 3, sheet);
                        worker.addXLSCell(result.getCostCurrency(), currentRow, 9, sheet);
                        worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getOriginalCost()), currentRow, 12, sheet);
                        currentRow++;
                    }
                }
                return currentRow;
            }

            // Each of these getters casts the form value at the index matching its position in the
            // constructor's arrays.
            private String getDateType() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            public String getEquipmentID() {
                return (String) getValue(3);
            }

            public String getType() {
                return (String) getValue(4);
            }

            public String getWCID() {
                return (String) getValue(5);
            }

            public String getEmployeeID() {
                return (String) getValue(6);
            }

            public String getStatus() {
                return (String) getValue(7);
            }

            public String getDepartment() {
                return (String) getValue(8);
            }

            public String getUseplaces() {
                return (String) getValue(9);
            }

            public String getSerial() {
                return (String) getValue(10);
            }

            public String getManuFacturer() {
                return (String) getValue(11);
            }

            public String equipmentNotes() {
                return (String) getValue(12);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Fetches one page of results, starting at firstIndex and at most maxLength long.
                // The argument order differs from the form order: the date type and dates follow
                // the serial number, and the manufacturer and notes come just before the paging
                // values.
                return ManServerActionManager.getInstance().findEquipmentsByEquipmentId(getEquipmentID(), getType(), getWCID(), getEmployeeID(), getStatus(), getDepartment(),
                        getUseplaces(), getSerial(), this.getDateType(), this.getFromDate(), this.getToDate(), getManuFacturer(), equipmentNotes(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Passes the same criteria as queryFromServer, minus paging, so the count covers
                // exactly the rows that paging walks through.
                return ManServerActionManager.getInstance().getEquipmentByEquipmentIdCount(getEquipmentID(), getType(), getWCID(), getEmployeeID(), getStatus(), getDepartment(),
                        getUseplaces(), getSerial(), this.getDateType(), this.getFromDate(), this.getToDate(), getManuFacturer(), equipmentNotes());
            }

            public String getHeaderTitle() {
                return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SearchEquipment");
            }

            @Override
            public ListUIInfoPane getInfoPane() {
                return new SearchEquipmentInfoPane();
            }

            @Override
            public int getTopMargin() {
                // Adds 35 to the inherited top margin; for example, an inherited 36 becomes 71.
                return super.getTopMargin() + 35;
            }

            @Override
            public Object getInfoPaneData() throws ServerActionException {
                // Per-currency totals are fetched with the same thirteen criteria as the list, so
                // the totals describe the same result set.
                return ManServerActionManager.getInstance().getEquipmentByRefdocTotal(getEquipmentID(), getType(), getWCID(), getEmployeeID(), getStatus(), getDepartment(),
                        getUseplaces(), getSerial(), this.getDateType(), this.getFromDate(), this.getToDate(), getManuFacturer(), equipmentNotes());
            }

            @Override
            protected boolean hasInfoPane() {
                return true;
            }
        };
        return ui;
    }

    public static class SearchEquipmentInfoPane extends JPanel implements ListUIInfoPane {
        public String getLayoutLocation() {
            return BorderLayout.SOUTH;
        }

        public void setData(Object data) throws Exception {
            // Clearing first means each call replaces the previous rows instead of appending to
            // them; data that is not a List, or is empty, leaves the pane blank.
            removeAll();
            if (data instanceof List == false)
                return;
            List list = (List) data;
            if (list == null || list.size() < 1)
                return;
            Iterator iter = list.iterator();
            if (list.size() >= 1) {
                // One extra row holds the header labels; for example, three currency results give
                // four rows, each at its preferred height, in two columns with 5-pixel gaps.
                int rowCounts = list.size() + 1;
                double[] rows = new double[rowCounts];
                // -2.0 is the preferred-size marker of the table layout
                for (int i = 0; i < rowCounts; i++) {
                    rows[i] = -2.0;
                }
                TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0, -2.0}, rows, 5, 5);
                JPanel mainPane = new JPanel();
                mainPane.setLayout(layout);
                setLayout(new BorderLayout());
                // Placing the grid on the east side pushes the totals against the right edge of
                // the pane.
                add(mainPane, BorderLayout.EAST);
                int row = 0;
                mainPane.add(new JLabel(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.Currency")), "0,0");
                mainPane.add(new JLabel(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.OriginalCost")), "1,0");
                row++;
                while (iter.hasNext()) {
                    Object obj = iter.next();
                    if (obj instanceof EquipmentListResult) {
                        EquipmentListResult result = (EquipmentListResult) obj;
                        // Each call fills the given row and returns the next one, so results stack
                        // below the header in list order.
                        row = getTotelPane(mainPane, row, result);
                    }
                }
            } else {
                this.setLayout(new BorderLayout());
                EquipmentListResult result = null;
                while (iter.hasNext()) {
                    Object obj = iter.next();
                    if (obj instanceof EquipmentListResult) {
                        result = (EquipmentListResult) obj;
                    }
                }
                JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                JTextField txtTotalQtyToWO = new DisplayTextField();
                totalPane.add(new JLabel(PurchasingUtil.getString("EquipmentHomePageByIDSearchPane.OriginalCost")));
                totalPane.add(txtTotalQtyToWO);
                add(totalPane);
                if (result != null) {
                    txtTotalQtyToWO.setText(ClientUtil.getNumberStringWithTwoDigits(result.getOriginalCost()));
                }
            }
        }

        /**
         * Adds a currency field at column 0 and a cost field at column 1 of the given row, using
         * "column,row" constraint strings; for row 1 these are "0,1" and "1,1", and the method
         * returns 2. A null result adds nothing and returns -1.
         */
        private int getTotelPane(JPanel mainPane, int row, EquipmentListResult result) {
            if (result == null)
                return -1;
            JTextField txtCurrency = new DisplayTextField();
            JTextField txtTotalQtyToWO = new DisplayTextField();
            mainPane.add(txtCurrency, "0," + row);
            mainPane.add(txtTotalQtyToWO, "1," + row);
            txtCurrency.setText(result.getCostCurrency());
            txtTotalQtyToWO.setText(ClientUtil.getNumberStringWithTwoDigits(result.getOriginalCost()));
            row++;
            return row;
        }
    }

}
