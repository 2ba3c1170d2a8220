/*
 * Builds a purchase order for a chosen vendor from an existing sales order and then saves it. The
 * constructor appends validation checkers, loads the sales order and throws if it is closed or not
 * reviewed. It then copies header fields, vendor details and every open sales item into purchase
 * items, pricing each one through setVendorCost and adding a running subtotal, manufacturer rows,
 * part boilerplates and a cross-reference record. execute() saves the prepared order and then each
 * cross-reference record, so it relies on state the constructor filled. setVendorCost tries vendor
 * quantity price breaks first, falls back to a part or tool vendor record, and converts the price
 * between currencies by exchange rate.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.UserDao;
import bb.access.dao.VendorQtyPriceDao;
import bb.access.po.PO;
import bb.access.po.Part;
import bb.access.po.PartVendor;
import bb.access.po.ToolVendor;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.pur.checker.NewPurchaseOrderNumberFilter;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.PartBoilerplateListResult;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemManufacturerPK;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RefdocVO;
import bb.common.SO2POAgent;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.VendorPriceAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 根据 SalesOrder 创建 PurchaseOrder。
 */
public class AddPurchaseOrderFromSalesOrderExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddPurchaseOrderFromSalesOrderExecuter.class);
	private PurchaseOrderDao dao = null;
	private SalesOrderDao soDao = null;
	private RefDocDao refDao = null;
	/**
	 * Purchase order assembled by the constructor and written by execute; so is the source sales
	 * order it was copied from.
	 */
	private PurchaseOrderVO vo = null;
	private SalesOrderVO so = null;

	/**
	 * One RefdocVO per copied item, linking the purchase item to its sales item; it is filled in
	 * the constructor and written only in execute, after the order itself.
	 */
	private HashSet refdocSet = new HashSet();

	/**
	 * 根据 SalesOrder 创建 PurchaseOrder。
	 *
	 * @param agent
	 *            SO2POAgent
	 * @param account
	 *            BB2Account
	 * @throws BizException
	 */
	public AddPurchaseOrderFromSalesOrderExecuter(final SO2POAgent agent, final BB2Account account) throws BizException {
		// The account must be set first, because every DAO below is built from getAccount().
		super(account);
		dao = new PurchaseOrderDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		refDao = new RefDocDao(getAccount());
		// One timestamp serves both the action date and the PO date, so the two always match.
		final Date today = new Date(System.currentTimeMillis());

		// 检查SO,Vendor Id是否合法
		append(new NotNullChecker("AGNET", agent)).append(new NotNullChecker("SALES_ORDER_NUMBER", agent.getSoNumber()))
				.append(new SalesOrderExistChecker("SALES_ORDER", agent.getSoNumber())).append(new NotNullChecker("VENDOR_ID", agent.getVendorId()))
				.append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId())).append(new VendorLockedChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()));

		// Any DBAccessException raised while assembling the order is rethrown as a BizException at
		// the end of the constructor.
		try {
			so = soDao.getSalesOrderById(agent.getSoNumber());
			// The checkers above are only appended here, so the lookup repeats the existence test
			// itself.
			if (so == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getSoNumber());
			}

			// The status is trimmed and compared ignoring case, so " closed " is also refused; a
			// null status passes this test.
			if (so.getStatus() != null
					&& (so.getStatus().trim().equalsIgnoreCase("CLOSED") || so.getStatus().trim().equalsIgnoreCase("NOT REVIEWED"))) {
				throw new BizException("SALES_ORDER", BIZReason.CAN_NOT_COPY_PURCHASE_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER, so.getStatus());
			}

			final UserDao userDao = new UserDao(getAccount());
			final String trueName = userDao.findTrueName(getUserName());
			// The user's true name fills both the buyer and requester fields below.
			if (trueName == null) {
				throw new BizException("BIZBOX_USER_TRUENAME", BIZReason.GET_USER_TRUENAME_WRONG);
			}

			// Supplies the initial debit account; the settings are read again after the items are
			// built.
			final AccountingSettingsVO accSetVo = new CompanySettingsDao(getAccount()).getAccountingSettings();
			if (accSetVo == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}

			// PO来自于SO，则取SO相应栏位的值
			vo = new PurchaseOrderVO();
			vo.setAdate(today);
			vo.setBuyer(trueName);
			// Every new order starts with change order "00".
			vo.setChangeOrder("00");
			vo.setDebitAccount(accSetVo.getPoDebitAccount());
			vo.setPoDate(today);
			vo.setPurchaseOrderComments(so.getSalesOrderComments());
			vo.setPurchaseOrderPrivateNotes(so.getSalesOrderPrivateNotes());
			vo.setRelatedDoc(so.getSalesOrderNumber());
			vo.setRequester(trueName);
			vo.setCompanyUnitId(getCompanyUnitId());
			vo.setStatus("NOT APPROVED");// 新建的PO状态为NOT APPROVED

			// PO形成时，设置供应商信息可省去手工设置。
			vo = dao.setVendorInfo(vo, agent.getVendorId());

			// Create a new purchase order number and apply it.
			append(new NewPurchaseOrderNumberFilter(vo, "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", vo.getPurchaseOrderNumber()));

			// Raw set of PurchaseOrderItemVO, filled once per accepted sales item and attached to
			// the order after the loop.
			final Set poItems = new HashSet();
			final Iterator it = so.getSalesOrderItems().iterator(); 
			final PartDao partDao = new PartDao(getAccount());
			// Shared across all items, so a boilerplate already taken from an earlier item's part
			// is checked against by CommonUtil before it is added again.
			final Set<OrderBoilerplateVO> poBps = new HashSet<OrderBoilerplateVO>();

			// Running sum of cost per unit times quantity ordered over the copied items.
			BigDecimal subTotal = BigDecimal.ZERO;

			// 将SO的Item赋值给PO的item
			while (it.hasNext()) {
				final SalesOrderItemVO soItem = (SalesOrderItemVO) it.next();
				// Only items with a key and a status of exactly "OPEN" after trimming are copied;
				// unlike the header check, this comparison is case-sensitive.
				if (soItem.getPk() == null || soItem.getStatus() == null || !soItem.getStatus().trim().equals("OPEN")) {
					continue;// 仅处理状态为"Open"的Item, 跳过不合要求的SO Item。
				}
				final SalesOrderItemPK soItemPk = soItem.getPk();
                final PurchaseOrderItemVO item = new PurchaseOrderItemVO();

				item.setDateRequired(soItem.getDeliveryDate());
				item.setDelayDays(soItem.getDelayDays());
				item.setDescription(soItem.getSalesItemDescription());
				item.setDwg(soItem.getDwg());
				item.setItemComments(soItem.getSalesOrderItemComments());
				item.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
				item.setLocate(soItem.getLocate());
				item.setMfg(soItem.getMfg());
				item.setModelNumber(soItem.getModelNumber());
				item.setMpn(soItem.getMpn());
				// The original required date starts equal to the required date taken from the
				// sales item.
				item.setOriginal(item.getDateRequired());
				final String partFrom = soItem.getPartFrom();
				final String partNumber = soItem.getPartNumber();
				final String partType = soItem.getPartType();
				final PartPK partPk = new PartPK(partNumber, partType);
				item.setPartFrom(partFrom);
				item.setPartNumber(partNumber);
				item.setPartType(partType);
				// Only inventory parts look up a purchase unit and unit rate; other sources, or a
				// part not found, leave those fields unset.
				if ((partFrom != null) && ("INVENTORY".equalsIgnoreCase(partFrom))) {
					final Part part = partDao.getPartPoByPk(partPk);
					if (part != null) {
						item.setPoUnit(part.getPartPoUnit());
						item.setPoUnitRate(part.getPartPoUnitRate());
					}
				}

                
				final PurchaseOrderItemPK pk = new PurchaseOrderItemPK();
				pk.setPurchaseOrderNumber(vo.getPurchaseOrderNumber()); 
				// The PO item number reuses the SO item number, so gaps from skipped items carry
				// over: SO items 1, 2, 3 with item 2 closed give PO items 1 and 3.
				pk.setPurchaseOrderItemNumber(soItemPk.getSalesOrderItemNumber());
				item.setPk(pk);

				item.setQr(soItem.getQr());
				item.setQuantityOrdered(soItem.getQuantityOrdered());
				// Records the source line as order number, dot, item number; sales order 1001 item
				// 3 gives "1001.3".
				item.setReferenceDoc2(soItemPk.getSalesOrderNumber() + "." + soItemPk.getSalesOrderItemNumber());
				item.setRevision(soItem.getRevision());
				item.setStatus("NOT APPROVED");
				item.setUnit(soItem.getUnit());
				// A negative delay is clamped to zero before the arrive date is computed: delay -2
				// becomes 0, so the arrive date equals the required date.
				item.setDelayDays(item.getDelayDays() < 0 ? 0 : item.getDelayDays());
				item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
				// The ship-via value comes from the request agent, not from the sales item.
				item.setShipVia(agent.getShipVia());

				// 设置Vendor Cost。
				setVendorCost(item, vo);

				// SO向PO转换，需要复制制造商信息(仅在有制造商信息且勾上下述标志时)
					if (agent.isIncludeMPNs() && soItem.getSalesOrderItemManufacturer() != null && !soItem.getSalesOrderItemManufacturer().isEmpty()) {
						// Each manufacturer row is keyed by the PO number, the PO item number and
						// the row index of the source manufacturer record.
						final HashSet<PurchaseOrderItemManufacturerVO> poMs = new HashSet<PurchaseOrderItemManufacturerVO>();
						for (final SalesOrderItemManufacturerVO soM : (Set<SalesOrderItemManufacturerVO>) soItem.getSalesOrderItemManufacturer()) {
							final PurchaseOrderItemManufacturerVO poM = new PurchaseOrderItemManufacturerVO();
							final PurchaseOrderItemManufacturerPK poPK = new PurchaseOrderItemManufacturerPK();
							poPK.setPurchaseOrderNumber(pk.getPurchaseOrderNumber());
							poPK.setPurchaseOrderItemNumber(pk.getPurchaseOrderItemNumber());
							poPK.setItemNumber(soM.getPk().getIi());
							poM.setPk(poPK);
							poM.setManufacturerName(soM.getManufacturerName());
							poM.setManufacturerPartNumber(soM.getManufacturerPartNumber());
							poMs.add(poM);
						}
						item.setPurchaseOrderItemManufacturer(poMs);
						item.setMfg(soItem.getMfg());
						item.setMpn(soItem.getMpn());
					}

                // Links this PO item (the F fields) to its source SO item (the T fields) with the
                // ordered quantity; it is only stored in refdocSet here.
                final RefdocVO refDoc = new RefdocVO();
                refDoc.setLastChangeTime(new Integer(1));
                refDoc.setLastChangeDate(new Date());
                refDoc.setLastChangeUser(vo.getLastChangeUser());
                refDoc.setForderNumber(pk.getPurchaseOrderNumber());
                refDoc.setFitemNumber(pk.getPurchaseOrderItemNumber());
                refDoc.setTorderNumber(soItemPk.getSalesOrderNumber());
                refDoc.setTitemNumber(soItemPk.getSalesOrderItemNumber());
                refDoc.setQty(soItem.getQuantityOrdered());

				// Uses the undiscounted cost per unit set by setVendorCost; cost 2.50 and quantity
				// 4 add 10.00.
				subTotal = subTotal.add(item.getCostPerUnit().multiply(item.getQuantityOrdered()));
				refdocSet.add(refDoc);
				poItems.add(item);

				// 将SO Item的Part上的boilerplate内容复制到PO的boilerplate上。
				final Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("partNumber", item.getPartNumber());
				parameters.put("partType", item.getPartType());
				parameters.put("allowLikeMode", Boolean.FALSE);
				// Exact match on part number and type (like mode off), fetched with the widest
				// integer range as paging bounds.
				final Collection<PartBoilerplateListResult> partBPs = ((new PurchaseOrderDao(getAccount())).findPartBPListResultByPart(parameters, Integer.MIN_VALUE,
						Integer.MAX_VALUE));
				for (final PartBoilerplateListResult partBP : partBPs) {
					// Boilerplate ids that CommonUtil reports as not viable against the set
					// collected so far are skipped.
					if (!CommonUtil.isBpIdViable(poBps, partBP.getBpId()))
						continue;
					final OrderBoilerplateVO orderBP = new OrderBoilerplateVO();
					orderBP.setBpId(partBP.getBpId());
					orderBP.setBplate(partBP.getPoBoilerplate());
					final OrderBoilerplatePK orderBPpk = new OrderBoilerplatePK();
					orderBPpk.setOrderNumber(vo.getPurchaseOrderNumber());
					// Row index taken from CommonUtil.getMaxItemIdofPoBps over the collected set,
					// narrowed to a byte.
					orderBPpk.setIi((byte) CommonUtil.getMaxItemIdofPoBps(poBps));
					orderBP.setPk(orderBPpk);
					poBps.add(orderBP);
				}
			}
			vo.setBoilerplates(poBps);
			vo.setPurchaseOrderItem(poItems);
			final CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			// Settings are read again; when present they overwrite the debit account set earlier,
			// and when absent the earlier value stays.
			final AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			final CompanyVO company = companyDao.getCompanySettings();
			// Company settings are required because they supply the bill-to and ship-to ids.
			if (company == null) {
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}

			if (accoVo != null) {
				vo.setDebitAccount(accoVo.getPoDebitAccount());
			}

			vo.setSubTotal(subTotal);
			// The grand total equals the subtotal; no tax or freight is added here.
			vo.setGrantTotal(subTotal);
			vo.setBillToId(company.getBillToId());
			vo.setShipToId(company.getShipToId());
		} catch (final DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	@Override
	public Object execute() throws BizException {
		// Returns null when no order was built, otherwise the order as returned by
		// addPurchaseOrder.
		PurchaseOrderVO result = null;
		try {
			if (vo == null || so == null) {
				return null;
			}
			// The order is added before its cross-reference records; if adding a record fails, the
			// BizException surfaces after the order has already been added.
			result = dao.addPurchaseOrder(vo);
			if (refdocSet != null && refdocSet.size() > 0) {
				Iterator iter = refdocSet.iterator();
				while (iter.hasNext()) {
					RefdocVO element = (RefdocVO) iter.next();
					refDao.addRefdoc(element);
				}
			}
		} catch (final DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}

	
	/**
	 * Sets the item's cost per unit and cost with tax for the order's vendor and currency. If no
	 * price source is found, both fields are left unchanged. A discount is applied only when the
	 * price came from a quantity price break.
	 */
	private void setVendorCost(PurchaseOrderItemVO item,PurchaseOrderVO vo) throws BizException{
		VendorQtyPriceDao vqpDao=new VendorQtyPriceDao(getAccount());
		// Part identity plus source, used both for the price-break lookup and to choose the tool
		// or inventory fallback.
		BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());

		try {
			// Looks up the price break for this part, the ordered quantity and the order's vendor.
			VendorPriceAgent agent=vqpDao.getVendorPriceAgent(part, item.getQuantityOrdered(), vo.getVendorId());

			if(agent!=null && agent.getPrice()!=null){
				// Rates are taken for the current date; a missing or zero rate becomes one, so
				// that side is treated as unconverted and division by zero is avoided.
				BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
				BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getAccount());
				if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO)==0) voExchange = BigDecimal.ONE;
				if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO)==0) pvExchange = BigDecimal.ONE;
				// Converts the vendor price into the PO currency: price times the PO currency
				// rate, divided by the vendor currency rate, rounded half up
				// to the company's decimal length. With price 10, rates 1 and 2 and two decimals,
				// the cost is 5.00.
				BigDecimal voCost = agent.getPrice().getValue().multiply(voExchange).divide(pvExchange, CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP);
				
				// Without a discount, the cost with tax starts equal to the converted cost.
				item.setCostPerUnit(voCost);
				item.setCostPerUnitWithTax(voCost);
				
			}else{
				//no qty price,then search from partvendor
				if (part != null && part.getPartFrom() != null && "TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
					// Parts from "TOOL ROOM" are priced from the tool vendor record.
					ToolVendor partVendor = getToolVendorCost(part.getPartPk(),vo.getVendorId());
					if (partVendor != null) {
						// The price is copied unconverted when the currencies match ignoring case
						// or either currency is blank after trimming.
						if (vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency())
								|| partVendor.getVendorCurrency().trim().equalsIgnoreCase("") 
								|| vo.getCurrency().trim().equalsIgnoreCase("")) {
							item.setCostPerUnit(partVendor.getVendorPrice());
							item.setCostPerUnitWithTax(partVendor.getVendorPrice());
						} else {
							// 进行币制汇率转换
							new CompanySettingsDao(getAccount());
							// Same conversion as the price-break path: vendor price times PO rate,
							// divided by vendor rate, rounded half up to the company's decimal
							// length.
							BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
							BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), getAccount());
							if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO)==0) voExchange = BigDecimal.ONE;
							if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO)==0) pvExchange = BigDecimal.ONE;
							BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP);
							item.setCostPerUnit(voCost);
							item.setCostPerUnitWithTax(voCost);
						}
					}
				} else {
					// Any other part source, including null, is priced from the inventory part
					// vendor record.
					PartVendor partVendor = getPartVendorCost(part.getPartPk(),vo.getVendorId());
					if (partVendor != null) {
						// Same no-conversion rule as the tool path: matching currencies or a blank
						// currency on either side.
						if (vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency()) 
								|| partVendor.getVendorCurrency().trim().equalsIgnoreCase("")
								|| vo.getCurrency().trim().equalsIgnoreCase("")) {
							item.setCostPerUnit(partVendor.getVendorPrice());
							item.setCostPerUnitWithTax(partVendor.getVendorPrice());
						} else {
							// 进行币制汇率转换
							BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
							BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), getAccount());
							if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO)==0) voExchange = BigDecimal.ONE;
							if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO)==0) pvExchange = BigDecimal.ONE;
							BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange,CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP);
							item.setCostPerUnit(voCost);
							item.setCostPerUnitWithTax(voCost);
						}
					}
				}
			}	
			
			//Discount处理
			if(agent!=null && agent.getPrice()!=null && agent.getDiscount()!=null){
				// Net price is cost times (1 minus discount), then times (1 plus tax rate); cost
				// 5.00, discount 0.1 and tax 0.05 give 4.50 and then 4.725. The cost per unit
				// itself stays undiscounted.
				item.setDiscount(agent.getDiscount());
				BigDecimal netPrice=item.getCostPerUnit().multiply(BigDecimal.ONE.subtract(agent.getDiscount()));
				BigDecimal priceWithTax=netPrice.multiply(BigDecimal.ONE.add(item.getTaxRate()));
				item.setCostPerUnitWithTax(priceWithTax);
			}

			
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
				
	}

	/**
	 * Forces the part source to "INVENTORY", so the shared lookup queries PartDao and the result
	 * can be cast to PartVendor.
	 */
	private PartVendor getPartVendorCost(PartPK pk,String vendorId) throws DBAccessException {
		BB2Part part=new BB2Part(pk,"INVENTORY");
		return (PartVendor)getBB2PartVendorCost(part,vendorId);
	}

	/**
	 * Forces the source to "TOOL ROOM", so the shared lookup queries ToolDao and returns a
	 * ToolVendor.
	 */
	private ToolVendor getToolVendorCost(PartPK pk,String vendorId) throws DBAccessException {
		BB2Part part=new BB2Part(pk,"TOOL ROOM");
		return (ToolVendor) getBB2PartVendorCost(part,vendorId);
	}
	
	/**
	 * Returns null for a null part or a blank vendor id; otherwise it tries the preferred vendor
	 * record first, then any record for that vendor, and returns null if neither exists.
	 */
	private PO getBB2PartVendorCost(BB2Part part,String vendorId) throws DBAccessException {
		Map map = new HashMap();
		if(part ==null || vendorId==null || vendorId.trim().equals("")) return null;
		// The source is compared ignoring case; every value other than "INVENTORY" is routed to
		// the tool tables.
		if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
			PartDao dao = new PartDao(getAccount());
			PartVendor tv = dao.getPreferedPartVendorPO(part.getPartPk(),vendorId);
			if(tv==null) tv = dao.getPartVendorPO(part.getPartPk(),vendorId);
			if(tv==null) return null;
			return tv;
		}else {
			ToolDao dao = new ToolDao(getAccount());
			ToolVendor tv = dao.getPreferedToolVendorPO(part.getPartPk(),vendorId);
			if(tv==null) tv = dao.getToolVendorPO(part.getPartPk(),vendorId);
			if(tv==null) return null;
			return tv;
		}
	}
	
}
