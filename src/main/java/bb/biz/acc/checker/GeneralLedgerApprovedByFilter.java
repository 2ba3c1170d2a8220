/*
 * Sets approval fields on a ledger transaction the system creates, keyed by a GLApprovedType
 * value. The origin is filled from the user's legal name first. Then the accounting configuration
 * decides the outcome. Outside the CHINA local setting the transaction is simply approved.
 * Otherwise the kind's GLAutoApproveVO supplies description, category and category sequence. With
 * auto approval on, the kind's approver must exist, must not be the current user and must have a
 * limit covering the total; the transaction is then approved by that approver. With auto approval
 * off, it is marked NOT APPROVED.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.Reason;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Sets the approval of a ledger transaction the system makes, by the setting of its kind of
 * transaction (GLApprovedType): with Chinese-style approval the transaction takes the category
 * and sequence of the kind, and is approved at once by the kind's approver when auto approval is
 * on (within the approver's limit), else waits for approval; otherwise it is approved as made.
 */
public class GeneralLedgerApprovedByFilter extends BaseFilter {

	public GeneralLedgerApprovedByFilter(GeneralLedger gl, String target, String glType) {
		// The setter name "setApprovedBy" goes to BaseFilter, but execute writes the transaction
		// through its own setters and never calls setValue.
		super(gl, target, "setApprovedBy", glType);
	}

	@Override
	public void execute() throws BizException {
		GeneralLedger gl = (GeneralLedger) getSource();
		String glType = (String) getValue();
		String legalName = CommonUtil.getLegalName(getAccount());
		// The legal name is read before the try, so it serves both as the default origin and in
		// the self-approval test below.
		if (BB2Util.isEmptyString(gl.getOrigin())) {
			gl.setOrigin(legalName);
		}
		try {
			AccountingConfigurationVO conf = new CompanySettingsDao(getAccount()).getAccountingConfiguration();
			// Any local setting other than exactly "CHINA", or a missing configuration, approves
			// the transaction without reading the kind at all.
			if (conf == null || !"CHINA".equals(conf.getLocalSettings())) {
				gl.setApprovalStatus("APPROVED");
				return;
			}
			AccountGLDao dao = new AccountGLDao(getAccount());
			GLAutoApproveVO auto = dao.getGLAutoApproveByGlType(glType);
			// The date is filled in before getMaxSeqByCategoryId, which receives it in both
			// branches.
			if (gl.getTransactionDate() == null) {
				gl.setTransactionDate(new Date());
			}
			if (conf.isUseAutoApprovalGl()) {
				// A missing kind and a kind with an empty approver are refused alike, with a
				// reason picked by approvedByEmpty.
				if (auto == null || BB2Util.isEmptyString(auto.getApprovedBy())) {
					throw new BizException(getTarget(), approvedByEmpty(glType));
				}
				// Compared case-insensitively with the legal name of the account making the
				// transaction.
				if (auto.getApprovedBy().equalsIgnoreCase(legalName)) {
					throw new BizException(getTarget(), BIZReason.CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF);
				}
				// Only credit lines are summed, and a null credit counts as zero. abs below makes
				// a negative sum compare by size.
				BigDecimal total = BigDecimal.ZERO;
				for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
					AccountCredit gc = (AccountCredit) it.next();
					total = total.add(gc.getCredit() == null ? BigDecimal.ZERO : gc.getCredit());
				}
				GeneralLedgerApprovalVO approval = dao.getGeneralLedgerApprovalByUserName(auto.getApprovedBy());
				// Example: credits of 500 and 300 give 800. A limit of 700 is refused, and a
				// missing approval record or null limit is refused too.
				if (approval == null || approval.getApproveLimit() == null
						|| approval.getApproveLimit().compareTo(total.abs()) < 0) {
					throw new BizException(getTarget(), BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
				}
				describe(gl, auto.getDescription());
				gl.setGlCategory(auto.getGlCat());
				// Category and sequence are set after describe, the same way in both branches.
				gl.setCategorySequence(dao.getMaxSeqByCategoryId(auto.getGlCat(), gl.getTransactionDate()));
				gl.setApprovedBy(auto.getApprovedBy());
				gl.setApprovedDate(new Date());
				gl.setApprovalStatus("APPROVED");
			} else {
				// Without auto approval, only the kind must exist; its approver is not consulted.
				if (auto == null) {
					throw new BizException(getTarget(), systemTypeEmpty(glType));
				}
				describe(gl, auto.getDescription());
				gl.setGlCategory(auto.getGlCat());
				gl.setCategorySequence(dao.getMaxSeqByCategoryId(auto.getGlCat(), gl.getTransactionDate()));
				gl.setApprovalStatus("NOT APPROVED");
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}

	/** Gives the lines without a description the description of the kind. */
	private static void describe(GeneralLedger gl, String description) {
		for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
			AccountCredit gc = (AccountCredit) it.next();
			if (BB2Util.isEmptyString(gc.getDescription())) {
				gc.setDescription(description);
			}
		}
		for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
			AccountDebit gd = (AccountDebit) it.next();
			if (BB2Util.isEmptyString(gd.getDescription())) {
				gd.setDescription(description);
			}
		}
	}

	/**
	 * EXCHANGERATE and OVERCARRY have their own reasons. Every other type, including null, gets
	 * the ARCM reason; systemTypeEmpty follows the same mapping.
	 */
	private static Reason approvedByEmpty(String glType) {
		if (Constant.GLApprovedType.EXCHANGERATE.equals(glType)) {
			return BIZReason.EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY;
		}
		if (Constant.GLApprovedType.OVERCARRY.equals(glType)) {
			return BIZReason.OVER_CARRY_PROFIT_AND_LOSS_APPROVED_BY_BY_CAN_NOT_BE_EMPTY;
		}
		return BIZReason.ARCM_APPROVED_BY_CAN_NOT_BE_EMPTY;
	}

	private static Reason systemTypeEmpty(String glType) {
		if (Constant.GLApprovedType.EXCHANGERATE.equals(glType)) {
			return BIZReason.EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY;
		}
		if (Constant.GLApprovedType.OVERCARRY.equals(glType)) {
			return BIZReason.OVER_CARRY_PROFIT_AND_LOSS_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY;
		}
		return BIZReason.ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY;
	}
}
