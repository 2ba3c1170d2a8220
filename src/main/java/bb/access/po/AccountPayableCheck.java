/*
 * Holds one check as mutable fields behind plain getters and setters that never validate, copy or
 * derive values. Identity comes from ii alone: equals and hashCode both use getIi, so check
 * number, run number and amount play no part in equality. The check is tied to its run only
 * through the checkRunNumber string. No method updates lastChangeUser or lastChangeDate, so
 * whoever edits the object must set them.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor check (or wire transfer) written for a check run: payee, address, amount and
 * the ledger transactions it made.
 */
public class AccountPayableCheck extends PO implements Serializable {

    /**
     * Starts null. Until it is set, every unsaved check equals every other one, so adding several
     * new checks to a HashSet keeps only the first.
     */
    private Long ii;
    private String checkNumber = "";
    /**
     * Plain string link to a check run. It is not checked against any AccountPayableCheckRun and
     * does not change when that run changes.
     */
    private String checkRunNumber = "";
    private String vendorId = "";
    private String remitId = "";
    private String name = "";
    /**
     * The address fields all start as empty strings, so a partly filled address reads as blanks
     * rather than null unless a setter stores null.
     */
    private String address1 = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    private String accountNumber = "";
    private String companyUnitId = "";
    private Date datePaid;
    private String currency = "";
    /**
     * Starts at BigDecimal.ONE, while amount starts at ZERO. No method in this class combines the
     * two, so storing a rate never changes the amount.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * tn1 and tn2 are independent strings that start empty. Nothing here sets, reads or links them
     * apart from their own getters and setters.
     */
    private String tn1 = "";
    private String tn2 = "";
    private String status = "";
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the Long ii or the
     * Date fields.
     */
    private boolean printed;
    private String memo = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public AccountPayableCheck() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getCheckRunNumber() {
        return checkRunNumber;
    }

    public void setCheckRunNumber(String checkRunNumber) {
        this.checkRunNumber = checkRunNumber;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getRemitId() {
        return remitId;
    }

    public void setRemitId(String remitId) {
        this.remitId = remitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public Date getDatePaid() {
        return datePaid;
    }

    public void setDatePaid(Date datePaid) {
        this.datePaid = datePaid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getTn1() {
        return tn1;
    }

    public void setTn1(String tn1) {
        this.tn1 = tn1;
    }

    public String getTn2() {
        return tn2;
    }

    public void setTn2(String tn2) {
        this.tn2 = tn2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    /**
     * EqualsBuilder compares the two ii values with Long.equals, so separately boxed values such
     * as 5L and 5L are equal. Two null ii values are also equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountPayableCheck)) return false;
        AccountPayableCheck castOther = (AccountPayableCheck) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Mirrors equals by hashing ii alone. Changing ii after the check is stored in a hashed
     * collection hides it from later lookups.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
