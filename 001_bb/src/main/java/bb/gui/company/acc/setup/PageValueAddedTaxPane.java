package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the value added tax accounts: the input tax paid on purchases (a current asset on
 * the debit side) and the output tax charged on sales (a current liability on the credit side).
 * Both may stay empty where no value added tax is used.
 */
public class PageValueAddedTaxPane extends AccountStepPane {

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

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getPoVAT(), vo.getSoVAT() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setPoVAT(accounts[0]);
		vo.setSoVAT(accounts[1]);
	}
}
