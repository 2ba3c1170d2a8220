/*
 * Exposes the quality operations one call each. Every method builds a fresh DAO or executer bound
 * to the account from BasicBean, runs one operation and returns its result, so nothing is kept
 * between calls except the account. Multi-step work goes through executers, and their execute
 * result is cast to the type each method promises: adding reports, approvals, pictures, and
 * returns or swaps made from a report. Plain lookups and writes go straight to NonConformanceDao
 * or AccountGLDao. The two updates that give back a stored record write first and then reread
 * through the same DAO.
 */
package bb.access.bean;

import bb.access.dao.AccountGLDao;
import bb.access.dao.NonConformanceDao;
import bb.biz.qua.executer.AddICRExecuter;
import bb.biz.qua.executer.AddNCRExecuter;
import bb.biz.qua.executer.AddRTVByNCRExecuter;
import bb.biz.qua.executer.AddSwapOrderByNCRExecuter;
import bb.biz.qua.executer.ApproveNCRExecuter;
import bb.biz.qua.executer.UploadNCRPictureExecuter;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CorrectiveActionRequestVO;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerVO;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportVO;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.NCRPictureVO;
import bb.common.NonConformanceReportVO;
import bb.common.ReturnToVendorVO;
import bb.common.SwapOrderVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Facade of the quality module (the client's QualityServerActionManager): non-conformance reports
 * (NCR) with their approvals, pictures and the returns or swaps made from them, corrective action
 * requests (CAR) and inspection conformance reports (ICR). Each call opens a DAO or an executer for
 * the account and turns DBAccessException and BizException into InvokeException.
 */
public class QualityAccessBean extends BasicBean {

    /**
     * The account goes to BasicBean and is read back through getBB2Account for every DAO and
     * executer this bean opens.
     */
    public QualityAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * Adds the report; gives its number.
     */
    public String addNCR(NonConformanceReportVO vo) throws InvokeException {
        try {
            // The cast fixes the result type, so the executer's result must be a String. Any other
            // type raises ClassCastException, and this method does not catch it.
            return (String) new AddNCRExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public NonConformanceReportVO findNcrById(String ncrNumber) throws InvokeException {
        try {
            return new NonConformanceDao(getBB2Account()).getNCRById(ncrNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isNCRExist(String ncrNumber) throws InvokeException {
        try {
            return new NonConformanceDao(getBB2Account()).isNCRExist(ncrNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The vendor and buyer of the order, carried in a report.
     */
    public NonConformanceReportVO findCustomerVendorIDByOrderNumber(String orderNumber) throws InvokeException {
        try {
            return new NonConformanceDao(getBB2Account()).findCustomerVendorIDByOrderNumber(orderNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Stores the changed report; gives it as stored.
     */
    public NonConformanceReportVO updateNCR(NonConformanceReportVO vo) throws InvokeException {
        try {
            NonConformanceDao dao = new NonConformanceDao(getBB2Account());
            // The write comes before the reread, and both use the same DAO and the report's own
            // number. The caller therefore gets the stored report rather than its own input
            // object.
            dao.updateNCR(vo);
            return dao.getNCRById(vo.getNcrNumber());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public NonConformanceReportVO approvalNcrForQa(NonConformanceReportVO vo) throws InvokeException {
        // The three approval methods differ only in the approvable type they pass to approve.
        // Another approval role would need another constant and another one-line wrapper.
        return approve(vo, Constant.NcrApprovableType.ApproveQA);
    }

    public NonConformanceReportVO approvalNcrForEng(NonConformanceReportVO vo) throws InvokeException {
        return approve(vo, Constant.NcrApprovableType.ApproveEng);
    }

    public NonConformanceReportVO approvalNcrForMfg(NonConformanceReportVO vo) throws InvokeException {
        return approve(vo, Constant.NcrApprovableType.ApproveMFG);
    }

    /**
     * approvableType is one of the Constant.NcrApprovableType values shown above. The executer
     * decides what that role's approval does, and its result is handed back cast as the report.
     */
    private NonConformanceReportVO approve(NonConformanceReportVO vo, String approvableType) throws InvokeException {
        try {
            return (NonConformanceReportVO) new ApproveNCRExecuter(vo, approvableType, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Stores the picture the agent carries; gives the report's pictures.
     */
    @SuppressWarnings("unchecked")
    public Collection<NCRPictureVO> uploadOrUpdateNCRPicture(MiscDocAgent agent) throws InvokeException {
        try {
            return (Collection<NCRPictureVO>) new UploadNCRPictureExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public ReturnToVendorVO addRTVByNCR(NonConformanceReportVO vo) throws InvokeException {
        try {
            // Only the cast ties this result to ReturnToVendorVO; the executer builds the return
            // from the report.
            return (ReturnToVendorVO) new AddRTVByNCRExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public SwapOrderVO addSWAPByNCR(NonConformanceReportVO vo) throws InvokeException {
        try {
            // The same pattern as addRTVByNCR, with the executer's result cast to SwapOrderVO.
            return (SwapOrderVO) new AddSwapOrderByNCRExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws InvokeException {
        try {
            // This is the only call in this bean that reads through AccountGLDao rather than
            // NonConformanceDao or an executer.
            return new AccountGLDao(getBB2Account()).getTransactionByNCRNumber(ncrNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public CorrectiveActionRequestVO findCarByPk(String carNumber) throws InvokeException {
        try {
            return new NonConformanceDao(getBB2Account()).getCarByPk(carNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Saves the request; gives it as stored.
     */
    public CorrectiveActionRequestVO updateCar(CorrectiveActionRequestVO vo) throws InvokeException {
        try {
            NonConformanceDao dao = new NonConformanceDao(getBB2Account());
            // This repeats the write-then-reread order of updateNCR, keyed by the request's
            // carNumber.
            dao.updateCar(vo);
            return dao.getCarByPk(vo.getCarNumber());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public void deleteCar(CorrectiveActionRequestVO vo) throws InvokeException {
        try {
            // Only carNumber is read from vo, so vo must not be null. A null vo throws
            // NullPointerException, which is not turned into InvokeException.
            new NonConformanceDao(getBB2Account()).deleteCar(vo.getCarNumber());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Adds the inspection report; gives its number.
     */
    public String addICR(InspectionConformanceReportVO vo) throws InvokeException {
        try {
            // Adding an inspection report goes through an executer, whereas updateICR writes
            // through the DAO directly.
            return (String) new AddICRExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Stores the inspection report's changed items; gives its number.
     */
    public String updateICR(InspectionConformanceReportVO vo) throws InvokeException {
        try {
            // The DAO both stores the changes and supplies the number this method returns.
            return new NonConformanceDao(getBB2Account()).updateICR(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk)
            throws InvokeException {
        try {
            // Looks up one inspection report item by its composite key pk.
            return new NonConformanceDao(getBB2Account()).getIcrItemInfoByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
