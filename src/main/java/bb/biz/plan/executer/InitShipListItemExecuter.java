/*
 * Prepares the details of one sales order item for use as a ship list item, without saving
 * anything. The constructor appends checkers for the ship list and the item key, loads the sales
 * order and its item, and rejects a missing order, a missing item, or an item whose status is set
 * but not OPEN. It copies customer, ship-to, dates, part, quantity, shipping and comment data into
 * a ShipListItemVOResult, and execute() only returns that result.
 */
package bb.biz.plan.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.ShipListDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.plan.checker.ShipListExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemPK;
import bb.common.ShipListItemPK;
import bb.common.ShipListItemVOResult;
import bb.common2.BB2Account;

public class InitShipListItemExecuter extends Executer {
	private ShipListDao dao ;
	private ShipListItemVOResult vo;
	private SalesOrderDao soDao;

	public  InitShipListItemExecuter(String shipListNumber,SalesOrderItemPK pk,BB2Account account)throws BizException {
		super();
		setAccount(account);
		dao =  new ShipListDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		append(new ShipListExistChecker("SHIP_LIST",shipListNumber ))
			.append(new NotNullChecker("SALES_ORDER_ITEM",pk))
			.append(new NotNullChecker("SALES_ORDER_NUMBER",pk.getSalesOrderNumber()))
			.append(new NotNullChecker("SALES_ORDER_ITEM_NUMBER",pk.getSalesOrderItemNumber()));	
		try{
			SalesOrder so=soDao.getSalesOrderPoById(pk.getSalesOrderNumber());
			// A missing order is reported with its order number.
			if(null==so){
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_NOT_EXIST,
						pk.getSalesOrderNumber());
			}
			SalesOrderItem po=soDao.getSalesOrderItemPoByPk(pk);
			if(null==po){
				throw new BizException("SALES_ORDER_ITEM",
						BIZReason.SALES_ORDER_ITEM_NOT_EXIST,
						pk.getSalesOrderNumber()+"."+pk.getSalesOrderItemNumber());
			}else{
				// A null status passes; otherwise the status is trimmed and compared ignoring
				// case, so " open " is accepted.
				if(null!=po.getStatus()&&!po.getStatus().trim().equalsIgnoreCase("OPEN")){
					throw new BizException("SALES_ORDER_ITEM",
							BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
				}				
			}
			vo=new ShipListItemVOResult();	
			ShipListItemPK itemPk=new ShipListItemPK();
			itemPk.setShipListNumber(shipListNumber);
			itemPk.setSalesOrderNumber(pk.getSalesOrderNumber());
			itemPk.setSalesOrderItemNumber(pk.getSalesOrderItemNumber());
			vo.setPk(itemPk);
			vo.setCustId(so.getCustomerId());
			vo.setShipTo(so.getShipToId());
			vo.setDateRequited(po.getDeliveryDate());
			vo.setDescription(po.getSalesItemDescription());
			vo.setPartFrom(po.getPartFrom());
			vo.setPartNumber(po.getPartNumber());
			vo.setPartType(po.getPartType());
			// Quantity still to ship is ordered minus shipped, e.g. 10 ordered and 4 shipped gives
			// 6.
			vo.setRequiredQty(po.getQuantityOrdered().subtract(po.getQuantityShipped()));
			vo.setShipVia(po.getShipVia());
			vo.setComments(po.getSalesOrderItemComments());
			vo.setStatus(po.getStatus());
		}catch (DBAccessException e) {
			// Database errors are wrapped without a field name.
			throw new BizException(e);
		}		
	}
	
	/* (non-Javadoc)
	 * @see bb.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		// Returns the result built in the constructor; no database access happens here.
		return vo;
	}
}
