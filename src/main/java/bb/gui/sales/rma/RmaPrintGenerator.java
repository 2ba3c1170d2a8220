/*
 * Builds the PDF and spreadsheet printout of a return material authorization (RMA) from the
 * settings pane that requested it. The constructor takes the RMA object from that pane. Unless
 * cancelled items are to be printed, it removes CANCELLED items from it and recomputes each item's
 * net and tax and the RMA totals in place, so every later hook reads those changed values. The
 * overridden hooks supply the page header, barcode, header and address tables, incoterm block,
 * description and item table. createTable defines the nine item columns that both the PDF and
 * spreadsheet column widths assume.
 */
package bb.gui.sales.rma;

import bb.common.CustomerVendorAddressInfoVO;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RmaPrintGenerator extends TemplateGenerator {
	
	/**
	 * Settings pane whose package-visible option fields are read directly by the hooks below.
	 */
	private RmaPrintSettingPane parent = null;
	/**
	 * RMA being printed; its item set and totals are replaced by the constructor when cancelled
	 * items are excluded.
	 */
	private ReturnMaterialAuthorizationVO vo = null;
	
	/**
	 * When cancelled items are printed, the stored totals are kept as loaded and nothing is
	 * recomputed.
	 */
	public RmaPrintGenerator(RmaPrintSettingPane parent) {
		this.parent = parent;
		vo = (ReturnMaterialAuthorizationVO)parent.getData();
		// Filtering must run before countRamVO so that cancelled items do not contribute to the
		// recomputed totals.
		if(!parent.txtPrintCancelledItem.getValue()){
			initRmaItem();
			countRamVO(vo);
		}
	}
	
	/**
	 * Rebuilds the item set into a LinkedHashSet so the kept items stay in their original order. A
	 * null item set is left untouched.
	 */
	private void initRmaItem(){
		if(vo.getRmaItem() != null){
			Set<ReturnMaterialAuthorizationItemVO> items = new LinkedHashSet<ReturnMaterialAuthorizationItemVO>();
			ReturnMaterialAuthorizationItemVO item;
			for(Iterator it = vo.getRmaItem().iterator(); it.hasNext(); ){
				item = (ReturnMaterialAuthorizationItemVO)it.next();
				// Comparing from the constant means a null status counts as not cancelled, so that
				// item is kept.
				if("CANCELLED".equalsIgnoreCase(item.getStatus())){
					if(parent.txtPrintCancelledItem.getValue()){
						items.add(item);
					}
					continue;
				}
				items.add(item);
			}
			vo.setRmaItem(items);
		}
	}
	
	@Override
	protected String getHeadTableTitle() {
		// Yields the RMA label, two spaces, the RMA number, five spaces, the CO label, a space and
		// the change order.
		return SalesUtil.getString("RmaPrintGenerator.RMA")+"  "+vo.getRmaNumber()+"     "+SalesUtil.getString("RmaPrintGenerator.CO")+" "+vo.getChangeOrder();
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent() {
		// The header title and a barcode of the RMA number are passed to the per-page event
		// handler.
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
	}
	
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getRmaNumber());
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
	protected ArrayList<String> getHeardTableData() {
		// Alternating label and value entries, eight pairs, with labels shared with the sales
		// order pane.
		ArrayList<String> result = new ArrayList<String>();
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Language"));
		result.add(vo.getLanguage());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerID"));
		result.add(vo.getCustomerId());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"));
		result.add(vo.getRequester());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Status"));
		result.add(vo.getStatus());
		return result;
	}
	
	@Override
	protected void addItemTable(Document document) throws Exception {
		// A fresh table is built for each output so the PDF and spreadsheet paths do not share
		// state.
		HyperElementTable table = createTable();
		table.installTableData(vo.getRmaItem());
		
		//create item table
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// Item comments are always printed in italic. Private notes appear only when the pane's
		// private-notes option is yes.
		option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.rmaItemComments", true, PrintConstant.ITALIC_COLUMN_FONT));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.rmaItemPrivateNotes"));
		builder.setPrintOption(option);
		
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10);
		// Nine relative widths, one per column from createTable. Description (43) is the widest.
		itemsTable.setWidths(new int[]{8, 17, 43, 15, 10, 10, 15, 10, 15});
		document.add(itemsTable);
		
		//create summary table
		PdfPTable totalTable = new PdfPTable(2);
		// Totals block sits at the right edge and takes 30% of the page width.
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30f);
		
		// The same two cells are reused for every row, changing only phrase and border. iText
		// copies a cell when it is added, so earlier rows keep their settings.
		PdfPCell cell = new PdfPCell();
		PdfPCell cell2 = new PdfPCell();
		cell.setBorderWidth(0f);
		cell.setBorderWidthTop(1f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell2.setBorderWidth(0f);
		cell2.setBorderWidthTop(1f);
		cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		
		//rma sub total
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal")+" ", PrintConstant.VALUE_FONT_8));
		cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal())), PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		
		// Only the subtotal row gets the top rule; the following rows are drawn without a top
		// border.
		cell.setBorderWidthTop(0f);
		cell2.setBorderWidthTop(0f);
		
		//rma tax
		if(BigDecimal.ZERO.compareTo(vo.getTotalTax())<0){
			// Reached only when total tax is strictly greater than zero; zero or negative tax
			// prints no row.
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax")+" ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()))+"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		
		//rma freight
		if(BigDecimal.ZERO.compareTo(vo.getTotalFreight())<0){
			// Reached only when total freight is strictly greater than zero.
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight")+" ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight())+"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		
		//insert grant total
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()), PrintConstant.VALUE_FONT));
		cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()))+"\n", PrintConstant.VALUE_FONT));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		
		// Relative widths, so the label column gets 60/110 of the block and the amount column
		// 50/110.
		totalTable.setWidths(new int[]{60, 50});
		document.add(totalTable);
		
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Order is: to-label, bill-to id, ship-label, ship-to id, bill-to address, then ship-to
		// address.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
		result.add(vo.getBillToId());
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
		result.add(vo.getShipToId());
		
		// Address is looked up in the language chosen in the pane. If the lookup returns null, the
		// address stored on the RMA is used instead.
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getBillToId(), parent.txtLanguage.getSelectedLanguageCode());
		if(info != null){
			result.add(info);
		}else{
			result.add(vo.getBillToAddressInfo());
		}
		
		// Identical bill-to and ship-to ids reuse the first lookup instead of querying again. A
		// null bill-to id always takes the else branch.
		if(vo.getBillToId() != null && vo.getBillToId().equals(vo.getShipToId())){
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		} else {
			// Separate lookup for a different ship-to id, with the same fallback to the stored
			// ship-to address.
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(), parent.txtLanguage.getSelectedLanguageCode());
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}
	
	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Four label and value pairs: incoterm, place or port, ship via and carrier.
		ArrayList<String> list = new ArrayList<String>();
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
		// Prints RMA comments, plus private notes only when the pane's private-notes option is
		// yes.
		addDescription(document, true, vo.getRmaComments(), parent.txtPrintPrivateNotes.getValue(), vo.getRmaPrivateNotes(), false, false);
		
		// The BP line is added only when the RMA carries a non-null BP value.
		if(!ClientUtil.isNullObject(vo.getBp())){
			document.add(new Paragraph(getLabelAndText(SalesUtil.getString("RmaPrintGenerator.BP")+" ", vo.getBp(), PrintConstant.VALUE_FONT_8, PrintConstant.VALUE_FONT_8)));
		}
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// Sheet is named after the RMA number and inserted as the first sheet.
		WritableSheet sheet = workbook.createSheet(vo.getRmaNumber(), 0);
		
		HyperElementTable table = createTable();
		table.installTableData(vo.getRmaItem());
		// Nine character-width settings, one per item column, independent of the PDF widths.
		int[] width = new int[]{5, 11, 20, 20, 20, 10, 10, 10, 6};
		for(int i=0; i<width.length; i++){
			sheet.setColumnView(i, width[i]);
		}
		// With the nine columns from createTable this is 8, the last zero-based column used for
		// headers and totals.
		int maxColumn = table.getColumnCount()-1;
		
		int row = 0;
		//print basic heard info
		row = printBasicXlsData(sheet, maxColumn);
		
		//print incoterm
		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
		
		// Leaves one empty row between the incoterm block and the item table.
		row++;
		
		//print item table
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.rmaItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.rmaItemPrivateNotes"));
		// Each step returns the next free row, so the calls must stay in this order to stack
		// without overlap.
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);
		
		//print total
		if(PermissionPanel.havePricePermission()){
			row++;
			row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
		}
		
	}
	
	/**
	 * Each column is bound to a property of BB2Node rows, with its header text and cell renderer.
	 * The order here fixes the column order.
	 */
	private HyperElementTable createTable(){
		HyperElementTable table = new HyperElementTable();
	    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
	    
	    attributes.add(HyperElementTable.createClientProperty("bb2.pk.rmaItemNumber", SalesUtil.getString("SalesOrderPrintGenerator.Item"), false, new CenteredRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderPrintGenerator.Part"), false, new CenteredRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("SalesOrderPrintGenerator.Description"), false));
	    attributes.add(HyperElementTable.createClientProperty("bb2.delivery", SalesUtil.getString("SalesOrderPrintGenerator.DateReq"), false, new DateRenderer()));
	    // Quantity and received-quantity columns use composite keys that pair each amount with the
	    // unit.
	    attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantity+unit", SalesUtil.getString("SalesOrderPrintGenerator.QTY"), false, new RightRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):receivedQuantity+unit", SalesUtil.getString("SalesOrderPrintGenerator.REC"), false, new RightRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false, new PriceControlledDecimalRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderPrintGenerator.Disc"), false, new RightRenderer()));
	    attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"), false, new PriceNumberwithTwoRenderer()));
	    table.registerElementClassAttributes(BB2Node.class, attributes);
		
		return table;
	}
	
	/**
	 * Discount and tax rate are percentages, moved two places left to become fractions. Example:
	 * qty 3 at 10.005 gives subtotal 30.015, rounded to 30.02. A 10% discount gives 3.002, rounded
	 * to 3.00, so net is 27.02. A 5% tax gives 1.351, rounded to 1.35. Net goes to extendPrice and
	 * tax to apTax.
	 */
	private void countRmaItemVO(ReturnMaterialAuthorizationItemVO rmaiVo) {
		//count rma link item
		
		//quantity
		BigDecimal qtyOrdered = rmaiVo.getQuantity();
		
		//specific price
		BigDecimal pricePerUnit = rmaiVo.getCostPerUnit();
		
		//discount
		BigDecimal discount = rmaiVo.getDiscount().movePointLeft(2);
		
		//tax rate
		BigDecimal taxRate = rmaiVo.getTaxRate().movePointLeft(2);
		
		//ar sub
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		//ar discount
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		//ar net
		BigDecimal arNet = arSub.subtract(arDiscount);
		
		//ap discount
		BigDecimal totalDiscount = rmaiVo.getApDiscount();
		
		//ap tax
		BigDecimal arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		//set value
		rmaiVo.setApTax(arTax);
		rmaiVo.setApDiscount(totalDiscount);
		rmaiVo.setExtendPrice(arNet);
	}
	
	/**
	 * Recomputes every item through countRmaItemVO, then sums net, stored AP discount and tax into
	 * the RMA totals.
	 */
	private void countRamVO(ReturnMaterialAuthorizationVO rmaVo) {
		//set basic value
		BigDecimal totalDiscount = BigDecimal.ZERO;
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		
		// With no items, all sums stay zero, so the grand total is just the freight.
		if (rmaVo.getRmaItem()!=null && rmaVo.getRmaItem().size() > 0) {
			ReturnMaterialAuthorizationItemVO item;
			Iterator iter = rmaVo.getRmaItem().iterator();
			while (iter.hasNext()) {
				item = (ReturnMaterialAuthorizationItemVO) iter.next();
				countRmaItemVO(item);
				arNet = arNet.add(item.getExtendPrice());
				totalDiscount = totalDiscount.add(item.getApDiscount());
				arTax = arTax.add(item.getApTax());
			}
		}
		
		// Grand total is net plus tax plus freight. Example: net 27.02, tax 1.35 and freight 5.00
		// give 33.37.
		arTotal = arNet.add(arTax).add(vo.getTotalFreight());
		rmaVo.setTotalTax(arTax);
		rmaVo.setGrantTotal(arTotal);
		rmaVo.setSubTotal(arNet);
		rmaVo.setTotalDiscount(totalDiscount);
	}
	
}
