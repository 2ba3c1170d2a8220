/*
 * Loads a picking by its normalized number, then checks in turn that the user is in the approver
 * list and that the picking is NOT APPROVED. It opens the header and every item not already closed
 * or cancelled. For each opened item, the outstanding quantity (ordered minus issued) is added to
 * the part's on-demand quantity through CommonUtil. The picking is then written back and read
 * again.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePicking;
import bb.access.po.NonproductivePickingItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Approves a NOT APPROVED nonproductive picking: the user must be a nonproductive picking
 * approver; the picking and its items become OPEN and what the items still need counts as on
 * demand. execute() returns the stored picking.
 */
public class ApproveNonproductivePickingExecuter extends Executer {

	private NonproductivePickingVO vo;

	public ApproveNonproductivePickingExecuter(NonproductivePickingVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("NONPRODUCTIVE_PICKING_NUMBER", vo.getPickingNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			// The number is normalized here rather than in the constructor, so " np5 " is looked
			// up as "NP5".
			String number = vo.getPickingNumber().trim().toUpperCase();
			NonproductivePicking po = (NonproductivePicking) dao.findPoByPk(NonproductivePicking.class, number);
			if (po == null) {
				throw new BizException("NONPRODUCTIVE_PICKING", BIZReason.NONPRODUCTIVE_PICKING_NOT_EXIST, number);
			}
			// Existence is checked before approver rights, so a missing picking reports
			// NONPRODUCTIVE_PICKING_NOT_EXIST even to a non-approver.
			if (!dao.isNonproductivePickingApprover(getUserName())) {
				throw new BizException("NONPRODUCTIVE_PICKING_APPROVAL", BIZReason.NONPRODUCTIVE_PICKING_APPROVAL_NOT_EXIST,
						getUserName());
			}
			// Any status other than NOT APPROVED, including null or OPEN, is treated as already
			// approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("NONPRODUCTIVE_PICKING", BIZReason.OBJECT_ALREADY_APPROVED, number);
			}
			po.setStatus("OPEN");
			po.setApprovedBy(getLegalName());
			po.setApprovedDate(new Date());
			for (NonproductivePickingItem item : po.getItems()) {
				// Closed and cancelled items keep their status and add no demand.
				if ("CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				item.setStatus("OPEN");
				// Missing quantities count as zero: ordered 10 and issued 4 gives 6 of demand;
				// issued 12 gives -2, which adds nothing.
				BigDecimal open = nz(item.getQuantity()).subtract(nz(item.getIssuedQuantity()));
				// NA items are opened but never add demand.
				if (open.signum() > 0 && !"NA".equalsIgnoreCase(item.getPartNumber())) {
					CommonUtil.addOnDemandQtyOfPart(new PartPK(item.getPartNumber(), item.getPartType()), item
							.getPartFrom(), open, getSystem());
				}
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return dao.getNonproductivePickingByPk(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Null becomes zero so the subtraction above never meets a null operand.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
