package bb.common;

@SuppressWarnings("serial")
public class BIZReason {
  
  public final static Reason CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGS = new Reason("CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGSe");
  
  public final static Reason CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS = new Reason("CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS");
  
  public final static Reason NEED_TO_CREATE_NEXT_FISCAL_YEAR = new Reason("NEED_TO_CREATE_NEXT_FISCAL_YEAR");
  
  public final static Reason GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE = new Reason("GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE");
  
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE = new Reason("FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE");
  
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE = new Reason("FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE");
  
  public final static Reason GL_IN_FISCAL_YEAR = new Reason("GL_IN_FISCAL_YEAR");
  
  public final static Reason EXCHANGE_RATE_IN_FISCAL_YEAR = new Reason("EXCHANGE_RATE_IN_FISCAL_YEAR");
  
  public final static Reason FISCAL_YEAR_SETTINGS_STATUS_SHOULD_BE_OPEN = new Reason("FISCAL_YEAR_SETTINGS_STATUS_SHOULD_BE_OPEN");
  
  public final static Reason FISCAL_YEAR_SETTINGS_ALREADY_EXISTS = new Reason("FISCAL_YEAR_SETTINGS_ALREADY_EXISTS");
  
  public final static Reason ACCOUNTING_PERIOD_ALREADY_EXISTS = new Reason("ACCOUNTING_PERIOD_ALREADY_EXISTS");
  
  public final static Reason ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP = new Reason("ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP");
  
  public final static Reason NEW_FISCAL_YEAR_SETTINGS_CLOSED = new Reason("NEW_FISCAL_YEAR_SETTINGS_CLOSED");
  
  public final static Reason OLD_FISCAL_YEAR_SETTINGS_CLOSED = new Reason("OLD_FISCAL_YEAR_SETTINGS_CLOSED");
  
  public final static Reason START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE = new Reason("START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE");
  
  public final static Reason END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE = new Reason("END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE");
  
  public final static Reason START_DATE_SHOULD_BE_BEFORE_THE_END_DATE  = new Reason("START_DATE_SHOULD_BE_BEFORE_THE_END_DATE");
  
  public final static Reason PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE = new Reason("PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE");

  public final static Reason DESTINATION_NOT_EXIST = new Reason("DESTINATION_NOT_EXIST");

  public final static Reason USER_LOCKED = new Reason("USER_LOCKED");

  public final static Reason USER_NOT_EXIST = new Reason("USER_NOT_EXIST");

  public final static Reason SYSTEM_LOGIN_LOCKED = new Reason("SYSTEM_LOGIN_LOCKED");

  public final static Reason DUPLICATE_LOGIN = new Reason("DUPLICATE_LOGIN");

  public final static Reason FAIL_LOGIN = new Reason("FAIL_LOGIN");

  public final static Reason LOGIN_DATA_NOT_COMPLETED = new Reason("LOGIN_DATA_NOT_COMPLETED");

  public final static Reason WRONG_PASSWORD = new Reason("WRONG_PASSWORD");

  public final static Reason INVALID_ARGUMENT = new Reason("INVALID_ARGUMENT");

  public final static Reason METHOD_NOT_EXIST = new Reason("METHOD_NOT_EXIST");

  public final static Reason EJB_INVOKE_FAILED = new Reason("EJB_INVOKE_FAILED");
  
  public final static Reason INVOKE_FAILED = new Reason("INVOKE_FAILED");

  public final static Reason INVALID_USER = new Reason("INVALID_USER");

  public final static Reason YOU_DID_NOT_LOG_OFF = new Reason("YOU_DID_NOT_LOG_OFF");

  public final static Reason AUTHORIZATION_REQUIRED = new Reason("AUTHORIZATION_REQUIRED");

  public final static Reason VENDOR_CONTRACT_PRICE_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_NOT_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_ITEM_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_ITEM_NOT_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_VENDOR_HAS_EXIST = new Reason("VENDOR_CONTRACT_PRICE_VENDOR_HAS_EXIST");

  public final static Reason VENDOR_CONTRACT_PRICE_VENDOR_NOT_EXIST = new Reason("VENDOR_CONTRACT_PRICE_VENDOR_NOT_EXIST");

  public final static Reason FIND_USER_GROUP_ERROR = new Reason("FIND_USER_GROUP_ERROR");

  public final static Reason USER_GROUP_NOT_EXIST = new Reason("USER_GROUP_NOT_EXIST");

  public final static Reason USER_GROUP_EXIST = new Reason("USER_GROUP_EXIST");

  public final static Reason ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST = new Reason("ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST");

  public final static Reason CAN_ONLY_COMMIT_FINISHED_WORKSHEET = new Reason("CAN_ONLY_COMMIT_FINISHED_WORKSHEET");

  public final static Reason CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET = new Reason("CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET");

  public final static Reason CAN_ONLY_UPDATE_WAITING_WORKSHEET = new Reason("CAN_ONLY_UPDATE_WAITING_WORKSHEET");

  public final static Reason THERE_IS_A_RUNNING_WORKSHEET = new Reason("THERE_IS_A_RUNNING_WORKSHEET");

  public final static Reason THERE_IS_A_WAITING_WORKSHEET = new Reason("THERE_IS_A_WAITING_WORKSHEET");

  public final static Reason CAN_ONLY_COMMIT_OPEN_WORKSHEET = new Reason("CAN_ONLY_COMMIT_OPEN_WORKSHEET");

  public final static Reason CHANGE_STD_COST_WORKSHEET_NOT_EXIST = new Reason("CHANGE_STD_COST_WORKSHEET_NOT_EXIST");

  public final static Reason DIRECTORY_NOT_EXIST = new Reason("DIRECTORY_NOT_EXIST");

  public final static Reason CREATE_DIRECTORY_FAILED = new Reason("CREATE_DIRECTORY_FAILED");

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

  public final static Reason EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY = new Reason("EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY");

  public final static Reason EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY = new Reason("EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY");

  public final static Reason CAN_ONLY_FINISH_OPEN_OPERATING_INSTRUCTION = new Reason("CAN_ONLY_FINISH_OPEN_OPERATING_INSTRUCTION");
  
  public final static Reason PART_HAS_MANUFACTURER = new Reason("PART_HAS_MANUFACTURER");
  
  public final static Reason PART_HAS_VENDOR = new Reason("PART_HAS_VENDOR");
  
  public final static Reason PART_ALREADY_USED = new Reason("PART_ALREADY_USED");
  
  public final static Reason FISCAL_YEAR_NOT_EXIST = new Reason("FISCAL_YEAR_NOT_EXIST");
  
  public final static Reason FIND_BIZBOX_USER_ERROR = new Reason("FIND_BIZBOX_USER_ERROR");
  
  public final static Reason CURRENCY_EXCHANGE_MUST_BE_ONE = new Reason("CURRENCY_EXCHANGE_MUST_BE_ONE");
  
  public final static Reason CYCLE_WORK_SHEET_NUMBER_REQUIRE = new Reason("CYCLE_WORK_SHEET_NUMBER_REQUIRE");
  
  public final static Reason WORK_CENTER_GROUP_ITEM_IS_EMPTY = new Reason("WORK_CENTER_GROUP_ITEM_IS_EMPTY");

  public final static Reason WITHOUT_SUCH_METHOD = new Reason("WITHOUT_SUCH_METHOD");

  public final static Reason SECURITY_ACCESS_TO_METHOD = new Reason("SECURITY_ACCESS_TO_METHOD");

  public final static Reason NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE = new Reason("NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE");
  
  public final static Reason TOOL_NOT_EXIST = new Reason("TOOL_NOT_EXIST");
  
  public final static Reason TOOL_CALIBRATION_CONTROL_NUMBER_WRONG = new Reason("TOOL_CALIBRATION_CONTROL_NUMBER_WRONG");

  public final static Reason SHIPPER_ITEM_NOT_EXIST = new Reason("SHIPPER_ITEM_NOT_EXIST");
  
  public final static Reason RMA_ITEM_HAS_EXIST = new Reason("RMA_ITEM_HAS_EXIST");

  public final static Reason RMA_HAS_EXIST = new Reason("RMA_HAS_EXIST");
  
  public final static Reason RETURN_TO_VENDOR_ITEM_NOT_EXIST = new Reason("RETURN_TO_VENDOR_ITEM_NOT_EXIST");
  
  public final static Reason REQUEST_FOR_QUOTE_ITEM_NOT_EXIST = new Reason("REQUEST_FOR_QUOTE_ITEM_NOT_EXIST");
  
  public final static Reason RECEIVER_ITEM_NOT_EXIST = new Reason("RECEIVER_ITEM_NOT_EXIST");
  
  public final static Reason RECEIVER_ITEM_HAS_EXIST = new Reason("RECEIVER_ITEM_HAS_EXIST");
  
  public final static Reason QUOTE_ALREADY_REVIEWED = new Reason("QUOTE_ALREADY_REVIEWED");
  
  public final static Reason PURCHASE_WORK_SHEET_ITEM_NOT_EXIST = new Reason("PURCHASE_WORK_SHEET_ITEM_NOT_EXIST");
  
  public final static Reason PART_WITHOUT_INVENTORY = new Reason("PART_WITHOUT_INVENTORY");

  public final static Reason ON_lOAN_ITEM_ALREADY_EXIST = new Reason("ON_lOAN_ITEM_ALREADY_EXIST");

  public final static Reason OBJECT_ALREADY_APPROVED = new Reason("OBJECT_ALREADY_APPROVED");
  
  public final static Reason NOT_SAME_ADDRESS_ID_WITH_PROFROMA_INVOICE = new Reason("NOT_SAME_ADDRESS_ID_WITH_PROFROMA_INVOICE");
  
  public final static Reason MESSAGE_ALREADY_READ_BY_RECEIVER = new Reason("MESSAGE_ALREADY_READ_BY_RECEIVER");
  
  public final static Reason MUST_NULL_OR_EMPTY = new Reason("MUST_NULL_OR_EMPTY");
  
  public final static Reason DOCUMENT_SETTINGS_NOT_SAVE_TO_FTP = new Reason("DOCUMENT_SETTINGS_NOT_SAVE_TO_FTP");

  public final static Reason WRONG_DOCUMENT_TYPE = new Reason("WRONG_DOCUMENT_TYPE");
  
  public final static Reason TERM_ALREADY_EXIST = new Reason("TERM_ALREADY_EXIST");

  public final static Reason SG_CLIENT_PROGRAM_USER_INFO_NOT_EXACT = new Reason("SG_CLIENT_PROGRAM_USER_INFO_NOT_EXACT");
  
  public final static Reason ITEM_QTY_IS_NOT_RIGHT = new Reason("ITEM_QTY_IS_NOT_RIGHT");
  
  public final static Reason CUSTOMER_VENDOR_TYPE_NOT_EXIST = new Reason("CUSTOMER_VENDOR_TYPE_NOT_EXIST");
  
  public final static Reason CUSTOMER_PART_CATALOG_NOT_EXIST = new Reason("CUSTOMER_PART_CATALOG_NOT_EXIST");
  
  public final static Reason CAN_NOT_GET_SYSTEM_INFO = new Reason("CAN_NOT_GET_SYSTEM_INFO");
  
  public final static Reason APPROVED_IS_FORBIDDEN_WHEN_UPDATE = new Reason("APPROVED_IS_FORBIDDEN_WHEN_UPDATE");
  
  public final static Reason APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN = new Reason("APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN");
  
  public final static Reason CAN_NOT_FIND_VENDOR_PART = new Reason("CAN_NOT_FIND_VENDOR_PART");

  public final static Reason CALCULATE_NEW_DEBIT_MEMO_NUMBER_ERROR = new Reason("CALCULATE_NEW_DEBIT_MEMO_NUMBER_ERROR");
  
  public final static Reason BILL_CAN_NOT_CONTAINS_ITSELF = new Reason("BILL_CAN_NOT_CONTAINS_ITSELF");
  
  public final static Reason NEW_TRANSACTION_ARE_FUTURE_DATE = new Reason("NEW_TRANSACTION_ARE_FUTURE_DATE");
 
  public final static Reason PROFORMA_RECEIVER_HAS_EXIST = new Reason("PROFORMA_RECEIVER_HAS_EXIST");
  
  public final static Reason FEEDBACK_QUESTION_IN_USING = new Reason("FEEDBACK_QUESTION_IN_USING");
  
  public final static Reason NOT_EQUALS = new Reason("NOT_EQUALS");

  public final static Reason MANUFACTURER_PART_NUMBER_NOT_EXIST = new Reason("MANUFACTURER_PART_NUMBER_NOT_EXIST");
  
  public final static Reason MANUFACTURER_ID_ALREADY_EXIST = new Reason("MANUFACTURER_ID_ALREADY_EXIST");
  
  public final static Reason ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY = new Reason("ITEM_STATUS_IS_FORBIDDEN_TO_CHANGE_CURRENTLY");
  
  public final static Reason INPUT_MUST_BE_EMPTY_STRING = new Reason("INPUT_MUST_BE_EMPTY_STRING");
  
  public final static Reason PART_PICTURE_EXIST = new Reason("PART_PICTURE_EXIST");

  public final static Reason TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD = new Reason("TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD");
  
  public final static Reason RMA_NOT_REVIEWED = new Reason("RMA_NOT_REVIEWED");
  
  public final static Reason REF_DOC_LINK_TO_NOT_EXIST_ORDER = new Reason("REF_DOC_LINK_TO_NOT_EXIST_ORDER"); 
  
  public final static Reason MESSAGE_NOT_EXIST = new Reason("MESSAGE_NOT_EXIST");

  public final static Reason PART_IN_QA_NOT_EXIST = new Reason("PART_IN_QA_NOT_EXIST");

  public final static Reason PART_CATALOG_NOT_EXIST = new Reason("PART_CATALOG_NOT_EXIST");

  public final static Reason PART_CATALOG_ALREADY_EXIST = new Reason("PART_CATALOG_ALREADY_EXIST");

  public final static Reason ILLEGAL_CARRIER_ID = new Reason("ILLEGAL_CARRIER_ID");

  public final static Reason ILLEGAL_CONTRACT_PRICE_NUMBER = new Reason("ILLEGAL_CONTRACT_PRICE_NUMBER");

  public final static Reason NOT_MATCH_SHIP_LIST_NUMBER_WITH_SHIP_LIST = new Reason("NOT_MATCH_SHIP_LIST_NUMBER_WITH_SHIP_LIST");

  public final static Reason NOT_ENOUGH_ONHAND = new Reason("NOT_ENOUGH_ONHAND");

  public final static Reason NOT_MATCH_PART_WiTH_SALES_ORDER_ITEM = new Reason("NOT_MATCH_PART_WiTH_SALES_ORDER_ITEM");

  public final static Reason NOT_IDENTITY_EMPLOYEE_ID = new Reason("NOT_IDENTITY_EMPLOYEE_ID");

  public final static Reason BIZBOX_USER_IS_EMPLOYEE = new Reason("BIZBOX_USER_IS_EMPLOYEE");

  public final static Reason BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE = new Reason("BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE");

  public final static Reason PART_CATEGORY_NOT_EXIST = new Reason("PART_CATEGORY_NOT_EXIST");

  public final static Reason IR_NOT_EXIST = new Reason("IR_NOT_EXIST");

  public final static Reason IR_ALREADY_EXIST = new Reason("IR_ALREADY_EXIST");

  public final static Reason CAN_NOT_LINK_TO_MORE_THAN_ONE_ORDERS = new Reason("CAN_NOT_LINK_TO_MORE_THAN_ONE_ORDERS");
  
  public final static Reason HAVE_NOT_ENOUGH_QTY_TO_REC_IN_IR = new Reason("HAVE_NOT_ENOUGH_QTY_TO_REC_IN_IR");
  
  public final static Reason RECEIVER_REF_DOC_NUMBER_CAN_NOT_BE_CHANGED = new Reason("RECEIVER_REF_DOC_NUMBER_CAN_NOT_BE_CHANGED");
  
  public final static Reason CAN_NOT_ADD_NEW_IR_ITEM = new Reason("CAN_NOT_ADD_NEW_IR_ITEM");
  
  public final static Reason CAN_NOT_DELETE_REF_DOC_IN_IR = new Reason("CAN_NOT_DELETE_REF_DOC_IN_IR");
  
  public final static Reason CAN_NOT_CHANGE_IR_QUALITIFY_QTY = new Reason("CAN_NOT_CHANGE_IR_QUALITIFY_QTY");
  
  public final static Reason SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND = new Reason("SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND");
  
}
