/*
 * Client-side gateway for customer service incidents, incident items and their documents, customer
 * feedback, feedback items and feedback questions. Each method turns its arguments into one call
 * on the inherited helpers (add, update, get, delete, paged find, count, or the generic invoke)
 * and casts the returned Object to the declared type. Paged find methods take firstIndex and
 * maxLength, and most pair with a count method over the same filters. One shared instance is
 * reached through getInstance.
 */
package bb.gui.server;

import bb.common.ClientListItem;
import bb.common.CustomerFeedbackVO;
import bb.common.CustomerServiceIncidentItemListResult;
import bb.common.CustomerServiceIncidentItemVO;
import bb.common.CustomerServiceIncidentListResult;
import bb.common.CustomerServiceIncidentVO;
import bb.common.FeedBackItemPK;
import bb.common.FeedbackItemVO;
import bb.common.FeedbackQuestionVO;
import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.box.CustomerServiceBox;
import bb.gui.ServerActionException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Also implements CustomerServiceBox, so this manager can stand wherever that interface is
 * expected. None of its calls passes an operation name. Only the arguments reach the inherited
 * helpers, and in a few methods an explicit array of their types as well.
 */
public class CSServerActionManager extends AbstractServerActionManager implements CustomerServiceBox {

    /**
     * The JVM initializes this holder class, and so creates the instance, the first time
     * getInstance reads it. This gives lazy, one-time creation without explicit locking.
     */
    static class CSServerActionManagerHolder {
        static CSServerActionManager instance = new CSServerActionManager();
    }

    public static CSServerActionManager getInstance() {
        return CSServerActionManagerHolder.instance;
    }

    /**
     * Module name supplied to the base class for every call made through this manager.
     */
    @Override
    protected String getModuleName() {
        return "CustomerServiceAccess";
    }

    /**
     * Returns whatever addObject hands back, cast to CustomerServiceIncidentVO.
     */
    public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws ServerActionException {
        return (CustomerServiceIncidentVO) addObject(vo);
    }

    public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO vo) throws ServerActionException {
        return (CustomerServiceIncidentVO) updateObject(vo);
    }

    /**
     * The agent is the only argument, and the reply is cast to a raw byte array.
     */
    public byte[] downloadIncidentItemDoc(MiscDocAgent agent) throws ServerActionException {
        return (byte[]) invoke(new Object[]{agent});
    }

    /**
     * The returned collection is an unchecked cast, so element types are not verified here.
     */
    public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO vo, MiscDocAgent agent) throws ServerActionException {
        return (Collection) invoke(new Object[]{vo, agent});
    }

    public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent agent) throws ServerActionException {
        return (Collection) invoke(new Object[]{agent});
    }

    /**
     * firstIndex and maxLength select the page window; getAllIncidentsCount gives the matching
     * total.
     */
    public Collection<CustomerServiceIncidentListResult> findAllIncidents(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllIncidentsCount() throws ServerActionException {
        return getAllCount();
    }

    public CustomerServiceIncidentVO findIncidentByPk(String csiNumber) throws ServerActionException {
        return (CustomerServiceIncidentVO) getObject(csiNumber);
    }

    /**
     * Forwards the csi value as the single restriction; getIncidentCountByCsiNumber counts with
     * the same value.
     */
    public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csi, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(csi, firstIndex, maxLength);
    }

    public int getIncidentCountByCsiNumber(String csi) throws ServerActionException {
        return getObjectsCountByRestriction(csi);
    }

    /**
     * Forwards part number and part type as two restriction values, in that order.
     */
    public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String pn, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pn, partType, firstIndex, maxLength);
    }

    public int getIncidentCountByPartLike(String pn, String partType) throws ServerActionException {
        return getObjectsCountByRestriction(pn, partType);
    }

    public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    public int getIncidentCountByCustomerId(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);

    }

    /**
     * Passes only the paging window, the same arguments that findAllIncidents passes.
     */
    public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getOpenIncidentCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Also passes only the paging window, like findAllIncidents and findOpenIncidents.
     */
    public Collection<CustomerServiceIncidentListResult> findDueIncidents(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getDueIncidentCount() throws ServerActionException {
        return getAllCount();
    }


    /**
     * Uses no types array. The primitive arguments are autoboxed into the Object array, isOpenDate
     * as Boolean and both indexes as Integer.
     */
    public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[]{csiNumber, partPk, customerId, priority, status, isOpenDate, fromDate, toDate, firstIndex, maxLength});
    }

    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, java.util.Date fromDate, java.util.Date toDate) throws ServerActionException {
        // The (Integer) cast unboxes to int, so a null reply throws NullPointerException.
        return (Integer) invoke(new Object[]{csiNumber, partPk, customerId, priority, status, isOpenDate, fromDate, toDate});
    }

    /**
     * Fetches item infos for one incident; getIncidentItemsCountByCsi counts the same set.
     */
    public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String csiNumber) throws ServerActionException {
        return (Collection) invoke(new Object[]{csiNumber});
    }

    public int getIncidentItemsCountByCsi(String csiNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{csiNumber});
    }

    public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllIncidentItemCount() throws ServerActionException {
        return getAllCount();
    }

    public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws ServerActionException {
        return (CustomerFeedbackVO) getObject(feedbackNumber);
    }

    public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllCustomerFeedbackCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Passes an explicit types array in parameter order, using boolean.class and int.class as
     * primitives. The boxed values in params alone would show only Boolean and Integer, and a null
     * filter such as an unset date carries no type at all.
     */
    public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackNumberLike, String customerId, String status, String csiNumber, String comments, boolean isCFBDate, java.util.Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{feedbackNumberLike, customerId, status, csiNumber, comments, isCFBDate, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }


    /**
     * Takes the same filters as findCustomerFeedbackByDate minus the paging window, with a
     * matching types array.
     */
    public int getCustomerFeedbackCountByDate(String feedbackNumberLike, String customerId, String status, String csiNumber, String comments, boolean isCFBDate, java.util.Date fromDate, Date toDate)
            throws ServerActionException {
        Object[] params = new Object[]{feedbackNumberLike, customerId, status, csiNumber, comments, isCFBDate, fromDate, toDate};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class};
        return (Integer) invoke(params, types);
    }

    //for Customer Feedback
    public Collection<CustomerFeedbackVO> findOpenCustomerFeedback(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getOpenCustomerFeedbackCount() throws ServerActionException {
        return getAllCount();
    }

    public boolean isCustomerFeedbackExist(String customerFeedbackNumber) throws ServerActionException {
        // The (Boolean) cast unboxes, so a null reply throws NullPointerException.
        return (Boolean) invoke(new Object[]{customerFeedbackNumber});
    }

    public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(feedbackNumberLike, firstIndex, maxLength);
    }

    public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(feedbackNumberLike);
    }

    /**
     * Passes only the language to getObject and casts the reply to a collection;
     * getActiveQuestionList forwards exactly the same argument.
     */
    public Collection<ClientListItem> getQuestionList(String language) throws ServerActionException {
        return (Collection) getObject(language);
    }

    public Collection<ClientListItem> getActiveQuestionList(String language) throws ServerActionException {
        return (Collection) getObject(language);
    }

    /**
     * The question id comes first and the language second.
     */
    public Collection<ClientListItem> getAnswerList(String questionId, String language) throws ServerActionException {
        return (Collection) invoke(new Object[]{questionId, language});
    }

    public Collection<FeedbackQuestionVO> findAllQuestions(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllQuestionCount() throws ServerActionException {
        return getAllCount();
    }

    public FeedbackQuestionVO getQuestionById(String questionId) throws ServerActionException {
        return (FeedbackQuestionVO) getObject(questionId);
    }

    public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
        return (FeedbackQuestionVO) addObject(vo);
    }

    public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
        return (FeedbackQuestionVO) updateObject(vo);
    }

    /**
     * Deletes through deleteObject and always returns null, never the deleted question.
     */
    public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
        deleteObject(vo);
        return null;
    }

    public boolean isFeedbackQuestionExist(String questionId) throws ServerActionException {
        return (Boolean) invoke(new Object[]{questionId});
    }

    public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO feedback) throws
            ServerActionException {
        return (CustomerFeedbackVO) addObject(feedback);
    }

    /**
     * Overload keyed by an invoice number; it goes through invoke rather than addObject.
     */
    public CustomerFeedbackVO addCustomerFeedback(String invoiceNumber) throws
            ServerActionException {
        return (CustomerFeedbackVO) invoke(new Object[]{invoiceNumber});
    }

    /**
     * Same pattern as the invoice overload, keyed by a sales order number.
     */
    public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soNumber) throws
            ServerActionException {
        return (CustomerFeedbackVO) invoke(new Object[]{soNumber});
    }

    public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId) throws
            ServerActionException {
        return (CustomerFeedbackVO) invoke(new Object[]{customerId});
    }

    public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO feedback) throws
            ServerActionException {
        return (CustomerFeedbackVO) updateObject(feedback);
    }

    public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO vo) throws
            ServerActionException {
        return (FeedbackItemVO) addObject(vo);
    }

    /**
     * Batch form in which the whole list travels as one argument and the reply is cast to a
     * collection.
     */
    public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList list) throws
            ServerActionException {
        return (Collection) invoke(new Object[]{list});
    }


    public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO vo) throws
            ServerActionException {
        return (FeedbackItemVO) updateObject(vo);
    }

    /**
     * Sends the list and the feedback number together; any reply from invoke is discarded.
     */
    public void updateCustomerFeedbackItem(ArrayList list, String feedBackNumber) throws
            ServerActionException {
        invoke(new Object[]{list, feedBackNumber});
    }

    /**
     * Deletes by primary key rather than by value object.
     */
    public void deleteCustomerFeedbackItem(FeedBackItemPK pk) throws
            ServerActionException {
        deleteObject(pk);
    }

    /**
     * Extends the search with shipper, work order and sales order numbers plus a map of further
     * parameters. Its types array declares the wrappers Boolean.class and Integer.class, unlike
     * the primitive classes in findCustomerFeedbackByDate. It takes fourteen arguments.
     */
    public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromdate, Date toDate, Map moreparameters, int firstIndex, int
            maxlength) throws ServerActionException {
        return (Collection) invoke(new Object[]{csiNumber, partPk, customerId, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, isOpenDate, fromdate, toDate, moreparameters, firstIndex, maxlength},
                new Class[]{String.class, PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, Date.class, Date.class, Map.class, Integer.class, Integer.class});

    }

    /**
     * Count counterpart of the search above, with the same argument order and types minus the
     * paging window.
     */
    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromdate, Date toDate, Map moreparameters) throws ServerActionException {
        return (Integer) invoke(new Object[]{csiNumber, partPk, customerId, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, isOpenDate, fromdate, toDate, moreparameters},
                new Class[]{String.class, PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, Date.class, Date.class, Map.class});
    }

    /**
     * Passes a one-entry types array naming String, so a null csiNumber still carries a declared
     * type.
     */
    public boolean isCustomerServiceIncidentExist(String csiNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{csiNumber}, new Class[]{String.class});
    }

    /**
     * Adds an origin filter after customerId and replaces the isOpenDate flag with a dateType
     * string, for fifteen arguments. The types array lists String.class for dateType where the
     * overload above lists Boolean.class.
     */
    public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String origin, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, String dateType, Date fromdate, Date toDate, Map moreparameters, int firstIndex, int maxlength) throws ServerActionException {
        return (Collection) invoke(new Object[]{csiNumber, partPk, customerId, origin, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, dateType, fromdate, toDate, moreparameters, firstIndex, maxlength},
                new Class[]{String.class, PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Map.class, Integer.class, Integer.class});

    }

    /**
     * Count counterpart taking the origin and dateType filters, with the same order and types
     * minus the paging window.
     */
    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String origin, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, String dateType, Date fromdate, Date toDate, Map moreparameters) throws ServerActionException {
        return (Integer) invoke(new Object[]{csiNumber, partPk, customerId, origin, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, dateType, fromdate, toDate, moreparameters},
                new Class[]{String.class, PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Map.class});
    }


}
