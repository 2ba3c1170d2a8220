/*
 * Builds the printed PDF and the spreadsheet form of an on-loan shipper from the value object held
 * by its print setting pane. The constructor keeps the pane and casts its data to OnloanShipperVO.
 * The overridden hooks then supply the header fields, the address block, the incoterm block, the
 * description and the item table to TemplateGenerator, while addXLSData writes the same content
 * into a worksheet. createTable defines the item columns that both the PDF and the spreadsheet
 * paths use, and the page-event and barcode hooks reuse the head title and the shipper number.
 */
package bb.gui.ware.shipping;

import bb.common.OnloanShipperVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ControlledDecimalPriceAndTotal;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ColorfulRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class OnloanShipperPrintGenerator extends TemplateGenerator {

    /**
     * Set once in the constructor; every data hook reads the shipper from here, so the generator
     * always prints the state captured at construction time.
     */
    private OnloanShipperVO vo = null;
    private OnloanShipperPrintSettingPane settingPane = null;


    protected OnloanShipperPrintGenerator(OnloanShipperPrintSettingPane ui) {
        settingPane = ui;
        // The cast throws ClassCastException if the pane holds data of any other type, so this
        // generator only fits a pane built around an OnloanShipperVO.
        vo = (OnloanShipperVO) ui.getData();
    }

    /**
     * use the template-printing. add the client's print items and the constant items.
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        // A null or empty item list adds nothing to the document, so a shipper without items
        // prints no item table at all, not even an empty one.
        if (vo.getOnloanShipperItems() != null && vo.getOnloanShipperItems().size() > 0) {
            // The column layout must be registered before the data is installed, so that each item
            // node is rendered through the attributes from createTable.
            HyperElementTable table = createTable();
            table.installTableData(vo.getOnloanShipperItems());
            ItextTableBuilder builder = new ItextTableBuilder(document, table);
            /******************* PrintOption ************************************/
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<>();
            // All three options (part description, item comments and item private notes) take
            // their on/off value from the print-comments setting, and each pairs that value with a
            // translated label and a property key.
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), BB2Translator.getString("PartDescription"), "bb2.description"));
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.shipperItemComments"));
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.shipperItemPrivateNotes"));

            /******************* PrintOption ************************************/
            builder.setPrintOption(option);
            // The option set is handed to the builder before the iText table is taken from it.
            PdfPTable itemsTable = builder.getItextTable();

            // Adds 10 points of vertical space between the content above and the item table.
            itemsTable.setSpacingBefore(10);
            document.add(itemsTable);
        }
    }

    @Override
    protected boolean shouldRotate() {
        // The same flag is also passed into PrintPageEvents by getPageEvent.
        return true;
    }

    @Override
    protected boolean isPrintCO() {
        return true;
    }

    @Override
    protected String getHeadTableTitle() {
        // Joins the labels and values with fixed spacing, e.g. shipper "LS100" gives: Shipper
        // label, two spaces, LS100, three spaces, CO label, two spaces, then the formatted change
        // order.
        return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper") + "  " + vo.getLnShipperNumber() + "   " + WareHouseUtil.getString("ShipperUIGeneralPane.CO") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
    }

    /**
     * the heard table's data.
     */
    @Override
    protected ArrayList<String> getHeardTableData() {
        // Entries alternate label and value; eight real pairs plus one empty pair at the end give
        // 18 strings.
        ArrayList<String> result = new ArrayList<>();
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
        result.add(ClientUtil.getTimeLocalString(vo.getShippedDate()));
        // The Lender label is paired with the salesman field of the shipper.
        result.add(WareHouseUtil.getString("ShipperUIPane.Lender")); // lender
        result.add(vo.getSalesman());
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID"));
        result.add(vo.getCustomerId());
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.OnLoan"));
        result.add(vo.getLoanNumber());
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Terms")); // terms
        result.add(vo.getTerms());
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
        result.add(vo.getShippedBy());
        result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.TrackingNumber"));
        result.add(vo.getTracking());
        result.add("");
        result.add("");
        return result;
    }

    /**
     * the address table's data.
     */
    @Override
    protected ArrayList<Object> getAddressTableData() {
        // Order is bill-to label, bill-to id, ship-to label, ship-to id, then the two address-info
        // objects; the element type is Object so these objects can sit next to the strings.
        ArrayList<Object> result = new ArrayList<>();

        result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO")); // titleTO
        result.add(vo.getBillToId());
        result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));  // titleShip
        result.add(vo.getShipToId());
        result.add(vo.getBillToAddressInfo());
        result.add(vo.getShipToAddressInfo());
        return result;
    }

    @Override
    protected ArrayList<String> getIncotermInfo() {
        // Four label/value pairs in the order incoterm, place/port, ship via, carrier.
        ArrayList<String> list = new ArrayList<>();
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
        list.add(vo.getShipVia());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    @Override
    protected void addDescription(Document document) throws Exception {
        // Comments and private notes are passed together with their setting flags; the
        // acknowledgment and certificate flags come only from the pane.
        addDescription(document, settingPane.txtPrintComments.getValue(), vo.getShipperComments(), settingPane.txtPrintPrivateNotes.getValue(), vo.getShipperPrivateNotes(), settingPane.txtAcknowledgmentRequired.getValue(), settingPane.txtCertificateRequired.getValue());
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {

        // The sheet is named after the shipper number and inserted as the first sheet.
        WritableSheet sheet = workbook.createSheet(vo.getLnShipperNumber(), 0);
        HyperElementTable table = createTable();
        // Unlike the PDF path, the item list is installed here without a null or empty check.
        table.installTableData(vo.getOnloanShipperItems());
        // Twelve fixed widths cover columns 0 to 11; createTable defines 13 columns, so the last
        // column keeps the default width.
        int[] width = {5, 11, 10, 10, 15, 10, 10, 10, 6, 15, 15, 15};
        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }
        // With 13 columns this gives 12, the last column index the helpers span.
        int maxColumn = table.getColumnCount() - 1;
        int row = 0;
        // Each helper writes starting at the given row and returns the next free row, so the
        // sections stack in the order they are called.
        row = printBasicXlsData(sheet, maxColumn);
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
        // Leaves one blank row between the incoterm block and the item table.
        row++;
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
        // Totals are written only when the user has cost permission, again after one blank row;
        // they use the AR amounts and the currency of the shipper.
        if (PermissionPanel.haveCostPermission()) {
            row++;
            row = printTotal(sheet, row, maxColumn, vo.getArTotal(), vo.getArTax(), vo.getArFreight(), vo.getArDiscount(), vo.getCurrency());
        }

    }

    /**
     * table data.
     */
    private HyperElementTable createTable() {
        // Each attribute pairs a property key with a translated header and, for most columns, a
        // renderer; registering them for BB2Node makes every row element of that class show these
        // 13 columns.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.lnShipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", AccountingUtil.getString("ARInvoiceItemTable.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.loanQuantity",WareHouseUtil.getString("ShipperItemTable.loanQuantity"),false,new RightRenderer()));
        // Shipped and received quantities are both drawn with a red ColorfulRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false, new ColorfulRenderer(Color.RED)));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityRec", WareHouseUtil.getString("ShipperItemTable.QtyRec"), false, new ColorfulRenderer(Color.RED)));
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNumber", WareHouseUtil.getString("ShipperItemTable.Serial"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false, new CenteredRenderer()));
        // The price column also passes the ControlledDecimalPriceAndTotal class and renders
        // through CostControlledDecimalRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.ControlledDecimalPriceAndTotal:listPrice+paid", WareHouseUtil.getString("ShipperItemTable.Price"), false, ControlledDecimalPriceAndTotal.class, new CostControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate", WareHouseUtil.getString("ShipperItemTable.Discount"), false, new RightRenderer(), false, false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped", WareHouseUtil.getString("ShipperItemTable.DateReq"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false, new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        return table;
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        // Page events receive the same title, change-order flag and rotation as the other hooks,
        // along with the shipper-number barcode.
        return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
    }

    @Override
    protected PrintBarCodeOption getPrintBarCodeOption() {
        // A new option is built on each call, always encoding the current shipper number.
        return new PrintBarCodeOption(vo.getLnShipperNumber());
    }


}
