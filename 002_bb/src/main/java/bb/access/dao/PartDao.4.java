package bb.access.dao;
import bb.access.po.PartInventory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for parts.
 */
public class PartDao extends BaseDao
{
    /**
     * Counts non-deleted parts by part number range, part type and engineering group.
     */
    public int getEngSharingPartsCountByPnAndengGroup(String partFrom, String partTo, String partType, String engGroup) throws DBAccessException
    {
        String sql = "select  count(*) from Part as ps where 1=1 ";
        Map<String, Object> parameterMap = new HashMap<String, Object>();

        // If only the start bound is given, it is used as a prefix. If only the end bound is
        // given, it is likewise used as a prefix. If both are given, an inclusive range is used.
        if (partFrom != null && !"".equals(partFrom.trim()) && (partTo == null || "".equals(partTo.trim())))
        {
            sql = sql + " and ps.pk.partNumber like :PN ";
            parameterMap.put("PN", partFrom.trim() + "%");
        }
        else if (partTo != null && !"".equals(partTo.trim()) && (partFrom == null || "".equals(partFrom.trim())))
        {
            sql = sql + " and ps.pk.partNumber like :PN ";
            parameterMap.put("PN", partTo.trim() + "%");
        }
        else if (partFrom != null && !"".equals(partFrom.trim()) && partTo != null && !"".equals(partTo.trim()))
        {
            sql = sql + " and ps.pk.partNumber between :FPN and :TPN ";
            // The range bounds are bound without trimming, unlike the single-bound prefix cases.
            parameterMap.put("FPN", partFrom);
            parameterMap.put("TPN", partTo);
        }
        // An absent or "ALL" part type (case-insensitive) means any type.
        if (partType != null && !"".equals(partType.trim()) && !"ALL".equalsIgnoreCase(partType.trim()))
        {
            sql = sql + " and ps.pk.partType= :PTYPE ";
            parameterMap.put("PTYPE", partType);
        }
        if (engGroup != null && !"".equals(engGroup.trim()))
        {
            sql = sql + " and ps.engGroup= :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup);
        }
        else
        {
            // Without a group, parts with a blank or null group, or a group listed in EngGroup,
            // are counted. This excludes parts whose group is no longer listed.
            sql += " and (ps.engGroup ='' or ps.engGroup is null or ps.engGroup IN (select id from EngGroup)) ";
        }
        // Deleted parts are those whose deleted flag is non-empty, so only an empty flag is
        // counted.
        sql += " and ps.deleted = ''";
        return this.getCount(sql, parameterMap);
    }

    public List findPartsByPn(String pnRegex, String partType, int firstIndex, int maxRows) throws DBAccessException
    {
        return findPart(pnRegex, null, partType, null, null, null, null, false, false, false, false, false, null, firstIndex, maxRows);
    }

    public int getPartsCountByPn(String pnRegex, String partType) throws DBAccessException
    {
        return getPartCount(pnRegex, null, partType, null, null, null, null, false, false, false, false, false, null, null);
    }

    public List findPartsOnHold(int firstIndex, int maxRows) throws DBAccessException
    {
        return findPart(null, null, null, null, null, null, null, true, false, false, false, false, null, firstIndex, maxRows);
    }

    public int getPartsCountByOnHold() throws DBAccessException
    {
        return getPartCount(null, null, null, null, null, null, null, true, false, false, false, false, null, null);
    }

    public List findPartsByDescriptionInside(String pnRegex, String partType, String descriptionRegex, String languageCode, Map moreParameters, int firstIndex, int maxRows)
            throws DBAccessException
    {
        // When isPartswithDOC parses as true, the search is restricted to parts with documents. A
        // missing key or any value other than "true" uses the general search. moreParameters must
        // not be null, and a key mapped to null throws NullPointerException.
        if (moreParameters.containsKey("isPartswithDOC"))
        {
            boolean isPartswithDOC = Boolean.parseBoolean(moreParameters.get("isPartswithDOC").toString());
            if (isPartswithDOC)
            {
                // The description gets a leading wildcard here; the called method adds more
                // wildcards when it builds the pattern.
                return findPartsByDOCInside(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex,
                        true, true, null, null, null, moreParameters, firstIndex, maxRows);
            }
        }
        return findPart(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex, true, true, null, null,
                null, moreParameters, firstIndex, maxRows);
    }

    public int getPartsCountByDescriptionInside(String pnRegex, String partType, String descriptionRegex, String languageCode, Map moreParameters) throws DBAccessException
    {
        // The same routing as findPartsByDescriptionInside is used, so that the count matches the
        // list it pages.
        if (moreParameters.containsKey("isPartswithDOC"))
        {
            boolean isPartswithDOC = Boolean.parseBoolean(moreParameters.get("isPartswithDOC").toString());
            if (isPartswithDOC)
            {
                return getPartsCountByDOCInside(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex,
                        true, true, null, null, null, moreParameters);
            }
        }
        return getPartCount(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex, true, true, null, null,
                null, moreParameters);
    }

    public List findPartsByDOCInside(String pnRegex, String pn2Regex, String pType, String modelNumberLike, String commodityCode, String productCode, String language,
            boolean hasHold, boolean hasDrawing, boolean hasWI, boolean withBillOfMaterial, Boolean isDeleted, String desLike, boolean isMulti, boolean findType,
            String engGroup, String securityLevel, String makeBuy, Map moreParameters, int firstIndex, int maxRows) throws DBAccessException
    {
        String hql = "select ps.pk.partNumber, "
                + " ps.pk.partType, "
                + " ps.revision, "
                + " ps.hold, "
                + " ps.drawing, "
                + " ps.bill, "
                + " ps.traceable, "
                + " ps.lastUser,"
                + " ps.origin,"
                + " ps.description, "
                + " ps.wi, "
                + " ps.partUnit, "
                + " ps.makeBuy, "
                + " ps.shippingWeight, ps.shippingWeightUnit,"
                + " ps.buyerCode, "
                + " ps.material, "
                + " ps.modelNumber, "
                + " ps.commodityCode, "
                + " ps.productCode, "
                + " ps.volume, "
                + " ps.volumeUnit, "
                + " ps.engGroup, "
                + " ps.securityLevel, "
                + " ps.saleable, "
                + " ps.lastChangeDate, "
                + " ps.detectionStandard as detectionStandard, ps.countryOrigin as countryOrigin , ps.comment as comment "
                + " from Part as ps , AllPartDocuments as doc ";

        Map<String, Object> parameterMap = new HashMap<String, Object>();

        if (desLike != null && !desLike.trim().equals("") && isMulti)
        {
            AppStoreDao dao = new AppStoreDao(this.getBB2Account());
            String multiSQL = "";
            if (language != null && !language.trim().equals(""))
            {
                // checks whether any localized description matches
                multiSQL += " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCLIKE and pd.d = :LANGUAGE";
                Map multiParameterMap = new HashMap();
                multiParameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
                multiParameterMap.put("LANGUAGE", language);
                List multiLanguageList = null;
                if (dao != null)
                {
                    // The probe only decides which join to use: a non-empty result means some
                    // localized description matches, so filtering is done on PartDescription
                    // instead of the base description.
                    multiLanguageList = this.queryWithSqlWithOutOrderBy(multiSQL, multiParameterMap);
                }
                if (multiLanguageList != null && !multiLanguageList.isEmpty())
                {
                    // Part description rows are matched on both part number and part type, and the
                    // language binding is added only on this branch.
                    hql += ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
                    hql += " and pd.description like :DESCLIKE ";
                    hql += " and pd.pk.languageCode=:LANGUAGE ";
                    parameterMap.put("LANGUAGE", language.trim());
                }
                else
                {
                    hql += " where 1=1 ";
                    hql += " and ps.description like :DESCLIKE ";
                }

                // DESCLIKE is bound on both branches, with wildcards on both sides because the
                // text may occur anywhere in the description.
                parameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
            }
            else
            {
                hql += " where 1=1 ";
                hql += " and ps.description like :DESCLIKE ";
                // Without a language the description must start with the text, since only a
                // trailing wildcard is added.
                parameterMap.put("DESCLIKE", desLike.trim() + "%");
            }
        }
        else
        {
            // This placeholder always-true condition lets every later filter be appended with a
            // leading "and".
            hql += " where 1=1 ";
        }

        // The two part-number bounds are used as follows: only the first one, or only the second
        // one, gives a single-value match (a prefix when findType is true, exact otherwise); both
        // together give an inclusive between. If both are blank, no part-number filter is applied.
        if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null || pn2Regex.trim().equals("")))
        {
            if (findType)
            {
                hql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pnRegex.trim() + "%");
            }
            else
            {
                hql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pnRegex.trim());
            }
        }
        else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null || pnRegex.trim().equals("")))
        {
            if (findType)
            {
                hql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pn2Regex.trim() + "%");
            }
            else
            {
                hql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pn2Regex.trim());
            }
        }
        else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null && !pn2Regex.trim().equals(""))
        {
            // Between compares strings, so the order follows the database collation. For example,
            // bounds "A100" and "A200" also include "A1000".
            hql += " and ps.pk.partNumber between :FPN and :TPN ";
            parameterMap.put("FPN", pnRegex.trim());
            parameterMap.put("TPN", pn2Regex.trim());
        }
        if (pType != null && !pType.trim().equals("") && !pType.trim().equals("ALL"))
        {
            hql += " and ps.pk.partType = :PTYPE ";
            parameterMap.put("PTYPE", pType.trim());
        }
        if (modelNumberLike != null && !modelNumberLike.trim().equals(""))
        {
            hql += " and ps.modelNumber like :MODELNUM ";
            parameterMap.put("MODELNUM", modelNumberLike.trim() + "%");
        }
        if (commodityCode != null && !commodityCode.trim().equals(""))
        {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            parameterMap.put("COMMODITYCODE", commodityCode.trim());
        }
        if (productCode != null && !productCode.trim().equals(""))
        {
            hql += " and ps.productCode like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCode.trim() + "%");
        }
        if (hasHold)
        {
            hql += " and ps.hold != '' ";
        }
        if (hasDrawing)
        {
            hql += " and ps.drawing != '' ";
        }
        if (hasWI)
        {
            hql += " and ps.wi != '' ";
        }
        if (withBillOfMaterial)
        {
            hql += " and ps.bill != '' ";
        }
        // A null isDeleted applies no deleted filter. True keeps parts where the deleted flag is
        // non-empty, and false keeps parts where it is empty.
        if (isDeleted != null)
        {
            if (isDeleted)
            {
                hql += " and ps.deleted != '' ";
            }
            else
            {
                hql += " and ps.deleted = '' ";
            }

        }
        if (securityLevel != null && !securityLevel.trim().equalsIgnoreCase(""))
        {
            hql += " and ps.securityLevel like :SECURITYLEVEL";
            parameterMap.put("SECURITYLEVEL", securityLevel + "%");
        }
        if (engGroup != null && !engGroup.trim().equalsIgnoreCase(""))
        {
            hql += " and ps.engGroup like :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup + "%");
        }
        // The makeBuy value "ALL" is compared case-sensitively here, while the part type in
        // getEngSharingPartsCountByPnAndengGroup uses equalsIgnoreCase.
        if (makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy))
        {
            hql += " and ps.makeBuy = :MAKEBUY ";
            parameterMap.put("MAKEBUY", makeBuy);
        }

        // The optional "comments" entry performs a contains match on the part comment.
        if (moreParameters != null && moreParameters.size() > 0)
        {

            String comments = (String) moreParameters.get("comments");
            if (BB2Util.isNotEmptyString(comments))
            {
                hql += " and ps.comment like :COMMENTS ";
                parameterMap.put("COMMENTS", "%" + comments + "%");
            }
        }

        // The join to AllPartDocuments keeps only parts that have at least one document row with
        // the same part number; part type is not compared.
        hql += " and ps.pk.partNumber = doc.pk.partNumber ";

        // Joining AllPartDocuments yields one row per document, so grouping by the part key
        // collapses them to one row per part.
        hql += " group by ps.pk";

        hql += " order by ps.pk.partNumber asc";

        // firstIndex and maxRows page over the grouped rows, which are sorted by part number.
        List list = query(hql, parameterMap, firstIndex, maxRows);
        if (list == null)
        {
            return null;
        }
        Iterator it = list.iterator();
        Object[] objs = null;
        BB2CommonDao dao = null;
        // A localized description lookup is made only when a language is given; otherwise the
        // description from the Part row is kept.
        if (language != null && !"".equals(language.trim()))
        {
            dao = new BB2CommonDao(this.getBB2Account());
        }
        List partVOList = new ArrayList();

        while (it.hasNext())
        {
            // The column positions below follow the select list above. Adding or reordering
            // columns requires changing these indexes too.
            objs = (Object[]) it.next();
            String partNumber = (String) objs[0];
            String pt = (String) objs[1];
            String revision = (String) objs[2];
            String hold = (String) objs[3];
            String drawing = (String) objs[4];
            String bom = (String) objs[5];
            String traceable = (String) objs[6];
            String lastUser = (String) objs[7];
            String origin = (String) objs[8];
            String descript = (String) objs[9];
            String wi = (String) objs[10];
            String partUnit = (String) objs[11];
            String makebuy = (String) objs[12];
            Object wt = objs[13];
            // Shipping weight is read through its string form, so any numeric type the query
            // returns converts the same way; a null value here throws NullPointerException.
            float weight = new BigDecimal(wt.toString()).floatValue();
            String weightUnit = (String) objs[14];
            String buyerCode = (String) objs[15];
            String material = (String) objs[16];
            String modelNumber = (String) objs[17];
            String comCode = (String) objs[18];
            String proCode = (String) objs[19];
            // Volume is copied exactly via its string form; a null volume throws
            // NullPointerException.
            BigDecimal volume = new BigDecimal(objs[20].toString());
            String volumeUnit = (String) objs[21];
            String eng_group = (String) objs[22];
            String level = (String) objs[23];
            String saleable = (String) objs[24];
            Date lastChangeDate = (Date) objs[25];
            String detectionStandard = (String) objs[26];
            String countryOrigin = (String) objs[27];
            String comment = (String) objs[28];
            PartBasicInfo infoVO = new PartBasicInfo();
            PartPK partPk = new PartPK(partNumber, pt);

            if (dao != null)
            {
                BB2Part bb2P = new BB2Part(partPk, "INVENTORY");
                String dd = dao.getBB2PartDescription(bb2P, language);
                // A blank localized description falls back to the base description.
                if (dd != null && !"".equals(dd.trim()))
                {
                    descript = dd;
                }
            }

            infoVO.setPartPk(partPk);
            infoVO.setRevision(revision);
            infoVO.setHold(hold);
            infoVO.setDrawing(drawing);
            infoVO.setBill(bom);
            infoVO.setTraceable(traceable);
            infoVO.setLastUser(lastUser);
            infoVO.setOrigin(origin);

            infoVO.setDescription(descript);
            infoVO.setWi(wi);
            infoVO.setPartUnit(partUnit);
            infoVO.setMakeBuy(makebuy);
            infoVO.setWeight(weight);
            infoVO.setWeightUnit(weightUnit);
            infoVO.setBuyerCode(buyerCode);
            infoVO.setMaterial(material);
            infoVO.setCommodityCode(comCode);
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setLastChangeDate(lastChangeDate);
            infoVO.setDetectionStandard(detectionStandard);
            infoVO.setCountryOrigin(countryOrigin);
            infoVO.setComment(comment);

            // One inventory lookup is made per part. Lead time is set only when an inventory row
            // exists, and the fetched value replaces the zero default, even if it is null.
            PartInventory pi = this.getPartInventory(partPk);
            if (pi != null)
            {
                BigDecimal leadTime = BigDecimal.ZERO;
                leadTime = pi.getLeadTime();
                infoVO.setLeadTime(leadTime);
            }
            partVOList.add(infoVO);
        }

        // Every row returned here came through the document join, so each one is marked as having
        // a document.
        for (int j = 0; j < partVOList.size(); j++)
        {
            PartBasicInfo info = (PartBasicInfo) partVOList.get(j);
            info.setDoc("DOC");
        }

        return partVOList;
    }

    public int getPartsCountByDOCInside(String pnRegex, String pn2Regex, String pType, String modelNumberLike, String commodityCodeLike, String productCodeLike, String language,
            boolean hasHold, boolean hasDrawing, boolean hasWI, boolean withBillOfMaterial, Boolean isDeleted, String desLike, boolean isMulti, boolean findType,
            String engGroup, String securityLevel, String makebuy, Map moreParameters) throws DBAccessException
    {
        // The filters below must mirror findPartsByDOCInside so that the count matches the paged
        // list.
        String sql = "select count(*) " + " from Part as ps  , AllPartDocuments as doc ";

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        // The description filter is applied only in multi mode and when the text is not blank.
        if (desLike != null && !desLike.trim().equals("") && isMulti)
        {
            AppStoreDao dao = new AppStoreDao(this.getBB2Account());
            String multiSQL = "";
            if (language != null && !language.trim().equals(""))
            {
                // checks whether any localized description matches
                multiSQL += " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCLIKE and pd.d = :LANGUAGE";
                Map multiParameterMap = new HashMap();
                multiParameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
                multiParameterMap.put("LANGUAGE", language);
                List multiLanguageList = null;
                if (dao != null)
                {
                    multiLanguageList = this.queryWithSqlWithOutOrderBy(multiSQL, multiParameterMap);
                }
                if (multiLanguageList != null && !multiLanguageList.isEmpty())
                {
                    sql += ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
                    sql += " and pd.description like :DESCLIKE ";
                    sql += " and pd.pk.languageCode=:LANGUAGE ";
                    parameterMap.put("LANGUAGE", language.trim());
                }
                else
                {
                    sql += " where 1=1 ";
                    sql += " and ps.description like :DESCLIKE ";
                }

                parameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
            }
            else
            {
                sql += " where 1=1 ";
                sql += " and ps.description like :DESCLIKE ";
                parameterMap.put("DESCLIKE", desLike.trim() + "%");
            }
        }
        else
        {
            sql += " where 1=1 ";
        }

        if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null || pn2Regex.trim().equals("")))
        {
            if (findType)
            {
                sql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pnRegex.trim() + "%");
            }
            else
            {
                sql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pnRegex.trim());
            }
        }
        else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null || pnRegex.trim().equals("")))
        {
            if (findType)
            {
                sql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pn2Regex.trim() + "%");
            }
            else
            {
                sql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pn2Regex.trim());
            }
        }
        else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null && !pn2Regex.trim().equals(""))
        {
            sql += " and ps.pk.partNumber between :FPN and :TPN ";
            parameterMap.put("FPN", pnRegex.trim());
            parameterMap.put("TPN", pn2Regex.trim());
        }
        if (pType != null && !pType.trim().equals("") && !pType.trim().equals("ALL"))
        {
            sql += " and ps.pk.partType = :PTYPE ";
            parameterMap.put("PTYPE", pType.trim());
        }
        if (modelNumberLike != null && !modelNumberLike.trim().equals(""))
        {
            sql += " and ps.modelNumber like :MODELNUM ";
            parameterMap.put("MODELNUM", modelNumberLike.trim() + "%");
        }
        if (commodityCodeLike != null && !commodityCodeLike.trim().equals(""))
        {
            sql += " and ps.commodityCode = :COMMODITYCODE ";
            parameterMap.put("COMMODITYCODE", commodityCodeLike.trim());
        }
        if (productCodeLike != null && !productCodeLike.trim().equals(""))
        {
            sql += " and ps.productCode like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCodeLike.trim() + "%");
        }
        if (hasHold)
        {
            sql += " and ps.hold != '' ";
        }
        if (hasDrawing)
        {
            sql += " and ps.drawing != '' ";
        }
        if (hasWI)
        {
            sql += " and ps.wi != '' ";
        }
        if (withBillOfMaterial)
        {
            sql += " and ps.bill != '' ";
        }
        if (isDeleted != null)
        {
            if (isDeleted)
            {
                sql += " and ps.deleted != '' ";
            }
            else
            {
                sql += " and ps.deleted = '' ";
            }
        }
        if (securityLevel != null && !securityLevel.trim().equalsIgnoreCase(""))
        {
            sql += " and ps.securityLevel like :SECURITYLEVEL";
            parameterMap.put("SECURITYLEVEL", securityLevel + "%");
        }
        if (engGroup != null && !engGroup.trim().equalsIgnoreCase(""))
        {
            sql += " and ps.engGroup like :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup + "%");
        }
        if (makebuy != null && !makebuy.trim().equals("") && !"ALL".equals(makebuy))
        {
            sql += " and ps.makeBuy = :MAKEBUY ";
            parameterMap.put("MAKEBUY", makebuy);
        }

        if (moreParameters != null && moreParameters.size() > 0)
        {
            String comments = (String) moreParameters.get("comments");
            if (BB2Util.isNotEmptyString(comments))
            {
                sql += " and ps.comment like :COMMENTS ";
                parameterMap.put("COMMENTS", "%" + comments + "%");
            }
        }

        sql += " and ps.pk.partNumber = doc.pk.partNumber ";

        // Because of the group by, this query returns one count per matching part rather than one
        // total, and getCount sees that result shape.
        sql += " group by ps.pk";

        return this.getCount(sql, parameterMap);
    }

    public List findPartsByDescriptionStart(String desRegex, int firstIndex, int maxRows) throws DBAccessException
    {
        return findPart(null, null, null, null, null, null, null, false, false, false, false, false, desRegex, firstIndex, maxRows);
    }

    public int getPartsCountByDescriptionStart(String desRegex) throws DBAccessException
    {
        return getPartCount(null, null, null, null, null, null, null, false, false, false, false, false, desRegex, null);
    }

    public List findPartsByPartAndDesc(String fPn, String tPn, String pType, String desRegex, String modelNumberLike, String commodityCode, String productCode,
            String language, String engGroup, String securityLevel, String makebuy, int firstIndex, int maxRows) throws DBAccessException
    {
        return this.findPart(fPn, tPn, pType, modelNumberLike, commodityCode, productCode, language, false, false, false, false, false, desRegex, true, engGroup,
                securityLevel, makebuy, firstIndex, maxRows);
    }

    public int getPartsCountByPartAndDesc(String fPn, String tPn, String pType, String desRegex, String modelNumberLike, String commodityCode, String productCode,
            String language, String engGroup, String securityLevel, String makebuy) throws DBAccessException
    {
        return this.getPartCount(fPn, tPn, pType, modelNumberLike, commodityCode, productCode, language, false, false, false, false, false, desRegex, true, engGroup,
                securityLevel, makebuy, null);
    }

}
