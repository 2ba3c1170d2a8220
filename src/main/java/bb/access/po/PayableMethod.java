/*
 * Holds a payment method's name, description, the check account number its payments use and
 * whether it is the default, as a mutable bean identified only by its Integer id.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent payment method of the point of sale and the bank account its payments are booked to.
 */
public class PayableMethod extends PO implements Serializable {

    /**
     * Starts at 0 rather than null, so every object whose id was never set shares id 0 and
     * therefore compares equal and hashes alike.
     */
    private Integer id = new Integer(0);
    private String name = "";
    private String checkAccountNumber = "";
    private String description = "";
    /**
     * Starts false.
     */
    private boolean defaultMethod;

    public PayableMethod() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckAccountNumber() {
        return checkAccountNumber;
    }

    public void setCheckAccountNumber(String checkAccountNumber) {
        this.checkAccountNumber = checkAccountNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefaultMethod() {
        return defaultMethod;
    }

    public void setDefaultMethod(boolean defaultMethod) {
        this.defaultMethod = defaultMethod;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PayableMethod)) return false;
        PayableMethod castOther = (PayableMethod) other;
        // Compares ids only; for example two methods with different names but both with id 0 are
        // equal.
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
