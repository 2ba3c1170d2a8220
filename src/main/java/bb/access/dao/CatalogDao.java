/*
 * Reads and writes sales catalogs, their part entries, storefront customer and category part
 * lists, and part rules. It builds HQL strings and passes them, with a map of named parameters, to
 * the inherited query, count, add, update and delete calls. Most searches come in pairs, a paged
 * list and a count, and both members of a pair build their where clause with the same private
 * helper so the count covers the same rows as the pages. The helpers eq and prefix add a clause
 * and its parameter only for a non-blank value, so passing blank text switches any optional filter
 * off. Deletes of a catalog, category or rule remove the dependent rows first and the owning row
 * last.
 */
package bb.access.dao;

import bb.access.po.Catalog;
import bb.access.po.PVFactory;
import bb.access.po.PartCatalog;
import bb.access.po.SGCategory;
import bb.access.po.SGCategoryCatalog;
import bb.access.po.SGCategoryRule;
import bb.access.po.SGCustomerCatalog;
import bb.access.po.SGCustomerRule;
import bb.access.po.SGPartRule;
import bb.common.BB2DoubleString;
import bb.common.BB2Util;
import bb.common.CatalogVO;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common.SGCustomerRulePK;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.common2.BB2Account;
import bb.common2.CGUserPartsListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.text.DecimalFormat;

/**
 * Sales catalogs and the storefront catalogs built from them. A part is offered for sale when
 * it has a PartCatalog entry; a storefront customer (SGCustomerCatalog) or category
 * (SGCategoryCatalog, the category kept in custID) lists the parts it offers. Part rules pick
 * parts by number range and commodity and product code, and are linked to customers and
 * categories.
 */
public class CatalogDao extends BaseDao {

	/**
	 * Part columns under aliases that travel with PartBasicInfo into findByHqlTransformer; callers
	 * must add a from clause naming Part as ps, and a renamed alias must still match that result
	 * class.
	 */
	private static final String PART_INFO = "select ps.pk as partPk, ps.description as description, ps.commodityCode as commodityCode,"
			+ " ps.productCode as productCode, ps.revision as revision, ps.modelNumber as modelNumber, ps.bill as bill,"
			+ " ps.saleable as saleable, ps.salesDrawing as salesDrawing, ps.havePicture as havePicture";

	/**
	 * Storefront entry columns; the caller's from clause must name the storefront entity as sc.
	 * findOwned appends more select items after this text to add Part columns.
	 */
	private static final String CUSTOMER_RESULT = "select sc.pk.custID as custID, sc.pk.partNumber as partNumber,"
			+ " sc.pk.partType as partType, sc.pk.partFrom as partFrom, sc.comments as comments";

	public CatalogDao(BB2Account account) {
		// The account is handed to BaseDao, whose methods run every query built here.
		super(account);
	}

	public List<BB2DoubleString> getAllCatalogsId() throws DBAccessException {
		// The aliases identifier and description go with BB2DoubleString; the empty map means the
		// query has no parameters.
		return findByHqlTransformer("select c.catalogId as identifier, c.description as description from Catalog c order by c.catalogId",
				new HashMap(), BB2DoubleString.class);
	}

	public CatalogVO getCatalog(String catalogId) throws DBAccessException {
		// The catalog id is the whole key; the inherited findByPk result is cast to the VO type.
		return (CatalogVO) findByPk(Catalog.class, catalogId);
	}

	/**
	 * Catalogs whose id and description start with the given texts.
	 */
	public List<CatalogVO> findCatalogs(String catalogId, String description, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The 1=1 lets each optional filter begin with and whether or not an earlier one was
		// added; with both texts blank every catalog is listed, ordered by id.
		String hql = "from Catalog c where 1=1" + prefix("c.catalogId", "ID", catalogId, map)
				+ prefix("c.description", "DESC", description, map) + " order by c.catalogId";
		// query returns persistent objects; PVFactory turns the list into VOs for the caller.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getCatalogsCount(String catalogId, String description) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from Catalog c where 1=1" + prefix("c.catalogId", "ID", catalogId, map)
				+ prefix("c.description", "DESC", description, map);
		// Same filters as findCatalogs without ordering, so the total matches the pages.
		return getCount(hql, map);
	}

	public List<PartCatalogVO> getPartCatalogs(String catalogId) throws DBAccessException {
		// Exact catalog match; the map carries the single parameter ID.
		String hql = "from PartCatalog pc where pc.catalogId = :ID order by pc.pk.partNumber, pc.pk.partType";
		HashMap map = new HashMap();
		map.put("ID", catalogId);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * The keys of every part in a sales catalog.
	 */
	public Set<PartCatalogPK> getPartCatalogPKs() throws DBAccessException {
		// Only the composite keys are fetched, and the list is copied into a set so a caller can
		// test whether a key is already in some sales catalog.
		return new HashSet<PartCatalogPK>(query("select pc.pk from PartCatalog pc", new HashMap()));
	}

	/**
	 * Sales catalog entries of the catalog (all catalogs for a blank one) whose part number
	 * starts with pnLike.
	 */
	public List<SGPartCatalogResult> findSGPartCatalogResults(String catalog, String pnLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Each catalog entry is joined to its Part on number and type only; partFrom is not in the
		// join, so a part with entries under two partFrom values is listed once per entry.
		String hql = "select pc.pk.partNumber as partNumber, pc.pk.partType as partType,"
				+ " pc.pk.partFrom as partFrom, pc.comments as comments, ps.bill as bill, ps.description as description"
				+ " from PartCatalog pc, Part ps where ps.pk.partNumber = pc.pk.partNumber and ps.pk.partType = pc.pk.partType"
				+ partCatalogFilter(catalog, pnLike, map) + " order by pc.pk.partNumber, pc.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class, firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsCount(String catalog, String pnLike) throws DBAccessException {
		HashMap map = new HashMap();
		// partCatalogFilter builds the same catalog and part number clauses as the paged list
		// uses.
		return getCount("select count(*) from PartCatalog pc where 1=1" + partCatalogFilter(catalog, pnLike, map), map);
	}

	private String partCatalogFilter(String catalog, String pnLike, HashMap map) {
		// A blank catalog drops the catalog condition and so searches all catalogs. Example:
		// catalog "A" and pnLike "12" give and pc.catalogId = :CATALOG and pc.pk.partNumber like
		// :PN, with CATALOG = "A" and PN = "12%".
		return eq("pc.catalogId", "CATALOG", catalog, map) + prefix("pc.pk.partNumber", "PN", pnLike, map);
	}

	/**
	 * Parts not yet in a sales catalog, with part numbers from pnFrom to pnTo (from pnFrom on
	 * when pnTo is blank) and the given commodity code, description and product code prefixes.
	 */
	public List<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnFrom, String pnTo, String commodityCodeLike,
			String descLike, String productCode, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Only rows whose deleted column is the empty string count as live parts;
		// NOT_IN_SALES_CATALOG then drops any part whose number and type already have a
		// PartCatalog entry under any partFrom.
		String hql = PART_INFO + " from Part ps where ps.deleted = ''" + partFilter(pnFrom, pnTo, commodityCodeLike, descLike, productCode, map)
				+ NOT_IN_SALES_CATALOG + " order by ps.pk.partNumber, ps.pk.partType";
		return findByHqlTransformer(hql, map, PartBasicInfo.class, firstIndex, maxLength);
	}

	public int getAvailablePartsToSalesCatalogCount(String pnFrom, String pnTo, String commodityCodeLike,
			String descLike, String productCode) throws DBAccessException {
		HashMap map = new HashMap();
		// Same clauses as findAvailablePartsToSalesCatalog without the select list and ordering.
		String hql = "select count(*) from Part ps where ps.deleted = ''" + partFilter(pnFrom, pnTo, commodityCodeLike, descLike, productCode, map)
				+ NOT_IN_SALES_CATALOG;
		return getCount(hql, map);
	}

	/**
	 * Correlated subquery that needs the outer Part aliased as ps; it matches on number and type
	 * only.
	 */
	private static final String NOT_IN_SALES_CATALOG = " and not exists (select pc.pk from PartCatalog pc"
			+ " where pc.pk.partNumber = ps.pk.partNumber and pc.pk.partType = ps.pk.partType)";

	/**
	 * Counterpart of NOT_IN_SALES_CATALOG, which availableFor adds unless ignoreCatalog is set.
	 */
	private static final String IN_SALES_CATALOG = " and exists (select pc.pk from PartCatalog pc"
			+ " where pc.pk.partNumber = ps.pk.partNumber and pc.pk.partType = ps.pk.partType)";

	/**
	 * Puts the parameters it uses into map and returns clauses that each begin with and; when
	 * every input is blank it returns an empty string and adds nothing.
	 */
	private static String partFilter(String pnFrom, String pnTo, String commodityCode, String descLike, String productCode, HashMap map) {
		String hql = "";
		// Both bounds give an inclusive range: pnFrom "100" and pnTo "199" give between :PNFROM
		// and :PNTO with those trimmed values. With one bound only, the other end stays open:
		// "100" alone gives >= :PNFROM, and "199" alone gives <= :PNTO.
		if (BB2Util.isNotEmptyString(pnFrom) && BB2Util.isNotEmptyString(pnTo)) {
			hql += " and ps.pk.partNumber between :PNFROM and :PNTO";
			map.put("PNFROM", pnFrom.trim());
			map.put("PNTO", pnTo.trim());
		} else if (BB2Util.isNotEmptyString(pnFrom)) {
			hql += " and ps.pk.partNumber >= :PNFROM";
			map.put("PNFROM", pnFrom.trim());
		} else if (BB2Util.isNotEmptyString(pnTo)) {
			hql += " and ps.pk.partNumber <= :PNTO";
			map.put("PNTO", pnTo.trim());
		}
		// These parameter names must not be used again by the calling query for other values,
		// because a second put under the same key would replace the first.
		return hql + prefix("ps.commodityCode", "COMMODITY", commodityCode, map) + prefix("ps.description", "DESC", descLike, map)
				+ prefix("ps.productCode", "PRODUCT", productCode, map);
	}

	/**
	 * Parts the customer may not buy yet: sales catalog parts (any part with ignoreCatalog)
	 * matching the filters that are not in the customer's storefront catalog.
	 */
	public List<PartBasicInfo> findAvailablePartsForCGCustomer(String customerID, String partFrom, String partTo,
			String commodityCode, String descLike, String productCode, boolean ignoreCatalog, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// availableFor supplies the from and where clauses, so this list and its count share one
		// filter.
		String hql = PART_INFO + availableFor("SGCustomerCatalog", customerID, partFrom, partTo, commodityCode, descLike, productCode,
				ignoreCatalog, map) + " order by ps.pk.partNumber, ps.pk.partType";
		return findByHqlTransformer(hql, map, PartBasicInfo.class, firstIndex, maxLength);
	}

	public int getAvailablePartsForCGCustomerCount(String customerID, String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog) throws DBAccessException {
		HashMap map = new HashMap();
		// The count puts select count(*) before the same availableFor text.
		return getCount("select count(*)" + availableFor("SGCustomerCatalog", customerID, partFrom, partTo, commodityCode, descLike,
				productCode, ignoreCatalog, map), map);
	}

	/**
	 * Parts not yet in the storefront category, chosen as for a customer.
	 */
	public List<PartBasicInfo> findAvailablePartsForSGCategory(String category, String partFrom, String partTo,
			String commodityCode, String descLike, String productCode, boolean ignoreCatalog, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Same selection as for a customer, checked against SGCategoryCatalog, where the category
		// is stored in custID.
		String hql = PART_INFO + availableFor("SGCategoryCatalog", category, partFrom, partTo, commodityCode, descLike, productCode,
				ignoreCatalog, map) + " order by ps.pk.partNumber, ps.pk.partType";
		return findByHqlTransformer(hql, map, PartBasicInfo.class, firstIndex, maxLength);
	}

	public int getAvailablePartsForSGCategoryCount(String category, String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + availableFor("SGCategoryCatalog", category, partFrom, partTo, commodityCode, descLike,
				productCode, ignoreCatalog, map), map);
	}

	/**
	 * entity is concatenated into the HQL and must be an entity whose pk holds custID, partNumber
	 * and partType. The returned text begins with " from", so callers put only a select list
	 * before it.
	 */
	private String availableFor(String entity, String id, String partFrom, String partTo, String commodityCode, String descLike,
			String productCode, boolean ignoreCatalog, HashMap map) {
		// OWNER is always set, even for a blank id, because the not exists subquery always refers
		// to it.
		map.put("OWNER", id);
		// The clauses come in this order: live part, part filters, sales catalog membership unless
		// ignoreCatalog, then the exclusion of parts the owner already lists, matched on number
		// and type but not on partFrom.
		return " from Part ps where ps.deleted = ''" + partFilter(partFrom, partTo, commodityCode, descLike, productCode, map)
				+ (ignoreCatalog ? "" : IN_SALES_CATALOG) + " and not exists (select sc.pk from " + entity + " sc"
				+ " where sc.pk.custID = :OWNER and sc.pk.partNumber = ps.pk.partNumber and sc.pk.partType = ps.pk.partType)";
	}

	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk) throws DBAccessException {
		// The composite key picks exactly one storefront entry; the result is cast to the VO type.
		return (SGCustomerCatalogVO) findByPk(SGCustomerCatalog.class, pk);
	}

	public void updateSGCategoryCatalog(SGCategoryCatalogVO vo) throws DBAccessException {
		// PVFactory builds the persistent object from the VO before the inherited update stores
		// it.
		update((SGCategoryCatalog) PVFactory.getInstance().getPO(vo));
	}

	public void deleteSGCategoryCatalog(SGCategoryCatalogPK pk) throws DBAccessException {
		// The composite key picks the single category entry to remove.
		deletePO(SGCategoryCatalog.class, pk);
	}

	/**
	 * The customer's storefront parts whose number starts with pnLike.
	 */
	public List<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerID, String pnLike) throws DBAccessException {
		HashMap map = new HashMap();
		// OWNER goes in before prefix adds PN, so both parameters travel in the same map.
		map.put("OWNER", customerID);
		String hql = CUSTOMER_RESULT + " from SGCustomerCatalog sc where sc.pk.custID = :OWNER"
				+ prefix("sc.pk.partNumber", "PN", pnLike, map) + " order by sc.pk.partNumber, sc.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class);
	}

	public int getSGPartCatalogCountByCustomerID(String customerID, String partFrom, String partTo) throws DBAccessException {
		// Shares ownedFilter with getSGPartCatalogResultsforCustomerID, so the owner and range
		// conditions match the paged list.
		return countOwned("SGCustomerCatalog", customerID, partFrom, partTo);
	}

	public int getSGPartCatalogCountByCategory(String category, String partFrom, String partTo) throws DBAccessException {
		// The category fills the custID column of SGCategoryCatalog.
		return countOwned("SGCategoryCatalog", category, partFrom, partTo);
	}

	/**
	 * The customer's storefront parts with part numbers from partFrom to partTo (all for blank).
	 */
	public List<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String partFrom, String partTo,
			int firstIndex, int maxLength) throws DBAccessException {
		// Here partFrom and partTo are part number bounds, not the partFrom key field.
		return findOwned("SGCustomerCatalog", customerID, partFrom, partTo, firstIndex, maxLength);
	}

	public List<SGPartCatalogResult> getSGPartCatalogResultsforCategory(String category, String partFrom, String partTo,
			int firstIndex, int maxLength) throws DBAccessException {
		return findOwned("SGCategoryCatalog", category, partFrom, partTo, firstIndex, maxLength);
	}

	private List<SGPartCatalogResult> findOwned(String entity, String owner, String partFrom, String partTo, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Joining Part on number and type adds bill and description to the CUSTOMER_RESULT
		// columns.
		String hql = CUSTOMER_RESULT + ", ps.bill as bill, ps.description as description from " + entity + " sc, Part ps"
				+ " where ps.pk.partNumber = sc.pk.partNumber and ps.pk.partType = sc.pk.partType"
				+ ownedFilter(owner, partFrom, partTo, map) + " order by sc.pk.partNumber, sc.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class, firstIndex, maxLength);
	}

	private int countOwned(String entity, String owner, String partFrom, String partTo) throws DBAccessException {
		HashMap map = new HashMap();
		// The 1=1 is needed because ownedFilter's text begins with and.
		return getCount("select count(*) from " + entity + " sc where 1=1" + ownedFilter(owner, partFrom, partTo, map), map);
	}

	/**
	 * Unlike partFilter, the bounds are added separately, which gives the same inclusive range;
	 * partFrom "A" with a blank partTo adds only sc.pk.partNumber >= :PNFROM. The owner condition
	 * is always present.
	 */
	private String ownedFilter(String owner, String partFrom, String partTo, HashMap map) {
		String hql = " and sc.pk.custID = :OWNER";
		map.put("OWNER", owner);
		if (BB2Util.isNotEmptyString(partFrom)) {
			hql += " and sc.pk.partNumber >= :PNFROM";
			map.put("PNFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(partTo)) {
			hql += " and sc.pk.partNumber <= :PNTO";
			map.put("PNTO", partTo.trim());
		}
		return hql;
	}

	/**
	 * The customer's storefront parts that are in the sales catalog (any catalog for a blank id).
	 */
	public List<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerID, String catalogId, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Pairs each storefront row of the customer with a matching catalog entry through
		// customerInCatalog.
		String hql = CUSTOMER_RESULT + " from SGCustomerCatalog sc, PartCatalog pc"
				+ customerInCatalog(customerID, catalogId, map) + " order by sc.pk.partNumber, sc.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class, firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalogId) throws DBAccessException {
		HashMap map = new HashMap();
		// Same join and conditions as the paged list.
		return getCount("select count(*) from SGCustomerCatalog sc, PartCatalog pc" + customerInCatalog(customerID, catalogId, map), map);
	}

	private String customerInCatalog(String customerID, String catalogId, HashMap map) {
		map.put("OWNER", customerID);
		// Storefront rows are matched to catalog entries on number, type and partFrom together, so
		// an entry that agrees on number and type but not partFrom does not match. A blank
		// catalogId drops the catalogId condition and accepts any catalog.
		return " where sc.pk.custID = :OWNER and pc.pk.partNumber = sc.pk.partNumber and pc.pk.partType = sc.pk.partType"
				+ " and pc.pk.partFrom = sc.pk.partFrom" + eq("pc.catalogId", "CATALOG", catalogId, map);
	}

	/**
	 * Every customer's storefront entry for the part number.
	 */
	public List<SGPartCatalogResult> getSGPartCatalogResults(String partNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		// Exact part number with no owner condition, ordered by customer so each customer's
		// entries stay together.
		return findByHqlTransformer(CUSTOMER_RESULT + " from SGCustomerCatalog sc where sc.pk.partNumber = :PN order by sc.pk.custID",
				map, SGPartCatalogResult.class);
	}

	public List<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String partNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("OWNER", customerID);
		// Both values are exact matches, and no ordering is requested.
		return findByHqlTransformer(CUSTOMER_RESULT + " from SGCustomerCatalog sc where sc.pk.partNumber = :PN and sc.pk.custID = :OWNER",
				map, SGPartCatalogResult.class);
	}

	/**
	 * The parts of a sales catalog that the customer's storefront does not list yet.
	 */
	public List<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerID, String catalogId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", catalogId);
		map.put("OWNER", customerID);
		// The not exists subquery compares number, type and partFrom, so a catalog entry whose
		// partFrom differs from the customer's entry for the same number and type is still listed
		// as missing.
		return findByHqlTransformer("select pc.pk.partNumber as partNumber, pc.pk.partType as partType, pc.pk.partFrom as partFrom,"
				+ " pc.comments as comments from PartCatalog pc where pc.catalogId = :ID and not exists (from SGCustomerCatalog sc"
				+ " where sc.pk.custID = :OWNER and sc.pk.partNumber = pc.pk.partNumber and sc.pk.partType = pc.pk.partType"
				+ " and sc.pk.partFrom = pc.pk.partFrom) order by pc.pk.partNumber, pc.pk.partType", map, SGPartCatalogResult.class);
	}

	/**
	 * The customer's storefront parts whose number starts with the given text.
	 */
	public List<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String customerId, String partNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", customerId);
		// A blank partNumber lists the customer's whole storefront catalog, page by page.
		String hql = CUSTOMER_RESULT + " from SGCustomerCatalog sc where sc.pk.custID = :OWNER"
				+ prefix("sc.pk.partNumber", "PN", partNumber, map) + " order by sc.pk.partNumber, sc.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class, firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsforCustomerIDByPartCount(String customerId, String partNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", customerId);
		// Same owner and prefix conditions as the paged list.
		return getCount("select count(*) from SGCustomerCatalog sc where sc.pk.custID = :OWNER"
				+ prefix("sc.pk.partNumber", "PN", partNumber, map), map);
	}

	/**
	 * Storefront customer parts: the parts in the customer's storefront catalog matching the part
	 * number and type and the commodity code and description prefixes, with their sales drawing
	 * flag. With onlyNotDeleted, deleted parts are left out; with onlyWithDrawing, only parts that
	 * have a sales drawing are listed.
	 */
	public List<CGUserPartsListResult> findDistributorParts(String customerID, String partNumber, String partType,
			String commodityCode, boolean onlyNotDeleted, boolean onlyWithDrawing, String descLike, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", customerID);
		// eq gives exact matches for number and type, and prefix gives starts-with matches for
		// commodity code and description; both flags add fixed literal clauses that need no
		// parameter.
		String hql = "select ps.pk.partNumber as partNumber, ps.pk.partType as partType, ps.salesDrawing as salesDrawing"
				+ " from SGCustomerCatalog sc, Part ps where sc.pk.custID = :OWNER"
				+ " and ps.pk.partNumber = sc.pk.partNumber and ps.pk.partType = sc.pk.partType"
				+ eq("ps.pk.partNumber", "PN", partNumber, map) + eq("ps.pk.partType", "PT", partType, map)
				+ prefix("ps.commodityCode", "COMMODITY", commodityCode, map) + prefix("ps.description", "DESC", descLike, map)
				+ (onlyNotDeleted ? " and ps.deleted = ''" : "") + (onlyWithDrawing ? " and ps.salesDrawing = 'Y'" : "")
				+ " order by ps.pk.partNumber, ps.pk.partType";
		return findByHqlTransformer(hql, map, CGUserPartsListResult.class, firstIndex, maxLength);
	}

	public SGCategoryVO addSGCategoryVO(SGCategoryVO vo) throws DBAccessException {
		SGCategory po = (SGCategory) PVFactory.getInstance().getPO(vo);
		// The category name is passed to add as the key; the returned object is turned back into a
		// VO.
		return (SGCategoryVO) PVFactory.getInstance().getVO((SGCategory) add(po, po.getCategory()));
	}

	/**
	 * Saves the category and returns its name.
	 */
	public String updateSGCategoryVO(SGCategoryVO vo) throws DBAccessException {
		SGCategory po = (SGCategory) PVFactory.getInstance().getPO(vo);
		// The name returned comes from the persistent object built from vo, after update has run.
		update(po);
		return po.getCategory();
	}

	public SGCategoryVO getSGCategoryVOById(String category) throws DBAccessException {
		// The category name alone is the key.
		return (SGCategoryVO) findByPk(SGCategory.class, category);
	}

	/**
	 * Categories whose name starts with the given text.
	 */
	public List<SGCategoryVO> findSGCategorys(String category, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A blank category lists every category, in pages ordered by name.
		String hql = "from SGCategory c where 1=1" + prefix("c.category", "CATEGORY", category, map) + " order by c.category";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSGCategorysCountByCategory(String category) throws DBAccessException {
		HashMap map = new HashMap();
		// Same prefix condition as findSGCategorys.
		return getCount("select count(*) from SGCategory c where 1=1" + prefix("c.category", "CATEGORY", category, map), map);
	}

	public SGPartRuleVO getSGPartRuleVOById(String ruleNumber) throws DBAccessException {
		// The rule number alone is the key.
		return (SGPartRuleVO) findByPk(SGPartRule.class, ruleNumber);
	}

	/**
	 * Rules whose number starts with the given text.
	 */
	public List<SGPartRuleVO> findSGPartRulesByRuleNumber(String ruleNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A blank ruleNumber lists every rule, ordered by number.
		String hql = "from SGPartRule r where 1=1" + prefix("r.ruleNumber", "RULE", ruleNumber, map) + " order by r.ruleNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSGPartRulesByRuleNumberCount(String ruleNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// Same prefix condition as findSGPartRulesByRuleNumber.
		return getCount("select count(*) from SGPartRule r where 1=1" + prefix("r.ruleNumber", "RULE", ruleNumber, map), map);
	}

	/**
	 * The parts the rule picks: part numbers in its range with its commodity and product codes.
	 */
	public List<SGPartCatalogResult> findSGPartCatalogResultsByPartRuleId(String ruleNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		// findPoByPk yields the persistent rule, whose bounds and codes feed ruleFilter; an
		// unknown rule number gives an empty list and runs no part query.
		SGPartRule rule = (SGPartRule) findPoByPk(SGPartRule.class, ruleNumber);
		if (rule == null) {
			return new ArrayList<SGPartCatalogResult>();
		}
		HashMap map = new HashMap();
		String hql = "select ps.pk.partNumber as partNumber, ps.pk.partType as partType, ps.bill as bill,"
				+ " ps.description as description from Part ps where ps.deleted = ''" + ruleFilter(rule, map)
				+ " order by ps.pk.partNumber, ps.pk.partType";
		return findByHqlTransformer(hql, map, SGPartCatalogResult.class, firstIndex, maxLength);
	}

	public int getSGPartCatalogCountByPartRuleId(String ruleNumber) throws DBAccessException {
		// An unknown rule gives 0, matching the empty list from
		// findSGPartCatalogResultsByPartRuleId.
		SGPartRule rule = (SGPartRule) findPoByPk(SGPartRule.class, ruleNumber);
		if (rule == null) {
			return 0;
		}
		HashMap map = new HashMap();
		// The same ruleFilter as the list, so the count covers the same parts.
		return getCount("select count(*) from Part ps where ps.deleted = ''" + ruleFilter(rule, map), map);
	}

	private static String ruleFilter(SGPartRule rule, HashMap map) {
		// Description is passed as null, so rules never filter on it, and a rule with blank bounds
		// and codes matches every live part. Example: partFrom "100", a blank partTo and commodity
		// "EL" give ps.pk.partNumber >= :PNFROM and ps.commodityCode like :COMMODITY with
		// COMMODITY = "EL%".
		return partFilter(rule.getPartFrom(), rule.getPartTo(), rule.getCommodityCode(), null, rule.getProductCode(), map);
	}

	public List<SGPartRuleVO> findSGPartRulesByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		// Rules named by one of the customer's SGCustomerRule links.
		return findRules(" where r.ruleNumber in (select cr.pk.ruleNumber from SGCustomerRule cr where cr.pk.custID = :OWNER)",
				customerId, firstIndex, maxLength);
	}

	public int getSGPartRulesByCustomerIdCount(String customerId) throws DBAccessException {
		return countRules(" where r.ruleNumber in (select cr.pk.ruleNumber from SGCustomerRule cr where cr.pk.custID = :OWNER)", customerId);
	}

	public List<SGPartRuleVO> findAvailableSGPartRulesByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		// The rules the customer is not linked to yet, the complement of
		// findSGPartRulesByCustomerId.
		return findRules(" where r.ruleNumber not in (select cr.pk.ruleNumber from SGCustomerRule cr where cr.pk.custID = :OWNER)",
				customerId, firstIndex, maxLength);
	}

	public int getAvailableSGPartRulesByCustomerIdCount(String customerId) throws DBAccessException {
		return countRules(" where r.ruleNumber not in (select cr.pk.ruleNumber from SGCustomerRule cr where cr.pk.custID = :OWNER)", customerId);
	}

	public List<SGPartRuleVO> findSGPartRulesByCategory(String category, int firstIndex, int maxLength) throws DBAccessException {
		// Category rule links keep the category in their own category field, unlike
		// SGCategoryCatalog, which uses custID.
		return findRules(" where r.ruleNumber in (select cr.pk.ruleNumber from SGCategoryRule cr where cr.pk.category = :OWNER)",
				category, firstIndex, maxLength);
	}

	public int getSGPartRulesByCategoryCount(String category) throws DBAccessException {
		return countRules(" where r.ruleNumber in (select cr.pk.ruleNumber from SGCategoryRule cr where cr.pk.category = :OWNER)", category);
	}

	public List<SGPartRuleVO> findAvailableSGPartRulesByCategory(String category, int firstIndex, int maxLength) throws DBAccessException {
		return findRules(" where r.ruleNumber not in (select cr.pk.ruleNumber from SGCategoryRule cr where cr.pk.category = :OWNER)",
				category, firstIndex, maxLength);
	}

	public int getAvailableSGPartRulesByCategoryCount(String category) throws DBAccessException {
		return countRules(" where r.ruleNumber not in (select cr.pk.ruleNumber from SGCategoryRule cr where cr.pk.category = :OWNER)", category);
	}

	/**
	 * The where text must refer to :OWNER, because OWNER is always put in the map.
	 */
	private List<SGPartRuleVO> findRules(String where, String owner, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", owner);
		return PVFactory.getInstance().getVOList(query("from SGPartRule r" + where + " order by r.ruleNumber", map, firstIndex, maxLength));
	}

	/**
	 * The same where text as findRules without ordering, so counts match pages.
	 */
	private int countRules(String where, String owner) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", owner);
		return getCount("select count(*) from SGPartRule r" + where, map);
	}

	/**
	 * Links each listed rule to the category; rules already linked are left as they are.
	 */
	public void addSgCategoryRule(String category, ArrayList<SGPartRuleVO> rules) throws DBAccessException {
		// rules must not be null. Each link is checked with isExist before add, so an existing
		// link is skipped rather than added a second time.
		for (Iterator<SGPartRuleVO> it = rules.iterator(); it.hasNext();) {
			// The constructor takes the rule number first and the category second.
			SGCategoryRulePK pk = new SGCategoryRulePK(it.next().getRuleNumber(), category);
			if (!isExist(SGCategoryRule.class, pk)) {
				SGCategoryRule po = new SGCategoryRule();
				po.setPk(pk);
				add(po, pk);
			}
		}
	}

	public void deleteSGCategoryRule(SGCategoryRulePK pk) throws DBAccessException {
		// The composite key names one rule and one category; other links stay.
		deletePO(SGCategoryRule.class, pk);
	}

	public void deleteSGCustomerRule(SGCustomerRulePK pk) throws DBAccessException {
		deletePO(SGCustomerRule.class, pk);
	}

	/**
	 * Returns an exact-match clause, or an empty string with nothing put in map when the value is
	 * blank. Example: eq("ps.pk.partType", "PT", " X ", map) puts PT = "X" and returns " and
	 * ps.pk.partType = :PT".
	 */
	private static String eq(String property, String name, String value, HashMap map) {
		if (!BB2Util.isNotEmptyString(value)) {
			return "";
		}
		map.put(name, value.trim());
		return " and " + property + " = :" + name;
	}

	/**
	 * Like eq, but it appends % and uses like: " 12" becomes "12%", which matches every value
	 * starting with 12.
	 */
	private static String prefix(String property, String name, String value, HashMap map) {
		if (!BB2Util.isNotEmptyString(value)) {
			return "";
		}
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name;
	}

	public CatalogVO addCatalog(CatalogVO vo) throws DBAccessException {
		Catalog po = (Catalog) PVFactory.getInstance().getPO(vo);
		// The catalog id is passed to add as the key, and the returned object is turned back into
		// a VO.
		return (CatalogVO) PVFactory.getInstance().getVO(add(po, po.getCatalogId()));
	}

	public void updateCatalog(CatalogVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes the catalog together with its part entries.
	 */
	public void deleteCatalog(String catalogId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", catalogId);
		// The bulk delete removes the catalog's PartCatalog rows before the catalog row, so no
		// entry is left naming a removed catalog id. Storefront entries are not touched.
		delete("delete from PartCatalog pc where pc.catalogId = :ID", map);
		deletePO(Catalog.class, catalogId);
	}

	public PartCatalogVO getPartCatalog(PartCatalogPK pk) throws DBAccessException {
		return (PartCatalogVO) findByPk(PartCatalog.class, pk);
	}

	public void addPartCatalog(PartCatalogVO vo) throws DBAccessException {
		PartCatalog po = (PartCatalog) PVFactory.getInstance().getPO(vo);
		// The whole composite key of the entry is passed to add.
		add(po, po.getPk());
	}

	public void updatePartCatalog(PartCatalogVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePartCatalog(PartCatalogPK pk) throws DBAccessException {
		deletePO(PartCatalog.class, pk);
	}

	/**
	 * Sales catalog entries of inventory parts, with part numbers starting with pnLike, whose part
	 * no longer exists, is deleted or is not saleable (saleable is not Y).
	 */
	public List<PartCatalogVO> findPartCatalogsNotForSale(String pnLike) throws DBAccessException {
		HashMap map = new HashMap();
		// Only INVENTORY entries are checked, and an entry is listed unless a Part with the same
		// number and type exists that is not deleted and has saleable Y. The prefix clause comes
		// after the subquery, so it applies to the outer PartCatalog.
		String hql = "from PartCatalog pc where pc.pk.partFrom = 'INVENTORY' and not exists (select ps.pk from Part ps where ps.pk.partNumber = pc.pk.partNumber"
				+ " and ps.pk.partType = pc.pk.partType and ps.deleted = false and ps.saleable = 'Y')"
				+ prefix("pc.pk.partNumber", "PN", pnLike, map) + " order by pc.pk.partNumber, pc.pk.partType";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public void addSGCustomerCatalog(SGCustomerCatalogVO vo) throws DBAccessException {
		SGCustomerCatalog po = (SGCustomerCatalog) PVFactory.getInstance().getPO(vo);
		// The storefront entry's composite key is passed to add.
		add(po, po.getPk());
	}

	public void updateSGCustomerCatalog(SGCustomerCatalogVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws DBAccessException {
		deletePO(SGCustomerCatalog.class, pk);
	}

	public void addSGCategoryCatalog(SGCategoryCatalogVO vo) throws DBAccessException {
		SGCategoryCatalog po = (SGCategoryCatalog) PVFactory.getInstance().getPO(vo);
		// The composite key holds the category in its custID field.
		add(po, po.getPk());
	}

	/**
	 * Deletes a storefront category with the parts it lists and its part rule links.
	 */
	public void deleteSGCategory(String category) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CATEGORY", category);
		// The category's storefront entries keep the category in custID; they and its rule links
		// are removed first, and the category row last.
		delete("delete from SGCategoryCatalog sc where sc.pk.custID = :CATEGORY", map);
		delete("delete from SGCategoryRule cr where cr.pk.category = :CATEGORY", map);
		deletePO(SGCategory.class, category);
	}

	/**
	 * One above the highest numeric part rule number, six digits long: 000001 for the first.
	 */
	public String getNextSGPartRuleNumber() throws DBAccessException {
		// Starting at 0 means an empty rule table gives 000001.
		long max = 0;
		for (Iterator it = query("select r.ruleNumber from SGPartRule r", new HashMap()).iterator(); it.hasNext();) {
			String number = (String) it.next();
			// Numbers are trimmed, and only strings of 1 to 18 digits count, so Long.parseLong
			// cannot overflow; nulls and other text are skipped. Example: "000007", " 12 " and
			// "R5" give a max of 12 and a result of "000013".
			if (number != null && number.trim().matches("[0-9]{1,18}")) {
				max = Math.max(max, Long.parseLong(number.trim()));
			}
		}
		// The pattern pads to six digits with leading zeros; longer values print in full, so a max
		// of 1234567 gives "1234568".
		return new DecimalFormat("000000").format(max + 1);
	}

	public SGPartRuleVO addSGPartRule(SGPartRuleVO vo) throws DBAccessException {
		SGPartRule po = (SGPartRule) PVFactory.getInstance().getPO(vo);
		// The rule number is passed to add as the key, and the returned object is turned back into
		// a VO.
		return (SGPartRuleVO) PVFactory.getInstance().getVO(add(po, po.getRuleNumber()));
	}

	public void updateSGPartRule(SGPartRuleVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes a part rule with its links to customers and categories.
	 */
	public void deleteSGPartRule(String ruleNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("RULE", ruleNumber);
		// Customer and category links are removed before the rule itself, so no link names a
		// deleted rule.
		delete("delete from SGCustomerRule cr where cr.pk.ruleNumber = :RULE", map);
		delete("delete from SGCategoryRule cr where cr.pk.ruleNumber = :RULE", map);
		deletePO(SGPartRule.class, ruleNumber);
	}

	/**
	 * Links the rules to the customer; links it already has are left as they are.
	 */
	public void addSgCustomerRule(String customerId, List<SGPartRuleVO> rules) throws DBAccessException {
		// rules must not be null. isExist comes before add, as in addSgCategoryRule, so existing
		// links are skipped.
		for (Iterator<SGPartRuleVO> it = rules.iterator(); it.hasNext();) {
			SGCustomerRulePK pk = new SGCustomerRulePK();
			pk.setRuleNumber(it.next().getRuleNumber());
			pk.setCustID(customerId);
			if (!isExist(SGCustomerRule.class, pk)) {
				SGCustomerRule po = new SGCustomerRule();
				po.setPk(pk);
				add(po, pk);
			}
		}
	}

	/**
	 * The rule numbers linked to the customer.
	 */
	public List<String> getSGCustomerRuleNumbers(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", customerId);
		// Only the key column is selected, in ascending rule number order.
		return query("select cr.pk.ruleNumber from SGCustomerRule cr where cr.pk.custID = :OWNER order by cr.pk.ruleNumber", map);
	}
}
