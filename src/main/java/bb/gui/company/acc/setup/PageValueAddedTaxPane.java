/*
 * Edits the purchase and sales value added tax accounts through a two-field AccountStepPane, but
 * keeps the account numbers in the rate-0 tax account rows, not in the settings. load() reads both
 * rate-0 accounts into taxAccounts before the base load runs, so getAccounts() can show them
 * whenever the matching poVAT or soVAT flag is "YES". setAccounts() only sets those flags.
 * commit() first lets the base page save the settings, then writes each changed, non-empty field
 * to its rate-0 row through saveZeroRateAccount().
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.common.TaxAccountVO;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Setup page of the value added tax accounts: the input tax paid on purchases (a current asset on
 * the debit side) and the output tax charged on sales (a current liability on the credit side).
 * Both may stay empty where no value added tax is used. An account set here turns that kind of
 * value added tax on (poVAT / soVAT "YES") and is kept as its tax account of rate 0, which takes
 * all the tax of that kind; an empty field leaves it off.
 */
public class PageValueAddedTaxPane extends AccountStepPane {

	/**
	 * Index i is the tax type of field i and of taxAccounts[i]: 0 is purchase and 1 is sales, the
	 * same order as the labels and codes given to the base page.
	 */
	private static final String[] TAX_TYPES = { "PURCHASE", "SALES" };

	/** The rate-0 tax accounts, purchase and sales, as last read. */
	private String[] taxAccounts = new String[2];

	public PageValueAddedTaxPane(SetupUI ui) {
		this(ui, false);
	}

	/**
	 * init: the page is shown by the company's set-up wizard.
	 */
	public PageValueAddedTaxPane(SetupUI ui, boolean init) {
		super(ui, "PageValueAddedTaxPane.ValueAddedTax", "PageValueAddedTaxPane.Description",
				new String[] { "PageValueAddedTaxPane.PurchaseVAT", "PageValueAddedTaxPane.SalesVAT" },
				new String[] { "AC", "LC" }, new String[] { "D", "C" });
		setAllowNull(true);
		initData();
	}

	protected void load() throws ServerActionException {
		CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
		// Read before super.load() runs, since getAccounts() draws the account numbers from
		// taxAccounts rather than from the settings object.
		taxAccounts = new String[] { manager.getPurchaseTaxAccount(BigDecimal.ZERO),
				manager.getSalesTaxAccount(BigDecimal.ZERO) };
		super.load();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		// A flag other than "YES" shows the field empty even when a rate-0 account exists, so VAT
		// that is off hides its account without removing the row.
		return new String[] { "YES".equals(vo.getPoVAT()) ? taxAccounts[0] : "",
				"YES".equals(vo.getSoVAT()) ? taxAccounts[1] : "" };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		// Only the flags are written here; an empty field clears the flag to "" and any text sets
		// "YES", while the account itself is saved by commit().
		vo.setPoVAT(accounts[0].length() == 0 ? "" : "YES");
		vo.setSoVAT(accounts[1].length() == 0 ? "" : "YES");
	}

	public boolean commit() throws Exception {
		// The settings with the new flags are saved first; if the base page refuses the input, no
		// tax account row is touched.
		if (!super.commit()) {
			return false;
		}
		for (int i = 0; i < TAX_TYPES.length; i++) {
			String account = txtAccounts[i].getText().trim();
			// Skips empty fields, so clearing a field turns its VAT off without changing its row,
			// and skips unchanged ones: with taxAccounts[1] "2210" and the sales field "2210",
			// nothing is written.
			if (account.length() > 0 && !account.equals(taxAccounts[i])) {
				saveZeroRateAccount(TAX_TYPES[i], account);
				// Remembered so a second commit with the same text does not write the row again.
				taxAccounts[i] = account;
			}
		}
		return true;
	}

	/**
	 * Points the tax account of rate 0 of the type at the account, adding it when there is none.
	 */
	private void saveZeroRateAccount(String taxType, String account) throws ServerActionException {
		CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
		// the rows come ordered by rate, so a rate-0 row is the first
		Collection<TaxAccountVO> rows = taxType.equals("SALES") ? manager.findAllSalesTaxAccount(0, 1)
				: manager.findAllPurchaseTaxAccount(0, 1);
		// If the first row's rate is not zero, there is no rate-0 row, and control falls through
		// to add one.
		for (TaxAccountVO vo : rows) {
			// signum() rather than equals(), so both 0 and 0.00 count as rate 0; BigDecimal.equals
			// also compares scale.
			if (vo.getTaxRate().signum() == 0) {
				vo.setAccountNumber(account);
				manager.updateTaxAccount(vo);
				return;
			}
		}
		TaxAccountVO vo = new TaxAccountVO();
		vo.setTaxType(taxType);
		vo.setTaxRate(BigDecimal.ZERO);
		vo.setAccountNumber(account);
		manager.addTaxAccount(vo);
	}
}
