/*
 * Loads the box by the vo's key and fails when it is absent. It overwrites the dimension, weights
 * and weight unit with the vo's values, nulls included, and saves the box. It then returns the box
 * read again by key through WareHouseShippingDao. Database errors surface as SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PackingBox;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxVO;
import bb.common2.BB2Account;

/**
 * Stores the dimension, the weights and the weight unit of a packing box. execute() returns the
 * stored box.
 */
public class UpdatePackingBoxExecuter extends Executer {

	private PackingBoxVO vo;

	public UpdatePackingBoxExecuter(PackingBoxVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PACKING_BOX", vo));
		if (vo != null) {
			// The key checker is added only for a non-null vo, because calling getPk() on null
			// would throw in the constructor.
			append(new NotNullChecker("PACKING_BOX_PK", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			PackingBox box = (PackingBox) dao.findPoByPk(PackingBox.class, vo.getPk());
			if (box == null) {
				// The message names the box as invoice.box, so invoice P100, box 3 gives P100.3.
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, vo.getPk().getPfInvoiceNumber()
						+ "." + vo.getPk().getPackingBoxNumber());
			}
			box.setDimension(vo.getDimension());
			box.setGrossWeight(vo.getGrossWeight());
			box.setNetWeight(vo.getNetWeight());
			box.setWeightUnit(vo.getWeightUnit());
			dao.update(box);
			// The result is a fresh read by key rather than the PO just updated.
			return dao.getPackingBoxByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
