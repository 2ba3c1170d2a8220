/*
 * Turns a purchase work sheet into saved requests for quote, one per vendor. The constructor
 * validates and normalises the sheet through checkAndFilterPurchaseWorkSheetValidity. It then
 * walks the inventory items marked for an RFQ, resolves each item's vendor indexes or written-in
 * vendor id, and groups the resulting quote lines into rfqTable by vendor id. initRequestForQuote
 * and initRequestForQuoteItemForPart build the headers and lines, reading the companyUnitId and
 * accountNumber fields that the validation step set. execute later renumbers and stores each
 * grouped quote, updates the sheet, and returns one summary per stored quote.
 */
package bb.biz.pur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RfqDao;
import bb.access.dao.SalesAffixDao;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.NaPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.pur.checker.IsPurchaseWorkSheetExist;
import bb.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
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
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The constructor gathers all quote data; execute only numbers and persists it, so execute should
 * follow a successful construction.
 */
public class MakeRequestForQuoteFromWorkSheetExecuter extends Executer {

  private static Logger logger
      = Logger.getLogger(MakeRequestForQuoteFromWorkSheetExecuter.class);

  private RfqDao rfqDao = null;

  private PurchaseWorkSheetDao dao = null;

  private PartDao partDao = null;

  private SalesAffixDao affixDao = null;

  private AddressDao addrDao = null;

  /**
   * Maps a vendor id to the single RequestForQuoteVO collecting every line for that vendor, so two
   * sheet items with the same vendor end up in one quote.
   */
  private Hashtable rfqTable = new Hashtable();

  /**
   * The validated sheet, kept so that execute can write back the items whose make-RFQ marker the
   * constructor cleared.
   */
  private PurchaseWorkSheetVO vo = null;

  /**
   * "0" means no company unit. It is replaced only when the sheet names a different, non-empty
   * unit, and is then copied onto every quote header.
   */
  private String companyUnitId = "0";

  /**
   * Debit account for every quote header. It is taken from the sheet with the company unit. If it
   * is still empty when the first quote is built, it is set from the accounting settings and
   * reused for later quotes.
   */
  private String accountNumber = "";

  public MakeRequestForQuoteFromWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account)
      throws BizException {
    setAccount(account);
    rfqDao = new RfqDao(getAccount());
    dao = new PurchaseWorkSheetDao(getAccount());
    partDao = new PartDao(getAccount());
    affixDao = new SalesAffixDao(getAccount());
    addrDao = new AddressDao(getAccount());
    logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: "
        + vo.getPurchaseWorkSheetItem().size());
    // Validation runs first because the grouping loop below relies on the upper-cased part numbers
    // and types and on the filled-in item keys it produces.
    checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());
    try {
      //group the inventory items marked for RFQ by vendor into rfqTable
      logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: "
          + vo.getPurchaseWorkSheetItem().size());
      for (Iterator it = vo.getPurchaseWorkSheetItem().iterator();
          it.hasNext(); ) {
        PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
        logger.info("## filter the not-matched items");
        if (item == null
            || item.getPk() == null
            || !item.getPk().getCartType().equalsIgnoreCase("INVENTORY")) {
          continue;
        }
        // An empty make-RFQ marker means the item was not selected for a quote.
        if (item.getMakeRfq() == null
            || item.getMakeRfq().equalsIgnoreCase("")) {
          continue;
        }
        if (((item.getRfqIds() == null
                || item.getRfqIds().trim().equals(""))
            && (item.getRfqIdWritein() == null
                || item.getRfqIdWritein().trim().equals("")))) {
          continue;
        }
        //collect the part vendor indexes given in the item
        Vector vendors = new Vector();
        // Splits the comma list of part vendor indexes. For example, "1,3" gives tokens "1" and
        // "3", while "," passes the earlier check but yields no tokens.
        if (item.getRfqIds() != null
            && !item.getRfqIds().trim().equals("")) {
          StringTokenizer tokens = new StringTokenizer((item.getRfqIds().trim()), ",");
          for (String token; tokens.hasMoreTokens(); ) {
            token = tokens.nextToken();
            vendors.add(token);
          }
        }
        // This catches the case where the index list held only commas: with no tokens and no
        // written-in vendor there is nothing to quote.
        if (vendors.size() <= 0
            && (item.getRfqIdWritein() == null
                || item.getRfqIdWritein().trim().equals(""))) {
          continue;
        }
        //resolve each vendor index to a vendor; the written-in vendor is used only when no index is given
        Iterator vIt = vendors.iterator();
        // The written-in vendor drives its own pass only when no index was given. With indexes, it
        // serves only as the fallback for an index that cannot be resolved.
        boolean useInputVendor = item.getRfqIdWritein() != null
            && !item.getRfqIdWritein().trim().equals("");
        if (vendors.size() > 0) {
          useInputVendor = false;
        }
        // Runs once per vendor index, or exactly once for the written-in vendor, because that pass
        // clears useInputVendor below.
        while (vIt.hasNext() || useInputVendor) {
          Byte partVendorId = null;
          String vendorId = "";
          PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
          BigDecimal qty = (item.getQuantity() == null ? BigDecimal.ZERO
                                                       : item.getQuantity());
          // Stays zero unless a part vendor record is found, so a line for the written-in vendor
          // ends up with a zero unit cost.
          BigDecimal vendorPrice = BigDecimal.ZERO;
          if (!useInputVendor) {
            Object vendorIdObj = vIt.next();
            Byte vendorIdByte = null;
            if (vendorIdObj != null) {
              // Each token is parsed as a Byte, so an index must be small enough to fit that type.
              vendorIdByte = new Byte(vendorIdObj.toString());
            }
            if (vendorIdByte != null) {
              logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
              partVendorId = vendorIdByte;
              PartVendorPK pvPk =
                  new PartVendorPK(item.getPartNumber(), item.getPartType(),
                      partVendorId);
              // The vendor id and the vendor price both come from the part's vendor entry at that
              // index.
              PartVendorVO pvVO = partDao.getPartVendorByPk(pvPk);
              if (pvVO != null) {
                vendorId = pvVO.getVendorId();
                vendorPrice = pvVO.getVendorPrice();
              }
            }
          }
          // This runs on the written-in pass or when an index had no vendor entry. In both cases
          // the written-in id is used, and clearing the flag stops the loop from repeating the
          // written-in pass.
          if (vendorId.equalsIgnoreCase("")) {
            vendorId = item.getRfqIdWritein();
            useInputVendor = false;
          }
          if (vendorId.equalsIgnoreCase("")) {
            logger.info("## the final vendorId of this Item is Null, leap over this item");
            continue;
          }

          //judge if this vendor already in rfqTable, if not, create a new RequestForQuoteVO
          if (rfqTable.containsKey(vendorId)) {
            logger.info("## rfqTable contain vendorId " + vendorId);
            RequestForQuoteVO rfqVO = (RequestForQuoteVO) rfqTable
                .get(vendorId);
            if (rfqVO == null) {
              continue;
            }
            RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForPart(rfqVO, partPk, qty);
            if (rfqItem == null) {
              continue;
            }
            // Replaces the inventory standard cost set while building the line with the vendor's
            // price, then lets the DAO recompute the line's accounting values.
            rfqItem.setCostPerUnit(vendorPrice);
            rfqItem = rfqDao.countAccount(rfqItem);

            HashSet mfgSet = new HashSet();
            // Manufacturer sub-key ii is the token's position plus one, counting empty tokens. For
            // example, "2,,5" gives ii 1 for manufacturer 2 and ii 3 for manufacturer 5.
            String[] mfg_iis = item.getMfgIds().split(",");
            for (int i = 0; i < mfg_iis.length; i++) {
              String mfgIi = mfg_iis[i];
              if (mfgIi.trim().equalsIgnoreCase("")) {
                continue;
              }
              PartManufacturerPK pmPk =
                  new PartManufacturerPK(item.getPartNumber(), item.getPartType(),
                      new Short(mfgIi));
              PartManufacturerVO pmVO = partDao.getPartManufacturerByPk(pmPk);
              if (pmVO != null) {
                RequestForQuoteItemManufacturerVO manufVO =
                    new RequestForQuoteItemManufacturerVO();
                RequestForQuoteItemManufacturerPK manufPk =
                    new RequestForQuoteItemManufacturerPK();
                manufPk.setRequestForQuoteNumber(rfqItem.getPk()
                    .getRequestForQuoteNumber());
                manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
                manufPk.setIi((short) (i + 1));
                manufVO.setPk(manufPk);
                manufVO.setManufacturerName(pmVO.getManufacturerName());
                manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
                mfgSet.add(manufVO);
              }
            }
            rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
            rfqVO.getRequestForQuoteItem().add(rfqItem);

          } else {
            logger.info("## rfqTable doesn't contain vendorId " + vendorId);
            // Validates the vendor and fills header defaults from the vendor and company settings.
            // The number it gets is replaced again in execute.
            RequestForQuoteVO rfqVO = initRequestForQuote(vendorId, getUserName());
            if (rfqVO == null) {
              continue;
            }
            RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForPart(rfqVO, partPk, qty);
            if (rfqItem == null) {
              continue;
            }
            rfqItem.setCostPerUnit(vendorPrice);
            rfqItem = rfqDao.countAccount(rfqItem);
            HashSet mfgSet = new HashSet();
            String[] mfg_iis = item.getMfgIds().split(",");
            for (int i = 0; i < mfg_iis.length; i++) {
              String mfgIi = mfg_iis[i];
              if (mfgIi.trim().equalsIgnoreCase("")) {
                continue;
              }
              PartManufacturerPK pmPk =
                  new PartManufacturerPK(item.getPartNumber(), item.getPartType(),
                      new Short(mfgIi));
              PartManufacturerVO pmVO = partDao.getPartManufacturerByPk(pmPk);
              if (pmVO != null) {
                RequestForQuoteItemManufacturerVO manufVO =
                    new RequestForQuoteItemManufacturerVO();
                RequestForQuoteItemManufacturerPK manufPk =
                    new RequestForQuoteItemManufacturerPK();
                manufPk.setRequestForQuoteNumber(rfqItem.getPk()
                    .getRequestForQuoteNumber());
                manufPk.setRequestForQuoteItemNumber(rfqItem.getPk()
                    .getRequestForQuoteItemNumber());
                manufPk.setIi((short) (i + 1));
                manufVO.setPk(manufPk);
                manufVO.setManufacturerName(pmVO.getManufacturerName());
                manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
                mfgSet.add(manufVO);
              }
            }
            rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
            rfqVO.getRequestForQuoteItem().add(rfqItem);
            // Registered only after the first line is attached. If building that line fails, no
            // header is kept for this vendor, and a later item with the same vendor builds a fresh
            // one.
            rfqTable.put(vendorId, rfqVO);
          }
        }
        // Clears the marker on each item that reached the vendor loop. execute stores the cleared
        // value when it updates the work sheet.
        item.setMakeRfq("");
      }
    }
    catch (DBAccessException ex) {
      // Database failures during grouping surface as a business error tied to the work sheet.
      throw new BizException(ex, "PURCHASE_WORK_SHEET");
    }
    this.vo = vo;
  }

  @Override
  public Object execute() throws BizException {
    Collection poList = new ArrayList();
    Iterator it = rfqTable.values().iterator();
    logger.info("## MakeRequestForQuote poList size: " + rfqTable.values().size());
    while (it.hasNext()) {
      RequestForQuoteVO vo = (RequestForQuoteVO) it.next();
      try {
        rfqDao.countAccount(vo);
        // A fresh number is drawn at save time. reSetRequestForQuoteNumber then copies it into the
        // header, each line key and each manufacturer key, so the stored rows agree.
        String newPoNumber = rfqDao.getNextRequestForQuoteNumber(false);
        logger.info("## NewRequestForQuoteNumber: " + newPoNumber);
        this.reSetRequestForQuoteNumber(vo, newPoNumber);
        RequestForQuoteVO rfqVo = rfqDao.addRequestForQuote(vo);
        // Builds the list row from the stored copy the DAO returned, not from the grouped object.
        RequestForQuoteListResult result = this.getRequestForQuoteResult(rfqVo);
        poList.add(result);
      }
      catch (DBAccessException ex) {
        throw new BizException("REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
      }
    }
    try {
      dao.updatePurchaseWorkSheet(vo);
    }
    catch (DBAccessException ex1) {
      throw new BizException(ex1);
    }
    return poList;
  }

  /**
   * Registers checkers and filters through append and applies some direct checks that throw
   * straight away. It also normalises item keys and audit fields, and records the company unit and
   * debit account for the quote headers.
   */
  private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName)
      throws BizException {
    append(new NotNullChecker("PURCHASE_WORK_SHEET", vo))
        .append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()))
        .append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));

    // A company unit of "0" or an empty unit is treated as none, so the fields keep their defaults
    // and no unit or account check is added.
    if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase(
        "0")) {
      append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
      if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
        append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
                                                 new CompanyUnitAccountPK(vo.getCompanyUnitId(),
                vo.getDebitAccount())));
      }
      companyUnitId = vo.getCompanyUnitId();
      accountNumber = vo.getDebitAccount();
    }
    PurchaseWorkSheetPK pk = vo.getPk();
    HashSet set = new HashSet();
    for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext(); ) {
      PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
      // Part number and type are upper-cased before the part number checks and the part existence
      // and deletion checks.
      append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item))
          .append(
          new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()))
          .append(
          new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
          .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
          .append(new NaPartNumberChecker("PART_NUMBER", item.getPartNumber()))
          .append(
          new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
          .append(
          new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
          .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
          .append(new PartExistChecker("PART",
                                      new PartPK(item.getPartNumber(), item.getPartType())))
          .append(new PartDeletedChecker("PART",
                                        new PartPK(item.getPartNumber(), item.getPartType())));
      // A non-empty written-in id must name a vendor address and is upper-cased first.
      if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
        append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setRfqIdWritein",
                                     item.getRfqIdWritein()))
            .append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getRfqIdWritein()));
      }
      if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
        append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setShipToId",
                                     item.getRfqIdWritein()))
            .append(new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
      }
      // Index lists may hold only digits and commas. For example, "1,2" passes and "1;2" throws,
      // while an empty list is allowed.
      if (!item.getRfqIds().equalsIgnoreCase("")
          && !item.getRfqIds().matches("[0-9,]*")) {
        logger.info("## Vendors group checker " + item.getRfqIds() +
            " not right format, should be ii1,ii2,...,iin");
        throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                               BIZReason
                               .NOT_RIGHT_VENDORS_GROUP_FORMAT);
      }
      if (!item.getMfgIds().equalsIgnoreCase("")
          && !item.getMfgIds().matches("[0-9,]*")) {
        logger.info("## Manufactuers group checker " + item.getMfgIds()
                    + " not right format, should be ii1,ii2,...,iin");
        throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                               BIZReason
                               .NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
      }
      // Blank employee and cart type are inherited from the sheet key. The work sheet number is
      // always overwritten, and an explicit mismatch with the sheet is rejected.
      PurchaseWorkSheetItemPK itemPk = item.getPk();
      if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
        itemPk.setEmployeeId(pk.getEmployeeId());
      }
      if (itemPk.getCartType().equalsIgnoreCase("")) {
        itemPk.setCartType(pk.getCartType());
      }
      itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
      if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId())
          || !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
        throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                               BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
      }
      // Item numbers must be unique within the sheet, and the first duplicate aborts with
      // DUPLICATE_KEY_ITEM.
      if (set.contains(itemPk.getItemNumber())) {
        throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                               BIZReason.DUPLICATE_KEY_ITEM);
      }
      set.add(itemPk.getItemNumber());
      // The last change user is set from the caller's user name through the true-name filter, and
      // every item gets the current time as its change date.
      append(new NotEmptyStringChecker("USER_NAME", userName))
          .append(
          new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));
      item.setLastChangeDate(new java.util.Date());
    }
  }

  /**
   * Builds a quote header for one vendor, using vendor info from the RFQ DAO, bill-to and ship-to
   * from company settings, and the company unit and debit account fields. The caller's user name
   * goes into buyer, requester, contact and last change user, and true-name filters are registered
   * for each of them.
   */
  private RequestForQuoteVO initRequestForQuote(String vendorId, String userName)
      throws BizException {

    append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId))
        .append(new NotEmptyStringChecker("USER_NAME", userName));

    RequestForQuoteVO requestForQuote = null;
    try {
      CustomerVendorAddressVO vendor = new AddressDao(getAccount())
          .getCustomerVendorById(vendorId);
      // Fails outright when the vendor address is missing, instead of returning null to the
      // caller.
      if (vendor == null) {
        throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST,
                               vendorId);
      }
      CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
      AccountingSettingsVO account = companyDao
          .getAccountingSettings();
      CompanyVO company = companyDao.getCompanySettings();
      if (company == null) {
        throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
      }

      requestForQuote = new RequestForQuoteVO();
      requestForQuote = rfqDao.setVendorInfo(requestForQuote, vendorId);
      requestForQuote.setRequestForQuoteNumber(rfqDao
          .getNextRequestForQuoteNumber(false));
      //fall back to the default PO debit account when no company unit account is given
      if (account != null && !BB2Util.isNotEmptyString(accountNumber)) {
        this.accountNumber = account.getPoDebitAccount();
      }
      requestForQuote.setCompanyUnitId(companyUnitId);
      requestForQuote.setDebitAccount(accountNumber);
      requestForQuote.setBillToId(company.getBillToId());
      requestForQuote.setShipToId(company.getShipToId());

      requestForQuote.setBuyer(userName);
      requestForQuote.setLastChangeUser(userName);
      requestForQuote.setRequester(userName);
      requestForQuote.setContact(userName);

      append(new LegalRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER",
                                                  requestForQuote.getRequestForQuoteNumber()))
          .append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME",
                                              "setBuyer", requestForQuote.getBuyer()))
          .append(
          new UserNameToTrueNameFilter(requestForQuote, "USER_NAME",
                                       "setLastChangeUser",
                                       requestForQuote.getLastChangeUser()))
          .append(
          new UserNameToTrueNameFilter(requestForQuote, "USER_NAME",
                                       "setRequester",
                                       requestForQuote.getRequester()))
          .append(
          new UserNameToTrueNameFilter(requestForQuote, "USER_NAME",
                                       "setContact",
                                       requestForQuote.getContact()));

    }
    catch (DBAccessException ex) {
      throw new BizException(ex, "PURCHASE_ORDER");
    }
    return requestForQuote;
  }

  /**
   * Passing an empty item number makes the DAO supply the next line number for the quote.
   */
  private RequestForQuoteItemVO initRequestForQuoteItemForPart(RequestForQuoteVO rfqVo,
      PartPK partPk,
      BigDecimal qty)
      throws DBAccessException, BizException {
    return initRequestForQuoteItemForPart(rfqVo, "", partPk, qty);
  }

  /**
   * Builds one quote line for an inventory part. Returns null when the quote or the part is
   * missing, or when the part has no inventory record.
   */
  private RequestForQuoteItemVO initRequestForQuoteItemForPart(RequestForQuoteVO rfqVo,
      String itemNum,
      PartPK partPk,
      BigDecimal qty) throws DBAccessException
      , BizException {
    PartVO part = new PartDao(getAccount()).getPartByPk(partPk);
    // Callers skip the item on a returned null, so a part without inventory data cannot be
    // quoted here.
    if (rfqVo == null || part == null
        || part.getPartInventory() == null) {
      return null;
    }
    RequestForQuoteItemVO item = new RequestForQuoteItemVO();
    String itemNumber = itemNum;
    // Only the last three characters are kept. For example, "1234" becomes "234".
    if (itemNum.length() > 3) {
      itemNumber = itemNum.substring(itemNum.length() - 3);
    }

    String newItemNum = (itemNumber.equalsIgnoreCase("") ? rfqDao
                         .getNextRequestForQuoteItemNumber(rfqVo) : itemNumber);
    // Pads the line number to three digits, so 7 formats as "007". Because at most three integer
    // digits are kept, 1234 would format as "234".
    DecimalFormat numberFormat = new DecimalFormat("000");
    numberFormat.setParseIntegerOnly(true);
    numberFormat.setMaximumIntegerDigits(3);
    numberFormat.setMinimumIntegerDigits(3);
    String newItemNumber = numberFormat
        .format(new Integer(newItemNum).intValue());
    RequestForQuoteItemPK itemPk = new RequestForQuoteItemPK();
    itemPk.setRequestForQuoteNumber(rfqVo.getRequestForQuoteNumber());
    itemPk.setRequestForQuoteItemNumber(newItemNumber);
    item.setPk(itemPk);
    item.setPartNumber(partPk.getPartNumber());
    item.setPartType(partPk.getPartType());
    item.setPartFrom("INVENTORY");
    //adjust currency
    String currency = rfqVo.getCurrency();
    // The standard cost is converted with the rate for the quote currency. With no rate the factor
    // is 1, so a standard cost of 10 stays 10.
    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new java.util.Date(), currency,
        getAccount());
    exchange = (exchange == null) ? new BigDecimal(1) : exchange;
    item.setCostPerUnit(part.getPartInventory().getStandardCost().
                        multiply(exchange));
    String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"),
                                                rfqVo.getLanguage(), getSystem());
    item.setDescription(desc);
    item.setDwg(part.getDrawing());
    item.setModelNumber(part.getModelNumber());
    item.setRevision(part.getRevision());
    item.setStatus(rfqVo.getStatus());
    item.setUnit(part.getPartUnit());
    // Tax rate, discount, delay and required date are copied from the first non-null existing
    // line, so all lines of one quote share them.
    if (!rfqVo.getRequestForQuoteItem().isEmpty()) {
      for (Iterator it = rfqVo.getRequestForQuoteItem().iterator();
          it.hasNext(); ) {
        RequestForQuoteItemVO rfqItem = (RequestForQuoteItemVO) it.next();
        if (rfqItem == null) {
          continue;
        }
        item.setTaxRate(rfqItem.getTaxRate());
        item.setDiscount(rfqItem.getDiscount());
        item.setDelay(rfqItem.getDelay());
        item.setDateRequired(rfqItem.getDateRequired());
        break;
      }
    } else {
      // The first line takes the vendor's tax rate and discount. When the vendor is not found they
      // are zero and the delay is 0, and when the vendor is found the delay is left as it is.
      CustomerVendorAddressVO vendor = new AddressDao(getAccount())
          .getCustomerVendorById(rfqVo.getVendorId());
      if (vendor != null) {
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

  private void reSetRequestForQuoteNumber(RequestForQuoteVO vo, String requestForQuoteNumber) {
    // A null quote or an empty number leaves everything unchanged.
    if (vo == null || requestForQuoteNumber.equalsIgnoreCase("")) {
      return;
    }
    vo.setRequestForQuoteNumber(requestForQuoteNumber);
    for (Iterator it = vo.getRequestForQuoteItem().iterator(); it.hasNext(); ) {
      RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
      if (item != null && item.getPk() != null) {
        item.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
        for (Iterator ite = item.getRequestForQuoteItemManufacturer().iterator(); ite.hasNext(); ) {
          RequestForQuoteItemManufacturerVO manuf = (RequestForQuoteItemManufacturerVO) ite.next();
          if (manuf != null && manuf.getPk() != null) {
            manuf.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
          }
        }
      }
    }
  }

  /**
   * Maps the stored header to a list row and looks up the vendor name by id. Returns null for a
   * null quote.
   */
  private RequestForQuoteListResult getRequestForQuoteResult(RequestForQuoteVO rfqVo)
      throws DBAccessException {
    if (rfqVo == null) {
      return null;
    }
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
    String vendorName = addrDao.getCustomerVendorNameById(rfqVo
        .getVendorId());

    result.setVendorName(vendorName);

    return result;
  }
}
