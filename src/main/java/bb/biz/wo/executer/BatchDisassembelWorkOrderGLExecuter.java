/*
 * execute first requires the variance account from the accounting settings, then builds one
 * in-memory ledger header of type A in local currency at exchange 1. Each item key is checked (it
 * exists, it is CLOSED, it has no ledger yet, and its order has an account) before its remainder
 * is computed; a nonzero remainder adds one debit line and one credit line. Only a header that has
 * lines gets a transaction number and is stored. The items are then marked, and the stored ledger
 * is converted to a value.
 */
package bb.biz.wo.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotNullChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Closes the books of closed disassemble work order items in one general ledger adjustment (of the
 * given summary, its lines in the given company unit, not approved yet): what is left on each
 * order's account (the cost of the assemblies taken apart less the cost of the parts received from
 * them) goes to the direct material usage variance account. Each item is then marked as having its
 * transaction. Returns the transaction, or null when nothing is left to post.
 */
public class BatchDisassembelWorkOrderGLExecuter extends Executer {

	private DisassembleWorkOrderItemPK[] pks;

	private String companyUnitId;

	private String glSummary;

	public BatchDisassembelWorkOrderGLExecuter(DisassembleWorkOrderItemPK[] pks, String companyUnitId, String glSummary,
			BB2Account account) throws BizException {
		super(account);
		this.pks = pks;
		this.companyUnitId = companyUnitId;
		this.glSummary = glSummary;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", pks));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		try {
			AccountingSettingsVO settings = new CompanySettingsDao(getAccount()).getAccountingSettings();
			String variance = settings == null ? null : settings.getDirectMaterialUsageVarianceAccount();
			if (BB2Util.isEmptyString(variance))
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			GeneralLedger gl = new GeneralLedger();
			Date now = new Date();
			// The number stays empty unless lines are added, because setNewTransactionNumber is
			// called only just before storing.
			gl.setTransactionNumber("");
			gl.setTransactionDate(now);
			gl.setAdate(now);
			gl.setLastChangeDate(now);
			gl.setTransactionType(Constant.TransactionType.A);
			gl.setDescription(glSummary == null ? "" : glSummary);
			gl.setComments(glSummary == null ? "" : glSummary);
			gl.setCurrency(new CompanySettingsDao(getAccount()).getLocalCurrency());
			gl.setExchange(BigDecimal.ONE);
			gl.setApprovalStatus("NOT APPROVED");
			gl.setOrigin(getLegalName());
			gl.setLastChangeUser(getLegalName());
			// Checks run per key inside the loop, so a bad key throws after earlier keys' lines
			// were built but before anything is stored or marked.
			for (DisassembleWorkOrderItemPK pk : pks) {
				DisassembleWorkOrderItem item = dao.getDisassembleWorkOrderItemPoById(pk);
				String key = pk.getDisassembleWorkOrderNumber() + "." + pk.getDisassembleWorkOrderItemNumber();
				if (item == null)
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_NOT_EXIST, key);
				if (!"CLOSED".equalsIgnoreCase(item.getStatus()))
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_HAS_NOT_CLOSED,
							key);
				if (item.isCreatedGL())
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_GL_HAS_CREATED,
							key);
				DisassembleWorkOrder order = dao.getDisassembleWorkOrderByDwo(pk.getDisassembleWorkOrderNumber());
				if (BB2Util.isEmptyString(order.getDebitAccount()))
					throw new BizException("DISASSEMBLE_WORK_ORDER", BIZReason.ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER, order
							.getDisassembleWorkOrderNumber());
				// The header's customer is set from the first order whose vendor id is not empty;
				// later orders do not change it.
				if (BB2Util.isEmptyString(gl.getCustomerId()))
					gl.setCustomerId(order.getVendorId());
				// Missing totals count as zero. For example, issue cost 500 and receiver cost 420
				// leave 80, so variance is debited 80 and the order's account is credited 80; with
				// receiver cost 530 the remainder is -30, so the order's account is debited 30 and
				// variance is credited 30.
				BigDecimal left = nz(dao.getTotalIssueCostByDwoi(pk)).subtract(nz(dao.getTotalReceiverCostByItemPk(pk)));
				// A zero remainder adds no lines, so an item that balances exactly contributes
				// nothing.
				if (left.signum() != 0) {
					// a cost left on the order goes to the variance account, one received above it comes back from it
					String debit = left.signum() > 0 ? variance : order.getDebitAccount();
					String credit = left.signum() > 0 ? order.getDebitAccount() : variance;
					// Both lines use the positive amount, rate 1 and the header's description, so
					// debits and credits match for every item.
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, gl.getCurrency(), companyUnitId, debit,
							left.abs(), BigDecimal.ONE, gl.getDescription()));
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, gl.getCurrency(), companyUnitId, credit,
							left.abs(), BigDecimal.ONE, gl.getDescription()));
				}
			}
			GeneralLedger result = null;
			// With no lines at all, nothing is stored and the result is null.
			if (!gl.getAccountDebit().isEmpty()) {
				ServerAccountingUtil.setNewTransactionNumber(gl, getAccount());
				result = new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
			}
			// Every key is marked, including keys that left nothing, so the isCreatedGL check
			// rejects each of them on a later run.
			for (DisassembleWorkOrderItemPK pk : pks)
				dao.changeDisassembleWorkOrderItemHasGlStatus(pk, true);
			return result == null ? null : PVFactory.getInstance().getVO(result);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
