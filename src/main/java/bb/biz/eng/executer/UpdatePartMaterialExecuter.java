/*
 * Updates an existing part material record after not-null checks on the value object and its key
 * are registered. execute() confirms the record exists through PartMaterialDao, writes it and
 * returns the record read back by the same key.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartMaterialDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartMaterialVO;
import bb.common2.BB2Account;

/**
 * Saves the material data of a part. execute() returns the stored material data.
 */
public class UpdatePartMaterialExecuter extends Executer {

	private PartMaterialVO vo;

	public UpdatePartMaterialExecuter(PartMaterialVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_MATERIAL", vo));
		append(new NotNullChecker("PART_MATERIAL", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartMaterialDao dao = new PartMaterialDao(getAccount());
			if (!dao.isPartMaterialExist(vo.getPk())) {
				// The message names the part as number and type joined by a dot, e.g. A100.P.
				throw new BizException("PART_MATERIAL", BIZReason.PART_MATERIAL_NOT_EXIST,
						vo.getPk().getPartNumber() + "." + vo.getPk().getPartType());
			}
			dao.updatePartMaterial(vo);
			return dao.getPartMaterialByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
