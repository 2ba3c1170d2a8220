package bb.access.dao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PartVendor;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.VendorContractPriceItemVO;
import bb.common.VendorPriceAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PurchaseOrderDao extends BaseDao {
	
	/**
	 * Get the grand total of a PO
	 * 
	 * @param poNumber
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getPoGrandTotal(String poNumber)
			throws DBAccessException {
		HashMap params = new HashMap();
		params.put("PURCHASEORDERNUMBER", poNumber);
		final String hql = "select grantTotal from PurchaseOrder po where po.purchaseOrderNumber=:PURCHASEORDERNUMBER ";
		Object obj = queryObject(hql, params);
		BigDecimal qty = BigDecimal.ZERO;
		// An order that is not found, or that has no stored total, reports zero rather than null.
		if (obj != null) {
			qty = (BigDecimal) obj;
		}
		return qty;
	}
	
	/**
	 * get the part of a PO item from DB
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public BB2Part getPoItemPart(PurchaseOrderItemPK pk)
			throws DBAccessException {
		HashMap params = new HashMap();
		params.put("PURCHASEORDERNUMBER", pk
				.getPurchaseOrderNumber());
		params.put("PURCHASEORDERITEMNUMBER", pk
				.getPurchaseOrderItemNumber());
		final String hql = "select partNumber, partType, partFrom from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		List poList = query(hql, params, 0, 1);
		BB2Part part = null;
		// Only the first matching row is used. A missing item gives null rather than an exception.
		if (poList != null && poList.size() > 0) {
			Object[] obj = (Object[]) poList.get(0);
			String pn = (String) obj[0];
			String pa = (String) obj[1];
			String pnFrom = (String) obj[2];
			// A blank source falls back to inventory, and a blank type falls back to "P/A", so the
			// returned part always has both values set.
			if (pnFrom == null || pnFrom.trim().equalsIgnoreCase("")) {
				pnFrom = "INVENTORY";
			}
			if (pa == null || pa.trim().equalsIgnoreCase("")) {
				pa = "P/A";
			}
			part = new BB2Part(pn, pa, pnFrom);
		}
		return part;
	}
	
	/**
	 * Computes and stores the per-line money fields on the item itself and returns the same
	 * object. A null item or key yields null. All the numeric inputs must be non-null.
	 */
	public PurchaseOrderItemVO countAccount(PurchaseOrderItemVO itemVo) throws DBAccessException{
		if (itemVo == null || itemVo.getPk()== null) return null;
		// start count
		BigDecimal qty = itemVo.getQuantityOrdered();
		BigDecimal qtyRec = itemVo.getQuantityReceived();
		BigDecimal cost = itemVo.getCostPerUnit();
		// Discount and tax are stored as percentages and moved two places left to get fractions.
		// For example, 15 becomes 0.15. Both getters must not return null.
		BigDecimal discount = itemVo.getDiscount().movePointLeft(2) ; //maybe 0~1 , not 0~100
		BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
		
    	//all received qty *cost
   	 	BigDecimal apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
   	 	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
   	 	
   	 	// The discount is applied to the already rounded subtotal. Each total keeps two decimals
   	 	// on its own, so apNet is the exact difference of rounded values.
   	 	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
   	 	
	   	
	   	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	   	
	   	// The open amount is what has been ordered but not yet received. It goes negative if more
	   	// is received than ordered.
	   	BigDecimal apOpen = apNet.subtract(apReceived);
	   	
   	 	// Tax is charged on the discounted, unrounded extended cost and rounded only once, at the
   	 	// end.
   	 	BigDecimal itemTotalTax = qty.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP); //item total tax
   	 	
	   	
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		// if use price with tax
		boolean useTax = itemVo.isUsePriceWithTax();
		if(useTax){
	   		CompanySettingsDao coDao = new CompanySettingsDao(this.getBB2Account()); 
	   		int decimalPlaces =coDao.getCompanySettingsPO().getDecimalLength();
	   		
	   		
	   		BigDecimal priceWithTax = itemVo.getCostPerUnitWithTax();
	   		// Solve the single price
	   		BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate),decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		// Backs the pre-discount unit cost out of the discounted net price so that cost * (1 -
	   		// discount) gives netPrice again. For example, a 10 percent discount turns a net price
	   		// of 90.00 into a cost of 100.00.
	   		cost = netPrice.divide(BigDecimal.ONE.subtract(discount), decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		
	   		// Every line total is recomputed from the derived cost, which replaces the stored cost
	   		// for this calculation only. The stored costPerUnit is left as it was.
	   		apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
	   	 	itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
	   	 	
	   	 	itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
		   	
		   	apNet = itemSubTotal.subtract(itemTotalDiscount);
		   	
		   	apOpen = apNet.subtract(apReceived);
	   	 		
	   		// In tax-inclusive mode, tax is the per-unit gap between the gross and net price times
	   		// the ordered quantity. It is not the net total times the rate, so it matches what the
	   		// user typed.
	   		itemTotalTax = priceWithTax.subtract(netPrice).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP);
	   		
			apTotal = apNet.add(itemTotalTax);
		}
		
		itemVo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		itemVo.setItemSubTotal(itemSubTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setItemTotalDiscount(itemTotalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setItemTotalTax(itemTotalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApReceived(apReceived.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return itemVo;
	}	
	
	/**
	 * Recomputes every line, then rolls the line fields up into the order header. A missing item
	 * collection leaves the header untouched. An empty collection zeroes the totals except for
	 * freight.
	 */
	public PurchaseOrderVO countAccount(PurchaseOrderVO vo) throws DBAccessException {
		if (vo == null) return null;
		if (vo.getPurchaseOrderItem() == null) return vo;
		
		Iterator it = vo.getPurchaseOrderItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;// totalDiscount
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		while(it.hasNext()){
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			// Each line is recalculated before it is summed, so the header never adds stale line
			// values.
			item = countAccount(item);
			apSub = apSub.add(item.getItemSubTotal()); 
			apDisc = apDisc.add(item.getItemTotalDiscount());
			apNet = apNet.add(item.getApNet());
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getItemTotalTax());
			apTotal = apTotal.add(item.getApTotal());
		}
		// add total freight
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setSubTotal(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));    
		vo.setTotalDiscount(apDisc.setScale(2,BigDecimal.ROUND_HALF_UP));
		vo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setApReceived(apRcvd.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setTotalTax(apTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setGrantTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return vo;
	}
	
	/**
	 * Same arithmetic as the value-object overload, applied to the persistent item.
	 */
	public PurchaseOrderItem countAccount(PurchaseOrderItem itemPo) throws DBAccessException{
		if (itemPo == null || itemPo.getPk()== null) return null;
		// start count
		BigDecimal qty = itemPo.getQuantityOrdered();
		BigDecimal qtyRec = itemPo.getQuantityReceived();
		BigDecimal cost = itemPo.getCostPerUnit();
		BigDecimal discount = itemPo.getDiscount().movePointLeft(2) ; //maybe 0~1 , not 0~100
		BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
		
    	//all received qty *cost
   	 	BigDecimal apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
   	 	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
   	 	
   	 	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
   	 	
	   	
	   	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	   	
	   	BigDecimal apOpen = apNet.subtract(apReceived);
	   	
   	 	BigDecimal itemTotalTax = qty.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP); //item total tax
   	 	
	   	
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		// if use price with tax
		boolean useTax = itemPo.isUsePriceWithTax();
		if(useTax){
	   		CompanySettingsDao coDao = new CompanySettingsDao(this.getBB2Account()); 
	   		int decimalPlaces =coDao.getCompanySettingsPO().getDecimalLength();
	   		
	   		
	   		BigDecimal priceWithTax = itemPo.getCostPerUnitWithTax();
	   		// Solve the single price
	   		//netPrice = priceWithTax/(1+taxRate)
	   		//cost = netPrice/(1-discount)
	   		BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate),decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		cost = netPrice.divide(BigDecimal.ONE.subtract(discount), decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		
	   		apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
	   	 	itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
	   	 	
	   	 	itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
		   	
		   	apNet = itemSubTotal.subtract(itemTotalDiscount);
		   	
		   	apOpen = apNet.subtract(apReceived);
	   	 		
	   		itemTotalTax = priceWithTax.subtract(netPrice).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP);
	   		
			apTotal = apNet.add(itemTotalTax);
		}
		
		itemPo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		itemPo.setItemSubTotal(itemSubTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setItemTotalDiscount(itemTotalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setItemTotalTax(itemTotalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApReceived(apReceived.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return itemPo;
	}	
	
	/**
	 * Same roll-up as the value-object overload, applied to the persistent order and its items.
	 */
	public PurchaseOrder countAccount(PurchaseOrder po) throws DBAccessException {
		if (po == null) return null;
		if (po.getPurchaseOrderItem() == null) return po;
		
		Iterator it = po.getPurchaseOrderItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;// totalDiscount
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		while(it.hasNext()){
			PurchaseOrderItem item = (PurchaseOrderItem) it.next();
			item = countAccount(item);
			apSub = apSub.add(item.getItemSubTotal()); 
			apDisc = apDisc.add(item.getItemTotalDiscount());
			apNet = apNet.add(item.getApNet());
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getItemTotalTax());
			apTotal = apTotal.add(item.getApTotal());
		}
		// add total freight
		apTotal = apTotal.add(po.getTotalFreight());
		
		po.setSubTotal(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setTotalDiscount(apDisc.setScale(2,BigDecimal.ROUND_HALF_UP));
		po.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setApReceived(apRcvd.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setTotalTax(apTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setGrantTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return po;
	}

	/**
	 * re-count po's account info
	 * 
	 * @param poNumber
	 * @throws DBAccessException
	 */
	public void reCount( String poNumber ) throws DBAccessException {
		// An unknown order number makes this a silent no-op.
		PurchaseOrder po = getPurchaseOrderPoByPoNumber( poNumber );
		if (po == null) return;
		//count total
		po = countAccount(po);
		// Totals are saved only after every line and the header have been recalculated in memory.
		update(po);
	}

	/**
	 * Init PurchaseOrderItem when add in one part.
	 * 
	 * @param purchaseOrderNumber
	 * @param itemNum
	 * @return
	 * @throws DBAccessException
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String purchaseOrderNumber, String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException, BizException {
		PurchaseOrderVO vo = getPurchaseOrderByPoNumber(purchaseOrderNumber);
		return this.initPurchaseOrderItemForPart(vo, itemNum, partPk, qty);
	}

	/**
	 * Init PurchaseOrderItem when add in one part.
	 * 
	 * @param vo
	 * @param itemNum
	 * @return
	 * @throws DBAccessException
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(PurchaseOrderVO vo, String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException, BizException {
		// Builds an unsaved line for the given part on an existing order. It returns null when the
		// order is null. Later pricing sources override earlier ones in this order: standard cost,
		// vendor price agent or part-vendor price, then contract price.
		String languageCode = null;
		PartVO part = new PartDao(this.getBB2Account()).getPartByPk(partPk);
		
		if (vo != null) {
			languageCode = vo.getLanguage();
			PurchaseOrderItemVO item = new PurchaseOrderItemVO();
			String newItemNumber = itemNum;
			if (BB2Util.isEmptyString(newItemNumber)) {
				// make item number
				String itemNumber = itemNum;
				if (itemNum.length() > 3) {
					itemNumber = itemNum.substring(itemNum.length() - 3);
				}
				String newItemNum = itemNumber.trim().equals("") ? getNextPurchaseOrderItemNumber(vo) : itemNumber;
				// Item numbers are three-digit, zero-padded strings. For example, 7 becomes "007".
				DecimalFormat numberFormat = new DecimalFormat("000");
				numberFormat.setGroupingUsed(false);
				numberFormat.setMaximumIntegerDigits(3);
				numberFormat.setMinimumIntegerDigits(3);
				numberFormat.setMaximumFractionDigits(0);
				newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
			}
			PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(vo.getPurchaseOrderNumber(), newItemNumber);
			item.setPk(itemPk);
			item.setPartNumber(partPk.getPartNumber());
			item.setPartType(partPk.getPartType());
			item.setPartFrom("INVENTORY");
			
			// calculate exchange rate
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, this.getBB2Account());
			// A missing exchange rate counts as 1, so the standard cost is kept in its own
			// currency.
			exchange = exchange == null ? BigDecimal.ONE : exchange;
			if (part != null) {
				if (part.getPartInventory() != null) {
					item.setCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange).setScale(
							CompanySettingsDao.getDecimalLength(this.getBB2Account()), BigDecimal.ROUND_HALF_UP));
				}
				// description
				String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), languageCode, this.getBB2Account().getSystem());
				item.setDescription(desc);
				item.setDwg(part.getDrawing());
				item.setTraceable(part.getDetectionStandard());
				item.setTraceableLevel(part.getTraceableLevel());
				item.setModelNumber(part.getModelNumber());
				item.setRevision(part.getRevision());
				item.setUnit(part.getPartUnit());
				item.setPoUnit(part.getPartPoUnit());
				if (BB2Util.isNotEmptyString(part.getPartPoUnit())){
					item.setUsePoUnit(true);
				} else {
					item.setUsePoUnit(false);
				}
				item.setPoUnitRate(part.getPartPoUnitRate());

				item.setProductCode(part.getProductCode());
				item.setCommodityCode(part.getCommodityCode());
				if (null != item.getPoUnit() && !item.getPoUnit().trim().isEmpty()) {
					// When a PO unit is set, the PO quantity is the base quantity divided by the
					// unit rate, to four places. For example, 24 at a rate of 12 gives 2.0000. The
					// rate must be non-zero.
					item.setPoUnitQty(qty.divide(part.getPartPoUnitRate(), 4, BigDecimal.ROUND_HALF_UP));
				} else {
					item.setPoUnitQty(qty);
				}
			} else {
				item.setCostPerUnit(BigDecimal.ZERO);
			}
			VendorQtyPriceDao vqpDao = new VendorQtyPriceDao(this.getBB2Account());
			VendorPriceAgent agent = vqpDao.getVendorPriceAgent(new BB2Part(partPk, "INVENTORY"), qty, vo.getVendorId());
			PartVendor partVendor = getPartVendorCost(partPk, vo.getVendorId());
			if (agent != null && agent.getPrice() != null) {
				BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
				BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), this.getBB2Account());
				if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
					voExchange = BigDecimal.ONE;
				if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
					pvExchange = BigDecimal.ONE;
				// Converts the price into the order currency as value * rate(order) / rate(price).
				// A missing or zero rate counts as 1 to avoid dividing by zero.
				BigDecimal voCost = agent.getPrice().getValue().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
				item.setCostPerUnit(voCost);
				if (partVendor != null) {
					item.setDateRequired(BB2Util.getDateAfter(partVendor.getVendorLeadTime().intValue()));
				}
			} else if (partVendor != null) {
				// use vendor cost
				if (vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency())
						|| partVendor.getVendorCurrency().trim().equalsIgnoreCase("") || vo.getCurrency().trim().equalsIgnoreCase("")) {
					item.setCostPerUnit(partVendor.getVendorPrice());
				} else {
					// vendor price * exchange(vo) / exchange(vendor currency)
					BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
					BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), this.getBB2Account());
					if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
						voExchange = BigDecimal.ONE;
					if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
						pvExchange = BigDecimal.ONE;
					BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
					item.setCostPerUnit(voCost);
				}
				item.setDateRequired(BB2Util.getDateAfter(partVendor.getVendorLeadTime().intValue()));
			}
			// status
			if (vo.getStatus().equals("CLOSED")) {
				item.setStatus("OPEN");
			} else {
				item.setStatus(vo.getStatus());
			}

			// Tax, discount, delay and shipping are copied from the first non-null existing line,
			// so all lines on an order stay consistent.
			if (!vo.getPurchaseOrderItem().isEmpty()) {
				Iterator it = vo.getPurchaseOrderItem().iterator();
				while (it.hasNext()) {
					PurchaseOrderItemVO item0 = (PurchaseOrderItemVO) it.next();
					if (item0 != null) {
						item.setTaxRate(item0.getTaxRate());
						item.setDiscount(item0.getDiscount());
						item.setDelayDays(item0.getDelayDays());
						// The first line's required date is taken only when this line's date is
						// today or earlier, or was never moved forward by a lead time.
						if (item.getDateRequired().compareTo(new Date()) <= 0) {
							item.setDateRequired(item0.getDateRequired());
						}
						item.setShipVia(item0.getShipVia());
						item.setOriginal(item0.getOriginal());
						break;
					}
				}
			} else {
				// set vendor discount/shipDelay/tax
				AddressDao addrDao = new AddressDao(this.getBB2Account());
				CustomerVendorAddress vendor = addrDao.getCustomerVendorPOById(vo.getVendorId());
				if (vendor != null) {
					BigDecimal taxRate = BigDecimal.ZERO;
					// A vendor's own tax rate wins. Otherwise the rate is looked up by zip code,
					// and a zero or missing result leaves the rate at 0.
					if (vendor.isUseVTaxRate()) {
						taxRate = vendor.getVendorTaxRate()==null? BigDecimal.ZERO : vendor.getVendorTaxRate();
						taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
					} else {
						String zipcode = vendor.getZip();
						if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {
							ZipCodeTaxDao zipdao = new ZipCodeTaxDao(this.getBB2Account());
							BigDecimal taxrate = zipdao.getTaxRate("PURCHASE_TAXRATE", zipcode);
							if (taxrate != null && taxrate.compareTo(BigDecimal.ZERO) != 0) {
								taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
							}
						}
					}
					item.setTaxRate(taxRate);
					item.setDiscount(vendor.getVendorDiscount());
					item.setDelayDays(vendor.getVendorShippingDays());
				} else {
					item.setTaxRate(BigDecimal.ZERO);
					item.setDiscount(BigDecimal.ZERO);
					item.setDelayDays(0);
				}
			}

			// get price from contract
			if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
				BB2Part bb2part = new BB2Part(partPk, "INVENTORY");
				ContractDao dao = new ContractDao(this.getBB2Account());
				VendorContractPriceItemVO cp = dao.getOpenVendorContractPriceItemVO(vo.getVendorId(), bb2part, vo.getCurrency());
				if (cp != null) {
					// An open contract price replaces any earlier cost and discount and records
					// the contract number in the comments.
					item.setCostPerUnit(cp.getListPrice().setScale(
							4,
							BigDecimal.ROUND_HALF_UP));
					item
							.setDiscount(cp.getDiscount().setScale(
									4,
									BigDecimal.ROUND_HALF_UP));
					item.setItemComments(cp.getPk().getContractNumber()
							+ " : " + cp.getComments());
				}
				// get discount from price list
				if (agent != null && agent.getPrice() != null && agent.getDiscount() != null) {
					item.setDiscount(agent.getDiscount());
				}
			}

			//Arrive date
			item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
			
			item.setQuantityOrdered(qty);
			
			// The gross unit price is cost * (1 - discount/100) * (1 + tax/100), rounded to the
			// company's decimal length. For example, 100 at 10 percent discount and 7 percent tax
			// gives 96.30.
			BigDecimal costPerUnitWithTax = item.getCostPerUnit().multiply(BigDecimal.ONE.subtract(item.getDiscount().divide(new BigDecimal(100)))).multiply(item.getTaxRate().divide(new BigDecimal(100),4).add(BigDecimal.ONE)).setScale(
					CompanySettingsDao.getDecimalLength(this.getBB2Account()), BigDecimal.ROUND_HALF_UP);
			
			item.setCostPerUnitWithTax(costPerUnitWithTax);

			return item;
		}
		return null;
	}

}
