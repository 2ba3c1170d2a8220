package bb.access.bean;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.NonproductivePickingDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.AddDepartmentLocationForBackflushExecuter;
import bb.biz.war.executer.AddNonproductivePickingControlExecuter;
import bb.biz.war.executer.AddNonproductivePickingExecuter;
import bb.biz.war.executer.AddNonproductivePickingTypeExecuter;
import bb.biz.war.executer.ApproveNonproductivePickingExecuter;
import bb.biz.war.executer.BatchIssuePartsToDisassembleWorkOrderExecuter;
import bb.biz.war.executer.DeleteDepartmentLocationForBackflushsExecuter;
import bb.biz.war.executer.DeleteNonproductivePickingTypeExecuter;
import bb.biz.war.executer.InitCycleCountPhysicalInventoryExecuter;
import bb.biz.war.executer.InitNonproductivePickingItemExecuter;
import bb.biz.war.executer.IssuePartsToDisassembleWorkOrderExecuter;
import bb.biz.war.executer.MakeDisassembleWorkOrderItemReceiverExecuter;
import bb.biz.war.executer.UpdateDepartmentLocationForBackflushExecuter;
import bb.biz.war.executer.UpdateNonproductivePickingControlExecuter;
import bb.biz.war.executer.UpdateNonproductivePickingExecuter;
import bb.biz.war.executer.UpdateNonproductivePickingTypeExecuter;
import bb.common.AuditOnDemandResult;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DWOIssueDetail;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.InvokeException;
import bb.common.IssueItemAgent;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;
import bb.common.PartReceivedListResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.ReceiverItemAgent;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Forwards warehouse calls to their DAOs and executers, converting failures into InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {
	/**
	 * Builds a new inventory DAO for each call from the current getBB2Account(), so the bean keeps
	 * no DAO state between calls. Only DBAccessException is caught here; any runtime exception
	 * from the DAO reaches the caller unwrapped.
	 */
	@Override
	public PartWithSTOQtyListResult getPartWithSTOQtyTotal(String pnExp, String paExp, boolean isTool)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithSTOQtyTotal(pnExp, paExp, isTool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the row count that goes with the part-with-STO-quantity search. Callers paging that
	 * list should pass the same pn, pa and isTool values, or the count will not match the pages.
	 */
	@Override
	public int getPartWithSTOQtyListResultsCount(String pn, String pa, boolean isTool) throws InvokeException {
		try {
			WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());
			return inventoryDao.getPartWithSTOQtyListResultsCount(pn, pa, isTool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DisassembleWorkOrderIssuingResult getDisassembleWorkOrderItemIssuingResult(String disassembleWorkOrderNumber)
			throws InvokeException {
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getBB2Account());
			return dao.getDisassembleWorkOrderItemIssuingResult(disassembleWorkOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the item key is forwarded to the receiver DAO.
	 */
	@Override
	public DisassembleWorkOrderReceivingResult getDisassembleWorkOrderReceivingResult(
			DisassembleWorkOrderItemPK disassembleWorkOrderItemPk, boolean withOtherLocation) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getDisassembleWorkOrderReceivingResult(disassembleWorkOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingTypeVO findNonproductivePickingTypeByKey(int key) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findNonproductivePickingTypeByKey(key);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingTypeVO findNonproductivePickingTypeByName(String name) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findNonproductivePickingTypeByName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds go through an executer rather than the DAO, so BizException is caught here instead of
	 * DBAccessException.
	 */
	@Override
	public NonproductivePickingTypeVO addNonproductivePickingType(NonproductivePickingTypeVO pickingType)
			throws InvokeException {
		try {
			AddNonproductivePickingTypeExecuter executer = new AddNonproductivePickingTypeExecuter(pickingType,
					getBB2Account());
			// The cast assumes the executer returns a NonproductivePickingTypeVO. A
			// ClassCastException is not a BizException, so it would leave this method unwrapped.
			return (NonproductivePickingTypeVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteNonproductivePickingType(NonproductivePickingTypeVO pickingType) throws InvokeException {
		try {
			DeleteNonproductivePickingTypeExecuter executer = new DeleteNonproductivePickingTypeExecuter(pickingType,
					getBB2Account());
			executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingTypeVO updateNonproductivePickingType(NonproductivePickingTypeVO npt)
			throws InvokeException {
		try {
			UpdateNonproductivePickingTypeExecuter executer = new UpdateNonproductivePickingTypeExecuter(npt,
					getBB2Account());
			return (NonproductivePickingTypeVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * startIndex and numOfEntries select one page. Pair this with
	 * getAllNonproductivePickingTypesCount to work out the total number of pages.
	 */
	@Override
	public List<NonproductivePickingTypeVO> findAllNonproductivePickingTypes(int startIndex, int numOfEntries)
			throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findAllNonproductivePickingTypes(startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllNonproductivePickingTypesCount() throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getAllNonproductivePickingTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingApprovalVO getNonproductivePickingApprovalByPk(String pk) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getNonproductivePickingApprovalByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the employee LDAP name is passed in; the executer builds and returns the stored
	 * approval.
	 */
	@Override
	public NonproductivePickingApprovalVO addNonproductivePickingApproval(String employeeLdapName)
			throws InvokeException {
		try {
			AddNonproductivePickingControlExecuter executer = new AddNonproductivePickingControlExecuter(
					employeeLdapName, getBB2Account());
			return (NonproductivePickingApprovalVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingApprovalVO updateNonproductivePickingAprroval(
			NonproductivePickingApprovalVO pickingApproval) throws InvokeException {
		try {
			UpdateNonproductivePickingControlExecuter executer = new UpdateNonproductivePickingControlExecuter(
					pickingApproval, getBB2Account());
			return (NonproductivePickingApprovalVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes straight to the DAO, unlike add and update, which use executers. For that
	 * reason the exception caught here is DBAccessException.
	 */
	@Override
	public void deleteNonproductivePickingApproval(NonproductivePickingApprovalVO pickingControl)
			throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			dao.deleteNonproductivePickingApproval(pickingControl);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<NonproductivePickingApprovalVO> findAllNonproductivePickingApprovals(int startIndex, int numOfEntries)
			throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findAllNonproductivePickingApprovals(startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllNonproductivePickingApprovalsCount() throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getAllNonproductivePickingApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingVO getNonproductivePickingByPk(String pickNumber) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getNonproductivePickingByPk(pickNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingVO addNonproductivePicking(NonproductivePickingVO npl) throws InvokeException {
		try {
			AddNonproductivePickingExecuter executer = new AddNonproductivePickingExecuter(npl, getBB2Account());
			return (NonproductivePickingVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateNonproductivePicking(NonproductivePickingVO npl) throws InvokeException {
		try {
			UpdateNonproductivePickingExecuter executer = new UpdateNonproductivePickingExecuter(npl, getBB2Account());
			executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public NonproductivePickingVO approveNonproductivePicking(NonproductivePickingVO nonproductivePicking)
			throws InvokeException {
		try {
			ApproveNonproductivePickingExecuter executer = new ApproveNonproductivePickingExecuter(nonproductivePicking,
					getBB2Account());
			return (NonproductivePickingVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every filter passed here must also be passed to getNonproductivePickingsCount, so the page
	 * list and the total count describe the same result set.
	 */
	@Override
	public Collection<NonproductivePickingVO> findNonproductivePickings(String pickingNumber, String status,
			String id, String orderType, Date start, Date end, String requester, String project, int startIndex,
			int numOfEntries) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findNonproductivePickings(pickingNumber, status, id, orderType, start, end, requester, project,
					startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNonproductivePickingsCount(String pickingNumber, String status, String id,
			String orderType, Date start, Date end, String requester, String project) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getNonproductivePickingsCount(pickingNumber, status, id, orderType, start, end, requester,
					project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same rule as the picking search: keep these filters identical to the ones given to
	 * getNonproductivePickingItemResultsCount. The count takes no startIndex or numOfEntries.
	 */
	@Override
	public Collection<NonproductivePickingItemResult> findNonproductivePickingItemResults(String pickingNumber,
			String status, String id, String orderType, Date start, Date end, String pn, String partType,
			String partFrom, String requester, String project, String dateType,
			int startIndex, int numOfEntries) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.findNonproductivePickingItemResults(pickingNumber, status, id, orderType, start, end,
					pn, partType, partFrom, requester, project, dateType, startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNonproductivePickingItemResultsCount(String pickingNumber, String status, String id,
			String orderType, Date start, Date end, String pn, String partType, String partFrom, String requester,
			String project, String dateType) throws InvokeException {
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getBB2Account());
			return dao.getNonproductivePickingItemResultsCount(pickingNumber, status, id, orderType,
					start, end, pn, partType, partFrom, requester, project, dateType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a picking item for the given picking, part and quantity through an executer. The cast
	 * assumes it returns a NonproductivePickingItemVO.
	 */
	@Override
	public NonproductivePickingItemVO InitNonproductivePickingItem(NonproductivePickingVO npl, BB2Part part, BigDecimal qty)
			throws InvokeException {
		try {
			InitNonproductivePickingItemExecuter executer = new InitNonproductivePickingItemExecuter(npl, part, qty,
					getBB2Account());
			return (NonproductivePickingItemVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(String pk) throws InvokeException {
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getDepartmentLocationForBackflushByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(
			DepartmentLocationForBackflushVO departmentLocationForBackflush) throws InvokeException {
		try {
			AddDepartmentLocationForBackflushExecuter executer = new AddDepartmentLocationForBackflushExecuter(
					departmentLocationForBackflush, getBB2Account());
			return (DepartmentLocationForBackflushVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole list is handed to a single executer, so all the entries are deleted in one execute
	 * call.
	 */
	@Override
	public void deleteDepartmentLocationForBackflush(ArrayList<DepartmentLocationForBackflushVO> departmentLocationForBackflushs)
			throws InvokeException {
		try {
			DeleteDepartmentLocationForBackflushsExecuter executer = new DeleteDepartmentLocationForBackflushsExecuter(
					departmentLocationForBackflushs, getBB2Account());
			executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DepartmentLocationForBackflushVO updateDepartmentLocationForBackflush(
			DepartmentLocationForBackflushVO departmentLocationForBackflush) throws InvokeException {
		try {
			UpdateDepartmentLocationForBackflushExecuter executer = new UpdateDepartmentLocationForBackflushExecuter(
					departmentLocationForBackflush, getBB2Account());
			return (DepartmentLocationForBackflushVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(int startIndex, int numOfEntries)
			throws InvokeException {
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findAllDepartmentLocationForBackflushs(startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllDepartmentLocationForBackflushsCount() throws InvokeException {
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getAllDepartmentLocationForBackflushsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The receiver executer takes the whole set of agents and returns the key of the disassemble
	 * work order item it made. The cast assumes a DisassembleWorkOrderItemPK comes back.
	 */
	@Override
	public DisassembleWorkOrderItemPK makeDisassembleWorkOrderReceiver(
			Set<ReceiverItemAgent> receiverItemAgentHashSet) throws InvokeException {
		try {
			MakeDisassembleWorkOrderItemReceiverExecuter executer = new MakeDisassembleWorkOrderItemReceiverExecuter(
					receiverItemAgentHashSet, getBB2Account());
			return (DisassembleWorkOrderItemPK) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-agent overload. The executer's second constructor argument is passed as null here;
	 * the batch overload below uses a separate executer class.
	 */
	@Override
	public void issuePartsToDisassembleWorkOrder(IssueItemAgent issueItemAgent) throws InvokeException {
		try {
			IssuePartsToDisassembleWorkOrderExecuter executer = new IssuePartsToDisassembleWorkOrderExecuter(
					issueItemAgent, null, getBB2Account());
			executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch overload that takes a raw ArrayList of agents. The result is cast to Integer, and a
	 * ClassCastException would escape without being wrapped, because only BizException is caught.
	 */
	@Override
	public Integer issuePartsToDisassembleWorkOrder(ArrayList agents) throws InvokeException {
		try {
			BatchIssuePartsToDisassembleWorkOrderExecuter executer = new BatchIssuePartsToDisassembleWorkOrderExecuter(
					agents, getBB2Account());
			return (Integer) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The startIndex and numOfEntries paging applies only here. getDWOIssueItemsCount must receive
	 * the same filters, including branchWarehouses and isIncludeNA, to report a matching total.
	 */
	@Override
	public Collection<DWOIssueDetail> findDWOIssueItems(String disassembleWorkOrderId,
			String disassembleWorkOrderItemId, String customerId, String pn, String pa, Date issueDateFrom,
			Date issueDateTo, String accountNumber, String companyUnitId, String[] branchWarehouses,
			boolean isIncludeNA, int startIndex, int numOfEntries) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.findDWOIssueItems(disassembleWorkOrderId, disassembleWorkOrderItemId, customerId, pn, pa,
					issueDateFrom, issueDateTo, accountNumber, companyUnitId, branchWarehouses,
					isIncludeNA, startIndex, numOfEntries);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDWOIssueItemsCount(String disassembleWorkOrderNumber, String disassembleWorkOrderItem,
			String customerId, String pn, String pa, Date issueDateFrom, Date issueDateTo,
			String accountNumber, String companyUnitId, String[] branchWarehouses, boolean isIncludeNA)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getDWOIssueItemsCount(disassembleWorkOrderNumber, disassembleWorkOrderItem, customerId, pn,
					pa, issueDateFrom, issueDateTo, accountNumber, companyUnitId,
					branchWarehouses, isIncludeNA);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw Collection result. start and topListSize page the rows, and
	 * getDWOIssueListResultsCountByDwoNumber gives the total for the same dwo.
	 */
	@Override
	public Collection getDWOIssueListResultsByDwoNumber(String dwo, int start, int topListSize)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDWOIssueListResultsByDwoNumber(dwo, start, topListSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDWOIssueListResultsCountByDwoNumber(String dwo) throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDWOIssueListResultsCountByDwoNumber(dwo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receiver-side counterpart of the issue list above. Page it together with
	 * getDWOReceiverListResultsCountByDwoNumber for the same dwo.
	 */
	@Override
	public Collection getDWOReceiverListResultsByDwoNumber(String dwo, int start, int topListSize)
			throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDWOReceiverListResultsByDwoNumber(dwo, start, topListSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDWOReceiverListResultsCountByDwoNumber(String dwo) throws InvokeException {
		try {
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getBB2Account());
			return dao.getDWOReceiverListResultsCountByDwoNumber(dwo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a single total result rather than a list. The filters match those of
	 * getPartReceivedCountByDate, and there is no paging.
	 */
	@Override
	public PartReceivedListResult getPartReceivedTotalResult(Date receivedDateFrom, Date receivedDateTo,
			String id, String woNumber, String woItemNumber, String relatedDoc, String pnLike, String paLike,
			String receiverNumber, String project, String[] branchWarehouses)
			throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			return dao.getPartReceivedTotalResult(receivedDateFrom, receivedDateTo, id, woNumber, woItemNumber,
					relatedDoc, pnLike, paLike, receiverNumber, project, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The public signature is narrower than the DAO's. The DAO's other arguments are fixed here to
	 * false, null and true.
	 */
	@Override
	public Collection<PartReceivedListResult> findPartReceivedByDate(Date from, Date to, String id,
			String woNumber, String woItemNumber, String relatedDoc, String pnLike, String paLike,
			String receiverNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses,
			int clickIndex, int listSize) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			// The fixed values false, null and true must stay the same as the ones in
			// getPartReceivedItemsCount below. Otherwise the page list and the count will filter
			// differently.
			return dao.findPartReceivedItems(from, to, id, woNumber, woItemNumber, relatedDoc, false, pnLike, paLike,
					null, receiverNumber, project, showCurrentOnhand, branchWarehouses, true, clickIndex, listSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count does not take showCurrentOnhand or paging. It uses the same fixed false, null and
	 * true values as the list query above.
	 */
	@Override
	public int getPartReceivedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber,
			String relatedDoc, String pnLike, String paLike, String receiverNumber, String project,
			String[] branchWarehouses) throws InvokeException {
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getBB2Account());
			// The fixed arguments here mirror the list call in findPartReceivedByDate; change both
			// together.
			return dao.getPartReceivedItemsCount(from, to, id, woNumber, woItemNumber, relatedDoc, false, pnLike,
					paLike, null, receiverNumber, project, branchWarehouses, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the other methods, the cycle-count methods catch Exception. Any failure, including a
	 * runtime exception or a failure while building the executer, reaches the caller as
	 * InvokeException.
	 */
	@Override
	public Collection<Map> findNeedCycleCountParts(ArrayList<AuditOnDemandResult> auditOnDemandResultList,
			int startIndex, int numOfEntries) throws InvokeException {
		// The executer is declared outside the try only so it can be assigned inside. A new
		// executer is built on every call.
		InitCycleCountPhysicalInventoryExecuter executer;
		try {
			executer = new InitCycleCountPhysicalInventoryExecuter(getBB2Account());
			return executer.findNeedCycleCountParts(auditOnDemandResultList, startIndex, numOfEntries);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same audit list as findNeedCycleCountParts without paging, so the two agree only
	 * when they are given the same list.
	 */
	@Override
	public int getNeedCycleCountPartsCount(ArrayList<AuditOnDemandResult> auditOnDemandResultList)
			throws InvokeException {
		InitCycleCountPhysicalInventoryExecuter executer;
		try {
			executer = new InitCycleCountPhysicalInventoryExecuter(getBB2Account());
			return executer.getNeedCycleCountPartsCount(auditOnDemandResultList);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the part maps, usually produced by findNeedCycleCountParts, and returns the executer's
	 * int result unchanged. topList, orderBy and the two zero flags are passed through as given.
	 */
	@Override
	public int takeInitCycleCount(Collection<Map> needAuditPartMapList, int topList, int workSheetNumber,
			String description, String orderBy, boolean zeroLocation, boolean zeroPhysicalCount)
			throws InvokeException {
		InitCycleCountPhysicalInventoryExecuter executer;
		try {
			executer = new InitCycleCountPhysicalInventoryExecuter(getBB2Account());
			return executer.takeInitCycleCount(needAuditPartMapList, topList, workSheetNumber, description, orderBy,
					zeroLocation, zeroPhysicalCount);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

}
