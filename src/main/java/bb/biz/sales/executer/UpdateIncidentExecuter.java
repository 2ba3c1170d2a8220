/*
 * Updates one customer service incident that is looked up by its incident number. The caller's
 * values are copied onto the stored record, and the record's own key is put back after the copy.
 * Last-change user and date are stamped, the record is saved through the same DAO that loaded it,
 * and it is then read back. Any DBAccessException is reported as SAVE_TO_DB_ERROR.
 */
package bb.biz.sales.executer;

import bb.access.dao.CustomerServiceIncidentDao;
import bb.access.po.CustomerServiceIncident;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerServiceIncidentVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves a changed customer service incident; a CLOSED one without a closed date is closed now.
 * execute returns the incident as stored.
 */
public class UpdateIncidentExecuter extends Executer {

	private CustomerServiceIncidentVO vo;

	public UpdateIncidentExecuter(CustomerServiceIncidentVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CUSTOMER_SERVICE_INCIDENT", vo));
		append(new NotEmptyStringChecker("CSI_NUMBER", vo.getIncidentNumber()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		CustomerServiceIncidentDao dao = new CustomerServiceIncidentDao(getAccount());
		try {
			// A missing incident is reported with the number the caller gave, before anything is
			// copied or written.
			CustomerServiceIncident po = dao.getIncidentPoById(vo.getIncidentNumber());
			if (po == null)
				throw new BizException("CUSTOMER_SERVICE_INCIDENT", BIZReason.CUSTOMER_SERVICE_INCIDENT_NOT_EXIST,
						vo.getIncidentNumber());
			// The stored number is saved here and restored after copyVOToPO, so the copy cannot
			// re-key the record. The read-back on return also uses this number.
			String number = po.getIncidentNumber();
			PVFactory.getInstance().copyVOToPO(vo, po);
			po.setIncidentNumber(number);
			// The closed date is only filled when it is empty, so re-saving an incident that is
			// already CLOSED keeps its first closed date.
			if ("CLOSED".equalsIgnoreCase(po.getStatus()) && po.getClosedDate() == null)
				po.setClosedDate(new Date());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return dao.getIncidentById(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "CUSTOMER_SERVICE_INCIDENT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
