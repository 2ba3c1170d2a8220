package bb.access.bean;
import bb.access.dao.ImportDataDao;
import bb.biz.company.executer.ExportEngineeringSharingPartExecuter;
import bb.biz.company.executer.GetSchedulerAllFilesExecuter;
import bb.common.BillItemVO;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.EmployeeCardVO;
import bb.common.ImportDataVO;
import bb.common.InvokeException;
import bb.common.ManufacturerAddressVO;
import bb.common.NonConformanceCodeVO;
import bb.common.PartManufacturerVO;
import bb.common.PartMaterialVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.TaskFileResult;
import bb.common.box.CompanyBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Implements CompanyBox by handing each call to a new ImportDataDao, or to an executer, bound to
 * getBB2Account(). Each call gets a fresh DAO, so no state is shared between calls on this bean.
 * DBAccessException and BizException are always rethrown wrapped in InvokeException, so callers
 * only ever see InvokeException.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

	/**
	 * Loads bill items into a temp BOM table. Unlike the other entities, the bean offers no count,
	 * page or import step for BOM, only this and updateTempBOM.
	 */
	@Override
	public void importTempBOM(ArrayList<BillItemVO> list) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempBOM(list);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempBOM(ImportDataVO importData) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempBOM(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * id is the staging row id. A failing DAO call is wrapped in InvokeException like every other
	 * method here.
	 */
	@Override
	public void deleteTempInventory(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempInventory(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempInventory(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the duplicate pager above. Call it with the same account as the pager so both read
	 * the same staging data.
	 */
	@Override
	public int getDuplicateTempInventoryCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No paging arguments, so every staged inventory row that already exists comes back in a
	 * single collection.
	 */
	@Override
	public Collection<ImportDataVO> findExistInventory() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists staged inventory rows that do not match a part, going by the DAO method name. Like
	 * findExistInventory, it is unpaged.
	 */
	@Override
	public Collection<ImportDataVO> findNotPartInventory()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findNotPartInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempInventory(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempInventory(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempInventoryCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads on-hand rows with average cost into inventory staging. Nothing is written to live
	 * inventory until importInventory runs.
	 */
	@Override
	public void importTempInventory(
			ArrayList<PartOnhandWithAverageCostResult> inventorys)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempInventory(inventorys);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempInventory(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempInventory(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Promotes staged inventory. It takes no arguments, so what it promotes is decided entirely by
	 * the staging state left by the temp methods above.
	 */
	@Override
	public void importInventory() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempMaterial(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempMaterial(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempMaterial(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempMaterial(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempMaterialCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempMaterialCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findNotPartTempMaterial()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findNotPartTempMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistMaterial() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMaterial(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMaterial(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMaterialCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMaterialCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMaterial() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempMaterial(ArrayList<PartMaterialVO> materials)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempMaterial(materials);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMaterial(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMaterial(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempNccode(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempNccode(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempNccode(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempNccode(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempNccodeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempNccodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistNccode() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempNccode(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempNccode(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempNccodeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempNccodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importNccode() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodes)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempNccode(nccodes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempNccode(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempNccode(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempAddress(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempAddress(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempAddress(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempAddress(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempAddressCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempAddressCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * addressType is passed through unchecked. Whatever the DAO does with null or an unknown value
	 * decides the result.
	 */
	@Override
	public Collection<ImportDataVO> findExistAddress(String addressType)
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findExistAddress(addressType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages through staged addresses of one type. firstIndex and maxLength go to the DAO
	 * unchanged, and getTempAddressCount(addressType) gives the total to page against.
	 */
	@Override
	public Collection<ImportDataVO> findTempAddress(String addressType,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempAddress(
					addressType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempAddressCount(String addressType) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getTempAddressCount(addressType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Promotes staged addresses of every type at once by passing CVAddressType.ALL.
	 * importCustomer, importVendor and importDepartment below narrow the same DAO call to a single
	 * type.
	 */
	@Override
	public void importAddress() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(Constant.CVAddressType.ALL);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes CVAddressType.CUSTOMER, so only staged rows of that type are promoted, not the whole
	 * address staging set.
	 */
	@Override
	public void importCustomer() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.CUSTOMER);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importVendor() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.VENDOR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importDepartment() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.DEPARTMENT);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customers, vendors and departments all load through the same importTempAddress call as
	 * importTempAddress itself. The list passed in is not tagged with a type here, so whatever
	 * marks an entry as customer, vendor or department has to travel inside each
	 * CustomerVendorAddressVO.
	 */
	@Override
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempAddress(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempAddress(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempManufacture(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempManufacture(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempManufacture(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempManufacture(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempManufactureCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempManufactureCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistManufacture()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempManufacture(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempManufacture(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempManufactureCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempManufactureCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importManufacture() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempManufacture(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempManufacture(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempManufacture(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempMPN(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempMPN(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMPN(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMPN(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMPNCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMPNCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMPN() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importMPN();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Staged MPN rows get a problem map keyed by Integer with a String message, unlike the other
	 * entities, which have duplicate and existing lookups. MPN staging has no duplicate finder in
	 * this bean.
	 */
	@Override
	public HashMap<Integer, String> findTempMPNDataProblem()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMPNDataProblem();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempMPN(ArrayList<PartManufacturerVO> mpns)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempMPN(mpns);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMPN(ImportDataVO importData) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMPN(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempEmployee(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempEmployee(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempEmployee(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempEmployee(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempEmployeeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempEmployeeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistEmployee() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempEmployee(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempEmployee(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempEmployeeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempEmployeeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempEmployee(ArrayList<EmployeeCardVO> employees)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempEmployee(employees);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importEmployee() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempEmployee(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempEmployee(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the export as a business executer rather than through ImportDataDao, so only
	 * BizException is caught and wrapped here. partId is a boxed Long and goes to the executer
	 * unchecked, null included.
	 */
	@Override
	public void exportEngSharingPart(Long partId) throws InvokeException {
		try {
			new ExportEngineeringSharingPartExecuter(partId, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer returns an untyped result that is cast unchecked to Collection<TaskFileResult>.
	 * If it returns another type, the ClassCastException surfaces at the caller's use, not here,
	 * and it is not wrapped in InvokeException.
	 */
	@Override
	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId)
			throws InvokeException {
		try {
			return (Collection<TaskFileResult>) new GetSchedulerAllFilesExecuter(
					taskId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
