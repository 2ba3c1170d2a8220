/*
 * Shows the company's currency in a display field and every currency from the server in a table,
 * and checks that the first is among the second. Nothing here is edited, so commit saves nothing;
 * load fills the field, the table and the currencies collection that check then searches.
 */
package bb.gui.company.acc.setup;

import bb.common.CurrencyVO;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import twaver.AlarmSeverity;
import twaver.ElementAttribute;

/**
 * Setup page showing the company's currency and the currencies set up; the check asks for the
 * company's currency to be one of them.
 */
public class PageCurrencyPane extends CheckedSetupPane {

	private DisplayTextField txtCompanyCurrency = new DisplayTextField();

	private HyperElementTable table = new HyperElementTable();

	/**
	 * Filled by load and searched by check; it starts empty so check works before any load.
	 */
	private Collection<CurrencyVO> currencies = new ArrayList<CurrencyVO>();

	public PageCurrencyPane(SetupUI ui) {
		super(ui);
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Columns read the node properties bb2.currency, bb2.symbol and bb2.exchange of each
		// BB2Node row; the third uses a number renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.currency", CompanySettingsUtil.getString("PageCurrencyPane.Currency"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.symbol", CompanySettingsUtil.getString("PageCurrencyPane.Symbol"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.exchange", CompanySettingsUtil.getString("PageCurrencyPane.Exchange"), false, new NumberRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(400, 200));
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageCurrencyPane.CompanyCurrency")));
		contentPane.add(txtCompanyCurrency);
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageCurrencyPane.Currencies")));
		contentPane.add(scroll);
		initData();
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageCurrencyPane.Currency");
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageCurrencyPane.Description");
	}

	protected void load() throws ServerActionException {
		txtCompanyCurrency.setText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
		// The range 0 to Integer.MAX_VALUE asks for every currency at once.
		Collection<CurrencyVO> list = CompanySettingServerActionManager.getInstance().findAllCurrency(0, Integer.MAX_VALUE);
		// A null result becomes an empty list so the table and the loop in check need no null
		// test.
		currencies = list == null ? new ArrayList<CurrencyVO>() : list;
		table.installTableData(currencies);
	}

	/**
	 * The currencies are kept in the company settings, not here.
	 */
	public boolean commit() {
		return true;
	}

	protected void check() {
		// Missing or blank text counts as not set.
		String currency = txtCompanyCurrency.getText() == null ? "" : txtCompanyCurrency.getText().trim();
		if (currency.length() == 0) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CompanyCurrency") + " "
					+ CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
			// Returning here avoids a second alarm that the empty code matches no currency.
			return;
		}
		for (CurrencyVO vo : currencies) {
			// Matching ignores case, so a company currency of usd matches USD; the first match
			// ends the check with no alarm.
			if (currency.equalsIgnoreCase(vo.getCurrency())) {
				return;
			}
		}
		// Reached only when no currency matched; the alarm names the missing code.
		addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.CurrencyNotExist", currency), AlarmSeverity.CRITICAL);
	}
}
