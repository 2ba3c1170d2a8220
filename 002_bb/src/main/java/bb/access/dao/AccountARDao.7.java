package bb.access.dao;
import bb.access.po.BlobParser;
import bb.common.AccountingTotalMoneyResult;
import bb.common.BB2Util;
import bb.common.CheckInvoiceItemListResult;
import bb.common.Constant;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Data access for invoice (AR) and credit memo (CM) line items. Queries are built by appending "
 * and ..." clauses to a base query, with values bound as named parameters.
 */
public class AccountARDao extends BaseDao {

	/**
	 * Per-currency money totals over invoice items, built in native SQL on the ar, ari, ab and ps
	 * tables. Unlike the HQL methods, the exempt, tax-zero and ship-to filters always apply,
	 * whatever usedForExempt is.
	 */
	public List findInvoiceByDateTotalForPos(boolean isAR,
			String arNumber, String customerId, boolean isCludeCmNumber,
			Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		String selectSql = "select sum(ari.ar_sub), "
				+ " sum(ari.ar_ship), "
				+ " sum(ari.ar_open), "
				+ " sum(ari.ar_disc), "
				+ " sum(ari.ar_net), "
				+ " sum(ari.ar_tax), "
				+ " sum(ari.ar_total), "
				+ " sum(ari.paid), "
				+ " sum(ari.due), "
				+ " ar.currency, " 
				+ " sum(ari.ar_sub-ari.ar_disc) ";
		
		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptSql = selectSql
				+ " from ar left join ari on ar.ar = ari.ar "
				+ " left join ab as cusAddr on ar.id = cusAddr.id left join ab as addr on ar.shipto = addr.id ";
		if (exemptPart) {
			// The comma join acts as an inner join, so only items with a matching part row are
			// kept. The where clause comes after all the left joins.
			exemptSql += ", ps where ari.pn = ps.pn and ari.pa = ps.pa";
		} else if(BB2Util.isEmptyString(exemptType)) {
			// With no exempt type, exempt parts are excluded. Items whose part has no ps row still
			// count, because tax_exempt is null for them.
			exemptSql += " left join ps on ari.pn = ps.pn and ari.pa = ps.pa where (ps.tax_exempt = 0 or ps.tax_exempt is null) ";
		} else{
			// This gives every later filter a where clause to append " and ..." to, whichever
			// branch ran.
			exemptSql += " where 1 = 1 ";
		}
		
		String sql = "";
		
		HashMap map = new HashMap();
		sql = exemptSql;
		
		if(BB2Util.isNotEmptyString(arNumber)){
			sql += " and ar.ar like :AR ";
			// Prefix match on the trimmed number, so "A12 " becomes "A12%".
			map.put("AR", arNumber.trim() + "%");
		}
		
		if(BB2Util.isNotEmptyString(exemptType)){
			if("Tax Exempt Part".equalsIgnoreCase(exemptType)){
				// ps is joined in every branch of this method, so this filter is valid whenever
				// exemptType is "Tax Exempt Part".
				sql += " and ps.tax_exempt = 1 ";
			}else{
				// The value is bound as given with no wildcard added. It matches exactly unless
				// the caller includes % or _.
				sql += " and cusAddr.tax_type like :TYPE ";
				map.put("TYPE", exemptType);
			}
		}
		
		if(onlyTaxZero){
			sql += " and ari.taxr = 0 ";
		}
		
		if(BB2Util.isNotEmptyString(shipToId)){
			sql += " and ar.shipto = :SHIPTOID ";
			map.put("SHIPTOID", shipToId);
		}
		
		if(BB2Util.isNotEmptyString(customerId)){
			sql += " and ar.id = :ID ";
			map.put("ID", customerId);
		}
			
		// Both bounds give an inclusive between. A single bound gives an open-ended range, and no
		// bound means no date filter.
		if((fromDate != null || fromDate != null) && toDate != null){
			sql += " and ar.date_invoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			sql += " and ar.date_invoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			sql += " and ar.date_invoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		// Returns one row per currency, so amounts in different currencies are never added
		// together.
		sql += " group by ar.currency ";
		
		// The null order and the range 0 to Integer.MAX_VALUE return every grouped row.
		List list = this.queryWithSqlWithOrderBy(sql, map, null, 0,
				Integer.MAX_VALUE);

		List result = new ArrayList();
		if (list == null || list.isEmpty()) {
			// No matching rows yields an empty list, never null.
			return result;
		} else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {

				Object[] item = (Object[]) iter.next();

				// These indexes follow the select list. Reordering the sums means changing every
				// cast below.
				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalGrand = (BigDecimal) item[6];
				BigDecimal totalPaid = (BigDecimal) item[7];
				BigDecimal totalDue = (BigDecimal) item[8];
				String currency = (String) item[9];
				// The last column is sub minus discount per item, summed. For example, 100.00 -
				// 5.00 and 40.00 - 0 give 135.00.
				BigDecimal subNetTotal = (BigDecimal) item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();

				// Every amount is rounded half up to 2 places. For example, 10.125 becomes 10.13
				// and 10.124 becomes 10.12.
				resultItem.setAmountDue(totalDue.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setGrandTotal(totalGrand.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setOpenTotal(totalOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setShipTotal(totalShip.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalNet(totalNet.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalPaid(totalPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalTax(totalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setUnitTotal(unitTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setSubNetTotal(subNetTotal.setScale(2, BigDecimal.ROUND_HALF_UP));

				result.add(resultItem);

			}

			return result;
		}
	}

	/**
	 * Counts joined invoice-item rows, not distinct invoices, so it matches the row count paged by
	 * findInvoiceByDate.
	 */
	public int getInvoiceByDateCount(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		// The left join on items means an invoice with no items still counts as one row.
		String exemptHql = "select count(*) "
				+ " from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = "select count(*) "
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "SalesOrder so, RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber != null  and so.receiptNumber != '' and so.receiptNumber = rao.runningAccountOrderNumber and rao.payableMethod = :METHOD";

		String cmHql = "select count(*) "
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "ReturnMaterialAuthorization rma, RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber != null  and rma.receiptNumber != '' and rma.receiptNumber = rao.runningAccountOrderNumber and rao.payableMethod = :METHOD";

		String hql = "";
		HashMap map = new HashMap();
		// :METHOD is bound only for the AR/CM queries, because the exempt query has no such
		// parameter.
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		// The ps and addr aliases exist only in the exempt query, and ps only when exemptPart is
		// true. This is why these filters stay inside usedForExempt.
		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		return this.getCount(hql, map);
	}

	public List findInvoiceByDate(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId, int firstIndex,
			int maxLength) throws DBAccessException {

		// The aliases and their order fix the obj[] indexes read below. Signature is index 15, and
		// raoNumber is 16 when present.
		String selectHql = "select ar.dateInvoiced as dateInvoiced, "
				+ " ar.invoiceNumber as invoiceNumber, "
				+ " ari.pk.invoiceItemNumber as invoiceItemNumber, "
				+ " ari.partNumber as partNumber, "
				+ " ari.partType as partType, "
				+ " ari.partFrom as partFrom, "
				+ " ari.description as description, "
				+ " ari.qtyOrdered as qtyOrdered, "
				+ " ari.qtyShipped as qtyShipped, "
				+ " ari.listPrice as unitPrice, "
				+ " ari.taxRate as taxRate, "
				+ " ari.discount as dicount, "
				+ " ari.arNet as extPrice, "
				+ " ar.customerId as customerId, "
				+ " ar.shipTo as shipToId ";

		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptHql = selectHql
				+ " ,ar.signature as signature from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = selectHql
				+ ",rao.elecSignature as signature, rao.runningAccountOrderNumber as raoNumber"
				+ " from AccountsReceivableItem ari "
				+ ",AccountsReceivable ar left join ar.shipToAddressInfo "
				+ ",SalesOrder so "
				+ ",RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber = rao.runningAccountOrderNumber and so.receiptNumber != null and so.receiptNumber != '' "
				+ " and rao.payableMethod = :METHOD";

		String cmHql = selectHql
				+ ",rao.elecSignature as signature, rao.runningAccountOrderNumber as raoNumber"
				+ " from AccountsReceivableItem ari "
				+ ",AccountsReceivable ar left join ar.shipToAddressInfo "
				+ ",ReturnMaterialAuthorization rma "
				+ ",RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber = rao.runningAccountOrderNumber and rma.receiptNumber != null and rma.receiptNumber != '' "
				+ " and rao.payableMethod = :METHOD";

		String hql = "";
		HashMap map = new HashMap();
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		// A fixed order keeps pages from firstIndex and maxLength consistent between calls.
		hql += " order by ar.invoiceNumber";

		// Only maxLength rows starting at firstIndex are returned.
		List list = this.query(hql, map, firstIndex, maxLength);

		ArrayList<CheckInvoiceItemListResult> result = new ArrayList<>();

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object[] obj = (Object[]) iter.next();
			CheckInvoiceItemListResult item = new CheckInvoiceItemListResult();

			item.setDateInvoiced((Date)obj[0]);
			item.setInvoiceNumber((String)obj[1]);
			item.setInvoiceItemNumber((String)obj[2]);
			item.setPartNumber((String)obj[3]);
			item.setPartType((String)obj[4]);
			item.setPartFrom((String)obj[5]);
			item.setDescription((String)obj[6]);
			item.setQtyOrdered((BigDecimal)obj[7]);
			item.setQtyShipped((BigDecimal)obj[8]);
			item.setUnitPrice((BigDecimal)obj[9]);
			item.setTaxRate((BigDecimal)obj[10]);
			item.setDicount((BigDecimal)obj[11]);
			item.setExtPrice((BigDecimal)obj[12]);
			item.setCustomerId((String)obj[13]);
			item.setShipToId((String)obj[14]);

			// A stored signature blob is read as an ImageIcon and stored as bytes. Without a blob,
			// the signature is left unset.
			if (obj[15] != null) {
				ImageIcon signature = (ImageIcon) BlobParser.readBlob((Blob)obj[15], ImageIcon.class);
				item.setSignature(BB2Util.getByteArrayFromImageIcon(signature));
			}
			
			// only the AR/CM queries select the running account order number
			if(!usedForExempt){
				item.setRaoNumber((String)obj[16]);
			}

			result.add(item);
		}
		return result;
	}

	public List getInvoiceByDateTotal(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		String selectHql = "select sum(ari.arSub), "
				+ " sum(ari.arShip), "
				+ " sum(ari.arOpen), "
				+ " sum(ari.arDisc), "
				+ " sum(ari.arNet), "
				+ " sum(ari.arTax), "
				+ " sum(ari.arTotal), "
				+ " sum(ari.paid), "
				+ " sum(ari.due), "
				+ " ar.currency, " 
				+ " sum(ari.arSub-ari.arDisc) ";

		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptHql = selectHql
				+ " from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = selectHql
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "SalesOrder so ,RunningAccountOrder rao"
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber != null and so.receiptNumber != '' and so.receiptNumber = rao.runningAccountOrderNumber "
				+ " and rao.payableMethod = :METHOD ";
		String cmHql = selectHql
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "ReturnMaterialAuthorization rma ,RunningAccountOrder rao"
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber != null and rma.receiptNumber != '' and rma.receiptNumber = rao.runningAccountOrderNumber "
				+ " and rao.payableMethod = :METHOD ";

		String hql = "";
		HashMap map = new HashMap();
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		 
		// Grouping by currency gives one totals row per currency, as in the native SQL version.
		hql += " group by ar.currency ";
		
		// This call has no paging arguments, so every currency group is returned.
		List list = this.query(hql, map);

		List result = new ArrayList();
		// No matching rows yields an empty list, never null.
		if (list == null || list.isEmpty()) {
			return result;
		} else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {

				Object[] item = (Object[]) iter.next();

				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalGrand = (BigDecimal) item[6];
				BigDecimal totalPaid = (BigDecimal) item[7];
				BigDecimal totalDue = (BigDecimal) item[8];
				String currency = (String) item[9];
				BigDecimal subNetTotal = (BigDecimal) item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();

				// Each sum is rounded half up to 2 decimal places. For example, 7.005 becomes
				// 7.01.
				resultItem.setAmountDue(totalDue.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setGrandTotal(totalGrand.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setOpenTotal(totalOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setShipTotal(totalShip.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalNet(totalNet.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalPaid(totalPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setTotalTax(totalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setUnitTotal(unitTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setSubNetTotal(subNetTotal.setScale(2, BigDecimal.ROUND_HALF_UP));

				result.add(resultItem);

			}

			return result;
		}
	}

}
