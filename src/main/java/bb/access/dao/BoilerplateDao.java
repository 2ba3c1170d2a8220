/*
 * Stores and lists the boilerplate texts for sales orders, quotes, AR and work orders, with all
 * four kinds sharing one set of private helpers. Each public method only picks the HQL entity name
 * or PO class for its kind. Adds and updates convert the VO to its PO through PVFactory before
 * calling the BaseDao methods. Lists are read back as VOs, sorted by boilerplateId and paged by
 * firstIndex and maxLength. Each list query has a count method built on the same condition, so a
 * caller can page through the list and show a total that agree. Purchase order boilerplate can
 * only be listed.
 */
package bb.access.dao;

import bb.access.po.ARBoilerplate;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.QuoteBoilerplate;
import bb.access.po.SalesOrderBoilerplate;
import bb.access.po.WorkOrderBoilerplate;
import bb.common.ARBoilerplateVO;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.QuoteBoilerplateVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.VO;
import bb.common.WorkOrderBoilerplateVO;
import bb.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * Boilerplate texts that can be put on sales orders, quotes, invoices and work orders (and the
 * purchase order ones for lists), each kind kept by its boilerplate id.
 */
public class BoilerplateDao extends BaseDao {

	public BoilerplateDao(BB2Account account) {
		super(account);
	}

	/**
	 * Converts the VO to its PO, calls add with the given id, and turns the PO that add returns
	 * back into a VO. The caller therefore gets a new object, not the VO it passed in.
	 */
	private VO addBP(VO vo, String id) throws DBAccessException {
		return (VO) PVFactory.getInstance().getVO((PO) add((PO) PVFactory.getInstance().getPO(vo), id));
	}

	/**
	 * Returns the same VO that was passed in, not one read back after the update.
	 */
	private VO updateBP(VO vo) throws DBAccessException {
		update((PO) PVFactory.getInstance().getPO(vo));
		return vo;
	}

	/**
	 * The entity name is concatenated into the HQL, so it must be an HQL entity name; every caller
	 * passes a fixed literal. Sorting by boilerplateId keeps the pages in the same order from one
	 * call to the next.
	 */
	private List findAll(String entity, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from " + entity + " bp order by bp.boilerplateId";
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Counts every row of the entity with no condition, which matches what findAll pages through.
	 */
	private int countAll(String entity) throws DBAccessException {
		return getCount("select count(*) from " + entity, new HashMap());
	}

	/**
	 * The id is matched as a prefix, so "A" finds "A1" and "AB".
	 */
	private List findByBPId(String entity, String bpId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from " + entity + " bp where bp.boilerplateId like :ID order by bp.boilerplateId";
		HashMap map = new HashMap();
		// A null id becomes an empty prefix, so the pattern is "%" and every row matches. The id
		// is trimmed, so " A " searches for "A%".
		map.put("ID", (bpId == null ? "" : bpId.trim()) + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	private int countByBPId(String entity, String bpId) throws DBAccessException {
		String hql = "select count(*) from " + entity + " bp where bp.boilerplateId like :ID";
		HashMap map = new HashMap();
		// Builds the same pattern as findByBPId, so this count equals the total number of rows
		// that paging through findByBPId can return.
		map.put("ID", (bpId == null ? "" : bpId.trim()) + "%");
		return getCount(hql, map);
	}

	private boolean exists(String entity, String bpId) throws DBAccessException {
		// Unlike the list and count methods, this test uses an exact match. The id is not trimmed,
		// so "A " does not find "A".
		String hql = "select count(*) from " + entity + " bp where bp.boilerplateId = :ID";
		HashMap map = new HashMap();
		map.put("ID", bpId);
		return isExist(hql, map);
	}

	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws DBAccessException {
		// The VO's own boilerplateId is passed as the id for add. The same pattern is used by
		// addQuoteBP, addArBP and addWOBP.
		return (SalesOrderBoilerplateVO) addBP(vo, vo.getBoilerplateId());
	}

	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws DBAccessException {
		return (SalesOrderBoilerplateVO) updateBP(vo);
	}

	public void deleteSalesOrderBP(String boilerplateId) throws DBAccessException {
		// Deletes by primary key, which is the boilerplateId.
		deletePO(SalesOrderBoilerplate.class, boilerplateId);
	}

	public List findAllSalesOrderBP(int firstIndex, int maxLength) throws DBAccessException {
		return findAll("SalesOrderBoilerplate", firstIndex, maxLength);
	}

	public int getAllSalesOrderBPCount() throws DBAccessException {
		return countAll("SalesOrderBoilerplate");
	}

	public List findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws DBAccessException {
		return findByBPId("SalesOrderBoilerplate", boilerplateId, firstIndex, maxLength);
	}

	public int getSalesOrderBPCountByBPId(String boilerplateId) throws DBAccessException {
		return countByBPId("SalesOrderBoilerplate", boilerplateId);
	}

	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String boilerplateId) throws DBAccessException {
		return (SalesOrderBoilerplateVO) findByPk(SalesOrderBoilerplate.class, boilerplateId);
	}

	public boolean isSalesOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		return exists("SalesOrderBoilerplate", boilerplateId);
	}

	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws DBAccessException {
		return (QuoteBoilerplateVO) addBP(vo, vo.getBoilerplateId());
	}

	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws DBAccessException {
		return (QuoteBoilerplateVO) updateBP(vo);
	}

	public void deleteQuoteBP(String boilerplateId) throws DBAccessException {
		deletePO(QuoteBoilerplate.class, boilerplateId);
	}

	public List findAllQuoteBP(int firstIndex, int maxLength) throws DBAccessException {
		return findAll("QuoteBoilerplate", firstIndex, maxLength);
	}

	public int getAllQuoteBPCount() throws DBAccessException {
		return countAll("QuoteBoilerplate");
	}

	public List findQuoteBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws DBAccessException {
		return findByBPId("QuoteBoilerplate", boilerplateId, firstIndex, maxLength);
	}

	public int getQuoteBPCountByBPId(String boilerplateId) throws DBAccessException {
		return countByBPId("QuoteBoilerplate", boilerplateId);
	}

	public QuoteBoilerplateVO getQuoteBPByPk(String boilerplateId) throws DBAccessException {
		return (QuoteBoilerplateVO) findByPk(QuoteBoilerplate.class, boilerplateId);
	}

	public boolean isQuoteBoilerplateExist(String boilerplateId) throws DBAccessException {
		return exists("QuoteBoilerplate", boilerplateId);
	}

	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws DBAccessException {
		return (ARBoilerplateVO) addBP(vo, vo.getBoilerplateId());
	}

	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws DBAccessException {
		return (ARBoilerplateVO) updateBP(vo);
	}

	public void deleteArBP(String boilerplateId) throws DBAccessException {
		deletePO(ARBoilerplate.class, boilerplateId);
	}

	/**
	 * The list comes from a raw List returned by findAll, so the element type is not checked here.
	 */
	public List<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws DBAccessException {
		return findAll("ARBoilerplate", firstIndex, maxLength);
	}

	public int getAllArBPCount() throws DBAccessException {
		return countAll("ARBoilerplate");
	}

	public List<ARBoilerplateVO> findArBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws DBAccessException {
		return findByBPId("ARBoilerplate", boilerplateId, firstIndex, maxLength);
	}

	public int getArBPCountByBPId(String boilerplateId) throws DBAccessException {
		return countByBPId("ARBoilerplate", boilerplateId);
	}

	public ARBoilerplateVO getArBPByPk(String boilerplateId) throws DBAccessException {
		return (ARBoilerplateVO) findByPk(ARBoilerplate.class, boilerplateId);
	}

	public boolean isARBoilerplateExist(String boilerplateId) throws DBAccessException {
		return exists("ARBoilerplate", boilerplateId);
	}

	public WorkOrderBoilerplateVO addWOBP(WorkOrderBoilerplateVO vo) throws DBAccessException {
		return (WorkOrderBoilerplateVO) addBP(vo, vo.getBoilerplateId());
	}

	public WorkOrderBoilerplateVO updateWOBP(WorkOrderBoilerplateVO vo) throws DBAccessException {
		return (WorkOrderBoilerplateVO) updateBP(vo);
	}

	public void deleteWOBP(String boilerplateId) throws DBAccessException {
		deletePO(WorkOrderBoilerplate.class, boilerplateId);
	}

	public List<WorkOrderBoilerplateVO> findAllWOBP(int firstIndex, int maxLength) throws DBAccessException {
		return findAll("WorkOrderBoilerplate", firstIndex, maxLength);
	}

	public int getAllWOBPCount() throws DBAccessException {
		return countAll("WorkOrderBoilerplate");
	}

	public List<WorkOrderBoilerplateVO> findWOBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws DBAccessException {
		return findByBPId("WorkOrderBoilerplate", boilerplateId, firstIndex, maxLength);
	}

	public int getWOBPCountByBPId(String boilerplateId) throws DBAccessException {
		return countByBPId("WorkOrderBoilerplate", boilerplateId);
	}

	public WorkOrderBoilerplateVO getWOBPByPk(String boilerplateId) throws DBAccessException {
		return (WorkOrderBoilerplateVO) findByPk(WorkOrderBoilerplate.class, boilerplateId);
	}

	public boolean isWorkOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		return exists("WorkOrderBoilerplate", boilerplateId);
	}

	/**
	 * Purchase order boilerplate has only this list method here; there is no add, update, delete,
	 * count or lookup for it.
	 */
	public List<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws DBAccessException {
		return findAll("PurchaseOrderBoilerplate", firstIndex, maxLength);
	}
}
