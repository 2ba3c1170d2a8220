/*
 * Ties payables to their windows and server calls. A payable number's prefix picks the lookup: PA
 * goes to the estimated-payable finder, DM to the debit-memo finder, anything else to the AP
 * finder. The same prefix decides whether a detail or update window works in estimated mode.
 * Static helpers read list rows reflectively through property, so rows of any bean type with the
 * named properties work. The duplicate-invoice check builds a throwaway payable table, fills it
 * with conflicting rows and lets a modal dialog decide whether the caller goes on.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.ReflectUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.editor.MultiOrderEditor;
import bb.gui.swing.renderer.APaymentRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;
import bb.gui.swing.renderer.MultiOrderRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.SwingUtilities;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Actions on payables: opening one (AP, or PA for an estimated payable), its update window, the
 * duplicate vendor invoice check, and the action manager of the payable lists (rows are
 * AccountsPayableInfoVO).
 */
public class APActionManager extends AbstractActionManager {

	public APActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new APAddPane(), APAddPane.ADD_TITLE);
	}

	/**
	 * Returning false turns off list-level updating here; updates go through createUpdateUI
	 * instead.
	 */
	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * Reads the number from the list row; a row without one gives "", which findPayable sends to
	 * the AP finder.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		String apNumber = property(vo, "apNumber");
		AccountsPayableVO payable = findPayable(apNumber);
		if (payable == null) {
			// A null from the lookup means no window opens for the row.
			return null;
		}
		// Estimated mode comes from the row's own number, for example "pa00012" gives true after
		// upper-casing.
		APDetailUI ui = new APDetailUI(apNumber.toUpperCase().startsWith("PA"));
		ui.setVO(payable);
		return ui;
	}

	/**
	 * A property of a list row as text ("" when the row has none).
	 */
	static String property(Object row, String name) {
		// Reflection failures of any kind become "", so callers can compare text without null or
		// exception checks.
		try {
			Object value = ReflectUtil.getObjectBeanValue(row, name);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The payable of the number: an estimated payable (PA), a debit memo (DM) or an AP.
	 */
	static AccountsPayableVO findPayable(String number) throws ServerActionException {
		AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		// Trims and upper-cases first, so " pa7 " is looked up as "PA7"; a null number becomes ""
		// and goes to the AP finder.
		String upper = number == null ? "" : number.trim().toUpperCase();
		if (upper.startsWith("PA")) {
			return server.findEPByPk(upper);
		} else if (upper.startsWith("DM")) {
			return server.findDMByPk(upper);
		}
		// Every number not starting with PA or DM, including "", is treated as an AP.
		return server.findAPByPk(upper);
	}

	/**
	 * The table of a payable list: number, dates, vendor, invoice, orders, totals and status.
	 */
	public static TTable createAPTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each column binds a "bb2." property of the row to a header text and a renderer; the
		// boolean differs per column and is passed through as given.
		attributes.add(HyperElementTable.createClientProperty("bb2.apNumber", AccountingUtil.getString("APDetailUIGeneralPane.apNumber"), true,
				new APaymentRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apDate", AccountingUtil.getString("APDetailUIGeneralPane.PayableDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorId", AccountingUtil.getString("APDetailUIGeneralPane.vendorId"), true,
				new VendorRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorInvoice", AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice"),
				false, new CenteredRenderer()));
		// This column names its renderer and editor by class name, not by instance, unlike the
		// others.
		attributes.add(HyperElementTable.createClientProperty("bb2.poNumber", AccountingUtil.getString("APDetailUIGeneralPane.poNumber"), true,
				null, MultiOrderRenderer.class.getName(), MultiOrderEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("bb2.buyer", AccountingUtil.getString("APDetailUIGeneralPane.buyer"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.debitAccount", AccountingUtil.getString("APDetailUIGeneralPane.DebitAccount"),
				true, new ChartOfAccountRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("APDetailUIGeneralPane.Currency"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apTotal", AccountingUtil.getString("UWAPItemPane.APGrandTotal"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.paid", AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.due", AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("APDetailUIGeneralPane.PayDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("APDetailUIGeneralPane.Status"), false,
				new StatusRenderer()));
		// Attributes apply to BB2Node elements, which is why checkDuplicateVendorInvoice wraps
		// each row in a BB2Node.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		// Made editable, presumably so the order column's editor can act; the rows are still only
		// payable rows.
		table.setEditable(true);
		return table;
	}

	/**
	 * True when the vendor invoice is not on another payable of the vendor yet, or the user wants
	 * to go on anyway. An empty invoice number passes.
	 */
	public static boolean checkDuplicateVendorInvoice(Component parent, String vendorId, String vendorInvoice) {
		// Nothing to compare against, so the caller proceeds without any server call.
		if (ClientUtil.stringIsEmpty(vendorInvoice)) {
			return true;
		}
		try {
			// Asks for every payable with this invoice number, from offset 0 and with no count
			// limit.
			Collection list = AccountingServerActionManager.getInstance().findAPsByVendorInvoice(vendorInvoice.trim(), 0, Integer.MAX_VALUE);
			// A null result is read as no duplicates.
			if (list == null) {
				return true;
			}
			// The table serves only as the dialog's content; it is built fresh for each check.
			HyperElementTable table = (HyperElementTable) createAPTable();
			for (Object row : list) {
				String rowVendor = property(row, "vendorId");
				String rowInvoice = property(row, "vendorInvoice");
				// Cancelled payables never count as duplicates.
				if ("CANCELLED".equalsIgnoreCase(property(row, "status"))) {
					continue;
				}
				// A row conflicts unless both sides name different values. For example, a vendorId
				// of "V1" against a row vendor of "V2" is skipped. A blank vendorId, or a row
				// whose vendor or invoice is blank, always matches on that part.
				if ((vendorId == null || vendorId.trim().length() == 0 || rowVendor.length() == 0 || rowVendor.equalsIgnoreCase(vendorId.trim()))
						&& (rowInvoice.length() == 0 || rowInvoice.equalsIgnoreCase(vendorInvoice.trim()))) {
					BB2Node node = new BB2Node();
					node.setUserObject(row);
					table.getDataBox().addElement(node);
				}
			}
			// No conflicting rows left after filtering, so no dialog is shown.
			if (table.getDataBox().isEmpty()) {
				return true;
			}
			// Modal, so setVisible blocks until the user closes the dialog; getConfirm then tells
			// whether to go on.
			APByVendorInvoiceDialog dialog = new APByVendorInvoiceDialog(SwingUtilities.getWindowAncestor(parent), table);
			dialog.setModal(true);
			dialog.setVisible(true);
			return dialog.getConfirm();
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			// A server failure is shown to the user and blocks the caller, unlike an empty or null
			// result.
			return false;
		}
	}

	public static void showAPayble(Component parent, String apNumber) {
		// Derives estimated mode from the number's prefix; a null number gives false.
		showAPayble(parent, apNumber, apNumber != null && apNumber.trim().toUpperCase().startsWith("PA"));
	}

	/**
	 * Opens the payable as a tab; an unknown number tells the user so.
	 */
	public static void showAPayble(Component parent, String apNumber, boolean isEP) {
		// Cleans the number before the lookup, and the cleaned text also goes into the not-found
		// message.
		apNumber = StringUtil.removeVOID(apNumber);
		try {
			AccountsPayableVO vo = findPayable(apNumber);
			if (vo == null) {
				CommonUI.showMessage(parent, AccountingUtil.getString("APActionManager.APNotfound", apNumber));
				return;
			}
			// Here the mode comes from the caller, not from the payable found.
			APDetailUI ui = new APDetailUI(isEP);
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update window of the payable: vendor information, general information and items.
	 * Null when it cannot be read.
	 */
	public static ClientUI createUpdateUI(final Component parent, final String apNumber) {
		try {
			AccountsPayableVO vo = findPayable(apNumber);
			if (vo == null) {
				CommonUI.showMessage(parent, AccountingUtil.getString("APActionManager.APNotfound", apNumber));
				return null;
			}
			// Mode comes from the stored payable's number, so a PA number always updates through
			// updateEP.
			final boolean isEP = vo.getApNumber().toUpperCase().startsWith("PA");
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWAPOverviewPane overviewPane = new UWAPOverviewPane(vo, false);
			UWAPGeneralPane generalPane = new UWAPGeneralPane(vo);
			UWAPItemPane itemPane = new UWAPItemPane(vo);
			// The overview pane is given the general and item panes to call back on, so the three
			// steps share the same payable.
			overviewPane.setCallbackObject(generalPane, itemPane);
			steps.add(overviewPane);
			steps.add(generalPane);
			steps.add(itemPane);
			// The finish action holds the payable the steps edit and sends it to the server when
			// the user finishes.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws Exception {
					AccountsPayableVO payable = (AccountsPayableVO) this.vo;
					if (isEP) {
						AccountingServerActionManager.getInstance().updateEP(payable);
					} else {
						AccountingServerActionManager.getInstance().updateAP(payable);
					}
					// Rereads the payable after saving, so the detail window shows the server's
					// state, not the edited copy.
					return findPayable(payable.getApNumber());
				}

				public ClientUI getDetailUI() {
					return new APDetailUI(isEP);
				}
			};
			// The window title names the number as the caller passed it.
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("APActionManager.UpdateAPMessage", apNumber), steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
}
