/*
 * Shows one row per currency with the receivable or payable account assigned to it, and keeps
 * those assignments in step with the server. initData fetches rows for the side chosen by isAR,
 * and setData rebuilds the table and has the owning pane check every loaded account. Editing the
 * account cell checks the new value, sends it to the server and reloads everything.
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

public class ArApAccountTable extends HyperElementTable {

	private boolean isAR = true;
	private PageArApAccountPane pane = null;

	public ArApAccountTable(boolean isAR, PageArApAccountPane pane) { // isAR = true: receivable accounts; isAR = false: payable accounts.
		this.isAR = isAR;
		this.pane = pane;
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("currency", AccountingUtil.getString("AccountCredit.Currency"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("acc", AccountingUtil.getString("AccountCredit.Account"), true, null, new ChartOfAccountRenderer(), AccountEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("description", AccountingUtil.getString("AccountCredit.Description"), false, new LeftRenderer()));
		registerElementClassAttributes(attributes);
		initExtendColumn();
		setEditable(true);
		// Every element property change lands here, and doChangeAccountNumber ignores all but the
		// account cell.
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				doChangeAccountNumber(evt);
			}
		});
	}

	/**
	 * Only the new account is checked first; the reload in initData then re-checks every row,
	 * which replaces those alarms. On a server error nothing is reloaded.
	 */
	private void doChangeAccountNumber(PropertyChangeEvent evt) {
		if ("CP:acc".equals(evt.getPropertyName())) {
			Object oldO = evt.getOldValue();
			Object newO = evt.getNewValue();
			if (!oldO.equals(newO)) {
				BB2Node node = (BB2Node) evt.getSource();
				// The row's currency tells the server which mapping to update.
				String currency = node.getClientProperty("currency").toString();
				String acc = newO.toString();
				try {
					pane.checkError(new String[] { acc });
					CompanySettingServerActionManager.getInstance().updateCurrencyById(currency, acc, isAR);
					initData();
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
			}
		}
	}

	private void setData(Collection col) {
		getDataBox().clear();
		getDataBox().startBatch();
		Iterator items = col.iterator();
		// The array is sized to all items, so slots for skipped rows stay null and checkError
		// treats them as unset accounts; for rows {USD, 1122} and {null, ...} it receives [1122,
		// null].
		String[] accts = new String[col.size()];
		int i = 0;
		while (items.hasNext()) {
			Object[] vo = (Object[]) items.next();
			if (vo != null && vo[0] != null) {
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
		}
		// A failed check is only shown, so endBatch below still runs.
		try {
			pane.checkError(accts);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		getDataBox().endBatch();
	}

	public void initData() {
		try {
			Collection col = CompanySettingServerActionManager.getInstance().getAllAccountsByCurrency(isAR);
			// A null or empty result leaves the current rows in place rather than clearing them.
			if (col != null && !col.isEmpty()) {
				setData(col);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	
}
