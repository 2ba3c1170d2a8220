/*
 * Builds a shipper document as a PDF and as an Excel sheet from a ShipperVO, filling the
 * TemplateGenerator hooks with shipper-specific header, address, incoterm, item-table and
 * signature sections. The constructor collects the distinct parts of the shipper's items and
 * fetches their weight and volume once from the sales server. Both outputs look those results up
 * by a BB2Part built from part number, type and origin: the PDF table does so through a data box
 * listener and the Excel export through printItem. The item rows themselves are fetched again from
 * the warehouse server by shipper number each time a document is produced. Checkboxes on the
 * setting pane decide which optional columns and extra lines appear.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.BB2WeightInfoResult;
import bb.common.ShipperItemVO;
import bb.common.ShipperItemVoResult;
import bb.common.ShipperVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;

public class ShipperPrintGenerator extends TemplateGenerator {
  private ShipperVO vo = null;
  private ShipperPrintSettingPane settingPane = null;
  /**
   * Weight and volume per part, replaced whole by the server's map; it stays empty if the server
   * returns null or throws, and then every weight and volume cell is left blank.
   */
  private Map<BB2Part, BB2WeightInfoResult> weights = new HashMap<BB2Part, BB2WeightInfoResult>();
  /**
   * Distinct parts of the shipper's items; entries collapse wherever BB2Part's equals and hashCode
   * treat them as equal, so the server is asked about each part once.
   */
  HashSet<BB2Part> parts = new HashSet<BB2Part>();
  /**
   * Sum of the non-null weights over the distinct parts returned, not scaled by quantity: two
   * items of the same part weighing 2.5 each add 2.5 once, giving 2.5.
   */
  private BigDecimal totalWeight = BigDecimal.ZERO;
  private BigDecimal totalVolume = BigDecimal.ZERO;
  /**
   * Excel cell formats in the shipper's currency: the 8-point one is used for each item's extended
   * price and the 10-point one for the totals block.
   */
  WritableCellFormat fontCurrency;
  WritableCellFormat fontCurrency10;

  /**
   * Passing null makes the other constructor take the shipper from the pane's getData().
   */
  protected ShipperPrintGenerator(ShipperPrintSettingPane ui) {
    this(null, ui);
  }

  @Override
  protected void addCustomInfo(PdfWriter writer, Document document)
      throws Exception {
    super.addCustomInfo(writer, document);
  }

  /**
   * Order matters: the shipper is resolved first, then its parts are gathered, then weights are
   * fetched, and the currency formats are built last because they need vo.
   */
  public ShipperPrintGenerator(ShipperVO shipperVo,
      ShipperPrintSettingPane parent) {
    this.settingPane = parent;
    if (shipperVo == null) {
      this.vo = (ShipperVO) parent.getData();
    } else {
      this.vo = shipperVo;
    }
    // The server-side items used in the tables are ShipperItemVoResult rows, but the part keys
    // here come from the shipper's own ShipperItemVO set; both build BB2Part the same way so the
    // lookups match.
    Set itemSet = vo.getShipperItems();
    Iterator itemIt = itemSet.iterator();
    while (itemIt.hasNext()) {
      ShipperItemVO itemVo = (ShipperItemVO) itemIt.next();
      BB2Part part = new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(),
          itemVo.getPartFrom());
      parts.add(part);
    }

    // A server failure is shown to the user and construction carries on with the empty weights
    // map, so the document can still be produced without weights.
    try {
      HashMap<BB2Part, BB2WeightInfoResult> result = SalesServerActionManager
          .getInstance().getWeightInfo(parts);
      if (result != null) {
        weights = result;
        // Totals skip null weights and volumes independently, so a part with a weight but no
        // volume still adds to totalWeight.
        for (BB2WeightInfoResult weight : weights.values()) {
          if (weight.getWeight() != null) {
            totalWeight = totalWeight.add(weight.getWeight());
          }
          if (weight.getVolume() != null) {
            totalVolume = totalVolume.add(weight.getVolume());
          }
        }
      }

    } catch (ServerActionException e) {
      ClientUtil.showException(settingPane.parent, e);
    }
    fontCurrency = getFontCurrencyBoldBorder8(vo.getCurrency());
    fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
  }

  /**
   * Asks the warehouse server for the shipper's item rows by shipper number; both addItemTable and
   * addXLSData call it, so each output makes its own round trip.
   */
  private List<ShipperItemVoResult> getShipItemListResult()
      throws ServerActionException {
    return (List<ShipperItemVoResult>) WarehouseServerActionManager
        .getInstance().findShipperItemListResult(vo.getShipperNumber());
  }

  /**
   * Adds the item table to the document. Nothing is added if the shipper has
   * no items.
   * 
   * @throws Exception
   */
  @Override
  protected void addItemTable(Document document) throws Exception {
    // The check uses the shipper's own item set, while the rows shown come from
    // getShipItemListResult; with no items, no table and no spacing are added.
    if (vo.getShipperItems() != null && vo.getShipperItems().size() > 0) {
      HyperElementTable table = new HyperElementTable();
      // Each attribute pairs a client property key with a localized header and a renderer; the
      // keys match those in getPrintWidthMap.
      ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
      attributes
          .add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber",
              WareHouseUtil.getString("ShipperPrintGenerator.Item"), false,
              new CenteredRenderer()));
      attributes.add(HyperElementTable.createClientProperty(
          "bb2.partNumber",
          WareHouseUtil.getString("ShipperPrintGenerator.partNumber"), false,
          new CenteredRenderer()));
      // The revision column, and the weight and volume columns below, appear only when a setting
      // pane exists and its checkbox is set.
      if (settingPane != null && settingPane.txtPrintPartRev.getValue()) {
        attributes
            .add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil
                .getString("ShipperItemTable.Rev"), false, new RevRenderer()));
      }
      attributes.add(HyperElementTable.createClientProperty("bb2.description",
          WareHouseUtil.getString("ShipperPrintGenerator.description"), false));
      if (settingPane != null && settingPane.txtPrintWeight.getValue()) {
        // Unlike the other keys, "weight" and "volume" get their values from the listener below,
        // which puts them on each node as client properties.
        attributes.add(HyperElementTable.createClientProperty("weight",
            SalesUtil.getString("QuotePrintGenerator.WEIGHT"), false,
            new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("volume",
            SalesUtil.getString("QuotePrintGenerator.VOLUME"), false,
            new RightRenderer()));
      }
      attributes.add(HyperElementTable.createClientProperty("bb2.soQuantity",
          WareHouseUtil.getString("ShipperPrintGenerator.soQuantity"), false,
          new RightRenderer()));
      attributes
          .add(HyperElementTable.createClientProperty("bb2.bb2SoShippedQty",
              WareHouseUtil.getString("ShipperPrintGenerator.SOShipped"), false,
              new RightRenderer()));
      attributes.add(HyperElementTable.createClientProperty(
          "bb2.bb2BackOrderQty",
          WareHouseUtil.getString("ShipperPrintGenerator.BackOrdered"), false,
          new RightRenderer()));
      attributes
          .add(HyperElementTable.createClientProperty("bb2.quantityShip",
              WareHouseUtil.getString("ShipperPrintGenerator.quantityShip"),
              false, new RightRenderer()));
      // List price, discount and net amount columns are added only when the SO cost checkbox is
      // set.
      if (settingPane.txtSOCost.getValue()) {
        attributes
            .add(HyperElementTable.createClientProperty("bb2.listPrice",
                WareHouseUtil.getString("ShipperPrintGenerator.listPrice"),
                false, new PriceControlledDecimalRenderer()));
        attributes
            .add(HyperElementTable.createClientProperty("bb2.discount",
                WareHouseUtil.getString("ShipperPrintGenerator.discount"),
                false, new RightRenderer()));
        attributes
            .add(HyperElementTable.createClientProperty("bb2.arNet",
                WareHouseUtil.getString("ShipperPrintGenerator.arNet"),
                false, new PriceNumberwithTwoRenderer()));
      }

      table.registerElementClassAttributes(BB2Node.class, attributes);
      // fill in weight and volume for each added item node
      table.getDataBox().addDataBoxListener(new DataBoxListener() {

        public void elementAdded(DataBoxEvent evt) {
          BB2Node node = (BB2Node) evt.getElement();
          ShipperItemVoResult item = (ShipperItemVoResult) node
              .getUserObject();
          // Builds the same part key as the constructor; a part the server gave no weight info for
          // keeps empty weight and volume cells.
          BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(),
              item.getPartFrom());
          BB2WeightInfoResult result = weights.get(part);
          if (result != null) {
            // The text is the number formatted through getNumberString with a precision argument
            // of 2, then a space, then the unit.
            node.putClientProperty("weight", ClientUtil.getNumberString(
                result.getWeight(), 2)
                + " " + result.getWeightUnit());
            node.putClientProperty("volume", ClientUtil.getNumberString(
                result.getVolume(), 2)
                + " " + result.getVolumeUnit());
          }
        }

        public void elementRemoved(DataBoxEvent evt) {
        }

        public void elementsCleared(DataBoxEvent evt) {
        }

      });
      table.installTableData(getShipItemListResult());

      // Column widths are set on the table before the builder reads it.
      ItextTableBuilder.setPrintWidth(table, getPrintWidthMap());
      ItextTableBuilder builder = new ItextTableBuilder(document, table);
      // The linked set keeps the extra lines in insertion order: manufacturer or part number,
      // comments, private notes, serial number, then HS code.
      LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
      option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(),
          settingPane.txtPrintMPN.isSelected(), "bb2.shipperItemManufacturer",
          "manufacturerName", "ManufacturerPartNumber"));
      option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(),
          SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),
          "bb2.shipperItemComments"));
      option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes
          .getValue(), SalesUtil
          .getString("SalesOrderPrintGenerator.ItemPrivateNotes"),
          "bb2.shipperItemPrivateNotes"));
      // Serial numbers are the only extra line enabled regardless of any setting.
      option.add(new PrintItemOption(true, WareHouseUtil
          .getString("ShipperPrintGenerator.serialNumber"), "bb2.serialNumber"));
      // The HS code line needs both the company-wide showHSCode setting and the pane's checkbox.
      option
          .add(new PrintItemOption(CompanySettingsUtil
              .getCompanySettingBooleanValue("showHSCode")
              && settingPane.txtPrintHSCode.getValue(), SalesUtil
              .getString("SalesOrderItemResult.HSCode"), "bb2.hsCode"));
      builder.setPrintOption(option);
      PdfPTable itemsTable = builder.getItextTable();

      // No gap is left between the preceding section and the item table.
      itemsTable.setSpacingBefore(0);
      document.add(itemsTable);
    }

  }

  /**
   * Relative column widths keyed by the same property keys as the item table; a fresh map is built
   * on each call.
   */
  public static Map<String, Integer> getPrintWidthMap() {
    Map<String, Integer> map = new HashMap<String, Integer>();
    map.put("bb2.pk.shipperItemNumber", 5);
    map.put("bb2.partNumber", 12);
    map.put("bb2.revision", 5);
    map.put("bb2.description", 47);
    map.put("weight", 6);
    map.put("volume", 6);
    map.put("bb2.soQuantity", 10);
    map.put("bb2.bb2SoShippedQty", 10);
    map.put("bb2.quantityShip", 10);
    map.put("bb2.listPrice", 10);
    map.put("bb2.discount", 10);
    map.put("bb2.arNet", 6);
    return map;
  }

  @Override
  protected boolean shouldRotate() {
    return true;
  }

  @Override
  protected boolean isPrintCO() {
    return true;
  }

  @Override
  protected String getHeadTableTitle() {
    // Produces "<Shipper label>  <number>   <CO label>  <change order>", with two spaces after
    // each label and three before the CO label.
    return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper") + "  "
        + vo.getShipperNumber() + "   "
        + WareHouseUtil.getString("ShipperUIGeneralPane.CO") + "  "
        + StringUtil.getChangeOrder(vo.getChangeOrder());
  }

  @Override
  protected ArrayList<String> getHeardTableData() {
    // Alternating label and value entries, eight pairs in all, sixteen strings in order.
    ArrayList<String> result = new ArrayList<String>();
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
    result.add(ClientUtil.getTimeLocalString(vo.getShippedDate()));
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"));
    result.add(vo.getSalesman());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID"));
    result.add(vo.getCustomerId());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.SO"));
    result.add(vo.getSalesOrderNumber());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO"));
    result.add(vo.getCustomerPo());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
    result.add(vo.getTerms());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
    result.add(vo.getShippedBy());
    result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
    result.add(StatusTextField.getShowingText(vo.getStatus()));
    return result;
  }

  @Override
  protected ArrayList<Object> getAddressTableData() {
    // Bill-to label and ID, ship-to label and ID, then the bill-to and ship-to address objects;
    // the list holds Object because the address entries are not strings.
    ArrayList<Object> result = new ArrayList<Object>();
    result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
    result.add(vo.getBillToId());
    result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
    result.add(vo.getShipToId());
    result.add(vo.getBillToAddressInfo());
    result.add(vo.getShipToAddressInfo());
    return result;
  }

  @Override
  protected ArrayList<String> getIncotermInfo() {
    // Five label and value pairs: incoterm, place or port, ship via, carrier and tracking.
    ArrayList<String> list = new ArrayList<String>();
    list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
    list.add(vo.getIncoterm());
    list.add(WareHouseUtil
        .getString("ShipperUIGeneralPane.IncotermPlacePort"));
    list.add(vo.getIncotermPlacePort());
    list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
    list.add(vo.getShipVia());
    list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
    list.add(vo.getCarrier());
    list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Tracking"));
    list.add(vo.getTracking());
    return list;
  }

  @Override
  protected void addDescription(Document document) throws Exception {
      // Lets the base overload print the comments and notes according to the pane's flags, then
      // adds the signature block below.
      addDescription(document, settingPane.txtPrintComments.getValue(),
          vo.getShipperComments(), settingPane.txtPrintPrivateNotes
              .getValue(), vo.getShipperPrivateNotes(),settingPane.txtAcknowledgmentRequired.getValue(),
              settingPane.txtCertificateRequired.getValue());
    
    // Six cells fill two rows of three: underline, blank, underline on top, then captions under
    // the outer cells. Without the acknowledgment flag, all six are borderless and empty, leaving
    // only a 30-point gap.
    PdfPTable table = new PdfPTable(3);
    table.setSpacingBefore(30);
    table.setWidthPercentage(100);
    PdfPCell cell;
    // A cell with only a bottom border draws the signature line on the left.
    if (settingPane.txtAcknowledgmentRequired.getValue()) {
      PdfPCell cell1 = new PdfPCell();
      cell1.setBorderWidth(0);
      cell1.setBorderWidthBottom(1);
      table.addCell(cell1);
    } else {
      cell = new PdfPCell();
      cell.setBorderWidth(0);
      table.addCell(cell);
    }
    
    cell = new PdfPCell();
    cell.setBorderWidth(0);
    table.addCell(cell);

    // The right-hand line, under which the printed-name caption appears.
    if (settingPane.txtAcknowledgmentRequired.getValue()) {
      cell = new PdfPCell();
      cell.setBorderWidth(0);
      cell.setBorderWidthBottom(1);
      table.addCell(cell);
    } else {
      cell = new PdfPCell();
      cell.setBorderWidth(0);
      table.addCell(cell);
    }

    // The Date caption sits centred under the left line.
    if (settingPane.txtAcknowledgmentRequired.getValue()) {
      cell = new PdfPCell(getPhraseFromText(WareHouseUtil
          .getString("ShipperPrintGenerator.Date"),
          PrintConstant.VALUE_FONT_EN_8, PrintConstant.VALUE_FONT_8));
      cell.setBorderWidth(0);
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      table.addCell(cell);
    } else {
      cell = new PdfPCell();
      cell.setBorderWidth(0);
      table.addCell(cell);
    }
    cell = new PdfPCell();
    cell.setBorderWidth(0);
    table.addCell(cell);

    // The printed-name caption sits centred under the right line.
    if (settingPane.txtAcknowledgmentRequired.getValue()) {
      cell = new PdfPCell(getPhraseFromText(WareHouseUtil
          .getString("ShipperPrintGenerator.PrintedName"),
          PrintConstant.VALUE_FONT_EN_8, PrintConstant.VALUE_FONT_8));
      cell.setBorderWidth(0);
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      table.addCell(cell);

    } else {
      cell = new PdfPCell();
      cell.setBorderWidth(0);
      table.addCell(cell);
    }
    document.add(table);
  }

  @Override
  public void addXLSData(WritableWorkbook workbook) throws Exception {
    WritableSheet sheet;
    // The sheet is named after the shipper number and inserted as the first sheet; jxl cell and
    // merge calls take the column before the row.
    sheet = workbook.createSheet(vo.getShipperNumber(), 0);
    int row = 0;
    // The address info that PrintPageEvents holds, if any, goes in the top-left block starting at
    // column 0, row 0.
    if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null) {
      printAddressInfo(sheet, 0, row, PrintPageEvents
          .getCustomerVendorAddressInfoVO());
    }
    addXLSLogo(sheet, 3, 0, 4, 6);
    // The header block spans columns 7 to 11: labels in 7, merged with 8; values in 9; a second
    // label in 10; its value in 11.
    addXLSCell(sheet, 7, 0, WareHouseUtil
        .getString("InvoicePrintGenerator.PrintDate"), getFont8());
    sheet.mergeCells(7, 0, 8, 0);
    addXLSCell(sheet, 9, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
    addXLSCell(sheet, 7, 1, WareHouseUtil
        .getString("ShipperUIGeneralPane.Shipper"), getFont8());
    sheet.mergeCells(7, 1, 8, 1);
    addXLSCell(sheet, 9, 1, vo.getShipperNumber(), getFontBold12());
    addXLSCell(sheet, 10, 1, WareHouseUtil
        .getString("ShipperUIGeneralPane.CO"), getFont8());
    addXLSCell(sheet, 11, 1, StringUtil.getChangeOrder(vo.getChangeOrder()),
        getFontBold12());

    addXLSCell(sheet, 7, 3, WareHouseUtil
        .getString("ShipperUIGeneralPane.ShipDate"), getFontBorder8());
    sheet.mergeCells(7, 3, 8, 3);
    addXLSCell(sheet, 9, 3, vo.getShippedDate(), getFontDateBoldBorder8());
    addXLSCell(sheet, 10, 3,
        WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"),
        getFontBorder8());
    addXLSCell(sheet, 11, 3, vo.getSalesman(), getFontBoldBorder8());

    addXLSCell(sheet, 7, 4, WareHouseUtil
        .getString("ShipperUIGeneralPane.CustomerID"), getFontBorder8());
    sheet.mergeCells(7, 4, 8, 4);
    addXLSCell(sheet, 9, 4, vo.getCustomerId(), getFontBoldBorder8());
    addXLSCell(sheet, 10, 4, WareHouseUtil.getString("ShipperUIGeneralPane.SO"),
        getFontBorder8());
    addXLSCell(sheet, 11, 4, vo.getSalesOrderNumber(), getFontBoldBorder8());

    addXLSCell(sheet, 7, 5, WareHouseUtil
        .getString("ShipperUIGeneralPane.CustomerPO"), getFontBorder8());
    sheet.mergeCells(7, 5, 8, 5);
    addXLSCell(sheet, 9, 5, vo.getCustomerPo(), getFontBoldBorder8());
    addXLSCell(sheet, 10, 5, WareHouseUtil
        .getString("ShipperUIGeneralPane.Terms"), getFontBorder8());
    addXLSCell(sheet, 11, 5, vo.getTerms(), getFontBoldBorder8());

    addXLSCell(sheet, 7, 6, WareHouseUtil
        .getString("ShipperUIGeneralPane.ShippedBy"), getFontBorder8());
    sheet.mergeCells(7, 6, 8, 6);
    addXLSCell(sheet, 9, 6, vo.getShippedBy(), getFontBoldBorder8());
    addXLSCell(sheet, 10, 6, WareHouseUtil
        .getString("ShipperUIGeneralPane.Status"), getFontBorder8());
    addXLSCell(sheet, 11, 6, vo.getStatus(), getFontBoldBorder8());

    // Row 7 carries the bill-to title across columns 0 to 3 and the ship-to title across columns 4
    // to 8.
    row = 7;
    addXLSCell(sheet, 0, row,
        WareHouseUtil.getString("ShipperUIAddressPane.TO") + "  "
            + vo.getBillToId(), getFontBoldBlack10());
    sheet.mergeCells(0, row, 3, row);
    addXLSCell(sheet, 4, row, WareHouseUtil
        .getString("ShipperUIAddressPane.TitleShip")
        + "  " + vo.getShipToId(), getFontBoldBlack10());
    sheet.mergeCells(4, row, 8, row);

    row++;

    // Both address blocks start at row 8, side by side in columns 0 and 4; either one is skipped
    // when its info is null.
    if (vo.getBillToAddressInfo() != null) {
      printAddressInfo(sheet, 0, row, vo.getBillToAddressInfo());
    }
    if (vo.getShipToAddressInfo() != null) {
      printAddressInfo(sheet, 4, row, vo.getShipToAddressInfo());
    }

    // Jumps from row 8 to row 15, leaving rows 8 to 14 for the address blocks, then writes the
    // five incoterm fields in merged spans across columns 0 to 11.
    row += 7;
    addXLSCell(sheet, 0, row, WareHouseUtil
        .getString("InvoiceUIGeneralPane.Incoterm")
        + " " + vo.getIncoterm(), getFontCourierBorder10());
    sheet.mergeCells(0, row, 1, row);
    addXLSCell(sheet, 2, row, WareHouseUtil
        .getString("InvoiceUIGeneralPane.IncotermPlacePort")
        + " " + vo.getIncotermPlacePort(), getFontCourierBorder10());
    sheet.mergeCells(2, row, 3, row);
    addXLSCell(sheet, 4, row, WareHouseUtil
        .getString("InvoiceUIGeneralPane.ShipVia")
        + " " + vo.getShipVia(), getFontCourierBorder10());
    sheet.mergeCells(4, row, 6, row);
    addXLSCell(sheet, 7, row, WareHouseUtil
        .getString("InvoiceUIGeneralPane.Carrier")
        + " " + vo.getCarrier(), getFontCourierBorder10());
    sheet.mergeCells(7, row, 9, row);
    addXLSCell(sheet, 10, row, WareHouseUtil
        .getString("InvoiceUIGeneralPane.Tracking")
        + " " + vo.getTracking(), getFontCourierBorder10());
    sheet.mergeCells(10, row, 11, row);
    // Leaves one blank row, so the column titles land on row 17 and the first item on row 18.
    row += 2;
    printXLSTableHeadTitle(sheet, row);
    row++;
    List<ShipperItemVoResult> shipItemResult = getShipItemListResult();
    if (shipItemResult != null && shipItemResult.size() > 0) {
      Iterator it = shipItemResult.iterator();
      // printItem returns the next free row, so the rows stack without gaps or overlaps.
      while (it.hasNext()) {
        ShipperItemVoResult item = (ShipperItemVoResult) it.next();
        row = printItem(sheet, item, row);
      }
    }
    // Totals use a label merged over columns 11 and 12 and the amount in column 13, on the row
    // just below the last item's blank separator.
    addXLSCell(sheet, 11, row, WareHouseUtil
        .getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
    sheet.mergeCells(11, row, 12, row);
    addXLSCell(sheet, 13, row, vo.getArNet(), fontCurrency10);
    row++;
    // Tax and freight rows appear only when nonzero; for example, zero tax and 12.50 freight give
    // subtotal, freight and grand total rows.
    if (BigDecimal.ZERO.compareTo(vo.getArTax()) != 0) {
      addXLSCell(sheet, 11, row, WareHouseUtil
          .getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
      sheet.mergeCells(11, row, 12, row);
      addXLSCell(sheet, 13, row, vo.getArTax(), fontCurrency10);
      row++;
    }
    if (BigDecimal.ZERO.compareTo(vo.getArFreight()) != 0) {
      addXLSCell(sheet, 11, row, WareHouseUtil
          .getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
      sheet.mergeCells(11, row, 12, row);
      addXLSCell(sheet, 13, row, vo.getArFreight(), fontCurrency10);
      row++;
    }
    // The grand total label carries the shipper's currency in parentheses.
    addXLSCell(sheet, 11, row, WareHouseUtil
        .getString("ReceiverPrintGenerator.GRANDTOTAL")
        + "(" + vo.getCurrency() + "): ", getFontBoldRight10());
    sheet.mergeCells(11, row, 12, row);
    addXLSCell(sheet, 13, row, vo.getArTotal(), fontCurrency10);
    row++;
  }

  /**
   * Writes the item column titles on the given row and sets the widths of the item columns.
   */
  private void printXLSTableHeadTitle(WritableSheet sheet, int row)
      throws Exception {
    String[] titles = null;
    boolean printPartRev = settingPane.txtPrintPartRev.getValue();
    // With the revision column there are 14 titles, otherwise 13; every title after the part
    // number moves right by one.
    if (printPartRev) {
      titles = new String[] { WareHouseUtil.getString("ShipperPrintGenerator.Item"),
          WareHouseUtil.getString("InvoiceUIItemTable.Part"),
          WareHouseUtil.getString("ShipperItemTable.Rev"),
          WareHouseUtil.getString("InvoiceUIItemTable.Description"),
          SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
          SalesUtil.getString("QuotePrintGenerator.VOLUME"),
          WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
          WareHouseUtil.getString("ShipperPrintGenerator.SOShipped"),
          WareHouseUtil.getString("ShipperPrintGenerator.BackOrdered"),
          WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
          WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
          WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
          WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
          WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice") };
    } else {
      titles = new String[] { WareHouseUtil.getString("ShipperPrintGenerator.Item"),
          WareHouseUtil.getString("InvoiceUIItemTable.Part"),
          WareHouseUtil.getString("InvoiceUIItemTable.Description"),
          SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
          SalesUtil.getString("QuotePrintGenerator.VOLUME"),
          WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
          WareHouseUtil.getString("ShipperPrintGenerator.SOShipped"),
          WareHouseUtil.getString("ShipperPrintGenerator.BackOrdered"),
          WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
          WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
          WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
          WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
          WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice") };
    }
    int offset = printPartRev ? 1 : 0;
    int titlelen = titles.length;
    // print column titles; titles after the description skip its merged second column
    for (int i = 0; i < titlelen; i++) {
      // Titles after the description move one column right to skip its merged second cell. Without
      // revision: Item 0, Part 1, Description 2 (merged 2 to 3), Weight 4, through Extended 13.
      // With revision, Description lands at 3 (merged 3 to 4) and Extended at 14.
      addXLSCell(sheet, i > (2 + offset) ? i + 1 : i, row, ClientUtil
          .getStringFromHtml(titles[i]), getFontBoldBorderCenterWrap10());
    }
    sheet.mergeCells(2 + offset, row, 3 + offset, row);
    // set item columns width
    int[] widths = { 5, 13, 15, 15, 10, 10, 10, 10, 10, 10, 5, 10, 12, 12 };
    for (int i = 0; i < widths.length; i++) {
      sheet.setColumnView(i, widths[i]);
    }
  }

  /**
   * Writes one item's main row plus any enabled extra lines and a blank separator, and returns the
   * row after them. For example, an item at row 18 with only comments fills rows 18 to 20 and
   * returns 21.
   */
  private int printItem(WritableSheet sheet, ShipperItemVoResult item, int row)
      throws Exception {
    boolean printPartRev = settingPane.txtPrintPartRev.getValue();
    int offset = printPartRev ? 1 : 0;
    // Index of the last item column; each extra line is merged from column 0 to it so it spans the
    // whole table.
    int titlelen = 13 + offset;
    // print part info
    sheet.mergeCells(2 + offset, row, 3 + offset, row);
    addXLSCell(sheet, 0, row, item.getPk().getShipperItemNumber(),
        getFontBoldBorderCenter8());
    addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
    if (printPartRev) {
      addXLSCell(sheet, 2, row, item.getRevision(), getFontBoldBorderCenter8());
    }
    addXLSCell(sheet, 2 + offset, row, item.getDescription(),
        getFontBoldBorderWrap8());
    // Looks weight up with the same part key as the constructor; here the raw number's string form
    // is joined with its unit, unlike the PDF's formatted value.
    BB2WeightInfoResult result = weights.get(new BB2Part(item.getPartNumber(),
        item.getPartType(), item.getPartFrom()));
    if (result != null) {
      addXLSCell(sheet, 4 + offset, row, result.getWeight() + " "
          + result.getWeightUnit(), getFontBoldBorderRight8());
      addXLSCell(sheet, 5 + offset, row, result.getVolume() + " "
          + result.getVolumeUnit(), getFontBoldBorderRight8());
    }
    addXLSCell(sheet, 6 + offset, row, ClientUtil.getNumberString(item
        .getSoQuantity()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 7 + offset, row, ClientUtil.getNumberString(item
        .getBb2SoShippedQty()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 8 + offset, row, ClientUtil.getNumberString(item
        .getBb2BackOrderQty()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 9 + offset, row, ClientUtil.getNumberString(item
        .getQuantityShip()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 10 + offset, row, item.getUnit(), getFontBoldBorderCenter8());
    addXLSCell(sheet, 11 + offset, row, ClientUtil
        .getNumberStringControlledDecimal(item.getListPrice()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 12 + offset, row, ClientUtil.getNumberString(item
        .getDiscount()), getFontNumberBoldBorder8());
    addXLSCell(sheet, 13 + offset, row, item.getArNet(), fontCurrency);

    // With MFG printing on and a manufacturer present, the MPN checkbox chooses between separate
    // manufacturer and part number lines and a single replaces-OEM line that shows the part
    // number.
    if (settingPane.txtPrintMFG.getValue()
        && !ClientUtil.isNullObject(item.getMfg())) {
      if (settingPane.txtPrintMPN.isSelected()) {
        String mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") + " "
            + item.getMfg() + " )";
        String mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") + " "
            + item.getMpn() + " )";
        row++;
        addXLSCell(sheet, 0, row, mfg, getFontCourierBorderWrap8());
        sheet.mergeCells(0, row, titlelen, row);
        row++;
        addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
        sheet.mergeCells(0, row, titlelen, row);
      } else {
        String mpn = WareHouseUtil.getString("InvoicePrintGenerator.ReplacesOEMNo")
            + " " + item.getMpn() + " )";
        row++;
        addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
        sheet.mergeCells(0, row, titlelen, row);
      }
    }
    // Comments and private notes each take one line, wrapped in parentheses, and only when enabled
    // and present.
    if (settingPane.txtPrintComments.getValue()
        && !ClientUtil.isNullObject(item.getShipperItemComments())) {
      row++;
      addXLSCell(sheet, 0, row, "( "
          + SalesUtil.getString("SalesOrderPrintGenerator.ItemComments")
          + item.getShipperItemComments() + ")", getFontCourierBorderWrap8());
      sheet.mergeCells(0, row, titlelen, row);
    }
    if (settingPane.txtPrintPrivateNotes.getValue()
        && !ClientUtil.isNullObject(item.getShipperItemPrivateNotes())) {
      row++;
      addXLSCell(sheet, 0, row, "( "
          + SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes")
          + item.getShipperItemPrivateNotes() + ")", getFontCourierBorderWrap8());
      sheet.mergeCells(0, row, titlelen, row);
    }

    // Needs the company-wide showHSCode setting, the pane's checkbox and a non-empty code on the
    // item.
    if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")
        && settingPane.txtPrintHSCode.getValue()
        && !ClientUtil.isNullObject(item.getHsCode())) {
      // print hs code
      row++;
      addXLSCell(sheet, 0, row,
          "(" + SalesUtil.getString("SalesOrderItemResult.HSCode")
              + item.getHsCode() + ")", getFontCourierBorderWrap8());
      sheet.mergeCells(0, row, titlelen, row);
    }
    // add empty line
    row++;
    // An empty bordered row spanning the whole table separates this item from the next, and row is
    // moved past it before returning.
    addXLSCell(sheet, 0, row, "", getFontCourierBorderWrap8());
    sheet.mergeCells(0, row, titlelen, row);
    row++;
    return row;
  }
}
