package bb.access.bean;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.TransferOrderDao;
import bb.access.dao.TransferReceiverDao;
import bb.access.dao.TransferShipperDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseShippingDao;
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
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.LabelTemplateVO;
import bb.common.LocationResult;
import bb.common.PartClassInfoResult;
import bb.common.PartCostVarianceListResult;
import bb.common.PartPK;
import bb.common.RtvShipperListResult;
import bb.common.ShipperAgent;
import bb.common.ShippingResult;
import bb.common.TransferOrderApprovalVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderListResult;
import bb.common.TransferOrderVO;
import bb.common.TransferReceiverVO;
import bb.common.TransferShipperVO;
import bb.common.WarehouseVO;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

/**
 * Warehouse access methods, which forward part class, inventory, label template,
 * transfer order and shipper requests to their DAO or executer objects and wrap
 * any failure in an InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {
	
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
}
