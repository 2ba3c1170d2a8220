/*
 * All the work is done in the constructor. ServerAccountingUtil.newGeneralLedger builds the
 * transaction with a null date and rate 1, and the approval status follows the company's approval
 * setting. The date is then checked, the name filter is appended and the number is assigned last.
 * execute only inserts the transaction through AccountGLDao and returns its number.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Opens a new, empty ledger transaction of the given type (a journal voucher when none) for a
 * customer, vendor or employee id, dated today in the company's currency, to be filled in later.
 * Returns its number.
 */
public class AddGeneralLedgerExecuter extends Executer {

	private GeneralLedger gl;

	public AddGeneralLedgerExecuter(String addressId, String transactionType, BB2Account account) throws BizException {
		super(account);
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			// A blank type falls back to Constant.TransactionType.F. A null address id becomes an
			// empty string; any other is trimmed and upper-cased.
			gl = ServerAccountingUtil.newGeneralLedger(BB2Util.isEmptyString(transactionType) ? Constant.TransactionType.F
					: transactionType.trim(), null, dao.getLocalCurrency(), BigDecimal.ONE,
					addressId == null ? "" : addressId.trim().toUpperCase(), account);
			AccountingConfigurationVO conf = dao.getAccountingConfiguration();
			// Without an accounting configuration the transaction counts as approved.
			gl.setApprovalStatus(conf != null && conf.isUseApprovalGl() ? "NOT APPROVED" : "APPROVED");
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		ServerAccountingUtil.checkTransactionDate(gl.getTransactionDate(), account);
		append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
		ServerAccountingUtil.setNewTransactionNumber(gl, account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
