package bb.common;

public class BIZReason {
	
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
	
	public static final Reason PART_ONHAND_NOT_ENOUGH = new Reason("PART_ONHAND_NOT_ENOUGH");
	
	public static final Reason PART_INVENTORY_NOT_ENOUGH = new Reason("PART_INVENTORY_NOT_ENOUGH");
	
	//ship Qty can not less than receive qty
	public static final Reason SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY = new Reason("SHIP_QTY_IS_SMALLER_THAN_RECEIVE_QTY");
	
	public static final Reason CAN_NOT_CHANGE_TRANSFER_TYPE = new Reason("CAN_NOT_CHANGE_TRANSFER_TYPE");
	
	public static final Reason CAN_NOT_DELETE_TRANSFER_ORDER_ITEM = new Reason("CAN_NOT_DELETE_TRANSFER_ORDER_ITEM");
	
	public static final Reason CAN_NOT_DELETE_TRANSFER_SHIPPER_ITEM = new Reason("CAN_NOT_DELETE_TRANSFER_SHIPPER_ITEM");
	
	public static final Reason CAN_NOT_RECEIVE_NA_AND_OTHER_PART_AT_SAME_TIME = new Reason("CAN_NOT_RECEIVE_NA_AND_OTHER_PART_AT_SAME_TIME");
	
	public static final Reason CAN_NOT_FIND_INIT_FILE = new Reason("CAN_NOT_FIND_INIT_FILE");
	
	public static final Reason THERE_IS_NO_PART_ONHAND = new Reason("THERE_IS_NO_PART_ONHAND");
	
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

	public static final Reason SHIPPER_ITEM_HAS_MADE_UNBILLED = new Reason("SHIPPER_ITEM_HAS_MADE_UNBILLED");
	
	public static final Reason APP_TABLE_NAME_SHOULD_START_WITH_APP = new Reason("APP_TABLE_NAME_SHOULD_START_WITH_APP");
	
	public static final Reason APP_COLUMN_NAME_SHOULD_START_WITH_APP = new Reason("APP_COLUMN_NAME_SHOULD_START_WITH_APP");
	
	public static final Reason ONLY_APP_TABLE_CAN_BE_DROP = new Reason("ONLY_APP_TABLE_CAN_BE_DROP");
	
	public static final Reason ONLY_APP_COLUMN_CAN_BE_DROP = new Reason("ONLY_APP_COLUMN_CAN_BE_DROP");
	
	public static final Reason UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET = new Reason("UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET");
	
	public static final Reason CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT = new Reason("CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT");
	
	public static final Reason CAN_NOT_CANCEL_AP_WITH_PAYMENT = new Reason("CAN_NOT_CANCEL_AP_WITH_PAYMENT");
	
	public static final Reason CAN_NOT_CANCEL_PO_WITH_APP = new Reason("CAN_NOT_CANCEL_PO_WITH_APP");
	
	//only one
	public static final Reason ONLY_ONE_PRIMARY_KEY_PERMITTED = new Reason("ONLY_ONE_PRIMARY_KEY_PERMITTED");
	
	public static final Reason SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL = new Reason("SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL");
	
	public static final Reason DEFAULT_MFG_IS_EMPTY = new Reason("DEFAULT_MFG_IS_EMPTY");
	public static final Reason UPC_MFG_IS_EMPTY = new Reason("UPC_MFG_IS_EMPTY");
	
	public static final Reason DUPLICATE_MPN = new Reason("DUPLICATE_MPN");
	
	public static final Reason NO_WAREHOUSE_FOR_LOCATION = new Reason("NO_WAREHOUSE_FOR_LOCATION");
	
	public static final Reason NO_SUCH_ORDER = new Reason("NO_SUCH_ORDER");
	
	public static final Reason ORDER_CAN_NOT_LINK_TO_ITSELF = new Reason("ORDER_CAN_NOT_LINK_TO_ITSELF");
	
	public static final Reason TRANSFER_ORDER_ITEM_SHOULD_BE_BACKFLUSH_MATERIAL = new Reason("TRANSFER_ORDER_ITEM_SHOULD_BE_BACKFLUSH_MATERIAL");
	
	public static final Reason TO_lOCATION_SHOULD_BE_TO_ADDRESS_ID = new Reason("TO_lOCATION_SHOULD_BE_TO_ADDRESS_ID");
	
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
	
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_IS_USED = new Reason("NONPRODUCTIVE_PICKING_TYPE_IS_USED");
	
	public static final Reason NONPRODUCTIVE_PICKING_TYPE_CAN_BE_DELETE = new Reason("NONPRODUCTIVE_PICKING_TYPE_CAN_BE_DELETE");
	
	public static final Reason CAN_NOT_CANCEL_THE_OPEN_ORDER = new Reason("CAN_NOT_CANCEL_THE_OPEN_ORDER");
	
	public static final Reason SWAP_ORDER_ITEM_ALREADY_SHIPPED = new Reason("SWAP_ORDER_ITEM_ALREADY_SHIPPED");
	
	public static final Reason RTV_ORDER_ITEM_ALREADY_SHIPPED = new Reason("RTV_ORDER_ITEM_ALREADY_SHIPPED");
	
	public static final Reason RMA_ORDER_ITEM_ALREADY_RECEIVED = new Reason("RMA_ORDER_ITEM_ALREADY_RECEIVED");
	
	public static final Reason EXCHANGE_RATE_NOT_SETUP = new Reason("EXCHANGE_RATE_NOT_SETUP");
	
	public static final Reason INQA_ALREADY_CREATE_NCR = new Reason("INQA_ALREADY_CREATE_NCR");
	public static final Reason FINANCING_EXPENSE_ACCOUNT_NOT_EXIST = new Reason("FINANCING_EXPENSE_ACCOUNT_NOT_EXIST");
	
	public static final Reason PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE = new Reason("PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE");
	public static final Reason BANK_RECONCILIATION_REPORT_NOT_EXIST = new Reason("BANK_RECONCILIATION_REPORT_NOT_EXIST");
	public static final Reason BANK_RECONCILIATION_REPORT_HAS_EXIST = new Reason("BANK_RECONCILIATION_REPORT_HAS_EXIST");
	
	public static final Reason RFQ_RECEIVER_EMAIL_DOES_NOT_SET = new Reason("RFQ_RECEIVER_EMAIL_DOES_NOT_SET");
	
	public static final Reason OTHER_PEOPLE_IS_CLOSING_ENTRY_PLEASE_TRY_AGAIN_LATER = new Reason("OTHER_PEOPLE_IS_CLOSING_ENTRY_PLEASE_TRY_AGAIN_LATER");
	public static final Reason OTHER_PEOPLE_HAS_CLOSED_ENTRY = new Reason("OTHER_PEOPLE_HAS_CLOSED_ENTRY");
	public static final Reason INPUT_CAN_NOT_BE_EMPTY_PPA =new Reason("INPUT_CAN_NOT_BE_EMPTY_PPA");
	public static final Reason INPUT_CAN_NOT_BE_EMPTY_ARP =new Reason("INPUT_CAN_NOT_BE_EMPTY_ARP");
	
	public static final Reason GATE_CARD_REVIEW_NOT_EXIST = new Reason("GATE_CARD_REVIEW_NOT_EXIST");
	public static final Reason YOU_HAVE_NO_PERMISSION_REVIEW_OWN_Gate_Card = new Reason("YOU_HAVE_NO_PERMISSION_REVIEW_OWN_Gate_Card");
	public static final Reason GET_GATE_CARD_REVIEW_ERROR = new Reason("GET_GATE_CARD_REVIEW_ERROR");
	
}
