/*
 * Builds a check register for a bank or cash account. It copies the query values into the result
 * and fetches the register lines from the ledger DAO in one call. It then sums what was paid and
 * received and counts the lines. Database failures become a BizException under CHECK_REGISTER.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GLCheckRegisterResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * The check register of a bank or cash account over a range of ledger months (of a company unit,
 * a customer or vendor and a kind of check, when given): its checks and payments, with the totals
 * paid and received (all customers and vendors when no id is given). Returns a
 * GLCheckRegisterResult.
 */
public class GetCheckRegisterExecuter extends Executer {

	private String fromMonthYear;

	private String toMonthYear;

	private String companyUnitId;

	private String accountNumber;

	private String id;

	private String checkType;

	public GetCheckRegisterExecuter(String fromMonthYear, String toMonthYear, String companyUnitId, String accountNumber,
			String id, String checkType, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("FROM_MONTH_YEAR", fromMonthYear)).append(new NotEmptyStringChecker(
				"TO_MONTH_YEAR", toMonthYear)).append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber));
		this.fromMonthYear = fromMonthYear.trim();
		this.toMonthYear = toMonthYear.trim();
		// The company unit and check type are passed on as given, untrimmed and possibly null,
		// unlike the required values.
		this.companyUnitId = companyUnitId;
		this.accountNumber = accountNumber.trim();
		// A null customer or vendor id becomes empty, which the register treats as all.
		this.id = id == null ? "" : id;
		this.checkType = checkType;
	}

	@Override
	public Object execute() throws BizException {
		try {
			GLCheckRegisterResult result = new GLCheckRegisterResult();
			result.setFromMonthYear(fromMonthYear);
			result.setToMonthYear(toMonthYear);
			result.setCompanyUnitId(companyUnitId);
			result.setAccountNumber(accountNumber);
			result.setCheckType(checkType);
			result.setItems(new ArrayList<GeneralLedgerByDateListResult>(new AccountGLDao(getAccount())
					.findBackOrCashCheckRegister(fromMonthYear, toMonthYear, companyUnitId, accountNumber, id, checkType)));
			// Null paid or received amounts count as zero: a line paying 100 and one receiving 40
			// give totals of 100 paid and 40 received.
			for (GeneralLedgerByDateListResult item : result.getItems()) {
				result.setTotalPaid(result.getTotalPaid().add(GetAllGLByAccountNumberExecuter.zero(item.getPaid())));
				result.setTotalReceived(result.getTotalReceived().add(GetAllGLByAccountNumberExecuter.zero(item.getReceived())));
			}
			// The count is the number of register lines returned.
			result.setCount(result.getItems().size());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CHECK_REGISTER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}
}
