/*
 * Fills the transaction's name from an id. The customer or vendor name from AddressDao is tried
 * first; when it is empty, the employee card from HumanResourceDao is used. The name is only
 * written when one is found, and lookup failures become FIND_ADDRESS_ID_ERROR.
 */
package bb.biz.acc.checker;

import bb.access.dao.AddressDao;
import bb.access.dao.HumanResourceDao;
import bb.access.po.EmployeeCard;
import bb.access.po.GeneralLedger;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Sets the name of a ledger transaction from its customer, vendor or employee id: the address
 * name, else the employee's name. An empty id or one that is found nowhere leaves the name as it
 * is.
 */
public class GlCustomerVendorNameFilter extends BaseFilter {

	public GlCustomerVendorNameFilter(GeneralLedger gl, String target, String addressId) {
		// "setName" is handed to BaseFilter, but execute writes the name directly through setName.
		super(gl, target, "setName", addressId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		GeneralLedger gl = (GeneralLedger) getSource();
		// A null transaction or empty id ends the filter without any lookup.
		if (gl == null || BB2Util.isEmptyString(id)) {
			return;
		}
		try {
			// The address lookup gets the id untrimmed, while the employee lookup below gets it
			// trimmed.
			String name = new AddressDao(getAccount()).getCustomerVendorNameById(id);
			if (BB2Util.isEmptyString(name)) {
				EmployeeCard employee = new HumanResourceDao(getAccount()).getEmployeeCardPoById(id.trim());
				if (employee != null) {
					// First and last name are joined by a space and trimmed, so an empty first or
					// last name leaves no stray space.
					name = (employee.getFirstName() + " " + employee.getLastName()).trim();
				}
			}
			// An empty result never overwrites a name already on the transaction.
			if (BB2Util.isNotEmptyString(name)) {
				gl.setName(name);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}
}
