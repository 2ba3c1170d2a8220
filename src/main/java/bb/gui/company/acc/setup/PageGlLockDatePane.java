/*
 * Shows the general ledger settings' lock date in a date picker and sends a newly picked day to
 * the server. load remembers the stored date in lockDate; commit compares the picked day with it
 * so the server is called only when the day really changes.
 */
package bb.gui.company.acc.setup;

import bb.common.BB2Util;
import bb.common.GeneralLedgerSettingsVO;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.JDatePicker;

import java.util.Date;

import javax.swing.JLabel;

/**
 * Setup page of the general ledger lock date: no transaction may be dated on or before it. Used by
 * companies that do not close their books with closing entries.
 */
public class PageGlLockDatePane extends CheckedSetupPane {

	private JDatePicker txtLockDate = new JDatePicker(null);

	/**
	 * Last date known to be stored; null when none is set or nothing has been loaded.
	 */
	private Date lockDate = null;

	public PageGlLockDatePane(SetupUI ui) {
		super(ui);
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageGlLockDatePane.LockDate")));
		contentPane.add(txtLockDate);
		initData();
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageGlLockDatePane.GlLockDate");
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageGlLockDatePane.Description");
	}

	protected void load() throws ServerActionException {
		GeneralLedgerSettingsVO vo = AccountingServerActionManager.getInstance().getGS();
		// With no ledger settings the picker starts empty.
		lockDate = vo == null ? null : vo.getLockedTransactionDate();
		txtLockDate.setSelectedDate(lockDate);
	}

	public boolean commit() throws Exception {
		Date date = txtLockDate.getSelectedDate();
		// No picked date means no call, so the lock cannot be cleared here; a date on the same day
		// as the stored one is also skipped whatever its time, e.g. 10:00 against 00:00 of that
		// day.
		if (date == null || (lockDate != null && BB2Util.compareDateWithoutTime(date, lockDate) == 0)) {
			return true;
		}
		GeneralLedgerSettingsVO vo = AccountingServerActionManager.getInstance().updateTransactionLockDate(date);
		// The server's returned date becomes the new reference, falling back to the picked date
		// when no settings come back.
		lockDate = vo == null ? date : vo.getLockedTransactionDate();
		return true;
	}

	/**
	 * Any day, or none (nothing locked yet), is valid.
	 */
	protected void check() {
	}
}
