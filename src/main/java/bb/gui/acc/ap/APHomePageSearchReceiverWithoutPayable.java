/*
 * Finds receivers that have no payable yet, filtered by vendor, buyer, currency and date range. It
 * shows them in a two-column table with a per-currency total strip beneath. The list UI reads the
 * five inputs by position and passes the same filter to the count, page and totals queries. A Save
 * button sends that filter to the server to store the result. TotalPane renders the map of totals
 * the server returns.
 */
package bb.gui.acc.ap;

import bb.common.Constant;
import bb.common.CurrencyVO;
import bb.common.ReceiverInfoVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.ListUIOperationButton;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.MultiOrderRenderer;
import bb.gui.swing.renderer.ReceiverRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Receivers not yet on a payable, by vendor, buyer, currency and date range, with the total per
 * currency; Save keeps the result as a record (see the saved records pane). Input index order: 0
 * vendor, 1 buyer, 2 currency, 3 from, 4 to.
 */
public class APHomePageSearchReceiverWithoutPayable extends HomePageMultiRowSearchPane {

	public APHomePageSearchReceiverWithoutPayable() {
		// The from date starts at the date ClientUtil.getSixBeforeMonthFirstDay returns, not at
		// the month start the other panes use.
		super(new String[] { AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				AccountingUtil.getString("APDetailUIGeneralPane.buyer"),
				AccountingUtil.getString("APHomePageAuditSearchPane.Currency"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] { new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new JTextField(), new CurrencyComboBox(true),
						new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()), new JDatePicker() },
				AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.SearchReceiver"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Declared final because the Save listener below captures this reference to read the
		// inputs.
		final AbstractListUI ui = new AbstractListUI() {
			private String getVendorId() {
				return (String) getValue(0);
			}

			private String getBuyer() {
				return (String) getValue(1);
			}

			private String getCurrency() {
				Object value = getValue(2);
				// A null selection and an empty string both become null, so a blank currency
				// reaches the server as null.
				return value == null || value.toString().length() == 0 ? null : value.toString();
			}

			private Date getFromDate() {
				return (Date) getValue(3);
			}

			private Date getToDate() {
				return (Date) getValue(4);
			}

			protected Class getVOClass() {
				return ReceiverInfoVO.class;
			}

			protected TTable createTable() {
				// The table is built here, not by APActionManager, because the rows are
				// ReceiverInfoVO. It registers two columns on BB2Node, receiver number and
				// purchase order number, each with its own renderer.
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber",
						AccountingUtil.getString("APDetailUIGeneralPane.receiverNumber"), true, new ReceiverRenderer()));
				attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber",
						AccountingUtil.getString("APDetailUIGeneralPane.poNumber"), true, new MultiOrderRenderer()));
				table.registerElementClassAttributes(BB2Node.class, attributes);
				table.initExtendColumn();
				table.setEditable(true);
				return table;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getReceiverWithOutApCount(getVendorId(), getBuyer(), getCurrency(),
						getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findReceiverWithOutAP(getVendorId(), getBuyer(), getCurrency(),
						getFromDate(), getToDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.ReceiverWithoutPayable");
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				// Takes the same five filter arguments as the count and page queries, so the
				// totals cover the listed receivers.
				return AccountingServerActionManager.getInstance().getReceiverWithOutApTotals(getVendorId(), getBuyer(), getCurrency(),
						getFromDate(), getToDate());
			}

			public ListUIInfoPane getInfoPane() {
				return new TotalPane();
			}
		};
		ListUIOperationButton btnSave = new ListUIOperationButton(AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Save"));
		// The listener sits outside the anonymous class, whose private getters cannot be reached
		// through the AbstractListUI type. So it reads inputs 0 to 4 by position itself and
		// repeats the empty-currency-to-null rule, and both must be kept in step.
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Object currency = ui.getValue(2);
					AccountingServerActionManager.getInstance().saveReceiverWithOutAP((String) ui.getValue(0), (String) ui.getValue(1),
							currency == null || currency.toString().length() == 0 ? null : currency.toString(), (Date) ui.getValue(3),
							(Date) ui.getValue(4));
					// The Saved message appears only when the save returns normally. A
					// ServerActionException is shown through ClientUtil.showException instead of
					// leaving the listener.
					CommonUI.showMessage(ui, AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Saved"));
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnSave);
		ui.setTitle(AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.ReceiverWithoutPayable"));
		return ui;
	}

	/**
	 * The total of the receivers per currency, under the list; the data is the map of currency to
	 * total the server gives.
	 */
	private static class TotalPane extends JPanel implements ListUIInfoPane {

		TotalPane() {
			// Right-aligned flow with 10 pixel horizontal and 5 pixel vertical gaps, so the label
			// and value pairs line up from the right edge.
			super(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		}

		public String getLayoutLocation() {
			return BorderLayout.SOUTH;
		}

		public void setData(Object data) throws Exception {
			// Clearing first keeps a repeated search from adding a second set of totals after the
			// first.
			removeAll();
			// Data that is not a Map, null included, leaves the pane empty.
			if (data instanceof Map) {
				for (Object o : ((Map) data).entrySet()) {
					Map.Entry entry = (Map.Entry) o;
					Object key = entry.getKey();
					// A CurrencyVO key is shown by its getCurrency value, and any other key by
					// String.valueOf, so a null key prints as null.
					String currency = key instanceof CurrencyVO ? ((CurrencyVO) key).getCurrency() : String.valueOf(key);
					add(new JLabel(AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.TotalByCurrency") + " " + currency + ":"));
					DisplayTextField field = new DisplayTextField();
					// Each value must be a BigDecimal, or the cast throws a ClassCastException out
					// of setData.
					field.setText(ClientUtil.getNumberStringWithTwoDigits((BigDecimal) entry.getValue()));
					ClientUtil.setHighlightComponent(field);
					add(field);
				}
			}
			// The children changed after layout, so revalidate and repaint are needed for the new
			// labels to appear.
			revalidate();
			repaint();
		}
	}
}
