/*
 * Reads and writes DWG drawing records keyed by part number, type, source and revision, DWF
 * records keyed with language in place of revision, and an access log for each. Searches append a
 * clause and named parameter per non-blank filter and pass both to inherited query helpers; paged
 * searches have count methods that must repeat those filters. Drawing searches join Part or Tool,
 * chosen by source, and decode stored pictures to bytes. The customer sales-drawing search uses
 * native MySQL: it rebuilds the shared temp_part_dg table unless this customer and filter were
 * cached within 8 seconds, then picks one preferred language per part.
 */
package bb.access.dao;

import bb.access.po.BlobParser;
import bb.access.po.LogPartDwf;
import bb.access.po.LogPartDwg;
import bb.access.po.PVFactory;
import bb.access.po.PartDwf;
import bb.access.po.PartDwg;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.LogPartDwfVO;
import bb.common.LogPartDwgVO;
import bb.common.PartDwfPK;
import bb.common.PartDwfVO;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartDwgPK;
import bb.common.PartDwgVO;
import bb.common.PartDwgWithPartInfoResult;
import bb.common.PartPK;
import bb.common2.BB2Account;
import bb.common2.CGUserPartsListResult;

import java.math.BigInteger;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

import org.hibernate.Hibernate;

/**
 * Data access for drawing records, their access logs and the per-customer drawing lookup. Every
 * query goes through BaseDao using the account given at construction.
 */
public class EngineeringDrawingDao extends BaseDao {

    /**
     * Every query, insert and update in this class runs through BaseDao with this account, and the
     * CatalogDao and CompanySettingsDao instances created further down are built from
     * getBB2Account(), so they use it too.
     */
    public EngineeringDrawingDao(BB2Account bb2Account) {
        super(bb2Account);
    }

    /*
     * LogPartDwg
     */

    public void addPartDwgLog(LogPartDwg po) throws DBAccessException {
        // The write depends on isNeedLog: when an identical row was logged within the last 10
        // minutes, the call returns quietly and nothing is stored. The key argument to add is null
        // here, while the drawing add methods pass the record's own key.
        if (isNeedLog(po)) {
            add(po, null);
        }
    }

    /**
     * Returns true when the log should be written. A row counts as identical only if every listed
     * field matches, including the user, all three addresses and dwgLength. A change in any one of
     * them, such as a new drawing length, always produces a new log row.
     */
    private boolean isNeedLog(LogPartDwg po) throws DBAccessException {
        boolean result = false;
        // The query asks only for the newest matching timestamp, not for the rows, so one scalar
        // comes back however many identical entries exist. Every condition is an equality, so a
        // row that matches on only some fields does not count as a duplicate.
        String hql = "select max(lastChangeDate) from LogPartDwg log " +
                " where log.partNumber = :PN " +
                " and log.partType = :TYPE " +
                " and log.partFrom = :PARTFROM " +
                " and log.revision = :VERSION " +
                " and log.action = :ACTION " +
                " and log.lastChangeUser = :USER " +
                " and log.wanIp = :WAN_IP " +
                " and log.lanIp = :LAN_IP " +
                " and log.macAddress = :MAC_ADDR " +
                " and log.dwgLength = :DWG_LENGTH ";

        // Each key in this map must equal a :NAME placeholder in hql. All ten placeholders are
        // bound on every call, because none of the conditions is optional.
        HashMap map = new HashMap();
        map.put("PN", po.getPartNumber());
        map.put("TYPE", po.getPartType());
        map.put("PARTFROM", po.getPartFrom());
        map.put("VERSION", po.getRevision());
        map.put("ACTION", po.getAction());
        map.put("USER", po.getLastChangeUser());
        map.put("WAN_IP", po.getWanIp());
        map.put("LAN_IP", po.getLanIp());
        map.put("MAC_ADDR", po.getMacAddress());
        //add search condition: length
        map.put("DWG_LENGTH", po.getDwgLength());

        // max() over zero rows yields null, which the next check treats as "never logged".
        Date date = (Date) queryObject(hql, map);

        // 600000 ms is 10 minutes. A new row is written only if no identical log exists, or if the
        // newest identical one is more than 10 minutes old. This keeps repeated identical actions
        // from flooding the table.
        if (date == null || (new Date() .getTime() - date.getTime()) > 600000l) {
            // Example: an identical row last logged at 10:00:00 gives a difference of 300000 ms at
            // 10:05:00, so result stays false and no row is written. At 10:10:01 the difference is
            // 601000 ms and a new row is logged.
            result = true;// need log
        }
        return result;
    }

    /**
     *
     * @param partNumber
     * @param partType
     * @param partFrom
     * @param action
     * @param operator
     * @param wanIp
     * @param lanIp
     * @param macAddress
     * @param description
     * @param firstIndex
     * @param maxLength
     * @return List [ LogPartDwgVO ]
     */
     public List findPartDwgLog(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress, String description,
        Date dateFrom,
        Date dateTo,
        int firstIndex, int maxLength) throws DBAccessException {

        // Starting the where clause with 1=1 lets each optional filter below be appended as " and
        // ..." without tracking whether it is the first condition. With no filters at all, the
        // query returns every log row, subject to paging.
        String hql = "from LogPartDwg log " +
                " where 1=1 ";
        // Values are typed Object because the date bounds are bound as Timestamps alongside the
        // String patterns.
        HashMap<String,Object> map = new HashMap<String, Object>();

        // Blank or null filters are skipped. Text filters are prefix matches on the upper-cased
        // value, for example "ab" matches "AB%".
        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and log.partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            // "ALL", in any case, means no part type filter.
            if(!partType.trim().equalsIgnoreCase("ALL")){
               // Part type is an exact equality on the upper-cased value, not a prefix match like
               // the number, source and action filters, so "p/a" matches only "P/A".
               hql += " and log.partType = :TYPE ";
               map.put("TYPE", partType.trim().toUpperCase());
            }
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            // partFrom is a prefix match here, so "INV" finds rows from INVENTORY and from any
            // other source that begins with those letters.
            hql += " and log.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and log.action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        // The operator is not upper-cased, so this match follows the database's collation for
        // case.
        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and log.lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        // Address filters are prefix matches as well, so "192.168" matches every WAN address that
        // starts with it. Upper-casing only affects letters, such as the hexadecimal digits in a
        // MAC address.
        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and log.macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        // The description matches anywhere in the text and is not upper-cased.
        if (description != null && !description.trim().equalsIgnoreCase("")) {
            hql += " and log.description like :DESC ";
            map.put("DESC","%"+description.trim()+"%");
        }

        // The start date is moved to 00:00:00 of its day in the default time zone, so the whole
        // first day is included. The milliseconds keep the input's value.
        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            // The Calendar works on its own copy of the instant, so the caller's Date object is
            // not changed. Only the local variable is reassigned, to the new Date that getTime()
            // returns.
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);
         
            dateFrom = rightNow.getTime();
        }

        // The end date is moved to 23:59:59 of its day, so the whole last day is included.
        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            // Example: an end date at 14:30:00 becomes 23:59:59 of the same day and keeps its
            // milliseconds, so rows stamped later that day, up to that instant, fall inside the
            // range.
            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);
           
            dateTo = rightNow.getTime();
        }

        // Either bound may be null. One null bound gives an open range, and two null bounds apply
        // no date filter.
        if(dateFrom != null && dateTo != null){
             
            // between is inclusive at both ends, so a row stamped exactly at either widened bound
            // is returned. If dateFrom falls after dateTo, the range is empty and no row matches.
            hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
            // Both bounds are wrapped in java.sql.Timestamp, which carries the full date and time
            // of day into the query.
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and log.lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and log.lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        // Newest rows come first, so firstIndex 0 always starts at the most recent matching entry.
        hql += " order by log.lastChangeDate desc ";

        // firstIndex and maxLength select one page of the ordered rows. PVFactory converts each
        // persistent LogPartDwg into its VO before the list is returned.
        List poList = query(hql, map, firstIndex, maxLength);
        return PVFactory.getInstance().getVOList(poList);
    }

    /**
     * Must build the same where clause as findPartDwgLog, so that the page count agrees with the
     * page contents.
     */
    public int getPartDwgLogCount(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress, String description,
        Date dateFrom,
        Date dateTo) throws DBAccessException {

        // Returns a single number instead of a page, so there is no order by and no firstIndex or
        // maxLength. Each filter block below copies the matching one in findPartDwgLog.
        String hql = "select count(*) from LogPartDwg log " +
                " where 1=1 ";
        HashMap<String,Object> map = new HashMap<String, Object>();

        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and log.partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if(!partType.trim().equalsIgnoreCase("ALL")){
               hql += " and log.partType = :TYPE ";
               map.put("TYPE", partType.trim().toUpperCase());
            }
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and log.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and log.action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and log.lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and log.macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        if (description != null && !description.trim().equalsIgnoreCase("")) {
            hql += " and log.description like :DESC ";
            map.put("DESC","%"+description.trim()+"%");
        }

        // This is the same day-boundary widening as in the page query. If only one of the two
        // copies is changed, the reported total and the listed rows cover different time spans.
        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);

            dateFrom = rightNow.getTime();
        }

        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);

            dateTo = rightNow.getTime();
        }

        if(dateFrom != null && dateTo != null){

            hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and log.lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and log.lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        // getCount runs the count(*) query with the collected parameters and returns the total as
        // an int.
        return getCount(hql, map);
    }

     /**
      * Groups rows by address, action, user, part number and partFrom, and returns one VO per
      * group with the row count. Columns outside the group by, such as revision and
      * lastChangeDate, come from a row of the group.
      */
     public List findCertainPartDwgLog(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress,
        Date dateFrom,
        Date dateTo) throws DBAccessException {

        // Properties are named without an alias and resolve against LogPartDwg. Their order here
        // fixes the index of each field when the Object[] rows are read below, so adding or moving
        // a column means changing those indexes as well.
        String hql = " select count(*) as count, action, wanIp, lanIp, macAddress , partNumber, partType, revision, partFrom, lastChangeUser," +
                "lastChangeDate, description, dwgExtension ,dwgLength from LogPartDwg " +
                "  where 1=1 ";
         HashMap<String,Object> map = new HashMap<String, Object>();

         // The filters match those of findPartDwgLog, except that there is no description filter,
         // because this method takes no description argument.
         if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if(!partType.trim().equalsIgnoreCase("ALL")){
               hql += " and partType = :TYPE ";
               map.put("TYPE", partType.trim().toUpperCase());
            }
        }
        
        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);
         
            dateFrom = rightNow.getTime();
        }

        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);
           
            dateTo = rightNow.getTime();
        }

        if(dateFrom != null && dateTo != null){
             
            hql += " and lastChangeDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        // The group by omits partType and revision. Rows that differ only in those fields are
        // merged into one count.
        hql += " group by wanIp,lanIp,macAddress ,action,lastChangeUser,partNumber,partFrom ";

        // No paging is applied. Every group that passes the filters is returned in one list, in
        // whatever order the database produces, since no order by is added.
        List list = query(hql,map);
        List arraylist = new ArrayList();

        // Null from the query is returned as an empty list, never as null.
        if(list == null){
            return arraylist;
        }

        for(Iterator it = list.iterator();it.hasNext();){
            // Each row of a multi-column select arrives as an Object[] whose positions follow the
            // select list.
            Object[] item = (Object[])it.next();

            // Indexes follow the select list. Index 13, the length, is selected but not copied
            // into the VO.
            Long count         = (Long)item[0];
            String action1     = (String)item[1];
            String wanIp1      = (String)item[2];
            String lanIp1      = (String)item[3];
            String macAddress1 = (String)item[4];
            String pNumber     = (String)item[5];
            String pType       = (String)item[6];
            String revision    = (String)item[7];
            String pFrom       = (String)item[8];
            String lCUser      = (String)item[9];
            Date lCDate        = (Date)item[10];
            String description = (String)item[11];
            String dwgExtension = (String)item[12];

            LogPartDwgVO result = new LogPartDwgVO();
            
            // count(*) arrives as a Long and is narrowed with intValue(), which keeps the exact
            // value for any group of up to Integer.MAX_VALUE rows.
            result.setCount(count.intValue());
            result.setAction(action1);
            result.setWanIp(wanIp1);
            result.setLanIp(lanIp1);
            result.setMacAddress(macAddress1);
            result.setPartNumber(pNumber);
            result.setPartType(pType);
            result.setRevision(revision);
            result.setPartFrom(pFrom);
            result.setLastChangeUser(lCUser);
            result.setLastChangeDate(lCDate);
            result.setDescription(description);
            result.setDwgExtension(dwgExtension);
            arraylist.add(result);
        }
        return arraylist;
    }


    /*
     *  PartDwg
     */

    public PartDwgVO getPartDwg(PartDwgPK pk) throws DBAccessException {
        // The result of findByPk is cast to the VO type here, while getPartDwgPo casts the result
        // of findPoByPk to the mapped PartDwg class.
        return (PartDwgVO) findByPk(PartDwg.class, pk);
    }

    public PartDwg getPartDwgPo(PartDwgPK pk) throws DBAccessException {
        return (PartDwg) findPoByPk(PartDwg.class, pk);
    }

    public boolean isPartDwgExist(PartDwgPK pk) throws DBAccessException {

        // Every field of PartDwgPK is compared with equality, so the check is for this exact
        // number, type, source and revision. The values are bound as given, with no trimming or
        // upper-casing.
        String hql = "select count(*) from  PartDwg dwg " +
                " where dwg.pk.partNumber = :PARTNUMBER " +
                " and dwg.pk.partType = :PARTTYPE " +
                " and dwg.pk.partFrom = :PARTFROM " +
                " and dwg.pk.revision = :REVISION ";

        HashMap map = new HashMap();

        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        map.put("PARTFROM", pk.getPartFrom());
        map.put("REVISION", pk.getRevision());

        // isExist evaluates this count query with the bound key values and turns it into the
        // boolean returned.
        return isExist(hql, map);
    }

    public void addPartDwg(PartDwgVO vo) throws DBAccessException {
        // The VO is converted to a persistent object and stored under its own key.
        PartDwg po = (PartDwg) PVFactory.getInstance().getPO(vo);
        add(po, po.getPk());
    }

    public void addPartDwgPo(PartDwg po) throws DBAccessException {
        add(po, po.getPk());
    }

    public void updatePartDwg(PartDwgVO vo) throws DBAccessException {
        // The conversion runs through PVFactory, as in the add path. The key inside the converted
        // object decides which stored row update changes.
        PartDwg po = (PartDwg) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void updatePartDwgPo(PartDwg po) throws DBAccessException {
        update(po);
    }

    public void deletePartDwg(PartDwgPK pk) throws DBAccessException {
        // Loads the object first, so the delete applies to the managed instance.
        PartDwg po = (PartDwg) findPoByPk(PartDwg.class, pk);
        delete(po);
    }

    public void deletePartDwg(PartDwg po) throws DBAccessException {
        delete(po);
    }

    /**
     * find drawing info with part info
     */
    public List findPartDwg(String pnLike, String partType, String partFrom, String description, int firstIndex, int maxLength) throws DBAccessException {

        // Delegates with revision null and fullMatch false. The part number is then a prefix
        // match, every revision is listed and, with no extra parameters, no revision comparison
        // with the part is made.
        return findPartDwg(pnLike, partType, partFrom, null, description, false, firstIndex, maxLength);
    }

    /**
     * find drawing info with part info
     */
    public List findPartDwg(String pnLike, String partType, String partFrom, String description, Map moreParamters, int firstIndex, int maxLength) throws DBAccessException {

        // Same as the overload above, but it forwards moreParamters, whose needRevMismath flag can
        // limit results to drawings at the part's current revision.
        return findPartDwg(pnLike, partType, partFrom, null, description, false, moreParamters, firstIndex, maxLength);
    }

    private List findPartDwg(String pnLike, String partType, String partFrom, String revision, String description, boolean fullMatch, int firstIndex, int maxLength) throws DBAccessException {
        // Supplies a null extra-parameter map to the full form, so the needRevMismath check is
        // skipped. This overload is the one used with an explicit revision and fullMatch.
        return findPartDwg(pnLike, partType, partFrom, revision, description, fullMatch, null, firstIndex, maxLength);
    }

    /**
     *
     * @param pnLike
     * @param partType
     * @param partFrom
     * @param revision
     * @param description
     * @param fullMatch
     * @param moreParamters
     *             "needRevMismath" value is boolean
     * @param firstIndex
     * @param maxLength
     * @return List [ PartDwgWithPartInfoResult ]
     * @throws DBAccessException
     */
    private List findPartDwg(String pnLike, String partType, String partFrom, String revision, String description, boolean fullMatch, Map moreParamters, int firstIndex, int maxLength) throws DBAccessException {

        // hql is set by one of the two branches below. A trimmed INVENTORY value, including the
        // default, picks the Part join. TOOL ROOM, compared untrimmed and ignoring case, picks the
        // Tool join.
        String hql = null;
        // With fullMatch, the like patterns carry no wildcard and so match the whole value. The
        // partFrom pattern below always adds "%".
        String matchString = fullMatch ? "" : "%";

        // This query binds only String values, so the map is typed to String.
        HashMap<String, String> map = new HashMap<String, String>();
        
        // A null partFrom, or one exactly " ", defaults to INVENTORY. That joins drawings to Part,
        // while "TOOL ROOM" joins them to Tool.
        if ((partFrom == null)||(" ".equalsIgnoreCase(partFrom)) ) {
            partFrom = "INVENTORY";
        }
        if ((partFrom != null) && (partFrom.trim().equalsIgnoreCase("INVENTORY"))) {
            // The aliases fix column positions 0 to 10, which are read from each Object[] row
            // after the query. Adding or reordering a column means updating those indexes.
            hql = "select " +
                    "dwg.pk.partNumber as partNumber,  " +
                    "dwg.pk.partType as partType,  " +
                    "dwg.pk.partFrom as partFrom,  " +
                    "dwg.pk.revision as revision,  " +
                    "dwg.lastChangeUser as lastChangeUser,  " +
                    "dwg.lastChangeDate as lastChangeDate,  " +
                    "dwg.dwgLength as dwgLength,  " +
                    "dwg.dwgExtension as dwgExtension,  " +
                    "dwg.picture as picture,  " +
                    "ps.description as partDescription,  " +
                    "ps.revision as partRevision  " +
                "from PartDwg dwg, Part ps  " +
                "where dwg.pk.partNumber = ps.pk.partNumber " +
                "and dwg.pk.partType = ps.pk.partType ";
            
            // The description filter applies to the joined Part's description, not to the drawing.
            // It matches anywhere in the text and is not upper-cased.
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }
        
            if(moreParamters != null){
                // The map must hold "needRevMismath" as a Boolean whenever it is non-null. When
                // the flag is true, only drawings whose revision equals the part's current
                // revision are kept.
                boolean needRevMismath = (Boolean)moreParamters.get("needRevMismath");
                if(needRevMismath){
                    hql += " and dwg.pk.revision = ps.revision ";
                }
            }
        
        }
        if((partFrom != null) && (partFrom.equalsIgnoreCase("TOOL ROOM"))) {
            // The Tool branch mirrors the Part branch column for column and takes description and
            // revision from Tool, so the row reading below works for either source.
            hql =  "select " +
                   "dwg.pk.partNumber as partNumber,  "+
                   "dwg.pk.partType as partType,  "+
                   "dwg.pk.partFrom as partFrom,  "+
                   "dwg.pk.revision as revision,  "+
                   "dwg.lastChangeUser as lastChangeUser,  "+
                   "dwg.lastChangeDate as lastChangeDate,  "+
                   "dwg.dwgLength as dwgLength,  "+
                   "dwg.dwgExtension as dwgExtension,  "+
                   "dwg.picture as picture,  "+
                   "tm.description as partDescription,  "+
                   "tm.revision as partRevision  "+
                   "from PartDwg dwg, Tool tm  "+
                   "where dwg.pk.partNumber = tm.pk.partNumber "+
                   "and dwg.pk.partType = tm.pk.partType ";
            
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and tm.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }
        
            if(moreParamters != null){
                boolean needRevMismath = (Boolean)moreParamters.get("needRevMismath");
                if(needRevMismath){
                    hql += " and dwg.pk.revision = tm.revision ";
                }
            }
        
        }
        if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
            // With fullMatch the pattern has no wildcard, so " ab " becomes "AB" and like acts as
            // equality, unless the number itself contains % or _. Without fullMatch the pattern is
            // "AB%".
            hql += " and dwg.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + matchString);
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            // "ALL", in any case, removes the type filter. Any other non-blank value must match
            // the stored type exactly after upper-casing.
            if (!partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
                hql += " and dwg.pk.partType = :DOCUMENTTYPE ";
                map.put("DOCUMENTTYPE", partType.trim().toUpperCase());
            }
        }

        // partFrom is always non-blank by this point, so this prefix filter is always applied.
        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and dwg.pk.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (revision != null && !revision.trim().equalsIgnoreCase("")) {
            // Among the calls in this class, only getPartDwgWithPartInfoResult passes a revision.
            // The public search overloads pass null, which skips this filter.
            hql += " and dwg.pk.revision like :RV ";
            map.put("RV", revision.trim().toUpperCase() + matchString);
        }
        // Sorting by part number keeps the paging stable across calls.
        hql += "order by dwg.pk.partNumber asc ";
        // The page is taken after sorting, so firstIndex counts positions in part-number order.
        List list = query(hql, map, firstIndex, maxLength);
        List<PartDwgWithPartInfoResult> result = new ArrayList<PartDwgWithPartInfoResult>();
        // A null or empty query result leaves result empty, and the method never returns null.
        if(list != null && list.size() > 0){
            for(Iterator iter = list.iterator(); iter.hasNext();){
                Object[] element =(Object[])iter.next();
                String pn = (String)element[0];
                String pa = (String)element[1];
                String pnFrom =(String)element[2];
                String dwgRevision = (String)element[3];
                String lastChangeUser =(String)element[4];
                Date lastChangeDate = (Date)element[5];
                Long dwgLength = (Long)element[6];
                String dwgExtension =(String)element[7];
                Blob picture = (Blob)element[8];
                String partDescription =(String)element[9];
                String partRevision =(String)element[10];
                // Each row is copied field by field into a new result object. revision holds the
                // drawing's key revision, and partRevision holds the current revision of the
                // joined part or tool.
                PartDwgWithPartInfoResult infoResult = new PartDwgWithPartInfoResult();
                infoResult.setDwgExtension(dwgExtension);
                infoResult.setDwgLength(dwgLength);
                infoResult.setLastChangeDate(lastChangeDate);
                infoResult.setLastChangeUser(lastChangeUser);
                infoResult.setPartDescription(partDescription);
                infoResult.setPartFrom(pnFrom);
                infoResult.setRevision(dwgRevision);
                infoResult.setPartNumber(pn);
                infoResult.setPartRevision(partRevision);
                infoResult.setPartType(pa);
                // Only drawings with a stored picture get one. The picture is read as a serialized
                // ImageIcon and is stored back as bytes.
                if(picture != null){
                    ImageIcon dwgPicture = (ImageIcon)BlobParser.readBlob(picture, ImageIcon.class);
                    // getByteArrayFromImageIcon turns the decoded icon back into a byte array, so
                    // the result object holds bytes instead of the Blob.
                    infoResult.setPicture(BB2Util.getByteArrayFromImageIcon(dwgPicture));
                }
                result.add(infoResult);
            }
        }
        return result;
    }

    /**
     * Must build the same where clause as the matching findPartDwg call so that counts line up.
     * The part number here is always a prefix match.
     */
    public int getPartDwgCount(String pnLike, String partType, String partFrom, String description,Map moreParamters) throws DBAccessException {

        // Only the where clause matters for a count, so there is no select list, order by or
        // paging. The source default and the choice of Part or Tool join follow findPartDwg.
        HashMap<String, String> map = new HashMap<String, String>();
        String hql = null;
        if ((partFrom == null)||(" ".equalsIgnoreCase(partFrom)) ) {
            partFrom = "INVENTORY";
        }
        if ((partFrom != null) && (partFrom.trim().equalsIgnoreCase("INVENTORY"))) {
            hql = "select count(*) from PartDwg dwg, Part ps " +
                    " where dwg.pk.partNumber = ps.pk.partNumber " +
                    "and dwg.pk.partType = ps.pk.partType ";
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }
            if(moreParamters != null){
                boolean needRevMismath=(Boolean)moreParamters.get("needRevMismath");
                if(needRevMismath){
                    hql += " and dwg.pk.revision = ps.revision ";
                }
            }
        }
        if((partFrom != null) && (partFrom.equalsIgnoreCase("TOOL ROOM"))) {
            hql = "select count(*) from PartDwg dwg,Tool tm " +
                " where dwg.pk.partNumber = tm.pk.partNumber " +
                "and dwg.pk.partType = tm.pk.partType ";
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and tm.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }
            if(moreParamters != null){
                boolean needRevMismath = (Boolean)moreParamters.get("needRevMismath");
                if(needRevMismath){
                    hql += " and dwg.pk.revision = tm.revision ";
                }
            }
        }
        if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
            hql += " and dwg.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if(!partType.trim().toUpperCase().equalsIgnoreCase("ALL")){
               // The clause and its parameter share this line. They must stay together, because
               // each placeholder needs its value in map.
               hql += " and dwg.pk.partType = :DOCUMENTTYPE ";map.put("DOCUMENTTYPE",partType.trim().toUpperCase());
            }
        }

        // By this point partFrom is never null, so this prefix filter on the drawing's source is
        // always added.
        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and dwg.pk.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        return getCount(hql, map);
    }

    public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK pk) throws DBAccessException {
        // A null key is answered with null before any getter is called on it.
        if (pk == null) {
            return null;
        }
        // fullMatch with a page size of 1 returns at most the row for this exact key.
        List result = findPartDwg(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom(), pk.getRevision(), null, true, 0, 1);

        // The joins in findPartDwg are inner joins written as where conditions. A drawing with no
        // Part or Tool row of the same number and type therefore yields an empty list and is
        // reported as null.
        if (result == null || result.isEmpty()) {
            return null;
        } else {
            return (PartDwgWithPartInfoResult) result.get(0);
        }
    }

    /*
     * LogPartDwf
     */

    public void addPartDwfLog(LogPartDwf po) throws DBAccessException {
        // DWF logs are always written. Unlike DWG logs, there is no 10-minute duplicate check.
        add(po, null);
    }

    /**
     * Uses the same filters, date widening, ordering and paging as findPartDwgLog, applied to the
     * LogPartDwf entity. PVFactory converts the page of rows to VOs.
     */
    public List findPartDwfLog(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress, String description,
        Date dateFrom,
        Date dateTo,
        int firstIndex, int maxLength) throws DBAccessException {

        String hql = "from LogPartDwf log " +
                " where 1=1 ";
        HashMap<String,Object> map = new HashMap<String, Object>();

        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and log.partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if(!partType.trim().equalsIgnoreCase("ALL")){
               hql += " and log.partType = :TYPE ";
               map.put("TYPE", partType.trim().toUpperCase());
            }
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and log.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and log.action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and log.lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and log.macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        if (description != null && !description.trim().equalsIgnoreCase("")) {
            hql += " and log.description like :DESC ";
            map.put("DESC","%"+description.trim()+"%");
        }

        // The start date is truncated to the first second of its day, and the end date below is
        // widened to the last second. Both keep the milliseconds from the input.
        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);

            dateFrom = rightNow.getTime();
        }

        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);

            dateTo = rightNow.getTime();
        }

        if(dateFrom != null && dateTo != null){

            hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and log.lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and log.lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        hql += " order by log.lastChangeDate desc ";

        // Paging is applied to the newest-first ordering above.
        List poList = query(hql, map, firstIndex, maxLength);
        return PVFactory.getInstance().getVOList(poList);

    }

    /**
     * Count counterpart of findPartDwfLog. Each filter block must match that method's, so that a
     * page count agrees with the rows listed.
     */
    public int getPartDwfLogCount(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress, String description,
        Date dateFrom,
        Date dateTo) throws DBAccessException {

        String hql = "select count(*) from LogPartDwf log " +
                " where 1=1 ";
        HashMap<String,Object> map = new HashMap<String, Object>();

        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and log.partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if(!partType.trim().equalsIgnoreCase("ALL")){
               hql += " and log.partType = :TYPE ";
               map.put("TYPE", partType.trim().toUpperCase());
            }
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and log.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and log.action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and log.lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and log.lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and log.macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        if (description != null && !description.trim().equalsIgnoreCase("")) {
            hql += " and log.description like :DESC ";
            map.put("DESC","%"+description.trim()+"%");
        }

        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);

            dateFrom = rightNow.getTime();
        }

        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);

            dateTo = rightNow.getTime();
        }

        if(dateFrom != null && dateTo != null){

            hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and log.lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and log.lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        return getCount(hql, map);
    }

    /**
     * Grouped summary of DWF log rows, built like findCertainPartDwgLog. The select list differs
     * only in taking the DWF extension and length columns.
     */
    public List findCertainPartDwfLog(String partNumber, String partType, String partFrom, String action, String operator, String wanIp, String lanIp, String macAddress,
        Date dateFrom,
        Date dateTo) throws DBAccessException {

        String hql = " select count(*) as count, action, wanIp, lanIp, macAddress , partNumber, partType, revision, partFrom, lastChangeUser," +
                "lastChangeDate, description, dwfExtension ,dwfLength from LogPartDwf " +
                "  where 1=1 ";
         HashMap<String,Object> map = new HashMap<String, Object>();

         if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and partNumber like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        // A blank type or "ALL" applies no type filter.
        if (partType != null && !partType.trim().equalsIgnoreCase("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {

            hql += " and partType = :TYPE ";
            map.put("TYPE", partType.trim().toUpperCase());
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        if (action != null && !action.trim().equalsIgnoreCase("")) {
            hql += " and action like :ACTION ";
            map.put("ACTION", action.trim().toUpperCase() + "%");
        }

        if (operator != null && !operator.trim().equalsIgnoreCase("")) {
            hql += " and lastChangeUser like :OPERATOR ";
            map.put("OPERATOR", operator.trim() + "%");
        }

        if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
            hql += " and wanIp like :WAN_IP ";
            map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
        }

        if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
            hql += " and lanIp like :LAN_IP ";
            map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
        }

        if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
            hql += " and macAddress like :MAC_ADDR ";
            map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
        }

        if(dateFrom != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,0);
            rightNow.set(Calendar.MINUTE,0);
            rightNow.set(Calendar.SECOND, 0);

            dateFrom = rightNow.getTime();
        }

        if(dateTo != null){
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateTo);//init date

            rightNow.set(Calendar.HOUR_OF_DAY,23);
            rightNow.set(Calendar.MINUTE,59);
            rightNow.set(Calendar.SECOND, 59);

            dateTo = rightNow.getTime();
        }

        if(dateFrom != null && dateTo != null){

            hql += " and lastChangeDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom == null && dateTo != null){
            hql += " and lastChangeDate <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Timestamp(dateTo.getTime()));
        }else if(dateFrom != null && dateTo == null){
            hql += " and lastChangeDate >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Timestamp(dateFrom.getTime()));
        }

        // Same grouping as the DWG variant: partType and revision are not grouping keys.
        hql += " group by wanIp,lanIp,macAddress ,action,lastChangeUser,partNumber,partFrom ";

        // All groups are read in one call, with no paging and no order by.
        List list = query(hql,map);
        List arraylist = new ArrayList();

        // A null list from the query is returned as an empty list, so callers can iterate the
        // result without a null check.
        if(list == null){
            return arraylist;
        }

        for(Iterator it = list.iterator();it.hasNext();){
            Object[] item = (Object[])it.next();

            Long count         = (Long)item[0];
            String action1     = (String)item[1];
            String wanIp1      = (String)item[2];
            String lanIp1      = (String)item[3];
            String macAddress1 = (String)item[4];
            String pNumber     = (String)item[5];
            String pType       = (String)item[6];
            String revision    = (String)item[7];
            String pFrom       = (String)item[8];
            String lCUser      = (String)item[9];
            Date lCDate        = (Date)item[10];
            String description = (String)item[11];
            // Index 13, dwfLength, is read by the query but is not copied into the VO.
            String dwfExtension = (String)item[12];

            LogPartDwfVO result = new LogPartDwfVO();

            // The Long count is narrowed to int for the VO.
            result.setCount(count.intValue());
            result.setAction(action1);
            result.setWanIp(wanIp1);
            result.setLanIp(lanIp1);
            result.setMacAddress(macAddress1);
            result.setPartNumber(pNumber);
            result.setPartType(pType);
            result.setRevision(revision);
            result.setPartFrom(pFrom);
            result.setLastChangeUser(lCUser);
            result.setLastChangeDate(lCDate);
            result.setDescription(description);
            result.setDwfExtension(dwfExtension);
            arraylist.add(result);
        }
        return arraylist;
    }

    /*
     *  PartDwf
     */

    public PartDwfVO getPartDwf(PartDwfPK pk) throws DBAccessException {
        // findByPk returns the converted VO, while getPartDwfPo below returns the persistent
        // PartDwf for the same key.
        return (PartDwfVO) findByPk(PartDwf.class, pk);
    }

    public PartDwf getPartDwfPo(PartDwfPK pk) throws DBAccessException {
        return (PartDwf) findPoByPk(PartDwf.class, pk);
    }

    /**
     * Counts all DWF rows, including every language of the same part.
     */
    public int getAllDwfDrawingsCount() throws DBAccessException{
         String hql = "select count(*) from PartDwf";
         // The query has no placeholders, so no parameter map is passed.
         return getCount(hql, null);
    }

    public int getDwfDrawingsUploadedCountInMonth(Date date) throws DBAccessException{
        // A null date means the current month. The range runs from the month's first moment to its
        // last.
        date = (date == null) ? new Date() : date;
        // from and to are the first and last instants of the month that holds date, as computed by
        // BB2Util. They are bound as plain java.util.Date values.
        Date from = BB2Util.getMonthFirstDateMinTime(date);
        Date to = BB2Util.getMonthLastDateMaxTime(date);

        // The month is judged by lastChangeDate, so a drawing changed after its upload counts in
        // the month of its latest change.
        String hql = "select count(*) from PartDwf " +
                " where lastChangeDate between :FROMDATE and :TODATE ";
        HashMap map = new HashMap();

        map.put("FROMDATE", from);
        map.put("TODATE", to);

        return getCount(hql, map);
    }

    public Set<BB2Part> getDwfPartPKs(String pnLike) throws DBAccessException {
        // Only drawings with a positive length are listed. The HashSet keeps one BB2Part for each
        // number, type and partFrom, across languages.
        String hql = "select pk.partNumber,pk.partType,pk.partFrom from PartDwf where dwfLength>0 ";
        HashMap map = new HashMap();

        // A null prefix lists all parts. An empty string gives the pattern "%", which also matches
        // all.
        if(pnLike != null){
            // The prefix is trimmed and upper-cased, so " ab " gives "AB%".
            map.put("PN", pnLike.trim().toUpperCase() + "%");
            hql += " and pk.partNumber like :PN ";
        }

        // Rows carry three columns and arrive as Object[]. No paging is used, so every matching
        // drawing key is read.
        List list = query(hql, map);
        Set<BB2Part> result = new HashSet<BB2Part>();
         if(list != null && list.size() > 0){
            for(Iterator iter = list.iterator(); iter.hasNext();){
                Object[] element =(Object[])iter.next();
                String pn = (String)element[0];
                String pa = (String) element[1];
                String pnFrom = (String) element[2];

                // Each row becomes a BB2Part built from number, type and partFrom. The language
                // column is not selected.
                BB2Part resultItem = new BB2Part(pn, pa, pnFrom);
                result.add(resultItem);
            }
        }
        return result;
    }

    public boolean doesPartHaveDrawing(BB2Part bb2Part) throws DBAccessException {
        boolean result = false;
        // True when at least one drawing, in any language, exists for the exact part number and
        // type.
        int count = getDwfDrawingsCountByPartPk(bb2Part.getPartPk(), bb2Part.getPartFrom());
        // getDwfDrawingsCountByPartPk matches the part number exactly, so a part whose number is
        // only a prefix of another number does not pick up that other part's drawings.
        if(count > 0){
            result = true;
        }
        return result;
    }

    public boolean isPartDwfExist(PartDwfPK pk) throws DBAccessException {

        // For DWF records the key holds language where DWG records hold revision. Revision is an
        // ordinary column here, so a drawing keeps one revision per language.
        String hql = "select count(*) from  PartDwf dwf " +
                " where dwf.pk.partNumber = :PARTNUMBER " +
                " and dwf.pk.partType = :PARTTYPE " +
                " and dwf.pk.partFrom = :PARTFROM " +
                " and dwf.pk.language = :LANGUAGE ";

        HashMap map = new HashMap();

        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        map.put("PARTFROM", pk.getPartFrom());
        map.put("LANGUAGE", pk.getLanguage());

        return isExist(hql, map);
    }

    public void addPartDwf(PartDwfVO vo) throws DBAccessException {
        // The VO is converted through PVFactory and added under the key carried by the converted
        // object.
        PartDwf po = (PartDwf) PVFactory.getInstance().getPO(vo);
        add(po, po.getPk());
    }

    public void addPartDwfPo(PartDwf po) throws DBAccessException {
        add(po, po.getPk());
    }

    public void updatePartDwf(PartDwfVO vo) throws DBAccessException {
        // The converted object's key decides which stored drawing is overwritten.
        PartDwf po = (PartDwf) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void updatePartDwfPo(PartDwf po) throws DBAccessException {
        update(po);
    }

    public void deletePartDwf(PartDwfPK pk) throws DBAccessException {
        // Loads the persistent object by key before deleting it, as deletePartDwg does.
        PartDwf po = (PartDwf) findPoByPk(PartDwf.class, pk);
        delete(po);
    }

    /**
     * revMismatch null skips the revision check. With fullMatch, the part number is compared for
     * equality instead of as a prefix.
     */
    public List findPartDwf(String pnLike, String partType, String partFrom, String language, String description, Boolean revMismatch, boolean fullMatch, int firstIndex, int maxLength) throws DBAccessException {

        // hql is set by the INVENTORY or TOOL ROOM branch. The shared filters after them are
        // appended to whichever base query was chosen.
        String hql = null;
        HashMap<String, String> map = new HashMap<String, String>();

        if ((partFrom == null)||(" ".equalsIgnoreCase(partFrom)) ) {
            partFrom = "INVENTORY";
        }
        if ((partFrom != null) && (partFrom.trim().equalsIgnoreCase("INVENTORY"))) {
            // The aliases fix positions 0 to 11, which are read from each row below. Language sits
            // at 3 and the drawing's revision at 4, because revision is not a key field for DWF
            // records.
            hql = "select " +
                    "dwf.pk.partNumber as partNumber,  " +
                    "dwf.pk.partType as partType,  " +
                    "dwf.pk.partFrom as partFrom,  " +
                    "dwf.pk.language as language,  " +
                    "dwf.revision as revision,  " +
                    "dwf.lastChangeUser as lastChangeUser,  " +
                    "dwf.lastChangeDate as lastChangeDate,  " +
                    "dwf.dwfLength as dwfLength,  " +
                    "dwf.dwfExtension as dwfExtension,  " +
                    "dwf.picture as picture,  " +
                    "ps.description as partDescription,  " +
                    "ps.revision as partRevision " +
                    " from PartDwf dwf, Part ps " +
                    " where dwf.pk.partNumber = ps.pk.partNumber " +
                    "and dwf.pk.partType = ps.pk.partType ";

            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }

            if(revMismatch != null){
                // A TRUE revMismatch keeps only drawings whose own revision differs from the
                // part's current revision, for example a drawing at B for a part now at C.
                if(revMismatch){
                    hql += " and ps.revision != dwf.revision ";
                }else{
                    hql += " and ps.revision == dwf.revision ";
                }
            }
        }
        if ((partFrom != null) && (partFrom.equalsIgnoreCase("TOOL ROOM"))){
            // Tool is joined under the same alias ps as Part, so the select list and the
            // description and revision clauses read the same for both sources.
            hql = "select " +
                    "dwf.pk.partNumber as partNumber,  " +
                    "dwf.pk.partType as partType,  " +
                    "dwf.pk.partFrom as partFrom,  " +
                    "dwf.pk.language as language,  " +
                    "dwf.revision as revision,  " +
                    "dwf.lastChangeUser as lastChangeUser,  " +
                    "dwf.lastChangeDate as lastChangeDate,  " +
                    "dwf.dwfLength as dwfLength,  " +
                    "dwf.dwfExtension as dwfExtension,  " +
                    "dwf.picture as picture,  " +
                    "ps.description as partDescription,  " +
                    "ps.revision as partRevision " +
                    " from PartDwf dwf, Tool ps " +
                    " where dwf.pk.partNumber = ps.pk.partNumber " +
                    "and dwf.pk.partType = ps.pk.partType ";

            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }

            if(revMismatch != null){
                if(revMismatch){
                    hql += " and ps.revision != dwf.revision ";
                }else{
                    hql += " and ps.revision == dwf.revision ";
                }
            }
        }
        if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
            // fullMatch switches from a prefix pattern to equality. " ab " is bound as "AB" with
            // =, or otherwise as "AB%" with like.
            if (fullMatch) {
                hql += " and dwf.pk.partNumber = :PN ";
                map.put("PN", pnLike.trim().toUpperCase());
            } else {
                hql += " and dwf.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase() + "%");
            }
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if (!partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
                hql += " and dwf.pk.partType = :DOCUMENTTYPE ";
                map.put("DOCUMENTTYPE", partType.trim().toUpperCase());
            }
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            // partFrom always has a value at this point, so this source filter is always applied.
            hql += " and dwf.pk.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        // The language filter has no wildcard, so it matches the upper-cased value exactly. "ALL"
        // or blank skips it.
        if (language != null && !language.trim().equalsIgnoreCase("") &&
            !language.trim().equalsIgnoreCase("ALL")){
            hql += " and dwf.pk.language like :LANGUAGE ";
            map.put("LANGUAGE", language.trim().toUpperCase());
        }
        hql += "order by dwf.pk.partNumber asc ";
        // The page is cut from the part-number ordering. Rows of one part in several languages can
        // fall on different pages.
        List list = query(hql, map, firstIndex, maxLength);
        List<PartDwfWithPartInfoResult> result = new ArrayList<PartDwfWithPartInfoResult>();
        if(list != null && list.size() > 0){
            for(Iterator iter = list.iterator(); iter.hasNext();){
                Object[] element =(Object[])iter.next();
                String pn = (String)element[0];
                String pa = (String)element[1];
                String pnFrom =(String)element[2];
                String partLanguage = (String)element[3];
                String revision =(String)element[4];
                String lastChangeUser =(String)element[5];
                Date lastChangeDate = (Date)element[6];
                Long dwfLength = (Long)element[7];
                String dwfExtension =(String)element[8];
                Blob picture = (Blob)element[9];
                String partDescription =(String)element[10];
                String partRevision =(String)element[11];
                PartDwfWithPartInfoResult infoResult = new PartDwfWithPartInfoResult();
                infoResult.setDwfExtension(dwfExtension);
                infoResult.setDwfLength(dwfLength);
                infoResult.setLanguage(partLanguage);
                infoResult.setLastChangeDate(lastChangeDate);
                infoResult.setLastChangeUser(lastChangeUser);
                infoResult.setPartDescription(partDescription);
                infoResult.setPartFrom(pnFrom);
                infoResult.setPartNumber(pn);
                infoResult.setPartRevision(partRevision);
                infoResult.setPartType(pa);
                if(picture != null){
                    ImageIcon dwfPicture = (ImageIcon)BlobParser.readBlob(picture, ImageIcon.class);
                    infoResult.setPicture(BB2Util.getByteArrayFromImageIcon(dwfPicture));
                }
                // The revision is the drawing's own. The part's current revision is stored
                // separately in partRevision.
                infoResult.setRevision(revision);
                result.add(infoResult);
            }
        }
        return result;
    }

    /**
     * Must stay in step with findPartDwf so that the counts match the pages.
     */
    public int getPartDwfCount(String pnLike, String partType, String partFrom, String language, String description, Boolean revMismatch, boolean fullMatch) throws DBAccessException {
        HashMap<String, String> map = new HashMap<String, String>();
        String hql = "";
        // Here a null or empty partFrom defaults to INVENTORY. The test compares the untrimmed
        // value with the empty string.
        if ((partFrom == null)||("".equalsIgnoreCase(partFrom)) ) {
            partFrom = "INVENTORY";
        }
        if ((partFrom != null) && (partFrom.trim().equalsIgnoreCase("INVENTORY"))) {
            hql = "select count(*) from PartDwf dwf, Part ps " +
                    " where dwf.pk.partNumber = ps.pk.partNumber " +
                    "and dwf.pk.partType = ps.pk.partType ";
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }

            if(revMismatch != null){
                if(revMismatch){
                    hql += " and ps.revision != dwf.revision ";
                }else{
                    hql += " and ps.revision == dwf.revision ";
                }
            }
        }
        // "TOOL ROOM" joins Tool in place of Part, with the same alias, so the shared clauses
        // below apply to either.
        if ((partFrom != null) && (partFrom.equalsIgnoreCase("TOOL ROOM"))){
            hql = "select count(*) from PartDwf dwf,Tool ps " +
                " where dwf.pk.partNumber = ps.pk.partNumber " +
                "and dwf.pk.partType = ps.pk.partType ";
            if (description != null && !description.trim().equalsIgnoreCase("")) {
                hql += " and ps.description like :DOC_DESC ";
                map.put("DOC_DESC","%"+ description.trim()+"%");
            }

            if(revMismatch != null){
                if(revMismatch){
                    hql += " and ps.revision != dwf.revision ";
                }else{
                    hql += " and ps.revision == dwf.revision ";
                }
            }
        }
        // Part-number matching follows fullMatch exactly as findPartDwf does.
        // getDwfDrawingsCountByPartPk passes true here to count one exact part.
        if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
            if (fullMatch) {
                hql += " and dwf.pk.partNumber = :PN ";
                map.put("PN", pnLike.trim().toUpperCase());
            } else {
                hql += " and dwf.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase() + "%");
            }
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("")) {
            if (!partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
                // The parameter name differs from DOCUMENTTYPE in findPartDwf, but the clause and
                // the bound value are the same.
                hql += " and dwf.pk.partType = :PART_TYPE ";
                map.put("PART_TYPE", partType.trim().toUpperCase());
            }
        }

        if (language != null && !language.trim().equalsIgnoreCase("") &&
            !language.trim().equalsIgnoreCase("ALL")){
            hql += " and dwf.pk.language like :LANGUAGE ";
            map.put("LANGUAGE", language.trim().toUpperCase());
        }

        if (partFrom != null && !partFrom.trim().equalsIgnoreCase("")) {
            hql += " and dwf.pk.partFrom like :PF ";
            map.put("PF", partFrom.trim().toUpperCase() + "%");
        }

        // Returns, as an int, the number of drawing rows joined to a part or tool.
        return getCount(hql, map);
    }

    /**
     * Runs as native SQL against table and column names rather than mapped entities. It uses MySQL
     * syntax such as backquoted names, FIELD() and LIMIT inside a subquery.
     */
    public Collection findPartSalesMFG(String customerID, String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
        
        // partParam, built from the two filters, is stored with each cached row. It is used to
        // decide whether the cached list still matches this request.
        String partParam = getPartParam(partNumber, partType);
        String hql = "";
        // Rebuilds temp_part_dg from the distributor part list, keeping only parts whose sales
        // drawing flag is "Y". The drawing query below can only return parts present in that
        // table.
        if(isNeedReloadTempPartTable(customerID, partParam)){
            // Reads every distributor part that matches the filters in one unpaged call, from
            // index 0 up to Integer.MAX_VALUE rows. The result is cast to a list of
            // CGUserPartsListResult.
            List<CGUserPartsListResult> parts = (ArrayList<CGUserPartsListResult>) new CatalogDao(getBB2Account ()).findDistributorParts(customerID, partNumber, partType, null, true, false, "", 0, Integer.MAX_VALUE);

            // values collects one parenthesised tuple for each qualifying part, ready to be
            // spliced into a single multi-row insert.
            StringBuffer values = new StringBuffer();
            for (CGUserPartsListResult part : parts) {
                if ("Y".equalsIgnoreCase(part.getSalesDrawing())) {
                    // The tuple order must match the table's columns: pn, pa, cust_id, LDATE,
                    // mothed_parm. Each value is escaped because it is spliced into the SQL text
                    // rather than bound. Every tuple ends with a comma, which is removed before
                    // the insert.
                    values.append("('" + sqlLiteral(part.getPartNumber()) + "','" + sqlLiteral(part.getPartType()) + "','" + sqlLiteral(customerID) + "','" + new Date() + "','" + sqlLiteral(partParam) + "'),");
                }
            }

            // Dropping first lets the create statement below run whether or not an earlier request
            // left the table behind.
            hql = "drop table if exists `temp_part_dg`";

            // updateBySql runs each statement on its own. The order drop, create, insert must be
            // kept, because the insert needs the newly created table.
            updateBySql(hql);

            // there maybe no record for a distributor
            hql = "create table temp_part_dg (" +
                    "`pn` varchar(50) NOT NULL default '',"+
                    "`pa` varchar(50) NOT NULL default 'P/A'," +
                    "`cust_id` varchar(10) NOT NULL default ''," +
                    "`LDATE` timestamp NOT NULL default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP,"+
                    "`mothed_parm` varchar(100) NOT NULL default ''," +
                    "  PRIMARY KEY  (`pn`,`pa`)"+
            ");  ";

            // The table created above is keyed on (pn, pa) only, so each number and type pair may
            // appear once, and a list holding the same pair twice makes the insert fail. Because
            // cust_id is not in the key, the table holds one customer's list at a time. It is
            // created even when no part qualifies.
            updateBySql(hql);

            // With no qualifying parts, the table stays empty and the drawing query returns
            // nothing. An "insert ... values" with no tuples would not be valid SQL.
            if (values.length() > 0) {
                // Strips the trailing comma left by the last tuple. For example,
                // "('A','P/A',...),('B','P/A',...)," becomes "...('B','P/A',...)".
                hql = "insert into temp_part_dg values " + values.substring(0, values.length() - 1).toString() + " ";
                // A single multi-row insert writes all the cached parts at once.
                updateBySql(hql);
            }
        }

        // Builds the ordered language list with its own queries before the main select runs.
        String lanuageValue =getLanguageValue();

        HashMap<String, String> map = new HashMap<String, String>();

        // The correlated subquery keeps one language row per part number. FIELD() orders languages
        // by their position in the list from getLanguageValue, so the system language wins, then
        // en_US, then any other language. The in-clause limits rows to the parts cached in
        // temp_part_dg.
        hql ="select dwf.pn ,  dwf.pa , dwf.pn_from , dwf.language ,  dwf.rv , dwf.LUSER , dwf.LDATE , dwf.dwf_length ,  dwf.ext ,  ps.ed ,  ps.rv ,  dwf.pic  " +
                " from part_dwf dwf, ps " +
                " where dwf.language = (select language from part_dwf where pn = dwf.pn order by field(language," + lanuageValue + ") limit 1) " +
                "and dwf.pa = ps.pa and dwf.pn = ps.pn " +
                "and (dwf.pa,dwf.pn) in(select pa,pn from temp_part_dg) " +
                "  ";
        
        // The part-number prefix narrows the cached parts further, applied on top of the list that
        // was cached for the same filters.
        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and dwf.pn like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        // A blank type, or "ALL" in any case, skips the type filter. Otherwise the type must match
        // exactly after upper-casing.
        if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql += " and dwf.pa = :PARTTYPE ";
            map.put("PARTTYPE", partType.trim().toUpperCase());
        }
        // Only INVENTORY drawings are returned, whatever the cached part list holds.
        hql +=" and dwf.pn_from = 'INVENTORY' order by dwf.pn asc";

        // partNumber,partType,partFrom,language,revision,lastChangeUser,lastChangeDate,dwfLength,ext,description,revision,picture
        LinkedHashMap types = new LinkedHashMap();
        // LinkedHashMap keeps insertion order, which follows the select list and the element
        // indexes read below. Each entry tells the native query how to type that column.
        types.put("dwf.pn", Hibernate.STRING);
        types.put("dwf.pa", Hibernate.STRING);
        types.put("dwf.pn_from", Hibernate.STRING);
        types.put("dwf.language", Hibernate.STRING);
        types.put("dwf.rv", Hibernate.STRING);
        types.put("dwf.LUSER", Hibernate.STRING);
        types.put("dwf.LDATE", Hibernate.DATE);
        // A native SQL count of bytes comes back as BigInteger here, not Long. It is converted
        // with longValue() when stored.
        types.put("dwf.dwf_length", Hibernate.BIG_INTEGER);
        types.put("dwf.ext", Hibernate.STRING);
        types.put("ps.ed", Hibernate.STRING);
        types.put("ps.rv", Hibernate.STRING);
        types.put("dwf.pic", Hibernate.BLOB);
        
        // firstIndex and maxLength page the native result. getPartSalesMFGCount passes 0 and
        // Integer.MAX_VALUE to read everything.
        List list = queryWithSqlWithOrderBy(hql,map,types ,firstIndex, maxLength);
        List<PartDwfWithPartInfoResult> result = new ArrayList<PartDwfWithPartInfoResult>();
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                Object[] element = (Object[]) iter.next();
                String pn = (String) element[0];
                String pa = (String) element[1];
                String pnFrom = (String) element[2];
                String partLanguage = (String) element[3];
                String revision = (String) element[4];
                String lastChangeUser = (String) element[5];
                Date lastChangeDate = (Date) element[6];
                BigInteger dwfLength = (BigInteger) element[7];
                String dwfExtension = (String) element[8];
                String partDescription = (String) element[9];
                String partRevision = (String) element[10];
                Blob picture = (Blob) element[11];
                // The setters run in a different order from the other DWF search, but every field
                // read from the row is still set, and the picture is decoded only when present.
                PartDwfWithPartInfoResult infoResult = new PartDwfWithPartInfoResult();
                infoResult.setPartType(pa);
                infoResult.setPartRevision(partRevision);
                infoResult.setRevision(revision);
                infoResult.setDwfExtension(dwfExtension);
                infoResult.setDwfLength(dwfLength.longValue());
                infoResult.setLanguage(partLanguage);
                infoResult.setLastChangeDate(lastChangeDate);
                infoResult.setLastChangeUser(lastChangeUser);


                infoResult.setPartDescription(partDescription);
                infoResult.setPartFrom(pnFrom);
                infoResult.setPartNumber(pn);
                if (picture != null) {
                    // The stored picture is read back as a serialized ImageIcon and re-encoded to
                    // bytes, as in the entity searches.
                    ImageIcon dwgPicture = (ImageIcon) BlobParser.readBlob(picture, ImageIcon.class);
                    infoResult.setPicture(BB2Util.getByteArrayFromImageIcon(dwgPicture));
                }
                result.add(infoResult);
            }
        }
        return result;
    }

    /**
     * Builds the FIELD() argument list: the system language first, then en_US, then every other
     * language found in part_dwf. For example, a system language de_DE plus stored fr_FR gives
     * "'de_DE','en_US','fr_FR'". Each value is escaped because it is spliced into SQL.
     */
    private String  getLanguageValue() throws DBAccessException{
        String lanuageValue ="";

        // The system language is read from company settings on every call, and nothing here caches
        // the resulting list.
        String language = (new CompanySettingsDao(getBB2Account ())).getCompanySettingsPO().getSystemLanguage();
        // The list always starts with the system language and then en_US, each quoted and followed
        // by a comma.
        lanuageValue="'"+sqlLiteral(language)+"','"+"en_US"+"',";

        // Languages are read from the whole part_dwf table, not only from the parts being
        // searched, so the list holds every language stored for any drawing.
        String sql ="select distinct language from part_dwf";
        List list = queryWithSqlWithOutOrderBy(sql,null);
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                // A native query with one selected column yields each row as the value itself
                // rather than an Object[], so each element is cast straight to String.
                String element = (String) iter.next();
                // Skips the two languages already placed at the front, so none is listed twice.
                if(!language.equalsIgnoreCase(element) && !"en_US".equalsIgnoreCase(element)){
                    // Every entry, including the last, is followed by a comma, and the final
                    // substring then removes exactly one character.
                    lanuageValue +="'"+sqlLiteral(element)+"',";
                }
            }
        }
        // Removes the trailing comma. The string always ends with one, because the first two
        // entries are always appended.
        return lanuageValue.substring(0, lanuageValue.length() - 1);
    }

    public String  getPartLanguageValue(String partNumber, String partType) throws DBAccessException{

        // Uses the same ordering string as the sales search, so both methods pick the same
        // preferred language for a part.
        String lanuageValue =getLanguageValue();

        HashMap map = new HashMap();

        // Uses the same language preference as findPartSalesMFG. Only the first row's language is
        // returned, and the result is "" when nothing matches.
        String hql ="select dwf.language from part_dwf dwf " +
                "where dwf.language = (select language from part_dwf where pn = dwf.pn order by field(language,"+ lanuageValue +") limit 1) ";
        
        // The query above keeps, for each part number, only the language that comes first in the
        // FIELD() order. Rows in other languages fail the equality and are dropped before these
        // filters apply.
        if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
            hql += " and dwf.pn like :PN ";
            map.put("PN", partNumber.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql += " and dwf.pa = :PARTTYPE ";
            map.put("PARTTYPE", partType.trim().toUpperCase());
        }
        // Limited to INVENTORY drawings, as in findPartSalesMFG.
        hql +=" and dwf.pn_from = 'INVENTORY' order by dwf.pn asc";

        // Read without paging, and only the first row is used below.
        List list = queryWithSqlWithOutOrderBy(hql, map);
        if(list != null && list.size() > 0){
            // Rows are ordered by part number, so with a prefix match the first matching part
            // decides the result.
            return list.get(0).toString();
        }
        return "";
    }

    public int getPartSalesMFGCount(String customerID, String partNumber, String partType) throws DBAccessException {
        // Counts by running the full query with no paging. This may also rebuild the temp table.
        return findPartSalesMFG(customerID, partNumber, partType, 0, Integer.MAX_VALUE).size();
    }

    /**
     * The result serves as the cache key in mothed_parm. Each present argument adds a leading
     * space. For example, "ABC" and "P/A" give " ABC P/A", and two empty arguments give "".
     */
    private String getPartParam(String partNumber, String partType) {
        // Values that isNotEmptyString rejects add nothing, so an omitted filter does not change
        // the key.
        String partParam = "";
        if (BB2Util.isNotEmptyString(partNumber)) {
            partParam += " " + partNumber;
        }
        if (BB2Util.isNotEmptyString(partType)) {
            partParam += " " + partType;
        }
        return partParam;
    }

    private boolean isNeedReloadTempPartTable(String customerID, String partParam) throws DBAccessException {
        // The temp table is shared by all customers and is dropped on every reload. A missing
        // table always forces a reload.
        if (isTableExist("temp_part_dg")) {
            // max(LDATE) over this customer's rows with the same parameter string gives the time
            // the cache was last filled for this exact request.
            String sql = " select max(ta.LDATE) as date from temp_part_dg ta where ta.cust_id = :CUSTOMERID and ta.mothed_parm = :PARAM";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("CUSTOMERID", customerID);
            map.put("PARAM", partParam);

            List poList = queryWithSqlWithOutOrderBy(sql, map);
            // 0 stands for "never cached", which the 8-second test below always treats as stale.
            long lastTime = 0l;
            if (poList != null && poList.size() > 0) {
                // With no cached rows for this customer and parameter string, max() is null and
                // lastTime stays 0. now minus 0 always exceeds 8000, so the table is reloaded.
                Date maxDate = (Date) poList.get(0);
                if(maxDate != null){
                    lastTime = maxDate.getTime();
                }
            }

            // Example: cached rows stamped 5 seconds ago give now minus lastTime equal to 5000, so
            // the table is kept. At 9 seconds the difference is 9000 and the table is rebuilt. A
            // different customer always triggers a rebuild, because no rows carry its id.
            long now = (new Date()).getTime();
            // reload when the cached rows are older than 8 seconds
            if ((now - lastTime) > 8000l) {
                return true;
            } else {
                return false;
            }
        } else {
            // Without the table there is nothing to reuse, so the caller creates it.
            return true;
        }
    }

    public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK pk) throws DBAccessException {
        if (pk == null) {
            return null;
        }
        // Uses an exact match on the whole key and a page size of 1, so the result is the single
        // row or null.
        List result = findPartDwf(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom(), pk.getLanguage(), null, null, true, 0, 1);

        if (result == null || result.isEmpty()) {
            return null;
        } else {
            return (PartDwfWithPartInfoResult) result.get(0);
        }
    }

    /**
     * Returns a list of revisions for the full key. It holds at most one element when the key is
     * unique.
     */
    public List getOldFileName(PartDwfPK pk) throws DBAccessException {

        // where 1=1 lets each key condition be appended in the same " and ..." form. All four key
        // fields are bound as given, with no trimming or upper-casing.
        String hql = " select revision from PartDwf where 1=1 ";
        HashMap map = new HashMap();

        hql += " and pk.partNumber = :PN ";
        map.put("PN",pk.getPartNumber());

        hql += " and pk.partType = :PT ";
        map.put("PT",pk.getPartType());

        hql += " and pk.partFrom = :PF ";
        map.put("PF",pk.getPartFrom());

        hql += " and pk.language = :LG ";
        map.put("LG",pk.getLanguage());
        // Returns the query's raw list of revision strings, not VOs or Object[] rows, since a
        // single property is selected.
        return query(hql, map);
    }

    /**
     * check drawings for a part
     * @param partPk
     * @param partFrom
     * @return List [PartDwfWithPartInfoResult]
     * @throws DBAccessException
     */
    public List findDwfDrawingsByPartPk(PartPK partPk, String partFrom, int firstIndex, int maxLength) throws DBAccessException {

        // Exact part match, with no language, description or revision filter.
        return findPartDwf(partPk.getPartNumber(), partPk.getPartType(), partFrom, null, null, null, true, firstIndex, maxLength);
    }

    /**
     * Count counterpart of findDwfDrawingsByPartPk: exact part number and type, any language, and
     * no description or revision filter. A null or empty partFrom is counted under INVENTORY.
     */
    public int getDwfDrawingsCountByPartPk(PartPK partPk,String partFrom) throws DBAccessException {

        return getPartDwfCount(partPk.getPartNumber(), partPk.getPartType(), partFrom, null, null, null, true);

    }

    /**
     * max() compares revisions as strings, so between "9" and "10" it returns "9". The result is
     * null when there are no drawings.
     */
    public String getNewestRev(PartPK pk,String partFrom) throws DBAccessException {
        String hql ="select max(revision) as rev  from PartDwf  " +
                "where pk.partNumber=:PN and pk.partType=:PA  and pk.partFrom = :PF ";
        
        // partFrom is bound exactly as passed. Unlike in the search methods, it is neither
        // defaulted to INVENTORY nor upper-cased here.
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PF", partFrom);
        
        return (String) queryObject(hql, map);
    }

    /**
     * Counts PartDwf rows for the part in every language. pk.language is ignored.
     */
    public int getPartDwgCount(PartDwfPK pk) throws DBAccessException{
        // All three values are bound as given, with no trimming or upper-casing, so the key must
        // already be in stored form.
        String hql ="select count(*) from PartDwf where pk.partNumber=:PN and pk.partType=:PA and pk.partFrom = :PF";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PF", pk.getPartFrom());
        return getCount(hql, map);
    }
}
