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
import bb.access.dao.RMAReceiverDao;
import bb.biz.war.executer.AddWorkOrderAndIssuePartsExecuter;
import bb.biz.war.executer.AddWorkOrderAndReceivePartsExecuter;
import bb.biz.war.executer.MakePurchaseOrderReceiverAndShippExecuter;
import bb.biz.war.executer.MakePurchaseOrderReceiverExecuter;
import bb.biz.war.executer.MakeRmaReceiverExecuter;
import bb.biz.war.executer.MakeWorkOrderReceiverExecuter;
import bb.biz.war.executer.UpdateRMAReceiverExecuter;
import bb.biz.war.executer.UpdateReceiverExecuter;
import bb.common.POReceiverItemListResult;
import bb.common.PartPK;
import bb.common.PoReceiverByDateSummaryResult;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.common.ReceiverAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverShipAgent;
import bb.common.ReceiverVO;
import bb.common.WOReceiverDetail;
import bb.common.WorkOrderItemSetupItemAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderReceiverVO;
import bb.common.WorkOrderVO;
import bb.access.dao.OnloanReceiverDao;
import bb.access.dao.OnloanShipperDao;
import bb.biz.war.executer.AddProformaInvoiceExecuter;
import bb.biz.war.executer.CheckCloseProformaShipperExecuter;
import bb.biz.war.executer.CloseProformaShipperExecuter;
import bb.biz.war.executer.FinishProformaShipperExecuter;
import bb.biz.war.executer.MakeOnloanReceiverExecuter;
import bb.biz.war.executer.UpdateOnloanReceiverExecuter;
import bb.biz.war.executer.UpdateProfromaInvoiceExecuter;
import bb.common.LnShipperListResult;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.PackingBoxItemListResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.RMAReceiverItemListResult;
import bb.access.dao.OnLoanDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.AddOnLoanExecuter;
import bb.biz.war.executer.AddPackingBoxExecuter;
import bb.biz.war.executer.AddSOToPackingBoxExecuter;
import bb.biz.war.executer.AddSalesOrderItemToPackingBoxExecuter;
import bb.biz.war.executer.BatchUpdatePackingBoxItemExecuter;
import bb.biz.war.executer.DeletePackingBoxExecuter;
import bb.biz.war.executer.DeleteSalesOrderItemFromPackingBoxExecuter;
import bb.biz.war.executer.InitOnLoanItemExecuter;
import bb.biz.war.executer.ReviewOnLoanExecuter;
import bb.biz.war.executer.UpdateOnLoanExecuter;
import bb.biz.war.executer.UpdatePackingBoxExecuter;
import bb.biz.war.executer.UpdatePackingBoxItemExecuter;
import bb.biz.war.executer.UpdateToolOnhandDetailExecuter;
import bb.common.BB2Part;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanListResult;
import bb.common.OnLoanVO;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxSalesOrderItemAgent;
import bb.common.PackingBoxVO;
import bb.common.PackingBoxesResult;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.ToolOnhandVO;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import bb.biz.war.executer.AddOnloanControlExecuter;
import bb.biz.war.executer.BatchMoveLocationExecuter;
import bb.biz.war.executer.InventoryAdjustmentExecuter;
import bb.biz.war.executer.UpdateOnloanControlExcuter;
import bb.common.BB2DoubleCost;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.InventoryListResult;
import bb.common.Money;
import bb.common.OnloanReviewVO;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithSITQtyListResult;
import bb.common.PartWithSipQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.access.dao.BillDao;
import bb.access.dao.LogInventoryDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolListDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.biz.war.executer.FindLogInventorySimpleExecute;
import bb.biz.war.executer.ListPackingBoxSalesOrderItemExecuter;
import bb.common.BB2RefdocPK;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PartInWipForIDListResult;
import bb.common.PartOnhandResult;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.RefdocVO;
import bb.common.SoPickListResult;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.access.dao.MrpDao;
import bb.access.dao.PhysicalInventoryDao;
import bb.biz.war.executer.AuditPartInSTOExecuter;
import bb.biz.war.executer.AuditPartInWipExecuter;
import bb.biz.war.executer.AuditPartOnDemandExecuter;
import bb.biz.war.executer.AuditPartOnOrderExecuter;
import bb.biz.war.executer.AuditPartYrUsageQtrUsageExecuter;
import bb.common.BB2PartInSipItemResult;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.InventoryCycleResult;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.InventoryTotalCostResult;
import bb.common.InventoryTotalResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.biz.war.executer.AddCycleCountExecuter;
import bb.biz.war.executer.AddPhysicalInventoryExecuter;
import bb.biz.war.executer.CommitCycleCountExecuter;
import bb.biz.war.executer.CommitPhysicalInventoryExecuter;
import bb.biz.war.executer.MakeAuditInventoryByPhyInventoryExecuter;
import bb.biz.war.executer.MakePhysicalInventoryGLExecuter;
import bb.biz.war.executer.TakeInitCycleCountExecuter;
import bb.biz.war.executer.TakeInitPhysicalInventoryExecuter;
import bb.biz.war.executer.UpdateCycleCountExecuter;
import bb.biz.war.executer.UpdatePhysicalInventoryExecuter;
import bb.common.AddPhysicalInventoryAgent;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.InventoryAuditReportResult;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.TakeCycleCountAgent;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.VgDao;
import bb.biz.war.executer.AuditLastInventoryDateExecuter;
import bb.biz.war.executer.UpdateOnLoanShipperExecuter;
import bb.common.BB2PartInventoryResult;
import bb.common.LnShipperItemListResult;
import bb.common.MfrMpnListResult;
import bb.common.OnloanShipperVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.RtvShipperItemListResult;
import bb.common.RtvShipperListResult;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.access.dao.ShipperDao;
import bb.access.dao.WareHouseAuditDao;
import bb.biz.war.executer.AddPartClassExecuter;
import bb.biz.war.executer.DeletePartClassExecuter;
import bb.biz.war.executer.InitQaReceiverExecuter;
import bb.biz.war.executer.MakeAuditInventoryReportExecuter;
import bb.biz.war.executer.MakeInSipAuditExecuter;
import bb.biz.war.executer.MakeMonthlyInventoryReportExecuter;
import bb.biz.war.executer.PullFromWorkOrderPartDetailExecuter;
import bb.biz.war.executer.PutParttoInQAExecuter;
import bb.biz.war.executer.RebackInQAtoWarehouseExecuter;
import bb.biz.war.executer.SetNCRNumberForPartInQAExecuter;
import bb.biz.war.executer.UpdatePartClassExecuter;
import bb.common.AuditPartInQAResult;
import bb.common.HighUsagePartResult;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.HistoricalInventoryVO;
import bb.common.InSipAudittListResult;
import bb.common.InventoryMonthReport;
import bb.common.InventoryReportListResult;
import bb.common.PartClassVO;
import bb.common.PartInQAResult;
import bb.common.PartInQAVO;
import bb.common.PartOnHandAuditResult;
import bb.common.PartWithoutLocateResult;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.RebackInQAAgent;
import bb.common.SalesOrderShipDateListResult;
import bb.access.dao.TransferOrderDao;
import bb.access.dao.TransferReceiverDao;
import bb.access.dao.TransferShipperDao;
import bb.access.dao.WarehouseLabelTemplateDao;
import bb.biz.war.executer.AddTransferOrderApprovalExecuter;
import bb.biz.war.executer.AddTransferOrderExecuter;
import bb.biz.war.executer.ApproveTransferOrderExecuter;
import bb.biz.war.executer.InitTransferOrderItemExecuter;
import bb.biz.war.executer.MakeTransferOrderShipperExecuter;
import bb.biz.war.executer.UpdateTransferOrderApprovalExecuter;
import bb.biz.war.executer.UpdateTransferOrderExecuter;
import bb.biz.war.executer.UpdateTransferShipperExecuter;
import bb.common.AuditOnDemandResult;
import bb.common.LabelTemplateVO;
import bb.common.LocationResult;
import bb.common.PartClassInfoResult;
import bb.common.PartCostVarianceListResult;
import bb.common.TransferOrderApprovalVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderListResult;
import bb.common.TransferOrderVO;
import bb.common.TransferReceiverVO;
import bb.common.TransferShipperVO;
import bb.common.WarehouseVO;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.SwapOrderDao;
import bb.access.dao.SwapReceiverDao;
import bb.access.dao.SwapShipperDao;
import bb.biz.war.executer.MakeSwapOrderShipperExecuter;
import bb.biz.war.executer.MakeSwapReceiverExecuter;
import bb.biz.war.executer.MakeTransferReceiverExecuter;
import bb.biz.war.executer.TransferPartExecuter;
import bb.biz.war.executer.UpdateSwapReceiverExecuter;
import bb.biz.war.executer.UpdateSwapShipperExecuter;
import bb.biz.war.executer.UpdateTransferReceiverExecuter;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.SwapOrderListResult;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;
import bb.common.SwapShipperItemListResult;
import bb.common.SwapShipperListResult;
import bb.common.SwapShipperVO;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferReceiverListResult;
import bb.common.TransferShipperItemListResult;
import bb.common.TransferShipperListResult;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.NonproductivePickingDao;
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
import bb.common.DWOIssueDetail;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;
import bb.common.PartReceivedListResult;
import bb.common.ReceiverItemAgent;
import bb.access.dao.NonproductivePickingShipperDao;
import bb.biz.war.executer.AddGateCardControlExecuter;
import bb.biz.war.executer.AddGateCardExecuter;
import bb.biz.war.executer.LocationInventoryReportExecuter;
import bb.biz.war.executer.MakeNonproductivePickingShipperExecuter;
import bb.biz.war.executer.ReviewGateCardExecuter;
import bb.biz.war.executer.UpdateGateCardControlExcuter;
import bb.biz.war.executer.UpdateGateCardExecuter;
import bb.common.CurrencyVO;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.OnloanReceiverItemPK;
import bb.common.OnloanReceiverItemVO;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.RMAReceiverItemPK;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.SwapReceiverItemPK;
import bb.common.SwapReceiverItemVO;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverItemVO;
import bb.common.TransferShipperItemPK;
import bb.common.TransferShipperItemVO;
import bb.common.WorkOrderItemIssuedTotalResult;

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


	/*
	 * Thin facade for the warehouse box. Each call builds a fresh DAO or executer with the current
	 * account from getBB2Account(), so no state is held between calls. Checked failures from lower
	 * layers (BizException from executers, DBAccessException from DAOs) are rethrown wrapped in
	 * InvokeException, except in the two AP-list queries.
	 */
    // *********************************************
    // Make Work Order Receiver
    // *********************************************

    @Override
    public String makeWorkOrderReceiver(ReceiverAgent agent)
            throws InvokeException
    {
        try
        {
            // The executer's generic Object result is cast to String. If the executer's return
            // type changes, this fails at runtime with ClassCastException, not at compile time.
            return (String) new MakeWorkOrderReceiverExecuter(agent,
                    getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Work order, item, setup list, issue items and receiver agent go to one executer together, so
     * creation and issuing run as a single executer call rather than separate box calls.
     */
    @Override
    public Object[] addWorkOrderAndIssueParts(WorkOrderVO vo,
            WorkOrderItemVO item,
            ArrayList<WorkOrderItemSetupItemAgent> setupList,
            Set<IssueItemAgent> issueItemAgents, ReceiverAgent recAgent)
            throws InvokeException
    {
        try
        {
            // The result is cast to Object[], so the element layout is fixed by the executer;
            // callers must index it to match.
            return (Object[]) new AddWorkOrderAndIssuePartsExecuter(vo, item,
                    setupList, issueItemAgents, recAgent, getBB2Account())
                    .execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String addWorkOrderAndReceiveParts(WorkOrderVO clientVO)
            throws InvokeException
    {
        try
        {
            return (String) new AddWorkOrderAndReceivePartsExecuter(clientVO,
                    getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // BASIC RECEIVER TRANSACTION
    // *********************************************

    @Override
    public ReceiverVO addReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            // Returns the VO produced by the DAO; callers should use the returned object rather
            // than the one passed in.
            return new WareHouseReceiverDao(getBB2Account()).addReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReceiverExist(String receiverNumber)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .isReceiverExist(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiverItemByPK(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(
            ArrayList receiverNumber) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findReceiverInfoByReceiverNumber(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumber)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiverInfoCountByReceiverNumber(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // Make Purchase Order Receiver
    // *********************************************

    @Override
    public Collection<String> makePurchaseOrderReceiver(ReceiverAgent agent)
            throws InvokeException
    {
        try
        {
            // Raw cast to Collection: the element type String is not checked here, so a wrong
            // element type only fails where the caller reads an element.
            return (Collection) new MakePurchaseOrderReceiverExecuter(agent,
                    getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }

    }

    /**
     * Overload chosen by argument type: a ReceiverShipAgent routes to the receive-and-ship
     * executer, while a ReceiverAgent routes to the plain receiver executer above.
     */
    @Override
    public String makePurchaseOrderReceiver(ReceiverShipAgent agent)
            throws InvokeException
    {
        try
        {
            return (String) new MakePurchaseOrderReceiverAndShippExecuter(
                    agent, getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // UPDATE RECEIVER DOCUMENTS
    // *********************************************

    @Override
    public void deleteReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).deleteReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletes by number only; the overload above takes the full ReceiverVO. Both go to the same
     * DAO.
     */
    @Override
    public void deleteReceiver(String receiverNumber) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account())
                    .deleteReceiver(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            // Updates go through an executer rather than straight to the DAO, unlike add and
            // delete, which call WareHouseReceiverDao directly.
            return (String) new UpdateReceiverExecuter(vo, getBB2Account())
                    .execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // UTILITY METHODS
    // *********************************************

    @Override
    public int getAllReceiversCount() throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getAllReceiversCount();
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReceiverVO getReceiverById(String pk) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account()).getReceiverById(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiversByRn(String rn,
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            // firstIndex and maxLength are passed through unchanged for paging. Pair this with
            // getReceiversCountByRn using the same rn to compute the page count.
            return new WareHouseReceiverDao(getBB2Account()).findReceiversByRn(
                    rn, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReceiversCountByRn(String rn) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiversCountByRn(rn);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findOpenReceiversByRn(String rn,
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            // Paging arguments are passed through as for findReceiversByRn; the matching total
            // comes from getOpenReceiversCountByRn with the same rn.
            return new WareHouseReceiverDao(getBB2Account())
                    .findOpenReceiversByRn(rn, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenReceiversCountByRn(String rn) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getOpenReceiversCountByRn(rn);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Each call opens a new DAO; nothing is cached in this bean.
     */
    @Override
    public Collection<ReceiverInfoVO> getMyReceiverPrintList()
            throws InvokeException
    {
        try
        {
            // The print list is scoped to the logged-in user: the user name is taken from the
            // current account, never from a caller argument.
            return new WareHouseReceiverDao(getBB2Account())
                    .getMyReceiverPrintList(getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReceiverInMyPrintList(String receiverNumber)
            throws InvokeException
    {
        try
        {
            // Membership is checked against the current user's print list only; the same receiver
            // number in another user's list does not count.
            return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(
                    receiverNumber, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public MyPrintListVO addReceiverToMyPrintList(String receiverNumber)
            throws InvokeException
    {
        try
        {
            // The entry is added under the current user's name, which ties it to that user's print
            // list.
            return new MyPrintListDao(getBB2Account()).addMyPrintList(
                    receiverNumber, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteMyReceiverPrintList(List receiverNumberList)
            throws InvokeException
    {
        try
        {
            // Only entries belonging to the current user are targeted; the whole list is handed to
            // the DAO in one call.
            new MyPrintListDao(getBB2Account()).deleteMyPrintList(
                    receiverNumberList, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItems(
            String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters,
            int firstIndex,
            int maxLength)
            throws InvokeException
    {
        try
        {
            // All filters and paging values go to the DAO unchanged. getPOReceiverItemsCount takes
            // the same filters without paging and should be called with identical values so page
            // totals agree.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPOReceiverItems(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency, 
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }

    }

    @Override
    public int getPOReceiverItemsCount(String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters) throws InvokeException
    {
        try
        {
            // Must receive the same filter values as findPOReceiverItems for the count to match
            // the listed rows.
            return new WareHouseReceiverDao(getBB2Account())
                    .getPOReceiverItemsCount(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemWithAPListResultsByDate(
            String recNumber,
            String vendorId,
            String pnLike,
            String paType,
            String paFrom,
            Date fromDate,
            Date toDate,
            String rstatus,
            String currency,
            String accountNumber,
            String companyUnitId,
            String apNumber,
            String apItemStatus,
            int firstIndex,
            int maxLength) throws Exception
    {
        try
        {
            // Paging pair with getPoReceiverItemWithAPListResultByDateCount; keep both filter
            // lists in the same order when adding a parameter.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemWithAPListResultsByDate(recNumber,
                            vendorId,
                            pnLike,
                            paType,
                            paFrom,
                            fromDate,
                            toDate,
                            rstatus,
                            currency,
                            accountNumber,
                            companyUnitId,
                            apNumber,
                            apItemStatus,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            // Unlike the InvokeException wrappers elsewhere in this class, a DB failure here
            // surfaces to the caller as a BizException. The signature declares Exception, so
            // callers cannot rely on catching InvokeException alone.
            throw new BizException(e);
        }
    }

    @Override
    public int getPoReceiverItemWithAPListResultByDateCount(String recNumber,
            String vendorId,
            String pnLike,
            String paType,
            String paFrom,
            Date fromDate,
            Date toDate,
            String rstatus,
            String currency,
            String accountNumber,
            String companyUnitId,
            String apNumber,
            String apItemStatus) throws Exception
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getPoReceiverItemWithAPListResultByDateCount(recNumber,
                            vendorId,
                            pnLike,
                            paType,
                            paFrom,
                            fromDate,
                            toDate,
                            rstatus,
                            currency,
                            accountNumber,
                            companyUnitId,
                            apNumber,
                            apItemStatus);
        }
        catch (DBAccessException e)
        {
            // Same as the list query above: a DB failure surfaces as BizException rather than
            // InvokeException, so the count and the list fail with the same type.
            throw new BizException(e);
        }
    }

    @Override
    public Collection<TotalByDateResult> getTotalPOReceiverResult(
            String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters) throws InvokeException
    {
        try
        {
            // Same filter set as findPOReceiverItems but returns per-date totals instead of rows,
            // with no paging.
            return new WareHouseReceiverDao(getBB2Account())
                    .getTotalPOReceiverResult(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(
            String vendorId,
            String pnLike,
            String paType,
            Date fromDate,
            Date toDate,
            String rstatus) throws InvokeException
    {
        try
        {
            // This summary takes a narrower filter set than the list queries: only vendor, part
            // pattern, PA type, date range and status.
            return new WareHouseReceiverDao(getBB2Account())
                    .getPoReceiverByDateSummaryResult(vendorId,
                            pnLike,
                            paType,
                            fromDate,
                            toDate,
                            rstatus);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findOpenPOReceiverItemsByPartPK
     * 
     * Find open P.O. Receiver Items for a part
     * 
     * @param partPk
     *            PartPK
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            // Paging pair with getOpenPOReceiverItemsCountByPartPK for the same partPk.
            return new WareHouseReceiverDao(getBB2Account())
                    .findOpenPOReceiverItemsByPartPK(partPk,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPOReceiverItemsCountByPartPK(PartPK partPk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getOpenPOReceiverItemsCountByPartPK(partPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findPOReceiverItemsByPartPK
     * 
     * Find all P.O. Receiver Items
     * 
     * @param partPk
     *            PartPK
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            // Unlike the open variant above, this covers all P.O. receiver items for the part; the
            // count pair is getPOReceiverItemsCountByPartPK.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPOReceiverItemsByPartPK(partPk, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPOReceiverItemsCountByPartPK(PartPK partPk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getPOReceiverItemsCountByPartPK(partPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findPoReceiverItemsByPoNumber
     * 
     * @param poNumber
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(
            String poNumber) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemsByPoNumber(poNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(
            String poNumber) throws InvokeException
    {
        try
        {
            // Returns a list of strings, not result rows.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemsByPoNumberWithoutAPorPA(poNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * addWOReceiver
     * 
     * @param vo
     *            WorkOrderReceiverVO
     * @throws InvokeException
     */
    @Override
    public void addWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).addWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).deleteWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).updateWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findAllWorkOrderReceivers(firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllWorkOrderReceiversCount() throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getAllWorkOrderReceiversCount();
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWorkOrderReceiversByWorkOrderItemPk
     * 
     * @param woiPk
     *            WorkOrderItemPK (work order number, item)
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(
            WorkOrderItemPK woiPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findWorkOrderReceiversByWorkOrderItemPk(woiPk, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getWorkOrderReceiversCountByWorkOrderItemPk(
            WorkOrderItemPK woiPk) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getWorkOrderReceiversCountByWorkOrderItemPk(woiPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWOReceiverByPk
     * 
     * @param pk
     *            Long
     * @return WorkOrderReceiverVO
     * @throws InvokeException
     */
    @Override
    public WorkOrderReceiverVO findWOReceiverByPk(Long pk)
            throws InvokeException
    {
        try
        {
            return  new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverByPk(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWOReceiverItems
     * 
     * @param fromDate
     * @param toDate
     * @param accountNumber
     * @param companyUnitId
     * @param isIncludeNA
     *            boolean
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<WOReceiverDetail> findWOReceiverItems(String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial,
            int firstIndex,
            int maxLength) throws InvokeException
    {
        try
        {
            // The same filter list feeds findWOReceiverItemsTotal and getWOReceiverItemsCount;
            // keep the argument order identical across all three when adding a filter.
            return new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverItems(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<WOReceiverDetail> findWOReceiverItemsTotal(
            String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial) throws InvokeException
    {
        try
        {
            // Same filters as findWOReceiverItems but without paging, returning totals.
            return new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverItemsTotal(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getWOReceiverItemsCount(String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial) throws InvokeException
    {
        try
        {
            // Count for paging findWOReceiverItems; the filters must match that call exactly.
            return new WareHouseReceiverDao(getBB2Account())
                    .getWOReceiverItemsCount(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // RMA Action
    // *********************************************

    @Override
    public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent rmaRecAgent) throws InvokeException
    {
        try
        {
            // Unchecked cast of the executer result to a typed collection; the element type is not
            // verified here.
            return (Collection<RMAReceiverListResult>) new MakeRmaReceiverExecuter(
                rmaRecAgent, getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateRMAReceiver(RMAReceiverVO vo)throws InvokeException
    {
        try
        {
            // RMA updates use their own executer rather than UpdateReceiverExecuter.
            return (String) new UpdateRMAReceiverExecuter(vo, getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // RMA Utility
    // *********************************************

    @Override
    public RMAReceiverVO getRMAReceiver(String receiverNumber) throws InvokeException
    {
        try
        {
            // RMA reads use RMAReceiverDao, not WareHouseReceiverDao.
            return new RMAReceiverDao(getBB2Account()).getRMAReceiver(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws InvokeException
    {
        try
        {
            return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemsforRMANumber(rmaNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaRecNumber,
                                                                                                                                                                int firstIndex,
                                                                                                                                                                int maxLength) throws InvokeException
    {
        try
        {
            // firstIndex and maxLength are passed to the DAO unchanged for paging.
            return new RMAReceiverDao(getBB2Account()).findRMAReceiverListResultsByRMAReceiverNumber(rmaRecNumber,
                    firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }


	// Warehouse access bean: query, creation and update operations for RMA receivers, onloan
	// receivers, onloan shippers and proforma invoices, delegating each call to a DAO or executer
	// and wrapping failures in InvokeException.
	 /**
	  * Count partner of the RMA receiver number search. For correct paging, pass the same
	  * expression used with the matching find call.
	  */
	 @Override
	  public int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaRecNumberExp)
	      throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).
	          getRMAReceiverListResultsCountByRMAReceiverNumber(rmaRecNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	 /**
	  * startIndex and maxCount pass through untouched, so any bounds or zero handling is up to the
	  * DAO. For example, page 3 of 20 would be startIndex 40, maxCount 20 if the DAO counts from
	  * zero.
	  */
	 @Override
	  public Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String custIDExp,
			      int startIndex, int maxCount) throws InvokeException {
			    try {
			      return (new RMAReceiverDao(getBB2Account())).findRMAReceiverListResultsByCustID(custIDExp,
			          startIndex, maxCount);
			    }
			    catch (DBAccessException e) {
			      throw new InvokeException(e);
			    }
			  }
	  @Override
	public int getRMAReceiverListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	  
	/**
	 * Finds RMA receivers without CM by RMA number. Pair it with
	 * getRMAReceiverWithoutCMListResultsCount using the same rmaNumber.
	 */
	@Override
	public Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String rmaNumber,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account())
	          .findRMAReceiverWithoutCMListResults(rmaNumber, startIndex, maxCount);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	}
	
	@Override
	public int getRMAReceiverWithoutCMListResultsCount(String rmaNumber) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).getRMAReceiverWithoutCMListResultsCount(
	          rmaNumber);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	}
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(
			String rmaRecNumberExp, int startIndex, int maxCount) throws InvokeException {
		
		try {
			return (new RMAReceiverDao(getBB2Account())).
			findRMAReceiverItemListResultsByRMAReceiverNumber(rmaRecNumberExp, startIndex, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaRecNumberExp)
	      throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverItemListResultsCountByRMAReceiverNumber(rmaRecNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custIDExp,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).findRMAReceiverItemListResultsByCustID(
	          custIDExp, startIndex, maxCount);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	@Override
	public int getRMAReceiverItemListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverItemListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	  
	@Override
	  public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(
	      String soNumber, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsBySONumber(
	          soNumber, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getRMAReceiverItemListResultsCountBySONumber(String soNumber)
	      throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountBySONumber(
	          soNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * partType narrows the part number search. Give the count method the same partNumberExp and
	 * partType, or the page total will not match.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumberExp,
			String partType, int startIndex,int maxCount) throws InvokeException {
		try {
	        return (new RMAReceiverDao(getBB2Account())).findRMAReceiverItemListResultsByPartNumber(
	                partNumberExp, partType, startIndex, maxCount);
	      }
	      catch (DBAccessException e) {
	        throw new InvokeException(e);
	      }
	}

	@Override
	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumberExp, String partType)
			throws InvokeException {
		try {
	        return (new RMAReceiverDao(getBB2Account())).getRMAReceiverItemListResultsCountByPartNumber(
	        		partNumberExp, partType);
	      }
	      catch (DBAccessException e) {
	        throw new InvokeException(e);
	      }
	}
	/**
	 * Creates onloan receivers from the agent and returns the resulting list rows. Any
	 * BizException from the executer becomes an InvokeException.
	 */
	@Override
	  public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent receiverAgent)
	      throws InvokeException {
	    try {
	        // The cast to List is unchecked: the executer result is not inspected here, so a list
	        // holding other element types is only caught when a caller reads an element. A
	        // non-List result throws ClassCastException, which is not wrapped in InvokeException.
	        return (List<OnloanReceiverListResult>)new MakeOnloanReceiverExecuter(receiverAgent,
	            getBB2Account()).execute();
	      }
	      catch (BizException ex) {
	        throw new InvokeException(ex);
	      }
	  }

	/**
	 * Returns the String produced by the executer; a non-String result throws ClassCastException.
	 */
	@Override
	  public String updateOnloanReceiver(OnloanReceiverVO onloanReceiverVO) throws InvokeException {
	    try {
	        return (String)new UpdateOnloanReceiverExecuter(onloanReceiverVO, getBB2Account()).execute();
	      }
	      catch (BizException ex) {
	        throw new InvokeException(ex);
	      }
	  }

	@Override
	  public OnloanReceiverVO getOnloanReceiver(String onLoanReceiverNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiver(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Note the naming difference: the interface method is plural, while the DAO method it calls is
	 * getOnloanReceiverByLn.
	 */
	@Override
	  public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String onLoanNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverByLn(onLoanNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Only DB failures are wrapped. A false result means the DAO reported no such receiver, not
	 * that the lookup failed.
	 */
	@Override
	  public boolean isOnloanReceiverExist(String onLoanReceiverNumber) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          isOnloanReceiverExist(onLoanReceiverNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult>
	      findOnloanReceiverListResultsByOnloanReceiverNumber(String onLoanReceiverNumberExp,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverListResultsByOnloanReceiverNumber(onLoanReceiverNumberExp, startIndex,
	          maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(
	      String onLoanReceiverNumberExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverListResultsCountByOnloanReceiverNumber(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(
	      String custIDExp, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).findOnloanReceiverListResultsByCustID(
	          custIDExp, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverListResultsCountByCustID(
	          custIDExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(
	      String lnShipperNumberExp, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverListResultsByLnShipperNumber(lnShipperNumberExp, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverListResultsCountByLnShipperNumber(lnShipperNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * startWith is passed unchanged as the prefix filter for open onloan shippers. Use the same
	 * value with getOpenOnloanShipperForReceiverCount.
	 */
	@Override
	  public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String startWith,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanShipperDao(getBB2Account()).findOpenOnloanShipperForReceiver(startWith,
	          startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOpenOnloanShipperForReceiverCount(String startWith) throws InvokeException {
	    try {
	      return new OnloanShipperDao(getBB2Account()).getOpenOnloanShipperForReceiverCount(startWith);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Reads the receiving result for a single Ln shipper number through the receiver DAO, not the
	 * shipper DAO.
	 */
	@Override
	  public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceivingResult(lnShipperNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult>
	      findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onLoanReceiverNumberExp,
	      int startIndex,
	      int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByOnloanReceiverNumber(onLoanReceiverNumberExp,
	          startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(
	      String onLoanReceiverNumberExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(
	      String custIDExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByCustID(custIDExp, startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByCustID(String custIDExp) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(
	      String partNumber,
	      String partType,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByPartNumber(partNumber, partType, startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber,
	      String partType) throws InvokeException {
	    try {
	      return new
	          OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByPartNumber(
	          partNumber,
	          partType);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult>
	      findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumberExp,
	      int startIndex, int count) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByLnShipperNumber(lnShipperNumberExp, startIndex, count);

	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumberExp) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByLnShipperNumber(lnShipperNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Unlike the sibling finders, this one declares List as its return type, so callers may rely
	 * on ordering by index.
	 */
	@Override
	  public List<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(
	      String lnNumberExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByLnNumber(lnNumberExp, startIndex, count);

	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }
	/**
	 * There are two addProformaInvoice overloads with different paths. This one goes through an
	 * executer and catches BizException; the VO overload writes through the DAO and catches
	 * DBAccessException. Passing null here picks this overload only if the argument is typed as
	 * String.
	 */
	@Override
	  public String addProformaInvoice(String customerId) throws InvokeException {
	    try {
	    	return (String)new AddProformaInvoiceExecuter(customerId, getBB2Account())
	          .execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Returns the VO the DAO hands back. Callers should use that value rather than the argument
	 * they passed in.
	 */
	@Override
	  public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO proformaInvoiceVO)
	      throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          addProformaInvoice(proformaInvoiceVO);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * The explicit return has no effect; a DB failure still surfaces as InvokeException.
	 */
	@Override
	  public void deleteProformaInvoice(ProformaInvoiceVO proformaVOToDelete) throws InvokeException {
	    try {
	      (new WareHouseShippingDao(getBB2Account())).deleteProformaInvoice(proformaVOToDelete);
	      return;
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Updates run through the executer, not the DAO directly, so any business checks it makes
	 * apply here. Deletes and refreshes go straight to WareHouseShippingDao.
	 */
	@Override
	  public ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO pfVOToUpdate)
	      throws InvokeException {
	    try {
	      return (ProformaInvoiceVO)new UpdateProfromaInvoiceExecuter(pfVOToUpdate,
	          getBB2Account()).execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Goes straight to WareHouseShippingDao. No business rules from an executer are applied on
	 * this path.
	 */
	@Override
	  public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO pfVO) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).refreshProformaInvoice(pfVO);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Runs the close check for a single proforma number and returns its list result. Nothing is
	 * closed here; closing goes through closeProformaInvoices.
	 */
	@Override
	  public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws InvokeException {

	    try {
	      return (ProformaInvoiceListResult)new CheckCloseProformaShipperExecuter(pfNum,
	          getBB2Account())
	          .execute();

	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Closes the given proforma numbers in one executer call and returns the strings it reports.
	 * The parameter is typed as ArrayList, so callers holding another List type must copy into an
	 * ArrayList first.
	 */
	@Override
	  public Collection<String> closeProformaInvoices(ArrayList<String> alProformaNumbers) throws
	      InvokeException {
	    try {
	      // Same unchecked cast as for onloan receivers. A wrong element type surfaces only when
	      // the caller reads the strings, and a non-List result escapes as ClassCastException
	      // rather than InvokeException.
	      return (List<String>)new CloseProformaShipperExecuter(alProformaNumbers, getBB2Account())
	          .execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Unfiltered paging over all proforma invoices; pair it with getAllProformaInvoicesCount for
	 * page totals.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findAllProformaInvoices(int startIndex,
	      int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).findAllProformaInvoices(startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getAllProformaInvoicesCount() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllProformaInvoicesCount();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Returns only the numbers, with no paging. The whole not-closed set comes back in one
	 * collection.
	 */
	@Override
	  public Collection<String> getAllNotClosedPFNumbers() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllNotClosedPFNumbers();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	/**
	 * Paged view of the not-closed proforma invoices; its count partner is
	 * getAllNotClosedProformaInvoicesCount.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int startIndex,
	      int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findAllNotClosedProformaInvoices(startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getAllNotClosedProformaInvoicesCount() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllNotClosedProformaInvoicesCount();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public String finishProformaShipper(ProformaInvoiceVO pfVo, boolean deleteZeroQTYLines,
	      boolean noBoxFlag)
	      throws InvokeException {
	    // A failure raised as BizException by the executer is wrapped. Other exceptions, including
	    // the ClassCastException from the String cast, propagate unwrapped.
	    try {
	      return (String)new FinishProformaShipperExecuter(pfVo, deleteZeroQTYLines, noBoxFlag,
	      		getBB2Account()).execute();
    	}
	    catch (BizException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Filters by proforma number and packing box number PB. The count method takes the same pair,
	 * there named pb.
	 */
	@Override
	  public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(
	      String pfNumberExp, int PB, int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findPackingBoxItemListResultsByPfNumbeAndPBNumber(pfNumberExp, PB, startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumberExp,
	      int pb) throws
	      InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(pfNumberExp, pb);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Same item search without the box filter, across all boxes of the matching proforma.
	 */
	@Override
	  public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumberExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findPackingBoxItemListResultsByPfNumbe(pfNumberExp, startIndex, count);

	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumberExp) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getPackingBoxItemListResultsCountByPfNumbe(pfNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	/**
	 * Proforma list search by number expression, paged with startIndex and count.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(
	      String pfNumberExp, int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findProformaInvoiceListResultsByPfNumber(pfNumberExp, startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getProformaInvoiceListResultsCountByPfNumber(String pfNumberExp) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getProformaInvoiceListResultsCountByPfNumber(pfNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }


	/*
	 * Warehouse access methods that forward proforma invoice, packing box, part
	 * on-hand, purchase order and on-loan requests to their data access objects or
	 * executers, translating failures into InvokeException.
	 */

    /**
     * Every method builds a fresh DAO or executer with the account from getBB2Account(), so no DAO
     * state is carried from one call to the next. Database failures surface to the caller only as
     * InvokeException.
     */
    @Override
    public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findProformaInvoiceListResultsByCustomerId(customerId,
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResultsCountByCustomerId(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findOpenProformaInvoiceListResults(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike its name, this takes no proforma number and counts through
     * getOpenProformaInvoiceListResultsCount. It is the total that pairs with
     * findOpenProformaInvoiceListResults.
     */
    @Override
    public int getOpenProformaInvoiceListResultsCountByPfNumber() throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getOpenProformaInvoiceListResultsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The date range, the like patterns and the status go unchanged to the DAO, and no argument is
     * checked here. Pair it with getProformaInvoiceItemsCount using identical filters so that page
     * totals agree.
     */
    @Override
    public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date from, Date to, String pfNumberLike,
            String pnLike, String paLike, String soNumberLike, String customerIdLike, String status, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findProformaInvoiceItems(from, to, pfNumberLike, pnLike,
                    paLike, soNumberLike, customerIdLike, status, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The filters must match those given to findProformaInvoiceItems, otherwise the count and the
     * paged list describe different result sets.
     */
    @Override
    public int getProformaInvoiceItemsCount(Date from, Date to, String pfNumberLike, String pnLike, String paLike,
            String soNumberLike, String customerIdLike, String status) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceItemsCount(from, to, pfNumberLike,
                    pnLike, paLike, soNumberLike, customerIdLike, status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfNumber) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPFInvoiceByPFNumber(pfNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPFSOHoldByPFNumber(String pfNumber) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).isPFSOHoldByPFNumber(pfNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The list of proforma numbers is passed as given. Duplicates and an empty list are left for
     * the DAO to handle.
     */
    @Override
    public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfnums)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResults(pfnums);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This only builds a value object through the DAO; saving it is a separate step taken
     * elsewhere.
     */
    @Override
    public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk, SalesOrderItemPK itemPk, BigDecimal qty)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).initPackingBoxItemVO(boxPk, itemPk, qty);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber, PartPK partPk, String partFrom)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxItem(pfNumber, partPk, partFrom);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void removeProformaInvoiceItem(ProformaInvoiceItemPK itemPk) throws InvokeException {
        try {
            new WareHouseShippingDao(getBB2Account()).removeProformaInvoiceItem(itemPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProformaInvoiceItemResult> findProformaInvoiceItemResults(String PfInvoiceNumber)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findInvoiceItemResults(PfInvoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxPK addPackingBox(String pfNumber) throws InvokeException {
        try {
            // The executer's result is cast to PackingBoxPK. If it returns another type, a
            // ClassCastException escapes unwrapped, because only BizException is translated into
            // InvokeException.
            return (PackingBoxPK) new AddPackingBoxExecuter(pfNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PackingBoxVO updatePackingBox(PackingBoxVO vo) throws InvokeException {
        try {
            return (PackingBoxVO) new UpdatePackingBoxExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePackingBox(PackingBoxPK pk) throws InvokeException {
        try {
            new DeletePackingBoxExecuter(pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxPK addSalesOrderItemToPackingBox(PackingBoxSalesOrderItemAgent agent) throws InvokeException {
        try {
            return (PackingBoxPK) new AddSalesOrderItemToPackingBoxExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The list is raw and is forwarded untyped, so this method does not check its element type.
     * Whatever AddSOToPackingBoxExecuter expects must be supplied by the caller.
     */
    @Override
    public PackingBoxPK addSalesOrderToPackingBox(ArrayList list) throws InvokeException {
        try {
            return (PackingBoxPK) new AddSOToPackingBoxExecuter(list, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Despite the name, this runs the delete executer for one packing box item and returns the
     * PackingBoxPK that the executer yields.
     */
    @Override
    public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk) throws InvokeException {
        try {
            return (PackingBoxPK) new DeleteSalesOrderItemFromPackingBoxExecuter(pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * newQty is a raw Map passed through as is. Its key and value types are the executer's
     * concern, not this method's.
     */
    @Override
    public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK pk, Map newQty, String customerPO, String serial)
            throws InvokeException {
        try {
            return (PackingBoxItemVO) new UpdatePackingBoxItemExecuter(pk, newQty, customerPO, serial, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The HashMap is raw and goes unchanged into the batch executer together with the box key. The
     * updated box comes back as a PackingBoxVO.
     */
    @Override
    public PackingBoxVO updatePackingBoxItems(HashMap map, PackingBoxPK pk) throws InvokeException {
        try {
            return (PackingBoxVO) new BatchUpdatePackingBoxItemExecuter(map, pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The next box number depends on the given invoice object, so callers should pass the current
     * invoice rather than a stale copy.
     */
    @Override
    public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getNextPackingBoxNumber(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPackingBoxsCount() throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getAllPackingBoxsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(String customerId, String pfNumberExp)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxesByPfNumberAndCustomerId(customerId,
                    pfNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPackingBoxByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The proforma number pattern goes to the DAO unchanged. getPackingBoxesCountByPfNumber with
     * the same pattern gives the total for paging.
     */
    @Override
    public Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumberRegex, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxesByPfNumber(pfNumberRegex, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPackingBoxesCountByPfNumber(String pfNumberRegex) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPackingBoxesCountByPfNumber(pfNumberRegex);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Only BizException is wrapped here. Any other exception from the executer leaves this method
     * unchanged, because the method itself declares Exception rather than InvokeException. The raw
     * Collection cast is unchecked, so the element type ToolOnhandVO is not verified at this
     * point.
     */
    @Override
    public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet onhandDetailVo, PartPK pk) throws Exception {
        try {
            // The executer receives the caller's HashSet and part key as given. Whatever it
            // returns is handed straight back without copying.
            return (Collection) new UpdateToolOnhandDetailExecuter(onhandDetailVo, pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addPartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addPartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updatePartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            // This delegates to the same DAO call as addPartOnhand, so both methods behave
            // identically for a given value object.
            new WareHouseInventoryDao(getBB2Account()).addPartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).deletePartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The key returned for the new location is whatever the DAO produces for this part, location
     * and warehouse.
     */
    @Override
    public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).addNewLocation(part, location, warehouse);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PartOnhandVO> findAllPartOnhand(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).findAllPartOnhand(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPartOnhandCount() throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).getAllPartOnhandCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).getPartOnhandDetailInfoByPartPk(part);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The four on-order methods forward a purchase order item to the inventory DAO. Parts and
     * tools each have their own add and subtract calls, and the caller chooses which one applies.
     */
    @Override
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).subtractPartOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).subtractToolOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addPartOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addPartOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addToolOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addToolOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Loan creation runs through AddOnLoanExecuter, and the returned object is the executer's
     * result rather than the vo that was passed in.
     */
    @Override
    public OnLoanVO addOnLoan(OnLoanVO vo) throws InvokeException {
        try {
            return (OnLoanVO) new AddOnLoanExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateOnLoan(OnLoanVO vo) throws InvokeException {
        try {
            // Updating and reviewing a loan both return a String from the executer; the cast fails
            // with an unwrapped ClassCastException if the executer returns anything else.
            return (String) new UpdateOnLoanExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The isTool flag is forwarded as given, so the executer alone decides how tools and parts
     * differ when the loan item is built.
     */
    @Override
    public OnLoanItemVO initOnLoanItem(OnLoanVO onloanVo, PartPK partPk, BigDecimal quantity, boolean isTool)
            throws InvokeException {
        try {
            return (OnLoanItemVO) new InitOnLoanItemExecuter(onloanVo, partPk, quantity, isTool, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String reviewOnLoan(OnLoanVO loanVo) throws InvokeException {
        try {
            return (String) new ReviewOnLoanExecuter(loanVo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getOnLoanByLoanNumber(loanNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<OnLoanListResult> findAllOnLoans(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findAllOnLoan(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllOnLoanCount() throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getAllOnLoanCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The check list has its own paging pair; getCheckListCount gives its total.
     */
    @Override
    public Collection<OnLoanListResult> findCheckList(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findCheckList(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCheckListCount() throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getCheckListCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Reference document one and document two are set by item key but cleared by document value.
     * The clear methods therefore act on every item that carries that reference.
     */
    @Override
    public void setOnLoanItemReferenceDocOne(OnLoanItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearOnLoanItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearOnLoanItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDocTwo(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * partFrom is forwarded together with the part key. Use the same pair for
     * getLoanItemByPartPkCount so the paging total matches.
     */
    @Override
    public Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK pk, String partFrom, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findLoanItemByPartPk(pk, partFrom, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getLoanItemByPartPkCount(PartPK pk, String partFrom) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getLoanItemByPartPkCount(pk, partFrom);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The loan number expression is passed through untouched. getOnLoansByLoanNumberCount returns
     * the matching total.
     */
    @Override
    public Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findOnLoansByLoanNumber(loanNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOnLoansByLoanNumberCount(String loanNumberExp) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getOnLoansCountByLoanNumber(loanNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This uses the same expression and paging arguments as findOnLoansByLoanNumber but a separate
     * DAO query, and it has no count method of its own here.
     */
    @Override
    public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findOpenOnLoansForShipper(loanNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * Delegating methods for on-loan records, on-loan controls, inventory
	 * adjustments and part quantity and cost reports. Each method runs a DAO or
	 * executer with the current account and wraps data-access or business
	 * failures in InvokeException.
	 */
	
	/**
	 * Every method builds a fresh DAO or executer bound to the account from getBB2Account() at
	 * call time, so nothing is cached between calls and each call sees the current account. Only
	 * DBAccessException or BizException is wrapped. Any runtime exception thrown below passes up
	 * unwrapped.
	 */
	@Override
	public int getOpenOnLoansForShipperCount(String loanNumberExp) throws InvokeException {
		try {
			// The filter expression is passed through unchanged; any matching syntax is left to
			// the DAO.
			return new OnLoanDao(this.getBB2Account()).getOpenOnLoansForShipperCount(loanNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findOnLoansByPoNumber(poNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOnLoansByPoNumberCount(String poNumberExp) throws InvokeException {
		try {
			// The DAO method called here has a different name from this method; the result is
			// returned as is.
			return new OnLoanDao(this.getBB2Account()).getOnLoansCountByPoNumberCount(poNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public boolean isOnLoanItemExist(OnLoanItemPK pk) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).isOnLoanItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(PartPK partPk, String customerId, String salesMan,
			String status, boolean isDeliveryDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findOnLoanItemsByDate(partPk, customerId, salesMan, status, isDeliveryDate, fromDate,
					toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOnLoanItemsCountByDate(PartPK partPk, String customerId, String salesMan, String status,
			boolean isDeliveryDate, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getOnLoanItemsCountByDate(partPk, customerId, salesMan, status, isDeliveryDate,
					fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The address id is handed to the DAO's findAllLoanById; getAllOnLoanCountByAddressId
			// uses the matching count call.
			return new OnLoanDao(this.getBB2Account()).findAllLoanById(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOnLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllLoanCountById(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(String addressId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findAllOpenLoanById(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOpenOnLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllOpenLoanCountById(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(String addressId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findAllPastDueLoanByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPastDueLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllPastDueLoanCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findAllOpenLoan(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findAllOpenLoan(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOpenLoanCount() throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllOpenLoanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findAllDueLoan(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findAllDueLoan(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllDueLoanCount() throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllDueLoanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReviewVO addOnloanControl(String employeeId) throws InvokeException {
		try {
			return (OnloanReviewVO) new AddOnloanControlExecuter(employeeId, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReviewVO updateOnloanControl(OnloanReviewVO vo) throws InvokeException {
		try {
			return (OnloanReviewVO) new UpdateOnloanControlExcuter(vo, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes straight to the DAO, not through an executer, so only DBAccessException is
	 * wrapped here.
	 */
	@Override
	public void deleteOnloanControl(String employeeId) throws InvokeException {
		try {
			new OnLoanDao(this.getBB2Account()).deleteOnloanControl(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnloanReviewVO> findAllOnloanControl(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findAllOnloanControl(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOnloanControlCount() throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getAllOnloanControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getOnloanControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String emoloyeeTrueName) throws InvokeException {
		try {
			// The true name is passed to the DAO's getOnloanControlByUserName unchanged.
			return new OnLoanDao(this.getBB2Account()).getOnloanControlByUserName(emoloyeeTrueName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String userTrueNameLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).findOnloanControlByUserName(userTrueNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOnloanControlCountByUserTrueNameLike(String userTrueNameLike) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).getOnloanControlCountByUserName(userTrueNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOnloanControlRecorded(String employeeId) throws InvokeException {
		try {
			return new OnLoanDao(this.getBB2Account()).isOnloanControlRecorded(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public PartWithOnhandDetailInfoResult adjustInventory(ArrayList partOnhandWithAverageCostList, BB2Part part,
			String comments) throws InvokeException {
		try {
			return (PartWithOnhandDetailInfoResult) new InventoryAdjustmentExecuter(partOnhandWithAverageCostList, part, comments, this
					.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void batchMoveLocation(Map<PartOnhandPK, BigDecimal> data, String warehousePrefix) throws InvokeException {
		try {
			new BatchMoveLocationExecuter(data, warehousePrefix, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account())
					.getInventoryAdjustmentDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getInventoryAdjustmentListResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InventoryAdjustmentVO getInventoryAdjustment(Long pk) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getInventoryAdjustment(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part part, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account())
					.findInventoryAdjustmentRecords(part, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryAdjustmentRecordsCount(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getInventoryAdjustmentRecordsCount(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String partNumber, String partType,
			String partFrom, String countedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account())
					.findInventoryAdjustmentRecords(partNumber, partType, partFrom, countedBy, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryAdjustmentRecordsCount(String partNumber, String partType, String partFrom, String countedBy,
			Date fromDate, Date toDate) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getInventoryAdjustmentRecordsCount(partNumber, partType, partFrom,
					countedBy, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Money getPartWithWipQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithWipQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getTotalPartWithWipQtyCost();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean includesDetails, int firstIndex, int length)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartWithWipQtyListResults(includesDetails, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartWithWipQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithWipQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails, int firstIndex, int length)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartWithSipQtyListResults(includesDetails, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartWithSipQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithSipQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartWithSipQtyListResult getPartWithSipQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithSipQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithSITQtyListResult> findPartWithSITQtyListResults(String pnExp, String paExp, boolean isTool,
			boolean includesRefDetails, int firstIndex, int length) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartWithSITQtyListResults(pnExp, paExp, isTool, includesRefDetails,
					firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartWithSITQtyListResultsCount(String pnExp, String paExp, boolean isTool) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithSITQtyListResultsCount(pnExp, paExp, isTool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartWithSITQtyListResult getPartWithSITQtyTotal(String pnExp, String paExp, boolean isTool) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithSITQtyTotal(pnExp, paExp, isTool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includesDetails, int firstIndex, int length)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartWithQAQtyListResults(includesDetails, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartWithQAQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithQAQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartWithQAQtyListResult getPartWithQAQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithQAQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartOnLoanQtyListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartOnLoanQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnLoanQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnLoanTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartOnOrderQtyListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartOnOrderQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnOrderQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2DoubleCost getPartOnOrderTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnOrderTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findPartOnDemandQtyListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartOnDemandQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnDemandQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2DoubleCost getPartOnDemandTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartOnDemandTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).findInventoryListResultWithMinAndMaxQty(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryListResultWithMinAndMaxQtyCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getInventoryListResultWithMinAndMaxQtyCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2DoubleCost getPartWithMinQtyTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(this.getBB2Account()).getPartWithMinQtyTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Forwards warehouse requests (inventory, logs, pick lists, reference documents and
	 * packing box data) to DAO and executer objects, wrapping their failures in
	 * InvokeException.
	 */

	public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws InvokeException {
		try{
			// A new DAO is built on every call with the current account, so no DAO state carries
			// over between requests. Any DBAccessException reaches callers only as an
			// InvokeException.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithMaxQtyTotalAmount();
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(String woLike, String pnLike, String partType, String vendorIdLike, int startIndex, int length)throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).findPartInWipForIDListResultsByVendorID(woLike,pnLike,partType,vendorIdLike,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsCountByVendorID(woLike,pnLike,partType,vendorIdLike);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike, String pnLike, String partType,String vendorIdLike) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsTotalByVendorID(woLike,pnLike,partType,vendorIdLike);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

    public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(String status,String partNumber,String partType,String partDesc,String buyerCode, Map clientMap) throws InvokeException{
        try{
            // The trailing false selects the part variant of this total. The tool methods below
            // pass true in the same position.
            return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryTotal(status,partNumber,partType,partDesc,buyerCode,clientMap,false);
        }catch(DBAccessException ex){
            throw new InvokeException(ex);
        }
    }

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String status, String partNumber,String partType,String partDesc,String buyerCode, Map clientMap, int startIndex, int length)throws InvokeException{
		try{
			// This list and the count at 104 are meant for paging the same result set. Keep the
			// filter arguments and the final boolean in step between them so page numbers agree
			// with the total.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(status,partNumber,partType,partDesc,buyerCode,null, false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}
	public int getPartWithExcessiveInventoryListResultsCount(String status, String partNumber, String partType, String partDesc,String buyerCode, Map clientMap) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(status, partNumber, partType, partDesc,buyerCode,clientMap,false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// The two booleans here are false, true. The tool variant at 144 passes them as true,
			// false, so swapping them changes which kind of item is listed.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp,paExp,false,true,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// The boolean must match the first boolean passed by findPartWithWipQtyListResults
			// (false), or the count will not describe the listed rows.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp,paExp,false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp,String paExp, int startIndex, int length)throws InvokeException{
		try{
			// This overload leaves status, description, buyer code and the client map as null and
			// filters only on the two expressions. It uses the same DAO method as the fuller
			// overload, with false for parts.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(null,pnExp,paExp,null,null, null, false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartWithExcessiveInventoryListResultsCount(String pnExp,String paExp)throws InvokeException{
		try{
			// The null arguments and the false flag mirror the list call at 128, so the count
			// covers exactly the rows that call can page through.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(null,pnExp,paExp,null,null,null, false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// Tools reuse the part query with the two flags reversed (true, false) compared with
			// the part list at 112.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp,paExp,true,false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getToolWithWipQtyListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// true selects tools here, matching the first flag of findToolWithWipQtyListResults.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp,paExp,true);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// This is the same excessive-inventory query as for parts, with the final flag set to
			// true for tools.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(null,pnExp,paExp,null,null, null, true,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getToolWithExcessiveInventoryListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// The final true must stay in step with the list call at 160 so tool paging totals
			// line up.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(null,pnExp,paExp,null,null,null,true);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * Find the log inventory records of the part in one month.
	 */
	public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int startIndex, int length)throws InvokeException{
		try{
			// The DAO method limits results to one month, so a part with older log entries only
			// can return an empty page.
			return new LogInventoryDao(getBB2Account()).findLogInventoryByPartInOneMonth(part,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}
	/**
	 * Count the log inventory records of the part in one month.
	 */
	public int getLogInventoryCountByPart(BB2Part part)throws InvokeException{
		try{
			// This counts under the same one-month window as findLogInventoryByPart. Use the two
			// together for paging.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartInOneMonth(part);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

  public Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumberLike, String partType, String partFrom,  String operator, String location, Date startDate, Date endDate, boolean listOtherLocationsForSamePart, int startIndex, int length)throws InvokeException{
		try{
		return new LogInventoryDao(getBB2Account()).findLogInventoryByPartLike(partNumberLike,partType,partFrom,operator,location,startDate,endDate,listOtherLocationsForSamePart,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getLogInventoryCountByPartLike(String partNumberLike, String partType, String partFrom,String operator,String location, Date startDate, Date endDate, boolean islistOtherLocations)throws InvokeException{
		try{
			// Pass the same islistOtherLocations value used for the list call, or the count and
			// the pages will diverge.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumberLike,partType,partFrom,operator,location,startDate,endDate,islistOtherLocations);

		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	/**
	 * Find log inventory records for partNumberLike
	 * @param partNumberLike
	 * @param startIndex
	 * @param length
	 * @return Collection for the log inventory records
	 */
	public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String partNumberLike, String partType,String partFrom, Date startDate, Date endDate, int startIndex, int length)
	throws InvokeException{
		try{
			// The executer returns an untyped result that is cast here. A result of a different
			// element type would fail only when its elements are read.
			return (Collection<LogInventoryListResult>) new FindLogInventorySimpleExecute(partNumberLike, partType, partFrom,startDate,endDate,startIndex, length,getBB2Account()).execute();
		}catch(BizException ex){
			throw new InvokeException(ex);
		}
	}
	/**
	 * Count the log inventory records for the partNumberLike
	 * @param partNumberLike
	 * @return
	 */
	public int getLogInventoryCountSimpleByPartLike(String partNumberLike,String partType, String partFrom, Date startDate, Date endDate)
	throws InvokeException{
		try{
			// The count runs straight on the DAO with operator and location as null, matching the
			// simple finder, which takes neither filter.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumberLike, partType,partFrom, null,null, startDate, endDate);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public LogInventoryVO addLogInventory(LogInventoryVO logInventoryVO)throws InvokeException{
		try{
			// The returned VO comes from the DAO. Use it rather than the argument when later steps
			// need values set on insert.
			return new LogInventoryDao(getBB2Account()).addLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public void deleteLogInventory(LogInventoryVO logInventoryVO)throws InvokeException{
		try{
			// Delete and update take the whole VO. Which fields identify the row is decided by
			// LogInventoryDao.
			new LogInventoryDao(getBB2Account()).deleteLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public void updateLogInventory(LogInventoryVO logInventoryVO) throws InvokeException {
		try{
			new LogInventoryDao(getBB2Account()).updateLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getAllLogInventoryCount() throws InvokeException {
		try{
			return new LogInventoryDao(getBB2Account()).getAllLogInventoryCount();
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<LogInventoryListResult> findAllLogInventory(int startIndex, int length) throws InvokeException {
		try{
			return new LogInventoryDao(getBB2Account()).findAllLogInventory(startIndex,length);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public LogInventoryVO getLogInventoryByPk(Long logItemNumber) throws InvokeException {
		try{
			// The lookup uses the log item number as primary key. What comes back for a key with
			// no row is decided by the DAO.
			return new LogInventoryDao(getBB2Account()).getLogInventoryByPk(logItemNumber);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	/**
	 * Get the Pick List result for a Bill of Material for a specified quantity.
	 *
	 * @param billPK
	 * @param quantity
	 * @return
	 * @throws InvokeException
	 */
	public BomPickListResult getBomPickList(BillPK billPK, BigDecimal quantity) throws InvokeException {
		try{

		// The quantity is passed through unchanged. Scaling the component quantities is left to
		// BillDao.
		return new BillDao(getBB2Account()).getBomPickList(billPK, quantity);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * Get the Pick List result for a Tool List for a specified quantity.
	 *
	 * @param billPK
	 * @param quantity
	 * @return
	 * @throws InvokeException
	 */
	public BomPickListResult getToolListsPickList(BillPK billPK, BigDecimal quantity) throws InvokeException {
		try{

		// Tool lists share the BOM pick list result type and key type. Only the DAO differs from
		// getBomPickList.
		return new ToolListDao(getBB2Account()).getToolPickList(billPK, quantity);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK workOrderItemPk, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{

		// The true flag is passed to the DAO for the single-item pick list. The merged variant at
		// 337 has no such argument.
		return new WorkOrderDao(getBB2Account()).getWoItemPickListResult(workOrderItemPk,qty,true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

 	public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK workOrderItemPk, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{

		return new WorkOrderDao(getBB2Account()).getMergerWoItemPickListResult(workOrderItemPk,qty,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public WoTotalPickListResult getWoTotalPickListResult(String woNumber, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{
		// The total pick list is keyed by work order number alone, with the fixed flag true and
		// the location prefix.
		return new WorkOrderDao(getBB2Account()).getWoTotalPickListResult(woNumber, true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

		public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{
		// The merged total uses the same flag and prefix as the plain total at 345. Only the DAO
		// method differs.
		return new WorkOrderDao(getBB2Account()).getMergerWoTotalPickListResult(woNumber, true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId) throws InvokeException{
		try{
		return new WorkOrderDao(getBB2Account()).findWoItemPickListResultsByVendorId(vendorId);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

		public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String dateType,Date startDate, Date endDate, String partNumberLike, String partType, String vendorId)throws InvokeException{
		try{
			return new WorkOrderDao(getBB2Account()).findWoItemPickListResultsByDate(dateType,startDate,endDate,partNumberLike,partType,vendorId);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public SoPickListResult getSoPickListResult(String soNumber) throws InvokeException{
		try{
		return new SalesOrderDao(getBB2Account()).getSoPickListResult(soNumber);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	public RefdocVO addRefdocTwo(ShipperItemPK shipItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try{
			// The reference document key is the shipper number and shipper item number followed by
			// the order number and item number. A null shipItemPK throws NullPointerException
			// before the executer runs.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(shipItemPK.getShipperNumber(),shipItemPK.getShipperItemNumber(),orderNumber,itemNumber),getBB2Account()).execute();
		}catch (BizException ex){
			throw new InvokeException(ex);
		}
	}
	public RefdocVO addRefdocTwo(ReceiverItemPK receItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try{
			// The receiver overload builds the key in the same four-part order, with the receiver
			// number and item in the first two places.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(receItemPK.getReceiverNumber(),receItemPK.getReceiverItemNumber(),orderNumber,itemNumber),getBB2Account()).execute();
		}catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws InvokeException {
		try{
			// The VO is turned into a persistence object through the PVFactory singleton, then
			// cast to Refdoc. The cast fails if the factory returns another type for this VO.
			return (RefdocVO)new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(refdocVO),getBB2Account()).execute();
	    }catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	public void deleteRefdocTwo(BB2RefdocPK refDocPk) throws InvokeException {
		try{
			// Deletion goes straight to RefDocDao with the key, without the executer layer used by
			// add and update.
			new RefDocDao(getBB2Account()).deleteRefdoc(refDocPk);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}

	}

	public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws InvokeException {
		try{
			// The executer result is cast to the packing box item type, unchecked, as at 223.
			return (Collection<PackingBoxSalesOrderItemResult>) new ListPackingBoxSalesOrderItemExecuter(soNumber,getBB2Account()).execute();
	    }catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * get the stuff on Hand
	 */
	public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).findPartOnHandByLocation(location);
    }
    catch (DBAccessException ex) {
      throw new InvokeException(ex);
    }
  }


	public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String location,String partNumberLike,String partType,String partFrom,boolean listZeroOnhandParts,boolean listOtherLocationsForSamePart,int startIndex, int length) throws InvokeException {
       try {
      	 // listZeroOnhandParts and listOtherLocationsForSamePart are passed through unchanged. Use
      	 // the same values for the total at 448 and the count at 468.
      	 return new WareHouseInventoryDao(getBB2Account()).findPartOnhandResultsByLocate(location, partNumberLike, partType, partFrom,listZeroOnhandParts,listOtherLocationsForSamePart,startIndex,length);
       }
       catch (DBAccessException ex) {
	       throw new InvokeException(ex);
       }
     }

     public PartOnhandResult findPartOnhandTotalResultsByLocate(String locate,String partNumberLike,String partType,String partFrom,boolean listZeroOnhandParts) throws InvokeException {
      try {
        return new WareHouseInventoryDao(getBB2Account()).findPartOnhandTotalResultsByLocate(locate,partNumberLike,partType,partFrom,listZeroOnhandParts);
      }
      catch (DBAccessException ex) {
        throw new InvokeException(ex);
      }
    }
     /**
    * Get the count of the results for findPartOnhandResultsByLocate
    * @param location
    * @param partNumberLike
    * @param partType
    * @param partFrom
    * @param listZeroOnhandParts
    * @return the count of the result defined by the parameters.
    * @throws InvokeException
    */
    public int getPartOnhandResultsCountByLocate(String location, String partNumberLike,
                                                 String partType, String partFrom,
                                                 boolean listZeroOnhandParts) throws InvokeException {
      try {
        // The count has no listOtherLocationsForSamePart argument, so it can differ from the
        // number of rows listed when that flag is true.
        return new WareHouseInventoryDao(getBB2Account()).getPartOnhandResultsCountByLocate(location, partNumberLike,
            partType, partFrom, listZeroOnhandParts);
      }
      catch (DBAccessException ex) {
        throw new InvokeException(ex);
      }
    }

	  public Collection<PartOnhandResult> findNegativePartOnhandResults(String pn1, String pn2,String pnType,
	                                                                    boolean listOtherLocationsForSamePart,
	                                                                    int startIndex, int length) throws InvokeException {
      try {
        // pn1 and pn2 are passed to the DAO in this order. Keep the same order in the count call
        // at 491.
        return new WareHouseInventoryDao(getBB2Account()).findNegativePartOnhandResults(pn1, pn2,
            pnType, listOtherLocationsForSamePart,
            startIndex, length);
      }
      catch (DBAccessException ex) {
         throw new InvokeException(ex);
      }
	  }

    public int getNegativePartOnhandResultsCount(String pn1, String pn2, String pnType) throws InvokeException {
      try {
        return new WareHouseInventoryDao(getBB2Account()).getNegativePartOnhandResultsCount(pn1, pn2,
            pnType);
      }
      catch (DBAccessException ex) {
     	  throw new InvokeException(ex);
      }
    }

    public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(String productCode, String commodityCode, boolean isExclude,Map moreParameters, int startIndex, int length)    throws InvokeException{
		try {
		  // moreParameters is passed as a raw Map. Its keys are read by the DAO, so list and count
		  // should get the same map.
		  return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultOnlyWithMinQty(productCode,commodityCode,isExclude,moreParameters,startIndex,length);
		}
		catch (DBAccessException ex) {
    	  throw new InvokeException(ex);
		}
	}

	public int getInventoryListResultCountOnlyWithMinQty(String productCode, String commodityCode,boolean isExclude,Map moreParameters) throws InvokeException{
		try {
		  return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultCountOnlyWithMinQty(productCode,commodityCode,isExclude,moreParameters);
		}
		catch (DBAccessException ex) {
	 	  throw new InvokeException(ex);
		}
	}

	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode,String commodityCode, int startIndex, int length) throws InvokeException {
		try {
		  return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultGTMaxQty(productCode,commodityCode,startIndex,length);
		}
		catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}


	/*
	 * Warehouse access bean. The warehouse methods delegate to the inventory,
	 * shipping, MRP and physical inventory data objects, and the audit methods run
	 * the audit executers. Failures are wrapped in an invoke exception.
	 */

	/**
	 * Gets the count of inventory list results greater than max qty.
	 * 
	 * @param productCode
	 *            the product code
	 * @param commodityCode
	 *            the commodity code
	 * @return the count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultGTMaxQtyCount(final String productCode,
			final String commodityCode) throws InvokeException {
		// Every method builds a fresh DAO from getBB2Account(), so the bean keeps no DAO between
		// calls. Each query runs for whichever account the bean returns at call time.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultGTMaxQtyCount(productCode, commodityCode);
		} catch (final DBAccessException e) {
			// DBAccessException is the only checked failure the DAO call can raise here. It leaves
			// the method as an InvokeException that carries the original as its cause, and no
			// partial result is returned.
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory list results.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param languageCode
	 *            the language code
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResults(
			final boolean showOnhandPartsOnly, final boolean showInWipOnly,
			final boolean showInSipOnly, final boolean showInQaOnly,
			final String descriptionLike, final String pnFrom,
			final String pnTo, final String includePart,
			final String partType, final String partComeFrom,
			final String comCodeLike, final String languageCode,
			final String modelNumberLike, final String productCode,
			final int firstIndex, final int maxLength) throws InvokeException {
		// The find and count methods for the inventory list take the same fourteen filters. Pass
		// identical values to both, or the count will not describe the paged list.
		try {
			// firstIndex and maxLength are handed to the DAO unchanged, so paging and its bounds
			// are decided there.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryListResults(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike, languageCode,
							modelNumberLike, productCode, firstIndex,
							maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results count.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param languageCode
	 *            the language code
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @return the inventory list results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultsCount(final boolean showOnhandPartsOnly,
			final boolean showInWipOnly, final boolean showInSipOnly,
			final boolean showInQaOnly, final String descriptionLike,
			final String pnFrom, final String pnTo,
			final String includePart, final String partType,
			final String partComeFrom, final String comCodeLike,
			final String languageCode, final String modelNumberLike,
			final String productCode) throws InvokeException {
		// This count pairs with findInventoryListResults. It takes the same filters without
		// firstIndex and maxLength.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCount(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike, languageCode,
							modelNumberLike, productCode);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory list results by commodity code.
	 * 
	 * @param pnLike
	 *            the pn like
	 * @param partType
	 *            the part type
	 * @param comCodeLike
	 *            the com code like
	 * @param buyercode
	 *            the buyercode
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(
			final String pnLike, final String partType,
			final String comCodeLike, final String buyercode,
			final int firstIndex, final int maxLength) throws InvokeException {
		// A fixed false is passed for the DAO's extra boolean, so callers of this box method can
		// never set it. The count method below passes the same false.
		try {
			// The DAO takes one more argument than this method exposes: the boolean placed between
			// buyercode and firstIndex.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryListResultsByCommodityCode(pnLike, partType,
							comCodeLike, buyercode, false, firstIndex,
							maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results count by commodity code.
	 * 
	 * @param pnLike
	 *            the pn like
	 * @param partType
	 *            the part type
	 * @param comCodeLike
	 *            the com code like
	 * @param buyercode
	 *            the buyercode
	 * @return the inventory list results count by commodity code
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultsCountByCommodityCode(
			final String pnLike, final String partType,
			final String comCodeLike, final String buyercode)
			throws InvokeException {
		// Keep the fixed false the same as in findInventoryListResultsByCommodityCode. If the two
		// differ, the count will not match the pages that are returned.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCountByCommodityCode(pnLike,
							partType, comCodeLike, buyercode, false);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory cycle results.
	 * 
	 * @param select
	 *            the select
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryCycleResult> findInventoryCycleResults(
			final String select, final int firstIndex, final int maxLength)
			throws InvokeException {
		// The select string goes to the DAO unchanged.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryCycleResults(select, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory cycle results count.
	 * 
	 * @param select
	 *            the select
	 * @return the inventory cycle results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryCycleResults(final String select)
			throws InvokeException {
		// Despite its name, this returns the count of inventory cycle results for the same select
		// string used by findInventoryCycleResults.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryCycleResults(select);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the part issue total result.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @return the part issue total result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public PartIssueTotalResult getPartIssueTotalResult(final Date from,
			final Date to, final String id, final String woNumber,
			final String woItemNumber, final String relatedDoc,
			final String picker, final String pnLike,
			final String paLike, final String orderNumber,
			final String project, final String[] branchWarehouses)
			throws InvokeException {
		// This uses the shipping DAO rather than the inventory DAO. The branchWarehouses array is
		// passed through as given.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getPartIssueTotalResult(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, branchWarehouses);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds part issued by date.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param showCurrentOnhand
	 *            the show current onhand
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<PartIssuedListResult> findPartIssuedByDate(
			final Date from, final Date to, final String id,
			final String woNumber, final String woItemNumber,
			final String relatedDoc, final String picker,
			final String pnLike, final String paLike,
			final String orderNumber, final String project,
			final boolean showCurrentOnhand, final String[] branchWarehouses,
			final int firstIndex, final int maxLength) throws InvokeException {
		// showCurrentOnhand is taken only by this list method. The total and count methods for the
		// same date range do not take it.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findPartIssuedByDate(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, showCurrentOnhand,
							branchWarehouses, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the part issued count by date.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @return the part issued count by date
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getPartIssuedCountByDate(final Date from,
			final Date to, final String id, final String woNumber,
			final String woItemNumber, final String relatedDoc,
			final String picker, final String pnLike,
			final String paLike, final String orderNumber,
			final String project, final String[] branchWarehouses)
			throws InvokeException {
		// This count pairs with findPartIssuedByDate and uses the same filters, apart from
		// showCurrentOnhand and paging.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getPartIssuedCountByDate(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, branchWarehouses);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds work order issued order list.
	 * 
	 * @param woItemPK
	 *            the wo item pk
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(
			final WorkOrderItemPK woItemPK) throws InvokeException {
		try {
			// The issued order list is looked up by one work order item key.
			return new WareHouseShippingDao(getBB2Account())
					.findWorkOrderIssuedOrderList(woItemPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the work order issued order count.
	 * 
	 * @param woItemPK
	 *            the wo item pk
	 * @return the work order issued order count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getWorkOrderIssuedOrderCount(final WorkOrderItemPK woItemPK)
			throws InvokeException {
		try {
			// This count is for the same work order item key as findWorkOrderIssuedOrderList.
			return new WareHouseShippingDao(getBB2Account())
					.getWorkOrderIssuedOrderCount(woItemPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used cost in months.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @return the inventory not used cost in months
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(
			final int noUsedInMonths) throws InvokeException {
		// This overload takes a month count; a later overload takes a last transaction date. Java
		// chooses between them by argument type, int or Date.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedCostInMonths(noUsedInMonths);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory not used in months results.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @param firstIndex
	 *            the first index
	 * @param maxLenth
	 *            the max lenth
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			final int noUsedInMonths, final boolean displayZeroOnhand,
			final int firstIndex, final int maxLenth) throws InvokeException {
		try {
			// The parameter is spelled maxLenth here and is passed to the DAO as the page length.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryNotUsedInMonthsResults(noUsedInMonths,
							displayZeroOnhand, firstIndex, maxLenth);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used in months results count.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @return the inventory not used in months results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(
			final int noUsedInMonths, final boolean displayZeroOnhand)
			throws InvokeException {
		try {
			// This count pairs with the int-months find method above and uses the same two
			// filters.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedInMonthsResultsCount(noUsedInMonths,
							displayZeroOnhand);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used cost in months.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @return the inventory not used cost in months
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(
			final Date lastTransactionDate) throws InvokeException {
		try {
			// This overload filters by last transaction date instead of by a month count.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedCostInMonths(lastTransactionDate);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory not used in months results.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @param firstIndex
	 *            the first index
	 * @param maxLenth
	 *            the max lenth
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			final Date lastTransactionDate, final boolean displayZeroOnhand,
			final int firstIndex, final int maxLenth) throws InvokeException {
		try {
			// This is the date-based counterpart of the paged not-used list above.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryNotUsedInMonthsResults(lastTransactionDate,
							displayZeroOnhand, firstIndex, maxLenth);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used in months results count.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @return the inventory not used in months results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(
			final Date lastTransactionDate, final boolean displayZeroOnhand)
			throws InvokeException {
		try {
			// This count pairs with the date-based find method and uses the same two filters.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedInMonthsResultsCount(
							lastTransactionDate, displayZeroOnhand);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction po receiver results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// The PO receiver, WO receiver, SO shipper, WO shipper and adjustment queries each
			// come as a paged find method and a count method. Both take the same date range,
			// part-number pattern and type.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionPOReceiverResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction po receiver results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction po receiver results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionPOReceiverResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			// Keep these filters the same as in findStockTransactionPOReceiverResults so that the
			// count matches the pages.
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionPOReceiverResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction wo receiver results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing as the PO receiver methods.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionWOReceiverResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction wo receiver results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction wo receiver results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionWOReceiverResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionWOReceiverResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction so shipper results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for SO shipper transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionSOShipperResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction so shipper results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction so shipper results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionSOShipperResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionSOShipperResultsCount(fromDate, toDate,
							pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction wo shipper results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for WO shipper transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionWOShipperResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction wo shipper results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction wo shipper results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionWOShipperResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionWOShipperResultsCount(fromDate, toDate,
							pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction adjustment results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for adjustment transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionAdjustmentResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction adjustment results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction adjustment results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionAdjustmentResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionAdjustmentResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction part info result by part pk.
	 * 
	 * @param partPK
	 *            the part pk
	 * @return the stock transaction part info result by part pk
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(
			final PartPK partPK) throws InvokeException {
		try {
			// The part info is looked up by the part's primary key, not by a BB2Part.
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionPartInfoResultByPartPk(partPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results cost.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @return the inventory list results cost
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryTotalCostResult getInventoryListResultsCost(
			final boolean showOnhandPartsOnly, final boolean showInWipOnly,
			final boolean showInSipOnly, final boolean showInQaOnly,
			final String descriptionLike, final String pnFrom,
			final String pnTo, final String includePart,
			final String partType, final String partComeFrom,
			final String comCodeLike, final String modelNumberLike,
			final String productCode) throws InvokeException {
		// This takes the same filters as findInventoryListResults except languageCode, which is
		// not passed. The cost total is therefore asked for without a language.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCost(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike,
							modelNumberLike, productCode);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory total result.
	 * 
	 * @return the inventory total result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryTotalResult getInventoryTotalResult()
			throws InvokeException {
		try {
			// This takes no filters and asks the DAO for one overall inventory total.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryTotalResult();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total onhand detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total onhand detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(
			final BB2Part part) throws InvokeException {
		try {
			// This is the only detail lookup that also passes the account's language, so the
			// on-hand detail may be built for that language. The other detail lookups pass the
			// part alone.
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnhandDetail(part,
							getBB2Account().getLanguage());
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total onorder detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total onorder detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnorderDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total ondemand detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total ondemand detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOndemandDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total usage detail.
	 * 
	 * @param part
	 *            the part
	 * @param isInYear
	 *            the is in year
	 * @return the total usage detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOndemandDetailResult getTotalUsageDetail(
			final BB2Part part, final boolean isInYear) throws InvokeException {
		try {
			// isInYear is passed through unchanged. The result type is the same one used for the
			// on-demand detail.
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalUsageDetail(part, isInYear);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in wip detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in wip detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInWipDetailResult getTotalInWipDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInWipDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in sip detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in sip detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInSipDetailResult getTotalInSipDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInSipDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds bb2 part in sip item results.
	 * 
	 * @param part
	 *            the part
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(
			final BB2Part part) throws InvokeException {
		try {
			// This returns the individual in-SIP items, while getTotalInSipDetail returns the
			// total.
			return new WareHouseInventoryDao(getBB2Account())
					.findBB2PartInSipItemResults(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in sit detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in sit detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInSitDetailResult getTotalInSitDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInSitDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total on loan result.
	 * 
	 * @param part
	 *            the part
	 * @return the total on loan result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnLoanResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in qa result.
	 * 
	 * @param part
	 *            the part
	 * @return the total in qa result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInQADetailResult getTotalInQAResult(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInQAResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On demand audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditOnDemand(final BB2Part part) throws InvokeException {
		// The audit methods run a business executer instead of a DAO. That is why they catch
		// BizException here, where the lookups catch DBAccessException; each is wrapped the same
		// way.
		try {
			// A new executer is built on every call with the part and the current account. It is
			// run at once, and nothing is kept on the bean.
			new AuditPartOnDemandExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On order audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditOnOrder(final BB2Part part) throws InvokeException {
		try {
			// The on-order audit runs its executer the same way: built per call, run at once, and
			// a BizException becomes an InvokeException.
			new AuditPartOnOrderExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * In wip audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditInWip(final BB2Part part) throws InvokeException {
		try {
			// The in-WIP audit follows the same pattern. Nothing is returned, so callers learn of
			// a failure only through the thrown InvokeException.
			new AuditPartInWipExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Usage audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditUsage(final BB2Part part) throws InvokeException {
		try {
			// One executer covers both the year usage and the quarter usage audits.
			new AuditPartYrUsageQtrUsageExecuter(part, getBB2Account())
					.execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * In sto audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditInSTO(final BB2Part part) throws InvokeException {
		try {
			// The in-STO audit follows the same run-and-wrap pattern as the other audits.
			new AuditPartInSTOExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the mrp result.
	 * 
	 * @param part
	 *            the part
	 * @return the mrp result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartMrpResult getMrpResult(final BB2Part part)
			throws InvokeException {
		try {
			// The MRP result comes from its own DAO, built per call with the current account.
			return new MrpDao(getBB2Account()).getMrpResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the next physical work sheet number.
	 * 
	 * @return the next physical work sheet number
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Integer getNextPhysicalWorkSheetNumber() throws InvokeException {
		try {
			// The next worksheet number is read from the physical inventory DAO. It is returned as
			// an Integer object, not an int.
			return new PhysicalInventoryDao(getBB2Account())
					.getNextPhysicalWorkSheetNumber();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Facade for physical inventory and cycle count work. Every method either runs one executer or
	 * makes one PhysicalInventoryDao call, always under the account from getBB2Account(). It turns
	 * BizException or DBAccessException into InvokeException with the original kept as the cause, so
	 * callers only ever handle InvokeException.
	 */
	@Override
	public int takeInitPhysicalInventory(int workSheetNumber,String description, String orderBy,
			boolean zerolocation, boolean zeroPhysicalCount,
			boolean backflush, boolean onlyBackflushLocation) throws InvokeException{
      // Stays 0 only when no exception is thrown before the assignment. On any failure the method
      // throws, so 0 is never returned as an error marker.
      int resultCount=0;
		try{
			// the executer takes the sort order before the description
			resultCount = ((Integer) new TakeInitPhysicalInventoryExecuter(workSheetNumber,  orderBy, description,zerolocation,zeroPhysicalCount,backflush,onlyBackflushLocation,getBB2Account()).execute()).intValue();
		}catch(BizException e){
			// Keeps the BizException as the cause so callers can still see the business reason for
			// the failure.
			throw new InvokeException(e);
		}
		return resultCount;
	}
   @Override
   public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent agent)  throws InvokeException{
      PhysicalInventoryPK crvPK = null;
    	try{
    		// The account is passed to each executer here rather than held in a field, so every
    		// call uses whatever getBB2Account() returns at that moment.
    		crvPK = (PhysicalInventoryPK) (new AddPhysicalInventoryExecuter(agent,getBB2Account())).execute();
    	}catch(BizException e){
    		throw new InvokeException(e);
    	}
    	return crvPK;
    }
	@Override
	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList updateList) throws InvokeException {
		Collection<PhysicalInventoryPK> result = null;
		try{
			// The executer result is cast to List, so anything that is not a List throws
			// ClassCastException, and that is not turned into InvokeException. A null result is
			// returned as null.
			result = (List) (new UpdatePhysicalInventoryExecuter(updateList,getBB2Account())).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
		return result;
	}
   @Override
   public int getPageNumberInWorkSheetByPart(PartPK partPK, String locationPK,
			int workSheetNumber,String tagNumber)  throws InvokeException {
		int pages = 0;
		try {
			// A new DAO is built on every call and none is shared between methods. Each call
			// therefore stands alone, with no state carried over from an earlier call.
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			pages = pdi.getPageNumberInWorkSheetByPart(partPK, locationPK,workSheetNumber,tagNumber);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return pages;
	}
   @Override
   public int commitPhysicalInventory(int worksheetNumber,int pages) throws InvokeException{
      int result=0;
		try{
			// Same unboxing rule as takeInitPhysicalInventory. A null from execute() surfaces as
			// NullPointerException, not InvokeException.
			result = ((Integer) (new CommitPhysicalInventoryExecuter(worksheetNumber,pages,getBB2Account())).execute()).intValue();
		}catch(BizException e){
			throw new InvokeException(e);
		}
		return result;
    }
	@Override
	public int getPhysicalWorkSheetTotalPagesNumber(int worksheetNumber)  throws InvokeException {
		  int pages = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   pages = pdi.getPhysicalWorkSheetTotalPagesNumber(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return pages;
   	}
	@Override
	public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults( int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryStatusVO> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// firstIndex and maxLength go straight to the DAO without any check. Paging limits and
			// what happens with negative values are decided there.
			result = pdi.findPhysicalWorkSheetListResults(firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalWorkSheetListResultsCount()  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalWorkSheetListResultsCount();
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults( int worksheetNumber, int pages, int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload that takes a page number. The four-argument DAO call takes the worksheet
			// page before the paging window.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,pages,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsCount( int worksheetNumber,int pages)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Should count the same rows that the four-argument find returns, so callers can
		   // compute how many pages to show.
		   count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber,pages);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			result = pdi.findPhysicalInventoryListResultsByLocation(worksheetNumber,location);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber( int worksheetNumber,String pnLike ,String partType,String location,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// pnLike is passed as given. Any pattern wildcards must already be in the string,
			// because nothing is added here.
			result = pdi.findPhysicalInventoryListByPartNumber(worksheetNumber,pnLike,partType,location,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListByPartNumberCount( int worksheetNumber,String pnLike,String partType,String location)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalInventoryListByPartNumberCount(worksheetNumber,pnLike,partType,location);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}	
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetNumber,
					int pages, int firstIndex, int maxLength)
			throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Calls the same DAO query as findPhysicalInventoryListResults(worksheetNumber, pages,
			// firstIndex, maxLength). No separate average cost query is made from this class.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,
					pages, firstIndex, maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetNumber, int pages)
            throws InvokeException {
		int count = 0;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Uses the same DAO count as getPhysicalInventoryListResultsCount(worksheetNumber,
			// pages), so both counts always agree for the same arguments.
			count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber,pages);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return count;
	}
	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(
			int worksheetNumber, int pages) throws InvokeException {
		PhysicalInventoryListTotalResult result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Totals for a single worksheet page. getPhysicalInventoryTotalResultWithAvgCost below
			// gives totals for the whole worksheet.
			result = pdi.getPhysicalInventoryListTotalResult(worksheetNumber,pages);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(
			int worksheetNumber) throws InvokeException {
		PhysicalInventoryListTotalResult result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			result = pdi.getPhysicalInventoryTotalResult(worksheetNumber);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults( int worksheetNumber ,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload without a page number. It covers the whole worksheet, paged only by
			// firstIndex and maxLength.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsCount( int worksheetNumber)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults( int worksheetNumber,boolean showUnCommittedOnly ,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// showUnCommittedOnly is passed through unchanged. This DAO call must receive the same
			// flag as the matching count method, or the page totals will not match the list.
			result = pdi.findCommitPhysicalInventoryListResults(worksheetNumber,showUnCommittedOnly,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getCommitPhysicalInventoryListResultsCount( int worksheetNumber,boolean showUnCommittedOnly)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getCommitPhysicalInventoryListResultsCount(worksheetNumber,showUnCommittedOnly);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public boolean isPhysicalWorkSheetExist(int worksheetNumber)  throws InvokeException {
		boolean  flag=false;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Starts as false, but any DAO failure throws instead of returning false. A returned
		   // false therefore always comes from the DAO.
		   flag = pdi.isPhysicalWorkSheetExist(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return flag;
		}
	@Override
	public boolean isPhysicalWorkSheetPageExist(int worksheetNumber,int pages)  throws InvokeException {
		boolean flag=false;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   flag = pdi.isPhysicalWorkSheetPageExist(worksheetNumber,pages);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return flag;
		}
	
	@Override
	public int  updatePhysicalInventoryStatus(PhysicalInventoryStatusVO paramVO)  throws InvokeException {
	     int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Returns the count reported by the DAO, which lets a caller see when no row was
		   // updated.
		   count = pdi.updatePhysicalInventoryStatus(paramVO);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int worksheetNumber)  throws InvokeException {
	    PhysicalInventoryStatusVO vo = null;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // May return null if the DAO finds no status for the worksheet. This method does not
		   // check for that.
		   vo = pdi.getPhysicalInventoryStatusVO(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return vo;
		}
	  @Override
	  public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK partPK,Date from,Date to) throws InvokeException {
			InventoryAuditReportResult result = null;
			try{
				 // from and to are passed through unchecked. Their order and any null handling are
				 // left to the executer.
				 result = (InventoryAuditReportResult) (new MakeAuditInventoryByPhyInventoryExecuter(partPK,from,to,getBB2Account())).execute();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			 return result;
		}
	  @Override
	  public Collection<PartPK> findPhysicalInventoryPart( String pnLike, String paLike,Date fromDate,Date toDate)
		throws InvokeException {
			Collection<PartPK> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findPhysicalInventoryPart(pnLike,paLike,fromDate,toDate);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
	  @Override
	  public String makePhysicalInventoryGL(BigDecimal diff,List successOnHandCostList,String forTrancationName,
				 String[] accountIinventory,String[] accountAssetLoss) throws InvokeException {
		  String result = null;
		  try {	
			   // The executer's result is cast to String. forTrancationName and accountIinventory
			   // are real parameter names and must keep their spelling here.
			   result = (String)(new MakePhysicalInventoryGLExecuter(diff,successOnHandCostList,forTrancationName,accountIinventory,accountAssetLoss,getBB2Account())).execute();
		  } catch (BizException e) {
			  throw new InvokeException(e);
		  }
			return result;
		  }
   @Override
   public List findPhysicalInventoryListResults(int worksheetNumber,int pageNumber,String pnLike,String partType,String location,String countedBy) throws InvokeException{
	   List result = null;
		try{
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload that filters by part number, part type, location and counter, with no
			// paging window. Its return type is a raw List.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber, pageNumber, pnLike, partType, location, countedBy);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
		return result;
    }
//	***************************************************************************************************
//	cycle count movement
//	***************************************************************************************************
	@Override
	public Integer getNextCycleWorkSheetNumber()throws InvokeException {
			Integer result = null;
			try {
					PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
					// Returns a boxed Integer, so a null from the DAO is passed to the caller as
					// null.
					result = pdi.getNextCycleWorkSheetNumber();
				} catch (DBAccessException dbae) {
					throw new InvokeException(dbae);
			}
			return result;
		}
	 @Override
	 public int takeInitCycleCount(TakeCycleCountAgent agent) throws InvokeException{
	  int result=0;
			try{
				// Same unboxing rule as the other executer calls. A null or non-Integer result is
				// not wrapped in InvokeException.
				result = ((Integer)(new TakeInitCycleCountExecuter(agent,getBB2Account())).execute()).intValue();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
	  }
	 @Override
	 public CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent)  throws InvokeException{
		     CycleCountPK crvPK = null;
		    	try{
		    		// Takes the same AddPhysicalInventoryAgent type as addPhysicalInventory but
		    		// returns a CycleCountPK. The result is cast to that type.
		    		crvPK = (CycleCountPK) (new AddCycleCountExecuter(agent,getBB2Account())).execute();
		    	}catch(BizException e){
		    		throw new InvokeException(e);
		    	}
		    	return crvPK;
		    }
	  @Override
	  public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> updateList) throws InvokeException {
			Collection<CycleCountPK> result = null;
			try{
				// Raw Collection cast. Elements are not checked at this point, so a wrong element
				// type only fails later, when a caller reads it as a CycleCountPK.
				result = (Collection) (new UpdateCycleCountExecuter(updateList,getBB2Account())).execute();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
		}
	  @Override
	  public int commitCycleCount(int worksheetNumber) throws InvokeException{
		  int result=0;
			try{
				// Unlike commitPhysicalInventory, there is no page argument. The whole cycle
				// worksheet is committed in one call.
				result = ((Integer) (new CommitCycleCountExecuter(worksheetNumber,getBB2Account())).execute()).intValue();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
	    }
	     @Override
	     public int getCycleWorkSheetTotalPagesNumber(int worksheetNumber)  throws InvokeException {
			  int pages = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   // The DAO method name differs from the interface method name. It returns the total
			   // number of pages for the cycle worksheet.
			   pages = pdi.getCycleWorkSheetListTotalPages(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return pages;
	 	}
	 	@Override
	 	public Collection<CycleCountStatusVO> findCycleWorkSheetListResults( int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountStatusVO> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleWorkSheetListResults(firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
	 	@Override
	 	public int getCycleWorkSheetListResultsCount()  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleWorkSheetListResultsCount();
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountStatusVO> findCycleWorkSheetListResults( int workSheetNumber,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountStatusVO> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Overload limited to one worksheet number. It is paged the same way as the
				// version with no worksheet number.
				result = pdi.findCycleWorkSheetListResults(workSheetNumber,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleWorkSheetListResultsCount(int workSheetNumber)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleWorkSheetListResultsCount(workSheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResults( int worksheetNumber, int pages, int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListResults(worksheetNumber,pages,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListResultsCount( int worksheetNumber,int pages)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListResultsCount(worksheetNumber,pages);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListByPartNumber( int worksheetNumber,String pnLike ,String partType,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListByPartNumber(worksheetNumber,pnLike,partType,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListByPartNumberCount( int worksheetNumber,String pnLike,String partType)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListByPartNumberCount(worksheetNumber,pnLike,partType);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int worksheetNumber,
						int pages, int firstIndex, int maxLength)
				throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Calls the same DAO query as findCycleCountListResults(worksheetNumber, pages,
				// firstIndex, maxLength).
				result = pdi.findCycleCountListResults(worksheetNumber,
						pages, firstIndex, maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public List<CycleCountListResult> findMakeGLCycleCountListResults(int worksheetNumber,
			int pages,String pnLike,String partType,String location,String countedBy, int firstIndex, int maxLength)
			throws InvokeException {
		List<CycleCountListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// The only cycle count query that takes both the filters and a paging window. The
			// argument order must match the DAO exactly: page, the four filters, then firstIndex
			// and maxLength.
			result = pdi.findMakeGLCycleCountListResults(worksheetNumber,
				pages,pnLike,partType,location,countedBy, firstIndex, maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
		@Override
		public int getCycleCountListResultsWithAvgCostCount(int worksheetNumber, int pages)
	            throws InvokeException {
			int count = 0;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Uses the same count as getCycleCountListResultsCount(worksheetNumber, pages).
				count = pdi.getCycleCountListResultsCount(worksheetNumber,pages);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return count;
		}
		@Override
		public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(
				int worksheetNumber, int pages) throws InvokeException {
			CycleCountListTotalResult result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Totals for a single page. getCycleCountTotalResultWithAvgCost gives totals for
				// the whole worksheet.
				result = pdi.getCycleCountListTotalResult(worksheetNumber,pages);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(
				int worksheetNumber) throws InvokeException {
			CycleCountListTotalResult result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.getCycleCountTotalResult(worksheetNumber);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResults( int worksheetNumber ,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListResults(worksheetNumber,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListResultsCount( int worksheetNumber)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListResultsCount(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCommitCycleCountListResults( int worksheetNumber,boolean showUnCommittedOnly ,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Must use the same showUnCommittedOnly value as
				// getCommitCycleCountListResultsCount, so the paging stays consistent with the
				// list.
				result = pdi.findCommitCycleCountListResults(worksheetNumber,showUnCommittedOnly,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCommitCycleCountListResultsCount( int worksheetNumber,boolean showUnCommittedOnly)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCommitCycleCountListResultsCount(worksheetNumber,showUnCommittedOnly);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public boolean isCycleWorkSheetExist(int worksheetNumber)  throws InvokeException {
			boolean  flag=false;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   flag = pdi.isCycleWorkSheetExist(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return flag;
			}


	/*
	 * Facade over the warehouse data-access objects. Every method builds a fresh DAO or executer bound
	 * to getBB2Account() for that one call, so no connection or state is held between calls, and every
	 * DBAccessException or BizException leaves as an InvokeException that wraps the original as its
	 * cause.
	 */

	/**
	 * Returns whether the given page already exists under the given worksheet number, as
	 * PhysicalInventoryDao reports it.
	 */
	public boolean isCycleWorkSheetPageExist(int workSheetNumber,
			int workSheetPageNumber) throws InvokeException {
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.isCycleWorkSheetPageExist(workSheetNumber,
					workSheetPageNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The returned int is whatever PhysicalInventoryDao.updateCycleCountStatus yields. This method
	 * does not check it, so any meaning such as zero for no match rests on the DAO.
	 */
	public int updateCycleCountStatus(CycleCountStatusVO vo)throws InvokeException{
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.updateCycleCountStatus(vo);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Looks up the cycle count status for one worksheet and returns the DAO's result unchanged,
	 * including a null if the DAO gives one.
	 */
	public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber)throws InvokeException{
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.getCycleCountStatusVO(workSheetNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Overload keyed by a purchase order item; the SalesOrderItemPK overload below asks
	 * SalesOrderDao instead. The parameter's static type picks the overload, so a null argument
	 * needs a cast to choose one.
	 */
	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			PurchaseOrderItemPK itemPk) throws InvokeException {
		PurchaseOrderDao dao;
		try {
			dao = new PurchaseOrderDao(this.getBB2Account());
			return dao.getMfrMpnListResultsFor(itemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			SalesOrderItemPK itemPk) throws InvokeException {
		SalesOrderDao dao;
		try {
			dao = new SalesOrderDao(this.getBB2Account());
			return dao.getMfrMpnListResultsFor(itemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the part number, part type and last edited date to AuditLastInventoryDateExecuter and
	 * returns the part keys it yields. The business rules are in the executer; this method only
	 * converts BizException.
	 */
	public Collection<PartPK> auditLastInventoryDate(String pn, String paType,
			Date lastEdittedDate) throws InvokeException {
		// Stays null only if the executer throws, and that path rethrows, so the method returns
		// whatever the executer returned, including null.
		Collection<PartPK> localPartPks = null;
		AuditLastInventoryDateExecuter executer = null;
		try {
			executer = new AuditLastInventoryDateExecuter(pn, paType,
					lastEdittedDate, this.getBB2Account());
			// The executer's result is cast to a raw List before it is widened to
			// Collection<PartPK>, so an element of another type is not caught here; it fails
			// later, where a caller reads it as a PartPK. A result that is not a List at all
			// throws ClassCastException, which is not wrapped in InvokeException.
			localPartPks = (List) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		return localPartPks;
	}
	/**
	 * The raw HashSet goes straight to the DAO without any element check, so the element type it
	 * expects is whatever WareHouseInventoryDao.findBB2PartInventoryResults accepts.
	 */
	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet allParts)
		throws InvokeException{
	WareHouseInventoryDao dao = null;
	try {
		dao = new WareHouseInventoryDao(this.getBB2Account());
		return dao.findBB2PartInventoryResults(allParts);
	} catch (DBAccessException e) {
		throw new InvokeException(e);
	}
	}
	
	/**
	 * Single RTV shipper lookup by number; whatever the DAO returns for an unknown number passes
	 * through unchanged.
	 */
	public RtvShipperVO getRtvShipperById(
			String rtvShipper_number) throws InvokeException {
		RtvShipperDao dao;
		try {
			dao = new RtvShipperDao(this.getBB2Account());
			return dao.getRtvShipperById(rtvShipper_number);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	/**
	 * The find...(..., startIndex, amount) methods return one page of rows and each pairs with a
	 * get...Count method that takes the same filters. A pager needs the same filter values in both
	 * calls, or the total will not match the pages, and startIndex/amount go to the DAO as given
	 * without any range check here.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(
			String rtvShipper_number, int startIndex, int amount)
			throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByRTVShipperNumber(
						rtvShipper_number, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByRTVShipperNumber(
				String rtvShipper_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByRTVShipperNumber(
						rtvShipper_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(
				String rtv_number, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao
						.findRtvShipperListResultsByRTVNumber(rtv_number, startIndex,
								amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByRTVNumber(String rtv_number)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByRTVNumber(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(
				String poNumber, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByPONumber(poNumber, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByPONumber(String poNumber)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByPONumber(poNumber);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(
				String vendorID, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByVendorID(vendorID, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByVendorID(String vendorID)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByVendorID(vendorID);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(
				String shipped_by, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByShippedBy(shipped_by, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByShippedBy(String shipped_by)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByShippedBy(shipped_by);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(
				String rtvShipper_number, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByRTVShipperNumber(
						rtvShipper_number, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperItemListResultsCountByRTVShipperNumber(
				String rtvShipper_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao
						.getRtvShipperItemListResultsCountByRTVShipperNumber(rtvShipper_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(
				String rtv_number, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByRTVNumber(rtv_number,
						startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByRTVNumber(String rtv_number)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByRTVNumber(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(
				String poNumber, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByPONumber(poNumber,
						startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByPONumber(String poNumber)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByPONumber(poNumber);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(
				String vendorID, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByVendorID(vendorID, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByVendorID(String vendorID)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByVendorID(vendorID);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(
				String partNumber, String partType, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByPartNumber(partNumber,
						partType, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByPartNumber(String partNumber,
				String partType) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByPartNumber(partNumber,
						partType);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		/**
		 * Unlike the other RTV item lookups this one is not paged and returns every item row for
		 * the RTV number in one collection.
		 */
		public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(
				String rtv_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsOfRtv(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		/**
		 * Combined RTV shipper item search by several fields and a date range. The DAO decides how
		 * null or empty filters and the rtvShipperFDate..rtvShipperEDate bounds are treated.
		 */
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(
				String rtvShipper_number, String rtvNumber, String vendor_id,
				String pn, String paType, String rtvStatus, Date rtvShipperFDate,
				Date rtvShipperEDate, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByDate(rtvShipper_number,
						rtvNumber, vendor_id, pn, paType, rtvStatus, rtvShipperFDate,
						rtvShipperEDate, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		/**
		 * Count companion of findRtvShipperItemListResultsByDate; it takes the same filters minus
		 * the paging pair, so it must be kept in step with that method.
		 */
		public int getRtvShipperItemListResultsCountByDate(String rtvShipper_number,
				String rtvNumber, String vendor_id, String pn, String paType,
				String rtvStatus, Date rtvShipperFDate, Date rtvShipperEDate)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByDate(rtvShipper_number,
						rtvNumber, vendor_id, pn, paType, rtvStatus, rtvShipperFDate,
						rtvShipperEDate);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
	/**
	 * The update runs through UpdateOnLoanShipperExecuter rather than calling the DAO directly, so
	 * any validation or multi-step work sits in the executer. The cast means its result must be an
	 * OnloanShipperVO; anything else throws ClassCastException, which is not wrapped.
	 */
	public OnloanShipperVO updateOnloanShipper(OnloanShipperVO onLoanShipperVO)
			throws InvokeException{
		UpdateOnLoanShipperExecuter uolse;
		try {
			uolse = new UpdateOnLoanShipperExecuter(onLoanShipperVO, this.getBB2Account());
			return (OnloanShipperVO)uolse.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Single on-loan shipper lookup by number; the DAO's result for an unknown number passes
	 * through unchanged.
	 */
	public OnloanShipperVO getOnloanShipperById(String  lnShipperNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperById(lnShipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Returns full OnloanShipperVO rows, not LnShipperListResult summaries, paged by loan number;
	 * getOnloanShippersCountByLn gives its total.
	 */
	public Collection<OnloanShipperVO> findOnloanShippersByLn( String  loanNumber, 
			int startIndex, int amount) throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShippersByLn(loanNumber, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShippersCountByLn( String  loanNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShippersCountByLn(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Unfiltered paged listing of all on-loan shippers; getAllOnloanShippersCount gives the total.
	 */
	public Collection<OnloanShipperVO> findAllOnloanShippers( int startIndex, int amount) throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findAllOnloanShippers(startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getAllOnloanShippersCount() 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getAllOnloanShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(
			String  onloanShipperNumber, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByOnloanShipperNumber(onloanShipperNumber,
					startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountByOnloanShipperNumber(
			String  onloanShipperNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByOnloanShipperNumber(onloanShipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(
			String  loanNumber, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByLoanNumber(loanNumber, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountByLoanNumber(
			String  loanNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByLoanNumber(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(
			String  salesman, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsBySalesman(salesman, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountBySalesman(
			String  salesman) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountBySalesman(salesman);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(
			String customerId, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByCustomerId(customerId, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	public int getOnloanShipperListResultsCountByCustomerId(
			String customerId) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	/**
	 * The _like name suggests the DAO matches by pattern, but that is not checked here. This
	 * search has no count companion in this class.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(
			String lnNumber_like,int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByLnNumber(lnNumber_like, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	/**
	 * Combined on-loan shipper item search over a fromDate..toDate range and optional fields. Its
	 * total comes from getLnShipperItemListResultsCount with the same filter arguments.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date fromDate, Date toDate,
			 String lnShipperNumber, String loanNumber, String pn, String paType,
			 String customerId, String status, int startIndex, int amount ) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResults(fromDate, toDate, lnShipperNumber, loanNumber, pn,
					paType, customerId, status, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	/**
	 * Must receive the same filters as findLnShipperItemListResults for the count to describe
	 * those pages.
	 */
	public int  getLnShipperItemListResultsCount(Date fromDate, Date toDate,
			 String lnShipperNumber,  String loanNumber, String pn, String paType,
			 String customerId, String status)
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCount(fromDate, toDate,
					lnShipperNumber, loanNumber, pn, paType, customerId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}	
	/**
	 * Paged search by part number pattern and part type. Pair it with
	 * getLnShipperItemListResultsCountByPartNumber for the total.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumberLike, String partType, 
			int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByPartNumber(partNumberLike, partType, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	public int getLnShipperItemListResultsCountByPartNumber(String partNumberLike, String partType) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCountByPartNumber(partNumberLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int startIndex,
			int amount) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByCustomerId(customerId, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	
	public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Returns the VO that VgDao.addVendorPart produces, not the argument, so callers should use
	 * the return value for any state the DAO fills in.
	 */
	public VendorPartVO addVendorPart(VendorPartVO vo)
	throws InvokeException {
		VgDao dao;
		VendorPartVO vendorPartVO = null;
		try {
			dao = new VgDao(this.getBB2Account());
			vendorPartVO = dao.addVendorPart(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return vendorPartVO;
	}
		
	/**
	 * isExistent keeps its false default only if the DAO throws, and that path rethrows, so the
	 * result is always the DAO's answer.
	 */
	public boolean isVendorPartExistent(VendorPartPK pk)
		throws InvokeException {

		VgDao dao;
		boolean isExistent = false;
		try {
			dao = new VgDao(this.getBB2Account());
			isExistent = dao.isVendorPartExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return isExistent;
	}

	/**
	 * Returns the DAO's result as it is; the local stays null only when an exception is thrown and
	 * rethrown.
	 */
	public VendorPartVO getVendorPart(VendorPartPK vendorPartPK)
	throws InvokeException {
		VgDao dao;
		VendorPartVO vendorPartVO = null;
		try {
			dao = new VgDao(this.getBB2Account());
			vendorPartVO = dao.getVendorPart(vendorPartPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return vendorPartVO;
	}


	/*
	 * Warehouse facade: every method builds a fresh DAO or executer bound to getBB2Account() for that
	 * single call, so no state is kept between calls. Each checked DBAccessException or BizException
	 * is rethrown wrapped in InvokeException, which is the only checked exception callers see.
	 */
	
	/******************************VendorGroup Related ******************************/
	public void updateVendorPart(VendorPartVO vo) throws InvokeException {
		try {
			new VgDao(getBB2Account()).updateVendorPart(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteVendorPart(VendorPartPK vendor) throws InvokeException {
		try {
			new VgDao(getBB2Account()).deleteVendorPart(vendor);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The paging pair firstIndex and maxLength goes to the DAO unchanged; getVendorPartsCount
	 * takes the same seven filters so callers can compute the page count.
	 */
	public Collection<VendorPartVO> findVendorParts(String vendorPartNumberLike, String vendorPartNumberType, String vendorPartNumberFrom, String vendorIDLike,
			String partNumberLike, String partNumberType, String partNumberFrom, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new VgDao(getBB2Account())).findVendorParts(vendorPartNumberLike,
							vendorPartNumberType, vendorPartNumberFrom, vendorIDLike, partNumberLike,
							partNumberType, partNumberFrom, firstIndex,
							maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getVendorPartsCount(String vendorPartNumberLike, String vendorPartNumberType, String vendorPartNumberFrom,String vendorIDLike,
			String partNumberLike, String partNumberType, String partNumberFrom) throws InvokeException {
		try {
			return (new VgDao(getBB2Account()))
					.getVendorPartsCount(vendorPartNumberLike, vendorPartNumberType,
							vendorPartNumberFrom, vendorIDLike, partNumberLike,
							partNumberType, partNumberFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}		

	
	public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part, String ncrNumber) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsfor(part,ncrNumber);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> needReback) throws InvokeException {
		try {
			// The whole set goes to one executer call, so a BizException covers the batch as a
			// whole; this method does not report which entries were processed.
			new RebackInQAtoWarehouseExecuter(needReback, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<PartOnhandVO> findPartOnhandByPk(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartOnhandByPartPk(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findToolOnhandByPartPk(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Paged partner of getPartOnhandIsZeroByPartCount; both take the same PartPK.
	 */
	public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartOnhandIsZeroByPart(pk, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartOnhandIsZeroByPartCount(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public boolean isLocationExist(String locationId) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).isLocationExist(locationId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * passFlag, pnLike and pnType must match what is passed to getPartWithOnHandCount for paging
	 * totals to line up.
	 */
	public Collection<PartWithoutLocateResult> findPartWithOnHandList(boolean passFlag,String pnLike, String pnType,int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartWithOnHandList(passFlag,pnLike,pnType,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getPartWithOnHandCount(boolean passFlag,String pnLike, String pnType) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartWithOnHandCount(passFlag,pnLike,pnType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartWithoutLocationList(pk,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getPartWithoutLocationCount(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartWithoutLocationCount(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * The array of dates is passed through, and the DAO returns the array of amounts; this method
	 * checks neither length.
	 */
	public BigDecimal[] getTransferOrderInventoryAmount(Date[] date) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getTransferOrderInventoryAmount(date);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date beginDate, Date endDate,
			String partNumberLike, String partTypeLike)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findInventoryMonthReportTotal(beginDate, endDate, partNumberLike, partTypeLike);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * Paged form of findInventoryMonthReportTotal; getInventoryMonthReportCount takes the same
	 * four filters.
	 */
	public Collection<InventoryMonthReport> findInventoryMonthReport(Date beginDate, Date endDate,
			String partNumberLike, String partTypeLike,int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findInventoryMonthReport(beginDate, endDate, partNumberLike, partTypeLike,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getInventoryMonthReportCount(Date beginDate, Date endDate, String partNumberLike, String partTypeLike)
			throws InvokeException {
				try {
					return (new WareHouseInventoryDao(getBB2Account())).getInventoryMonthReportCount(beginDate, endDate, partNumberLike, partTypeLike);
				} catch (DBAccessException ex) {
					throw new InvokeException(ex);
				}
	}
	public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsWithoutNCR(part);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public void putParttoInQA(HashSet<PuttoInQAAgent> needPutTOInQA,
			String ncrNumber) throws InvokeException {
		try {
			// The single ncrNumber is applied to every agent in the set by one executer run; a
			// failure comes back as one InvokeException.
			new PutParttoInQAExecuter(needPutTOInQA,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}		
	}
	public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> needPutTOInQA,
			String ncrNumber) throws InvokeException {
		try {
			// The parameter is named needPutTOInQA but holds PullFromWorkOrderPartDetailAgent
			// entries; it goes to the pull executer together with ncrNumber.
			new PullFromWorkOrderPartDetailExecuter(needPutTOInQA,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}				
	}
	
	public void linkNCRtoPartInQA(HashSet<Integer> needLinkToNCR,
			String ncrNumber) throws InvokeException {
		try {
			// The Integer set is passed as is to the executer along with ncrNumber; any duplicate
			// entries are already collapsed by the HashSet.
			new SetNCRNumberForPartInQAExecuter(needLinkToNCR,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}					
	}
	public PartInQAResult getPartsInQAsWithoutNCR(BB2Part part)throws InvokeException{
		try {
			// The executer result is cast to PartInQAResult; a different return type surfaces as
			// ClassCastException, not InvokeException.
			return (PartInQAResult)new InitQaReceiverExecuter(part,getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength)throws InvokeException{		
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findAllPartInQAsWithoutNCR(part,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public int getAllPartInQAsWithoutNCRCount(BB2Part part)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsWithoutNCRCount(part);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findTotalAuditPartInQA(pnLike,pnType,pnFrom,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getTotalAuditPartInQACount(pnLike,pnType,pnFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<AuditPartInQAResult> getAuditPartInQA(String pnLike, String pnType, String pnFrom)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAuditPartInQA(pnLike,pnType,pnFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}	
	}
	
	public int getHighUsagePartResultsCount() throws InvokeException {
		try {
			// Passing null here is what separates this no-argument count from a filtered one;
			// findHighUsagePartResults passes the same null so the count and the pages match.
			return (new WareHouseInventoryDao(getBB2Account())).getHighUsagePartCount(null);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<HighUsagePartResult> findHighUsagePartResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Must use the same null first argument as getHighUsagePartResultsCount, otherwise the
			// page total shown to callers would not match the rows returned.
			return (new WareHouseInventoryDao(getBB2Account())).findHighUsagePart(null,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}		
	/**
	 * len is passed to the audit DAO together with the part number pattern and start date; the
	 * prefixes returned can then go to getPartPKsToAudit.
	 */
	public Collection<String> getPartNumPrefix(int len,String partNumberLike,Date startDate) throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartNumPrefix(len,partNumberLike,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	public int getTotalPartToAuditCount(String pnLike,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartCount(pnLike,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	/**
	 * Expects a prefix such as one returned by getPartNumPrefix, with the same startDate.
	 */
	public Collection<PartPK> getPartPKsToAudit(String pnPrefix,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartPKs(pnPrefix,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	public int getPartPKsToAuditCount(String pnPrefix,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartPKsCount(pnPrefix,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartOnHandAuditResult(pk,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}				
	}
	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String shipperID, String vendorID,
					String partNumberLike,Date fromDate,Date toDate, int firstIndex, int maxLength)   throws InvokeException{
		try {
			return (new ShipperDao(getBB2Account())).findSalesOrderShipDateListResultsByDate(shipperID,vendorID,partNumberLike,fromDate,toDate,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public int getSalesOrderShipDateListResultsCountByDate(String shipperID, String vendorID, String partNumberLike,
			Date fromDate, Date toDate)  throws InvokeException{
		try {
			return (new ShipperDao(getBB2Account())).getSalesOrderShipDateListResultsCountByDate(shipperID,vendorID,partNumberLike,fromDate,toDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<Date> findHistoricalInventoryDates(int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findHistoricalInventoryDates(firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getHistoricalInventoryDatesCount() throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventoryDatesCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<PartPK> getPartsByHistoricalInventorys(
			String partNumberLike, String partTypeLike, Date beginship, Date endship) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartsByHistoricalInventorys(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(
			String partNumberLike, String partTypeLike,Date beginship, Date endship) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventoryTotalResults(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	/**
	 * The call goes to findAllHistoricalInventorys on the DAO, despite this method's name;
	 * getHistoricalInventorysCount takes the same filters.
	 */
	public Collection<HistoricalInventoryVO> findHistoricalInventorys(String partNumberLike,
			String partTypeLike,Date date,boolean isPartOnhand, int firstIndex, int maxlength) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findAllHistoricalInventorys(partNumberLike,partTypeLike,date,isPartOnhand,firstIndex,maxlength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String partNumberLike, String partTypeLike,
			Date beginship, Date endship, boolean isOnhand) throws InvokeException {
		try {
			// The DAO method name is spelled findHisotricalInentorysTotal, and this call must keep
			// that spelling.
			return (new WareHouseInventoryDao(getBB2Account())).findHisotricalInentorysTotal(partNumberLike,partTypeLike,beginship,endship,isOnhand);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public int getHistoricalInventorysCount(String partNumberLike,
			String partTypeLike,Date date,boolean isPartOnhand) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventorysCount(partNumberLike,partTypeLike,date,isPartOnhand);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public Collection<InventoryReportListResult> findInventoryReportList(String partNumberLike, String partTypeLike,Date beginship, Date endship, int firstIndex, int maxlength) throws InvokeException{
		try {			
			// The executer's execute() result is cast to List without a check, so if it returns
			// another type the cast fails here as a ClassCastException rather than as an
			// InvokeException. Paging arguments are passed through to the executer, not applied
			// here.
			return (List<InventoryReportListResult>)(new MakeMonthlyInventoryReportExecuter(partNumberLike,partTypeLike,beginship,endship,firstIndex,maxlength,getBB2Account()).execute());
		} catch (BizException ex) {			
			throw new InvokeException(ex);
		}			
	}
	public int getInventoryReportListCount(String partNumberLike, String partTypeLike,Date beginship, Date endship) throws InvokeException{
		try {			
			// The count goes straight to the DAO while the rows come from
			// MakeMonthlyInventoryReportExecuter, so a filter changed in only one of them makes
			// the count and the list disagree.
			return (new WareHouseInventoryDao(getBB2Account())).getInventoryReportListCount(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {			
			throw new InvokeException(ex);
		}		
	}
	public InventoryAuditReportResult getAuditInventoryReport(PartPK partPK,Date beginship, Date endship) throws InvokeException{
		try {
			// The cast assumes the executer returns an InventoryAuditReportResult; a mismatch is
			// not wrapped in InvokeException.
			return ((InventoryAuditReportResult)(new MakeAuditInventoryReportExecuter(partPK,beginship,endship,getBB2Account()).execute()));
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}		
	}
	public Collection<InSipAudittListResult> findInSipAuditReport(String partNumberLike, String partTypeLike,String partFrom, int firstIndex, int maxlength) throws InvokeException{
		try {
			// Same unchecked List cast as the monthly report: a wrong result type from the
			// executer escapes as a ClassCastException, not an InvokeException.
			return (List<InSipAudittListResult>)(new MakeInSipAuditExecuter(partNumberLike,partTypeLike,partFrom,firstIndex,maxlength,getBB2Account()).execute());
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}			
	}
	public PartClassVO addPartClass(PartClassVO pcVO) throws InvokeException {
		try {
			// The returned PartClassVO comes from the executer, so callers should use it rather
			// than the pcVO passed in.
			return (PartClassVO)new AddPartClassExecuter(pcVO,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}
	public PartClassVO updatePartClass(PartClassVO pcVO,boolean ifEditCount) throws InvokeException {
		try {
			// ifEditCount is handed to the executer unchanged; what it controls is decided there.
			// The returned VO comes from the executer.
			return (PartClassVO)new UpdatePartClassExecuter(pcVO,ifEditCount,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}

	public PartClassVO getPartClassByID(String partClassID) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassByID(partClassID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}

	/**
	 * Deletion runs through an executer rather than straight through PhysicalInventoryDao, unlike
	 * the lookups below.
	 */
	public void deletePartClass(String partClassID) throws InvokeException {
		try {
			new DeletePartClassExecuter(partClassID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}

	public Collection<PartClassVO> findPartClasses(int firstIndex, int maxlength) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).findPartClasses(firstIndex,maxlength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}

	public int getPartClassesCount() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}


	/*
	 * Warehouse access methods, which forward part class, inventory, label template,
	 * transfer order and shipper requests to their DAO or executer objects and wrap
	 * any failure in an InvokeException.
	 */
	
	/**
	 * Each method in this class opens a fresh DAO built from the current getBB2Account() value, so
	 * no DAO state is kept between calls. Only DBAccessException is wrapped; unchecked exceptions
	 * pass through unchanged.
	 */
	public Collection<String> getPartClassesList() throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			return dao.getPartClassesList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Get the part classes to alarm.
	 */
	public Collection<String> getPartClassesToAlarm() throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			// The argument 2 is passed through unchanged to the DAO; the alarm selection depends
			// on it, so changing it changes which part classes are returned.
			return dao.getPartClassesToAlarm(2);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public void updatePartPartClass(HashSet<PartPK> parts, String partClass) throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			dao.updatePartPartClass(parts, partClass);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * firstIndex and maxLength page the rows; use getPartClassInfoResultCount with the same three
	 * filters to get the total, or paging will disagree with the count.
	 */
	public Collection<PartClassInfoResult> findPartClassInfoResult(String pnLike,String partType,String partClass,int firstIndex,int maxLength) throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			return dao.findPartClassInfoResult(pnLike, partType, partClass, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public int getPartClassInfoResultCount(String pnLike,String partType,String partClass) throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			return dao.getPartClassInfoResultCount(pnLike, partType, partClass);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Pair with getPartWithoutClassInfoResultCount using the same four filters so page totals
	 * match the rows returned.
	 */
	public Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String pnLike,String description,String partType,String engineeringGroup,int firstIndex,int maxLength) throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			return dao.findPartWithoutClassInfoResult(pnLike, description, partType, engineeringGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	
	public int getPartWithoutClassInfoResultCount(String pnLike,String description,String partType,String engineeringGroup) throws InvokeException{
		PhysicalInventoryDao dao=null;
		try {
			dao = new PhysicalInventoryDao(getBB2Account());
			return dao.getPartWithoutClassInfoResultCount(pnLike, description, partType, engineeringGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	

	public int getInventoryCostVarianceCount(String partNumber,String partType,String makeBuy,BigDecimal variance) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getInventoryCostVarianceCount(partNumber, partType, makeBuy, variance);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Despite its name this returns the variance rows for one page, not a count; the total comes
	 * from getInventoryCostVarianceCount with the same four filters.
	 */
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber,String partType,String makeBuy,BigDecimal variance,int firstIndex,int maxLength) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findInventoryCostVarianceCount(partNumber, partType, makeBuy, variance, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	
	/**
	 * Paged rows; getAllOnHandAuditCount with the same part number and type gives the matching
	 * total.
	 */
	public Collection<AuditOnDemandResult> findAllOnHandAudit(String sPartNumber, String sPartType, int firstIndex, int maxLength) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findAllOnHandAudit(sPartNumber, sPartType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	public int getAllOnHandAuditCount(String sPartNumber, String sPartType) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getAllOnHandAuditCount(sPartNumber, sPartType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	/**
	 * Runs the audit over all on-hand stock in one DAO call; it takes no filters.
	 */
	public void auditAllOnHand() throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.auditAllOnHand();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	
	
	/***********start Label Template**************************/
	
	public LabelTemplateVO addLabelTemplate(LabelTemplateVO ltVO) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.addLabelTemplate(ltVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateLabelTemplate(LabelTemplateVO ltVO) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			dao.updateLabelTemplate(ltVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public LabelTemplateVO getLabelTemplate(int templateId) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.getLabelTemplate(templateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public boolean isLabelTemplateExist(int templateId) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.isLabelTemplateExist(templateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteLabelTemplate(int templateId) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			dao.deleteLabelTemplate(templateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Paged list; getAllLabelTemplateCount gives the total for computing page numbers.
	 */
	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex, int maxLength) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.findAllLabelTemplate(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllLabelTemplateCount() throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.getAllLabelTemplateCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public LabelTemplateVO getActiveLabelTemplateByType(String labelType) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			return dao.getActiveLabelTemplateByType(labelType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Activation is done entirely by the DAO using only the template id.
	 */
	public void activeLabelTemplate(int templateId) throws InvokeException{
		WarehouseLabelTemplateDao dao=null;
		try {
			dao = new WarehouseLabelTemplateDao(getBB2Account());
			dao.activeLabelTemplate(templateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/***********end Label Template**************************/
	
	
	
	
	public int getPartLocationCount(String location) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getPartLocationCount(location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	/**
	 * Paged companion of getPartLocationCount; pass the same location value to both.
	 */
	public Collection<String> findPartLocation(String location,int firstIndex,int maxLength) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findPartLocation(location,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
		
	public boolean isPFFinished(String pfInvoiceNumber) throws InvokeException{
		WareHouseShippingDao dao =null;
		try {
			dao = new WareHouseShippingDao(getBB2Account());
			return dao.isPFFinished(pfInvoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	/**
	 * Paged companion of getVendorNotPickRtvShippersCount.
	 */
	public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstIndex,int maxLength) throws InvokeException{
		RtvShipperDao dao =null;
		try {
			dao = new RtvShipperDao(getBB2Account());
			return dao.findVendorNotPickRtvShippers(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public int getVendorNotPickRtvShippersCount() throws InvokeException{
		RtvShipperDao dao =null;
		try {
			dao = new RtvShipperDao(getBB2Account());
			return dao.getVendorNotPickRtvShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	
	
	
	
	/**
	 * Delegates to findBB2PartInventoryResult, so the public name differs from the DAO method it
	 * calls.
	 */
	public BB2PartInventoryResult getInventoryByBB2Part(BB2Part lookupCode)throws InvokeException {
		WareHouseInventoryDao dao =null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findBB2PartInventoryResult(lookupCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	public void addWarehouse(WarehouseVO whVO) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.addWarehouse(whVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	public void updateWarehouse(WarehouseVO whVO) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.updateWarehouse(whVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteWarehouse(String warehouseId) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.deleteWarehouse(warehouseId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public WarehouseVO getWarehouseByPK(String warehouseId) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getWarehouseByPK(warehouseId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	
	public boolean isWarehouseExist(String warehouseId) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.isWarehouseExist(warehouseId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	public boolean isWarehouseUsing(String warehouseId) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.isWarehouseUsing(warehouseId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * moreParameters is a raw Map passed straight to the DAO; getAllWarehousesCount takes no such
	 * filters, so its total may not match a filtered page.
	 */
	public Collection<WarehouseVO> findAllWarehouses(Map moreParameters, int firstIndex, int maxResults) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findAllWarehouses(moreParameters,firstIndex,maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllWarehousesCount() throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.getAllWarehousesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Both warehouse ids are handed to the DAO in from, to order; swapping them reverses the move.
	 */
	public void moveWarehouse(String warehouseFrom,String warehouseTo) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.moveWarehouse(warehouseFrom,warehouseTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<LocationResult> findLocationResultWithoutWarehouse() throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			return dao.findLocationResultWithoutWarehouse();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Unlike the other methods here, this one catches Exception rather than a single checked type,
	 * so runtime failures from the DAO also reach the caller as an InvokeException.
	 */
	public void initWarehouse(String locationPrefix, String warehouseId,String oldLocation) throws InvokeException{
		WareHouseInventoryDao dao=null;
		try {
			dao = new WareHouseInventoryDao(getBB2Account());
			dao.initWarehouse(locationPrefix, warehouseId,oldLocation);
		}catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	

/********Start Transfer Order****************************************************/	
	public TransferOrderVO addTransferOrder(TransferOrderVO toVO) throws InvokeException{
		try {
			// The executer's execute() result is cast to TransferOrderVO outside the caught
			// BizException type, so a result of another type surfaces as a ClassCastException, not
			// an InvokeException.
			return (TransferOrderVO) new AddTransferOrderExecuter(toVO,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Delegates to getTransferOrderById, so the Pk in this name maps to the DAO's Id lookup.
	 */
	public TransferOrderVO getTransferOrderByPk(String transferOrder) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getTransferOrderById(transferOrder);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateTransferOrder(TransferOrderVO toVO) throws InvokeException{
		try {
			// Updates go through the executer so its business rules apply; its return value is
			// ignored.
			new UpdateTransferOrderExecuter(toVO,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public TransferOrderItemVO initTransferOrderItem(TransferOrderVO transferOrderVO,PartPK partPK,BigDecimal quantity,boolean isTool) throws InvokeException{
		try {
			// The item is built from the order, part, quantity and tool flag by the executer and
			// returned as a TransferOrderItemVO; the cast lies outside the BizException handling.
			return (TransferOrderItemVO) new InitTransferOrderItemExecuter(transferOrderVO,partPK,quantity,isTool,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public TransferOrderVO approvalTransferOrder(TransferOrderVO toVO) throws InvokeException{
		try {
			// Approval goes through the executer rather than the DAO so its business checks run;
			// only BizException is wrapped.
			return (TransferOrderVO)new ApproveTransferOrderExecuter(toVO,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public TransferOrderApprovalVO addTransferOrderApproval(TransferOrderApprovalVO approvalVO) throws InvokeException{
		try {
			// Only the employee id of approvalVO is passed on; any other fields it carries are not
			// used to build the new approval, and approvalVO must be non-null or the call fails
			// before the try can wrap anything useful.
			return (TransferOrderApprovalVO)new AddTransferOrderApprovalExecuter(approvalVO.getEmployeeId(),getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateTransferOrderApproval(TransferOrderApprovalVO approvalVO) throws InvokeException{
		try {
			// The executer's result is discarded; only a BizException is turned into an
			// InvokeException.
			new UpdateTransferOrderApprovalExecuter(approvalVO,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * userId here is the key the DAO uses to remove the approval; compare
	 * getTransferOrderApprovalByEmployeeId, which takes the same value.
	 */
	public void deleteTransferOrderApproval(String userId) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			dao.deleteTransferOrderApproval(userId);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	/**
	 * Paged companion of getAllTransferOrderApprovalCount.
	 */
	public Collection<TransferOrderApprovalVO> findAllTransferOrderApproval(int firstIndex, int maxLength) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.findAllTransferOrderApproval(firstIndex, maxLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public int getAllTransferOrderApprovalCount() throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getAllTransferOrderApprovalCount();
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	public TransferOrderApprovalVO getTransferOrderApprovalByEmployeeId(String userId) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getTransferOrderApprovalByEmployeeId(userId);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public boolean isTransferOrderApprovalExist(String userId) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.isTransferOrderApprovalExist(userId);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	/**
	 * Keep the filters identical to those given to getTransferOrderByDateCount so paging and
	 * totals agree.
	 */
	public Collection<TransferOrderListResult> findTransferOrderByDate(
			String transferOrderNumber,String fromAddress,String toAddress,
			String transferType,String status,
			Date from, Date to,
			int firstIndex, int maxLength) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.findTransferOrderByDate(transferOrderNumber, fromAddress, toAddress, transferType, status, from, to, firstIndex, maxLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Keep the filters, dateFilter included, identical to those given to
	 * getTransferOrderItemsByDateCount.
	 */
	public Collection<TransferOrderItemListResult> findTransferOrderItemsByDate(
			String tomNumber,String transferType,String partNumber,
			String sItemType,String sStatus,
			String dateFilter,
			Date from, Date to,
			int firstIndex, int maxLength) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.findTransferOrderItemsByDate(tomNumber, transferType, partNumber, sItemType, sStatus,dateFilter, from, to, firstIndex, maxLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public int getTransferOrderByDateCount(
			String transferOrderNumber,String fromAddress,String toAddress,
			String transferType,String status,
			Date from, Date to) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getTransferOrderByDateCount(transferOrderNumber, fromAddress, toAddress, transferType, status, from, to);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public int getTransferOrderItemsByDateCount(
			String tomNumber,String transferType,String partNumber,
			String sItemType,String sStatus,String dateFilter,
			Date from, Date to) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getTransferOrderItemsByDateCount(tomNumber, transferType, partNumber, sItemType, sStatus,dateFilter, from, to);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Reads shipping data through TransferShipperDao, not TransferOrderDao, even though it is
	 * keyed by the transfer order number.
	 */
	public ShippingResult getTransferOrderShippingResult(String toNumber)throws InvokeException{
		TransferShipperDao dao=null;
		try {
			dao = new TransferShipperDao(getBB2Account());
			return dao.getTransferOrderShippingResult(toNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Paged companion of getOpenTransferOrderForShipperCount; pass the same toNumber to both.
	 */
	public Collection<TransferOrderListResult> findOpenTransferOrderForShipper(String toNumber,int firstIndex, int maxLength) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.findOpenTransferOrderForShipper(toNumber,firstIndex, maxLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getOpenTransferOrderForShipperCount(String toNumber) throws InvokeException{
		TransferOrderDao dao=null;
		try {
			dao = new TransferOrderDao(getBB2Account());
			return dao.getOpenTransferOrderForShipperCount(toNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public String makeTransferOrderShipper(ShipperAgent agent) throws InvokeException {
		try {
			// The executer result is cast to String, which this method hands back as the shipper
			// made from the agent; only BizException is converted, so a cast failure escapes
			// unwrapped.
			return (String)new MakeTransferOrderShipperExecuter(agent,getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public TransferShipperVO getTransferShipper(String shipperNum) throws InvokeException{
		TransferShipperDao dao=null;
		try {
			dao = new TransferShipperDao(getBB2Account());
			return dao.getTransferShipper(shipperNum);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public TransferReceiverVO getTransferReceiverById(String receiverId)throws InvokeException {
		TransferReceiverDao dao=null;
		try {
			dao = new TransferReceiverDao(getBB2Account());
			return dao.getTransferReceiverById(receiverId);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public TransferShipperVO updateTransferShipper(TransferShipperVO vo) throws InvokeException{
		try {
			// The updated shipper comes back from the executer as a TransferShipperVO; the cast is
			// not covered by the catch.
			return(TransferShipperVO)new UpdateTransferShipperExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	

/********End Transfer Order****************************************************/

	/*
	 * Facade that implements WarehouseBox by delegating each call to a DAO or an executer. A new DAO
	 * or executer is built on every call from getBB2Account(), so nothing is cached or shared between
	 * calls. Only the checked DBAccessException or BizException is wrapped in InvokeException; runtime
	 * exceptions pass through unwrapped.
	 */

  @Override
  public Collection<TransferShipperListResult> findTransferShipperByDate(String transferShipperNumber,
      String transferOrderNumber, String fromAddressId, String toAddressId, String status,
      Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
    // The list methods pass firstIndex and maxLength through unchanged. The matching count method
    // takes the same filters without paging, so callers should pass identical filters to both or
    // the page totals will not line up.
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, status, from, to,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferShipperByDateCount(String transferShipperNumber, String transferOrderNumber,
      String fromAddressId, String toAddressId, String status, Date from, Date to)
      throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).getTransferShipperByDateCount(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ReceivingResult getTransferReceivingResult(String transferShipperNumber)
      throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account())
          .getTransferReceivingResult(transferShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Collection<TransferReceiverListResult> makeTransferReceiver(ReceiverAgent agent)
      throws InvokeException {
    try {
      // execute() is cast to a List here, so a result of any other type fails with
      // ClassCastException. That is a runtime exception, so the catch below does not wrap it.
      return (List<TransferReceiverListResult>)
          new MakeTransferReceiverExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(
      String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber,
      String status, String fromAddressId, String toAddressId, Date from, Date to, int firstIndex,
      int maxLength) throws Exception {
    try {
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverListResultsbyDate(
          transferReceiverNumber, transferShipperNumber, transferOrderNumber, status,
          fromAddressId, toAddressId, from, to, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferReceiverListResultsbyDateCount(String transferReceiverNumber,
      String transferShipperNumber, String transferOrderNumber, String status,
      String fromAddressId, String toAddressId, Date from, Date to) throws Exception {
    try {
      return new TransferReceiverDao(getBB2Account())
          .getTransferReceiverListResultsbyDateCount(transferReceiverNumber, transferShipperNumber,
              transferOrderNumber, status, fromAddressId, toAddressId, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String updateTransferReceiver(TransferReceiverVO vo) throws InvokeException {
    try {
      // The String cast assumes this executer returns a String. Any other type throws
      // ClassCastException, which escapes unwrapped.
      return (String) new UpdateTransferReceiverExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String transferPart(String transferOrderNumber) throws InvokeException {
    try {
      // The result is cast to String, the same as the other executer calls. A BizException raised
      // by the executer is wrapped in InvokeException.
      return (String) new TransferPartExecuter(transferOrderNumber, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part part) throws InvokeException {
    // A read-only lookup delegated to WareHouseInventoryDao, with DBAccessException wrapped.
    try {
      return new WareHouseInventoryDao(getBB2Account()).getTotalInSTODetail(part);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferShipperListResult> findTransferShipperItemsByDate(
      String transferShipperNumber, String transferOrderNumber, String fromAddressId,
      String toAddressId, String partNumber, String partType, String partFrom, String status,
      Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItemsByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public TransferShipperItemListResult findTransferShipperItemsTotalByDate(
      String transferShipperNumber, String transferOrderNumber, String fromAddressId,
      String toAddressId, String partNumber, String partType, String partFrom, String status,
      Date from, Date to) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItemsTotalByDate(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferShipperItemsByDateCount(String transferShipperNumber,
      String transferOrderNumber, String fromAddressId, String toAddressId, String partNumber,
      String partType, String partFrom, String status, Date from, Date to) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).getTransferShipperItemsByDateCount(
          transferShipperNumber, transferOrderNumber, fromAddressId, toAddressId, partNumber,
          partType, partFrom, status, from, to);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverItemListResult> findTransferReceiverItemsByDate(
      String transferReceiverNumber, String partNumber, String partType, String productCode,
      String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // The second DAO argument is fixed to null because this interface does not expose it. The
      // count method getTransferReceiverItemsByDate passes the same null, so keep the filters in
      // the same order in both calls.
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverItemsByDate(
          transferReceiverNumber, null, partNumber, partType, productCode, partFrom, status, from,
          to, fromAddressId, toAddressId, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public TransferReceiverItemListResult findTransferReceiverItemsTotalByDate(
      String transferReceiverNumber, String partNumber, String partType, String productCode,
      String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId)
      throws InvokeException {
    try {
      // The same null is passed in the second position as in findTransferReceiverItemsByDate, so
      // the totals row covers the same rows as the paged list.
      return new TransferReceiverDao(getBB2Account()).findTransferReceiverItemsTotalByDate(
          transferReceiverNumber, null, partNumber, partType, productCode, partFrom, status, from,
          to, fromAddressId, toAddressId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getTransferReceiverItemsByDate(String transferReceiverNumber, String partNumber,
      String partType, String productCode, String partFrom, String status, Date from, Date to,
      String fromAddressId, String toAddressId) throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account()).getTransferReceiverItemsByDate(
          transferReceiverNumber, null, partNumber, partType, productCode, partFrom, status, from, to,
          fromAddressId, toAddressId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public boolean isMakeNcr(BB2Part part, String receivedFrom) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).isMakeNcr(part, receivedFrom);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  // Swap Shipper
  @Override
  public String makeSwapOrderShipper(ShipperAgent agent) throws InvokeException {
    try {
      // The executer result is cast to String, and a ClassCastException is not wrapped.
      return (String) new MakeSwapOrderShipperExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapShipperVO updateSwapShipper(SwapShipperVO vo) throws InvokeException {
    try {
      // The executer result is cast to SwapShipperVO and returned as is. It is not guaranteed to
      // be the same instance as the vo passed in.
      return (SwapShipperVO) new UpdateSwapShipperExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapShipperVO getSwapShipperVO(String swapShipperNumber) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShipperVO(swapShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapShipperListResult> findSwapShippers(String swapShipperNumber,
      String swoNumber, String vendorId, String status, String buyer, String project,
      String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).findSwapShippers(swapShipperNumber, swoNumber,
          vendorId, status, buyer, project, relatedDoc, fromDate, toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapShippersCount(String swapShipperNumber, String swoNumber, String vendorId,
      String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShippersCount(swapShipperNumber, swoNumber,
          vendorId, status, buyer, project, relatedDoc, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(String swapShipperNumber,
      String swoNumber, String vendorId, String status, String partNumber, String partType,
      String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).findSwapShipperItemsByDate(swapShipperNumber,
          swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate, firstIndex,
          maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapShipperItemsByDateCount(String swapShipperNumber, String swoNumber,
      String vendorId, String status, String partNumber, String partType, String partFrom,
      Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapShipperItemsByDateCount(swapShipperNumber,
          swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String swoNumber,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged lookup of open swap orders. getOpenSwapOrderForShipperCount takes the same swoNumber
      // filter.
      return new SwapOrderDao(getBB2Account()).findOpenSwapOrderForShipper(swoNumber, firstIndex,
          maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getOpenSwapOrderForShipperCount(String swoNumber) throws InvokeException {
    try {
      return new SwapOrderDao(getBB2Account()).getOpenSwapOrderForShipperCount(swoNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ShippingResult getSwapOrderShippingResult(String swoNumber) throws InvokeException {
    try {
      return new SwapShipperDao(getBB2Account()).getSwapOrderShippingResult(swoNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  // Swap Receiver
  @Override
  @SuppressWarnings("unchecked")
  public List<SwapReceiverListResult> makeSwapReceiver(ReceiverAgent agent) throws InvokeException {
    try {
      // Unchecked cast of the executer result, as in makeTransferReceiver. A wrong element type is
      // not caught here; it only fails later, when a caller reads an element.
      return (List<SwapReceiverListResult>) new MakeSwapReceiverExecuter(agent, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public String updateSwapReceiver(SwapReceiverVO vo) throws InvokeException {
    try {
      // The result is cast to String, and BizException becomes InvokeException.
      return (String) new UpdateSwapReceiverExecuter(vo, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiverVO(swapReceiverNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapReceiverListResult> findSwapReceivers(String swapReceiverNumber,
      String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer,
      String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).findSwapReceivers(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate,
          toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapReceiversCount(String swapReceiverNumber, String swapShipperNumber,
      String swoNumber, String vendorId, String status, String buyer, String project,
      String relatedDoc, Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiversCount(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate,
          toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(
      String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId,
      String status, String partNumber, String partType, String partFrom, Date fromDate,
      Date toDate, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).findSwapReceiverItemByDate(swapReceiverNumber,
          swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate,
          toDate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getSwapReceiverItemByDateCount(String swapReceiverNumber, String swapShipperNumber,
      String swoNumber, String vendorId, String status, String partNumber, String partType,
      String partFrom, Date fromDate, Date toDate) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceiverItemByDateCount(
          swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType,
          partFrom, fromDate, toDate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public ReceivingResult getSwapReceivingResult(String swapShipperNumber) throws InvokeException {
    try {
      return new SwapReceiverDao(getBB2Account()).getSwapReceivingResult(swapShipperNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferReceiverItemListResult> findTransferReceiverItems(
      String transferOrderNumber) throws InvokeException {
    try {
      return new TransferReceiverDao(getBB2Account())
          .findTransferReceiverItems(transferOrderNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<TransferShipperListResult> findTransferShipperItems(
      String transferOrderNumber) throws InvokeException {
    try {
      return new TransferShipperDao(getBB2Account()).findTransferShipperItems(transferOrderNumber);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection findPosAdjustLocationResult(String locate) throws InvokeException {
    try {
      return new PointOfSaleDao(getBB2Account()).findPosAdjustLocationResult(locate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public List<POReceiverItemListResult> findReceiversByBuyerCode(String buyerCode, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      return new WareHouseReceiverDao(getBB2Account()).findReceiversByBuyerCode(buyerCode,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getReceiversByBuyerCodeCount(String buyerCode) throws InvokeException {
    try {
      return new WareHouseReceiverDao(getBB2Account()).getReceiversByBuyerCodeCount(buyerCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<PartIssuedListResult> findA2PartIssuedByDate(Date from, Date to, String id,
      String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike,
      String paLike, String orderNumber, String project, boolean showCurrentOnhand,
      String[] branchWarehouses, int firstIndex, int maxLength) throws InvokeException {
    try {
      // The booleans and the null are fixed arguments that this interface does not expose. The
      // count call below passes the same trailing false, so list and count stay aligned. If either
      // fixed value changes, change both calls together.
      return new WareHouseShippingDao(getBB2Account()).findPartIssuedItems(from, to, id, woNumber,
          woItemNumber, relatedDoc, picker, false, pnLike, paLike, null, orderNumber, project,
          showCurrentOnhand, branchWarehouses, false, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getA2PartIssuedCountByDate(Date from, Date to, String id, String woNumber,
      String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike,
      String orderNumber, String project, String[] branchWarehouses) throws InvokeException {
    try {
      // This call takes no showCurrentOnhand. The count depends only on the shared filters and the
      // trailing false, so it matches the list no matter which flag the list was given.
      return new WareHouseShippingDao(getBB2Account()).getPartIssuedCountByDate(from, to, id,
          woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project,
          branchWarehouses, false);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public List findBackfulshMaterialPartOnhandResults(String partNumber, String partType,
      boolean onlyShowBackflushLocate, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).findBackfulshMaterialPartOnhandResults(
          partNumber, partType, onlyShowBackflushLocate, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public int getBackflushMaterialPartOnhandResultsCount(String partNumber, String partType,
      boolean onlyShowBackflushLocate) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account())
          .getBackflushMaterialPartOnhandResultsCount(partNumber, partType, onlyShowBackflushLocate);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  @Override
  public Collection<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp,
      String paExp, boolean isIncludeRefDetails, boolean isTool, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      // The interface declares isIncludeRefDetails before isTool, but this DAO call passes isTool
      // first. Keep that positional order if either signature is changed.
      return new WareHouseInventoryDao(getBB2Account()).findPartWithSTOQtyListResults(pnExp, paExp,
          isTool, isIncludeRefDetails, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }


	/*
	 * Forwards warehouse calls to their DAOs and executers, converting failures into InvokeException.
	 */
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


	/*
	 * Warehouse facade behind WarehouseBox. Every method builds a new DAO or executer for the call
	 * from getBB2Account(), so the bean keeps no state between calls. Each call only converts the
	 * checked DBAccessException or BizException into InvokeException, with the original as its cause;
	 * unchecked exceptions pass through unwrapped.
	 */

	@Override
	public ShippingResult getNonproductivePickingShippingResult(
			String pickingNumber, Map parameters) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingShippingResult(pickingNumber, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of results starting at firstIndex, at most maxLength rows. For the same costMonth,
	 * the total comes from getNonproductivePickingItemIssuedTotal.
	 */
	@Override
	public Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(
			String costMonth,int firstIndex,int maxLength) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).findNonproductivePickingItemIssuedList(costMonth,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2DoubleCost getNonproductivePickingItemIssuedTotal(String costMonth)
			throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingItemIssuedTotal(costMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * The executer's result is cast to Integer. If execute() returns some other type, the
	 * ClassCastException is thrown unwrapped, because only BizException is caught here.
	 */
	@Override
	public Integer makeNonproductivePickingShipper(ShipperAgent agent)
			throws InvokeException {
		try {
			// A new executer is built for each call from the agent and the current account, so no
			// executer state carries over from one shipment to the next.
			return (Integer)new MakeNonproductivePickingShipperExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Paged list. getNonproductivePickingIssuedItemsCount takes the same filters without the
	 * paging pair. A change to the filters in one method must also be made in the other, or the
	 * page count will not match the rows.
	 */
	@Override
	public List findNonproductivePickingIssuedItems(Date dateShippedFrom,
			Date dateShippedTo, String id, String ship,
			String itemNumber, String partNumberLike,
			String partAliasLike, String partFamilyLike,
			String orderNumber, String[] branches, String picker,
			String project, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).findNonproductivePickingIssuedItems(dateShippedFrom, dateShippedTo, id, ship, itemNumber, partNumberLike, partAliasLike, partFamilyLike, orderNumber, branches, picker, project, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the filters of findNonproductivePickingIssuedItems, with the arguments passed in
	 * the same order.
	 */
	@Override
	public int getNonproductivePickingIssuedItemsCount(Date dateShippedFrom,
			Date dateShippedTo, String id, String ship,
			String itemNumber, String partNumberLike,
			String partAliasLike, String partFamilyLike,
			String orderNumber, String[] branches, String picker,
			String project) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingIssuedItemsCount(dateShippedFrom, dateShippedTo, id, ship, itemNumber, partNumberLike, partAliasLike, partFamilyLike, orderNumber, branches, picker, project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Totals are built from their own filter list, which has no partFamilyLike argument. The
	 * matching rows depend on the arguments passed here, not on those of the paged list.
	 */
	@Override
	public PartIssueTotalResult getNonproductivePickingIssueTotalResult(
			Date dateShippedFrom, Date dateShippedTo, String id,
			String shipperNumber, String npItemNumber,
			String partNumberLike, String partAliasLike,
			String orderNumber, String[] branches, String picker,
			String project) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingIssueTotalResult(dateShippedFrom, dateShippedTo, id, shipperNumber, npItemNumber, partNumberLike, partAliasLike, orderNumber, branches, picker, project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * The report filters go to the executer's constructor, and only the paging pair goes to the
	 * query method. The count and total methods below build the executer with the same five
	 * filters.
	 */
	@Override
	public Collection<InventoryMonthReport> findLocationInventoryReport(
			Date fromDate, Date toDate, String pn, String partType, String location,int firstIndex,int maxLength)
			throws InvokeException {
		try {
			// Only DBAccessException is caught here, not BizException, because this is a query
			// method on the executer, not execute().
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).findLocationInventoryReport(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Row count for the same fromDate, toDate, pn, partType and location used by
	 * findLocationInventoryReport.
	 */
	@Override
	public int getLocationInventoryReportCount(Date fromDate, Date toDate,
			String pn, String partType, String location) throws InvokeException {
		try {
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).getLocationInventoryReportCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One summary row for the same filters as the report and its count.
	 */
	@Override
	public InventoryMonthReport getLocationInventoryReportTotal(Date fromDate,
			Date toDate, String pn, String partType, String location)
			throws InvokeException {
		try {
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).getLocationInventoryReportTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-item lookups by primary key. Each item type has its own DAO, so a new item type needs
	 * its own DAO and its own method.
	 */
	@Override
	public TransferReceiverItemVO getTransferReceiverItemByPk(
			TransferReceiverItemPK pk) throws InvokeException {
		try {
			return new TransferReceiverDao(getBB2Account()).getTransferReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RMAReceiverItemVO getRMAReceiverItemByPk(RMAReceiverItemPK pk)
			throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapReceiverItemVO getSwapReceiverItemByPk(SwapReceiverItemPK pk)
			throws InvokeException {
		try {
			return new SwapReceiverDao(getBB2Account()).getSwapReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReceiverItemVO getOnloanReceiverItemByPk(
			OnloanReceiverItemPK pk) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RtvShipperItemVO getRtvShipperItemByPk(RtvShipperItemPK pk)
			throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapShipperItemVO getSwapShipperItemByPk(SwapShipperItemPK pk)
			throws InvokeException {
		try {
			return new SwapShipperDao(getBB2Account()).getSwapShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public TransferShipperItemVO getTransferShipperItemByPk(
			TransferShipperItemPK pk) throws InvokeException {
		try {
			return new TransferShipperDao(getBB2Account()).getTransferShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanShipperItemVO getOnloanShipperItemByPK(
			OnloanShipperItemPK pk) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperItemByPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged issued totals. getIssuedPartTotalCount must get the same pk, partPk, relatedDoc,
	 * modelNumber, common, dateType, start and end values, or the page count will not match.
	 */
	@Override
	public ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(WorkOrderItemPK pk,
			PartPK partPk,String relatedDoc, String modelNumber, String common, String dateType,
			Date start, Date end,int firstIndex,int maxLength) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).findIssuedPartTotal(pk,partPk, relatedDoc, modelNumber, common, dateType, start, end, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIssuedPartTotalCount(WorkOrderItemPK pk,PartPK partPk,String relatedDoc,
			String modelNumber, String common, String dateType, Date start, Date end)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getIssuedPartTotalCount(pk,partPk, relatedDoc, modelNumber, common, dateType, start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * showUnCommittedOnly is passed on as a String, not a boolean. How its value is read is left
	 * to PhysicalInventoryDao.
	 */
	@Override
	public List findPhysicalInventoryListResultsForSpecificWarehouse(int worksheetNumber,
			int pageNumber, String pnLike, String partType, String location,
			String countedBy, String showUnCommittedOnly, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResultsForSpecificWarehouse(worksheetNumber, pageNumber, pnLike, partType, location, countedBy, showUnCommittedOnly, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * This uses firstItem and maxLen as the paging pair.
	 * getInventoryNotUsedInMonthsResultsforAppCount takes the same date.
	 */
	@Override
	public List findInventoryNotUsedInMonthsResultsforApp(Date date,
			int firstItem, int maxLen) throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).findInventoryNotUsedInMonthsResultsforApp(date, firstItem, maxLen);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryNotUsedInMonthsResultsforAppCount(Date date)
			throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).getInventoryNotUsedInMonthsResultsforAppCount(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List findOnhandQualityStatue(Date d) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findOnhandQualityStatue(d);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	/**
	 * The paged list filters on productCode, date and todate. The count method below takes only
	 * productCode, so it counts without the date range.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(
			String productCode, Date date, Date todate, int firstIndex, int maxLength)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryListWithMinAndMaxQty(productCode,date,todate,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String productCode)
			throws InvokeException {
		 try {
				return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultCountOnlyWithMinAndMaxQty(productCode);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	

	/**
	 * Paged totals per product code. The row count comes from getInventoryTotalCountByProductCode.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryTotalByProductCode(
			String productCode,int firstItemIndex,int length) throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryTotalByProductCode(productCode,firstItemIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryTotalCountByProductCode(String productCode)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryTotalCountByProductCode(productCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals are keyed by currency, so amounts in different currencies stay apart instead of being
	 * summed together.
	 */
	@Override
	public Map<CurrencyVO, BigDecimal> getRMAReceiverWithoutCMListResultsTotal(
			String rmaNumber) throws InvokeException {
		 try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverWithoutCMListResultsTotal(rmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload creates a gate card from a department ID. The overload that takes a GateCardVO
	 * uses the same executer with a filled value object. Both cast the result of execute() to
	 * GateCardVO.
	 */
	@Override
	public GateCardVO addGateCard(String departmentID) throws InvokeException {
		 try {
			return (GateCardVO)new AddGateCardExecuter(departmentID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public GateCardVO getGateCardByGCNumber(String gcNumber)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardByGCNumber(gcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The executer's result is cast to String. A result of another type fails with an unwrapped
	 * ClassCastException.
	 */
	@Override
	public String updateGateCard(GateCardVO vo) throws InvokeException {
		 try {
			return (String)new UpdateGateCardExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Paged search by gcNumber. getGateCardCount gives the matching total.
	 */
	@Override
	public Collection<GateCardResult> findGateCard(
			String gcNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCard(gcNumber,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getGateCardCount(String gcNumber) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardCount(gcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public GateCardVO addGateCard(GateCardVO vo) throws InvokeException {
		try {
			return (GateCardVO)new AddGateCardExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes through WareHouseShippingDao, while gate card reads and searches here go
	 * through WareHouseInventoryDao.
	 */
	@Override
	public void deleteGateCard(GateCardVO vo) throws InvokeException {
		try {
			new WareHouseShippingDao(getBB2Account()).deleteGateCard(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public List<GateCardItemVO> findGateCardItemResult(String partNumber, String partType,
			String poi, String soi, String status)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCardItemResult(partNumber, partType, poi, soi, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public List<GateCardVO> findGateCardResult(String ncr,String status)
			throws InvokeException {
		try{
			return new WareHouseInventoryDao(getBB2Account()).findGateCardResult(ncr,status);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Review runs as an executer, not a plain DAO read, and its result is cast to GateCardVO.
	 */
	@Override
	public GateCardVO reviewGateCard(String gcNumber) throws InvokeException {
		try {
			return (GateCardVO)new ReviewGateCardExecuter(gcNumber,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to GateCardReviewVO, and only BizException is wrapped.
	 */
	@Override
	public GateCardReviewVO updateGateCardControl(GateCardReviewVO vo)
			throws InvokeException {
		try {
			return (GateCardReviewVO)new UpdateGateCardControlExcuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This creates a control entry for employeeId. It can be looked up with
	 * getGateCardControlByEmployeeId and removed with deleteGateCardControl using the same ID.
	 */
	@Override
	public GateCardReviewVO addGateCardControl(String employeeId)
			throws InvokeException {
		try {
			return (GateCardReviewVO)new AddGateCardControlExecuter(employeeId,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all control entries. getAllGateCardControlCount returns the total as an
	 * Integer.
	 */
	@Override
	public List<GateCardReviewVO> findAllGateCardControl(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findAllGateCardControl(firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Integer getAllGateCardControlCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllGateCardControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteGateCardControl(String employeeId) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).deleteGateCardControl(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}


	/**
	 * Count for the same filters and parameter map as
	 * findPartWithExcessiveInventoryAllowanceListResults. Both receive the map as given.
	 */
	@Override
	public Integer getPartWithExcessiveInventoryAllowanceListResultsCount(
			String partNumber, String partType, String partDesc, String status, Date startMon,
			Date endMon, Map paramters) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryAllowanceListResultsCount(partNumber, partType, partDesc, status, startMon, endMon, paramters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
			String partNumber, String partType, String partDesc, String status, Date startMon,
			Date endMon, Map paramters,int firstIndex,int length) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryAllowanceListResults(partNumber, partType, partDesc, status, startMon, endMon, paramters,firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by date range. getGateCardItemCountByDate takes the same seven filters.
	 */
	@Override
	public List<GateCardItemResult> findGateCardItemByDate(Date fromDate,
			Date toDate, String pn, String pa, String vendorID,
			String contact, String status,
			int firstIndex, int length) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCardItemByDate(fromDate, toDate, pn, pa, vendorID, contact, status, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Integer getGateCardItemCountByDate(Date fromDate, Date toDate,
			String pn, String pa, String vendorID,
			String contact, String status)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardItemCountByDate(fromDate, toDate, pn, pa, vendorID, contact, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, this returns the matching gate card items, not a boolean. The caller has
	 * to decide from the returned list whether any such item exists.
	 */
	@Override
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn,
			String pa, String pnFrom) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).isExistsOpenOrNotApproved(pn, pa, pnFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
