/*
 * Deletes one carrier record by its key. The constructor queues not-null checks on the carrier
 * and, when there is one, on its key. execute runs them through super.execute(), deletes by key,
 * and turns a database failure into a save error.
 */
package bb.biz.addr.executer;

import bb.access.dao.SalesAffixDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CarrierVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Takes a carrier off an address.
 */
public class DeleteCarrierExecuter extends Executer {

	private CarrierVO vo;

	public DeleteCarrierExecuter(CarrierVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CARRIER", vo));
		if (vo != null) {
			append(new NotNullChecker("CARRIER", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			new SalesAffixDao(getAccount()).deleteCarrier(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.SAVE_TO_DB_ERROR);
		}
		// Nothing is returned; success is shown by the absence of an exception.
		return null;
	}
}
