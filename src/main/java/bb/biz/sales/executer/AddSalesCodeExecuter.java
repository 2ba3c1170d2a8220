/*
 * Creates a sales code tied to either an address or an employee. The constructor queues a
 * non-empty check on the code, plus either a non-empty employee id check or an address existence
 * check, depending on isEmployee. It also fills the new SalesCodeVO with normalised ids and a zero
 * commission rate. execute() rejects a code that already exists, names an address code after its
 * address and stores it.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.SalesCodeDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesCodeVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Adds a sales code (commission code) for either an address (isEmployee false, named after the
 * address) or an employee (isEmployee true). execute() returns the stored code.
 */
public class AddSalesCodeExecuter extends Executer {

	private SalesCodeVO vo = new SalesCodeVO();

	private boolean isEmployee;

	public AddSalesCodeExecuter(String salesCodeId, String addressId, String employeeId, boolean isEmployee,
			BB2Account account) throws BizException {
		super(account);
		this.isEmployee = isEmployee;
		append(new NotEmptyStringChecker("SALES_CODE", salesCodeId));
		if (isEmployee) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
		} else {
			append(new AddressIdExistChecker("ADDRESS_ID", addressId));
		}
		vo.setSalesCodeId(salesCodeId == null ? null : salesCodeId.trim().toUpperCase());
		// Exactly one side is kept: an employee code has no address id and an address code no
		// employee id.
		vo.setAddressId(isEmployee || addressId == null ? null : addressId.trim().toUpperCase());
		vo.setEmployeeId(isEmployee && employeeId != null ? employeeId.trim() : null);
		vo.setCommissionRate(BigDecimal.ZERO);
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesCodeDao dao = new SalesCodeDao(getAccount());
			if (dao.getSalesCodeByPk(vo.getSalesCodeId()) != null) {
				throw new BizException("SALES_CODE", BIZReason.SALES_CODE_ALREADY_EXIST, vo.getSalesCodeId());
			}
			if (!isEmployee) {
				// Only address codes get a name here, taken from the address record.
				vo.setSalesCodeName(new AddressDao(getAccount()).getCustomerVendorNameById(vo.getAddressId()));
			}
			return dao.addSalesCode(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
