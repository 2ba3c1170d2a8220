/*
 * Collects a vendor, a currency, a buyer code and a date range, and finds receiver items that are
 * not yet on a payable. add() validates the input, runs the search and keeps both the input and
 * the result in fields. getFollowingUI() then passes them, together with the prepays of the items'
 * purchase orders, to the list window in estimated or AP mode. add() must succeed before
 * getFollowingUI is called, or the list window gets empty criteria and null receivers.
 */
package bb.gui.acc.ap;

import bb.common.Constant;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * First step of adding a payable from receiver items: takes vendor, currency, buyer and date
 * range, finds receiver items not yet on a payable, and hands them to
 * APAddWithReceiverItemsListUI.
 */
public class APAddWithReceiverItemsPane extends AddActionPane {

	private AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	private CurrencyComboBox txtCurrency = new CurrencyComboBox();
	private JTextField txtBuyerCode = new JTextField();
	/**
	 * The from-date starts at the first day of the current month; the to-date starts with the
	 * picker's own default.
	 */
	private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());

	private JDatePicker txtDateTo = new JDatePicker();
	private JPanel mainPane = new JPanel(new TableLayout());

	/**
	 * Criteria and results captured by add() for getFollowingUI.
	 */
	private String id = "";
	private String currency = "";
	private Date dateFrom = null;
	private Date dateTo = null;
	private String buyerCode = "";
	private Collection<ReceiverVO> receivers = null;
	private boolean isEP = false;

	public APAddWithReceiverItemsPane() {
		this(false);
	}

	/**
	 * @param isEP true to make an estimated payable (PA) from the receiver items
	 */
	public APAddWithReceiverItemsPane(boolean isEP) {
		this.isEP = isEP;

		this.setLayout(new BorderLayout());
		this.add(mainPane);

		mainPane.add(new JLabel(AccountingUtil.getString("APAddPane.VendorID")));
		mainPane.add(txtVendorId);

		mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APHomePageAuditSearchPane.Currency"))));
		mainPane.add(txtCurrency);
		mainPane.add(new JLabel(AccountingUtil.getString("UWAPGeneralPane.Buyer")));
		mainPane.add(txtBuyerCode);

		mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.From")));
		mainPane.add(txtDateFrom);

		mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.To")));
		mainPane.add(txtDateTo);
	}

	@Override
	public boolean add() throws Exception {
		// Currency is the only required field; a blank selection stops here with a message, before
		// any server call.
		if (txtCurrency.getSelectedItem() == null || "".equalsIgnoreCase(txtCurrency.getSelectedItem().toString())) {
			CommonUI.showInputRequied(txtCurrency, AccountingUtil.getString("APHomePageAuditSearchPane.Currency"));
			txtCurrency.requestFocus();
			return false;
		}

		// Vendor, buyer and dates are passed as entered, even when blank or null.
		id = txtVendorId.getText();
		currency = (String) txtCurrency.getSelectedItem();
		dateFrom = txtDateFrom.getDate();
		dateTo = txtDateTo.getDate();
		buyerCode = txtBuyerCode.getText();

		// Requests every matching row from offset 0 with Integer.MAX_VALUE as the count, so no
		// paging applies.
		receivers = AccountingServerActionManager.getInstance().findReceiverItemsWithOutAP(id, currency, buyerCode, dateFrom, dateTo, "",
				0, Integer.MAX_VALUE);

		// Returning false keeps the user on this step when nothing is found.
		if (receivers == null || receivers.isEmpty()) {
			CommonUI.showNoData(this);
			return false;
		}

		return true;

	}

	/**
	 * Fetches AP prepays for the receivers' purchase order numbers. Any failure is swallowed and
	 * yields an empty list, so the next screen still opens without prepay data.
	 */
	public Collection<Map> findPurchaseOrderApPrepays(Collection<ReceiverVO> receivers) {
		try {
			if (receivers != null && !receivers.isEmpty()) {
				// One slot per receiver, in iteration order, so several receivers on the same
				// order repeat its number.
				String[] poNumbers = new String[receivers.size()];

				Iterator<ReceiverVO> it = receivers.iterator();
				int i = 0;
				while (it.hasNext()) {
					ReceiverVO vo = it.next();
					poNumbers[i] = vo.getPurchaseOrderNumber();

					i++;
				}

				return PurchasingServerActionManager.getInstance().findPurchaseOrderApPrepays(poNumbers);
			}
		} catch (Exception e) {
		}
		// Also reached when there are no receivers.
		return new ArrayList<Map>();

	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// The isEP flag from the constructor carries over, so the list builds the same kind of
		// payable.
		APAddWithReceiverItemsListUI ui = new APAddWithReceiverItemsListUI(isEP);
		APAddWithReceiverItemsListUI.APAddWithReceiverItemsListUIData data = new APAddWithReceiverItemsListUI.APAddWithReceiverItemsListUIData();
		data.setVendorId(id);
		data.setCurrency(currency);
		data.setBuyerCode(buyerCode);
		data.setDateFrom(dateFrom);
		data.setDateTo(dateTo);

		data.setReceivers(receivers);
		// Prepays are looked up only now, after add() has filled receivers.
		data.setApPrepays(findPurchaseOrderApPrepays(receivers));

		ui.setVO(data);

		return ui;
	}

	public static String getAddTitle() {
		return AccountingUtil.getString("APAddWithReceiverItemsPane.AddAPWithReceiverItems");
	}

}
