/*
 * Holds one general ledger transaction as a plain value object. It carries header data (number,
 * date, type, approval and posting state), references to related purchase, payable, sales and
 * invoice documents, money amounts as BigDecimal, and linked collections of credit and debit
 * entries and prepayment application maps. Every field starts non-null except approvedDate,
 * reconciledDate and transactionTypeDescription. Identity rests on the transaction number alone,
 * which equals, hashCode and toString all use, while every other member is a direct accessor with
 * no validation.
 */
package bb.common;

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
 * Because the class is Serializable, every field must be serializable for serialization to
 * succeed, including whatever objects are put into the credit, debit and prepayment collections.
 */
public class GeneralLedgerVO extends VO implements Serializable
{
   /**
    * The sort keys name fields of this class qualified by the prefix "gl", so renaming a field
    * here means updating the matching constant as well.
    */
   public static final String ORDER_BY_TRANSACTIONNUMBER = "gl.transactionNumber";
   public static final String ORDER_BY_TRANSACTIONTYPE = "gl.transactionType";
   public static final String ORDER_BY_TRANSACTIONDATE = "gl.transactionDate";
   /**
    * Two keys separated by a comma give a composite order: category first, then sequence within a
    * category. The next constant reverses that priority.
    */
   public static final String ORDER_BY_GLCATEGORY = "gl.glCategory,gl.categorySequence";
   public static final String ORDER_BY_CATEGORYSEQUENCE = "gl.categorySequence,gl.glCategory";
   public static final String ORDER_BY_CUSTOMERID = "gl.customerId";
   public static final String ORDER_BY_PURCHASEORDERNUMBER = "gl.purchaseOrderNumber";
   public static final String ORDER_BY_ACCOUNTSPAYABLENUMBER = "gl.accountsPayableNumber";
   public static final String ORDER_BY_SALESORDERNUMBER = "gl.salesOrderNumber";
   public static final String ORDER_BY_INVOICENUMBER = "gl.invoiceNumber";
   public static final String ORDER_BY_DESCRIPTION = "gl.description";

   /**
    * The transaction number is the only value equals and hashCode compare. Two fresh instances
    * share the same default number, so they compare equal and collide in a hash set until each is
    * given its own number.
    */
   private String transactionNumber = "";
   private String glCategory = "";
   /**
    * Each instance gets its own boxed zero rather than the cached Integer.valueOf(0).
    */
   private Integer categorySequence = new Integer(0);
   private Integer attachmentNum = new Integer(0);
   /**
    * The default is taken from BB2TimeFactory when the object is built. adate and lastChangeDate
    * each make their own separate call, so the three defaults may differ slightly.
    */
   private Date transactionDate = BB2TimeFactory.getBB2Time();
   private String transactionType = "";
   private String customerId = "";
   private String name = "";
   private String batch = "";
   private String currency = "";
   /**
    * Starts at 1 with scale 0, while the other amounts start at BigDecimal.ZERO. BigDecimal.equals
    * also compares scale, so a rate of 1 does not equal a rate of 1.00 unless compareTo is used.
    */
   private BigDecimal exchange = new BigDecimal(1);
   private String checkNumber = "";
   private String checkRunNumber = "";
   private String memo = "";
   private String checkPrinted = "";
   /**
    * A string flag stored apart from the boolean clear and from reconciledDate. Nothing in this
    * class keeps the three consistent.
    */
   private String bankReconsiled = "";
   private String lastChangeUser = "";
   /**
    * Only stored here; this class never increments it when other fields change.
    */
   private Integer lastChangeTimes = new Integer(0);
   private Date adate = BB2TimeFactory.getBB2Time();
   private String origin = "";
   /**
    * Unlike transactionDate, adate and lastChangeDate, this date starts null, so callers must
    * handle a null result.
    */
   private Date approvedDate = null;
   private String approvedBy = "";
   private String approvalStatus = "";
   private boolean posted = false;
   private String postedBy = "";

   private String reldoc = "";
   private String purchaseOrderNumber = "";
   private String receiverNumber = "";
   private String accountsPayableNumber = "";
   private String vendorInvoice = "";
   /**
    * The amount fields start as non-null zeros, but their setters accept null, so arithmetic on a
    * getter's result is only null-safe if no caller has stored null.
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
   private Date lastChangeDate = BB2TimeFactory.getBB2Time();
   private boolean clear = false;
   private boolean deposit = false;
   /**
    * Starts null, in line with approvedDate, until a reconciliation sets it.
    */
   private Date reconciledDate = null;

   /**
    * Stays null until set explicitly; nothing here derives it from the transactionType code.
    */
   private AccountingTransactionTypeVO transactionTypeDescription = null;
   /**
    * Raw collections, so their element types are not checked at compile time and wrong objects
    * only fail when a caller casts them.
    */
   private Set accountCredit = new HashSet();
   private Set accountDebit = new HashSet();
   /**
    * Raw maps for prepayment applications on the payables and receivables side; their key and
    * value types are not fixed here.
    */
   private Map apPrepayApplys = new HashMap();
   private Map arPrepayApplys = new HashMap();

   public String getTransactionNumber()
   {
      return transactionNumber;
   }

   /**
    * Changing the number changes equals and hashCode. An instance already held in a HashSet or
    * used as a HashMap key becomes unreachable through lookup after this call.
    */
   public void setTransactionNumber(String transactionNumber)
   {
      this.transactionNumber = transactionNumber;
   }

   public Date getTransactionDate()
   {
      return transactionDate;
   }

   public void setTransactionDate(Date transactionDate)
   {
      this.transactionDate = transactionDate;
   }

   public String getTransactionType()
   {
      return transactionType;
   }

   public void setTransactionType(String transactionType)
   {
      this.transactionType = transactionType;
   }

   public String getCustomerId()
   {
      return customerId;
   }

   public void setCustomerId(String customerId)
   {
      this.customerId = customerId;
   }

   public String getBatch()
   {
      return batch;
   }

   public void setBatch(String batch)
   {
      this.batch = batch;
   }

   public String getCurrency()
   {
      return currency;
   }

   public void setCurrency(String currency)
   {
      this.currency = currency;
   }

   public String getCheckNumber()
   {
      return checkNumber;
   }

   public void setCheckNumber(String checkNumber)
   {
      this.checkNumber = checkNumber;
   }

   public String getCheckPrinted()
   {
      return checkPrinted;
   }

   public void setCheckPrinted(String checkPrinted)
   {
      this.checkPrinted = checkPrinted;
   }

   public String getBankReconsiled()
   {
      return bankReconsiled;
   }

   public void setBankReconsiled(String bankReconsiled)
   {
      this.bankReconsiled = bankReconsiled;
   }

   public String getLastChangeUser()
   {
      return lastChangeUser;
   }

   public void setLastChangeUser(String lastChangeUser)
   {
      this.lastChangeUser = lastChangeUser;
   }

   public Integer getLastChangeTimes()
   {
      return lastChangeTimes;
   }

   public void setLastChangeTimes(Integer lastChangeTimes)
   {
      this.lastChangeTimes = lastChangeTimes;
   }

   public Date getAdate()
   {
      return adate;
   }

   public void setAdate(Date adate)
   {
      this.adate = adate;
   }

   public String getReldoc()
   {
      return reldoc;
   }

   public void setReldoc(String reldoc)
   {
      this.reldoc = reldoc;
   }

   public String getPurchaseOrderNumber()
   {
      return purchaseOrderNumber;
   }

   public void setPurchaseOrderNumber(String purchaseOrderNumber)
   {
      this.purchaseOrderNumber = purchaseOrderNumber;
   }

   public String getReceiverNumber()
   {
      return receiverNumber;
   }

   public void setReceiverNumber(String receiverNumber)
   {
      this.receiverNumber = receiverNumber;
   }

   public String getAccountsPayableNumber()
   {
      return accountsPayableNumber;
   }

   public void setAccountsPayableNumber(String accountsPayableNumber)
   {
      this.accountsPayableNumber = accountsPayableNumber;
   }

   public String getVendorInvoice()
   {
      return vendorInvoice;
   }

   public void setVendorInvoice(String vendorInvoice)
   {
      this.vendorInvoice = vendorInvoice;
   }

   public BigDecimal getPaid()
   {
      return paid;
   }

   public void setPaid(BigDecimal paid)
   {
      this.paid = paid;
   }

   public String getSalesOrderNumber()
   {
      return salesOrderNumber;
   }

   public void setSalesOrderNumber(String salesOrderNumber)
   {
      this.salesOrderNumber = salesOrderNumber;
   }

   public String getShipperNumber()
   {
      return shipperNumber;
   }

   public void setShipperNumber(String shipperNumber)
   {
      this.shipperNumber = shipperNumber;
   }

   public String getInvoiceNumber()
   {
      return invoiceNumber;
   }

   public void setInvoiceNumber(String invoiceNumber)
   {
      this.invoiceNumber = invoiceNumber;
   }

   public String getCustomerPo()
   {
      return customerPo;
   }

   public void setCustomerPo(String customerPo)
   {
      this.customerPo = customerPo;
   }

   public BigDecimal getDiscount()
   {
      return discount;
   }

   public void setDiscount(BigDecimal discount)
   {
      this.discount = discount;
   }

   public BigDecimal getSalesTax()
   {
      return salesTax;
   }

   public void setSalesTax(BigDecimal salesTax)
   {
      this.salesTax = salesTax;
   }

   public BigDecimal getReceived()
   {
      return received;
   }

   public void setReceived(BigDecimal received)
   {
      this.received = received;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public BigDecimal getFreight()
   {
      return freight;
   }

   public void setFreight(BigDecimal freight)
   {
      this.freight = freight;
   }

   public String getSalesman()
   {
      return salesman;
   }

   public void setSalesman(String salesman)
   {
      this.salesman = salesman;
   }

   public BigDecimal getCommission()
   {
      return commission;
   }

   public void setCommission(BigDecimal commission)
   {
      this.commission = commission;
   }

   public String getComments()
   {
      return comments;
   }

   public void setComments(String comments)
   {
      this.comments = comments;
   }

   public String getNotes()
   {
      return notes;
   }

   public void setNotes(String notes)
   {
      this.notes = notes;
   }

   public Date getLastChangeDate()
   {
      return lastChangeDate;
   }

   public void setLastChangeDate(Date lastChangeDate)
   {
      this.lastChangeDate = lastChangeDate;
   }

   public AccountingTransactionTypeVO getTransactionTypeDescription()
   {
      return transactionTypeDescription;
   }

   public String getMemo()
   {
      return memo;
   }

   public BigDecimal getExchange()
   {
      return exchange;
   }

   /**
    * Returns the live set, not a copy, so a caller adding or removing entries changes this object
    * directly.
    */
   public Set getAccountDebit()
   {
      return accountDebit;
   }

   public Set getAccountCredit()
   {
      return accountCredit;
   }

   public void setTransactionTypeDescription(AccountingTransactionTypeVO transactionTypeDescription)
   {
      this.transactionTypeDescription = transactionTypeDescription;
   }

   public void setMemo(String memo)
   {
      this.memo = memo;
   }

   public void setExchange(BigDecimal exchange)
   {
      this.exchange = exchange;
   }

   /**
    * Stores the caller's reference, so later changes to the passed set show up here. Passing null
    * replaces the empty default, and later getAccountDebit calls return null.
    */
   public void setAccountDebit(Set accountDebit)
   {
      this.accountDebit = accountDebit;
   }

   public void setAccountCredit(Set accountCredit)
   {
      this.accountCredit = accountCredit;
   }

   /**
    * Prints only the transaction number, so two records that differ in every other field look
    * identical in logs.
    */
   public String toString()
   {
      return new ToStringBuilder(this).append("transactionNumber", getTransactionNumber()).toString();
   }

   /**
    * The instanceof test also returns false for null. It admits subclasses, so a subclass instance
    * with the same number compares equal.
    */
   public boolean equals(Object other)
   {
      if ( !(other instanceof GeneralLedgerVO) )
      {
         return false;
      }
      GeneralLedgerVO castOther = (GeneralLedgerVO) other;
      // EqualsBuilder treats two null numbers as equal, so records whose number was set to null
      // all match one another.
      return new EqualsBuilder().append(getTransactionNumber(), castOther.getTransactionNumber()).isEquals();
   }

   /**
    * Built from the same single field as equals, so equal objects always share a hash code. Keep
    * both methods in step if more fields are added.
    */
   public int hashCode()
   {
      return new HashCodeBuilder().append(getTransactionNumber()).toHashCode();
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getCheckRunNumber()
   {
      return checkRunNumber;
   }

   public void setCheckRunNumber(String checkRunNumber)
   {
      this.checkRunNumber = checkRunNumber;
   }

   public String getAppNumber()
   {
      return appNumber;
   }

   public void setAppNumber(String appNumber)
   {
      this.appNumber = appNumber;
   }

   public String getArpNumber()
   {
      return arpNumber;
   }

   public void setArpNumber(String arpNumber)
   {
      this.arpNumber = arpNumber;
   }

   public String getAppItemNumber()
   {
      return appItemNumber;
   }

   public void setAppItemNumber(String appItemNumber)
   {
      this.appItemNumber = appItemNumber;
   }

   public String getArpItemNumber()
   {
      return arpItemNumber;
   }

   public void setArpItemNumber(String arpItemNumber)
   {
      this.arpItemNumber = arpItemNumber;
   }

   public String getApprovalStatus()
   {
      return approvalStatus;
   }

   public void setApprovalStatus(String approvalStatus)
   {
      this.approvalStatus = approvalStatus;
   }

   public String getApprovedBy()
   {
      return approvedBy;
   }

   public void setApprovedBy(String approvedBy)
   {
      this.approvedBy = approvedBy;
   }

   public Date getApprovedDate()
   {
      return approvedDate;
   }

   public void setApprovedDate(Date approvedDate)
   {
      this.approvedDate = approvedDate;
   }

   public String getOrigin()
   {
      return origin;
   }

   public void setOrigin(String origin)
   {
      this.origin = origin;
   }

   /**
    * A plain flag. Setting it true does not fill postedBy, and postedBy does not set it.
    */
   public boolean isPosted()
   {
      return posted;
   }

   public void setPosted(boolean posted)
   {
      this.posted = posted;
   }

   public Integer getAttachmentNum()
   {
      return attachmentNum;
   }

   public void setAttachmentNum(Integer attachmentNum)
   {
      this.attachmentNum = attachmentNum;
   }

   public Integer getCategorySequence()
   {
      return categorySequence;
   }

   public void setCategorySequence(Integer categorySequence)
   {
      this.categorySequence = categorySequence;
   }

   public String getGlCategory()
   {
      return glCategory;
   }

   public void setGlCategory(String glCategory)
   {
      this.glCategory = glCategory;
   }

   public String getPostedBy()
   {
      return postedBy;
   }

   public void setPostedBy(String postedBy)
   {
      this.postedBy = postedBy;
   }

   public boolean isOverCarryPL()
   {
      return overCarryPL;
   }

   public void setOverCarryPL(boolean overCarryPL)
   {
      this.overCarryPL = overCarryPL;
   }

   /**
    * Stores the given map by reference, replacing the default empty HashMap. A null argument makes
    * getApPrepayApplys return null.
    */
   public void setApPrepayApplys(Map apPrepayApplys)
   {
      this.apPrepayApplys = apPrepayApplys;
   }

   public Map getApPrepayApplys()
   {
      return apPrepayApplys;
   }

   public Map getArPrepayApplys()
   {
      return arPrepayApplys;
   }

   public void setArPrepayApplys(Map arPrepayApplys)
   {
      this.arPrepayApplys = arPrepayApplys;
   }

   /**
    * Stored independently of bankReconsiled and reconciledDate. Setting it does not update them.
    */
   public boolean isClear()
   {
      return clear;
   }

   public void setClear(boolean clear)
   {
      this.clear = clear;
   }

   public boolean isDeposit()
   {
      return deposit;
   }

   public void setDeposit(boolean deposit)
   {
      this.deposit = deposit;
   }

   public Date getReconciledDate()
   {
      return reconciledDate;
   }

   /**
    * No ordering check is made against transactionDate or approvedDate, and null clears the date
    * again.
    */
   public void setReconciledDate(Date reconciledDate)
   {
      this.reconciledDate = reconciledDate;
   }
}
