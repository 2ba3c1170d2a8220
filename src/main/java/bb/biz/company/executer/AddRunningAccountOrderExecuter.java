/*
 * Adds a RunningAccountOrder through PointOfSaleDao. The constructor turns a missing receipt
 * number into an empty one, and execute treats a non-empty number as a return that
 * getCaneRunningAccountOrder must find first. Execute then converts the value object, gives it the
 * next number from nextNumber, marks it as a return or not, stamps the sale date, adds it and
 * reads it back.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.access.po.RunningAccountOrder;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RunningAccountOrderVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Adds a point-of-sale receipt (running account order) under the next free number "RAnnnnnn".
 * With no receipt number given it is a sale, returned as a one-element array; with the number of
 * a receipt not returned yet it is the return of that receipt, returned alone.
 */
public class AddRunningAccountOrderExecuter extends Executer {

	private RunningAccountOrderVO vo;

	private String receiptNumber;

	public AddRunningAccountOrderExecuter(RunningAccountOrderVO vo, String receiptNumber, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("RUNNING_ACCOUNT_ORDER", vo));
		this.vo = vo;
		// A null or blank number becomes "", which means a sale.
		this.receiptNumber = receiptNumber == null ? "" : receiptNumber.trim();
	}

	/**
	 * The next free receipt number.
	 */
	static String nextNumber(PointOfSaleDao dao) throws DBAccessException {
		// Takes the largest all-digit suffix among numbers starting with "RA" and adds one, padded
		// to six digits. For example, RA000041, RA000007 and RAX1 give 41, 7 and a skipped "X1",
		// so the result is RA000042; with none stored it is RA000001. Past 999999 the format
		// simply grows, giving RA1000000.
		List list = dao.queryWithOutOrderBy("select r.runningAccountOrderNumber from RunningAccountOrder r"
				+ " where r.runningAccountOrderNumber like 'RA%'", null);
		long max = 0;
		for (Object o : list) {
			// The query keeps only numbers that start with RA, so cutting off two characters stays
			// inside the string.
			String suffix = ((String) o).substring(2);
			// An empty suffix, or one with any non-digit, is skipped instead of failing the parse.
			if (suffix.matches("\\d+")) {
				max = Math.max(max, Long.parseLong(suffix));
			}
		}
		return "RA" + new DecimalFormat("000000").format(max + 1);
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			boolean isReturn = receiptNumber.length() > 0;
			// A return whose receipt number the lookup does not find is refused with
			// RUNNING_ACCOUNT_ORDER_NOT_EXIST.
			if (isReturn && dao.getCaneRunningAccountOrder(receiptNumber) == null) {
				throw new BizException("RUNNING_ACCOUNT_ORDER", BIZReason.RUNNING_ACCOUNT_ORDER_NOT_EXIST, receiptNumber);
			}
			RunningAccountOrder po = (RunningAccountOrder) PVFactory.getInstance().getPO(vo);
			// The number from nextNumber replaces any number on the input.
			po.setRunningAccountOrderNumber(nextNumber(dao));
			po.setCheckReturn(isReturn);
			po.setSalesDate(new Date());
			dao.add(po, po.getRunningAccountOrderNumber());
			RunningAccountOrderVO stored = dao.getRunningAccountOrderById(po.getRunningAccountOrderNumber());
			// The cast to Object lets the two branches have different types: a return gives the
			// order itself, a sale a one-element array.
			return isReturn ? (Object) stored : new RunningAccountOrderVO[] { stored };
		} catch (DBAccessException e) {
			throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
