/*
 * Prepares in the constructor, and saves in execute, the month's work-in-process transaction for
 * material issued to work orders. The constructor turns the year-month into its first and last
 * dates and refuses a month that already has WIP details. It checks that the last date can take a
 * transaction and reads the valuation method from the accounting settings. Each issue becomes a
 * WIP detail and its cost is added to a total. That total goes into a local-currency, rate-one
 * transaction, whose number is then stamped on every detail; execute saves the transaction and
 * then the details.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.access.po.WorkOrderItemPartDetailInWip;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemInWipListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Moves the month's material issued to work orders that keep work in process into the WIP
 * account: one transaction, dated the month's last day, debiting WIP and crediting the work order
 * inventory control account with the issued cost (average or standard, as the company values
 * inventory), and the WIP details of the issues, marked with it. A month already moved is refused.
 * Returns the transaction number.
 */
public class MakeWorkOrderInWipGlExecuter extends Executer {

	private GeneralLedger gl;

	/**
	 * One entry per issue of the month; all are saved together in execute after the transaction.
	 */
	private List<WorkOrderItemPartDetailInWip> details = new ArrayList<WorkOrderItemPartDetailInWip>();

	public MakeWorkOrderInWipGlExecuter(String yearMonth, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", yearMonth));
		try {
			AccountGLDao glDao = new AccountGLDao(account);
			WorkOrderDao woDao = new WorkOrderDao(account);
			Date from = glDao.getMonthFirstDate(yearMonth.trim());
			Date to = glDao.getMonthEndDate(yearMonth.trim());
			// Any existing WIP detail in the month's date range means the month was already moved.
			if (woDao.getWoiDetailInWipCountByGlNumber("", from, to) > 0) {
				throw new BizException("WORK_ORDER", BIZReason.WIP_GL_ALREADY_MADE, yearMonth);
			}
			ServerAccountingUtil.checkTransactionDate(to, account);
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			if (settings == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			// Any valuation other than "WAC" (case ignored) uses standard cost.
			boolean wac = "WAC".equalsIgnoreCase(settings.getInventoryValuation());
			// All of the month's issues are read as one page, from 0 up to Integer.MAX_VALUE rows.
			Collection<WorkOrderItemInWipListResult> issues = woDao.findWorkOrderItemIssuedList(yearMonth.trim(), 0, Integer.MAX_VALUE);
			BigDecimal total = BigDecimal.ZERO;
			for (WorkOrderItemInWipListResult issue : issues) {
				BigDecimal amount = wac ? issue.getAvgTotalAmount() : issue.getStdTotalAmount();
				// A null cost adds nothing to the total, but the issue still gets a detail.
				total = total.add(amount == null ? BigDecimal.ZERO : amount);
				WorkOrderItemPartDetailInWip detail = new WorkOrderItemPartDetailInWip();
				detail.setWorkOrderNumber(issue.getWorkOrderNumber());
				detail.setWorkOrderItemNumber(issue.getWorkOrderItemNumber());
				detail.setItemNumber(issue.getItemNumber());
				// An issue without an issue date is dated the month's last day.
				detail.setDateIssued(issue.getDateIssue() == null ? to : issue.getDateIssue());
				detail.setQtyInWip(issue.getIssuedQty());
				detail.setWoisCost(issue.getAvgCost());
				detail.setWoisStdCost(issue.getStdCost());
				details.add(detail);
			}
			// Example: 10.005 and 4.994 sum to 14.999, rounded half up to 15.00. A total that
			// rounds to 0.00 stops here, before any account is checked.
			total = total.setScale(2, RoundingMode.HALF_UP);
			if (total.signum() == 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
			append(new AccountNumberExistChecker("GA_WIP", settings.getGaWip()));
			append(new AccountNumberExistChecker("GA_WOIC", settings.getGaWoic()));
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// Lines use company unit "0" and rate one, since the amounts are already in local
			// currency.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, to, local, BigDecimal.ONE, "", account);
			gl.setDescription("Work in process " + yearMonth);
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", settings.getGaWip(), total,
					BigDecimal.ONE, gl.getDescription()));
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", settings.getGaWoic(), total,
					BigDecimal.ONE, gl.getDescription()));
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.WOREC);
			// The details are stamped only after prepareGeneralLedger, so each carries the number
			// the transaction holds at that point.
			for (WorkOrderItemPartDetailInWip detail : details) {
				detail.setTransactionNumber(gl.getTransactionNumber());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The transaction is saved before the details that refer to it.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			new WorkOrderDao(getAccount()).addWorkOrderPartDetailInWips(details);
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
