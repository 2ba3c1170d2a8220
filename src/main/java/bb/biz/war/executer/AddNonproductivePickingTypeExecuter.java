/*
 * Adds a nonproductive picking type. The name is normalised, checked against existing types for
 * uniqueness, and the new type is stored through the picking DAO and returned as a VO.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePickingType;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingTypeVO;
import bb.common2.BB2Account;

/**
 * Adds a nonproductive picking type under an upper-cased name no other type has. execute()
 * returns the stored type with its key.
 */
public class AddNonproductivePickingTypeExecuter extends Executer {

	private NonproductivePickingTypeVO vo;

	public AddNonproductivePickingTypeExecuter(NonproductivePickingTypeVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING_TYPE", vo));
		if (vo != null) {
			// The name check is queued only when vo is non-null, since reading it would otherwise
			// fail; the not-null checker covers the null case.
			append(new NotEmptyStringChecker("NONPRODUCTIVE_PICKING_TYPE_NAME", vo.getName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			// The same normalised name is used for the duplicate test and for storage, so " scrap
			// " and "SCRAP" count as the same type.
			String name = vo.getName().trim().toUpperCase();
			if (dao.findNonproductivePickingTypeByName(name) != null) {
				throw new BizException("NONPRODUCTIVE_PICKING_TYPE", BIZReason.NONPRODUCTIVE_PICKING_TYPE_ALREADY_ADDED, name);
			}
			NonproductivePickingType po = new NonproductivePickingType();
			po.setName(name);
			// A missing description is stored as an empty string.
			po.setDescription(vo.getDescription() == null ? "" : vo.getDescription());
			// No key is passed, unlike the other adds here; the type's key comes from the save
			// itself.
			dao.add(po, null);
			// Conversion happens after the save, so the returned VO includes the key the PO
			// received.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
