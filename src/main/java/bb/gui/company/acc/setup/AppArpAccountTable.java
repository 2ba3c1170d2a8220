/*
 * Lists one row per currency with its account and description, and only the account column can be
 * edited. The isAPP flag picks which set of currency accounts the server returns and updates.
 * initData fetches the rows and setData rebuilds the table, passing every account to the owning
 * pane's checkError. Editing an account runs checkError on the new value, saves it through the
 * server and reloads the whole table.
 */
package bb.gui.company.acc.setup;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.company.AccountEditor;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

/**
 * Displays the configured accounts per currency.
 */
public class AppArpAccountTable extends HyperElementTable {

	private PageAppArpAccountPane pane = null;
	private boolean isAPP = false;

	public AppArpAccountTable(PageAppArpAccountPane pane, boolean isApp) {
		this.pane = pane;
		this.isAPP = isApp;

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("currency",
				AccountingUtil.getString("AccountCredit.Currency"), false,
				new CenteredRenderer())); // Currency
		attributes.add(HyperElementTable.createClientProperty("acc",
				AccountingUtil.getString("AccountCredit.Account"), true, null,
				new ChartOfAccountRenderer(), AccountEditor.class.getName())); // Account

		attributes.add(HyperElementTable.createClientProperty(
				"description",
				AccountingUtil.getString("AccountCredit.Description"), false,
				new LeftRenderer())); // Description

		registerElementClassAttributes(attributes);

		initExtendColumn();

		this.setEditable(true);

		getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						doChangeAccountNumber(evt);
					}
				});
	}

	/**
	 * Reacts only to changes of the "acc" client property that actually change the value. If
	 * checkError or the server update throws, the error is shown and the reload is skipped.
	 */
	private void doChangeAccountNumber(PropertyChangeEvent evt) {

		if ("CP:acc".equals(evt.getPropertyName())) {
			Object oldO = evt.getOldValue();
			Object newO = evt.getNewValue();

			if (!oldO.equals(newO)) {
				BB2Node node = (BB2Node) evt.getSource();
				String currency = node.getClientProperty("currency")
						.toString();
				String acc = newO.toString();

				try {
					pane.checkError(new String[] { acc });

					CompanySettingServerActionManager.getInstance()
							.updateAppArpCurrencyById(currency, acc, isAPP);

					initData();

				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}

			}
		}
	}

	/**
	 * Each item is an Object array of currency, account and description. Rows without a currency
	 * are skipped, and a missing account or description becomes an empty string. The account array
	 * is sized to the whole collection, so skipped rows leave null entries at its end.
	 */
	private void setData(Collection col) {
		getDataBox().clear();

		getDataBox().startBatch();

		Iterator items = col.iterator();
		String[] accts = new String[col.size()];
		int i = 0;
		while (items.hasNext()) {
			Object[] vo = (Object[]) items.next();
			if (vo == null || vo[0] == null)
				continue;

			BB2Node element = new BB2Node();

			String currency = (String) vo[0];
			String acc = vo[1] == null ? "" : (String) vo[1];
			String description = vo[2] == null ? "" : (String) vo[2];

			beforeRowAdded(element);

			element.putClientProperty("currency", currency);
			element.putClientProperty("acc", acc);
			element.putClientProperty("description", description);
			
			getDataBox().addElement(element);
			
			accts[i] = acc;
			i++;
		}

		try {
			// A failed check is only shown; the rows stay in the table, and the batch is still
			// ended.
			pane.checkError(accts);

		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		
		getDataBox().endBatch();
	}

	/**
	 * init data by currency
	 */
	public void initData() {
		try {
			Collection col = CompanySettingServerActionManager.getInstance()
					.getAllAppArpAccountsByCurrency(isAPP);
			// An empty or null answer returns early and leaves any existing rows in place.
			if (col == null || col.isEmpty()) {
				return;
			}
			setData(col);

		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	
}
