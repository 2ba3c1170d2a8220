/*
 * Holds the gtt code stored for one account number, with equality and hashing on the account
 * number alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent other-type code (gtt) of an account, read by the profit and loss reports.
 */
public class AccountsChartOtherInfo extends PO implements Serializable {

    /**
     * The only identity field; changing it while the object sits in a hash-based collection leaves
     * it under its old hash code.
     */
    private String accountNumber = "";
    private String gtt = "";

    public AccountsChartOtherInfo() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getGtt() {
        return gtt;
    }

    public void setGtt(String gtt) {
        this.gtt = gtt;
    }

    /**
     * The gtt value is not compared, so two records for one account with different codes are
     * equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsChartOtherInfo)) return false;
        AccountsChartOtherInfo castOther = (AccountsChartOtherInfo) other;
        return new EqualsBuilder()
            .append(this.getAccountNumber(), castOther.getAccountNumber())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getAccountNumber())
            .toHashCode();
    }
}
