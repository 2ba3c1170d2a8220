/*
 * Builds a new ship list for an owner and date range, then saves it when executed. The constructor
 * appends checkers for the agent, owner and dates, and fills a ShipListVO with the owner, dates,
 * description and a comma-joined customer list. It takes the customer, vendor and work-center sets
 * from the agent, or from the owner's stored sets when the agent gives none, and queries the
 * matching open sales order items. Each item becomes an OPEN ship list item carrying its sales
 * order comments. execute() takes the next ship list number, stamps it on the list and every item
 * key, and stores the list.
 */
package bb.biz.plan.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.ShipListDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.plan.checker.ShipListOwnerExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemPK;
import bb.common.ShipListAgent;
import bb.common.ShipListItemPK;
import bb.common.ShipListItemVO;
import bb.common.ShipListVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddShipListExecuter extends Executer {
	private Logger logger;
	private ShipListDao dao ;
	private SalesOrderDao salesDao;
	private ShipListVO shipListVo;
	
	public AddShipListExecuter(ShipListAgent agent,BB2Account account) throws BizException {
		super();
		logger=Logger.getLogger(AddShipListExecuter.class);;
		dao=null;
		salesDao=null;
		shipListVo=null;
		setAccount(account);
		dao = new ShipListDao(getAccount());
		salesDao = new SalesOrderDao(getAccount());
		// The agent's getters are called while this chain is built, before any appended checker
		// has run.
		append(new NotNullChecker("SHIP_LIST_AGENT",agent))
			.append(new ShipListOwnerExistChecker("SHIP_LIST_OWNER",agent.getOwnerName()))
			.append(new NotNullChecker("START_DATE",agent.getStartDate()))
			.append(new NotNullChecker("END_DATE",agent.getEndDate()));
		try{
			shipListVo=new ShipListVO();		
			shipListVo.setLastUser(getUserName());
			// The filter gets the raw user name now and the setter name "setLastUser", so it can
			// later overwrite the last-user field through that setter.
			append(new UserNameToTrueNameFilter(shipListVo,"LAST_CHANGE_NAME","setLastUser",shipListVo.getLastUser()));
			shipListVo.setLastCahgeDate(new Date());
			shipListVo.setDescription(agent.getNewShipListDescription());
			shipListVo.setOwnerName(agent.getOwnerName());
			shipListVo.setDate1(agent.getStartDate());
			shipListVo.setDate2(agent.getEndDate());
			
			String ownerName=agent.getOwnerName();
			StringBuffer customerString=new StringBuffer();
			List customerSet = new ArrayList();
			// A null or empty agent set falls back to the owner's stored customers; if that lookup
			// returns null, the list stays empty.
			if (null == agent.getCustomerSet() || agent.getCustomerSet().isEmpty()) {
				List ownerCustomerSet=dao.getCustomerSetOfShipListOwner(ownerName);
				if (null != ownerCustomerSet)
					customerSet = new ArrayList(ownerCustomerSet);
			} else
				customerSet = new ArrayList(agent.getCustomerSet()); 
			
			for(Iterator cusIt=customerSet.iterator();cusIt.hasNext();){
				String customerId=(String)cusIt.next();
				// The first id is appended without a separator and later ones with a leading
				// comma, so ["C1","C2","C3"] becomes "C1,C2,C3".
				if (customerString.toString().equalsIgnoreCase(""))
					customerString=customerString.append(customerId);
				else
					customerString=customerString.append(","+customerId);
			}
				
			shipListVo.setCustomerId(customerString.toString());
		
			List salesOrderSet = new ArrayList();
			// Sales orders have no owner fallback: when the agent gives none, an empty list goes
			// to the query.
			if (null == agent.getSalesOrderSet() || agent.getSalesOrderSet().isEmpty()) {			
			} else {
				salesOrderSet = new ArrayList(agent.getSalesOrderSet());
			}			
			
			List vendorSet = new ArrayList();
			if (null == agent.getVendorSet() || agent.getVendorSet().isEmpty()) {
				// Get the vendor set if user did not specify one
				List ownerVendorSet = dao.getVendorSetOfShipListOwner(ownerName);
				if (null != ownerVendorSet)
					vendorSet = new ArrayList(ownerVendorSet); 
			} else {
				vendorSet = new ArrayList(agent.getVendorSet());
			}
			
			List workCenterSet = new ArrayList();
			if (null == agent.getWorkCenterSet() || agent.getWorkCenterSet().isEmpty()) {
				// Get the work center set if user did not specify one
				List ownerWorkCenterSet = dao.getWorkCenterSetOfShipListOwner(ownerName);
				if (null != ownerWorkCenterSet) 
					workCenterSet = new ArrayList(ownerWorkCenterSet); 
			} else {
				workCenterSet = new ArrayList(agent.getWorkCenterSet());
			}
			
			// All filter lists, the dates and the ship-to flag go into one query that returns the
			// keys of open sales order items.
			List soItemPkSet = salesDao.findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(
								agent.getStartDate(), agent.getEndDate(), salesOrderSet,customerSet, agent.isByShipTOID(), vendorSet, workCenterSet);
			
			logger.info("Get SalesOrderItem Size:"+soItemPkSet.size());
			Set items=new HashSet();
			if (null == soItemPkSet || soItemPkSet.isEmpty()) {
				// A ship list with no matching open items cannot be built, so construction fails
				// here and execute() is never reached with an empty list.
				throw new BizException("SHIP_LIST", BIZReason.NO_OPEN_SALES_ORDER_FOUND);
			} else {
				for (Iterator it = soItemPkSet.iterator(); it.hasNext(); ) {
					SalesOrderItemPK soItemPk = (SalesOrderItemPK) it.next();
					ShipListItemVO item=new ShipListItemVO();
					ShipListItemPK itemPk=new ShipListItemPK();
					itemPk.setSalesOrderNumber(soItemPk.getSalesOrderNumber());
					itemPk.setSalesOrderItemNumber(soItemPk.getSalesOrderItemNumber());
					item.setPk(itemPk);	
					item.setStatus("OPEN");
					// Each key costs one more lookup, here to copy the sales order item's comments
					// onto the new ship list item.
					item.setComments(salesDao.getSalesOrderItemByPk(soItemPk).getSalesOrderItemComments());
					items.add(item);
				}
			}
			logger.info("set ShipListItem Size:"+items.size());
			shipListVo.setShipListItems(items);			
		} catch (DBAccessException ex) {
			// Database errors during preparation surface as a BizException tagged "SHIP_LIST".
			throw new BizException(ex, "SHIP_LIST");
		}
	}

	public Object execute() throws BizException {
		// The inherited execute() runs first; if it throws, no number is taken and nothing is
		// saved.
		super.execute();
		if(null==shipListVo){
			return null;
		}
		try {
			// The ship list number is fetched only at save time, so items built in the constructor
			// have no ship list number until reSetShipListNumber stamps it.
			String shipListNumber=dao.getNextShipListNumber();
			reSetShipListNumber(shipListVo,shipListNumber);
			logger.info("before add shipList, ShipListItem Size:"+shipListVo.getShipListItems().size());
			dao.addShipList(shipListVo); 
			return shipListNumber;
		} catch (DBAccessException ex) {
			// Save failures are reported as SAVE_TO_DB_ERROR, unlike construction errors.
			throw new BizException(ex, "SHIP_LIST",BIZReason.SAVE_TO_DB_ERROR);
		}
	}	
	
	/**
	 * Writes the number to the list and to the key of every item, e.g. number "100" gives each key
	 * ship list "100" while keeping its order and item numbers.
	 */
	private void reSetShipListNumber(ShipListVO vo, String shipListNumber){
		// A null list or an empty number leaves everything unchanged.
		if(null==vo||shipListNumber.equalsIgnoreCase("")){
			return;
		}
		vo.setShipList(shipListNumber);
		if(null==vo.getShipListItems())return;
		for(Iterator it=vo.getShipListItems().iterator();it.hasNext();){
			ShipListItemVO item=(ShipListItemVO)it.next();
			// Null items or items without a key are skipped rather than failing the loop.
			if (null == item || null == item.getPk()) continue;
			item.getPk().setShipListNumber(shipListNumber);
		}
	}
}
