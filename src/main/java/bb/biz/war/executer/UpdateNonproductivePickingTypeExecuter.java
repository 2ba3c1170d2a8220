/*
 * Loads the type by id, trims and upper-cases the new name, and refuses it when a different type
 * already holds that name. The type is saved with its new name and description. If the name
 * actually changed, one HQL update rewrites the pickingType of every NonproductivePicking that
 * carried the old name, so the pickings follow the type by name. The stored type is returned as a
 * VO.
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

import java.util.HashMap;

/**
 * Renames or redescribes a nonproductive picking type; a new name must not be another type's,
 * and the pickings of the type follow its new name. execute() returns the stored type.
 */
public class UpdateNonproductivePickingTypeExecuter extends Executer {

	private NonproductivePickingTypeVO vo;

	public UpdateNonproductivePickingTypeExecuter(NonproductivePickingTypeVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING_TYPE", vo));
		if (vo != null) {
			append(new NotNullChecker("NONPRODUCTIVE_PICKING_TYPE_ID", vo.getId())).append(
					new NotEmptyStringChecker("NONPRODUCTIVE_PICKING_TYPE_NAME", vo.getName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			NonproductivePickingType po = (NonproductivePickingType) dao.findPoByPk(NonproductivePickingType.class, vo
					.getId());
			if (po == null) {
				throw new BizException("NONPRODUCTIVE_PICKING_TYPE", BIZReason.NONPRODUCTIVE_PICKING_TYPE_NOT_EXIST, vo
						.getId());
			}
			String name = vo.getName().trim().toUpperCase();
			NonproductivePickingTypeVO other = dao.findNonproductivePickingTypeByName(name);
			// A match with the same id is this type itself, so resubmitting its own name is
			// allowed. Ids are compared with equals.
			if (other != null && !other.getId().equals(po.getId())) {
				throw new BizException("NONPRODUCTIVE_PICKING_TYPE", BIZReason.NONPRODUCTIVE_PICKING_TYPE_ALREADY_ADDED, name);
			}
			// The old name must be read before setName, because afterwards the PO holds only the
			// new name and the pickings could no longer be found.
			String oldName = po.getName();
			po.setName(name);
			po.setDescription(vo.getDescription() == null ? "" : vo.getDescription());
			dao.update(po);
			// The comparison is exact, so submitting 'TOOL' for a type already named 'TOOL' skips
			// the bulk update. A null old name also skips it.
			if (oldName != null && !oldName.equals(name)) {
				HashMap map = new HashMap();
				map.put("NEWNAME", name);
				map.put("OLDNAME", oldName);
				// The named parameters :NEWNAME and :OLDNAME are filled from the map. This runs
				// only after the type's own update.
				dao.updateByHql("update NonproductivePicking set pickingType = :NEWNAME where pickingType = :OLDNAME", map);
			}
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
