/*
 * Reads and writes work order worksheets and their lines through the shared BaseDao helpers,
 * converting between value objects and persistent objects with PVFactory on the way in and out. A
 * sheet is keyed by employee id and sheet number, and a line by those two plus an item number.
 * Both kinds of number are handed out as one past the current maximum. Sheet lists come in pairs,
 * a paged find and a count over the same filter, and all finds share one ordering. New lines are
 * first built unsaved by initItem and saved later through addWorkOrderWorkSheetItem.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkOrderWorkSheet;
import bb.access.po.WorkOrderWorkSheetItem;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderWorkSheetItemPK;
import bb.common.WorkOrderWorkSheetItemVO;
import bb.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import bb.common.WorkOrderWorkSheetPK;
import bb.common.WorkOrderWorkSheetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for work order worksheets: per user, numbered lists of parts to make work orders
 * from, and their lines.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkOrderWorkSheetDao extends BaseDao {

	// Sorts by employee id ascending and, within one employee, newest sheet first, because desc
	// binds only to workSheetNumber. It is appended to every sheet find so pages come back in a
	// stable order.
	private static final String SHEET_ORDER = " order by ws.pk.employeeId, ws.pk.workSheetNumber desc";

	public WorkOrderWorkSheetDao(BB2Account account) {
		super(account);
	}

	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		WorkOrderWorkSheet po = (WorkOrderWorkSheet) PVFactory.getInstance().getPO(vo);
		// The caller gets a fresh value object built from the object add returns, not from the one
		// passed in.
		po = (WorkOrderWorkSheet) add(po, po.getPk());
		return (WorkOrderWorkSheetVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes the worksheet and its lines.
	 */
	public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		HashMap map = sheetParams(vo.getPk());
		// Lines go first, in one bulk HQL delete matched on the sheet's employee id and number, so
		// no line is left naming a sheet that is gone. A sheet with no lines is deleted the same
		// way.
		updateByHql("delete from WorkOrderWorkSheetItem item where item.pk.employeeId = :EMP "
				+ " and item.pk.workSheetNumber = :NUM", map);
		deletePO(WorkOrderWorkSheet.class, vo.getPk());
	}

	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return isExist(WorkOrderWorkSheet.class, pk);
	}

	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return (WorkOrderWorkSheetVO) findByPk(WorkOrderWorkSheet.class, pk);
	}

	/**
	 * The number the user's next worksheet gets: one more than the highest so far, 1 for the
	 * first.
	 */
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("EMP", employeeId);
		Object max = queryObject("select max(ws.pk.workSheetNumber) from WorkOrderWorkSheet ws where ws.pk.employeeId = :EMP",
				map);
		// max is null when the user has no sheets, giving 1. With sheets 1, 2 and 7 it is 7,
		// giving 8, so gaps are never reused. The value goes through Number because the query's
		// result type is not fixed here.
		return Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1);
	}

	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from WorkOrderWorkSheet ws" + SHEET_ORDER, new HashMap(), firstIndex, maxLength));
	}

	public int getAllWorkOrderWorkSheetCount() throws DBAccessException {
		return getCount("select count(*) from WorkOrderWorkSheet ws", new HashMap());
	}

	/**
	 * The worksheets of the signed-in user.
	 */
	public Collection<WorkOrderWorkSheetVO> findAllMyWorkOrderWorkSheet(int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Matches the signed-in account's user name exactly, unlike the by-employee finds, which
		// match a prefix.
		map.put("EMP", getBB2Account().getUserName());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from WorkOrderWorkSheet ws where ws.pk.employeeId = :EMP"
				+ SHEET_ORDER, map, firstIndex, maxLength));
	}

	public int getAllMyWorkOrderWorkSheetCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("EMP", getBB2Account().getUserName());
		return getCount("select count(*) from WorkOrderWorkSheet ws where ws.pk.employeeId = :EMP", map);
	}

	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int firstIndex,
			int maxLength) throws DBAccessException {
		// A prefix match through likeParam: 'ab' also returns the sheets of 'abc', and a null or
		// blank id returns every sheet.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from WorkOrderWorkSheet ws where ws.pk.employeeId like :EMP"
				+ SHEET_ORDER, likeParam(employeeId), firstIndex, maxLength));
	}

	public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId) throws DBAccessException {
		// Uses the same filter and parameter as findWorkOrderWorkSheetByEmployeeId, so the count
		// matches what that find pages through.
		return getCount("select count(*) from WorkOrderWorkSheet ws where ws.pk.employeeId like :EMP", likeParam(employeeId));
	}

	/**
	 * The worksheets of the users whose employee card's e-mail starts with the given text.
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String emailLike, int firstIndex,
			int maxLength) throws DBAccessException {
		// select ws is needed because BY_EMAIL joins two entities; without it each row would hold
		// both a sheet and an employee card.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("select ws " + BY_EMAIL + SHEET_ORDER,
				likeParam(emailLike), firstIndex, maxLength));
	}

	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String emailLike) throws DBAccessException {
		return getCount("select count(*) " + BY_EMAIL, likeParam(emailLike));
	}

	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		WorkOrderWorkSheetItem po = (WorkOrderWorkSheetItem) PVFactory.getInstance().getPO(vo);
		po = (WorkOrderWorkSheetItem) add(po, po.getPk());
		return (WorkOrderWorkSheetItemVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		deletePO(WorkOrderWorkSheetItem.class, vo.getPk());
	}

	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(
			WorkOrderWorkSheetPK pk) throws DBAccessException {
		// The aliases match the setters that initItem uses on the result class, one per selected
		// column. Lines come back in item number order.
		String hql = "select item.pk as pk, item.partNumber as partNumber, item.partType as partType, "
				+ " item.partFrom as partFrom, item.description as description, item.quantity as quantity, "
				+ " item.dateRequired as dateRequired from WorkOrderWorkSheetItem item "
				+ " where item.pk.employeeId = :EMP and item.pk.workSheetNumber = :NUM order by item.pk.itemNumber";
		return findByHqlTransformer(hql, sheetParams(pk), WorkOrderWorkSheetItemWithRelatedInfoResult.class);
	}

	// Only the sheet's key is read from vo. Numbering works as it does for sheets: no lines gives
	// 1, and a highest item of 4 gives 5.
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO vo) throws DBAccessException {
		Object max = queryObject("select max(item.pk.itemNumber) from WorkOrderWorkSheetItem item "
				+ " where item.pk.employeeId = :EMP and item.pk.workSheetNumber = :NUM", sheetParams(vo.getPk()));
		return Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1);
	}

	/**
	 * A new (not yet saved) line of the worksheet for a part, numbered after the sheet's last
	 * line and described as the part.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK sheetPk,
			String partFrom, PartPK partPk, BigDecimal qty, String userName) throws DBAccessException {
		return initItem(sheetPk, partFrom, partPk, qty, userName, new PartDao(getBB2Account()).getPartDescription(partPk));
	}

	/**
	 * A new (not yet saved) line of the worksheet for a tool.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK sheetPk,
			String partFrom, PartPK partPk, BigDecimal qty, String userName) throws DBAccessException {
		return initItem(sheetPk, partFrom, partPk, qty, userName, new ToolDao(getBB2Account()).getToolDescription(partPk));
	}

	private WorkOrderWorkSheetItemWithRelatedInfoResult initItem(WorkOrderWorkSheetPK sheetPk, String partFrom,
			PartPK partPk, BigDecimal qty, String userName, String description) throws DBAccessException {
		// A bare value object carrying only the key, since getNextWorkOrderWorkSheetItemNumber
		// takes a sheet value object but reads only its key.
		WorkOrderWorkSheetVO sheet = new WorkOrderWorkSheetVO();
		sheet.setPk(sheetPk);
		WorkOrderWorkSheetItemPK pk = new WorkOrderWorkSheetItemPK();
		pk.setEmployeeId(sheetPk.getEmployeeId());
		pk.setWorkSheetNumber(sheetPk.getWorkSheetNumber());
		// Reads only the stored lines, so two results built before either is saved get the same
		// item number.
		pk.setItemNumber(getNextWorkOrderWorkSheetItemNumber(sheet));
		WorkOrderWorkSheetItemWithRelatedInfoResult result = new WorkOrderWorkSheetItemWithRelatedInfoResult();
		result.setPk(pk);
		result.setPartNumber(partPk.getPartNumber());
		result.setPartType(partPk.getPartType());
		result.setPartFrom(partFrom);
		// A null quantity becomes zero and a null description becomes empty, and the required date
		// defaults to now.
		result.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		result.setDescription(description == null ? "" : description);
		result.setDateRequired(new Date());
		result.setLastChangeUser(userName);
		return result;
	}

	// Joins each sheet to the employee card whose user name equals the sheet's employee id, then
	// filters on the card's e-mail. The find and the count share it, so both use one filter.
	private static final String BY_EMAIL = " from WorkOrderWorkSheet ws, EmployeeCard ec "
			+ " where ec.userName = ws.pk.employeeId and ec.email like :EMP ";

	private static HashMap sheetParams(WorkOrderWorkSheetPK pk) {
		HashMap map = new HashMap();
		map.put("EMP", pk.getEmployeeId());
		map.put("NUM", pk.getWorkSheetNumber());
		return map;
	}

	private static HashMap likeParam(String value) {
		HashMap map = new HashMap();
		// Trims the value and appends the wildcard: ' smi ' becomes 'smi%', and null or blank
		// becomes '%', which matches everything. The key is EMP for every caller, including the
		// e-mail filter.
		map.put("EMP", (value == null ? "" : value.trim()) + "%");
		return map;
	}
}
