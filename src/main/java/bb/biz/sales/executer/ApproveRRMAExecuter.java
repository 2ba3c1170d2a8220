/*
 * Loads the request by the number on the given VO and refuses one that is APPROVED or CLOSED.
 * Otherwise it sets the request to APPROVED with the user and time of the change and saves it.
 * Only the number is read from the VO.
 */
package bb.biz.sales.executer;

import bb.access.dao.SGSaleDao;
import bb.access.po.RequestForRMA;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RequestForRMAVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Approves a storefront customer's request for an RMA, so that an RMA can be made of it. A
 * request approved already, or made into an RMA (CLOSED), is refused. execute() returns the
 * approved request.
 */
public class ApproveRRMAExecuter extends Executer {

	private RequestForRMAVO vo;

	public ApproveRRMAExecuter(RequestForRMAVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RRMA", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SGSaleDao dao = new SGSaleDao(getAccount());
			// A VO without a number is reported the same way as an unknown request.
			RequestForRMA po = vo.getRrmaNumber() == null ? null : dao.getRRMAPo(vo.getRrmaNumber());
			if (po == null) {
				throw new BizException("RRMA", BIZReason.RRMA_NOT_EXIST, vo.getRrmaNumber());
			}
			// Any other status, including an empty one, can be approved.
			if ("APPROVED".equalsIgnoreCase(po.getStatus()) || "CLOSED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("RRMA", BIZReason.OBJECT_ALREADY_APPROVED, po.getRrmaNumber());
			}
			po.setStatus("APPROVED");
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateRRMA(po);
			// The request is read back after the update, so the result reflects what was stored.
			return dao.getRRMAVO(po.getRrmaNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RRMA", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
