/*
 * Requires the agent's work order item key, the line number of its part detail line and its part
 * before any database work, and the detail line must exist. Each non-zero location quantity is
 * taken off the warehouse and written as its own issued row, all with one timestamp. The detail
 * line is updated last with the summed quantity, even when that sum is zero.
 */
package bb.biz.war.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.PartIssued;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IssueItemAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Issues parts to a work order item as the agent describes them, under the given issue batch
 * number and line (null for a single issue): the quantity of each location is taken off the
 * warehouse at the part's average cost and written as an issued line, and the part detail line
 * counts it as issued (and no longer on demand). An agent without its part detail line or part is
 * refused as an invalid argument. execute() returns the quantity issued.
 */
public class IssuePartsToWorkOrderItemExecuter extends Executer {

	private IssueItemAgent agent;
	private Integer orderNumber;
	private Short itemNumber;

	public IssuePartsToWorkOrderItemExecuter(IssueItemAgent agent, Integer orderNumber, Short itemNumber,
			BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
		append(new NotNullChecker("ISSUE_ITEM", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemPK woItemPk = agent.getWorkOrderItemPK();
		BB2Part part = agent.getPart();
		if (woItemPk == null || agent.getItemNumber() == null || part == null || part.getPartPk() == null) {
			throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, agent);
		}
		try {
			WorkOrderDao dao = new WorkOrderDao(getAccount());
			WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
			pk.setWorkOrderNumber(woItemPk.getWorkOrderNumber());
			pk.setWorkOrderItemNumber(woItemPk.getWorkOrderItemNumber());
			pk.setItemNumber(agent.getItemNumber());
			WorkOrderItemIssue issue = (WorkOrderItemIssue) dao.findPoByPk(WorkOrderItemIssue.class, pk);
			if (issue == null) {
				throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, agent);
			}
			// A part numbered NA, in any case, skips the warehouse and on-demand changes and costs
			// zero unless the agent gives a cost, yet its issued rows are still written.
			boolean na = "NA".equalsIgnoreCase(part.getPartNumber());
			BigDecimal cost = agent.getCost();
			if (cost == null) {
				cost = na ? BigDecimal.ZERO : CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
			}
			String refDoc1 = woItemPk.getWorkOrderNumber() + "." + woItemPk.getWorkOrderItemNumber();
			String refDoc2 = orderNumber == null ? refDoc1 : orderNumber + "." + itemNumber;
			Date now = new Date();
			BigDecimal total = BigDecimal.ZERO;
			if (agent.getLocationQuantities() != null) {
				for (Map.Entry<String, BigDecimal> entry : agent.getLocationQuantities().entrySet()) {
					BigDecimal qty = entry.getValue();
					// Null and zero quantities are skipped; negative ones are not.
					if (qty == null || qty.signum() == 0) {
						continue;
					}
					if (!na) {
						ServerWarehouseUtil.issueFromWarehouse(part, qty, cost, entry.getKey(), refDoc1, refDoc2, getAccount());
					}
					PartIssued issued = new PartIssued();
					issued.setWorkOrderNumber(woItemPk.getWorkOrderNumber());
					issued.setWorkOrderItemNumber(woItemPk.getWorkOrderItemNumber());
					issued.setWoisii(agent.getItemNumber());
					issued.setPartNumber(part.getPartNumber());
					issued.setPartType(part.getPartType());
					issued.setPartFrom(part.getPartFrom());
					issued.setQtyIssued(qty);
					issued.setCost(cost);
					issued.setDateIssued(now);
					issued.setLocate(entry.getKey());
					issued.setOrderNumber(orderNumber);
					// The agent's picker is recorded when it is non-empty; otherwise the user's
					// legal name is recorded.
					issued.setIssuedBy(agent.getPicker() == null || agent.getPicker().length() == 0 ? getLegalName() : agent
							.getPicker());
					dao.add(issued, null);
					total = total.add(qty);
				}
			}
			// On-demand quantity and the part's last date change only when something was issued.
			if (!na && total.signum() != 0) {
				CommonUtil.subtractOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), total, getSystem());
				CommonUtil.resetLastDate(part, getAccount(), true);
			}
			// The issued quantity accumulates across calls, with null read as zero. The cost is
			// overwritten by this issue's cost, the first issue date is kept, and the last date
			// always moves to now.
			issue.setIssueQuantity((issue.getIssueQuantity() == null ? BigDecimal.ZERO : issue.getIssueQuantity()).add(total));
			issue.setCost(cost);
			if (issue.getDateIssued() == null) {
				issue.setDateIssued(now);
			}
			issue.setLastDate(now);
			dao.update(issue);
			return total;
		} catch (DBAccessException e) {
			throw new BizException(e, "ISSUE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
