/*
 * The stored setting decides the path: if none exists the given one is added, otherwise it is
 * updated under the stored id.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OIPrincipalVO;
import bb.common2.BB2Account;

/**
 * Sets the principal of the operating instructions. There is one such setting: when it exists it
 * is changed, else it is added.
 */
public class AddOIPrincipalExecuter extends Executer {

	private OIPrincipalVO vo;

	public AddOIPrincipalExecuter(OIPrincipalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("OI_PRINCIPAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		try {
			OIPrincipalVO stored = dao.getOIPrincipal();
			if (stored == null) {
				// The id is cleared before an add, so an id supplied by the caller is not saved.
				vo.setId(null);
				return dao.addOIPrincipal(vo);
			}
			// Taking the stored id makes the update hit the one existing setting, whatever id the
			// caller sent; the read afterwards returns the saved state.
			vo.setId(stored.getId());
			dao.updateOIPrincipal(vo);
			return dao.getOIPrincipal();
		} catch (DBAccessException e) {
			throw new BizException(e, "OI_PRINCIPAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
