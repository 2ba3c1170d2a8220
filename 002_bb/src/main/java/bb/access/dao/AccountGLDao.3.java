package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.AccountsCreditDebitListResult;
import bb.common.DBAccessException;
import bb.common.DebitsCreditsResult;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerVO;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Reads general ledger rows and their debit and credit lines by AP, AR, PO, SO, APP and ARP
 * number. Lookups that depend on the one-GL-for-batch-payment company setting switch between
 * substring and exact matches.
 */
public class AccountGLDao extends BaseDao {

	/**
	 * Company settings are read on every lookup, so a change to the batch payment setting takes
	 * effect on the next query.
	 */
	private CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());

	/**
	 * Finds all the GeneralLedger records that match the accounts payable number,
	 * taking into consideration One GL for batch payments and apply void if specified
	 * 
	 * @param String apNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByAPNumber(String apNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt  "+
					 "where ";
		// With one GL for batch payments, a GL row can carry several AP numbers in one field, so a
		// substring match is used instead of equality.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " tt.accountsPayableNumber like :APNUMBER ";
		else
			hql += " tt.accountsPayableNumber = :APNUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The parameter value must agree with the operator chosen above: wrapped in '%' for like,
		// bare for equality.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		if (showVoid) {
			hql += " or tt.accountsPayableNumber = :APNUMBERVOID ";
			// A voided AP is stored under its own number with a "-VOID" suffix, so voided entries
			// are matched by that exact string; for example "AP100" also finds "AP100-VOID".
			map.put("APNUMBERVOID", apNumber+"-VOID");
		}
		// Ordering by transaction number keeps paging through firstIndex and maxLength stable
		// between calls.
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Finds all the GeneralLedger records that match the accounts payable number,
	 * taking into consideration One GL for batch payments
	 * 
	 * @param String apNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByAPNumber(String apNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt "+
					 " where ";
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " tt.accountsPayableNumber like :APNUMBER ";
		else
			hql += " tt.accountsPayableNumber = :APNUMBER ";
		
		hql += " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the number of striped GeneralLedger records using AP number
	 * 
	 * @param String apNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByAPNumber(String apNumber) throws DBAccessException{
		// Counts use exact equality whatever the batch payment setting is, so with that setting
		// on, the count can differ from the size of the matching list.
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);

		return getCount(hql, map);
	}

	/**
	 * find transactions by ar number
	 * 
	 * @param String arNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARNumber(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		// "1 = 1" lets every later condition be appended with a leading "and".
		String hql = "from GeneralLedger tt" +
	 				 " where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";
	
		HashMap<String, String> map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * find transactions By AR Number
	 * 
	 * @param String arNumber
	 * @return List of GeneralLedger objects
	 * @throws DBAccessException
	 */
	public List findTransactionPOByARNumber(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		// Returns the raw query rows without conversion to value objects, unlike
		// findTransactionByARNumber.
		String hql = "from GeneralLedger tt where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		hql += " order by tt.transactionNumber asc";
		return query(hql, map, firstIndex, maxLength);
	}

	/**
	 * find transactions by AR Number, taking into consideration if the AR is void or not
	 * @param String arNumber
	 * @param boolean showVoid
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARNumber(String arNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";
		
		
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		// A voided AR is stored under its own number with a "-VOID" suffix; for example "INV5"
		// also finds "INV5-VOID".
		if (showVoid) {
			hql += " or tt.invoiceNumber = :ARNUMBERVOID ";
			map.put("ARNUMBERVOID", arNumber+"-VOID");
		}
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the number of striped GeneralLedger records using AR number
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByARNumber(String arNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
					 "where tt.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);

		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to PO number
	 * 
	 * @param String poNumber
	 * @return List of GeneralLedger objects
	 * @throws DBAccessException
	 */
	public List findTransactionByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException{
		// PO numbers always use a substring match here, whatever the batch payment setting is.
		String hql = "from GeneralLedger tt  " +
			 		 "where tt.purchaseOrderNumber like :PONUMBER " + 
			 		 " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("PONUMBER", "%"+poNumber+"%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * get the number of transactions related to PO
	 * 
	 * @param String poNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByPONumber(String poNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.purchaseOrderNumber like :PONUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		// The value is bound without '%' wildcards, so this like acts as an exact match unless the
		// caller passes wildcards.
		map.put("PONUMBER", poNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Get transaction list by NCR Number, currently NCR is saved in PO number same as PO number.
	 * 
	 * @param String ncrNumber
	 * @return Collection of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws DBAccessException{
		// NCR numbers are stored in the purchase order number field, so this is an exact match on
		// that field with no paging.
		String hql = "from GeneralLedger tt  " +
	 		 		 "where tt.purchaseOrderNumber = :PONUMBER " + 
	 		 		 " order by tt.transactionNumber asc";

		HashMap<String , String>  map = new HashMap<String, String>();
		map.put("PONUMBER", ncrNumber);
		
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Finds transactions related to SO number
	 * 
	 * @param String soNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionBySONumber(String soNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt  " +
			 		 "where tt.salesOrderNumber like :SONUMBER " + 
			 		 " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", "%"+soNumber+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * get the number of transactions related to SO
	 * 
	 * @param String soNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountBySONumber(String soNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.salesOrderNumber = :SONUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", soNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to APP number
	 * 
	 * @param String appNumber
	 * @return Collection of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerVO> findTransactionByAPPNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where tt.appNumber like :APPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APPNUMBER", "%"+appNumber+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Finds check numbers related to PO number
	 * 
	 * @param String poNumber
	 * @return Collection of String objects
	 * @throws DBAccessException
	 */
	public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws DBAccessException{
		// Joins through the purchase order's APP number and keeps only rows where both the APP
		// number and the APP item number are filled in, ordered by item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, PurchaseOrder po " +
					 " where tt.appNumber = po.appNumber " +
					 "and po.purchaseOrderNumber = :PONUMBER " +
					 "and tt.appNumber !=NULL and tt.appNumber != '' and tt.appItemNumber !=NULL and tt.appItemNumber != ''" +
					 " order by tt.appItemNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("PONUMBER", poNumber);
		return query(hql, map);
	}

	/**
	 * Finds check numbers related to SO
	 * 
	 * @param String soNumber
	 * @return Collection of String objects
	 * @throws DBAccessException
	 */
	public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws DBAccessException{
		// Joins through the sales order's ARP number and keeps only rows where both the ARP number
		// and the ARP item number are filled in, ordered by item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, SalesOrder so " +
			 		 " where tt.arpNumber = so.arpNumber " +
			 		 "and so.salesOrderNumber = :SONUMBER " +
			 		 "and tt.arpNumber !=NULL and tt.arpNumber != '' and tt.arpItemNumber !=NULL and tt.arpItemNumber != '' " + 
			 		 " order by tt.arpItemNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", soNumber);
		return query(hql, map);
	}

	/**
	 * Finds number of transactions related to APP number
	 * 
	 * @param String appNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByAPPNumber(String appNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt where tt.appNumber = :APPNUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to ARP number
	 * 
	 * @param String arpNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARPNumber(String arpNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where tt.arpNumber like :ARPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("ARPNUMBER", "%"+arpNumber+"%");

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Finds number of transactions related to ARP number
	 * 
	 * @param String arpNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByARPNumber(String arpNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt where tt.arpNumber = :ARPNUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		
		return getCount(hql, map);
	}

	/**
	 * get GeneralLedgerListResult objects that for id <> glNumber and apNumber or poNumber or receiverNumber or arNumber or soNumber or shipperNumber
	 * 
	 * @param String glNumber
	 * @param String apNumber
	 * @param String poNumber
	 * @param String receiverNumber
	 * @param String arNumber
	 * @param String soNumber
	 * @param String shipperNumber
	 * 
	 * @return List of GeneralLedgerListResult objects
	 * @throws DBAccessException
	 */
	public List getRelatedGL(String glNumber,String apNumber,String poNumber, String receiverNumber, String arNumber,
	String soNumber, String shipperNumber) throws DBAccessException{
		// At least one document number besides glNumber must be non-blank; otherwise the query
		// would select every GL row, and null is returned instead.
		if (
		(apNumber != null && !apNumber.trim().equalsIgnoreCase(""))||
		(poNumber != null && !poNumber.trim().equalsIgnoreCase(""))||
		(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase(""))||
		(arNumber != null && !arNumber.trim().equalsIgnoreCase(""))||
		(soNumber != null && !soNumber.trim().equalsIgnoreCase(""))||
		(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")))
		{
			String hql = "select gl.transactionNumber as transactionNumber, "+
			" gl.transactionDate as transactionDate, "+
			" gl.transactionType as transactionType, "+
			" gl.customerId as customerId, "+
			" gl.currency as currency, "+
			" gl.exchange as exchange, "+
			" gl.checkNumber as checkNumber, "+
			" gl.memo as memo, "+
			" gl.checkPrinted as checkPrinted, "+
			" gl.bankReconsiled as bankReconsiled, "+
			" gl.purchaseOrderNumber as purchaseOrderNumber, "+
			" gl.receiverNumber as receiverNumber, "+
			" gl.accountsPayableNumber as accountsPayableNumber, "+
			" gl.vendorInvoice as vendorInvoice, "+
			" gl.paid as paid, "+
			" gl.salesOrderNumber as salesOrderNumber, "+
			" gl.shipperNumber as shipperNumber, "+
			" gl.invoiceNumber as invoiceNumber, "+
			" gl.customerPo as customerPo, "+
			" gl.discount as discount, "+
			" gl.salesTax as salesTax, "+
			" gl.received as received, "+
			" gl.description as description, "+
			" gl.freight as freight, "+
			" gl.salesman as salesman, "+
			" gl.commission as commission, "+
			" gl.comments as comments, "+
			" gl.notes as notes, "+
			" gl.glCategory as glCategory, "+
			" gl.categorySequence as categorySequence "+
			" from GeneralLedger gl "+
			" where 1=1 ";
			HashMap<String, String>  map = new HashMap<String, String>();
			// The given GL itself is excluded so that only other related transactions are
			// returned.
			if (glNumber != null){
				hql += " and gl.transactionNumber != :GL_NUM ";
				map.put("GL_NUM", glNumber.trim());
			}
			// A non-null but blank number still adds an equality filter against the trimmed empty
			// string, so callers should pass null to leave a field out.
			if (apNumber != null){
				hql += " and gl.accountsPayableNumber = :AP_NUM ";
				map.put("AP_NUM", apNumber.trim());
			}
			if (arNumber != null){
				hql += " and gl.invoiceNumber = :AR_NUM ";
				map.put("AR_NUM", arNumber.trim());
			}
			if (soNumber != null){
				hql += " and gl.salesOrderNumber = :SO_NUM ";
				map.put("SO_NUM", soNumber.trim());
			}
			if (shipperNumber != null){
				hql += " and gl.shipperNumber = :SN_NUM ";
				map.put("SN_NUM", shipperNumber.trim());
			}
			if (receiverNumber != null){
				hql += " and gl.receiverNumber = :RN_NUM ";
				map.put("RN_NUM", receiverNumber.trim());
			}
			if (poNumber != null){
				hql += " and gl.purchaseOrderNumber = :PO_NUM ";
				map.put("PO_NUM", poNumber.trim());
			}
			hql+=" order by gl.transactionNumber ";
			
			// Columns are mapped by their aliases onto GeneralLedgerListResult properties, so each
			// alias must match a property name.
			return findByHqlTransformer(hql, map, GeneralLedgerListResult.class);
		}
		return null;
	}
	
	/**
	 * Get ar account information
	 * @param arNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARAccountInfo(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		 // Only rows with some payment activity are kept: a non-zero paid or received amount, or a
		 // check number.
		 String hql = "from GeneralLedger tt  "+
		 			  "where tt.invoiceNumber like :INVOICE "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "+
		 			  " order by tt.transactionNumber asc";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("INVOICE", "%"+arNumber+"%");
		 
		 return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Get AR account information taking into consideration if AR is voided or not
	 * 
	 * @param String arNumber
	 * @param boolean isVoid
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findARAccountInfo(String arNumber, int firstIndex, int maxLength, boolean isVoid) throws DBAccessException {
		String hql = "from GeneralLedger tt ";
		hql += " where 1=1 ";
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment()) {
			hql += " and tt.invoiceNumber like :INVOICE ";
			map.put("INVOICE", "%"+arNumber+"%");
		}
		else {
			hql += " and tt.invoiceNumber = :INVOICE ";
			map.put("INVOICE", arNumber);
		}
 
		hql += " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		// When isVoid is set, rows whose comments start with "VOID" are excluded.
		if (isVoid)
			hql += " and (substring(tt.comments,1,4) != 'VOID') ";
		hql += " order by tt.transactionNumber asc";

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Get ar account information count
	 * @param arNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getARAccountInfoCount(String arNumber) throws DBAccessException{
		 // Uses an exact invoice match, unlike findARAccountInfo, which matches by substring.
		 String hql = "select count(*) from GeneralLedger tt  "+
		 			  "where tt.invoiceNumber = :INVOICE "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("INVOICE", arNumber);

		 return getCount(hql, map);
	}

	/**
	 * Get ap account information
	 * @param apNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findAPAccountInfo(String apNumber, int firstIndex, int maxLength) throws DBAccessException{
		 // The AP number always uses a substring match here, whatever the batch payment setting
		 // is.
		 String hql = "from GeneralLedger tt  "+
		 			  "where tt.accountsPayableNumber like :APNUMBER "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "+
		 			  " order by tt.transactionNumber asc";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("APNUMBER", "%"+apNumber+"%");
		 return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Get ap account information count
	 * @param apNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getAPAccountInfoCount(String apNumber) throws DBAccessException{
		 String hql = "select count(*) from GeneralLedger tt  "+
		 			  "where tt.accountsPayableNumber = :APNUMBER "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("APNUMBER", apNumber);
		 return getCount(hql, map);
	}
	
	/**
	 * Finds debit list related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findDebitListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		// The description comes from the multi-language entry for the requested language when one
		// exists, and otherwise from the chart of accounts. The language condition is in the
		// join's with clause, so accounts without a translation are still returned.
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.debit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountDebit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 "where gl.transactionNumber = gd.pk.transactionNumber ";
		// A different parameter name is used for the like form, so the map entry below must use
		// the same branch.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and gl.invoiceNumber like :INVOICELIKE ";
		else
			hql += " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICELIKE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		// No order by clause is given, so the row order across pages depends on the database.
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns debit list count related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getDebitListCountByArNumber(String arNumber) throws DBAccessException{
		// Counts with an exact invoice match whatever the batch payment setting is.
		String hql = "select count(*) " +
					" from AccountDebit gd, GeneralLedger gl " +
					" left join gd.accountsChart " +
					" where gl.transactionNumber = gd.pk.transactionNumber " +
					" and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}


	/**
	 * Finds credit list related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findCreditListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.credit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountCredit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 "where gl.transactionNumber = gd.pk.transactionNumber ";
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and  gl.invoiceNumber like :INVOICELIKE ";
		else
			hql += " and gl.invoiceNumber = :INVOICE";
		
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICELIKE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	/**
	 * Get credit list count related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getCreditListCountByArNumber(String arNumber) throws DBAccessException{
		String hql = "select count(*) " +
					" from AccountCredit gd, GeneralLedger gl " +
					" left join gd.accountsChart " +
					" where gl.transactionNumber = gd.pk.transactionNumber " +
					" and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Get debits and credits related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @return DebitsCreditsResult object
	 * @throws DBAccessException
	 */
	public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws DBAccessException{
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arNumber);
		// The currency comes from the AR record rather than from the GL rows.
		AccountARDao dao = new AccountARDao(getBB2Account());
		String currency = dao.getARCurrency(arNumber) ;
		res.setCurrency(currency);		
		// Integer.MAX_VALUE as maxLength fetches every credit and debit line without paging.
		res.setCredits(findCreditListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	/**
	 * Finds debit list related to apNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String apNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findDebitListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.debit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountDebit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 " where gl.transactionNumber = gd.pk.transactionNumber ";
		// Here the same parameter name serves both forms, so only the bound value changes with the
		// setting.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and gl.accountsPayableNumber like :APNUMBER ";
		else
			hql += " and gl.accountsPayableNumber = :APNUMBER ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Finds debit list count related to apNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String apNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getDebitListCountByApNumber(String apNumber) throws DBAccessException{
		// Counts with an exact AP match whatever the batch payment setting is.
		String hql = "select count(*) " +
		" from AccountDebit gd, GeneralLedger gl " +
		" left join gd.accountsChart " +
		" where gl.transactionNumber = gd.pk.transactionNumber " +
		" and gl.accountsPayableNumber = :APNUMBER ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		return getCount(hql, map);
	}
	

}
