/*
 * Builds the printed commercial or pro forma invoice for one ProformaInvoiceVO, either as a PDF
 * through iText or as an Excel sheet through jxl. The constructor fetches weight and volume data
 * for each distinct part and turns the packing boxes into a comma-separated box list per sales
 * order item. initTable builds a HyperElementTable whose data box listener adds weight, volume,
 * country of origin and box text to each row node as it is added. Both the PDF item table and the
 * XLS item loop read those rows, and the settings pane decides which columns and extra lines
 * appear. The XLS layout places every cell at a fixed column index, shifted one column right when
 * the item number column is printed.
 */
package bb.gui.ware.invoice;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.BB2WeightInfoResult;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxVO;
import bb.common.PartVO;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceVO;
import bb.common.SalesOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.RealPrice;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class InvoicePrintGenerator extends TemplateGenerator{
	/**
	 * Key used both as the Box column's property name in initTable and as the client property set
	 * on each row node, so the two uses must stay the same string.
	 */
	private static String BOX = "BOX";
	/**
	 * Settings pane whose flags (txtPrintItem, txtPrintWeight, txtBoxInfo and others) choose the
	 * columns and extra lines. Its parent's tablePane also supplies the sort order. Most methods
	 * read it without a null check, so a generator built with a null pane can fail there.
	 */
	InvoicePrintSettingPane parent;
	ProformaInvoiceVO vo;
	/**
	 * Filled only by the main constructor from the server lookup. Readers rebuild a BB2Part from
	 * an item's number, type and from fields, and a part with no entry gets blank weight and
	 * volume cells.
	 */
	private Map<BB2Part, BB2WeightInfoResult> weights = new HashMap<BB2Part, BB2WeightInfoResult>();
	/**
	 * Maps each sales order item to its sorted, comma-separated box numbers, for example "1,3,4".
	 * The PDF listener and both XLS row layouts read it, and an item with no box entry gets a null
	 * value in its Box cell.
	 */
	Map<SalesOrderItemPK, String> boxesString = new HashMap<SalesOrderItemPK, String>();
	/**
	 * Parts gathered from the invoice items and sent in one call to the weight lookup. Being a
	 * set, it asks for each equal part only once.
	 */
	HashSet<BB2Part> parts = new HashSet<BB2Part>();
	/**
	 * Sums of the weight and volume returned per distinct part. Nulls are skipped, and the sums
	 * are not multiplied by any quantity.
	 */
	private BigDecimal totalWeight = BigDecimal.ZERO;
	private BigDecimal totalVolume = BigDecimal.ZERO;
	/**
	 * Item table rebuilt by initTable. The PDF builder reads its columns, and addXLSData walks its
	 * rows in their sorted order.
	 */
	HyperElementTable table = new HyperElementTable();
	/**
	 * Created only by initBoxTable, which runs only when box info is requested.
	 */
	PackingBoxTable boxTable;
	/**
	 * Bordered bold currency formats for the invoice's currency. The 8-point one is used for price
	 * cells in item rows, and the 10-point one for the XLS totals.
	 */
	WritableCellFormat fontCurrency;
	WritableCellFormat fontCurrency10;
	
	/**
	 * Main constructor: reads the invoice from the pane and precomputes parts, box strings,
	 * weights, totals and currency formats before any print method runs.
	 */
	protected InvoicePrintGenerator(InvoicePrintSettingPane settingPane) {
		this.parent = settingPane;
		vo =  (ProformaInvoiceVO)settingPane.getData();
				
		// The item and box collections are raw sets, so each element is cast to its value object
		// type.
		Set itemSet = vo.getProformaInvoiceItems();
		for(Iterator itemIt = itemSet.iterator(); itemIt.hasNext();) {
			ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO)itemIt.next();
			BB2Part part = new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom());
			parts.add(part);
		}
		
		// A TreeSet per sales order item keeps the box numbers unique and in ascending order, so
		// repeated or unordered packing entries still give a stable string.
		Map<SalesOrderItemPK, TreeSet<Integer>> boxes = new HashMap<SalesOrderItemPK, TreeSet<Integer>>();
		for(Object box : vo.getPackingBoxes()) {
			PackingBoxVO boxVo = (PackingBoxVO)box;
			for(Object boxItem : boxVo.getPackingBoxItems()) {
				PackingBoxItemVO boxItemVo = (PackingBoxItemVO)boxItem;
				// The key holds only the order number and item number, so it equals the key later
				// built from each invoice row's pk, which lets the row find its boxes.
				SalesOrderItemPK pk = new SalesOrderItemPK(boxItemVo.getPk().getSalesOrderNumber(), boxItemVo.getPk().getSalesOrderItemNumber());
				TreeSet<Integer> boxNumbers = boxes.get(pk);
				if (boxNumbers == null) {
					boxNumbers = new TreeSet<Integer>();
					boxes.put(pk, boxNumbers);
				}
				boxNumbers.add(boxVo.getPk().getPackingBoxNumber());
			}			
		}
		// Joins each sorted set with commas and no trailing separator. For example, entries for
		// boxes 3, 1 and 3 give the set {1, 3} and the string "1,3".
		for(SalesOrderItemPK pk : boxes.keySet()) {
			TreeSet<Integer> boxNumbers = boxes.get(pk);
			StringBuilder boxString = new StringBuilder();
			for (Iterator<Integer> it = boxNumbers.iterator(); it.hasNext();) {
				boxString.append(it.next());
				if (it.hasNext()) {
					boxString.append(",");
				}
			}
			boxesString.put(pk, boxString.toString());
		}
		
		// A failed lookup shows the error to the user and keeps the empty map. A null result also
		// keeps it, so weight and volume columns print blank instead of stopping the print.
		try {
			HashMap<BB2Part, BB2WeightInfoResult> result = SalesServerActionManager.getInstance().getWeightInfo(parts);
			if(result!=null){
				weights = result;
				// Each returned part is added once whatever its shipped quantity. A part whose
				// weight is 2 and volume is null adds 2 to totalWeight and nothing to totalVolume.
				for (BB2WeightInfoResult weight : weights.values()) {
					if(weight.getWeight() != null) {
						totalWeight = totalWeight.add(weight.getWeight());
					}
					if(weight.getVolume() != null) {
						totalVolume = totalVolume.add(weight.getVolume());
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(settingPane.parent, e);
		}
		
		// The cell formats depend on the invoice currency, so they are made once here instead of
		// per cell.
		fontCurrency = getFontCurrencyBoldBorder8(vo.getCurrency());
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());

	}

	/**
	 * Stores only the invoice and the pane. The part set, box strings and weights stay empty, so
	 * every row printed through this instance finds no weight data and no box list.
	 */
	public InvoicePrintGenerator(ProformaInvoiceVO vo, InvoicePrintSettingPane settingPane) {
		this.parent = settingPane;
		this.vo =  vo;
				
	}
	
	
	
	
	/**
	 * Defines the item table columns in print order, attaches the row enricher, copies the
	 * on-screen sort order and loads the invoice rows from the server. The PDF width arrays in
	 * addItemTable depend on this column count and order.
	 */
	private void initTable(){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// The item number column is added only when the pane exists and its item flag is set. That
		// flag adds one column to the count used for the widths.
		if(parent != null && parent.txtPrintItem.getValue()){
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.pfInvoiceItemNumber",
					WareHouseUtil.getString("InvoiceUIItemTable.ID"),
					false,
					new CenteredRenderer()));
		}
		// The part column shows a BB2Part built from the row's number, type and from fields,
		// rendered by BB2PartWithoutPARenderer.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				WareHouseUtil.getString("InvoiceUIItemTable.Part"),
				false,
				new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.description",
				WareHouseUtil.getString("InvoiceUIItemTable.Description"),false));
		// Weight and volume come from client properties that the data box listener sets on each
		// node, not from fields of the row object, and they add two columns.
		if(parent != null && parent.txtPrintWeight.getValue()){
			attributes.add(HyperElementTable.createClientProperty(
					"weight",
					SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
					false, new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty(
					"volume",
					WareHouseUtil.getString("InvoicePrintGenerator.VOLUME"),
					false, new RightRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.pk.salesOrderNumber",
				WareHouseUtil.getString("InvoiceUIItemTable.SO"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.pk.salesOrderItem",
				WareHouseUtil.getString("InvoicePrintGenerator.SOItem"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.purchaseOrderNumber",
				WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),false));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantity+unit",
				WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),false,new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):qtyShipped+unit",
				WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),false,new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.listPrice",
				WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
				false,new PriceControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.discount",
				WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
				false,new NumberRenderer()));
		// Net price is not a stored field. It is a RealPrice built from the row's list price and
		// discount.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):listPrice+discount",
				WareHouseUtil.getString("InvoicePrintGenerator.NetPrice"),
				false,new PriceControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.arNet",
				WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice"),
				false,new PriceControlledDecimalRenderer()));
		// The Box column shows the BOX client property that the listener fills from boxesString.
		attributes.add(HyperElementTable.createClientProperty(
				BOX,
				WareHouseUtil.getString("PackingBoxVO.Box"),false));

		

		// All the columns above apply to BB2Node elements, which hold each
		// ProformaInvoiceItemResult as their user object.
		table.registerElementClassAttributes(BB2Node.class,
				attributes);
		// Attached before the rows are installed so that each node added to the data box is
		// enriched as it arrives. The listener is only added here, so each call to initTable adds
		// another one to the same table.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			public void elementAdded(DataBoxEvent evt){
				BB2Node node = (BB2Node)evt.getElement();
				ProformaInvoiceItemResult item = (ProformaInvoiceItemResult)node.getUserObject();
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				// The part key is rebuilt the same way as in the constructor, so the lookup hits
				// the weight entry fetched for this part.
				BB2WeightInfoResult result = weights.get(part);
				if(result != null) {
					// The PDF shows four decimals followed by the unit; the XLS rows use two.
					node.putClientProperty("weight",  ClientUtil.getNumberString(result.getWeight(),4)+" "+result.getWeightUnit());
					node.putClientProperty("volume", ClientUtil.getNumberString(result.getVolume(),4)+" "+result.getVolumeUnit());
				}
				
				// Asks the server for the part once per row to get its country of origin. Any
				// failure is shown to the user, and the row is still added without that property.
				try {
					if (part != null && part.getPartPk() != null) {
						PartVO partVo = EngServerActionManager.getInstance().findPart(part.getPartPk());
						if (partVo != null && partVo.getCountryOrigin() != null) {
							node.putClientProperty("countryOrigin", partVo.getCountryOrigin());
						}
					}
				} catch (Exception e) {
					ClientUtil.showException(e);
				}
				
				// The item pk uses getSalesOrderItem, while box items use getSalesOrderItemNumber.
				// Both go into the same SalesOrderItemPK shape so the lookup matches.
				SalesOrderItemPK pk = new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem());
				node.putClientProperty(BOX, boxesString.get(pk));
			}
		});
	
		// Copies the ordering of the invoice screen's item table, which requires the pane and its
		// parent to be set.
		table.copyOrderBy(parent.parent.tablePane.table);
		// Loading the rows triggers the listener above for each added node.
		table.installTableData(getInvoiceItemResults(vo.getPfInvoiceNumber()));
	
	}
	
	/**
	 * Returns null if the server call fails, without reporting the error.
	 */
	private List<ProformaInvoiceItemResult> getInvoiceItemResults(String pfInvoiceNumber) {
		try {
			return (List) WarehouseServerActionManager.getInstance().findProformaInvoiceItemResults(vo.getPfInvoiceNumber());
		} catch (ServerActionException e) {
			return null;
		}
	}
	
	/**
	 * A new box table is built on every call, takes the screen box table's ordering and loads the
	 * invoice's packing boxes.
	 */
	private void initBoxTable() {
		boxTable = new PackingBoxTable(true);
		boxTable.copyOrderBy(parent.parent.tablePane.boxTable);
		boxTable.installTableData(vo.getPackingBoxes());

	
	}
	/**
	 *add the item table
	 */
	protected void addItemTable(Document document) throws Exception {
		// Builds the table before the items check, so it exists even when nothing is printed.
		initTable();
		// With no items, neither the item table nor the totals block is written.
		if (vo.getProformaInvoiceItems() != null && vo.getProformaInvoiceItems().size() > 0 ) {
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			// Each option can add an extra line under an item when its flag is set: manufacturer
			// and MPN, comments, private notes, country of origin and HS code, in this insertion
			// order.
			option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), null, "bb2.mfg", "bb2.mpn"));
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));
			option.add(new PrintItemOption(parent.txtOriginCountry.getValue(), AccountingUtil.getString("ARInvoiceItemTable.CountruOrigin"), "countryOrigin"));
			// The HS code line needs both the company-wide showHSCode setting and the pane's HS
			// code flag.
			option.add(new PrintItemOption(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")&&parent.txtPrintHSCode.getValue(),  SalesUtil.getString("SalesOrderItemResult.HSCode"), "bb2.hsCode"));

			builder.setPrintOption(option);
			PdfPTable itemsTable = builder.getItextTable();
			// Each width array must have exactly as many entries as the table has columns. The
			// base 12 columns gain 1 for the item number and 2 for weight and volume, giving 15,
			// 14, 13 or 12 entries as chosen here.
			if(parent != null && parent.txtPrintWeight.getValue()){
				if(parent.txtPrintItem.getValue()){
					itemsTable.setWidths(new int[] { 9, 12, 25, 10, 7, 12, 8, 9, 12, 12, 9, 7, 9, 11, 7});
				} else{
					itemsTable.setWidths(new int[] { 12, 25, 10, 9, 12, 8, 9, 13, 13, 9, 7, 9, 11, 7});
				}
			} else{
				if(parent != null && parent.txtPrintItem.getValue()){
					itemsTable.setWidths(new int[] {7, 15, 27, 14, 8, 9, 11, 11, 9, 7, 9, 11, 7});
				} else{
					itemsTable.setWidths(new int[] { 15, 27, 14, 8, 9, 11, 11, 9, 7, 9, 11, 7});
				}
			}
			
			// Spacing before the table keeps it from sitting directly under the preceding content.
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);

			// Two-column totals block (label and amount) at 30% of the page width, aligned right
			// under the item table.
			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			// The same two cells are restyled and added for each totals row. Only the first row is
			// added while the top border is set, so only the subtotal carries a rule above it.
			PdfPCell cell = new PdfPCell();
			PdfPCell cell2 = new PdfPCell();
			cell.setBorderWidth(0);
			cell.setBorderWidthTop(1);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell2.setBorderWidth(0);
			cell2.setBorderWidthTop(1);
			cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL")+" ", PrintConstant.VALUE_FONT_8));
			// Amounts are formatted to two decimals and then passed through
			// PermissionPanel.getPrice before printing.
			cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getArNet()))+"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			cell.setBorderWidthTop(0);
			cell2.setBorderWidthTop(0);
			// The tax row appears only when tax is non-zero. compareTo ignores scale, so 0.00 is
			// treated as zero and skipped.
			if (BigDecimal.ZERO.compareTo(vo.getArTax()) != 0) {
				cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.TAX")+" ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()))+"\n", PrintConstant.VALUE_FONT_8));			
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			// Same rule for freight: the row is left out when the value compares equal to zero.
			if (BigDecimal.ZERO.compareTo(vo.getArFreight()) != 0) {
				cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT")+" ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight())+"\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			// The grand total row uses the larger value font and puts the currency code in its
			// label.
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+"("+vo.getCurrency()+"): ", PrintConstant.VALUE_FONT));
			cell2.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()))+"\n", PrintConstant.VALUE_FONT));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			// Relative widths: the label column gets 60 of 110 parts and the amount column 50.
			totalTable.setWidths(new int[] { 60, 50 });
			document.add(totalTable);
		}
	}

	protected boolean shouldRotate(){
		return true;
	}
	/**
	 *get the print head title
	 */
	protected String getHeadTableTitle() {
		// Selection index 1 picks the pro forma title, and any other index keeps the commercial
		// one. The result reads title, two spaces, invoice number, three spaces, the CO label, two
		// spaces and the change order text.
		String prefix = WareHouseUtil.getString("InvoicePrintGenerator.CommercialInvoice");
    	if(parent.txtCommercial.getSelectedIndex()==1)
    		prefix = WareHouseUtil.getString("InvoicePrintGenerator.ProFormaInvoice");
		return prefix + "  "+vo.getPfInvoiceNumber()+"   "+WareHouseUtil.getString("InvoicePrintGenerator.CO")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	/**
	 * @see bb.gui.print.TemplateGenerator#isPrintCO()
	 */
	protected boolean isPrintCO(){
		return true;
	}
	
	/**
	 *get the head table data
	 */
	protected ArrayList<String> getHeardTableData() {
		// The list alternates label and value. Five real pairs are followed by one empty pair,
		// which makes twelve entries.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.PFDate"));
		result.add(ClientUtil.getTimeLocalString(vo.getDateShipped()));
		result.add(WareHouseUtil.getString("InvoicePrintGenerator.CustomerPO"));
		result.add(vo.getCustomerPO());
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(WareHouseUtil.getString("InvoicePrintGenerator.Salesman"));
		result.add(vo.getSalesman());
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add("");
		result.add("");
		return result;
	}
	
	/**
	 * get the address info
	 */
	protected ArrayList<Object> getAddressTableData() {
		// The order matters to the consumer: customer label and id, ship-to label and id, the two
		// address objects, then ship-from label, id and address together.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Customer"));
		result.add(vo.getCustomerId());
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipTo"));
		result.add(vo.getShipTo());
		result.add(vo.getCustomerAddressInfo());
		result.add(vo.getShipToAddressInfo());	
		//Add ShipFrom
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipFrom"));
		result.add(vo.getShipFromId());
		result.add(vo.getShipFromAddressInfo());
		return result;
	}
	
	/**
	 * get the incoterm info
	 */
	protected ArrayList<String> getIncotermInfo(){
		// Five label and value pairs, in order: incoterm, place or port, ship via, carrier and
		// tracking.
		ArrayList<String> list = new ArrayList<String>();
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking"));
		list.add(vo.getTracking());
		return list;
	}

	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// Carries the pane's incoterm description flag with the invoice's incoterm code.
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}
	
	/**
	 *add the Description
	 */
	protected void addDescription(Document document) throws Exception{
		// Writes the comments and notes through the inherited overload first, then adds the
		// container table and the box table if their flags are set.
		this.addDescription(document, parent.txtPrintComments.getValue(), vo.getComments(), parent.txtPrintPrivateNotes.getValue(), vo.getNotes(), parent.txtAcknowledgmentRequired.getValue(), parent.txtCertificateRequired.getValue());
		if (parent.txtLadingInfo.getValue()) {
			// Four-column table: a title row spanning all four columns, then four headers, then
			// the four matching values, giving three rows.
			PdfPTable ladTable = new PdfPTable(4);
			ladTable.setSpacingBefore(10);
			PdfPCell cell = new PdfPCell();
			cell.setColspan(4);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(0);
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InvoicePrintGenerator.ContainerInfo"), PrintConstant.TITLE_FONT));
			ladTable.addCell(cell);
			
			this.addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.BillofLading"), PrintConstant.TITLE_FONT);
			this.addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.Container"), PrintConstant.TITLE_FONT);
			this.addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.ContainerSeal"), PrintConstant.TITLE_FONT);
			this.addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.ShippingMark"), PrintConstant.TITLE_FONT);
			this.addTableValue(ladTable, vo.getBillOfLading(), PrintConstant.VALUE_FONT);
			this.addTableValue(ladTable, vo.getContainerNumber(), PrintConstant.VALUE_FONT);
			this.addTableValue(ladTable, vo.getContainerSealNumber(), PrintConstant.VALUE_FONT);
			this.addTableValue(ladTable, vo.getShippingMark(), PrintConstant.VALUE_FONT);
			ladTable.setWidthPercentage(45);
			ladTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			document.add(ladTable);
		}
		// The box table is built only here, on request, and is followed by a totals row.
		if (parent.txtBoxInfo.getValue()) {
			initBoxTable();
			ItextTableBuilder builder = new ItextTableBuilder(document, boxTable);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidthPercentage(50.0f);
			itemsTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Five cells are appended as a totals row: the label, a blank, net weight, gross
			// weight and a trailing blank.
			addTableValue(itemsTable, "Total", PrintConstant.VALUE_FONT_8, 1, Element.ALIGN_LEFT );
			addTableValue(itemsTable, "", PrintConstant.VALUE_FONT_8, 1, Element.ALIGN_LEFT );
			addTableValue(itemsTable, ""+boxTable.getNetWeight(), PrintConstant.VALUE_FONT_8, 1, Element.ALIGN_LEFT );
			addTableValue(itemsTable, ""+boxTable.getGrossWeight(), PrintConstant.VALUE_FONT_8, 1, Element.ALIGN_LEFT );
			addTableValue(itemsTable, "", PrintConstant.VALUE_FONT_8, 1, Element.ALIGN_LEFT );
			itemsTable.setSpacingAfter(10);
			document.add(itemsTable);
		}
		
	}

	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode encodes the invoice number.
		return new PrintBarCodeOption(vo.getPfInvoiceNumber());
	}

	/**
	 * add data to xls file
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// Lays out one sheet with the header block at the top right, party names and addresses, an
		// incoterm row, item headings, item rows, totals, then optional lading and box sections.
		// Each section starts at the row the previous one left.
		initTable();
		// The sheet is named after the invoice number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getPfInvoiceNumber(), 0);
		
		// Sets widths only for columns 0 to 12. Item columns beyond that keep the default width.
		int[] widths = {5, 13, 15, 15, 10, 8, 10, 10, 5, 10, 12, 12, 10};
		for(int i=0;i<widths.length;i++)
			sheet.setColumnView(i, widths[i]);
		
		int row = 0;
		// Fills the top-left address area from PrintPageEvents when that source has address info.
		if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null) {
			printAddressInfo(sheet, 0, row, PrintPageEvents.getCustomerVendorAddressInfoVO());
		}
		addXLSLogo(sheet, 3, 0, 4, 6);
		// The right-hand header uses column 8 (merged with 9) for labels and column 10 for values
		// on rows 0, 1, 3, 4 and 5. Row 2 stays empty.
		addXLSCell(sheet, 8, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFont8());
		sheet.mergeCells(8, 0, 9, 0);
		addXLSCell(sheet, 10, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
		
		// Uses the same title choice as the PDF header: index 1 means pro forma.
		String prefix = parent.txtCommercial.getSelectedIndex()==1 ? WareHouseUtil.getString("InvoicePrintGenerator.ProFormaInvoice")
				 : WareHouseUtil.getString("InvoicePrintGenerator.CommercialInvoice");
		addXLSCell(sheet, 8, 1, prefix, getFont8());
		sheet.mergeCells(8, 1, 9, 1);
		addXLSCell(sheet, 10, 1, vo.getPfInvoiceNumber(), getFontBold12());
		addXLSCell(sheet, 11, 1, WareHouseUtil.getString("InvoicePrintGenerator.CO"), getFont8());
		addXLSCell(sheet, 12, 1, StringUtil.getChangeOrder(vo.getChangeOrder()), getFontBold12());
		
		addXLSCell(sheet, 8, 3, WareHouseUtil.getString("InvoiceUIGeneralPane.PFDate"), getFontBorder8());
		sheet.mergeCells(8, 3, 9, 3);
		addXLSCell(sheet, 10, 3, vo.getDateShipped(), getFontDateBoldBorder8());
		addXLSCell(sheet, 11, 3, WareHouseUtil.getString("InvoicePrintGenerator.CustomerPO"), getFontBorder8());
		addXLSCell(sheet, 12, 3, vo.getCustomerPO(), getFontBoldBorder8());
		
		addXLSCell(sheet, 8, 4, WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"), getFontBorder8());
		sheet.mergeCells(8, 4, 9, 4);
		addXLSCell(sheet, 10, 4, vo.getCurrency(), getFontBoldBorder8());
		addXLSCell(sheet, 11, 4, WareHouseUtil.getString("InvoicePrintGenerator.Salesman"), getFontBorder8());
		addXLSCell(sheet, 12, 4, vo.getSalesman(), getFontBoldBorder8());
		
		addXLSCell(sheet, 8, 5, WareHouseUtil.getString("InvoiceUIGeneralPane.Terms"), getFontBorder8());
		sheet.mergeCells(8, 5, 9, 5);
		addXLSCell(sheet, 10, 5, vo.getTerms(), getFontBoldBorder8());
		// The terms value is merged across columns 10 to 12 because no second pair sits on this
		// row.
		sheet.mergeCells(10, 5, 12, 5);
		
		// Row 7 holds the three party headings: customer over columns 0 to 3, ship-to over 4 to 8
		// and ship-from over 9 to 12.
		row = 7;
		addXLSCell(sheet, 0, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Customer")+"  "+vo.getCustomerId(), getFontBoldBlack10());
		sheet.mergeCells(0, row, 3, row);
		addXLSCell(sheet, 4, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipTo")+"  "+vo.getShipTo(), getFontBoldBlack10());
		sheet.mergeCells(4, row, 8, row);
		addXLSCell(sheet, 9, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipFrom")+"  "+vo.getShipFromId(), getFontBoldBlack10());
		sheet.mergeCells(9, row, 12, row);
		
		// Addresses start on row 8 under their headings. Adding 7 afterward reserves rows 8 to 14,
		// so the incoterm row lands on 15.
		row++;
		if (vo.getCustomerAddressInfo() != null)
			printAddressInfo(sheet, 0, row, vo.getCustomerAddressInfo());
		if (vo.getShipToAddressInfo() != null)
			printAddressInfo(sheet, 4, row, vo.getShipToAddressInfo());
		if (vo.getShipFromAddressInfo() != null)
			printAddressInfo(sheet, 9, row, vo.getShipFromAddressInfo());
		row += 7;
		
		// The incoterm row spans all 13 configured columns in five merged groups.
		addXLSCell(sheet, 0, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm")+" "+vo.getIncoterm(),getFontCourierBorder10());
		sheet.mergeCells(0, row, 1, row);
		addXLSCell(sheet, 2, row, WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort")+" "+vo.getIncotermPlacePort(), getFontCourierBorder10());
		sheet.mergeCells(2, row, 3, row);
		addXLSCell(sheet, 4, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia")+" "+vo.getShipVia(), getFontCourierBorder10());
		sheet.mergeCells(4, row, 6, row);
		addXLSCell(sheet, 7, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier")+" "+vo.getCarrier(), getFontCourierBorder10());
		sheet.mergeCells(7, row, 9, row);
		addXLSCell(sheet, 10, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking")+" "+vo.getTracking(), getFontCourierBorder10());
		sheet.mergeCells(10, row, 12, row);
		
		// Skipping two rows puts the item headings on row 17 and the first item on row 18.
		row+=2;
		
		printXLSTableHeadTitle(sheet, row);
		
		row++;
		// Walks the table rows rather than the invoice's item set, so the sheet follows the
		// screen's sort order.
		if (table.getRowCount() > 0) {
			for(int i=0;i<table.getRowCount();i++) {
				ProformaInvoiceItemResult item = (ProformaInvoiceItemResult)table.getElementByRowIndex(i).getUserObject();
				// printItem returns the first free row after the item, its extra lines and its
				// blank separator.
				row = printItem(sheet, item, row);
			}
		}
		
		// Totals use a label merged over columns 10 and 11, with the amount in column 12. Tax and
		// freight rows appear only when non-zero, each advancing the row.
		addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
		sheet.mergeCells(10, row, 11, row);
		// Unlike the PDF, the amount is written with BigDecimal.toString, so it keeps the value's
		// own scale.
		addXLSCell(sheet, 12, row, PermissionPanel.getPrice(vo.getArNet().toString()), fontCurrency10);
		row++;
		if (BigDecimal.ZERO.compareTo(vo.getArTax()) != 0) {
			addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
			sheet.mergeCells(10, row, 11, row);
			addXLSCell(sheet, 12, row, PermissionPanel.getPrice(vo.getArTax().toString()), fontCurrency10);
			row++;
		}
		if (BigDecimal.ZERO.compareTo(vo.getArFreight()) != 0) {
			addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
			sheet.mergeCells(10, row, 11, row);
			addXLSCell(sheet, 12, row, vo.getArFreight(), fontCurrency10);
			row++;
		}
		addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+"("+vo.getCurrency()+"): ", getFontBoldRight10());
		sheet.mergeCells(10, row, 11, row);
		addXLSCell(sheet, 12, row, PermissionPanel.getPrice(vo.getArTotal().toString()), fontCurrency10);		
		row++;
		
		// Lading labels go in columns 1 to 5 with any trailing colon removed and the values on the
		// next row. Adding 2 afterward leaves a blank row before the box section.
		if (parent.txtLadingInfo.getValue()) {
			addXLSCell(sheet, 1, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.BillofLading")), getFont8());
			addXLSCell(sheet, 2, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.Container")), getFont8());
			addXLSCell(sheet, 3, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.ContainerSeal")), getFont8());
			addXLSCell(sheet, 4, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.ShippingMark")), getFont8());
			addXLSCell(sheet, 5, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking")), getFont8());
			row++;
			addXLSCell(sheet, 1, row, vo.getBillOfLading(), getFontBold8());
			addXLSCell(sheet, 2, row, vo.getContainerNumber(), getFontBold8());
			addXLSCell(sheet, 3, row, vo.getContainerSealNumber(), getFontBold8());
			addXLSCell(sheet, 4, row, vo.getShippingMark(), getFontBold8());
			addXLSCell(sheet, 5, row, vo.getTracking(), getFontBold8());
			row+=2;
		}
		
		// XlsPrintUtil writes the box table from the current row and returns the next row, where
		// the net and gross weight totals are written.
		if (parent.txtBoxInfo.getValue()) {
			initBoxTable();
			row = XlsPrintUtil.addTableToSheet(sheet, 1, row, boxTable, true, this);
			addXLSCell(sheet, 1, row, "Total", getFontBold8());
			addXLSCell(sheet, 3, row, boxTable.getNetWeight(), getFontIntBold8());
			addXLSCell(sheet, 4, row, boxTable.getGrossWeight(), getFontIntBold8());
		}
		
	}

	
	/**
	 * Column index rule: titles after the description move one column right because the
	 * description is merged over two cells. With the item column, i=3 (SO) goes to column 4 and
	 * i=15 (Volume) to 16; without it, i=2 (SO) goes to column 3. printItem uses the same
	 * positions.
	 */
	private void printXLSTableHeadTitle(WritableSheet sheet, int row) throws Exception {
		if(parent != null && parent.txtPrintItem.getValue()){
			String[] titles = {
					WareHouseUtil.getString("InvoiceUIItemTable.ID"),
					WareHouseUtil.getString("InvoiceUIItemTable.Part"),
					WareHouseUtil.getString("InvoiceUIItemTable.Description"),
					WareHouseUtil.getString("InvoiceUIItemTable.SO"),
					WareHouseUtil.getString("InvoicePrintGenerator.SOItem"),
					WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),
					WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
					WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
					WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
					WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
					WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
					WareHouseUtil.getString("InvoicePrintGenerator.NetPrice"),
					WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice"),
					WareHouseUtil.getString("PackingBoxVO.Box"),
					SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
					WareHouseUtil.getString("InvoicePrintGenerator.VOLUME")
			};
			
			// Weight and volume are the last two titles, so dropping them only shortens the loop
			// when weight printing is off.
			int titlelen = titles.length;
			if(!parent.txtPrintWeight.getValue()){
				titlelen = titlelen-2;
			}
			 
			for (int i = 0; i < titlelen; i++) {
				// Titles may hold HTML, which is stripped before writing.
				addXLSCell(sheet, i>2?i+1:i, row, ClientUtil.getStringFromHtml(titles[i]), getFontBoldBorderCenterWrap10());
			}
			
			sheet.mergeCells(2, row, 3, row);   
		}else{
			String[] titles = {
					WareHouseUtil.getString("InvoiceUIItemTable.Part"),
					WareHouseUtil.getString("InvoiceUIItemTable.Description"),
					WareHouseUtil.getString("InvoiceUIItemTable.SO"),
					WareHouseUtil.getString("InvoicePrintGenerator.SOItem"),
					WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),
					WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
					WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
					WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
					WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
					WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
					WareHouseUtil.getString("InvoicePrintGenerator.NetPrice"),
					WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice"),
					WareHouseUtil.getString("PackingBoxVO.Box"),
					SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
					WareHouseUtil.getString("InvoicePrintGenerator.VOLUME")
			};
			int titlelen = titles.length ;
			if(!parent.txtPrintWeight.getValue()){
				titlelen = titlelen-2;
			}
			
			for (int i = 0; i < titlelen; i++) {
				addXLSCell(sheet, i>1?i+1:i, row, ClientUtil.getStringFromHtml(titles[i]), getFontBoldBorderCenterWrap10());
			}
			sheet.mergeCells(1, row, 2, row);
		}
	}
	
	/**
	 * Writes one item's main row, then optional lines each merged from column 0 to titlelen, then
	 * a blank merged separator row. For example, with no item column, weight on and only comments
	 * present: main row r, comment row r+1 merged 0 to 15, blank row r+2, and r+3 is returned.
	 */
	private int printItem(WritableSheet sheet, ProformaInvoiceItemResult item, int row) throws Exception {
		BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
		int titlelen = 0;
		// The item-number branch returns inside the if. The code after it is the same layout
		// shifted one column left.
		if(parent != null && parent.txtPrintItem.getValue()){
			// 14 is the last data column index (Box) in this layout. Weight and volume raise it to
			// 16 so the extra lines span the full width.
			titlelen = 14;
			// Merges columns 2 and 3 for the description, matching the header merge.
			sheet.mergeCells(2, row, 3, row);
			
			addXLSCell(sheet, 0, row, item.getPfInvoiceItemNumber(), getFontBoldBorderCenter8());
			addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
			addXLSCell(sheet, 2, row, item.getDescription(), getFontBoldBorderWrap8());
			addXLSCell(sheet, 4, row, item.getPk().getSalesOrderNumber(), getFontBoldBorderCenter8());			
			addXLSCell(sheet, 5, row, item.getPk().getSalesOrderItem(), getFontBoldBorderCenter8());
			addXLSCell(sheet, 6, row, item.getPurchaseOrderNumber(), getFontBoldBorder8());
			addXLSCell(sheet, 7, row, item.getQuantity(), getFontNumberBoldBorder8());
			addXLSCell(sheet, 8, row, item.getQtyShipped(), getFontNumberBoldBorder8());
			addXLSCell(sheet, 9, row, item.getUnit(), getFontBoldBorderCenter8());
			addXLSCell(sheet, 10, row, PermissionPanel.getPrice(item.getListPrice().toString()), getFontNumberBoldBorder8());
			addXLSCell(sheet, 11, row, item.getDiscount(), getFontNumberBoldBorder8());
			// The net price cell shows the RealPrice value built from list price and discount, in
			// the currency format.
			addXLSCell(sheet, 12, row, PermissionPanel.getPrice(new RealPrice(item.getListPrice(), item.getDiscount()).getValue().toString()), fontCurrency);
			addXLSCell(sheet, 13, row, PermissionPanel.getPrice(item.getArNet().toString()), fontCurrency);
			SalesOrderItemPK pk = new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem());
			addXLSCell(sheet, 14, row, boxesString.get(pk), getFontBoldBorder8());
			if(parent.txtPrintWeight.getValue()){
				BB2WeightInfoResult result = weights.get(part);
				// parts without weight info leave the weight and volume cells empty
				if (result != null) {
					addXLSCell(sheet, 15, row, ClientUtil.getNumberStringWithTwoDigits(result.getWeight())+ " " + result.getWeightUnit(), getFontBoldBorderRight8());
					addXLSCell(sheet, 16, row, ClientUtil.getNumberStringWithTwoDigits(result.getVolume())+ " " + result.getVolumeUnit(), getFontBoldBorderRight8());
				}
				titlelen = titlelen + 2;
			}	
			
			// Manufacturer lines need both the flag and a value that ClientUtil.isNullObject
			// accepts. With MPN selected, two lines print (MFG and MPN); otherwise a single
			// replaces-OEM line prints with the MPN.
			if (parent.txtPrintMFG.getValue() && !ClientUtil.isNullObject(item.getMfg())) {
				if (parent.txtPrintMPN.isSelected()) {
					String mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") + " " + item.getMfg() + " )";
					String mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") + " " + item.getMpn() + " )";
					row++;
					addXLSCell(sheet, 0, row, mfg, getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, titlelen, row);
					row++;
					addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, titlelen, row);
				}else{
					String mpn = WareHouseUtil.getString("InvoicePrintGenerator.ReplacesOEMNo") + " " + item.getMpn() + " )";
					row++;
					addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, titlelen, row);
				}
			}
			if (parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getItemComments())) {
				row++;
				addXLSCell(sheet, 0, row, "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemComments")+item.getItemComments() + ")", getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
			
			if (parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getItemPrivateNotes())) {
				row++;
				addXLSCell(sheet, 0, row, "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes")+item.getItemPrivateNotes() + ")", getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
			
			// Asks the server for the part per item. An origin line is added only when the part
			// has a country of origin, and errors are shown to the user without stopping the
			// sheet.
			if (parent.txtOriginCountry.getValue()) {
				try {
					if (part != null && part.getPartPk() != null) {
						PartVO partVo = EngServerActionManager.getInstance().findPart(part.getPartPk());
						if (partVo != null && partVo.getCountryOrigin() != null) {
							row++;
							addXLSCell(sheet, 0, row, "("+AccountingUtil.getString("ARInvoiceItemTable.CountruOrigin")+partVo.getCountryOrigin()+")", getFontCourierBorderWrap8());
							sheet.mergeCells(0, row, titlelen, row);
						}
					}
				} catch (Exception e) {
					ClientUtil.showException(e);
				}
			}
			// As in the PDF, the HS code needs the company setting, the pane flag and a non-empty
			// code.
			if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")&&parent.txtPrintHSCode.getValue() && !ClientUtil.isNullObject(item.getHsCode())) {
				row++;
				addXLSCell(sheet, 0, row, "("+SalesUtil.getString("SalesOrderItemResult.HSCode")+item.getHsCode()+")", getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
			// The blank bordered row separates this item from the next.
			row++;
			addXLSCell(sheet, 0, row, "", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
			row++;
			return row;
		}
		
		// Without the item column the last data index is 13 (Box), or 15 with weight and volume.
		titlelen = 13;
		// The description occupies columns 1 and 2 here, matching the header merge for this
		// layout.
		sheet.mergeCells(1, row, 2, row);
		
		addXLSCell(sheet, 0, row, item.getPartNumber(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, row, item.getDescription(), getFontBoldBorderWrap8());
		addXLSCell(sheet, 3, row, item.getPk().getSalesOrderNumber(), getFontBoldBorderCenter8());			
		addXLSCell(sheet, 4, row, item.getPk().getSalesOrderItem(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 5, row, item.getPurchaseOrderNumber(), getFontBoldBorder8());
		addXLSCell(sheet, 6, row, item.getQuantity(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 7, row, item.getQtyShipped(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 8, row, item.getUnit(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 9, row, PermissionPanel.getPrice(item.getListPrice().toString()), getFontNumberBoldBorder8());
		addXLSCell(sheet, 10, row, item.getDiscount(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 11, row, PermissionPanel.getPrice(new RealPrice(item.getListPrice(), item.getDiscount()).getValue().toString()), fontCurrency);
		addXLSCell(sheet, 12, row, PermissionPanel.getPrice(item.getArNet().toString()), fontCurrency);
		SalesOrderItemPK pk = new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem());
		addXLSCell(sheet, 13, row, boxesString.get(pk), getFontBoldBorder8());
		// Weight and volume go in columns 14 and 15, right after Box, matching the shortened
		// header.
		if(parent.txtPrintWeight.getValue()){
			BB2WeightInfoResult result = weights.get(part);
			// parts without weight info leave the weight and volume cells empty
			if (result != null) {
				addXLSCell(sheet, 14, row, ClientUtil.getNumberStringWithTwoDigits(result.getWeight())+ " " + result.getWeightUnit(), getFontBoldBorderRight8());
				addXLSCell(sheet, 15, row, ClientUtil.getNumberStringWithTwoDigits(result.getVolume())+ " " + result.getVolumeUnit(), getFontBoldBorderRight8());
			}
			titlelen = titlelen + 2;
		}	
		
		// Same manufacturer and MPN rules as the item-number layout, spanning columns 0 to
		// titlelen.
		if (parent.txtPrintMFG.getValue() && !ClientUtil.isNullObject(item.getMfg())) {
			if (parent.txtPrintMPN.isSelected()) {
				String mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") + " " + item.getMfg() + " )";
				String mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") + " " + item.getMpn() + " )";
				row++;
				addXLSCell(sheet, 0, row, mfg, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
				row++;
				addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}else{
				String mpn = WareHouseUtil.getString("InvoicePrintGenerator.ReplacesOEMNo") + " " + item.getMpn() + " )";
				row++;
				addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
		}
		if (parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getItemComments())) {
			row++;
			addXLSCell(sheet, 0, row, "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemComments")+item.getItemComments() + ")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
		}
		
		if (parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getItemPrivateNotes())) {
			row++;
			addXLSCell(sheet, 0, row, "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes")+item.getItemPrivateNotes() + ")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
		}
		
		// Country of origin is fetched per item here too, and errors are shown to the user without
		// aborting the export.
		if (parent.txtOriginCountry.getValue()) {
			try {
				if (part != null && part.getPartPk() != null) {
					PartVO partVo = EngServerActionManager.getInstance().findPart(part.getPartPk());
					if (partVo != null && partVo.getCountryOrigin() != null) {
						row++;
						addXLSCell(sheet, 0, row, "("+AccountingUtil.getString("ARInvoiceItemTable.CountruOrigin")+partVo.getCountryOrigin()+")", getFontCourierBorderWrap8());
						sheet.mergeCells(0, row, titlelen, row);
					}
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
			}
		}
		if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")&&parent.txtPrintHSCode.getValue() && !ClientUtil.isNullObject(item.getHsCode())) {
			row++;
			addXLSCell(sheet, 0, row, "("+SalesUtil.getString("SalesOrderItemResult.HSCode")+item.getHsCode()+")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
		}
		// The separator row closes the item, and the returned row is where the next item or the
		// totals start.
		row++;
		addXLSCell(sheet, 0, row, "", getFontCourierBorderWrap8());
		sheet.mergeCells(0, row, titlelen, row);
		row++;
		return row;
	
	}
	
}
