/*
 * Produces the PDF print and the XLS export of one on-loan record by filling in the hooks of
 * TemplateGenerator: header title and fields, addresses, incoterms, description text, and an item
 * section. The item section holds the item table, a totals block, and the shipper and receiver
 * lists. The record and the print settings both come from the setting pane passed to the
 * constructor, and that pane's checkbox values decide which items, columns and text blocks appear.
 * createTable defines the item columns for both outputs, so the PDF column widths in addItemTable
 * must follow the same option switches. Shipper and receiver lists are fetched from the warehouse
 * server on each print, and a server error is shown to the user instead of being thrown.
 */
package bb.gui.ware.loan;

import bb.common.LnShipperItemListResult;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common.OnloanReceiverItemListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PermissionPanel;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class OnLoanPrintGenerator extends TemplateGenerator
{
	/**
	 * Setting pane whose option fields (txtPrintComments, txtOverall and so on) are read each time
	 * a section is built, so the options in effect when a hook runs are the ones applied.
	 */
	private OnLoanPrintSettingPane parent = null;
	/**
	 * On-loan record taken once in the constructor; every hook reads its values from this field.
	 */
	OnLoanVO vo;
	
	/**
	 * The cast means the pane's data must be an OnLoanVO, or construction fails with a
	 * ClassCastException.
	 */
	protected OnLoanPrintGenerator(OnLoanPrintSettingPane parent)
	{
		this.parent = parent;
		vo = (OnLoanVO)parent.getData();
	}
	
    /**
     * The same flag is also handed to PrintPageEvents in getPageEvent, so page layout and page
     * events stay consistent.
     */
    @Override
	protected boolean shouldRotate()
	{
		return true;
	}
    
    @SuppressWarnings("deprecation")
	@Override
    protected void addItemTable(Document document) throws Exception
    {
        // With no item collection the method returns early, so the totals, shipper and receiver
        // sections are skipped as well.
        if (vo.getOnLoanItems() == null)
        {
            return;
        }
       Vector<OnLoanItemVO> items= new Vector<OnLoanItemVO>();
        // Keeps every item whose status is not CLOSED (compared ignoring case); closed items are
        // kept only when the print-completed option is checked.
        for (Iterator it = vo.getOnLoanItems().iterator();it.hasNext();)
        {
           OnLoanItemVO item = (OnLoanItemVO)it.next();
            if("CLOSED".equalsIgnoreCase(item.getStatus()))
            {
                if(parent.txtPrintCompletedItems.getValue())
                	items.add(item);
            }
            else
            	items.add(item);
        }
        // The delivery column gets weight 20 when transit time is printed, because createTable
        // then uses the combined delivery-plus-delay value, and weight 16 otherwise.
        int deliveryDateWith = 0;
        if(parent.txtPrintTransitTime.getValue())
        	deliveryDateWith = 20;
        else
        	deliveryDateWith = 16;
        
        
        HyperElementTable table = createTable();
        table.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        // These options add item comment and private note lines to the item table when their
        // checkboxes are set; the XLS export builds the same set.
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemNotes"));
		builder.setPrintOption(option);
        PdfPTable	itemsTable = builder.getItextTable();
        itemsTable.setSpacingBefore(10);
        // The widths array must have one entry per column from createTable. Overall mode drops
        // list price and discount, leaving 8 columns; otherwise there are 10. For example, overall
        // mode with transit time gives {8,17,8,43,20,10,15,15}.
        if(parent.txtOverall.getValue())
        	itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,10,15,15});
        else
        	itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,10,15,10,15,15});
        document.add(itemsTable);
        
        // Right-aligned two-column totals block at 30% of the page width, with label cells on the
        // left and amounts on the right.
        PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30f);
		// The same two cell objects are reused for every row, with only the phrase and borders
		// changed between rows.
		PdfPCell cell = new PdfPCell();
		PdfPCell valueCell = new PdfPCell();
		cell.setBorderWidth(0f);
		cell.setBorderWidthTop(1);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		valueCell.setBorderWidth(0f);
		valueCell.setBorderWidthTop(1);
		valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

		cell.setPhrase(getPhraseFromText(SalesUtil
				.getString("SalesOrderPrintGenerator.SubTotal")
				+ " ", PrintConstant.VALUE_FONT_8));
		valueCell.setPhrase(getPhraseFromText(PermissionPanel.getCost(ClientUtil
				.getNumberStringWithTwoDigits(vo.getArSub())),
				PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(valueCell);

		// Only the subtotal row gets a top rule; the borders are cleared here before any later row
		// is added.
		cell.setBorderWidthTop(0f);
		valueCell.setBorderWidthTop(0);

		// The tax row appears only when tax is strictly positive. A tax of 0.00 makes compareTo
		// return 0, so the row is skipped.
		if (BigDecimal.ZERO.compareTo(vo.getArTax()) < 0)
		{
			cell.setPhrase(getPhraseFromText(SalesUtil
					.getString("SalesOrderPrintGenerator.Tax")
					+ " ", PrintConstant.VALUE_FONT_8));
			valueCell.setPhrase(getPhraseFromText(PermissionPanel
					.getCost(ClientUtil.getNumberStringWithTwoDigits(vo
							.getArTax()))
					+ "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(valueCell);
		}
		
		// The freight row follows the same rule: it prints only when freight is greater than zero.
		if (BigDecimal.ZERO.compareTo(vo.getArFreight()) < 0)
		{
			cell.setPhrase(getPhraseFromText(SalesUtil
					.getString("SalesOrderPrintGenerator.Freight")
					+ " ", PrintConstant.VALUE_FONT_8));
			valueCell
					.setPhrase(getPhraseFromText(ClientUtil
							.getNumberStringWithTwoDigits(vo.getArFreight())
							+ "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(valueCell);
		}

		// The grand-total label takes the currency as a message argument and uses the larger
		// VALUE_FONT, not VALUE_FONT_8.
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal",vo.getCurrency())
				, PrintConstant.VALUE_FONT));
		valueCell.setPhrase(getPhraseFromText(PermissionPanel
				.getCost(ClientUtil.getNumberStringWithTwoDigits(vo
						.getArTotal()))
				+ "\n", PrintConstant.VALUE_FONT));
		totalTable.addCell(cell);
		totalTable.addCell(valueCell);
		// Label and amount columns share the 30% width in a 60:50 ratio.
		totalTable.setWidths(new int[] { 60, 50 });

		document.add(totalTable);
        
        Collection<LnShipperItemListResult> shipperList = null;
		try
		{
			// Offset 0 with Integer.MAX_VALUE as the limit requests every shipper row for this
			// loan number. The heading and table are added only when that list is non-empty.
			shipperList = WarehouseServerActionManager.getInstance()
					.findLnShipperItemListResultsByLnNumber(
							vo.getLoanNumber(), 0, Integer.MAX_VALUE);
			if (shipperList != null && !shipperList.isEmpty())
			{
				Paragraph p = new Paragraph();
				p.add(getPhraseFromText(SalesUtil.getString("SalesOrderUITablePane.Shipper"), PrintConstant.TITLE_FONT));
				p.setAlignment(Element.ALIGN_CENTER);
				document.add(p);

				final HyperElementTable shipperTable = OnLoanUITablePane.createShipperTable();
				shipperTable.installTableData(shipperList);
				ItextTableBuilder shipperBuilder = new ItextTableBuilder(document, shipperTable);
				PdfPTable shippersTable = shipperBuilder.getItextTable();
				document.add(shippersTable);
			}
		}catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		
        Collection<OnloanReceiverItemListResult> receiverList = null;
		try
		{
			receiverList = WarehouseServerActionManager.getInstance()
					.findOnloanReceiverItemListResultsByLnNumber(
							vo.getLoanNumber(), 0, Integer.MAX_VALUE);
			if (receiverList != null && !receiverList.isEmpty())
			{
				Paragraph receiverParagraph = new Paragraph();
				receiverParagraph.add(getPhraseFromText(WareHouseUtil.getString("OnLoanUITablePane.Receiver"), PrintConstant.TITLE_FONT));
				receiverParagraph.setAlignment(Element.ALIGN_CENTER);
				document.add(receiverParagraph);

				final HyperElementTable receiverTable = OnLoanUITablePane.createReceiverTable();
				receiverTable.installTableData(receiverList);
				ItextTableBuilder receiverBuilder = new ItextTableBuilder(document, receiverTable);
				PdfPTable receiversTable = receiverBuilder.getItextTable();
				// Eleven weights; iText requires this count to equal the number of columns
				// produced by createReceiverTable.
				receiversTable.setWidths(new int[]{10,10,10,10,10,10,10,10,20,20,10});
				document.add(receiversTable);
			}
		}catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
    }
    
	@Override
	protected String getHeadTableTitle()
	{
		// Title made of the on-loan label, loan number, CO label and formatted change order.
		// getPageEvent passes it on to the page events as well.
		return WareHouseUtil.getString("OnLoanPrintGenerator.OnLoan")+"  "+vo.getLoanNumber() +"   "+SalesUtil.getString("SalesOrderUIGeneralPane.CO")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
    @Override
    protected ArrayList<String> getHeardTableData()
    {
        // Alternating label and value entries. The two trailing empty strings add an eighth, blank
        // pair after the account ID.
        ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanDate"));
        result.add(ClientUtil.getDateLocalString(vo.getLoanDate()));
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
        result.add(vo.getCustomerPo());
        result.add(WareHouseUtil.getString("ShipperUIPane.Lender"));
        result.add(vo.getSalesman());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
        result.add(vo.getContact());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        result.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
        result.add(vo.getDebitAccount());
        result.add("");
        result.add("");
        return result;
    }
    
    @Override
    protected ArrayList<Object> getAddressTableData()
    {
        // Order is: address label, customer ID, ship-to label, ship-to ID, then the customer and
        // ship-to address info objects.
        ArrayList<Object> result = new ArrayList<Object>();
        result.add( AddressUtil.getString("CVAddressMultilingualTable.Address"));
       result.add( vo.getCustomerId());
       result.add( SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
       result.add( vo.getShiptoId());
       result.add(vo.getCustomerAddressInfo());
       result.add( vo.getShipToAddressInfo());
        return result;
    }
    
	@Override
	protected ArrayList<String> getIncotermInfo()
	{
		// Three label/value pairs: incoterm, place or port, and carrier.
		ArrayList<String> list = new ArrayList<String>();

		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());

		list.add(SalesUtil
				.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());

		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());

		return list;
	}
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption()
	{
		// Pairs the incoterm-description checkbox with the record's incoterm code.
		return new PrintIncotermDescOption(
				parent.txtPrintIncotermDescription.getValue(), vo
						.getIncoterm());
	}
	
    @Override
	protected boolean isPrintCO()
	{
		return true;
	}
	
	@Override
	protected void addDescription(Document document) throws Exception
	{
		// Each text block prints only if its checkbox is set and the text is not the empty string.
		// A null text passes this test and reaches getLabelAndText.
		if(parent.txtPrintComments.getValue()  && !"".equalsIgnoreCase(vo.getLoanComments()))
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanComments"), vo.getLoanComments())));
		if(parent.txtPrintPrivateNotes.getValue() && !"".equalsIgnoreCase(vo.getLoanNotes()))
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanPrivateNotes"), vo.getLoanNotes())));
		if(parent.txtPrintBoilerplate.getValue() && !"".equalsIgnoreCase(vo.getBp()))
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanBoilerPlate"), vo.getBp())));
		// The signature paragraph always starts with a newline and is always added, so it leaves a
		// blank line even when neither acknowledgement nor certificate is requested.
		Paragraph p = new Paragraph();
		p.add("\n");
		if(parent.txtAcknowledgmentRequired.getValue())
		{
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 "));
		}
		if(parent.txtCertificateRequired.getValue())
			p.add(getLabelAndTextUnderline("                                       "+SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                "));
		document.add(p);
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception
	{
		// The sheet is named after the loan number and placed first. From here on, row is carried
		// through each helper, which returns the next free row.
		WritableSheet sheet = workbook.createSheet(vo.getLoanNumber(), 0);
		HyperElementTable table = createTable();
		// Index of the last column, used by the helpers to span headers across the sheet. For
		// example, 8 item columns give 7.
		int maxColumn = table.getColumnCount() - 1;
		int row = printBasicXlsData(sheet, maxColumn);

		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo
				.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
		row++;

		// Unlike the PDF, the spreadsheet installs the full item collection, so closed items are
		// included whatever the completed-items option says.
		table.installTableData(vo.getOnLoanItems());
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);

		// Totals are written only for users with cost permission, followed by two spacing rows.
		if (PermissionPanel.haveCostPermission())
		{
			row = printTotal(sheet, row, maxColumn, vo.getArSub(), vo
					.getArTax(), vo.getArFreight(), vo.getArTotal(), vo
					.getCurrency());
			row += 2;
		}
		// One try covers both lookups here, so a shipper lookup failure also skips the receiver
		// section.
		try
		{
			Collection<LnShipperItemListResult> shipperList = null;
			shipperList = WarehouseServerActionManager.getInstance()
					.findLnShipperItemListResultsByLnNumber(
							vo.getLoanNumber(), 0, Integer.MAX_VALUE);
			if (shipperList != null && !shipperList.isEmpty())
			{
				Label cell = new Label(0, row, SalesUtil
						.getString("SalesOrderUITablePane.Shipper"),
						getFontBoldCenter14());
				sheet.addCell(cell);

				final HyperElementTable shipperTable = OnLoanUITablePane.createShipperTable();
				// The title row is merged across the width of the shipper table, not the item
				// table.
				sheet.mergeCells(0, row, shipperTable.getColumnCount() - 1, row);
				row++;
				shipperTable.installTableData(shipperList);
				// row now points past the shipper table.
				row = XlsPrintUtil.addTableToSheet(sheet, row,
						shipperTable, this);
			}
			
			Collection<OnloanReceiverItemListResult> receiverList = null;
			receiverList = WarehouseServerActionManager.getInstance()
					.findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(), 0, Integer.MAX_VALUE);
			if (receiverList != null && !receiverList.isEmpty())
			{
				// Leave a gap of 2 rows before the receiver block.
				row++;row++;
				Label cell = new Label(0, row, WareHouseUtil
						.getString("OnLoanUITablePane.Receiver"),
						getFontBoldCenter14());
				sheet.addCell(cell);

				final HyperElementTable receiverTable = OnLoanUITablePane.createReceiverTable();
				// The receiver title is merged across the receiver table's own column count.
				sheet.mergeCells(0, row, receiverTable.getColumnCount() - 1, row);
				row++;
				receiverTable.installTableData(receiverList);
				// The returned row is not kept because nothing is written after the receiver
				// table.
				XlsPrintUtil.addTableToSheet(sheet, row,
						receiverTable, this);
			}
		}catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
	}
	
  /**
   * Builds the item table columns used by both outputs. Each column is a client property key with
   * a localized header and an optional renderer, registered for BB2Node elements.
   */
  private HyperElementTable createTable()
	{
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.loanItemNumber", SalesUtil
				.getString("SalesOrderPrintGenerator.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil
				.getString("SalesOrderPrintGenerator.Part"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", SalesUtil
				.getString("SalesOrderPrintGenerator.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil
				.getString("SalesOrderPrintGenerator.Description"), false));
		// Must stay in step with deliveryDateWith in addItemTable: the transit-time option
		// switches between the combined delivery value and the plain delivery date.
		if(parent.txtPrintTransitTime.getValue())
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):delivery+delay", WareHouseUtil.getString("OnLoanItemsTable.Delivery"), false));
		else
			attributes.add(HyperElementTable.createClientProperty("bb2.delivery", WareHouseUtil
					.getString("OnLoanItemsTable.Delivery"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):loanQuantity+unit",
				SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
		// Overall mode omits list price and discount, which is why the PDF widths array shrinks
		// from 10 to 8 entries.
		if(!parent.txtOverall.getValue())
		{
			attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit", SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false, new CostControlledDecimalRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil
					.getString("SalesOrderPrintGenerator.Disc"), false));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount", SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"), false, new CostControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arNet", SalesUtil
				.getString("SalesOrderPrintGenerator.EXTENDED"), false, new CostControlledDecimalRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent()
    {
    	// Page events receive the title, the CO flag, the rotation flag and the barcode option
    	// from this class's own overrides, so any change there carries through to every page.
    	return new PrintPageEvents(getHeadTableTitle(),isPrintCO(),shouldRotate(),true,true,getPrintBarCodeOption());
    }
	
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption()
	{
		// The barcode carries the loan number.
		return new PrintBarCodeOption(vo.getLoanNumber());
	}
}
