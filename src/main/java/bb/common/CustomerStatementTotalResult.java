package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Serializable row of one customer's aged balance totals; BigDecimal fields start at ZERO and
 * strings at "", so a row with no setters called still formats and sums without null checks.
 */
public class CustomerStatementTotalResult implements Serializable {
    // constants for order by clause
    public static final String ORDER_BY_CUSTOMERID            = "customerId";
    public static final String ORDER_BY_CUSTOMERNAME          = "customerName";
    public static final String ORDER_BY_CURRENCY              = "currency";
    public static final String ORDER_BY_TERMS                 = "ab.terms";
    public static final String ORDER_BY_CURRENT               = "current";
    public static final String ORDER_BY_DUE1TO30TOTAL         = "due1To30Total";
    public static final String ORDER_BY_DUE31TO60TOTAL        = "due31To60Total";
    public static final String ORDER_BY_DUE61TO90TOTAL        = "due61To90Total";
    /**
     * due91Total sits alongside the finer 91-120, 121-180, 181-365 and 366+ buckets; this class
     * does not keep the two schemes in step, so a caller filling both must keep them consistent.
     */
    public static final String ORDER_BY_DUE91TOTAL = "due91Total";
    public static final String ORDER_BY_DUE91TO120TOTAL = "due91To120Total"; 
    public static final String ORDER_BY_DUE121TO180TOTAL = "due121To180Total";
    public static final String ORDER_BY_DUE181TO365TOTAL = "due181To365Total";
    public static final String ORDER_BY_DUE366TOTAL = "due366Total";
    public static final String ORDER_BY_TOTALBALANCE          = "totalBalance";

    private String customerId = "";
    private String customerName = "";
    private String currency = "";
    /**
     * The total is stored as given and is never derived from the aging buckets here; a caller that
     * sets the buckets also has to set this total.
     */
    private BigDecimal totalBalance = BigDecimal.ZERO;
    private BigDecimal current = BigDecimal.ZERO;
    private BigDecimal due1To30Total = BigDecimal.ZERO;
    private BigDecimal due31To60Total = BigDecimal.ZERO;
    private BigDecimal due61To90Total = BigDecimal.ZERO;
    private BigDecimal due91Total = BigDecimal.ZERO;
    private BigDecimal due91To120Total = BigDecimal.ZERO;
    private BigDecimal due121To180Total = BigDecimal.ZERO;
    private BigDecimal due181To365Total = BigDecimal.ZERO;
    private BigDecimal due366Total = BigDecimal.ZERO;
    private String terms = "";
    private String parent = "";
    /**
     * Stays 0 until set, so 0 can mean either no data or an average of zero days.
     */
    private int avgDaysToPay = 0;
    /**
     * The only field that starts as null; callers have to check it before formatting.
     */
    private Date asOf = null;
    private String billTo = "";
    private boolean customerHold = false;
    /**
     * Setters accept null, which replaces the ZERO default, so sums over these values are free of
     * nulls only while callers never pass null.
     */
    private BigDecimal customerCreditLimit = BigDecimal.ZERO;

    /**
     * Constructor
     */
    public CustomerStatementTotalResult() {
    }

    /**
     * @return Returns the due91Total.
     */
    public BigDecimal getDue91Total() {
        return due91Total;
    }
    
    /**
     * @return Returns the due61To90Total.
     */
    public BigDecimal getDue61To90Total() {
        return due61To90Total;
    }
    
    /**
     * @return Returns the due31To60Total.
     */
    public BigDecimal getDue31To60Total() {
        return due31To60Total;
    }
    
    /**
     * @return Returns the due1To30Total.
     */
    public BigDecimal getDue1To30Total() {
        return due1To30Total;
    }
    
    /**
     * @return Returns the current.
     */
    public BigDecimal getCurrent() {
        return current;
    }
    
    /**
     * @return Returns the totalBalance.
     */
    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    /**
     * @return Returns the currency.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return Returns the customerName.
     */
    public String getCustomerName() {
        return customerName;
    }
    
    /**
     * @param customerId The customerId to set.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    
    /**
     * @param due91Total The due91Total to set.
     */
    public void setDue91Total(BigDecimal due91Total) {
        this.due91Total = due91Total;
    }
    
    /**
     * @param due61To90Total The due61To90Total to set.
     */
    public void setDue61To90Total(BigDecimal due61To90Total) {
        this.due61To90Total = due61To90Total;
    }

    /**
     * @param due31To60Total The due31To60Total to set.
     */
    public void setDue31To60Total(BigDecimal due31To60Total) {
        this.due31To60Total = due31To60Total;
    }

    /**
     * @param due1To30Total The due1To30Total to set.
     */
    public void setDue1To30Total(BigDecimal due1To30Total) {
        this.due1To30Total = due1To30Total;
    }

    /**
     * @param current The current to set.
     */
    public void setCurrent(BigDecimal current) {
        this.current = current;
    }

    /**
     * @param totalBalance The totalBalance to set.
     */
    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * @param currency The currency to set.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @param customerName The customerName to set.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return Returns the customerId.
     */
    public String getCustomerId() {
        return customerId;
    }
    /**
     * @return Returns the terms.
     */
    public String getTerms() {
        return terms;
    }
    /**
     * @param terms The terms to set.
     */
    public void setTerms(String terms) {
        this.terms = terms;
    }

    /**
     * @return Returns the avgDaysToPay.
     */
    public int getAvgDaysToPay() {
        return avgDaysToPay;
    }
    /**
     * @param avgDaysToPay The avgDaysToPay to set.
     */
    public void setAvgDaysToPay(int avgDaysToPay) {
        this.avgDaysToPay = avgDaysToPay;
    }

    /**
     * @return Returns the asOf.
     */
    public Date getAsOf() {
        return asOf;
    }
    /**
     * @param asOf The asOf to set.
     */
    public void setAsOf(Date asOf) {
        this.asOf = asOf;
    }
    
    /**
     * @return Returns the billTo
     */
    public String getBillTo() {
        return billTo;
    }
    /**
     * @param billTo The billTo to set
     */
    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    /**
     * @return Returns the customerHold
     */
    public boolean isCustomerHold() {
        return customerHold;
    }
    /**
     * @param customerHold The customerHold to set
     */
    public void setCustomerHold(boolean customerHold) {
        this.customerHold = customerHold;
    }

    /**
     * @return Returns the customerCreditLimit
     */
    public BigDecimal getCustomerCreditLimit() {
        return customerCreditLimit;
    }

    /**
     * @param customerCreditLimit The customerCreditLimit to set
     */
    public void setCustomerCreditLimit(BigDecimal customerCreditLimit) {
        this.customerCreditLimit = customerCreditLimit;
    }

    /**
     * @return Returns the due91To120Total.
     */
    public BigDecimal getDue91To120Total() {
        return due91To120Total;
    }
    /**
     * @param due91To120Total The due91To120Total to set.
     */
    public void setDue91To120Total(BigDecimal due91To120Total) {
        this.due91To120Total = due91To120Total;
    }
    /**
     * @return Returns the due121To180Total.
     */
    public BigDecimal getDue121To180Total() {
        return due121To180Total;
    }
    /**
     * @param due121To180Total The due121To180Total to set.
     */
    public void setDue121To180Total(BigDecimal due121To180Total) {
        this.due121To180Total = due121To180Total;
    }
    /**
     * @return Returns the due181To365Total.
     */
    public BigDecimal getDue181To365Total() {
        return due181To365Total;
    }
    /**
     * @param due181To365Total The due181To365Total to set.
     */
    public void setDue181To365Total(BigDecimal due181To365Total) {
        this.due181To365Total = due181To365Total;
    }
    /**
     * @return Returns the due366Total.
     */
    public BigDecimal getDue366Total() {
        return due366Total;
    }
    /**
     * @param due366Total The due366Total to set.
     */
    public void setDue366Total(BigDecimal due366Total) {
        this.due366Total = due366Total;
    }

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
}
