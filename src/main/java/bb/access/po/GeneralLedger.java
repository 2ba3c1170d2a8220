/*
 * Holds the values of one transaction record as a mutable bean: a transaction number, category and
 * type codes, dates, document references, amounts, approval, posting and reconciliation state,
 * plus two raw sets and two raw maps of related objects. Nothing here computes or validates; every
 * field is read and written through its own getter and setter, and callers must keep related
 * fields consistent themselves. Equality, hashing and the string form all rest on
 * transactionNumber alone. Every field starts with a non-null default except approvedDate,
 * reconciledDate and transactionTypeDescription, which start as null.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends PO and declares Serializable. Whether a whole instance serializes also depends on the
 * objects held in its sets, its maps and transactionTypeDescription, whose types are not fixed
 * here.
 */
public class GeneralLedger extends PO implements Serializable { 
    /**
     * This is the identity key. It defaults to an empty string, so two freshly built instances are
     * equal and share a hash code until each gets its own number. Changing it while the object
     * sits in a HashSet, or serves as a HashMap key, leaves it filed under its old hash.
     */
    private String transactionNumber = "";
    private String glCategory = "";
    /**
     * This is a boxed zero rather than null, like attachmentNum and lastChangeTimes, so callers
     * can unbox these on a new instance without a NullPointerException.
     */
    private Integer categorySequence = new Integer(0);
    private Integer attachmentNum = new Integer(0);
    /**
     * Set to the construction time, as are adate and lastChangeDate. Each instance owns its own
     * Date, and the getter returns that same object, so mutating the returned Date changes this
     * record.
     */
    private Date transactionDate = new Date();
    private String transactionType = "";
    private String customerId = "";
    private String name = "";
    private String batch = "";
    private String currency = "";
    /**
     * Defaults to one, while the BigDecimal amount fields below default to zero. A record that is
     * never given a rate therefore carries 1, not 0.
     */
    private BigDecimal exchange =  new BigDecimal(1);
    private String checkNumber="";
    private String checkRunNumber="";
    private String memo = "";
    /**
     * Kept as a free-form string, as is bankReconsiled. The setters accept any value, including
     * null, and nothing here restricts them to a fixed set.
     */
    private String checkPrinted = "";
    private String bankReconsiled = "";
    private String lastChangeUser = "";
    /**
     * No method in this class increments this counter or refreshes lastChangeDate; they change
     * only when a caller sets them.
     */
    private Integer lastChangeTimes = new Integer(0);
    private Date adate = new Date();
    private String origin = "";    
    /**
     * Starts as null, unlike transactionDate, adate and lastChangeDate, so code reading it must
     * allow for a record whose approval date was never set.
     */
    private Date approvedDate = null;
    private String approvedBy = "";
    private String approvalStatus = "";
    /**
     * A primitive, so it is false on a new record and can never be null; it is read through
     * isPosted.
     */
    private boolean posted = false;
    private String postedBy = "";
    
    private String reldoc = "";
    private String purchaseOrderNumber = "";
    private String receiverNumber = "";
    private String accountsPayableNumber = "";
    private String vendorInvoice = "";
    /**
     * paid and the other BigDecimal fields in this block start at BigDecimal.ZERO. Sums over a new
     * record need no null checks unless a caller stores null through a setter.
     */
    private BigDecimal paid = BigDecimal.ZERO;
    private String salesOrderNumber = "";
    private String shipperNumber = "";
    private String invoiceNumber = "";
    private String customerPo = "";
    private BigDecimal discount = BigDecimal.ZERO;
    private BigDecimal salesTax = BigDecimal.ZERO;
    private BigDecimal received = BigDecimal.ZERO;
    private String description = "";
    private BigDecimal freight = BigDecimal.ZERO;
    private String salesman = "";
    private BigDecimal commission = BigDecimal.ZERO;
    private String comments = "";
    private String notes = "";
    private String appNumber = "";
    private String arpNumber = "";
    private String appItemNumber = "";
    private String arpItemNumber = "";
    
    private boolean overCarryPL = false;
    private Date lastChangeDate = new Date();
    
    /**
     * clear and deposit are primitive flags defaulting to false, and reconciledDate below starts
     * as null until it is set.
     */
    private boolean clear = false;
    private boolean deposit = false;
    private Date reconciledDate= null;
    

    /**
     * Starts as null and changes only through setTransactionTypeDescription, so
     * getTransactionTypeDescription returns null on a new record.
     */
    private AccountingTransactionType transactionTypeDescription;
    
    /**
     * These are raw, untyped sets, so the compiler does not check what is added. Each instance
     * starts with its own empty HashSet, and the getters return the live set, so callers add or
     * remove entries directly on this record.
     */
    private Set accountCredit = new HashSet(); 
    private Set accountDebit = new HashSet(); 
    /**
     * Raw HashMaps with no declared key or value types. Like the sets above, each instance starts
     * with its own empty maps, and their getters expose them directly.
     */
    private Map apPrepayApplys = new HashMap();
    private Map arPrepayApplys = new HashMap();
    
    
    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }



    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    

    public String getCheckPrinted() {
        return checkPrinted;
    }

    public void setCheckPrinted(String checkPrinted) {
        this.checkPrinted = checkPrinted;
    }

    public String getBankReconsiled() {
        return bankReconsiled;
    }

    public void setBankReconsiled(String bankReconsiled) {
        this.bankReconsiled = bankReconsiled;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public Integer getLastChangeTimes() {
        return lastChangeTimes;
    }

    public void setLastChangeTimes(Integer lastChangeTimes) {
        this.lastChangeTimes = lastChangeTimes;
    }

    public Date getAdate() {
        return adate;
    }

    public void setAdate(Date adate) {
        this.adate = adate;
    }

    public String getReldoc() {
        return reldoc;
    }

    public void setReldoc(String reldoc) {
        this.reldoc = reldoc;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getReceiverNumber() {
        return receiverNumber;
    }

    public void setReceiverNumber(String receiverNumber) {
        this.receiverNumber = receiverNumber;
    }

    public String getAccountsPayableNumber() {
        return accountsPayableNumber;
    }

    public void setAccountsPayableNumber(String accountsPayableNumber) {
        this.accountsPayableNumber = accountsPayableNumber;
    }

    public String getVendorInvoice() {
        return vendorInvoice;
    }

    public void setVendorInvoice(String vendorInvoice) {
        this.vendorInvoice = vendorInvoice;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getShipperNumber() {
        return shipperNumber;
    }

    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCustomerPo() {
        return customerPo;
    }

    public void setCustomerPo(String customerPo) {
        this.customerPo = customerPo;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(BigDecimal salesTax) {
        this.salesTax = salesTax;
    }

    public BigDecimal getReceived() {
        return received;
    }

    public void setReceived(BigDecimal received) {
        this.received = received;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public AccountingTransactionType getTransactionTypeDescription() {
        return transactionTypeDescription;
    }
    public String getMemo() {
        return memo;
    }
    public BigDecimal getExchange() {
        return exchange;
    }
    /**
     * Returns the stored set itself, not a copy, so adding to it changes this record's
     * accountDebit. After setAccountDebit(null) this returns null.
     */
    public Set getAccountDebit() {
        return accountDebit;
    }
    public Set getAccountCredit() {
        return accountCredit;
    }    
    public void setTransactionTypeDescription(
            AccountingTransactionType transactionTypeDescription) {
        this.transactionTypeDescription = transactionTypeDescription;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }
    /**
     * Replaces the reference outright and drops the previous set. The new set is shared with the
     * caller, so later changes the caller makes to it show up here.
     */
    public void setAccountDebit(Set accountDebit) {
        this.accountDebit = accountDebit;
    }
    public void setAccountCredit(Set accountCredit) {
        this.accountCredit = accountCredit;
    }

    /**
     * Uses Commons Lang ToStringBuilder in its default style and shows only transactionNumber. For
     * example, a record numbered GL1 renders as its class and identity hash followed by
     * [transactionNumber=GL1].
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("transactionNumber", getTransactionNumber())
            .toString();
    }

    /**
     * Null and objects of other classes fail the instanceof test and return false. Otherwise only
     * transactionNumber is compared, and EqualsBuilder treats two null numbers as equal. Two
     * records with the same number but different amounts, dates or lines are therefore equal.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof GeneralLedger) ) return false;
        GeneralLedger castOther = (GeneralLedger) other;
        return new EqualsBuilder()
            .append(this.getTransactionNumber(), castOther.getTransactionNumber())
            .isEquals();
    }

    /**
     * Built from transactionNumber only, matching equals, so equal records always hash alike.
     * HashCodeBuilder's default seeds are used, and a null number still yields a value rather than
     * throwing.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getTransactionNumber())
            .toHashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckRunNumber() {
        return checkRunNumber;
    }

    public void setCheckRunNumber(String checkRunNumber) {
        this.checkRunNumber = checkRunNumber;
    }

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public String getArpNumber() {
        return arpNumber;
    }

    public void setArpNumber(String arpNumber) {
        this.arpNumber = arpNumber;
    }

    public String getAppItemNumber() {
        return appItemNumber;
    }

    public void setAppItemNumber(String appItemNumber) {
        this.appItemNumber = appItemNumber;
    }

    public String getArpItemNumber() {
        return arpItemNumber;
    }

    public void setArpItemNumber(String arpItemNumber) {
        this.arpItemNumber = arpItemNumber;
    }

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public boolean isPosted() {
		return posted;
	}

	public void setPosted(boolean posted) {
		this.posted = posted;
	}

    public Integer getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(Integer attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public Integer getCategorySequence() {
        return categorySequence;
    }

    public void setCategorySequence(Integer categorySequence) {
        this.categorySequence = categorySequence;
    }

    public String getGlCategory() {
        return glCategory;
    }

    public void setGlCategory(String glCategory) {
        this.glCategory = glCategory;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public boolean isOverCarryPL() {
        return overCarryPL;
    }

    public void setOverCarryPL(boolean overCarryPL) {
        this.overCarryPL = overCarryPL;
    }

    /**
     * Stores the caller's map as is, with no copy; getApPrepayApplys then returns that same map.
     */
    public void setApPrepayApplys(Map apPrepayApplys) {
        this.apPrepayApplys = apPrepayApplys;
    }

    public Map getApPrepayApplys() {
        return apPrepayApplys;
    }

    /**
     * Returns the live map, so entries put into it are stored on this record.
     */
    public Map getArPrepayApplys() {
        return arPrepayApplys;
    }

    public void setArPrepayApplys(Map arPrepayApplys) {
        this.arPrepayApplys = arPrepayApplys;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public boolean isDeposit() {
        return deposit;
    }

    public void setDeposit(boolean deposit) {
        this.deposit = deposit;
    }

    /**
     * Null until a date is set, unlike most dates here, which start at construction time.
     */
    public Date getReconciledDate() {
        return reconciledDate;
    }

    public void setReconciledDate(Date reconciledDate) {
        this.reconciledDate = reconciledDate;
    }
}
