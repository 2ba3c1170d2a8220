/*
 * Moves imported records through a staging table. Each value object is serialized into a
 * TempImportData row tagged with its kind (and, for addresses, a subtype), together with a text
 * form of its key. While rows are staged they can be paged, edited and deleted, and they are
 * checked by deserializing them again: the duplicate check compares key text, while the existence
 * and missing-part checks look up the stored tables. importRows then turns each staged object into
 * its persistent form, saves it, sets average costs for inventory rows and deletes the staged row.
 * Contract prices skip the stage and are saved at once.
 */
package bb.access.dao;

import bb.access.po.ContractPriceCustomer;
import bb.access.po.ContractPriceItem;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.TempImportData;
import bb.access.po.Tool;
import bb.common.BillItemVO;
import bb.common.Constant;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.EmployeeCardVO;
import bb.common.ImportContractPriceData;
import bb.common.ImportDataVO;
import bb.common.ManufacturerAddressVO;
import bb.common.NonConformanceCodeVO;
import bb.common.PartManufacturerVO;
import bb.common.PartMaterialVO;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.ToolVO;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common2.BB2Account;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Data import in two steps. First the rows read from a file are staged (persistent class
 * TempImportData: each value object serialized, with its kind and key), where they can be looked
 * at, corrected, checked for duplicates, for rows that exist already and for missing parts, and
 * deleted. Then the staged rows of one kind are imported into the tables of the program and
 * taken off the stage.
 */
public class ImportDataDao extends BaseDao {

	/**
	 * Stored in TempImportData.dataType to tell the kinds apart. Rows staged under one tag are
	 * found only by methods that pass the same tag.
	 */
	private static final String PART = "PART";
	private static final String BOM = "BOM";
	private static final String INVENTORY = "INVENTORY";
	private static final String MATERIAL = "MATERIAL";
	private static final String NCCODE = "NCCODE";
	private static final String ADDRESS = "ADDRESS";
	private static final String MANUFACTURE = "MANUFACTURE";
	private static final String MPN = "MPN";
	private static final String EMPLOYEE = "EMPLOYEE";
	private static final String TOOL = "TOOL";
	private static final String TOOL_INVENTORY = "TOOL_INVENTORY";
	private static final String WOIC = "WOIC";

	public ImportDataDao(BB2Account account) {
		super(account);
	}

	/* parts */

	public void importTempPart(ArrayList<PartVO> datas) throws DBAccessException {
		stage(PART, datas);
	}

	public Collection<ImportDataVO> findTempPart(int firstIndex, int maxLength) throws DBAccessException {
		// Paged in staging order; a null subtype means no subtype filter.
		return find(PART, null, firstIndex, maxLength);
	}

	public int getTempPartCount() throws DBAccessException {
		return count(PART, null);
	}

	public void updateTempPart(ImportDataVO vo) throws DBAccessException {
		updateRow(PART, vo);
	}

	public void deleteTempPart(int id) throws DBAccessException {
		deleteRow(PART, id);
	}

	public Collection<ImportDataVO> findDuplicateTempPart(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(PART, firstIndex, maxLength);
	}

	public int getDuplicateTempPartCount() throws DBAccessException {
		return countDuplicate(PART);
	}

	/**
	 * Not paged: every staged part is deserialized and checked against the stored parts.
	 */
	public Collection<ImportDataVO> findExistPart() throws DBAccessException {
		return findExist(PART, null);
	}

	/**
	 * Imports the staged parts; parts that exist already are changed only when update is true.
	 */
	public void importPart(boolean update) throws DBAccessException {
		importRows(PART, null, update);
	}

	/**
	 * Sets the minimum and maximum quantity of each part from its inventory data.
	 */
	public void importPartMinMaxQty(ArrayList<PartVO> parts) throws DBAccessException {
		// A null list does nothing. Parts without a key or without inventory data are skipped.
		if (parts == null)
			return;
		// Only existing PartInventory rows change; this update adds no row for a part that has
		// none.
		String hql = "update PartInventory set minQty = :MINQTY, maxQty = :MAXQTY"
				+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE";
		for (PartVO part : parts) {
			if (part == null || part.getPk() == null || part.getPartInventory() == null)
				continue;
			HashMap map = new HashMap();
			map.put("MINQTY", part.getPartInventory().getMinQty());
			map.put("MAXQTY", part.getPartInventory().getMaxQty());
			map.put("PARTNUMBER", part.getPk().getPartNumber());
			map.put("PARTTYPE", part.getPk().getPartType());
			// One update per part, each with its own parameter map.
			updateByHql(hql, map);
		}
	}

	/* bills of material */

	public void importTempBOM(ArrayList<BillItemVO> list) throws DBAccessException {
		stage(BOM, list);
	}

	public Collection<ImportDataVO> findTempBOM(int firstIndex, int maxLength) throws DBAccessException {
		return find(BOM, null, firstIndex, maxLength);
	}

	public int getTempBOMCount() throws DBAccessException {
		return count(BOM, null);
	}

	public void updateTempBOM(ImportDataVO vo) throws DBAccessException {
		updateRow(BOM, vo);
	}

	public void deleteTempBOM(int id) throws DBAccessException {
		deleteRow(BOM, id);
	}

	/**
	 * BOM is the only kind in this class with a bulk delete of its staged rows.
	 */
	public void deleteAllTempBOM() throws DBAccessException {
		deleteAll(BOM);
	}

	public Collection<ImportDataVO> findDuplicateTempBOM(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(BOM, firstIndex, maxLength);
	}

	public int getDuplicateTempBOMCount() throws DBAccessException {
		return countDuplicate(BOM);
	}

	public Collection<ImportDataVO> findExistBOM() throws DBAccessException {
		return findExist(BOM, null);
	}

	/**
	 * Staged bill items whose bill (the parent part) is not a known part.
	 */
	public Collection<ImportDataVO> findBOMNotPart() throws DBAccessException {
		// The bill's key lives at pk.billNumber and pk.billType of the staged bill item.
		return findPartMissing(BOM, "pk.billNumber", "pk.billType", false);
	}

	/**
	 * Staged bill items whose item part is not a known part.
	 */
	public Collection<ImportDataVO> findBOMItemNotPart() throws DBAccessException {
		return findPartMissing(BOM, "partNumber", "partType", false);
	}

	public void importBOM() throws DBAccessException {
		importRows(BOM, null, false);
	}

	/* inventory */

	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> inventorys) throws DBAccessException {
		stage(INVENTORY, inventorys);
	}

	public Collection<ImportDataVO> findTempInventory(int firstIndex, int maxLength) throws DBAccessException {
		return find(INVENTORY, null, firstIndex, maxLength);
	}

	public int getTempInventoryCount() throws DBAccessException {
		return count(INVENTORY, null);
	}

	public void updateTempInventory(ImportDataVO vo) throws DBAccessException {
		updateRow(INVENTORY, vo);
	}

	public void deleteTempInventory(int id) throws DBAccessException {
		deleteRow(INVENTORY, id);
	}

	public Collection<ImportDataVO> findDuplicateTempInventory(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(INVENTORY, firstIndex, maxLength);
	}

	public int getDuplicateTempInventoryCount() throws DBAccessException {
		return countDuplicate(INVENTORY);
	}

	public Collection<ImportDataVO> findExistInventory() throws DBAccessException {
		return findExist(INVENTORY, null);
	}

	public Collection<ImportDataVO> findNotPartInventory() throws DBAccessException {
		// The part key sits inside the wrapped on-hand record, hence the longer path.
		return findPartMissing(INVENTORY, "partOnhandVo.pk.partNumber", "partOnhandVo.pk.partType", false);
	}

	/**
	 * Imports the staged on-hand quantities (locations that exist already are left alone) and sets
	 * the average cost of their parts.
	 */
	public void importInventory() throws DBAccessException {
		importRows(INVENTORY, null, false);
	}

	/* materials */

	public void importTempMaterial(ArrayList<PartMaterialVO> materials) throws DBAccessException {
		stage(MATERIAL, materials);
	}

	public Collection<ImportDataVO> findTempMaterial(int firstIndex, int maxLength) throws DBAccessException {
		return find(MATERIAL, null, firstIndex, maxLength);
	}

	public int getTempMaterialCount() throws DBAccessException {
		return count(MATERIAL, null);
	}

	public void updateTempMaterial(ImportDataVO vo) throws DBAccessException {
		updateRow(MATERIAL, vo);
	}

	public void deleteTempMaterial(int id) throws DBAccessException {
		deleteRow(MATERIAL, id);
	}

	public Collection<ImportDataVO> findDuplicateTempMaterial(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(MATERIAL, firstIndex, maxLength);
	}

	public int getDuplicateTempMaterialCount() throws DBAccessException {
		return countDuplicate(MATERIAL);
	}

	public Collection<ImportDataVO> findExistMaterial() throws DBAccessException {
		return findExist(MATERIAL, null);
	}

	public Collection<ImportDataVO> findNotPartTempMaterial() throws DBAccessException {
		return findPartMissing(MATERIAL, "pk.partNumber", "pk.partType", false);
	}

	public void importMaterial() throws DBAccessException {
		importRows(MATERIAL, null, false);
	}

	/* non-conformance codes */

	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodes) throws DBAccessException {
		stage(NCCODE, nccodes);
	}

	public Collection<ImportDataVO> findTempNccode(int firstIndex, int maxLength) throws DBAccessException {
		return find(NCCODE, null, firstIndex, maxLength);
	}

	public int getTempNccodeCount() throws DBAccessException {
		return count(NCCODE, null);
	}

	public void updateTempNccode(ImportDataVO vo) throws DBAccessException {
		updateRow(NCCODE, vo);
	}

	public void deleteTempNccode(int id) throws DBAccessException {
		deleteRow(NCCODE, id);
	}

	public Collection<ImportDataVO> findDuplicateTempNccode(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(NCCODE, firstIndex, maxLength);
	}

	public int getDuplicateTempNccodeCount() throws DBAccessException {
		return countDuplicate(NCCODE);
	}

	public Collection<ImportDataVO> findExistNccode() throws DBAccessException {
		return findExist(NCCODE, null);
	}

	public void importNccode() throws DBAccessException {
		importRows(NCCODE, null, false);
	}

	/* customer, vendor and department addresses (subtype: the address type) */

	public void importTempAddress(ArrayList<CustomerVendorAddressVO> address) throws DBAccessException {
		stage(ADDRESS, address);
	}

	/**
	 * Staged addresses of the given type (all for type ALL or none).
	 */
	public Collection<ImportDataVO> findTempAddress(String addressType, int firstIndex, int maxLength) throws DBAccessException {
		return find(ADDRESS, addressType, firstIndex, maxLength);
	}

	public int getTempAddressCount(String addressType) throws DBAccessException {
		return count(ADDRESS, addressType);
	}

	public void updateTempAddress(ImportDataVO vo) throws DBAccessException {
		updateRow(ADDRESS, vo);
	}

	public void deleteTempAddress(int id) throws DBAccessException {
		deleteRow(ADDRESS, id);
	}

	public Collection<ImportDataVO> findDuplicateTempAddress(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(ADDRESS, firstIndex, maxLength);
	}

	public int getDuplicateTempAddressCount() throws DBAccessException {
		return countDuplicate(ADDRESS);
	}

	public Collection<ImportDataVO> findExistAddress(String addressType) throws DBAccessException {
		return findExist(ADDRESS, addressType);
	}

	/**
	 * Imports the staged addresses of the given type (all for type ALL).
	 */
	public void importAddress(String addressType) throws DBAccessException {
		importRows(ADDRESS, addressType, false);
	}

	/* manufacturers */

	public void importTempManufacture(ArrayList<ManufacturerAddressVO> address) throws DBAccessException {
		stage(MANUFACTURE, address);
	}

	public Collection<ImportDataVO> findTempManufacture(int firstIndex, int maxLength) throws DBAccessException {
		return find(MANUFACTURE, null, firstIndex, maxLength);
	}

	public int getTempManufactureCount() throws DBAccessException {
		return count(MANUFACTURE, null);
	}

	public void updateTempManufacture(ImportDataVO vo) throws DBAccessException {
		updateRow(MANUFACTURE, vo);
	}

	public void deleteTempManufacture(int id) throws DBAccessException {
		deleteRow(MANUFACTURE, id);
	}

	public Collection<ImportDataVO> findDuplicateTempManufacture(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(MANUFACTURE, firstIndex, maxLength);
	}

	public int getDuplicateTempManufactureCount() throws DBAccessException {
		return countDuplicate(MANUFACTURE);
	}

	public Collection<ImportDataVO> findExistManufacture() throws DBAccessException {
		return findExist(MANUFACTURE, null);
	}

	public void importManufacture() throws DBAccessException {
		importRows(MANUFACTURE, null, false);
	}

	/* manufacturer part numbers of parts */

	public void importTempMPN(ArrayList<PartManufacturerVO> mpns) throws DBAccessException {
		stage(MPN, mpns);
	}

	public Collection<ImportDataVO> findTempMPN(int firstIndex, int maxLength) throws DBAccessException {
		return find(MPN, null, firstIndex, maxLength);
	}

	public int getTempMPNCount() throws DBAccessException {
		return count(MPN, null);
	}

	public void updateTempMPN(ImportDataVO vo) throws DBAccessException {
		updateRow(MPN, vo);
	}

	public void deleteTempMPN(int id) throws DBAccessException {
		deleteRow(MPN, id);
	}

	/**
	 * Staged rows that cannot be imported, by id: those whose part is not known.
	 */
	public HashMap<Integer, String> findTempMPNDataProblem() throws DBAccessException {
		// Keyed by staged row id so a caller can mark each row. The only problem detected is a
		// missing part, tagged "PART_NOT_EXIST".
		HashMap<Integer, String> result = new HashMap<Integer, String>();
		for (ImportDataVO vo : findPartMissing(MPN, "pk.partNumber", "pk.partType", false))
			result.put(Integer.valueOf(vo.getIi()), "PART_NOT_EXIST");
		return result;
	}

	public void importMPN() throws DBAccessException {
		importRows(MPN, null, false);
	}

	/* employees */

	public void importTempEmployee(ArrayList<EmployeeCardVO> employees) throws DBAccessException {
		stage(EMPLOYEE, employees);
	}

	public Collection<ImportDataVO> findTempEmployee(int firstIndex, int maxLength) throws DBAccessException {
		return find(EMPLOYEE, null, firstIndex, maxLength);
	}

	public int getTempEmployeeCount() throws DBAccessException {
		return count(EMPLOYEE, null);
	}

	public void updateTempEmployee(ImportDataVO vo) throws DBAccessException {
		updateRow(EMPLOYEE, vo);
	}

	public void deleteTempEmployee(int id) throws DBAccessException {
		deleteRow(EMPLOYEE, id);
	}

	public Collection<ImportDataVO> findDuplicateTempEmployee(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(EMPLOYEE, firstIndex, maxLength);
	}

	public int getDuplicateTempEmployeeCount() throws DBAccessException {
		return countDuplicate(EMPLOYEE);
	}

	public Collection<ImportDataVO> findExistEmployee() throws DBAccessException {
		return findExist(EMPLOYEE, null);
	}

	public void importEmployee() throws DBAccessException {
		importRows(EMPLOYEE, null, false);
	}

	/* tools */

	public void importTempTool(ArrayList<ToolVO> datas) throws DBAccessException {
		stage(TOOL, datas);
	}

	public Collection<ImportDataVO> findTempTool(int firstIndex, int maxLength) throws DBAccessException {
		return find(TOOL, null, firstIndex, maxLength);
	}

	public int getTempToolCount() throws DBAccessException {
		return count(TOOL, null);
	}

	public void updateTempTool(ImportDataVO vo) throws DBAccessException {
		updateRow(TOOL, vo);
	}

	public void deleteTempTool(int ii) throws DBAccessException {
		deleteRow(TOOL, ii);
	}

	public Collection<ImportDataVO> findDuplicateTempTool(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(TOOL, firstIndex, maxLength);
	}

	public int getDuplicateTempToolCount() throws DBAccessException {
		return countDuplicate(TOOL);
	}

	public Collection<ImportDataVO> findExistTool() throws DBAccessException {
		return findExist(TOOL, null);
	}

	public void importTool(boolean update) throws DBAccessException {
		importRows(TOOL, null, update);
	}

	/* tool inventory */

	public void importTempToolInventory(ArrayList<ToolOnhandWithAverageCostResult> inventorys) throws DBAccessException {
		stage(TOOL_INVENTORY, inventorys);
	}

	public Collection<ImportDataVO> findTempToolInventory(int firstIndex, int maxLength) throws DBAccessException {
		return find(TOOL_INVENTORY, null, firstIndex, maxLength);
	}

	public int getTempToolInventoryCount() throws DBAccessException {
		return count(TOOL_INVENTORY, null);
	}

	public void updateTempToolInventory(ImportDataVO vo) throws DBAccessException {
		updateRow(TOOL_INVENTORY, vo);
	}

	public void deleteTempToolInventory(int ii) throws DBAccessException {
		deleteRow(TOOL_INVENTORY, ii);
	}

	public Collection<ImportDataVO> findDuplicateTempToolInventory(int firstIndex, int maxLength) throws DBAccessException {
		return findDuplicate(TOOL_INVENTORY, firstIndex, maxLength);
	}

	public int getDuplicateTempToolInventoryCount() throws DBAccessException {
		return countDuplicate(TOOL_INVENTORY);
	}

	public Collection<ImportDataVO> findExistToolInventory() throws DBAccessException {
		return findExist(TOOL_INVENTORY, null);
	}

	public Collection<ImportDataVO> findNotToolInventory() throws DBAccessException {
		// tool is true, so the key is checked against Tool rather than Part.
		return findPartMissing(TOOL_INVENTORY, "toolOnhandVo.pk.partNumber", "toolOnhandVo.pk.partType", true);
	}

	public void importToolInventory(boolean update) throws DBAccessException {
		// With update true, tool on-hand records that exist already are overwritten.
		importRows(TOOL_INVENTORY, null, update);
	}

	/* time booked on work order items */

	public void importTempWorkOrderItemTimeDetail(ArrayList<WorkOrderItemTimeDetailVO> woics) throws DBAccessException {
		stage(WOIC, woics);
	}

	public Collection<ImportDataVO> findTempWorkOrderItemTimeDetail(int firstIndex, int maxLength) throws DBAccessException {
		return find(WOIC, null, firstIndex, maxLength);
	}

	public int getTempWorkOrderItemTimeDetailCount() throws DBAccessException {
		return count(WOIC, null);
	}

	public void updateTempWorkOrderItemTimeDetail(ImportDataVO vo) throws DBAccessException {
		updateRow(WOIC, vo);
	}

	public void deleteTempWorkOrderItemTimeDetail(int ii) throws DBAccessException {
		deleteRow(WOIC, ii);
	}

	public void importWorkOrderItemTimeDetail() throws DBAccessException {
		// Time rows always become new records, because importRows drops their key before saving.
		importRows(WOIC, null, false);
	}

	/* contract prices (imported directly, without staging) */

	/**
	 * Adds each contract price item and contract customer given, or changes it when it exists.
	 */
	public void importContractPrice(ArrayList<ImportContractPriceData> datas) throws DBAccessException {
		// A null list or a null entry does nothing. Within an entry, the item and the customer are
		// saved separately. Because update is true, each is added, or changed when its pk already
		// exists.
		if (datas == null)
			return;
		for (ImportContractPriceData data : datas) {
			if (data == null)
				continue;
			if (data.getItem() != null)
				save(PVFactory.getInstance().getPO(data.getItem()), data.getItem().getPk(), true);
			if (data.getCustomer() != null)
				save(PVFactory.getInstance().getPO(data.getCustomer()), data.getCustomer().getPk(), true);
		}
	}

	/**
	 * The items of the contract for the given parts (PartPK), by part.
	 */
	public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractNumber, HashSet pks)
			throws DBAccessException {
		HashMap<PartPK, ContractPriceItemVO> result = new HashMap<PartPK, ContractPriceItemVO>();
		// An empty or null set gives an empty map without a query.
		if (pks == null || pks.isEmpty())
			return result;
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		// Loads every item of the contract and filters them in memory. Matching relies on PartPK
		// equality, so pks must hold PartPK values.
		List list = queryWithOutOrderBy("from ContractPriceItem cpi where cpi.pk.contractNumber = :CONTRACT", map);
		for (Object o : list) {
			ContractPriceItemVO vo = (ContractPriceItemVO) PVFactory.getInstance().getVO((ContractPriceItem) o);
			PartPK partPk = new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType());
			if (pks.contains(partPk))
				result.put(partPk, vo);
		}
		return result;
	}

	/**
	 * The customers of the contract among the given address ids, by id.
	 */
	public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractNumber, HashSet ids)
			throws DBAccessException {
		HashMap<String, ContractPriceCustomerVO> result = new HashMap<String, ContractPriceCustomerVO>();
		if (ids == null || ids.isEmpty())
			return result;
		String hql = "from ContractPriceCustomer cpc where cpc.pk.contractNumber = :CONTRACT and cpc.pk.id in (:IDS)";
		HashMap map = new HashMap();
		map.put("CONTRACT", contractNumber);
		// The set is copied to a list for the in parameter. The early return above means this list
		// is never empty.
		map.put("IDS", new ArrayList(ids));
		List list = queryWithOutOrderBy(hql, map);
		for (Object o : list) {
			ContractPriceCustomerVO vo = (ContractPriceCustomerVO) PVFactory.getInstance().getVO((ContractPriceCustomer) o);
			result.put(vo.getPk().getId(), vo);
		}
		return result;
	}

	/* the stage */

	private void stage(String type, Collection datas) throws DBAccessException {
		// A null list and null elements are skipped. Each element becomes its own row, tagged with
		// its kind before fill.
		if (datas == null)
			return;
		for (Object data : datas) {
			if (data == null)
				continue;
			TempImportData po = new TempImportData();
			po.setDataType(type);
			fill(po, type, data);
			add(po, null);
		}
	}

	/**
	 * Puts the data, its key and its subtype into the staged row.
	 */
	private void fill(TempImportData po, String type, Object data) throws DBAccessException {
		// The key and subtype come from the same object that is serialized, so they always
		// describe the stored data, including after updateRow.
		po.setData(serialize(data));
		// Inventory rows are keyed by their wrapped on-hand record, not by the wrapper.
		po.setKeyText(keyText(identity(target(data))));
		// Only addresses carry a subtype, read from the data's type property. Other kinds store an
		// empty string, so a subtype filter never matches them.
		po.setSubType(ADDRESS.equals(type) ? (String) prop(data, "type") : "");
		// Cleared on every fill; updateRow then sets the caller's message.
		po.setErrorMsg("");
	}

	private String typeFilter(String type, String subType, HashMap map) {
		map.put("TYPE", type);
		// No subtype, a blank one, or ALL filters on the kind alone. Otherwise the trimmed subtype
		// is added, so " X " filters on subType "X".
		if (subType == null || subType.trim().equals("") || subType.equals(Constant.CVAddressType.ALL))
			return "t.dataType = :TYPE";
		map.put("SUBTYPE", subType.trim());
		return "t.dataType = :TYPE and t.subType = :SUBTYPE";
	}

	private Collection<ImportDataVO> find(String type, String subType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Ordering by t.ii keeps pages stable and in staging order.
		String hql = "from TempImportData t where " + typeFilter(type, subType, map) + " order by t.ii";
		return toVOs(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns every row of the kind, unpaged; the checks and the import walk this whole list.
	 */
	private List<TempImportData> all(String type, String subType) throws DBAccessException {
		HashMap map = new HashMap();
		return queryWithOutOrderBy("from TempImportData t where " + typeFilter(type, subType, map) + " order by t.ii", map);
	}

	private int count(String type, String subType) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from TempImportData t where " + typeFilter(type, subType, map), map);
	}

	private void updateRow(String type, ImportDataVO vo) throws DBAccessException {
		if (vo == null)
			return;
		// The row is looked up by the id the caller was shown. A missing row, or one of another
		// kind, is ignored, so the method of one kind cannot rewrite rows of another.
		TempImportData po = (TempImportData) findPoByPk(TempImportData.class, Long.valueOf(vo.getIi()));
		if (po == null || !type.equals(po.getDataType()))
			return;
		// Data, key and subtype are derived again from the edited object, so a corrected key shows
		// up in the duplicate check.
		fill(po, type, vo.getData());
		po.setErrorMsg(vo.getErrorMsg() == null ? "" : vo.getErrorMsg());
		update(po);
	}

	private void deleteRow(String type, int ii) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("II", Long.valueOf(ii));
		map.put("TYPE", type);
		// Both id and kind must match, so an id belonging to another kind deletes nothing.
		delete("delete from TempImportData where ii = :II and dataType = :TYPE", map);
	}

	private void deleteAll(String type) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TYPE", type);
		delete("delete from TempImportData where dataType = :TYPE", map);
	}

	/**
	 * Staged rows whose key is staged more than once.
	 */
	private Collection<ImportDataVO> findDuplicate(String type, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TYPE", type);
		return toVOs(queryWithOutOrderBy("from TempImportData t where t.dataType = :TYPE" + duplicateFilter()
				+ " order by t.keyText, t.ii", map, firstIndex, maxLength));
	}

	private int countDuplicate(String type) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TYPE", type);
		return getCount("select count(*) from TempImportData t where t.dataType = :TYPE" + duplicateFilter(), map);
	}

	/**
	 * The subquery reuses the :TYPE value already in the caller's map. Rows with an empty key (no
	 * pk or id) never count as duplicates. Example: keys A, A, B give the two A rows and a count
	 * of 2.
	 */
	private String duplicateFilter() {
		return " and t.keyText <> '' and t.keyText in (select d.keyText from TempImportData d"
				+ " where d.dataType = :TYPE group by d.keyText having count(*) > 1)";
	}

	/**
	 * Staged rows whose record exists already.
	 */
	private Collection<ImportDataVO> findExist(String type, String subType) throws DBAccessException {
		List<ImportDataVO> result = new ArrayList<ImportDataVO>();
		for (TempImportData po : all(type, subType)) {
			Object data = deserialize(po.getData());
			Object target = target(data);
			Object id = identity(target);
			// The stored class is taken from the PO the target converts to, and the key comes from
			// identity. A row missing either one is not reported.
			Object record = target == null ? null : PVFactory.getInstance().getPO(target);
			// The key is cast to Serializable for isExist, with one call per staged row.
			if (id != null && record != null && isExist(record.getClass(), (Serializable) id))
				result.add(toVO(po, data));
		}
		return result;
	}

	/**
	 * Staged rows whose part (at the two property paths of the staged data) is not a known part,
	 * or tool when tool is true.
	 */
	private Collection<ImportDataVO> findPartMissing(String type, String partNumberPath, String partTypePath, boolean tool)
			throws DBAccessException {
		List<ImportDataVO> result = new ArrayList<ImportDataVO>();
		for (TempImportData po : all(type, null)) {
			Object data = deserialize(po.getData());
			Object partNumber = prop(data, partNumberPath);
			// A row without a part number is not reported, since there is nothing to check.
			if (partNumber == null)
				continue;
			// Parts and tools are both looked up by a PartPK made of number and type.
			PartPK pk = new PartPK(partNumber.toString(), String.valueOf(prop(data, partTypePath)));
			if (!isExist(tool ? Tool.class : Part.class, pk))
				result.add(toVO(po, data));
		}
		return result;
	}

	/**
	 * Imports the staged rows of the kind into the tables of the program, then takes them off the
	 * stage. A record that exists already is changed when update is true and left alone
	 * otherwise.
	 */
	private void importRows(String type, String subType, boolean update) throws DBAccessException {
		// Rows are processed in staging order. The list is read once before the loop, so deleting
		// rows inside it does not change what is walked.
		for (TempImportData row : all(type, subType)) {
			Object data = deserialize(row.getData());
			Object target = target(data);
			Object id = identity(target);
			PO po = target == null ? null : (PO) PVFactory.getInstance().getPO(target);
			// A row that cannot be turned into a PO stops the import at that row with an
			// exception. Later rows are not reached and stay staged.
			if (po == null)
				throw new DBAccessException("Staged " + type + " row " + row.getIi() + " has no data to import");
			// With a null key, save never looks for an existing record, so time detail rows are
			// always added as new ones.
			if (WOIC.equals(type))
				id = null;
			save(po, id, update);
			// Inventory rows also carry an average cost. It is written to the part's or tool's
			// inventory row after the on-hand record is saved.
			if (data instanceof PartOnhandWithAverageCostResult)
				setAverageCost("PartInventory", ((PartOnhandWithAverageCostResult) data).getPartOnhandVo().getPk(),
						((PartOnhandWithAverageCostResult) data).getAverageCost());
			if (data instanceof ToolOnhandWithAverageCostResult)
				setAverageCost("ToolInventory", ((ToolOnhandWithAverageCostResult) data).getToolOnhandVo().getPk(),
						((ToolOnhandWithAverageCostResult) data).getAverageCost());
			// The staged row is deleted only after its record has been saved.
			delete(row);
		}
	}

	private void save(Object po, Object id, boolean update) throws DBAccessException {
		// There are three outcomes. With no key, or no stored record, the PO is added. A stored
		// record is updated only when update is true; otherwise nothing is written. For example,
		// an existing part imported with update false is left alone, and its staged row still
		// leaves the stage.
		if (id != null && isExist(po.getClass(), (Serializable) id)) {
			if (update)
				update(po);
		} else {
			add((PO) po, id);
		}
	}

	private void setAverageCost(String entity, PartOnhandPK pk, BigDecimal averageCost) throws DBAccessException {
		// A missing key or cost writes nothing.
		if (pk == null || averageCost == null)
			return;
		HashMap map = new HashMap();
		map.put("COST", averageCost);
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		// entity is one of the two names importRows passes; both inventories are keyed by
		// pk.partNumber and pk.partType.
		updateByHql("update " + entity + " set averageCost = :COST where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE", map);
	}

	/**
	 * The value object a staged row imports: the on-hand record of an inventory row, else the row
	 * itself.
	 */
	private Object target(Object data) {
		// Unwrapping here means that key text, existence checks and saving all work on the on-hand
		// record.
		if (data instanceof PartOnhandWithAverageCostResult)
			return ((PartOnhandWithAverageCostResult) data).getPartOnhandVo();
		if (data instanceof ToolOnhandWithAverageCostResult)
			return ((ToolOnhandWithAverageCostResult) data).getToolOnhandVo();
		return data;
	}

	/**
	 * The key of the value object: its pk, else its id.
	 */
	private Object identity(Object vo) {
		// Tries a pk property first, then id. A blank string id counts as no key, so such rows are
		// never duplicates and save always adds them.
		Object id = prop(vo, "pk");
		if (id == null)
			id = prop(vo, "id");
		if (id instanceof String && ((String) id).trim().equals(""))
			return null;
		return id;
	}

	/**
	 * The key as text: for a key class, the values of its properties by name.
	 */
	private String keyText(Object id) {
		if (id == null)
			return "";
		// Simple keys are used as they are, without trimming or case change.
		if (id instanceof String || id instanceof Number)
			return id.toString();
		StringBuilder sb = new StringBuilder();
		try {
			// Object.class as the stop class leaves out getClass. Sorting by name fixes the order:
			// a key with partNumber " ab1 " and partType "x" gives "AB1|X|".
			BeanInfo info = Introspector.getBeanInfo(id.getClass(), Object.class);
			PropertyDescriptor[] pds = info.getPropertyDescriptors();
			Arrays.sort(pds, (a, b) -> a.getName().compareTo(b.getName()));
			for (PropertyDescriptor pd : pds) {
				if (pd.getReadMethod() == null)
					continue;
				Object v = pd.getReadMethod().invoke(id);
				// Values are trimmed and upper-cased, so keys that differ only in case or spaces
				// count as duplicates. A null value leaves an empty field.
				sb.append(v == null ? "" : v.toString().trim().toUpperCase()).append('|');
			}
		} catch (Exception e) {
			// If any getter cannot be read, the key's toString is used instead.
			return id.toString();
		}
		return sb.toString();
	}

	/**
	 * The value at the dotted property path of the bean, or null when any step is missing.
	 */
	private static Object prop(Object bean, String path) {
		Object value = bean;
		// Example: "partOnhandVo.pk.partNumber" calls getPartOnhandVo, then getPk, then
		// getPartNumber.
		for (String name : path.split("\\.")) {
			if (value == null)
				return null;
			String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			Method m = null;
			try {
				// Only public methods are found; a property may also be read through an is getter.
				m = value.getClass().getMethod("get" + cap);
			} catch (NoSuchMethodException e) {
				try {
					m = value.getClass().getMethod("is" + cap);
				} catch (NoSuchMethodException e2) {
					// A missing getter or a failing call gives null instead of an exception, and
					// callers read that as no value.
					return null;
				}
			}
			try {
				value = m.invoke(value);
			} catch (Exception e) {
				return null;
			}
		}
		return value;
	}

	private Collection<ImportDataVO> toVOs(List pos) throws DBAccessException {
		List<ImportDataVO> result = new ArrayList<ImportDataVO>();
		Iterator it = pos.iterator();
		while (it.hasNext()) {
			TempImportData po = (TempImportData) it.next();
			// Every row is deserialized, so listing fails with a DBAccessException if any stored
			// bytes no longer read back.
			result.add(toVO(po, deserialize(po.getData())));
		}
		return result;
	}

	private ImportDataVO toVO(TempImportData po, Object data) {
		ImportDataVO vo = new ImportDataVO();
		// The long ii is narrowed to int here; updateRow and deleteRow widen it back to Long.
		vo.setIi(po.getIi().intValue());
		vo.setData(data);
		vo.setErrorMsg(po.getErrorMsg());
		return vo;
	}

	private static byte[] serialize(Object data) throws DBAccessException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// writeObject needs the data to be Serializable; any failure is wrapped in a
			// DBAccessException.
			out.writeObject(data);
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			throw new DBAccessException(e);
		}
	}

	private static Object deserialize(byte[] data) throws DBAccessException {
		// A row with no bytes reads as null data.
		if (data == null)
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return in.readObject();
			} finally {
				// The stream is closed whether or not the read succeeds.
				in.close();
			}
		} catch (Exception e) {
			throw new DBAccessException(e);
		}
	}
}
