package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.war.checker.TransferOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.TransferOrderItemPK;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * InitTransferOrderItemExecuter.
 * Prepare a TransferOrderItem object.
 * Set primary key, some defaults and foreign keys according to the incoming TransferOrderVO object. 
 * Do data validation at same time.
 */
public class InitTransferOrderItemExecuter extends Executer {
	/** for logging */
	private static Logger logger = Logger.getLogger(InitTransferOrderItemExecuter.class);
	/**
	 * the value object
	 */
	private TransferOrderItemVO vo = null;
	
	/**
	 * Constructor
	 * @param transferOrderVO
	 * @param partPk
	 * @param quantity
	 * @param isTool
	 * @param account
	 * @throws BizException
	 */
	public InitTransferOrderItemExecuter(TransferOrderVO transferOrderVO, 
			   PartPK partPk, 
			   BigDecimal quantity,
			   boolean isTool,
			   BB2Account account) throws BizException {
		//validating incoming params
		super.setAccount(account);
		
		// Queued checks only; the order, key and quantity are dereferenced just below, before
		// these run.
		this
		.append(new NotNullChecker("Transfer_ORDER", transferOrderVO))
		.append(new NotNullChecker("PART_PK", partPk))
		.append(new NotNullChecker("QUANTIRY", quantity))
		;
		
		/**
		 * init TransferOrderItemVO
		 */
		this.vo = new TransferOrderItemVO();
		TransferOrderItemPK pk = new TransferOrderItemPK();
		this.vo.setPk(pk);
		//from transfer order vo
		this.vo.getPk().setTransferOrderNumber(transferOrderVO.getTransferOrderNumber());
		//from part pk
		this.vo.setPartNumber(partPk.getPartNumber());
		// The part type is stored as given; the queued filter on the type is what deals with a
		// null or empty value.
		this.vo.setPartType(partPk.getPartType());
		this.vo.setPartFrom((isTool == true ? "TOOL ROOM" : "INVENTORY"));
		// Quantity is fixed to four decimals, rounding half up: 2.71828 becomes 2.7183 and 1.00005
		// becomes 1.0001.
		this.vo.setTransferQty(quantity.setScale(4, BigDecimal.ROUND_HALF_UP));
		
		//from part po
		Part partPO = getPartByPartPk(partPk);
		// A part not found leaves the description unset; existence is decided by the checkers
		// queued below.
		if(partPO != null) {
			//from part po
			this.vo.setDescription(partPO.getDescription());	
		}
		
		//a closed transfer order gets an open item
		if(transferOrderVO.getStatus().equals("CLOSED")) {
			// An item added to a closed transfer order starts OPEN; any other status is copied.
			this.vo.setStatus("OPEN");
		}else{
			this.vo.setStatus(transferOrderVO.getStatus());
		}
		
		/**
		 * sub-checkers
		 */
		this.append(new ToUpcaseTextFilter(this.vo, "TRANSFER_ORDER_NUMBER", "getPk.setTransferOrderNumber", this.vo.getPk().getTransferOrderNumber()))
		.append(new ToUpcaseTextFilter(this.vo, "PART_NUMBER", "setPartNumber", this.vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(this.vo, "PART_TYPE", "setPartType", this.vo.getPartType()))
		.append(new TransferOrderExistChecker("TRANSFER_ORDER", this.vo.getPk().getTransferOrderNumber()))
		.append(new LegalPartNumberChecker("TRANSFER_ORDER_PART_NUMBER", this.vo.getPartNumber()))
		.append(new PartTypeNullEmptyFilter(this.vo, "SALES_ORDER_PART_TYPE", "setPartType", this.vo.getPartType()))
		;
		
		//check if part exists if part_number is not NA
		if(!this.vo.getPartNumber().equalsIgnoreCase("NA")) {
			//init part pk
			PartPK pk2 = new PartPK(this.vo.getPartNumber(), this.vo.getPartType());
			// Tool items must exist and be active; other parts must exist and not be deleted.
			if(isTool) {
				this.append(new ToolExistChecker("TOOL", pk2))
				.append(new ToolInactiveChecker("TOOL", pk2));
			}else{
				this.append(new PartExistChecker("PART", pk2))
				.append(new PartDeletedChecker("PART", pk2));		
			}
		}
		
		// A new transfer item always starts with no delay and today's date for both delivery and
		// desired dates.
		this.vo.setDelayDays(0);
		this.vo.setDeliveryDate(new Date());
		this.vo.setDesiredDate(new Date());

		// Costs are copied only when the part has an inventory record; otherwise both stay unset.
		if(partPO != null && partPO.getPartInventory() != null) {
			
			this.vo.setAvgCost(partPO.getPartInventory().getAverageCost());
			this.vo.setStdCost(partPO.getPartInventory().getStandardCost());
		}
	}

	/**
	 * All the work happens in the constructor, so this only hands back the prepared item.
	 */
	@Override
	public Object execute() throws BizException {
		return this.vo;
	}
	
	/**
	 * find part po by partPK
	 * 
	 * @param pk
	 * @return the part po, or null if not found
	 * @throws BizException
	 */
	public Part getPartByPartPk(PartPK pk) throws BizException {
		// A new DAO is made for each call, using this executer's account.
		try {
			PartDao partDao = new PartDao(this.getAccount());
			
			return partDao.getPartPoByPk(pk);
		} catch (DBAccessException e) {
			// The database exception is not passed on; only the reason code reaches the caller.
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}	
		
	}
}
