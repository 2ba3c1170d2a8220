/*
 * Checks the agent's work order item key before any database work, loads the item, and picks the
 * part and the cost, falling back to the item's part and the average cost. It then walks the
 * location quantities, taking each off the warehouse and summing them. The issue line is written,
 * on-demand lowered and the item updated only when that sum is not zero.
 */
package bb.biz.war.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.po.DisassembleWorkOrderIssue;
import bb.access.po.DisassembleWorkOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.IssueItemAgent;
import bb.common.PartPK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Issues the part of a disassembly work order item to it as the agent describes it (its
 * workOrderItemPK names the disassembly work order and item), under the given issue batch number
 * (null for a single issue): the quantity of each location is taken off the warehouse at the
 * part's average cost (or the agent's cost), one issue line is written with the total and the
 * locations, and the item counts it as shipped (and no longer on demand). An agent without its
 * item, or naming an item that does not exist, is refused as an invalid argument. execute()
 * returns the quantity issued.
 */
public class IssuePartsToDisassembleWorkOrderExecuter extends Executer {

	private IssueItemAgent agent;
	private Integer orderNumber;

	public IssuePartsToDisassembleWorkOrderExecuter(IssueItemAgent agent, Integer orderNumber, BB2Account account)
			throws BizException {
		super(account);
		this.agent = agent;
		this.orderNumber = orderNumber;
		append(new NotNullChecker("ISSUE_ITEM", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemPK woItemPk = agent.getWorkOrderItemPK();
		if (woItemPk == null || woItemPk.getWorkOrderNumber() == null || woItemPk.getWorkOrderItemNumber() == null) {
			throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, agent);
		}
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
			DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) dao.findPoByPk(DisassembleWorkOrderItem.class,
					new DisassembleWorkOrderItemPK(woItemPk.getWorkOrderNumber(), woItemPk.getWorkOrderItemNumber()));
			if (item == null) {
				throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, agent);
			}
			BB2Part part = agent.getPart();
			if (part == null || part.getPartPk() == null) {
				part = new BB2Part(new PartPK(item.getPartNumber(), item.getPartType()), item.getPartFrom());
			}
			// A part numbered NA, in any case, is never taken off the warehouse or from on-demand,
			// and it costs zero unless the agent gives a cost. Its issue line and shipped count
			// are still written.
			boolean na = "NA".equalsIgnoreCase(part.getPartNumber());
			BigDecimal cost = agent.getCost();
			if (cost == null) {
				cost = na ? BigDecimal.ZERO : CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
			}
			// Work order 1200, item 3 gives the reference 1200.3; without a batch number, that
			// reference also serves as the second one.
			String refDoc1 = woItemPk.getWorkOrderNumber() + "." + woItemPk.getWorkOrderItemNumber();
			String refDoc2 = orderNumber == null ? refDoc1 : orderNumber.toString();
			BigDecimal total = BigDecimal.ZERO;
			Map<String, BigDecimal> locations = new LinkedHashMap<String, BigDecimal>();
			if (agent.getLocationQuantities() != null) {
				for (Map.Entry<String, BigDecimal> entry : agent.getLocationQuantities().entrySet()) {
					BigDecimal qty = entry.getValue();
					// Null and zero quantities are skipped; negative ones are not, and they count
					// against the total.
					if (qty == null || qty.signum() == 0) {
						continue;
					}
					if (!na) {
						ServerWarehouseUtil.issueFromWarehouse(part, qty, cost, entry.getKey(), refDoc1, refDoc2, getAccount());
					}
					// A null or empty location is still issued and counted in the total, but it is
					// left out of the location map stored on the issue line.
					if (entry.getKey() != null && entry.getKey().length() > 0) {
						BigDecimal before = locations.get(entry.getKey());
						locations.put(entry.getKey(), before == null ? qty : before.add(qty));
					}
					total = total.add(qty);
				}
			}
			// A zero total, such as from {A: 0, B: null}, returns 0 with nothing written and the
			// item left as it was.
			if (total.signum() == 0) {
				return total;
			}
			Date now = new Date();
			DisassembleWorkOrderIssue issue = new DisassembleWorkOrderIssue();
			issue.setDisassembleWorkOrderNumber(woItemPk.getWorkOrderNumber());
			issue.setDisassembleWorkOrderItemNumber(woItemPk.getWorkOrderItemNumber());
			issue.setPartNumber(part.getPartNumber());
			issue.setPartType(part.getPartType());
			issue.setPartFrom(part.getPartFrom());
			issue.setQtyShip(total);
			issue.setLocations(locations);
			issue.setCost(cost);
			issue.setLastChangeDate(now);
			dao.add(issue, null);
			if (!na) {
				CommonUtil.subtractOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), total, getSystem());
				CommonUtil.resetLastDate(part, getAccount(), true);
			}
			// A null shipped quantity on the item counts as zero before the total is added.
			item.setQuantityShip((item.getQuantityShip() == null ? BigDecimal.ZERO : item.getQuantityShip()).add(total));
			dao.update(item);
			return total;
		} catch (DBAccessException e) {
			throw new BizException(e, "ISSUE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
