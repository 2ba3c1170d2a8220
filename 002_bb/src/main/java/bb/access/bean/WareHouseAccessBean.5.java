package bb.access.bean;

import bb.access.dao.OnLoanDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.AddOnloanControlExecuter;
import bb.biz.war.executer.BatchMoveLocationExecuter;
import bb.biz.war.executer.InventoryAdjustmentExecuter;
import bb.biz.war.executer.UpdateOnloanControlExcuter;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.InventoryListResult;
import bb.common.InvokeException;
import bb.common.Money;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanListResult;
import bb.common.OnloanReviewVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithSITQtyListResult;
import bb.common.PartWithSipQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Delegating methods for on-loan records, on-loan controls, inventory
 * adjustments and part quantity and cost reports. Each method runs a DAO or
 * executer with the current account and wraps data-access or business
 * failures in InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox{
	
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
}
