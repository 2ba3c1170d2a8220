/*
 * Stores and searches engineering change requests, the documents attached to them, and the review
 * records kept per employee, on top of the add, update, delete, find and query helpers of BaseDao.
 * Value objects are turned into persistent objects through PVFactory before writing, and stored
 * objects are turned back into value objects after reading. New request numbers come from
 * getMaxEcrNumber, which reads the company settings. List searches run through one native SQL
 * builder, findEcr. Each matching count method is a separate HQL query with its own copy of the
 * filters, so a filter change must be made in both places. The isMEcr and isMECR flags pick the M
 * requests, which use the "MECR" prefix and the tm part table.
 */
package bb.access.dao;

import bb.access.po.ECRReview;
import bb.access.po.EngineeringChangeRequest;
import bb.access.po.EngineeringChangeRequestDocument;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.ECRReviewVO;
import bb.common.EngineeringChangeRequestDocumentVO;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.hibernate.Hibernate;

public class ECRequestDao extends BaseDao {
    /**
     * Status given to every request created by addECRequest(PartPK, ...), and the value matched by
     * findOpenECRequest and getOpenECRequestsCount.
     */
    private static final String OPEN = "OPEN";

    public ECRequestDao(BB2Account account) {super(account);}

    public void addECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        // The request number read from the converted object is passed to add as its key argument,
        // so the value object must already carry its number.
        EngineeringChangeRequest po = (EngineeringChangeRequest)PVFactory.getInstance().getPO(vo);
        add(po, po.getEngineeringChangeRequestNumber());
    }

    /**
     * Builds a new request with the next number for its kind, the given part, the current time,
     * the user as last user and status OPEN, stores it, then reads it back by number. When no
     * company settings exist, getMaxEcrNumber returns null and a null number reaches add.
     */
    public EngineeringChangeRequestVO addECRequest(PartPK partPk, String userName, boolean isMEcr) throws DBAccessException {
        EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
        vo.setEngineeringChangeRequestNumber(getMaxEcrNumber(isMEcr));
        vo.setPartNumber(partPk.getPartNumber());
        vo.setPartType(partPk.getPartType());
        vo.setEcrDate(new Date(System.currentTimeMillis()));
        vo.setLastUser(userName);
        vo.setStatus(OPEN);
        EngineeringChangeRequest po = (EngineeringChangeRequest) PVFactory.getInstance().getPO(vo);
        add(po, po.getEngineeringChangeRequestNumber());
        vo = null;
        // Reading back by key gives the caller the request as stored, not the value object built
        // above.
        vo = (EngineeringChangeRequestVO) findByPk(EngineeringChangeRequest.class, po.getEngineeringChangeRequestNumber());
        return vo;
    }

    /**
     * Counts rows with exactly this number, so a prefix or a blank string gets no partial matches.
     */
    public boolean isECRExistent(String ecrNumber) throws DBAccessException {
        String hql = "select count(*) from EngineeringChangeRequest ecr "
                + " where ecr.engineeringChangeRequestNumber = :ECRNUMBER";
        HashMap map = new HashMap();
        map.put("ECRNUMBER", ecrNumber);
        return isExist(hql, map);
    }

    /**
     * Works out the next number by taking the greatest existing number that starts with the
     * prefix, in the database's descending string order, adding one to its numeric tail, and
     * left-padding the tail with zeros to the configured digit count. Example with prefix "ECR", 5
     * digits and top row "ECR00041": tail "00041" gives 41, plus one gives 42, padded to
     * "ECR00042"; with no rows the result is "ECR00001".
     */
    public String getMaxEcrNumber(boolean isMEcr) throws DBAccessException {
        CompanyVO co = new CompanySettingsDao(getBB2Account()).getCompanySettings();
        // Without company settings there is no prefix or digit count, so no number is produced.
        if ( co == null ) return null;
        String ecrPrefix = "";
        // The two-digit year becomes part of the prefix when the year flag is set, so each new
        // year's prefix starts out with no rows and numbering begins again at 1.
        String yearSuffix = new SimpleDateFormat("yy").format(new Date());
        // The year flag is read from the persistent form of the settings, fetched by a second
        // CompanySettingsDao.
        if (new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isUseEcStartWithYear()){
            ecrPrefix = "ECR"+yearSuffix;
        }else{
            ecrPrefix = co.getEngineeringChangeRequestPrefix();
        }
        int ecrDigits = co.getEngineeringChangeRequestDigits();
        // "M" goes in front of whichever prefix was chosen, so a configured "ECR" becomes "MECR"
        // and M numbers are counted apart from normal ones.
        if (isMEcr){
            ecrPrefix = "M"+ecrPrefix;
        }
        String hql = "select ecr.engineeringChangeRequestNumber from EngineeringChangeRequest ecr "
                + "where ecr.engineeringChangeRequestNumber like :ECRPREFIX order by ecr.engineeringChangeRequestNumber desc";
        HashMap map = new HashMap();
        map.put("ECRPREFIX", ecrPrefix + "%");
        // Only the first row of the descending order is fetched, which is the current greatest
        // number.
        List list = query(hql, map, 0, 1);
        String newEcrNumber;
        if (list == null || list.size() == 0) {
            String ecrNumberSuffix = "1";
            for (int i=0;i<ecrDigits-1;i++) {
                ecrNumberSuffix = "0" + ecrNumberSuffix;
            }
            newEcrNumber = ecrPrefix + ecrNumberSuffix;
        } else {
            Object obj = list.iterator().next();
            // A null number in the top row gives a null result rather than a new number.
            if (obj == null) return null;
            String maxEcrNumber = obj.toString();
            // The tail after the prefix must parse as an int; any other tail makes Integer.valueOf
            // throw NumberFormatException.
            String ecrNumberSuffix = String.valueOf(Integer.valueOf(maxEcrNumber.substring(ecrPrefix.length())).intValue() + 1);
            // When the incremented tail already has as many digits as configured, or more, num is
            // zero or negative and no padding is added; the tail is never cut down.
            int num = ecrDigits - ecrNumberSuffix.length();
            for (int j = 0; j < num; j++) {
                ecrNumberSuffix = "0" + ecrNumberSuffix;
            }
            newEcrNumber = ecrPrefix + ecrNumberSuffix;
        }
        return newEcrNumber;
    }

    public void updateECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        EngineeringChangeRequest po = (EngineeringChangeRequest) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /**
     * Takes the persistent object as it is, such as one obtained from getECRequestPo, with no
     * conversion.
     */
    public void updateECRequestPo(EngineeringChangeRequest po) throws DBAccessException {
        
        update(po);
    }

    public void deleteECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        EngineeringChangeRequest po  = (EngineeringChangeRequest) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public EngineeringChangeRequestVO getECRequest(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequestVO) findByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    public EngineeringChangeRequest getECRequestPo(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequest) findPoByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    /**
     * Builds a native SQL search over the ecr table, with left joins to the part table and to pd
     * for the description in the given language. A filter is added only when its argument is
     * non-blank, and most text filters are trimmed prefix LIKE matches. Results come back one page
     * at a time by firstIndex and maxLength, and each row's fourteen columns are copied by
     * position into an EngineeringChangeRequestListResult.
     */
    private List findEcr(String ecrNumberLike, PartPK partPk, String engGroup, String[] status, String ecrPriority
            , String languageCode, String description, String disposition, String notes, String originator
            , boolean isDueDate, boolean isMECR, boolean isPartLike,int firstIndex, int maxLength) throws DBAccessException {
        // The M part table tm is still given the alias ps, so the rest of the SQL is the same for
        // both kinds.
        String psTableName = isMECR ? "tm":"ps";
        // The prefix condition is always applied and keeps the kinds apart, since "ECR%" does not
        // match numbers that start with "MECR".
        String ecrPrefix = isMECR ? "MECR":"ECR";
        // Left joins keep requests whose part or description row is missing; those columns then
        // come back null.
        String sql = new StringBuilder()
        .append("select ecr.pn,  ecr.pa,  ecr.pn_from,  ecr.due_date,  ecr.ecr,  ecr.originator,  ecr.status,  ")
        .append("ps.ed,  pd.pd,  ecr.description,  ecr.disposition_of_change,  ecr.closed_out_private_notes,  ")
        .append("ecr.ecr_engineer,  ecr.ecr_priority  from ecr left join ") .append(psTableName).append(" ps ")
        .append(" on ecr.pn = ps.pn and ecr.pa = ps.pa ")
        .append(" left join pd ")
        .append(" on ps.pn = pd.pn and ps.pa = pd.pa and pd.d = :LANGUAGECODE ")
        .append(" where ecr.ecr like :ECRPREFIX ").toString();
        HashMap map = new HashMap();
        // A LinkedHashMap keeps insertion order, so the scalar types line up with the select list
        // by position; the select list, this map and the item indices below must keep one order.
        LinkedHashMap types = new LinkedHashMap();
        types.put("ecr.pn", Hibernate.STRING);
        types.put("ecr.pa", Hibernate.STRING);
        types.put("ecr.pn_from", Hibernate.STRING);
        types.put("ecr.due_date", Hibernate.DATE);
        types.put("ecr.ecr", Hibernate.STRING);
        types.put("ecr.originator", Hibernate.STRING);
        types.put("ecr.status", Hibernate.STRING);
        types.put("ps.ed", Hibernate.STRING);
        types.put("pd.pd", Hibernate.STRING);
        types.put("ecr.description", Hibernate.STRING);
        types.put("ecr.disposition_of_change", Hibernate.STRING);
        types.put("ecr.closed_out_private_notes", Hibernate.STRING);
        types.put("ecr.ecr_engineer", Hibernate.STRING);
        types.put("ecr.ecr_priority", Hibernate.STRING);
        // The language code sits in the join condition, not in the where clause, so requests with
        // no description in that language are still returned.
        map.put("LANGUAGECODE", languageCode);
        map.put("ECRPREFIX", ecrPrefix + "%");
        // Callers such as findAllECRequests pass the kind prefix itself here, so then this filter
        // matches the same rows as ECRPREFIX.
        if (ecrNumberLike != null && !ecrNumberLike.trim().equals("")) {
            sql += " and ecr.ecr like :ECRNUMBER ";
            map.put("ECRNUMBER", ecrNumberLike.trim() + "%");
        }


        // isPartLike picks a prefix match or an exact match on the part number, and a blank part
        // number adds no condition; a blank part type or "All" in any case adds no part type
        // condition.
        if (partPk != null) {
            if (isPartLike) {
                if (partPk.getPartNumber() != null
                        && !partPk.getPartNumber().trim().equalsIgnoreCase("")) {
                    sql += " and ecr.pn like :PN ";
                    map.put("PN", partPk.getPartNumber().trim() + "%");
                }
            } else {
                if (partPk.getPartNumber() != null
                        && !partPk.getPartNumber().trim().equalsIgnoreCase("")) {
                    sql += " and ecr.pn = :PN ";
                    map.put("PN", partPk.getPartNumber().trim());
                }
            }
            if (partPk.getPartType() != null
                    && !partPk.getPartType().trim().equalsIgnoreCase("")
                    && !partPk.getPartType().trim().equalsIgnoreCase("All")) {
                sql += " and ecr.pa = :PTYPE ";
                map.put("PTYPE", partPk.getPartType().trim());
            }
        }

        if (status != null && status.length > 0) {
            // A single status is filtered only when BB2Util.isNotAllString accepts it. An empty
            // array, as passed by findECRequestByPartPk, adds no status condition.
            if (status.length == 1) {
                String singleStatus = status[0];
                if (BB2Util.isNotAllString(singleStatus)) {
                    sql += " and ecr.status = :STATUS ";
                    map.put("STATUS", singleStatus.trim());
                }
            } else {
                // Several statuses become an OR group inside parentheses with numbered parameters,
                // so the ORs do not escape the AND conditions. For {"OPEN","ACCEPTED"} this gives
                // " and (ecr.status = :STATUS0 or ecr.status = :STATUS1 ) ".
                for (int i = 0; i < status.length; i++) {
                    String singleStatus = status[i];
                    if (i == 0) {
                        sql += " and (ecr.status = :STATUS" + i + " ";
                        map.put("STATUS"+i, singleStatus.trim());
                    } else {
                        sql += " or ecr.status = :STATUS" + i + " ";
                        map.put("STATUS"+i, singleStatus.trim());
                    }
                }
                sql += ") ";
            }
        }

        // A null or empty priority, or "00", adds no condition. "3" matches priorities '0' and
        // '3', and any other value must match exactly; getECRequestsCountByPartLike applies the
        // same rule.
        if (ecrPriority != null && ecrPriority.length() > 0 && !"00".equals(ecrPriority)) {
            if("3".equals(ecrPriority)) {
                sql += " and ecr.ecr_priority in ('0','3')";
            }else {
                sql += " and ecr.ecr_priority = :ECRPRIORITY";
                map.put("ECRPRIORITY", ecrPriority);
            }
        }

        if (BB2Util.isNotEmptyString(description)) {
            sql += " and ecr.description like :DESCRIPTION";
            map.put("DESCRIPTION", description.trim() + "%");
        }
        
        if (BB2Util.isNotEmptyString(engGroup)) {
            sql += " and ecr.eng_group like :engGroup";
            map.put("engGroup", engGroup.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(disposition)) {
            sql += " and ecr.disposition_of_change like :DISPOSITION";
            map.put("DISPOSITION", disposition.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(notes)) {
            sql += " and ecr.closed_out_private_notes like :NOTES";
            map.put("NOTES", notes.trim() + "%");
        }
        
        if (BB2Util.isNotEmptyString(originator)) {
            sql += " and ecr.originator like :ORIGINATOR ";
            map.put("ORIGINATOR", originator.trim() + "%");
        }

        // The due search keeps requests whose due date is before the current date and lists the
        // soonest first; every other search lists the highest number first. The order by clause
        // has to be the last addition, after all where conditions.
        if (isDueDate) {
            java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
            sql += " and ecr.due_date < :DUEDATE order by ecr.due_date asc ";
            map.put("DUEDATE", currentDate);
        } else {
            sql += " order by ecr.ecr DESC ";
        }
        List poList = queryWithSqlWithOrderBy(sql, map, types, firstIndex, maxLength);

        List result = new ArrayList();
        // No rows, or a null list, gives an empty list, never null.
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {

                // Each row is an Object[] in select-list order, so index 0 is ecr.pn and index 13
                // is ecr.ecr_priority.
                Object[] item = (Object[]) iter.next();

                String partNumber = (String) item[0];
                String partType = (String) item[1];

                String partFrom = (String) item[2];

                java.util.Date dueDate = (Date) item[3];

                String ecrNumber = (String) item[4];
                String itemOriginator = (String) item[5];
                String ecrStatus = (String) item[6];
                String partDesc = (String) item[7];
                String pdDesc = (String) item[8];
                String ecrDescription = (String) item[9];

                String dispositionOfChange = (String) item[10];

                String closedOutPrivateNotes = (String) item[11];

                String changedByEngineer = (String) item[12];

                String priority = (String) item[13];

                // The part key comes from the request's own pn and pa columns, not from the search
                // arguments.
                PartPK itemPartPk = new PartPK(partNumber, partType);
                EngineeringChangeRequestListResult itemResult = new EngineeringChangeRequestListResult();

                itemResult.setDueDate(dueDate);
                itemResult.setEcrDescription(ecrDescription);
                itemResult.setEcrNumber(ecrNumber);
                itemResult.setOriginator(itemOriginator);

                // prefer the language-specific description when present
                if (BB2Util.isNotEmptyString(pdDesc)) {
                    itemResult.setPartDescription(pdDesc);
                } else {
                    // Falls back to the part table's ed column, which is itself null when the left
                    // join found no part.
                    itemResult.setPartDescription(partDesc);
                }

                itemResult.setPartPk(itemPartPk);
                itemResult.setStatus(ecrStatus);
                itemResult.setPartFrom(partFrom);
                itemResult.setClosedOutPrivateNotes(closedOutPrivateNotes);
                itemResult.setDispositionOfChange(dispositionOfChange);
                itemResult.setEcrEngineer(changedByEngineer);
                itemResult.setEcrPriority(priority);

                result.add(itemResult);
            }

        }

        return result;
    }
    
    /**
     * Wraps one status string in a one-element array, or passes null when it is blank so no status
     * condition is added. It always uses prefix part matching.
     */
    private List findEcr(String ecrNumberLike, PartPK partPk, String engGroup, String status, String ecrPriority
            , String languageCode, String description, String disposition, String notes, String originator
            , boolean isDueDate, boolean isMECR, int firstIndex, int maxLength) throws DBAccessException{
        String[] stat = null;
        if (BB2Util.isNotEmptyString(status)) {
            stat = new String[]{status};
        }
        return findEcr(ecrNumberLike, partPk, engGroup, stat, ecrPriority, languageCode, description, disposition
                , notes, originator, isDueDate, isMECR, true, firstIndex, maxLength);
    }

    public List findECRequestByEcrNumberLike(String ecrNumberLike, boolean isMECR, String languageCode, int firstIndex, int maxLength) throws DBAccessException {
        // The (String) cast on null picks this single-status overload rather than the array one.
        return findEcr(ecrNumberLike, null, null, (String)null, null, languageCode, null, null, null, null, false, isMECR, firstIndex, maxLength);
    }

    /**
     * A null or blank ecrNumberLike matches every request number, and the pattern is trimmed, as
     * in the list search.
     */
    public int getECRequestCountByEcrNumberLike(String ecrNumberLike, boolean isMECR) throws DBAccessException {
        // Counts through HQL on the mapped entity rather than native SQL. "ECR0" as the pattern
        // becomes "ECR0%" and is checked along with the kind prefix.
        String ecrPrefix = isMECR? "MECR": "ECR";
        String hql = "select count(*) from EngineeringChangeRequest as ecr "
                +  " where ecr.engineeringChangeRequestNumber like :ECRNUMBER "
                +  " and ecr.engineeringChangeRequestNumber like :ECRPREFIX ";
        HashMap map = new HashMap();
        map.put("ECRNUMBER", (ecrNumberLike == null ? "" : ecrNumberLike.trim()) + "%");
        map.put("ECRPREFIX", ecrPrefix + "%");
        return getCount(hql, map);
    }

    /**
     * Matches the part number exactly (isPartLike is false), and the empty status array means
     * requests in any status are listed.
     */
    public Collection<EngineeringChangeRequestListResult> findECRequestByPartPk(PartPK partPk, String languageCode, boolean isMECR, int firstIndex, int maxLength)
    throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        return findEcr(ecrPrefix, partPk, null, new String[0], null, languageCode, null, null, null, null, false, isMECR, false, firstIndex, maxLength);
    }

    /**
     * pnRegex is used as a trimmed LIKE prefix on the part number. The number pattern handed on is
     * the kind prefix, so every request of that kind is searched.
     */
    public List findECRequestByPartLike(String pnRegex, String partType, String engGroup, String languageCode, String description,
            String disposition, String notes, String status, String ecrPriority, String originator, boolean isMECR, int firstIndex, int maxLength)
    throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        return findEcr(ecrPrefix, new PartPK(pnRegex, partType), engGroup, status, ecrPriority, languageCode
                , description, disposition, notes, originator, false, isMECR, firstIndex, maxLength);
    }

    /**
     * Count counterpart of findECRequestByPartLike, repeating its filters in HQL with entity
     * property names, such as ecrPriority in place of ecr_priority.
     */
    public int getECRequestsCountByPartLike(String pnRegex, String partType,String engGroup
            , String description, String disposition, String notes, String status, String originator, String ecrPriority, boolean isMECR) throws DBAccessException {

        String ecrPrefix = isMECR? "MECR": "ECR";
        // A null or blank pnRegex becomes "", so the PN condition stays in the query as "%".
        pnRegex = (pnRegex == null ? "" : pnRegex.trim());

        String hql = "select count(*) from EngineeringChangeRequest as ecr "
                + "where  ecr.engineeringChangeRequestNumber like :ECRNUMBER "
                +  "and ecr.partNumber like :PN ";

        HashMap map = new HashMap();
        map.put("ECRNUMBER", ecrPrefix.trim() + "%");
        map.put("PN", pnRegex + "%");

        if (partType != null
                && !partType.trim().equals("")
                && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and ecr.partType = :PTYPE";
            map.put("PTYPE", partType.trim());
        }

        if (ecrPriority != null && ecrPriority.length() > 0 && !"00".equals(ecrPriority)) {

            if("3".equals(ecrPriority)) {
                hql += " and ecr.ecrPriority  in ('0','3')";
            }else {
                hql += " and ecr.ecrPriority = :ECRPRIORITY";
                map.put("ECRPRIORITY", ecrPriority);
            }
        }

        if (BB2Util.isNotEmptyString(description)) {
            hql += " and ecr.description like :DESCRIPTION";
            map.put("DESCRIPTION", description.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(disposition)) {
            hql += " and ecr.dispositionOfChange like :DISPOSITION";
            map.put("DISPOSITION", disposition.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(notes)) {
            hql += " and ecr.closedOutPrivateNotes like :NOTES";
            map.put("NOTES", notes.trim() + "%");
        }

        // The status string goes straight to BB2Util.isNotAllString here, while the list search
        // first checks isNotEmptyString in the single-status overload.
        if (BB2Util.isNotAllString(status)) {
            hql += " and ecr.status = :STATUS ";
            map.put("STATUS", status.trim());
        }

        if (BB2Util.isNotEmptyString(originator)) {
            hql += " and ecr.originator like :ORIGINATOR ";
            map.put("ORIGINATOR", originator.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(engGroup)) {
            hql += " and ecr.engGroup like :engGroup ";
            map.put("engGroup", engGroup.trim() + "%");
        }
        return getCount(hql, map);
    }

    /**
     * Lists every request of the chosen kind, newest number first, with no other filter.
     */
    public List findAllECRequests(String languageCode, boolean isMECR, int firstIndex, int maxLength) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        return findEcr(ecrPrefix, null, null, (String)null, null, languageCode, null, null, null, null, false, isMECR, firstIndex, maxLength);
    }

    /**
     * Count counterpart of findAllECRequests.
     */
    public int getAllECRequestsCount(boolean isMECR) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        String hql = "select count(*) from EngineeringChangeRequest ecr where ecr like :ECRPREFIX";
        HashMap map = new HashMap();
        map.put("ECRPREFIX", ecrPrefix.trim() + "%");
        return getCount(hql, map);
    }

    /**
     * The single status OPEN goes through the one-element-array overload.
     */
    public List findOpenECRequest(String languageCode, boolean isMECR, int firstIndex, int maxLength) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        return findEcr(ecrPrefix, null, null, OPEN, null, languageCode, null, null, null , null, false, isMECR, firstIndex, maxLength);
    }

    public int getOpenECRequestsCount(boolean isMECR) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        String hql = "select count(*) from EngineeringChangeRequest as ecr "
                + "where ecr.status = :STATUS  and ecr.engineeringChangeRequestNumber like :ECRPREFIX  order by ecr.engineeringChangeRequestNumber asc";
        HashMap map = new HashMap();
        map.put("STATUS", OPEN);
        map.put("ECRPREFIX", ecrPrefix + "%");
        return getCount(hql, map);
    }

    /**
     * Lists requests of the chosen kind whose status is one of these five and whose due date is
     * before the current date, soonest due first.
     */
    public List findDueECRequest(String languageCode, boolean isMECR, int firstIndex, int maxLength) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        
        return findEcr(ecrPrefix, null, null, new String[]{OPEN,"ACCEPTED"
                ,"NOT ACCEPTED","ACCEPTED W/CHANGE","NOT APPROVED"}, null, languageCode
                , null, null, null , null, true, isMECR, true, firstIndex, maxLength);
    }

    /**
     * Counts requests of the chosen kind with a due date before the current date, in any status
     * except CLOSED.
     */
    public int getDueECRequestsCount(boolean isMECR) throws DBAccessException {
        String ecrPrefix = isMECR? "MECR": "ECR";
        String hql = "select count(*) from EngineeringChangeRequest as ecr "
                +  "where ecr.status != :STATUS and ecr.dueDate < :DUEDATE "
                +  " and ecr.engineeringChangeRequestNumber like :ECRPREFIX ";
        HashMap map = new HashMap();
        map.put("STATUS", "CLOSED");
        // The cutoff is built from the current time the same way as in findEcr's due filter.
        map.put("DUEDATE", new java.sql.Date(System.currentTimeMillis()));
        map.put("ECRPREFIX", ecrPrefix + "%");
        return getCount(hql, map);
    }

    public EngineeringChangeRequestDocument getEngineeringChangeRequestDocumentPOById(Long controlNumber) throws DBAccessException{
        return (EngineeringChangeRequestDocument)findPoByPk(EngineeringChangeRequestDocument.class,controlNumber);
    }
    public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentById(Long controlNumber) throws DBAccessException{
        return (EngineeringChangeRequestDocumentVO)findByPk(EngineeringChangeRequestDocument.class,controlNumber);
    }

    public void addEngineeringChangeRequestDocumentPo(EngineeringChangeRequestDocument po) throws DBAccessException{
        // The document is added with its ii value as the key argument, the same key used by the
        // getters and by deleteEngineeringChangeRequestDocument.
        add(po,po.getIi());
    }

    public void updateEngineeringChangeRequestDocument(EngineeringChangeRequestDocument po) throws DBAccessException {
        update(po);
    }

    public void deleteEngineeringChangeRequestDocument(Long pk) throws DBAccessException {
        deletePO(EngineeringChangeRequestDocument.class,pk);
    }

    /**
     * Returns every document of one request, ordered by ii ascending, as value objects.
     */
    public List<EngineeringChangeRequestDocumentVO> findEngineeringChangeRequestDocumentInfo(String engineeringChangeRequestNumber) throws DBAccessException {
        String hql = "from EngineeringChangeRequestDocument ecr_pdf "
                +  " where ecr_pdf.engineeringChangeRequestNumber = :ECRNUMBER "
                +  " order by ii asc ";
        HashMap map = new HashMap();
        map.put("ECRNUMBER", engineeringChangeRequestNumber);
        return PVFactory.getInstance().getVOList(super.query(hql, map));
    }


  /**
   * Runs an HQL query for one page of ECRReview rows and converts each to a value object. The cast
   * means the query must select ECRReview entities only. No rows gives an empty list.
   */
  private List findECRControl(String hql, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
    List result = new ArrayList();
    List poList = query(hql, map, firstIndex, maxLength);
    if (poList != null && poList.size() != 0) {
      Iterator it = poList.iterator();
      while (it.hasNext()) {
        result.add(PVFactory.getInstance().getVO((ECRReview) it.next()));
      }
    }
    return result;
  }

  public Collection<ECRReviewVO> findAllECRControl(int firstIndex, int maxLength) throws DBAccessException {
     // No parameters are needed, so the map is null; rows are ordered by employee id.
     String hql = "from ECRReview order by employeeId asc";
     return findECRControl(hql, null, firstIndex, maxLength);
  }

  public int getAllECRControlCount() throws DBAccessException {
     String hql = "select count(*) from ECRReview ";
     return getCount(hql, null);
  }

  /**
   * The employee id is the primary key of ECRReview.
   */
  public ECRReviewVO getECRControlByEmployeeId(String employeeId) throws DBAccessException {
    return (ECRReviewVO) findByPk(ECRReview.class, employeeId);
  }

  /**
   * Joins each review record to the BizboxUser whose refId equals its employeeId and matches the
   * user name exactly. Only the first match is used, and null is returned when there is none.
   */
  public ECRReviewVO getECRControlByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
    String hql = "select pa from ECRReview as pa, BizboxUser as user"
                 + " where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
    HashMap map = new HashMap();
    map.put("BIZBOXUSERNAME", bizboxUserName);
    List poList = query(hql, map, 0, 1);
    if (poList != null && poList.size() != 0) {
      ECRReview po = (ECRReview) poList.get(0);
      return (ECRReviewVO) PVFactory.getInstance().getVO(po);
    } else {
      return null;
    }
  }

  /**
   * Matches the review record's own userName column, not a BizboxUser row, and returns the first
   * match or null.
   */
  public ECRReviewVO getECRControlByUserName(String userName) throws DBAccessException {
    String hql = "from ECRReview where userName = :BIZBOXUSERNAME";
    HashMap map = new HashMap();
    map.put("BIZBOXUSERNAME", userName);
    List poList = findECRControl(hql, map, 0, 1);
    if (poList != null && poList.size() > 0) {
      return (ECRReviewVO) poList.get(0);
    } else {
      return null;
    }
  }

  public boolean isECRControlRecorded(String employeeId) throws DBAccessException {
    String hql = "select count(*) from ECRReview where employeeId = :EMPLOYEEID";
    HashMap map = new HashMap();
    map.put("EMPLOYEEID", employeeId);
    return isExist(hql, map);
  }

  /**
   * Prefix match on user name; a null userNameLike becomes the pattern "null%" through string
   * concatenation, and getECRControlCountByUserName does the same.
   */
  public Collection<ECRReviewVO> findECRControlByUserName(String userNameLike, int firstIndex, int maxLength) throws DBAccessException {
    String hql = "from ECRReview where userName like :USERNAMELIKE";
    HashMap map = new HashMap();
    map.put("USERNAMELIKE", userNameLike + "%");
    return findECRControl(hql, map, firstIndex, maxLength);
  }

  public int getECRControlCountByUserName(String userNameLike) throws DBAccessException {
    String hql = "select count(*) from ECRReview where userName like :USERNAMELIKE";
    HashMap map = new HashMap();
    map.put("USERNAMELIKE", userNameLike + "%");
    return getCount(hql, map);
  }

  /**
   * The object returned by add is what gets converted back, so the caller receives the record as
   * add returned it.
   */
  public ECRReviewVO addECRControl(ECRReviewVO vo) throws DBAccessException {
    ECRReview po = (ECRReview) PVFactory.getInstance().getPO(vo);
    ECRReview result = (ECRReview) add(po, po.getEmployeeId());
    return (ECRReviewVO) PVFactory.getInstance().getVO(result);
  }

  public void updateECRControl(ECRReviewVO vo) throws DBAccessException {
    ECRReview po = (ECRReview) PVFactory.getInstance().getPO(vo);
    update(po);
  }

  public void deleteECRControl(String employeeId) throws DBAccessException {
    deletePO(ECRReview.class, employeeId);
  }
  
  /**
   * True when any request for exactly this part number, part type and partFrom has status NOT
   * APPROVED, OPEN or ACCEPTED; the array is bound to the IN (:STATUS) parameter.
   */
  public boolean isECRByPartPkExist(PartPK partPk, String partFrom) throws DBAccessException {
      String hql = "select count(*) from EngineeringChangeRequest "
                 + "where partNumber = :PN and partType = :PT "
                 + " and partFrom = :PF and status in (:STATUS)";
      HashMap map = new HashMap();
      map.put("PN", partPk.getPartNumber());
      map.put("PT", partPk.getPartType());
      map.put("PF", partFrom);
      map.put("STATUS", new String[]{"NOT APPROVED","OPEN","ACCEPTED"});
      return isExist(hql, map);
    }
}
