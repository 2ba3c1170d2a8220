/*
 * Stores and searches equipment records and their maintenance items, converting between value
 * objects and persistent objects through PVFactory and leaving storage calls to the inherited
 * BaseDao methods. Each search builds an HQL string that starts with a prefix match on equipment
 * id and then appends one "and" clause, with its own named parameter, for each filter that was
 * supplied. Most public list methods have a count method that applies the same filters, so a page
 * and its total agree. The older query family reads rows through findByHqlTransformer and flags
 * equipment that is due for maintenance. The newer family reads columns by position, adds
 * date-range, serial, place and notes filters, and never sets that flag; a separate query totals
 * original cost per currency.
 */
package bb.access.dao;

import bb.access.po.Equipment;
import bb.access.po.MaintenanceItem;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class EquipmentDao extends BaseDao {

	/**
	 * The account is only handed to BaseDao. This class keeps no fields, so each call builds its
	 * own HQL and parameter map.
	 */
	public EquipmentDao(BB2Account account) {
		super(account);
	}

	/**
	 * The value object is turned into a persistent object, stored under its equipment id, and the
	 * object that add returns is converted back, so the caller sees what add produced rather than
	 * its own input.
	 */
	public EquipmentVO addEquipment(EquipmentVO equipmentVO) throws DBAccessException {
		Equipment equipmentPO = (Equipment) PVFactory.getInstance().getPO(equipmentVO);
		Equipment po = (Equipment) add(equipmentPO, equipmentPO.getEquipmentId());
		return (EquipmentVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Loads the stored Equipment first and copies the value object's fields onto it, so update
	 * runs on the loaded entity. updateMaintenanceItem instead builds a fresh object from its
	 * value object.
	 */
	@SuppressWarnings("unchecked")
	public void updateEquipment(EquipmentVO vo) throws DBAccessException {
		Equipment po = this.getEquipmentPOById(vo.getEquipmentId());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	/**
	 * For callers that already hold a loaded Equipment, for example one obtained from
	 * getEquipmentPOById, and have changed it directly.
	 */
	public void updateEquipment(Equipment po) throws DBAccessException {
		update(po);
	}
	
	/**
	 * The composite key is passed to add. A new item number can be taken from
	 * getNextIdentiferForMaintenance before this call.
	 */
	@SuppressWarnings("unchecked")
	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO vo) throws DBAccessException {
		MaintenanceItem po = (MaintenanceItem) PVFactory.getInstance().getPO(vo);
		po = (MaintenanceItem) add(po , po.getPk());
		return (MaintenanceItemVO) PVFactory.getInstance().getVO(po);		
	}
	
	/**
	 * Builds a new persistent object from the value object without loading the stored row, then
	 * reads it back by key so the returned value reflects the stored state after the update.
	 */
	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO vo) throws DBAccessException {
		MaintenanceItem po =  (MaintenanceItem) PVFactory.getInstance().getPO(vo);
		update(po);
		return getMaintenanceItemByPk(vo.getPk());
	}
	
	public void deleteMaintenanceItem(MaintenanceItemPK pk) throws DBAccessException {
		deletePO(MaintenanceItem.class, pk);
	}
	
	/**
	 * findByPk returns the value-object form, hence the cast to EquipmentVO. Use
	 * getEquipmentPOById when the object will be changed and passed to update.
	 */
	@SuppressWarnings("unchecked")
	public EquipmentVO getEquipmentById(String id) throws DBAccessException {
		return (EquipmentVO) findByPk(Equipment.class, id);
	}

	/**
	 * A bulk HQL delete goes through updateByHql with the id bound as a parameter, so no entity is
	 * loaded first.
	 */
	public void deleteEquipmentById(String id) throws DBAccessException {
		String hql = "delete from Equipment where equipmentId = :ID ";
		HashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("ID", id);
		updateByHql(hql, params);
	}

	@SuppressWarnings("unchecked")
	public Equipment getEquipmentPOById(String id) throws DBAccessException {
		return (Equipment) findPoByPk(Equipment.class, id);
	}
	
	public MaintenanceItemVO getMaintenanceItemByPk(MaintenanceItemPK pk) throws DBAccessException {
		return (MaintenanceItemVO) findByPk(MaintenanceItem.class, pk);
	}

	/**
	 * With every filter null, the id parameter becomes "%" and matches every row whose id is not
	 * null. Rows come from the older family, so they carry the maintenance warning flag.
	 */
	@SuppressWarnings("unchecked")
	public List findAllEquipments(int firstIndex, int maxLength) throws DBAccessException {
		return this.findEquipments(null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Uses the same all-null filters as findAllEquipments, so the total matches the pages it
	 * returns.
	 */
	public int getAllEquipmentsCount() throws DBAccessException {
		return this.getEquipmentsCount(null, null, null, null);
	}

	/**
	 * Forwards to the newer family through findNewEquipments, which supplies a null startDate. The
	 * rows carry no warning flag, because findNewAllEquipments never calls needMaintained.
	 */
	@SuppressWarnings("unchecked")
	public List findEquipmentsByEquipmentId(String equipmentId, String type, String workCenterId, String maintenanceBy,
			String status, String department, String useplaces, String serial, String dateColumn, Date fromDate, Date toDate, String manufacturer, String equipmentNotes , int firstIndex, int maxLength)
			throws DBAccessException {
		return this.findNewEquipments(equipmentId, type, workCenterId, maintenanceBy, status, department, useplaces, serial, dateColumn, fromDate, toDate, manufacturer, equipmentNotes ,firstIndex, maxLength);
	}

	public int getEquipmentByEquipmentIdCount(String equipmentId, String type,String workCenterId, String maintenanceBy,
			String status, String department, String useplaces, String serial, String dateColumn, Date fromDate, Date toDate, String manufacturer,  String equipmentNotes)
			throws DBAccessException {
		// The null goes into the startDate slot ahead of dateColumn, so the arguments line up with
		// getNewEquipmentsCount. Keep this in step with findEquipmentsByEquipmentId, or the count
		// and the page will apply different filters.
		return this.getNewEquipmentsCount(equipmentId, type,workCenterId,  maintenanceBy, status, department, useplaces, serial, null, dateColumn, fromDate, toDate, manufacturer, equipmentNotes); 
	}

	/**
	 * startDate is used only as an upper bound on nextScheduledMaintenanceDate. With hours = 48,
	 * every item whose next maintenance date falls on or before the moment BB2Util.getDateAfter
	 * returns for 48 hours is listed.
	 */
	@SuppressWarnings("unchecked")
	public List findEquipmentsByHours(int hours, int firstIndex, int maxLength) throws DBAccessException {
		Date startDate = BB2Util.getDateAfter(hours, Calendar.HOUR);
		// Eight nulls come before startDate (the ninth slot) and five follow it, so no text or
		// date-range filter applies.
		return this.findNewAllEquipments(null, null, null, null, null, null, null, null, startDate , null, null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Computes its own startDate, so the bound can differ slightly from the one used by the
	 * matching list call.
	 */
	public int getEquipmentByHours(int hours) throws DBAccessException {
		Date startDate = BB2Util.getDateAfter(hours, Calendar.HOUR);
		return this.getNewEquipmentsCount(null, null,null, null, null, null, null, null, startDate, null, null , null, null, null);
	}

	/**
	 * Prefix match on work center through the older family, so the rows get the warning flag.
	 */
	@SuppressWarnings("unchecked")
	public List findEquipmentByWorkCenterId(String workCenterId, int firstIndex, int maxLength) throws DBAccessException {
		return this.findEquipments(null, null, workCenterId, null, firstIndex, maxLength);
	}

	public int getEquipmentByWorkCenterIdCount(String workCenterId) throws DBAccessException {
		return this.getEquipmentsCount(null, null, workCenterId, null);
	}
	
	/**
	 * Fills maintenanceBy with null, leaving that filter off.
	 */
	@SuppressWarnings("unchecked")
	private List findEquipments(String equipmentId, String type, String workCenterId, Date start, int pageIndex, int pageSize) throws DBAccessException {
		return findEquipments(equipmentId, type, workCenterId, start, null, pageIndex, pageSize);
	}
	
	/**
	 * Every clause is appended after the opening equipmentId condition, which is why each later
	 * filter can begin with " and ".
	 */
	@SuppressWarnings("unchecked")
	private List findEquipments(String equipmentId, String type, String workCenterId, Date start, String maintenanceBy, int pageIndex, int pageSize) throws DBAccessException {
		// The aliases mirror EquipmentListResult's property names (compare the setters used in
		// findNewAllEquipments). Keep them in step when changing this select list.
		String hql = "select wc.equipmentId as equipmentId, wc.ref as ref,wc.departmentId as departmentId,wc.description as description,wc.model as model,wc.manufacturerId as manufacturerId,wc.maintenanceBy as maintenanceBy" +
		   ",wc.assetNum as assetNum,wc.currentRunHours as currentRunHours,wc.runHoursLimit as runHoursLimit,wc.lastMaintenanceDate as lastMaintenanceDate" +
		   ",wc.nextScheduledMaintenanceDate as nextScheduledMaintenanceDate,wc.equipmentNotes as equipmentNotes,wc.status as status,wc.type as type" +
		   " ,wc.workCenterId as workCenterId from Equipment as wc where wc.equipmentId like :QID ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A null id becomes "", so the parameter is just "%" and the id condition drops no row
		// that has an id.
		equipmentId = (equipmentId == null) ? "" : equipmentId;
		// Prefix match: " PUMP-1 " is trimmed and becomes "PUMP-1%", which also matches PUMP-10
		// and PUMP-1A.
		params.put("QID", equipmentId.trim() + '%');
		// A blank or whitespace-only filter adds no clause, the same as null.
		if (type != null && !type.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.type like :TYPE ";
			params.put("TYPE", type.trim() + '%');
		}
		// maintenanceBy is tested with BB2Util.isNotEmptyString rather than the trim check used
		// for the other filters.
		if (BB2Util.isNotEmptyString(maintenanceBy)) {
			hql = hql + " and wc.maintenanceBy like :MAINTENANCEBY ";
			params.put("MAINTENANCEBY", maintenanceBy.trim() + '%');
		}
		if(workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")){
			hql = hql + " and wc.workCenterId like :WORKCENTERID ";
			params.put("WORKCENTERID", workCenterId.trim() + '%');
		}
		if (start != null) {
			// Wraps the instant as java.sql.Date so it is bound as an SQL DATE value.
			Date tmp = new java.sql.Date(start.getTime());
			params.put("START", tmp);
			hql = hql + " and wc.nextScheduledMaintenanceDate <=:START ";
		}
		// Paging is passed as pageIndex and pageSize. The rows come back as EquipmentListResult
		// objects, which needMaintained then casts.
		List list = this.findByHqlTransformer(hql, params, EquipmentListResult.class, pageIndex, pageSize);
		// needMaintained changes the rows in place and returns the same list.
		list = needMaintained(list);
		return list;
		
	}
	
	/**
	 * Public entry to the newer family. It inserts null for startDate, so the maintenance-date
	 * bound never applies here.
	 */
	@SuppressWarnings("unchecked")
	public List findNewEquipments(String equipmentId, String type, String workCenterId, String maintenanceBy, String status, String department,
			String useplaces, String serial, String dateColumn, Date fromDate, Date toDate, String manufacturer,String equipmentNotes,
			 int firstIndex, int maxLength) throws DBAccessException {
		return findNewAllEquipments(equipmentId, type, workCenterId, maintenanceBy, status, department, useplaces, serial,null,
				dateColumn, fromDate, toDate, manufacturer,equipmentNotes, firstIndex, maxLength);
	}
	/**
	 * Not paged. equipmentNotes is passed before manufacturer, matching
	 * findNewAllEquipmentsTotal's parameter order, which differs from findNewAllEquipments. The
	 * cost and currency arguments are null.
	 */
	@SuppressWarnings("unchecked")
	public List getEquipmentByRefdocTotal(String equipmentId, String type, String workCenterId, String maintenanceBy, String status, String department,
			String useplaces, String serial, String dateColumn, Date fromDate, Date toDate, String manufacturer,String equipmentNotes) throws DBAccessException {
		return (List)findNewAllEquipmentsTotal(equipmentId, type, workCenterId, maintenanceBy, status, department, useplaces, serial,null,
				dateColumn, fromDate, toDate, equipmentNotes,manufacturer, null, null);
	}
	
	/**
	 * Applies the same filters as findNewAllEquipments but groups the matches by currency, so the
	 * result has one entry per costCurrency value with that group's summed original cost.
	 */
	@SuppressWarnings("unchecked")
	public Collection<EquipmentListResult> findNewAllEquipmentsTotal(String equipmentId, String type, String workCenterId, String maintenanceBy, String status, String department,
			String useplaces, String serial,Date startDate, String dateColumn, Date fromDate, Date toDate, String equipmentNotes,String manufacturer,
			 BigDecimal originalCost,String costCurrency) throws DBAccessException {
		
		// Resolved before any HQL is built, so an unknown date column fails before the query runs.
		dateColumn = toDateColumn(dateColumn, fromDate, toDate);
		String hql = "select wc.costCurrency as costCurrency,  sum(wc.originalCost) as tolalOriginal, sum(wc.totalPower) as totalPower " +
				" from Equipment as wc where wc.equipmentId like :QID ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		equipmentId = (equipmentId == null) ? "" : equipmentId;
		params.put("QID", equipmentId.trim() + '%');
		
		if (type != null && !type.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.type like :TYPE ";
			params.put("TYPE", type.trim() + '%');
		}
		if (useplaces != null && !useplaces.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.useplaces like :USEPLACES ";
			params.put("USEPLACES", useplaces.trim() + '%');
		}
		if (serial != null && !serial.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.serial like :SERIAL ";
			params.put("SERIAL", serial.trim() + '%');
		}
		if (department != null && !department.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.departmentId like :DEPARTMENTID ";
			params.put("DEPARTMENTID", department.trim() + '%');
		}
		if (status != null && !status.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.status like :STATUS ";
			params.put("STATUS", status.trim() + '%');
		}
		if (manufacturer != null && !manufacturer.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.manufacturerId like :MANUFACTUREEID ";
			params.put("MANUFACTUREEID", manufacturer.trim() + '%');
		}
		if (BB2Util.isNotEmptyString(maintenanceBy)) {
			hql = hql + " and wc.maintenanceBy like :MAINTENANCEBY ";
			params.put("MAINTENANCEBY", maintenanceBy.trim() + '%');
		}
		if(workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")){
			hql = hql + " and wc.workCenterId like :WORKCENTERID ";
			params.put("WORKCENTERID", workCenterId.trim() + '%');
		}
		// Both bounds give an inclusive between, only fromDate gives >=, only toDate gives <=, and
		// neither adds no date clause.
		if (fromDate != null && toDate != null) {
			
			// dateColumn here is always wc.datescrap or wc.installedDate. This branch runs only
			// when a date is present, and in that case toDateColumn throws for any other column.
			hql = hql + " and " + dateColumn + " between :FROMDATE and :TODATE ";
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		} else if (fromDate != null && toDate == null) {
			
			hql = hql + " and " + dateColumn + " >= :FROMDATE ";
			
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			
		} else if (fromDate == null && toDate != null) {
			
			hql = hql + " and " + dateColumn + " <= :TODATE ";
			
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		}
		if (startDate != null) {
			Date tmp = new java.sql.Date(startDate.getTime());
			params.put("START", tmp);
			hql = hql + " and wc.nextScheduledMaintenanceDate <=:START ";
		}
		
		// Notes use a contains match: "leak" becomes "%leak%", unlike the prefix match used for
		// the other filters.
		if (equipmentNotes != null && !equipmentNotes.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.equipmentNotes like :EQUIPMENTNOTES ";
			params.put("EQUIPMENTNOTES", "%"+equipmentNotes.trim()+"%");
		}
		// Grouping by currency gives one summed row per currency. Totals in different currencies
		// are never added together.
		hql += " group by wc.costCurrency ";
		
		List list = this.query(hql, params);
		
		// A null from query is returned as null, not as an empty list.
		if (list == null) return null;
		Iterator it = list.iterator();
		List<EquipmentListResult> listelist = new ArrayList<EquipmentListResult>();
		while (it.hasNext()) {
			Object[] obj = (Object[]) it.next();
			if (obj == null) continue;
			int i = 0;
			String currency =(String)  obj[i++];
			// A null sum (every originalCost null in the group) becomes zero. A sum such as
			// 1500.50 is rebuilt as BigDecimal("1500.50") from its text.
			BigDecimal tolalOriginal =new BigDecimal( obj[i] !=null ?obj[i++].toString():"0");
			
			// Only costCurrency and originalCost are set. The other fields stay at their defaults.
			EquipmentListResult result = new EquipmentListResult();
			result.setCostCurrency(currency);
			result.setOriginalCost(tolalOriginal);
			listelist.add(result);
		}
		return listelist;
	}
	/**
	 * Private worker for the newer list queries. It reads each row by position rather than through
	 * a transformer, so the select list and the read sequence below must change together.
	 */
	@SuppressWarnings("unchecked")
	private List findNewAllEquipments(String equipmentId, String type, String workCenterId, String maintenanceBy, String status, String department,
			 String useplaces, String serial,Date startDate, String dateColumn, Date fromDate, Date toDate, String manufacturer,String equipmentNotes,
			 int pageIndex, int pageSize) throws DBAccessException {
		
		dateColumn = toDateColumn(dateColumn, fromDate, toDate);
		// 23 columns in a fixed order, indexed 0 to 22. Columns 18 and 19 (installedDate,
		// datescrap) have no alias, and nothing here depends on one.
		String hql = "select wc.equipmentId as equipmentId, wc.ref as ref,wc.departmentId as departmentId,wc.description as description," +
				"wc.model as model,wc.manufacturerId as manufacturerId,wc.maintenanceBy as maintenanceBy" +
		   ",wc.assetNum as assetNum,wc.currentRunHours as currentRunHours,wc.runHoursLimit as runHoursLimit,wc.lastMaintenanceDate as lastMaintenanceDate" +
		   ",wc.nextScheduledMaintenanceDate as nextScheduledMaintenanceDate,wc.equipmentNotes as equipmentNotes,wc.status as status,wc.type as type" +
		   " ,wc.workCenterId as workCenterId, wc.serial as serial, wc.useplaces as useplaces,wc.installedDate, wc.datescrap, wc.originalCost as originalCost "+
		   ",wc.equipmentNotes, wc.costCurrency as costCurrency from Equipment as wc where wc.equipmentId like :QID ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		equipmentId = (equipmentId == null) ? "" : equipmentId;
		params.put("QID", equipmentId.trim() + '%');
		
		if (type != null && !type.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.type like :TYPE ";
			params.put("TYPE", type.trim() + '%');
		}
		if (useplaces != null && !useplaces.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.useplaces like :USEPLACES ";
			params.put("USEPLACES", useplaces.trim() + '%');
		}
		if (serial != null && !serial.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.serial like :SERIAL ";
			params.put("SERIAL", serial.trim() + '%');
		}
		if (department != null && !department.trim().equalsIgnoreCase("")) {

			hql = hql + " and wc.departmentId like :DEPARTMENTID ";

			params.put("DEPARTMENTID", department.trim() + '%');
		}
		if (status != null && !status.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.status like :STATUS ";
			params.put("STATUS", status.trim() + '%');
		}
		if (manufacturer != null && !manufacturer.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.manufacturerId like :MANUFACTUREEID ";
			params.put("MANUFACTUREEID", manufacturer.trim() + '%');
		}
		if (BB2Util.isNotEmptyString(maintenanceBy)) {
			hql = hql + " and wc.maintenanceBy like :MAINTENANCEBY ";
			params.put("MAINTENANCEBY", maintenanceBy.trim() + '%');
		}
		if(workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")){
			hql = hql + " and wc.workCenterId like :WORKCENTERID ";
			params.put("WORKCENTERID", workCenterId.trim() + '%');
		}
		if (fromDate != null && toDate != null) {
			
			hql = hql + " and " + dateColumn + " between :FROMDATE and :TODATE ";
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		} else if (fromDate != null && toDate == null) {
			
			hql = hql + " and " + dateColumn + " >= :FROMDATE ";
			
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			
		} else if (fromDate == null && toDate != null) {
			
			hql = hql + " and " + dateColumn + " <= :TODATE ";
			
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		}
		if (startDate != null) {
			Date tmp = new java.sql.Date(startDate.getTime());
			params.put("START", tmp);
			hql = hql + " and wc.nextScheduledMaintenanceDate <=:START ";
		}
		
		if (equipmentNotes != null && !equipmentNotes.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.equipmentNotes like :EQUIPMENTNOTES ";
			params.put("EQUIPMENTNOTES", "%"+equipmentNotes.trim()+"%");
		}
		
		// Paging is passed straight to query; pageIndex and pageSize are not checked here.
		List list = this.query(hql, params,pageIndex, pageSize);
		if (list == null) return null;
		
		List result = new ArrayList();  
		Iterator it = list.iterator();  
		while (it.hasNext()) {  
		    // Each row is an Object[] in select-list order, and i advances once per column.
		    Object[] obj = (Object[]) it.next();  
		    int i = 0;  
		    
		    String Id = (String) obj[i++];  
		    String ref = (String) obj[i++];  
		    String departmentId = (String) obj[i++];
		    String Description = (String) obj[i++];
		    String model = (String) obj[i++];
		    String manufacturerId = (String) obj[i++];
		    String maintenance = (String) obj[i++];
		    String assetNum = (String) obj[i++];
		    // These casts must match the mapped property types, or a ClassCastException is thrown
		    // on the first row read.
		    BigDecimal currentRunHours =  (BigDecimal) obj[i++];
		    Integer runHoursLimit = (Integer) obj[i++];
		    Date lastMaintenanceDate = (Date) obj[i++];
		    Date nextScheduledMaintenanceDate = (Date) obj[i++];
		    String equipmentNote = (String) obj[i++];
		    String Status = (String) obj[i++];
		    String Type = (String) obj[i++];
		    String WorkCenterId = (String) obj[i++];
		    String Serial = (String) obj[i++];
		    String usePlaces = (String) obj[i++];
		    Date installed = (Date) obj[i++];
		    Date datescrap = (Date) obj[i++];
		    BigDecimal originalCost = (BigDecimal) obj[i++];
		    // Position 21 repeats wc.equipmentNotes. Reading it keeps i aligned so costCurrency
		    // comes from position 22.
		    String equipmentNot = (String) obj[i++];
		    String costCurrency = (String) obj[i++];
	          
		    EquipmentListResult equipmentListResult = new EquipmentListResult();  
		    equipmentListResult.setEquipmentId(Id);
		    equipmentListResult.setRef(ref);
		    equipmentListResult.setDepartmentId(departmentId);
		    equipmentListResult.setDescription(Description);
		    equipmentListResult.setModel(model);
		    equipmentListResult.setManufacturerId(manufacturerId);
		    equipmentListResult.setMaintenanceBy(maintenance);
		    equipmentListResult.setAssetNum(assetNum);
		    equipmentListResult.setCurrentRunHours(currentRunHours);
		    equipmentListResult.setRunHoursLimit(runHoursLimit);
		    equipmentListResult.setLastMaintenanceDate(lastMaintenanceDate);
		    equipmentListResult.setNextScheduledMaintenanceDate(nextScheduledMaintenanceDate);
		    equipmentListResult.setEquipmentNotes(equipmentNote);
		    equipmentListResult.setStatus(Status);
		    equipmentListResult.setType(Type);
		    equipmentListResult.setWorkCenterId(WorkCenterId);
		    equipmentListResult.setSerial(Serial);
		    equipmentListResult.setUseplaces(usePlaces);
		    equipmentListResult.setInstalled(installed);
		    equipmentListResult.setDatescrap(datescrap);
		    equipmentListResult.setOriginalCost(originalCost);
		    // Sets equipmentNotes again from the repeated column, which holds the same property as
		    // position 12.
		    equipmentListResult.setEquipmentNotes(equipmentNot);
		    equipmentListResult.setCostCurrency(costCurrency);
		    
		    result.add(equipmentListResult);  
		} 

		// needMaintained is not applied, so warning is never set on these rows.
		return result;
		
	}
	
	/**
	 * Its filter clauses must stay identical to findNewAllEquipments, or the page total will
	 * disagree with the rows shown. It also throws IllegalArgumentException for an unknown date
	 * column when a date is given.
	 */
	private int getNewEquipmentsCount(String equipmentId, String type,String workCenterId, String maintenanceBy, String status, String department,
			 String useplaces, String serial,Date startDate, String dateColumn, Date fromDate, Date toDate, String manufacturer,String equipmentNotes) throws DBAccessException {
		
		dateColumn = toDateColumn(dateColumn, fromDate, toDate);
		String hql = "select count(*) from Equipment as wc where wc.equipmentId like :QID ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		equipmentId = (equipmentId == null) ? "" : equipmentId;
		params.put("QID", equipmentId.trim() + '%');
		
		if (type != null && !type.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.type like :TYPE ";
			params.put("TYPE", type.trim() + '%');
		}
		if (useplaces != null && !useplaces.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.useplaces like :USEPLACES ";
			params.put("USEPLACES", useplaces.trim() + '%');
		}
		if (serial != null && !serial.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.serial like :SERIAL ";
			params.put("SERIAL", serial.trim() + '%');
		}
		if (department != null && !department.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.departmentId like :DEPARTMENTID ";
			params.put("DEPARTMENTID", department.trim() + '%');
		}
		if (status != null && !status.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.status like :STATUS ";
			params.put("STATUS", status.trim() + '%');
		}
		if (manufacturer != null && !manufacturer.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.manufacturerId like :MANUFACTUREEID ";
			params.put("MANUFACTUREEID", manufacturer.trim() + '%');
		}
		if (BB2Util.isNotEmptyString(maintenanceBy)) {
			hql = hql + " and wc.maintenanceBy like :MAINTENANCEBY ";
			params.put("MAINTENANCEBY", maintenanceBy.trim() + '%');
		}
		if(workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")){
			hql = hql + " and wc.workCenterId like :WORKCENTERID ";
			params.put("WORKCENTERID", workCenterId.trim() + '%');
		}
		if (fromDate != null && toDate != null) {
			
			hql = hql + " and " + dateColumn + " between :FROMDATE and :TODATE ";
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		} else if (fromDate != null && toDate == null) {
			
			hql = hql + " and " + dateColumn + " >= :FROMDATE ";
			
			params.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			
		} else if (fromDate == null && toDate != null) {
			
			hql = hql + " and " + dateColumn + " <= :TODATE ";
			
			params.put("TODATE", new java.sql.Date(toDate.getTime()));
			
		}
		if (startDate != null) {
			Date tmp = new java.sql.Date(startDate.getTime());
			params.put("START", tmp);
			hql = hql + " and wc.nextScheduledMaintenanceDate <=:START ";
		}
		
		if (equipmentNotes != null && !equipmentNotes.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.equipmentNotes like :EQUIPMENTNOTES ";
			params.put("EQUIPMENTNOTES", "%"+equipmentNotes.trim()+"%");
		}

		return this.getCount(hql, params);
		
	}
	
	/**
	 * Fills maintainanceBy with null.
	 */
	private int getEquipmentsCount(String equipmentId,String type, String workCenterId, Date start) throws DBAccessException {
		return getEquipmentsCount(equipmentId, type, workCenterId, start, null);
	}
	
	/**
	 * Count counterpart of the older findEquipments. It has no date-range, serial or notes
	 * filters, matching that query's clauses.
	 */
	private int getEquipmentsCount(String equipmentId,String type, String workCenterId, Date start, String maintainanceBy) throws DBAccessException {
		String hql = "select count(*) from Equipment as wc where wc.equipmentId like :QID ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		equipmentId = (equipmentId == null) ? "" : equipmentId;
		params.put("QID", equipmentId.trim() + '%');
		
		if (type != null && !type.trim().equalsIgnoreCase("")) {
			hql = hql + " and wc.type like :TYPE ";
			params.put("TYPE", type.trim() + '%');
		}
		if (BB2Util.isNotEmptyString(maintainanceBy)) {
			hql = hql + " and wc.maintenanceBy like :MAINTENANCEBY ";
			params.put("MAINTENANCEBY", maintainanceBy.trim() + '%');
		}
		if(workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")){
			hql = hql + " and wc.workCenterId like :WORKCENTERID ";
			params.put("WORKCENTERID", workCenterId.trim() + '%');
		}
		if (start != null) {
			Date tmp = new java.sql.Date(start.getTime());
			params.put("START", tmp);
			hql = hql + " and wc.nextScheduledMaintenanceDate <=:START ";
		}
		return this.getCount(hql, params);
	}
	
	/**
	 * Turns a search label or property path into one of two fixed HQL paths. "scrap date" matches
	 * case-insensitively and gives wc.datescrap, but the path form must match exactly
	 * ("wc.DateScrap" does not). An unmatched column gives null when both dates are null;
	 * otherwise it throws, so "Unsupported date column: null" is raised when a date comes with no
	 * column.
	 */
	private String toDateColumn(String dateColumn, Date fromDate, Date toDate) {
		if ("SCRAP DATE".equalsIgnoreCase(dateColumn) || "wc.datescrap".equals(dateColumn)) {
			return "wc.datescrap";
		}
		if ("INSTALLED DATE".equalsIgnoreCase(dateColumn) || "wc.installedDate".equals(dateColumn)) {
			return "wc.installedDate";
		}
		if (fromDate != null || toDate != null) {
			throw new IllegalArgumentException("Unsupported date column: " + dateColumn);
		}
		return null;
	}
	
	// Flags equipment that reaches its run-hour limit or scheduled maintenance within the next 24 hours.
	private List needMaintained(List list) {
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				EquipmentListResult res = (EquipmentListResult) it.next();
				// Both values must be present for the run-hour test. Either one null skips it
				// without a warning.
				if (res.getCurrentRunHours() != null && res.getRunHoursLimit() != null) {
					// Example: 980.5 current hours + 24 = 1004.5, which is at least a limit of
					// 1000, so the row is flagged. At 975 hours, 999 < 1000 and it is not.
					if (res.getCurrentRunHours().doubleValue() + 24.0 >= res.getRunHoursLimit()) {
						res.setWarning(true);
					}
				}
				
				if (res.getNextScheduledMaintenanceDate() != null) {
					// Computed again for each row, so the cutoff can drift slightly across a long
					// list.
					Date d = BB2Util.getDateAfter(24, Calendar.HOUR);
					// "Not after" covers dates on or before the cutoff, so past-due dates are
					// flagged too.
					if (!res.getNextScheduledMaintenanceDate().after(d)) {
						res.setWarning(true);
					}
				}
			}
		}
		// A null input list is returned as null. Otherwise the same list is returned with its rows
		// changed in place.
		return list;
	}

	/**
	 * An exact match on equipment id, unlike the searches, which use a prefix match.
	 */
	public boolean isEquipmentExist(String equipmentId) throws DBAccessException {
		String hql = "select count(*) from Equipment as wc  where wc.equipmentId = :EQUIPMENTID";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("EQUIPMENTID", equipmentId);
		return isExist(hql, params);
	}
	
	public boolean isMaintenanceItemExist(MaintenanceItemPK pk) throws DBAccessException {
		// Both parts of the composite key must match. Equipment id and item number are bound
		// separately from the key object.
		String hql = "select count(*) from MaintenanceItem as wci  where wci.pk.equipmentId = :EQUIPMENTID and wci.pk.ii=:II";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("EQUIPMENTID", pk.getEquimentId());
		params.put("II", pk.getIi());
		return isExist(hql, params);
	}
	
	public Integer getNextIdentiferForMaintenance(String equipmentId) throws DBAccessException { 
		int num = 0;
		// Lists item numbers for one equipment from highest to lowest, so the first value is the
		// current maximum.
		String hql = "select wci.pk.ii from MaintenanceItem as wci  where wci.pk.equipmentId = :EQUIPMENTID order by wci.pk.ii desc";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("EQUIPMENTID", equipmentId);
		// If items 1, 2 and 5 exist and queryObject returns the first value, 5 is parsed and 6 is
		// returned.
		Object obj = queryObject(hql, params);
		if (obj != null) {
			num = Integer.valueOf(obj.toString());
		}
		// With no items, num stays 0 and the first identifier is 1.
		num = num + 1;		
		return num;
	}
	
}
