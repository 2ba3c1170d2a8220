/*
 * Refuses a ledger transaction with no lines on one side, or with a null or zero line, unless it
 * belongs to a document or the company setting allows empty transactions. The checks run in order:
 * null transaction, document numbers, company setting, then the lines. A settings lookup failure
 * becomes FIND_COMPANY_SETTINGS_ERROR.
 */
package bb.biz.acc.checker;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Refuses a ledger transaction without credit or debit lines, or with a zero line, when the
 * company does not allow empty transactions. Transactions of a payable, invoice or prepayment
 * pass.
 */
public class GeneralLedgerEmptyItemChecker extends BaseChecker {

	public GeneralLedgerEmptyItemChecker(String target, GeneralLedger gl) {
		super(target, gl);
	}

	@Override
	public void execute() throws BizException {
		GeneralLedger gl = (GeneralLedger) getValue();
		// Unlike the other checkers here, a null transaction is refused rather than passed.
		if (gl == null) {
			throw new BizException(getTarget(), BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		// Any one of the four document numbers being non-empty skips every later check, including
		// the company setting lookup.
		if (BB2Util.isNotEmptyString(gl.getAccountsPayableNumber()) || BB2Util.isNotEmptyString(gl.getArpNumber())
				|| BB2Util.isNotEmptyString(gl.getInvoiceNumber()) || BB2Util.isNotEmptyString(gl.getAppNumber())) {
			return;
		}
		CompanyVO company;
		try {
			company = new CompanySettingsDao(getAccount()).getCompanySettings();
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		// Missing settings are treated like permission, so the transaction passes.
		if (company == null || company.isAllowEmptyGL()) {
			return;
		}
		// Both sides need at least one line; a credit-only transaction is refused as much as an
		// empty one.
		if (gl.getAccountCredit() == null || gl.getAccountCredit().isEmpty() || gl.getAccountDebit() == null
				|| gl.getAccountDebit().isEmpty()) {
			throw new BizException(getTarget(), BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
			AccountCredit gc = (AccountCredit) it.next();
			// compareTo ignores scale, so 0.00 is caught as zero as well as 0.
			if (gc.getCredit() == null || gc.getCredit().compareTo(BigDecimal.ZERO) == 0) {
				throw new BizException(getTarget(), BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
		}
		for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
			AccountDebit gd = (AccountDebit) it.next();
			// The debit lines are held to the same null-or-zero rule as the credits.
			if (gd.getDebit() == null || gd.getDebit().compareTo(BigDecimal.ZERO) == 0) {
				throw new BizException(getTarget(), BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
		}
	}
}
