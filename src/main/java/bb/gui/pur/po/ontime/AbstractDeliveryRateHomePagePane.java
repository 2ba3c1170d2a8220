/*
 * Provides an abstract home-page search pane that reports on-time delivery rates for vendors or
 * for customers. The static helpers build two matching arrays, one of labels and one of input
 * components, and their order depends on whether date types, the insit checkbox and the
 * sales-order filters are present. getSearchResultUI reads the inputs back by position in that
 * layout, checks the day counts, stores the values in the shared OnTimeRateUIData and attaches a
 * chart button that calls the subclass's last12MonthsChartAction. getPageEvent and printTotalXLS
 * draw the same summary of address, item counts and rate, one into PDF page headers and the other
 * into spreadsheet rows.
 */
package bb.gui.pur.po.ontime;

import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingConst;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Subclasses supply the concrete list UI and the chart behaviour; this class owns the search form
 * layout and the printed summary.
 */
public abstract class AbstractDeliveryRateHomePagePane extends HomePageMultiRowSearchPane {
    
    private boolean isVendor = false;
    private boolean containDepartment = false;
    
    /**
     * When this is null there is no date type combo box, so every later input sits one position
     * lower.
     */
    private String[] dateTypes = null;
    /**
     * getSearchResultUI fills this object, and the chart button's listener reads it when the
     * button is clicked, not when the listener is added.
     */
    protected OnTimeRateUIData data = new OnTimeRateUIData();
    protected BB2UIButton btnLast12MonthsChart = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.Chart"));
    
    public AbstractDeliveryRateHomePagePane(boolean isVendor, String buttonText, String[] dateTypes) {
        // Convenience form with no department address type, no insit checkbox and no sales-order
        // filters.
        this(isVendor, false, buttonText, dateTypes, false, false);
    }
    
    public AbstractDeliveryRateHomePagePane(boolean isVendor, boolean containDepartment, String buttonText, String[] dateTypes, boolean insit, boolean salesOrder) {
        // Labels and components must line up one to one, so both helpers test the same flags in
        // the same order; only the component helper needs containDepartment, because it affects
        // just the address picker's types.
        super(getSearchLabels(isVendor, dateTypes, insit, salesOrder), getSearchComponent(isVendor, containDepartment, dateTypes, insit, salesOrder), buttonText);
        this.isVendor = isVendor;
        this.dateTypes = dateTypes;
        this.containDepartment = containDepartment;
    }

    public static JComponent[] getSearchComponent(boolean isVendor, boolean containDepartment, String[] dateTypes, boolean insit, boolean salesOrder) {
        List<JComponent> list = new ArrayList<JComponent>();
        if (dateTypes != null) {
            // When present this combo box is at position 0, and getSearchResultUI casts it by that
            // position.
            list.add(new DateTypeComboBox(dateTypes));
        }
        list.add(new AddressBrowserPickPane(
            getAddressTypes(isVendor, containDepartment)));
        // The From date is the first day of the previous month: run in mid-March, it becomes 1
        // February, and the To date below becomes the last day of February at its latest time.
        list.add(new JDatePicker(
            BB2Util.getMonthFirstDate(
                BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),
                    -1, Calendar.MONTH))));
        list.add(new JDatePicker(
            BB2Util.getMonthLastDateMaxTime(
                BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),
                    -1, Calendar.MONTH))));
        // The days-delayed default comes from the company setting read as a byte and widened to
        // int, or 5 when no company settings are loaded.
        list.add(new JTextField(
            ""+(CompanySettingConst.getCompanySettings() == null ? 5 : (int)CompanySettingConst.getCompanySettings().getDaysOverdue()
                    .byteValue())));
        // Days advanced starts at zero.
        list.add(new JTextField("0"));
        // The optional checkbox follows the day fields, so it does not move the indexes that
        // getSearchResultUI reads.
        if (insit) {
            list.add(new JCheckBox());
        }
        if (salesOrder) {
            list.add(new SalesmanPickerPane());
            list.add(new PartNumberBrowsePane());
            list.add(new PartTypeWithAllComboBox());
            list.add(new IncotermComboBox());
        }
        // Copies the list into an array in the same order the label helper uses.
        JComponent[] components = new JComponent[list.size()];
        for (int i = 0; i < list.size(); i++) {
            components[i] = list.get(i);
        }
        return components;
    }

    public static String[] getSearchLabels(boolean isVendor, String[] dateTypes, boolean insit, boolean salesOrder) {
        List<String> list = new ArrayList<String>();
        if (dateTypes != null) {
            list.add(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"));
        }
        list.add(ClientUtil.getAddressDescriptionID(true, isVendor));
        list.add(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.From"));
        list.add(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.To"));
        list.add(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysDelayed"));
        list.add(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysAdvanced"));
        if (insit) {
            list.add(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.IncludeInSit"));
        }
        if (salesOrder) {
            list.add(SalesUtil.getString("RmaUIGeneralPane.Salesman"));
            list.add(SalesUtil.getString("SalesOrderHomePageReportPane.Part"));
            list.add(SalesUtil.getString("RmaHomePageByDateSearchPane.PartType"));
            list.add(SalesUtil.getString("QuoteUIGeneralPane.Incoterm"));
        }
        String[] labels = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels[i] = list.get(i);
        }
        return labels;
    }

    /**
     * A vendor pane may also pick departments when containDepartment is set; a customer pane
     * offers only customer addresses.
     */
    public static String[] getAddressTypes(boolean isVendor, boolean containDepartment) {
        if (isVendor) {
            if (containDepartment) {
                return new String[] {
                    Constant.CVAddressType.VENDOR,
                    Constant.CVAddressType.DEPARTMENT };
            }
            return new String[] {
                Constant.CVAddressType.VENDOR };
        } else {
            return new String[] {
                Constant.CVAddressType.CUSTOMER };
        }
    }

    @Override
    public ClientUI getSearchResultUI()
            throws ServerActionException {
        // Without date types the positions are address 0, From 1, To 2, delayed 3 and advanced 4;
        // with date types each moves up by one. From and To are not read here.
        AddressBrowserPickPane txtAddressID = (AddressBrowserPickPane)getInputComponent((dateTypes == null ? 0 : 1));
        JTextField txtDaysDelayed = (JTextField)getInputComponent((dateTypes == null ? 3 : 4));
        JTextField txtDaysAdvanced = (JTextField)getInputComponent((dateTypes == null ? 4 : 5));
        // When either day field is not an integer, no result UI is produced and null is returned.
        if (!checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced)) {
            return null;
        }
        data.setAddressID(txtAddressID.getText());
        if (dateTypes != null) {
            // The chosen date type is stored as the selected item's string form.
            data.setDateType(((DateTypeComboBox)getInputComponent(0)).getSelectedItem()
                    .toString());
        }
        // checkData has already confirmed both fields are integers, so these conversions run on
        // checked text.
        final int overDueDays = Integer.valueOf(ClientUtil.getStringNumber(txtDaysDelayed.getText()));
        final int advanceDays = Integer.valueOf(ClientUtil.getStringNumber(txtDaysAdvanced.getText()));
        data.setOverDueDays(overDueDays);
        data.setAdvanceDays(advanceDays);
        // The list UI is obtained after data holds the address, date type and day counts.
        final AbstractListUI ui = getListUI();
        btnLast12MonthsChart.setIcon(IconStore.CHART_ICON);
        btnLast12MonthsChart.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                // Salesman, part number, part type and incoterm are passed as data holds them;
                // this method sets only the address, date type and day counts.
                last12MonthsChartAction(ui, data.getAddressID(), data.getDateType(),
                    data.getOverDueDays(), data.getAdvanceDays(), data.getSalesman(),
                    data.getPartNumber(), data.getPartType(), data.getIncoterm());
            }
        });
        ui.getOperationPane().addRelationButton(btnLast12MonthsChart);
        return ui;
    }
    
    /**
     * Returns the list screen that shows the search result and hosts the chart button.
     */
    protected abstract AbstractListUI getListUI();

    /**
     * Checks days delayed first, then days advanced, and stops at the first failure; the address
     * picker is not checked here.
     */
    public boolean checkData(AddressBrowserPickPane txtAddressID, JTextField txtDaysDelayed,
            JTextField txtDaysAdvanced) {

        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysDelayed"),
            txtDaysDelayed, this)) {
            return false;
        }

        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysAdvanced"),
            txtDaysAdvanced, this)) {
            return false;
        }
        return true;
    }
    
    /**
     * Implemented by subclasses to show a chart of the last twelve months for the given filters,
     * with c as the list UI.
     */
    protected abstract void last12MonthsChartAction(Component c, String addressID, String dateType, int overDueDays,
            int advanceDays, String salesman, String partNumber, String partType, String incoterm);
    
    /**
     * Inside the page event, data means this method's parameter, which hides the field of the same
     * name.
     */
    public PrintPageEvents getPageEvent(String title, Object data) throws Exception {
        return new PrintPageEvents(title, true) {
            @Override
            public void onEndPage(PdfWriter writer, Document document) {
                super.onEndPage(writer, document);
                // Other kinds of data still get the base page-end output but no summary table.
                if (!(data instanceof OnTimeRateUIData)) {
                    return;
                }
                OnTimeRateUIData result = (OnTimeRateUIData)data;
                // The table has six columns. Row one is the address label, the id, the name label
                // and the name spanning three columns, which makes six. Row two holds three label
                // and value pairs.
                PdfPTable table = new PdfPTable(6);
                table.setTotalWidth(document.right() - document.left());
                table.addCell(TemplateGenerator.getPhraseFromText(
                    ClientUtil.getAddressDescriptionID(false, isVendor), PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(result.getVo().getAddressInfo().getId() ,
                    PrintConstant.VALUE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(isVendor ?
                    PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName"): PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName"),
                    PrintConstant.TITLE_FONT_8));
                PdfPCell cellName = new PdfPCell(TemplateGenerator.getPhraseFromText(result.getVo().getAddressInfo().getName(),
                    PrintConstant.VALUE_FONT_8));
                cellName.setColspan(3);
                table.addCell(cellName);
                
                table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount"),
                    PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getTotalItemCount(), 0),
                    PrintConstant.VALUE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount"),
                    PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getOnTimeDelivedItemCount(), 0),
                    PrintConstant.VALUE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate"),
                    PrintConstant.TITLE_FONT_8));
                // The rate is printed with two decimals and a percent sign.
                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getOnTimeDeliveryRate(), 2) + "%",
                    PrintConstant.VALUE_FONT_8));
                
                // Rows 0 to -1 selects every row. The y value is the table's top edge, so the
                // table's bottom sits 10 points above the document's top margin, inside the header
                // area.
                table.writeSelectedRows(0, -1, document.left(), (document.top()
                        + table.getTotalHeight() + 10), writer.getDirectContent());
            }
        };
    }

    /**
     * Writes two summary rows and returns the next free row, which is currentRow plus 2. When data
     * is not OnTimeRateUIData nothing is written and currentRow is returned unchanged.
     */
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
            PrintJobSwingWorker worker) throws Exception {
        if (data instanceof OnTimeRateUIData) {
            OnTimeRateUIData result = (OnTimeRateUIData)data;
            // Uses column positions 0, 2, 3 and 5 on the first row and 0, 2, 3, 5, 7 and 8 on the
            // second, following the PDF table's label and value order.
            worker.addXLSCell(ClientUtil.getAddressDescriptionID(false, isVendor), currentRow, 0, sheet);
            worker.addXLSCell(result.getVo().getAddressInfo().getId(), currentRow, 2, sheet);
            worker.addXLSCell(isVendor ?
                    PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName"):
                        PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName"), currentRow, 3, sheet);
            worker.addXLSCell(result.getVo().getAddressInfo().getName(), currentRow, 5, sheet);
            currentRow++;
            worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount"), currentRow, 0, sheet);
            worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getTotalItemCount(), 0), currentRow, 2, sheet);
            worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount"), currentRow, 3, sheet);
            worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getOnTimeDelivedItemCount(), 0), currentRow, 5, sheet);
            worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate"), currentRow, 7, sheet);
            worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getOnTimeDeliveryRate(), 2) + "%", currentRow, 8, sheet);
            currentRow++;
        }
        return currentRow;
    }
}
