/*
 * Builds a swap order item value for one part or tool line and queues the checks and filters that
 * validate it; execute only returns the built value. The constructor fills the item from the swap
 * order, the part key and the quantity, and from the part record's description, unit and costs
 * when the record is found. It then appends upper-case filters and a swap order existence check,
 * plus part or tool checks unless the part number is NA.
 */
package bb.biz.pur.executer;

import bb.access.dao.PartDao;
import bb.access.dao.SwapOrderDao;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.pur.checker.SwapOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SwapOrderItemPK;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class InitSwapOrderItemExecuter extends Executer {

	private SwapOrderDao dao = null;

	/**
	 * Item value filled in the constructor; the appended filters write back into it.
	 */
	private SwapOrderItemVO vo = null;

	public InitSwapOrderItemExecuter(SwapOrderVO toVo, PartPK partPk,
			BigDecimal quantity, boolean isTool, BB2Account account)
			throws BizException {
		this.setAccount(account);
		// 检查参数
		this.append(new NotNullChecker("Transfer_ORDER", toVo)).append(
				new NotNullChecker("PART_PK", partPk)).append(
				new NotNullChecker("QUANTIRY", quantity));

		vo = new SwapOrderItemVO();
		SwapOrderItemPK itemPk = new SwapOrderItemPK();
		itemPk.setSwapOrder(toVo.getSwapOrderNumber());
		vo.setPk(itemPk);
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		// Tool lines come from TOOL ROOM, all other lines from INVENTORY.
		vo.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
		// The quantity is rounded half up to four places, so 2.00005 becomes 2.0001.
		vo.setSwapQty(quantity.setScale(4, BigDecimal.ROUND_HALF_UP));
		
		// The part is fetched before the queued checks run; when it is null, the descriptive
		// fields and costs stay unset.
		Part part = getPartByPartPk(partPk);
		if (part != null) {
			vo.setDescription(part.getDescription());
			vo.setRevision(part.getRevision());
			vo.setDwg(part.getDrawing());
			vo.setUnit(part.getPartUnit());
		}
		// 如果交换单是关闭的，则初始化item的状态为OPEN
		if (toVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else {
			vo.setStatus(toVo.getStatus());
		}

		this.append(
				new ToUpcaseTextFilter(vo, "SWAP_ORDER_NUMBER", "getPk.setSwapOrder",
						vo.getPk().getSwapOrder()))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER",
						"setPartNumber", vo.getPartNumber())).append(
						new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType",
								vo.getPartType())).append(
						new SwapOrderExistChecker("SWAP_ORDER", vo.getPk().getSwapOrder()));
		// 如果NA：下面的检查缺省跳过
		this.append(new LegalPartNumberChecker("SWAP_ORDER_PART_NUMBER", vo.getPartNumber()))
		.append(new PartTypeNullEmptyFilter(vo, "SWAP_ORDER_PART_TYPE", "setPartType",
				vo.getPartType()));
		// NA in any case skips the existence checks; tools are checked for existing and active,
		// parts for existing and not deleted.
		if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
			PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
			if (isTool) {
				this.append(new ToolExistChecker("TOOL", pk)).append(
						new ToolInactiveChecker("TOOL", pk));
			} else {
				this.append(new PartExistChecker("PART", pk)).append(
						new PartDeletedChecker("PART", pk));
			}
		}
		// A new item starts with nothing shipped or received, no delay, and today as both its
		// delivery and desired date.
		vo.setDelayDays(0);
		vo.setShippedQty(BigDecimal.ZERO);
		vo.setReceivedQty(BigDecimal.ZERO);
		vo.setDeliveryDate(new Date());
		vo.setDesiredDate(new Date());

		// 平均成本和标准成本
		if (part != null && (part.getPartInventory()!=null)) {
			vo.setAvgCost(part.getPartInventory().getAverageCost());
			vo.setStdCost(part.getPartInventory().getStandardCost());
		}
	}

	@Override
	public Object execute() throws BizException {
		return vo;
	}

	/**
	 * 按主键获取Part对象
	 * 
	 * @param partPk
	 *            part 表的主键
	 * @return Part 对象
	 * @throws BizException
	 *             当从数据库检索Part对象时发生异常
	 */
	public Part getPartByPartPk(PartPK partPk) throws BizException {
		// Any database error becomes a PART lookup failure with FIND_DB_ERROR, and the original
		// exception is not passed on.
		try {
			return new PartDao(this.getAccount()).getPartPoByPk(partPk);
		} catch (DBAccessException e) {
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}
	}
	
}
