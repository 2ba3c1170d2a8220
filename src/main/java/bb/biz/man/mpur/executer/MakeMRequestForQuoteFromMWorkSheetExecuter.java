/*
 * Builds request-for-quote records from a tool-room purchase work sheet, with one record for each
 * vendor. The constructor first registers checks and filters for the sheet and its items through
 * append. It then walks the items and groups the usable ones by vendor id in rfqTable. It creates
 * a header through initRequestForQuote the first time a vendor appears, and builds each line
 * through initRequestForQuoteItemForTool. execute must run after construction: it gives each
 * grouped record a fresh number, rewrites that number into every item and manufacturer key, saves
 * the record and returns a summary list.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RfqDao;
import bb.access.dao.SalesAffixDao;
import bb.access.dao.ToolDao;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.man.mpur.checker.IsMPurchaseWorkSheetExist;
import bb.biz.man.mpur.checker.LegalMRequestForQuoteNumberChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PurchaseWorkSheetItemPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteItemManufacturerPK;
import bb.common.RequestForQuoteItemManufacturerVO;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.common.ToolVendorVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

// This executer is used to make Request For Quote object from work sheet

public class MakeMRequestForQuoteFromMWorkSheetExecuter extends Executer {
	
		
	private static Logger logger = 
		Logger.getLogger(MakeMRequestForQuoteFromMWorkSheetExecuter.class);
	private RfqDao rfqDao = null;
	private PurchaseWorkSheetDao dao = null;
	private ToolDao toolDao = null;
    private SalesAffixDao affixDao = null;
    private AddressDao addrDao = null;
	
	/**
	 * Maps a vendor id string to the RequestForQuoteVO being built for that vendor. The
	 * constructor fills it and execute reads it. Nothing null is put here, because an item whose
	 * header could not be built is skipped before the put.
	 */
	private Hashtable rfqTable = new Hashtable();
	
	/**
	 * All grouping is done here, so a failure in validation or in a lookup stops construction
	 * before anything is saved.
	 */
	public MakeMRequestForQuoteFromMWorkSheetExecuter(
			PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.rfqDao = new RfqDao(this.getAccount());		
		this.dao = new PurchaseWorkSheetDao(this.getAccount());
		this.toolDao = new ToolDao(this.getAccount());
		this.affixDao = new SalesAffixDao(this.getAccount());
        this.addrDao = new AddressDao(this.getAccount());
		logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: " 
				+ vo.getPurchaseWorkSheetItem().size());
		
		// Runs before the loop so each item's key already has its employee id, cart type and work
		// sheet number filled from the header when the cart-type test below reads it.
		this.checkAndFilterPurchaseWorkSheetValidity(vo, this.getUserName());
		
		try{			
			logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: " 
				+ vo.getPurchaseWorkSheetItem().size());
			
			Iterator it = vo.getPurchaseWorkSheetItem().iterator();
			while(it.hasNext()) {
				PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO)it.next();
				
				logger.info("## filter the not-matched items");
				// Only items whose cart type equals "TOOL ROOM", ignoring case, become quote
				// lines. Any other item is passed over without an error.
				if(item==null || item.getPk()==null 
						|| item.getPk().getCartType()==null
						|| !item.getPk().getCartType().equalsIgnoreCase("TOOL ROOM")) continue;
				
				// Any non-empty value passes this test, whatever its content.
				if(item.getMakeRfq()==null || item.getMakeRfq().equalsIgnoreCase("")) continue;

				// An item needs either a positive vendor number on the part or a typed-in vendor
				// id; without both it is skipped.
				if((item.getVendId()==null
							|| item.getVendId().intValue()<=0)
						&& (item.getVendIdWritein()==null
								||item.getVendIdWritein().equalsIgnoreCase(""))) continue;
								
				PartPK partPk = new PartPK(
						item.getPartNumber(), item.getPartType());				
				
				BigDecimal qty = 
					item.getQuantity()==null ? BigDecimal.ZERO : item.getQuantity();
				
				String vendorId = "";
				BigDecimal vendorPrice = BigDecimal.ZERO;
				
				// A vendor number takes priority over the typed-in vendor id. The write-in is used
				// only when this lookup finds no vendor record.
				if(item.getVendId()!=null) {
					logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
					Byte pvIi = item.getVendId();
					PartVendorPK pvPk = new PartVendorPK(
							item.getPartNumber(), item.getPartType(),
							pvIi);
					
					ToolVendorVO pvVO = this.toolDao.getPartVendorByPk(pvPk);
					
					if(pvVO!=null) {
						vendorId = pvVO.getVendorId();
						vendorPrice = pvVO.getVendorPrice();
						
						String currency = pvVO.getVendorCurrency();
						// An empty vendor currency is treated as "RMB" for the rate lookup.
						currency = currency.equalsIgnoreCase("") ? "RMB" : currency;						
						BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
                                new Date(),	currency, this.getAccount());
						exchange = exchange==null ? new  BigDecimal(1) : exchange;
						
						if(exchange!=null) {
							// The price is divided by the vendor currency's rate and keeps the
							// scale of the stored price. Example: 100.00 at a rate of 6.50 gives
							// 15.3846, which rounds half up to 15.38. It is later multiplied by
							// the quote's own rate.
							vendorPrice = vendorPrice.divide(exchange, BigDecimal.ROUND_HALF_UP);
						}						
					}
				}
								
				// With no vendor record, vendorPrice stays zero, so the line's cost per unit below
				// becomes zero.
				if(vendorId.equalsIgnoreCase(""))
					vendorId = item.getVendIdWritein();				
				
				if(vendorId.equalsIgnoreCase("")) {
					logger.info("## the final vendorId of this Item is Null, leap over this item");
					continue;
				}

				// An existing entry means this vendor already has a header, so the item joins that
				// record instead of starting a new one.
				if(this.rfqTable.containsKey(vendorId)) {
					logger.info("## rfqTable contain vendorId " + vendorId);
					RequestForQuoteVO rfqVO = (RequestForQuoteVO)this.rfqTable.get(vendorId);
					if(rfqVO==null) continue;
					
					RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForTool(rfqVO, partPk, qty);
					
					String currency = rfqVO.getCurrency();
					BigDecimal exchange = 
                        CommonUtil.getCurrencyExchangeRate(new Date(), currency, this.getAccount());
					exchange = exchange==null ? new BigDecimal(1) : exchange;
					
					// Overwrites the standard-cost price set inside initRequestForQuoteItemForTool
					// with the vendor price converted to the quote's currency. A missing rate
					// counts as 1.
					rfqItem.setCostPerUnit(vendorPrice.multiply(exchange));
					
					// The returned item replaces rfqItem, so whatever countAccount sets is kept.
					rfqItem = this.rfqDao.countAccount(rfqItem);
					
					// set RequestForQuoteItemManufacturer
					Set mfgSet = new HashSet();					
					// normal Manufacturers
					String[] mfg_iis = item.getMfgIds().split(",");
					for(int i=0; i<mfg_iis.length; i++) {
						String mfgIi = mfg_iis[i];
						
						if(mfgIi.trim().equalsIgnoreCase("")) continue;
						PartManufacturerPK pmPk = 
							new PartManufacturerPK(
									item.getPartNumber(), item.getPartType(),
									new Short(mfgIi));
						
						ToolManufacturerVO pmVO = 
							this.toolDao.getToolManufacturerByPk(pmPk);
						
						if(pmVO!=null) {
							RequestForQuoteItemManufacturerVO manufVO = 
								new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = 
								new RequestForQuoteItemManufacturerPK();
							// Manufacturer keys copy the item's provisional quote number, which
							// reSetRequestForQuoteNumber later replaces.
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi((short)(i+1));
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(pmVO.getManufacturerName());
							manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
							
							mfgSet.add(manufVO);
						}
					}
					
					// rfqIdWritein Manufacturer
					if(!item.getRfqIdWritein().equalsIgnoreCase("")) {
						String manufId = item.getRfqIdWritein();
						String manufName = 
                            new AddressDao(this.getAccount()).getManufacturerNameById(manufId);
						// The typed-in id is added only when a manufacturer name is found for it.
						// Our own part number stands in as the manufacturer part number.
						if(!manufName.equalsIgnoreCase("")) {
							RequestForQuoteItemManufacturerVO manufVO = 
								new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = 
								new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi((short)(mfg_iis.length+1));
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(manufName);
							manufVO.setManufacturerPartNumber(item.getPartNumber());
							
							mfgSet.add(manufVO);
						}
					}
					
					rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
					
					rfqVO.getRequestForQuoteItem().add(rfqItem);					
					
				} else {					
					logger.info("## rfqTable doesn't contain vendorId " + vendorId);
					// First item for this vendor: the header is built here and stored in rfqTable
					// only after its first line is added.
					RequestForQuoteVO rfqVO = this.initRequestForQuote(vendorId, getUserName());
					if(rfqVO==null) continue;
					
					RequestForQuoteItemVO rfqItem = this.initRequestForQuoteItemForTool(rfqVO, partPk, qty);
					
					String currency = rfqVO.getCurrency();
					BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, this.getAccount());
					exchange = exchange==null ? new BigDecimal(1) : exchange;
					
					rfqItem.setCostPerUnit(vendorPrice.multiply(exchange));
					
					rfqItem = this.rfqDao.countAccount(rfqItem);
					
					// set RequestForQuoteItemManufacturer
					Set mfgSet = new HashSet();					
					// normal Manufacturers
					String[] mfg_iis = item.getMfgIds().split(",");
					for(int i=0; i<mfg_iis.length; i++) {
						String mfgIi = mfg_iis[i];	
						if(mfgIi.trim().equalsIgnoreCase("")) continue;
						
						PartManufacturerPK pmPk = 
							new PartManufacturerPK(
									item.getPartNumber(), item.getPartType(),
									new Short(mfgIi));
						
						ToolManufacturerVO pmVO = 
							this.toolDao.getToolManufacturerByPk(pmPk);
						if(pmVO!=null) {
							RequestForQuoteItemManufacturerVO manufVO = 
								new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = 
								new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi((short)(i+1));
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(pmVO.getManufacturerName());
							manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
							
							mfgSet.add(manufVO);
						}
					}
					
					// rfqIdWritein Manufacturer
					if(!item.getRfqIdWritein().equalsIgnoreCase("")) {
						String manufId = item.getRfqIdWritein();
						String manufName = 
                            new AddressDao(this.getAccount()).getManufacturerNameById(manufId);
						if(!manufName.equalsIgnoreCase("")) {
							RequestForQuoteItemManufacturerVO manufVO = 
								new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = 
								new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi((short)(mfg_iis.length+1));
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(manufName);
							manufVO.setManufacturerPartNumber(item.getPartNumber());
							
							mfgSet.add(manufVO);
						}
					}
					
					rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
					
					rfqVO.getRequestForQuoteItem().add(rfqItem);					
					
					this.rfqTable.put(vendorId, rfqVO);
				}
			}
			
		} catch(DBAccessException ex) {
			// Database failures during grouping are reported against the work sheet.
			throw new BizException(ex, "PURCHASE_WORK_SHEET");
		}		
	}

	/**
	 * Iterates the vendor groups in Hashtable order, which is not the order the items appeared on
	 * the sheet.
	 */
	@Override
	public Object execute() throws BizException {
		Collection poList = new ArrayList();
		Iterator it = this.rfqTable.values().iterator();
		
		logger.info("## MakeRequestForQuote poList size: " + this.rfqTable.values().size());
		while(it.hasNext()) {
			RequestForQuoteVO vo = (RequestForQuoteVO)it.next();
			try {
				this.rfqDao.countAccount(vo);
				// A second number is taken at save time and replaces the one given in
				// initRequestForQuote.
				String newPoNumber = this.rfqDao.getNextRequestForQuoteNumber(true);
				logger.info("## NewRequestForQuoteNumber: " + newPoNumber);
				// Must come before the save so every item key and manufacturer key carries the
				// number being stored.
				this.reSetRequestForQuoteNumber(vo, newPoNumber);
				RequestForQuoteVO rfqVo = this.rfqDao.addRequestForQuote(vo);
				
				// The summary is built from the record that the save returned, not from the one
				// passed in.
				RequestForQuoteListResult result = this.getRequestForQuoteResult(rfqVo);
				poList.add(result);
				
			} catch (DBAccessException ex) {
				// A database error stops the loop. This method does nothing to undo records
				// already saved in earlier passes.
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
			}			
		}
		
		return poList;
	}
	
	/**
	 * Besides checking, this method writes into the sheet's items: it fills and aligns their keys
	 * and stamps the change user and date.
	 */
	private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName) 
													throws BizException {
		this.append(
				new NotNullChecker("PURCHASE_WORK_SHEET", vo));
		
		this.append(
				new NotNullChecker(
						"PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()));
		
		// The sheet must already exist; this executer only reads it to make quotes.
		this.append(
				new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));
				
		PurchaseWorkSheetPK pk = vo.getPk();
		Set set = new HashSet();
				
		Iterator it = vo.getPurchaseWorkSheetItem().iterator();
		
		while(it.hasNext()) {
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO)it.next();
			
			this.append(
					new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item));
			
			this.append(
					new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()));
			
			// Part number and part type are uppercased before their legality and existence checks
			// are registered.
			this.append(
					new ToUpcaseTextFilter(
							item, "PART_NUMBER", "setPartNumber", item.getPartNumber()));
			
			this.append(
					new LegalPartNumberChecker(
							"PART_NUMBER", item.getPartNumber()));
			
			this.append(
					new PartTypeNullEmptyFilter(
							item, "PART_TYPE", "setPartType", item.getPartType()));
			
			this.append(new ToUpcaseTextFilter(
					item, "PART_TYPE", "setPartType", item.getPartType()));
			
			this.append(
					new PartTypeExistChecker(
							"PART_TYPE", item.getPartType()));
			
			// A part number of "NA", in any case, skips the tool existence and inactive checks.
			if(!item.getPartNumber().equalsIgnoreCase("NA")) {
				this.append(
						new ToolExistChecker(
								"PART", new PartPK(item.getPartNumber(), item.getPartType())));
				
				this.append(
						new ToolInactiveChecker(
								"PART", new PartPK(item.getPartNumber(), item.getPartType())));
			}			
			
			// Only a non-empty typed-in vendor id is uppercased and has to belong to a vendor
			// address.
			if(!item.getVendIdWritein().equalsIgnoreCase("")) {
				this.append(
						new ToUpcaseTextFilter(
								item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein()));
				
				this.append(new AddressIdIsVendorChecker(
						"INPUT_VENDOR_ID", item.getVendIdWritein()));
			}
			
			// A non-empty typed-in quote id must name an existing address.
			if(!item.getRfqIdWritein().equalsIgnoreCase("")) {
				this.append(
						new ToUpcaseTextFilter(
								item, "INPUT_RFQ_ID", 
								"setShipToId", item.getRfqIdWritein()));
				
				this.append(new AddressIdExistChecker(
						"INPUT_RFQ_ID", item.getRfqIdWritein()));
			}
			
			// the format of MfgIds must be like '1,2,3', using ','
			// as the conjunction
			if(!item.getMfgIds().equalsIgnoreCase("")
					&& !item.getMfgIds().matches("[0-9,]*")) {
				logger.info("## Manufactuers group checker " + item.getMfgIds() 
							+ " not right format, should be ii1,ii2,...,iin");
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", 
						BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
			}
			
			PurchaseWorkSheetItemPK itemPk = item.getPk();
			
			// Blank employee id and cart type on an item inherit the header's values, and the work
			// sheet number is always taken from the header. Example: header cart "TOOL ROOM" with
			// item cart "" becomes "TOOL ROOM", while item cart "OFFICE" throws below.
			if(itemPk.getEmployeeId().equalsIgnoreCase(""))
				itemPk.setEmployeeId(pk.getEmployeeId());
			if(itemPk.getCartType().equalsIgnoreCase(""))
				itemPk.setCartType(pk.getCartType());
			
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
			
			if(!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId())
					|| !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", 
						BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
			}
			
			// Item numbers must be unique within one sheet; a repeat throws DUPLICATE_KEY_ITEM.
			if(set.contains(itemPk.getItemNumber())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM",
						BIZReason.DUPLICATE_KEY_ITEM);
			} else
				set.add(itemPk.getItemNumber());
			
			// Set LastChangeUser and LastChangeDate
			this.append(new NotEmptyStringChecker(
					"USER_NAME", userName));

			// The login name is turned into the person's true name for the item's last change
			// user, and the change date is stamped with the current time.
			this.append(new UserNameToTrueNameFilter(
					item, "USER_NAME", 
					"setLastChangeUser", userName));
			
			item.setLastChangeDate(new Date());
		}
	}

	/**
	 * Builds a header for one vendor, with bill-to and ship-to from company settings and the
	 * current user in every person field.
	 */
	private RequestForQuoteVO initRequestForQuote(String vendorId, String userName) throws BizException {
		
		this.append(
				new AddressIdIsVendorChecker("VENDOR_ID", vendorId));		
		this.append(
				new NotEmptyStringChecker("USER_NAME", userName));
		
		RequestForQuoteVO requestForQuote = null;
		
		try {
			CustomerVendorAddressVO vendor = 
                new AddressDao(this.getAccount()).getCustomerVendorById(vendorId);
			
			// A vendor id that passes the checker but has no address record still fails here, and
			// the id is reported.
			if(vendor==null) {
				throw new BizException("VENDOR", 
						BIZReason.ADDRESS_ID_DOES_NOT_EXIST, 
						vendorId);
			}
			
			CompanySettingsDao companyDao = new CompanySettingsDao(this.getAccount());
			
			AccountingSettingsVO account = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			
			// Company settings are required, but accounting settings are optional; without them no
			// debit account is set.
			if(company==null) {
				throw new BizException("COMPANY_SETTING", 
						BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			
			requestForQuote = new RequestForQuoteVO();
			requestForQuote = this.rfqDao.setVendorInfo(requestForQuote, vendorId);
			
			// This number is provisional. It gives item and manufacturer keys a value while
			// grouping, and execute replaces it before saving.
			requestForQuote.setRequestForQuoteNumber(
					this.rfqDao.getNextRequestForQuoteNumber(true));
			
			if(account!= null)
				requestForQuote.setDebitAccount(account.getPoDebitAccount());
			
			requestForQuote.setBillToId(company.getBillToId());
			requestForQuote.setShipToId(company.getShipToId());
			requestForQuote.setBuyer(userName);
			requestForQuote.setLastChangeUser(userName);
			requestForQuote.setRequester(userName);
			requestForQuote.setContact(userName);	
			
			this.append(
					new LegalMRequestForQuoteNumberChecker(
							"REQUEST_FOR_QUOTE_NUMBER", 
							requestForQuote.getRequestForQuoteNumber()));

			// The login name stored in buyer, last change user, requester and contact is converted
			// to a true name in each field.
			this.append(
					new UserNameToTrueNameFilter(
							requestForQuote, "USER_NAME",
							"setBuyer", requestForQuote.getBuyer()));

			this.append(
					new UserNameToTrueNameFilter(
							requestForQuote, "USER_NAME",
							"setLastChangeUser", requestForQuote.getLastChangeUser()));

			this.append(
					new UserNameToTrueNameFilter(
							requestForQuote, "USER_NAME",
							"setRequester", requestForQuote.getRequester()));

			this.append(
					new UserNameToTrueNameFilter(
							requestForQuote, "USER_NAME",
							"setContact", requestForQuote.getContact()));
			
		} catch (DBAccessException ex) {
			// Database failures here are reported as purchase-order errors.
			throw new BizException(ex, "PURCHASE_ORDER");
		}		
		
		return requestForQuote;
	}
	
	/**
	 * An empty item number makes the main overload allocate the next line number for the quote.
	 */
	private RequestForQuoteItemVO initRequestForQuoteItemForTool(
			RequestForQuoteVO vo, PartPK partPk, BigDecimal qty) throws DBAccessException, BizException {
		
		return this.initRequestForQuoteItemForTool(vo, "", partPk, qty);
	}
	
	/**
	 * Builds one quote line from the tool record, priced at standard cost in the quote's currency.
	 * It returns null when the quote is null, the tool is not found or the tool has no inventory
	 * record.
	 */
	private RequestForQuoteItemVO initRequestForQuoteItemForTool(RequestForQuoteVO vo, 
			String itemNum, PartPK partPk, BigDecimal qty) throws DBAccessException, BizException {
		
		ToolVO part = new ToolDao(this.getAccount()).getToolByPk(partPk);
		
		if(vo==null || part==null
			|| part.getPartInventory()==null) return null;
		
		RequestForQuoteItemVO item = new RequestForQuoteItemVO();
		
		String itemNumber = itemNum;
		
		// Only the last three characters of a given item number are kept. Example: "A0012" becomes
		// "012".
		if(itemNum.length()>3)
			itemNumber = itemNum.substring(itemNum.length()-3);
		
		String newItemNum = itemNumber.equalsIgnoreCase("") ?
				this.rfqDao.getNextRequestForQuoteItemNumber(vo) : itemNumber;
				
		DecimalFormat numberFormat = new DecimalFormat("000");   
		numberFormat.setParseIntegerOnly(true);                      
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		// Pads and limits the number to three digits. "7" becomes "007", and a value such as 1234
		// loses its high digits and becomes "234". A non-numeric value throws
		// NumberFormatException.
		String newItemNumber = numberFormat.format((new Integer(newItemNum)).intValue());
		 
		RequestForQuoteItemPK itemPk = new RequestForQuoteItemPK();
		itemPk.setRequestForQuoteNumber(vo.getRequestForQuoteNumber());
		itemPk.setRequestForQuoteItemNumber(newItemNumber);
		item.setPk(itemPk);
		
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("TOOL ROOM");

		// Get the exchange rate of the quote's currency
		String currency = vo.getCurrency();
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
                                                    new Date(), currency, this.getAccount());		
		exchange = exchange==null ? new BigDecimal(1) : exchange;
		
		// Standard cost times the quote currency's rate, with a missing rate counted as 1. The
		// constructor overwrites this with the vendor price.
		item.setCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));		
		item.setDescription(part.getDescription());
		
		item.setDwg(part.getDrawing());
		item.setModelNumber(part.getModelNumber());
		item.setRevision(part.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(part.getPartUnit());
		
		// Later lines copy tax rate, discount, delay and required date from the first non-null
		// existing line, so all lines of one quote share those terms.
		if(!vo.getRequestForQuoteItem().isEmpty()) {
			// copy the terms of the first existing item
			Iterator it = vo.getRequestForQuoteItem().iterator();
			while(it.hasNext()) {
				RequestForQuoteItemVO existingItem = (RequestForQuoteItemVO)it.next();
				if(existingItem==null) continue;
				
				item.setTaxRate(existingItem.getTaxRate());
				item.setDiscount(existingItem.getDiscount());
				item.setDelay(existingItem.getDelay());
				item.setDateRequired(existingItem.getDateRequired());
				break;
			}
		} else {
			// The first line takes tax rate and discount from the vendor record; delay and
			// required date are left unset in that case. Without a vendor record, tax, discount
			// and delay are all zero.
			CustomerVendorAddressVO vendor = 
                new AddressDao(this.getAccount()).getCustomerVendorById(vo.getVendorId());
			if(vendor!=null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelay(0);
			}
		}
		
		item.setQuantity(qty);	
		
		return item;
	}
	
	/**
	 * Does nothing when the record is null or the number is empty. Otherwise it writes the number
	 * into the header, each item key and each manufacturer key, skipping null entries.
	 */
	private void reSetRequestForQuoteNumber(RequestForQuoteVO vo, String requestForQuoteNumber) {
		if(vo==null || requestForQuoteNumber.equalsIgnoreCase("")) return;
		
		vo.setRequestForQuoteNumber(requestForQuoteNumber);
		
		Iterator it = vo.getRequestForQuoteItem().iterator();
		while(it.hasNext()) {
			RequestForQuoteItemVO item = (RequestForQuoteItemVO)it.next();
			if(item==null || item.getPk()==null) continue;			
			item.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
			
			Iterator ite = item.getRequestForQuoteItemManufacturer().iterator();
			while(ite.hasNext()) {
				RequestForQuoteItemManufacturerVO manuf = 
					(RequestForQuoteItemManufacturerVO)ite.next();
				
				if(manuf==null || manuf.getPk()==null) continue;
				manuf.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
			}
		}
	}
	
	/**
	 * Returns null for a null record. Otherwise it copies the header fields into a list row and
	 * looks up the vendor's name by id for display.
	 */
	private RequestForQuoteListResult getRequestForQuoteResult(RequestForQuoteVO rfqVo) throws DBAccessException {
		if(rfqVo==null) return null;
		
		RequestForQuoteListResult result = new RequestForQuoteListResult();
		
		result.setBuyer(rfqVo.getBuyer());
		result.setComments(rfqVo.getRfqComments());
		result.setDelivery(rfqVo.getDelivery());
		result.setProject(rfqVo.getProjectName());
		result.setRespondDate(rfqVo.getPleaseRespondBy());
		result.setRfqDate(rfqVo.getRfqDate());
		result.setRfqNumber(rfqVo.getRequestForQuoteNumber());
		result.setStatus(rfqVo.getStatus());		
		result.setVendorId(rfqVo.getVendorId());		
		String vendorName = this.addrDao.getCustomerVendorNameById(rfqVo.getVendorId());
		result.setVendorName(vendorName);		
		
		return result;		
	}
}
