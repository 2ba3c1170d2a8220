/*
 * Builds the printed purchase order from a PurchaseOrderVO and the options on a
 * PurchaseOrderPrintSettingPane, both as a PDF and as an Excel sheet. It extends TemplateGenerator
 * and overrides its hooks to supply the header title, header data, address and incoterm blocks,
 * item table, totals and closing sections. Before the item table is drawn, the order's item
 * collection is filtered by status. When completed items are hidden, quantities and totals are
 * also recalculated in place on the same value object, so hooks that run later see the altered
 * data. When full terms are chosen and a terms PDF exists, the rendered order and that PDF are
 * merged into a new output stream.
 */
package bb.gui.pur.po;

import bb.common.CustomerVendorAddressInfoVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.TermsConditionVO;
import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.trace.PartTraceablePrintGenerator;
import bb.gui.print.CancelldOrderTableEvent;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.renderer.BB2RefdocRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

/**
 * Holds one order and its settings pane for the generator's lifetime. Every hook reads the pane's
 * checkboxes when it is called rather than at construction, so option values are taken at render
 * time.
 */
public class PurchaseOrderPrintGenerator extends TemplateGenerator{
	private PurchaseOrderPrintSettingPane parent = null;
	private PurchaseOrderVO vo = null;
	/**
	 * Terms for order type PO, fetched once in the constructor. Stays null when the server lookup
	 * fails.
	 */
	private TermsConditionVO termVo = null;
	/**
	 * Set only when printTermSummary is true and null otherwise. getPageEvent passes it to
	 * PrintPageEvents.
	 */
	private String termSummary = null;
	/**
	 * True only when SUMMARY is selected and the fetched terms have a non-empty summary. It also
	 * decides the larger bottom margin in getMarinBottom.
	 */
	private boolean printTermSummary;
	public PurchaseOrderPrintGenerator(PurchaseOrderPrintSettingPane parent) {
		this(null, parent);
	}
	/**
	 * With a null order, the pane's current data is printed. A ServerActionException while
	 * fetching terms is shown to the user and construction still completes, leaving termVo and
	 * termSummary null and printTermSummary false, because the exception is thrown before that
	 * flag is assigned.
	 */
	public PurchaseOrderPrintGenerator(PurchaseOrderVO purchaseOrder, PurchaseOrderPrintSettingPane parent) {
		this.parent = parent;
		if(purchaseOrder == null)
			vo = (PurchaseOrderVO)parent.getData();
		else
			vo = purchaseOrder;
		try {
			termVo = CompanySettingServerActionManager
					.getInstance().getTermsConditionsByOrderType("PO");
			printTermSummary = "SUMMARY".equals(parent.txtPrintTerms.getSelectedItem()) 
			&& termVo != null && !ClientUtil.isNullObject(termVo.getSummary());
			if(printTermSummary) termSummary = termVo.getSummary();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Replaces the order's item collection with a filtered copy. CLOSED items are kept only when
	 * completed items are printed, CANCELLED items only when cancelled items are printed, and
	 * every other status always; status matching ignores case. Example: items A open, B closed, C
	 * cancelled, with completed off and cancelled on, leaves A then C. LinkedHashSet keeps the
	 * original order. A null or empty collection is left as it is.
	 */
	private void initPurchaseOrderItem(){

		if(this.vo.getPurchaseOrderItem()!= null && this.vo.getPurchaseOrderItem().size() > 0){
			LinkedHashSet<PurchaseOrderItemVO> items = new LinkedHashSet<PurchaseOrderItemVO>();
			for(Iterator it = this.vo.getPurchaseOrderItem().iterator();it.hasNext();){
				PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();

				if("CLOSED".equalsIgnoreCase(item.getStatus())){
					if(this.parent.txtPrintCompletedItems.getValue())
					{
						items.add(item);
					}
					continue;
				}
				else if("CANCELLED".equalsIgnoreCase(item.getStatus())){
					if(this.parent.txtPrintCancelledItem.getValue())
					{
						items.add(item);
					}
					continue;
				}
				items.add(item);
			}

			// The order itself now holds the filtered set, so the strike list and total
			// recalculation below iterate only the kept items.
			this.vo.setPurchaseOrderItem(items);
		}


	}
	/**
	 * Filters the items and optionally recalculates the totals. It then builds a HyperElementTable
	 * whose columns depend on the pane options and the user's cost permission, converts it to an
	 * iText table and adds it, and finally adds a totals table. The totals table does not depend
	 * on the order having items.
	 */
	protected void addItemTable(Document document)throws Exception{
		if(this.vo.getPurchaseOrderItem()!= null && this.vo.getPurchaseOrderItem().size() > 0){

			initPurchaseOrderItem();
			// When completed items are hidden, each kept item's quantity is reduced by its
			// received quantity and the order totals are rebuilt from the items, so the quantity
			// column and totals show what is still outstanding.
			if(!this.parent.txtPrintCompletedItems.getValue())
			{
				countPurchaseOrderVO(vo);
			}
			// Relative width of the date column, slot 5 of rowWiths. It starts at 18 and is
			// widened to 22 only when the computed ship date with transit days is shown.
			int deliveryDateWith = 0;
			// A non-expandable table that serves only as the column model and data source for
			// ItextTableBuilder.
			HyperElementTable table = new HyperElementTable(){
				protected boolean expandable() {
					return false;
				}

			};
			// The order of these attributes sets the PDF column order. The first six (item, part,
			// type, rev, description, date) are always added and match the six fixed widths set
			// further down.
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes
			.add(HyperElementTable.createClientProperty("bb2.pk.PurchaseOrderItemNumber",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Item"), false,
					new CenteredRenderer()));
			attributes
			.add(HyperElementTable.createClientProperty("bb2.partNumber",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Part"), false,
					new CenteredRenderer()));

			attributes
			.add(HyperElementTable.createClientProperty("bb2.partType",
					PurchasingUtil.getString("PurchaseOrderItemsTable.Type"), false, new CenteredRenderer()));
			attributes
			.add(HyperElementTable.createClientProperty("bb2.Revision",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Rev"), false, new CenteredRenderer()));
			attributes
			.add(HyperElementTable.createClientProperty("bb2.Description",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Description"), false));
			deliveryDateWith = 18;
			// Arrival-date mode shows the arrival date. Otherwise the ship date column shows
			// either the required date alone or a DeliveryDate built from DateRequired and
			// DelayDays when transit time is printed.
			if ("ARRIVAL DATE".equals(parent.txtPrintDateType
					.getSelectedItem())) {
				attributes.add(HyperElementTable.createClientProperty(
						"bb2.ArriveDate", PurchasingUtil
						.getString("PurchaseOrderPrintGenerator.ArrivalDate"), false,
						new CenteredRenderer()));	


			} else {	
				if(this.parent.txtPrintTransitTime.getValue())
				{
					deliveryDateWith = 22;
					attributes
					.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):"+"DateRequired+DelayDays",
							PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
				}
				else
				{
					attributes
					.add(HyperElementTable.createClientProperty("bb2.dateRequired",
							PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
				}
			}
			// The purchase unit column uses PurchaseUnitAndQtyRenderer, whose rendered text the
			// builder below reads instead of the raw value. The purchase unit price column is
			// added only with cost permission.
			if(this.parent.cbPrintPurchaseUnitAndQty.getValue())
			{
				attributes.add(HyperElementTable.createClientProperty("bb2.poUnit",
						PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"), false, new PurchaseUnitAndQtyRenderer()));
				if (PermissionPanel.haveCostPermission()) {
					attributes.add(HyperElementTable.createClientProperty("poUnitPrice",
							PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnitPrice"), false, new PurchaseUnitPriceRenderer()));
				}
			}
			// The same quantity column is used either way. Only the header changes, to net
			// quantity when completed items are hidden, because quantities were then reduced by
			// the received amounts above.
			if(!this.parent.txtPrintCompletedItems.getValue())
			{
				attributes
				.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):"+"QuantityOrdered+unit",
						SalesUtil.getString("SalesOrderPrintGenerator.NetQty"), false, new RightRenderer()));
			}
			else
			{
				attributes
				.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):"+"QuantityOrdered+unit",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
			}
			// List price and discount appear only in the non-overall layout and only with cost
			// permission. Real price, the optional tax-inclusive price and the net amount appear
			// whenever cost permission is held.
			if(!this.parent.txtOverall.getValue() && PermissionPanel.haveCostPermission()){
				attributes.add(HyperElementTable.createClientProperty("bb2.CostPerUnit",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.ListPrice"), false,new ControlledDecimalRenderer()));
				attributes.add(HyperElementTable.createClientProperty("bb2.Discount",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.Disc"), false, new NumberRenderer()));
			}

			if (PermissionPanel.haveCostPermission()) {
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):"+"CostPerUnit+Discount",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.RealPrice"), false,
						new NumberwithTwoRenderer()));
				if (CompanySettingsUtil.isUseIncludeTaxCostforPO() && this.parent.txtPrintPriceWithTax.getValue()) {
					attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnitWithTax",
							PurchasingUtil.getString("PurchaseOrderPrintGenerator.CostPerUnitWithTax"), false,
							new NumberwithTwoRenderer()));
				}
				attributes.add(HyperElementTable.createClientProperty("bb2.ApNet",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.SumPrice"), false,
						new NumberwithTwoRenderer()));
			}

			// Manufacturer, item comments and private notes are registered so the PrintItemOption
			// sub-rows can read them, but they are hidden as columns below and take no slot in
			// rowCount.
			attributes
			.add(HyperElementTable.createClientProperty("bb2.PurchaseOrderItemManufacturer",
					"PurchaseOrderItemManufacturer", false));	
			
			if(this.parent.txtPrintRefDoc2.getValue()){
				attributes
				.add(HyperElementTable.createClientProperty("bb2.refDocTwoes",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.RefDoc"), false, new BB2RefdocRenderer()));
			}
			attributes
			.add(HyperElementTable.createClientProperty("bb2.ItemComments",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), false));

			attributes
			.add(HyperElementTable.createClientProperty("bb2.ItemPrivateNotes",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), false));
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.setElementClass(BB2Node.class);
			table.getColumnByName("bb2.ItemComments").setVisible(false);
			table.getColumnByName("bb2.ItemPrivateNotes").setVisible(false);
			table.getColumnByName("bb2.PurchaseOrderItemManufacturer").setVisible(false);
			// The filtered collection is installed here, so excluded closed or cancelled items
			// never reach the builder.
			table.installTableData(vo.getPurchaseOrderItem());


			// Overrides the value lookup only for purchase-unit cells: the renderer is run and its
			// label text returned, so the PDF shows the same unit-and-quantity text the renderer
			// produces. All other cells use the builder's default lookup.
			ItextTableBuilder builder = new ItextTableBuilder(document, table) {
				@Override
				protected Object getValueAt(JTable table, int row, int column) {
					TableCellRenderer renderer = table.getCellRenderer(row, column);
					if(renderer instanceof PurchaseUnitAndQtyRenderer)
					{
						PurchaseUnitAndQtyRenderer poUnitRenderer = (PurchaseUnitAndQtyRenderer) renderer;
						JLabel label = (JLabel) poUnitRenderer.getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);
						return label.getText();
					}
					return super.getValueAt(table, row, column);
				}
			};
			// Sub-rows printed under each item are ship via (always), manufacturer name with
			// optional part number, item comments in italic and private notes, each of the last
			// three governed by its checkbox. The strike list below counts the rows these options
			// add.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
			PrintItemOption itemOption = new PrintItemOption(
					parent.txtPrintMFG.getValue(), parent.txtPrintMPN
					.isSelected(),
					"bb2.PurchaseOrderItemManufacturer", "manufacturerName", "ManufacturerPartNumber");
			itemOption.setFont(PrintConstant.TITLE_FONT_7);
			option.add(itemOption);
			
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.ItemComments",true,PrintConstant.ITALIC_COLUMN_FONT));	
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));	

			builder.setPrintOption(option);
			PdfPTable itemsTable=builder.getItextTable();
			// Marks cancelled items: getStrikeList returns the table row index of each item whose
			// status is CANCELLED.
			itemsTable.setTableEvent(new CancelldOrderTableEvent(){

				public ArrayList<Integer> getStrikeList() {
					ArrayList<Integer> strikeList = new ArrayList<Integer> ();
					// Counting starts at 2. Each item moves the index on by its own row plus one
					// row per sub-row it produces: a non-empty ship via, a non-empty comment or
					// private note when those are printed, and one row per manufacturer, doubled
					// when part numbers are printed too. Example: a cancelled item with ship via
					// and two manufacturers, with part numbers on, is struck at 2, and the next
					// item starts at 2+1+1+4 = 8.
					int rowNumber = 2;
					Iterator  it =PurchaseOrderPrintGenerator.this.vo.getPurchaseOrderItem().iterator() ;
					PurchaseOrderItemVO itemVO = null;
					
					while(it.hasNext())
					{
						itemVO = (PurchaseOrderItemVO)it.next();
						if(itemVO.getStatus().equals("CANCELLED"))
							strikeList.add(new Integer(rowNumber));
						rowNumber++;
						if(itemVO.getShipVia()!=null && !"".equals(itemVO.getShipVia()))
						{
							rowNumber++;
						}
						if(itemVO.getItemComments()!=null && !"".equals(itemVO.getItemComments()) && PurchaseOrderPrintGenerator.this.parent.txtPrintComments.getValue()){
							rowNumber++;
						}
						if(itemVO.getItemPrivateNotes()!=null && !"".equals(itemVO.getItemPrivateNotes()) && PurchaseOrderPrintGenerator.this.parent.txtPrintPrivateNotes.getValue()){
							rowNumber++;
						}
						if(itemVO.getPurchaseOrderItemManufacturer()!= null && !(itemVO.getPurchaseOrderItemManufacturer().isEmpty()) && PurchaseOrderPrintGenerator.this.parent.txtPrintMFG.getValue())
						{
							rowNumber = rowNumber + itemVO.getPurchaseOrderItemManufacturer().size();
							if(PurchaseOrderPrintGenerator.this.parent.txtPrintMPN.isSelected())
								rowNumber = rowNumber + itemVO.getPurchaseOrderItemManufacturer().size();
						}
						
					}
					
					return strikeList;
				}
				
	
				
			});
			// rowCount tracks the number of visible columns for setWidths. Example: the
			// non-overall layout with purchase unit and cost permission gives 6 fixed columns +
			// poUnit + poUnitPrice + quantity + list price + discount + real price + net = 13.
			int rowCount = 7;
			itemsTable.setSpacingBefore(10);
			if(parent.txtOverall.getValue()){
				if( !this.parent.cbPrintPurchaseUnitAndQty.getValue() && PermissionPanel.haveCostPermission()){
					rowCount = 9;
				}else if(!this.parent.cbPrintPurchaseUnitAndQty.getValue() && !PermissionPanel.haveCostPermission()){
					rowCount = 7;
				}else if(this.parent.cbPrintPurchaseUnitAndQty.getValue() && !PermissionPanel.haveCostPermission()){
					rowCount = 9;
				}else{
					rowCount = 11;
				}

			}else{
				if(!this.parent.cbPrintPurchaseUnitAndQty.getValue()){
					if(!PermissionPanel.haveCostPermission()){
						rowCount = 7;
					}else{
						rowCount = 11;
					}
				}else{
					if(!PermissionPanel.haveCostPermission()){
						rowCount = 8;
					}else{
						rowCount = 13;
					}
				}


			}
			// Adds the slot for the ref-doc column added above.
			if(this.parent.txtPrintRefDoc2.getValue()){
			
				rowCount = rowCount + 1;
			}
			// Adds the slot for the tax-inclusive price column, which is added above only when all
			// three of these conditions hold.
			if(this.parent.txtPrintPriceWithTax.getValue()  && PermissionPanel.haveCostPermission() && CompanySettingsUtil.isUseIncludeTaxCostforPO()){
		
				rowCount=rowCount+1;
			}
			// The first six widths are fixed for the always-present columns and every later column
			// gets 15. The rowCount>6 guard holds in every branch, since the smallest count set is
			// 7.
			int[] rowWiths = new int [rowCount];
			if(rowCount>6)
			{
				rowWiths[0] = 8;
				rowWiths[1] = 20;
				rowWiths[2] = 10;
				rowWiths[3] = 7;
				rowWiths[4] = 50;
				rowWiths[5] = deliveryDateWith;
			}
			for(int i =6; i<rowCount;i++)
			{
				rowWiths[i] = 15;
			}

			itemsTable.setWidths(rowWiths);
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
		// Totals block: a right-aligned two-column table at 30% of the page width, with label and
		// value widths in a 60:50 ratio.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30);
		// The same two cell objects are refilled for every row. Only the subtotal row keeps the
		// top border, which is cleared right after that row is added.
		PdfPCell labelCell = new PdfPCell();
		PdfPCell valueCell = new PdfPCell();

		labelCell.setBorderWidth(0);
		labelCell.setBorderWidthTop(1);
		labelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

		valueCell.setBorderWidth(0);
		valueCell.setBorderWidthTop(1);
		valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

		labelCell.setPhrase(getPhraseFromText(
				PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.SubTotal")
				+ " ",  PrintConstant.VALUE_FONT_8));
		valueCell.setPhrase(getPhraseFromText(ClientUtil
				.getNumberStringWithTwoDigits(vo.getSubTotal()),  PrintConstant.VALUE_FONT_8));
		totalTable.addCell(labelCell);
		totalTable.addCell(valueCell);

		labelCell.setBorderWidthTop(0);
		valueCell.setBorderWidthTop(0);
		// The tax row is skipped when total tax is zero. compareTo ignores scale, so 0.00 also
		// counts as zero.
		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
			labelCell.setPhrase(getPhraseFromText(PurchasingUtil
					.getString("PurchaseOrderPrintGenerator.Tax") + " ",  PrintConstant.VALUE_FONT_8));
			valueCell.setPhrase(getPhraseFromText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getTotalTax())
					+ "\n",  PrintConstant.VALUE_FONT_8));
			totalTable.addCell(labelCell);
			totalTable.addCell(valueCell);
		}
		// Freight is shown only when completed items are printed, which is the case where
		// countPurchaseOrderVO did not run. The recalculated grand total is net plus tax and
		// contains no freight.
		if (this.parent.txtPrintCompletedItems.getValue() && BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
			labelCell.setPhrase(getPhraseFromText(PurchasingUtil
					.getString("PurchaseOrderPrintGenerator.Freight")
					+ " ",  PrintConstant.VALUE_FONT_8));
			valueCell.setPhrase(getPhraseFromText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getTotalFreight())
					+ "\n",  PrintConstant.VALUE_FONT_8));
			totalTable.addCell(labelCell);
			totalTable.addCell(valueCell);
		}

		// The grand total label is a localized string that takes the order currency as its
		// argument.
		labelCell
		.setPhrase(getPhraseFromText(PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.GrantTotal", vo
						.getCurrency()),  PrintConstant.VALUE_FONT));
		valueCell.setPhrase(getPhraseFromText(ClientUtil
				.getNumberStringWithTwoDigits(vo.getGrantTotal())
				+ "\n",  PrintConstant.VALUE_FONT));
		totalTable.addCell(labelCell);
		totalTable.addCell(valueCell);
		totalTable.setWidths(new int[] { 60, 50 });
		// The totals table is always built but is added only for users with cost permission.
		if (PermissionPanel.haveCostPermission()) {
			document.add(totalTable);
		}
	}

	/**
	 * Passed to PrintPageEvents in both page-event paths.
	 */
	protected boolean shouldRotate() {

		return true;
	}
	/**
	 * Joins the PO label, order number, change-order label and formatted change-order value,
	 * inserting the separating spaces only for non-Chinese locales. A NOT APPROVED order also
	 * shows its display status in parentheses before the change-order part.
	 */
	protected String getHeadTableTitle()
	{
		boolean notChinse = !ClientContext.isChineseLocale();
		if(vo.getStatus().equals("NOT APPROVED"))
		{
			return  PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO")
			+(notChinse ? " ":"")+vo.getPurchaseOrderNumber()
			+(notChinse ? "  ":"")
			+"("+StatusTextField.getShowingText(vo.getStatus())+") "
			+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")
			+(notChinse ? " ":"")+StringUtil.getChangeOrder(vo.getChangeOrder());
		}
		return PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO")
		+(notChinse ? " ":"")
		+vo.getPurchaseOrderNumber()
		+(notChinse ? "  ":"")
		+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")
		+(notChinse ? " ":"")
		+StringUtil.getChangeOrder(vo.getChangeOrder());

	}
	/**
	 * The barcode encodes the purchase order number.
	 */
	protected PrintBarCodeOption getPrintBarCodeOption(){

		return new PrintBarCodeOption(vo.getPurchaseOrderNumber());

	}
	protected boolean isPrintCO(){
		return true;
	}
	/**
	 * Returns a flat list of seven label-and-value pairs in this order. A value may be null when
	 * the order lacks it.
	 */
	protected ArrayList<String> getHeardTableData(){
		ArrayList<String> result = new ArrayList<String>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PODate"));
		result.add(ClientUtil.getDateLocalString(vo.getPoDate()));
		result.add(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
		result.add(vo.getVendorId());
		
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Requester"));
		result.add(vo.getRequester());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project"));
		result.add(vo.getProjectName());
		return result;
	}
	
	/**
	 * Account info is printed only when the company keeps separate customer and vendor addresses
	 * and the pane option is checked.
	 */
	protected boolean printAddressAccountInfo()
	{
		if(CompanySettingsUtil.isSeparateCVAddress(this.parent))
		{
			return this.parent.txtPrintAddressAccountInfo.getValue();
		}
		return false;
	}
	/**
	 * Returns, in order: vendor title, vendor id, ship-to title, ship-to id, vendor address and
	 * ship-to address. Each address prefers the info looked up for its id in the pane's selected
	 * language and falls back to the one stored on the order when the lookup returns null.
	 */
	protected ArrayList<Object> getAddressTableData(){
		ArrayList<Object> result = new ArrayList<Object>();
		CustomerVendorAddressInfoVO info = null;
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());
		info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(),this.parent.txtLanguage.getSelectedItem().toString());
		if(info != null) result.add(info);
		else result.add(vo.getVendorAddressInfo());
		// When vendor and ship-to are the same id, the vendor lookup result is reused instead of
		// making a second lookup.
		if(vo.getVendorId().equals(vo.getShipToId())){
			if(info != null) result.add(info);
			else result.add(vo.getShipToAddressInfo());
		}else{
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(),this.parent.txtLanguage.getSelectedItem().toString());
			if(info != null) result.add(info);
			else result.add(vo.getShipToAddressInfo());
		} 
		return result;
	}
	/**
	 * Returns label-and-value pairs for incoterm, place or port and carrier. The debit account
	 * pair is appended, formatted as company unit id, a dot, then the account, only when the
	 * option is checked and the account is not null.
	 */
	protected ArrayList<String> getIncotermInfo(){
		ArrayList<String> list = new ArrayList<String>();

		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		if(this.parent.txtDebitAccount.getValue() && vo.getDebitAccount()!= null)
		{
			list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.DebitAccount"));

			list.add(vo.getCompanyUnitId()+"."+vo.getDebitAccount());
		}
		return list;
	}
	protected PrintIncotermDescOption getIncotermDescOption(){

		// Whether the incoterm description prints follows the pane option; it is keyed by the
		// order's incoterm code.
		return new PrintIncotermDescOption(this.parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());	
	}
	/**
	 * Returns 80 to keep room at the bottom of each page for the term summary that getPageEvent
	 * passes to PrintPageEvents; otherwise the template default applies.
	 */
	public int getMarinBottom() {
		if(printTermSummary)
			return 80;
		return super.getMarinBottom();
	}
	
	/**
	 * Appends the closing sections in this order: approval line, traceable part info, order
	 * comments, private notes, boilerplates, change-order comments, then the acknowledgement and
	 * signature lines.
	 */
	protected void addDescription(Document document)throws Exception{
		// The approval line appears only when an approver is recorded. The name and time are
		// underlined and padded with spaces.
		if(!ClientUtil.isNullObject(vo.getApprovedBy())){
			Paragraph approve = new Paragraph();
			approve.add(getPhraseFromText(
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Electronicallyapprovedby")+"    ",  PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromTextUnderline(vo.getApprovedBy()+"    ",  PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromText(
					"    "+PurchasingUtil.getString("PurchaseOrderPrintGenerator.on")+"    ",  PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromTextUnderline(ClientUtil.getTimeLocalString(vo.getApprovedDate(),false)+"    ",  PrintConstant.VALUE_FONT));
			document.add(approve);
		}

		if(parent.txtPrintTraceable.getValue()){
			// Traceable info is looked up by the PO number. The heading is added whenever any
			// result comes back, even if every entry is then skipped for lacking a detection
			// standard. Each remaining entry is rendered into the same document by
			// PartTraceablePrintGenerator.
			Collection result = PurchasingServerActionManager.getInstance().findAllPartTraceableByPN(vo.getPurchaseOrderNumber());
			if(result.size()!=0){
				Paragraph p = new Paragraph();

				p.add(PurchasingUtil.getString("PurchaseOrderPrintGenerator.PartTraceableInfo"));
				p.add("\n");
				document.add(p);
				Iterator it = result.iterator();
				while(it.hasNext()){
					PartTraceableInfoResult item = (PartTraceableInfoResult)it.next();
					if(item.getPartBasicInfo().getDetectionStandard()==null) continue;
					PartTraceablePrintGenerator tracePrint = new PartTraceablePrintGenerator(item);
					tracePrint.partTraceablePrint(document);
				}
			}
		}
		// Order comments print only when the comments option is on and the text is not the empty
		// string.
		if(parent.txtPrintComments.getValue() && !("".equalsIgnoreCase(vo.getPurchaseOrderComments()))){
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.POComments"), PrintConstant.COLUMN_FONT));

			p.add("\n");
			p.add(getPhraseFromText(vo.getPurchaseOrderComments(), PrintConstant.VALUE_FONT));

			document.add(p);
		}

		if(parent.txtPrintPrivateNotes.getValue() && !("".equalsIgnoreCase(vo.getPurchaseOrderPrivateNotes()))){
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.POPrivateNotes"), PrintConstant.COLUMN_FONT));

			p.add("\n");
			p.add(getPhraseFromText(vo.getPurchaseOrderPrivateNotes(), PrintConstant.VALUE_FONT));

			document.add(p);
		}
		// Passes the pane flag and the order's boilerplates to addBp.
		addBp(document, parent.txtPrintBoilerplate.getValue(), vo.getBoilerplates());
		if(parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments()))
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
		// The underlined blank fields form fill-in lines, and the padding spaces set their length.
		// The acknowledgement and its date both depend on the acknowledgement option; the
		// authorized signature depends on the certificate option.
		Paragraph p = new Paragraph();
		p.add("\n");
		if(parent.txtAcknowledgmentRequired.getValue())
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Acknowledgement"), "                                  "));
		if(parent.txtAcknowledgmentRequired.getValue())
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.AcknowledgementDate"), "                                 "));
		if(parent.txtCertificateRequired.getValue())
			p.add(getLabelAndTextUnderline("                                       "+PurchasingUtil.getString("PurchaseOrderPrintGenerator.AuthorizedSignature"), "                                "));
		document.add(p);
	}

	/**
	 * The page events carry the header title, barcode and term summary. For a CANCELLED order,
	 * each page also gets a red 50-unit line near the top right, drawn after the standard page
	 * decoration.
	 */
	protected PdfPageEventHelper getPageEvent(){
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(),true,true ,termSummary, getPrintBarCodeOption()){
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
				PdfContentByte cb = writer.getDirectContent();

				if(PurchaseOrderPrintGenerator.this.vo.getStatus().equals("CANCELLED"))
				{
					float x = document.right() - 180;
					float y = document.getPageSize().height() - 46;


					// When the selected print language equals the default locale, the line starts
					// 40 units further left.
					if(PurchaseOrderPrintGenerator.this.parent.txtLanguage.
							getSelectedItem().toString().equals(ClientConst.DEFAULT_LOCALE.toString()))
					{
						x =x - 40;
					}
					cb.moveTo(x,y+8);


					cb.setColorStroke(Color.red);
					cb.lineTo(x + 50,y +8);
					cb.stroke();
				}
			}
		};
	}


	/**
	 * With ALL terms and a stored terms document, the order is rendered into a temporary in-memory
	 * PDF. Its pages and then every page of the terms PDF are copied into one combined PDF, and
	 * that stream becomes the output through setOutPutStream; the writer and document passed in
	 * are not written on this path. In every other case the template's own rendering runs
	 * unchanged.
	 */
	protected void addCustomInfo(PdfWriter writer,Document document)throws Exception{
		if("ALL".equals(parent.txtPrintTerms.getSelectedItem())){
			if(termVo != null && termVo.getDocument()!= null){//full terms
				// using pdf to pdf merge all documents
				Document allDoc = new Document();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                PdfCopy copy = new PdfCopy(allDoc, out);
                allDoc.open();
                // add po page
                Document tempDoc = new Document();
                ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
                PdfWriter tempWriter =PdfWriter.getInstance(tempDoc, tempOut);
                tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
                // The temporary writer gets page events without a term summary. In ALL mode
                // printTermSummary is false anyway, because it requires SUMMARY.
                tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption()));
                // Landscape page size with 30-unit left, right and bottom margins and the
                // template's top margin.
                tempDoc.setPageSize(this.getPageSize().rotate());
                tempDoc.setMargins(30, 30, getMarinTop(), 30);
                tempDoc.open();
                super.addCustomInfo(tempWriter,tempDoc);		
                tempDoc.close();
                PdfReader reader = new PdfReader(tempOut.toByteArray());
                int n = 0;
                // PdfReader pages are numbered from 1, so n is incremented before each import. For
                // a 3-page reader, pages 1, 2 and 3 are copied.
                while (n < reader.getNumberOfPages()){
                    n++;
                    PdfImportedPage page = copy.getImportedPage(reader, n);
                    copy.addPage(page);
                }
                // add Term page 
                PdfReader termsReader = new PdfReader(termVo.getDocument());
                n = 0;
                while (n < termsReader.getNumberOfPages()){
                    n++;
                    PdfImportedPage page = copy.getImportedPage(termsReader, n);
                    copy.addPage(page);
                }
                // Closing the copy document finishes the combined PDF in out before it is handed
                // over.
                allDoc.close();
                setOutPutStream(out);
			}else{
				super.addCustomInfo(writer,document);
			}
		}
		else{
			super.addCustomInfo(writer,document);
		}
		
	}

	/**
	 * Turns the item into its outstanding part. The ordered quantity becomes ordered minus
	 * received and is stored back on the item, then net and tax are recomputed, rounding half-up
	 * to 2 places at each step; discount and tax rate are percentages. Example: ordered 10,
	 * received 4, cost 12.50, discount 10, tax 8 gives quantity 6, subtotal 75.00, discount 7.50,
	 * net 67.50 and tax 5.40.
	 */
	private void countPurchaseOrderItemVO(PurchaseOrderItemVO item) {

		item.setQuantityOrdered(item.getQuantityOrdered().subtract(
				item.getQuantityReceived()));

		BigDecimal qtyOrdered = item.getQuantityOrdered();
		BigDecimal pricePerUnit = item.getCostPerUnit();
		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet = arSub.subtract(arDiscount);
		BigDecimal arTax = arNet.
		multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setItemTotalTax(arTax);
		item.setApNet(arNet);
	}

	/**
	 * Sums item nets and taxes into subtotal, total tax and grand total, where grand total is net
	 * plus tax with no freight. With a null or empty item collection, all three are set to zero,
	 * overwriting the stored totals.
	 */
	private void countPurchaseOrderVO(PurchaseOrderVO vo) {
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal =  BigDecimal.ZERO;
		if(vo.getPurchaseOrderItem()!= null && vo.getPurchaseOrderItem().size() > 0){
			Iterator iter = vo.getPurchaseOrderItem().iterator();
			while (iter.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) iter.next();
				countPurchaseOrderItemVO(item);
				arNet = arNet.add(item.getApNet());
				arTax = arTax.add(item.getItemTotalTax());
			}
		}
		arTotal =  arNet.add(arTax);
		vo.setTotalTax(arTax);
		vo.setGrantTotal(arTotal);
		vo.setSubTotal(arNet);
	}


	/**
	 * Writes the order as the first sheet, named by the PO number: header data, incoterm block,
	 * item table with sub-rows, totals for users with cost permission, then change-order comments.
	 * Each print helper returns the next row, which is threaded through, and row++ leaves one
	 * blank row between blocks. Totals come from the order as stored and are not recalculated
	 * here.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getPurchaseOrderNumber(), 0 );

		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes
		.add(HyperElementTable.createClientProperty("bb2.pk.PurchaseOrderItemNumber",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.Item"), false,
				new CenteredRenderer()));
		attributes
		.add(HyperElementTable.createClientProperty("bb2.partNumber",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.Part"), false,
				new CenteredRenderer()));

		attributes
		.add(HyperElementTable.createClientProperty("bb2.partType",
				PurchasingUtil.getString("PurchaseOrderItemsTable.Type"), false, new CenteredRenderer()));
		attributes
		.add(HyperElementTable.createClientProperty("bb2.Revision",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.Rev"), false,
				attributes
				.add(HyperElementTable.createClientProperty("bb2.Unit",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.Unit"), false, new CenteredRenderer()))));
		attributes
		.add(HyperElementTable.createClientProperty("bb2.Description",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.Description"), false));
		// Here the transit-time option chooses between the computed ship date and the arrival
		// date; the pane's date-type choice is not read.
		if(parent.txtPrintTransitTime.getValue())
		{
			attributes
			.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):"+"DateRequired+DelayDays",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
		}
		else
		{
			attributes
			.add(HyperElementTable.createClientProperty("bb2.ArriveDate",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
		}
		if(this.parent.cbPrintPurchaseUnitAndQty.getValue())
		{
			attributes.add(HyperElementTable.createClientProperty("bb2.poUnit",
					PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"), false, new PurchaseUnitAndQtyRenderer()));
			if (PermissionPanel.haveCostPermission()) {
				attributes.add(HyperElementTable.createClientProperty("poUnitPrice",
						PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnitPrice"), false, new PurchaseUnitPriceRenderer()));
			}
		}
		if(!this.parent.txtPrintCompletedItems.getValue())
		{
			attributes
			.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):"+"QuantityOrdered+unit",
					SalesUtil.getString("SalesOrderPrintGenerator.NetQty"), false, new RightRenderer()));
		}
		else
		{
			attributes
			.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):"+"QuantityOrdered+unit",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
		}
		if(!parent.txtOverall.getValue()&& PermissionPanel.haveCostPermission()){
			attributes.add(HyperElementTable.createClientProperty("bb2.CostPerUnit",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ListPrice"), false,new ControlledDecimalRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Discount",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.Disc"), false, new NumberRenderer()));
		}

		if (PermissionPanel.haveCostPermission()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):"+"CostPerUnit+Discount",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.RealPrice"), false,
					new NumberwithTwoRenderer()));
			if (CompanySettingsUtil.isUseIncludeTaxCostforPO() && this.parent.txtPrintPriceWithTax.getValue()) {
				attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnitWithTax",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.CostPerUnitWithTax"), false,
						new NumberwithTwoRenderer()));
			}
			attributes.add(HyperElementTable.createClientProperty("bb2.ApNet",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.SumPrice"), false,
					new NumberwithTwoRenderer()));
		}
		
		// Ship via is registered as a hidden column here, so the ship-via sub-row can read it.
		attributes
		.add(HyperElementTable.createClientProperty("bb2.ShipVia",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipVia"), false));
		
		attributes
		.add(HyperElementTable.createClientProperty("bb2.PurchaseOrderItemManufacturer",
				"PurchaseOrderItemManufacturer", false));
		if(this.parent.txtPrintRefDoc2.getValue()){
			attributes
			.add(HyperElementTable.createClientProperty("bb2.refDocTwoes",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.RefDoc"), false, new BB2RefdocRenderer()));
		}
		attributes
		.add(HyperElementTable.createClientProperty("bb2.ItemComments",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), false));

		attributes
		.add(HyperElementTable.createClientProperty("bb2.ItemPrivateNotes",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), false));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.setElementClass(BB2Node.class);
		table.getColumnByName("bb2.ItemComments").setVisible(false);
		table.getColumnByName("bb2.ItemPrivateNotes").setVisible(false);
		table.getColumnByName("bb2.ShipVia").setVisible(false);
		table.getColumnByName("bb2.PurchaseOrderItemManufacturer").setVisible(false);
		// Filtering before installing keeps closed or cancelled items out of the sheet unless
		// their options are on.
		initPurchaseOrderItem();
		table.installTableData(vo.getPurchaseOrderItem());
		// setup column size
		int maxColumn = table.getColumnCount() - 1;
		// Fixed sheet column widths in characters, with a shorter list used without cost
		// permission. The widths are applied by position and do not change with which optional
		// columns are present.
		int[] width = new int[]{ 5, 11 , 5 , 20, 20,  10 , 10, 10,  6, 7, 10, 10};
		if(!PermissionPanel.haveCostPermission()){
			width = new int[]{ 5, 11 , 5 , 20, 20,  10 , 10, 10,  10, 6};
		}
		for( int i =0 ; i< width.length; i++){
			sheet.setColumnView(i, width[i]);
		}

		int row = printBasicXlsData(sheet, maxColumn);

		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort() ,vo.getCarrier(), vo.getShipVia());
		row++;
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
		option.add(new PrintItemOption(
				parent.txtPrintMFG.getValue(), parent.txtPrintMPN
				.isSelected(),
				"bb2.PurchaseOrderItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.ItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row,table, true, this, option);
		row++;
		if (PermissionPanel.haveCostPermission()) {

			row = printTotal(sheet, row, maxColumn, vo.getSubTotal(),
					vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
		}
		// Change-order comments go in column 1 after a blank row, in 8-point Arial, with the label
		// and text joined directly.
		if(parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments()))
		{
			row++;
			WritableCellFormat textCellFormat = new WritableCellFormat(
					new WritableFont(WritableFont.ARIAL, 8));

			Label cell = new Label(1, row,
					PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")
					+vo.getCoComments(), textCellFormat);
			sheet.addCell(cell);

		}
	}
}
