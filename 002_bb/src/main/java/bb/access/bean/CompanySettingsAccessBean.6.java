package bb.access.bean;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CustomDao;
import bb.access.dao.ImportDataDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.PrintTemplateDao;
import bb.biz.company.executer.AddCashierExecuter;
import bb.biz.company.executer.AddPaymentExecuter;
import bb.biz.company.executer.AddRunningAccountOrderExecuter;
import bb.biz.company.executer.AdjustInventoryByPosExecuter;
import bb.biz.company.executer.FTPDownloadTaskExecuter;
import bb.biz.company.executer.InitRunningAccountOrderItemExecuter;
import bb.biz.company.executer.UpdateCashierExecuter;
import bb.biz.company.executer.UpdatePaymentExecuter;
import bb.biz.company.executer.UpdatePointOfSaleExecuter;
import bb.common.AccountingTotalMoneyResult;
import bb.common.BizException;
import bb.common.CashierVO;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemVO;
import bb.common.DBAccessException;
import bb.common.ImportContractPriceData;
import bb.common.ImportDataVO;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PayableMethodVO;
import bb.common.PointOfSaleVO;
import bb.common.PrintTemplateVO;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderItemVO;
import bb.common.RunningAccountOrderVO;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.box.CompanyBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Box methods that forward import, print template, custom search,
 * point-of-sale, payment, cashier and running account order calls to the DAO and
 * executer objects, converting failures into InvokeException.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

    /**
     * Every method here builds a fresh DAO or executer bound to the current getBB2Account(), so no
     * connection or state is kept between calls. Only the checked DBAccessException or
     * BizException is wrapped; unchecked exceptions reach the caller as thrown.
     */
    @Override
    public byte[] downTaskFileByTaskId(Long ii, String fileName) throws InvokeException {
        try {
            // The executer returns Object, so the file content is cast to byte[]. Any other result
            // type surfaces as ClassCastException rather than InvokeException.
            return (byte[]) new FTPDownloadTaskExecuter(ii, fileName, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importContractPrice(ArrayList<ImportContractPriceData> datas) throws InvokeException {
        try {
            new ImportDataDao(getBB2Account()).importContractPrice(datas);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractNumber, HashSet pks) throws InvokeException {
        try {
            return new ImportDataDao(getBB2Account()).findContractPriceItemByPartNumberList(contractNumber, pks);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractNumber, HashSet ids) throws InvokeException {
        try {
            return new ImportDataDao(getBB2Account()).findContractPriceCustomerByCustomList(contractNumber, ids);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importPartMinMaxQty(ArrayList<PartVO> parts) throws InvokeException {
        try {
            new ImportDataDao(getBB2Account()).importPartMinMaxQty(parts);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importTempWorkOrderItemTimeDetail(ArrayList<WorkOrderItemTimeDetailVO> woics) throws InvokeException {
        try {
            // Rows are staged in a temporary store first; they are edited, deleted and counted
            // there before importWorkOrderItemTimeDetail moves them on.
            new ImportDataDao(getBB2Account()).importTempWorkOrderItemTimeDetail(woics);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTempWorkOrderItemTimeDetail(int ii) throws InvokeException {
        try {
            new ImportDataDao(getBB2Account()).deleteTempWorkOrderItemTimeDetail(ii);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateTempWorkOrderItemTimeDetail(ImportDataVO vo) throws InvokeException {
        try {
            new ImportDataDao(getBB2Account()).updateTempWorkOrderItemTimeDetail(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importWorkOrderItemTimeDetail() throws InvokeException {
        try {
            // Takes no arguments, so it works from the rows already staged through
            // importTempWorkOrderItemTimeDetail.
            new ImportDataDao(getBB2Account()).importWorkOrderItemTimeDetail();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getTempWorkOrderItemTimeDetailCount() throws InvokeException {
        try {
            return new ImportDataDao(getBB2Account()).getTempWorkOrderItemTimeDetailCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<ImportDataVO> findTempWorkOrderItemTimeDetail(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paging values go to the DAO unchanged. getTempWorkOrderItemTimeDetailCount gives the
            // total the caller pages over.
            return new ImportDataDao(getBB2Account()).findTempWorkOrderItemTimeDetail(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getStartNumber() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getStartNumber();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePartNumberGenerateRule(String nextStartPartNumber) throws InvokeException {
        try {
            // The argument is handed to CompanySettingsDao as the next start number;
            // getStartNumber reads back the stored value.
            new CompanySettingsDao(getBB2Account()).updatePartNumberGenerateRule(nextStartPartNumber);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintTemplateVO addPrintTemplate(PrintTemplateVO vo) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).addPrintTemplate(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePrintTemplate(int id) throws InvokeException {
        try {
            new PrintTemplateDao(getBB2Account()).deletePrintTemplate(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintTemplateVO> findAllPrintTemplate(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).findAllPrintTemplate(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllPrintTemplateCount() throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getAllPrintTemplateCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintTemplateVO> findPrintTemplatebyClazz(String clazz, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The class filter and paging go to the DAO as given; getPrintTemplatebyClazzCount
            // with the same clazz gives the matching total.
            return new PrintTemplateDao(getBB2Account()).findPrintTemplatebyClazz(clazz, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getPrintTemplatebyClazzCount(String clazz) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getPrintTemplatebyClazzCount(clazz);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintTemplateVO getPrintTemplate(int id) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getPrintTemplate(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isPrintTemplateExist(int id) throws InvokeException {
        try {
            // Existence is checked by id alone through a separate DAO call, so a template may
            // still be removed between this check and a later getPrintTemplate.
            return new PrintTemplateDao(getBB2Account()).isPrintTemplateExist(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePrintTemplate(PrintTemplateVO vo) throws InvokeException {
        try {
            new PrintTemplateDao(getBB2Account()).updatePrintTemplate(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<Object> findCustomSearchResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomDao(getBB2Account()).findCustomSearchResult(sqls, map, clazz, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getCustomSearchResultCount(ArrayList<String> sqls, HashMap<String, Object> map) throws InvokeException {
        try {
            return new CustomDao(getBB2Account()).getCustomSearchResultCount(sqls, map);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection findCustomSearchTotalResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz) throws InvokeException {
        try {
            return new CustomDao(getBB2Account()).findCustomSearchTotalResult(sqls, map, clazz);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PointOfSaleVO getPointOfSale() throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPointOfSale();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PointOfSaleVO updatePointOfSale(PointOfSaleVO vo) throws InvokeException {
        try {
            // Updates go through an executer rather than PointOfSaleDao directly, so the returned
            // object is whatever the executer yields, cast to PointOfSaleVO.
            return (PointOfSaleVO) new UpdatePointOfSaleExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PayableMethodVO> findPayment(String paymentName) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).findPayment(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Integer getPaymentCount(String paymentName) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPaymentCount(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPaymentByName(String paymentName) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPaymentByName(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPaymentById(int paymentId) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPaymentById(paymentId);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPayment() throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPayment();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePayment(PayableMethodVO vo) throws InvokeException {
        try {
            new PointOfSaleDao(getBB2Account()).deletePayment(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO addPayment(PayableMethodVO vo) throws InvokeException {
        try {
            // Payment add and update use executers, while delete and lookups go straight to
            // PointOfSaleDao.
            return (PayableMethodVO) new AddPaymentExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO updatePayment(PayableMethodVO vo) throws InvokeException {
        try {
            return (PayableMethodVO) new UpdatePaymentExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO addCashier(CashierVO vo) throws InvokeException {
        try {
            // Cashier add and update use executers, while delete, lookups and counts call
            // PointOfSaleDao directly.
            return (CashierVO) new AddCashierExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO updateCashier(CashierVO vo) throws InvokeException {
        try {
            return (CashierVO) new UpdateCashierExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteCashier(CashierVO vo) throws InvokeException {
        try {
            new PointOfSaleDao(getBB2Account()).deleteCashier(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<CashierVO> findAllCashier(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).findAllCashier(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllCashierCount() throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getAllCashierCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO getCashier(String cashier) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getCashier(cashier);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isExistCashier(String cashier) throws InvokeException {
        try {
            // Like the print template check, this runs as its own query, so the answer can change
            // before a following add or update.
            return new PointOfSaleDao(getBB2Account()).isExistCashier(cashier);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderVO[] addRunningAccountOrder(RunningAccountOrderVO vo) throws InvokeException {
        try {
            // The same executer serves both order methods; with an empty raoNumber its result is
            // cast to an array here, while addReturnOrder casts it to a single order. If the
            // executer's return type for either case changes, the cast throws ClassCastException,
            // which is not a BizException and so leaves this method unwrapped.
            return (RunningAccountOrderVO[]) new AddRunningAccountOrderExecuter(vo, "", getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderVO addReturnOrder(RunningAccountOrderVO vo, String raoNumber) throws InvokeException {
        try {
            // A non-empty raoNumber must make the executer return a single RunningAccountOrderVO,
            // or this cast fails outside the catch below.
            return (RunningAccountOrderVO) new AddRunningAccountOrderExecuter(vo, raoNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The method name starts with a capital letter because it implements the name declared in
     * CompanyBox; renaming it here alone breaks the override.
     */
    @Override
    public void AdjustInventoryByPos(Collection<RunningAccountOrderItemResult> result) throws InvokeException {
        try {
            // The result collection is passed straight to the executer; nothing is returned, so a
            // failure shows only as InvokeException.
            new AdjustInventoryByPosExecuter(result, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk) throws InvokeException {
        try {
            // The empty customerId and mfgPartNumber make this overload equal to calling the
            // three-argument one below with "" for both. Callers that mean "no customer" should
            // pass "" there as well rather than null, so both paths behave alike.
            return (RunningAccountOrderItemVO) new InitRunningAccountOrderItemExecuter(pk, "", "", getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk, String customerId, String mfgPartNumber) throws InvokeException {
        try {
            return (RunningAccountOrderItemVO) new InitRunningAccountOrderItemExecuter(pk, customerId, mfgPartNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByRaoNumberandPartPK(String raoNumber, PartPK pk) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemByRaoNumberandPartPK(raoNumber, pk);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<RunningAccountOrderItemResult> findRunningAccountOrderItems(String raoNumber, String[] includeVendorId, String[] excludeVendorId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder,
            String partNumber, String partType, String description, String modelNumber, String commodityCode,
            String productCode, boolean showNegative, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The paged item query and getRunningAccountOrderItemCount take the same filter
            // arguments in the same order. Keep both in step so page counts computed from the
            // count agree with the rows returned.
            return new PointOfSaleDao(getBB2Account()).findRunningAccountOrderItems(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber, commodityCode, productCode, showNegative,
                    firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public Collection<RunningAccountOrderItemResult> findReceiptItemsByNegativeOnhand(String raoNumber, String[] includeVendorId, String[] excludeVendorId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder,
            String partNumber, String partType, int firstIndex, int maxLength) throws InvokeException {
        try {
            // This query takes the item filters without description, model, commodity or product
            // code, and pages with firstIndex and maxLength passed through unchanged.
            return new PointOfSaleDao(getBB2Account()).findReceiptItemsByNegativeOnhand(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getRunningAccountOrderItemCount(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType, String description, String modelNumber,
            String commodityCode, String productCode) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemCount(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber, commodityCode, productCode);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public AccountingTotalMoneyResult findRaoTotal(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType, boolean showNegative) throws InvokeException {
        try {
            // The total is computed over the same filters as the item list but without paging, so
            // it covers all matching rows, not only the current page.
            return new PointOfSaleDao(getBB2Account()).findRaoTotal(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, showNegative);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public int getReceiptOrdersCount(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType) throws InvokeException {
        try {
            // This reuses the item count with the four extra text filters (description, model,
            // commodity and product code) passed as null. The count therefore matches
            // findRunningAccountOrderItems only when those filters are absent there too.
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemCount(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, null, null, null, null);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<RunningAccountOrderVO> findReceiptOrders(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Orders are filtered like the items but without part filters. firstIndex and
            // maxLength are handed to the DAO as given, so range checks rest with it.
            return new PointOfSaleDao(getBB2Account()).findReceiptOrders(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
}
