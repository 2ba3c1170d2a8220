package bb.access.bean;
import bb.access.dao.CatalogDao;
import bb.access.dao.InfoCenterDao;
import bb.access.dao.PartDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SGSaleDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.AddSGSaleItemExecuter;
import bb.biz.sales.executer.UpdateSGSaleItemExecuter;
import bb.biz.sg.executer.UpdateCSRExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IncomeByMonthChartResult;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.PartPK;
import bb.common.ProjectVO;
import bb.common.RMAItemListResult;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SGPartCatalogResult;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderVO;
import bb.common.box.SalesBox;
import bb.doc.FTPRMADocDeleteExecuter;
import bb.doc.FTPRMADocUploadExecuter;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Facade for the sales box: every method builds a fresh DAO or executer on the account from
 * getBB2Account() and rethrows its checked failure as InvokeException, so callers only ever see
 * InvokeException for data-layer errors.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {
    /**
     * get count of available parts for customer on FAE Catalog
     * 
     * @param customerID
     * @param partFrom
     * @param partTo
     * @param commodityCodeLike
     * @param descLike
     * @param productCode
     * @param ignoreCatalog
     * @return int
     */
    @Override
    public int getAvailablePartsForCGCustomerCount(String customerID, String partFrom, String partTo,
        String commodityCodeLike, String descLike, String productCode, boolean ignoreCatalog) throws InvokeException {
        try {
            // Count only. The matching page query must receive the same filters and ignoreCatalog
            // flag, or paging totals drift.
            return new CatalogDao(getBB2Account()).getAvailablePartsForCGCustomerCount(customerID, partFrom, partTo,
                commodityCodeLike, descLike, productCode, ignoreCatalog);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for category on Service Catalog
     * 
     * @param category
     * @param partFrom
     * @param partTo
     * @param mfrLike
     * @param mfrNumLike
     * @param cClassLike
     * @param limited
     * @return int
     */
    @Override
    public int getAvailablePartsForSGCategoryCount(String category, String partFrom, String partTo,
        String mfrLike, String mfrNumLike, String cClassLike, boolean limited) throws InvokeException {
        try {
            return new CatalogDao(getBB2Account()).getAvailablePartsForSGCategoryCount(category, partFrom, partTo,
                mfrLike, mfrNumLike, cClassLike, limited);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for customer on Service Catalog
     * 
     * @param customerID
     * @return int
     */
    @Override
    public int getSGPartCatalogCountByCustomerID(String customerID) throws InvokeException {
        try {
            // The DAO's two trailing filter arguments are fixed to "" here, so this count cannot
            // be narrowed by callers. The category version below does the same.
            return new CatalogDao(getBB2Account()).getSGPartCatalogCountByCustomerID(customerID, "", "");
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for category on Service Catalog
     * 
     * @param category
     * @return int
     */
    @Override
    public int getSGPartCatalogCountByCategory(String category) throws InvokeException {
        try {
            // Fixed "" filters as in the customer count, so this count covers the same rows that
            // getSGPartCatalogResultsforCategory pages through.
            return new CatalogDao(getBB2Account()).getSGPartCatalogCountByCategory(category, "", "");
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find FAE Catalog parts for customer
     * 
     * @param customerID
     * @param catalogID
     * @param firstIndex
     * @param maxLength
     * @return List
     */
    @Override
    public List findSGPartCatalogResultsforCustomerID(String customerID, String catalogID, int firstIndex,
        int maxLength) throws InvokeException {
        try {
            // firstIndex and maxLength select one page. getSGPartCatalogResultsforCustomerIDCount
            // with the same customerID and catalogID gives the total.
            return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerID(customerID, catalogID, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get Count of FAE Catalog parts for customer
     * 
     * @param customerID
     * @param catalogID
     * @return int
     */
    @Override
    public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalogID)
        throws InvokeException {
        try {
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDCount(customerID, catalogID);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts
     * 
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResults(String partPK) throws InvokeException {
        try {
            return new CatalogDao(getBB2Account()).getSGPartCatalogResults(partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for customer
     * 
     * @param customerID
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsforCustomerID(String customerID, String partPK) throws InvokeException {
        try {
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerID(customerID, partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for customer
     * 
     * @param customerID
     * @param firstIndex
     * @param maxLength
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsforCustomerID(String customerID, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Passes the same fixed "" filters as getSGPartCatalogCountByCustomerID, so that count
            // gives the total for this paged list.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerID(customerID, "", "", firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts by product category
     * 
     * @param category
     * @param firstIndex
     * @param maxLength
     * @return List<SGPartCatalogResult>
     */
    @Override
    public List<SGPartCatalogResult> getSGPartCatalogResultsforCategory(String category, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Fixed "" filters match getSGPartCatalogCountByCategory, which gives the total for
            // this paged list.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCategory(category, "", "", firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find FAE Catalog parts for customer
     * 
     * @param customerId
     * @param partNum
     * @param firstIndex
     * @param maxLength
     * @return List<SGPartCatalogResult>
     */
    @Override
    public List<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String customerId,
        String partNum, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paged by part number. Pair it with getSGPartCatalogResultsforCustomerIDByPartCount
            // using identical customerId and partNum.
            return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerIDByPart(
                customerId, partNum, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of FAE Catalog parts for customer
     * 
     * @param customerId
     * @param partNum
     * @return int
     */
    @Override
    public int getSGPartCatalogResultsforCustomerIDByPartCount(String customerId, String partNum)
        throws InvokeException {
        try {
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDByPartCount(
                customerId, partNum);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for not customer
     * 
     * @param customerID
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsNotforCustomerID(String customerID, String partPK) throws InvokeException {
        try {
            // Inverse of getSGPartCatalogResultsforCustomerID for the same customerID and partPK.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsNotforCustomerID(customerID, partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * add a new SG sale item
     * 
     * @param agent
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws InvokeException {
        try {
            // The executer returns Object, which is cast to SGSaleItemVO. A result of another type
            // throws ClassCastException, which the BizException handler does not catch.
            return (SGSaleItemVO) new AddSGSaleItemExecuter(agent, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * update a SG sale item
     * 
     * @param vo
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws InvokeException {
        try {
            // Same cast rule as addSGSaleItem: a result that is not SGSaleItemVO escapes as
            // ClassCastException, not InvokeException.
            return (SGSaleItemVO) new UpdateSGSaleItemExecuter(vo, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * delete a SG sale item
     * 
     * @param id
     */
    @Override
    public void deleteSGSaleItem(int id) throws InvokeException {
        try {
            // The int id is widened to Long for the DAO. Every int value fits, so no id is lost.
            new SGSaleDao(getBB2Account()).deleteSGSaleItem(new Long(id));
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get a SG sale item
     * 
     * @param id
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO getSGSaleItem(int id) throws InvokeException {
        try {
            // Same int-to-Long widening as deleteSGSaleItem.
            return new SGSaleDao(getBB2Account()).getSGSaleItem(new Long(id));
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find SG sale items
     * 
     * @param custID
     * @param soNumber
     * @param poNumber
     * @param partLike
     * @param coLike
     * @param serial
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGSaleItemVO>
     */
    @Override
    public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber,
        String partLike, String coLike, String serial, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Paged search. getSGSaleItemsCount must get the same six filters for the total to
            // match.
            return new SGSaleDao(getBB2Account()).findSGSaleItems(custID, soNumber, poNumber, partLike,
                coLike, serial, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of SG sale items
     * 
     * @param custID
     * @param soNumber
     * @param poNumber
     * @param partLike
     * @param coLike
     * @param serial
     * @return int
     */
    @Override
    public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String partLike,
        String coLike, String serial) throws InvokeException {
        try {
            return new SGSaleDao(getBB2Account()).getSGSaleItemsCount(custID, soNumber, poNumber,
                partLike, coLike, serial);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get spare saleable parts
     * 
     * @param pnLike
     * @param description
     * @return List
     */
    @Override
    public List getSpareSaleableParts(String pnLike, String description) throws InvokeException {
        try {
            return new PartDao(getBB2Account()).getSpareSaleableParts(pnLike, description);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get a SG CSR
     * 
     * @param csrNumber
     * @return SGCustomerServiceRequestVO
     */
    @Override
    public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws InvokeException {
        try {
            return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequest(csrNumber);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * update a SG CSR
     * 
     * @param vo
     * @return String
     */
    @Override
    public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws InvokeException {
        try {
            // The executer result is cast to String. The second constructor argument is fixed to
            // true for every caller of this method.
            return (String) new UpdateCSRExecuter(vo, true, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find SG CSR by date
     * 
     * @param csrNumber
     * @param custID
     * @param pnLike
     * @param soLike
     * @param serial
     * @param status
     * @param csiNum
     * @param fDate
     * @param tDate
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(
        String csrNumber, String custID, String pnLike, String soLike, String serial,
        String status, String csiNum, Date fDate, Date tDate, int firstIndex,
        int maxLength) throws InvokeException {
        try {
            // Paged search over the fDate..tDate range. getSGCustomerServiceRequestsCountByDate
            // takes the same nine filters for the total.
            return new SGSaleDao(getBB2Account()).findSGCustomerServiceRequestsByDate(csrNumber, custID, pnLike,
                soLike, serial, status, csiNum, fDate, tDate, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of SG CSR by date
     * 
     * @param csrNumber
     * @param custID
     * @param pnLike
     * @param soLike
     * @param serial
     * @param status
     * @param csiNum
     * @param fDate
     * @param tDate
     * @return int
     */
    @Override
    public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID,
        String pnLike, String soLike, String serial, String status, String csiNum,
        Date fDate, Date tDate) throws InvokeException {
        try {
            return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequestsCountByDate(csrNumber,
                custID, pnLike, soLike, serial, status, csiNum, fDate, tDate);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find open SG CSR
     * 
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Page of open requests. getOpenSGCustomerServiceRequestsCount gives the total.
            return new SGSaleDao(getBB2Account()).findOpenSGCustomerServiceRequests(firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of open SG CSR
     * 
     * @return int
     */
    @Override
    public int getOpenSGCustomerServiceRequestsCount() throws InvokeException {
        try {
            return new SGSaleDao(getBB2Account()).getOpenSGCustomerServiceRequestsCount();
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find pending SG CSR
     * 
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Page of pending requests. getPendingSGCustomerServiceRequestsCount gives the total.
            return new SGSaleDao(getBB2Account()).findPendingSGCustomerServiceRequests(firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of pending SG CSR
     * 
     * @return int
     */
    @Override
    public int getPendingSGCustomerServiceRequestsCount() throws InvokeException {
        try {
            return new SGSaleDao(getBB2Account()).getPendingSGCustomerServiceRequestsCount();
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemGroupByPart(java.util.Date, java.util.Date,
     * int, int)
     */
    @Override
    public List findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Date-only overload. Its total comes from getSalesOrderItemGroupByPartCount(fromDate,
            // toDate).
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(fromDate, toDate,
                firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemGroupByPart(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date, int,
     * int)
     */
    @Override
    public List findSalesOrderItemGroupByPart(String partLike, String descLike, String brComLike,
        String brManuLike, Date fromDate, Date toDate, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Filtered overload. Its total comes from the six-argument
            // getSalesOrderItemGroupByPartCount with the same filters.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(partLike, descLike,
                brComLike, brManuLike, fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemGroupByPartCount(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date)
     */
    @Override
    public int getSalesOrderItemGroupByPartCount(String partLike, String descLike, String brComLike,
        String brManuLike, Date fromDate, Date toDate) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(partLike,
                descLike, brComLike, brManuLike, fromDate, toDate);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemGroupByPartCount(java.util.Date,
     * java.util.Date)
     */
    @Override
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(fromDate, toDate);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getCustomerOnTimeDeliveryRateCountByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, int, int, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public int getCustomerOnTimeDeliveryRateCountByCustomerId(String customerId, Date from, Date to,
        String dateType, int delayDays, int beforeDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // Customer on-time delivery reuses the vendor-named InfoCenterDao query with the order
            // type "SalesOrder" and the flag false. The count, list and rate methods below must
            // pass the same type and flag, or the count will not match the pages returned.
            return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(
                customerId, from, to, dateType, delayDays, beforeDays, "SalesOrder", false, part,
                itemLike, itemDesc, employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findCustomerOnTimeDeliveryRateByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, int, int, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, int, int)
     */
    @Override
    public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String customerId,
        Date from, Date to, String dateType, int delayDays, int beforeDays, String part,
        String itemLike, String itemDesc, String employee,int firstIndex,int maxLength) throws InvokeException {
        try {
            // Same "SalesOrder" and false arguments as the count above, so firstIndex/maxLength
            // page through the set that count measured.
            return new InfoCenterDao(getBB2Account())
                .findVendorOnTimeDeleveryRateByVendorId(customerId, from, to, dateType, delayDays,
                    beforeDays, "SalesOrder", false, part, itemLike, itemDesc, employee,firstIndex,maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getCustomerOnTimeDeliveryRate(java.lang.String, java.util.Date,
     * java.util.Date, java.lang.String, int, int, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String customerId, Date from, Date to,
        String dateType, int delayDays, int beforeDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // Summary rate over the same filters as the count and list; keep the three calls'
            // arguments aligned.
            return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(customerId, from, to,
                dateType, delayDays, beforeDays, "SalesOrder", false, part, itemLike, itemDesc,
                employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getLast12MonthOntimeDeliveryRate(java.lang.String,
     * java.lang.String, int, int, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String)
     */
    @Override
    public Map<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId,
        String dateType, int overDueDays, int advanceDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // The argument order differs from the three methods above: the order type comes third
            // here, before overDueDays and advanceDays, which take the place of delayDays and
            // beforeDays.
            return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(customerId,
                dateType, "SalesOrder", overDueDays, advanceDays, part, itemLike, itemDesc, employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemsByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String, int, int)
     */
    @Override
    public List<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date from,
        Date to, String dateType, String salesman, String partNumber, String partType, String incoterm,
        int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paged list. getSalesOrderItemsByCustomerIdCount with the same eight filters gives
            // the total.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByCustomerId(customerId, from,
                to, dateType, salesman, partNumber, partType, incoterm, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemsByCustomerIdCount(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType,
        String salesman, String partNumber, String partType, String incoterm)
        throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemsByCustomerIdCount(customerId,
                from, to, dateType, salesman, partNumber, partType, incoterm);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getNext12MonthSoShipAmount()
     */
    @Override
    public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws InvokeException {
        try {
            // The month amounts are drawn from sales orders only, chosen by the fixed type
            // "SalesOrder".
            return new InfoCenterDao(getBB2Account()).getNext12MonthOrderAmount("SalesOrder");
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#addProject(bb.common.ProjectVO)
     */
    @Override
    public void addProject(ProjectVO vo) throws InvokeException {
        try {
            // Nothing is returned, so callers get no generated id from this insert through this
            // facade.
            new SalesOrderDao(getBB2Account()).addProject(vo);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#deleteProject(java.lang.String)
     */
    @Override
    public void deleteProject(String id) throws InvokeException {
        try {
            new SalesOrderDao(getBB2Account()).deleteProject(id);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getProjectByID(java.lang.String)
     */
    @Override
    public ProjectVO getProjectByID(String id) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getProjectByID(id);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findProjectById(java.lang.String, int, int)
     */
    @Override
    public Collection<ProjectVO> findProjectById(String searchId, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Paged search by id. getProjectByIdCount(searchId) gives the total.
            return new SalesOrderDao(getBB2Account()).findProjectById(searchId, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getProjectByIdCount(String searchId) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getProjectByIdCount(searchId);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#updateProject(bb.common.ProjectVO)
     */
    @Override
    public void updateProject(ProjectVO vo) throws InvokeException {
        try {
            // Update by ProjectVO with no return value. Failure shows only as InvokeException.
            new SalesOrderDao(getBB2Account()).updateProject(vo);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findOpenRMAsByPartPk(bb.common.PartPK, int, int)
     */
    @Override
    public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk,int firstIndex,int maxLength)
        throws InvokeException {
        try {
            // Open RMAs only. The count is getOpenRMAsCountByPartPk; findRMAsByPartPk covers all
            // RMAs for the part.
            return new RmaDao(getBB2Account()).findOpenRMAsByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
        try {
            // All RMAs for the part, paired with getRMAsCountByPartPk for the total.
            return new RmaDao(getBB2Account()).findRMAsByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getOpenRMAsCountByPartPk(bb.common.PartPK)
     */
    @Override
    public int getOpenRMAsCountByPartPk(PartPK pk) throws InvokeException {
        try {
            return new RmaDao(getBB2Account()).getOpenRMAsCountByPartPk(pk);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    @Override
    public int getRMAsCountByPartPk (PartPK pk) throws InvokeException{
    	try {
            return new RmaDao(getBB2Account()).getRMAsCountByPartPk(pk);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId,String currency,Date from,Date to,int firstIndex,int maxLength) throws InvokeException {
        try {
            // Paged over customerId, currency and the from..to range. This class has no matching
            // count method.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsWithoutInvoice(customerId, currency, from, to,firstIndex,maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> deleteFTPRMADoc(MiscDocAgent agent) throws Exception{
        try {
            // Any exception raised in the try is wrapped in InvokeException, including a
            // ClassCastException if the executer result is not a List.
            return (List) new FTPRMADocDeleteExecuter(agent, getBB2Account()).execute();
        } catch (Exception be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> uploadOrUpdateFTPRMADoc(MiscDocAgent agent) throws Exception {
        try {
            // Only BizException is wrapped here. Any other exception, including a failed cast of
            // the result to List, leaves unwrapped through the declared "throws Exception".
            return (List) new FTPRMADocUploadExecuter(agent, getBB2Account()).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }
}
