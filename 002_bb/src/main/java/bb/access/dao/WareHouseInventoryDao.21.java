package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartInQA;
import bb.common.AuditPartInQAResult;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.OrderBy;
import bb.common.PartInQAVO;
import bb.common.PartPK;
import bb.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao {


	/**
	 * Builds the HQL filter from optional criteria: null or blank strings are skipped, text
	 * filters are prefix matches on upper-cased input, and a part type of "ALL" means no type
	 * filter. Every clause here must be kept in step with getPartInQAsCount so paging totals match
	 * the list.
	 */
	public List<PartInQAVO> findPartInQAs(String pn, String pa,
			String pnFrom, String receivedBy,
			String receivedFrom, String ncrNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		// Null inputs become "", which the blank checks below treat as "no filter".
		String pnLike = pn == null ? "" : pn.trim().toUpperCase();
		String pnType = pa == null ? "" : pa.trim().toUpperCase();
		String hql = "from PartInQA where 1=1 ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	if (pnLike != null && !"".equals(pnLike.trim())) {
    		hql += " and partNumber like :PN";
    		map.put("PN", pnLike.trim().toUpperCase()+"%");
    	}
    	if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
    		hql += " and partType = :PA";
    		map.put("PA", pnType.trim().toUpperCase());
    	}
    	if (pnFrom != null) {
    		// Any non-null origin other than "TOOL ROOM" is narrowed to "INVENTORY", so an unknown
    		// value still filters; only null leaves the origin unrestricted.
    		pnFrom = !"TOOL ROOM".equals(pnFrom.trim().toUpperCase())?"INVENTORY":"TOOL ROOM";
    		hql += " and partFrom = :PF";
    		map.put("PF", pnFrom.trim().toUpperCase());
    	}
    	if (receivedBy != null && !"".equals(receivedBy.trim())) {
    		hql += " and receivedBy like :RB";
    		map.put("RB", receivedBy.trim().toUpperCase()+"%");
    	}
    	if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
    		hql += " and receivedFrom like :RF";
    		map.put("RF", receivedFrom.trim().toUpperCase()+"%");
    	}
    	if (ncrNumber != null) {
    		// Rows with an empty NCR number always match as well, so passing "" selects only rows
    		// without an NCR, and a real number selects that NCR plus the unassigned rows; null
    		// skips the filter entirely.
    		hql += " and (ncrNumber = :NCR or ncrNumber='')";
    		map.put("NCR", ncrNumber.trim().toUpperCase());
    	}
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
	
	/**
	 * Mirrors findPartInQAs clause for clause; any change to one query must be made to the other
	 * or page counts will disagree with the rows returned.
	 */
	public int getPartInQAsCount(String pn, String pa,
			String pnFrom, String receivedBy,
			String receivedFrom, String ncrNumber)	throws DBAccessException {
		String pnLike = pn == null ? "" : pn.trim().toUpperCase();
		String pnType = pa == null ? "" : pa.trim().toUpperCase();
		String hql = "select count(*) from PartInQA where 1=1 ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	if (pnLike != null && !"".equals(pnLike.trim())) {
    		hql += " and partNumber like :PN";
    		map.put("PN", pnLike.trim().toUpperCase()+"%");
    	}
    	if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
    		hql += " and partType = :PA";
    		map.put("PA", pnType.trim().toUpperCase());
    	}
    	if (pnFrom != null) {
    		pnFrom = !"TOOL ROOM".equals(pnFrom.trim().toUpperCase())?"INVENTORY":"TOOL ROOM";
    		hql += " and partFrom = :PF";
    		map.put("PF", pnFrom.trim().toUpperCase());
    	}
    	if (receivedBy != null && !"".equals(receivedBy.trim())) {
    		hql += " and receivedBy like :RB";
    		map.put("RB", receivedBy.trim().toUpperCase()+"%");
    	}
    	if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
    		hql += " and receivedFrom like :RF";
    		map.put("RF", receivedFrom.trim().toUpperCase()+"%");
    	}
    	if (ncrNumber != null) {
    		hql += " and (ncrNumber = :NCR or ncrNumber='')";
    		map.put("NCR", ncrNumber.trim().toUpperCase());
    	}
    	return getCount(hql, map);
	}

	public List findAllPartInQAs(int firstIndex, int maxLength)	throws DBAccessException {
		return findPartInQAs(null, null, null, null, null, null, firstIndex, maxLength);
	}
	
	public int getAllPartInQAsCount() throws DBAccessException {
		return getPartInQAsCount(null, null, null, null, null, null);
	}

	public List findAllPartInQAsFor(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null, firstIndex, maxLength);
	}

	public int getAllPartInQAsCountFor(BB2Part part) throws DBAccessException {
		return getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null);
	}

	public List getAllPartInQAsfor(BB2Part part, String ncrNumber) throws DBAccessException {
		// Offset 0 with Integer.MAX_VALUE as the page size fetches every matching row.
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, ncrNumber, 0, Integer.MAX_VALUE);
	}
 
	public List getAllPartInQAsWithoutNCR(BB2Part part) throws DBAccessException {
		// An empty NCR number restricts results to rows that have no NCR assigned.
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", 0, Integer.MAX_VALUE);
	}
	
	public List findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", firstIndex, maxLength);
	}
	
	public int getAllPartInQAsWithoutNCRCount(BB2Part part) throws DBAccessException {
		return getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "");
	}
	
	public List<PartInQAVO> findAllPartInQAsWithoutNCR(String partNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(partNumber, null, null, null, null, "", firstIndex, maxLength);
	}
	
	public int getAllPartInQAsWithoutNCRCount(String partNumber) throws DBAccessException {
		return getPartInQAsCount(partNumber, null, null, null, null, "");
	}
	
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(
			String pn, String pa, String pnFrom, int firstIndex, int maxLength)
			throws DBAccessException{
		// Any value other than "TOOL ROOM" (ignoring case), including null, becomes "INVENTORY",
		// so the PF filter below is always applied and the table is always either pt or tp.
		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		// pnFrom is concatenated into the SQL text, which is only safe because the line above
		// reduces it to one of two fixed literals.
		String sql = " select pt.qa as inQAQty,temp_qa.sum as totalQty,pt.pn as partNumber, pt.pa as partType,'"+pnFrom+"' as partFrom from "+ inventory +" pt left join (select sum(qty) as sum,pn as pn,"
				+" pa as pa,pn_from as pf from pt_qa where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		// Rows with no pt_qa match have a null temp_qa.sum, and "!=" against null is not true in
		// SQL, so parts with nothing in pt_qa never appear despite the left join.
		sql +=" group by pn,pa,pn_from) temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa where temp_qa.sum != pt.qa order by pt.pn ";
		
		List list = queryWithSqlWithOrderBy(sql, map,null,firstIndex,maxLength);

		List qaList = new ArrayList();

		for(Iterator iter = list.iterator();iter.hasNext();){
			
			Object[] element = (Object[])(Object[])iter.next();
			AuditPartInQAResult result = new AuditPartInQAResult();
			BigDecimal inQAQty = (BigDecimal) element[0];
			// The summed quantity may come back null from the outer join or as a non-BigDecimal
			// numeric type, so it is rebuilt from its string form with zero as the fallback.
			BigDecimal totalQty = element[1]==null?BigDecimal.ZERO:new BigDecimal(element[1].toString());
			String partNumber = (String)element[2];
			String partType = (String)element[3];
			String partFrom = element[4].toString();
			partFrom = Constant.PartFrom.filter(partFrom);
			result.setInQAQty(inQAQty);
			result.setTotalQty(totalQty);
			result.setPartNumber(partNumber);
			result.setPartType(partType);
			result.setPartFrom(partFrom);
			
			qaList.add(result);
		}
		return qaList;
	}

	/**
	 * Uses the same SQL body as findTotalAuditPartInQA, so both must change together for paging to
	 * stay consistent.
	 */
	public int getTotalAuditPartInQACount(String pn, String pa, String pnFrom) throws DBAccessException{

		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		String sql = "select count(*) from "+ inventory +" pt left join (select sum(qty) as sum,pn as pn,"
				+" pa as pa,pn_from as pf from pt_qa where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		sql +=" group by pn,pa,pn_from) temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa where temp_qa.sum != pt.qa order by pt.pn ";
		
		// getSqlCount counts the rows of this query, so the trailing order by is carried along
		// with it.
		return getSqlCount(sql, map, false);

	
	}
	
	public Collection<AuditPartInQAResult> getAuditPartInQA( String pn, String pa, String pnFrom) throws DBAccessException {
		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		// The inventory table is inner-joined on part number and type, while the NCR table is
		// left-joined so QA rows without an NCR keep a null status.
		String sql = "select pt_qa.pn as partNumber, pt_qa.pa as partType, pt.qa as inQAQty, pt_qa.qty as quantity, pt_qa.qn as ncrNumber, qn.status as ncrStatus from "+ inventory +" pt, pt_qa left join qn on pt_qa.qn=qn.qn "
				+" where pt_qa.pn = pt.pn and pt_qa.pa = pt.pa ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		sql += " order by pt_qa.pn,pt_qa.qn";
		
		return findBySqlTransformer(sql, map, AuditPartInQAResult.class);
	}

	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom) throws DBAccessException {
		// Several rows may match; ordering by receivedDate ascending makes the oldest one the
		// candidate returned by queryObject.
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		return (PartInQA)queryObject(hql, map);
	}
	
    public boolean isMakeNcr(BB2Part part, String receivedFrom) throws DBAccessException {
    	// Counts rows for this part and supplier that already carry an NCR number; both empty and
    	// null NCR values are excluded.
    	String hql = "select count(*) from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber != '' and ncrNumber != null";
    	HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		return isExist(hql, map);
	}

	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber,int ii) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR  and ii = :II order by receivedDate asc";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		// The NCR number is bound as given, without trimming or upper-casing, unlike the other
		// parameters.
		map.put("NCR", nurNumber);
		map.put("II", Integer.valueOf(ii));
		return (PartInQA)queryObject(hql, map);
	}
	
	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		map.put("NCR", nurNumber);
		return (PartInQA)queryObject(hql, map);
	}

	public Collection<PartInQA> getPartInQAPOsFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		map.put("NCR", nurNumber);
		return query(hql, map);
	}
	
	/**
	 * @return total qa quantity of the part under the given ncr number, zero when there is none
	 */
	public BigDecimal getTotalPartInQAQtyByNcr(String partNumber, String partType, String partFrom, String nurNumber) throws DBAccessException {
		// The filters are bound as given, so callers must pass values already in the stored case
		// and without padding.
		String sql = " select sum(qty) from pt_qa";
		sql+=" where pn = :PN ";
		sql+=" and pa = :PA ";
		sql+=" and pn_from = :PN_FROM ";
		sql+=" and qn = :QN ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		map.put("PN_FROM", partFrom);
		map.put("QN", nurNumber);
		// the current ordering is cleared for this aggregate query and restored afterwards
		OrderBy orderBy = FacadeServlet.getOrderBy();
		// The request-wide ordering would otherwise be applied to this aggregate query, where it
		// does not fit.
		FacadeServlet.setOrderBy(null);
		Object obj = queryObjectWithSql(sql, map);
		FacadeServlet.setOrderBy(orderBy);
		// sum() returns null when no row matches, which is reported as zero.
		BigDecimal qa_qty = new BigDecimal(obj!=null ? obj.toString() : "0");
		
		return qa_qty;
	}
	
    public Set<PartPK> getPartPKListOnUsage(Date start) throws DBAccessException {
        // A LinkedHashSet keeps the part-number order from the query and drops duplicate keys.
        LinkedHashSet<PartPK> result = new LinkedHashSet();
        // With no start date, the date from BB2Util.getDateAfter(-1, 1) is used instead.
        if(start == null)
            start = BB2Util.getDateAfter(-1, 1);
        
        // A part counts as in use if it moved out or in on or after the start date; the same date
        // is bound to both parameters.
        String hql = "select pk from PartInventory where (lastOutDate>=:OUTSTART or lastInDate>=:INSTART ) order by pk.partNumber asc";
        
        java.sql.Date date = new java.sql.Date(start.getTime());
        HashMap map = new HashMap();
        map.put("OUTSTART", date);
        map.put("INSTART", date);
        List temp = query(hql, map);
        if(temp != null)  {
	        for(Iterator iter=temp.iterator();iter.hasNext();) {
	        	PartPK item = (PartPK)iter.next();
	        	result.add(item);
	        }
        }

        return result;
    }
    
    public Set<BB2Part> getAllPartsOnUsage(Date startDate) throws DBAccessException {
        
                return getAllPartsOnUsage(startDate, "INVENTORY");
            
    }
    
    /**
     * Collects parts shipped or issued after the start date from one origin, merging both sources
     * in first-seen order; BB2Part equality decides duplicates.
     */
    private Set<BB2Part> getAllPartsOnUsage(Date startDate, String pff) throws DBAccessException {
        LinkedHashSet<BB2Part> result = new LinkedHashSet<BB2Part>(2000); 
        if(startDate == null)
            startDate = BB2Util.getDateAfter(-1, 1);
        java.sql.Date start = new java.sql.Date(startDate.getTime());
        // A null or blank origin defaults to "INVENTORY".
        pff = pff==null||"".equals(pff.trim()) ? "INVENTORY" : pff.trim().toUpperCase();
        HashMap pmap = new HashMap();
        pmap.put("PF", pff);
        // Rows whose part number is the placeholder "NA" are left out of both queries.
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);
        
        String hql = "select partNumber, partType, partFrom from ShipperItem where dateShipped>:FDATE and quantityShip>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        List temp = queryWithOutOrderBy(hql, pmap);	
        Iterator it = null;
        if(temp != null)  {
	        it = temp.iterator();
	        while(it.hasNext()) {
	        	Object[] items = (Object[])(Object[])it.next();
	        	if(items == null) {
	        		continue;
	        	}
	        	// Defaults cover rows shorter than three columns, so a part is always built with a
	        	// type and origin.
	        	String pn = "", pa = "P/A", pf = "INVENTORY";
	        	if(items.length > 0) {
	        		pn = items[0].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 1) {
	        		pa = items[1].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 2) {
	        		pf = items[2].toString().trim().toUpperCase();
	        	}
	        	BB2Part p = new BB2Part(pn, pa, pf);
	        	result.add(p);
	        }
        }
        
        // Same shape as the shipment query above, reusing the same parameters; issues add to parts
        // already collected without duplicating them.
        hql = "select partNumber, partType, partFrom from WorkOrderItemIssue where dateIssued>:FDATE and issueQuantity>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = queryWithOutOrderBy(hql, pmap);
        if(temp != null)  {
	        it = temp.iterator();
	        while(it.hasNext()) {
	        	Object[] items = (Object[])(Object[])it.next();
	        	if(items == null) {
	        		continue;
	        	}
	        	String pn = "", pa = "P/A", pf = "INVENTORY";
	        	if(items.length > 0) {
	        		pn = items[0].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 1) {
	        		pa = items[1].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 2) {
	        		pf = items[2].toString().trim().toUpperCase();
	        	}
	        	BB2Part p = new BB2Part(pn, pa, pf);
	        	result.add(p);
	        }
        }
        return result;
	}
    
}
