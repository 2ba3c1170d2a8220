package bb.access.dao;

import bb.common.DBAccessException;
import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerListResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for GeneralLedger searches, built as HQL strings with named parameters. Some methods
 * join a per-user TempAccountDebitCredit table whose rows are tagged with a key built from the
 * search dates.
 */
public class AccountGLDao extends BaseDao {

	public List findGLByConditions(String addressId, String apNumber,
			String arNumber, String soOrWONumber, String shipperNumber,
			String receiverNumber, String ourPOorWONumber, Date fromDate,
			Date toDate, BigDecimal amount, int firstIndex, int maxLength)
			throws DBAccessException {
		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" gl.transactionNumber as transactionNumber, ");
		sbr.append(" gl.transactionDate as transactionDate, ");
		sbr.append(" gl.transactionType as transactionType, ");
		sbr.append(" gl.customerId as customerId, ");
		sbr.append(" gl.name as name, ");
		sbr.append(" gl.currency as currency, ");
		sbr.append(" gl.exchange as exchange, ");
		sbr.append(" gl.checkNumber as checkNumber, ");
		sbr.append(" gl.memo as memo, ");
		sbr.append(" gl.checkPrinted as checkPrinted, ");
		sbr.append(" gl.bankReconsiled as bankReconsiled, ");
		sbr.append(" gl.purchaseOrderNumber as purchaseOrderNumber, ");
		sbr.append(" gl.receiverNumber as receiverNumber, ");
		sbr.append(" gl.accountsPayableNumber as accountsPayableNumber, ");
		sbr.append(" gl.vendorInvoice as vendorInvoice, ");
		sbr.append(" gl.salesOrderNumber as salesOrderNumber, ");
		sbr.append(" gl.shipperNumber as shipperNumber, ");
		sbr.append(" gl.invoiceNumber as invoiceNumber, ");
		sbr.append(" gl.customerPo as customerPo, ");
		sbr.append(" gl.discount as discount, ");
		sbr.append(" gl.salesTax as salesTax, ");
		sbr.append(" gl.received as received, ");
		sbr.append(" gl.description as description, ");
		sbr.append(" gl.freight as freight, ");
		sbr.append(" gl.salesman as salesman, ");
		sbr.append(" gl.commission as commission, ");
		sbr.append(" gl.comments as comments, ");
		sbr.append(" gl.notes as notes, ");
		sbr.append(" tt.description as transactionTypeDescription, ");
		sbr.append(" gl.batch as batch,");
		sbr.append(" gl.glCategory as glCategory,");
		sbr.append(" gl.categorySequence as categorySequence");
		sbr.append(" from GeneralLedger gl");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" left join gl.accountDebit ad ");
		// The "1 = 1" lets every optional filter below start with "and", whichever ones are
		// present.
		sbr.append(" where 1 = 1 ");

		Map<String, Object> map = new HashMap<String, Object>();

		// A null, empty or all-blank value means no filter. A value that is used is passed
		// untrimmed.
		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			// This is a prefix match: "AB" matches "AB123" but not "XAB". Any % or _ the caller
			// types acts as a wildcard.
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		// Both dates give an inclusive range. If only one is given, the range is open on the other
		// side, and if neither is given, there is no date filter.
		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			// The values are passed as java.sql.Date so they bind as date parameters.
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (amount != null) {
			if (amount.compareTo(BigDecimal.ZERO) == 0) {
				// A transaction with no debit rows has a null sum after the left join. A zero
				// amount therefore also matches those transactions, not only ones whose debits add
				// up to 0.
				sbr.append(" group by gl.transactionNumber having (sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )");
				map.put("AMOUNT", amount);
			} else {
				// A nonzero amount must equal the summed debits of the whole transaction, not any
				// single debit line. For example, debits 40 and 60 match an amount of 100.
				sbr.append(" group by gl.transactionNumber having sum(ad.debit) = :AMOUNT ");
				map.put("AMOUNT", amount);
			}

		}

		// Newest transaction numbers come first, and paging through firstIndex and maxLength
		// follows this order.
		sbr.append(" order by gl.transactionNumber desc");

		return findByHqlTransformer(sbr.toString(), map,
				GeneralLedgerListResult.class, firstIndex, maxLength);
	}

	public int getGLCountByConditions(String addressId, String apNumber,
			String arNumber, String soOrWONumber, String shipperNumber,
			String receiverNumber, String ourPOorWONumber, Date fromDate,
			Date toDate, BigDecimal amount) throws DBAccessException {
		StringBuffer sbr = new StringBuffer();

		// The filters here must stay in step with findGLByConditions so the page count agrees with
		// the pages it returns.
		sbr.append(" select count(gl.transactionNumber) ");
		sbr.append(" from GeneralLedger gl");
		sbr.append(" left join gl.accountDebit ad ");
		sbr.append(" where 1 = 1 ");

		Map<String, Object> map = new HashMap<String, Object>();

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (amount != null) {
			if (amount.compareTo(BigDecimal.ZERO) == 0) {
				sbr.append(" group by gl.transactionNumber having (sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )");
				map.put("AMOUNT", amount);
			} else {
				sbr.append(" group by gl.transactionNumber having sum(ad.debit) = :AMOUNT ");
				map.put("AMOUNT", amount);
			}

		}

		return getCount(sbr.toString(), map);
	}

	public List<GLDebitCreditListResult> findGLCreditDebitByConditions(
			String addressId, String apNumber, String arNumber,
			String soOrWONumber, String shipperNumber, String receiverNumber,
			String ourPOorWONumber, Date fromDate, Date toDate,
			String[] transTypes, String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		// The temp-row key is built from the date range alone. The other filters are applied in
		// this query, so one set of temp rows serves every filter combination with the same dates.
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" gl.transactionNumber as transactionNumber, ");
		sbr.append(" gl.transactionDate as transactionDate, ");
		sbr.append(" gl.transactionType as transactionType, ");
		sbr.append(" gl.customerId as customerId, ");
		sbr.append(" gl.name as name, ");
		sbr.append(" gl.currency as currency, ");
		sbr.append(" gl.exchange as exchange, ");
		sbr.append(" gl.checkNumber as checkNumber, ");
		sbr.append(" gl.memo as memo, ");
		sbr.append(" gl.checkPrinted as checkPrinted, ");
		sbr.append(" gl.bankReconsiled as bankReconsiled, ");
		sbr.append(" gl.purchaseOrderNumber as purchaseOrderNumber, ");
		sbr.append(" gl.receiverNumber as receiverNumber, ");
		sbr.append(" gl.accountsPayableNumber as accountsPayableNumber, ");
		sbr.append(" gl.vendorInvoice as vendorInvoice, ");
		sbr.append(" gl.salesOrderNumber as salesOrderNumber, ");
		sbr.append(" gl.shipperNumber as shipperNumber, ");
		sbr.append(" gl.invoiceNumber as invoiceNumber, ");
		sbr.append(" gl.customerPo as customerPo, ");
		sbr.append(" gl.discount as discount, ");
		sbr.append(" gl.salesTax as salesTax, ");
		sbr.append(" gl.received as received, ");
		sbr.append(" gl.description as description, ");
		sbr.append(" gl.freight as freight, ");
		sbr.append(" gl.salesman as salesman, ");
		sbr.append(" gl.commission as commission, ");
		sbr.append(" gl.comments as comments, ");
		sbr.append(" gl.notes as notes, ");
		sbr.append(" gl.batch as batch, ");
		sbr.append(" gl.reldoc as reldoc, ");
		sbr.append(" gl.glCategory as glCategory,");
		sbr.append(" gl.categorySequence as categorySequence,");
		sbr.append(" tt.description as transactionTypeDescription, ");
		sbr.append(" temp_gdc.accountNumber as accountNumber, ");
		sbr.append(" temp_gdc.debit as debit, ");
		sbr.append(" temp_gdc.credit as credit ");
		// This joins GeneralLedger with the temp table through the where clause, so a ledger row
		// appears once for each of its temp debit or credit rows for this user and key.
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		// The user name is always bound, so each user sees only their own temp rows.
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			// Here the AP and AR numbers match anywhere in the field, while every other filter
			// matches on a prefix. getGLCreditDebitCountByConditions uses a prefix for these two
			// fields.
			map.put("AP_NUM", "%" + apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", "%" + arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (transTypes != null && transTypes.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < transTypes.length; i++) {
				if (transTypes[i] != null && !"".equals(transTypes[i])) {
					if (first) {
						// Parameter names use the array index, so they stay unique even when blank
						// entries are skipped. For {"", "E", "R"}, the names are tt_1 and tt_2.
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
					}
				}

			}
			// The bracket is closed only if one was opened. If every entry is null or empty, no
			// type filter is added.
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		sbr.append(" order by gl.transactionNumber desc");

		return findByHqlTransformer(sbr.toString(), map,
				GLDebitCreditListResult.class, firstIndex, maxLength);
	}

	public Map getGLCreditDebitByConditionsTotal(String addressId,
			String apNumber, String arNumber, String soOrWONumber,
			String shipperNumber, String receiverNumber, String ourPOorWONumber,
			Date fromDate, Date toDate, String userName, String[] accountType)
			throws DBAccessException {
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" sum(temp_gdc.debit) as debit, ");
		sbr.append(" sum(temp_gdc.credit) as credit  ");
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", "%" + apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", "%" + arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		// accountType is matched against gl.transactionType, the same way transTypes is in the
		// other methods.
		if (accountType != null && accountType.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < accountType.length; i++) {
				if (accountType[i] != null && !"".equals(accountType[i])) {
					if (first) {
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", accountType[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", accountType[i]);
					}
				}

			}
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		// The query returns one row of two sums, debit first and credit second.
		Object[] temp = (Object[]) queryObject(sbr.toString(), map);
		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		// Sums over no rows come back null, so both entries are always present and default to
		// zero. Callers can read DEBIT and CREDIT without null checks.
		if (temp != null) {
			if (temp[0] != null) {
				result.put("DEBIT", (BigDecimal) temp[0]);
			} else {
				result.put("DEBIT", BigDecimal.ZERO);
			}

			if (temp[1] != null) {
				result.put("CREDIT", (BigDecimal) temp[1]);
			} else {
				result.put("CREDIT", BigDecimal.ZERO);
			}
		} else {
			result.put("DEBIT", BigDecimal.ZERO);
			result.put("CREDIT", BigDecimal.ZERO);
		}

		return result;
	}

	public int getGLCreditDebitCountByConditions(String addressId,
			String apNumber, String arNumber, String soOrWONumber,
			String shipperNumber, String receiverNumber, String ourPOorWONumber,
			Date fromDate, Date toDate, String[] transTypes, String userName)
			throws DBAccessException {
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		// rebuild the user's temp debit/credit rows when they were built for other parameters
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			// The old rows are deleted before the rebuild so rows tagged with another key don't
			// pile up beside the new ones. Credit rows are then loaded and debit rows after, both
			// under the same dates and user.
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					null, null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate,
					null, null, null, null, userName);
		}

		StringBuffer sbr = new StringBuffer();

		// The count must stay in step with the filters in findGLCreditDebitByConditions so paging
		// agrees with the rows it returns.
		sbr.append(" select count(*) ");
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (transTypes != null && transTypes.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < transTypes.length; i++) {
				if (transTypes[i] != null && !"".equals(transTypes[i])) {
					if (first) {
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
					}
				}

			}
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		return getCount(sbr.toString(), map);
	}

	/**
	 * This reports whether another type E transaction has an AP number containing the given one.
	 * The current transaction number is excluded so that editing a record doesn't find itself.
	 */
	public boolean isTransactionByAPNumberExistent(String apNumber,
			String transactionNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.accountsPayableNumber like :APNUMBER and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		Map<String, String> map = new HashMap<String, String>();

		// Both arguments are trimmed, so neither may be null.
		map.put("APNUMBER", "%" + apNumber.trim() + "%");
		map.put("TYPE", "E");
		map.put("NUMBER", transactionNumber.trim());

		return isExist(hql, map);
	}

	/**
	 * This is the same check as the AP one, for type R transactions and their invoice numbers.
	 */
	public boolean isTransactionByARNumberExistent(String arNumber,
			String transactionNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.invoiceNumber like :ARNUMBER and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		Map<String, String> map = new HashMap<String, String>();

		map.put("ARNUMBER", "%" + arNumber.trim() + "%");
		map.put("TYPE", "R");
		map.put("NUMBER", transactionNumber.trim());

		return isExist(hql, map);
	}

}
