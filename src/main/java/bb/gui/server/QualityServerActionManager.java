/*
 * Routes quality reports through the inherited helpers. Each method's name picks the QualityAccess
 * bean method, and the helper used only decides how the one argument is wrapped and how the reply
 * is cast. Add, update and approval calls return what the server sends back, cast to the type each
 * method declares. Most calls infer argument types from runtime classes; only the item lookup
 * declares its own.
 */
package bb.gui.server;

import bb.common.CorrectiveActionRequestVO;
import bb.common.GeneralLedgerVO;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportVO;
import bb.common.MiscDocAgent;
import bb.common.NonConformanceReportVO;
import bb.common.ReturnToVendorVO;
import bb.common.SwapOrderVO;
import bb.gui.ServerActionException;
import java.util.Collection;

/**
 * Client side of the quality (non-conformance, corrective action and inspection reports) module: every method hands its arguments to the
 * AbstractServerActionManager helpers, which call the method of the same name on the server's
 * "QualityAccess" bean.
 */
public class QualityServerActionManager extends AbstractServerActionManager {

    /**
     * The JVM creates this lazily, through class initialisation, on the first getInstance call.
     */
    static class QualityServerActionManagerHolder {
        static QualityServerActionManager instance = new QualityServerActionManager();
    }

    public static QualityServerActionManager getInstance() {
        return QualityServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        return "QualityAccess";
    }

    /**
     * Adds the report; gives its number.
     */
    public String addNCR(NonConformanceReportVO vo) throws ServerActionException {
        // The reply is cast to String; a null reply gives null.
        return (String) addObject(vo);
    }

    public NonConformanceReportVO findNcrById(String ncrNumber) throws ServerActionException {
        return (NonConformanceReportVO) getObject(ncrNumber);
    }

    public boolean isNCRExist(String ncrNumber) throws ServerActionException {
        return isObjectExistent(ncrNumber);
    }

    /**
     * The vendor and buyer of the order, carried in a report.
     */
    public NonConformanceReportVO findCustomerVendorIDByOrderNumber(String orderNumber) throws ServerActionException {
        return (NonConformanceReportVO) findObjectByRestrictions(orderNumber);
    }

    /**
     * Stores the changed report; gives it as stored.
     */
    public NonConformanceReportVO updateNCR(NonConformanceReportVO vo) throws ServerActionException {
        return (NonConformanceReportVO) updateObject(vo);
    }

    /**
     * The three approvals send the same VO through updateObject; only their names, read off the
     * stack, tell them apart on the server.
     */
    public NonConformanceReportVO approvalNcrForQa(NonConformanceReportVO vo) throws ServerActionException {
        return (NonConformanceReportVO) updateObject(vo);
    }

    public NonConformanceReportVO approvalNcrForEng(NonConformanceReportVO vo) throws ServerActionException {
        return (NonConformanceReportVO) updateObject(vo);
    }

    public NonConformanceReportVO approvalNcrForMfg(NonConformanceReportVO vo) throws ServerActionException {
        return (NonConformanceReportVO) updateObject(vo);
    }

    /**
     * Stores the picture the agent carries; gives the report's pictures.
     */
    public Collection uploadOrUpdateNCRPicture(MiscDocAgent agent) throws ServerActionException {
        // The array is the varargs array itself, so the single argument is agent and its type is
        // agent's runtime class.
        return (Collection) invoke(new Object[]{agent});
    }

    public ReturnToVendorVO addRTVByNCR(NonConformanceReportVO vo) throws ServerActionException {
        // The same report argument goes through addObject here and in addSWAPByNCR; the reply is
        // cast to ReturnToVendorVO here and to SwapOrderVO there.
        return (ReturnToVendorVO) addObject(vo);
    }

    public SwapOrderVO addSWAPByNCR(NonConformanceReportVO vo) throws ServerActionException {
        return (SwapOrderVO) addObject(vo);
    }

    @SuppressWarnings("unchecked")
    public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws ServerActionException {
        return (Collection<GeneralLedgerVO>) findObjectsWithRestriction(ncrNumber);
    }

    public CorrectiveActionRequestVO findCarByPk(String carNumber) throws ServerActionException {
        return (CorrectiveActionRequestVO) getObject(carNumber);
    }

    public CorrectiveActionRequestVO updateCar(CorrectiveActionRequestVO vo) throws ServerActionException {
        return (CorrectiveActionRequestVO) updateObject(vo);
    }

    public void deleteCar(CorrectiveActionRequestVO vo) throws ServerActionException {
        // The whole VO is sent as the key argument, typed by its runtime class; the reply is
        // discarded.
        deleteObject(vo);
    }

    /**
     * Adds the inspection report; gives its number.
     */
    public String addICR(InspectionConformanceReportVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    public String updateICR(InspectionConformanceReportVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk) throws ServerActionException {
        // The declared type keeps the PK's parameter type even when pk is null.
        return (InspectionConformanceReportItemInfo) invoke(new Object[]{pk}, new Class[]{InspectionConformanceReportItemPK.class});
    }
}
