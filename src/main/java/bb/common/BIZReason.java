/*
 * Declares a catalogue of business-rule failure codes, each a public static final Reason built
 * once from a string when the class is initialized. The class has no methods: callers refer to a
 * constant and pass or compare that single shared instance. For almost every constant the string
 * equals the field name, so that string is the code any lookup or comparison by string sees, and
 * renaming a field alone leaves it unchanged. Many constants differ only slightly in wording yet
 * carry distinct strings, so they are not interchangeable.
 */
package bb.common;


@SuppressWarnings("serial")
public class BIZReason {

    /**
     * Every field below is public, static and final, so it is assigned exactly once during class
     * initialization and all callers share that one instance; comparing with == against a field is
     * true only for that field's own object.
     */
    public final static Reason SALES_ORDER_HAS_BEEN_HOLD = new Reason("SALES_ORDER_HAS_BEEN_HOLD");
    /**
     * Distinct from SALES_ITEM_HAS_BEEN_CLOSED just below; the two carry different strings, so a
     * closed shipper line and a closed sales line can be told apart.
     */
    public final static Reason SHIPPER_ITEM_HAS_BEEN_CLOSED = new Reason("SHIPPER_ITEM_HAS_BEEN_CLOSED");
    public final static Reason SALES_ITEM_HAS_BEEN_CLOSED = new Reason("SALES_ITEM_HAS_BEEN_CLOSED");
    /**
     * A separate code from SHIPPER_ITEM_HAS_BEEN_CREATED_INVOICE further down; both exist side by
     * side with their own strings.
     */
    public final static Reason SALES_ITEM_HAS_BEEN_CREATED_INVOICE = new Reason("SALES_ITEM_HAS_BEEN_CREATED_INVOICE");
    /**
     * The zero and over cases for shipped quantity are split into two constants, so a caller can
     * report which limit was hit.
     */
    public final static Reason SHIPPED_QTY_IS_ZERO = new Reason("SHIPPED_QTY_IS_ZERO");
    public final static Reason SHIPPED_QTY_IS_OVER = new Reason("SHIPPED_QTY_IS_OVER");
    /**
     * Compares against total onhand; SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND further down is a
     * separate code with its own string.
     */
    public final static Reason SHIP_QTY_IS_OVER_THAN_ONHAND = new Reason("SHIP_QTY_IS_OVER_THAN_ONHAND");
    /**
     * One of a family of SHIP_QTY_IS_OVER_THAN_ constants, one per order kind (sales, DWO, RTV,
     * and further down transfer and swap); each has its own string, so pick the one matching the
     * order being shipped.
     */
    public final static Reason SHIP_QTY_IS_OVER_THAN_SO_ITEM_ORDERED = new Reason("SHIP_QTY_IS_OVER_THAN_SO_ITEM_ORDERED");
    public final static Reason SHIP_QTY_IS_OVER_THAN_DWO_ITEM_ORDERED = new Reason("SHIP_QTY_IS_OVER_THAN_DWO_ITEM_ORDERED");
    /**
     * Concerns returned quantity on a DWO item rather than shipped quantity, and is kept apart
     * from the SHIP_QTY family.
     */
    public final static Reason DWO_ITEM_RETURN_QTY_IS_OVER = new Reason("DWO_ITEM_RETURN_QTY_IS_OVER");
    public final static Reason ISSUED_QTY_IS_OVER_THAN_WO_ITEM_PART_DETAIL_QTY = new Reason("ISSUED_QTY_IS_OVER_THAN_WO_ITEM_PART_DETAIL_QTY");
    public final static Reason SHIP_QTY_IS_OVER_THAN_RTV_ITEM_ORDERED = new Reason("SHIP_QTY_IS_OVER_THAN_RTV_ITEM_ORDERED");
    /**
     * Uses RECEIVE rather than SHIP in both name and string, unlike its neighbours.
     */
    public final static Reason RECEIVE_QTY_IS_OVER_THAN_RMA_ITEM_ORDERED = new Reason("RECEIVE_QTY_IS_OVER_THAN_RMA_ITEM_ORDERED");
    /**
     * The ship list has four codes: the list and its owner each have an exists and a not-exists
     * constant, all with strings equal to their names.
     */
    public final static Reason SHIP_LIST_HAS_EXIST = new Reason("SHIP_LIST_HAS_EXIST");
    public final static Reason SHIP_LIST_NOT_EXIST = new Reason("SHIP_LIST_NOT_EXIST");
    public final static Reason SHIP_LIST_OWNER_HAS_EXIST = new Reason("SHIP_LIST_OWNER_HAS_EXIST");
    public final static Reason SHIP_LIST_OWNER_NOT_EXIST = new Reason("SHIP_LIST_OWNER_NOT_EXIST");
    /**
     * Separate from SHIPPED_QTY_IS_OVER above; this one carries its own string for a shipper item
     * already shipped completely.
     */
    public final static Reason SHIPPER_ITEM_HAS_SHIPPED_COMPLETELY = new Reason("SHIPPER_ITEM_HAS_SHIPPED_COMPLETELY");
    public final static Reason SEND_MAIL_ERROR = new Reason("SEND_MAIL_ERROR");
    /**
     * Both SOMEONE_ELSE_ constants keep the field name as their string, so any stored or compared
     * code must match that exact text.
     */
    public final static Reason SOMEONE_ELSE_HAVE_UPDATED_IT = new Reason("SOMEONE_ELSE_HAVE_UPDATED_IT");
    public final static Reason SOMEONE_ELSE_IS_CHANGING_SERVER_TIME = new Reason("SOMEONE_ELSE_IS_CHANGING_SERVER_TIME");
    /**
     * SPEC_ID follows an exists, not-exists, still-used triple that CATEGORY_ID repeats further
     * down with its own strings.
     */
    public final static Reason SPEC_ID_HAS_EXIST = new Reason("SPEC_ID_HAS_EXIST");
    public final static Reason SPEC_ID_NOT_EXIST = new Reason("SPEC_ID_NOT_EXIST");
    public final static Reason SPEC_ID_STILL_USED = new Reason("SPEC_ID_STILL_USED");
    /**
     * This and the next constant differ only by NOT in both name and string, so picking the wrong
     * one inverts the reported rule.
     */
    public final static Reason STATUS_ONLY_CAN_CHANGE_TO_CLOSE = new Reason("STATUS_ONLY_CAN_CHANGE_TO_CLOSE");
    public final static Reason STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE = new Reason("STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE");
    /**
     * The STATUS_ONLY_CAN_CHANGE_TO_ group has one constant per allowed target status; each string
     * matches its field name exactly.
     */
    public final static Reason STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED = new Reason("STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED");
    public final static Reason STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED = new Reason("STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED");
    public final static Reason STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED = new Reason("STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED");
    public final static Reason TEMPORARYEMPLOYEE_ALREADY_ADDED = new Reason("TEMPORARYEMPLOYEE_ALREADY_ADDED");
    public final static Reason TEMPORARYEMPLOYEE_ID_NOT_EXIST = new Reason("TEMPORARYEMPLOYEE_ID_NOT_EXIST");
    /**
     * More specific than VALUE_CAN_NOT_BE_NULL further down; both exist with different strings.
     */
    public final static Reason TERMINATED_DATE_CAN_NOT_BE_NULL = new Reason("TERMINATED_DATE_CAN_NOT_BE_NULL");
    /**
     * The TERM_ constants here and TERM_ALREADY_EXIST further down form one family split across
     * the class; search by the TERM_ prefix to find all of them.
     */
    public final static Reason TERM_VALUE_NOT_LEGAL = new Reason("TERM_VALUE_NOT_LEGAL");
    public final static Reason TERM_NOT_EXIST = new Reason("TERM_NOT_EXIST");
    public final static Reason TERM_ALIAS_ALREADY_EXIST = new Reason("TERM_ALIAS_ALREADY_EXIST");
    /**
     * Differs from TERM_ALIAS_ALREADY_EXIST just above by WITH_SAME in name and string, so the two
     * must not be swapped.
     */
    public final static Reason TERM_WITH_SAME_ALIAS_ALREADY_EXIST = new Reason("TERM_WITH_SAME_ALIAS_ALREADY_EXIST");
    /**
     * TIME_CARDS uses the plural in name and string for both the exists and the not-exists case.
     */
    public final static Reason TIME_CARDS_ALREADY_EXIST = new Reason("TIME_CARDS_ALREADY_EXIST");
    public final static Reason TIME_CARDS_NOT_EXIST = new Reason("TIME_CARDS_NOT_EXIST");
    /**
     * The TRACKING_ constants split quantity problems into over, zero, negative and not enough,
     * each with its own string.
     */
    public final static Reason TRACKING_QTY_OVER = new Reason("TRACKING_QTY_OVER");
    public final static Reason TRACKING_ALREADY_EXIST = new Reason("TRACKING_ALREADY_EXIST");
    public final static Reason TRACKING_NOT_EXIST = new Reason("TRACKING_NOT_EXIST");
    /**
     * Distinct from SHIPPED_QTY_IS_ZERO above; both name a zero quantity, but for different
     * records, and their strings differ.
     */
    public final static Reason TRACKING_QTY_IS_ZERO = new Reason("TRACKING_QTY_IS_ZERO");
    public final static Reason TRACKING_QTY_IS_NEGATIVE = new Reason("TRACKING_QTY_IS_NEGATIVE");
    public final static Reason TRACKING_QTY_IS_NOT_ENOUGH = new Reason("TRACKING_QTY_IS_NOT_ENOUGH");
    /**
     * One of the few codes whose name reads as an instruction rather than a condition; its string
     * is that same text.
     */
    public final static Reason PLEASE_CHANGE_CONDITION_THEN_SEARCH_AGAIN = new Reason("PLEASE_CHANGE_CONDITION_THEN_SEARCH_AGAIN");
    public final static Reason TOOL_ONHAND_NOT_EXIST = new Reason("TOOL_ONHAND_NOT_EXIST");
    /**
     * Transaction-date codes: the NEW_ and OLD_ prefixes separate checks on the new date from
     * checks on the old one, and each prefix is part of the string.
     */
    public final static Reason NEW_QTY_RECEIVED_IS_MORE_THAN_QTY_SHORTAGE = new Reason("NEW_QTY_RECEIVED_IS_MORE_THAN_QTY_SHORTAGE");
    public final static Reason NEW_TRANSACTION_DATE_LOCKED = new Reason("NEW_TRANSACTION_DATE_LOCKED");
    /**
     * Has a twin, TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD, further down without the NEW_ prefix; the
     * strings differ, so the two are not interchangeable.
     */
    public final static Reason NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD = new Reason("NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD");
    public final static Reason OLD_TRANSACTION_DATE_LOCKED = new Reason("OLD_TRANSACTION_DATE_LOCKED");
    public final static Reason TRANSACTION_IS_TOO_OLD = new Reason("TRANSACTION_IS_TOO_OLD");
    /**
     * A generic pattern-mismatch code; its string carries no detail of which pattern or value
     * failed.
     */
    public final static Reason VALUE_NOT_MATCH_SUCH_PATTERN = new Reason("VALUE_NOT_MATCH_SUCH_PATTERN");
    /**
     * Both UPDATE_ codes name only the kind of update that failed, not its cause.
     */
    public final static Reason UPDATE_ONDEMAND_ERROR = new Reason("UPDATE_ONDEMAND_ERROR");
    public final static Reason UPDATE_CURRENCY_ERROR = new Reason("UPDATE_CURRENCY_ERROR");
    /**
     * Vendor catalog has already-exists and already-used as separate codes, so the two conditions
     * report different strings.
     */
    public final static Reason VENDOR_CATALOG_ALREADY_EXIST = new Reason("VENDOR_CATALOG_ALREADY_EXIST");
    public final static Reason VENDOR_CATALOG_ALREADY_USED = new Reason("VENDOR_CATALOG_ALREADY_USED");
    /**
     * Distinct from FIND_VENDOR_ID_ERROR further down, which carries its own string.
     */
    public final static Reason VENDOR_ID_NOT_EXIST = new Reason("VENDOR_ID_NOT_EXIST");
    public final static Reason VENDOR_GROUP_USER_ALREADY_EXISTS = new Reason("VENDOR_GROUP_USER_ALREADY_EXISTS");
    public final static Reason VERSION_NOT_SET = new Reason("VERSION_NOT_SET");
    public final static Reason VENDOR_HAS_BEEN_LOCKED = new Reason("VENDOR_HAS_BEEN_LOCKED");
    public final static Reason VARIANCE_CAN_NOT_BE_ZERO = new Reason("VARIANCE_CAN_NOT_BE_ZERO");
    /**
     * The field name says UNIT but the string says UOM; code that compares or looks up this reason
     * by string must use the UOM text, and renaming the field changes nothing it sees.
     */
    public final static Reason WEIGHT_UNIT_NOT_EXIST = new Reason("WEIGHT_UOM_NOT_EXIST");
    /**
     * The two WITHOUT_ constants name a missing piece of input; WITHOUT_SUCH_METHOD further down
     * shares the prefix but is a separate code.
     */
    public final static Reason WITHOUT_RECEIVER_ITEM_DETAILS = new Reason("WITHOUT_RECEIVER_ITEM_DETAILS");
    public final static Reason WITHOUT_IRNUMBER = new Reason("WITHOUT_IRNUMBER");
    /**
     * IRNUMBER codes separate not-matching, not-existing, already-used and not-for-this-item cases
     * for both purchase and work orders; the shorter IR_ codes further down are a separate set
     * with their own strings.
     */
    public final static Reason IRNUMBER_NOT_MATCH_WORK_ORDER = new Reason("IRNUMBER_NOT_MATCH_WORK_ORDER");
    public final static Reason IRNUMBER_NOT_EXIST = new Reason("IRNUMBER_NOT_EXIST");
    /**
     * Bounds receipt by the qualified quantity; QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_PURCHASED
     * further down bounds it by the purchased quantity with a different string.
     */
    public final static Reason QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_QUALIFIED = new Reason("QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_QUALIFIED");
    public final static Reason IRNUMBER_NOT_MATCH_PURCHASE_ORDER = new Reason("IRNUMBER_NOT_MATCH_PURCHASE_ORDER");
    public final static Reason IRNUMBER_HAS_BEEN_USED = new Reason("IRNUMBER_HAS_BEEN_USED");
    public final static Reason IRNUMBER_IS_NOT_FOR_THIS_PURCHASE_ORDER_ITEM = new Reason("IRNUMBER_IS_NOT_FOR_THIS_PURCHASE_ORDER_ITEM");
    public final static Reason IRNUMBER_IS_NOT_FOR_THIS_WORK_ORDER_ITEM = new Reason("IRNUMBER_IS_NOT_FOR_THIS_WORK_ORDER_ITEM");
    /**
     * Work centers use HAS_EXIST for the already-exists case while work center groups use
     * ALREADY_EXIST; the wording is part of each string, so keep it when matching.
     */
    public final static Reason WORK_CENTER_HAS_EXIST = new Reason("WORK_CENTER_HAS_EXIST");
    public final static Reason WORK_CENTER_IS_BEING_USED = new Reason("WORK_CENTER_IS_BEING_USED");
    public final static Reason WORK_CENTER_NOT_EXIST = new Reason("WORK_CENTER_NOT_EXIST");
    public final static Reason WORK_CENTER_GROUP_NOT_EXIST = new Reason("WORK_CENTER_GROUP_NOT_EXIST");
    /**
     * WORK_CENTER_GROUP_ITEM_IS_EMPTY further down is a separate code for the same group items.
     */
    public final static Reason WORK_CENTER_GROUP_ITEM_NUMBER_WRONG = new Reason("WORK_CENTER_GROUP_ITEM_NUMBER_WRONG");
    public final static Reason WORK_CENTER_GROUP_ALREADY_EXIST = new Reason("WORK_CENTER_GROUP_ALREADY_EXIST");
    public final static Reason WORK_CENTER_UNIT_NUMBER_WRONG = new Reason("WORK_CENTER_UNIT_NUMBER_WRONG");
    /**
     * Work instruction approval and the work instruction itself each have an exists and a
     * not-exists code.
     */
    public final static Reason WORK_INSTRUCTION_APPROVAL_NOT_EXIST = new Reason("WORK_INSTRUCTION_APPROVAL_NOT_EXIST");
    public final static Reason WORK_INSTRUCTION_APPROVAL_ALREADY_EXIST = new Reason("WORK_INSTRUCTION_APPROVAL_ALREADY_EXIST");
    public final static Reason WORK_INSTRUCTION_NOT_EXIST = new Reason("WORK_INSTRUCTION_NOT_EXIST");
    public final static Reason WORK_INSTRUCTION_ALREADY_EXIST = new Reason("WORK_INSTRUCTION_ALREADY_EXIST");
    /**
     * Stands alone between the work instruction and work order codes; its string is the field
     * name.
     */
    public final static Reason DELETE_PICTURE_FIRST = new Reason("DELETE_PICTURE_FIRST");
    public final static Reason WORK_ORDER_NOT_EXIST = new Reason("WORK_ORDER_NOT_EXIST");
    public final static Reason WORK_ORDER_ITEM_NOT_EXIST = new Reason("WORK_ORDER_ITEM_NOT_EXIST");
    /**
     * WORK_ORDER_ITEM_NOT_OPEN and WORK_ORDER_NOT_OPEN separate the item from the order, and the
     * NOT_OPEN_WORK_ORDER_ codes further down are yet another distinct pair.
     */
    public final static Reason WORK_ORDER_ITEM_NOT_OPEN = new Reason("WORK_ORDER_ITEM_NOT_OPEN");
    public final static Reason WORK_ORDER_ITEM_ISSUE_NOT_EXIST = new Reason("WORK_ORDER_ITEM_ISSUE_NOT_EXIST");
    public final static Reason WORK_ORDER_ITEM_ISSUE_NOT_FINISHED = new Reason("WORK_ORDER_ITEM_ISSUE_NOT_FINISHED");
    public final static Reason SOME_PARTS_HAVE_BEEN_ISSUED_TO_WO = new Reason("SOME_PARTS_HAVE_BEEN_ISSUED_TO_WO");
    /**
     * The MFG status pair names the setup state in both directions: not set up and already set up.
     */
    public final static Reason WORK_ORDER_ITEM_MFG_STATUS_NOT_SETUP = new Reason("WORK_ORDER_ITEM_MFG_STATUS_NOT_SETUP");
    public final static Reason WORK_ORDER_ITEM_MFG_STATUS_HAS_SETUP = new Reason("WORK_ORDER_ITEM_MFG_STATUS_HAS_SETUP");
    /**
     * Two separate lower bounds on a work order item quantity, zero and the assembled quantity,
     * each with its own code.
     */
    public final static Reason WORK_ORDER_ITEM_QTY_CAN_NOT_CHANGE_TO_ZERO = new Reason("WORK_ORDER_ITEM_QTY_CAN_NOT_CHANGE_TO_ZERO");
    public final static Reason WORK_ORDER_ITEM_QTY_CAN_NOT_LESS_THAN_QTY_ASM = new Reason("WORK_ORDER_ITEM_QTY_CAN_NOT_LESS_THAN_QTY_ASM");
    public final static Reason WORK_ORDER_ITEM_CAN_NOT_LINK_TO_ITSELF = new Reason("WORK_ORDER_ITEM_CAN_NOT_LINK_TO_ITSELF");
    public final static Reason WORK_ORDER_ALREADY_SETUP_OR_RUN = new Reason("WORK_ORDER_ALREADY_SETUP_OR_RUN");
    public final static Reason WORK_ORDER_ITEM_TIME_DETAIL_NOT_EXIST = new Reason("WORK_ORDER_ITEM_TIME_DETAIL_NOT_EXIST");
    public final static Reason WORK_ORDER_APPROVAL_NOT_EXIST = new Reason("WORK_ORDER_APPROVAL_NOT_EXIST");
    /**
     * A gate card code placed among the work order codes; the other gate card codes sit further
     * down.
     */
    public final static Reason GATE_CARD_APPROVAL_ALREADY_EXIST = new Reason("GATE_CARD_APPROVAL_ALREADY_EXIST");
    public final static Reason WORK_ORDER_APPROVAL_ALREADY_EXIST = new Reason("WORK_ORDER_APPROVAL_ALREADY_EXIST");
    /**
     * Disassemble work orders repeat many work order codes with a DISASSEMBLE_ prefix; the prefix
     * is part of each string, so the two families never compare equal.
     */
    public final static Reason WORK_ORDER_NOT_OPEN = new Reason("WORK_ORDER_NOT_OPEN");
    public final static Reason DISASSEMBLE_WORK_ORDER_NOT_OPEN = new Reason("DISASSEMBLE_WORK_ORDER_NOT_OPEN");
    public final static Reason WORK_ORDER_ITEM_HAS_CLOSED = new Reason("WORK_ORDER_ITEM_HAS_CLOSED");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_HAS_CLOSED = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_HAS_CLOSED");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_HAS_NOT_CLOSED = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_HAS_NOT_CLOSED");
    /**
     * GL creation on a disassemble work order item has its own code, apart from
     * WIP_GL_ALREADY_MADE further down.
     */
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_GL_HAS_CREATED = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_GL_HAS_CREATED");
    public final static Reason DISASSEMBLE_WORK_ORDER_ALREADY_SETUP_OR_RUN = new Reason("DISASSEMBLE_WORK_ORDER_ALREADY_SETUP_OR_RUN");
    /**
     * Two codes name a change after issue on a DWO: one for the issued quantity, one for the part.
     */
    public final static Reason CAN_NOT_CHANGE_DISASSEMBLE_WORK_ORDER_ITEM_QTY_ISSUED = new Reason("CAN_NOT_CHANGE_DISASSEMBLE_WORK_ORDER_ITEM_QTY_ISSUED");
    public final static Reason CAN_NOT_CHANGE_PART_FOR_DWO_HAS_ISSUED = new Reason("CAN_NOT_CHANGE_PART_FOR_DWO_HAS_ISSUED");
    /**
     * The work order work instruction link has exists, not-exists and finished codes.
     */
    public final static Reason WORK_ORDER_WORK_INSTRUCTION_HAS_EXIST = new Reason("WORK_ORDER_WORK_INSTRUCTION_HAS_EXIST");
    public final static Reason WORK_ORDER_WORK_INSTRUCTION_NOT_EXIST = new Reason("WORK_ORDER_WORK_INSTRUCTION_NOT_EXIST");
    public final static Reason WORK_ORDER_WORK_INSTRUCTION_HAS_FINISHED = new Reason("WORK_ORDER_WORK_INSTRUCTION_HAS_FINISHED");
    public final static Reason WORK_WORK_SHEET_HAS_EXIST = new Reason("WORK_WORK_SHEET_HAS_EXIST");
    public final static Reason WORK_WORK_SHEET_NOT_EXIST = new Reason("WORK_WORK_SHEET_NOT_EXIST");
    public final static Reason DISASSEMBLE_WORK_ORDER_NOT_EXIST = new Reason("DISASSEMBLE_WORK_ORDER_NOT_EXIST");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_NOT_EXIST = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_NOT_EXIST");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_NOT_OPEN = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_NOT_OPEN");
    public final static Reason DISASSEMBLE_WORK_ORDER_APPROVAL_NOT_EXIST = new Reason("DISASSEMBLE_WORK_ORDER_APPROVAL_NOT_EXIST");
    /**
     * The only GET_..._ERROR code for disassemble work orders; the sibling approval codes name
     * existence instead.
     */
    public final static Reason GET_DISASSEMBLE_WORK_ORDER_APPROVAL_ERROR = new Reason("GET_DISASSEMBLE_WORK_ORDER_APPROVAL_ERROR");
    public final static Reason DISASSEMBLE_WORK_ORDER_APPROVAL_ALREADY_EXIST = new Reason("DISASSEMBLE_WORK_ORDER_APPROVAL_ALREADY_EXIST");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER_NOT_EXIST = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER_NOT_EXIST");
    public final static Reason DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER = new Reason("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVED_QTY_IS_OVER");
    /**
     * The WRONG_ constants here are four separate codes; WRONG_PASSWORD and WRONG_DOCUMENT_TYPE
     * further down share the prefix with strings of their own.
     */
    public final static Reason WRONG_CURRENCY_FOR_CUSTOMER = new Reason("WRONG_CURRENCY_FOR_CUSTOMER");
    public final static Reason WRONG_DOCUMENT_SETTINGS = new Reason("WRONG_DOCUMENT_SETTINGS");
    public final static Reason WRONG_SHIPPER_FOR_SALES_ORDER = new Reason("WRONG_SHIPPER_FOR_SALES_ORDER");
    public final static Reason WRONG_MONTH_YEAR_NAME = new Reason("WRONG_MONTH_YEAR_NAME");
    /**
     * The YOU_HAVE_NOT_ codes name a step not yet done, while the YOU_HAVE_NO_PERMISSION_ codes
     * name a permission that is absent.
     */
    public final static Reason YOU_HAVE_NOT_APPROVED_GL = new Reason("YOU_HAVE_NOT_APPROVED_GL");
    public final static Reason YOU_HAVE_NOT_POST_GL = new Reason("YOU_HAVE_NOT_POST_GL");
    public final static Reason YOU_HAVE_NOT_OVER_CARRY_ALL_PROFIT_AND_LOSS_ACCOUNT = new Reason("YOU_HAVE_NOT_OVER_CARRY_ALL_PROFIT_AND_LOSS_ACCOUNT");
    public final static Reason YOU_HAVE_NO_PERMISSION_REVIEW_OWN_QUOTE = new Reason("YOU_HAVE_NO_PERMISSION_REVIEW_OWN_QUOTE");
    public final static Reason YOU_HAVE_NO_PERMISSION_APPROVAL_OWN_RMA = new Reason("YOU_HAVE_NO_PERMISSION_APPROVAL_OWN_RMA");
    /**
     * The field name says YOU_HAVE_NO_PERMISSION_REVIEW_OWN_SALES_ORDER, but the string is
     * CAN_NOT_REVIEW_OWN_SALES_ORDER; matching by string sees only the latter, unlike the
     * neighbouring permission codes whose strings equal their names.
     */
    public final static Reason YOU_HAVE_NO_PERMISSION_REVIEW_OWN_SALES_ORDER = new Reason("CAN_NOT_REVIEW_OWN_SALES_ORDER");
    /**
     * ONLOAN is one word here, while the ON_LOAN_ codes further down use two; the strings differ
     * in the same way.
     */
    public final static Reason YOU_HAVE_NO_PERMISSION_REVIEW_OWN_ONLOAN = new Reason("YOU_HAVE_NO_PERMISSION_REVIEW_OWN_ONLOAN");
    public final static Reason YOU_CAN_NOT_CHANGE_TOTAL_ONHAND = new Reason("YOU_CAN_NOT_CHANGE_TOTAL_ONHAND");
    public final static Reason YOU_CAN_NOT_CHANGE_THE_OTHERS_EXPENSE = new Reason("YOU_CAN_NOT_CHANGE_THE_OTHERS_EXPENSE");
    /**
     * PLEASE_LOGIN_FIRST and ALREADY_LOGOUT concern session state; the wider set of login codes
     * starts further down at USER_LOCKED.
     */
    public final static Reason PLEASE_LOGIN_FIRST = new Reason("PLEASE_LOGIN_FIRST");
    public final static Reason ALREADY_LOGOUT = new Reason("ALREADY_LOGOUT");
    /**
     * Distinct from SALES_ORDER_ALREADY_CLOSED further down.
     */
    public final static Reason SALES_ORDER_ALREADY_SHIPPED = new Reason("SALES_ORDER_ALREADY_SHIPPED");
    /**
     * One of many FIND_..._ERROR codes; most of the others are gathered further down.
     */
    public final static Reason FIND_USER_ZIPCODE_TAX_ERROR = new Reason("FIND_USER_ZIPCODE_TAX_ERROR");

  
  public final static Reason CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGS = new Reason("CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGSe");
  
  /**
   * Fiscal year settings: change and delete are refused with separate codes.
   */
  public final static Reason CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS = new Reason("CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS");
  
  /**
   * The fiscal year ordering rules follow; each names the required relation between two dates or
   * states in its name and string.
   */
  public final static Reason NEED_TO_CREATE_NEXT_FISCAL_YEAR = new Reason("NEED_TO_CREATE_NEXT_FISCAL_YEAR");
  
  public final static Reason GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE = new Reason("GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE");
  
  /**
   * The BEFORE and AFTER versions name which neighbouring fiscal year setting must change status.
   */
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE = new Reason("FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE");
  
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE = new Reason("FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE");
  
  /**
   * These two codes name records dated inside a fiscal year: general ledger entries and exchange
   * rates.
   */
  public final static Reason GL_IN_FISCAL_YEAR = new Reason("GL_IN_FISCAL_YEAR");
  
  public final static Reason EXCHANGE_RATE_IN_FISCAL_YEAR = new Reason("EXCHANGE_RATE_IN_FISCAL_YEAR");
  
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_SHOULD_BE_OPEN = new Reason("FISCAL_YEAR_SETTINGS_STATUS_SHOULD_BE_OPEN");
  
  /**
   * Duplicate fiscal year settings and duplicate accounting periods are reported separately.
   */
  public final static Reason FISCAL_YEAR_SETTINGS_ALREADY_EXISTS = new Reason("FISCAL_YEAR_SETTINGS_ALREADY_EXISTS");
  
  public final static Reason ACCOUNTING_PERIOD_ALREADY_EXISTS = new Reason("ACCOUNTING_PERIOD_ALREADY_EXISTS");
  
  public final static Reason ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP = new Reason("ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP");
  
  /**
   * The NEW_ and OLD_ prefixes mark which fiscal year setting is closed.
   */
  public final static Reason NEW_FISCAL_YEAR_SETTINGS_CLOSED = new Reason("NEW_FISCAL_YEAR_SETTINGS_CLOSED");
  
  public final static Reason OLD_FISCAL_YEAR_SETTINGS_CLOSED = new Reason("OLD_FISCAL_YEAR_SETTINGS_CLOSED");
  
  /**
   * Three date-order rules: start after the prior year's end, end before the following year's
   * start, and start before end.
   */
  public final static Reason START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE = new Reason("START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE");
  
  public final static Reason END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE = new Reason("END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE");
  
  public final static Reason START_DATE_SHOULD_BE_BEFORE_THE_END_DATE  = new Reason("START_DATE_SHOULD_BE_BEFORE_THE_END_DATE");
  
  /**
   * PAY_DATE is checked against the GL locked date, as GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE
   * above checks that date against the fiscal year end.
   */
  public final static Reason PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE = new Reason("PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE");

  public final static Reason DESTINATION_NOT_EXIST = new Reason("DESTINATION_NOT_EXIST");

  /**
   * Login and session failures: locked user, missing user, locked system login, duplicate login,
   * failed login, incomplete login data and wrong password each have their own code.
   */
  public final static Reason USER_LOCKED = new Reason("USER_LOCKED");

  public final static Reason USER_NOT_EXIST = new Reason("USER_NOT_EXIST");

  public final static Reason SYSTEM_LOGIN_LOCKED = new Reason("SYSTEM_LOGIN_LOCKED");

  public final static Reason DUPLICATE_LOGIN = new Reason("DUPLICATE_LOGIN");

  public final static Reason FAIL_LOGIN = new Reason("FAIL_LOGIN");

  public final static Reason LOGIN_DATA_NOT_COMPLETED = new Reason("LOGIN_DATA_NOT_COMPLETED");

  public final static Reason WRONG_PASSWORD = new Reason("WRONG_PASSWORD");

  /**
   * INVALID_ARGUMENT is the general argument code; more specific value checks such as
   * VALUE_CAN_NOT_BE_NULL appear further down.
   */
  public final static Reason INVALID_ARGUMENT = new Reason("INVALID_ARGUMENT");

  /**
   * METHOD_NOT_EXIST here and WITHOUT_SUCH_METHOD further down are two separate codes with
   * different strings.
   */
  public final static Reason METHOD_NOT_EXIST = new Reason("METHOD_NOT_EXIST");

  /**
   * EJB_INVOKE_FAILED and INVOKE_FAILED are distinct; the EJB prefix is part of the first string.
   */
  public final static Reason EJB_INVOKE_FAILED = new Reason("EJB_INVOKE_FAILED");
  
  public final static Reason INVOKE_FAILED = new Reason("INVOKE_FAILED");

  /**
   * INVALID_USER sits apart from USER_NOT_EXIST and USER_LOCKED above, with its own string.
   */
  public final static Reason INVALID_USER = new Reason("INVALID_USER");

  public final static Reason YOU_DID_NOT_LOG_OFF = new Reason("YOU_DID_NOT_LOG_OFF");

  public final static Reason AUTHORIZATION_REQUIRED = new Reason("AUTHORIZATION_REQUIRED");

  /**
   * Vendor contract price codes mirror the customer contract price codes further down: the price,
   * its item and its vendor each have a HAS_EXIST and a NOT_EXIST code.
   */
  public final static Reason VENDOR_CONTRACT_PRICE_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_NOT_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_ITEM_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_ITEM_NOT_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_VENDOR_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_VENDOR_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_VENDOR_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_VENDOR_NOT_EXIST");

  /**
   * User groups: a lookup error, not-exists and exists, the last without an ALREADY_ prefix.
   */
  public final static Reason FIND_USER_GROUP_ERROR = new Reason("FIND_USER_GROUP_ERROR");

  public final static Reason USER_GROUP_NOT_EXIST = new Reason("USER_GROUP_NOT_EXIST");

  public final static Reason USER_GROUP_EXIST = new Reason("USER_GROUP_EXIST");

  /**
   * Worksheet codes: the ROLL_UP_BOM_STD_COST and CHANGE_STD_COST worksheets each have a
   * not-exists code, CAN_ONLY_ codes name the state each action needs (commit: finished or open;
   * over-carrying: committed; update: waiting), and THERE_IS_A_ codes name a running or waiting
   * worksheet.
   */
  public final static Reason ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST = new Reason("ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST");

  public final static Reason CAN_ONLY_COMMIT_FINISHED_WORKSHEET = new Reason("CAN_ONLY_COMMIT_FINISHED_WORKSHEET");

  public final static Reason CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET = new Reason("CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET");

  public final static Reason CAN_ONLY_UPDATE_WAITING_WORKSHEET = new Reason("CAN_ONLY_UPDATE_WAITING_WORKSHEET");

  public final static Reason THERE_IS_A_RUNNING_WORKSHEET = new Reason("THERE_IS_A_RUNNING_WORKSHEET");

  public final static Reason THERE_IS_A_WAITING_WORKSHEET = new Reason("THERE_IS_A_WAITING_WORKSHEET");

  public final static Reason CAN_ONLY_COMMIT_OPEN_WORKSHEET = new Reason("CAN_ONLY_COMMIT_OPEN_WORKSHEET");

  public final static Reason CHANGE_STD_COST_WORKSHEET_NOT_EXIST = new Reason("CHANGE_STD_COST_WORKSHEET_NOT_EXIST");

  /**
   * A missing directory and a failed directory creation are separate codes.
   */
  public final static Reason DIRECTORY_NOT_EXIST = new Reason("DIRECTORY_NOT_EXIST");

  public final static Reason CREATE_DIRECTORY_FAILED = new Reason("CREATE_DIRECTORY_FAILED");

  /**
   * Operating instruction status rules: each CAN_ONLY_ code names the one state from which an
   * action is allowed, for approve, pause, continue, request inspection, close, create report and
   * finish.
   */
  public final static Reason OPERATING_INSTRUCTION_NOT_EXIST = new Reason("OPERATING_INSTRUCTION_NOT_EXIST");

  public final static Reason INSPECTION_REPORT_NOT_EXIST = new Reason("INSPECTION_REPORT_NOT_EXIST");

  public final static Reason OPERATING_INSTRUCTION_TYPE_NOT_EXIST = new Reason("OPERATING_INSTRUCTION_TYPE_NOT_EXIST");

  public final static Reason CAN_ONLY_APPROVE_NOT_APPROVED_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_APPROVE_NOT_APPROVED_OPERATING_INSTRUCTION");

  public final static Reason CAN_ONLY_PAUSE_OPEN_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_PAUSE_OPEN_OPERATING_INSTRUCTION");

  public final static Reason CAN_ONLY_CONTINUE_PAUSED_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_CONTINUE_PAUSED_OPERATING_INSTRUCTION");

  public final static Reason CAN_ONLY_REQUEST_INSPECTIONFOR_FINISH_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_REQUEST_INSPECTIONFOR_FINISH_OPERATING_INSTRUCTION");

  public final static Reason CAN_ONLY_CLOSE_FINISH_INSPECTIONFOR_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_CLOSE_FINISH_INSPECTIONFOR_OPERATING_INSTRUCTION");

  public final static Reason CAN_ONLY_CREATE_INSPECTION_REPORT_FROM_REQUEST_INSPECTIONFOR_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_CREATE_INSPECTION_REPORT_FROM_REQUEST_INSPECTIONFOR_OPERATING_INSTRUCTION");

  public final static Reason FIND_SALES_CODE_ERROR = new Reason("FIND_SALES_CODE_ERROR");

  public final static Reason OVER_CARRY_PROFIT_AND_LOSS_APPROVED_BY_BY_CAN_NOT_BE_EMPTY = new Reason("OVER_CARRY_PROFIT_AND_LOSS_APPROVED_BY_BY_CAN_NOT_BE_EMPTY");

  public final static Reason OVER_CARRY_PROFIT_AND_LOSS_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY = new Reason("OVER_CARRY_PROFIT_AND_LOSS_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY");

  /**
   * EXCHANGERATE is one word here, while EXCHANGE_RATE_ appears in other codes; they are different
   * strings.
   */
  public final static Reason EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY = new Reason("EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY");

  public final static Reason EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY = new Reason("EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY");

  public final static Reason CAN_ONLY_FINISH_OPEN_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_FINISH_OPEN_OPERATING_INSTRUCTION");
  
  /**
   * Three PART_ codes name what a part already has or is used by: a manufacturer, a vendor, or
   * use.
   */
  public final static Reason PART_HAS_MANUFACTURER = new Reason("PART_HAS_MANUFACTURER");
  
  public final static Reason PART_HAS_VENDOR = new Reason("PART_HAS_VENDOR");
  
  public final static Reason PART_ALREADY_USED = new Reason("PART_ALREADY_USED");
  
  /**
   * Distinct from FIND_FISCALYEAR_ERROR further down.
   */
  public final static Reason FISCAL_YEAR_NOT_EXIST = new Reason("FISCAL_YEAR_NOT_EXIST");
  
  public final static Reason FIND_BIZBOX_USER_ERROR = new Reason("FIND_BIZBOX_USER_ERROR");
  
  /**
   * The required value is stated only in the name and string; the constant itself holds no number.
   */
  public final static Reason CURRENCY_EXCHANGE_MUST_BE_ONE = new Reason("CURRENCY_EXCHANGE_MUST_BE_ONE");
  
  public final static Reason CYCLE_WORK_SHEET_NUMBER_REQUIRE = new Reason("CYCLE_WORK_SHEET_NUMBER_REQUIRE");
  
  public final static Reason WORK_CENTER_GROUP_ITEM_IS_EMPTY = new Reason("WORK_CENTER_GROUP_ITEM_IS_EMPTY");

  public final static Reason WITHOUT_SUCH_METHOD = new Reason("WITHOUT_SUCH_METHOD");

  /**
   * The method-access code, separate from WITHOUT_SUCH_METHOD just above.
   */
  public final static Reason SECURITY_ACCESS_TO_METHOD = new Reason("SECURITY_ACCESS_TO_METHOD");

  /**
   * This and APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN further down state the update rule from both
   * sides of approval.
   */
  public final static Reason NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE = new Reason("NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE");
  
  /**
   * TOOL_NOT_EXIST here, TOOL_ONHAND_NOT_EXIST above and the TOOL_HAS_ and TOOL_USED_IN_ codes
   * further down form the tool family.
   */
  public final static Reason TOOL_NOT_EXIST = new Reason("TOOL_NOT_EXIST");
  
  public final static Reason TOOL_CALIBRATION_CONTROL_NUMBER_WRONG = new Reason("TOOL_CALIBRATION_CONTROL_NUMBER_WRONG");

  /**
   * The ITEM_NOT_EXIST and ITEM_HAS_EXIST codes that follow cover lines of several order kinds,
   * one code per kind.
   */
  public final static Reason SHIPPER_ITEM_NOT_EXIST = new Reason("SHIPPER_ITEM_NOT_EXIST");
  
  public final static Reason RMA_ITEM_HAS_EXIST = new Reason("RMA_ITEM_HAS_EXIST");

  public final static Reason RMA_HAS_EXIST = new Reason("RMA_HAS_EXIST");
  
  public final static Reason RETURN_TO_VENDOR_ITEM_NOT_EXIST = new Reason("RETURN_TO_VENDOR_ITEM_NOT_EXIST");
  
  public final static Reason REQUEST_FOR_QUOTE_ITEM_NOT_EXIST = new Reason("REQUEST_FOR_QUOTE_ITEM_NOT_EXIST");
  
  public final static Reason RECEIVER_ITEM_NOT_EXIST = new Reason("RECEIVER_ITEM_NOT_EXIST");
  
  public final static Reason RECEIVER_ITEM_HAS_EXIST = new Reason("RECEIVER_ITEM_HAS_EXIST");
  
  /**
   * QUOTE_NOT_REVIEWED further down is the opposite condition with its own string.
   */
  public final static Reason QUOTE_ALREADY_REVIEWED = new Reason("QUOTE_ALREADY_REVIEWED");
  
  public final static Reason PURCHASE_WORK_SHEET_ITEM_NOT_EXIST = new Reason("PURCHASE_WORK_SHEET_ITEM_NOT_EXIST");
  
  /**
   * Distinct from HAVE_NOT_INVENTORY and the _NOT_ENOUGH codes further down.
   */
  public final static Reason PART_WITHOUT_INVENTORY = new Reason("PART_WITHOUT_INVENTORY");

  public final static Reason ON_lOAN_ITEM_ALREADY_EXIST = new Reason("ON_lOAN_ITEM_ALREADY_EXIST");

  public final static Reason OBJECT_ALREADY_APPROVED = new Reason("OBJECT_ALREADY_APPROVED");
  
  public final static Reason NOT_SAME_ADDRESS_ID_WITH_PROFROMA_INVOICE = new Reason("NOT_SAME_ADDRESS_ID_WITH_PROFROMA_INVOICE");
  
  /**
   * Message codes: MESSAGE_ALREADY_READ_BY_RECEIVER here and MESSAGE_NOT_EXIST further down.
   */
  public final static Reason MESSAGE_ALREADY_READ_BY_RECEIVER = new Reason("MESSAGE_ALREADY_READ_BY_RECEIVER");
  
  /**
   * Names null or empty as acceptable, while INPUT_MUST_BE_EMPTY_STRING further down names only
   * the empty string; they are separate codes.
   */
  public final static Reason MUST_NULL_OR_EMPTY = new Reason("MUST_NULL_OR_EMPTY");
  
  /**
   * DOCUMENT_SETTINGS_ codes are spread across the class: not saved to FTP here, and not-exists,
   * wrong, already-exists and can-not-find further down.
   */
  public final static Reason DOCUMENT_SETTINGS_NOT_SAVE_TO_FTP = new Reason("DOCUMENT_SETTINGS_NOT_SAVE_TO_FTP");

  public final static Reason WRONG_DOCUMENT_TYPE = new Reason("WRONG_DOCUMENT_TYPE");
  
  public final static Reason TERM_ALREADY_EXIST = new Reason("TERM_ALREADY_EXIST");

  /**
   * The SG_CLIENT_PROGRAM_USER_ family continues further down with exists, not-exists and
   * name-used codes.
   */
  public final static Reason SG_CLIENT_PROGRAM_USER_INFO_NOT_EXACT = new Reason("SG_CLIENT_PROGRAM_USER_INFO_NOT_EXACT");
  
  public final static Reason ITEM_QTY_IS_NOT_RIGHT = new Reason("ITEM_QTY_IS_NOT_RIGHT");
  
  /**
   * Not-exists codes for customer vendor type and customer part catalog; the already-exists
   * counterpart for the type sits further down.
   */
  public final static Reason CUSTOMER_VENDOR_TYPE_NOT_EXIST = new Reason("CUSTOMER_VENDOR_TYPE_NOT_EXIST");
  
  public final static Reason CUSTOMER_PART_CATALOG_NOT_EXIST = new Reason("CUSTOMER_PART_CATALOG_NOT_EXIST");
  
  public final static Reason CAN_NOT_GET_SYSTEM_INFO = new Reason("CAN_NOT_GET_SYSTEM_INFO");
  
  /**
   * Differs from APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE further down only by ACTION_; both
   * strings exist.
   */
  public final static Reason APPROVED_IS_FORBIDDEN_WHEN_UPDATE = new Reason("APPROVED_IS_FORBIDDEN_WHEN_UPDATE");
  
  public final static Reason APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN = new Reason("APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN");
  
  public final static Reason CAN_NOT_FIND_VENDOR_PART = new Reason("CAN_NOT_FIND_VENDOR_PART");

  /**
   * The only debit memo code; ILEGAL_CREDIT_MEMO further down is the credit memo one.
   */
  public final static Reason CALCULATE_NEW_DEBIT_MEMO_NUMBER_ERROR = new Reason("CALCULATE_NEW_DEBIT_MEMO_NUMBER_ERROR");
  
  /**
   * Like WORK_ORDER_ITEM_CAN_NOT_LINK_TO_ITSELF and ORDER_CAN_NOT_LINK_TO_ITSELF, this names a
   * self-reference, each with its own string.
   */
  public final static Reason BILL_CAN_NOT_CONTAINS_ITSELF = new Reason("BILL_CAN_NOT_CONTAINS_ITSELF");
  
  /**
   * Future-dated transactions get their own code, apart from the locked and too-old date codes
   * above.
   */
  public final static Reason NEW_TRANSACTION_ARE_FUTURE_DATE = new Reason("NEW_TRANSACTION_ARE_FUTURE_DATE");
 
  public final static Reason PROFORMA_RECEIVER_HAS_EXIST = new Reason("PROFORMA_RECEIVER_HAS_EXIST");
  
  public final static Reason FEEDBACK_QUESTION_IN_USING = new Reason("FEEDBACK_QUESTION_IN_USING");
  
  /**
   * Names only a failed comparison, not its operands.
   */
  public final static Reason NOT_EQUALS = new Reason("NOT_EQUALS");

  /**
   * Manufacturer part number not-exists and manufacturer ID already-exists;
   * MANUFACTURER_ID_NOT_EXIST sits further down.
   */
  public final static Reason MANUFACTURER_PART_NUMBER_NOT_EXIST = new Reason("MANUFACTURER_PART_NUMBER_NOT_EXIST");
  
  public final static Reason MANUFACTURER_ID_ALREADY_EXIST = new Reason("MANUFACTURER_ID_ALREADY_EXIST");
  
  public final static Reason ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY = new Reason("ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY");
  
  public final static Reason INPUT_MUST_BE_EMPTY_STRING = new Reason("INPUT_MUST_BE_EMPTY_STRING");
  
  public final static Reason PART_PICTURE_EXIST = new Reason("PART_PICTURE_EXIST");

  /**
   * Shares its text with NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD except for the NEW_ prefix, so
   * the two strings never match.
   */
  public final static Reason TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD = new Reason("TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD");
  
  public final static Reason RMA_NOT_REVIEWED = new Reason("RMA_NOT_REVIEWED");
  
  /**
   * A reference document linked to a missing order; CLEAR_REFERENCE_DOC_ERROR further down is a
   * separate code.
   */
  public final static Reason REF_DOC_LINK_TO_NOT_EXIST_ORDER = new Reason("REF_DOC_LINK_TO_NOT_EXIST_ORDER"); 
  
  public final static Reason MESSAGE_NOT_EXIST = new Reason("MESSAGE_NOT_EXIST");

  /**
   * PART_IN_QA has a not-exists code; PART_CATALOG has both not-exists and already-exists.
   */
  public final static Reason PART_IN_QA_NOT_EXIST = new Reason("PART_IN_QA_NOT_EXIST");

  public final static Reason PART_CATALOG_NOT_EXIST = new Reason("PART_CATALOG_NOT_EXIST");

  public final static Reason PART_CATALOG_ALREADY_EXIST = new Reason("PART_CATALOG_ALREADY_EXIST");

  /**
   * ILLEGAL_ codes for carrier ID and contract price number; more ILLEGAL_ number codes appear
   * further down.
   */
  public final static Reason ILLEGAL_CARRIER_ID = new Reason("ILLEGAL_CARRIER_ID");

  public final static Reason ILLEGAL_CONTRACT_PRICE_NUMBER = new Reason("ILLEGAL_CONTRACT_PRICE_NUMBER");

  public final static Reason NOT_MATCH_SHIP_LIST_NUMBER_WITH_SHIP_LIST = new Reason("NOT_MATCH_SHIP_LIST_NUMBER_WITH_SHIP_LIST");

  /**
   * Onhand shortage has several separate codes: NOT_ENOUGH_ONHAND here, and
   * PART_ONHAND_NOT_ENOUGH, ONHAND_IS_NOT_ENOUGH and THERE_IS_NO_PART_ONHAND further down; none
   * share a string.
   */
  public final static Reason NOT_ENOUGH_ONHAND = new Reason("NOT_ENOUGH_ONHAND");

  public final static Reason NOT_MATCH_PART_WiTH_SALES_ORDER_ITEM = new Reason("NOT_MATCH_PART_WiTH_SALES_ORDER_ITEM");

  /**
   * Employee and BIZBOX user linkage: not an identity employee ID, user already an employee, or no
   * user for this employee.
   */
  public final static Reason NOT_IDENTITY_EMPLOYEE_ID = new Reason("NOT_IDENTITY_EMPLOYEE_ID");

  public final static Reason BIZBOX_USER_IS_EMPLOYEE = new Reason("BIZBOX_USER_IS_EMPLOYEE");

  public final static Reason BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE = new Reason("BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE");

  public final static Reason PART_CATEGORY_NOT_EXIST = new Reason("PART_CATEGORY_NOT_EXIST");

  /**
   * IR_ codes are separate from the IRNUMBER_ codes above, with their own strings.
   */
  public final static Reason IR_NOT_EXIST = new Reason("IR_NOT_EXIST");

  public final static Reason IR_ALREADY_EXIST = new Reason("IR_ALREADY_EXIST");

  /**
   * Limits a link to a single order.
   */
  public final static Reason CAN_NOT_LINK_TO_MORE_THAN_ONE_ORDERS = new Reason("CAN_NOT_LINK_TO_MORE_THAN_ONE_ORDERS");
  
  /**
   * IR receiving limits follow: not enough quantity, unchangeable reference number, no new items,
   * no deleting reference documents, no changing the qualified quantity.
   */
  public final static Reason HAVE_NOT_ENOUGH_QTY_TO_REC_IN_IR = new Reason("HAVE_NOT_ENOUGH_QTY_TO_REC_IN_IR");
  
  public final static Reason RECEIVER_REF_DOC_NUMBER_CAN_NOT_BE_CHANGED = new Reason("RECEIVER_REF_DOC_NUMBER_CAN_NOT_BE_CHANGED");
  
  public final static Reason CAN_NOT_ADD_NEW_IR_ITEM = new Reason("CAN_NOT_ADD_NEW_IR_ITEM");
  
  public final static Reason CAN_NOT_DELETE_REF_DOC_IN_IR = new Reason("CAN_NOT_DELETE_REF_DOC_IN_IR");
  
  public final static Reason CAN_NOT_CHANGE_IR_QUALITIFY_QTY = new Reason("CAN_NOT_CHANGE_IR_QUALITIFY_QTY");
  
  /**
   * Checks against one location's onhand, unlike SHIP_QTY_IS_OVER_THAN_ONHAND above.
   */
  public final static Reason SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND = new Reason("SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND");

	
	/**
	 * Receiver quantity lock; RECEIVER_REF_DOC_NUMBER_CAN_NOT_BE_CHANGED above locks the reference
	 * number instead.
	 */
	public static final Reason RECEIVER_QTY_CAN_NOT_BE_CHANGED = new Reason("RECEIVER_QTY_CAN_NOT_BE_CHANGED");
	
	//The default WI can not be deleted.
	public static final Reason CAN_NOT_DELETE_DEFAULT_WI = new Reason("CAN_NOT_DELETE_DEFAULT_WI");
	
	//POI has empty GL account or zero GL account can not be approved.
	public static final Reason EMPTY_GL_OR_ZERO_GL_ITEM = new Reason("EMPTY_GL_OR_ZERO_GL_ITEM");
	
	//AR has been wrote off can not be paid time.
	public static final Reason ALREADY_WRITE_OFF = new Reason("ALREADY_WRITE_OFF");
	
	//SO item is not totally shipped.
	public static final Reason SO_ITEM_NOT_TOTALLY_SHIPPED = new Reason("SO_ITEM_NOT_TOTALLY_SHIPPED");
	
	//Find the right account order error.
	public static final Reason FIND_SRUNNING_ACCOUNT_ORDER_ERROR = new Reason("FIND_SRUNNING_ACCOUNT_ORDER_ERROR");
	
	//Account of payable method is null
	public static final Reason ACCT_OF_PAYABLE_METHOD_IS_NULL = new Reason("ACCT_OF_PAYABLE_METHOD_IS_NULL");
	
	//Check update inventory
	public static final Reason HAVE_NOT_INVENTORY = new Reason("HAVE_NOT_INVENTORY");
	
	//Transfer order does not exist.
	public static final Reason TRANSFER_ORDER_NOT_EXIST = new Reason("TRANSFER_ORDER_NOT_EXIST");
	
	//Cannot add new payable method.
	public static final Reason CAN_NOT_ADD_NEW_PAYABLE_METHOD = new Reason("CAN_NOT_ADD_NEW_PAYABLE_METHOD");
	
	//The cashier account already exists.
	public static final Reason CASHIER_ALREADY_EXIST = new Reason("CASHIER_ALREADY_EXIST");
	
	//Transfer order approval does not exist
	public static final Reason TRANSFER_ORDER_APPROVAL_NOT_EXIST = new Reason("TRANSFER_ORDER_APPROVAL_NOT_EXIST");
	
	//Transfer order approval already exsit
	public static final Reason TRANSFER_ORDER_APPROVAL_ALREADY_EXIST = new Reason("TRANSFER_ORDER_APPROVAL_ALREADY_EXIST");
	
	//Transfer receiver does not exist.
	public static final Reason TRANSFER_RECEIVER_NOT_EXIST = new Reason("TRANSFER_RECEIVER_NOT_EXIST");
	
	//Transfer shipper does not exist.
	public static final Reason TRANSFER_SHIPPER_NOT_EXIST = new Reason("TRANSFER_SHIPPER_NOT_EXIST");
	
	//Transfer shipper item does not exist.
	public static final Reason TRANSFER_SHIPPER_ITEM_NOT_EXIST = new Reason("TRANSFER_SHIPPER_ITEM_NOT_EXIST");
	
	//Transfer shipper already exists.
	public static final Reason TRANSFER_SHIPPER_ALREADY_EXIST = new Reason("TRANSFER_SHIPPER_ALREADY_EXIST");
	
	//Transfer order item does not exist for this transfer shipper item.
	public static final Reason TRANSFER_ORDER_ITEM_NOT_EXIST_FOR_THIS_TRANSFER_SHIPPER_ITEM = new Reason("TRANSFER_ORDER_ITEM_NOT_EXIST_FOR_THIS_TRANSFER_SHIPPER_ITEM");
	
	//Transfer order item does not exist for this transfer receiver item.
	public static final Reason TRANSFER_ORDER_ITEM_NOT_EXIST_FOR_THIS_TRANSFER_RECEIVER_ITEM = new Reason("TRANSFER_ORDER_ITEM_NOT_EXIST_FOR_THIS_TRANSFER_RECEIVER_ITEM");
	
	//Ship qty is more than transfer order qty.
	public static final Reason SHIP_QTY_IS_OVER_THAN_TRANSFER_ITEM_ORDERED = new Reason("SHIP_QTY_IS_OVER_THAN_TRANSFER_ITEM_ORDERED");
	
	//The transfer order is not open.
	public static final Reason TRANSFER_ORDER_NOT_OPEN = new Reason("TRANSFER_ORDER_NOT_OPEN");
	
	//The transfer order is not inner type.
	public static final Reason TRANSFER_ORDER_NOT_INNER = new Reason("TRANSFER_ORDER_NOT_INNER");
	//There is no item need to create transfer.
	public static final Reason NO_ITEM_TO_TRANSFER = new Reason("NO_ITEM_TO_TRANSFER");
	
	/**
	 * PART_ONHAND_NOT_ENOUGH and PART_INVENTORY_NOT_ENOUGH are distinct codes for onhand and
	 * inventory.
	 */
	public static final Reason PART_ONHAND_NOT_ENOUGH = new Reason("PART_ONHAND_NOT_ENOUGH");
	
	public static final Reason PART_INVENTORY_NOT_ENOUGH = new Reason("PART_INVENTORY_NOT_ENOUGH");
	
	//ship Qty can not less than receive qty
	public static final Reason SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY = new Reason("SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY");
	
	/**
	 * Transfer change and delete refusals: the transfer type, order items and shipper items each
	 * have a code.
	 */
	public static final Reason CAN_NOT_CHANGE_TRANSFER_TYPE = new Reason("CAN_NOT_CHANGE_TRANSFER_TYPE");
	
	public static final Reason CAN_NOT_DELETE_TRANSFER_ORDER_ITEM = new Reason("CAN_NOT_DELETE_TRANSFER_ORDER_ITEM");
	
	public static final Reason CAN_NOT_DELETE_TRANSFER_SHIPPER_ITEM = new Reason("CAN_NOT_DELETE_TRANSFER_SHIPPER_ITEM");
	
	/**
	 * Separate from NA_PART_NUMBER_NOT_ALLOWED further down.
	 */
	public static final Reason CAN_NOT_RECEIVE_NA_AND_OTHER_PART_AT_SAME_TIME = new Reason("CAN_NOT_RECEIVE_NA_AND_OTHER_PART_AT_SAME_TIME");
	
	/**
	 * One of several file-related codes, with FILE_SYSTEM_OPERATION_FAILED and
	 * FTP_OPERATION_FAILED further down.
	 */
	public static final Reason CAN_NOT_FIND_INIT_FILE = new Reason("CAN_NOT_FIND_INIT_FILE");
	
	public static final Reason THERE_IS_NO_PART_ONHAND = new Reason("THERE_IS_NO_PART_ONHAND");
	
	/**
	 * Bounds receipt by the purchased quantity, where QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_QUALIFIED
	 * above bounds it by the qualified quantity.
	 */
	public static final Reason QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_PURCHASED = new Reason("QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_PURCHASED");
		
	//Qty Should Be Bigger Than Issued Qty.
	public static final Reason QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY = new Reason("QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY");
	
	//Qty Should Has Same Positive negative With Issued Qty.
	public static final Reason QTY_SHOULD_HAS_SAME_POSITIVE_NEGATIVE_WITH_ISSUED_QTY = new Reason("QTY_SHOULD_HAS_SAME_POSITIVE_NEGATIVE_WITH_ISSUED_QTY");
	
	//Onhand is not enough.
	public static final Reason ONHAND_IS_NOT_ENOUGH = new Reason("ONHAND_IS_NOT_ENOUGH");
	
	//Part has bean return.
	public static final Reason PART_HAS_BEAN_RETURN = new Reason("PART_HAS_BEAN_RETURN");
	
	//tool has onhand
	public static final Reason TOOL_HAS_ONHAND = new Reason("TOOL_HAS_ONHAND");
	
	//Tool has ondemand
	public static final Reason TOOL_HAS_ONDEMAND = new Reason("TOOL_HAS_ONDEMAND");
	
	//Tool has onorder
	public static final Reason TOOL_HAS_ONORDER = new Reason("TOOL_HAS_ONORDER");
	
	//Tool has onloan
	public static final Reason TOOL_HAS_ONLOAN = new Reason("TOOL_HAS_ONLOAN");
	
	//Tool has QA
	public static final Reason TOOL_HAS_QA = new Reason("TOOL_HAS_QA");
	
	//Tool has WIP
	public static final Reason TOOL_HAS_WIP = new Reason("TOOL_HAS_WIP");
	
	//Tool has SIP
	public static final Reason TOOL_HAS_SIP = new Reason("TOOL_HAS_SIP");
	
	//Tool has Sit
	public static final Reason TOOL_HAS_SIT = new Reason("TOOL_HAS_SIT");
	
	//Tool is tool list
	public static final Reason TOOL_IS_TOOL_LIST = new Reason("TOOL_IS_TOOL_LIST");
	
	//Tool is used in tool list
	public static final Reason TOOL_USED_IN_TOOL_LIST = new Reason("TOOL_USED_IN_TOOL_LIST");
	
	//Tool is used in POI
	public static final Reason TOOL_USED_IN_POI = new Reason("TOOL_USED_IN_POI");
	
	//Tool is used in SOI
	public static final Reason TOOL_USED_IN_SOI = new Reason("TOOL_USED_IN_SOI");
	
	//Tool is used in WOI
	public static final Reason TOOL_USED_IN_WOI = new Reason("TOOL_USED_IN_WOI");
	
	//Tool is used in QTI
	public static final Reason TOOL_USED_IN_QTI = new Reason("TOOL_USED_IN_QTI");
	
	//Tool is used in RFQI
	public static final Reason TOOL_USED_IN_RFQI = new Reason("TOOL_USED_IN_RFQI");
	
	//Tool is used in RTVI
	public static final Reason TOOL_USED_IN_RTVI = new Reason("TOOL_USED_IN_RTVI");
	
	//Tool is used in RMAI
	public static final Reason TOOL_USED_IN_RMAI = new Reason("TOOL_USED_IN_RMAI");
	
	//Tool is used in ARI
	public static final Reason TOOL_USED_IN_ARI = new Reason("TOOL_USED_IN_ARI");
	
	//Tool is used in API
	public static final Reason TOOL_USED_IN_API = new Reason("TOOL_USED_IN_API");
	
	//Tool is used in WI
	public static final Reason TOOL_USED_IN_WI = new Reason("TOOL_USED_IN_WI");
	
	//Tool is used in ECR
	public static final Reason TOOL_USED_IN_ECR = new Reason("TOOL_USED_IN_ECR");
	
	//Tool is used in ECN
	public static final Reason TOOL_USED_IN_ECN = new Reason("TOOL_USED_IN_ECN");
	
	//Tool is inactive.
	public static final Reason TOOL_IS_INACTIVE = new Reason("TOOL_IS_INACTIVE");
	
	//Tool is used in LNI
	public static final Reason TOOL_USED_IN_LNI = new Reason("TOOL_USED_IN_LNI");
	
	//Tool is used in TOI
	public static final Reason TOOL_USED_IN_TOI = new Reason("TOOL_USED_IN_TOI");
	
	//Tool is used in SWSI
	public static final Reason TOOL_USED_IN_SWSI = new Reason("TOOL_USED_IN_SWSI");
	
	//Tool is used in WIS
	public static final Reason TOOL_USED_IN_WIS = new Reason("TOOL_USED_IN_WIS");
	
	//Tool inventory quantity is not enough.
	public static final Reason TOOL_INVENTORY_NOT_ENOUGH = new Reason("TOOL_INVENTORY_NOT_ENOUGH");
	
	//Ship to id is not exist.
	public static final Reason SHIP_TO_ID_IS_NOT_EXIST = new Reason("SHIP_TO_ID_IS_NOT_EXIST");
	
	//Bill to id is not exist.
	public static final Reason BILL_TO_ID_IS_NOT_EXIST = new Reason("BILL_TO_ID_IS_NOT_EXIST");
	
	//Return address id is not exist.
	public static final Reason RETURN_ADDRESS_ID_TO_ID_IS_NOT_EXIST = new Reason("RETURN_ADDRESS_ID_TO_ID_IS_NOT_EXIST");
	
	//Does not set unbilled account.
	public static final Reason DOES_NOT_SET_UNBILLED_ACCOUNT = new Reason("DOES_NOT_SET_UNBILLED_ACCOUNT");
	
	//Does not set unbilled income account.
	public static final Reason DOES_NOT_SET_UNBILLED_INCOME_ACCOUNT = new Reason("DOES_NOT_SET_UNBILLED_INCOME_ACCOUNT");
	
	//Find inspection type error.
	public static final Reason FIND_INSPECTION_TYPE_ERROR = new Reason("FIND_INSPECTION_TYPE_ERROR");
	
	//This inspection type is existent.
	public static final Reason INSPECTION_TYPE_IS_EXISTENT = new Reason("INSPECTION_TYPE_IS_EXISTENT");
	
	//This inspection type is not existent.
	public static final Reason INSPECTION_TYPE_IS_NOT_EXISTENT = new Reason("INSPECTION_TYPE_IS_NOT_EXISTENT");
	
	//This inspection type is used.
	public static final Reason INSPECTION_TYPE_IS_USED = new Reason("INSPECTION_TYPE_IS_USED");
	
	//Swap order does not exist.
	public static final Reason SWAP_ORDER_NOT_EXIST = new Reason("SWAP_ORDER_NOT_EXIST");
	
	//Swap order approval does not exist.
	public static final Reason SWAP_ORDER_APPROVAL_NOT_EXIST = new Reason("SWAP_ORDER_APPROVAL_NOT_EXIST");
	
	//Swap order approval already exist.
	public static final Reason SWAP_ORDER_APPROVAL_ALREADY_EXIST = new Reason("SWAP_ORDER_APPROVAL_ALREADY_EXIST");
	
	//You can't delete that swap order line.
	public static final Reason CAN_NOT_DELETE_SWAP_ORDER_ITEM = new Reason("CAN_NOT_DELETE_SWAP_ORDER_ITEM");
	
	//Swap shipper does not exist.
	public static final Reason SWAP_SHIPPER_NOT_EXIST = new Reason("SWAP_SHIPPER_NOT_EXIST");
	
	//Swap shipper item does not exist.
	public static final Reason SWAP_SHIPPER_ITEM_NOT_EXIST = new Reason("SWAP_SHIPPER_ITEM_NOT_EXIST");
	
	//Swap order item does not exist for this swap shipper item.
	public static final Reason SWAP_ORDER_ITEM_NOT_EXIST_FOR_THIS_SWAP_SHIPPER_ITEM = new Reason("SWAP_ORDER_ITEM_NOT_EXIST_FOR_THIS_SWAP_SHIPPER_ITEM");
	
	//Ship qty is more than swap order qty.
	public static final Reason SHIP_QTY_IS_OVER_THAN_SWAP_ITEM_ORDERED = new Reason("SHIP_QTY_IS_OVER_THAN_SWAP_ITEM_ORDERED");
	
	//You can't delete this swap shipper item.
	public static final Reason CAN_NOT_DELETE_SWA_SHIPPER_ITEM = new Reason("CAN_NOT_DELETE_SWA_SHIPPER_ITEM");
	
	//Swap receiver does not exist.
	public static final Reason SWAP_RECEIVER_NOT_EXIST = new Reason("SWAP_RECEIVER_NOT_EXIST");
	
	//NCR Approval does not exist.
	public static final Reason NCR_APPROVAL_NOT_EXIST = new Reason("NCR_APPROVAL_NOT_EXIST");
	
	//NCR Approval already exist.
	public static final Reason NCR_APPROVAL_ALREADY_EXIST = new Reason("NCR_APPROVAL_ALREADY_EXIST");
	
	//NCR Approval ENG is already exist.
	public static final Reason NCR_APPROVAL_ENG_ALREADY_EXIST = new Reason("NCR_APPROVAL_ENG_ALREADY_EXIST");
	
	//NCR Approval MFG is already exist.
	public static final Reason NCR_APPROVAL_MFG_ALREADY_EXIST = new Reason("NCR_APPROVAL_MFG_ALREADY_EXIST");
	
	//NCR Approval QA is already exist.
	public static final Reason NCR_APPROVAL_QA_ALREADY_EXIST = new Reason("NCR_APPROVAL_QA_ALREADY_EXIST");
	
	//Certificate number is used.
	public static final Reason CERTIFICATE_NUMBER_IS_USED = new Reason("CERTIFICATE_NUMBER_IS_USED");

	/**
	 * Related to, but distinct from,
	 * UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET below and the
	 * DOES_NOT_SET_UNBILLED_ codes above.
	 */
	public static final Reason SHIPPER_ITEM_HAS_MADE_UNBILLED = new Reason("SHIPPER_ITEM_HAS_MADE_UNBILLED");
	
	/**
	 * APP table and column rules give four codes: names must start with APP, and only APP tables
	 * and columns may be dropped.
	 */
	public static final Reason APP_TABLE_NAME_SHOULD_START_WITH_APP = new Reason("APP_TABLE_NAME_SHOULD_START_WITH_APP");
	
	public static final Reason APP_COLUMN_NAME_SHOULD_START_WITH_APP = new Reason("APP_COLUMN_NAME_SHOULD_START_WITH_APP");
	
	public static final Reason ONLY_APP_TABLE_CAN_BE_DROP = new Reason("ONLY_APP_TABLE_CAN_BE_DROP");
	
	public static final Reason ONLY_APP_COLUMN_CAN_BE_DROP = new Reason("ONLY_APP_COLUMN_CAN_BE_DROP");
	
	public static final Reason UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET = new Reason("UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET");
	
	/**
	 * Cancel refusals for AR with received payment, AP with payment and PO with APP.
	 */
	public static final Reason CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT = new Reason("CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT");
	
	public static final Reason CAN_NOT_CANCEL_AP_WITH_PAYMENT = new Reason("CAN_NOT_CANCEL_AP_WITH_PAYMENT");
	
	public static final Reason CAN_NOT_CANCEL_PO_WITH_APP = new Reason("CAN_NOT_CANCEL_PO_WITH_APP");
	
	//only one
	public static final Reason ONLY_ONE_PRIMARY_KEY_PERMITTED = new Reason("ONLY_ONE_PRIMARY_KEY_PERMITTED");
	
	/**
	 * This and AP_PREPAY_PAID_BIGGER_THAN_PO_TOTAL further down state the same limit from the
	 * sales and the purchase side.
	 */
	public static final Reason SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL = new Reason("SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL");
	
	/**
	 * Two MFG empty codes, then DUPLICATE_MPN.
	 */
	public static final Reason DEFAULT_MFG_IS_EMPTY = new Reason("DEFAULT_MFG_IS_EMPTY");
	public static final Reason UPC_MFG_IS_EMPTY = new Reason("UPC_MFG_IS_EMPTY");
	
	public static final Reason DUPLICATE_MPN = new Reason("DUPLICATE_MPN");
	
	public static final Reason NO_WAREHOUSE_FOR_LOCATION = new Reason("NO_WAREHOUSE_FOR_LOCATION");
	
	/**
	 * Generic, unlike the many order-specific NOT_EXIST codes.
	 */
	public static final Reason NO_SUCH_ORDER = new Reason("NO_SUCH_ORDER");
	
	public static final Reason ORDER_CAN_NOT_LINK_TO_ITSELF = new Reason("ORDER_CAN_NOT_LINK_TO_ITSELF");
	
	/**
	 * Backflush material codes: this one for transfer order items, PART_IS_NOT_BACKFLUSH_MATERIAL
	 * further down for parts.
	 */
	public static final Reason TRANSFER_ORDER_ITEM_SHOULD_BE_BACKFLUSH_MATERIAL = new Reason("TRANSFER_ORDER_ITEM_SHOULD_BE_BACKFLUSH_MATERIAL");
	
	public static final Reason TO_lOCATION_SHOULD_BE_TO_ADDRESS_ID = new Reason("TO_lOCATION_SHOULD_BE_TO_ADDRESS_ID");
	
	/**
	 * Nonproductive picking has type, approval and department-location codes, each as an
	 * ALREADY_ADDED and NOT_EXIST pair, plus NONPRODUCTIVE_PICKING_NOT_EXIST for the picking
	 * itself.
	 */
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_ALREADY_ADDED = new Reason("NONPRODUCTIVE_PICKING_TYPE_ALREADY_ADDED");
	
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_NOT_EXIST = new Reason("NONPRODUCTIVE_PICKING_TYPE_NOT_EXIST");
	
	public static final Reason NONPRODUCTIVE_PICKING_APPROVAL_ALREADY_ADDED = new Reason("NONPRODUCTIVE_PICKING_APPROVAL_ALREADY_ADDED");
	
	public static final Reason NONPRODUCTIVE_PICKING_APPROVAL_NOT_EXIST = new Reason("NONPRODUCTIVE_PICKING_APPROVAL_NOT_EXIST");
	
	public static final Reason DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED = new Reason("DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED");
	
	public static final Reason DEPARTMENT_LOCATION_FOR_BACKFLUSH_NOT_EXIST = new Reason("DEPARTMENT_LOCATION_FOR_BACKFLUSH_NOT_EXIST");
	
	public static final Reason NONPRODUCTIVE_PICKING_NOT_EXIST = new Reason("NONPRODUCTIVE_PICKING_NOT_EXIST");
	
	public static final Reason CAN_NOT_DELETE_NONPRODUCTIVE_PICKING_ITEM = new Reason("CAN_NOT_DELETE_NONPRODUCTIVE_PICKING_ITEM");
	
	public static final Reason LOCATION_OF_DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED = new Reason("LOCATION_OF_DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED");
	public static final Reason BACKFLUSH_LOCATION_FOR_DEPARTMENT_NOT_EXIST = new Reason("BACKFLUSH_LOCATION_FOR_DEPARTMENT_NOT_EXIST");
	
	public static final Reason PART_IS_NOT_BACKFLUSH_MATERIAL = new Reason("PART_IS_NOT_BACKFLUSH_MATERIAL");
	
	public static final Reason ADDRESS_CAN_NOT_USE_BACKFLUSH = new Reason("ADDRESS_CAN_NOT_USE_BACKFLUSH");
	
	public static final Reason NONPRODUCTIVE_PICKING_NOT_OPEN = new Reason("NONPRODUCTIVE_PICKING_NOT_OPEN");
	
	public static final Reason LOCATE_ALREADY_EXIST = new Reason("LOCATE_ALREADY_EXIST");
	
	/**
	 * NONPRODUCTIVE_PICKING_TYPE_IS_USED and NONPRODUCTIVE_PICKING_TYPE_CAN_BE_DELETE differ in
	 * wording and in string.
	 */
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_IS_USED = new Reason("NONPRODUCTIVE_PICKING_TYPE_IS_USED");
	
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_CAN_BE_DELETE = new Reason("NONPRODUCTIVE_PICKING_TYPE_CAN_BE_DELETE");
	
	public static final Reason CAN_NOT_CANCEL_THE_OPEN_ORDER = new Reason("CAN_NOT_CANCEL_THE_OPEN_ORDER");
	
	/**
	 * Already-shipped or already-received codes for swap, RTV and RMA order items; RMA uses
	 * RECEIVED where the others use SHIPPED.
	 */
	public static final Reason SWAP_ORDER_ITEM_ALREADY_SHIPPED = new Reason("SWAP_ORDER_ITEM_ALREADY_SHIPPED");
	
	public static final Reason RTV_ORDER_ITEM_ALREADY_SHIPPED = new Reason("RTV_ORDER_ITEM_ALREADY_SHIPPED");
	
	public static final Reason RMA_ORDER_ITEM_ALREADY_RECEIVED = new Reason("RMA_ORDER_ITEM_ALREADY_RECEIVED");
	
	/**
	 * Uses EXCHANGE_RATE with an underscore, like EXCHANGE_RATE_IN_FISCAL_YEAR above.
	 */
	public static final Reason EXCHANGE_RATE_NOT_SETUP = new Reason("EXCHANGE_RATE_NOT_SETUP");
	
	public static final Reason INQA_ALREADY_CREATE_NCR = new Reason("INQA_ALREADY_CREATE_NCR");
	public static final Reason FINANCING_EXPENSE_ACCOUNT_NOT_EXIST = new Reason("FINANCING_EXPENSE_ACCOUNT_NOT_EXIST");
	
	public static final Reason PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE = new Reason("PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE");
	/**
	 * Bank reconciliation report uses NOT_EXIST and HAS_EXIST.
	 */
	public static final Reason BANK_RECONCILIATION_REPORT_NOT_EXIST = new Reason("BANK_RECONCILIATION_REPORT_NOT_EXIST");
	public static final Reason BANK_RECONCILIATION_REPORT_HAS_EXIST = new Reason("BANK_RECONCILIATION_REPORT_HAS_EXIST");
	
	public static final Reason RFQ_RECEIVER_EMAIL_DOES_NOT_SET = new Reason("RFQ_RECEIVER_EMAIL_DOES_NOT_SET");
	
	/**
	 * The two closing-entry codes separate a close still in progress from one already done.
	 */
	public static final Reason OTHER_PEOPLE_IS_CLOSING_ENTRY_PLEASE_TRY_AGAIN_LATER = new Reason("OTHER_PEOPLE_IS_CLOSING_ENTRY_PLEASE_TRY_AGAIN_LATER");
	public static final Reason OTHER_PEOPLE_HAS_CLOSED_ENTRY = new Reason("OTHER_PEOPLE_HAS_CLOSED_ENTRY");
	/**
	 * The PPA and ARP suffixes are part of each string, so the two INPUT_CAN_NOT_BE_EMPTY_ codes
	 * never match each other.
	 */
	public static final Reason INPUT_CAN_NOT_BE_EMPTY_PPA =new Reason("INPUT_CAN_NOT_BE_EMPTY_PPA");
	public static final Reason INPUT_CAN_NOT_BE_EMPTY_ARP =new Reason("INPUT_CAN_NOT_BE_EMPTY_ARP");
	
	/**
	 * Gate card review codes; GATE_CARD_APPROVAL_ALREADY_EXIST and GATE_CARD_NOT_EXIST sit
	 * elsewhere.
	 */
	public static final Reason GATE_CARD_REVIEW_NOT_EXIST = new Reason("GATE_CARD_REVIEW_NOT_EXIST");
	public static final Reason YOU_HAVE_NO_PERMISSION_REVIEW_OWN_Gate_Card = new Reason("YOU_HAVE_NO_PERMISSION_REVIEW_OWN_Gate_Card");
	public static final Reason GET_GATE_CARD_REVIEW_ERROR = new Reason("GET_GATE_CARD_REVIEW_ERROR");

	/**
	 * From here through SHIPPER_NOT_EXIST the constants are in ascending name order; inserting a
	 * new one at its sorted place keeps that order. No initializer reads another field, so the
	 * textual order has no effect on initialization.
	 */
	public static final Reason ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER = new Reason("ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER");
	public static final Reason ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED = new Reason("ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED");
	public static final Reason ADDRESS_ID_DOES_NOT_EXIST = new Reason("ADDRESS_ID_DOES_NOT_EXIST");
	public static final Reason APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE = new Reason("APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE");
	public static final Reason AP_PREPAY_PAID_BIGGER_THAN_PO_TOTAL = new Reason("AP_PREPAY_PAID_BIGGER_THAN_PO_TOTAL");
	public static final Reason ARCM_APPROVED_BY_CAN_NOT_BE_EMPTY = new Reason("ARCM_APPROVED_BY_CAN_NOT_BE_EMPTY");
	public static final Reason ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY = new Reason("ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY");
	/**
	 * Parallels the YOU_HAVE_NO_PERMISSION_ codes above for own quotes, RMAs and orders.
	 */
	public static final Reason CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF = new Reason("CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF");
	public static final Reason CAN_NOT_BE_RECEIVED = new Reason("CAN_NOT_BE_RECEIVED");
	public static final Reason CAN_NOT_CHANGE_STATUS = new Reason("CAN_NOT_CHANGE_STATUS");
	public static final Reason CAN_NOT_COPY_NOT_APPROVED_ECR = new Reason("CAN_NOT_COPY_NOT_APPROVED_ECR");
	/**
	 * The two copy codes differ only in PURCHASE_ORDER and WORK_ORDER; both name a closed or
	 * not-reviewed sales order as the source.
	 */
	public static final Reason CAN_NOT_COPY_PURCHASE_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER = new Reason("CAN_NOT_COPY_PURCHASE_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER");
	public static final Reason CAN_NOT_COPY_WORK_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER = new Reason("CAN_NOT_COPY_WORK_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER");
	public static final Reason CAN_NOT_FIND_DOCUMENT_SETTINGS = new Reason("CAN_NOT_FIND_DOCUMENT_SETTINGS");
	public static final Reason CAN_NOT_FIND_DWG_SETTINGS = new Reason("CAN_NOT_FIND_DWG_SETTINGS");
	public static final Reason CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE = new Reason("CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE");
	public static final Reason CHECK_RUN_ALREADY_COMMITTED = new Reason("CHECK_RUN_ALREADY_COMMITTED");
	public static final Reason CLEAR_REFERENCE_DOC_ERROR = new Reason("CLEAR_REFERENCE_DOC_ERROR");
	public static final Reason CLOSED_OBJECT_CAN_NOT_ALLOWED_IF_ITEM_NOT_FINISHED = new Reason("CLOSED_OBJECT_CAN_NOT_ALLOWED_IF_ITEM_NOT_FINISHED");
	public static final Reason COMPANY_UNIT_ACCOUNT_NOT_EXIST = new Reason("COMPANY_UNIT_ACCOUNT_NOT_EXIST");
	public static final Reason COMPANY_UNIT_NOT_EXIST = new Reason("COMPANY_UNIT_NOT_EXIST");
	public static final Reason COST_CAN_NOT_BE_ZERO = new Reason("COST_CAN_NOT_BE_ZERO");
	public static final Reason DOCUMENT_NOT_FOUND = new Reason("DOCUMENT_NOT_FOUND");
	public static final Reason DOCUMENT_SETTINGS_NOT_EXIST = new Reason("DOCUMENT_SETTINGS_NOT_EXIST");
	public static final Reason DOCUMENT_SETTINGS_WRONG = new Reason("DOCUMENT_SETTINGS_WRONG");
	/**
	 * Generic; ONLY_ONE_PRIMARY_KEY_PERMITTED above is a separate key code.
	 */
	public static final Reason DUPLICATE_KEY_ITEM = new Reason("DUPLICATE_KEY_ITEM");
	public static final Reason ECR_APPROVAL_NOT_EXIST = new Reason("ECR_APPROVAL_NOT_EXIST");
	/**
	 * Differs from NO_ITEM_TO_TRANSFER above, which is specific to transfers.
	 */
	public static final Reason EMPTY_ITEM_COLLECTION = new Reason("EMPTY_ITEM_COLLECTION");
	public static final Reason ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART = new Reason("ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART");
	public static final Reason EXCEED_AUTHORIZED_APPROVAL_LIMIT = new Reason("EXCEED_AUTHORIZED_APPROVAL_LIMIT");
	public static final Reason FILE_SYSTEM_OPERATION_FAILED = new Reason("FILE_SYSTEM_OPERATION_FAILED");
	/**
	 * Many FIND_..._ERROR codes sit together here; FIND_USER_ZIPCODE_TAX_ERROR,
	 * FIND_USER_GROUP_ERROR, FIND_SALES_CODE_ERROR and FIND_BIZBOX_USER_ERROR sit earlier in the
	 * class.
	 */
	public static final Reason FIND_ACCOUNTING_SETTINGS_ERROR = new Reason("FIND_ACCOUNTING_SETTINGS_ERROR");
	public static final Reason FIND_ACCOUNT_NUMBER_ERROR = new Reason("FIND_ACCOUNT_NUMBER_ERROR");
	public static final Reason FIND_ADDRESS_ID_ERROR = new Reason("FIND_ADDRESS_ID_ERROR");
	public static final Reason FIND_APP_ITEM_ERROR = new Reason("FIND_APP_ITEM_ERROR");
	public static final Reason FIND_AP_CHECK_RUN_ERROR = new Reason("FIND_AP_CHECK_RUN_ERROR");
	public static final Reason FIND_AP_ERROR = new Reason("FIND_AP_ERROR");
	public static final Reason FIND_COMPANY_SETTINGS_ERROR = new Reason("FIND_COMPANY_SETTINGS_ERROR");
	public static final Reason FIND_CONTRACT_PRICE_ERROR = new Reason("FIND_CONTRACT_PRICE_ERROR");
	public static final Reason FIND_DB_ERROR = new Reason("FIND_DB_ERROR");
	public static final Reason FIND_FISCALYEAR_ERROR = new Reason("FIND_FISCALYEAR_ERROR");
	public static final Reason FIND_GENERAL_LEDGER_ERROR = new Reason("FIND_GENERAL_LEDGER_ERROR");
	public static final Reason FIND_GENERAL_LEDGER_SETTINGS = new Reason("FIND_GENERAL_LEDGER_SETTINGS");
	public static final Reason FIND_INVOICE_ERROR = new Reason("FIND_INVOICE_ERROR");
	public static final Reason FIND_PARTPK_ERROR = new Reason("FIND_PARTPK_ERROR");
	public static final Reason FIND_PART_DESCRIPTION_ERROR = new Reason("FIND_PART_DESCRIPTION_ERROR");
	public static final Reason FIND_PART_DISCOUNT_ERROR = new Reason("FIND_PART_DISCOUNT_ERROR");
	public static final Reason FIND_POS_ERROR = new Reason("FIND_POS_ERROR");
	public static final Reason FIND_QUOTE_ITEM_ERROR = new Reason("FIND_QUOTE_ITEM_ERROR");
	public static final Reason FIND_RECEIVER_ERROR = new Reason("FIND_RECEIVER_ERROR");
	public static final Reason FIND_SALES_ORDER_ERROR = new Reason("FIND_SALES_ORDER_ERROR");
	public static final Reason FIND_SALES_ORDER_ITEM_ERROR = new Reason("FIND_SALES_ORDER_ITEM_ERROR");
	public static final Reason FIND_SHIPPER_ERROR = new Reason("FIND_SHIPPER_ERROR");
	public static final Reason FIND_VENDOR_ID_ERROR = new Reason("FIND_VENDOR_ID_ERROR");
	public static final Reason FIND_WORK_CENTER_ERROR = new Reason("FIND_WORK_CENTER_ERROR");
	public static final Reason FIND_WORK_INSTRUCTION_ERROR = new Reason("FIND_WORK_INSTRUCTION_ERROR");
	/**
	 * File system, FTP and directory failures each have their own code.
	 */
	public static final Reason FTP_OPERATION_FAILED = new Reason("FTP_OPERATION_FAILED");
	/**
	 * GET_..._ERROR codes differ from FIND_..._ERROR codes in prefix and string;
	 * GET_USER_TRUENAME_WRONG ends in WRONG instead.
	 */
	public static final Reason GET_PART_STANDARD_COST_ERROR = new Reason("GET_PART_STANDARD_COST_ERROR");
	public static final Reason GET_PURCHASE_ORDER_ERROR = new Reason("GET_PURCHASE_ORDER_ERROR");
	public static final Reason GET_USER_TRUENAME_WRONG = new Reason("GET_USER_TRUENAME_WRONG");
	public static final Reason GL_MONTH_NOT_EXIST = new Reason("GL_MONTH_NOT_EXIST");
	public static final Reason ILEGAL_CREDIT_MEMO = new Reason("ILEGAL_CREDIT_MEMO");
	public static final Reason INVOICE_NOT_EXIST = new Reason("INVOICE_NOT_EXIST");
	public static final Reason LINED_QTY_IS_OVER = new Reason("LINED_QTY_IS_OVER");
	public static final Reason LINKED_ITEM_NOT_EXIST = new Reason("LINKED_ITEM_NOT_EXIST");
	public static final Reason LINKED_ITEM_STATUS_IS_CLOSED = new Reason("LINKED_ITEM_STATUS_IS_CLOSED");
	/**
	 * NCR codes: not-exists here, NOT_OPEN_NCR_TO_SHIP below, and the NCR_APPROVAL_ codes above.
	 */
	public static final Reason NCR_NOT_EXIST = new Reason("NCR_NOT_EXIST");
	public static final Reason NOT_FOUND_TAX_RATE_ACCOUNT = new Reason("NOT_FOUND_TAX_RATE_ACCOUNT");
	/**
	 * The NOT_OPEN_..._TO_ codes name the record that must be open before shipping or issuing
	 * parts: the NCR, the sales order and its item, and the work order and its item each have one.
	 */
	public static final Reason NOT_OPEN_NCR_TO_SHIP = new Reason("NOT_OPEN_NCR_TO_SHIP");
	public static final Reason NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP = new Reason("NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP");
	public static final Reason NOT_OPEN_SALES_ORDER_TO_SHIP = new Reason("NOT_OPEN_SALES_ORDER_TO_SHIP");
	public static final Reason NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART = new Reason("NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART");
	public static final Reason NOT_OPEN_WORK_ORDER_TO_ISSUE_PART = new Reason("NOT_OPEN_WORK_ORDER_TO_ISSUE_PART");
	/**
	 * NOT_RIGHT_ codes: manufacturers and vendors groups have format codes, and purchase order and
	 * worksheet items have record codes.
	 */
	public static final Reason NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT = new Reason("NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT");
	public static final Reason NOT_RIGHT_PURCHASE_ORDER_ITEM = new Reason("NOT_RIGHT_PURCHASE_ORDER_ITEM");
	public static final Reason NOT_RIGHT_PURCHASE_ORDER_ITEM_MANUFACTURER = new Reason("NOT_RIGHT_PURCHASE_ORDER_ITEM_MANUFACTURER");
	public static final Reason NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM = new Reason("NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM");
	public static final Reason NOT_RIGHT_VENDORS_GROUP_FORMAT = new Reason("NOT_RIGHT_VENDORS_GROUP_FORMAT");
	public static final Reason NOT_SAME_PART_FROM = new Reason("NOT_SAME_PART_FROM");
	public static final Reason NO_OPEN_SALES_ORDER_FOUND = new Reason("NO_OPEN_SALES_ORDER_FOUND");
	public static final Reason ORDER_IS_HOLD = new Reason("ORDER_IS_HOLD");
	public static final Reason PACKING_BOX_BOX_INFO_NOT_COMPLETED = new Reason("PACKING_BOX_BOX_INFO_NOT_COMPLETED");
	public static final Reason PART_NOT_EXIST = new Reason("PART_NOT_EXIST");
	public static final Reason PROFORMA_INVOICE_ITEM_NOT_EXIST = new Reason("PROFORMA_INVOICE_ITEM_NOT_EXIST");
	public static final Reason PROFORMA_INVOICE_NOT_OPEN = new Reason("PROFORMA_INVOICE_NOT_OPEN");
	/**
	 * Purchase order codes: already received for the order, already received or in SIT for an
	 * item, and not-exists for each.
	 */
	public static final Reason PURCHASE_ORDER_ALREADY_RECEIVED = new Reason("PURCHASE_ORDER_ALREADY_RECEIVED");
	public static final Reason PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT = new Reason("PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT");
	public static final Reason PURCHASE_ORDER_ITEM_NOT_EXIST = new Reason("PURCHASE_ORDER_ITEM_NOT_EXIST");
	public static final Reason PURCHASE_ORDER_NOT_EXIST = new Reason("PURCHASE_ORDER_NOT_EXIST");
	/**
	 * Receiver codes: closed, not for this PO, not-exists, and wrong warehouse.
	 */
	public static final Reason RECEIVER_HAS_BEEN_CLOSED = new Reason("RECEIVER_HAS_BEEN_CLOSED");
	public static final Reason RECEIVER_IS_NOT_FOR_THIS_PO = new Reason("RECEIVER_IS_NOT_FOR_THIS_PO");
	public static final Reason RECEIVER_NOT_EXIST = new Reason("RECEIVER_NOT_EXIST");
	public static final Reason RECEIVE_TO_WRONG_WAREHOUSE = new Reason("RECEIVE_TO_WRONG_WAREHOUSE");
	public static final Reason REQUEST_FOR_QUOTE_NOT_EXIST = new Reason("REQUEST_FOR_QUOTE_NOT_EXIST");
	/**
	 * Sales order codes in this run: already closed, item already completed, item and order
	 * not-exists, and not open.
	 */
	public static final Reason SALES_ORDER_ALREADY_CLOSED = new Reason("SALES_ORDER_ALREADY_CLOSED");
	public static final Reason SALES_ORDER_ITEM_ALREADY_COMPLETED = new Reason("SALES_ORDER_ITEM_ALREADY_COMPLETED");
	public static final Reason SALES_ORDER_ITEM_NOT_EXIST = new Reason("SALES_ORDER_ITEM_NOT_EXIST");
	public static final Reason SALES_ORDER_NOT_EXIST = new Reason("SALES_ORDER_NOT_EXIST");
	public static final Reason SALES_ORDER_NOT_OPEN = new Reason("SALES_ORDER_NOT_OPEN");
	public static final Reason SAVE_TO_DB_ERROR = new Reason("SAVE_TO_DB_ERROR");
	/**
	 * Shipper codes: closed, item invoiced, not-exists.
	 */
	public static final Reason SHIPPER_HAS_BEEN_CLOSED = new Reason("SHIPPER_HAS_BEEN_CLOSED");
	public static final Reason SHIPPER_ITEM_HAS_BEEN_CREATED_INVOICE = new Reason("SHIPPER_ITEM_HAS_BEEN_CREATED_INVOICE");
	public static final Reason SHIPPER_NOT_EXIST = new Reason("SHIPPER_NOT_EXIST");
	/**
	 * The sorted run ends before this line; value checks follow for null, empty string, negative
	 * quantity and single character.
	 */
	public static final Reason VALUE_CAN_NOT_BE_NULL = new Reason("VALUE_CAN_NOT_BE_NULL");
	public static final Reason STRING_CAN_NOT_BE_EMPTY = new Reason("STRING_CAN_NOT_BE_EMPTY");
	public static final Reason QUANTITY_CAN_NOT_BE_NEGATIVE = new Reason("QUANTITY_CAN_NOT_BE_NEGATIVE");
	public static final Reason MUST_BE_ONE_CHARACTER = new Reason("MUST_BE_ONE_CHARACTER");
	/**
	 * Address ID checks: deleted, not a customer, not a vendor; ADDRESS_ID_ALREADY_EXIST and
	 * ADDRESS_ID_DOES_NOT_EXIST sit elsewhere with their own strings.
	 */
	public static final Reason ADDRESS_ID_IS_DELETED = new Reason("ADDRESS_ID_IS_DELETED");
	public static final Reason ADDRESS_ID_IS_NOT_CUSTOMER = new Reason("ADDRESS_ID_IS_NOT_CUSTOMER");
	public static final Reason ADDRESS_ID_IS_NOT_VENDOR = new Reason("ADDRESS_ID_IS_NOT_VENDOR");
	/**
	 * Most codes from here on pair a record with ALREADY_EXIST and NOT_EXIST; where a pair is
	 * split across lines, both halves still carry strings equal to their names.
	 */
	public static final Reason INCOTERM_NOT_EXIST = new Reason("INCOTERM_NOT_EXIST");
	public static final Reason ILLEGAL_SALES_ORDER_ITEM_NUMBER = new Reason("ILLEGAL_SALES_ORDER_ITEM_NUMBER");
	public static final Reason QUOTE_NOT_EXIST = new Reason("QUOTE_NOT_EXIST");
	public static final Reason RMA_NOT_EXIST = new Reason("RMA_NOT_EXIST");
	public static final Reason SALES_CODE_NOT_EXIST = new Reason("SALES_CODE_NOT_EXIST");
	public static final Reason PURCHASE_WORK_SHEET_NOT_EXIST = new Reason("PURCHASE_WORK_SHEET_NOT_EXIST");
	public static final Reason PROFORMA_INVOICE_NOT_EXIST = new Reason("PROFORMA_INVOICE_NOT_EXIST");
	/**
	 * ON_LOAN_ with an underscore here, unlike ONLOAN_ in the ONLOAN_REVIEW_ codes below; the
	 * strings keep each spelling.
	 */
	public static final Reason ON_LOAN_NOT_EXIST = new Reason("ON_LOAN_NOT_EXIST");
	/**
	 * More ILLEGAL_ number codes, for purchase order items and requests for quote.
	 */
	public static final Reason ILLEGAL_PURCHASE_ORDER_ITEM_NUMBER = new Reason("ILLEGAL_PURCHASE_ORDER_ITEM_NUMBER");
	public static final Reason ILLEGAL_REQUEST_FOR_QUOTE_NUMBER = new Reason("ILLEGAL_REQUEST_FOR_QUOTE_NUMBER");
	public static final Reason INCOTERM_ALREADY_EXIST = new Reason("INCOTERM_ALREADY_EXIST");
	public static final Reason SALESMAN_NOT_EXIST = new Reason("SALESMAN_NOT_EXIST");
	public static final Reason SALES_CODE_ALREADY_EXIST = new Reason("SALES_CODE_ALREADY_EXIST");
	/**
	 * Review codes for sales orders, RMAs and on-loans each come as an ALREADY_EXIST and NOT_EXIST
	 * pair.
	 */
	public static final Reason SALES_ORDER_REVIEW_ALREADY_EXIST = new Reason("SALES_ORDER_REVIEW_ALREADY_EXIST");
	public static final Reason SALES_ORDER_REVIEW_NOT_EXIST = new Reason("SALES_ORDER_REVIEW_NOT_EXIST");
	public static final Reason RMA_REVIEW_ALREADY_EXIST = new Reason("RMA_REVIEW_ALREADY_EXIST");
	public static final Reason RMA_REVIEW_NOT_EXIST = new Reason("RMA_REVIEW_NOT_EXIST");
	public static final Reason GATE_CARD_NOT_EXIST = new Reason("GATE_CARD_NOT_EXIST");
	public static final Reason CATALOG_ALREADY_EXIST = new Reason("CATALOG_ALREADY_EXIST");
	public static final Reason CATALOG_NOT_EXIST = new Reason("CATALOG_NOT_EXIST");
	public static final Reason SG_CATEGORY_NOT_EXIST = new Reason("SG_CATEGORY_NOT_EXIST");
	public static final Reason SG_PART_RULE_ALREADY_EXIST = new Reason("SG_PART_RULE_ALREADY_EXIST");
	public static final Reason SG_PART_RULE_NOT_EXIST = new Reason("SG_PART_RULE_NOT_EXIST");
	/**
	 * Part class and part type share the already-exists, not-exists and is-used triple.
	 */
	public static final Reason PART_CLASS_ALREADY_EXIST = new Reason("PART_CLASS_ALREADY_EXIST");
	public static final Reason PART_CLASS_NOT_EXIST = new Reason("PART_CLASS_NOT_EXIST");
	public static final Reason PART_CLASS_IS_USED = new Reason("PART_CLASS_IS_USED");
	public static final Reason SG_SALE_ITEM_NOT_EXIST = new Reason("SG_SALE_ITEM_NOT_EXIST");
	public static final Reason CUSTOMER_SERVICE_REQUEST_NOT_EXIST = new Reason("CUSTOMER_SERVICE_REQUEST_NOT_EXIST");
	public static final Reason ONLOAN_REVIEW_ALREADY_EXIST = new Reason("ONLOAN_REVIEW_ALREADY_EXIST");
	public static final Reason ONLOAN_REVIEW_NOT_EXIST = new Reason("ONLOAN_REVIEW_NOT_EXIST");
	/**
	 * Customer contract price mirrors the vendor contract price codes above, using the
	 * CONTRACT_PRICE_ prefix without VENDOR_.
	 */
	public static final Reason CONTRACT_PRICE_HAS_EXIST = new Reason("CONTRACT_PRICE_HAS_EXIST");
	public static final Reason CONTRACT_PRICE_NOT_EXIST = new Reason("CONTRACT_PRICE_NOT_EXIST");
	public static final Reason CONTRACT_PRICE_CUSTOMER_HAS_EXIST = new Reason("CONTRACT_PRICE_CUSTOMER_HAS_EXIST");
	public static final Reason CONTRACT_PRICE_CUSTOMER_NOT_EXIST = new Reason("CONTRACT_PRICE_CUSTOMER_NOT_EXIST");
	public static final Reason CONTRACT_PRICE_ITEM_HAS_EXIST = new Reason("CONTRACT_PRICE_ITEM_HAS_EXIST");
	public static final Reason CONTRACT_PRICE_ITEM_NOT_EXIST = new Reason("CONTRACT_PRICE_ITEM_NOT_EXIST");
	public static final Reason ADDRESS_ID_ALREADY_EXIST = new Reason("ADDRESS_ID_ALREADY_EXIST");
	public static final Reason CRFQ_NOT_EXIST = new Reason("CRFQ_NOT_EXIST");
	public static final Reason MANUFACTURER_ID_NOT_EXIST = new Reason("MANUFACTURER_ID_NOT_EXIST");
	public static final Reason CUSTOMER_VENDOR_TYPE_ALREADY_EXIST = new Reason("CUSTOMER_VENDOR_TYPE_ALREADY_EXIST");
	/**
	 * Vendor critical level has already-exists and already-used, like vendor catalog above.
	 */
	public static final Reason VENDOR_CRITICAL_LEVEL_ALREADY_EXIST = new Reason("VENDOR_CRITICAL_LEVEL_ALREADY_EXIST");
	public static final Reason VENDOR_CRITICAL_LEVEL_ALREADY_USED = new Reason("VENDOR_CRITICAL_LEVEL_ALREADY_USED");
	public static final Reason SG_CLIENT_PROGRAM_USER_ALREADY_EXIST = new Reason("SG_CLIENT_PROGRAM_USER_ALREADY_EXIST");
	public static final Reason SG_CLIENT_PROGRAM_USER_NOT_EXIST = new Reason("SG_CLIENT_PROGRAM_USER_NOT_EXIST");
	public static final Reason SG_CLIENT_PROGRAM_USER_NAME_USED = new Reason("SG_CLIENT_PROGRAM_USER_NAME_USED");
	public static final Reason CURRENCY_NOT_EXIST = new Reason("CURRENCY_NOT_EXIST");
	public static final Reason NO_PERMISSION_TO_UPDATE_CLOSED_ORDER = new Reason("NO_PERMISSION_TO_UPDATE_CLOSED_ORDER");
	public static final Reason SALES_ORDER_ALREADY_EXIST = new Reason("SALES_ORDER_ALREADY_EXIST");
	public static final Reason BUYER_CODE_ALREADY_EXIST = new Reason("BUYER_CODE_ALREADY_EXIST");
	public static final Reason BUYER_CODE_NOT_EXIST = new Reason("BUYER_CODE_NOT_EXIST");
	public static final Reason PART_TYPE_ALREADY_EXIST = new Reason("PART_TYPE_ALREADY_EXIST");
	public static final Reason PART_TYPE_NOT_EXIST = new Reason("PART_TYPE_NOT_EXIST");
	public static final Reason PART_TYPE_IS_USED = new Reason("PART_TYPE_IS_USED");
	public static final Reason CURRENCY_ALREADY_EXIST = new Reason("CURRENCY_ALREADY_EXIST");
	/**
	 * Subcompany and company unit codes; COMPANY_UNIT_HAS_CHILD and ACCOUNT_NUMBER_HAS_CHILD below
	 * are the two has-child codes.
	 */
	public static final Reason SUBCOMPANY_ALREADY_EXIST = new Reason("SUBCOMPANY_ALREADY_EXIST");
	public static final Reason SUBCOMPANY_NOT_EXIST = new Reason("SUBCOMPANY_NOT_EXIST");
	public static final Reason COMPANY_UNIT_ALREADY_EXIST = new Reason("COMPANY_UNIT_ALREADY_EXIST");
	public static final Reason COMPANY_UNIT_HAS_CHILD = new Reason("COMPANY_UNIT_HAS_CHILD");
	public static final Reason COMPANY_UNIT_ACCOUNT_ALREADY_EXIST = new Reason("COMPANY_UNIT_ACCOUNT_ALREADY_EXIST");
	/**
	 * Separate from VENDOR_GROUP_USER_ALREADY_EXISTS, which ends in EXISTS, and from
	 * ENG_GROUP_USER_ALREADY_EXIST.
	 */
	public static final Reason GROUP_USER_ALREADY_EXIST = new Reason("GROUP_USER_ALREADY_EXIST");
	public static final Reason DOCUMENT_SETTINGS_ALREADY_EXIST = new Reason("DOCUMENT_SETTINGS_ALREADY_EXIST");
	public static final Reason TASK_NOT_EXIST = new Reason("TASK_NOT_EXIST");
	/**
	 * Payable method and cashier codes; CAN_NOT_ADD_NEW_PAYABLE_METHOD and CASHIER_ALREADY_EXIST
	 * sit above.
	 */
	public static final Reason PAYABLE_METHOD_ALREADY_EXIST = new Reason("PAYABLE_METHOD_ALREADY_EXIST");
	public static final Reason PAYABLE_METHOD_NOT_EXIST = new Reason("PAYABLE_METHOD_NOT_EXIST");
	public static final Reason CASHIER_NOT_EXIST = new Reason("CASHIER_NOT_EXIST");
	public static final Reason COMMON_PRINT_TEMPLATE_NOT_EXIST = new Reason("COMMON_PRINT_TEMPLATE_NOT_EXIST");
	public static final Reason MISC_DOCUMENT_SETTINGS_ALREADY_EXIST = new Reason("MISC_DOCUMENT_SETTINGS_ALREADY_EXIST");
	/**
	 * The opposite of QUOTE_ALREADY_REVIEWED above.
	 */
	public static final Reason QUOTE_NOT_REVIEWED = new Reason("QUOTE_NOT_REVIEWED");
	/**
	 * CRFQ codes: already quoted here, not-exists above.
	 */
	public static final Reason CRFQ_ALREADY_QUOTED = new Reason("CRFQ_ALREADY_QUOTED");
	public static final Reason ACCOUNT_NUMBER_NOT_EXIST = new Reason("ACCOUNT_NUMBER_NOT_EXIST");
	public static final Reason ACCOUNT_NUMBER_HAS_CHILD = new Reason("ACCOUNT_NUMBER_HAS_CHILD");
	public static final Reason AP_CHECK_RUN_NOT_EXIST = new Reason("AP_CHECK_RUN_NOT_EXIST");
	public static final Reason AP_CHECK_RUN_ALREADY_EXIST = new Reason("AP_CHECK_RUN_ALREADY_EXIST");
	/**
	 * Separate from RMA_NOT_EXIST above; the extra R is part of the string.
	 */
	public static final Reason RRMA_NOT_EXIST = new Reason("RRMA_NOT_EXIST");
	public static final Reason ON_LOAN_NOT_OPEN = new Reason("ON_LOAN_NOT_OPEN");
	public static final Reason SWAP_ORDER_NOT_OPEN = new Reason("SWAP_ORDER_NOT_OPEN");
	/**
	 * From BILL_ALREADY_EXIST through PART_VENDOR_NOT_EXIST the constants are again in ascending
	 * name order.
	 */
	public static final Reason BILL_ALREADY_EXIST = new Reason("BILL_ALREADY_EXIST");
	public static final Reason BILL_NOT_EXIST = new Reason("BILL_NOT_EXIST");
	public static final Reason BOM_APPROVAL_ALREADY_EXIST = new Reason("BOM_APPROVAL_ALREADY_EXIST");
	public static final Reason BOM_APPROVAL_NOT_EXIST = new Reason("BOM_APPROVAL_NOT_EXIST");
	public static final Reason CATEGORY_ID_HAS_EXIST = new Reason("CATEGORY_ID_HAS_EXIST");
	public static final Reason CATEGORY_ID_NOT_EXIST = new Reason("CATEGORY_ID_NOT_EXIST");
	public static final Reason CATEGORY_ID_STILL_USED = new Reason("CATEGORY_ID_STILL_USED");
	public static final Reason DESIGN_CONTROL_ALREADY_EXIST = new Reason("DESIGN_CONTROL_ALREADY_EXIST");
	public static final Reason DESIGN_CONTROL_NOT_EXIST = new Reason("DESIGN_CONTROL_NOT_EXIST");
	public static final Reason ECN_APPROVAL_ALREADY_EXIST = new Reason("ECN_APPROVAL_ALREADY_EXIST");
	public static final Reason ECN_APPROVAL_NOT_EXIST = new Reason("ECN_APPROVAL_NOT_EXIST");
	public static final Reason ECN_NOT_EXIST = new Reason("ECN_NOT_EXIST");
	public static final Reason ECR_APPROVAL_ALREADY_EXIST = new Reason("ECR_APPROVAL_ALREADY_EXIST");
	public static final Reason ECR_NOT_EXIST = new Reason("ECR_NOT_EXIST");
	public static final Reason ENGINEERING_SHARING_ALREADY_EXIST = new Reason("ENGINEERING_SHARING_ALREADY_EXIST");
	public static final Reason ENGINEERING_SHARING_ITEM_ALREADY_EXIST = new Reason("ENGINEERING_SHARING_ITEM_ALREADY_EXIST");
	public static final Reason ENGINEERING_SHARING_ITEM_NOT_EXIST = new Reason("ENGINEERING_SHARING_ITEM_NOT_EXIST");
	public static final Reason ENGINEERING_SHARING_NOT_EXIST = new Reason("ENGINEERING_SHARING_NOT_EXIST");
	public static final Reason ENG_GROUP_IS_USED = new Reason("ENG_GROUP_IS_USED");
	public static final Reason ENG_GROUP_NOT_EXIST = new Reason("ENG_GROUP_NOT_EXIST");
	public static final Reason ENG_GROUP_USER_ALREADY_EXIST = new Reason("ENG_GROUP_USER_ALREADY_EXIST");
	public static final Reason ENG_GROUP_USER_NOT_EXIST = new Reason("ENG_GROUP_USER_NOT_EXIST");
	public static final Reason ILLEGAL_PART_NUMBER = new Reason("ILLEGAL_PART_NUMBER");
	public static final Reason NA_PART_NUMBER_NOT_ALLOWED = new Reason("NA_PART_NUMBER_NOT_ALLOWED");
	public static final Reason PART_ALREADY_EXIST = new Reason("PART_ALREADY_EXIST");
	public static final Reason PART_FROM_NOT_EXIST = new Reason("PART_FROM_NOT_EXIST");
	public static final Reason PART_IS_DELETED = new Reason("PART_IS_DELETED");
	public static final Reason PART_MATERIAL_ALREADY_EXIST = new Reason("PART_MATERIAL_ALREADY_EXIST");
	public static final Reason PART_MATERIAL_NOT_EXIST = new Reason("PART_MATERIAL_NOT_EXIST");
	public static final Reason PART_PICTURE_NOT_EXIST = new Reason("PART_PICTURE_NOT_EXIST");
	public static final Reason PART_SECURITY_LEVEL_IS_USED = new Reason("PART_SECURITY_LEVEL_IS_USED");
	public static final Reason PART_SECURITY_LEVEL_NOT_EXIST = new Reason("PART_SECURITY_LEVEL_NOT_EXIST");
	public static final Reason PART_VENDOR_ALREADY_EXIST = new Reason("PART_VENDOR_ALREADY_EXIST");
	public static final Reason PART_VENDOR_NOT_EXIST = new Reason("PART_VENDOR_NOT_EXIST");
	/**
	 * From ACCOUNTS_CHART_MAPPING_ALREADY_EXIST through GL_AUTO_APPROVE_NOT_EXIST is another
	 * ascending run; ASSET_ALREADY_DISPOSED after it sits outside that order.
	 */
	public static final Reason ACCOUNTS_CHART_MAPPING_ALREADY_EXIST = new Reason("ACCOUNTS_CHART_MAPPING_ALREADY_EXIST");
	public static final Reason ACCOUNTS_CHART_MAPPING_NOT_EXIST = new Reason("ACCOUNTS_CHART_MAPPING_NOT_EXIST");
	public static final Reason ACCOUNT_NUMBER_ALREADY_EXIST = new Reason("ACCOUNT_NUMBER_ALREADY_EXIST");
	public static final Reason ACCOUNT_NUMBER_IS_USED = new Reason("ACCOUNT_NUMBER_IS_USED");
	public static final Reason ASSET_ALREADY_EXIST = new Reason("ASSET_ALREADY_EXIST");
	/**
	 * Asset state codes: depreciated here, disposed further down.
	 */
	public static final Reason ASSET_HAS_BEEN_DEPRECIATED = new Reason("ASSET_HAS_BEEN_DEPRECIATED");
	public static final Reason ASSET_NOT_EXIST = new Reason("ASSET_NOT_EXIST");
	public static final Reason ASSET_TYPE_ALREADY_EXIST = new Reason("ASSET_TYPE_ALREADY_EXIST");
	public static final Reason ASSET_TYPE_IS_USED = new Reason("ASSET_TYPE_IS_USED");
	public static final Reason ASSET_TYPE_NOT_EXIST = new Reason("ASSET_TYPE_NOT_EXIST");
	public static final Reason EMPLOYEE_NOT_EXIST = new Reason("EMPLOYEE_NOT_EXIST");
	public static final Reason EXPENSE_ACCOUNT_ALREADY_EXIST = new Reason("EXPENSE_ACCOUNT_ALREADY_EXIST");
	public static final Reason EXPENSE_ACCOUNT_NOT_EXIST = new Reason("EXPENSE_ACCOUNT_NOT_EXIST");
	public static final Reason EXPENSE_NOT_EXIST = new Reason("EXPENSE_NOT_EXIST");
	public static final Reason GL_APPROVAL_ALREADY_EXIST = new Reason("GL_APPROVAL_ALREADY_EXIST");
	public static final Reason GL_AUTO_APPROVE_ALREADY_EXIST = new Reason("GL_AUTO_APPROVE_ALREADY_EXIST");
	public static final Reason GL_AUTO_APPROVE_NOT_EXIST = new Reason("GL_AUTO_APPROVE_NOT_EXIST");
	public static final Reason ASSET_ALREADY_DISPOSED = new Reason("ASSET_ALREADY_DISPOSED");
	/**
	 * Packing box codes; PACKING_BOX_BOX_INFO_NOT_COMPLETED above is the third.
	 */
	public static final Reason PACKING_BOX_NOT_EXIST = new Reason("PACKING_BOX_NOT_EXIST");
	public static final Reason PACKING_BOX_NOT_EMPTY = new Reason("PACKING_BOX_NOT_EMPTY");
	/**
	 * General ledger states: already posted, not exists, not balanced.
	 */
	public static final Reason GENERAL_LEDGER_ALREADY_POSTED = new Reason("GENERAL_LEDGER_ALREADY_POSTED");
	public static final Reason GENERAL_LEDGER_NOT_EXIST = new Reason("GENERAL_LEDGER_NOT_EXIST");
	public static final Reason GENERAL_LEDGER_NOT_BALANCED = new Reason("GENERAL_LEDGER_NOT_BALANCED");
	public static final Reason WIP_GL_ALREADY_MADE = new Reason("WIP_GL_ALREADY_MADE");
	public static final Reason INVOICE_NOT_OPEN = new Reason("INVOICE_NOT_OPEN");
	/**
	 * Prepay codes: AR and AP prepay not-exists, not enough, applied, paid and less than paid,
	 * with AP_NOT_EXIST and AP_NOT_OPEN among them.
	 */
	public static final Reason AR_PREPAY_NOT_EXIST = new Reason("AR_PREPAY_NOT_EXIST");
	public static final Reason PREPAY_NOT_ENOUGH = new Reason("PREPAY_NOT_ENOUGH");
	public static final Reason AP_NOT_EXIST = new Reason("AP_NOT_EXIST");
	public static final Reason AP_NOT_OPEN = new Reason("AP_NOT_OPEN");
	public static final Reason AP_PREPAY_NOT_EXIST = new Reason("AP_PREPAY_NOT_EXIST");
	public static final Reason PREPAY_HAS_BEEN_APPLIED = new Reason("PREPAY_HAS_BEEN_APPLIED");
	public static final Reason PREPAY_HAS_BEEN_PAID = new Reason("PREPAY_HAS_BEEN_PAID");
	public static final Reason PREPAY_LESS_THAN_PAID = new Reason("PREPAY_LESS_THAN_PAID");
	/**
	 * Return to vendor not-exists and not-open; RETURN_TO_VENDOR_ITEM_NOT_EXIST sits above.
	 */
	public static final Reason RETURN_TO_VENDOR_NOT_EXIST = new Reason("RETURN_TO_VENDOR_NOT_EXIST");
	public static final Reason RETURN_TO_VENDOR_NOT_OPEN = new Reason("RETURN_TO_VENDOR_NOT_OPEN");
	public static final Reason RMA_ITEM_NOT_EXIST = new Reason("RMA_ITEM_NOT_EXIST");
	public static final Reason TASK_HAS_NO_FILE_FOLDER = new Reason("TASK_HAS_NO_FILE_FOLDER");
	public static final Reason RUNNING_ACCOUNT_ORDER_NOT_EXIST = new Reason("RUNNING_ACCOUNT_ORDER_NOT_EXIST");
	public static final Reason RMA_RECEIVER_ALREADY_CREDITED = new Reason("RMA_RECEIVER_ALREADY_CREDITED");
	public static final Reason NOT_BILL_AND_HOLD_INVOICE = new Reason("NOT_BILL_AND_HOLD_INVOICE");
	public static final Reason PAYMENT_RUN_NOT_EXIST = new Reason("PAYMENT_RUN_NOT_EXIST");
	/**
	 * Joins COST_CAN_NOT_BE_ZERO and VARIANCE_CAN_NOT_BE_ZERO as separate zero checks.
	 */
	public static final Reason AMOUNT_CAN_NOT_BE_ZERO = new Reason("AMOUNT_CAN_NOT_BE_ZERO");
	public static final Reason NOT_SUPPORT_THIS_TYPE = new Reason("NOT_SUPPORT_THIS_TYPE");
	/**
	 * Sits beside CUSTOMER_SERVICE_REQUEST_NOT_EXIST above only by name; the two strings differ.
	 */
	public static final Reason CUSTOMER_SERVICE_INCIDENT_NOT_EXIST = new Reason("CUSTOMER_SERVICE_INCIDENT_NOT_EXIST");
}
