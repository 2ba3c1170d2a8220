/*
 * Copies a stored customer or vendor address under a new id. The constructor queues four checks:
 * the agent is not null, its old id exists, and its new id and name are not empty. execute runs
 * them through super.execute() and normalizes the new id, refusing one already in use. It then
 * loads the old address, rewrites its identity and audit fields, and adds it as a new record. Any
 * database failure is reported as a save error.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CV2CVAgent;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Copies an address with its contacts to a new id (upper-cased, not used yet) and name. The copy
 * gets the agent's type (the original's when none is given) and sales-address flag, and is not
 * deleted. execute() returns the new id.
 */
public class CopyCustomerVendorAdressExecuter extends Executer {

	private CV2CVAgent agent;

	public CopyCustomerVendorAdressExecuter(CV2CVAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("ADDRESS", agent));
		// The field checks read from the agent, so they are only queued when it is not null; the
		// not-null check reports the missing agent.
		if (agent != null) {
			append(new AddressIdExistChecker("ID", agent.getOldId())).append(new NotEmptyStringChecker("ID", agent.getId()))
					.append(new NotEmptyStringChecker("NAME", agent.getName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Both ids are trimmed and upper-cased, so " abc " and "ABC" are the same id in the
		// existence check and in the copy.
		String id = agent.getId().trim().toUpperCase();
		try {
			AddressDao dao = new AddressDao(getAccount());
			if (dao.isCustomerVendorIdExist(id)) {
				throw new BizException("ID", BIZReason.ADDRESS_ID_ALREADY_EXIST, id);
			}
			CustomerVendorAddressVO vo = dao.getCustomerVendorById(agent.getOldId().trim().toUpperCase());
			vo.setId(id);
			vo.setName(agent.getName().trim());
			// An empty or missing type keeps the type copied from the old address.
			if (BB2Util.isNotEmptyString(agent.getType())) {
				vo.setType(agent.getType());
			}
			vo.setSalesAddress(agent.getSlaesAddress());
			vo.setDeleted(false);
			// Creation and last-change date are the same instant. Origin is the user name and last
			// user is the legal name.
			Date now = new Date();
			vo.setCreateDate(now);
			vo.setLastChangeDate(now);
			vo.setLastUser(getLegalName());
			vo.setOrigin(getUserName());
			// Contact keys still carry the old id, so they are pointed at the new id and the
			// contacts are stored with the copy. Contacts without a key are left as they are.
			for (Iterator<CustomerVendorContactVO> it = vo.getContacts().iterator(); it.hasNext();) {
				CustomerVendorContactVO contact = it.next();
				if (contact.getPk() != null) {
					contact.getPk().setId(id);
				}
			}
			return dao.addCustomerVendor(vo).getId();
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
