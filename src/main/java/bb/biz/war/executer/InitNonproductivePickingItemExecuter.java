package bb.biz.war.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.NonproductivePickingDao;
import bb.access.dao.PartDao;
import bb.access.po.CustomerVendorAddress;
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
import bb.biz.war.checker.NonproductivePickingExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingItemPK;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * InitNonproductivePickingItemExecuter.
 * Prepare a NonproductivePickingItemVO object.
 * Set primary key, some defaults and foreign keys according to the incoming NonproductivePickingVO object. 
 * Do data validation at same time.
 */
public class InitNonproductivePickingItemExecuter extends Executer {
	private NonproductivePickingItemVO itemVO = null;
	private NonproductivePickingVO vo = null;
	/**
	 * Constructor
	 * 
	 * @param pickingVO not null
	 * @param partVO not null
	 * @param quantity not null
	 * @param account BB2account
	 * @throws BizException
	 */
	public InitNonproductivePickingItemExecuter(NonproductivePickingVO pickingVO, BB2Part partVO, BigDecimal quantity,
			BB2Account account) throws BizException {
		// validating 
		this.setAccount(account);
		
		// These checkers are only queued here; the fields read below are dereferenced straight
		// away, before any queued check runs.
		this.append(new NotNullChecker("Transfer_ORDER", pickingVO))
		.append(new NotNullChecker("PART_PK", partVO))
		.append(new NotNullChecker("QUANTIRY", quantity));
		
		//init item VO
		this.itemVO = new NonproductivePickingItemVO();
		// The item key carries only the picking number here; no other part of the key is set in
		// this class.
		NonproductivePickingItemPK pickingItemPk = new NonproductivePickingItemPK();
		pickingItemPk.setPickingNumber(pickingVO.getPickingNumber());
		this.itemVO.setPk(pickingItemPk);
		this.itemVO.setPartNumber(partVO.getPartNumber());
		this.itemVO.setPartType(partVO.getPartType());
		this.itemVO.setPartFrom(partVO.getPartFrom());
		this.itemVO.setQuantity(quantity);
		
		
		//from part po
		Part partPO = getPartByPartPk(partVO.getPartPk());
		// An unknown part key leaves unit, description, drawing, revision and costs unset rather
		// than failing; the existence checkers queued later decide whether the part is valid.
		if(partPO != null) {
			this.itemVO.setUnit(partPO.getPartUnit());
			this.itemVO.setDescription(partPO.getDescription());
			this.itemVO.setDwg(partPO.getDrawing());
			this.itemVO.setRevision(partPO.getRevision());
			
			// Costs come from the inventory record, which a part may lack, so both cost fields
			// stay unset when it is absent.
			if(partPO.getPartInventory() != null) {
				this.itemVO.setCost(partPO.getPartInventory().getAverageCost());
				this.itemVO.setStdCost(partPO.getPartInventory().getStandardCost());
			}

		}
		//from picking vo; a closed picking gets an open item
		if(pickingVO.getStatus().equals("CLOSED")) {
			// An item added to a closed picking starts OPEN; any other status, including OPEN, is
			// copied as is.
			this.itemVO.setStatus("OPEN");
		}else{
			this.itemVO.setStatus(pickingVO.getStatus());
		}
		
		// Each filter and checker is given the value as it stands now, so this order matters:
		// upper-casing is queued before the existence and legality checks on the same fields.
		this.append(new ToUpcaseTextFilter(this.itemVO, "NONPRODUCTIVE_PICKING_NUMBER", "getPk.setPickingNumber", this.itemVO.getPk().getPickingNumber()))
		.append(new ToUpcaseTextFilter(this.itemVO, "PART_NUMBER", "setPartNumber", this.itemVO.getPartNumber()))

		.append(new ToUpcaseTextFilter(this.itemVO, "PART_TYPE", "setPartType", this.itemVO.getPartType()))
		
		.append(new NonproductivePickingExistChecker("NONPRODUCTIVE_PICKING",this.itemVO.getPk().getPickingNumber()))

		.append(new LegalPartNumberChecker("PART_NUMBER", this.itemVO.getPartNumber()))

		.append(new PartTypeNullEmptyFilter(this.itemVO, "PART_TYPE", "setPartType", this.itemVO.getPartType()));
		
		//check if part exists if part_number is not NA
		if(!this.itemVO.getPartNumber().equalsIgnoreCase("NA")) {
			// The key is built from the values as they stand now, before the queued upper-case
			// filters have run.
			PartPK partPk = new PartPK(this.itemVO.getPartNumber(), this.itemVO.getPartType());
			// The part source on the incoming part decides which table is checked: "TOOL ROOM"
			// checks tools, any other value, including null, checks ordinary parts.
			if("TOOL ROOM".equals(partVO.getPartFrom())) {
				this.append(new ToolExistChecker("TOOL", partPk))
				.append(new ToolInactiveChecker("TOOL", partPk));
			}else{
				this.append(new PartExistChecker("PART", partPk))
				.append(new PartDeletedChecker("PART", partPk));		
			}
		}
		
		// Kept so that execute can read the department id when it looks up shipping days.
		this.vo = pickingVO;
		
	}
	
	/**
	 * Fills in the item's dates. A picking that already has items passes on the dates, delay days
	 * and original date of its last item, so all items share them. The first item gets today's
	 * date and, when the department is known, the department's shipping days as its delay.
	 */
	@Override
	public Object execute() throws BizException {
		NonproductivePickingItemVO existItemVO = this.getLastNonproductivePickingItem(this.itemVO.getPk().getPickingNumber());
		// Returns null when the picking has no department id; that result is only read when the
		// picking has no items yet.
		CustomerVendorAddress addressPO = this.getCustomerInfo(vo.getDepartmentId());
		
		if(existItemVO != null) {
			this.itemVO.setDeliveryDate(existItemVO.getDeliveryDate());
			this.itemVO.setDesiredDate(existItemVO.getDesiredDate());
			this.itemVO.setDelayDays(existItemVO.getDelayDays());
			this.itemVO.setOriginal(existItemVO.getOriginal());
		}else{
			this.itemVO.setDeliveryDate(new Date());
			this.itemVO.setDesiredDate(new Date());
			if(addressPO != null) {
				this.itemVO.setDelayDays(addressPO.getCustomerShippingDays());
			}
			this.itemVO.setOriginal(new Date());
			
		}
		
		return itemVO;
	}
	/**
	 * find part po by partPK
	 * 
	 * @param pk part primary key
	 * @return the part po, or null if not found
	 * @throws BizException
	 */
	private Part getPartByPartPk(PartPK pk) throws BizException {
		try {
			PartDao partDao = new PartDao(this.getAccount());
			
			return partDao.getPartPoByPk(pk);
		} catch (DBAccessException e) {
			// The database exception is not passed on; only the reason code reaches the caller.
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}	
		
	}
	/**
	 * get existing item record
	 * 
	 * @param pickingNumber
	 * @return the last item of the picking
	 * @throws BizException
	 */
	private NonproductivePickingItemVO getLastNonproductivePickingItem(String pickingNumber) throws BizException {
		try {
			NonproductivePickingDao pickingDao = new NonproductivePickingDao(getAccount());
			return pickingDao.getLastNonproductivePickingItem(pickingNumber);
			
		} catch (DBAccessException ex) {
			// Lookup failures are reported under the sales-order-item reason code.
			throw new BizException(ex, "SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}	
	}
	/**
	 * get customer info
	 * @param cid
	 * @return the address po, or null if cid is null or empty
	 * @throws BizException
	 */
	private CustomerVendorAddress getCustomerInfo(String cid) throws BizException {
		try {
			// An empty or null id skips the database call and yields null.
			if(cid == null || cid.equals("")) return null;
			AddressDao addrDao = new AddressDao(getAccount());
			return addrDao.getCustomerVendorPOById(cid);
			
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
		}	
	}
}
