/*
 * Gathers fixed codes shared across the program: status words, document number prefixes, date
 * labels, type tags, accounting codes, message texts and a few numbers, grouped into static nested
 * classes by the feature they describe. Fields declared static final with a literal are
 * compile-time constants, so their text is copied into each class that uses them and a new value
 * takes effect there only after recompiling; fields declared just static are read at run time.
 * Three small methods map free text onto one of their class's codes with a fallback, and three
 * return fresh arrays of codes. Nothing here holds instance state or needs calls in order.
 */
package bb.common;

import java.math.BigDecimal;

/**
 * Every member is static, so callers reach values as Constant.NAME or Constant.Group.NAME; many
 * groups repeat the same text under different names, and such values compare equal with equals
 * even though they are declared apart.
 */
public final class Constant {
	public final static String JNDI_BB2_TOPIC = "bb2Topic";
	/**
	 * The first product, 24 * 3600, is done in int and gives 86,400; multiplying by 1000L then
	 * makes it long, 86,400,000. The long type lets callers scale by day counts without int
	 * overflow, e.g. 30 days is 2,592,000,000, above Integer.MAX_VALUE of 2,147,483,647.
	 */
	public static final long MilliSecordsOfEachDay = 24 * 3600 * 1000L;
	public final static String DefaultCurrency = "RMB";
	public final static String DefaultPartType = "P/A";
	/**
	 * Same text as PartFrom.Inventory and DrawingType.Inventory but written as its own literal, so
	 * editing one of them does not change the others.
	 */
	public final static String DefaultPartFrom = "INVENTORY";
	/**
	 * Built from Status.NotApproved, itself a constant, so this is also a compile-time constant
	 * resolving to "NOT APPROVED" and follows any edit to that status.
	 */
	public final static String DefaultStatus = Constant.Status.NotApproved;
	/**
	 * Resolves to MakeBuy.X, the text "X", rather than to BUY or MAKE.
	 */
	public final static String DefaultMakeBuy = Constant.MakeBuy.X;
	public final static String DefaultRevision = "A";
	/**
	 * Resolves to ReceivedTo.WareHouse, "WAREHOUSE", which is also the text
	 * IssuedFrom.getInternalValue returns for blank input.
	 */
	public final static String DefaultReceivedTo = Constant.ReceivedTo.WareHouse;
	/**
	 * Holds the same text as NaRecTo.REFDOC, but as a separate literal rather than a reference to
	 * it.
	 */
	public final static String DefaultNaRecTo = "REFDOC";
	public final static String DefaultPartUnit = "EA";
	/**
	 * Matches LanguageCode.EN, and CHINESE_LOCALE below matches LanguageCode.CN; both use the
	 * language_COUNTRY form that java.util.Locale.toString produces, e.g. new Locale("zh", "CN")
	 * gives "zh_CN".
	 */
	public final static String DefaultLanguage = "en_US";
	public final static String CHINESE_LOCALE = "zh_CN";

	/**
	 * Kept as text so the leading zero survives; Integer.parseInt on it gives 1, and an equals
	 * test against "1" fails.
	 */
	public final static String DefaultWorkInstructionSetID = "01";
	public final static String NewPart = "ENGINEERING USE ONLY"; // DBCONFIG
	public final static String NA = "NA";// DBCONFIG
	public final static String EMPTY_LOCATION = "EMPTY_LOCATION";// DBCONFIG
	/**
	 * Same number as LIMIT_PART_COUNT_IN_DG, 25, but declared apart, so changing one leaves the
	 * other at 25.
	 */
	public final static int pageCount = 25;
	public final static int WiSequence = 3;
	
	public final static double BB2_ZERO_double_VALUE = 0.01357;
	/**
	 * Built with the BigDecimal(double) constructor, which keeps the exact binary value of the
	 * double 0.01357 rather than its decimal text, so it carries many more digits; compareTo
	 * against new BigDecimal("0.01357") therefore does not return zero, while comparing with this
	 * field or another BigDecimal made from the same double does.
	 */
	public final static BigDecimal BB2_ZERO = new BigDecimal(BB2_ZERO_double_VALUE);
	/**
	 * A count of hours; 24 hours in milliseconds is 24 * 3,600,000 = 86,400,000, the same as
	 * MilliSecordsOfEachDay.
	 */
	public final static int MaintenanceWarningHrs = 24;

	// BigDecimal static variables
	/** Mode used for rounding of any calculations */
	public static final int BB2_ROUND_MODE = BigDecimal.ROUND_HALF_UP;

	/**
	 * Statuses are mostly upper-case words, and multi-word ones keep a space, such as "PERMANENT
	 * CLOSED" and "NOT APPROVED", so text compared against them must keep that exact spelling and
	 * case.
	 */
	public static final class Status {
		public final static String Prepayed = "PREPAYED";// DBCONFIG
		public final static String Open = "OPEN";// DBCONFIG
		public final static String Closed = "CLOSED";// DBCONFIG
		public final static String PermanentClosed = "PERMANENT CLOSED";// DBCONFIG
		public final static String NotApproved = "NOT APPROVED";// DBCONFIG
		public final static String Approved = "APPROVED";// DBCONFIG
		public final static String Reject = "REJECT";// DBCONFIG
		public final static String VendorApproved = "VENDOR APPROVED";// DBCONFIG
		public final static String NotReviewed = "NOT REVIEWED";// DBCONFIG
		public final static String Reviewed = "REVIEWED";// DBCONFIG
		public final static String New = "NEW";// DBCONFIG
		public final static String Waiting = "WAITING";// DBCONFIG
		public final static String Pending = "PENDING";
		public final static String Refused = "REFUSED";// DBCONFIG
		public final static String Received = "RECEIVED";// DBCONFIG

		public final static String NotSetUp = "NOT SETUP";// DBCONFIG
		public final static String SetUp = "SETUP";// DBCONFIG
		public final static String Run = "RUN";// DBCONFIG
		public final static String UnUsual = "UNUSUAL";// DBCONFIG
		public final static String Hold = "HOLD";// DBCONFIG
		public final static String DoNotUse = "DO NOT USE"; // DBCONFIG
		public final static String Accepted = "ACCEPTED";// DBCONFIG
		public final static String NotAccepted = "NOT ACCEPTED";// DBCONFIG
		public final static String Ok = "OK";// DBCONFIG
		public final static String Partial = "PARTIAL";// DBCONFIG
		public final static String Shipped = "SHIPPED";// DBCONFIG
		public final static String Invoiced = "INVOICED";// DBCONFIG
		public final static String ALL = "ALL"; // Add the ALL status for the
												// raw material or product group
												// reports

		public final static String COMMITTED = "COMMITTED";
		/**
		 * A single literal of its own, not a combination of Open and Received; equals against
		 * "OPEN" or "RECEIVED" is false, and its "or" is lower case.
		 */
		public final static String OPEN_OR_RECEIVED = "OPEN or RECEIVED";
		public final static String OBSOLETE = "OBSOLETE";
		public final static String CANCELLED = "CANCELLED";
		public final static String FINISHED = "FINISHED";

		/* for rmaRepair */
		public final static String RUNNING = "RUNNING";
		public final static String REQUESTINSPECTION = "REQUESTINSPECTION";
		public final static String FINISHINSPECTION = "FINISHINSPECTION";
		public final static String PAUSE = "PAUSE";
		public final static String Error = "ERROR";
		public final static String VOID = "VOID";

		/* company Prepayed Credit */
		public final static String INPROGRESS = "IN PROGRESS";

		/* WriteOff */
		public final static String WriteOffed = "WRITEOFFED";

		/**
		 * Written as one word with no space, unlike NotApproved or NotReviewed, which put a space
		 * after NOT.
		 */
		public static final String NotWriteOffed = "NOTWRITEOFFED";

		public static final String Unbilled = "UNBILLED";
		public static final String SCRAPPED = "SCRAPPED";
		
		public static final String CLEARED = "CLEARED";
		
		/**
		 * Unlike most statuses here, this and NotAcknowledged are mixed case, "Acknowledged" and
		 * "Not Acknowledged"; a case-sensitive equals against "ACKNOWLEDGED" fails, and
		 * NotAcknowledged keeps a space where NOTCLEARED does not.
		 */
		public static final String Acknowledged = "Acknowledged";
		
		public static final String NOTCLEARED = "NOTCLEARED";
		
		public static final String NotAcknowledged = "Not Acknowledged";
	}

	public static final class ExchangeRateType {
		public final static String INDIRECTEXCHANGERATE = "INDIRECTEXCHANGERATE";// DBCONFIG
		public final static String DIRECTEXCHANGERATE = "DIRECTEXCHANGERATE";// DBCONFIG
	}

	/**
	 * Several prefixes are the leading part of others, e.g. "S" of "SO", "SH" and "SWS", "P" of
	 * "PO", "PR" and "PF", and "RMA" of "RMAR", so a startsWith test cannot tell them apart unless
	 * longer values are tried first.
	 */
	public static final class Prefix {
		// prefix for navigation
		public final static String PO = "PO";// DBCONFIG
		public final static String SO = "SO";// DBCONFIG
		public final static String WO = "WO";// DBCONFIG
		public final static String AP = "AP";// DBCONFIG
		public final static String AR = "AR";// DBCONFIG
		public final static String CP = "CP";// DBCONFIG
		/**
		 * VCP ends with the text of CP, and APP and ARP begin with AP and AR, so these codes
		 * differ only when compared whole.
		 */
		public final static String VCP = "VCP";// DBCONFIG
		public final static String APP = "APP";// DBCONFIG
		public final static String ARP = "ARP";// DBCONFIG
		public final static String RTV = "RTV";// DBCONFIG
		public final static String NCR = "NCR";// DBCONFIG
		public final static String CM = "CM";// DBCONFIG
		public final static String DM = "DM";// DBCONFIG
		public final static String RMA = "RMA";// DBCONFIG
		public final static String LNSH = "LNSH"; // Shipper for loan to customer
		public final static String LNR = "LNR"; // Receiver for return loan from
												// customer
		public final static String GL = "GL";// DBCONFIG

		public final static String TSH = "TSH"; // transfer order shipper
		public final static String TR = "TR"; // transfer order receiver
		public final static String I = "I"; // invoice
		public final static String MP = "MP"; // Manual Payment
		
		public final static String PF = "PF"; // PreFee
		
		// prefix for navigation
		public final static String PR = "PR";// DBCONFIG
		public final static String P = "P";// DBCONFIG
		public final static String RMAR = "RMAR";// DBCONFIG
		public final static String RTVSH = "RTVSH";// DBCONFIG
		public final static String R = "R";// DBCONFIG
		public final static String SH = "SH";// DBCONFIG
		public final static String S = "S";// DBCONFIG
		public final static String W = "W";// DBCONFIG
		public final static String E = "E";// DBCONFIG
		public final static String OI = "OI";// DBCONFIG
		public final static String IR = "IR";// DBCONFIG
		public final static String PA = "PA";// DBCONFIG
		public final static String RT = "RT";// DBCONFIG
		public final static String SW = "SW";// DBCONFIG
		public final static String SWS = "SWS";// DBCONFIG
		public final static String SWR = "SWR";// DBCONFIG
		public final static String T = "T";// DBCONFIG
		public final static String DW = "DW";// DBCONFIG
		public final static String N = "N";// DBCONFIG
		public final static String RRMA = "RRMA";// DBCONFIG
		public final static String CRFQ = "CRFQ";// DBCONFIG
		
		public final static String A = "A";
	}

	public static final class PartFrom {
		public final static String Inventory = "INVENTORY";// DBCONFIG
		public final static String ToolRoom = "TOOL ROOM";// DBCONFIG

		/**
		 * Maps any object to one of this class's two codes by its first non-blank character:
		 * toString() is trimmed and upper-cased, a leading T gives ToolRoom and everything else,
		 * including null, empty or blank input, gives Inventory.
		 */
		public static String filter(Object partFrom) {
			// The null check comes first so toString() is never called on null. Example: " tool
			// room " trims to "TOOL ROOM" and starts with T, giving "TOOL ROOM"; "tx" also gives
			// "TOOL ROOM", since only the first letter is looked at.
			if (partFrom != null && partFrom.toString().trim().toUpperCase().startsWith("T")) {
				return ToolRoom;
			} else if (partFrom != null && partFrom.toString().trim().toUpperCase().startsWith("I")) {
				// This branch and the fallback below both return Inventory, so "INVENTORY", "inv"
				// and "X-1" all produce "INVENTORY".
				return Inventory;
			} else {
				return Inventory;
			}
		}
	}

	public static final class ARDiscountMethod {
		public final static String GrossPrice = "GROSS PRICE";// DBCONFIG
		public final static String NetPrice = "NET PRICE";// DBCONFIG
	}

	public static final class MakeBuy {
		public final static String X = "X";// DBCONFIG
		public final static String Buy = "BUY";// DBCONFIG
		public final static String Make = "MAKE";// DBCONFIG
	}

	public static final class ReceivedTo {
		public final static String WareHouse = "WAREHOUSE";// DBCONFIG
		public final static String Quality = "QUALITY";// DBCONFIG
		public final static String SalesOrder = "SALESORDER";// DBCONFIG
		public final static String WorkOrder = "WORKORDER";// DBCONFIG
		/**
		 * Holds the same text as Prefix.NCR and NoticeType.NCR.
		 */
		public final static String NCR = "NCR";
	}

	/**
	 * WareHouse and Quality repeat the texts of ReceivedTo.WareHouse and ReceivedTo.Quality, so a
	 * value from either class compares equal to the other.
	 */
	public static final class IssuedFrom {
		public final static String WareHouse = "WAREHOUSE";// DBCONFIG
		public final static String Quality = "QUALITY";// DBCONFIG
		// other location
		public final static String Other = "OTHER";

		/**
		 * Normalizes a free-text source into WAREHOUSE, QUALITY or OTHER. Null or blank input
		 * means WareHouse; otherwise the trimmed, upper-cased text is kept when it exactly matches
		 * WareHouse or Quality, and any other text becomes Other.
		 */
		public static String getInternalValue(String issusedFrom) {
			// Checks null before trim() so null does not throw; "   " trims to empty and also
			// returns WareHouse.
			if (issusedFrom == null || issusedFrom.trim().equals(""))
				return WareHouse;

			// Reassigning the parameter changes only the local copy; after this line " quality "
			// has become "QUALITY".
			issusedFrom = issusedFrom.trim().toUpperCase();
			// Returns the normalized input rather than the constant; the two are equal strings, so
			// callers see the same text either way.
			if (issusedFrom.equals(WareHouse) || issusedFrom.equals(Quality))
				return issusedFrom;

			// Reached for any non-blank text that is not exactly WAREHOUSE or QUALITY after
			// normalizing, e.g. "Dock 3" or "WAREHOUSE 2".
			return Other;
		}
	}

	/**
	 * AP repeats the text of Prefix.AP, and REFDOC matches DefaultNaRecTo.
	 */
	public static final class NaRecTo {
		public final static String REFDOC = "REFDOC";// DBCONFIG
		public final static String AP = "AP";// DBCONFIG
		public final static String FREIGHT = "FREIGHT";// DBCONFIG
	}

	public static final class TermsConditonType {
		public final static String SO = "SO";// DBCONFIG
		public final static String PO = "PO";// DBCONFIG
		/**
		 * The QUOTE name holds "QT", which differs from OrderType.QUOTE ("Quote") and
		 * PrintTemplateType.QUOTE ("QUOTE").
		 */
		public final static String QUOTE = "QT";// DBCONFIG
		public final static String AR = "AR";// DBCONFIG
	}

	/**
	 * Extensions are stored upper case and without a leading dot, so a name such as "report.pdf"
	 * needs its dot dropped and its case raised before equals finds PDF.
	 */
	public static final class FileExt {
		public final static String PDF = "PDF";
		public final static String ZIP = "ZIP";
	}

	public static final class LanguageCode {
		/* en,zh */
		public final static String CN = "zh_CN";
		public final static String EN = "en_US";
	}

	public static final class InventoryCostMothed {
		public final static String WAC = "WAC";// DBCONFIG
		public final static String FIFO = "FIFO";// DBCONFIG
		public final static String STANDARD = "STANDARD";// DBCONFIG

	}

	public static final class VendorQualityStatus {
		public final static String LOCKED = "LOCKED";// DBCONFIG
		public final static String Q_CODE_ONLY = "Q_CODE_ONLY";

	}

	/**
	 * Outcome messages for an upload; Download below has the same three field names with its own
	 * texts, so the class chosen decides the wording.
	 */
	public static final class Upload {
		public final static String NoAuthorization = "Can not upload file";
		public final static String AthoerException = "Upload file fail";
		public final static String Succeed = "Upload file succeed";
	}

	public static final class Download {
		public final static String NoAuthorization = "Can not download file";
		public final static String AthoerException = "Download file fail";
		public final static String Succeed = "Download file succeed";
	}

	/**
	 * Holds the same two texts as PartFrom, so the result of PartFrom.filter compares equal to
	 * ToolRoom or Inventory here.
	 */
	public static final class DrawingType {
		public final static String ToolRoom = "TOOL ROOM";// DBCONFIG
		public final static String Inventory = "INVENTORY";// DBCONFIG
	}

	/**
	 * Offers both long and short forms; "YES" and "Y" are different strings, so a check for one
	 * form does not accept the other. Y and N match ActiveStatus.yes and ActiveStatus.no.
	 */
	public static final class YesNO {
		public final static String YES = "YES";
		public final static String NO = "NO";
		public final static String Y = "Y";
		public final static String N = "N";
		public final static String NONE = "";
	}

	/**
	 * Priorities are strings, not numbers. ALL is "00", which parses to 0 with Integer.parseInt
	 * and sorts before "1" in String order, so it comes ahead of FIRST in a text sort.
	 */
	public static final class ECRPriority {
		public final static String FIRST = "1";
		public final static String SECOND = "2";
		public final static String THIRD = "3";
		public final static String FOURTH = "4";
		public final static String FIVE = "5";
		public final static String ALL = "00";
	}

	public static final class ActiveStatus {
		// Active or Not For Supplier
		public final static String yes = "Y";
		public final static String no = "N";
	}

	/**
	 * Labels come in three spellings: words with a space such as "PO DATE", joined words such as
	 * "DUEDATE", and mixed case such as "Activity Date"; RECEIVEDDATE and PAIDDATE put DATE first,
	 * as "DATERECEIVED" and "DATEPAID".
	 */
	public static final class DateType {
		public final static String SCRAP = "SCRAP DATE";
		public final static String INSTALLED = "INSTALLED DATE";
		public final static String PODATE = "PO DATE";
		public final static String SODATE = "SO DATE";
		public final static String WODATE = "WO DATE";
		public final static String CMDATE = "CM DATE";

		public final static String SHIPDATE = "SHIP DATE";
		public final static String ARRIVALDATE = "ARRIVAL DATE";

		public final static String ORIGINALARRIVALDATE = "ORIGINAL ARRIVAL DATE";
		public final static String ORIGINALSHIPDATE = "ORIGINAL SHIP DATE";

		public final static String DUEDATE = "DUEDATE";
		public final static String STARTDATE = "STARTDATE";
		public final static String CHECKRUNDATE = "CHECKRUNDATE";
		public final static String RECEIVEDDATE = "DATERECEIVED";
		public final static String PAIDDATE = "DATEPAID";
		public final static String INVOICEDATE = "INVOICEDATE";
		public final static String REQUESTDATE = "REQUESTDATE";// DBCONFIG
		public final static String ISSUEDATE = "ISSUEDATE";
		public final static String CREATE_DATE = "CREATE DATE";
		public final static String LAST_DATE = "LAST DATE";
		public final static String CFB_DATE = "CFB DATE";
		public final static String NCRDATE = "NCR DATE";
		public final static String CLOSEDDATE = "CLOSED DATE";
		public final static String TRANSFERORDERDATE = "TRANSFER ORDER DATE";// DBCONFIG
		public final static String SWAPDATE = "SWAP DATE";// DBCONFIG
		public final static String RFQDATE = "RFQ DATE";// DBCONFIG

		public final static String TIMEON = "TIME ON";
		public final static String TIMEOFF = "TIME OFF";

		public final static String NPDATE="NP DATE";
		public final static String PRDATE="PR DATE";
		
		public final static String ACTIVITYDATE="Activity Date";
		
		public final static String SCHEDULEDATE="Schedule Date";
	}

	public static final class InventoryWorkSheetOrderBy {
		public static final String PART_NO = "PART_NO";
		public static final String LOCATION = "LOCATION";
	}

	public static final class TaxType {
		public final static String SALESTAXRATE = "SALES_TAXRATE";
		public final static String PURCHASETAXRATE = "PURCHASE_TAXRATE";
	}

	/**
	 * Each value spells out its own field name, e.g. NCR_FILE is "NCR_FILE"; BALANCE_SHEET and
	 * PROFIT_LOSS here differ from CategoryReportType's "BS" and "PL".
	 */
	public static final class MiscDocType {
		public final static String SO_DOC = "SO_DOC";
		public final static String WO_DOC = "WO_DOC";
		public final static String WI_DOC = "WI_DOC";
		public final static String QT_DOC = "QT_DOC";
		public final static String EDC_DOC = "EDC_DOC";
		public final static String CERTIFICATE_DOC = "CERTIFICATE_DOC";
		public final static String ADDRESS_QA_DOC = "ADDRESS_QA_DOC";
		public final static String CUSTOMER_DOC = "CUSTOMER_DOC";
		public final static String VENDOR_DOC = "VENDOR_DOC";
		public final static String EMP_RECORDS_DOC = "EMP_RECORDS_DOC";
		public final static String CS_ITEM_DOC = "CS_ITEM_DOC";// ATTACHMENT
																// DOCUMENT FOR ALL
																// CHANGE SUMMARY
																// TYPE OTHER
																// THAN ECN
		public final static String PO_DOC = "PO_DOC";
		public final static String PAR_ITEM_DOC = "PAR_ITEM_DOC";
		public final static String PART_PICTURE = "PART_PICTURE";
		public final static String SG_CATEGORY = "SG_CATEGORY";
		public static final String NCR_FILE = "NCR_FILE"; // Add this document
															// type for the ncr
															// pane
		public final static String WI_PICTURE = "WI_PICTURE"; // Add this
																// document
																// type for the
																// work
																// instruction

		public final static String BALANCE_SHEET = "BALANCE_SHEET";
		public final static String BALANCE_SHEET_SIDE_BY_SIDE = "BALANCE_SHEET_SIDE_BY_SIDE";
		public final static String PROFIT_LOSS = "PROFIT_LOSS";
		public final static String CLOSING_STATEMENT = "CLOSING_STATEMENT";
		public final static String ECN_DOC = "ECN_DOC";
		public final static String ECR_DOC = "ECR_DOC";
		public final static String ONLOAN_DOC = "ONLOAN_DOC";
		public final static String RMA_DOC = "RMA_DOC";
		public final static String DWO_DOC = "DWO_DOC";// Add for DWO
		public final static String IR_DOC = "IR_DOC";// Add for IR
		public final static String AR_DOC = "AR_DOC";// Add for AR
		public final static String AP_DOC = "AP_DOC";// Add for AP
		public final static String CAR_DOC = "CAR_DOC";
		public final static String PF_DOC = "PF_DOC";

	}

	public static final class CustomerVendorMailType {
		public final static String PO_MAIL = "PO_MAIL";
		public final static String SO_MAIL = "SO_MAIL";
		public final static String ACCOUNTING_MAIL = "ACCOUNTING_MAIL";
	}

	/**
	 * TERMINATED has the same text as EmployeeSecurityLevel.TERMINATED.
	 */
	public static final class EmployeeStatus {
		public final static String FULLTIME = "FULL TIME";
		public final static String PARTTIME = "PART TIME";
		public final static String TEMPORARYWORKER = "TEMPORARY WORKER";
		public final static String ONLEAVE = "ON LEAVE";
		public final static String TERMINATED = "TERMINATED";
	}

	/**
	 * Values are camel case, e.g. "SalesOrder", while ReceivedTo.SalesOrder is "SALESORDER";
	 * equals tells them apart and only equalsIgnoreCase treats them as the same.
	 */
	public static final class OrderType {
		public final static String PURCHASEORDER = "PurchaseOrder";
		public final static String SALESORDER = "SalesOrder";
		public final static String WORKORDER = "WorkOrder";
		public final static String DISASSEMBLEWORKORDER = "DisassembleWorkOrder";
		public final static String RECEIVER = "Receiver";
		public final static String ACCOUNTSPAYABLE = "AccountsPayable";
		public final static String ACCOUNTSRECEIVABLE = "AccountsReceivable";
		public final static String QUOTE = "Quote";
	}

	/**
	 * Full words "Customer" and "Vendor", while CVAddressType uses the single letters "C" and "V",
	 * so the two classes' values never compare equal.
	 */
	public static final class AddressType {
		public final static String CUSTOMER = "Customer";
		public final static String VENDOR = "Vendor";
	}

	public static final class PartQtyType {
		public final static String ONORDERQTY = "ONORDERQTY";
		public final static String ONDEMANDQTY = "ONDEMANDQTY";
		public final static String MINQTY = "MINQTY";
		public final static String MAXQTY = "MAXQTY";
	}

	/**
	 * Each value equals its field name; SO, PO and NCR match the Prefix codes of the same name.
	 */
	public static final class NoticeType {
		public final static String SO = "SO";
		public final static String PO = "PO";
		public final static String ECN = "ECN";
		public final static String NCR = "NCR";
	}

	public static final class NoticeAction {
		public final static String ADD = "ADD";
		public final static String UPDATE = "UPDATE";
		public final static String DELETE = "DELETE";
		public final static String CLOSE = "CLOSE";
		public final static String APPROVE = "APPROVE";
		public final static String REVIEW = "REVIEW";
		public final static String SHIP = "SHIP";
		public final static String RECIEVE = "RECIEVE";
		/**
		 * All three arrays start with ADD, UPDATE, CLOSE in that order; SO_ACTION then adds REVIEW
		 * and SHIP and PO_ACTION adds APPROVE and RECIEVE, five entries each. DELETE appears in
		 * none of them.
		 */
		public final static String[] GENERAL_ACTION = { ADD, UPDATE, CLOSE };
		public final static String[] SO_ACTION = { ADD, UPDATE, CLOSE, REVIEW, SHIP };
		public final static String[] PO_ACTION = { ADD, UPDATE, CLOSE, APPROVE, RECIEVE };
	}

	/**
	 * The texts "AVG COST" and "STD COST" differ from InventoryCostMothed's "WAC" and "STANDARD",
	 * so codes from the two classes do not compare equal.
	 */
	public static final class CostControl {
		public final static String AVGCOST = "AVG COST";
		public final static String STDCOST = "STD COST";
	}

	/**
	 * Single-letter codes; CATEGORY_EQUITY "E" has the same text as DebitOrCredit.EQUITY, Prefix.E
	 * and TransactionType.E.
	 */
	public static final class CategoryType {
		public final static String CATEGORY_ASSETS = "A";
		public final static String CATEGORY_LIABILITIES = "L";
		public final static String CATEGORY_EQUITY = "E";
	}

	public static final class CategoryReportType {
		public final static String BALANCE_SHEET = "BS";
		public final static String PROFIT_LOSS = "PL";
		public final static String TAX_DETAIL = "TAX";
		public static final String EBIDTA_DETAIL = "EBIDTA";
		/**
		 * Each _PRE code is its base code with "PRE" appended: "TAX" becomes "TAXPRE", "BS"
		 * becomes "BSPRE" and "PL" becomes "PLPRE"; EBIDTA_DETAIL has no such pair.
		 */
		public final static String TAX_DETAIL_PRE = "TAXPRE";
		public final static String BALANCE_SHEET_PRE = "BSPRE";
		public final static String PROFIT_LOSS_PRE = "PLPRE";
	}

	public static final class LocalSettings {
		public final static String USA = "USA";
		public final static String CHINA = "CHINA";
		public final static String CUSTOMIZATION = "CUSTOMIZATION";
	}

	public static final class PageCycleCount {
		// this type can determine the value list
		public final static String PERDAY = "PER DAY";
		public final static String PERWEEK = "PER WEEK";
		public final static String PERMONTH = "PER MONTH";
		public final static String PERYEAR = "PER YEAR";
	}

	/**
	 * Groups three code sets; in each inner class the value equals the field name, e.g. ON_HIRE is
	 * "ON_HIRE".
	 */
	public static final class Depreciation {
		public static final class DepreciationMethod {
			// for db
			public final static String STRAIGHT_LINEMETHOD = "STRAIGHT_LINEMETHOD";
			public final static String WORK_LOADMETHOD = "WORK_LOADMETHOD";
			public final static String ACCELERATED_DEPRECIATIONMETHODS = "ACCELERATED_DEPRECIATIONMETHODS";
		}

		public static final class UsingType {
			// for db
			public final static String IN_USE = "IN_USE";
			public final static String UNUSE = "UNUSE";
			public final static String ON_HIRE = "ON_HIRE";
		}
		public static final class DepreciateStatus {
			// for db
			public final static String IN_DEPRECIATE = "IN_DEPRECIATE";
			public final static String UNDEPRECIATE = "UNDEPRECIATE";
			public final static String CLOSED_DEPRECIATE = "CLOSED_DEPRECIATE";
		}

	}

	public static final class CycleCountPeriodUnit {
		public static final String WEEK = "WEEK";
		public static final String MONTH = "MONTH";
		public static final String QUARTER = "QUARTER";
		public static final String HALFYEAR = "HALFYEAR";
		public static final String YEAR = "YEAR";

		/**
		 * Trims and upper-cases the input and returns it when it equals one of the five units;
		 * anything else, including null, empty text and PeriodUnit values such as "DAY", becomes
		 * YEAR.
		 */
		public static String filter(String periodUnit) {
			String result;
			// Null turns into empty text first so trim() is never called on null; empty text then
			// falls to the YEAR default.
			periodUnit = periodUnit == null ? "" : periodUnit.trim().toUpperCase();
			// Example: " month " becomes "MONTH", equals MONTH and is returned; "months" matches
			// none and yields YEAR.
			if (periodUnit.equals(WEEK) || periodUnit.equals(MONTH) || periodUnit.equals(QUARTER)
					|| periodUnit.equals(HALFYEAR) || periodUnit.equals(YEAR))
				result = periodUnit;
			else
				result = YEAR;

			return result;
		}

		/**
		 * Builds a new five-entry array on each call, ordered from WEEK to YEAR, so a caller that
		 * changes its copy does not affect other callers.
		 */
		public static String[] getUnits() {
			return new String[] { WEEK, MONTH, QUARTER, HALFYEAR, YEAR };
		}
	}

	/**
	 * Shares the five CycleCountPeriodUnit texts and adds MINUTE, HOUR and DAY; those three are
	 * turned into YEAR by CycleCountPeriodUnit.filter.
	 */
	public static final class PeriodUnit {
		public final static String MINUTE = "MINUTE";
		public final static String HOUR = "HOUR";
		public final static String DAY = "DAY";
		public final static String WEEK = "WEEK";
		public final static String MONTH = "MONTH";
		public final static String QUARTER = "QUARTER";
		public final static String HALFYEAR = "HALFYEAR";
		public final static String YEAR = "YEAR";
	}

	public static final class ChartOfAccountSubType {
		public final static String CASH = "CASH";
		public final static String BANK = "BANK";
		public final static String OTHER = "OTHER";
	}

	public static final class ChartOfAccountType {
		public final static String EG = "EG"; // Gross Profit
		public final static String EL = "EL"; // Expenses
		public final static String EN = "EN"; // Net Profit
		public final static String EW = "EW"; // Owners Equites(Withdrawal)
		public final static String EO = "EO"; // Owners Equites(Other)
		public final static String ET = "ET"; // Equity Transfer
		public final static String RN = "RN"; // Revenue-AR
		public final static String RO = "RO"; // Revenue-Cash
		public final static String QN = "QN"; // Equites
		public final static String QR = "QR"; // Net Income - Retained Earnings
		public final static String LC = "LC"; // Current Liabilities
		public final static String LL = "LL"; // Long Term Liabilities
		public final static String AF = "AF";
		public final static String AC = "AC"; // Current Asset
		public final static String AL = "AL";
		public final static String AD = "AD"; // Depreciation
		public final static String LO = "LO"; // Profit and Loss

		/**
		 * Returns a new 17-entry array with every type code in declaration order, LO last.
		 */
		public static String[] getAllValues() {
			return new String[] { EG, EL, EN, EW, EO, ET, RN, RO, QN, QR, LC, LL, AF, AC, AL, AD,LO };
		}

		/**
		 * Returns a new nine-entry array, a subset of getAllValues in another order: the A codes
		 * first, then LC and LL, then QN, QR and LO; the E and R codes are left out.
		 */
		public static String[] getAllBSValues() {
			return new String[] { AF, AC, AL, AD, LC, LL, QN, QR ,LO};
		}
	}

	public static final class AmountType {
		public final static String B = "B"; // Beginning Balance
		public final static String BB = "BB"; // Beginning Balance - Budget
		public final static String BDB = "BDB"; // Beginning Balance - Debit(Budget)
		public final static String BCB = "BCB"; // Beginning Balance - Credit(Budget)
		public final static String DA = "DA"; // Debit Amount
		public final static String CA = "CA"; // Credit Amount
		public final static String ADA = "ADA"; // Accumulated Debit Amount
		public final static String ACA = "ACA"; // Accumulated Credit Amount
		public final static String DB = "DB"; // Debit Balance
		public final static String CB = "CB"; // Credit Balance
		public final static String PLA = "PLA"; // Partial Liquidation Amount
		public final static String PLB = "PLB"; // Partial Liquidation Balance
	}

	public static final class TransactionType {
		public final static String E = "E"; // Payment with Expenses
		public final static String R = "R"; // Receive Order
		public final static String I = "I"; // Invoice from PO
		public final static String O = "O"; // Invoice from SO
		public final static String M = "M"; // Manual Payment
		public final static String F = "F"; // Journal Voucher
		public final static String A = "A"; // Adjustment
		public final static String J = "J"; // Adjust
	}

	/**
	 * Each text reads as a NoticeAction word, an underscore and a NoticeType word, e.g.
	 * "REVIEW_SO", but is written as its own literal, so edits to those classes do not reach it.
	 * ECN and NCR have only ADD and UPDATE entries.
	 */
	public static final class SystemUserGroup {
		public static String ADD_SO = "ADD_SO";
		public static String UPDATE_SO = "UPDATE_SO";
		public static String REVIEW_SO = "REVIEW_SO";
		public static String ADD_PO = "ADD_PO";
		public static String UPDATE_PO = "UPDATE_PO";
		public static String APPROVE_PO = "APPROVE_PO";
		public static String ADD_ECN = "ADD_ECN";
		public static String UPDATE_ECN = "UPDATE_ECN";
		public static String ADD_NCR = "ADD_NCR";
		public static String UPDATE_NCR = "UPDATE_NCR";
	}

	public static final class WorkCenterType {
		public final static String MACHINE = "Machine";
		public final static String LABOR = "Labor";
		public final static String OUTSOURCING = "Outsourcing";
	}

	public static final class OITypeSerialNumberType {
		public static String ZERO = "Zero";
		public static String SINGLE = "Single";
		public static String MULTIPLE = "Multiple";
	}

	/**
	 * Single letters except SALESADDRESS, which is a full word; ALL is "A", the same text as
	 * Prefix.A.
	 */
	public static final class CVAddressType {
		public static String MANUFACTURE = "M";
		public static String CUSTOMER = "C";
		public static String VENDOR = "V";
		public static String DEPARTMENT = "D";
		public static String ALL = "A";
		public static String SALESADDRESS = "SalesAddress";
	}

	/**
	 * For the debit or the credit
	 */
	public static final class DebitOrCredit {
		/**
		 * Besides debit and credit this holds a third code, EQUITY "E".
		 */
		public static String DEBIT = "D";
		public static String EQUITY = "E";
		public static String CREDIT = "C";
	}

	/**
	 * Each value equals its field name, e.g. NCRSCRAP is "NCRSCRAP".
	 */
	public static final class GLApprovedType {
		public static String ARCM = "ARCM";
		public static String APDM = "APDM";
		/**
		 * for RMA automatic finance credit
		 */
		public static String WOREC = "WOREC";
		
		public static String NCRSCRAP = "NCRSCRAP";
		
		public static String STDCOST = "STDCOST";
		
		public static String ASSET = "ASSET";
		
		
		public static String OVERCARRY = "OVERCARRY";
		
		public static String EXCHANGERATE = "EXCHANGERATE";
		
	}

	public static final class GLType {
		public static String RECEIVEGL = "RECEIVEGL";
		public static String PAYABLEGL = "PAYABLEGL";
		public static String TRANSFERGL = "TRANSFERGL";
	}

	public static final class GLStyle {
		public static String CNSTYLE = "CNSTYLE";
		public static String ENSTYLE = "ENSTYLE";
	}

	/**
	 * for the customer account aging report
	 */
	public static final class AgeLevel {
		public static String ONELEVEL = "ONELEVEL";
		public static String TWOLEVEL = "TWOLEVEL";
		public static String THREELEVEL = "THREELEVEL";
		public static String FOURLEVEL = "FOURLEVEL";
		public static String FIVELEVEL = "FIVELEVEL";
		public static String SIXLEVEL = "SIXLEVEL";
		public static String SEVENLEVEL = "SEVENLEVEL";
		public static String EIGHTLEVEL = "EIGHTLEVEL";
		public static String NINELEVEL = "NINELEVEL";
		public static String TENLEVEL = "TENLEVEL";

	}

	/**
	 * Repeats the first nine AgeLevel texts, ONELEVEL to NINELEVEL, and has no TENLEVEL.
	 */
	public static final class WorkLevel {
		public static String ONELEVEL = "ONELEVEL";
		public static String TWOLEVEL = "TWOLEVEL";
		public static String THREELEVEL = "THREELEVEL";
		public static String FOURLEVEL = "FOURLEVEL";
		public static String FIVELEVEL = "FIVELEVEL";
		public static String SIXLEVEL = "SIXLEVEL";
		public static String SEVENLEVEL = "SEVENLEVEL";
		public static String EIGHTLEVEL = "EIGHTLEVEL";
		public static String NINELEVEL = "NINELEVEL";

	}

	public static final class ReceiveCondition {
		public static String NOT_CHECKED = "NOT CHECKED";
		public static String NO_DAMAGE_NOTICE = "NO DAMAGE NOTICE";
		public static String OUTSIDE_DAMAGE_NOTICE = "OUTSIDE DAMAGE NOTICE";
		public static String SENT_TO_QC = "SENT TO QC";
	}

	/**
	 * Levels are text with a space, "LEVEL 0" to "LEVEL 5"; sorting them as strings follows
	 * numeric order because each has a single digit.
	 */
	public static final class EmployeeSecurityLevel {
		public static String LEVEL0 = "LEVEL 0";
		public static String LEVEL1 = "LEVEL 1";
		public static String LEVEL2 = "LEVEL 2";
		public static String LEVEL3 = "LEVEL 3";
		public static String LEVEL4 = "LEVEL 4";
		public static String LEVEL5 = "LEVEL 5";
		public static String TERMINATED = "TERMINATED";
	}

	public static final class PartNumberGenerateType {
		public static String MANUAL = "MANUAL";
		public static String SEQNO = "SEQNO";
		public static String CATAGORY = "CATAGORY";
	}

	/**
	 * This variable is prepared for getting the max serial number which is used
	 * as the tracking number
	 */
	public static final class TrackingNumberType {
		/**
		 * These are int codes in plain static fields, not final ones, so they are not constant
		 * expressions and cannot be used as case labels in a switch; all seventeen values differ
		 * from one another.
		 */
		public static int RECEIVING_PO = 1; // cpReceiverh
		public static int ISSUING_WO = 2; // rawPicklisth
		/**
		 * 1 << 2 is 4; each step below doubles, so SHIPPING_SO is 8 and RECEIVING_RMA 16, up to
		 * RECEIVING_SWAP_ORDER at 1 << 11, which is 2048.
		 */
		public static int RECEIVING_WO = 1 << 2; // wikbh
		public static int SHIPPING_SO = 1 << 3; // soShiperh
		public static int RECEIVING_RMA = 1 << 4; // rmaReceiverh
		public static int SHIPPING_RTV = 1 << 5; // rtvShipperh
		public static int SHIPPING_ONLOAN = 1 << 6; // lnShipperh
		public static int RECEIVING_ONLOAN = 1 << 7; // lnReceiverh
		public static int SHIPPING_TRANSFER_ORDER = 1 << 8; // tshh
		public static int RECEIVING_TRANSFER_ORDER = 1 << 9; // trh
		public static int SHIPPING_SWAP_ORDER = 1 << 10; // swsh
		public static int RECEIVING_SWAP_ORDER = 1 << 11; // swrh
		/**
		 * Plain numbers resume here: 3, 5, 6, 7 and then 918 for SHIPPING_NP, none of which is a
		 * power of two.
		 */
		public static int ISSUING_NCR = 3; // ncrh
		public static int RECEIVING_NCR = 5; // ncrh
		public static int ISSUING_DWO = 6; // raw picklish
		public static int RECEIVING_DWO = 7; // dwikb
		public static int SHIPPING_NP = 918; // npShipperh
	}

	/**
	 * Values mostly equal their field names; PR_Packing_BOX, PickList_For_BOM and similar keep
	 * their mixed case.
	 */
	public static final class PrintTemplateType {

		/*********** Reserved TYPE CONSTANTS *****************/
		public static String PART = "PART";
		public static String SO = "SO";
		public static String PO = "PO";
		public static String WO = "WO";
		public static String QUOTE = "QUOTE";
		public static String RFQ = "RFQ";
		public static String PICKLIST = "PICKLIST";
		public static String RECEIVER = "RECEIVER";
		public static String BOM = "BOM";
		public static String WOWI = "WOWI";
		public static String ONLOANSHIPPER = "ONLOANSHIPPER";
		public static String RTVSHIPPER = "RTVSHIPPER";
		public static String SHIPPER = "SHIPPER";
		public static String ONLOANRECEIVER = "ONLOANRECEIVER";
		public static String RMARECEIVER = "RMARECEIVER";
		public static String PR = "PR";
		public static String PR_Packing_BOX = "PR_Packing_BOX";
		public static String PickList_For_BOM = "PickList_For_BOM";
		public static String PickList_For_SO = "PickList_For_SO";
		public static String ONLOAN = "ONLOAN";
		public static String ProformaShipper = "ProformaShipper";
		public static String BOM_Cost = "BOM_Cost";

		public static String ECN = "ECN";
		public static String ECR = "ECR";
		public static String DC = "DC";
		public static String GL = "GL";
		public static String RT = "RT";
		public static String DWO = "DWO";
	}

	public static final class SalesTaxReportType {
		public static String TAXABLE_SALES = "Taxable sales";
		public static String ALL_SALES = "All sales";
	}

	public static final class EquipmentStatus {
		public static String OK = "OK";
		public static String IDLE = "Idle";
		public static String MAINTENANCE = "Maintenance";
		public static String SCRAPPED = "Scrapped";
	}

	/**
	 * ALL is lower case "all", unlike PosOrderType.ALL and Status.ALL, which are "ALL";
	 * CREDIT_CARD's text has no underscore.
	 */
	public static final class PayableMethod {
		public static String CASH = "CASH";
		public static String CHECK = "CHECK";
		public static String CREDIT_CARD = "CREDITCARD";
		public static String INVOICE = "INVOICE";
		public static String ALL = "all";
	}

	public static final class PosOrderType {
		public static String RECEIPT_ORDER = "RECEIPTORDER";
		public static String REJECT_ORDER = "REJECTORDER";
		public static String ALL = "ALL";
	}

	public static final class TransferType {
		public static String Inner = "Inner";
		public static String Outer = "Outer";
	}

	public static final class WorkCenterSearchType {

		public static String All = "All";
		public static String WithoutParent = "WithoutParent";
		public static String WithoutParentAndNotGroup = "WithoutParentAndNotGroup";
	}

	public static final class PAOffsetType {
		public static String VARIANCE = "variance";
		public static String NEGATIVE = "negative";
	}

	public static final class IrDateType {
		/**
		 * The IcrDate field holds "IRDATE".
		 */
		public static String IcrDate = "IRDATE";
		public static String CloseOutDate = "CLOSEOUTDATE";
	}

	public static final class NcrApprovableType {
		public static String ApproveQA = "ApproveQA";
		public static String ApproveEng = "ApproveEng";
		public static String ApproveMFG = "ApproveMFG";
	}

	public static final class StatementType {
		public static String DetailStatement = "DetailStatement";
		public static String SummaryStatement = "SummaryStatement";

	}

	public static final class DataFilterType {
		public static String RECORD = "RECORD";
		public static String PROPERTY = "PROPERTY";
	}
	
	/**
	 * Holds package names as plain strings; VOPackage is "bb.common", the package this class is
	 * declared in.
	 */
	public static final class Package {
		/**
		 * for VO apis package 
		 */
		public static String VOPackage = "bb.common";
		
		/**
		 * for PO apis package 
		 */
		public static String POPackage = "bb.access.po";
	}
	public static final class EngineeringSharingImportDataType {
		public static String  Part = "Part";
		public static String  PartDescription = "PartDescription";
		public static String  BOM = "BOM";
		public static String  ECN = "ECN";
	}

	public static final class EngineeringSharingImportType {
		public static String  ADD = "ADD";
		public static String  UPDATE = "UPDATE";
		public static String  ADDITEM = "ADDITEM";
	}
	
	/**
	 * Texts are phrases with spaces and mixed case, e.g. "All examines", so they match only when
	 * spelled exactly.
	 */
	public static final class IRType {
		public static String  Spotcheck =  "Spotcheck";  
		public static String  AllExamines =  "All examines";
		public static String  ExemptingFromInspection =  "Exempting from inspection";
				
	}

	public static final class LoginType {
		public static String  ERP = "ERP";
		public static String  M2 = "M2";
		public static String  Web = "Web";
				
	}
	
	/**
	 * SGType.D and ModuleType.D below both hold "Distributor", and C here equals
	 * AddressType.CUSTOMER.
	 */
	public static final class SGType {
		public static String  D = "Distributor";
		public static String  C = "Customer";
				
	}
	
	public static final class ModuleType {
		public static String  D = "Distributor";
		public static String  SC = "SpecialCustomer";
				
	}
	
	public static final class DiscountType {
		public static String  DISCOUNT = "Discount";
		public static String  DCODE = "DCode";
				
	}
	

	/**
	 * PAID_RECEIVED is a code of its own, not a join of PAID and RECEIVED; an equals test for
	 * "PAID" does not match it.
	 */
	public static final class CheckType {
		public static final String ALL = "ALL";
		public static final String PAID = "PAID";
		public static final String RECEIVED = "RECEIVED";
		public static final String PAID_RECEIVED = "PAID_RECEIVED";
	}
	
	public static final class DirectionExchProfitLoss {
		public static final String DC = "Debit and Credit";
		public static final String D = "always Debit";
	}
	
	/**
	 * Single lower-case letters; "d" and "D" differ, so these do not match upper-case one-letter
	 * codes such as DebitOrCredit.DEBIT.
	 */
	public static final class CompanyExtValueType {
		public static final String I = "i";
		public static final String V = "v";
		public static final String D = "d";
		public static final String B = "b";
	}
	
	/**
	 * Keys mix camel case and snake case, e.g. "showGateCard" and "auto_remove_received_notice",
	 * and a field name need not spell its key: SHOW_AVG_COST_GROUTH_WHEN_UPDATE_POI holds
	 * "showAvgCostGrouthInPoi".
	 */
	public static final class CompanyExtProperty {
		public final static String SHOW_AVG_COST_GROUTH_WHEN_UPDATE_POI = "showAvgCostGrouthInPoi";
		public final static String AUTO_REMOVE_RECEIVED_NOTICE = "auto_remove_received_notice";
		public final static String SHOW_DCODE_OR_DISCOUNT = "showDCodeOrDiscount";
		public final static String LIST_PRICE_VALID_DAYS = "listPriceValidDays";
		public final static String APR_PREFIX = "aprPrefix";
		public final static String APRDIGITS = "aprDigits";
		public final static String APRSTORAGE = "aprStorage";
		public final static String ISENABLEDAPORPA = "isEnabledAPorPA";
		public final static String SHOW_GATE_CARD = "showGateCard";
		public final static String SHOW_HS_CODE = "showHSCode";
		public final static String USE_SPECIFIC_FOR_WC = "useSpecificForWC";
		public final static String SPLIT_LOGIN_RECORD = "splitLoginRecord";
	}
	
	public static final class AppID {
		public final static String WAREHOUSE_APP_ID = "install_flag_app_warehouse";
	}
	
	public static final class LogHomePageByActionSearchPane {
		public final static String UPDATE_PURCHASE_ORDER = "updatePurchaseOrder";
		public final static String UPDATE_SALES_ORDER = "updateSalesOrder";
		public final static String UPDATE_WORK_ORDER = "updateWorkOrder";
		public final static String ADD_QUOTE = "addQuote";
		public final static String UPDATE_QUOTE = "updateQuote";
		public final static String UPDATE_ACCOUTING_SETTINGS = "updateAccoutingSettings";
		public final static String UPDATE_COMPSNY_SETTINGS = "updateCompanySettings";
		public final static String UPDATE_PART = "updatePart";
		public final static String AP = "updateAP";
		public final static String AR = "updateAR";
		public final static String RECEIVER = "updateReceiver";
		public final static String SHIPPER = "updateShipper";
	}
	
	public static final class SchedulePriority {
		public final static String DEFAULT = "default";
		public final static String SPECIFIC_PRE = "specificPre";
		public final static String ONLY_SPECIFIC = "onlySpecific";
	}
	
	public static final class GenerateGCMethod{
		public static final String REWORK="Rework";
		public static final String SCRAP="Scrap";
	}
	
	public static final class GateCardType{
		public static final String MANUALLY="MANUALLY";
		public static final String AUTOMATIC="AUTOMATIC";
	}
	
	/**
	 * Starts with a hyphen before the word VOID; Status.VOID is the bare "VOID", so the two do not
	 * compare equal.
	 */
	public static final String GL_VOID = "-VOID";
	public static final String RECURSIVE_BILL = "RECURSIVE_BILL";
	public static final String BOM_PARTS = "BOM_PARTS";
	public static final String SERIAL_NUMBER = "SERIAL NUMBER";
	
	public static final String BASE_ROLE="BASE_ROLE";
	/**
	 * Kept as the text "0", not a number, so an equals test needs the string form.
	 */
	public static final String DefaultCompanyUnitID = "0";
	
	/**
	 * Held as the text "1"; a numeric 1 or the text "01" does not equal it.
	 */
	public static final String checkOrderExist = "1";
	
	/**
	 * A name fits only if String.matches finds it made entirely of one or more characters from the
	 * class, which takes the dot, ASCII letters, digits, slash and parentheses; "A1.2(B)" matches,
	 * while "" and "AB 12" do not.
	 */
	public final static String PartNumberFormat = "[\\.A-Za-z0-9-/()]+";

	/**
	 * Declared byte, so the value must stay within -128 to 127; it widens to int wherever an int
	 * is expected.
	 */
	public final static byte DEFAULT_DIGITS = 6;
	
	public final static int EXCHANGE_CALCULATIONAL_LENGHT = 40;
	
	/**
	 * Contains @, _ and &, none of which the PartNumberFormat character class lists, so this
	 * marker can never match that pattern.
	 */
	public final static String RecoilLocationSpecial = "@_&RLS&_@";
	
	public final static int MAXBATCHCOUNT = 50;
	
	public final static int LIMIT_PART_COUNT_IN_DG = 25;
	
	/*Mark with two logo to determine special sales order case.*/
	public final static String SALES_ORDER_With_NO_PO = "withNoCustomerPO#";
	
	/**
	 * Like SALES_ORDER_With_NO_PO it ends in "#", a character PartNumberFormat does not accept, so
	 * neither marker matches that pattern.
	 */
	public final static String SALES_ORDER_WITH_Duplicate_PO = "withDuplicateCustomerPo#";
	
	/**
	 * Same text as Prefix.CM, held as a separate literal, so the two change independently.
	 */
	public final static String CM = "CM"; 
}
