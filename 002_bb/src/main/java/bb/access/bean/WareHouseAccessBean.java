package bb.access.bean;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.qua.executer.ShipPartToNCRExecuter;
import bb.biz.war.executer.BatchIssuePartsToWorkOrderItemExecuter;
import bb.biz.war.executer.IssuePartsToWorkOrderItemExecuter;
import bb.biz.war.executer.MakeOnLoanShipperExecuter;
import bb.biz.war.executer.MakeRtvShipperExecuter;
import bb.biz.war.executer.MakeSalesOrderShipperExecuter;
import bb.biz.war.executer.UpdateRTVShipperExecuter;
import bb.biz.war.executer.UpdateShipperExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.IssueItemAgent;
import bb.common.IssuingItemResult;
import bb.common.IssuingResult;
import bb.common.MyPrintListVO;
import bb.common.PuttoInQAAgent;
import bb.common.ReceivingResult;
import bb.common.RtvShipperVO;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperItemListResult;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperItemVoResult;
import bb.common.ShipperListResult;
import bb.common.ShipperVO;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;
import bb.common2.BB2Account;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Facade for warehouse shipping, receiving and issuing. Each call opens a fresh DAO or executer
 * bound to the caller's BB2Account, so nothing is shared between calls and the bean holds no state
 * beyond the account.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

	
	public WareHouseAccessBean(BB2Account account) {
		super(account);
	}

	/*
	 * 创建出货单
	 */
	@Override
	public ShipperVO addShipper(ShipperVO shippervo) throws InvokeException {
		// DBAccessException from the DAO is rewrapped as InvokeException, as in every DAO call
		// here. Executer calls wrap BizException the same way.
		try {
			return new WareHouseShippingDao(this.getBB2Account())
					.addShipper(shippervo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * Make SO Shipper
	 */
	@Override
	public String makeSaleOrderShipper(ShipperAgent agent)
			throws InvokeException {
		try {
			// The executer returns Object, which is cast to String here. If the executer's result
			// type changes, this throws ClassCastException outside the try's BizException
			// handling.
			return (String) new MakeSalesOrderShipperExecuter(agent,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * Make On Loan Shipper
	 */
	@Override
	public String makeOnLoanShipper(ShipperAgent agent) throws InvokeException {
		try {
			return (String) new MakeOnLoanShipperExecuter(agent,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * Make RTV Shipper
	 */
	@Override
	public String makeRtvShipper(ShipperAgent agent) throws InvokeException {
		try {
			return (String) new MakeRtvShipperExecuter(agent, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * Update RTV shipper's vendor picked state
	 */
	@Override
	public void setRtvShipperVendorPicked(RtvShipperVO rtv)
			throws InvokeException {
		try {
			new RtvShipperDao(getBB2Account()).setRtvShipperVendorPicked(rtv);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * Update Rtv Shipper
	 */
	@Override
	public String updateRtvShipper(RtvShipperVO rtv) throws InvokeException {
		try {
			// RTV updates use an executer, while the vendor-picked flag above is written straight
			// through RtvShipperDao.
			return (String) new UpdateRTVShipperExecuter(rtv, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 删除指定的出货单
	 */
	@Override
	public void deleteShipper(ShipperVO shippervo) throws InvokeException {
		try {
			new WareHouseShippingDao(getBB2Account()).deleteShipper(shippervo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 更新shipper内容
	 */
	@Override
	public ShipperVO updateShipper(ShipperVO shipper) throws InvokeException {
		try {
			// Updating goes through an executer rather than WareHouseShippingDao, unlike add and
			// delete, so business checks run only on update.
			return (ShipperVO) new UpdateShipperExecuter(shipper,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据id 查询出货单
	 */
	@Override
	public ShipperVO getShipperById(String shipperNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperById(shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据pk 查询出货单的item
	 */
	@Override
	public ShipperItemVO getShipperItemByPK(ShipperItemPK pk)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemByPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	/*
	 * 根据shipperNumber 判断是否存在
	 */
	@Override
	public boolean isShipperExist(String shipperNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.isShipperExist(shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据销售单号查询出货单
	 */
	@Override
	public Collection<ShipperInfoVO> findShippersBySo(String soNumber,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// firstIndex and maxLength page the result. Pair this with getShippersCountBySo for
			// the total row count.
			return new WareHouseShippingDao(getBB2Account()).findShippersBySo(
					soNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据销售单号得到出货单的数量
	 */
	@Override
	public int getShippersCountBySo(String soNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShippersCountBySo(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 得到所有出货单的数量
	 */
	@Override
	public int getAllShippersCount() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getAllShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 取得所有的出货单，但要分页
	 */
	@Override
	public Collection<ShipperInfoVO> findAllShippers(int first, int max)
			throws InvokeException {
		try {
			// Paged counterpart of getAllShippersCount. first is the starting offset and max is
			// the page size.
			return new WareHouseShippingDao(getBB2Account()).findAllShippers(
					first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询出货单
	 */
	@Override
	public Collection<ShipperInfoVO> findShippersByShipperNumber(
			String shipperNumber, int first, int max) throws InvokeException {

		try {
			// Paged. Use getShippersCountByShipperNumber with the same shipperNumber for paging
			// totals.
			return new WareHouseShippingDao(getBB2Account())
					.findShippersByShipperNumber(shipperNumber, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号得到出货单的数量
	 */
	@Override
	public int getShippersCountByShipperNumber(String shipperNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShippersCountByShipperNumber(shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Moves parts into an NCR. The raw Set is passed unchanged to ShipPartToNCRExecuter, and any
	 * BizException is wrapped as InvokeException.
	 */
	@Override
	public void shipPartToNCR(String ncrNumber,
			Set<PuttoInQAAgent> putToInQAAgentSet,
			Set pullFromWorkOrderPartDetailAgentSet) throws InvokeException {

		try {
			new ShipPartToNCRExecuter(ncrNumber, putToInQAAgentSet,
					pullFromWorkOrderPartDetailAgentSet, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据当前人查询出货单打印队列
	 */
	@Override
	public Collection<ShipperListResult> getMyShipperPrintList()
			throws InvokeException {
		try {
			// The print list is always scoped to the logged-in user's name from the account. No
			// caller-supplied user is accepted.
			return new WareHouseShippingDao(getBB2Account())
					.getMyShipperPrintList(this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 判断出货单是否在当前人的打印队列中
	 */
	@Override
	public boolean isShipperInMyPrintList(String shipperNumber)
			throws InvokeException {

		try {
			// Membership is checked for the current user only. The same shipper may sit in other
			// users' lists.
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(
					shipperNumber, this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	/*
	 * 将出货单添加到当前人的打印队列中
	 */

	@Override
	public MyPrintListVO addShipperToMyPrintList(String shipperNumber)
			throws InvokeException {
		try {
			// Adds the entry under the current user's name. Duplicate handling is left to
			// MyPrintListDao.
			return new MyPrintListDao(getBB2Account()).addMyPrintList(
					shipperNumber, this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 从打印出货单里列表中删除出货单
	 */
	@Override
	public void deleteMyShipperPrintList(List ShipperNumberList)
			throws InvokeException {

		try {
			// Deletion is limited to the current user's list. The raw List holds shipper numbers.
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(
					ShipperNumberList, this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询出货单数据
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsByShipperNumber(
			String snNumber, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperListResultsByShipperNumber(snNumber, firsIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询出货单的数量
	 */
	@Override
	public int getShipperListResultsCountByShipperNumber(String snNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperListResultsCountByShipperNumber(snNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据销售单号查询出货单数据
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(
			String soNumber, int firsIndex, int maxLength)
			throws InvokeException {

		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperListResultsBySalesOrderNumber(soNumber,
							firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	/*
	 * 根据销售单号查询出货单数量
	 */
	@Override
	public int getShipperListResultsCountBySalesOrderNumber(String soNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperListResultsCountBySalesOrderNumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据业务员查询出货单数据
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsBySalesman(
			String salesman, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperListResultsBySalesman(salesman, firsIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据业务员查询出货单数量
	 */
	@Override
	public int getShipperListResultsCountBySalesman(String salesman)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperListResultsCountBySalesman(salesman);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据客户id查询出货单数据
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsByCustomerId(
			String customerId, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperListResultsByCustomerId(customerId, firsIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据客户id查询出货单数量
	 */
	@Override
	public int getShipperListResultsCountByCustomerId(String customerId)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询出货单表格数据
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(
			String snNumber, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResultsByShipperNumber(snNumber,
							firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询出货单表格数量
	 */
	@Override
	public int getShipperItemListResultsCountByShipperNumber(String snNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCountByShipperNumber(snNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据销售单号查询出货单表格数据
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(
			String soNumber, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResultsBySalesOrderNumber(soNumber,
							firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据销售单号查询出货单表格数量
	 */
	@Override
	public int getShipperItemListResultsCountBySalesOrderNumber(String soNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCountBySalesOrderNumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据产品号查询出货单表格数据
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(
			String partNumber, String partType, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResultsByPartNumber(partNumber,
							partType, firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据产品号查询出货单表格数量
	 */
	@Override
	public int getShipperItemListResultsCountByPartNumber(String partNumber,
			String partType) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCountByPartNumber(partNumber,
							partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据客户号查询出货单表格数据
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(
			String customerId, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResultsByCustomerId(customerId,
							firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据客户号查询出货单表格数量
	 */
	@Override
	public int getShipperItemListResultsCountByCustomerId(String customerId)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据复合查询条件查询出货单表格数据
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResults(
			Date fromDate, Date toDate, String snNumber, String soNumber,
			String salesMan, String project, String partNumber,
			String partType, String customerId, String status,
			String accountNumber, String companyUnitId,
			String[] branchWarehouses, int firsIndex, int maxLength)
			throws InvokeException {
		try {
			// The two nulls fill DAO filter slots that this facade never exposes, so callers
			// cannot narrow by them here. The same two slots are passed as null in the count and
			// total queries, which keeps page data, counts and totals on the same filter set.
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResults(fromDate, toDate, snNumber,
							soNumber, salesMan, project, partNumber, partType,
							customerId, status, null, null, accountNumber,
							companyUnitId, branchWarehouses, firsIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据复合查询条件查询出货单表格数量
	 */
	@Override
	public int getShipperItemListResultsCount(Date fromDate, Date toDate,
			String snNumber, String soNumber, String salesMan, String project,
			String partNumber, String partType, String customerId,
			String status, String accountNumber, String companyUnitId,
			String[] branchWarehouses) throws InvokeException {
		try {
			// Must pass exactly the same filters as findShipperItemListResults, including the two
			// nulls, or the page count will not match the rows returned.
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCount(fromDate, toDate,
							snNumber, soNumber, salesMan, project, partNumber,
							partType, customerId, status, null, null,
							accountNumber, companyUnitId, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据复合查询条件查询按日期汇总结果
	 */
	@Override
	public Collection<TotalByDateResult> findShipperItemListResultsTotal(
			Date fromDate, Date toDate, String snNumber, String salesman,
			String soNumber, String partNumber, String partType,
			String customerId, String status, String accountNumber,
			String companyUnitId, String[] branchWarehouses, Map moreParameters)
			throws InvokeException {
		try {
			// Note the parameter order differs from the list query: salesman comes before soNumber
			// here. Keep the order aligned with the DAO signature when editing.
			return new WareHouseShippingDao(
					this.getBB2Account()).findShipperItemListResultsTotal(
					fromDate, toDate, snNumber, salesman, soNumber,
					partNumber, partType, customerId, status, null, null,
					accountNumber, companyUnitId, branchWarehouses,
					moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 根据出货单号查询 出货单 item list result
	 */
	@Override
	public Collection<ShipperItemVoResult> findShipperItemListResult(
			String shipperNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResult(shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 序列号跟踪查询
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(
			String snNumber, String soNumber, String partNumber,
			String partType, String customerId, String arNumber,
			String serialNumber, String[] branchWarehouses, int firsIndex,
			int maxLength) throws InvokeException {
		try {
			// Filters must match getShipperItemListResultsCountBySerialNumber so that paging stays
			// consistent.
			return new WareHouseShippingDao(getBB2Account())
					.findShipperItemListResultsBySerialNumber(snNumber,
							soNumber, partNumber, partType, customerId,
							arNumber, serialNumber, branchWarehouses,
							firsIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * 序列号跟踪查询数量
	 */
	@Override
	public int getShipperItemListResultsCountBySerialNumber(String snNumber,
			String soNumber, String partNumber, String partType,
			String customerId, String arNumber, String serialNumber,
			String[] branchWarehouses) throws InvokeException {
		try {
			// Count for the serial-number trace above, taking the same filter arguments except
			// paging.
			return new WareHouseShippingDao(getBB2Account())
					.getShipperItemListResultsCountBySerialNumber(snNumber,
							soNumber, partNumber, partType, customerId,
							arNumber, serialNumber, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ReceivingResult getPurchaseOrderReceivingResult(
			String purchaseOrderNumber) throws InvokeException {

		try {
			return new WareHouseReceiverDao(getBB2Account())
					.getPurchaseOrderReceivingResult(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ReceivingResult getWorkOrderReceivingResult(String workOrderNumber)
			throws InvokeException {

		try {
			return new WareHouseReceiverDao(getBB2Account())
					.getWorkOrderReceivingResult(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public ReceivingResult getRmaReceivingResult(String rmaNumber)
			throws InvokeException {

		try {
			return new WareHouseReceiverDao(getBB2Account())
					.getRmaReceivingResult(rmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public ShippingResult getSalesOrderShippingResult(String salesOrderNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getSalesOrderShippingResult(salesOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingItemResult getShippingItemResult(SalesOrderItemPK soiPk)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getShippingItemResult(soiPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public ShippingResult getRtvShippingResult(String rtvNumber)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getRtvShippingResult(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingResult getOnLoanShippingResult(String onLoadNumber)
			throws InvokeException {
		try {
			// The parameter is named onLoadNumber but is passed as the on-loan order number.
			return new WareHouseShippingDao(getBB2Account())
					.getOnLoanShippingResult(onLoadNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public IssuingResult getWorkOrderItemIssuingResult(
			WorkOrderItemPK workOrderItemPk, boolean withOtherLocation,
			Map moreParameters) throws InvokeException {
		try {
			// withOtherLocation and moreParameters are forwarded unchanged to the DAO.
			return new WareHouseShippingDao(getBB2Account())
					.getWorkOrderItemIssuingResult(workOrderItemPk,
							withOtherLocation, moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(
			WorkOrderItemPK workOrderItemPk) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getIssuingItemResultForWorkOrderItem(workOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void issuePartsToWorkOrderItem(IssueItemAgent issueItemAgent)
			throws InvokeException {
		try {
			// The two nulls leave the executer's optional inputs unset for a single-item issue.
			// The batch overload below goes through a different executer.
			new IssuePartsToWorkOrderItemExecuter(issueItemAgent, null, null,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch issue. The raw ArrayList is passed to the executer as is, so its element type is
	 * whatever that executer expects.
	 */
	@Override
	public Integer issuePartsToWorkOrderItem(ArrayList issuingList)
			throws InvokeException {
		try {
			// The cast assumes the batch executer returns an Integer from execute(). Any other
			// type fails with ClassCastException, which is not wrapped as InvokeException.
			return (Integer) new BatchIssuePartsToWorkOrderItemExecuter(
					issuingList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
