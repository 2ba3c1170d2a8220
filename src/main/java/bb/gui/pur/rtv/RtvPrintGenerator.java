/*
 * Builds the PDF page and the Excel sheet for a return-to-vendor record, using the record and
 * checkbox settings held by an RTV print settings pane. The constructor reads the record once into
 * vo, and both output paths first drop items by status in initRtvItem and then, unless cancelled
 * items are printed, recompute item and header money totals with countRtvVO. createTable then
 * defines the item columns, and the column set depends on the same checkboxes that pick the PDF
 * width arrays. The other overrides supply the title, header pairs, addresses, incoterm,
 * description text and a page event with a bar code of the RTV number. The record is changed in
 * place: its item set is replaced and its totals are overwritten, so any later call sees the
 * filtered, recomputed values.
 */
package bb.gui.pur.rtv;

import bb.common.CustomerVendorAddressInfoVO;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseUnitAndQtyRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RtvPrintGenerator extends TemplateGenerator{
  /**
   * Source of the record and of every checkbox and language choice read below.
   */
  private RTVPrintSettingPane parent = null;
  /**
   * The record being printed. Its item set and totals are rewritten by initRtvItem and countRtvVO.
   */
  ReturnToVendorVO vo;
  /**
   * The pane's data is cast to ReturnToVendorVO and read only here, so later changes to the pane's
   * data object are not picked up.
   */
  public RtvPrintGenerator(RTVPrintSettingPane parent){
    this.parent = parent;
    vo = (ReturnToVendorVO)parent.getData();
  }
  
  /**
   * Keeps items with any status other than CLOSED or CANCELLED (case-insensitive), keeps CLOSED
   * ones only when completed items are to be printed, and keeps CANCELLED ones only when cancelled
   * items are to be printed. For example, with OPEN, CLOSED and CANCELLED items and only the
   * completed box ticked, the OPEN and CLOSED items remain. A LinkedHashSet keeps the original
   * order. A null or empty set is left untouched.
   */
  private void initRtvItem(){
    if(vo.getRtvItems() != null && vo.getRtvItems().size() > 0){
      LinkedHashSet<ReturnToVendorItemVO> items = new LinkedHashSet<ReturnToVendorItemVO>();
      Iterator it =  vo.getRtvItems().iterator();
      while(it.hasNext()){
        ReturnToVendorItemVO item = (ReturnToVendorItemVO)it.next();
        if ("CLOSED".equalsIgnoreCase(item.getStatus()) ) {
          if(parent.txtPrintCompletedItems.getValue()){
            items.add(item);
          }
        } else if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
          if(parent.txtPrintCancelledItem.getValue()){
            items.add(item);
          }
        } else{
          items.add(item);
        }
      }
      // The filtered set replaces the record's own set, so the filter is applied once to the
      // record for the rest of this object's use.
      vo.setRtvItems(items);
    }
  }
  
  /**
   * Adds the filtered item table and then a small totals table. Totals are recomputed only when
   * cancelled items are left out; otherwise the totals already on the record are printed.
   */
  protected void addItemTable(Document document) throws Exception {
    if(vo.getRtvItems() != null && vo.getRtvItems().size() > 0){
        initRtvItem();
        if (!parent.txtPrintCancelledItem.getValue()) {
          countRtvVO(vo);
        }
      // The date column is wider (22 rather than 18) when it shows a ship date with transit delay
      // instead of a plain delivery date.
      int deliveryDateWith = 0;
      if(parent.txtPrintTransitTime.getValue()){
        deliveryDateWith = 22;
      }else{
        deliveryDateWith = 18;
      }
      HyperElementTable table = createTable();
      table.installTableData(vo.getRtvItems());
      ItextTableBuilder builder = new ItextTableBuilder(document, table);
      // Extra per-item print lines: ship via always, manufacturer with an optional part number,
      // comments in italic, and private notes, each gated by its checkbox.
      LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
      option.add(
        new PrintItemOption(
          true,
          PurchasingUtil.getString(
            "PurchaseOrderPrintGenerator.shipVia"),
          "bb2.shipVia",
          false));
      option.add(
        new PrintItemOption(
          parent.txtPrintMFG.getValue(),
          parent.txtPrintMPN.isSelected(),
          "bb2.returnToVendorItemManufacturer",
          "manufacturerName",
          "ManufacturerPartNumber"));
      option.add(
        new PrintItemOption(
          parent.txtPrintComments.getValue(),
          PurchasingUtil.getString(
            "RTVPrintGenerator.ItemComments"),
          "bb2.ItemComments",
          true,
          PrintConstant.ITALIC_COLUMN_FONT));
      option.add(
        new PrintItemOption(
          parent.txtPrintPrivateNotes.getValue(),
          PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
          "bb2.ItemPrivateNotes"));
      builder.setPrintOption(option);
      PdfPTable itemsTable = builder.getItextTable();
      itemsTable.setSpacingBefore(10f);
      // Each width array must have one entry per column that createTable adds. There are 8 base
      // columns, plus 1 for the purchase unit and plus 2 (list price and discount) when overall is
      // off, which gives lengths 8, 9, 10 and 11. The description narrows from 58 to 53 when the
      // price columns are shown.
      if(parent.txtOverall.getValue()){
        if(!parent.cbPrintPurchaseUnitAndQty.getValue()){
          itemsTable.setWidths(new int[]{8, 20, 7, 58,deliveryDateWith,10, 15, 15});
        }else{
          itemsTable.setWidths(new int[]{8, 20, 7, 58,deliveryDateWith,10, 15, 15,15});
        }
      }else{
        if(!parent.cbPrintPurchaseUnitAndQty.getValue()){
          itemsTable.setWidths(new int[]{8, 20, 7, 53,deliveryDateWith,10, 15,10,15, 15});
        }else{
          itemsTable.setWidths(new int[]{8, 20, 7, 53,deliveryDateWith,10, 15,10,15, 15,15});
        }
      }

      itemsTable.setSpacingBefore(10f);
      document.add(itemsTable);
    }
    
    
    // Two-column, right-aligned totals block at 30% of the page width. The same two cells are
    // reused for every row with a new phrase each time.
    PdfPTable totalTable = new PdfPTable(2);
    totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
    totalTable.setWidthPercentage(30f);
    PdfPCell cell = new PdfPCell();
    PdfPCell cell2 = new PdfPCell();
    // Only the top border is drawn at width 1, so it rules a line above the first row added.
    cell.setBorderWidth(0);
    cell.setBorderWidthTop(1);
    cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
    cell2.setBorderWidth(0);
    cell2.setBorderWidthTop(1);
    cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
    if(PermissionPanel.haveCostPermission()){
      cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
      // The subtotal shown is the record's ApNet, which countRtvVO sets equal to the sum of item
      // nets.
      cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()), PrintConstant.VALUE_FONT_8));
      totalTable.addCell(cell);
      totalTable.addCell(cell2);
    }
    
    // The top rule is turned off after the subtotal row, so only the subtotal row carries it.
    // Without cost permission, no row does.
    cell.setBorderWidthTop(0);
    cell2.setBorderWidthTop(0);
    // The tax row appears only for a positive tax and only with cost permission.
    if(BigDecimal.ZERO.compareTo(vo.getTotalTax()) < 0 && PermissionPanel.haveCostPermission() ){
      cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
      cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
      totalTable.addCell(cell);
      totalTable.addCell(cell2);
    }
    
    
    // The freight row does not check cost permission, so a positive freight is printed even when
    // the other money rows are hidden.
    if(BigDecimal.ZERO.compareTo(vo.getTotalFreight()) < 0){
      cell.setPhrase(getPhraseFromText( PurchasingUtil.getString("RTVPrintGenerator.Freight") +" ", PrintConstant.VALUE_FONT_8));
      cell2.setPhrase(getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n" , PrintConstant.VALUE_FONT_8));
      totalTable.addCell(cell);
      totalTable.addCell(cell2);
    }
    
    if(PermissionPanel.haveCostPermission()){
      // The grand total label takes the currency as an argument, and the row uses the larger
      // VALUE_FONT.
      cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.GrantTotal",  vo.getCurrency()), PrintConstant.VALUE_FONT));
      cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
      totalTable.addCell(cell);
      totalTable.addCell(cell2);
    }
    // Relative widths: the label column gets 60 parts and the value column 50.
    totalTable.setWidths(new int[]{60,50});
    document.add(totalTable);
  }
  
  /**
   * Always true. This value is passed to PrintPageEvents in getPageEvent.
   */
  protected boolean shouldRotate(){
    return true;
  }
  
  /**
   * Title text is the RTV label and number followed by the change-order label and value, separated
   * by fixed runs of spaces.
   */
  protected String getHeadTableTitle() {
    return PurchasingUtil.getString("RTVPrintGenerator.RTV") + "  " + vo.getReturnToVendorNumber() + "    " + PurchasingUtil.getString("RTVPrintGenerator.ChangeOrder")  + "    " + StringUtil.getChangeOrder(vo.getChangeOrder());
  }
  
  /**
   * Always true, and passed to PrintPageEvents as the change-order flag.
   */
  protected boolean isPrintCO() {
    return true;
  }
  
  /**
   * Returns eight label/value pairs flattened into one list of 16 strings, label first in each
   * pair.
   */
  protected ArrayList<String> getHeardTableData(){
    ArrayList<String> result = new ArrayList<String>();
    result.add(PurchasingUtil.getString("RTVPrintGenerator.RTVDate"));
    result.add(ClientUtil.getDateLocalString(vo.getDateRequired()));
    result.add(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
    result.add(vo.getVendorId());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Buyer"));
    result.add(vo.getBuyer());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Currency"));
    result.add(vo.getCurrency());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Requester"));
    result.add(vo.getRequestor());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Terms"));
    result.add(vo.getTerms());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Contact"));
    result.add(vo.getContact());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project"));
    result.add(vo.getProject());
    return result;
  }
  
  /**
   * Returns the vendor label and ID, the ship-to label and ID, then the vendor address and the
   * ship-to address. Each address is looked up for the language picked in the pane, and the
   * record's stored address is used when the lookup returns null.
   */
  protected ArrayList<Object> getAddressTableData(){
    ArrayList<Object> result = new ArrayList<Object>();
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
    result.add(vo.getVendorId());
    result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
    result.add(vo.getShipTo());
    CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(),parent.txtLanguage.getSelectedItem().toString());
    if(info != null){
      result.add(info);
    }else{
      result.add(vo.getVendorAddressInfo());
    }
    // When ship-to is the vendor itself, the vendor lookup result is reused instead of querying
    // again. If that lookup was null, the record's stored ship-to address is used, not its vendor
    // address.
    if(vo.getVendorId().equals(vo.getShipTo())){
      if(info != null){
        result.add(info);
      }else{
        result.add(vo.getShipToAddressInfo());
      }
    }else{
      info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipTo(), parent.txtLanguage.getSelectedItem().toString());
      if(info != null){
        result.add(info);
      }else{
        result.add(vo.getShipToAddressInfo());
      }
    }
    return result;
  }
  
  /**
   * Incoterm, place/port and carrier as three label/value pairs.
   */
  protected ArrayList<String> getIncotermInfo(){
    ArrayList<String> list = new ArrayList<String>();
    list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Incoterm"));
    list.add(vo.getIncoterm());
    list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.IncotermPlacePort"));
    list.add(vo.getIncotermPlacePort());
    list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Carrier"));
    list.add(vo.getCarrier());
    return list;
  }
  
  /**
   * Carries the incoterm code together with the checkbox that decides whether its description is
   * printed.
   */
  protected PrintIncotermDescOption getIncotermDescOption(){
    return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
  }
  
  /**
   * Prints comments, private notes and boilerplate, each only when its checkbox is ticked and its
   * text is not the empty string.
   */
  protected void addDescription(Document document) throws Exception {
    if (parent.txtPrintComments.getValue() && !"".equalsIgnoreCase(vo.getRtvComments())) {
      document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVComments"), vo.getRtvComments())));
    }
    
    if (parent.txtPrintPrivateNotes.getValue() && !"".equalsIgnoreCase(vo.getRtvPrivateNotes())) {
      document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVPrivateNotes"), vo.getRtvPrivateNotes())));
    }
    
    if (parent.txtPrintBoilerplate.getValue() && !"".equalsIgnoreCase(vo.getBp())) {
      document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVBoilerPlate"), vo.getBp())));
    }
    
    // This paragraph is always added, even with neither box ticked, so at least a blank line
    // follows the texts.
    Paragraph p = new Paragraph();
    p.add("\n");
    if(parent.txtAcknowledgmentRequired.getValue()){
      // The runs of spaces are underlined by getLabelAndTextUnderline and serve as blank lines to
      // fill in by hand.
      p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Acknowledgement"), "                                  "));
      p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.AcknowledgementDate"), "                                 "));
    }
    if(parent.txtCertificateRequired.getValue()){
      p.add(getLabelAndTextUnderline("                                       " + PurchasingUtil.getString("PurchaseOrderPrintGenerator.AuthorizedSignature"), "                                " ));
    }
    document.add(p);
  }
  
  /**
   * Spreadsheet version of the same output. It applies the same filter and the same conditional
   * recompute, then writes header, incoterm, item rows and totals one after another, with each
   * step returning the next free row.
   */
  public void addXLSData(WritableWorkbook workbook) throws Exception {
    if(vo.getRtvItems() != null && vo.getRtvItems().size() > 0){
        initRtvItem();
        if (!parent.txtPrintCancelledItem.getValue()){
          countRtvVO(vo);
        }
    }
    // The sheet is named after the RTV number and inserted as the first sheet.
    WritableSheet sheet = workbook.createSheet(vo.getReturnToVendorNumber(), 0);
    HyperElementTable table = createTable();
    // Index of the last item column. It is the span that the header and totals writers are given.
    int maxColumn = table.getColumnCount() -1;
    int row = printBasicXlsData(sheet,maxColumn);
    
    row = printIncoterm(sheet, row,maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(),vo.getShipVia());
    
    // Leaves one empty row between the incoterm block and the item table.
    row++ ;
    table.installTableData(vo.getRtvItems());
    LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
    option.add(
      new PrintItemOption(
        true,
        PurchasingUtil.getString(
          "PurchaseOrderPrintGenerator.shipVia"),
        "bb2.shipVia",
        false));
    option.add(
      new PrintItemOption(
        parent.txtPrintMFG.getValue(),
        parent.txtPrintMPN.isSelected(),
        "bb2.returnToVendorItemManufacturer",
        "manufacturerName",
        "ManufacturerPartNumber"));
    // Unlike the PDF path, item comments here get no italic font.
    option.add(
      new PrintItemOption(
        parent.txtPrintComments.getValue(),
        PurchasingUtil.getString(
          "RTVPrintGenerator.ItemComments"),
        "bb2.ItemComments"));
    option.add(
      new PrintItemOption(
        parent.txtPrintPrivateNotes.getValue(),
        PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
        "bb2.ItemPrivateNotes"));

    row = XlsPrintUtil.addTableToSheet(sheet, row, table, this,option);
    row ++;
    
    
    // The whole totals block is skipped without cost permission, including freight. It uses the
    // record's SubTotal, which countRtvVO sets to the same value as ApNet.
    if(PermissionPanel.haveCostPermission()){
      row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
    }
  }
  
  /**
   * Defines the item columns in print order. Each attribute binds a property key to a localized
   * header and an optional renderer, and the table is set to hold BB2Node elements. The number of
   * columns added here is what the width arrays in addItemTable must match.
   */
  private HyperElementTable createTable(){
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    attributes.add(
      HyperElementTable.createClientProperty("bb2.pk.ReturnToVendorItemNumber",
        PurchasingUtil.getString("RTVPrintGenerator.Item"),
        false,
        new CenteredRenderer()));
    // A single cell whose key names three part properties: partNumber, partType and partFrom.
    attributes.add(
      HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
        PurchasingUtil.getString("RTVPrintGenerator.Part"),
        false,
        new BB2PartRenderer()));
    attributes.add(

      HyperElementTable.createClientProperty("bb2.Revision",
        PurchasingUtil.getString("RTVPrintGenerator.Rev"),
        false,
        new CenteredRenderer()));
    attributes.add(
      HyperElementTable.createClientProperty("bb2.Description",
        PurchasingUtil.getString("RTVPrintGenerator.Description"),
        false));
    // The if/else has no braces, so exactly one of the two date columns is added. The transit
    // variant's key names both Delivery and Delay.
    if(this.parent.txtPrintTransitTime.getValue())
    attributes.add(
      HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):Delivery+Delay",
        PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"),
        false,
        new CenteredRenderer()));
    else
    attributes.add(
      HyperElementTable.createClientProperty("bb2.Delivery",
        PurchasingUtil.getString("RTVPrintGenerator.Date"),
        false,
        new CenteredRenderer()));

    attributes.add(
      HyperElementTable.createClientProperty("bb2.Quantity",
        PurchasingUtil.getString("RTVPrintGenerator.QtyOrdered"),
        false,
        new RightRenderer()));
    // The optional unit column sits after quantity, which is why it falls at index 6 in the longer
    // width arrays.
    if(parent.cbPrintPurchaseUnitAndQty.getValue()){
      attributes.add(
        HyperElementTable.createClientProperty("bb2.poUnit",
          PurchasingUtil.getString("RTVItemTable.ReturnUnit"),
          false,
          new PurchaseUnitAndQtyRenderer()));
    }
    // List price and discount are shown only when overall is off, which adds the two extra width
    // entries.
    if(!this.parent.txtOverall.getValue()){
      attributes.add(
        HyperElementTable.createClientProperty("bb2.CostPerUnit",
          PurchasingUtil.getString("RTVPrintGenerator.ListPrice"),
          false,
          new CostControlledDecimalRenderer()));
      attributes.add(
        HyperElementTable.createClientProperty("bb2.Discount",
          PurchasingUtil.getString("RTVPrintGenerator.Disc"),
          false,
          new CostControlledDecimalRenderer()));
    }
  
    // The key names both CostPerUnit and Discount for one price cell.
    attributes.add(
      HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):CostPerUnit+Discount",
        PurchasingUtil.getString("RTVPrintGenerator.RealPrice"),
        false,
        new CostNumberwithTwoRenderer()));
    attributes.add(
      HyperElementTable.createClientProperty("bb2.ApNet",
        PurchasingUtil.getString("RTVPrintGenerator.SumPrice"),
        false,
        new CostNumberwithTwoRenderer()));
    table.registerElementClassAttributes(BB2Node.class,
      attributes);
    table.setElementClass(BB2Node.class);
    return table;
  }


/**
 * Passes the title, change-order flag, rotation flag, two fixed true flags and the bar-code option
 * into the page event used for each page.
 */
protected PdfPageEventHelper getPageEvent() {
  return new PrintPageEvents(
    getHeadTableTitle(),
    isPrintCO(),
    shouldRotate(),
    true,
    true,
    getPrintBarCodeOption());
}


/**
 * The bar code carries the RTV number.
 */
protected PrintBarCodeOption getPrintBarCodeOption() {
  return new PrintBarCodeOption(vo.getReturnToVendorNumber());
}

/**
 * Recomputes one item's net and tax and stores them on the item. Each step is rounded to 2 places
 * HALF_UP. For example, quantity 3, cost 10.005, discount 10 and tax 8.25 give sub 30.015→30.02,
 * discount 3.002→3.00, net 27.02, and tax 2.22915→2.23.
 */
private void countRtvItemVO(ReturnToVendorItemVO item){
  BigDecimal qtyOrdered = item.getQuantity();
  BigDecimal pricePerUnit = item.getCostPerUnit();
  // discount and tax rate are stored as percentages
  BigDecimal discount = item.getDiscount().movePointLeft(2);
  BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
  BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
  BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
  // Net is not rounded again, because both of its operands already have scale 2.
  BigDecimal arNet = arSub.subtract(arDiscount);
  BigDecimal arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
  item.setApTax(arTax);
  item.setApNet(arNet);
}


/**
 * Recomputes each item and then sums the item nets and taxes onto the record passed in; callers in
 * this class pass the field vo. The total is net plus tax plus the record's existing freight,
 * which is not recomputed. For example, nets 27.02 and 10.00, taxes 2.23 and 0.83 and freight 5.00
 * give subtotal 37.02, tax 3.06 and grand total 45.08. With no items, subtotal and tax are zero
 * and the total equals the freight.
 */
private void countRtvVO(ReturnToVendorVO vo){
  BigDecimal arNet = BigDecimal.ZERO;
  BigDecimal arTax = BigDecimal.ZERO;
  BigDecimal arTotal = BigDecimal.ZERO;
  if(vo.getRtvItems() != null && vo.getRtvItems().size() > 0){
    Iterator iter = vo.getRtvItems().iterator();
    while(iter.hasNext()){
      ReturnToVendorItemVO item = (ReturnToVendorItemVO)iter.next();
      countRtvItemVO(item);
      arNet = arNet.add(item.getApNet());
      arTax = arTax.add(item.getApTax());
    }
  }
  arTotal = arNet.add(arTax).add(vo.getTotalFreight());
  vo.setTotalTax(arTax);
  vo.setGrantTotal(arTotal);
  // SubTotal and ApNet are set to the same sum, because the PDF totals read ApNet and the
  // spreadsheet totals read SubTotal.
  vo.setSubTotal(arNet);
  vo.setApNet(arNet);
}
}
