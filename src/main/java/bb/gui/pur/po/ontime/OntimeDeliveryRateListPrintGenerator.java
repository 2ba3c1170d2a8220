/*
 * Builds an on-time delivery rate report from data held by an
 * OntimeDeliveryRateListPrintSettingPane and writes it as PDF or Excel. The constructor takes the
 * detail flag and the summary rows from the pane. For PDF, addCustomInfo writes the head table and
 * then addItemTable, which adds a centered title and a five-attribute summary table. When detail
 * is on, it also adds one new page per key of parent.itemData, each with its own item table.
 * addXLSData writes the same content onto a single sheet, stacking the detail blocks below the
 * summary. The detail columns come from getElementItemAttributes, which filters them through
 * printProperties.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateListResult;
import bb.common.SalesOrderItemListResult;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberWithoutTailZeroRenderer;
import bb.gui.swing.PercentRenderer;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.CVAddressWithAllRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;
import bb.gui.swing.renderer.CompanyUnitRenderer;
import bb.gui.swing.renderer.InSipRenderer;
import bb.gui.swing.renderer.InWipRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.swing.renderer.SalesCodeRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.swing.JTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

/**
 * Print generator for the on-time delivery rate list.
 *
 */
public class OntimeDeliveryRateListPrintGenerator extends TemplateGenerator {
    /**
     * Used only for the title paragraphs; both table builders override their fonts with
     * VALUE_FONT_6, so changing this does not affect table text.
     */
    private Font columnFont = PrintConstant.COLUMN_FONT;
    /**
     * Summary rows captured once in the constructor; the same list is installed into a fresh
     * summary table by both the PDF and the XLS path.
     */
    private ArrayList<OntimeDeliveryRateListResult> dataList;
    /**
     * A snapshot of the pane's checkbox taken at construction, so toggling the checkbox afterwards
     * does not change what this generator prints.
     */
    private boolean isPrintDetail = false;
    /**
     * Kept so that itemData is read at print time rather than copied, unlike the flag and the
     * summary rows.
     */
    OntimeDeliveryRateListPrintSettingPane parent = null;
    /**
     * Loaded once per instance by the field initializer, under a fixed key string; isPrint treats
     * a null result as no column selected.
     */
    Properties printProperties = ClientUtil.loadListUIBB2Properties("class bb.gui.pur.po.ontime.SalesOrderHomePageDeliveryRatePane$2");

    /**
     * The parent must be non-null, because it is dereferenced immediately; its checkbox and data
     * are read here, before any print call.
     */
    public OntimeDeliveryRateListPrintGenerator(OntimeDeliveryRateListPrintSettingPane parent) {
        this.isPrintDetail = parent.printDetailInfo.isSelected();
        this.parent = parent;
        // Raw cast: getData() must actually return an ArrayList, or this line throws
        // ClassCastException when the generator is built.
        dataList = (ArrayList) parent.getData();
    }

    /**
     * Returns true only when the property value equals "true" ignoring case, so "TRUE" passes
     * while "yes", an empty value, a missing key or null properties all give false.
     */
    private boolean isPrint(String key) {
    	if(printProperties != null){
    		if("true".equalsIgnoreCase(printProperties.getProperty(key))){
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Writes the title and the summary table, then the optional per-key detail pages;
     * addCustomInfo calls this after the head table.
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
		
		/*
		 * Title
		 */
		Paragraph title = new Paragraph();
		title.add(getPhraseFromText(PurchasingUtil.getString("OntimeDeliveryRateListPrintGenerator.CustomerTitle") + " ", columnFont));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingBefore(10);
		title.setSpacingAfter(10);
		document.add(title);
		
		
		
		HyperElementTable table = createTable();
		// Data is installed before the builder is created, so the iText builder reads populated
		// rows.
		table.installTableData(dataList);
		
		// The anonymous subclass fixes both the header and value fonts at VALUE_FONT_6 and
		// reformats numeric cells.
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {

			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_6;
			}

			@Override
			public Font getColumnFont() {
				return PrintConstant.VALUE_FONT_6;
			}

			@Override
			public Object getValueAt(JTable table, int row, int column) {
				
				// Reads the raw model value rather than the rendered one, so Number cells are
				// formatted here and skip the column renderers.
				Object value = table.getValueAt(row, column);
				if(value instanceof Number) {
					// Every Number goes through the two-digit formatter, including counts such as
					// totalItemCount and the rate, which otherwise has a PercentRenderer in the
					// Swing table.
					return ClientUtil.getNumberStringWithTwoDigits((java.lang.Number)value);
				} else {
					return value;
				}
			}
			
		};
		builder.setPrintBorder(true);
		PdfPTable pdfTable = builder.getItextTable();
		// 100 makes the table span the full width between the page margins.
		pdfTable.setWidthPercentage(100);
		pdfTable.getDefaultCell().setPadding(2);
		pdfTable.getDefaultCell().setBorderWidth(1);
		pdfTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		pdfTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
		document.add(pdfTable);
		
		// Detail pages need both the flag and a non-null itemData; otherwise the document ends
		// after the summary table.
		if(isPrintDetail && parent.itemData != null){
			Set keys = parent.itemData.keySet();
			Iterator keyIter = keys.iterator();
			// Pages follow the iteration order of the map's key set, which this code does not
			// sort.
			while(keyIter.hasNext()){
				// Keys must be Strings, or this cast fails partway through the document.
				String key = (String)keyIter.next();
				ArrayList<SalesOrderItemListResult> list = parent.itemData.get(key);
				// Each customer's detail block starts on a new page, so the summary stays on its
				// own page or pages.
				document.newPage();
				
				/*
				 * Title
				 */
				Paragraph itemTitle = new Paragraph();
				// The key is passed as an argument to the localized title, so each page is
				// labelled with its own key.
				itemTitle.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerTitle", key) + " ", columnFont));
				itemTitle.setAlignment(Paragraph.ALIGN_CENTER);
				itemTitle.setSpacingBefore(10);
				itemTitle.setSpacingAfter(10);
				document.add(itemTitle);
				
				// A new table is built per key, which re-runs getElementItemAttributes; the
				// properties do not change between calls, so every detail table has the same
				// columns.
				HyperElementTable itemTable = createItemTable();
				itemTable.installTableData(list);
				
				
				// Same font and number-formatting overrides as the summary builder; a change to
				// one usually needs to be mirrored in the other.
				ItextTableBuilder builder2 = new ItextTableBuilder(document, itemTable) {

					@Override
					public Font getValueFont() {
						return PrintConstant.VALUE_FONT_6;
					}

					@Override
					public Font getColumnFont() {
						return PrintConstant.VALUE_FONT_6;
					}

					@Override
					public Object getValueAt(JTable table, int row, int column) {
						
						Object value = table.getValueAt(row, column);
						if(value instanceof Number) {
							return ClientUtil.getNumberStringWithTwoDigits((java.lang.Number)value);
						} else {
							return value;
						}
					}
					
				};
				// The layout settings below repeat the summary table's, so the detail tables look
				// the same.
				builder2.setPrintBorder(true);
				PdfPTable itemPDFTable = builder2.getItextTable();
				itemPDFTable.setWidthPercentage(100);
				itemPDFTable.getDefaultCell().setPadding(2);
				itemPDFTable.getDefaultCell().setBorderWidth(1);
				itemPDFTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
				itemPDFTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
				document.add(itemPDFTable);
			}
		}
    }

    /**
     * Produces one sheet holding the summary block and then any detail blocks, using the same data
     * and the same detail condition as the PDF path.
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
    	// The sheet is named after the localized title and inserted at index 0, so it becomes the
    	// workbook's first sheet.
    	WritableSheet sheet = workbook.createSheet(PurchasingUtil.getString("OntimeDeliveryRateListPrintGenerator.CustomerTitle"), 0);
        
		HyperElementTable table = createTable();
		// The title goes in row 0 and spans columns 0 through columnCount-1; the count is taken
		// from the table after createTable registers its attributes, before data is installed.
		printTitle(sheet, PurchasingUtil.getString("OntimeDeliveryRateListPrintGenerator.CustomerTitle"), 0, table.getColumnCount()-1);
		table.installTableData(dataList);
		// The summary table starts at row 1, directly under the title.
		XlsPrintUtil.addTableToSheet(sheet, 1, table, this);
		
		// Same guard as the PDF path: detail blocks need both isPrintDetail and a non-null
		// itemData.
		if(isPrintDetail && parent.itemData != null){
			Set keys = parent.itemData.keySet();
			Iterator keyIter = keys.iterator();
			while(keyIter.hasNext()){
				String key = (String)keyIter.next();
				ArrayList<SalesOrderItemListResult> list = parent.itemData.get(key);
				HyperElementTable itemTable = createItemTable();
				// The title row is two rows past the current row count, which leaves a gap; for
				// example, if the sheet holds rows 0 to 10, getRows() is 11 and the title goes at
				// row 13.
				printTitle(sheet, PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerTitle", key), 
						sheet.getRows() + 2, itemTable.getColumnCount()-1);
				itemTable.installTableData(list);
				// The row count is read again after the title is placed, so the item table starts
				// below the title instead of overwriting it.
				XlsPrintUtil.addTableToSheet(sheet, sheet.getRows(), itemTable, this);
			}
		}
    }

    /**
     * Builds the summary table with a 35-pixel row height and binds the summary attributes to
     * BB2Node rows.
     */
    private HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        table.setRowHeight(35);
        table.registerElementClassAttributes(BB2Node.class, getElementAttributes());
        // Called after the attributes are registered, so the extended columns are initialized from
        // the five summary attributes.
        table.initExtendColumn();
        return table;
    }

    /**
     * Defines the fixed summary columns; each property name is "bb2." plus a field name, resolved
     * against the installed row objects.
     */
    private ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String key = "bb2.";
        att.add(HyperElementTable.createClientProperty(key + "id", 
				PurchasingUtil.getString("OntimeDeliveryRateTable.ID"), false, new CVAddressWithAllRenderer()));
        // This overload takes a boolean in place of a renderer, unlike the other four columns.
        att.add(HyperElementTable.createClientProperty(key + "name", 
    			PurchasingUtil.getString("OntimeDeliveryRateTable.name"), false, true));
		att.add(HyperElementTable.createClientProperty(key + "totalItemCount", 
				PurchasingUtil.getString("OntimeDeliveryRateTable.TotalItemCount"), false, new NumberWithoutTailZeroRenderer()));
		att.add(HyperElementTable.createClientProperty(key + "onTimeDelivedItemCount", 
				PurchasingUtil.getString("OntimeDeliveryRateTable.OnTimeDelivedItemCount"), false, new NumberWithoutTailZeroRenderer()));
		// The PercentRenderer applies only in the Swing table; the PDF builder replaces Number
		// values with the two-digit string.
		att.add(HyperElementTable.createClientProperty(key + "onTimeDeliveryRate", 
				PurchasingUtil.getString("OntimeDeliveryRateTable.OnTimeDeliveryRate"), false, new PercentRenderer()));
		return att;
    }
    
    /**
     * Mirrors createTable, but its columns come from the property-filtered item attribute list.
     */
    private HyperElementTable createItemTable() {
        HyperElementTable table = new HyperElementTable();
        table.setRowHeight(35);
        table.registerElementClassAttributes(BB2Node.class, getElementItemAttributes());
        table.initExtendColumn();
        return table;
    }
    /**
     * Adds each detail column only when isPrint approves its key. The column order is fixed by the
     * order of these checks, not by the properties file. If no key is "true", the list is empty.
     */
    private ArrayList<ElementAttribute> getElementItemAttributes() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String key = "bb2.";
        // Each key's prefix ("sales:", "purchasing:" or "manufacturing:") matches the utility
        // class whose bundle supplies that column's header.
        if(isPrint("sales:SalesOrderItemListResult.SODate")){
        	att.add(HyperElementTable.createClientProperty(key + "soDate", 
    				SalesUtil.getString("SalesOrderItemListResult.SODate"), false, new DateRenderer()));
        }
        if(isPrint("sales:SalesOrderItemListResult.OriginalShipDate")){
        	att.add(HyperElementTable.createClientProperty(key + "originalDelivery", 
    				SalesUtil.getString("SalesOrderItemListResult.OriginalShipDate"), false,new DateRenderer()));
        }
        // Delivery, delay-day and arrival columns take their headers from the purchasing bundle,
        // although the rows are SalesOrderItemListResult.
        if(isPrint("purchasing:PurchaseOrderItemListResult.Delivery")){
        	att.add(HyperElementTable.createClientProperty(key + "deliveryDate", 
    				PurchasingUtil.getString("PurchaseOrderItemListResult.Delivery"), false, new DateRenderer()));
        }
        if(isPrint("purchasing:PurchaseOrderItemListResult.DelayDays")){
        	att.add(HyperElementTable.createClientProperty(key + "delayDays", 
    				PurchasingUtil.getString("PurchaseOrderItemListResult.DelayDays"), false, new RightRenderer()));
        }
        if(isPrint("purchasing:PurchaseOrderItemsTable.ArrivalDate")){
        	att.add(HyperElementTable.createClientProperty(key + "arriveDate", 
    				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));
        }
        if(isPrint("sales:SalesOrderItemListResult.Incoterm")){
        	att.add(HyperElementTable.createClientProperty(key + "incoterm", 
    				SalesUtil.getString("SalesOrderItemListResult.Incoterm"), false));
        }
        if(isPrint("sales:SalesOrderItemListResult.IncotermPlacePort")){
        	att.add(HyperElementTable.createClientProperty(key + "incotermPlacePort", 
    				SalesUtil.getString("SalesOrderItemListResult.IncotermPlacePort"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.LastShippedDate")){
			att.add(HyperElementTable.createClientProperty(key + "lastShippedDate", 
    				SalesUtil.getString("SalesOrderItemListResult.LastShippedDate"), false, new DateRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.SO")){
			att.add(HyperElementTable.createClientProperty(key + "soNumber", 
    				SalesUtil.getString("SalesOrderItemListResult.SO"), false, new SORenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.CustomerPO")){
			att.add(HyperElementTable.createClientProperty(key + "customerPo", 
    				SalesUtil.getString("SalesOrderItemListResult.CustomerPO"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.Item")){
        	att.add(HyperElementTable.createClientProperty(key + "soItemNumber", 
    				SalesUtil.getString("SalesOrderItemListResult.Item"), false, new CenteredRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.Part")){
			// The property string names a constructor and two source fields joined by '+';
			// HyperElementTable interprets that format, and this code passes it through unchanged.
			att.add(HyperElementTable.createClientProperty(key + "Object:bb.common.BB2Part(bb.common.PartPK,java.lang.String):partPk+partFrom", 
    				SalesUtil.getString("SalesOrderItemListResult.Part"), false, new BB2PartRenderer()));
        }
		if(isPrint("sales:SalesOrderByDate.Salesman")){
			att.add(HyperElementTable.createClientProperty(key + "salesman", 
    				SalesUtil.getString("SalesOrderByDate.Salesman"), false));
        }
		if(isPrint("sales:SalesOrderByDate.SalesCode")){
        	att.add(HyperElementTable.createClientProperty(key + "salesCodeId", 
    				SalesUtil.getString("SalesOrderByDate.SalesCode"), false, new SalesCodeRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.ProjectName")){
			att.add(HyperElementTable.createClientProperty(key + "projectName", 
    				SalesUtil.getString("SalesOrderItemListResult.ProjectName"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.ProductCode")){
			att.add(HyperElementTable.createClientProperty(key + "productCode",
    				SalesUtil.getString("SalesOrderItemListResult.ProductCode"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.CommodityCode")){
			att.add(HyperElementTable.createClientProperty(key + "commodityCode",
    				SalesUtil.getString("SalesOrderItemListResult.CommodityCode"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.PartDescription")){
			// Passes an int instead of a renderer, so a different createClientProperty overload is
			// used; the item comments column below does the same.
			att.add(HyperElementTable.createClientProperty(key + "itemDescription", 
    				SalesUtil.getString("SalesOrderItemListResult.PartDescription"), false, 450));
        }
		if(isPrint("sales:SalesOrderItemListResult.ItemComments")){
			att.add(HyperElementTable.createClientProperty(key + "itemComments", 
    				SalesUtil.getString("SalesOrderItemListResult.ItemComments"), false, 450));
        }
		if(isPrint("sales:SalesOrderItemListResult.QtyShipped")){
			att.add(HyperElementTable.createClientProperty(key + "shippedQty", 
    				SalesUtil.getString("SalesOrderItemListResult.QtyShipped"), false, new RightRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.QtyOrdered")){
			att.add(HyperElementTable.createClientProperty(key + "orderedQty", 
    				SalesUtil.getString("SalesOrderItemListResult.QtyOrdered"), false, new RightRenderer()));
        }
		if(isPrint("sales:SalesOrderOpenDueConf.SIP")){
			att.add(HyperElementTable.createClientProperty(key + "soSipQty", 
    				SalesUtil.getString("SalesOrderOpenDueConf.SIP"), false, new InSipRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.OnHand")){
			att.add(HyperElementTable.createClientProperty(key + "onHandQty", 
    				SalesUtil.getString("SalesOrderItemListResult.OnHand"), false, new OnHandRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.WIP")){
			att.add(HyperElementTable.createClientProperty(key + "wipQty", 
    				SalesUtil.getString("SalesOrderItemListResult.WIP"), false, new InWipRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.OnOrder")){
			att.add(HyperElementTable.createClientProperty(key + "onOrderQty", 
    				SalesUtil.getString("SalesOrderItemListResult.OnOrder"), false, new OnOrderRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.OnDemand")){
			att.add(HyperElementTable.createClientProperty(key + "onDemandQty", 
    				SalesUtil.getString("SalesOrderItemListResult.OnDemand"), false, new OnDemandRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.PriceUnit")){
			att.add(HyperElementTable.createClientProperty(key + "pricePerUnit", 
    				SalesUtil.getString("SalesOrderItemListResult.PriceUnit"), false, new PriceControlledDecimalRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.MarginPercent")){
			// Combines margin and marginPercent into one composite cell object through the same
			// constructor-style property string.
			att.add(HyperElementTable.createClientProperty(key + "Object:bb.gui.base.MarginAndMarginPercentRow(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent", 
    				SalesUtil.getString("SalesOrderItemListResult.MarginPercent"), false, 300));
        }
		if(isPrint("sales:SalesOrderItemListResult.MarginByStdCost")){
			// The same composite form as the column above, built from the standard-cost margin
			// fields.
			att.add(HyperElementTable.createClientProperty(key + "Object:bb.gui.base.MarginAndMarginPercentRow(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost", 
    				SalesUtil.getString("SalesOrderItemListResult.MarginByStdCost"), false, 300));
        }
		if(isPrint("sales:SalesOrderItemListResult.Disc")){
			att.add(HyperElementTable.createClientProperty(key + "discount", 
    				SalesUtil.getString("SalesOrderItemListResult.Disc"), false,new PriceControlledDecimalRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.ExtPrice")){
			att.add(HyperElementTable.createClientProperty(key + "extendPrice", 
    				SalesUtil.getString("SalesOrderItemListResult.ExtPrice"), false, new PriceNumberwithTwoRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.Currency")){
			att.add(HyperElementTable.createClientProperty(key + "currency", 
    				SalesUtil.getString("SalesOrderItemListResult.Currency"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.AccountNumber")){
			att.add(HyperElementTable.createClientProperty(key + "accountNumber", 
    				SalesUtil.getString("SalesOrderItemListResult.AccountNumber"), false, new ChartOfAccountRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.CompanyUnit")){
			att.add(HyperElementTable.createClientProperty(key + "companyUnitId", 
    				SalesUtil.getString("SalesOrderItemListResult.CompanyUnit"), false, new CompanyUnitRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.Open")){
			att.add(HyperElementTable.createClientProperty(key + "accountReceivableOpen", 
    				SalesUtil.getString("SalesOrderItemListResult.Open"), false, new PriceControlledDecimalRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.Shipped")){
			att.add(HyperElementTable.createClientProperty(key + "accountReceivableShip", 
    				SalesUtil.getString("SalesOrderItemListResult.Shipped"), false, new PriceControlledDecimalRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.LastInvoice")){
			att.add(HyperElementTable.createClientProperty(key + "lastInvoiceNumber",
    				SalesUtil.getString("SalesOrderItemListResult.LastInvoice"), false, new InvoiceRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.InvoiceStatus")){
			att.add(HyperElementTable.createClientProperty(key + "invoiceStatus", 
    				SalesUtil.getString("SalesOrderItemListResult.InvoiceStatus"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.Customer")){
			att.add(HyperElementTable.createClientProperty(key + "customerId", 
        			SalesUtil.getString("SalesOrderItemListResult.Customer"), false, new CVAddressRenderer()));
        }
		if(isPrint("sales:SalesOrderItemListResult.Region")){
			att.add(HyperElementTable.createClientProperty(key + "region", 
    				SalesUtil.getString("SalesOrderItemListResult.Region"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.Territory")){
			att.add(HyperElementTable.createClientProperty(key + "territory", 
    				SalesUtil.getString("SalesOrderItemListResult.Territory"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.State")){
			att.add(HyperElementTable.createClientProperty(key + "state", 
    				SalesUtil.getString("SalesOrderItemListResult.State"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.Country")){
			att.add(HyperElementTable.createClientProperty(key + "country", 
    				SalesUtil.getString("SalesOrderItemListResult.Country"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.ShipVia")){
			att.add(HyperElementTable.createClientProperty(key + "shipVia", 
    				SalesUtil.getString("SalesOrderItemListResult.ShipVia"), false));
        }
		if(isPrint("sales:SalesOrderItemListResult.Status")){
			att.add(HyperElementTable.createClientProperty(key + "status", 
    				SalesUtil.getString("SalesOrderItemListResult.Status"), false,new StatusRenderer()));
        }
		// The only column whose header comes from ManufacturingUtil; its renderer is built with
		// the string "false".
		if(isPrint("manufacturing:WorkCenterHomePageByWCSearchPane.RefDoc1")){
        	att.add(HyperElementTable.createClientProperty(key + "refDocOnes", 
    				ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.RefDoc1"), false,new BB2RefdocRenderer("false")));
        }
        return att;
    }
    
    /**
     * The head table must be written before the item tables, so the header appears above the title
     * and the summary on the first page.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        addHeadTable(writer, document);
        addItemTable(document);
    }
}
