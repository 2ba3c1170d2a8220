/*
 * Splits the work into a constructor that gathers and validates every transaction and an execute
 * that only sets the posting fields. One bad number therefore stops the whole batch before any row
 * changes. The numbers come from the caller or, failing that, from the DAO list for the month
 * range, with isPost choosing which list.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.common.AccountingConfigurationVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GLApprovalListResult;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Posts ledger transactions (isPost) or cancels their posting: the numbers given, or, when none
 * are given, every transaction of the months from/to waiting for it. With approval in use, only
 * approved transactions are posted.
 */
public class PostGeneralLedgerExecuter extends Executer {

	/**
	 * Transactions validated by the constructor, in the order of the numbers.
	 */
	private List<GeneralLedger> gls = new ArrayList<GeneralLedger>();

	/**
	 * True to post and false to cancel posting; it picks the source list, the checks and the
	 * values execute writes.
	 */
	private boolean isPost;

	public PostGeneralLedgerExecuter(String fromMonthYear, String toMonthYear, List<String> glNumbers, boolean isPost,
			BB2Account account) throws BizException {
		super(account);
		this.isPost = isPost;
		try {
			AccountGLDao dao = new AccountGLDao(account);
			List<String> numbers = new ArrayList<String>();
			// An explicit list wins and the month range is then ignored; a null or empty list
			// falls back to the range.
			if (glNumbers != null && !glNumbers.isEmpty()) {
				numbers.addAll(glNumbers);
			} else {
				Collection<GLApprovalListResult> list = isPost
						? dao.findAllNeedtoPostGL(fromMonthYear, toMonthYear, null, null, null, 0, Integer.MAX_VALUE)
						: dao.findAllNeedtoCancelPostGL(fromMonthYear, toMonthYear, null, null, null, 0, Integer.MAX_VALUE);
				for (GLApprovalListResult row : list) {
					numbers.add(row.getGlNumber());
				}
			}
			AccountingConfigurationVO conf = new CompanySettingsDao(account).getAccountingConfiguration();
			// A missing configuration counts as approval not being in use.
			boolean approval = conf != null && conf.isUseApprovalGl();
			for (String number : numbers) {
				GeneralLedger gl = dao.getGeneralLedger(number);
				if (gl == null) {
					throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, number);
				}
				// Approval is required only for posting; cancelling instead requires the
				// transaction to be posted already.
				if (isPost && approval && !"APPROVED".equalsIgnoreCase(gl.getApprovalStatus())) {
					throw new BizException("GENERAL_LEDGER", BIZReason.YOU_HAVE_NOT_APPROVED_GL, number);
				}
				if (!isPost && !gl.isPosted()) {
					throw new BizException("GENERAL_LEDGER", BIZReason.YOU_HAVE_NOT_POST_GL, number);
				}
				gls.add(gl);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			String user = getLegalName();
			for (GeneralLedger gl : gls) {
				gl.setPosted(isPost);
				// Cancelling sets the poster's name to "" instead of keeping the old one.
				gl.setPostedBy(isPost ? user : "");
				dao.updateGeneralLedgerPO(gl);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
