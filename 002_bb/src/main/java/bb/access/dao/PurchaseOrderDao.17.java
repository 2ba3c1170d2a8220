package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartRequiredReportDetailListResult;
import bb.common.PfReceiverVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DAO for purchase-order related reports and receiver lookups; all queries go through the
 * inherited query(hql, params) with named parameters.
 */
public class PurchaseOrderDao extends BaseDao
{
	/**
     * Gets a collection of PartRequiredReportDetailListResult
     *
     * @param args may hold the keys startDate and requiredDate; values are Date
     * @return Collection of PartRequiredReportDetailListResult, or null when nothing is found
     * @throws DBAccessException
     */
	public Collection<PartRequiredReportDetailListResult> findPartRequiredReportDetailList(Map args, int firstIndex, int maxLength) throws DBAccessException
    {
		String hql = "SELECT " +
		"\t\twois.partType as partType, " + 
		"\t\twois.partNumber as partNumber, " +
		"\t\twois.description as description, " +
		"\t\twoi.pk.workOrderNumber as workOrderNumber, " +
		"\t\twoi.pk.workOrderItemNumber as workOrderItemNumber,";
		

		// scrap quantity counts toward the required quantity when operation scrap is used
		if (new CompanySettingsDao(getBB2Account()).getCompanySettings().isUseOperationScrap()) {
			// With operation scrap on, for example quantity 10, scrap 2 and issued 4 give 8 still
			// required; without it the result would be 6.
			hql += "\t(wois.quantity + wois.scrapQty - wois.issueQuantity ) as qty, ";
		} else {
			hql += "\t(wois.quantity - wois.issueQuantity ) as qty, ";
		}
		hql +="\t\twoi.startDate as startDate, " +
		"\t\twoi.dateRequired as dateRequired ," +
		"\t\twoi.partType as requiredPartType, " +
		"\t\twoi.partNumber as requiredPartNumber " +
		"\tFROM WorkOrderItem as woi ," +
		"WorkOrderItemIssue as wois " +
		"\tWHERE woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"\t    and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		"\t\tand wois.partNumber != NULL ";
		
		HashMap paramap = new HashMap();

		// With no args, or neither date set, no date filter is added and every issue row with a
		// part number is read.
		if (args != null && !args.isEmpty()) {
			Date startDate = (Date)args.get("startDate");
			Date requiredDate = (Date)args.get("requiredDate");
			//both start date and required date are provided
			if (startDate != null && requiredDate != null) {
				hql += " and woi.dateRequired BETWEEN  :STARTDATE AND :REQUIREDDATE ";
				// The start bound is widened to the start of its day and the end bound to the end
				// of its day, so the range includes both whole days.
				paramap.put("STARTDATE", new java.sql.Date(BB2Util.getDateWithMinTime(startDate).getTime()));
				paramap.put("REQUIREDDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(requiredDate).getTime()));
			} else if (startDate != null && requiredDate == null) {
				//only start date is provided
				hql += " and woi.dateRequired >= :STARTDATE ";
				paramap.put("STARTDATE", new java.sql.Date(BB2Util.getDateWithMinTime(startDate).getTime()));
			} else if (startDate == null && requiredDate != null) {
				//only required date is provided
				hql += " and woi.dateRequired <= :REQUIREDDATE ";
				paramap.put("REQUIREDDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(requiredDate).getTime()));
			}
		}

		// Rows come out grouped by part, and within a part by due date.
		hql += " ORDER BY wois.partNumber, wois.partType, woi.dateRequired" ;
		
		List tempList = query(hql, paramap);
		
		// Null, rather than an empty collection, is returned when the query finds no rows.
		if (tempList != null && tempList.size() >= 1 ) {
			Iterator iter = tempList.iterator();
			ArrayList<PartRequiredReportDetailListResult> result = new ArrayList<PartRequiredReportDetailListResult>();
			

			while (iter.hasNext()) {
				PartRequiredReportDetailListResult prrdlResult = null;
				// Columns are read by position, so this order must match the SELECT list above.
				Object[] obj = (Object[]) iter.next();
				
				String partType = (String) obj[0];
				String partNumber = (String) obj[1];
				String description = (String) obj[2];
				String workOrderNumber = (String) obj[3];
				String workOrderItemNumber = (String) obj[4];
				
				BigDecimal qty = (BigDecimal) obj[5];
				
				
				Date startDate = (Date) obj[6];
				Date dateRequired = (Date) obj[7];
				String requiredPartType = (String)obj[8];
				String requiredPartNumber = (String)obj[9];			
				
				// Rows whose outstanding quantity is exactly zero are dropped, so the result can
				// be empty even though the query returned rows; an empty list is returned then,
				// not null.
				if (qty.compareTo(BigDecimal.ZERO) != 0){		
					
					prrdlResult = new PartRequiredReportDetailListResult();
					
					prrdlResult.setPartType(partType);
					prrdlResult.setPartNumber(partNumber);
					prrdlResult.setDescription(description);
					prrdlResult.setWo(workOrderNumber);
					prrdlResult.setWoi(workOrderItemNumber);
					prrdlResult.setRequiredPartType(requiredPartType);
					prrdlResult.setRequiredPartNumber(requiredPartNumber);
					prrdlResult.setRequiredNumber(qty);
					prrdlResult.setRequiredStartDate(startDate);
					prrdlResult.setRequiredEndDate(dateRequired);
					// Date.getMonth() is zero-based, so a March due date gives "3" here.
					prrdlResult.setMonth(String.valueOf(dateRequired.getMonth() + 1));
					
					result.add(prrdlResult);
				}
			}
			
			return result;
		} else {
			return null;
		}
		
    }
	
	public Collection<PfReceiverVO> findPfReceiverByRelatedDoc(String relatedDoc, String vendorID) throws DBAccessException {
		// "1=1" lets each optional filter be appended with a leading "and"; when both arguments
		// are empty, every receiver is returned.
		String hql = "from PfReceiver pr where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and pr.relatedDoc = :DOC ";
			map.put("DOC", relatedDoc);
		}
		if (BB2Util.isNotEmptyString(vendorID)) {
			hql += " and pr.vendorId = :VENDORID ";
			map.put("VENDORID", vendorID);
		}
		List tempList = query(hql, map);
		return PVFactory.getInstance().getVOList(tempList);		
	}
}
