/*
 * Turns a purchase worksheet into vendor purchase orders for tool-room parts, in two stages. The
 * constructor registers validation checks and filters on the sheet. It then walks the items, keeps
 * tool-room items marked for ordering that have a vendor, prices each one in its order's currency,
 * and groups them into one PurchaseOrderVO per vendor id in poTable. execute later gives each
 * grouped order a freshly fetched number, saves it through purDao and returns a list of summary
 * results. The order number is copied into item keys and manufacturer keys, so any renumbering
 * must reach all three levels.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.PurchaseWorkSheetDao;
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
import bb.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PurchaseOrderItemManufacturerPK;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.common.PurchaseWorkSheetItemPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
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

import org.apache.log4j.Logger;

/**
 * Relies on the inherited Executer members getAccount, getUserName and append; every checker and
 * filter in this class is registered through append.
 */
public class MakeMPurchaseOrderFromMWorkSheetExecuter extends Executer {

    private static Logger logger = Logger.getLogger(MakeMPurchaseOrderFromMWorkSheetExecuter.class);
    private PurchaseOrderDao purDao = null;
    private PurchaseWorkSheetDao dao = null;
    private ToolDao toolDao = null;
    private SalesAffixDao affixDao = null;
    private AddressDao addrDao = null;
    /**
     * Maps a vendor id string to the order being built for that vendor. The constructor fills it
     * and execute reads it without clearing it, so each call to execute saves every grouped order
     * again under new numbers.
     */
    private Hashtable poTable = new Hashtable();

    public MakeMPurchaseOrderFromMWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {

        super(account);

        purDao = new PurchaseOrderDao(getAccount());
        dao = new PurchaseWorkSheetDao(getAccount());
        toolDao = new ToolDao(getAccount());
        affixDao = new SalesAffixDao(getAccount());
        addrDao = new AddressDao(getAccount());


        //分割PurchaseWorkSheet，按vendor的分组存在Hashtable——poTable
        //首先检查编号是否已存在
        logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
        // Runs before any grouping. It fills a blank employee id and cart type on each item key
        // from the sheet key and stamps the sheet number on every item. It throws at once on a
        // malformed manufacturer list, a key mismatch or a repeated item number.
        checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());


        try {

            logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());

            for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
                PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
   
                logger.info("## filter the not-matched items");
                //只对tool room方式要求的零件进行采购
                if ((item == null) || (item.getPk() == null) || (item.getPk().getCartType() == null)) {
                    continue;
                }
                
                // The test ignores case. Validation makes every item's cart type match the
                // sheet's, so in effect this test accepts or rejects all items of the sheet
                // together.
                if ((item.getPk() != null) && item.getPk().getCartType() != null
                        && (!item.getPk().getCartType().equalsIgnoreCase("TOOL ROOM"))) {
                    continue;
                }
                //只对已经勾选的零件进行采购
                if ((item.getMakePo() == null) || item.getMakePo().equalsIgnoreCase("")) {
                    continue;
                }

                //若是没有选择vendor 或是未填写vendor ID, 则忽略此零件
                if ((item.getVendId() == null || item.getVendId().intValue() <= 0)
                        && (item.getVendIdWritein() == null || item.getVendIdWritein().equalsIgnoreCase(""))) {
                    continue;
                }


                PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
                // A missing quantity becomes zero, so the item is still ordered, with a zero
                // quantity.
                BigDecimal qty = (item.getQuantity() == null) ? BigDecimal.ZERO : item.getQuantity();
                String vendorId = "";
                BigDecimal vendorPrice = BigDecimal.ZERO;
                // Only a vendor index that matches a part-vendor record supplies the vendor id and
                // price. Otherwise vendorId stays empty, the price stays zero and the written-in
                // id is used below. The lookup also runs for an index of 0 or below when a
                // write-in exists.
                if (item.getVendId() != null) {
                    logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
                    Byte vendId = item.getVendId();

                    PartVendorPK pvPk = new PartVendorPK(item.getPartNumber(), item.getPartType(), vendId);
                    ToolVendorVO pvVO = toolDao.getPartVendorByPk(pvPk);
                    if (pvVO != null) {
                        vendorId = pvVO.getVendorId();
                        vendorPrice = pvVO.getVendorPrice();
                        String currency = pvVO.getVendorCurrency();
                        // An empty vendor currency is treated as RMB before today's rate is looked
                        // up.
                        currency = currency.equalsIgnoreCase("") ? "RMB" : currency;
                        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
                        // A missing rate becomes 1, which leaves the price unconverted.
                        exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                        if (exchange != null) {
                            // Converts the vendor price rounding half up, keeping
                            // the scale of vendorPrice. The PO-currency rate is applied later by
                            // multiplication. For example, a price of 10.00 with a vendor-currency
                            // rate of 2 becomes 5.00; with a PO-currency rate of 3 it ends as
                            // 15.00.
                            vendorPrice = vendorPrice.divide(exchange, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                }
                // Falls back to the written-in vendor id. Grouping is keyed by this exact string,
                // so two ids that differ only in case would form separate orders.
                if (vendorId.equalsIgnoreCase("")) {
                    vendorId = item.getVendIdWritein();
                }
                if (vendorId.equalsIgnoreCase("")) {
                    logger.info("## the final vendorId of this Item is Null, leap over this item");
                    continue;
                }

                // Existing vendor group: the item is appended to the order made earlier. The
                // branch below builds the item the same way and differs only in creating the order
                // and putting it into poTable, so any change to pricing or manufacturer handling
                // must be made in both branches.
                if (poTable.containsKey(vendorId)) {
                    //已存在此vendor所对应的PurchaseOrder，直接添加即可
                    logger.info("## poTable contain vendorId " + vendorId);
                    PurchaseOrderVO purVO = (PurchaseOrderVO) poTable.get(vendorId);
                    if (purVO == null) {
                        continue;
                    }


                    // The item number comes from purDao.getNextPurchaseOrderItemNumber for this
                    // order. Tax rate, discount, delay days and date required are copied from the
                    // order's first non-null item.
                    PurchaseOrderItemVO poItem = initPurchaseOrderItemForTool(purVO, partPk, qty);
                    //按照purVO中的货币，对item的价格进行换算
                    String currency = purVO.getCurrency();
                    // Converts the price into the order's currency by multiplying, which completes
                    // the vendor-currency division above; a missing rate leaves the price
                    // unchanged. This overwrites the standard cost that was set when the item was
                    // built.
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
                    exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                    poItem.setCostPerUnit(vendorPrice.multiply(exchange));
                    //计算一下poItem表的各字段的值
                    poItem = purDao.countAccount(poItem);

                    //setPurchaseOrderItemManufacturer
                    HashSet mfgSet = new HashSet();
                    // Manufacturer numbers follow positions in the comma list, blanks included, so
                    // gaps are possible. For "3,,7" the split gives three entries: manufacturer 3
                    // gets item number 1, manufacturer 7 gets 3, and a written-in manufacturer
                    // gets 4 (length plus one). Trailing empty entries are dropped by split, so
                    // "3,7," has length 2.
                    String[] mfgIds = item.getMfgIds().split(",");
                    for (int i = 0; i < mfgIds.length; i++) {
                        String mfgId = mfgIds[i];
                        if (mfgId.trim().equalsIgnoreCase("")) {
                            continue;
                        }

                        // Each id becomes a Short key together with the part number and type. A
                        // value above 32767 makes new Short throw NumberFormatException, and an id
                        // with no manufacturer record is skipped, which leaves a gap in the
                        // numbering.
                        PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(), new Short(mfgId));
                        ToolManufacturerVO pmVO = toolDao.getToolManufacturerByPk(pmPk);
                        if (pmVO != null) {
                            PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                            PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();

                            // The key copies the order and item numbers as they are now; execute
                            // later rewrites the order number here through
                            // reSetPurchaseOrderNumber.
                            manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                            manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                            manufPk.setItemNumber((short) (i + 1));

                            manufVO.setPk(manufPk);
                            manufVO.setManufacturerName(pmVO.getManufacturerName());
                            manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());

                            mfgSet.add(manufVO);
                        }
                    }

                    // A written-in manufacturer is added only when its id resolves to a non-empty
                    // name. Its part number is the worksheet part number, not a manufacturer part
                    // number.
                    if(!item.getRfqIdWritein().equalsIgnoreCase("")){
                        String manufId = item.getRfqIdWritein();
                        String manufName = new AddressDao(getAccount()).getManufacturerNameById(manufId);
                        if(!manufName.equalsIgnoreCase("")){
                            PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                            PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();

                            manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                            manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                            manufPk.setItemNumber((short) (mfgIds.length + 1));

                            manufVO.setPk(manufPk);
                            manufVO.setManufacturerName(manufName);
                            manufVO.setManufacturerPartNumber(item.getPartNumber());

                            mfgSet.add(manufVO);
                        }
                    }

                    poItem.setPurchaseOrderItemManufacturer(mfgSet);

                    purVO.getPurchaseOrderItem().add(poItem);

                } else {
                    logger.info("## poTable doesn't contain vendorId " + vendorId);


                    // New vendor group: initPurchaseOrder registers the vendor and user checks and
                    // throws if the vendor address or company settings are missing. It returns an
                    // order that already holds a provisional number.
                    PurchaseOrderVO purVO = initPurchaseOrder(vendorId, getUserName());

                    if (purVO == null) {
                        continue;
                    }


                    // The order has no items yet, so this item takes its tax rate, discount and
                    // delay days from the vendor address record, or zeros if there is none.
                    PurchaseOrderItemVO poItem = initPurchaseOrderItemForTool(purVO, partPk, qty);
                    //按照purVO中的货币，对item的价格进行换算
                    String currency = purVO.getCurrency();
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
                    exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                    poItem.setCostPerUnit(vendorPrice.multiply(exchange));
                    //计算一下poItem表的各字段的值
                    poItem = purDao.countAccount(poItem);

                    //setPurchaseOrderItemManufacturer
                    HashSet mfgSet = new HashSet();
                    String[] mfgIds = item.getMfgIds().split(",");
                    for (int i = 0; i < mfgIds.length; i++) {
                        String mfgId = mfgIds[i];
                        if (mfgId.trim().equalsIgnoreCase("")) {
                            continue;
                        }

                        PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(), new Short(mfgId));
                        ToolManufacturerVO pmVO = toolDao.getToolManufacturerByPk(pmPk);
                        if (pmVO != null) {
                            PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                            PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();

                            manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                            manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                            manufPk.setItemNumber((short) (i + 1));

                            manufVO.setPk(manufPk);
                            manufVO.setManufacturerName(pmVO.getManufacturerName());
                            manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());

                            mfgSet.add(manufVO);
                        }
                    }
                    
                    if(!item.getRfqIdWritein().equalsIgnoreCase("")){
                        String manufId = item.getRfqIdWritein();
                        String manufName = new AddressDao(getAccount()).getManufacturerNameById(manufId);
                        if(!manufName.equalsIgnoreCase("")){
                            PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                            PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();

                            manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                            manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                            // With an empty mfgIds, split returns one empty entry, so the
                            // written-in manufacturer gets item number 2 and number 1 stays
                            // unused.
                            manufPk.setItemNumber((short) (mfgIds.length + 1));

                            manufVO.setPk(manufPk);
                            manufVO.setManufacturerName(manufName);
                            manufVO.setManufacturerPartNumber(item.getPartNumber());

                            mfgSet.add(manufVO);
                        }
                    }

                    poItem.setPurchaseOrderItemManufacturer(mfgSet);

                    purVO.getPurchaseOrderItem().add(poItem);

                    // The order is stored only after its first item is attached, so later items
                    // for this vendor take their terms from that first item.
                    poTable.put(vendorId, purVO);

                }

            }
        } catch (DBAccessException ex) {
            // Database failures while grouping surface as a BizException for the worksheet before
            // execute ever runs.
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }
    }

    /**
     * Saves each grouped order in turn. It recalculates the order, replaces its provisional number
     * with a newly fetched one on the order, its items and their manufacturers, stores it and
     * collects a summary. Hashtable iteration order is unspecified, so the order in which vendors
     * receive numbers does not follow worksheet order.
     */
    @Override
    public Object execute() throws BizException {
        Collection poList = new ArrayList();
        
        logger.info("## MakePurchaseOrder poList size: " + poTable.values().size());
        for (Iterator it = poTable.values().iterator(); it.hasNext();) {
	    PurchaseOrderVO vo = (PurchaseOrderVO) it.next();
	    try {
                purDao.countAccount(vo);
                // reSetPurchaseOrderNumber must run before addPurchaseOrder, because the item and
                // manufacturer keys still hold copies of the number assigned in initPurchaseOrder.
                String newPoNumber = purDao.getNextPurchaseOrderNumber( true );
                logger.info("## NewPurchaseOrderNumber: " + newPoNumber);
                reSetPurchaseOrderNumber(vo, newPoNumber);                
	        PurchaseOrderVO purVo = purDao.addPurchaseOrder(vo);
                PurchaseOrderListResult result = getPurchaseOrderResult(purVo);
	        poList.add(result);
	    } catch (DBAccessException ex) {
	        // A database error stops the loop. Orders saved on earlier passes are not undone by
	        // this method, and the results collected so far are lost with the exception.
	        throw new BizException("PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
	    }
        }

        
        return poList;
    }

    /**
     * Registers checks and filters through append for the sheet and for each item, and also edits
     * the items directly: it fills and aligns their keys and sets the last-change date. Three
     * problems throw immediately instead of being registered: a manufacturer list with characters
     * other than digits and commas, an item key whose employee id or cart type differs from the
     * sheet's, and a repeated item number.
     */
    private void checkAndFilterPurchaseWorkSheetValidity(
            PurchaseWorkSheetVO vo, String userName) throws BizException {

        append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(
                new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk())).append(
                new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));

        PurchaseWorkSheetPK pk = vo.getPk();
        HashSet set = new HashSet();
        for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
            PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
            append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item)).append(
                    new NotNullChecker(
                    "PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk())).append(
                    new ToUpcaseTextFilter(item, "PART_NUMBER",
                    "setPartNumber",
                    item.getPartNumber())).append(
                    new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(
                    new PartTypeNullEmptyFilter(item, "PART_TYPE",
                    "setPartType",
                    item.getPartType())).append(
                    new ToUpcaseTextFilter(item, "PART_TYPE",
                    "setPartType",
                    item.getPartType())).append(
                    new PartTypeExistChecker("PART_TYPE", item.getPartType()));
            //对于NA件，库里是肯定没有的，不需要判断
            if (!item.getPartNumber().equalsIgnoreCase("NA")) {
                append(new ToolExistChecker("PART",
                        new PartPK(item.getPartNumber(), item.getPartType()))).append(
                        new ToolInactiveChecker("PART",
                        new PartPK(item.getPartNumber(), item.getPartType())));
            }

            // Vendor and RFQ write-ins are checked only when non-empty, so an empty write-in
            // passes with no check.
            if (!item.getVendIdWritein().equalsIgnoreCase("")) {
                append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID",
                        "setVendIdWritein",
                        item.getVendIdWritein())).append(
                        new AddressIdIsVendorChecker("INPUT_VENDOR_ID",
                        item.getVendIdWritein()));
            }

            if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
                append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID",
                        "setShipToId",
                        item.getRfqIdWritein())).append(
                        new AddressIdExistChecker("INPUT_RFQ_ID",
                        item.getRfqIdWritein()));
            }
            
            if(!item.getMfgIds().equalsIgnoreCase("")){
                // Accepts only digits and commas, such as "12,5" or "12,,5". Input such as "12;5"
                // or "12 5" throws at once.
                if (!item.getMfgIds().matches("[0-9,]*")) {
                    logger.info("## Manufactuers group checker " + item.getMfgIds() + " not right format, should be ii1,ii2,...,iin");
                    throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
                }
            }
            

            PurchaseWorkSheetItemPK itemPk = item.getPk();
            // A blank employee id or cart type inherits the sheet value. The worksheet number is
            // always overwritten, so an item never points at another sheet.
            if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
                itemPk.setEmployeeId(pk.getEmployeeId());
            }
            if (itemPk.getCartType().equalsIgnoreCase("")) {
                itemPk.setCartType(pk.getCartType());

            }
            itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());

            // The comparison ignores case, so an item cart type of "tool room" on a sheet of "TOOL
            // ROOM" passes.
            if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId())
                    || !itemPk.getCartType().equalsIgnoreCase(
                    pk.getCartType())) {
                throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                        BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
            }

            // Item numbers must be unique within the sheet, and set holds the numbers seen so far.
            // For items 1, 2, 1 the check throws on the third.
            if (set.contains(itemPk.getItemNumber())) { /* if duplicated */
                throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                        BIZReason.DUPLICATE_KEY_ITEM);
            } else {
                set.add(itemPk.getItemNumber());
            }


            // The user-name check and filter are registered once per item, and each item's
            // last-change date is set to now.
            append(new NotEmptyStringChecker("USER_NAME", userName)).append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));

            item.setLastChangeDate(new Date());

        }

    }

    /**
     * Builds the header of a new order for one vendor. Vendor and user checks are registered
     * before the lookups, while a missing vendor address or missing company settings throws at
     * once. Missing accounting settings only leave the debit account unset. Bill-to and ship-to
     * ids come from the company settings. The user name goes into buyer, last-change user,
     * requester and contact before the filters for those four fields are registered.
     */
    private PurchaseOrderVO initPurchaseOrder(String vendorId,
            String userName) throws BizException {
        append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).append(
                new NotEmptyStringChecker("USER_NAME", userName));

        PurchaseOrderVO purchaseOrder = null;
        try {
            CustomerVendorAddressVO vendor = new AddressDao(
                    getAccount()).getCustomerVendorById(vendorId);
            if (vendor == null) {
                throw new BizException("VENDOR",
                        BIZReason.ADDRESS_ID_DOES_NOT_EXIST,
                        vendorId);
            }
            /* Get Default Purchase Order Debit Account */
            CompanySettingsDao companyDao = new CompanySettingsDao(
                    getAccount());
            AccountingSettingsVO account = companyDao.getAccountingSettings();
            CompanyVO company = companyDao.getCompanySettings();
            if (company == null) {
                throw new BizException("COMPANY_SETTING",
                        BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            }

            purchaseOrder = new PurchaseOrderVO();
            purchaseOrder = purDao.setVendorInfo(purchaseOrder,
                    vendorId);
            // This number is checked by the LegalMPurchaseOrderNumberChecker registered below, but
            // execute replaces it before the order is saved.
            purchaseOrder.setPurchaseOrderNumber(purDao.getNextPurchaseOrderNumber( true ));
            if (account != null) {
                purchaseOrder.setDebitAccount(account.getPoDebitAccount());
            }
            purchaseOrder.setBillToId(company.getBillToId());
            purchaseOrder.setShipToId(company.getShipToId());
            purchaseOrder.setBuyer(userName);
            purchaseOrder.setLastChangeUser(userName);
            purchaseOrder.setRequester(userName);
            purchaseOrder.setContact(userName);


            append(new LegalMPurchaseOrderNumberChecker("PURCHASE_ORDER_NUMBER", purchaseOrder.getPurchaseOrderNumber())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setBuyer", purchaseOrder.getBuyer())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setRequester", purchaseOrder.getRequester())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setContact", purchaseOrder.getContact()));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER");
        }

        return purchaseOrder;
    }

    /**
     * Passes an empty itemNum so that the item number comes from
     * purDao.getNextPurchaseOrderItemNumber.
     */
    private PurchaseOrderItemVO initPurchaseOrderItemForTool(PurchaseOrderVO vo,
            PartPK partPk,
            BigDecimal qty) throws DBAccessException {
        return initPurchaseOrderItemForTool(vo, "",
                partPk,
                qty);
    }

    /**
     * Builds an order line from the tool record. It returns null when the order is null, the tool
     * does not exist, or the tool has no inventory record.
     */
    private PurchaseOrderItemVO initPurchaseOrderItemForTool(PurchaseOrderVO vo,
            String itemNum,
            PartPK partPk,
            BigDecimal qty) throws DBAccessException {

        ToolVO part = new ToolDao(getAccount()).getToolByPk(partPk);
        if (vo == null || part == null || part.getPartInventory() == null) {
            return null;
        }
        PurchaseOrderItemVO item = new PurchaseOrderItemVO();
        String itemNumber = itemNum;
        // Only the last three characters of a given item number are kept, so "12345" becomes
        // "345".
        if (itemNum.length() > 3) {
            itemNumber = itemNum.substring(itemNum.length() - 3);
        }
        String newItemNum = (itemNumber.equalsIgnoreCase(""))
                ? purDao.getNextPurchaseOrderItemNumber(vo) : itemNumber;
        // Formats to exactly three digits: 7 becomes "007", and because the maximum is three, 1234
        // becomes "234". The text must parse as an integer, or new Integer throws
        // NumberFormatException.
        DecimalFormat numberFormat = new DecimalFormat("000");
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMinimumIntegerDigits(3);
        String newItemNumber = numberFormat.format(new Integer(
                newItemNum).intValue());
        PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(
                vo.getPurchaseOrderNumber(), newItemNumber);
        item.setPk(itemPk);
        item.setPartNumber(partPk.getPartNumber());
        item.setPartType(partPk.getPartType());
        item.setPartFrom("TOOL ROOM");
        // Callers overwrite this standard cost with the converted vendor price.
        item.setCostPerUnit(part.getPartInventory().getStandardCost());
        item.setDescription(part.getDescription());
        item.setDwg(part.getDrawing());
        item.setModelNumber(part.getModelNumber());
        item.setRevision(part.getRevision());
        item.setStatus(vo.getStatus());
        item.setUnit(part.getPartUnit());
        // Copies terms from the first non-null item already on the order, so all lines of one
        // order share them and only the first line reads the vendor record. Date required is
        // copied only here; on a first line it keeps whatever the new item holds.
        if (!vo.getPurchaseOrderItem().isEmpty()) {
            for (Iterator it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
                PurchaseOrderItemVO itemVo = (PurchaseOrderItemVO) it.next();
                if (itemVo != null) {
                    item.setTaxRate(itemVo.getTaxRate());
                    item.setDiscount(itemVo.getDiscount());
                    item.setDelayDays(itemVo.getDelayDays());
                    item.setDateRequired(itemVo.getDateRequired());
                    break;
                }
            }
        } else {
            CustomerVendorAddressVO vendor = new AddressDao(
                    getAccount()).getCustomerVendorById(vo.getVendorId());
            if (vendor != null) {
                item.setTaxRate(vendor.getVendorTaxRate());
                item.setDiscount(vendor.getVendorDiscount());
                item.setDelayDays(vendor.getVendorShippingDays());
            } else {
                item.setTaxRate(BigDecimal.ZERO);
                item.setDiscount(BigDecimal.ZERO);
                item.setDelayDays(0);
            }
        }
        // The arrive date is derived from date required and delay days, after both are settled.
        item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(),
                item.getDelayDays()));
        item.setQuantityOrdered(qty);

        return item;

    }
    
    /**
     * Pushes a new order number into the order, each item key and each manufacturer key. Null
     * entries and entries without a key are passed over, and a null order or an empty number
     * leaves everything unchanged.
     */
    private void reSetPurchaseOrderNumber(PurchaseOrderVO vo, String purchaseOrderNumber) {
	if (vo == null || purchaseOrderNumber.equalsIgnoreCase( "" )) {
	    return;
	}
	vo.setPurchaseOrderNumber( purchaseOrderNumber );
	
	for(Iterator it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
	    PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
	    if (item != null && item.getPk() != null) {
	        item.getPk().setPurchaseOrderNumber( purchaseOrderNumber );
                for(Iterator itManuf = item.getPurchaseOrderItemManufacturer().iterator(); itManuf.hasNext();) {
                    PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) itManuf.next();
                    if (manuf != null && manuf.getPk() != null ) {
                        manuf.getPk().setPurchaseOrderNumber( purchaseOrderNumber );
                    }
                }
            }
        }

    }
    
    /**
     * Returns null for a null order, and execute adds that null to its list as it is. The vendor
     * name comes from a separate lookup by vendor id through addrDao.
     */
    private PurchaseOrderListResult getPurchaseOrderResult(
            PurchaseOrderVO purVo ) throws DBAccessException {
        if ( purVo == null ) {
            return null;
        }
        PurchaseOrderListResult result = new PurchaseOrderListResult();
        result.setBuyerName( purVo.getBuyer() );
        result.setComments( purVo.getPurchaseOrderComments() );
        result.setPoDate( purVo.getPoDate() );
        result.setPoNumber( purVo.getPurchaseOrderNumber() );
        result.setPoStatus( purVo.getStatus() );
        result.setVendorId( purVo.getVendorId() );
        String vendorName =
                addrDao.getCustomerVendorNameById( purVo.getVendorId() );
        result.setVendorName( vendorName );
        result.setProject( purVo.getProjectName() );

        return result;
    }
}
