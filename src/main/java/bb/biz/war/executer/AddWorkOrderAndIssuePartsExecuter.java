/*
 * Chains three steps in one call. First the work order is inserted through WorkOrderDao, then the
 * issue agents go to a nested BatchIssuePartsToWorkOrderItemExecuter, and last the receiver agent
 * goes to a nested MakeWorkOrderReceiverExecuter. The order matters, because issues and receipt
 * refer to a work order number that exists only after the insert. A failure in a nested executer
 * propagates out after the insert call has returned.
 */
package bb.biz.war.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.wo.checker.NewWorkOrderNumberFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IssueItemAgent;
import bb.common.ReceiverAgent;
import bb.common.WorkOrderItemSetupItemAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Adds an open work order with one item, issues the parts given to it and receives what the
 * receiver agent brings, in one go: the order gets the next work order number; the issues go
 * through BatchIssuePartsToWorkOrderItemExecuter and the receipt through
 * MakeWorkOrderReceiverExecuter (naming the new order). The set-up list carries nothing yet and
 * is not used. execute() returns the work order number and the issue batch number (null when
 * nothing was issued).
 */
public class AddWorkOrderAndIssuePartsExecuter extends Executer {

	private WorkOrderVO vo;
	private WorkOrderItemVO item;
	private Set<IssueItemAgent> issueItemAgents;
	private ReceiverAgent recAgent;

	public AddWorkOrderAndIssuePartsExecuter(WorkOrderVO vo, WorkOrderItemVO item,
			ArrayList<WorkOrderItemSetupItemAgent> setupList, Set<IssueItemAgent> issueItemAgents, ReceiverAgent recAgent,
			BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		this.item = item;
		this.issueItemAgents = issueItemAgents;
		this.recAgent = recAgent;
		append(new NotNullChecker("WORK_ORDER", vo)).append(new NotNullChecker("WORK_ORDER_ITEM", item));
		if (vo != null) {
			// The vendor id is optional; when present it is normalized on the caller's object
			// before its existence check is queued.
			if (BB2Util.isNotEmptyString(vo.getVendorId())) {
				vo.setVendorId(vo.getVendorId().trim().toUpperCase());
				append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()));
			}
			// The filter receives the VO and the setter name setWorkOrderNumber, and execute()
			// reads the number back from the VO, so it uses whatever the VO holds after the
			// checks.
			append(new NewWorkOrderNumberFilter(vo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", vo.getWorkOrderNumber(),
					false));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			String number = vo.getWorkOrderNumber();
			vo.setStatus("OPEN");
			vo.setOriginator(getLegalName());
			vo.setLastChangeUser(getLegalName());
			if (vo.getAdate() == null) {
				vo.setAdate(new Date());
			}
			// The single item is tied to the order number and opened; a null assembled quantity
			// becomes zero.
			item.getPk().setWorkOrderNumber(number);
			item.setStatus("OPEN");
			if (item.getQuantityAsm() == null) {
				item.setQuantityAsm(BigDecimal.ZERO);
			}
			// Any items already on the VO are replaced with just this one.
			Set<WorkOrderItemVO> items = new HashSet<WorkOrderItemVO>();
			items.add(item);
			vo.setWorkOrderItem(items);
			new WorkOrderDao(getAccount()).addWorkOrder(vo);
			Integer issueNumber = null;
			// The set is copied into a list for the batch executer; the batch number it returns is
			// cast to Integer, and it stays null when there are no issue agents.
			if (issueItemAgents != null && !issueItemAgents.isEmpty()) {
				issueNumber = (Integer) new BatchIssuePartsToWorkOrderItemExecuter(new ArrayList(issueItemAgents),
						getAccount()).execute();
			}
			// The receipt is skipped unless the agent has at least one item, and its order number
			// is overwritten with the new work order's.
			if (recAgent != null && recAgent.getItems() != null && !recAgent.getItems().isEmpty()) {
				recAgent.setOrderNumber(number);
				new MakeWorkOrderReceiverExecuter(recAgent, getAccount()).execute();
			}
			// The array has two entries: index 0 is the work order number, index 1 the issue batch
			// number or null.
			return new Object[] { number, issueNumber };
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
