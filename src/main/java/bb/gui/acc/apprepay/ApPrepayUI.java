/*
 * Shows one AP prepayment read-only: a six-row grid of labelled display fields above a scrolled
 * item table, with a help/refresh/edit/lookup/close bar at the bottom. setVO fills every field
 * from the value object and keeps that object. getLookUpPK turns the lookup text into a key, and
 * retrieveVO fetches the prepayment by that key, or by the current prepayment's number when called
 * with no key. getUpdateUI hands the current number to the purchase order action manager, and
 * getAddUI offers nothing.
 */
package bb.gui.acc.apprepay;

import bb.common.ApPrepayVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The detail window of a vendor prepayment (AP prepayment): its purchase order, vendor and
 * amounts, and its items. The edit button opens the update window of the prepayment.
 */
public class ApPrepayUI extends ClientUI implements DetailUI, UpdateableUI {

	/**
	 * setVO writes the prepayment number into the lookup pane of this bar.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");

	DisplayTextField txtAppNumber = new DisplayTextField(true);
	DisplayTextField txtStatus = new DisplayTextField();
	DisplayTextField txtPurchaseOrder = new DisplayTextField();
	DisplayTextField txtVendor = new DisplayTextField();
	DisplayTextField txtCompanyUnit = new DisplayTextField();
	DisplayTextField txtRequester = new DisplayTextField();
	DisplayTextField txtDate = new DisplayTextField();
	DisplayTextField txtCurrency = new DisplayTextField();
	DisplayTextField txtExchange = new DisplayTextField();
	DisplayTextField txtSoTotal = new DisplayTextField();
	DisplayTextField txtPrepay = new DisplayTextField();
	DisplayTextField txtPaid = new DisplayTextField();
	DisplayTextField txtApplied = new DisplayTextField();
	DisplayTextField txtDue = new DisplayTextField();
	DisplayTextField txtComments = new DisplayTextField();

	/**
	 * This table is built by the item step's createTable, so the detail window and the update
	 * window show the same columns.
	 */
	HyperElementTable itemTable = UWApPrepayItemPane.createTable();

	/**
	 * vo is the last prepayment shown and stays null until setVO receives a non-null one;
	 * retrieveVO and getUpdateUI fall back on it.
	 */
	ApPrepayVO vo;

	public ApPrepayUI() {
		setTitle(AccountingUtil.getString("ApPrepayUI.Title"));
		setLayout(new BorderLayout());
		// The columns alternate -2.0 label columns and -1.0 field columns, giving three
		// label/field pairs per row, and there are six rows of -2.0.
		JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0,
				-2.0, -2.0, -2.0 }, 5, 0));
		generalPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ApPrepayUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// The helper puts the label at the given column and the field at the next one. For
		// example, Status at (4,0) puts its label in "4,0" and its field in "5,0"; row 1 leaves
		// columns 4 and 5 empty.
		add(generalPane, AccountingUtil.getString("ApPrepayUI.APPrepaynumber"), txtAppNumber, 0, 0);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.PurchaseOrder"), txtPurchaseOrder, 2, 0);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Status"), txtStatus, 4, 0);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Vendor"), txtVendor, 0, 1);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.CompanyUnit"), txtCompanyUnit, 2, 1);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Requester"), txtRequester, 0, 2);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Date"), txtDate, 2, 2);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Currency"), txtCurrency, 4, 2);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Exchange"), txtExchange, 0, 3);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.POTotal"), txtSoTotal, 2, 3);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.APPrepay"), txtPrepay, 4, 3);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Paid"), txtPaid, 0, 4);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Applied"), txtApplied, 2, 4);
		add(generalPane, AccountingUtil.getString("ApPrepayUI.Due"), txtDue, 4, 4);
		generalPane.add(new JLabel(AccountingUtil.getString("ApPrepayUI.Comments")), "0,5");
		// The constraint "1,5,5,5" makes the comments field span columns 1 through 5 of row 5,
		// with its label alone in column 0.
		generalPane.add(txtComments, "1,5,5,5");

		JScrollPane itemScroll = new JScrollPane(itemTable);
		// Only the scroll pane gets a preferred size of 600 by 150; the table scrolls within it.
		itemScroll.setPreferredSize(new Dimension(600, 150));
		JPanel itemPane = new JPanel(new BorderLayout());
		itemPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UWApPrepayItemPane.Items"), new Insets(0, 10, 0, 10)));
		itemPane.add(itemScroll);

		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(itemPane, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		ClientUtil.setHighlightComponent(txtAppNumber);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the string constraints "column,row" and "column+1,row" that TableLayoutEx reads.
	 */
	private static void add(JPanel pane, String label, JComponent field, int column, int row) {
		pane.add(new JLabel(label), column + "," + row);
		pane.add(field, (column + 1) + "," + row);
	}

	/**
	 * A null amount is shown as a formatted zero rather than blank, so all five money fields
	 * always show a number.
	 */
	private static String money(BigDecimal value) {
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	public void setVO(ApPrepayVO vo) {
		// A null value object is ignored, leaving the fields, the title and the kept vo as they
		// were.
		if (vo == null)
			return;
		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getApPrepayNumber());
		// The title gets the prepayment number appended to the base title on each call, so it
		// tracks the prepayment currently shown.
		setTitle(AccountingUtil.getString("ApPrepayUI.Title") + " " + vo.getApPrepayNumber());
		txtAppNumber.setText(vo.getApPrepayNumber());
		txtStatus.setText(vo.getStatus());
		txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
		txtVendor.setText(vo.getVendorId());
		txtCompanyUnit.setText(vo.getCompanyUnitId());
		txtRequester.setText(vo.getRequester());
		// The date and the exchange rate show an empty string when unset, unlike the money fields,
		// which fall back to zero.
		txtDate.setText(vo.getAppDate() == null ? "" : ClientUtil.getDateLocalString(vo.getAppDate()));
		txtCurrency.setText(vo.getCurrency());
		txtExchange.setText(vo.getExchange() == null ? "" : ClientUtil.getNumberStringControlledDecimal(vo.getExchange()));
		txtSoTotal.setText(money(vo.getPoTotal()));
		txtPrepay.setText(money(vo.getApPrepay()));
		// The Paid field comes from getApPrepayGl, the same mapping the update step uses.
		txtPaid.setText(money(vo.getApPrepayGl()));
		txtApplied.setText(money(vo.getApPrepayApply()));
		txtDue.setText(money(vo.getApPrepayDue()));
		txtComments.setText(vo.getComments());
		itemTable.installTableData(vo.getApPrepayItem());
	}

	public Object getLookUpPK(String text) {
		// The lookup text is trimmed and upper-cased, so " ab1 " looks up "AB1"; null stays null.
		return text == null ? null : text.trim().toUpperCase();
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// A given key wins; otherwise the current prepayment's number is used. When neither exists
		// the method returns null without calling the server.
		Object number = key != null ? key : (vo == null ? null : vo.getApPrepayNumber());
		return number == null ? null : AccountingServerActionManager.getInstance().getApPrepayByPK(number.toString());
	}

	public ClientUI getAddUI() {
		return null;
	}

	public ClientUI getUpdateUI() {
		// With nothing shown there is no update window; otherwise the purchase order action
		// manager opens it with this window as parent.
		return vo == null ? null : PurchaseOrderActionManager.showPrepayUpdateUI(this, vo.getApPrepayNumber());
	}
}
