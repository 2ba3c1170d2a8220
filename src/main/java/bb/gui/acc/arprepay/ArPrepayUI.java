/*
 * Shows one AR prepayment read-only: a grid of its general fields, its item table, and a help,
 * refresh, edit, lookup and close button bar. setVO fills every field from an ArPrepayVO and keeps
 * that VO. retrieveVO reloads a prepayment by number, falling back to the number of the VO last
 * shown. getUpdateUI opens the prepayment update window for that same number. The item table is
 * built by UWArPrepayItemPane.createTable, so its columns match the update window's item step.
 */
package bb.gui.acc.arprepay;

import bb.common.ArPrepayVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.sales.so.SalesOrderActionManager;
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
 * The detail window of a customer prepayment (AR prepayment): its sales order, customer and
 * amounts, and its items. The edit button opens the update window of the prepayment.
 */
public class ArPrepayUI extends ClientUI implements DetailUI, UpdateableUI {

	/**
	 * The spec string lists the buttons in the bar; the "|" divides it into two groups, with close
	 * after the divider.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");

	DisplayTextField txtArpNumber = new DisplayTextField(true);
	DisplayTextField txtStatus = new DisplayTextField();
	DisplayTextField txtSalesOrder = new DisplayTextField();
	DisplayTextField txtCustomer = new DisplayTextField();
	DisplayTextField txtBillTo = new DisplayTextField();
	DisplayTextField txtCustomerPO = new DisplayTextField();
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
	 * Built by the update step's factory so both windows show the same item columns.
	 */
	HyperElementTable itemTable = UWArPrepayItemPane.createTable();

	/**
	 * The prepayment last passed to setVO; it stays null until then, which makes retrieveVO
	 * without a key and getUpdateUI return null.
	 */
	ArPrepayVO vo;

	public ArPrepayUI() {
		setTitle(AccountingUtil.getString("ArPrepayUI.Title"));
		setLayout(new BorderLayout());
		// Six columns hold three label and field pairs, and six rows hold the five pair rows plus
		// the comments row.
		JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0,
				-2.0, -2.0, -2.0 }, 5, 0));
		generalPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ArPrepayUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// The helper puts the label in the given column and the field in the next one; for
		// example, Due at column 4, row 4 fills cells "4,4" and "5,4".
		add(generalPane, AccountingUtil.getString("ArPrepayUI.ARPrepaynumber"), txtArpNumber, 0, 0);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.SalesOrder"), txtSalesOrder, 2, 0);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Status"), txtStatus, 4, 0);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Customer"), txtCustomer, 0, 1);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.BillTo"), txtBillTo, 2, 1);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.CustomerPO"), txtCustomerPO, 4, 1);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Requester"), txtRequester, 0, 2);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Date"), txtDate, 2, 2);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Currency"), txtCurrency, 4, 2);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Exchange"), txtExchange, 0, 3);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.SOTotal"), txtSoTotal, 2, 3);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.ARPrepay"), txtPrepay, 4, 3);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Paid"), txtPaid, 0, 4);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Applied"), txtApplied, 2, 4);
		add(generalPane, AccountingUtil.getString("ArPrepayUI.Due"), txtDue, 4, 4);
		// Comments are placed by hand because the field spans cells "1,5" to "5,5", across the
		// rest of the last row.
		generalPane.add(new JLabel(AccountingUtil.getString("ArPrepayUI.Comments")), "0,5");
		generalPane.add(txtComments, "1,5,5,5");

		JScrollPane itemScroll = new JScrollPane(itemTable);
		itemScroll.setPreferredSize(new Dimension(600, 150));
		JPanel itemPane = new JPanel(new BorderLayout());
		itemPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UWArPrepayItemPane.Items"), new Insets(0, 10, 0, 10)));
		itemPane.add(itemScroll);

		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(itemPane, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		ClientUtil.setHighlightComponent(txtArpNumber);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds TableLayout cell strings from the column and row; the field always goes one column
	 * right of its label.
	 */
	private static void add(JPanel pane, String label, JComponent field, int column, int row) {
		pane.add(new JLabel(label), column + "," + row);
		pane.add(field, (column + 1) + "," + row);
	}

	/**
	 * A missing amount is shown as zero rather than left blank.
	 */
	private static String money(BigDecimal value) {
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * A null VO is ignored, so the fields and the kept VO stay as they were.
	 */
	public void setVO(ArPrepayVO vo) {
		if (vo == null)
			return;
		this.vo = vo;
		// Puts the shown number in the lookup pane so the lookup box matches the prepayment on
		// screen.
		windowButtonPane.getLookUpPane().setLookupText(vo.getArPrepayNumber());
		setTitle(AccountingUtil.getString("ArPrepayUI.Title") + " " + vo.getArPrepayNumber());
		txtArpNumber.setText(vo.getArPrepayNumber());
		txtStatus.setText(vo.getStatus());
		txtSalesOrder.setText(vo.getSalesOrderNumber());
		txtCustomer.setText(vo.getCustomerId());
		txtBillTo.setText(vo.getBillToId());
		txtCustomerPO.setText(vo.getCustomerPO());
		txtRequester.setText(vo.getRequester());
		// Unlike the amounts, a missing date or exchange rate is shown as empty text, not zero.
		txtDate.setText(vo.getArpDate() == null ? "" : ClientUtil.getDateLocalString(vo.getArpDate()));
		txtCurrency.setText(vo.getCurrency());
		txtExchange.setText(vo.getExchange() == null ? "" : ClientUtil.getNumberStringControlledDecimal(vo.getExchange()));
		txtSoTotal.setText(money(vo.getSoTotal()));
		txtPrepay.setText(money(vo.getArPrepay()));
		// The Paid field shows the value of getArPrepayGl.
		txtPaid.setText(money(vo.getArPrepayGl()));
		txtApplied.setText(money(vo.getArPrepayApply()));
		txtDue.setText(money(vo.getArPrepayDue()));
		txtComments.setText(vo.getComments());
		itemTable.installTableData(vo.getArPrepayItem());
	}

	/**
	 * Turns the typed lookup text into a key by trimming and upper-casing it; for example, "
	 * arp001 " becomes "ARP001". Null stays null.
	 */
	public Object getLookUpPK(String text) {
		return text == null ? null : text.trim().toUpperCase();
	}

	/**
	 * An explicit key wins; with a null key, such as on refresh, the number of the shown VO is
	 * used. When neither exists, no server call is made and null is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		Object number = key != null ? key : (vo == null ? null : vo.getArPrepayNumber());
		return number == null ? null : AccountingServerActionManager.getInstance().getArPrepayByPK(number.toString());
	}

	/**
	 * Returns null, so there is no add window from this view.
	 */
	public ClientUI getAddUI() {
		return null;
	}

	/**
	 * With nothing shown there is no number to edit, so null is returned.
	 */
	public ClientUI getUpdateUI() {
		return vo == null ? null : SalesOrderActionManager.showPrepayUpdateUI(this, vo.getArPrepayNumber());
	}
}
