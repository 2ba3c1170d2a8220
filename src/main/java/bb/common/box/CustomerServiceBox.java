/*
 * Declares what a customer service implementation must offer, in four groups: incidents, incident
 * item documents, customer feedback, and the feedback question catalogue. Write calls hand back a
 * value object of the type they received. Document calls exchange a MiscDocAgent. Lookups by
 * number sit beside boolean exists checks on the same number. Every method declares Exception, so
 * callers must be ready for any checked failure.
 */
package bb.common.box;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Contract for the customer service module: incidents and their documents, customer feedback
 * with its items, and the feedback questions and answers. Paged finders pair with a count method
 * over the same filters.
 */
public interface CustomerServiceBox {

	/**
	 * Add and update each return a CustomerServiceIncidentVO in addition to the one passed in. The
	 * signature does not say whether it is the same instance, so callers should keep the returned
	 * one.
	 */
	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws Exception;

	public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO vo) throws Exception;

	/**
	 * Incident item documents are addressed through a MiscDocAgent. Download returns the raw
	 * bytes. Upload-or-update and delete return the item list as a collection of
	 * CustomerServiceIncidentItemVO rather than a single result.
	 */
	public byte[] downloadIncidentItemDoc(MiscDocAgent agent) throws Exception;

	public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO vo, MiscDocAgent agent) throws Exception;

	public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent agent) throws Exception;

	public Collection<CustomerServiceIncidentListResult> findAllIncidents(int firstIndex, int maxLength) throws Exception;

	public int getAllIncidentsCount() throws Exception;

	/**
	 * Returns one incident for a single CSI number. The finder and count just below take a CSI
	 * string and return list rows instead.
	 */
	public CustomerServiceIncidentVO findIncidentByPk(String csiNumber) throws Exception;

	public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csi, int firstIndex, int maxLength) throws Exception;

	public int getIncidentCountByCsiNumber(String csi) throws Exception;

	/**
	 * The part filter is a number plus a part type, and the matching count takes the same two
	 * values.
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String pn, String partType, int firstIndex, int maxLength) throws Exception;

	public int getIncidentCountByPartLike(String pn, String partType) throws Exception;

	public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId, int firstIndex, int maxLength) throws Exception;

	public int getIncidentCountByCustomerId(String customerId) throws Exception;

	public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int firstIndex, int maxLength) throws Exception;

	public int getOpenIncidentCount() throws Exception;

	public Collection<CustomerServiceIncidentListResult> findDueIncidents(int firstIndex, int maxLength) throws Exception;

	public int getDueIncidentCount() throws Exception;

	/**
	 * First of three findIncidentsByDate overloads. It filters by CSI number, part key, customer,
	 * priority and status, with a boolean isOpenDate beside the from-to range. It returns incident
	 * rows, while the two later overloads return incident item rows. java.util.Date and the
	 * imported Date are the same type here.
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, java.util.Date fromDate, java.util.Date toDate) throws Exception;

	/**
	 * Incident items for one CSI number are not paged. The count over the same number lets a
	 * caller size the list before fetching it.
	 */
	public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String csiNumber) throws Exception;

	public int getIncidentItemsCountByCsi(String csiNumber) throws Exception;

	/**
	 * Unlike the item lookup by CSI, the all-items list is paged by firstIndex and maxLength.
	 */
	public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int firstIndex, int maxLength) throws Exception;

	public int getAllIncidentItemCount() throws Exception;

	/**
	 * Feedback is read as one object by its number. The list finder and isCustomerFeedbackExist
	 * take the same kind of number for matching and existence checks.
	 */
	public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws Exception;

	public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int firstIndex, int maxLength) throws Exception;

	public int getAllCustomerFeedbackCount() throws Exception;

	/**
	 * Takes a feedback-number pattern plus customer, status, CSI number and comment filters, with
	 * a boolean isCFBDate beside the date range. The count takes the same eight filters.
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackNumberLike, String customerId, String status, String csiNumber, String comments, boolean isCFBDate, java.util.Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getCustomerFeedbackCountByDate(String feedbackNumberLike, String customerId, String status, String csiNumber, String comments, boolean isCFBDate, java.util.Date fromDate, Date toDate) throws Exception;

	public Collection<CustomerFeedbackVO> findOpenCustomerFeedback(int firstIndex, int maxLength) throws Exception;

	public int getOpenCustomerFeedbackCount() throws Exception;

	public boolean isCustomerFeedbackExist(String customerFeedbackNumber) throws Exception;

	public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumberLike, int firstIndex, int maxLength) throws Exception;

	public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumberLike) throws Exception;

	/**
	 * Questions for lists come as ClientListItem collections per language, in two forms: all
	 * questions, and only the active ones. Answers need the question id as well as the language.
	 */
	public Collection<ClientListItem> getQuestionList(String language) throws Exception;

	public Collection<ClientListItem> getActiveQuestionList(String language) throws Exception;

	public Collection<ClientListItem> getAnswerList(String questionId, String language) throws Exception;

	/**
	 * Question maintenance works on FeedbackQuestionVO. Delete takes and returns the whole value
	 * object rather than an id.
	 */
	public Collection<FeedbackQuestionVO> findAllQuestions(int firstIndex, int maxLength) throws Exception;

	public int getAllQuestionCount() throws Exception;

	public FeedbackQuestionVO getQuestionById(String questionId) throws Exception;

	public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO vo) throws Exception;

	public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO vo) throws Exception;

	public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO vo) throws Exception;

	public boolean isFeedbackQuestionExist(String questionId) throws Exception;

	/**
	 * Four ways to start a feedback record: from a filled value object, an invoice number, a sales
	 * order number, or a customer id. The two addCustomerFeedback overloads are told apart by
	 * argument type, the other two by method name.
	 */
	public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO feedback) throws Exception;

	public CustomerFeedbackVO addCustomerFeedback(String invoiceNumber) throws Exception;

	public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soNumber) throws Exception;

	public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId) throws Exception;

	public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO feedback) throws Exception;

	public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO vo) throws Exception;

	/**
	 * The list overload takes a raw ArrayList, so element types are not checked at compile time.
	 * The single-item form takes and returns a FeedbackItemVO.
	 */
	public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList list) throws Exception;

	public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO vo) throws Exception;

	/**
	 * Batch update takes the raw list together with the feedback number and returns nothing.
	 * Single-item delete needs the composite FeedBackItemPK.
	 */
	public void updateCustomerFeedbackItem(ArrayList list, String feedBackNumber) throws Exception;

	public void deleteCustomerFeedbackItem(FeedBackItemPK pk) throws Exception;

	/**
	 * Second findIncidentsByDate overload. It adds shipper, work order and sales order numbers and
	 * a raw Map of further parameters, and returns CustomerServiceIncidentItemListResult rows. Its
	 * count takes every one of those filters.
	 */
	public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromdate, Date toDate, Map moreparameters, int firstIndex, int maxlength) throws Exception;

	public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromdate, Date toDate, Map moreparameters) throws Exception;

	/**
	 * Existence check by CSI number, separate from the full lookup findIncidentByPk.
	 */
	public boolean isCustomerServiceIncidentExist(String csiNumber) throws Exception;

	/**
	 * Third overload. It adds origin and replaces the boolean with a String dateType, giving one
	 * more parameter than the second overload, so the two never clash. Its count mirrors the same
	 * thirteen filters.
	 */
	public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String origin, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, String dateType, Date fromdate, Date toDate, Map moreparameters, int firstIndex, int maxlength) throws Exception;

	public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String origin, String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, String dateType, Date fromdate, Date toDate, Map moreparameters) throws Exception;
}
