/*
 * Lists shippers that have no invoice yet, filtered by the six inputs of an
 * ARHomePageShipperSearchPane, and shows per-currency totals in a footer. The count, the page
 * query and the footer totals each read the filters from the pane again at call time and pass them
 * to AccountingServerActionManager in the same order. The footer is built from the search pane's
 * own InfoPane, so the list can only supply one after the pane reference is set in the
 * constructor.
 */
package bb.gui.acc.ar;

import bb.common.CurrencyVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The shippers without invoice of the shipper search pane's inputs (0 from, 1 to, 2 customer, 3
 * shipped by, 4 salesman, 5 currency), with the total of each currency in the fields given.
 */
final class ShipperWithoutInvoiceSearchListUI extends ShipperWithoutInvoiceListUI {

	final ARHomePageShipperSearchPane pane;

	/**
	 * Shared with the search pane: the footer writes each currency's total into the field whose
	 * CurrencyVO matches it, so these are the same field objects the pane displays.
	 */
	final HashMap<CurrencyVO, DisplayTextField> textFieldsHashMap;

	ShipperWithoutInvoiceSearchListUI(ARHomePageShipperSearchPane pane, HashMap<CurrencyVO, DisplayTextField> textFieldsHashMap) {
		super();
		this.pane = pane;
		this.textFieldsHashMap = textFieldsHashMap;
		// The base constructor asked for the footer before the fields above were set.
		setInfoPane(getInfoPane());
		getMainPane().add((JPanel) infoPane, BorderLayout.SOUTH);
	}

	private Date getFromDate() {
		return (Date) getValue(0);
	}

	private Date getToDate() {
		return (Date) getValue(1);
	}

	private String getCustomerId() {
		return (String) getValue(2);
	}

	private String getShippedBy() {
		return (String) getValue(3);
	}

	private String getSalesman() {
		Object value = getValue(4);
		// Whatever the salesman input holds is sent in its string form, and null stays null so no
		// salesman is sent.
		return value == null ? null : value.toString();
	}

	private String getCurrency() {
		Object value = getValue(5);
		// An empty currency input counts as no currency, so an empty string and null both reach
		// the server as null.
		return value == null || value.toString().length() == 0 ? null : value.toString();
	}

	/**
	 * Count, page query and totals must all use the same six filters in the same order, or the
	 * paging and the footer would describe different rows.
	 */
	public int getTotalCount() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getShipperWithOutInvoiceCount(getCustomerId(), getShippedBy(), getSalesman(),
				getCurrency(), getFromDate(), getToDate());
	}

	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return AccountingServerActionManager.getInstance().findShipperWithOutInvoice(getCustomerId(), getShippedBy(), getSalesman(),
				getCurrency(), getFromDate(), getToDate(), firstIndex, length);
	}

	protected boolean hasInfoPane() {
		return true;
	}

	public Object getInfoPaneData() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getShipperWithOutArTotals(getCustomerId(), getShippedBy(), getSalesman(),
				getCurrency(), getFromDate(), getToDate());
	}

	/**
	 * The pane's footer, its fields then set to the totals the server gave for their currencies.
	 */
	public ListUIInfoPane getInfoPane() {
		// Still null while the base constructor runs, so at that point the list gets no footer.
		if (pane == null) {
			return null;
		}
		return pane.new InfoPane(textFieldsHashMap) {
			public void setData(Object data) throws Exception {
				super.setData(data);
				// A result that is not a Map gets only the base handling, and no currency field
				// changes.
				if (!(data instanceof Map)) {
					return;
				}
				for (Object o : ((Map) data).entrySet()) {
					Map.Entry entry = (Map.Entry) o;
					// A CurrencyVO key is matched by its currency code, and any other key by its
					// string form.
					String currency = entry.getKey() instanceof CurrencyVO ? ((CurrencyVO) entry.getKey()).getCurrency()
							: String.valueOf(entry.getKey());
					for (Map.Entry<CurrencyVO, DisplayTextField> field : textFieldsHashMap.entrySet()) {
						// Matching ignores case, so a key of usd fills the field for USD. A field
						// whose CurrencyVO has no currency is never filled, and a currency with no
						// field is dropped.
						if (field.getKey().getCurrency() != null && field.getKey().getCurrency().equalsIgnoreCase(currency)) {
							// The value must be a BigDecimal, or the cast throws and setData
							// fails.
							field.getValue().setText(ClientUtil.getNumberStringWithTwoDigits((BigDecimal) entry.getValue()));
						}
					}
				}
			}
		};
	}
}
