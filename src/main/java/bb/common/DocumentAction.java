/*
 * Groups document action codes as string constants: two top-level download codes and three nested
 * classes. Each nested class declares the codes for one kind of document plus an array listing the
 * codes that group offers. Each constant's value is spelled the same as its name, so a code
 * received as text matches a constant by plain string equality. The same text, such as "UPLOAD" or
 * "DELETE", is shared across groups. The classes hold no state and no methods; callers read the
 * constants and arrays directly.
 */
package bb.common;

public class DocumentAction {
    /**
     * These two codes belong to no nested group and appear in none of the arrays below.
     */
    public static final String DOWNLOAD_ZIP = "DOWNLOAD_ZIP";
    public static final String DOWNLOAD_PDF = "DOWNLOAD_PDF";
    
    /**
     * Declared final, unlike the other two groups, so it cannot be subclassed. Its two arrays
     * cover drawing formats that share the upload and delete codes but use different download
     * codes.
     */
    public static final class DwfAndDwgDocAction {
        public static final String UPLOAD = "UPLOAD";
        public static final String DOWNLOAD = "DOWNLOAD";
        public static final String DOWNLOAD_DWG = "DOWNLOAD_DWG";
        public static final String DELETE = "DELETE";
        public static final String UPDATE = "UPDATE";
        
        /**
         * DWF drawings use the plain DOWNLOAD code, while DWG_ACTION below swaps in DOWNLOAD_DWG,
         * so the two lists differ only in their middle entry.
         */
        public static final String[] DWF_ACTION = {UPLOAD, DOWNLOAD, DELETE};
        
        public static final String[] DWG_ACTION = {UPLOAD, DOWNLOAD_DWG, DELETE};
    }
    
    public static class PartDocAction {
        public static final String UPLOAD = "UPLOAD";
        public static final String DOWNLOAD = "DOWNLOAD";
        public static final String DELETE = "DELETE";
        public static final String DOWNLOAD_FILE = "DOWNLOAD_FILE";
        
        /**
         * Lists the four part-document codes in the order they are declared.
         */
        public static final String[] PART_DOC_ACTION = {UPLOAD, DOWNLOAD, DELETE, DOWNLOAD_FILE};
    }
    
    public static class MiscDocAction {
        public static final String UPLOAD = "UPLOAD";
        public static final String DELETE = "DELETE";
        public static final String UPDATE = "UPDATE";
        public static final String DOWNLOAD_SO_DOC = "DOWNLOAD_SO_DOC";
        public static final String DOWNLOAD_PO_DOC = "DOWNLOAD_PO_DOC";
        public static final String DOWNLOAD_QT_DOC = "DOWNLOAD_QT_DOC";
        public static final String DOWNLOAD_EDC_DOC = "DOWNLOAD_EDC_DOC";
        public static final String DOWNLOAD_WO_DOC = "DOWNLOAD_WO_DOC";
        public static final String DOWNLOAD_WI_DOC = "DOWNLOAD_WI_DOC";
        public static final String DOWNLOAD_PAR_ITEM_DOC = "DOWNLOAD_PAR_ITEM_DOC";
        public static final String DOWNLOAD_CERTIFICATE_DOC = "DOWNLOAD_CERTIFICATE_DOC";
        public static final String DOWNLOAD_CS_ITEM_DOC = "DOWNLOAD_CS_ITEM_DOC";
        public static final String DOWNLOAD_ADDRESS_QA_DOC = "DOWNLOAD_ADDRESS_QA_DOC";
        public static final String DOWNLOAD_EMPLOYEE_RECORDS = "DOWNLOAD_EMPLOYEE_RECORDS";
        public static final String DOWNLOAD_WI_PICTURE = "DOWNLOAD_WI_PICTURE";
        public static final String DOWNLOAD_PART_PICTURE = "DOWNLOAD_PART_PICTURE";
        public static final String DOWNLOAD_NCR_FILE = "DOWNLOAD_NCR_FILE";
        public static final String DOWNLOAD_BALANCE_SHEET_DOC = "DOWNLOAD_BALANCE_SHEET_DOC";
        public static final String DOWNLOAD_BALANCE_SHEET_SIDE_BY_SIDE_DOC = "DOWNLOAD_BALANCE_SHEET_SIDE_BY_SIDE_DOC";
        public static final String DOWNLOAD_PROFIT_LOSS_DOC  = "DOWNLOAD_PROFIT_LOSS_DOC";
        public static final String DOWNLOAD_CLOSING_STATEMENT_DOC  = "DOWNLOAD_CLOSING_STATEMENT_DOC";
        public static final String DOWNLOAD_ECN_DOC = "DOWNLOAD_ECN_DOC";
        public static final String DOWNLOAD_ECR_DOC = "DOWNLOAD_ECR_DOC";
        public static final String DOWNLOAD_ONLOAN_DOC = "DOWNLOAD_ONLOAN_DOC";
        public static final String DOWNLOAD_RMA_DOC = "DOWNLOAD_RMA_DOC";
        public static final String DOWNLOAD_DWO_DOC = "DOWNLOAD_DWO_DOC";
        public static final String DOWNLOAD_IR_DOC = "DOWNLOAD_IR_DOC";
        public static final String DOWNLOAD_AR_DOC = "DOWNLOAD_AR_DOC";
        public static final String DOWNLOAD_AP_DOC = "DOWNLOAD_AP_DOC";
        public static final String DOWNLOAD_CAR_DOC = "DOWNLOAD_CAR_DOC";
        public static final String DOWNLOAD_PF_DOC = "DOWNLOAD_PF_DOC";

        
        /**
         * The array order differs from the declaration order: the work-order code comes before the
         * EDC code. Anything that depends on positions in this array must follow the array, not
         * the field list above.
         */
        public static final String[] MISC_DOC_ACTION = {UPLOAD, DELETE, DOWNLOAD_SO_DOC, DOWNLOAD_PO_DOC, DOWNLOAD_QT_DOC
            , DOWNLOAD_WO_DOC, DOWNLOAD_EDC_DOC, DOWNLOAD_PAR_ITEM_DOC, DOWNLOAD_CERTIFICATE_DOC, DOWNLOAD_CS_ITEM_DOC
            , DOWNLOAD_ADDRESS_QA_DOC, DOWNLOAD_EMPLOYEE_RECORDS, DOWNLOAD_WI_PICTURE, DOWNLOAD_PART_PICTURE, DOWNLOAD_NCR_FILE
            , DOWNLOAD_BALANCE_SHEET_DOC, DOWNLOAD_BALANCE_SHEET_SIDE_BY_SIDE_DOC, DOWNLOAD_PROFIT_LOSS_DOC, DOWNLOAD_CLOSING_STATEMENT_DOC
        	, DOWNLOAD_ECN_DOC, DOWNLOAD_ECR_DOC, DOWNLOAD_ONLOAN_DOC, DOWNLOAD_RMA_DOC, DOWNLOAD_DWO_DOC, DOWNLOAD_IR_DOC, 
        	DOWNLOAD_AR_DOC, DOWNLOAD_AP_DOC, DOWNLOAD_CAR_DOC, DOWNLOAD_PF_DOC};
    }
}
