/*
 * Serves the customer service calls of one account: incidents, the items of an incident with their
 * attached files, and customer feedback. Every list query funnels into a few private helpers with
 * fixed argument orders, and each helper or executer call builds a new object around the account,
 * so nothing is kept between calls and they can come in any order. Most writes go through
 * executers whose execute() result is cast to the type the method returns. Paged finds pair with
 * count methods that take the same filters, so a client can read a total and then page with
 * firstIndex and maxLength.
 */
package bb.access.bean;

import bb.access.dao.CustomerFeedbackDao;
import bb.access.dao.CustomerServiceIncidentDao;
import bb.biz.sales.executer.AddCustomerFeedbackExecuter;
import bb.biz.sales.executer.AddIncidentExecuter;
import bb.biz.sales.executer.UpdateIncidentExecuter;
import bb.common.BizException;
import bb.common.ClientListItem;
import bb.common.CustomerFeedbackVO;
import bb.common.CustomerServiceIncidentItemListResult;
import bb.common.CustomerServiceIncidentItemVO;
import bb.common.CustomerServiceIncidentListResult;
import bb.common.CustomerServiceIncidentVO;
import bb.common.DBAccessException;
import bb.common.FeedBackItemPK;
import bb.common.FeedbackItemVO;
import bb.common.FeedbackQuestionVO;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.box.CustomerServiceBox;
import bb.common2.BB2Account;
import bb.doc.FTPCSIDocDeleteExecuter;
import bb.doc.FTPCSIDocDownloadExecuter;
import bb.doc.FTPCSIDocUploadExecuter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Facade of the customer service module: incidents with their items and the files attached to
 * them, and customer feedback. Each call opens a DAO or an executer for the account and turns
 * DBAccessException and BizException into InvokeException.
 * <p>
 * The feedback questions, their answers and the items of a feedback have no members in their value
 * classes (FeedbackQuestionVO, FeedbackItemVO, FeedBackItemPK, ClientListItem) and no store: their
 * lists are empty and the calls that would store them are refused.
 */
public class CustomerServiceAccessBean extends BasicBean implements CustomerServiceBox {

    /**
     * The boolean overloads turn isOpenDate into one of these two strings. The boolean item
     * overloads then reach the same DAO method as a caller of the String dateType overload, so
     * that method receives exactly this text.
     */
    private static final String OPEN_DATE = "OPEN DATE";
    private static final String CLOSED_DATE = "CLOSED DATE";

    public CustomerServiceAccessBean(BB2Account account) {
        super(account);
    }

    /* incidents */

    public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws InvokeException {
        // Only BizException is wrapped. If execute() returns anything other than a
        // CustomerServiceIncidentVO, the cast throws ClassCastException, which passes through
        // unwrapped.
        try {
            return (CustomerServiceIncidentVO) new AddIncidentExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The result is whatever the executer returns, cast. Compare updateCustomerFeedback, which
     * hands back its own argument.
     */
    public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO vo) throws InvokeException {
        try {
            return (CustomerServiceIncidentVO) new UpdateIncidentExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The executer's result is cast to byte[], so the whole file content is held in memory at
     * once.
     */
    public byte[] downloadIncidentItemDoc(MiscDocAgent agent) throws InvokeException {
        try {
            return (byte[]) new FTPCSIDocDownloadExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The cast to a generic Collection is unchecked. Only the raw Collection type is tested at run
     * time, so a wrong element type shows up later, where an element is read as
     * CustomerServiceIncidentItemVO.
     */
    @SuppressWarnings("unchecked")
    public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO vo,
            MiscDocAgent agent) throws InvokeException {
        try {
            return (Collection<CustomerServiceIncidentItemVO>) new FTPCSIDocUploadExecuter(vo, agent, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The same unchecked cast as in uploadOrUpdateIncidentItemDoc. The caller gets a collection of
     * items back, not a status.
     */
    @SuppressWarnings("unchecked")
    public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent agent) throws InvokeException {
        try {
            return (Collection<CustomerServiceIncidentItemVO>) new FTPCSIDocDeleteExecuter(agent, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<CustomerServiceIncidentListResult> findAllIncidents(int firstIndex, int maxLength)
            throws InvokeException {
        // Null for every filter and false for both flags. getAllIncidentsCount passes the same
        // values, so both put the same question to the DAO.
        return findIncidents(null, null, null, null, null, null, null, null, false, false, firstIndex, maxLength);
    }

    public int getAllIncidentsCount() throws InvokeException {
        return getIncidentsCount(null, null, null, null, null, null, null, null, false, false);
    }

    public CustomerServiceIncidentVO findIncidentByPk(String csiNumber) throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).getIncidentById(csiNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csi, int firstIndex,
            int maxLength) throws InvokeException {
        // The csi goes in the csiNumber slot, and every other filter is null.
        return findIncidents(csi, null, null, null, null, null, null, null, false, false, firstIndex, maxLength);
    }

    public int getIncidentCountByCsiNumber(String csi) throws InvokeException {
        return getIncidentsCount(csi, null, null, null, null, null, null, null, false, false);
    }

    public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String pn, String partType,
            int firstIndex, int maxLength) throws InvokeException {
        // pn and partType are wrapped in a new PartPK for the partPk slot.
        // getIncidentCountByPartLike builds its own PartPK from the same two strings.
        return findIncidents(null, new PartPK(pn, partType), null, null, null, null, null, null, false, false,
                firstIndex, maxLength);
    }

    public int getIncidentCountByPartLike(String pn, String partType) throws InvokeException {
        return getIncidentsCount(null, new PartPK(pn, partType), null, null, null, null, null, null, false, false);
    }

    public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId, int firstIndex,
            int maxLength) throws InvokeException {
        // customerId goes in the third slot, and both flags stay false.
        return findIncidents(null, null, customerId, null, null, null, null, null, false, false, firstIndex,
                maxLength);
    }

    public int getIncidentCountByCustomerId(String customerId) throws InvokeException {
        return getIncidentsCount(null, null, customerId, null, null, null, null, null, false, false);
    }

    public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int firstIndex, int maxLength)
            throws InvokeException {
        // onlyOpen is true and onlyDue is false.
        return findIncidents(null, null, null, null, null, null, null, null, true, false, firstIndex, maxLength);
    }

    public int getOpenIncidentCount() throws InvokeException {
        return getIncidentsCount(null, null, null, null, null, null, null, null, true, false);
    }

    public Collection<CustomerServiceIncidentListResult> findDueIncidents(int firstIndex, int maxLength)
            throws InvokeException {
        // Both flags are true. In this class onlyDue never reaches the DAO without onlyOpen also
        // set.
        return findIncidents(null, null, null, null, null, null, null, null, true, true, firstIndex, maxLength);
    }

    public int getDueIncidentCount() throws InvokeException {
        return getIncidentsCount(null, null, null, null, null, null, null, null, true, true);
    }

    /**
     * isOpenDate: the dates bound the open date, else the closed date.
     */
    public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNumber, PartPK partPk,
            String customerId, String priority, String status, boolean isOpenDate, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws InvokeException {
        // For example, isOpenDate true gives dateType "OPEN DATE" and false gives "CLOSED DATE".
        // No other dateType can be chosen here, and onlyOpen and onlyDue are both passed as false.
        return findIncidents(csiNumber, partPk, customerId, priority, status, isOpenDate ? OPEN_DATE : CLOSED_DATE,
                fromDate, toDate, false, false, firstIndex, maxLength);
    }

    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority,
            String status, boolean isOpenDate, Date fromDate, Date toDate) throws InvokeException {
        // Give this the same arguments as the matching findIncidentsByDate so the total describes
        // the same list. The isOpenDate mapping is repeated here, not shared.
        return getIncidentsCount(csiNumber, partPk, customerId, priority, status, isOpenDate ? OPEN_DATE : CLOSED_DATE,
                fromDate, toDate, false, false);
    }

    /**
     * The single path for every incident list. It builds a new DAO bound to this bean's account on
     * each call, and nothing is cached between calls in this class.
     */
    private Collection<CustomerServiceIncidentListResult> findIncidents(String csiNumber, PartPK partPk,
            String customerId, String priority, String status, String dateType, Date fromDate, Date toDate,
            boolean onlyOpen, boolean onlyDue, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).findIncidents(csiNumber, partPk, customerId,
                    priority, status, dateType, fromDate, toDate, onlyOpen, onlyDue, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Its argument order is findIncidents' order without the page window. Keeping the two in step
     * is what makes a count agree with the pages it describes.
     */
    private int getIncidentsCount(String csiNumber, PartPK partPk, String customerId, String priority, String status,
            String dateType, Date fromDate, Date toDate, boolean onlyOpen, boolean onlyDue) throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).getIncidentsCount(csiNumber, partPk, customerId,
                    priority, status, dateType, fromDate, toDate, onlyOpen, onlyDue);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * There is no page window, so every item of the incident comes back in one collection.
     */
    public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String csiNumber)
            throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).findIncidentItemsByCsi(csiNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This count covers the same csiNumber as findIncidentItemInfosByCsi.
     */
    public int getIncidentItemsCountByCsi(String csiNumber) throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).getIncidentItemsCountByCsi(csiNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * A paged list of items across all incidents, paired with getAllIncidentItemCount.
     */
    public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).findAllIncidentItem(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllIncidentItemCount() throws InvokeException {
        try {
            return new CustomerServiceIncidentDao(getBB2Account()).getAllIncidentItemCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Items with their incident; isOpenDate: the dates bound the open date, else the closed date.
     */
    public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk,
            String customerId, String priority, String status, String shipperNumber, String workOrderNumber,
            String salesOrderNumber, boolean isOpenDate, Date fromdate, Date toDate, Map moreparameters,
            int firstIndex, int maxlength) throws InvokeException {
        // Puts null in the origin slot, maps isOpenDate to a dateType, and calls with 15
        // arguments. Only the String dateType overload has 15 parameters, so this does not call
        // itself.
        return findIncidentsByDate(csiNumber, partPk, customerId, null, priority, status, shipperNumber,
                workOrderNumber, salesOrderNumber, isOpenDate ? OPEN_DATE : CLOSED_DATE, fromdate, toDate,
                moreparameters, firstIndex, maxlength);
    }

    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority,
            String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean isOpenDate,
            Date fromdate, Date toDate, Map moreparameters) throws InvokeException {
        // The same mapping for the count. The call has 13 arguments, so it lands on the String
        // dateType overload, not on this 12-parameter method or the 8-parameter one.
        return getIncidentCountByDate(csiNumber, partPk, customerId, null, priority, status, shipperNumber,
                workOrderNumber, salesOrderNumber, isOpenDate ? OPEN_DATE : CLOSED_DATE, fromdate, toDate,
                moreparameters);
    }

    public boolean isCustomerServiceIncidentExist(String csiNumber) throws InvokeException {
        try {
            // Answers from the DAO directly, without reading the incident.
            return new CustomerServiceIncidentDao(getBB2Account()).isIncidentExist(csiNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Items with their incident; dateType OPEN DATE, DUE DATE or CLOSED DATE; moreparameters may
     * hold the incidentType.
     */
    public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk,
            String customerId, String origin, String priority, String status, String shipperNumber,
            String workOrderNumber, String salesOrderNumber, String dateType, Date fromdate, Date toDate,
            Map moreparameters, int firstIndex, int maxlength) throws InvokeException {
        try {
            // moreparameters is a raw Map passed on untouched. The bean reads no key from it.
            return new CustomerServiceIncidentDao(getBB2Account()).findIncidentItems(csiNumber, partPk, customerId,
                    origin, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, dateType, fromdate,
                    toDate, moreparameters, firstIndex, maxlength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String origin,
            String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber,
            String dateType, Date fromdate, Date toDate, Map moreparameters) throws InvokeException {
        try {
            // The origin filter exists only in this overload and its find counterpart. Callers of
            // the boolean overloads always send null for it.
            return new CustomerServiceIncidentDao(getBB2Account()).getIncidentItemsCount(csiNumber, partPk, customerId,
                    origin, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, dateType, fromdate,
                    toDate, moreparameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /* customer feedback */

    public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws InvokeException {
        try {
            // A lookup by the exact feedback number, unlike the feedbackNumberLike searches.
            return new CustomerFeedbackDao(getBB2Account()).getCustomerFeedbackById(feedbackNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int firstIndex, int maxLength)
            throws InvokeException {
        // All filters are null, isCFBDate is true with both dates null, and onlyOpen is false.
        // getAllCustomerFeedbackCount passes the same values.
        return findCustomerFeedback(null, null, null, null, null, true, null, null, false, firstIndex, maxLength);
    }

    public int getAllCustomerFeedbackCount() throws InvokeException {
        return getCustomerFeedbackCount(null, null, null, null, null, true, null, null, false);
    }

    /**
     * isCFBDate: the dates bound the feedback's date, else its invoice's date.
     */
    public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackNumberLike, String customerId,
            String status, String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate,
            int firstIndex, int maxLength) throws InvokeException {
        // onlyOpen stays false. Every other argument comes from the caller unchanged.
        return findCustomerFeedback(feedbackNumberLike, customerId, status, csiNumber, comments, isCFBDate, fromDate,
                toDate, false, firstIndex, maxLength);
    }

    public int getCustomerFeedbackCountByDate(String feedbackNumberLike, String customerId, String status,
            String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate) throws InvokeException {
        // Give this the same arguments as findCustomerFeedbackByDate so the total matches its
        // pages.
        return getCustomerFeedbackCount(feedbackNumberLike, customerId, status, csiNumber, comments, isCFBDate,
                fromDate, toDate, false);
    }

    public Collection<CustomerFeedbackVO> findOpenCustomerFeedback(int firstIndex, int maxLength)
            throws InvokeException {
        // onlyOpen true is the only difference from findAllCustomerFeedback.
        return findCustomerFeedback(null, null, null, null, null, true, null, null, true, firstIndex, maxLength);
    }

    public int getOpenCustomerFeedbackCount() throws InvokeException {
        return getCustomerFeedbackCount(null, null, null, null, null, true, null, null, true);
    }

    public boolean isCustomerFeedbackExist(String customerFeedbackNumber) throws InvokeException {
        try {
            return new CustomerFeedbackDao(getBB2Account()).isCustomerFeedbackExist(customerFeedbackNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumberLike,
            int firstIndex, int maxLength) throws InvokeException {
        // feedbackNumberLike fills the first slot, and isCFBDate is true, as in the other queries
        // that pass no dates.
        return findCustomerFeedback(feedbackNumberLike, null, null, null, null, true, null, null, false, firstIndex,
                maxLength);
    }

    public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumberLike) throws InvokeException {
        return getCustomerFeedbackCount(feedbackNumberLike, null, null, null, null, true, null, null, false);
    }

    private Collection<CustomerFeedbackVO> findCustomerFeedback(String feedbackNumberLike, String customerId,
            String status, String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate,
            boolean onlyOpen, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The one path for feedback lists, with a new DAO on each call.
            return new CustomerFeedbackDao(getBB2Account()).findCustomerFeedback(feedbackNumberLike, customerId,
                    status, csiNumber, comments, isCFBDate, fromDate, toDate, onlyOpen, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    private int getCustomerFeedbackCount(String feedbackNumberLike, String customerId, String status,
            String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate, boolean onlyOpen)
            throws InvokeException {
        try {
            // The arguments mirror findCustomerFeedback without firstIndex and maxLength.
            return new CustomerFeedbackDao(getBB2Account()).getCustomerFeedbackCount(feedbackNumberLike, customerId,
                    status, csiNumber, comments, isCFBDate, fromDate, toDate, onlyOpen);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO feedback) throws InvokeException {
        try {
            // The executer works from a complete VO here. The String overloads give it a document
            // type and number instead.
            return (CustomerFeedbackVO) new AddCustomerFeedbackExecuter(feedback, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Feedback on the invoice, for its customer.
     */
    public CustomerFeedbackVO addCustomerFeedback(String invoiceNumber) throws InvokeException {
        // This one-argument overload and the private two-argument one differ by arity. This one
        // passes the executer's INVOICE constant as the documentType.
        return addCustomerFeedback(AddCustomerFeedbackExecuter.INVOICE, invoiceNumber);
    }

    /**
     * Feedback of the sales order's customer.
     */
    public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soNumber) throws InvokeException {
        // The same path with SALES_ORDER as the documentType.
        return addCustomerFeedback(AddCustomerFeedbackExecuter.SALES_ORDER, soNumber);
    }

    public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId) throws InvokeException {
        // The same path with CUSTOMER as the documentType, so documentNumber carries the customer
        // id.
        return addCustomerFeedback(AddCustomerFeedbackExecuter.CUSTOMER, customerId);
    }

    private CustomerFeedbackVO addCustomerFeedback(String documentType, String documentNumber) throws InvokeException {
        try {
            // documentType is one of the executer's constants, and documentNumber is the key that
            // goes with it.
            return (CustomerFeedbackVO) new AddCustomerFeedbackExecuter(documentType, documentNumber, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO feedback) throws InvokeException {
        try {
            // Unlike the other writes, this goes through the DAO, not an executer.
            new CustomerFeedbackDao(getBB2Account()).updateCustomerFeedback(feedback);
            // Returns the argument itself, not a stored copy read back.
            return feedback;
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /* feedback questions, answers and items: no members, no store */

    public Collection<ClientListItem> getQuestionList(String language) throws InvokeException {
        // Returns a new empty ArrayList on each call, so a caller that adds to it affects no other
        // call. language is not read.
        return new ArrayList<ClientListItem>();
    }

    public Collection<ClientListItem> getActiveQuestionList(String language) throws InvokeException {
        return new ArrayList<ClientListItem>();
    }

    public Collection<ClientListItem> getAnswerList(String questionId, String language) throws InvokeException {
        // questionId and language are not read. The list is always empty.
        return new ArrayList<ClientListItem>();
    }

    public Collection<FeedbackQuestionVO> findAllQuestions(int firstIndex, int maxLength) throws InvokeException {
        // The paging arguments are not read. The result is always empty, which matches the 0 from
        // getAllQuestionCount.
        return new ArrayList<FeedbackQuestionVO>();
    }

    public int getAllQuestionCount() throws InvokeException {
        return 0;
    }

    public FeedbackQuestionVO getQuestionById(String questionId) throws InvokeException {
        // Returns null for any id rather than throwing, so callers must test for null.
        // isFeedbackQuestionExist answers false to match.
        return null;
    }

    public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO vo) throws InvokeException {
        // The refused store calls fail with InvokeException, the same checked type a database
        // failure produces. Its cause is an UnsupportedOperationException naming the value class.
        throw unsupported("FeedbackQuestionVO");
    }

    public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO vo) throws InvokeException {
        throw unsupported("FeedbackQuestionVO");
    }

    public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO vo) throws InvokeException {
        throw unsupported("FeedbackQuestionVO");
    }

    public boolean isFeedbackQuestionExist(String questionId) throws InvokeException {
        // Always false, consistent with getQuestionById returning null.
        return false;
    }

    public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO vo) throws InvokeException {
        throw unsupported("FeedbackItemVO");
    }

    /**
     * The raw ArrayList is never read. The call is refused before any element is looked at.
     */
    public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList list) throws InvokeException {
        throw unsupported("FeedbackItemVO");
    }

    public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO vo) throws InvokeException {
        throw unsupported("FeedbackItemVO");
    }

    public void updateCustomerFeedbackItem(ArrayList list, String feedBackNumber) throws InvokeException {
        // Neither the list nor feedBackNumber is read.
        throw unsupported("FeedbackItemVO");
    }

    public void deleteCustomerFeedbackItem(FeedBackItemPK pk) throws InvokeException {
        throw unsupported("FeedBackItemPK");
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes "throw
     * unsupported(...)". The compiler then sees those methods end there and asks for no return
     * value.
     */
    private static InvokeException unsupported(String valueClass) {
        return new InvokeException(new UnsupportedOperationException(valueClass
                + " has no members, so there is nothing to store"));
    }
}
