/*
 * Stores a new customer or vendor type. The constructor only requires a type. execute()
 * upper-cases it, checks the matching list for it and adds a value object carrying the type in the
 * customer or the vendor field.
 */
package bb.biz.addr.executer;

import bb.access.dao.CustomerVendorTypeDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerVendorTypeVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a customer type (forWhom FOR_CUSTOMER) or a vendor type (FOR_VENDOR), upper-cased, which
 * must not be there yet. execute() returns the key of the new type.
 */
public class AddCustomerVendorTypeExecuter extends Executer {

	private static final String FOR_CUSTOMER = "FOR_CUSTOMER";

	private String forWhom;

	private String type;

	public AddCustomerVendorTypeExecuter(String forWhom, String type, String comments, BB2Account account)
			throws BizException {
		super(account);
		this.forWhom = forWhom;
		this.type = type;
		append(new NotEmptyStringChecker("TYPE", type));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		type = type.trim().toUpperCase();
		// Only the exact, case-sensitive "FOR_CUSTOMER" picks customer; any other value, null
		// included, makes a vendor type.
		boolean forCustomer = FOR_CUSTOMER.equals(forWhom);
		try {
			CustomerVendorTypeDao dao = new CustomerVendorTypeDao(getAccount());
			if (forCustomer ? dao.isCustomerTypeExist(type) : dao.isVendorTypeExist(type)) {
				throw new BizException("TYPE", BIZReason.CUSTOMER_VENDOR_TYPE_ALREADY_EXIST, type);
			}
			CustomerVendorTypeVO vo = new CustomerVendorTypeVO();
			if (forCustomer) {
				vo.setCustomerType(type);
			} else {
				vo.setVendorType(type);
			}
			// The new record's getIi() value, boxed as an Integer, is what the caller gets back.
			return Integer.valueOf(dao.addCustomerVendorType(vo).getIi());
		} catch (DBAccessException e) {
			throw new BizException(e, "TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
