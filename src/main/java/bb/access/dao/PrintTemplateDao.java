/*
 * Creates, updates, deletes and lists form print templates through the BaseDao helpers, converting
 * between PrintTemplateVO and the persistent PrintTemplate with PVFactory; each paged list has a
 * matching count method for its pager.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PrintTemplate;
import bb.common.DBAccessException;
import bb.common.PrintTemplateVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Print templates of the forms (persistent class PrintTemplate), each for one form class.
 */
public class PrintTemplateDao extends BaseDao {

	public PrintTemplateDao(BB2Account account) {
		super(account);
	}

	public PrintTemplateVO addPrintTemplate(PrintTemplateVO vo) throws DBAccessException {
		PrintTemplate po = (PrintTemplate) PVFactory.getInstance().getPO(vo);
		// add is given a null key, unlike addPosZipCodeTax, and the returned VO is built from the
		// object that add hands back.
		return (PrintTemplateVO) PVFactory.getInstance().getVO((PrintTemplate) add(po, null));
	}

	public void updatePrintTemplate(PrintTemplateVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePrintTemplate(int id) throws DBAccessException {
		deletePO(PrintTemplate.class, Integer.valueOf(id));
	}

	public PrintTemplateVO getPrintTemplate(int id) throws DBAccessException {
		return (PrintTemplateVO) findByPk(PrintTemplate.class, Integer.valueOf(id));
	}

	public boolean isPrintTemplateExist(int id) throws DBAccessException {
		return isExist(PrintTemplate.class, Integer.valueOf(id));
	}

	public Collection<PrintTemplateVO> findAllPrintTemplate(int firstIndex, int maxLength) throws DBAccessException {
		// Ordered by form class, then id, so each class's templates sit together.
		return PVFactory.getInstance().getVOList(query("from PrintTemplate pt order by pt.clazz, pt.id", firstIndex, maxLength));
	}

	public int getAllPrintTemplateCount() throws DBAccessException {
		return getCount("select count(*) from PrintTemplate", null);
	}

	public Collection<PrintTemplateVO> findPrintTemplatebyClazz(String clazz, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CLAZZ", clazz);
		// This is an exact class match, and getPrintTemplatebyClazzCount counts with the same
		// condition.
		return PVFactory.getInstance().getVOList(query("from PrintTemplate pt where pt.clazz = :CLAZZ order by pt.id", map, firstIndex, maxLength));
	}

	public int getPrintTemplatebyClazzCount(String clazz) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CLAZZ", clazz);
		return getCount("select count(*) from PrintTemplate pt where pt.clazz = :CLAZZ", map);
	}
}
