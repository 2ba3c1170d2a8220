/*
 * Renders a quote as a rotated PDF (item grid, totals, header, address and signature blocks,
 * optional terms pages) and as an Excel sheet, filling the hooks of the TemplateGenerator base
 * class. The constructor runs init first, which filters the quote's items by status, may recompute
 * totals, and loads per-part weight and volume from the server. Every later hook reads that
 * filtered item set and the weights map, so nothing here works before construction. Almost every
 * optional column, line or block is switched by a checkbox on QuotePrintSettingPane; with no pane,
 * those options count as off, and closed and cancelled items are still kept.
 */
package bb.gui.sales.quote;

import bb.common.BB2Part;
import bb.common.BB2WeightInfoResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.QuoteItemManufacturerVO;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.TermsConditionVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.RealPrice;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;

public class QuotePrintGenerator extends TemplateGenerator {
	/**
	 * Used both as the attribute name of a grid column and as the client property that the data
	 * box listener puts on each node, so the two must stay equal; VOLUME works the same way.
	 */
	private static String WEIGHT = "weight";

	private static String VOLUME = "volume";

	private QuoteVO vo = null;

	/**
	 * Keyed by a BB2Part built from part number, type and source. init, the grid listener and
	 * printItem must all build the key from the same three fields, or lookups miss and the weight
	 * cells stay empty or zero.
	 */
	private Map<BB2Part, BB2WeightInfoResult> weights = new HashMap<BB2Part, BB2WeightInfoResult>();

	/**
	 * Sum of the weight of each entry in the returned map, so a part that appears on several items
	 * or with a larger quantity is counted once. totalVolume is built the same way.
	 */
	private BigDecimal totalWeight = BigDecimal.ZERO;

	private BigDecimal totalVolume = BigDecimal.ZERO;

	/**
	 * Null when the generator is built from a bare QuoteVO. Every option check tests for null
	 * first, so a missing pane reads as every option off.
	 */
	private QuotePrintSettingPane quoteSettingPane = null;

	private QuoteUI quoteUI = null;

	/**
	 * Both currency formats come from the quote currency in init; fontCurrency is for item price
	 * cells and fontCurrency10 for the totals block in the sheet.
	 */
	private WritableCellFormat fontCurrency;

	private WritableCellFormat fontCurrency10;

	/**
	 * Takes the quote from the setting pane's data, so init filters that object's items in place.
	 * quoteUI is used only as the parent of the warning shown when the terms PDF cannot be read.
	 */
	public QuotePrintGenerator(QuotePrintSettingPane parent, QuoteUI quoteUI) {
		this.vo = (QuoteVO) parent.getData();
		this.quoteSettingPane = parent;
		this.quoteUI = quoteUI;
		init();
	}

	/**
	 * Without a pane, init keeps closed and cancelled items and does not recompute totals, so the
	 * stored subtotal, tax and grand total are printed as they are.
	 */
	public QuotePrintGenerator(QuoteVO vo) {
		this.vo = vo;
		init();
	}

	/**
	 * Fonts are set before the empty check so that the sheet totals still have a format when the
	 * quote has no items; in that case weights stays empty and both totals stay zero.
	 */
	private void init() {
		fontCurrency = getFontCurrencyBoldBorder8(vo.getCurrency());
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
		if (vo.getQuoteItems() == null || (vo.getQuoteItems() != null && vo.getQuoteItems().isEmpty())) {
			return;
		}
		// A LinkedHashSet keeps the items in their original order for printing. pks is a set, so
		// each part is requested from the server once even when several items share it.
		Set<QuoteItemVO> items = new LinkedHashSet<QuoteItemVO>();
		HashSet<BB2Part> pks = new HashSet<BB2Part>();
		for (Iterator it = vo.getQuoteItems().iterator(); it.hasNext();) {
			QuoteItemVO item = (QuoteItemVO) it.next();
			BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
			// Closed and cancelled items are kept only when the matching pane checkbox is on, or
			// when there is no pane. Status is compared without regard to case.
			if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
				if (quoteSettingPane == null || quoteSettingPane.txtPrintCompletedItems.getValue()) {
					items.add(item);
					pks.add(part);
				}
			} else if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
				if (quoteSettingPane == null || quoteSettingPane.txtPrintCancelledItem.getValue()) {
					items.add(item);
					pks.add(part);
				}
			} else {
				// Any other status, including null, is always printed.
				items.add(item);
				pks.add(part);
			}
		}
		// The filtered set replaces the quote's items, so every later hook and the Excel export
		// see only the items that passed this filter.
		vo.setQuoteItems(items);
		// When closed items are left out, the stored totals would still include them, so
		// countQuoteVO rebuilds extend price, tax, subtotal and grand total from the items that
		// remain. Leaving out only cancelled items does not trigger this.
		if (quoteSettingPane != null && !quoteSettingPane.txtPrintCompletedItems.getValue()) {
			countQuoteVO(vo);
		}
		try {
			// One server call returns weight info for all distinct parts. A null result keeps the
			// empty map and zero totals.
			HashMap<BB2Part, BB2WeightInfoResult> result = SalesServerActionManager.getInstance().getWeightInfo(pks);
			if (result != null) {
				weights = result;
				// Null weights or volumes are skipped rather than added, so a part with no data
				// adds nothing.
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
			// A server failure only prints the stack trace. The quote still prints, with no weight
			// or volume values.
			e.printStackTrace();
		}
	}

	@Override
	protected boolean shouldRotate() {
		// Reports rotation as on; addCustomInfo passes this value to the page events of its
		// temporary document, so terms pages get the same setting.
		return true;
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// With no items left after filtering, neither the item grid nor the totals table is
		// written.
		if (vo.getQuoteItems() == null || (vo.getQuoteItems() != null && vo.getQuoteItems().isEmpty())) {
			return;
		}
		// The grid is built as a HyperElementTable with renderers, then turned into an iText table
		// by ItextTableBuilder, so the columns registered here set both the order and the count of
		// PDF columns.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.quoteItemNumber",
				SalesUtil.getString("SalesOrderPrintGenerator.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber",
				SalesUtil.getString("SalesOrderPrintGenerator.Part"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType",
				SalesUtil.getString("QuoteItemsTable.Type"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				SalesUtil.getString("SalesOrderPrintGenerator.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				SalesUtil.getString("SalesOrderPrintGenerator.Description"), false));

		// Weight and volume columns hold the preformatted strings that the listener below puts on
		// each node under the WEIGHT and VOLUME keys.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintWeight.getValue()) {
			attributes.add(HyperElementTable.createClientProperty(WEIGHT, SalesUtil.getString("QuotePrintGenerator.WEIGHT"), false,
					new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty(VOLUME, SalesUtil.getString("QuotePrintGenerator.VOLUME"), false,
					new RightRenderer()));
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.delivery",
				SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
		// A composite property: the quote quantity and unit are combined into one QtyAndUnit cell.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quoteQuantity+unit",
				SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));

		// List price and discount are shown only when the pane exists and the overall option is
		// off. With no pane, this pair is left out.
		if (quoteSettingPane != null && !quoteSettingPane.txtOverall.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit",
					SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false, new PriceControlledDecimalRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.discount",
					SalesUtil.getString("SalesOrderPrintGenerator.Disc"), false, new RightRenderer()));
		}
		// Net price is a RealPrice built from price per unit and discount, so it is worked out per
		// row rather than read from a stored field.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount",
				SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"), false, new PriceNumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice",
				SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"), false, new PriceNumberwithTwoRenderer()));
		// These four are registered so that the PrintItemOption entries below can name them, and
		// are hidden below so they take no grid column.
		attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemComments", "quoteItemComments", false));
		attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemPrivateNotes", "quoteItemPrivateNotes",
				false));
		attributes.add(HyperElementTable.createClientProperty("bb2.shipVia", "shipVia", false));
		attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemManufacturer", "quoteItemManufacturer",
				false));
		// The margin header text is formatted with the company currency, not the quote currency.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent", SalesUtil
					.getString("SalesOrderItemsTable.Margin", CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false,
					new RightRenderer()));
		}
		table.registerElementClassAttributes(BB2Node.class, attributes);

		// Hidden columns do not count in the width arrays chosen below.
		table.getColumnByName("bb2.quoteItemComments").setVisible(false);
		table.getColumnByName("bb2.quoteItemPrivateNotes").setVisible(false);
		table.getColumnByName("bb2.shipVia").setVisible(false);
		table.getColumnByName("bb2.quoteItemManufacturer").setVisible(false);
		// Registered before installTableData so that each node already has its weight and volume
		// strings when it is added. Nodes with no entry in weights get no strings and print empty
		// cells.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent evt) {
				BB2Node node = (BB2Node) evt.getElement();
				QuoteItemVO item = (QuoteItemVO) node.getUserObject();
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				BB2WeightInfoResult result = weights.get(part);
				if (result != null) {
					// Formatted to two decimals followed by the unit, for example a weight of 12.5
					// in kg prints as 12.50 kg.
					node.putClientProperty(WEIGHT, ClientUtil.getNumberString(result.getWeight(), 2) + " " + result.getWeightUnit());
					node.putClientProperty(VOLUME, ClientUtil.getNumberString(result.getVolume(), 2) + " " + result.getVolumeUnit());
				}
			}

			public void elementRemoved(DataBoxEvent arg0) {
			}

			public void elementsCleared(DataBoxEvent arg0) {
			}
		});
		// Adds one node per filtered quote item, which fires elementAdded above for each.
		table.installTableData(vo.getQuoteItems());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		// The options are printed in insertion order, which the LinkedHashSet keeps: ship-via,
		// manufacturer, item comments, private notes.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.shipVia"), "bb2.shipVia",
				false));
		// Manufacturer name prints when the MFG option is on, and the manufacturer part number
		// only when the MPN box is also selected.
		option.add(new PrintItemOption(quoteSettingPane != null && quoteSettingPane.txtPrintMFG.getValue(),
				quoteSettingPane != null && quoteSettingPane.txtPrintMPN.isSelected(), "bb2.quoteItemManufacturer",
				"manufacturerName", "manufacturerPartNumber"));
		option.add(new PrintItemOption(quoteSettingPane != null && quoteSettingPane.txtPrintComments.getValue(),
				SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.quoteItemComments", true,
				PrintConstant.ITALIC_COLUMN_FONT));
		option.add(new PrintItemOption(quoteSettingPane != null && quoteSettingPane.txtPrintPrivateNotes.getValue(),
				SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.quoteItemPrivateNotes"));
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10.0f);

		// The length of each array must equal the number of visible columns: nine base columns,
		// plus two for weight and volume, plus two for list price and discount when overall is
		// off, plus one for margin. For example, overall off with weight and margin on gives 9 + 2
		// + 2 + 1 = 14 entries.
		int[] width = null;
		// No pane means no weight, no list price or discount and no margin, so only the nine base
		// columns exist.
		if (quoteSettingPane == null) {
			width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 14 };
		} else if (quoteSettingPane.txtOverall.getValue() && !quoteSettingPane.txtPrintWeight.getValue()) {
			if (!quoteSettingPane.txtPrintMargin.getValue()) {
				width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 14 };
			} else {
				width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 14, 14 };
			}
		} else if (!quoteSettingPane.txtOverall.getValue() && !quoteSettingPane.txtPrintWeight.getValue()) {
			if (!quoteSettingPane.txtPrintMargin.getValue()) {
				width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 10, 14, 14 };
			} else {
				width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 14, 14, 14, 14 };
			}
		} else if (quoteSettingPane.txtOverall.getValue() && quoteSettingPane.txtPrintWeight.getValue()) {
			if (!quoteSettingPane.txtPrintMargin.getValue()) {
				width = new int[] { 8, 15, 7, 7, 38, 12, 12, 12, 14, 14, 14 };
			} else {
				width = new int[] { 8, 15, 7, 7, 40, 12, 14, 14, 14, 14, 14, 14 };
			}
		} else if (!quoteSettingPane.txtPrintMargin.getValue()) {
			// The remaining case is overall off with weight on: 13 columns, or 14 with margin.
			width = new int[] { 8, 15, 7, 7, 35, 12, 12, 14, 14, 14, 10, 14, 14 };
		} else {
			width = new int[] { 8, 15, 7, 7, 35, 12, 12, 14, 14, 14, 10, 14, 14, 14 };
		}

		// setWidths takes relative weights, not fixed sizes, so only the ratios between entries
		// matter.
		itemsTable.setWidths(width);
		document.add(itemsTable);
		// With margin printing, totals get a third column that holds the margin amount and percent
		// on the subtotal row.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			PdfPTable totalTable = new PdfPTable(3);
			totalTable.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			PdfPCell cell = new PdfPCell();
			PdfPCell cell2 = new PdfPCell();
			PdfPCell cell3 = new PdfPCell();
			cell.setBorderWidth(0);
			// Only the first row has a top border, which draws a rule between the item grid and
			// the totals.
			cell.setBorderWidthTop(1);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell2.setBorderWidth(0);
			cell2.setBorderWidthTop(1);
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell3.setBorderWidth(0);
			cell3.setBorderWidthTop(1);
			cell3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
			// Margin and margin percent share one cell on two lines; margin 120 and percent 15
			// print as 120.00 above 15.00%.
			cell3.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin()) + "\n"
					+ ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			totalTable.addCell(cell3);

			// The same three cell objects are restyled for each later row, so the top border is
			// cleared here to keep it on the subtotal row alone.
			cell.setBorderWidthTop(0);
			cell2.setBorderWidthTop(0);
			cell3.setBorderWidthTop(0);
			// Past the subtotal row, the margin column is left blank.
			cell3.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
			// Tax rows are printed only for a nonzero total tax, so a tax-free quote goes straight
			// from subtotal to grand total.
			if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n",
						PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
				totalTable.addCell(cell3);
			}
			// Freight is shown whenever it is nonzero, since countQuoteVO adds freight into the
			// grand total.
			if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n",
						PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
				totalTable.addCell(cell3);
			}
			// The grand total label takes the quote currency as a format argument and uses the
			// larger VALUE_FONT.
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()),
					PrintConstant.VALUE_FONT));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			totalTable.addCell(cell3);

			// Relative widths for label, amount and margin inside a table set to 30% of the page
			// width and aligned right.
			totalTable.setWidths(new int[] { 60, 50, 50 });
			// The totals table is built in every case but added only when price permission is
			// granted, so users without it see no totals.
			if (PermissionPanel.havePricePermission()) {
				document.add(totalTable);
			}
		} else {
			// Same row sequence as the margin branch (subtotal, then tax and freight when nonzero,
			// then grand total) with two columns.
			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			PdfPCell cell = new PdfPCell();
			PdfPCell cell2 = new PdfPCell();
			cell.setBorderWidth(0);
			cell.setBorderWidthTop(1);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell2.setBorderWidth(0);
			cell2.setBorderWidthTop(1);
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);

			cell.setBorderWidthTop(0);
			cell2.setBorderWidthTop(0);
			if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n",
						PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n",
						PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()),
					PrintConstant.VALUE_FONT));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);

			totalTable.setWidths(new int[] { 60, 50 });
			if (PermissionPanel.havePricePermission()) {
				document.add(totalTable);
			}
		}

	}

	@Override
	protected String getHeadTableTitle() {
		// The title joins the quote number with the change order label and the change order value
		// formatted by StringUtil.
		return SalesUtil.getString("QuoteUIGeneralPane.Quote") + "   " + vo.getQuoteNumber() + "    "
				+ PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Label and value alternate, giving eight pairs and sixteen entries; the base template is
		// expected to read them in pairs.
		ArrayList<String> result = new ArrayList<String>();
		result.add(SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"));
		result.add(ClientUtil.getDateLocalString(vo.getQuoteDate()));
		result.add(SalesUtil.getString("QuoteUIGeneralPane.CustomerName"));
		// A missing bill-to address gives an empty customer name rather than a dropped pair, which
		// would shift every later label onto the wrong value.
		if (ClientUtil.isNullObject(vo.getBillToAddressInfo())) {
			result.add("");
		} else {
			result.add(vo.getBillToAddressInfo().getName());
		}
		result.add(SalesUtil.getString("QuoteUIGeneralPane.ValidThru"));
		result.add(ClientUtil.getDateLocalString(vo.getValidThru()));
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(SalesUtil.getString("QuoteUIGeneralPane.CustomerRef"));
		result.add(vo.getCustomerRefNumber());
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Terms"));
		result.add(vo.getTerms());

		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		// The first four entries are the customer and ship-to titles with their ids; the last two
		// are the customer and ship-to address objects, in that order.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.CustomerTitle"));
		result.add(vo.getCustomerId());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
		result.add(vo.getShipToId());

		// Starts empty, then takes the company language; if that lookup fails, the error is shown
		// and the empty code is used.
		String languageCode = "";
		try {
			languageCode = CompanySettingServerActionManager.getInstance().getCompanySettings().getLanguage();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		if (quoteSettingPane != null && quoteSettingPane.txtLanguage != null) {
			// 打印的是UI上面看到的语言的地址
			languageCode = quoteSettingPane.txtLanguage.getSelectedLanguageCode();
		}
		// The address is looked up again in the chosen language; when no result comes back, the
		// address stored on the quote is used.
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getCustomerId(), languageCode);

		if (info != null) {
			result.add(info);
		} else {
			result.add(vo.getCustomerAddressInfo());
		}

		// When this check holds, the customer lookup (or the quote's stored ship-to address) is
		// reused as the ship-to entry; otherwise the ship-to id gets its own lookup in the same
		// language.
		if (vo.getCustomerAddressInfo().equals(vo.getShipToId())) {
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		} else {
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(), languageCode);
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Three label and value pairs: incoterm, place or port, and carrier.
		ArrayList<String> list = new ArrayList<String>();
		list.add(SalesUtil.getString("QuoteUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(SalesUtil.getString("QuoteUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}

	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// The incoterm description prints only with a pane and its checkbox on; the incoterm code
		// is passed along either way.
		return new PrintIncotermDescOption(quoteSettingPane != null && quoteSettingPane.txtPrintIncotermDescription.getValue(), vo
				.getIncoterm());
	}

	@Override
	protected void addDescription(Document document) throws Exception {

		// Each text block is written only when its checkbox is on and its text is not empty, so a
		// quote with no comments prints no empty heading.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(vo.getQuoteComments())) {
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(SalesUtil.getString("QuotePrintGenerator.QuoteComments"), PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getQuoteComments(), PrintConstant.VALUE_FONT));
			document.add(p);
		}
		if (quoteSettingPane != null && quoteSettingPane.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(vo.getQuotePrivateNotes())) {
			document.add(new Paragraph(getLabelAndText(SalesUtil.getString("QuotePrintGenerator.QuotePrivateNotes"), vo.getQuotePrivateNotes())));
		}

		// Boilerplates are always passed in; the flag tells addBp whether to print them.
		addBp(document, (quoteSettingPane != null && quoteSettingPane.txtPrintBoilerplate.getValue()), vo.getBoilerplates());

		if (quoteSettingPane != null && quoteSettingPane.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
		}
		// A borderless six-column row for acknowledgement, date and authorized signature.
		PdfPTable table = new PdfPTable(6);
		table.setSpacingBefore(5.0f);
		table.setWidthPercentage(100);
		table.getDefaultCell().setBorderWidth(0);
		if (quoteSettingPane != null && quoteSettingPane.txtAcknowledgmentRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.Acknowledgement"), "");
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.Date"), "");
		} else {
			// When a block is turned off, blank cells take its place so the six-column row stays
			// filled and the remaining block keeps its position.
			table.addCell("");
			table.addCell("");
			table.addCell("");
			table.addCell("");
		}
		if (quoteSettingPane != null && quoteSettingPane.txtCertificateRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.AuthorizedSignature"), "");
		} else {
			table.addCell("");
			table.addCell("");
		}
		document.add(table);
		// The blank paragraph adds space after the signature row.
		Paragraph p = new Paragraph();
		p.add("\n");
		document.add(p);

		// With margin printing, the company-use-only title is appended to the same paragraph and
		// the paragraph is added again.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			p.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"), PrintConstant.TITLE_FONT_20));
			document.add(p);
		}

	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// Terms are appended only with a pane, its checkbox on, and a stored terms document for
		// this order type; any other case uses the base output.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintTerms.getValue()) {
			try {
				// Terms are stored per order type; QT selects the ones for quotes.
				TermsConditionVO termVo = CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("QT");
				if (termVo != null && termVo.getDocument() != null) {
					// PdfCopy collects whole pages into a new output stream at the rotated page
					// size, so the rendered page and the terms pages end up in one file.
					Document allDoc = new Document();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					PdfCopy copy = new PdfCopy(allDoc, out);
					allDoc.setPageSize(getPageSize().rotate());
					allDoc.open();

					// The base custom info is rendered into a temporary document that has the same
					// page events, rotated size and margins as the main one, and so gets the same
					// headers and barcode, before its pages are copied.
					Document tempDoc = new Document();
					ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
					PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
					tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
					tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true,
							getPrintBarCodeOption()));
					tempDoc.setPageSize(getPageSize().rotate());
					tempDoc.setMargins(30, 30, getMarinTop(), 30);
					tempDoc.open();
					// In this path the content goes to the temporary document, not to the writer
					// and document passed in.
					super.addCustomInfo(tempWriter, tempDoc);
					tempDoc.close();

					PdfReader reader = new PdfReader(tempOut.toByteArray());
					// PDF pages are numbered from one, so the pre-increment turns counter values 0
					// to n-1 into pages 1 to n; a three-page document imports pages 1, 2 and 3.
					for (int i = 0; i < reader.getNumberOfPages();) {
						PdfImportedPage page = copy.getImportedPage(reader, ++i);
						copy.addPage(page);
					}

					// The stored terms bytes are read as a PDF and every page is appended after
					// the rendered pages.
					PdfReader termsReader = new PdfReader(termVo.getDocument());
					for (int i = 0; i < termsReader.getNumberOfPages();) {
						PdfImportedPage page = copy.getImportedPage(termsReader, ++i);
						copy.addPage(page);
					}
					allDoc.close();
					// The combined stream is handed to the base class as the output to use.
					setOutPutStream(out);
				} else {
					super.addCustomInfo(writer, document);
				}

			} catch (IOException e) {
				// A terms document that cannot be read only raises a warning; printing goes on
				// through the base output without terms.
				CommonUI.showWarning(quoteUI, SalesUtil.getString("QuotePrintGenerator.TermsIsDamanged"));
				super.addCustomInfo(writer, document);
			}
		} else {
			super.addCustomInfo(writer, document);
		}
	}

	private void countQuoteItemVO(QuoteItemVO item) {
		BigDecimal qtyOrdered = item.getQuoteQuantity();
		BigDecimal pricePerUnit = item.getPricePerUnit();
		// Discount and tax rate are stored as percentages; moving the point two places left turns
		// 15 into 0.15.
		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);

		// Each stage is rounded to two places, half up. For example, quantity 3 at 10.005 gives
		// 30.015, which becomes 30.02; a 10% discount gives 3.002, which becomes 3.00; net is
		// 27.02; 8% tax gives 2.1616, which becomes 2.16.
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet = arSub.subtract(arDiscount);
		BigDecimal arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);

		// The computed tax and net replace the values stored on the item, so the grid and the
		// sheet show the recomputed extend price.
		item.setAccountReceivableTax(arTax);
		item.setExtendPrice(arNet);
	}

	/**
	 * Rebuilds the quote totals from its current items, overwriting each item's extend price and
	 * tax on the way. With no items, subtotal and tax are zero and the grand total equals freight.
	 */
	private void countQuoteVO(QuoteVO vo) {
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		if (vo.getQuoteItems() != null && vo.getQuoteItems().size() > 0) {
			Iterator iter = vo.getQuoteItems().iterator();
			while (iter.hasNext()) {
				QuoteItemVO item = (QuoteItemVO) iter.next();
				countQuoteItemVO(item);
				arNet = arNet.add(item.getExtendPrice());
				arTax = arTax.add(item.getAccountReceivableTax());
			}
		}
		// Grand total is net plus tax plus the quote's stored freight, which is not recomputed
		// here.
		arTotal = arNet.add(arTax).add(vo.getTotalFreight());

		vo.setTotalTax(arTax);
		vo.setGrantTotal(arTotal);
		vo.setSubTotal(arNet);
	}

	@Override
	protected boolean isCompanyUseOnly() {
		// True only when margin printing is on; with no pane the document is never marked for
		// company use.
		if (quoteSettingPane != null) {
			return quoteSettingPane.txtPrintMargin.getValue();
		}
		return false;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the quote number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getQuoteNumber(), 0);
		// Fourteen column widths, for columns 0 to 13; weight and volume columns, placed after
		// these when margin is on, keep the sheet default width.
		int width[] = new int[] { 5, 11, 5, 5, 20, 20, 10, 10, 10, 6, 10, 10, 10, 10 };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		addXLSLogo(sheet, 0, 0, 2, 8);
		Label cell = null;
		// With margin printing, row 0 holds the company-use-only title across columns 0 to 11;
		// otherwise the address from PrintPageEvents is printed there when one is set.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			sheet.mergeCells(0, 0, 11, 0);
			cell = new Label(0, 0, AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"), getFontBoldCenter14());
			sheet.addCell(cell);
		} else {
			if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null) {
				printAddressInfo(sheet, 0, 0, PrintPageEvents.getCustomerVendorAddressInfoVO());
			}
		}

		// Row 7 holds the bill-to and ship-to headings over columns 0 to 3 and 4 to 7, and the two
		// addresses start below them in row 8.
		addXLSCell(sheet, 0, 7, WareHouseUtil.getString("ShipperUIAddressPane.TO") + "  " + vo.getBillToId(), getFontBoldBlack10());
		sheet.mergeCells(0, 7, 3, 7);
		addXLSCell(sheet, 4, 7, WareHouseUtil.getString("ShipperUIAddressPane.TitleShip") + "  " + vo.getShipToId(), getFontBoldBlack10());
		sheet.mergeCells(4, 7, 7, 7);

		if (vo.getBillToAddressInfo() != null) {
			printAddressInfo(sheet, 0, 8, vo.getBillToAddressInfo());
		}
		if (vo.getShipToAddressInfo() != null) {
			printAddressInfo(sheet, 4, 8, vo.getShipToAddressInfo());
		}

		// The block of date, number, valid-thru, currency and terms starts at column 7, row 0, or
		// at column 8, row 1 when the company-use title takes row 0; each value is merged over the
		// three columns to the right of its label.
		int headRow = 0;
		int headColumn = 0;
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			headRow = 1;
			headColumn = 8;
		} else {
			headRow = 0;
			headColumn = 7;
		}
		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"), getFontBorder8());
		sheet.addCell(cell);
		cell = new Label(headColumn + 1, headRow, ClientUtil.getDateLocalString(vo.getQuoteDate()), getFontBoldBorderCenter8());
		sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
		sheet.addCell(cell);

		headRow++;
		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Quote"), getFontBorder8());
		sheet.addCell(cell);
		cell = new Label(headColumn + 1, headRow, vo.getQuoteNumber(), getFontBoldBorderCenter8());
		sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
		sheet.addCell(cell);

		headRow++;
		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Validthru"), getFontBorder8());
		sheet.addCell(cell);
		cell = new Label(headColumn + 1, headRow, ClientUtil.getDateLocalString(vo.getValidThru()), getFontBoldBorderCenter8());
		sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
		sheet.addCell(cell);

		headRow++;
		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Currency"), getFontBorder8());
		sheet.addCell(cell);
		cell = new Label(headColumn + 1, headRow, vo.getCurrency(), getFontBoldBorderCenter8());
		sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
		sheet.addCell(cell);

		headRow++;
		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Terms"), getFontBorder8());
		sheet.addCell(cell);
		cell = new Label(headColumn + 1, headRow, vo.getTerms(), getFontBoldBorderCenter8());
		sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
		sheet.addCell(cell);

		// Row 15 is made taller to leave space between the header and the incoterm row.
		sheet.setRowView(15, 60);

		// Row 16 holds incoterm, place or port, and carrier in merged spans of columns 0 to 2, 3
		// to 4 and 5 to 7.
		cell = new Label(0, 16, SalesUtil.getString("QuoteUIGeneralPane.Incoterm") + " " + vo.getIncoterm(), getFontCourierBorder10());
		sheet.mergeCells(0, 16, 2, 16);
		sheet.addCell(cell);
		cell = new Label(3, 16, SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort") + "  " + vo.getIncotermPlacePort(),
				getFontCourierBorder10());
		sheet.mergeCells(3, 16, 4, 16);
		sheet.addCell(cell);
		cell = new Label(5, 16, SalesUtil.getString("QuoteUIGeneralPane.Carrier") + "  " + vo.getCarrier(), getFontCourierBorder10());
		sheet.mergeCells(5, 16, 7, 16);
		sheet.addCell(cell);

		// Row 17 is the title row; the description title, like each item description, is merged
		// over columns 4 and 5.
		int row = 17;
		sheet.mergeCells(4, row, 5, row);
		String titles[] = new String[] { SalesUtil.getString("SalesOrderPrintGenerator.Item"),
				SalesUtil.getString("SalesOrderPrintGenerator.Part"), SalesUtil.getString("QuoteItemsTable.Type"),
				SalesUtil.getString("SalesOrderPrintGenerator.Rev"), SalesUtil.getString("SalesOrderPrintGenerator.Description"),
				SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"), SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"),
				SalesUtil.getString("QuotePrintGenerator.ListPrice"), SalesUtil.getString("SalesOrderPrintGenerator.Disc"),
				SalesUtil.getString("QuotePrintGenerator.NetPrice"), SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED") };
		// the description spans two columns, so titles after it shift right by one
		for (int i = 0; i < titles.length; i++) {
			addXLSCell(sheet, i > 4 ? i + 1 : i, row, titles[i], getFontBoldBorderCenterWrap10());
		}
		// The eleven titles end at column 11, so margin headers go to columns 12 and 13.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			addXLSCell(sheet, titles.length + 1, row, SalesUtil.getString("QuotePrintGenerator.Margin"), getFontBoldBorderCenterWrap10());
			addXLSCell(sheet, titles.length + 2, row, SalesUtil.getString("QuotePrintGenerator.MarginPercent"), getFontBoldBorderCenterWrap10());
		}

		// Weight headers sit in columns 12 and 13, or in 14 and 15 when margin takes 12 and 13,
		// which matches the columns printItem uses.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintWeight.getValue()) {
			int weightColumn = 12;
			if (quoteSettingPane.txtPrintMargin.getValue()) {
				weightColumn = titles.length + 3;
			}
			addXLSCell(sheet, weightColumn, row, SalesUtil.getString("QuotePrintGenerator.WEIGHT"), getFontBoldBorderCenterWrap10());
			addXLSCell(sheet, weightColumn + 1, row, SalesUtil.getString("QuotePrintGenerator.VOLUME"), getFontBoldBorderCenterWrap10());
		}
		row++;

		// printItem returns the last row it wrote, which can be past the item row when comment or
		// manufacturer lines follow, so the increment moves to a fresh row.
		if (vo.getQuoteItems() != null && !vo.getQuoteItems().isEmpty()) {
			for (Object o : vo.getQuoteItems()) {
				QuoteItemVO item = (QuoteItemVO) o;
				row = printItem(sheet, item, row);
				row++;
			}
		}

		// Leaves one empty row between the items and the totals block, whose labels span columns 8
		// and 9 and whose amounts go in column 10.
		row++;
		addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
		sheet.mergeCells(8, row, 9, row);
		// As in the PDF, tax and freight rows appear only when they are nonzero.
		addXLSCell(sheet, 10, row, PermissionPanel.getPrice(vo.getSubTotal().toString()), fontCurrency10);
		row++;
		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
			addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
			sheet.mergeCells(8, row, 9, row);
			addXLSCell(sheet, 10, row, PermissionPanel.getPrice(vo.getTotalTax().toString()), fontCurrency10);
			row++;
		}
		if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
			addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
			sheet.mergeCells(8, row, 9, row);
			// Freight is passed through the price permission check like the other totals.
			addXLSCell(sheet, 10, row, PermissionPanel.getPrice(vo.getTotalFreight().toString()), fontCurrency10);
			row++;
		}
		// The grand total label has the quote currency in parentheses.
		addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL") + "(" + vo.getCurrency() + "): ",
				getFontBoldRight10());
		sheet.mergeCells(8, row, 9, row);
		addXLSCell(sheet, 10, row, PermissionPanel.getPrice(vo.getGrantTotal().toString()), fontCurrency10);

	}

	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode encodes the quote number.
		return new PrintBarCodeOption(vo.getQuoteNumber());
	}

	/**
	 * Writes one item row and any comment, private note and manufacturer rows below it, then
	 * returns the last row written.
	 */
	private int printItem(WritableSheet sheet, QuoteItemVO item, int row) throws Exception {
		sheet.mergeCells(4, row, 5, row);
		addXLSCell(sheet, 0, row, item.getPk().getQuoteItemNumber(), getFontBoldBorder8());
		addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, row, item.getPartType(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, row, item.getRevision(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 4, row, item.getDescription(), getFontBoldBorderWrap8());
		// Built the same way as in init, so the weights lookup below finds this item's part.
		BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
		addXLSCell(sheet, 6, row, item.getDelivery(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 7, row, ClientUtil.getNumberString(item.getQuoteQuantity()) + " " + item.getUnit(), getFontBoldBorderRight8());
		addXLSCell(sheet, 8, row, PermissionPanel.getPrice(ClientUtil.getNumberStringControlledDecimal(item.getPricePerUnit())), fontCurrency);
		addXLSCell(sheet, 9, row, ClientUtil.getNumberString(item.getDiscount()), getFontBoldBorderRight8());
		// Net price comes from price per unit and discount, as the PDF net price column does.
		RealPrice realPrice = new RealPrice(item.getPricePerUnit(), item.getDiscount());
		addXLSCell(sheet, 10, row, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(realPrice.getValue())), fontCurrency);
		addXLSCell(sheet, 11, row, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(item.getExtendPrice())), fontCurrency);

		// commentsColumn is the rightmost column that the full-width note rows merge to: 11 by
		// default, 13 with margin or with weight, 15 with both.
		int commentsColumn = 11;
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMargin.getValue()) {
			addXLSCell(sheet, 12, row, vo.getMargin(), fontCurrency);
			addXLSCell(sheet, 13, row, ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", getFontBoldBorderRight8());
			commentsColumn = 13;
		}

		// A part with no weight entry prints zero with an empty unit; a null weight or volume
		// inside an entry prints as zero.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintWeight.getValue()) {
			BB2WeightInfoResult result = weights.get(part);
			BigDecimal weight = BigDecimal.ZERO;
			BigDecimal volume = BigDecimal.ZERO;
			if (result != null) {
				weight = result.getWeight() == null ? weight : result.getWeight();
				volume = result.getVolume() == null ? volume : result.getVolume();
			}
			int weightColumn = 12;
			commentsColumn = 13;
			if (quoteSettingPane.txtPrintMargin.getValue()) {
				weightColumn = 14;
				commentsColumn = 15;
			}

			addXLSCell(sheet, weightColumn, row, weight + " " + (result == null ? "" : result.getWeightUnit()), getFontBoldBorderRight8());
			addXLSCell(sheet, weightColumn + 1, row, volume + " " + (result == null ? "" : result.getVolumeUnit()), getFontBoldBorderRight8());
		}

		// Each note line takes its own row below the item, merged across to commentsColumn and
		// wrapped in parentheses.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getQuoteItemComments())) {
			row++;
			addXLSCell(sheet, 0, row, "(" + SalesUtil.getString("QuotePrintGenerator.ItemComments", item.getQuoteItemComments()) + ")",
					getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}

		if (quoteSettingPane != null && quoteSettingPane.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getQuoteItemPrivateNotes())) {
			row++;
			addXLSCell(sheet, 0, row, "(" + PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes") + "  "
					+ item.getQuoteItemPrivateNotes() + ")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}
		// Each manufacturer adds a name row, plus a part number row when MPN is selected, so a
		// single item can take many rows.
		if (quoteSettingPane != null && quoteSettingPane.txtPrintMFG.getValue()) {
			Set<QuoteItemManufacturerVO> set = item.getQuoteItemManufacturer();
			if (set != null && !set.isEmpty()) {
				Iterator<QuoteItemManufacturerVO> it = set.iterator();
				while (it.hasNext()) {
					QuoteItemManufacturerVO itemMfg = it.next();
					// mfg
					row++;
					addXLSCell(sheet, 0, row, "(" + EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  "
							+ itemMfg.getManufacturerName() + ")", getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, commentsColumn, row);
					if (quoteSettingPane.txtPrintMPN.isSelected()) {
						row++;
						addXLSCell(sheet, 0, row, "(" + EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  "
								+ itemMfg.getManufacturerPartNumber() + ")", getFontCourierBorderWrap8());
						sheet.mergeCells(0, row, commentsColumn, row);
					}

				}
			}
		}
		// The caller adds one to this value before the next item, so rows are never overwritten.
		return row;
	}
}
