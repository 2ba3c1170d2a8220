/*
 * Creates a return-material authorization from an existing sales order and saves it through
 * RmaDao. The constructor rejects a missing or not-reviewed order at once. It then registers the
 * number filter and RMADefaultValueBySOFilter on the same rma, passing the includeItems flag to
 * the latter, and fills the company ship-to, bill-to and user fields. Execute saves rma and
 * returns its number.
 */
package bb.biz.sales.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.NewRMANumberFilter;
import bb.biz.sales.checker.RMADefaultValueBySOFilter;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.util.Date;

public class AddRmaBySalesOrderExecuter extends Executer {

	private ReturnMaterialAuthorizationVO rma;

	/**
	 * AddRmaBySalesOrder 通过SO建立RMA
	 * 
	 * @param soNumber
	 *            SO编号
	 * @param includeItems
	 *            是否包括零件
	 * @param account
	 *            财务账号
	 * @throws BizException
	 */
	public AddRmaBySalesOrderExecuter(String soNumber, boolean includeItems, BB2Account account)
			throws BizException {

		setAccount(account);
		append(new NotNullChecker("SALESORDER_NUMBER", soNumber)).append(
				new SalesOrderExistChecker("SALES_ORDER", soNumber));

		// 检查订单状态
		String status = getSoStatus(soNumber);
		if (status == null) {
			throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST,
					soNumber);
		}
		// The comparison ignores case and surrounding blanks, so " not reviewed " is also rejected
		// as SALES_ORDER_NOT_OPEN.
		if (status.trim().equalsIgnoreCase("NOT REVIEWED")) {
			throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_OPEN,
					soNumber);
		}

		rma = new ReturnMaterialAuthorizationVO();
		// number check
		append(new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma
				.getRmaNumber())).append(new RMADefaultValueBySOFilter(rma,
				"RMA_DEFAULT", soNumber, includeItems));
		try {
			CompanySettingsDao comDao = new CompanySettingsDao(account);
			CompanyVO company = comDao.getCompanySettings();
			rma.setShipToId(company.getShipToId());
			rma.setBillToId(company.getBillToId());
		} catch (DBAccessException e) {
			// The database failure is reported as FIND_DB_ERROR without the original exception
			// attached.
			throw new BizException("RMA",BIZReason.FIND_DB_ERROR);
		}

		String legalName = getLegalName();
		rma.setLastChangeUser(legalName);
		rma.setLastChangeDate(new Date());
		rma.setSalesman(legalName);
		rma.setOrigin(getUserName());
	}

	public Object execute() throws BizException {
		if (rma == null) {
			return null;
		}
		RmaDao dao;
		try {
			dao = new RmaDao(getAccount());
			dao.addReturnMaterialAuthorization(rma);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
		// Returns the number held in rma after the DAO call.
		return rma.getRmaNumber();
	}

	private String getSoStatus(String soNumber) throws BizException {
		SalesOrderDao soDao;
		try {
			// Returning null here skips the DAO call; the constructor turns that null into
			// SALES_ORDER_NOT_EXIST.
			if (soNumber == null)
				return null;
			soDao = new SalesOrderDao(getAccount());
			return soDao.getSalesOrderStatus(soNumber);
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

}
