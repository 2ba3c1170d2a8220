/*
 * Runs two other executers in turn: AddSwapOrderExecuter creates the order header and
 * InitSwapOrderItemExecuter builds its item. The item and the report are then written through
 * their DAOs. The report is read once and updated last, after the swap order and its item are
 * stored, so the swap order number it keeps names an order that is already saved. A database
 * failure from either DAO surfaces as one BizException with target SWAP_ORDER and
 * SAVE_TO_DB_ERROR.
 */
package bb.biz.qua.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.dao.SwapOrderDao;
import bb.access.po.NonConformanceReport;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.pur.executer.AddSwapOrderExecuter;
import bb.biz.pur.executer.InitSwapOrderItemExecuter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.NonConformanceReportVO;
import bb.common.PartPK;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Makes a swap order from a non-conformance report: a new swap order with the report's vendor and
 * one item swapping the report's part in the quantity inspected under it; the report keeps the
 * swap order's number. execute returns the swap order.
 */
public class AddSwapOrderByNCRExecuter extends Executer {

	/**
	 * Held trimmed and upper-cased, the form used both for the report lookup and for the item's
	 * link back to the report.
	 */
	private String ncrNumber;

	public AddSwapOrderByNCRExecuter(NonConformanceReportVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("NCR", vo));
		append(new NotEmptyStringChecker("NCR_NUMBER", vo.getNcrNumber()));
		this.ncrNumber = vo.getNcrNumber().trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		SwapOrderDao swapDao = new SwapOrderDao(getAccount());
		try {
			NonConformanceReport ncr = dao.getNCRPoById(ncrNumber);
			// An unknown report is refused before anything is created.
			if (ncr == null)
				throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, ncrNumber);
			// The executer's result is the new order's number. It is read back as a VO because the
			// item builder needs the whole order, not just its number.
			String swapNumber = (String) new AddSwapOrderExecuter(ncr.getVendorId(), getAccount()).execute();
			SwapOrderVO swap = swapDao.getSwapOrderVOBySwapNumber(swapNumber);
			// A null part source is read as empty, so it counts as not tool room. Surrounding
			// spaces and letter case are ignored.
			boolean isTool = Constant.PartFrom.ToolRoom.equalsIgnoreCase(ncr.getPartFrom() == null ? "" : ncr.getPartFrom().trim());
			// A report with no inspected quantity yields an item for zero.
			BigDecimal qty = ncr.getInspectedQty() == null ? BigDecimal.ZERO : ncr.getInspectedQty();
			SwapOrderItemVO item = (SwapOrderItemVO) new InitSwapOrderItemExecuter(swap,
					new PartPK(ncr.getPartNumber(), ncr.getPartType()), qty, isTool, getAccount()).execute();
			// The order was just created, so this item is its first and only one, and its number
			// is fixed at "1".
			item.getPk().setSwapOrderItem("1");
			item.setNcrNumber(ncrNumber);
			swapDao.add(PVFactory.getInstance().getPO(item), item.getPk());

			// Written only after the item add succeeded, so the report never points at an order
			// whose item failed to save.
			ncr.setSwapOrderNumber(swapNumber);
			ncr.setLastChangeUser(getLegalName());
			ncr.setLastChangeDate(new Date());
			dao.update(ncr);
			// Read again after the item is added, so the returned order carries it.
			return swapDao.getSwapOrderVOBySwapNumber(swapNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
