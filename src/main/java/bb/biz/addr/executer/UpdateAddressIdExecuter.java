/*
 * Updates a stored customer or vendor address from a value object, in one of two modes. The
 * constructor queues a not-null check and an address-exists check on the id. It also queues a name
 * check unless only quality info is written. execute runs the checks, normalizes the id and loads
 * the stored record. It then either copies the four quality fields onto that record or writes the
 * whole value object over it. Both modes stamp the legal name and the current time, and return the
 * address read back by id.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Saves an existing address. The plain update writes the whole address and replaces its
 * contacts, keeping when and by whom it was created; the quality-info update (isQualityInfo)
 * writes only the vendor quality fields: quality status, critical level, vendor category and
 * valid date. execute() returns the address as stored.
 */
public class UpdateAddressIdExecuter extends Executer {

	private CustomerVendorAddressVO vo;

	/**
	 * Selects the partial quality-field update, which also skips the name check in the
	 * constructor.
	 */
	private boolean isQualityInfo;

	public UpdateAddressIdExecuter(CustomerVendorAddressVO vo, boolean isQualityInfo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		this.isQualityInfo = isQualityInfo;
		append(new NotNullChecker("ADDRESS", vo));
		if (vo != null) {
			append(new AddressIdExistChecker("ID", vo.getId()));
			if (!isQualityInfo) {
				append(new NotEmptyStringChecker("NAME", vo.getName()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The id is upper-cased on the caller's object. The lookup, the contact keys and the
		// read-back therefore all use the same form.
		vo.setId(vo.getId().trim().toUpperCase());
		try {
			AddressDao dao = new AddressDao(getAccount());
			CustomerVendorAddress po = dao.getCustomerVendorPOById(vo.getId());
			// Only the loaded record is written, so every other stored field keeps its value and
			// the contacts are not touched.
			if (isQualityInfo) {
				po.setQualityStatus(vo.getQualityStatus());
				po.setCriticalLevel(vo.getCriticalLevel());
				po.setVendorCategory(vo.getVendorCategory());
				po.setValidDate(vo.getValidDate());
				po.setLastUser(getLegalName());
				po.setLastChangeDate(new Date());
				dao.updateCustomerVendor(po);
			} else {
				// The value object replaces the record. Creation date and origin are copied from
				// the stored record so that the caller's values do not overwrite them.
				vo.setCreateDate(po.getCreateDate());
				vo.setOrigin(po.getOrigin());
				vo.setLastUser(getLegalName());
				vo.setLastChangeDate(new Date());
				// Contact keys are set to the address id so the written contacts belong to it;
				// contacts whose key is null are left as they are.
				for (Iterator<CustomerVendorContactVO> it = vo.getContacts().iterator(); it.hasNext();) {
					CustomerVendorContactVO contact = it.next();
					if (contact.getPk() != null) {
						contact.getPk().setId(vo.getId());
					}
				}
				// Old contacts are deleted before the update, so the address ends up with exactly
				// the contacts in the value object.
				dao.deleteCustomerVendorContact(vo.getId());
				dao.updateCustomerVendor(vo);
			}
			return dao.getCustomerVendorById(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
