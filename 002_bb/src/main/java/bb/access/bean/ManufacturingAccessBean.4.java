package bb.access.bean;

import bb.access.dao.ECRequestDao;
import bb.access.dao.EngineeringChangeDao;
import bb.access.dao.EquipmentDao;
import bb.biz.eng.executer.AddEcnExecuter;
import bb.biz.eng.executer.AddEcrExecuter;
import bb.biz.eng.executer.UpdateEcnExecuter;
import bb.biz.eng.executer.UpdateEcrExecuter;
import bb.biz.man.maintenance.executer.AddEquipmentExecuter;
import bb.biz.man.maintenance.executer.AddMaintenanceItemExecuter;
import bb.biz.man.maintenance.executer.DeleteEquipmentExecuter;
import bb.biz.man.maintenance.executer.DeleteMaintenanceItemExecuter;
import bb.biz.man.maintenance.executer.UpdateEquipmentExecuter;
import bb.biz.man.maintenance.executer.UpdateMaintenanceItemExecuter;
import bb.biz.man.mpur.executer.AddMPurchaseOrderExecuter;
import bb.biz.man.mpur.executer.AddMPurchaseOrderFromMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.ApproveMPurchaseOrderExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseOrderExecuter;
import bb.biz.man.tool.executer.UpdateToolManufacturerExecuter;
import bb.biz.pur.executer.AddPurchaseOrderForWISeqExecuter;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.common.InvokeException;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common.POForWISeqAgent;
import bb.common.PartPK;
import bb.common.PurchaseOrderVO;
import bb.common.ToolManufacturerVO;
import bb.common.box.ManufacturingBox;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Facade over the manufacturing side of engineering changes, change requests, equipment,
 * maintenance items and purchase orders. Every method opens a new executer or DAO bound to the
 * caller's account from getBB2Account(), so no state is held between calls. Business-rule failures
 * (BizException) and database failures (DBAccessException) are both rethrown as InvokeException
 * with the original as the cause, so callers see a single checked exception type.
 */
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {

	/**
	 * Replaces the manufacturer set of the given part and returns the resulting value object.
	 */
	public ToolManufacturerVO updateToolManufacturer(Set partManufacturerSet, PartPK partPk) throws InvokeException {
		try {
			return (ToolManufacturerVO) new UpdateToolManufacturerExecuter(partManufacturerSet, partPk, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// add an EC into DB
	public EngineeringChangeVO addManufacturerEngineeringChange(EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			// Only the part number and part type are read from the passed value object; every
			// other field it carries is not used here. The part is labelled with the fixed "TOOL
			// ROOM" value, so a change added through this method always carries that label
			// whatever the caller set.
			return (EngineeringChangeVO) new AddEcnExecuter(new BB2Part(engChangeVO.getPartNumber(),
					engChangeVO.getPartType(), "TOOL ROOM"), getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// get an Engineering Change according to the ec number
	public EngineeringChangeVO getManufacturerEngineeringChangeById(String ec) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChange(ec);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(String languageFlag,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// The true argument passed to EngineeringChangeDao in this class limits each query to
			// the manufacturing side. Its count method below passes the same flag, so the list and
			// the count stay in step for paging.
			return new EngineeringChangeDao(getBB2Account()).findAllEngineeringChanges(true, languageFlag, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getAllEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(String ecRegex,
			String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByEcnNumberLike(ecRegex,
					languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByMecnNumberLike(String ecRegex) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByEcnNumberLike(ecRegex, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(String pnRegex,
			String partType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartLike(pnRegex, partType,
					languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPartLike(String pnRegex, String partType) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartLike(pnRegex, partType, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(PartPK partPk,
			String languageFlag, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(partPk, languageFlag, true,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartPk(partPk, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPart(PartPK partPk,
			String languageFlag, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Unlike the other finders in this class, this one passes no manufacturing flag of its
			// own and calls a DAO method named for manufacturer changes. Its count method splits
			// the part key into number and type and does pass true.
			return new EngineeringChangeDao(getBB2Account()).findManufacturerEngineeringChangeByPart(partPk,
					languageFlag, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerEngineeringChangesCountByPart(PartPK partPk) throws InvokeException {
		try {
			// Throws a NullPointerException before reaching the DAO if partPk is null, because the
			// key is split into number and type here.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPart(partPk.getPartNumber(),
					partPk.getPartType(), true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findOpenEngineeringChange(languageCode, true, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getOpenEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findDueEngineeringChange(languageCode, true, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getDueEngineeringChangesCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			return (EngineeringChangeVO) new UpdateEcnExecuter(engChangeVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through the DAO directly, with no executer in between, unlike add and update.
	 */
	public void deleteManufacturerEngineeringChange(EngineeringChangeVO engChange) throws InvokeException {
		try {
			new EngineeringChangeDao(getBB2Account()).deleteEngineeringChange(engChange);

		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	// add a ECRequest into DB
	public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO ecRequestVO) throws InvokeException {
		try {
			// The true flag passed to AddEcrExecuter is the same one the other request calls in
			// this class pass, and it keeps this request on the manufacturing side rather than the
			// general one.
			return (EngineeringChangeRequestVO) new AddEcrExecuter(ecRequestVO, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// add an M ECRequest into DB
	public EngineeringChangeRequestVO addMECRequest(PartPK pk) throws InvokeException {
		try {
			// Same flag as the other overload, but the request is built from the part key alone
			// instead of from a caller-filled value object.
			return (EngineeringChangeRequestVO) new AddEcrExecuter(pk, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	// get a ECRequest according to the ecr number
	public EngineeringChangeRequestVO getMECRequest(String mecrNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequest(mecrNumber);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findAllECRequests(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getAllECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike(String pnRegex,
			String partType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Only the part pattern, part type and language are set; the null arguments leave the
			// other filters unset. The count query below passes the same nulls, so totals match
			// the listed rows.
			return new ECRequestDao(getBB2Account()).findECRequestByPartLike(pnRegex, partType, null, languageCode,
					null, null, null, null, null, null, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerECRequestsCountByPartLike(String pnRegex, String partType) throws InvokeException {
		try {
			// Keep the nulls and the true flag in step with findManufacturerECRequestByPartLike,
			// or the page count will not match the listed rows.
			return new ECRequestDao(getBB2Account()).getECRequestsCountByPartLike(pnRegex, partType, null, null,
					null, null, null, null, null, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findOpenECRequest(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getOpenECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest(String languageCode,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findDueECRequest(languageCode, true, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getDueECRequestsCount(true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new UpdateEcrExecuter(ecRequestVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through the DAO directly, like the engineering change delete above.
	 */
	public void deleteManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO) throws InvokeException {
		try {
			new ECRequestDao(getBB2Account()).deleteECRequest(ecRequestVO);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(String ecrNumberLike,
			String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The manufacturing flag sits in a different position here than in the other request
			// finders, just before the language code.
			return new ECRequestDao(getBB2Account()).findECRequestByEcrNumberLike(ecrNumberLike, true, languageCode,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getManufacturerECRequestCountByEcrNumberLike(String ecrNumberLike) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequestCountByEcrNumberLike(ecrNumberLike, true);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a piece of equipment and returns the result of the executer.
	 */
	public EquipmentVO addEquipment(EquipmentVO vo) throws InvokeException {
		try {
			return (EquipmentVO) new AddEquipmentExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a piece of equipment and returns the result of the executer.
	 */
	public EquipmentVO updateEquipment(EquipmentVO vo) throws InvokeException {
		try {
			return (EquipmentVO) new UpdateEquipmentExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO vo) throws InvokeException {
		try {
			return (MaintenanceItemVO) new AddMaintenanceItemExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO vo) throws InvokeException {
		try {
			return (MaintenanceItemVO) new UpdateMaintenanceItemExecuter(vo, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion is keyed by the maintenance item's primary key rather than by a value object.
	 */
	public void deleteMaintenanceItem(MaintenanceItemPK pk) throws InvokeException {
		try {
			new DeleteMaintenanceItemExecuter(pk, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO getEquipmentById(String id) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentById(id);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes through an executer rather than straight to EquipmentDao, while lookups by id
	 * use the DAO directly.
	 */
	public void deleteEquipmentById(String id) throws InvokeException {
		try {
			new DeleteEquipmentExecuter(id, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findAllEquipments(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findAllEquipments(firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findNewEquipments(String equipmentId, String type, String workCenterId,
			String maintenanceBy, String status, String department, String useplaces, String serial, String dateColumn,
			Date fromDate, Date toDate, String manufacturer, String equipmentNotes, int firstIndex, int maxLength) throws InvokeException {
		try {
			// These arguments are passed in the order the DAO's findNewEquipments takes them,
			// which puts equipmentNotes before manufacturer.
			return new EquipmentDao(getBB2Account()).findNewEquipments(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, equipmentNotes, manufacturer, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEquipmentsCount() throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getAllEquipmentsCount();
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> getEquipmentByRefdocTotal(String equipmentId, String type,
			String workCenterId, String maintenanceBy, String status, String department, String useplaces, String serial,
			String dateColumn, Date fromDate, Date toDate, String manufacturer, String equipmentNotes) throws InvokeException, DBAccessException {
		try {
			// Same DAO argument order as findNewEquipments, with equipmentNotes before
			// manufacturer. DBAccessException is caught and wrapped here as well.
			return new EquipmentDao(getBB2Account()).getEquipmentByRefdocTotal(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, equipmentNotes, manufacturer);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId, String type, String workCenterId,
			String maintenanceBy, String status, String department, String useplaces, String serial, String dateColumn,
			Date fromDate, Date toDate, String manufacturer, String equipmentNotes, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Here manufacturer comes before equipmentNotes, matching
			// getEquipmentByEquipmentIdCount below, so this list and its count filter on the same
			// fields.
			return new EquipmentDao(getBB2Account()).findEquipmentsByEquipmentId(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, manufacturer, equipmentNotes,
					firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByEquipmentIdCount(String equipmentId, String type, String workCenterId, String maintenanceBy,
			String status, String department, String useplaces, String serial, String dateColumn, Date fromDate, Date toDate,
			String manufacturer, String equipmentNotes) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByEquipmentIdCount(equipmentId, type, workCenterId,
					maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, manufacturer, equipmentNotes);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns one page of equipment selected by the hours value, starting at firstIndex with at
	 * most maxLength rows. getEquipmentByHours with the same hours value returns the matching
	 * total.
	 */
	public Collection<EquipmentListResult> findEquipmentsByHours(int hours, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentsByHours(hours, firstIndex, maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByHours(int hours) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByHours(hours);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a raw List, unlike the typed Collections from the other finders, so callers must
	 * cast the elements themselves.
	 */
	public List findEquipmentByWorkCenterId(String workCenterId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentByWorkCenterId(workCenterId, firstIndex,
					maxLength);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByWorkCenterIdCount(String workCenterId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByWorkCenterIdCount(workCenterId);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a purchase order for the given vendor.
	 */
	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddMPurchaseOrderExecuter(vendorId, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a purchase order from the given request-for-quote number.
	 */
	public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddMPurchaseOrderFromMRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			// The executer's result is cast to a raw Collection and returned as
			// Collection<String>, so element types are not checked here. The true flag is passed
			// to the executer along with the agent.
			return (Collection) new AddPurchaseOrderForWISeqExecuter(agent, true, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			// The update returns a String from the executer rather than the updated value object.
			return (String) new UpdateMPurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			// Approves using the caller's value object.
			return (PurchaseOrderVO) new ApproveMPurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Approves by order number alone; the executer works from the number rather than from a
	 * caller-supplied value object.
	 */
	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApproveMPurchaseOrderExecuter(purchaseOrderNumber, getBB2Account()).execute();
		} catch(BizException e) {
			throw new InvokeException(e);
		}
	}
}
