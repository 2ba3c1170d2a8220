/*
 * Builds a new work order as a copy of an existing one. The source is read as a WorkOrderVO, and
 * AddWorkOrderExecuter creates the new header for the chosen vendor. The new header's PO is then
 * filled with the source's project, priority, comments and notes, and the source number becomes
 * its related document. Each source item VO is changed in place: it is re-keyed to the new number,
 * reset, counted by the DAO and converted to a PO. The header is counted last and saved in one
 * update.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WO2WOAgent;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Makes a new work order (NOT APPROVED) as a copy of another one: for the agent's vendor (the
 * original's when it names none), with the original's header texts and one item per original item
 * (part, quantity, prices; nothing made or issued yet), due on the agent's date (the original
 * item's when it names none). Returns the new work order number.
 */
public class CopyWorkOrderExcuter extends Executer {

	private WO2WOAgent agent;

	public CopyWorkOrderExcuter(WO2WOAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("WORK_ORDER", agent));
		// The number check needs a non-null agent, so it is added only then; a null agent is
		// already covered by the first check.
		if (agent != null)
			append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", agent.getWoNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// The lookup uses the trimmed upper-case number, while the error reports the number as
			// the agent gave it.
			WorkOrderVO source = dao.getWorkOrderByWo(agent.getWoNumber().trim().toUpperCase());
			if (source == null)
				throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, agent.getWoNumber());
			// An empty or missing vendor on the agent falls back to the source's vendor.
			String vendorId = BB2Util.isNotEmptyString(agent.getVendorId()) ? agent.getVendorId() : source.getVendorId();
			// The new order number comes from this nested executer, run with the same account.
			String woNumber = (String) new AddWorkOrderExecuter(vendorId, getAccount()).execute();
			WorkOrder po = dao.getWorkOrderPoByWo(woNumber);
			po.setStatus("NOT APPROVED");
			po.setProject(source.getProject());
			po.setPriority(source.getPriority());
			// The copy points back to its source through the related document.
			po.setRelatedDoc(source.getWorkOrderNumber());
			po.setWorkOrderComments(source.getWorkOrderComments());
			po.setWorkOrderPrivateNotes(source.getWorkOrderPrivateNotes());
			for (Iterator<WorkOrderItemVO> it = source.getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItemVO item = it.next();
				// Item numbers stay as in the source, so source item 002 becomes item 002 of the
				// new order.
				item.setPk(new WorkOrderItemPK(woNumber, item.getPk().getWorkOrderItemNumber()));
				item.setStatus("NOT APPROVED");
				item.setMfgStatus("");
				// Progress and review data are cleared so the copy starts as never made or
				// reviewed, and its reference document sets are replaced by empty ones.
				item.setQuantityAsm(BigDecimal.ZERO);
				item.setCostAlarm(false);
				item.setReviewedBy("");
				item.setReviewedDate(null);
				item.setMasterWorkOrder(false);
				item.setRefDocOnes(new HashSet());
				item.setRefDocTwoes(new HashSet());
				// The original date becomes the moment of copying, and the actual date is cleared.
				item.setOriginal(new Date());
				item.setActual(null);
				if (agent.getDateRequired() != null)
					item.setDateRequired(agent.getDateRequired());
				// countAccount is applied to the VO before PVFactory turns it into a WorkOrderItem
				// PO for the new header.
				po.getWorkOrderItem().add((WorkOrderItem) PVFactory.getInstance().getPO(dao.countAccount(item)));
			}
			// The header is counted only after all its items have been added.
			dao.countAccount(po);
			dao.updateWorkOrderPo(po);
			return woNumber;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
