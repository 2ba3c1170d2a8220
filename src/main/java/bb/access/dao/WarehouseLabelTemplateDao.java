/*
 * Stores label templates and their items, converting between value objects and persistent objects
 * through PVFactory on every call. Adding saves the template before its items so that they can
 * carry its generated id. Updating replaces the stored items wholesale. Activating a template
 * first deactivates the rest of its label type, which is what lets getActiveLabelTemplateByType
 * expect a single row.
 */
package bb.access.dao;

import bb.access.po.LabelTemplate;
import bb.access.po.LabelTemplateItem;
import bb.access.po.PVFactory;

import bb.common.DBAccessException;
import bb.common.LabelTemplateVO;

import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the warehouse label templates (LabelTemplate and its items); one template per label type is active.
 */
public class WarehouseLabelTemplateDao extends BaseDao {

	public WarehouseLabelTemplateDao(BB2Account account) {
		super(account);
	}

	public LabelTemplateVO addLabelTemplate(LabelTemplateVO vo) throws DBAccessException {
		LabelTemplate po = (LabelTemplate) PVFactory.getInstance().getPO(vo);
		// The items are copied out and the template is saved with an empty list, because each item
		// needs the id that exists only once add has returned saved; they are then given that id,
		// put back and written by update.
		List<LabelTemplateItem> items = new ArrayList<LabelTemplateItem>(po.getItems());
		po.setItems(new ArrayList<LabelTemplateItem>());
		LabelTemplate saved = (LabelTemplate) add(po, null);
		for (LabelTemplateItem item : items) {
			item.setTemplateId(saved.getId());
			saved.getItems().add(item);
		}
		update(saved);
		return (LabelTemplateVO) PVFactory.getInstance().getVO(saved);
	}

	public void updateLabelTemplate(LabelTemplateVO vo) throws DBAccessException {
		LabelTemplate po = (LabelTemplate) PVFactory.getInstance().getPO(vo);
		for (LabelTemplateItem item : po.getItems()) {
			item.setTemplateId(po.getId());
		}
		// Every stored item of the template is deleted by HQL whatever vo holds, so after update
		// the template keeps exactly the items in vo; their template id was set from po just
		// before.
		HashMap map = new HashMap();
		String hql = "delete from LabelTemplateItem where templateId = :ID";
		map.put("ID", po.getId());
		updateByHql(hql, map);
		for (LabelTemplateItem item : po.getItems()) {
			item.setIi(null);
		}
		update(po);
	}

	public void deleteLabelTemplate(int templateId) throws DBAccessException {
		// An unknown id deletes nothing and raises no error.
		LabelTemplate po = (LabelTemplate) findPoByPk(LabelTemplate.class, Integer.valueOf(templateId));
		if (po != null) {
			delete(po);
		}
	}

	public LabelTemplateVO getLabelTemplate(int templateId) throws DBAccessException {
		return (LabelTemplateVO) findByPk(LabelTemplate.class, Integer.valueOf(templateId));
	}

	public boolean isLabelTemplateExist(int templateId) throws DBAccessException {
		return isExist(LabelTemplate.class, Integer.valueOf(templateId));
	}

	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from LabelTemplate lt";
		hql += " order by lt.labelType, lt.name";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllLabelTemplateCount() throws DBAccessException {
		return getObjectCount("select count(*) from LabelTemplate");
	}

	public LabelTemplateVO getActiveLabelTemplateByType(String labelType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from LabelTemplate lt where lt.labelType = :TYPE and lt.active = true";
		map.put("TYPE", labelType);
		return (LabelTemplateVO) PVFactory.getInstance().getVO(queryObject(hql, map));
	}

	public void activeLabelTemplate(int templateId) throws DBAccessException {
		LabelTemplate po = (LabelTemplate) findPoByPk(LabelTemplate.class, Integer.valueOf(templateId));
		if (po == null) {
			return;
		}
		HashMap map = new HashMap();
		// All templates of this label type are switched off, this one included, before it alone is
		// switched back on; swapping the two steps would leave it inactive. An unknown id has
		// already returned without changing anything.
		String hql = "update LabelTemplate set active = false where labelType = :TYPE";
		map.put("TYPE", po.getLabelType());
		updateByHql(hql, map);
		po.setActive(true);
		update(po);
	}
}
