/*
 * execute() loads the whole bill tree below the top bill and the company's decimal length, then
 * rollUp walks the tree depth first. Finished rows are cached in rolled, so a sub-bill shared by
 * several parents is summed once. They are appended to result after their children, which gives
 * the children-first order. The current path stops a bill that contains itself from being expanded
 * again.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.po.Company;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BOMTreeRollUPMap;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RollUPPartStandardCostResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works out the rolled-up standard cost of every bill in the tree of a bill of material: the sum
 * over its lines of quantity times the standard cost of the line's part (a line's cost rounded
 * to the company's decimal length), where a part with a bill of its own counts with its
 * rolled-up cost, and spare part lines count nothing. A bought part keeps its own standard cost.
 * execute() returns the bills with their standard and rolled-up costs, each bill after the bills
 * of its parts.
 */
public class GetPartsToRollUPExecuter extends Executer {

	private BillPK top;

	private PartDao partDao;

	private BOMTreeRollUPMap tree;

	private int decimals;

	/**
	 * rolled caches each finished bill's row; result holds the same rows in the order they
	 * finished. Both are filled by rollUp during execute().
	 */
	private Map<BillPK, RollUPPartStandardCostResult> rolled = new HashMap<BillPK, RollUPPartStandardCostResult>();

	private List<RollUPPartStandardCostResult> result = new ArrayList<RollUPPartStandardCostResult>();

	public GetPartsToRollUPExecuter(BillPK top, BB2Account account) throws BizException {
		super(account);
		this.top = top;
		append(new NotNullChecker("BILL", top));
	}

	@Override
	public Object execute() throws BizException {
		try {
			partDao = new PartDao(getAccount());
			tree = new BillDao(getAccount()).getFullBOMTreeRollUPMap(top);
			Company company = new CompanySettingsDao(getAccount()).getCompanySettingsPO();
			// Without company settings, line costs are rounded to 4 decimals.
			decimals = company == null ? 4 : company.getDecimalLength();
			// A top bill with no lines in the tree gives an empty result.
			if (tree.containsKey(top)) {
				rollUp(top, new HashSet<BillPK>());
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.GET_PART_STANDARD_COST_ERROR);
		}
	}

	/**
	 * The rolled-up cost of the bill, worked out once; a bill met again on its own path counts
	 * with its standard cost.
	 */
	private BigDecimal rollUp(BillPK bill, Set<BillPK> path) throws DBAccessException {
		RollUPPartStandardCostResult done = rolled.get(bill);
		if (done != null) {
			return done.getRollupStdCost();
		}
		PartPK pk = new PartPK(bill.getBillNumber(), bill.getBillType());
		RollUPPartStandardCostResult row = partDao.getRollUPPartStandardCostResult(pk);
		BigDecimal standardCost = row == null || row.getStandardCost() == null ? BigDecimal.ZERO : row.getStandardCost();
		// A bill with no cost row, or one already on the current path, is not expanded. It counts
		// with its standard cost (zero if missing) and is neither cached nor listed.
		if (row == null || !path.add(bill)) {
			return standardCost;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (Object o : (List) tree.get(bill)) {
			BillItemVO item = (BillItemVO) o;
			if ("Y".equalsIgnoreCase(item.getSparePart())) {
				continue;
			}
			BillPK child = new BillPK(item.getPartNumber(), item.getPartType());
			BigDecimal cost = tree.containsKey(child) ? rollUp(child, path) : standardCostOf(child);
			BigDecimal quantity = item.getPartQuantity() == null ? BigDecimal.ZERO : item.getPartQuantity();
			sum = sum.add(quantity.multiply(cost).setScale(decimals, BigDecimal.ROUND_HALF_UP));
		}
		// Removed before returning, so a sibling branch can reach the same bill without it
		// counting as a recursion.
		path.remove(bill);
		Part part = partDao.getPartPoByPk(pk);
		boolean bought = part != null && "BUY".equalsIgnoreCase(part.getMakeBuy());
		row.setStandardCost(standardCost);
		// The children of a bought part have still been rolled up and listed above; only the
		// part's own rolled-up cost is replaced by its standard cost.
		row.setRollupStdCost(bought ? standardCost : sum);
		rolled.put(bill, row);
		result.add(row);
		return row.getRollupStdCost();
	}

	private BigDecimal standardCostOf(BillPK part) throws DBAccessException {
		RollUPPartStandardCostResult row = partDao.getRollUPPartStandardCostResult(new PartPK(part.getBillNumber(),
				part.getBillType()));
		return row == null || row.getStandardCost() == null ? BigDecimal.ZERO : row.getStandardCost();
	}
}
