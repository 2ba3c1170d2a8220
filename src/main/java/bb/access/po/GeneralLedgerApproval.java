/*
 * Holds one general ledger approver row, pairing an employee id and a user name with an approval
 * limit. equals and hashCode compare only employeeId.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent general ledger approver: an employee and the amount up to which that employee
 * approves.
 */
public class GeneralLedgerApproval extends PO implements Serializable {

    private String employeeId = "";
    /**
     * Has no default and stays null until set, so any comparison of an amount against it must
     * handle a missing limit.
     */
    private BigDecimal approveLimit;
    private String userName = "";

    public GeneralLedgerApproval() {
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public BigDecimal getApproveLimit() {
        return approveLimit;
    }

    public void setApproveLimit(BigDecimal approveLimit) {
        this.approveLimit = approveLimit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean equals(Object other) {
        if (!(other instanceof GeneralLedgerApproval)) return false;
        GeneralLedgerApproval castOther = (GeneralLedgerApproval) other;
        return new EqualsBuilder()
            .append(this.getEmployeeId(), castOther.getEmployeeId())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getEmployeeId())
            .toHashCode();
    }
}
