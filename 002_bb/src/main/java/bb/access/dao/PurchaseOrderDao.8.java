package bb.access.dao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrderApproval;
import bb.access.po.ToolVendor;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.ToolVO;
import bb.common.VendorContractPriceItemVO;
import bb.common.VendorPriceAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DAO module for <b>PurchaseOrder</b>.
 */
public class PurchaseOrderDao extends BaseDao {

        /**
         * Builds an unsaved item for a tool-room part on an existing order. It returns null when
         * no order has that number. Cost is set in layers, and each later step overrides the
         * earlier ones: standard cost, then quantity price or vendor table price, then an open
         * vendor contract.
         */
        public PurchaseOrderItemVO initPurchaseOrderItemForTool(String purchaseOrderNumber,
			String itemNum, PartPK partPk, BigDecimal qty) throws DBAccessException, BizException {
        PurchaseOrderVO vo = getPurchaseOrderByPoNumber(purchaseOrderNumber);
        String languageCode = null;
        ToolDao toolDao = new ToolDao(getBB2Account());
        ToolVO tool = toolDao.getToolByPk(partPk);
        if (vo != null) {
            languageCode = vo.getLanguage();
            PurchaseOrderItemVO item = new PurchaseOrderItemVO();
            String itemNumber = itemNum;
            // Only the last three characters are kept, so "PO-0012" becomes "012".
            if (itemNum.length() > 3) {
                itemNumber = itemNum.substring(itemNum.length() - 3);
            }
            // A blank item number means the next free number on the order is used.
            String newItemNum = itemNumber.trim().equals("") ? getNextPurchaseOrderItemNumber(vo) : itemNumber;
            DecimalFormat numberFormat = new DecimalFormat("000");
            numberFormat.setGroupingUsed(false);
            numberFormat.setMaximumIntegerDigits(3);
            numberFormat.setMinimumIntegerDigits(3);
            numberFormat.setMaximumFractionDigits(0);
            // This pads the number to three digits, so "7" becomes "007". The Integer constructor
            // throws NumberFormatException when the text is not numeric.
            String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
            PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(purchaseOrderNumber, newItemNumber);
            item.setPk(itemPk);
            item.setPartNumber(partPk.getPartNumber());
            item.setPartType(partPk.getPartType());
            item.setPartFrom("TOOL ROOM");
            

            String currency = vo.getCurrency();
            BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
            // A missing rate counts as 1, so the standard cost passes through unconverted.
            exchange = (exchange == null ? BigDecimal.ONE : exchange);

            // With no tool record, cost starts at zero and a later price source may still fill it
            // in.
            if (tool != null) {
                if (tool.getPartInventory() != null) {
                    // Standard cost is multiplied by the order's currency rate and rounded to four
                    // decimal places.
                    item.setCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange).setScale(4, BigDecimal.ROUND_HALF_UP));
                    item.setLeadTime(tool.getPartInventory().getLeadTime());
                } else {
                    item.setLeadTime(BigDecimal.ZERO);
                }
                String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "TOOL ROOM"), languageCode, getBB2Account().getSystem());

                item.setDescription(desc);
                item.setDwg(tool.getDrawing());
                item.setModelNumber(tool.getModelNumber());
                item.setRevision(tool.getRevision());
                item.setUnit(tool.getPartUnit());
            } else {
                item.setCostPerUnit(BigDecimal.ZERO);
            }


            //check vendor quantity price list
            VendorQtyPriceDao vqpDao = new VendorQtyPriceDao(getBB2Account());
            VendorPriceAgent agent = vqpDao.getVendorPriceAgent(new BB2Part(partPk, "TOOL ROOM"), qty, vo.getVendorId());
            //check vendor table quote
            ToolVendor toolVendor = this.getToolVendorCost(partPk, vo.getVendorId());

            // A quantity price list entry takes priority over the vendor table price.
            if (agent != null && agent.getPrice() != null) {
                //cost from the quantity price, converted to the PO currency
                BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getBB2Account());
                BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getBB2Account());
                // Zero or missing rates are replaced by 1 so the division below cannot divide by
                // zero.
                voExchange = (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : voExchange);
                pvExchange = (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : pvExchange);

                // Example: a price of 10 in a currency with rate 2, on an order whose rate is 6,
                // gives 10 * 6 / 2 = 30.0000.
                BigDecimal voCost = (agent.getPrice().getValue()).multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
                item.setCostPerUnit(voCost);

                if (toolVendor != null) {
                    // The required date comes from the vendor lead time only when a vendor table
                    // row exists.
                    item.setDateRequired(BB2Util.getDateAfter(toolVendor.getVendorLeadTime()));
                }
            } else if (toolVendor != null) {
                //cost from vendor table
                if (vo.getCurrency().trim().equalsIgnoreCase(toolVendor.getVendorCurrency())
                        || toolVendor.getVendorCurrency().trim().equalsIgnoreCase("")
                        || vo.getCurrency().trim().equalsIgnoreCase("")) {

                    item.setCostPerUnit(toolVendor.getVendorPrice());

                } else {
                    //exchange rate of the PO currency
                    BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getBB2Account());
                    //exchange rate of the vendor currency
                    BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), toolVendor.getVendorCurrency(), getBB2Account());
                    voExchange = (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : voExchange);
                    pvExchange = (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : pvExchange);

                    // This is the same conversion as the quantity price: price times order rate
                    // divided by vendor rate, to four decimal places.
                    BigDecimal voCost = toolVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
                    item.setCostPerUnit(voCost);
                }

                item.setDateRequired(BB2Util.getDateAfter(toolVendor.getVendorLeadTime()));
            }
            item.setStatus(vo.getStatus());
            // Tax, discount, delay, ship via and original are copied from the first non-null
            // existing item. The break means later items are never read.
            if (!vo.getPurchaseOrderItem().isEmpty()) {
                Iterator it = vo.getPurchaseOrderItem().iterator();
                while (it.hasNext()) {
                    PurchaseOrderItemVO item0 = (PurchaseOrderItemVO) it.next();
                    if (item0 == null) {
                        continue;
                    }
                    item.setTaxRate(item0.getTaxRate());
                    item.setDiscount(item0.getDiscount());
                    item.setDelayDays(item0.getDelayDays());
                    // The existing item's required date replaces this one only when this one is
                    // today or earlier.
                    if (item.getDateRequired().compareTo(new Date()) <= 0) {
                        item.setDateRequired(item0.getDateRequired());
                    }
                    item.setShipVia(item0.getShipVia());
                    item.setOriginal(item0.getOriginal());
                    break;
                }
            } else {
                //get vendor customer delay days and tax rate
                AddressDao addrDao = new AddressDao(getBB2Account());
                // A new order with no items takes its terms from the vendor's address record.
                CustomerVendorAddress vendor = addrDao.getCustomerVendorPOById(vo.getVendorId());
                if (vendor != null) {
                    BigDecimal taxRate = BigDecimal.ZERO;
                    boolean useVTax = vendor.isUseVTaxRate();
                    // The vendor's own tax rate is used when flagged. Otherwise the rate comes
                    // from the purchase tax for the vendor's zip code.
                    if (useVTax == true) {
                        taxRate = (vendor.getVendorTaxRate() == null ? BigDecimal.ZERO : vendor.getVendorTaxRate());
                        taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
                    } else {
                        String zipcode = vendor.getZip();

                        if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {
                            ZipCodeTaxDao zipdao = new ZipCodeTaxDao(getBB2Account());
                            BigDecimal taxrate = zipdao.getTaxRate("PURCHASE_TAXRATE", zipcode);
                            // A zero or missing zip rate leaves the tax rate at zero.
                            if (taxrate != null && taxrate.compareTo(BigDecimal.ZERO) != 0) {
                                taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
                            }
                        }
                    }
                    item.setTaxRate(taxRate);
                    item.setDiscount(vendor.getVendorDiscount());
                    item.setDelayDays(vendor.getVendorShippingDays());
                } else {
                    // With no vendor record, all terms default to zero.
                    item.setTaxRate(BigDecimal.ZERO);
                    item.setDiscount(BigDecimal.ZERO);
                    item.setDelayDays(0);
                }
            }
            //for vendor contract item
            BB2Part bb2part = new BB2Part(partPk, "TOOL ROOM");
            ContractDao conDao = new ContractDao(getBB2Account());
            VendorContractPriceItemVO cp = conDao.getOpenVendorContractPriceItemVO(vo.getVendorId(), bb2part, vo.getCurrency());
            // An open contract price for this vendor, part and currency overrides every earlier
            // cost and discount. Its contract number is recorded in the item comments.
            if (cp != null) {
                item.setCostPerUnit(cp.getListPrice().setScale(4, BigDecimal.ROUND_HALF_UP));
                item.setDiscount(cp.getDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                item.setItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
            }
            // This runs after the contract step, so a quantity discount wins over the contract
            // discount.
            if (agent != null && agent.getPrice() != null && agent.getDiscount() != null) {
                item.setDiscount(agent.getDiscount());
            }
            // Arrival date is the required date plus the delay days.
            item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
            item.setQuantityOrdered(qty);

            // Cost after discount and tax. For example, 100 * (1 - 10/100) * (1 + 8.25/100) =
            // 97.425, which becomes 97.43 at two decimal places. The second argument of the tax
            // divide is rounding mode HALF_UP, not a scale, so the result keeps the tax rate's own
            // scale.
            BigDecimal costPerUnitWithTax = (item.getCostPerUnit()
                    .multiply(BigDecimal.ONE.subtract(item.getDiscount().divide(new BigDecimal(100)))))
                    .multiply(item.getTaxRate().divide(new BigDecimal(100), 4).add(BigDecimal.ONE))
                    .setScale(CompanySettingsDao.getDecimalLength(getBB2Account()), BigDecimal.ROUND_HALF_UP);

            item.setCostPerUnitWithTax(costPerUnitWithTax);

            return item;
        } else {
            return null;
        }
    }

    

	public PurchaseOrderApprovalVO addPurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(purApprovalVO);
		// The employee id is passed as the key for the new record.
		PurchaseOrderApproval result = (PurchaseOrderApproval) add(po, po.getEmployeeId());
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(purApprovalVO);
		update(po);
	}

	public void deletePurchaseOrderApproval(String employeeId) throws DBAccessException {
		deletePO(PurchaseOrderApproval.class, employeeId);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("BIZBOXUSERNAME", bizboxUserName);
		// Approval rows are linked to users through the user's reference id. Only the first match
		// is read.
		String hql = "select pa from PurchaseOrderApproval as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName =:BIZBOXUSERNAME";
		List poList = query(hql, map, 0, 1);
		if (poList == null || poList.size() == 0) {
			return null;
		}
		PurchaseOrderApproval po = (PurchaseOrderApproval) poList.get(0);
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Matches the approval's own user name, not the user table.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		String hql = "from PurchaseOrderApproval where userName =:USERNAME";
		List poList = query(hql, map, 0, 1);
		if (poList == null || poList.size() == 0) {
			return null;
		}
		PurchaseOrderApproval po = (PurchaseOrderApproval) poList.get(0);
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (PurchaseOrderApprovalVO) findByPk(PurchaseOrderApproval.class, employeeId);
	}

	public boolean isPurchaseOrderApprovalExistent(String employeeId) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("EMPLOYEEID",employeeId);
		String hql = "select count(*) from PurchaseOrderApproval  where employeeId = :EMPLOYEEID";
		// True when at least one approval row has this employee id.
		return isExist(hql,map);
	}

	public List findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseOrderApproval";
		// This is a paged read; null rows are skipped, so the result may be shorter than
		// maxLength.
		List list = query(hql, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			PurchaseOrderApproval po = (PurchaseOrderApproval) it.next();
			if (po == null) {
				continue;
			}
			PurchaseOrderApprovalVO vo = (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
			result.add(vo);
		}
		return result;
	}

	public int getAllPurchaseOrderApprovalsCount() throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderApproval";
		return getCount(hql, null);
	}


	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
	}

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
		// The reference text is the order number and item number joined by a dot, such as
		// "P100.001". Matching references are cleared in work orders, sales orders and
		// nonconformance records.
		String referenceDoc = pk.getPurchaseOrderNumber() + "." + pk.getPurchaseOrderItemNumber();
		WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
		SalesOrderDao salesDao = new SalesOrderDao(getBB2Account());
		NonConformanceDao ncrDao = new NonConformanceDao(getBB2Account());

		woDao.clearWorkOrderItemReferenceDocTwo(referenceDoc);
		salesDao.clearSalesOrderItemReferenceDocTwo(referenceDoc);
		ncrDao.clearNCRReferenceDocTwo(referenceDoc);
	}

	public void setReferenceDocTwoToPurchaseOrderItem(PurchaseOrderItemVO item) throws DBAccessException {
	}

	public boolean addPurchaseOrderItemQuantity(PurchaseOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		// The change is applied in the database relative to the stored quantity. A negative amount
		// lowers it.
		String hql = "update PurchaseOrderItem set quantityOrdered =quantityOrdered+'" + newQty + "' "
				+ " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER";
		update(hql,map);
		return true;
	}

	public boolean subtractPurchaseOrderItemQuantity(PurchaseOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
		// A null quantity returns false and nothing is updated.
		if (qty == null) {
			return false;
		}
		// Subtracting is done by adding the negated amount.
		return this.addPurchaseOrderItemQuantity(itemPk, qty.negate());
	}

	public boolean addPurchaseOrderItemQuantityReceived(PurchaseOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		String hql = "update PurchaseOrderItem set quantityReceived =quantityReceived+'" + newQty + "' "
				+ " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER";
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		update(hql,map);
		return true;
	}

	public boolean subtractPurchaseOrderItemQuantityReceived(PurchaseOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
		if (qty == null) {
			return false;
		}
		// Received quantity is lowered the same way, by adding the negated amount.
		return this.addPurchaseOrderItemQuantityReceived(itemPk, qty.negate());
	}

	/**
	 * 如果此purchaseorderitem 的 rcv >= qty 的话 update status 变成closed, 否则变成 open.
	 */
	public void closePurchaseOrderItemStatusIfAllowed(PurchaseOrderItemPK itemPk) throws DBAccessException {
		// Exactly one of the two updates matches, so the item ends up CLOSED when received is at
		// least ordered, and OPEN otherwise.
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		String hql = "update PurchaseOrderItem set status ='CLOSED'  " + " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER  and rcv>=qty";
		update(hql,map);
		

		// A separate map with its own keys is used for the second update.
		HashMap<String,String> map2 =new HashMap<String,String>();
		map2.put("PURCHASEORDERITEMNUMBER_1",itemPk.getPurchaseOrderItemNumber());
		map2.put("PURCHASEORDERNUMBER_1",itemPk.getPurchaseOrderNumber());
		String hql2 = "update PurchaseOrderItem set status ='OPEN'  " + " where po=:PURCHASEORDERNUMBER_1 and pi=:PURCHASEORDERITEMNUMBER_1  and rcv<qty";
		update(hql2,map2);
	}

	/**
	 * 如果po内的所有item 都是closed的话 Po 的status 变成 closed.
	 * 如果有 item 是 open 的话 update 成 open.
	 */
	public void closePurchaseOrderStatusIfAllowed(String purchaseOrderNumber) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		// An order with no items also has a count of zero here, so it is closed as well.
		String hql = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASENUMBER and status!='CLOSED'";
		int num = getCount(hql,map);
		if (num <= 0) {
			String hql1 = "update PurchaseOrder set status ='CLOSED' where po=:PURCHASENUMBER";
			update(hql1,map);
		}
		
		
		// Any OPEN item reopens the order. Items with some other non-closed status block closing
		// but do not reopen the order.
		String hql2 = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASENUMBER and status ='OPEN'";
		int num2 = getCount(hql2,map);
		if (num2 > 0) {
			String hql3 = "update PurchaseOrder set status ='OPEN' where po=:PURCHASENUMBER";
			update(hql3,map);
		}

	}

	/**
	 * 直接 set status
	 * @param purchaseOrderNumber
	 * @param status
	 * @throws DBAccessException
	 */
	public void setPurchaseOrderStatus(String purchaseOrderNumber, String status) throws DBAccessException {
		// The status is written as given, with no check against the item statuses.
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		map.put("STATUS",status);
		String hql = "update PurchaseOrder set status =:STATUS where po=:PURCHASENUMBER";
		update(hql,map);

	}

	/**
	 * set PO last change userName
	 * @param purchaseOrderNumber
	 * @param userName
	 * @throws DBAccessException 
	 */
	public void setPurchaseOrderLastChangeUser(String purchaseOrderNumber, String userName) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		map.put("USERNAME",userName);
		java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
		// The date is written as yyyy-mm-dd text with no time part. The change counter goes up by
		// one on every call.
		String hql = "update PurchaseOrder set lastChangeUser =:USERNAME, lastChangeDate='" + date.toString()
				+ "', lastChangeTimes=lastChangeTimes+1" + " where po=:PURCHASENUMBER";
		update(hql,map);

	}

	public BigDecimal getPurchaserAccount(Date from, Date to) throws DBAccessException {
		// Both bounds lose their time of day, and "between" includes both ends.
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Each order's net is divided by its exchange rate, so the total is in one currency. A
		// null sum, as when no orders are in range, returns zero.
		String hql = "select sum(po.apNet/po.exchange) as total from PurchaseOrder as po where po.poDate between :FDATE and :TDATE ";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		BigDecimal total = (BigDecimal) queryObject(hql,map);
		return total == null ? BigDecimal.ZERO : total;
	}

	public int getPurchaserCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		String hql = "select count(*) from PurchaseOrder as po where po.poDate between :FDATE and :TDATE";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		return getCount(hql,map);
	}

	public int getPurchaserItemCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Counts item rows of orders dated in the range, not the orders themselves.
		String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and po.poDate between :FDATE and :TDATE";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		return getCount(hql,map);
	}

	/**
	 * False selects all open orders; true, in the due variants below, selects only due ones.
	 */
	public BigDecimal getOpenPurchaseOrderAccount() throws DBAccessException {
		return getOpenPurchaseOrderAccount(false);
	}

	public BigDecimal getDuePurchaseOrderAccount() throws DBAccessException {
		return getOpenPurchaseOrderAccount(true);
	}

	public int getDuePurchaseOrderCount() throws DBAccessException {
		return getOpenPurchaseOrderCount(true);
	}
}
