/*
 * Data access for customer contract prices and vendor contract prices, each built from three
 * entities: a header keyed by contract number, link rows that tie a contract to customer or vendor
 * ids, and item rows keyed by contract number, part number, part type and part source. Most
 * create, update and delete calls convert a value object into its persistent object through
 * PVFactory and hand it to the BaseDao helpers, while lookups return value objects. Every paged
 * finder is paired with a count method that builds the same filter, so a page and its total agree.
 * Item reads are enriched with list price, standard cost and average cost from BB2CommonDao, and
 * quote items can be checked against a contract's items with currency conversion. The vendor half
 * repeats the customer half against the Vendor entities.
 */
package bb.access.dao;

import bb.access.po.ContractPrice;
import bb.access.po.ContractPriceCustomer;
import bb.access.po.ContractPriceItem;
import bb.access.po.PVFactory;
import bb.access.po.VendorContractPrice;
import bb.access.po.VendorContractPriceItem;
import bb.access.po.VendorContractPriceVendor;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.CPItemFromQuoteResult;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.VendorContractPriceItemPK;
import bb.common.VendorContractPriceItemVO;
import bb.common.VendorContractPriceVO;
import bb.common.VendorContractPriceVendorPK;
import bb.common.VendorContractPriceVendorVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Each instance works for the BB2Account given at construction; the helper DAOs it creates
 * (BB2CommonDao, QuoteDao) and the exchange-rate lookups receive that same account through
 * getBB2Account().
 */
public class ContractDao extends BaseDao {
	public ContractDao(BB2Account account) {
		super(account);
	}

	/**
	 * Adds the header under its contract number and returns the object that add hands back,
	 * converted to a value object, rather than the input VO.
	 */
	public ContractPriceVO addContractPrice(ContractPriceVO vo)
			throws DBAccessException {
		ContractPrice po = (ContractPrice) PVFactory.getInstance().getPO(vo);
		ContractPrice result = (ContractPrice) add(po, po.getContractNumber());
		return (ContractPriceVO) PVFactory.getInstance().getVO(result);
	}

	public void updateContractPrice(ContractPriceVO vo)
			throws DBAccessException {
		ContractPrice po = (ContractPrice) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Deletes by the primary key of the converted object, so only the contract number carried by
	 * cpVO matters to this call.
	 */
	public void deleteContractPrice(ContractPriceVO cpVO)
			throws DBAccessException {
		ContractPrice po = (ContractPrice) PVFactory.getInstance().getPO(cpVO);
		deletePO(ContractPrice.class, po.getContractNumber());
	}

	/**
	 * Bulk delete of the header by contract number; customer links and items have their own bulk
	 * deletes (deleteContractPriceCustomers, deleteContractPriceItems).
	 */
	public void deleteContractPrice(String contractNumber)
			throws DBAccessException {
		String hql = "delete from ContractPrice where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	/**
	 * Records an edit in one statement: the change counter goes up by one and the last user is
	 * overwritten, e.g. a counter of 3 becomes 4. If no header has that number, no row changes.
	 */
	public void setContractPriceLastUserName(String contractNumber,
			String userName) throws DBAccessException {
		String hql = "update ContractPrice set lastChangeTimes=lastChangeTimes+1 ,"
				+ "lastChangeUser=:USER "
				+ " where contract_number = :CN ";

		HashMap map = new HashMap();
		map.put("USER", userName);
		map.put("CN", contractNumber);
		updateByHql(hql, map);
	}

	/**
	 * Same primary-key lookup as findContractById.
	 */
	public ContractPriceVO getContractPriceById(String cpNumber)
			throws DBAccessException {
		return (ContractPriceVO) findByPk(ContractPrice.class,
				cpNumber);
	}

	/**
	 * Fills the three BB2 figures of an item from the part's current data. The array from
	 * BB2CommonDao is read by position, index 0 list price, 1 standard cost, 2 average cost, so
	 * changing the indexes puts costs into the wrong fields. A null VO or one without a key is
	 * returned as is, which lets callers pass lookup results straight through.
	 */
	private ContractPriceItemVO addListPrice(ContractPriceItemVO vo)
			throws DBAccessException {
		if (vo != null) {
			if (vo.getPk() != null) {
				BB2Part part = new BB2Part(vo.getPk().getPartNumber(), vo
						.getPk().getPartType(), vo.getPk().getPartFrom());
				BB2CommonDao dao = new BB2CommonDao(this.getBB2Account());
				BigDecimal[] items = dao.getBB2PartListPriceStdCostAvgCost(part);
				vo.setBb2ListPrice(items[0]);
				vo.setBb2StdCost(items[1]);
				vo.setBb2AvgCost(items[2]);
			}
		}
		return vo;
	}

	/**
	 * Uses a count query instead of loading the header; isExist turns the count into the boolean.
	 */
	public boolean isContractPriceExistent(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from ContractPrice  where contractNumber = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		return isExist(hql, map);
	}

	/**
	 * Finds the item a customer has for a part in a given currency on a contract whose expiry has
	 * not passed; the start date is not checked here, unlike getPartValidContractPrice. A null
	 * part or part key returns null before any query runs.
	 */
	public ContractPriceItemVO getOpenContractPriceItemVO(String custId,
			BB2Part part, String currency) throws DBAccessException {
		Date now = new Date(System.currentTimeMillis());
		if (part == null || part.getPartPk() == null) {
			return null;
		}
		// A blank part source defaults to INVENTORY; this changes the caller's BB2Part object, not
		// only the query parameter.
		if (part.getPartFrom() == null || part.getPartFrom().trim().equals("")) {
			part.setPartFrom("INVENTORY");
		}

		// Joins header, customer link and item on contract number and keeps only headers with
		// expireDate on or after the current date.
		String hql = "select cpi from ContractPrice as cp, ContractPriceCustomer as cpc, ContractPriceItem as cpi "
				+ "where cp.contractNumber= cpc.pk.contractNumber and cp.expireDate>=:NOW and cp.currency=:CURRENCY and cpc.pk.id=:ID "
				+ "and cp.contractNumber=cpi.pk.contractNumber and cpi.pk.partNumber=:PN and cpi.pk.partType=:PTYPE "
				+ "and cpi.pk.partFrom=:PFROM";

		HashMap map = new HashMap();
		map.put("NOW", now);
		map.put("ID", custId);
		map.put("CURRENCY", currency);
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		// queryObject yields a single item; the result is converted by PVFactory and then passed
		// to addListPrice, which returns a null unchanged.
		ContractPriceItemVO obj = (ContractPriceItemVO) PVFactory.getInstance()
				.getVO((ContractPriceItem) queryObject(hql, map));
		obj = addListPrice(obj);
		return obj;
	}

	/**
	 * Builds the next header number as CP plus the two-digit current year plus a four-digit
	 * sequence; with no header for that year yet the result is the prefix plus 0001.
	 */
	public String getNextContractPriceNumber() throws DBAccessException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		// The year comes from the current clock, so the sequence restarts at 0001 once the
		// two-digit year changes.
		String year = dateFormat.format(new java.util.Date());
		String cpPrefix = "CP" + year;
		String nextPoNumber = cpPrefix + "0001";
		// Descending string order puts the highest suffix first as long as all suffixes have four
		// digits; queryObject reads just that first value.
		String hql = "select contractNumber from ContractPrice where contractNumber like '"
				+ cpPrefix + "%' order by contractNumber desc";
		Object obj = queryObject(hql);
		if (null != obj) {
			String poNumber = obj.toString();
			// Strips the prefix and increments: with prefix P, a latest number of P0041 gives 41 +
			// 1 = 42, formatted below as 0042. A suffix that is not a plain integer makes parseInt
			// throw NumberFormatException.
			String oldNum = poNumber.substring(cpPrefix.length());
			int num = Integer.parseInt(oldNum) + 1;
			// format the number to 0001, 0002, 0003... format
			DecimalFormat numberFormat = new DecimalFormat("0000");
			numberFormat.setParseIntegerOnly(true);
			// Minimum and maximum integer digits of 4 fix the width, and grouping off keeps
			// separators out of the result.
			numberFormat.setMaximumIntegerDigits(4);
			numberFormat.setMinimumIntegerDigits(4);
			numberFormat.setGroupingUsed(false);
			String newNum = numberFormat.format(num);
			nextPoNumber = cpPrefix + newNum;
		}
		return nextPoNumber;
	}

	/**
	 * Shared page query behind findAllContracts and findContractsByContractNumber. A null or blank
	 * number means no filter; otherwise the trimmed value is a prefix match, e.g. CP1 matches
	 * every number starting with CP1. Rows come back ordered by contract number and converted to
	 * value objects.
	 */
	private List findContracts(String contractNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		// The always-true 1=1 lets each optional condition be appended with a leading and.
		String hql = "from ContractPrice where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and contractNumber like :CN ";
			// The trailing % turns the trimmed input into a prefix match; a % or _ inside the
			// input still acts as a LIKE wildcard.
			map.put("CN", contractNumber.trim() + "%");
		}
		hql += " order by contractNumber";
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count that mirrors the filter of findContracts so paging totals match the pages; keep the
	 * two conditions identical when editing either.
	 */
	private int getContractsCount(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from ContractPrice where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Null filter: every header, one page at a time.
	 */
	public List findAllContracts(int firstIndex, int maxLength)
			throws DBAccessException {
		return findContracts(null, firstIndex, maxLength);
	}

	public int getAllContractsCount() throws DBAccessException {
		return getContractsCount(null);
	}

	/**
	 * Prefix match on the contract number, paged.
	 */
	public List findContractsByContractNumber(String contractNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findContracts(contractNumber, firstIndex, maxLength);
	}

	public int getContractsCountByContractNumber(String contractNumber)
			throws DBAccessException {
		return getContractsCount(contractNumber);
	}

	public ContractPriceVO findContractById(String contractNumber)
			throws DBAccessException {
		return (ContractPriceVO) findByPk(ContractPrice.class, contractNumber);
	}

	/*
	 * ContractPriceCustomer methods
	 */
	// add entity bean
	public ContractPriceCustomerVO addContractPriceCustomer(
			ContractPriceCustomerVO vo) throws DBAccessException {
		// Adds a customer link keyed by its composite key, contract number plus id, and returns
		// the object that add hands back as a value object.
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(vo);
		ContractPriceCustomer result = (ContractPriceCustomer) add(po, po
				.getPk());
		return (ContractPriceCustomerVO) PVFactory.getInstance().getVO(result);
	}

	// update entity bean
	public void updateContractPriceCustomer(ContractPriceCustomerVO vo)
			throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(vo);
		update(po);
	}

	// delete entity bean
	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO)
			throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(cpcVO);
		deletePO(ContractPriceCustomer.class, po.getPk());
	}

	// findByPk
	public ContractPriceCustomerVO getContractPriceCustomer(
			ContractPriceCustomerPK pk) throws DBAccessException {
		// Reads one link by its composite key.
		return (ContractPriceCustomerVO) findByPk(
				ContractPriceCustomer.class, pk);
	}

	// exists by PK
	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk)
			throws DBAccessException {
		// Both key parts must match; a null pk throws NullPointerException before any query.
		String hql = "select count(*) from ContractPriceCustomer  where pk.contractNumber = :CN  and pk.id = :ID";
		HashMap map = new HashMap();
		map.put("CN", pk.getContractNumber());
		map.put("ID", pk.getId());
		return isExist(hql, map);
	}

	/**
	 * Shared finder for customer links; each filter may be null or blank, and each non-blank one
	 * is a prefix match on its key part. With both blank every link is returned, ordered by
	 * contract number.
	 */
	private List findContractPriceCustomers(String contractNumber,
			String addressIdReg, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from ContractPriceCustomer where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		if (addressIdReg != null && !addressIdReg.trim().equals("")) {
			hql += " and pk.id like :AID ";
			map.put("AID", addressIdReg.trim() + "%");
		}
		hql += " order by pk.contractNumber";
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count with the same two optional prefix filters as findContractPriceCustomers, to pair with
	 * its pages.
	 */
	private int getContractPriceCustomersCount(String contractNumber,
			String addressIdReg) throws DBAccessException {
		String hql = "select count(*) from ContractPriceCustomer where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		if (addressIdReg != null && !addressIdReg.trim().equals("")) {
			hql += " and pk.id like :AID ";
			map.put("AID", addressIdReg.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Filters by contract number only, listing the customer links of every contract whose number
	 * starts with the value.
	 */
	public List findContractCustomersByContractNumber(String contractNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findContractPriceCustomers(contractNumber, null, firstIndex,
				maxLength);
	}

	public int getContractCustomersCountByContractNumber(String contractNumber)
			throws DBAccessException {
		return getContractPriceCustomersCount(contractNumber, null);
	}

	/**
	 * Filters by id prefix only and returns link rows, not headers.
	 */
	public List findContractsByAddressId(String addressIdReg, int firstIndex,
			int maxLength) throws DBAccessException {
		return findContractPriceCustomers(null, addressIdReg, firstIndex,
				maxLength);
	}

	public int getContractsByAddressIdCount(String addressIdReg)
			throws DBAccessException {
		return getContractPriceCustomersCount(null, addressIdReg);
	}

	/*
	 * ContractPriceItem methods
	 */
	// add entity bean
	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo)
			throws DBAccessException {
		// Adds an item, then fills its BB2 list price and costs through addListPrice before
		// returning it, so those three figures come from the part lookup, not from what add
		// returned.
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance()
				.getPO(vo);
		ContractPriceItem result = (ContractPriceItem) add(po, po.getPk());
		ContractPriceItemVO item = (ContractPriceItemVO) PVFactory
				.getInstance().getVO(result);
		item = addListPrice(item);
		return item;
	}

	// update entity bean
	public void updateContractPriceItem(ContractPriceItemVO vo)
			throws DBAccessException {
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance()
				.getPO(vo);
		update(po);
	}

	// delete entity bean
	public void deleteContractPriceItem(ContractPriceItemVO cpiVO)
			throws DBAccessException {
		// Deletes by class and composite key taken from the converted object.
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance()
				.getPO(cpiVO);
		deletePO(ContractPriceItem.class, po.getPk());
	}

	/**
	 * Deletes every item of the contract in one HQL statement.
	 */
	public void deleteContractPriceItems(String contractNumber)
			throws DBAccessException {
		String hql = "delete from ContractPriceItem where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	/**
	 * Applies one discount to every item of the contract, e.g. 0.15 on a contract with 12 items
	 * updates all 12; list prices are not touched.
	 */
	public void updateContractPriceItemDisc(String contractNumber,
			BigDecimal discount) throws DBAccessException {
		String hql = "update ContractPriceItem set discount = :DISCOUNT where pk.contractNumber = :CONTRACTNUMBER ";
		HashMap map = new HashMap();
		map.put("DISCOUNT", discount);
		map.put("CONTRACTNUMBER", contractNumber);
		update(hql, map);
	}

	// findByPk
	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk)
			throws DBAccessException {
		// Reads an item by key and enriches it through addListPrice; a missing item stays null.
		ContractPriceItemVO vo = (ContractPriceItemVO) findByPk(
				ContractPriceItem.class, pk);
		vo = addListPrice(vo);
		return vo;
	}

	public boolean isContractPriceItemExistent(ContractPriceItemPK pk)
			throws DBAccessException {
		// All four key parts must match: contract number, part number, part type and part source.
		String hql = "select count(*) from ContractPriceItem  where pk.contractNumber = :CN  and pk.partNumber = :PN  and pk.partType = :PT"
				+ "  and pk.partFrom = :PF";
		HashMap map = new HashMap();
		map.put("CN", pk.getContractNumber());
		map.put("PN", pk.getPartNumber());
		map.put("PT", pk.getPartType());
		map.put("PF", pk.getPartFrom());
		return isExist(hql, map);
	}

	/**
	 * Reads a page of items with native SQL joining the item table pt_contract with ps for the
	 * description and pt for list price and costs. The inner join with ps keeps only items with a
	 * ps row of the same number and type, while the left join with pt keeps items that have no pt
	 * row. The outer select wraps the join in a derived table named pk, and its column order fixes
	 * the element indexes read below.
	 */
	private List findContractItems(String contractNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String sql = "";
		sql = "select pk.contractNumber,pk.partNumber, partType, partFrom, contractName, listPrice,  discount, "+
         "comments,description,listPart2,averageCost, standardCost,mfg_pn  from ( ";
		
		sql += " select pt_contract.contract_number as contractNumber,  pt_contract.pn as partNumber,  pt_contract.pa as partType, "+
         " pt_contract.pn_from as partFrom,  pt_contract.contract_name as contractName,  pt_contract.list_price as listPrice, "+
         " pt_contract.discount as discount,  pt_contract.comments as comments,  ps.ed as description,  pt.list_price as listPart2, "+
         " pt.avg_cost as averageCost,  pt.std_cost as standardCost,  pt_contract.mfg_pn  from pt_contract inner join ps on pt_contract.pn=ps.pn "+
         "and pt_contract.pa=ps.pa left join pt on pt.pn=ps.pn and pt.pa=ps.pa where  1=1 ";

		// Only CN can be set; with no filter the map stays empty.
		HashMap<String, String> map = new HashMap<String, String>();

		// The prefix filter is added inside the derived table, before it is closed.
		if (contractNumber != null && !contractNumber.trim().equals("")) {
			sql += " and pt_contract.contract_number like :CN";
			map.put("CN", contractNumber.trim() + "%");
		}
		// Closing the derived table before ORDER BY lets the sort use the outer alias
		// pk.partNumber.
		sql += " ) pk ";

		sql += " order by pk.partNumber";
		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex,
				maxLength);
		List<ContractPriceItemVO> result = new ArrayList<ContractPriceItemVO>();
		// Each row is an Object[] of 13 columns in select order: 0 to 3 the key, 4 name, 5 list
		// price, 6 discount, 7 comments, 8 description, 9 to 11 pt list price, average cost and
		// standard cost, 12 manufacturer part number.
		if ((list != null) && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] element = (Object[]) iter.next();
				String cNumber = (String) element[0];
				String partNumber = (String) element[1];
				String partType = (String) element[2];
				String partFrom = (String) element[3];
				String contractName = (String) element[4];
				// Numeric columns pass through toString into BigDecimal, so whatever numeric type
				// the driver returns is accepted.
				BigDecimal listPrice = new BigDecimal(element[5].toString());
				BigDecimal discount = new BigDecimal(element[6].toString());
				String comments = (String) element[7];

				String description = (String) element[8];
				// Columns 9 to 11 come from the left join and are null when pt has no row; they
				// default to zero, so a part without pt data shows list price and both costs as 0.
				BigDecimal bb2ListPrice = (null == element[9] ? BigDecimal.ZERO
						: new BigDecimal(element[9].toString()));
				BigDecimal bb2AvgCost = (null == element[10] ? BigDecimal.ZERO
						: new BigDecimal(element[10].toString()));
				BigDecimal bb2StdCost = (null == element[11] ? BigDecimal.ZERO
						: new BigDecimal(element[11].toString()));

				String mfgPartNumber = (String) element[12];

				// Items are built directly rather than through PVFactory, and addListPrice is not
				// called; the BB2 figures come from the query itself.
				ContractPriceItemVO item = new ContractPriceItemVO();
				ContractPriceItemPK itemPk = new ContractPriceItemPK();
				itemPk.setContractNumber(cNumber);
				itemPk.setPartNumber(partNumber);
				itemPk.setPartType(partType);
				itemPk.setPartFrom(partFrom);
				item.setPk(itemPk);
				item.setContractName(contractName);
				item.setListPrice(listPrice);
				item.setDiscount(discount);
				item.setComments(comments);
				item.setDescription(description);
				item.setBb2ListPrice(bb2ListPrice);
				item.setBb2AvgCost(bb2AvgCost);
				item.setBb2StdCost(bb2StdCost);
				item.setMfgPartNumber(mfgPartNumber);
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Counts with HQL on the item entity, using the same contract-number prefix as
	 * findContractItems.
	 */
	private int getContractItemsCount(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from ContractPriceItem where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN";
			map.put("CN", contractNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findContractItemsByContractNumber(String contractNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findContractItems(contractNumber, firstIndex, maxLength);
	}

	public int getContractItemsCountByContractNumber(String contractNumber)
			throws DBAccessException {
		return getContractItemsCount(contractNumber);
	}

	// 删除contract Item
	public void deleteContractItem(ContractPriceItemVO itemVO)
			throws DBAccessException {
		// Deletes by handing the converted object to BaseDao.delete, while deleteContractPriceItem
		// deletes by class and key.
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance()
				.getPO(itemVO);
		delete(po);
	}

	// 更新contract Item
	public void updateContractItem(ContractPriceItemVO itemVO)
			throws DBAccessException {
		ContractPriceItem po = (ContractPriceItem) PVFactory.getInstance()
				.getPO(itemVO);
		update(po);
	}

	/**
	 * Checks each item of a quote against the contract's items for the same part. Returns null
	 * when the quote is not found or its status is NOT REVIEWED in any letter case, and an empty
	 * list when the quote has no items or the contract does not exist. The quote number is trimmed
	 * and upper-cased before the lookup; the contract number is used as given.
	 */
	@SuppressWarnings("unchecked")
	public List<CPItemFromQuoteResult> findContractItemFromQuoteItem(
			String contractNumber, String quoteNumber)
			throws DBAccessException, BizException {
		// A QuoteDao on the same account loads the quote together with its items.
		QuoteDao dao = new QuoteDao(this.getBB2Account());
		QuoteVO quoteVO = dao.getQuoteById(quoteNumber.trim().toUpperCase());
		ContractPriceVO cp = this.getContractPriceById(contractNumber);
		if (quoteVO == null) {
			// quote not exist
			return null;
		} else if ((quoteVO.getStatus()).equalsIgnoreCase("NOT REVIEWED")) {
			// quote status is not reviewed
			return null;
		} else {
			Set quoteList = quoteVO.getQuoteItems();
			List<CPItemFromQuoteResult> list = new ArrayList<CPItemFromQuoteResult>();
			// Every quote item yields one result, whether or not the contract has that part.
			if (null != quoteList && 0 < quoteList.size() && null != cp) {
				for (Iterator iter = quoteList.iterator(); iter.hasNext();) {
					QuoteItemVO element = (QuoteItemVO) iter.next();
					String partNumber = element.getPartNumber();
					String partType = element.getPartType();
					String partFrom = element.getPartFrom();
					CPItemFromQuoteResult result = new CPItemFromQuoteResult();
					ContractPriceItemPK pk = new ContractPriceItemPK(
							contractNumber, partNumber, partType, partFrom);
					// Existence is checked by a count first and the item is then loaded with
					// addListPrice, so each matched part costs two queries plus the list-price
					// lookup.
					boolean ispartExist = this.isContractPriceItemExistent(pk);
					if (ispartExist) {
						// part exist
						ContractPriceItemVO vo = this.getContractPriceItem(pk);
						result.setCpiDiscount(vo.getDiscount());
						result.setCpiListPrice(vo.getListPrice());
						String quoteCurrency = quoteVO.getCurrency();
						String cpCurrency = cp.getCurrency();
						BigDecimal quotePrice = element.getPricePerUnit();
						BigDecimal itemPrice = vo.getListPrice();
						// Same currency: the prices compare with compareTo, which ignores scale,
						// so 10.0 against 10.00 is not highlighted.
						if (quoteCurrency.equalsIgnoreCase(cpCurrency)) {
							if (quotePrice.compareTo(itemPrice) != 0) {
								// highlight price is different
								result.setHighlight(true);
							} else {
								result.setHighlight(false);
							}
						} else {
							// convert both prices by their exchange rates when the quote ccy
							// is different with contract price ccy
							BigDecimal quoteNum = quotePrice.divide(CommonUtil
									.getCurrencyExchangeRate(new java.util.Date(),
											quoteCurrency, this.getBB2Account()),
                                            4, BigDecimal.ROUND_HALF_UP);
							BigDecimal itemNum = itemPrice.divide(CommonUtil
									.getCurrencyExchangeRate(new java.util.Date(),
											cpCurrency, this.getBB2Account()),
											4, BigDecimal.ROUND_HALF_UP);
							// Each price was divided by the current rate of its own currency and
							// rounded to 4 places half up before this comparison: a quote price of
							// 100 with rate 2 gives 50.0000, a contract price of 50 with rate 1
							// gives 50.0000, so there is no highlight.
							if (quoteNum.compareTo(itemNum) != 0) {
								// highlight price is different
								result.setHighlight(true);
							} else {
								result.setHighlight(false);
							}
						}
					} else {
						// part not exist
						result.setCpiDiscount(element.getDiscount());
						// Part not on the contract: the suggested discount is the quote item's,
						// and the suggested list price divides the quote price by the quote's
						// stored exchange value to 4 places and multiplies by the contract
						// currency's current rate, e.g. 120 / 1.2 = 100.0000, times 0.9 gives
						// 90.00000.
						BigDecimal cpCurrencyExchangeRate = CommonUtil
								.getCurrencyExchangeRate(new java.util.Date(), cp
										.getCurrency(), this.getBB2Account());
						result.setCpiListPrice((element.getPricePerUnit())
								.divide(quoteVO.getExchange(), 4, BigDecimal.ROUND_HALF_UP)
								.multiply(cpCurrencyExchangeRate));
					}
					// These fields are set in both branches; the exchange value stored here is the
					// current rate of the quote currency, looked up again for every item.
					result.setContractNumber(contractNumber);
					result.setPartNumber(partNumber);
					result.setPartType(partType);
					result.setPartFrom(partFrom);
					result.setValidThru(quoteVO.getValidThru());
					result.setQuoteDiscount(element.getDiscount());
					result.setQuoteListPrice(element.getPricePerUnit());
					result.setQuoteItemNumber(element.getPk()
							.getQuoteItemNumber());
					result.setDescription(element.getDescription());
					result.setCustomerID(quoteVO.getCustomerId());
					result.setQuoteCurrency(quoteVO.getCurrency());
					result.setCpiCurrency(cp.getCurrency());
					result.setExchange(CommonUtil
							.getCurrencyExchangeRate(new java.util.Date(),
									quoteVO.getCurrency(), this.getBB2Account()));
					result.setMfgPartNumbers(element.getQuoteItemManufacturer());
					list.add(result);
				}
			}
			return list;
		}
	}

	// 新增Contract Customer
	public void addContractCustomer(ContractPriceCustomerVO idVO)
			throws DBAccessException {
		// Adds a customer link without returning it, unlike addContractPriceCustomer.
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(idVO);
		add(po, po.getPk());
	}

	// 删除Contract Customer
	public void deleteContractCustomer(ContractPriceCustomerVO idVO)
			throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(idVO);
		// Deletes through BaseDao.delete with the converted object rather than by key.
		delete(po);
	}

	/**
	 * Deletes every customer link of the contract in one HQL statement.
	 */
	public void deleteContractPriceCustomers(String contractNumber)
			throws DBAccessException {
		String hql = "delete from ContractPriceCustomer where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	// 更新Contract Customer
	public void updateContractCustomer(ContractPriceCustomerVO idVO)
			throws DBAccessException {
		ContractPriceCustomer po = (ContractPriceCustomer) PVFactory
				.getInstance().getPO(idVO);
		update(po);
	}

	/**
	 * Finds a customer's price for a part in one currency on a contract whose start and expiry
	 * dates enclose the current date. The part source comes from isTool alone, TOOL ROOM when true
	 * and INVENTORY otherwise; partPk supplies only the number and type.
	 */
	public ContractPriceItemVO getPartValidContractPrice(String customerId,
			PartPK partPk, String currency, boolean isTool)
			throws DBAccessException {
		String partFrom = (isTool) ? "TOOL ROOM" : "INVENTORY";

		String hql = "select cpi "
				+ " from ContractPriceCustomer cp_id, ContractPriceItem cpi, ContractPrice cp "
				+ " where cpi.pk.contractNumber = cp.contractNumber "
				+ " and cpi.pk.partNumber = :PN "
				+ " and cpi.pk.partType = :PT "
				+ " and cpi.pk.partFrom = :PF "
				+ " and cp_id.pk.id = :ID "
				+ " and cpi.pk.contractNumber = cp_id.pk.contractNumber "
				+ " and cp.currency = :CURR "
				+ " and :DATE between " + " cp.startDate and cp.expireDate ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PT", partPk.getPartType());
		map.put("PF", partFrom);
		map.put("ID", customerId);
		map.put("CURR", currency);
		map.put("DATE", new Date(System.currentTimeMillis()));

		// Only the first row is fetched, offset 0 with at most 1 row; when nothing matches, result
		// stays null and addListPrice returns it unchanged.
		List poList = query(hql, map, 0, 1);
		ContractPriceItemVO result = null;

		if (poList != null && poList.size() > 0) {
			result = (ContractPriceItemVO) PVFactory.getInstance().getVO(
					(ContractPriceItem) poList.get(0));
		}
		result = addListPrice(result);
		return result;
	}

	/**
	 * Vendor header counterpart of addContractPrice, keyed by contract number.
	 */
	public VendorContractPriceVO addVendorContractPrice(VendorContractPriceVO vo)
			throws DBAccessException {
		VendorContractPrice po = (VendorContractPrice) PVFactory.getInstance()
				.getPO(vo);
		VendorContractPrice result = (VendorContractPrice) add(po, po
				.getContractNumber());
		return (VendorContractPriceVO) PVFactory.getInstance().getVO(result);
	}

	public void updateVendorContractPrice(VendorContractPriceVO vo)
			throws DBAccessException {
		VendorContractPrice po = (VendorContractPrice) PVFactory.getInstance()
				.getPO(vo);
		update(po);
	}

	public void deleteVendorContractPrice(VendorContractPriceVO cpVO)
			throws DBAccessException {
		VendorContractPrice po = (VendorContractPrice) PVFactory.getInstance()
				.getPO(cpVO);
		deletePO(VendorContractPrice.class, po.getContractNumber());
	}

	/**
	 * Bulk delete of the vendor header by contract number; vendor links and items have their own
	 * bulk deletes.
	 */
	public void deleteVendorContractPrice(String contractNumber)
			throws DBAccessException {
		String hql = "delete from VendorContractPrice where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	/**
	 * Same counter and last-user update as setContractPriceLastUserName, on the vendor header.
	 */
	public void setVendorContractPriceLastUserName(String contractNumber,
			String userName) throws DBAccessException {
		String hql = "update VendorContractPrice set lastChangeTimes=lastChangeTimes+1 ,"
				+ "lastChangeUser=:USER "
				+ " where contract_number = :CN ";

		HashMap map = new HashMap();
		map.put("USER", userName);
		map.put("CN", contractNumber);
		updateByHql(hql, map);
	}

	public VendorContractPriceVO getVendorContractPriceById(String cpNumber)
			throws DBAccessException {
		return (VendorContractPriceVO) findByPk(
				VendorContractPrice.class, cpNumber);
	}

	/**
	 * Same enrichment as addListPrice for vendor items, with the same index order: 0 list price, 1
	 * standard cost, 2 average cost.
	 */
	private VendorContractPriceItemVO addVListPrice(VendorContractPriceItemVO vo)
			throws DBAccessException {
		if (vo != null) {
			if (vo.getPk() != null) {
				BB2Part part = new BB2Part(vo.getPk().getPartNumber(), vo
						.getPk().getPartType(), vo.getPk().getPartFrom());
				BB2CommonDao dao = new BB2CommonDao(this.getBB2Account());
				BigDecimal[] items = dao.getBB2PartListPriceStdCostAvgCost(part);
				vo.setBb2ListPrice(items[0]);
				vo.setBb2StdCost(items[1]);
				vo.setBb2AvgCost(items[2]);
			}
		}
		return vo;
	}

	public boolean isVendorContractPriceExistent(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from VendorContractPrice  where contractNumber = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		return isExist(hql, map);
	}

	/**
	 * Vendor version of getOpenContractPriceItemVO: the id is matched against the vendor link,
	 * only expiry is checked, and a blank part source on the caller's BB2Part is set to INVENTORY.
	 */
	public VendorContractPriceItemVO getOpenVendorContractPriceItemVO(
			String custId, BB2Part part, String currency)
			throws DBAccessException {
		Date now = new Date(System.currentTimeMillis());
		if (part == null || part.getPartPk() == null) {
			return null;
		}
		if (part.getPartFrom() == null || part.getPartFrom().trim().equals("")) {
			part.setPartFrom("INVENTORY");
		}

		String hql = "select cpi from VendorContractPrice as cp, VendorContractPriceVendor as cpc, VendorContractPriceItem as cpi "
				+ "where cp.contractNumber= cpc.pk.contractNumber and cp.expireDate>=:NOW and cp.currency=:CURRENCY and cpc.pk.id=:ID "
				+ "and cp.contractNumber=cpi.pk.contractNumber and cpi.pk.partNumber=:PN and cpi.pk.partType=:PTYPE "
				+ "and cpi.pk.partFrom=:PFROM";

		HashMap map = new HashMap();
		map.put("NOW", now);
		map.put("ID", custId);
		map.put("CURRENCY", currency);
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		VendorContractPriceItemVO obj = (VendorContractPriceItemVO) PVFactory
				.getInstance().getVO(
						(VendorContractPriceItem) queryObject(hql, map));
		obj = addVListPrice(obj);
		return obj;
	}

	/**
	 * Same numbering as getNextContractPriceNumber with prefix VCP plus the two-digit year; the
	 * prefix is five characters long, so with prefix P a latest value of P0009 yields 10 and then
	 * 0010.
	 */
	public String getNextVendorContractPriceNumber() throws DBAccessException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		String year = dateFormat.format(new java.util.Date());
		String cpPrefix = "VCP" + year;
		String nextPoNumber = cpPrefix + "0001";
		String hql = "select contractNumber from VendorContractPrice where contractNumber like '"
				+ cpPrefix + "%' order by contractNumber desc";
		Object obj = queryObject(hql);
		if (null != obj) {
			String poNumber = obj.toString();
			String oldNum = poNumber.substring(cpPrefix.length());
			int num = Integer.parseInt(oldNum) + 1;
			// format the number to 0001, 0002, 0003... format
			DecimalFormat numberFormat = new DecimalFormat("0000");
			numberFormat.setParseIntegerOnly(true);
			numberFormat.setMaximumIntegerDigits(4);
			numberFormat.setMinimumIntegerDigits(4);
			numberFormat.setGroupingUsed(false);
			String newNum = numberFormat.format(num);
			nextPoNumber = cpPrefix + newNum;
		}
		return nextPoNumber;
	}

	/**
	 * Vendor header finder: optional contract-number prefix, ordered by contract number.
	 */
	private List findVendorContracts(String contractNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from VendorContractPrice where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		hql += " order by contractNumber";
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count with the same filter as findVendorContracts, to pair with its pages.
	 */
	private int getVendorContractsCount(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from VendorContractPrice where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findAllVendorContracts(int firstIndex, int maxLength)
			throws DBAccessException {
		return findVendorContracts(null, firstIndex, maxLength);
	}

	public int getAllVendorContractsCount() throws DBAccessException {
		return getVendorContractsCount(null);
	}

	public List findVendorContractsByContractNumber(String contractNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorContracts(contractNumber, firstIndex, maxLength);
	}

	public int getVendorContractsCountByContractNumber(String contractNumber)
			throws DBAccessException {
		return getVendorContractsCount(contractNumber);
	}

	public VendorContractPriceVO findVendorContractById(String contractNumber)
			throws DBAccessException {
		return (VendorContractPriceVO) findByPk(VendorContractPrice.class,
				contractNumber);
	}

	/*
	 * VendorContractPriceVendor methods
	 */
	// add entity bean
	public VendorContractPriceVendorVO addVendorContractPriceVendor(
			VendorContractPriceVendorVO vo) throws DBAccessException {
		// Adds a vendor link keyed by contract number plus id and returns the stored object as a
		// value object.
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(vo);
		VendorContractPriceVendor result = (VendorContractPriceVendor) add(po,
				po.getPk());
		return (VendorContractPriceVendorVO) PVFactory.getInstance().getVO(
				result);
	}

	// update entity bean
	public void updateVendorContractPriceVendor(VendorContractPriceVendorVO vo)
			throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(vo);
		update(po);
	}

	// delete entity bean
	public void deleteVendorContractPriceVendor(
			VendorContractPriceVendorVO cpcVO) throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(cpcVO);
		deletePO(VendorContractPriceVendor.class, po.getPk());
	}

	// findByPk
	public VendorContractPriceVendorVO getVendorContractPriceVendor(
			VendorContractPriceVendorPK pk) throws DBAccessException {
		return (VendorContractPriceVendorVO) findByPk(
				VendorContractPriceVendor.class, pk);
	}

	// exists by PK
	public boolean isVendorContractPriceVendorExistent(
			VendorContractPriceVendorPK pk) throws DBAccessException {
		// Both key parts must match; a null pk throws NullPointerException before any query.
		String hql = "select count(*) from VendorContractPriceVendor  where pk.contractNumber = :CN  and pk.id = :ID";
		HashMap map = new HashMap();
		map.put("CN", pk.getContractNumber());
		map.put("ID", pk.getId());
		return isExist(hql, map);
	}

	/**
	 * Same optional prefix filters as findContractPriceCustomers, applied to vendor links;
	 * addressIdReg is matched against pk.id.
	 */
	private List findVendorContractPriceVendors(String contractNumber,
			String addressIdReg, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from VendorContractPriceVendor where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		if (addressIdReg != null && !addressIdReg.trim().equals("")) {
			hql += " and pk.id like :AID ";
			map.put("AID", addressIdReg.trim() + "%");
		}
		hql += " order by pk.contractNumber";
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count with the same two optional prefix filters as findVendorContractPriceVendors.
	 */
	private int getVendorContractPriceVendorsCount(String contractNumber,
			String addressIdReg) throws DBAccessException {
		String hql = "select count(*) from VendorContractPriceVendor where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN ";
			map.put("CN", contractNumber.trim() + "%");
		}
		if (addressIdReg != null && !addressIdReg.trim().equals("")) {
			hql += " and pk.id like :AID ";
			map.put("AID", addressIdReg.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findVendorContractVendorsByContractNumber(
			String contractNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		return findVendorContractPriceVendors(contractNumber, null, firstIndex,
				maxLength);
	}

	public int getVendorContractVendorsCountByContractNumber(
			String contractNumber) throws DBAccessException {
		return getVendorContractPriceVendorsCount(contractNumber, null);
	}

	public List findVendorContractsByAddressId(String addressIdReg,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorContractPriceVendors(null, addressIdReg, firstIndex,
				maxLength);
	}

	public int getVendorContractsByAddressIdCount(String addressIdReg)
			throws DBAccessException {
		return getVendorContractPriceVendorsCount(null, addressIdReg);
	}

	/*
	 * VendorContractPriceItem methods
	 */
	// add entity bean
	public VendorContractPriceItemVO addVendorContractPriceItem(
			VendorContractPriceItemVO vo) throws DBAccessException {
		// Adds a vendor item and fills its BB2 figures through addVListPrice before returning it.
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory
				.getInstance().getPO(vo);
		VendorContractPriceItem result = (VendorContractPriceItem) add(po, po
				.getPk());
		VendorContractPriceItemVO item = (VendorContractPriceItemVO) PVFactory
				.getInstance().getVO(result);
		item = addVListPrice(item);
		return item;
	}

	// update entity bean
	public void updateVendorContractPriceItem(VendorContractPriceItemVO vo)
			throws DBAccessException {
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory
				.getInstance().getPO(vo);
		update(po);
	}

	// delete entity bean
	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO)
			throws DBAccessException {
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory
				.getInstance().getPO(cpiVO);
		deletePO(VendorContractPriceItem.class, po.getPk());
	}

	/**
	 * Deletes every item of the vendor contract in one HQL statement.
	 */
	public void deleteVendorContractPriceItems(String contractNumber)
			throws DBAccessException {
		String hql = "delete from VendorContractPriceItem where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	// findByPk
	public VendorContractPriceItemVO getVendorContractPriceItem(
			VendorContractPriceItemPK pk) throws DBAccessException {
		// Reads a vendor item by key and enriches it; a missing item stays null.
		VendorContractPriceItemVO vo = (VendorContractPriceItemVO) findByPk(
				VendorContractPriceItem.class, pk);
		vo = addVListPrice(vo);
		return vo;
	}

	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk)
			throws DBAccessException {
		// All four key parts must match: contract number, part number, part type and part source.
		String hql = "select count(*) from VendorContractPriceItem  where pk.contractNumber = :CN  and pk.partNumber = :PN  and pk.partType = :PT"
				+ "  and pk.partFrom = :PF";
		HashMap map = new HashMap();
		map.put("CN", pk.getContractNumber());
		map.put("PN", pk.getPartNumber());
		map.put("PT", pk.getPartType());
		map.put("PF", pk.getPartFrom());
		return isExist(hql, map);
	}

	/**
	 * Reads a page of vendor items with HQL rather than native SQL: Part supplies the description
	 * through a match on number and type, and its partInventory association, left-joined, supplies
	 * list price and costs. The 12 selected columns fix the indexes read in the loop; no
	 * manufacturer part number is selected here.
	 */
	private List<VendorContractPriceItemVO> findVendorContractItems(
			String contractNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select pt_contractv.pk.contractNumber,  pt_contractv.pk.partNumber, "
				+ " pt_contractv.pk.partType, "
				+ " pt_contractv.pk.partFrom, "
				+ " pt_contractv.contractName, "
				+ " pt_contractv.listPrice, "
				+ " pt_contractv.discount, "
				+ " pt_contractv.comments, "
				+ " ps.description, "
				+ " pt.listPrice, "
				+ " pt.averageCost, "
				+ " pt.standardCost "
				+ " from VendorContractPriceItem pt_contractv, Part ps  left join ps.partInventory pt "
				+ " where pt_contractv.pk.partNumber=ps.pk.partNumber and pt_contractv.pk.partType=ps.pk.partType ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pt_contractv.pk.contractNumber like :CN";
			map.put("CN", contractNumber.trim() + "%");
		}
		hql += " order by pt_contractv.pk.partNumber";

		List list = query(hql, map, firstIndex, maxLength);
		List<VendorContractPriceItemVO> result = new ArrayList();
		if ((list != null) && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] element = (Object[]) iter.next();
				VendorContractPriceItemPK pk = new VendorContractPriceItemPK();
				pk.setContractNumber((String) element[0]);
				pk.setPartNumber((String) element[1]);
				pk.setPartType((String) element[2]);
				pk.setPartFrom((String) element[3]);
				String contractName = (String) element[4];
				BigDecimal listPrice = new BigDecimal(element[5].toString());
				BigDecimal discount = new BigDecimal(element[6].toString());
				String comments = (String) element[7];

				String description = (String) element[8];
				// Inventory values come from the left join and are null for parts without an
				// inventory row; they become zero.
				BigDecimal bb2ListPrice = (null == element[9] ? BigDecimal.ZERO
						: new BigDecimal(element[9].toString()));
				BigDecimal bb2AvgCost = (null == element[10] ? BigDecimal.ZERO
						: new BigDecimal(element[10].toString()));
				BigDecimal bb2StdCost = (null == element[11] ? BigDecimal.ZERO
						: new BigDecimal(element[11].toString()));

				VendorContractPriceItemVO item = new VendorContractPriceItemVO();
				item.setPk(pk);
				item.setContractName(contractName);
				item.setListPrice(listPrice);
				item.setDiscount(discount);
				item.setComments(comments);
				item.setDescription(description);
				item.setBb2ListPrice(bb2ListPrice);
				item.setBb2AvgCost(bb2AvgCost);
				item.setBb2StdCost(bb2StdCost);
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Counts vendor items with the same contract-number prefix as findVendorContractItems.
	 */
	private int getVendorContractItemsCount(String contractNumber)
			throws DBAccessException {
		String hql = "select count(*) from VendorContractPriceItem where 1=1 ";
		HashMap map = new HashMap();

		if (contractNumber != null && !contractNumber.trim().equals("")) {
			hql += " and pk.contractNumber like :CN";
			map.put("CN", contractNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findVendorContractItemsByContractNumber(String contractNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorContractItems(contractNumber, firstIndex, maxLength);
	}

	public int getVendorContractItemsCountByContractNumber(
			String contractNumber) throws DBAccessException {
		return getVendorContractItemsCount(contractNumber);
	}

	// 删除contract Item
	public void deleteVendorContractItem(VendorContractPriceItemVO itemVO)
			throws DBAccessException {
		// Deletes through BaseDao.delete with the converted object, while
		// deleteVendorContractPriceItem deletes by class and key.
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory
				.getInstance().getPO(itemVO);
		delete(po);
	}

	// 更新contract Item
	public void updateVendorContractItem(VendorContractPriceItemVO itemVO)
			throws DBAccessException {
		VendorContractPriceItem po = (VendorContractPriceItem) PVFactory
				.getInstance().getPO(itemVO);
		update(po);
	}

	// 新增Contract Vendor
	public void addVendorContractVendor(VendorContractPriceVendorVO idVO)
			throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(idVO);
		add(po, po.getPk());
	}

	// 删除Contract Vendor
	public void deleteVendorContractVendor(VendorContractPriceVendorVO idVO)
			throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(idVO);
		delete(po);
	}

	/**
	 * Deletes every vendor link of the contract in one HQL statement.
	 */
	public void deleteVendorContractPriceVendors(String contractNumber)
			throws DBAccessException {
		String hql = "delete from VendorContractPriceVendor where contract_number = :CN ";
		HashMap map = new HashMap();
		map.put("CN", contractNumber);
		delete(hql, map);
	}

	// 更新Contract Vendor
	public void updateVendorContractVendor(VendorContractPriceVendorVO idVO)
			throws DBAccessException {
		VendorContractPriceVendor po = (VendorContractPriceVendor) PVFactory
				.getInstance().getPO(idVO);
		update(po);
	}

	/**
	 * Vendor version of getPartValidContractPrice: customerId is compared with the vendor link id,
	 * the part source comes from isTool, and the contract's start and expiry dates must enclose
	 * the current date.
	 */
	public VendorContractPriceItemVO getPartValidVendorContractPrice(
			String customerId, PartPK partPk, String currency, boolean isTool)
			throws DBAccessException {
		String partFrom = (isTool) ? "TOOL ROOM" : "INVENTORY";

		String hql = "select cpi "
				+ " from VendorContractPriceVendor cp_id, VendorContractPriceItem cpi, VendorContractPrice cp "
				+ " where cpi.pk.contractNumber = cp.contractNumber "
				+ " and cpi.pk.partNumber = :PN "
				+ " and cpi.pk.partType = :PT "
				+ " and cpi.pk.partFrom = :PF "
				+ " and cp_id.pk.id = :ID "
				+ " and cpi.pk.contractNumber = cp_id.pk.contractNumber "
				+ " and cp.currency = :CURR "
				+ " and :DATE between " + " cp.startDate and cp.expireDate ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PT", partPk.getPartType());
		map.put("PF", partFrom);
		map.put("ID", customerId);
		map.put("CURR", currency);
		map.put("DATE", new Date(System.currentTimeMillis()));

		// At most one row is fetched; with none, null passes through addVListPrice unchanged.
		List poList = query(hql, map, 0, 1);
		VendorContractPriceItemVO result = null;

		if (poList != null && poList.size() > 0) {
			result = (VendorContractPriceItemVO) PVFactory.getInstance().getVO(
					(VendorContractPriceItem) poList.get(0));
		}
		result = addVListPrice(result);
		return result;
	}
}
