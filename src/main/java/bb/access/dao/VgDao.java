/*
 * Stores and queries records tied to vendors: RfqMessage and PoMessage documents with their items,
 * proforma receivers (PfReceiver) with items and packing boxes, VendorPart cross-references and
 * VendorGroupUser logins. Most entity families follow one pattern: a VO from the caller becomes a
 * persistent object through PVFactory and is written with the inherited add, update and delete
 * helpers. Reads come back either as a VO through findByPk or as the live entity through
 * findPoByPk. List screens use pairs of methods, one building a paged HQL select and one building
 * a count with the same filters, so the two must change together. Document numbers come from
 * getNextNumber, and money totals for PO messages and receivers are recomputed in memory by the
 * countAccount overloads.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartOnhand;
import bb.access.po.PartWithOnhands;
import bb.access.po.PfReceiver;
import bb.access.po.PfReceiverItem;
import bb.access.po.PoMessage;
import bb.access.po.PrPackingBox;
import bb.access.po.PrPackingBoxItem;
import bb.access.po.RfqMessage;
import bb.access.po.ToolOnhand;
import bb.access.po.ToolWithOnhands;
import bb.access.po.VendorGroupUser;
import bb.access.po.VendorPart;
import bb.biz.CommonUtil;
import bb.common.RequestForQuoteItemPK;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PfReceiverItemPK;
import bb.common.PfReceiverItemResult;
import bb.common.PfReceiverItemVO;
import bb.common.PfReceiverVO;
import bb.common.PoMessageItemPK;
import bb.common.PoMessageItemVO;
import bb.common.PoMessageListResult;
import bb.common.PoMessageVO;
import bb.common.PrPackingBoxItemPK;
import bb.common.PrPackingBoxPK;
import bb.common.PrPackingBoxVO;
import bb.common.PrReceiverListResult;
import bb.common.PrReceiverWithQualityListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.RfqMessageItemPK;
import bb.common.RfqMessageListResult;
import bb.common.RfqMessageVO;
import bb.common.VendorGroupUserVO;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.common2.BB2Account;
import bb.common2.BB2JCE;

import java.math.BigDecimal;
import java.rmi.dgc.VMID;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Each instance works for the BB2Account given to its constructor; company settings and the
 * encryption helper are reached through the inherited getters tied to that account.
 */
public class VgDao extends BaseDao
{
    /**
     * The account is passed to BaseDao and read back by getNextNumber, which builds a
     * CompanySettingsDao from it to find the year in which numbering switches from four to five
     * digits.
     */
    public VgDao(BB2Account account)
    {
        super(account);
    }
    
    /**
     * Round trip through PVFactory: the VO becomes an RfqMessage, add stores it under its
     * rfqMessageNumber, and the object add returns is turned back into a VO, so the caller sees
     * what was stored rather than its own input.
     */
    public RfqMessageVO addRfqMessage(RfqMessageVO vo)throws DBAccessException
    {
        RfqMessage po = (RfqMessage)PVFactory.getInstance().getPO(vo);
        RfqMessage result = (RfqMessage)add(po, po.getRfqMessageNumber());
        return (RfqMessageVO)PVFactory.getInstance().getVO(result);
    }
    /**
     * The check matches the exact message number, with no prefix or wildcard; the count is turned
     * into a boolean by the inherited isExist.
     */
    public boolean isRfqMessageExistent(String rfqMessageNumber)throws DBAccessException
    {
        String hql = "select count(*) from RfqMessage where rfqMessageNumber = :RFQM ";
        HashMap map = new HashMap();
        map.put("RFQM", rfqMessageNumber);
        return isExist(hql, map);
    }
    /**
     * Returns a VO built by findByPk; when the entity itself must be changed and passed to
     * updateRfqMessagePO, use getRfqMessagePO instead.
     */
    public RfqMessageVO getRfqMessage(String rfqMessageNumber)throws DBAccessException
    {        
        return (RfqMessageVO)findByPk(RfqMessage.class, rfqMessageNumber);
    }
    public RfqMessage getRfqMessagePO(String rfqMessageNumber)throws DBAccessException
    {        
        return (RfqMessage)findPoByPk(RfqMessage.class, rfqMessageNumber);
    }
    /**
     * Takes two steps. It first looks up the message number that references the RFQ, then loads
     * the full message through getRfqMessage, returning null when no message references that
     * rfqNumber.
     */
    public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber)throws DBAccessException
    {
        String hql = "select rfqMessageNumber from RfqMessage where rfqNumber = :RFQ ";
        HashMap map = new HashMap();
        map.put("RFQ", rfqNumber);
        String rfqMessageNumber = (String)queryObject(hql, map);
        if(rfqMessageNumber==null)
            return null;
        return getRfqMessage(rfqMessageNumber);
    }
    /**
     * Writes the VO's fields as they are, including the validateCode it carries. Unlike
     * updateRfqMessagePO, this does not invalidate codes handed out earlier.
     */
    public void updateRfqMessage(RfqMessageVO vo)throws DBAccessException
    {
        RfqMessage po = (RfqMessage)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    public void updateRfqMessagePO(RfqMessage po)throws DBAccessException
    {
        // Every PO update stores a fresh VMID string as validateCode. A code read before this call
        // then stops matching in validateRfqMessage, which lets a holder of an old code see that
        // the message changed since it was loaded.
        po.setValidateCode((new VMID()).toString());
        update(po);
    }
    public void deleteRfqMessage(String rfqMessageNumber)throws DBAccessException
    {
        // Only the header row is removed by primary key; its items go through
        // deleteRfqMessageItems, keyed by the same number.
        deletePO(RfqMessage.class, rfqMessageNumber);
    }
    public void deleteRfqMessageItems(String rfqMessageNumber)throws DBAccessException
    {
        HashMap map = new HashMap();
        map.put("RFQM",rfqMessageNumber);
        // This is a bulk HQL delete on the rfqMessageNumber part of the composite key, so every
        // item of the message is removed in one statement, whatever its item number.
        String hql = "delete from RfqMessageItem where pk.rfqMessageNumber = :RFQM";
        delete(hql,map);
    }
    /**
     * Both the number and the code must match the stored row, so a code obtained before the last
     * updateRfqMessagePO gives false.
     */
    public boolean validateRfqMessage(String rfqMessageNumber, String validateCode)throws DBAccessException
    {
        String hql = "select count(*) from RfqMessage "+
                    " where rfqMessageNumber = :RFQM and validateCode = :VCODE";
        HashMap map = new HashMap();
        map.put("RFQM", rfqMessageNumber);
        map.put("VCODE", validateCode);
        return isExist(hql, map);
    }
    /**
     * This looks up the status by rfqNumber, not by message number;
     * getRfqMessageStatusByRfqMessageNumber uses the other key.
     */
    public String getRfqMessageStatus(String rfqNumber)throws DBAccessException
    {
        String hql = "select status from RfqMessage where rfqNumber = :RFQ ";
        HashMap map = new HashMap();
        map.put("RFQ", rfqNumber);
        return (String)queryObject(hql, map);
    }
    public String getRfqMessageStatusByRfqMessageNumber(String rfqMessageNumber)throws DBAccessException
    {
        String hql = "select status from RfqMessage where rfqMessageNumber = :RFQM ";
        HashMap map = new HashMap();
        map.put("RFQM", rfqMessageNumber);
        return (String)queryObject(hql, map);
    }    
    /**
     * Writes header comments and status in one HQL update, then item comments with one update per
     * entry. A null comments argument is stored as an empty string. Status is always written, so
     * pass the current value to keep it; savePoMessage, by contrast, skips an empty status. Only
     * the item number of each RfqMessageItemPK key is used, and the message number always comes
     * from the first argument.
     */
    public void saveRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, String status)throws DBAccessException
    {
        if(comments==null)
            comments = "";
        String hql = "update RfqMessage set comments = :COMMENTS , status = :STATUS "+
                "where rfqMessageNumber = :RFQM ";
        HashMap map = new HashMap();
        map.put("RFQM", rfqMessageNumber);
        map.put("COMMENTS", comments);
        map.put("STATUS", status);
        updateByHql(hql, map);
        
        // With no item comments, the header update alone is the whole save.
        if(itemComments==null||itemComments.isEmpty())
            return;
        
        String hqlItem = "update RfqMessageItem set comments = :COMMENTS "+
                "where pk.rfqMessageNumber = :RFQM and pk.itemNumber = :ITEM";
        // One parameter map serves every item: the message number is set once, and COMMENTS and
        // ITEM are overwritten on each pass before the update runs.
        HashMap itemMap = new HashMap();
        itemMap.put("RFQM", rfqMessageNumber);
        for(RfqMessageItemPK pk : (Set<RfqMessageItemPK>)itemComments.keySet())
        {
            // Entries with no comment are skipped, which leaves that item's stored comment as it
            // was.
            if(itemComments.get(pk)==null) continue;
            itemMap.put("COMMENTS", itemComments.get(pk));
            itemMap.put("ITEM", pk.getItemNumber());
            updateByHql(hqlItem, itemMap);
        }            
    }
    
    /**
     * Lists every message whose number begins with VR, with no status or vendor filter and no
     * practical page limit (from index 0, up to Integer.MAX_VALUE rows).
     */
    public Collection findAllRfqMessages()throws DBAccessException
    {
        return findRfqMessages("VR", null, null, 0, Integer.MAX_VALUE);
    }
    /**
     * This is the count for findAllRfqMessages; both pass the same VR prefix and no other filter.
     */
    public int getAllRfqMessageCount()throws DBAccessException
    {
        return getRfqMessagesCount("VR", null, null);
    }
    /**
     * Any status in the array is accepted. vendorIdLike is a prefix, so "AB" matches every vendor
     * id starting with AB, and null or blank arguments drop that filter.
     */
    public Collection findRfqMessagesByStatusAndID(String[] status, String vendorIdLike, int firstIndex, int maxLength)throws DBAccessException
    {
        return findRfqMessages("VR", status, vendorIdLike, firstIndex, maxLength);
    }
    public int getRfqMessageCountByStatusAndID(String[] status, String vendorIdLike)throws DBAccessException
    {
        return getRfqMessagesCount("VR", status, vendorIdLike);
    }    
    /**
     * Builds the same where clause as findRfqMessages, so the two must stay in step or the page
     * count shown beside a list will not match its rows. The prefix filter is startWith followed
     * by %, so numbers made with the M marker (MVR...) never match "VR%" and are left out of these
     * counts and lists.
     */
    private int getRfqMessagesCount(String startWith, String[] status, String vendorIdLike)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "select count(*) from RfqMessage " +
                "where rfqMessageNumber like :STARTWITHLIKE ";
        map.put("STARTWITHLIKE", startWith+"%");
        // A null or empty status array adds no in clause, so every status counts; otherwise the
        // array is the value of the in-list parameter.
        if (status != null&& status.length!=0) {
            hql+=" and status in (:STATUSLIKE) ";
            map.put("STATUSLIKE", status);
        }
        // A vendorIdLike made only of spaces also adds no filter. A non-blank value is used
        // untrimmed, with % appended.
        if (vendorIdLike != null&& !vendorIdLike.trim().equals("")) {
            hql+=" and vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }        

        return getCount(hql, map);
    }
    /**
     * Projects six columns whose aliases are handed, together with RfqMessageListResult.class, to
     * findByHqlTransformer; renaming an alias changes what reaches that class. firstIndex and
     * maxLength choose the page.
     */
    private Collection findRfqMessages(String startWith, String[] status, String vendorIdLike, int firstIndex, int maxLength)throws DBAccessException
    {
        HashMap map = new HashMap();
            String hql = "select rfqm.rfqMessageNumber as rfqMessageNumber, "
                + " rfqm.rfqNumber as rfqNumber, "
                + " rfqm.vendorId as vendorId, "
                + " rfqm.rfqMessageDate as rfqMessageDate, "
                + " rfqm.comments as comments, "
                + " rfqm.status as status "
                + " from RfqMessage rfqm"
                + " where rfqm.rfqMessageNumber like :STARTWITHLIKE ";
        map.put("STARTWITHLIKE", startWith+"%");
        
        if (status != null&& status.length!=0) {
            hql+=" and status in (:STATUSLIKE) ";
            map.put("STATUSLIKE", status);
        }
        if (vendorIdLike != null&& !vendorIdLike.trim().equals("")) {
            hql+=" and vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }
        return findByHqlTransformer(hql, map, RfqMessageListResult.class, firstIndex, maxLength);
    }
    /**
     * This shorthand makes numbers without the M marker; the proforma receiver series uses it.
     */
    private String getNextNumber(String prefix, String key, String po)throws DBAccessException
    {
        return getNextNumber(false, prefix, key, po);
    }
    /**
     * Derives the next number as prefix, then two-digit year, then a zero-padded suffix, by
     * reading the highest existing number of that shape and adding one. Example: prefix VR, yy
     * gives 24, four-digit rule; the prefix becomes VR24, the query finds VR240041, the suffix
     * 0041 parses to 41, and 42 formats as 0042, giving VR240042. With no match the result is
     * VR240001, or VR2400001 under the five-digit rule. Nothing is inserted here; the caller
     * stores a record with the returned number.
     */
    private String getNextNumber(boolean isM, String prefix, String key, String po)throws DBAccessException
    {
        Calendar rightNow = Calendar.getInstance();
        
        int currentYear = rightNow.get(Calendar.YEAR);
        String nextNumber = "";
        String hqlLike = "";
        String numberRule = "";
        int suffixDigit = 4;

        // The "yy" pattern yields the last two digits of the current year, the same calendar
        // instant used for currentYear.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
        String year = dateFormat.format(rightNow.getTime());
        // With isM, an M goes in front of the given prefix before the year is added, so VR becomes
        // MVR24.
        prefix = (isM?"M":"")+prefix;
        prefix+= year;
        // before the configured change year the running suffix has 4 digits, from then on 5
        if(currentYear<(new CompanySettingsDao(this.getBB2Account()).getCompanySettings()).getChangeRule())
        {
            // This is the result when no earlier number exists. hqlLike holds one single-character
            // wildcard per suffix digit, so the query matches only suffixes of exactly four
            // characters.
            nextNumber = prefix+"0001";
            hqlLike = "____";
            numberRule = "0000";
            suffixDigit = 4;
        }
        else
        {
            // Under the five-digit rule the pattern needs exactly five characters after the
            // prefix, so numbers with four-digit suffixes do not match it.
            nextNumber = prefix+"00001";
            hqlLike = "_____";
            numberRule = "00000";
            suffixDigit = 5;
        }

        // key, po and prefix are pasted into the HQL text, so key must be a property of the entity
        // named by po. Descending order on equal-length strings that share one prefix puts the
        // highest suffix first, for example VR240042 before VR240009.
        final String hql = "select "+key+" from "+po+" where "+key+" like '"+prefix+hqlLike+"' order by "+key+" desc";
        // The query runs inside the inherited execute wrapper. Only the first row is fetched, and
        // null signals that no number of this shape exists yet.
        Object obj = execute(new HibernateInvoker(){
            public Object invoke(Session session) throws HibernateException
            {
                Query query = session.createQuery(hql);
                query.setFirstResult(0);
                query.setMaxResults(1);
                List list = query.list();
                if(list==null||list.size()==0)
                    return null;
                else
                    return list.get(0);
            }
        });
        if(obj!=null)
        {
            String number = obj.toString();
            // The suffix is everything after the prefix. The like pattern fixed its length but not
            // its characters, so a stored value with a non-digit there makes parseInt throw
            // NumberFormatException.
            String oldNum = number.substring(prefix.length());

            int num = Integer.parseInt(oldNum)+1;

            // The minimum integer digits pad the incremented value with leading zeros to the
            // suffix width, so 42 becomes 0042 under the four-digit rule.
            DecimalFormat numberFormat = new DecimalFormat(numberRule);
            numberFormat.setParseIntegerOnly(true);
            numberFormat.setMaximumIntegerDigits(suffixDigit);
            numberFormat.setMinimumIntegerDigits(suffixDigit);
            String newNum = numberFormat.format(num);

            nextNumber = prefix+newNum;
        }
        
        return nextNumber;
    }
    /**
     * isMRFQM selects the MVR series instead of VR. Each series keeps its own running suffix
     * because the like pattern contains the full prefix.
     */
    public String getNextRfqMessageNumber(boolean isMRFQM)throws DBAccessException
    {
        return getNextNumber(isMRFQM, "VR", "rfqMessageNumber", "RfqMessage");
    }
    
    
    /**
     * Same round trip as addRfqMessage, keyed by poMessageNumber; the returned VO reflects what
     * add stored.
     */
    public PoMessageVO addPoMessage(PoMessageVO vo)throws DBAccessException
    {
        PoMessage po = (PoMessage)PVFactory.getInstance().getPO(vo);
        PoMessage result = (PoMessage)add(po, po.getPoMessageNumber());
        return (PoMessageVO)PVFactory.getInstance().getVO(result);
    }
    /**
     * Checks by PO number, not message number; isPoMessageExistentByPoMessageNumber checks by the
     * other key.
     */
    public boolean isPoMessageExistent(String poNumber)throws DBAccessException
    {
        String hql = "select count(*) from PoMessage where poNumber = :PO ";
        HashMap map = new HashMap();
        map.put("PO", poNumber);
        return isExist(hql, map);
    }
    public boolean isPoMessageExistentByPoMessageNumber(String poMessageNumber)throws DBAccessException
    {
        String hql = "select count(*) from PoMessage where poMessageNumber = :POM ";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        return isExist(hql, map);
    }
    public PoMessageVO getPoMessage(String poMessageNumber)throws DBAccessException
    {
        return (PoMessageVO)findByPk(PoMessage.class, poMessageNumber);
    }
    public PoMessage getPoMessagePO(String poMessageNumber)throws DBAccessException
    {
        return (PoMessage)findPoByPk(PoMessage.class, poMessageNumber);
    }
    /**
     * Resolves the message number for the PO first, then loads the VO; returns null when no
     * message references the PO.
     */
    public PoMessageVO getPoMessageByPoNumber(String poNumber)throws DBAccessException
    {
        String hql = "select poMessageNumber from PoMessage where poNumber = :PO ";
        HashMap map = new HashMap();
        map.put("PO", poNumber);
        String poMessageNumber = (String)queryObject(hql, map);
        if(poMessageNumber==null)
            return null;
        return getPoMessage(poMessageNumber);
    }
    /**
     * Loads the entity in a single query instead of two steps; queryObject decides what is
     * returned when nothing or several rows match.
     */
    public PoMessage getPoMessagePOByPoNumber(String poNumber)throws DBAccessException
    {
        String hql = "from PoMessage where poNumber = :PO ";
        HashMap map = new HashMap();
        map.put("PO", poNumber);
        return (PoMessage)queryObject(hql, map);
    }
    public String getPoNumberByPoMessageNumber(String poMessageNumber)throws DBAccessException
    {
        String hql = "select poNumber from PoMessage where poMessageNumber = :POM ";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        return (String)queryObject(hql, map);
    }
    /**
     * This overload keeps the validateCode the VO carries; the PoMessage overload below replaces
     * it.
     */
    public void updatePoMessage(PoMessageVO vo)throws DBAccessException
    {
        PoMessage po = (PoMessage)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    public void updatePoMessage(PoMessage po)throws DBAccessException
    {
        // A new VMID replaces validateCode, so validatePoMessage returns false for any code handed
        // out before this update.
        po.setValidateCode((new VMID()).toString());
        update(po);
    }
    public void deletePoMessage(String poMessageNumber)throws DBAccessException
    {
        deletePO(PoMessage.class, poMessageNumber);
    }
    public void deletePoMessageItems(String poMessageNumber)throws DBAccessException
    {
        // This is a bulk delete of all item rows whose composite key carries this message number;
        // the header is removed separately by deletePoMessage.
        HashMap map = new HashMap();
        map.put("PO",poMessageNumber);
        String hql = "delete from PoMessageItem where pk.poMessageNumber = :PO";
        delete(hql,map);
    }
    /**
     * True only while the caller's code equals the stored one; every PoMessage-level update
     * through updatePoMessage(PoMessage) or aprovePoMessage changes it.
     */
    public boolean validatePoMessage(String poMessageNumber, String validateCode)throws DBAccessException
    {
        String hql = "select count(*) from PoMessage "+
                    " where poMessageNumber = :PO and validateCode = :VCODE";
        HashMap map = new HashMap();
        map.put("PO", poMessageNumber);
        map.put("VCODE", validateCode);
        return isExist(hql, map);
    }
    public String getPoMessageStatus(String poNumber)throws DBAccessException
    {
        String hql = "select status from PoMessage where poNumber = :PO ";
        HashMap map = new HashMap();
        map.put("PO", poNumber);
        return (String)queryObject(hql, map);
    }
    public String getPoMessageStatusByPoMessageNumber(String poMessageNumber)throws DBAccessException
    {
        String hql = "select status from PoMessage where poMessageNumber = :POM ";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        return (String)queryObject(hql, map);
    }    
    /**
     * A null comments argument is saved as an empty string. Status is written only when non-null
     * and non-empty, which lets aprovePoMessage pass null and keep the status it just set. Item
     * comments follow the same one-update-per-entry scheme as saveRfqMessage.
     */
    public void savePoMessage(String poMessageNumber, String comments, Hashtable itemComments, String status)throws DBAccessException
    {
        if(comments==null)
            comments = "";
        
        HashMap map = new HashMap();
        String hql = "update PoMessage set comments = :COMMENTS ";
        // The status clause and its parameter are added together. Adding one without the other
        // would leave a named parameter unbound or unused.
        if(status != null&& !status.equalsIgnoreCase(""))
        {
            hql+= " , status = :STATUS ";
            map.put("STATUS", status);
        }
        // The where clause comes last, after the optional part of the set clause.
        hql+= " where poMessageNumber = :POM ";
        
        
        
        map.put("POM", poMessageNumber);
        map.put("COMMENTS", comments);
        updateByHql(hql, map);
        
        if(itemComments==null||itemComments.isEmpty())
            return;
        
        String hqlItem = "update PoMessageItem set comments = :COMMENTS "+
                "where pk.poMessageNumber = :POM and pk.itemNumber = :ITEM";
        // The map is reused across items; the message number comes from the argument, and only the
        // item number is taken from each key.
        HashMap itemMap = new HashMap();
        itemMap.put("POM", poMessageNumber);
        for(PoMessageItemPK pk : (Set<PoMessageItemPK>)itemComments.keySet())
        {
            if(itemComments.get(pk)==null) continue;
            itemMap.put("COMMENTS", itemComments.get(pk));
            itemMap.put("ITEM", pk.getItemNumber());
            updateByHql(hqlItem, itemMap);
        }            
    }
    public String getPoMessageComments(String poMessageNumber)throws DBAccessException
    {
        String hql = "select comments from PoMessage where poMessageNumber = :POM ";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        return (String)queryObject(hql, map);
    }    
    /**
     * Returns one entry per item row of the message, keyed by a new PoMessageItemPK built from the
     * message and item numbers. A null comment becomes an empty string because a Hashtable rejects
     * null values. A message without items gives an empty table, never null.
     */
    public Hashtable<PoMessageItemPK, String> getPoMessageitemComments(String poMessageNumber)throws DBAccessException
    {
        Hashtable<PoMessageItemPK, String> result = new Hashtable<PoMessageItemPK, String>();
        String hql = "select pk.itemNumber , comments from PoMessageItem "+
                "where pk.poMessageNumber = :POM";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        List<Object[]> comment = query(hql, map);
        if(comment!=null&&!comment.isEmpty())
        {
            for(Object[] item : comment)
            {
                String itemNumber = (String)item[0];
                String itemComments = (String)item[1];
                if(itemComments==null)
                    itemComments = "";
                result.put(new PoMessageItemPK(poMessageNumber, itemNumber), itemComments);
            }
        }
        return result;
    }    
    
    /**
     * Marks the message approved and stamps an approval line into the header comment and every
     * item comment. One HQL update sets approver, approval time, status VENDOR APPROVED and a new
     * validateCode. The current comments are then read back, prefixed, and written through
     * savePoMessage with a null status, so the status just set is kept.
     */
    public void aprovePoMessage(String poMessageNumber, String vendorUserName)throws DBAccessException
    {
        String hql = "update PoMessage set vendorApprovedBy = :VENDORUSERNAME ,"+
                "vendorApproved = :APPROVEDATE , status = :STATUS , validateCode = :VALIDATECODE "+
                " where poMessageNumber = :POM ";
        HashMap map = new HashMap();
        map.put("POM", poMessageNumber);
        map.put("VENDORUSERNAME", vendorUserName);
        map.put("APPROVEDATE", new Date(System.currentTimeMillis()));
        map.put("STATUS", "VENDOR APPROVED");
        map.put("VALIDATECODE", (new VMID()).toString());
        updateByHql(hql, map);
        String comments = getPoMessageComments(poMessageNumber);
        Hashtable<PoMessageItemPK, String> itemComments = getPoMessageitemComments(poMessageNumber);
        // The timestamp uses a fixed US English medium date-time style, so the stamped text does
        // not depend on the server's default locale.
        DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("EN", "US"));
        String time = df.format(new Date());
        String append = "[At "+time+", "+vendorUserName+" approved]";
        // Existing text is kept after a blank line: a comment C becomes "[At <time>, <user>
        // approved]", two line breaks, then C. An empty or null comment becomes the approval line
        // alone.
        if(comments!=null && !comments.equalsIgnoreCase(""))
            comments = "\n\n"+comments;
        else
            comments = "";
        comments = append+comments;
        // Every item row gets the same line. Replacing values of existing keys while iterating
        // keySet does not change the set of keys, so the loop continues normally.
        for(PoMessageItemPK pk : itemComments.keySet())
        {
            String itemComment = itemComments.get(pk);
            if(itemComment!=null && !itemComment.equalsIgnoreCase(""))
                itemComment = "\n\n"+itemComment;
            else
                itemComment = "";
            itemComment = append+itemComment;
            itemComments.put(pk, itemComment);
        }
        savePoMessage(poMessageNumber, comments, itemComments, null);
    }
    
    /**
     * Lists all messages numbered with the VP prefix, unpaged; M-prefixed numbers from
     * getNextPoMessageNumber(true) do not match.
     */
    public Collection findAllPoMessages()throws DBAccessException
    {
        return findPoMessages("VP", null, null, 0, Integer.MAX_VALUE);
    }
    public int getAllPoMessageCount()throws DBAccessException
    {
        return getPoMessagesCount("VP", null, null);
    }
    /**
     * Any status in the array matches; vendorIdLike is a prefix; null or blank arguments drop the
     * filter.
     */
    public Collection findPoMessagesByStatusAndID(String[] status, String vendorIdLike, int firstIndex, int maxLength)throws DBAccessException
    {
        return findPoMessages("VP", status, vendorIdLike, firstIndex, maxLength);
    }
    public int getPoMessageCountByStatusAndID(String[] status, String vendorIdLike)throws DBAccessException
    {
        return getPoMessagesCount("VP", status, vendorIdLike);
    }    
    /**
     * Builds the same filters as findPoMessages; changing one without the other breaks paging
     * totals.
     */
    private int getPoMessagesCount(String startWith, String[] status, String vendorIdLike)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "select count(*) from PoMessage " +
                "where poMessageNumber like :STARTWITHLIKE ";
        map.put("STARTWITHLIKE", startWith+"%");
        if (status != null&& status.length!=0) {
            hql+=" and status in (:STATUSLIKE) ";
            map.put("STATUSLIKE", status);
        }
        if (vendorIdLike != null&& !vendorIdLike.trim().equals("")) {
            hql+=" and vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }        

        return getCount(hql, map);
    }
    /**
     * The aliased columns are handed with PoMessageListResult.class to findByHqlTransformer, which
     * receives the page window as well.
     */
    private Collection findPoMessages(String startWith, String[] status, String vendorIdLike, int firstIndex, int maxLength)throws DBAccessException
    {
        HashMap map = new HashMap();
            String hql = "select pom.poMessageNumber as poMessageNumber, "
                + " pom.poNumber as poNumber, "
                + " pom.vendorId as vendorId, "
                + " pom.poMessageDate as poMessageDate, "
                + " pom.comments as comments, "
                + " pom.status as status "
                + " from PoMessage pom"
                + " where pom.poMessageNumber like :STARTWITHLIKE ";
        map.put("STARTWITHLIKE", startWith+"%");
        
        if (status != null&& status.length!=0) {
            hql+=" and status in (:STATUSLIKE) ";
            map.put("STATUSLIKE", status);
        }
        if (vendorIdLike != null&& !vendorIdLike.trim().equals("")) {
            hql+=" and vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }
        return findByHqlTransformer(hql, map, PoMessageListResult.class, firstIndex, maxLength);
    }
    /**
     * isMPM selects the MVP series instead of VP, each with its own running suffix.
     */
    public String getNextPoMessageNumber(boolean isMPM)throws DBAccessException
    {
        return getNextNumber(isMPM, "VP", "poMessageNumber", "PoMessage");
    }
    
    
    
    /**
     * Recomputes an item's money fields from the quantity ordered on its PO item, the unit cost,
     * and the discount and tax rate, both stored as percentages and turned into fractions by
     * movePointLeft(2) (10 becomes 0.10). Returns null for a null item or one without a pk;
     * otherwise changes the same object in place and returns it.
     */
    public PoMessageItemVO countAccount(PoMessageItemVO itemVo)
    {
        if(itemVo==null||itemVo.getPk()==null)
            return null;
        BigDecimal qty = itemVo.getPoItem().getQuantityOrdered();
        BigDecimal cost = itemVo.getCostPerUnit();
        BigDecimal discount = itemVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
        BigDecimal apReceived = itemVo.getApReceived();        
        
        // Each stage is rounded half-up to cents before the next uses it, so tax is charged on the
        // rounded net. Example: qty 10 times cost 2.50 gives 25.00; a 10 discount gives 2.50 off;
        // net is 22.50; an 8 tax rate gives 1.80; total is 24.30.
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        // apReceived is read from the item, not computed here: with 5.00 already received on the
        // example above, open is 22.50 minus 5.00, or 17.50.
        BigDecimal apOpen = apNet.subtract(apReceived);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);
        
        itemVo.setApNet(apNet);
        itemVo.setApOpen(apOpen);
        itemVo.setApTotal(apTotal);
        itemVo.setItemSubTotal(itemSubTotal);
        itemVo.setItemTotalDiscount(itemTotalDiscount);
        itemVo.setItemTotalTax(itemTotalTax);
        
        return itemVo;
    }
    /**
     * Recomputes every item, then sums the item fields into the header. Freight goes only into the
     * grand total, not into net or open. A null VO gives null, and a VO without an items
     * collection is returned unchanged.
     */
    public PoMessageVO countAccount(PoMessageVO vo)
    {
        if(vo==null)
            return null;
        if(vo.getItems()==null)
            return vo;
        Iterator it = vo.getItems().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        for(;it.hasNext();)
        {
            PoMessageItemVO item = (PoMessageItemVO)it.next();
            // The sums read the values just computed on each item, so stale item totals never
            // reach the header.
            item = countAccount(item);
            apSub = apSub.add(item.getItemSubTotal());
            apDisc =apDisc.add(item.getItemTotalDiscount());
            apNet = apNet.add(item.getApNet());
            apRcvd = apRcvd.add(item.getApReceived());
            apOpen = apOpen.add(item.getApOpen());
            apTax = apTax.add(item.getItemTotalTax());
            apTotal = apTotal.add(item.getApTotal());
        }
        // For example, items totalling 24.30 and 7.00 with freight 5.00 give a grand total of
        // 36.30.
        apTotal = apTotal.add(vo.getTotalFreight());
        
        vo.setSubTotal(apSub);
        vo.setTotalDiscount(apDisc);
        vo.setApNet(apNet);
        vo.setApReceived(apRcvd);
        vo.setApOpen(apOpen);
        vo.setTotalTax(apTax);
        vo.setGrantTotal(apTotal);
        return vo;
    }    
    
    /**
     * The receiver is stored under its pfReceiverNumber; unlike addRfqMessage, nothing is
     * returned.
     */
    public void addPfReceiver(PfReceiverVO vo)throws DBAccessException
    {
        PfReceiver po = (PfReceiver)PVFactory.getInstance().getPO(vo);
        add(po, po.getPfReceiverNumber());
    }
    public void addPfReceiver(PfReceiver po)throws DBAccessException
    {
        add(po, po.getPfReceiverNumber());
    }
    /**
     * Packing boxes are stored under their composite pk.
     */
    public void addPrPackingBoxPo(PrPackingBox po)throws DBAccessException
    {
        add(po, po.getPk());
    }
    
    public boolean isPfReceiverExistent(String pfReceiverNumber)throws DBAccessException
    {
        String hql = "select count(*) from PfReceiver where pfReceiverNumber = :PFRN ";
        HashMap map = new HashMap();
        map.put("PFRN", pfReceiverNumber);

        return isExist(hql, map);
    }
    
    /**
     * Detaches receiver items from an AP number by setting both apNumber and vendorInvoiceNumber
     * to empty strings. apNumber is trimmed before matching, so it must not be null, and stored
     * values with surrounding spaces do not match.
     */
    public void clearPfReceiverItemAPNumber(String apNumber)throws DBAccessException
    {
        String hql = "update PfReceiverItem set vendorInvoiceNumber = '',apNumber = '' where apNumber = :AP ";
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("AP", apNumber.trim());
        updateByHql(hql, map);
    }
    
    public PfReceiverVO getPfReceiver(String pfReceiverNumber)throws DBAccessException
    {
        return (PfReceiverVO)findByPk(PfReceiver.class, pfReceiverNumber);
    }
    public PfReceiver getPfReceiverPO(String pfReceiverNumber)throws DBAccessException
    {
        // This returns the live entity, whose items countAccount(PfReceiver) can total before
        // updatePfReceiver(PfReceiver) writes it.
        return (PfReceiver)findPoByPk(PfReceiver.class, pfReceiverNumber);
    }
    public void updatePfReceiver(PfReceiverVO vo)throws DBAccessException
    {
        // The VO is converted and written whole through the inherited update.
        PfReceiver po = (PfReceiver)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    public void updatePfReceiver(PfReceiver po)throws DBAccessException
    {
        update(po);
    }
    public void updatePfReceiverItem(PfReceiverItem po)throws DBAccessException
    {
        update(po);
    }
    public void addPfReceiverItem(PfReceiverItem po)throws DBAccessException
    {
        add(po, po.getPk());
    }
    public PfReceiverItem getPfReceiverItem(PfReceiverItemPK pk)throws DBAccessException
    {
        // Looks up one receiver item by its full composite key; see the PurchaseOrderItemPK
        // overload for a lookup by PO line.
        return (PfReceiverItem)findPoByPk(PfReceiverItem.class, pk);
    }
    public void deletePfReceiver(String pfReceiverNumber)throws DBAccessException
    {
        deletePO(PfReceiver.class, pfReceiverNumber);
    }
    public void deletePrPackingBox(PrPackingBoxPK pk)throws DBAccessException
    {
        deletePO(PrPackingBox.class, pk);
    }
    public void deletePrPackingBoxItem(PrPackingBoxItemPK pk)throws DBAccessException
    {
        deletePO(PrPackingBoxItem.class, pk);
    }
    public void updatePrPackingBox(PrPackingBox po)throws DBAccessException
    {
        update(po);
    }    
    public void updatePrPackingBoxItem(PrPackingBoxItem po)throws DBAccessException
    {
        update(po);
    }    
    
    /**
     * Follows the same chain as the PO-item version, but the base quantity is qtyShipped, and
     * apReceived is computed from qtyReceived at the discounted list price instead of being read.
     * Example: shipped 10, received 4, list 2.50, discount 10, tax 8. Received is 4 times 2.50
     * times 0.90, or 9.00; subtotal 25.00; discount 2.50; net 22.50; open 13.50; tax 1.80; total
     * 24.30. Returns null for a null item or one without a pk.
     */
    public PfReceiverItem countAccount(PfReceiverItem itemPo)
    {
        if(itemPo==null||itemPo.getPk()==null)
            return null;
        BigDecimal qty = itemPo.getQtyShipped();
		BigDecimal qtyRec = itemPo.getQtyReceived();
        BigDecimal cost = itemPo.getListPrice();
        BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
        BigDecimal apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP); 
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        BigDecimal apOpen = apNet.subtract(apReceived);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);
        
        // The values already have two decimals, so these setScale calls leave the amounts
        // unchanged while fixing the scale stored on the entity.
        itemPo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApSub(itemSubTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApDisc(itemTotalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApTax(itemTotalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
        itemPo.setApReceived(apReceived.setScale(2, BigDecimal.ROUND_HALF_UP));        
        return itemPo;
    }
    /**
     * Sums the recomputed item fields into the receiver header, adding getApFreight only to
     * apTotal. A null receiver gives null, and one without items is returned unchanged.
     */
    public PfReceiver countAccount(PfReceiver po)
    {
        if(po==null)
            return null;
        if(po.getItems()==null)
            return po;
        Iterator it = po.getItems().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        for(;it.hasNext();)
        {
            PfReceiverItem item = (PfReceiverItem)it.next();
            item = countAccount(item);
            apSub = apSub.add(item.getApSub());
            apDisc =apDisc.add(item.getApDisc());
            apNet = apNet.add(item.getApNet());
            apRcvd = apRcvd.add(item.getApReceived());
            apOpen = apOpen.add(item.getApOpen());
            apTax = apTax.add(item.getApTax());
            apTotal = apTotal.add(item.getApTotal());
        }
        apTotal = apTotal.add(po.getApFreight());
        
        po.setApSub(apSub.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApDisc(apDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApReceived(apRcvd.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApTax(apTax.setScale(2, BigDecimal.ROUND_HALF_UP));
        po.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
        return po;
    }
    
    /**
     * Builds one flat result per item of the receiver, copying the stored fields and adding a
     * location label plus the on-hand locations of the part or tool. Amounts are copied as stored;
     * countAccount is not run here. The results go into a HashSet, so their order is not the order
     * of the query.
     */
    @SuppressWarnings("unchecked")
    public Set<PfReceiverItemResult> getPfReceiverItemResult(String pfReceiverNumber) throws DBAccessException{
    	String hql = "from PfReceiverItem where pk.pfReceiverNumber =:PFRECEIVERNUMBER";
    	HashMap map = new HashMap();
    	map.put("PFRECEIVERNUMBER", pfReceiverNumber);
    	List<PfReceiverItem> list = this.query(hql, map);
    	Set<PfReceiverItemResult> results = new HashSet<PfReceiverItemResult>();
    	for(PfReceiverItem item : list){
    		PfReceiverItemResult itemResult = new PfReceiverItemResult();
    		itemResult.setApDisc(item.getApDisc());
    		itemResult.setApNet(item.getApNet());
    		itemResult.setApNumber(item.getApNumber());
    		itemResult.setApOpen(item.getApOpen());
    		itemResult.setApReceived(item.getApReceived());
    		itemResult.setApSub(item.getApSub());
    		itemResult.setApTax(item.getApTax());
    		itemResult.setApTotal(item.getApTotal());
    		itemResult.setAvgCost(item.getAvgCost());
    		itemResult.setDateInvoiced(item.getDateInvoiced());
    		itemResult.setDateShipped(item.getDateShipped());
    		itemResult.setDescription(item.getDescription());
    		itemResult.setDiscount(item.getDiscount());
    		itemResult.setItemComments(item.getItemComments());
    		itemResult.setItemPrivateNotes(item.getItemPrivateNotes());
    		itemResult.setListPrice(item.getListPrice());
    		itemResult.setMfg(item.getMfg());
    		itemResult.setModelNumber(item.getModelNumber());
    		itemResult.setMpn(item.getMpn());
    		itemResult.setPartFrom(item.getPartFrom());
    		itemResult.setPartNumber(item.getPartNumber());
    		itemResult.setPartType(item.getPartType());
    		itemResult.setPfReceiverItemNumber(item.getPfReceiverItemNumber());
    		itemResult.setPk(item.getPk());
    		itemResult.setQtyReceived(item.getQtyReceived());
    		itemResult.setQtyShipped(item.getQtyShipped());
    		itemResult.setQuantity(item.getQuantity());
    		itemResult.setReceiver(item.getReceiver());
    		itemResult.setRevision(item.getRevision());
    		itemResult.setSalesOrderNumber(item.getSalesOrderNumber());
    		itemResult.setSerial(item.getSerial());
    		itemResult.setShipVia(item.getShipVia());
    		itemResult.setStatus(item.getStatus());
    		itemResult.setTaxRate(item.getTaxRate());
    		itemResult.setUnit(item.getUnit());
    		itemResult.setVendorId(item.getVendorId());
    		itemResult.setVendorInvoiceNumber(item.getVendorInvoiceNumber());
    		itemResult.setVendorShipperNumber(item.getVendorShipperNumber());
    		// The label is the vendor shipper number, or the receiver number when that is empty,
    		// then a dot and the highest packing box number for the item's PO line, for example
    		// PR240003.2.
    		String location = BB2Util.isEmptyString(item.getVendorShipperNumber())? item.getPk().getPfReceiverNumber()
    				:item.getVendorShipperNumber();
    		location +=  "." + this.getMaxPrPackingBoxNumber(pfReceiverNumber, item.getPk().getPurchaseOrderNumber(), 
    				item.getPk().getPurchaseOrderItemNumber());
    		itemResult.setLocation(location);
    		// Stock is looked up by part number and type. A partFrom of INVENTORY, in any case,
    		// reads part on-hand rows; every other value reads tool on-hand rows. partFrom must
    		// not be null, and when no record exists the location list is left as the new result
    		// object provides it.
    		PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
    		if(item.getPartFrom().equalsIgnoreCase("INVENTORY")){
    			PartWithOnhands onhands = (PartWithOnhands)this.findPoByPk(PartWithOnhands.class, pk);
    			if(onhands!=null){
    				for(Object obj : onhands.getOnHandLocations()){
        				itemResult.getLocations().add(((PartOnhand)obj).getPk().getLocation());
        			}
    			}
    		}else{
    			ToolWithOnhands onhands = (ToolWithOnhands)this.findPoByPk(ToolWithOnhands.class, pk);
    			if(onhands!=null){
    				for(Object obj : onhands.getOnHandLocations()){
        				itemResult.getLocations().add(((ToolOnhand)obj).getPk().getLocation());
        			}
    			}
    			
    		}
    		results.add(itemResult);
    	}
    	return results;
    }
    
    
    
    /**
     * Finds the receiver item for a PO line whose status is OPEN and converts it to a VO; items in
     * other statuses are not considered. What is returned for no match or several matches is
     * decided by queryObject and PVFactory.getVO.
     */
    public PfReceiverItemVO getPfReceiverItem(PurchaseOrderItemPK poItemPk)throws DBAccessException
    {
        HashMap map = new HashMap();
        map.put("PO", poItemPk.getPurchaseOrderNumber());
        map.put("PI", poItemPk.getPurchaseOrderItemNumber());
        map.put("STATUS", "OPEN");
        String hql = "from PfReceiverItem where pk.purchaseOrderNumber =:PO and pk.purchaseOrderItemNumber=:PI and status=:STATUS";
        return (PfReceiverItemVO)PVFactory.getInstance().getVO((PfReceiverItem)queryObject(hql, map));
    }
    /**
     * Sets the AP number and vendor invoice on every item whose receiver property equals reNumber.
     * When itemNumber is non-empty, only items on that PO item number are changed.
     */
    public void setPfReceiverItemAPNumber(String reNumber, String apNumber, String vendorInvoice, String itemNumber)throws DBAccessException{
        String hql = "update PfReceiverItem pfi set apNumber=:AP,vendorInvoiceNumber = :VIN where receiver=:RECEIVER";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("AP", apNumber);
        map.put("VIN", vendorInvoice);
        map.put("RECEIVER", reNumber);
        if(BB2Util.isNotEmptyString(itemNumber)){
        	hql += " and pfi.pk.purchaseOrderItemNumber = :ITEMNUMBER ";
        	map.put("ITEMNUMBER", itemNumber);
        }
        updateByHql(hql, map);
    }
    /**
     * Proforma receivers use the PR prefix without the M marker, for example PR240001 as the first
     * of a year under the four-digit rule.
     */
    public String getNextProformaReceiverNumber()throws DBAccessException
    {
        return getNextNumber("PR", "pfReceiverNumber", "PfReceiver");
    }
    
    /**
     * Every filter is passed as null, so the count covers all receivers; findAllPfReceivers pages
     * through the same set.
     */
    public int getAllPfReceiversCount()throws DBAccessException
    {
        return getPfReceiversCount(null, null, null, null, null, null, null);
    }
    public Collection findAllPfReceivers(int firstIndex, int maxLength)throws DBAccessException
    {
        return findPfReceivers(null, null, null, null, null, null, null, firstIndex, maxLength);
    }
    
    /**
     * The receiver number is matched as a prefix, so "PR24" counts every receiver numbered in that
     * year's series.
     */
    public int getPfReceiversCountByPfNumber(String pfReceiverNumberLike)throws DBAccessException
    {
        return getPfReceiversCount(pfReceiverNumberLike, null, null, null, null, null, null);
    }
    public Collection findPfReceiversByPfNumber(String pfReceiverNumberLike, int firstIndex, int maxLength)throws DBAccessException
    {
        return findPfReceivers(pfReceiverNumberLike, null, null, null, null, null, null, firstIndex, maxLength);
    }
    
    public int getPfReceiversCountByVendorId(String vendorId)throws DBAccessException
    {
        return getPfReceiversCount(null, null, vendorId, null, null, null, null);
    }
    public Collection findPfReceiversByVendorId(String vendorId, int firstIndex, int maxLength)throws DBAccessException
    {
        return findPfReceivers(null, null, vendorId, null, null, null, null, firstIndex, maxLength);
    }    
    
    /**
     * OPEN is matched as a prefix (status like OPEN%), so any status beginning with OPEN is
     * counted as well.
     */
    public int getPfReceiversOpenCountByVendorId(String vendorId)throws DBAccessException
    {
        return getPfReceiversCount(null, "OPEN", vendorId, null, null, null, null);
    }
    public Collection findPfReceiversOpenByVendorId(String vendorId, int firstIndex, int maxLength)throws DBAccessException
    {
        return findPfReceivers(null, "OPEN", vendorId, null, null, null, null, firstIndex, maxLength);
    }    
    
    /**
     * dateType chooses which date column fromDate and toDate limit; shipVia and vendorIdLike are
     * prefixes.
     */
    public int getPfReceiversListResultCount(String status, String vendorIdLike, Date fromDate, Date toDate, String dateType, String shipVia)throws DBAccessException
    {
        return getPfReceiversCount(null, status, vendorIdLike, fromDate, toDate, dateType, shipVia);
    }
    public Collection findPfReceiversListResult(String status, String vendorIdLike, Date fromDate, Date toDate, String dateType, String shipVia, int firstIndex, int maxLength)throws DBAccessException
    {
        return findPfReceivers(null, status, vendorIdLike, fromDate, toDate, dateType, shipVia, firstIndex, maxLength);
    }
    /**
     * The base clause "1=1" lets every optional filter begin with "and". The filters must stay
     * identical to those in findPfReceivers. A blank status or ALL, in any case, adds no status
     * filter, and other status values match as prefixes.
     */
    private int getPfReceiversCount(String pfReceiverNumberLike, String status, String vendorIdLike, Date fromDate, Date toDate, String dateType, String shipVia)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "select count(*) from PfReceiver where 1=1 ";
        if(pfReceiverNumberLike!=null&&!pfReceiverNumberLike.trim().equals(""))
        {
            hql+= " and pfReceiverNumber like :PRN ";
            map.put("PRN", pfReceiverNumberLike+"%");
        }
        if(status!=null&&!status.trim().equals("")&&!status.equalsIgnoreCase("ALL"))
        {
            hql+= " and status like :STATUSLIKE ";
            map.put("STATUSLIKE", status+"%");
        }
        if (vendorIdLike != null && !vendorIdLike.trim().equals("")) {
            hql+=" and vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }    
        if(BB2Util.isNotEmptyString(shipVia)){
        	hql += " and shippedVia like :SHIPVIA ";
        	map.put("SHIPVIA", shipVia+"%");
        }
        // A dateType of PR DATE or SHIP DATE, in any case, picks the column. Any other value, or
        // none, ignores both dates. Each bound is optional: fromDate passes through
        // getDateWithMinTime and toDate through getDateWithMaxTime before binding.
        if(BB2Util.isNotEmptyString(dateType)){
        	if(dateType.equalsIgnoreCase("PR DATE")){
        		if(fromDate!=null){
        			hql += " and prDate >=:FROMDATE";
        			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        		}
        		if(toDate != null){
        			hql += " and prDate <=:TODATE";
        			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        			
        		}
        	}else if(dateType.equalsIgnoreCase("SHIP DATE")){
        		if(fromDate!=null){
        			hql += " and shipDate >=:FROMDATE";
        			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        		}
        		if(toDate != null){
        			hql += " and shipDate <=:TODATE";
        			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        		}
        	}
        }
        return getCount(hql, map);
    }
    /**
     * Returns PrReceiverListResult rows for one page. The fourteen selected columns are read back
     * by position (0 to 13) below, so adding or reordering a column requires changing those
     * indexes too.
     */
    @SuppressWarnings("unchecked")
	private Collection findPfReceivers(String pfReceiverNumberLike, String status, String vendorIdLike, Date fromDate, Date toDate, String dateType, String shipVia,int firstIndex, int maxLength)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "select pr.pfReceiverNumber as prNumber,  pr.adate as prDate, " +
                " pr.vendorId as vendorId,  pr.vendorSO as vendorSO, " +
                " pr.contact as contact,  pr.buyer as buyer,  pr.status as status, " +
                " pr.comments as comments,  pr.privateNotes as privateNotes, " +
                " pr.vendorAddressInfo.name as vendorName,  pr.relatedDoc as relatedDoc, " +
                " pr.shippedVia as shippedVia,  pr.shipDate as shipDate, pr.dateReceived" +
                " from PfReceiver pr left join pr.vendorAddressInfo ab where 1=1 ";
        if(pfReceiverNumberLike!=null&&!pfReceiverNumberLike.trim().equals(""))
        {
            hql+= " and pr.pfReceiverNumber like :PRN ";
            map.put("PRN", pfReceiverNumberLike+"%");
        }
        if(status!=null&&!status.trim().equals("")&&!status.equalsIgnoreCase("ALL"))
        {
            hql+= " and pr.status like :STATUSLIKE ";
            map.put("STATUSLIKE", status+"%");
        }
        if (vendorIdLike != null && !vendorIdLike.trim().equals("")) {
            hql+=" and pr.vendorId like :VENDORIDLIKE ";
            map.put("VENDORIDLIKE", vendorIdLike+"%");
        }    
        if(BB2Util.isNotEmptyString(shipVia)){
        	hql += " and pr.shippedVia like :SHIPVIA ";
        	map.put("SHIPVIA", shipVia+"%");
        }
        if(BB2Util.isNotEmptyString(dateType)){
        	if(dateType.equalsIgnoreCase("PR DATE")){
        		if(fromDate!=null){
        			hql += " and pr.prDate >=:FROMDATE ";
        			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        		}
        		if(toDate != null){
        			hql += " and pr.prDate <=:TODATE ";
        			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        		}
        	}else if(dateType.equalsIgnoreCase("SHIP DATE")){
        		if(fromDate!=null){
        			hql += " and pr.shipDate >=:FROMDATE ";
        			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        		}
        		if(toDate != null){
        			hql += " and pr.shipDate <=:TODATE ";
        			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        		}
        	}
        }
        // Paging is applied by the inherited query, which returns one Object[] per row.
        List<Object[]> list = this.query(hql, map, firstIndex, maxLength);
        List<PrReceiverListResult> results = new ArrayList<PrReceiverListResult>();
        for(Object[] object : list){
        	String prNumber = (String)object[0];
        	Date prDate = (Date)object[1];
        	String vendorId = (String)object[2]; 
        	String vendorSO = (String)object[3];
        	String contact = (String)object[4];
        	String buyer = (String)object[5];
        	// The status parameter is reused for each row's value; the filter value is no longer
        	// needed once the query has run.
        	status = (String)object[6];
        	String comments = (String)object[7];
        	String privateNotes = (String)object[8];
        	String vendorName = (String)object[9];
        	String relatedDoc = (String)object[10];
        	String shippedVia = (String)object[11];
        	Date shipDate = (Date)object[12];
        	Date dateReceived = (Date)object[13];
        	PrReceiverListResult result = new PrReceiverListResult();
        	result.setPrNumber(prNumber);
        	result.setPrDate(prDate);
        	result.setDateReceived(dateReceived);
        	result.setShipDate(shipDate);
        	result.setBuyer(buyer);
        	result.setComments(comments);
        	result.setContact(contact);
        	result.setPrivateNotes(privateNotes);
        	result.setRelatedDoc(relatedDoc);
        	result.setShippedVia(shippedVia);
        	result.setStatus(status);
        	result.setVendorId(vendorId);
        	result.setVendorName(vendorName);
        	result.setVendorSO(vendorSO);
        	// Transit time is set only when both ship and received dates exist. It is computed by
        	// BB2Util.interval from ship date to received date and stored as text.
        	if(dateReceived!=null&&shipDate!=null){
        		result.setTransitTime(BB2Util.interval(shipDate, dateReceived)+"");
        	}
        	results.add(result);
        }
        return results;
    }
    
    /**
     * Returns one row per receiver item rather than per receiver. Status and vendorId are exact
     * matches, unlike the prefix filters of the receiver lists. The aliases are handed with
     * PrReceiverWithQualityListResult.class to findByHqlTransformer.
     */
    @SuppressWarnings("unchecked")
    public Collection findPfReceiversWithQuality(String status, String vendorId, int firstIndex, int maxLength)throws DBAccessException{
    	HashMap map = new HashMap();
    	String hql = "select pri.pk.pfReceiverNumber as prNumber, "
    			+" pri.pfReceiverItemNumber as prItemNumber, "
    			+" pri.pk.purchaseOrderNumber as poNumber, "
    			+" pri.pk.purchaseOrderItemNumber as poItemNumber, "
    			+" pri.salesOrderNumber as vendorSO, "
    			+" pri.partNumber as part, "
    			+" pri.description as description, "
    			+" pri.itemComments as comments, "
    			+" pri.quantity as qtyOrdered, "
    			+" pri.qtyShipped as qtySit, "
    			+" pri.qtyReceived as qtyReceived "
    			+" from PfReceiverItem pri where 1=1 ";
    	if(BB2Util.isNotEmptyString(status)){
    		hql += " and pri.status = :STATUS ";
    		map.put("STATUS", status);
    	}
    	if(BB2Util.isNotEmptyString(vendorId)){
    		hql += " and pri.vendorId = :VENDORID ";
    		map.put("VENDORID", vendorId);
    	}
    	
    	return this.findByHqlTransformer(hql, map, PrReceiverWithQualityListResult.class, firstIndex, maxLength);
    }
    
    /**
     * This counts with the same exact-match filters as findPfReceiversWithQuality; blank arguments
     * add no filter.
     */
    public int getPfReceiversWithQuality(String status, String vendorId) throws DBAccessException{
    	HashMap map = new HashMap();
    	String hql = "select count(*) " 
    			+"from PfReceiverItem pri where 1=1 ";
    	if(BB2Util.isNotEmptyString(status)){
    		hql += " and pri.status = :STATUS ";
    		map.put("STATUS", status);
    	}
    	if(BB2Util.isNotEmptyString(vendorId)){
    		hql += " and pri.vendorId = :VENDORID ";
    		map.put("VENDORID", vendorId);
    	}
    	
    	return this.getCount(hql, map);
    }
    
    /**
     * This returns a VO copy; getPrPackingBoxPO returns the entity for updatePrPackingBox.
     */
    public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk)throws DBAccessException{
    	return (PrPackingBoxVO)findByPk(PrPackingBox.class, pk);
    }
    
    public PrPackingBox getPrPackingBoxPO(PrPackingBoxPK pk)throws DBAccessException{
    	return (PrPackingBox)this.findPoByPk(PrPackingBox.class, pk);
    }
    
    public PrPackingBoxItem getPrPackingBoxItemPO(PrPackingBoxItemPK pk)throws DBAccessException{
    	return (PrPackingBoxItem)this.findPoByPk(PrPackingBoxItem.class, pk);
    }
    
    /**
     * Takes the largest packingBoxNumber among PrPackingBoxItem rows of one PO line and returns it
     * as an int through getCount; getPfReceiverItemResult appends it to the location label.
     */
    public int getMaxPrPackingBoxNumber(String pfReceiverNumber, String purchaseOrderNumber,
    		String purchaseOrderItemNumber) throws DBAccessException{
    	String hql = "select max(box.pk.packingBoxNumber) from PrPackingBoxItem box where "
    			+"box.pk.purchaseOrderNumber = :PONUMBER and box.pk.purchaseOrderItemNumber = :POINUMBER";
    	HashMap map = new HashMap();
    	if(BB2Util.isNotEmptyString(purchaseOrderNumber)){
    		map.put("PONUMBER", purchaseOrderNumber);
    	}
    	if(BB2Util.isNotEmptyString(purchaseOrderItemNumber)){
    		map.put("POINUMBER", purchaseOrderItemNumber);
    	}
    	
    	return getCount(hql, map);
    }
    
    /** VendorPart **/
    public VendorPartVO addVendorPart(VendorPartVO vo)throws DBAccessException
    {
        // A vendor part is keyed by vendor part number, type, origin and vendor id together, and
        // the returned VO reflects what add stored.
        VendorPart po = (VendorPart)PVFactory.getInstance().getPO(vo);
        VendorPart result = (VendorPart)add(po, po.getPk());
        return (VendorPartVO)PVFactory.getInstance().getVO(result);
    }
    /**
     * All four key parts must match exactly; the lookup methods below use prefix matching instead.
     */
    public boolean isVendorPartExistent(VendorPartPK pk)throws DBAccessException
    {
        String hql = "select count(*) from VendorPart where pk.vendorPartNumber = :VPN "+
                " and pk.vendorPartType = :VPA "+
                " and pk.vendorPartFrom = :VPF "+
                " and pk.vendorId = :VID";
        HashMap map = new HashMap();
        map.put("VPN", pk.getVendorPartNumber());
        map.put("VPA", pk.getVendorPartType());
        map.put("VPF", pk.getVendorPartFrom());
        map.put("VID", pk.getVendorId());
        return isExist(hql, map);
    }
    public VendorPartVO getVendorPart(VendorPartPK pk)throws DBAccessException
    {        
        return (VendorPartVO)findByPk(VendorPart.class, pk);
    }
    public void updateVendorPart(VendorPartVO vo)throws DBAccessException
    {
        VendorPart po = (VendorPart)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    public void deleteVendorPart(VendorPartPK pk)throws DBAccessException
    {
        deletePO(VendorPart.class, pk);
    }
    /**
     * Each non-null, non-empty argument adds a prefix match on its field. Results are ordered by
     * vendor id and then the remaining vendor part key fields, so pages do not shift between
     * calls, and the rows are converted to VOs.
     */
    public List findVendorParts(String vendorPartNumber, String vendorPartType, String vendorPartFrom,
            String vendorId, String partNumber, String partType, String partFrom, int firstIndex, int maxLength)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "from VendorPart where 1=1 ";
        if(vendorPartNumber!=null&&!"".equals(vendorPartNumber))
        {
            hql += " and pk.vendorPartNumber like :VPN ";
            map.put("VPN", vendorPartNumber+"%");
        }
        if(vendorPartType!=null&&!"".equals(vendorPartType))
        {
            hql += " and pk.vendorPartType like :VPA ";
            map.put("VPA", vendorPartType+"%");
        }
        if(vendorPartFrom!=null&&!"".equals(vendorPartFrom))
        {
            hql += " and pk.vendorPartFrom like :VPF ";
            map.put("VPF", vendorPartFrom+"%");
        }
        if(vendorId!=null&&!"".equals(vendorId))
        {
            hql += " and pk.vendorId like :VID ";
            map.put("VID", vendorId+"%");
        }
        if(partNumber!=null&&!"".equals(partNumber))
        {
            hql += " and partNumber like :PN ";
            map.put("PN", partNumber+"%");
        }
        if(partType!=null&&!"".equals(partType))
        {
            hql += " and partType like :PA ";
            map.put("PA", partType+"%");
        }
        if(partFrom!=null&&!"".equals(partFrom))
        {
            hql += " and partFrom like :PF ";
            map.put("PF", partFrom+"%");
        }
        hql += " order by pk.vendorId asc, pk.vendorPartNumber, pk.vendorPartType, pk.vendorPartFrom";
        
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Builds the same seven prefix filters as findVendorParts, without ordering; both must change
     * together for paging totals to match.
     */
    public int getVendorPartsCount(String vendorPartNumber, String vendorPartType, String vendorPartFrom,
            String vendorId, String partNumber, String partType, String partFrom)throws DBAccessException
    {
        HashMap map = new HashMap();
        String hql = "select count(*) from VendorPart where 1=1 ";
        if(vendorPartNumber!=null&&!"".equals(vendorPartNumber))
        {
            hql += " and pk.vendorPartNumber like :VPN ";
            map.put("VPN", vendorPartNumber+"%");
        }
        if(vendorPartType!=null&&!"".equals(vendorPartType))
        {
            hql += " and pk.vendorPartType like :VPA ";
            map.put("VPA", vendorPartType+"%");
        }
        if(vendorPartFrom!=null&&!"".equals(vendorPartFrom))
        {
            hql += " and pk.vendorPartFrom like :VPF ";
            map.put("VPF", vendorPartFrom+"%");
        }
        if(vendorId!=null&&!"".equals(vendorId))
        {
            hql += " and pk.vendorId like :VID ";
            map.put("VID", vendorId+"%");
        }
        if(partNumber!=null&&!"".equals(partNumber))
        {
            hql += " and partNumber like :PN ";
            map.put("PN", partNumber+"%");
        }
        if(partType!=null&&!"".equals(partType))
        {
            hql += " and partType like :PA ";
            map.put("PA", partType+"%");
        }
        if(partFrom!=null&&!"".equals(partFrom))
        {
            hql += " and partFrom like :PF ";
            map.put("PF", partFrom+"%");
        }
        
        return getCount(hql, map);
    }
    
    /** VendorGroupUser **/
    
    public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo)throws DBAccessException
    {
               
        // Returns null without storing anything when PVFactory yields no object; the user is
        // stored under userName as held by the VO.
        VendorGroupUser po = (VendorGroupUser)PVFactory.getInstance().getPO(vo);
        if(po==null)
            return null;
        VendorGroupUser po2 = (VendorGroupUser)add(po, po.getUserName());
        return (VendorGroupUserVO)PVFactory.getInstance().getVO(po2);
    }
    
    /**
     * The VO carries the plain password, which is encrypted here before storing; the entity
     * overload below writes whatever the object holds.
     */
    public void updateVendorGroupUser(VendorGroupUserVO vo)throws DBAccessException
    {
        VendorGroupUser po = (VendorGroupUser)PVFactory.getInstance().getPO(vo);
        if(po!=null)
            po.setPassword(BB2JCE.getInstance(getSystem()).encrypt(po.getPassword()));
        this.updateVendorGroupUser(po);
    }
    
    /**
     * The password is written as held, so callers pass an entity whose password is already
     * encrypted, as resetVendorGroupPassword does.
     */
    public void updateVendorGroupUser(VendorGroupUser po)throws DBAccessException
    {
        update(po);
    }
    
    public boolean isVendorGroupUserExistent(String userName)throws DBAccessException
    {
        String hql = "select count(*) from VendorGroupUser where userName = :USERNAME ";
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("USERNAME", userName);
        return isExist(hql, map);
    }

    /**
     * Converts the VO and deletes that object; the String overload deletes by key and, unlike the
     * getters, does not trim or uppercase userName.
     */
    public void deleteVendorGroupUser(VendorGroupUserVO vo)throws DBAccessException
    {
        VendorGroupUser po = (VendorGroupUser)PVFactory.getInstance().getPO(vo);
        delete(po);
    }
    public void deleteVendorGroupUser(String userName)throws DBAccessException
    {
        deletePO(VendorGroupUser.class, userName);
    }
    
    /**
     * The key is trimmed and uppercased, so " abc " finds ABC, and a null userName throws
     * NullPointerException. A stored password longer than one character is decrypted into the
     * returned VO; shorter values are returned as stored.
     */
    public VendorGroupUserVO getVendorGroupUser(String userName)throws DBAccessException
    {
        VendorGroupUserVO vo = (VendorGroupUserVO)findByPk(VendorGroupUser.class, userName.trim().toUpperCase());
        if(vo!=null&&vo.getPassword().length()>1)
        {
            vo.setPassword(BB2JCE.getInstance(getSystem()).decrypt(vo.getPassword()));
        }
        return vo;
    }

    /**
     * This works like getVendorGroupUser but returns the entity. Its password is plain text after
     * this call, so it is re-encrypted before being passed to
     * updateVendorGroupUser(VendorGroupUser).
     */
    public VendorGroupUser getVendorGroupUserPO(String userName)throws DBAccessException
    {
        VendorGroupUser po = (VendorGroupUser)findPoByPk(VendorGroupUser.class, userName.trim().toUpperCase());
        if(po!=null&&po.getPassword().length()>1)
        {
            po.setPassword(BB2JCE.getInstance(getSystem()).decrypt(po.getPassword()));
        }
        return po;
    }
    
    /**
     * Returns the entity with its password in encrypted form. A stored value shorter than 16
     * characters is taken as not yet encrypted and is encrypted in memory; longer values are left
     * as stored. Nothing is written back.
     */
    public VendorGroupUser getVendorGroupUserEncrypt(String userName)throws DBAccessException
    {
        VendorGroupUser po = (VendorGroupUser)findPoByPk(VendorGroupUser.class, userName.trim().toUpperCase());
        if(po!=null&&po.getPassword().length()<16)
        {
            po.setPassword(BB2JCE.getInstance(getSystem()).encrypt(po.getPassword()));
        }
        return po;
    }    

    /**
     * Loads the user with a decrypted password, replaces it with the encrypted form of
     * getRandomPw(6), stores that, and returns the decrypted new value for the caller to pass on.
     * An unknown user gives null and nothing is changed.
     */
    public String resetVendorGroupPassword(String userName)throws DBAccessException
    {
        VendorGroupUser po = this.getVendorGroupUserPO(userName);
        if(po==null)
            return null;
        po.setPassword(BB2JCE.getInstance(getSystem()).encrypt(CommonUtil.getRandomPw(6)));
        this.updateVendorGroupUser(po);
        return BB2JCE.getInstance(getSystem()).decrypt(po.getPassword());
    }    
    
    /**
     * True only when the user exists and its stored password equals password.trim(). password must
     * not be null.
     */
    public boolean vgUserLogin(String userName, String password)throws DBAccessException
    {
        boolean isValid = false;
        // the stored password is compared in its encrypted form
        VendorGroupUser po = getVendorGroupUserEncrypt(userName);
        if(po==null)
            isValid = false;
        else if(po.getPassword().equals(password.trim()))
            isValid = true;
        return isValid;
    }
    
    /**
     * The inner join on addr.id = vg.vendorId leaves out users whose vendorId has no address
     * record. addressId is uppercased and matched as a prefix, userName is uppercased and matched
     * anywhere in the name, and rows are ordered by address id before conversion to VOs.
     */
    @SuppressWarnings("unchecked")
    public Collection<VendorGroupUserVO> findVgUser(String addressId, String userName, int firstIndex, int maxLength)throws DBAccessException
    {
        String hql = "select vg from CustomerVendorAddressInfo addr, VendorGroupUser vg "+
            " where addr.id = vg.vendorId ";
        HashMap map = new HashMap();
        if(addressId!=null&&!addressId.trim().equalsIgnoreCase(""))
        {
            hql += " and addr.id like :ADDR_ID ";
            map.put("ADDR_ID", addressId.trim().toUpperCase()+"%");
        }
        if(userName!=null&&!userName.trim().equalsIgnoreCase(""))
        {
            hql += " and vg.userName like :USER_NAME ";
            map.put("USER_NAME", "%"+userName.trim().toUpperCase()+"%");
        }
        hql += " order by addr.id asc ";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));        
    }
    
    /**
     * Counts with the same join and filters as findVgUser, so users without an address record are
     * not counted either.
     */
    public int getVgUserCount(String addressId, String userName)throws DBAccessException
    {
        String hql = "select count(*) from CustomerVendorAddressInfo addr, VendorGroupUser vg "+
        " where addr.id = vg.vendorId ";
        HashMap map = new HashMap();
        if(addressId!=null&&!addressId.trim().equalsIgnoreCase(""))
        {
            hql += " and addr.id like :ADDR_ID ";
            map.put("ADDR_ID", addressId.trim().toUpperCase()+"%");
        }
        if(userName!=null&&!userName.trim().equalsIgnoreCase(""))
        {
            hql += " and vg.userName like :USER_NAME ";
            map.put("USER_NAME", "%"+userName.trim().toUpperCase()+"%");
        }
        return getCount(hql, map);        
    }

    /**
     * Whether a message sent for the request for quote has an item for the request item.
     */
    public boolean isRfqMessageItemExistent(RequestForQuoteItemPK pk)throws DBAccessException
    {
        // The item number of the request is compared directly with each message item's number, and
        // any message of that RFQ that has the item gives true.
        String hql = "select count(*) from RfqMessage m, RfqMessageItem i "+
                " where i.pk.rfqMessageNumber = m.rfqMessageNumber and m.rfqNumber = :RFQ and i.pk.itemNumber = :ITEM ";
        HashMap map = new HashMap();
        map.put("RFQ", pk.getRequestForQuoteNumber());
        map.put("ITEM", pk.getRequestForQuoteItemNumber());
        return isExist(hql, map);
    }
}
