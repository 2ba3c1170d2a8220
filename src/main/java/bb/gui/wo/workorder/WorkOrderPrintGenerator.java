/*
 * Builds the PDF and XLS printouts of one work order from the data and checkbox settings of its
 * print-settings pane, supplying the title, header fields, address, incoterm, item table,
 * description and page decoration pieces to the TemplateGenerator base. The PDF item table and the
 * XLS sheet both first filter the order's items in place through initWoItem, then build a table
 * from createTable. When on-hand display is on, that table fetches inventory figures for the
 * items' parts from the warehouse server into onhandMap before installing rows. A data-box
 * listener then copies the figures onto each row as it is added.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.CancelldOrderTableEvent;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class WorkOrderPrintGenerator extends TemplateGenerator {
	private WorkOrderPrintSettingPane parent = null;
	private WorkOrderVO vo = null;
	/**
	 * Inventory figures per part, refilled on each installTableData call when showOnHand is set.
	 * Lookups build a new BB2Part from the item's number, type and source rather than reusing the
	 * stored key.
	 */
	private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();
	private boolean showOnHand = false;

	public WorkOrderPrintGenerator(WorkOrderPrintSettingPane parent, boolean showOnHand) {
		this.parent = parent;
		this.showOnHand = showOnHand;
		// The work order is read from the pane once. The cast fails if the pane holds anything
		// other than a WorkOrderVO, and initWoItem later replaces this object's item set.
		this.vo = (WorkOrderVO) parent.getData();
	}

	protected boolean shouldRotate() {
		return true;
	}

	protected String getHeadTableTitle() {
		// Outside the Chinese locale, a space separates each label from its value and two spaces
		// precede the change-order label; in the Chinese locale the parts are joined directly.
		boolean en = !ClientContext.isChineseLocale();
		return WorkOrderUtil.getString("WorkOrderUIGeneralPane.WOID") + (en ? " " : "") + vo.getWorkOrderNumber()
				+ (en ? "  " : "") + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + (en ? " " : "") + StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getWorkOrderNumber());
	}

	protected boolean isPrintCO() {
		return true;
	}

	protected ArrayList<String> getHeardTableData() {
		// Entries alternate label then value, giving eight pairs (16 entries) in display order.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WODate"));
		result.add(ClientUtil.getDateLocalString(vo.getEntered()));

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WOStatus"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Originator"));
		result.add(vo.getOriginator());

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Requester"));
		result.add(vo.getRequestor());

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"));
		result.add(vo.getProject());

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());

		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());

		return result;
	}

	/**
	 * Init Work Order Item , remove cancelled/Closed Item by print setting
	 * 
	 */
	private void initWoItem() {
		// With no items there is nothing to filter, and the order keeps its null or empty set
		// unchanged.
		if (vo.getWorkOrderItem() == null || vo.getWorkOrderItem().isEmpty()) {
			return;
		}
		// LinkedHashSet keeps the items in their original order for printing.
		Set<WorkOrderItemVO> items = new LinkedHashSet<WorkOrderItemVO>();
		for (Iterator it = vo.getWorkOrderItem().iterator(); it.hasNext();) {
			WorkOrderItemVO item = (WorkOrderItemVO) it.next();
			// CLOSED and CANCELLED are matched case-insensitively and kept only when the matching
			// print option is checked. Every other status is always kept.
			if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
				if (parent.txtPrintCompletedItems.getValue()) {
					items.add(item);
				}
			} else if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
				if (parent.txtPrintCancelledItem.getValue()) {
					items.add(item);
				}
			} else {
				items.add(item);
			}
		}
		// The filtered set replaces the order's own items, so later code such as the strike-list
		// event and a second call from addXLSData sees only the kept items. Filtering an already
		// filtered set yields the same set.
		vo.setWorkOrderItem(items);
	}

	protected void addItemTable(Document document) throws Exception {
		initWoItem();
		HyperElementTable table = createTable();
		table.installTableData(vo.getWorkOrderItem());

		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		// Each option enables an extra line under an item row. The MPN line is on only when MFG is
		// also printed, and comments use the italic column font.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), EngineeringUtil
				.getString("PartManufacturerEditUI.MfrName"), "bb2.mfg", true));
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue() && parent.txtPrintMPN.isSelected(),
				EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), "bb2.mpn", true));

		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil
				.getString("RTVPrintGenerator.ItemComments"), "bb2.workOrderItemComments", true, PrintConstant.ITALIC_COLUMN_FONT));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil
				.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.workOrderItemPrivateNotes"));

		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();

		// The strike list gives the table row indices of cancelled items. Its row count must
		// follow the same per-item extra lines the builder emits, or the wrong rows get struck.
		itemsTable.setTableEvent(new CancelldOrderTableEvent() {
			public ArrayList<Integer> getStrikeList() {
				ArrayList<Integer> strikeList = new ArrayList<Integer>();
				// The first item's row is counted as 2. For example, if item one has printed
				// comments it uses rows 2 and 3, so a cancelled second item is recorded as row 4.
				int rowNumber = 2;

				WorkOrderItemVO itemVO = null;
				for (Iterator it = vo.getWorkOrderItem().iterator(); it.hasNext();) {
					itemVO = (WorkOrderItemVO) it.next();
					// Here the status comparison is case-sensitive, unlike the filter in
					// initWoItem.
					if (itemVO.getStatus().equals("CANCELLED")) {
						strikeList.add(new Integer(rowNumber));
					}
					rowNumber++;

					// A non-empty ship-via adds one counted row no matter which print options are
					// set.
					if (itemVO.getShipVia() != null && !"".equals(itemVO.getShipVia())) {
						rowNumber++;
					}
					if (itemVO.getWorkOrderItemComments() != null && !"".equals(itemVO.getWorkOrderItemComments())
							&& parent.txtPrintComments.getValue()) {
						rowNumber++;
					}
					if (itemVO.getWorkOrderItemPrivateNotes() != null && !"".equals(itemVO.getWorkOrderItemPrivateNotes())
							&& parent.txtPrintPrivateNotes.getValue()) {
						rowNumber++;
					}
					// Manufacturer data adds one row when MFG printing is on, plus a second row
					// when MPN is also selected.
					if (itemVO.getMfg() != null && !itemVO.getMfg().isEmpty() && parent.txtPrintMFG.getValue()) {
						rowNumber++;
						if (parent.txtPrintMPN.isSelected()) {
							rowNumber++;
						}
					}
				}
				return strikeList;
			}
		});
		itemsTable.setSpacingBefore(10);
		// There are 13 widths when inventory columns are shown and 10 otherwise, matching the 10
		// base columns plus the 3 inventory columns that createTable registers.
		if (showOnHand) {
			itemsTable.setWidths(new int[] { 6, 12, 5, 29, 9, 9, 9, 10, 12, 6, 10, 10, 10 });
		} else {
			itemsTable.setWidths(new int[] { 6, 12, 5, 35, 8, 8, 5, 10, 10, 10 });
		}
		document.add(itemsTable);
	}

	/**
	 * The list holds two label/value pairs (vendor id, ship-to id), followed by the vendor address
	 * object and then the ship-to address object.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		// The vendor label depends on the company setting for separate customer/vendor addresses.
		result.add(WorkOrderUtil.getString(CompanySettingsUtil.isSeparateCVAddress(null) ? "WorkOrderUI.DepartmentVendorId" : "WorkOrderUI.CustomerVendorId"));
		result.add(vo.getVendorId());

		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());

		// The address is looked up in the language chosen on the pane. If the lookup returns null,
		// the address info stored on the work order is used instead.
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(), parent.txtLanguage.getSelectedItem().toString());
		if (info != null) {
			result.add(info);
		} else {
			result.add(vo.getVendorAddressInfo());
		}

		// When ship-to and vendor are the same id, the vendor lookup is reused instead of making a
		// second server call. If that lookup was null, the stored ship-to info is used.
		if (vo.getVendorId().equals(vo.getShipToId())) {
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		} else {
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(), parent.txtLanguage.getSelectedItem().toString());
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}

	protected ArrayList<String> getIncotermInfo() {
		// Four label/value pairs. Only ship via carries a value, and incoterm, place/port and
		// carrier are printed with blank values.
		ArrayList<String> list = new ArrayList<String>();
		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Incoterm"));
		list.add("");

		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.IncotermPlacePort"));
		list.add("");

		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());

		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Carrier"));
		list.add("");
		return list;
	}

	/**
	 * Adds, in this order, the order comments, private notes, boilerplate and change-order
	 * comments. Each one is gated by its print option, and text sections are skipped when their
	 * text is empty.
	 */
	protected void addDescription(Document document) throws Exception {
		Paragraph p1 = new Paragraph();
		if (parent.txtPrintComments.getValue() && !vo.getWorkOrderComments().equalsIgnoreCase("")) {
			p1.add(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Comments") + vo.getWorkOrderComments(),
					PrintConstant.TITLE_FONT));
			p1.setSpacingBefore(8);
			document.add(p1);
		}
		if (parent.txtPrintPrivateNotes.getValue() && !vo.getWorkOrderPrivateNotes().equalsIgnoreCase("")) {
			p1 = new Paragraph();
			p1.add(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Notes") + vo.getWorkOrderPrivateNotes(),
					PrintConstant.TITLE_FONT));
			p1.setSpacingBefore(8);
			document.add(p1);
		}

		addBp(document, parent.txtPrintBoilerplate.getValue(), vo.getBoilerplates());

		if (parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
		}
	}

	protected PdfPageEventHelper getPageEvent() {
		// The header is drawn by the base page event, and this subclass adds a mark for cancelled
		// orders on every page.
		PrintPageEvents event = new PrintPageEvents(getHeadTableTitle(), shouldRotate(), isPrintCO(), true, true, getPrintBarCodeOption()) {
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
				PdfContentByte cb = writer.getDirectContent();
				// For a cancelled order, a 55-point red horizontal line is drawn 205 points left
				// of the right margin and 38 points below the page top. For example, with right()
				// at 800 it runs from x 595 to 650, or from 580 to 635 when printing in the
				// default locale.
				if (vo.getStatus().equals("CANCELLED")) {
					float x = document.right() - 205;
					float y = document.getPageSize().height() - 46;
					// shift the strike line when printing in the default locale
					if (parent.txtLanguage.getSelectedItem().toString().equals(ClientConst.DEFAULT_LOCALE.toString())) {
						x = x - 15;
					}

					cb.moveTo(x, y + 8);
					cb.setColorStroke(Color.red);

					cb.lineTo(x + 55, y + 8);
					cb.stroke();
				}
			};
		};
		return event;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {

		// The same item filtering as the PDF path is applied before the items are installed into
		// the table.
		initWoItem();
		// Each export creates a single sheet at index 0, named after the work order number.
		WritableSheet sheet = workbook.createSheet(vo.getWorkOrderNumber(), 0);
		HyperElementTable table = createTable();
		table.installTableData(vo.getWorkOrderItem());
		// Only the first ten columns get explicit widths, so the three inventory columns added
		// when showOnHand is set keep the sheet's default width.
		int[] width = { 5, 11, 20, 20, 20, 10, 10, 10, 10, 10 };

		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}

		// maxColumn is the index of the last table column. The header block and totals use it to
		// span the table's width.
		int maxColumn = table.getColumnCount() - 1;

		int row = 0;
		// printBasicXlsData and the following helpers each return the next free row. The row++
		// calls after them leave one blank row between sections.
		row = printBasicXlsData(sheet, maxColumn);

		row++;
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), EngineeringUtil
				.getString("PartManufacturerEditUI.MfrName"), "bb2.mfg", true));
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue() && parent.txtPrintMPN.isSelected(),
				EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), "bb2.mpn", true));

		// Unlike the PDF table, item comments here carry no italic font option.
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil
				.getString("RTVPrintGenerator.ItemComments"), "bb2.workOrderItemComments"));

		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil
				.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.workOrderItemPrivateNotes"));

		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);

		row++;
		// Subtotal, tax, freight, grand total and currency are written under the item table.
		row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
	}

	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable() {
			public void installTableData(Object data) {
				// When showOnHand is set, inventory is fetched and onhandMap refilled before super
				// installs the rows. The elementAdded listener reads the map, so this order
				// matters.
				if (showOnHand) {
					// Clearing first drops figures from a previous install, so a failed fetch
					// leaves no stale values.
					onhandMap.clear();
					if (!ClientUtil.isNullObject(data)) {
						// A HashSet is used so that items sharing a part request that part's
						// inventory once.
						HashSet<BB2Part> list = new HashSet<BB2Part>();
						// This assumes the installed data is a Collection of WorkOrderItemVO, and the
						// cast fails otherwise.
						for (Object o : (Collection) data) {
							WorkOrderItemVO item = (WorkOrderItemVO) o;
							BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
							list.add(part);
						}
						try {
							// The parts are sent to the server in one batch request, and each
							// returned result is stored under its own part key.
							Collection result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
							if (!ClientUtil.isNullObject(result)) {
								for (Object o : result) {
									BB2PartInventoryResult item = (BB2PartInventoryResult) o;
									onhandMap.put(item.getPart(), item);
								}
							}
						} catch (ServerActionException e) {
							// On server failure the error is shown to the user, the map stays
							// empty, and the rows are still installed without inventory values.
							ClientUtil.showException(this, e);
						}
					}
				}
				super.installTableData(data);
			}
		};

		// Attributes are added in column order, so the inventory columns sit between the assembly
		// quantity and unit columns.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderUIGeneralPane.Items"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", WorkOrderUtil.getString("WorkOrderItemsTable.Rev"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WorkOrderUtil.getString("WorkOrderItemsTable.Description"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WorkOrderUtil.getString("WorkOrderItemsTable.Qty"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityAsm", WorkOrderUtil.getString("WorkOrderItemsTable.QtyAsm"), false,
				new RightRenderer()));

		if (showOnHand) {
			attributes.add(HyperElementTable.createClientProperty("onHand", BB2Translator.getString("OnHand"), false, new OnHandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onOrder", BB2Translator.getString("OnOrder"), false, new OnOrderRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onDemand", BB2Translator.getString("OnDemand"), false, new OnDemandRenderer()));
			// The listener is attached only when inventory columns exist. It fills the three
			// inventory properties for each added row from onhandMap.
			table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
				public void elementAdded(DataBoxEvent event) {
					WorkOrderItemVO item = (WorkOrderItemVO) event.getElement().getUserObject();
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					// A part with no inventory result leaves its row's three inventory cells
					// unset.
					if (result != null) {
						event.getElement().putClientProperty("onHand", result.getOnhand());
						event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
					}
				}
			});
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.unit", WorkOrderUtil.getString("WorkOrderItemsTable.Unit"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate", WorkOrderUtil.getString("WorkOrderItemsTable.StartDate"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired", WorkOrderUtil.getString("WorkOrderItemsTable.DateReq"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderItemsTable.Status"), false,
				new StatusRenderer()));
		// The column attributes apply to elements of the BB2Node class.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
}
