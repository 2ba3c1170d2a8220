/*
 * Converts the incident to its persistent form, assigns the DAO's next number, fills defaults,
 * normalises the customer id, stamps the last change, inserts the record and returns it as read
 * back.
 */
package bb.biz.sales.executer;

import bb.access.dao.CustomerServiceIncidentDao;
import bb.access.po.CustomerServiceIncident;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerServiceIncidentVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a customer service incident: numbered CSI and six digits, OPEN and opened now unless given.
 * execute returns the incident as stored.
 */
public class AddIncidentExecuter extends Executer {

	private CustomerServiceIncidentVO vo;

	public AddIncidentExecuter(CustomerServiceIncidentVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CUSTOMER_SERVICE_INCIDENT", vo));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		CustomerServiceIncidentDao dao = new CustomerServiceIncidentDao(getAccount());
		try {
			CustomerServiceIncident po = (CustomerServiceIncident) PVFactory.getInstance().getPO(vo);
			// The number is always assigned, replacing any number the caller sent.
			po.setIncidentNumber(dao.getNextIncidentNumber());
			if (po.getStatus() == null || po.getStatus().trim().length() == 0)
				po.setStatus("OPEN");
			if (po.getOpenDate() == null)
				po.setOpenDate(new Date());
			// The customer id is normalised only when present, and an incident without a customer
			// is allowed.
			if (po.getCustomerId() != null)
				po.setCustomerId(po.getCustomerId().trim().toUpperCase());
			// The last change is stamped on every add. Its own new Date is separate from the open
			// date default.
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.add(po, po.getIncidentNumber());
			// The incident is read back by its new number, so the caller gets the stored form.
			return dao.getIncidentById(po.getIncidentNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "CUSTOMER_SERVICE_INCIDENT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
