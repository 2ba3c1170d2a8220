/*
 * Deletes a vendor category after checking that it is not in use. The constructor queues a
 * non-empty check on the name, and execute runs it. AddressDao is then asked whether any address
 * carries the category, and the call is refused if one does. Only after that is the category
 * deleted through CustomerVendorTypeDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CustomerVendorTypeDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a vendor category that no address uses.
 */
public class DeleteVendorCategoriesExecuter extends Executer {

	private String vendorCategory;

	public DeleteVendorCategoriesExecuter(String vendorCategory, BB2Account account) throws BizException {
		super(account);
		this.vendorCategory = vendorCategory;
		append(new NotEmptyStringChecker("VENDOR_CATEGORY", vendorCategory));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The use check must come before the delete. The category is passed exactly as given,
			// with no trimming or upper-casing.
			if (new AddressDao(getAccount()).isVendorCategoryExist(vendorCategory)) {
				throw new BizException("VENDOR_CATEGORY", BIZReason.VENDOR_CATALOG_ALREADY_USED, vendorCategory);
			}
			new CustomerVendorTypeDao(getAccount()).deleteVendorCategories(vendorCategory);
		} catch (DBAccessException e) {
			// A database failure in either the check or the delete is reported as the same save
			// error.
			throw new BizException(e, "VENDOR_CATEGORY", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
