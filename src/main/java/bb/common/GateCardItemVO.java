/*
 * Describes one gate card item keyed by a GateCardItemPK, with part, quantity, order-link and
 * status data held as plain properties. Identity comes only from pk: equals, hashCode and toString
 * all read that one field and ignore the rest. Defaults keep most getters from returning null on a
 * fresh object: String fields start empty, or at P/A, INVENTORY and OPEN, and every BigDecimal
 * starts at zero, while pk alone starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GateCardItemVO extends VO implements Serializable {

    // Fields

    private GateCardItemPK pk;

    private String gateCardItemComments = "";

    /**
     * 物料编号
     */
    private String partNumber = "";

    private String partType = "P/A";

    /**
     * 物料来源
     */
    private String partFrom = "INVENTORY";

    /**
     * 数量
     */
    private String outQuantity = "";

    private BigDecimal outedQuantity = BigDecimal.ZERO;

    private String salesOrderItemNumber = "";

    private String purchaseOrderItemNumber = "";

    private String customerID = "";
 
    private String woNumber = "";

    private String woItemNumber = "";

    /**
     * Returned by reference from the getter, so edits to that set change this item; membership
     * among its RefdocVO elements follows their own equals, not this item's pk.
     */
    private Set<RefdocVO> refDocTwoes = new HashSet<RefdocVO>();
  
    private String status = "OPEN";

    /**
     * 库存单位
     */
    private String originalUnit = "";

    private String outUnit = "";

    private BigDecimal checkQuantity = BigDecimal.ZERO;

    /**
     * Starts at zero like outedQuantity and checkQuantity, so callers can add to it without a null
     * check unless a setter has stored null.
     */
    private BigDecimal tempQuantity = BigDecimal.ZERO;

    
    
    // Constructors

    /** default constructor */
    public GateCardItemVO() {
    }

    /**
     * pk is the sole input to equals and hashCode, so changing it while the object sits in a
     * HashSet or as a HashMap key leaves it filed under the old hash, where lookups no longer find
     * it.
     */
    public GateCardItemPK getPk() {
		return pk;
	}

	public void setPk(GateCardItemPK pk) {
		this.pk = pk;
	}

	public String getGateCardItemComments() {
		return gateCardItemComments;
	}

	public void setGateCardItemComments(String gateCardItemComments) {
		this.gateCardItemComments = gateCardItemComments;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getOutQuantity() {
		return outQuantity;
	}

	public void setOutQuantity(String outQuantity) {
		this.outQuantity = outQuantity;
	}

	public BigDecimal getOutedQuantity() {
		return outedQuantity;
	}

	public void setOutedQuantity(BigDecimal outedQuantity) {
		this.outedQuantity = outedQuantity;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public Set<RefdocVO> getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set<RefdocVO> refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getWoItemNumber() {
		return woItemNumber;
	}

	public void setWoItemNumber(String woItemNumber) {
		this.woItemNumber = woItemNumber;
	}


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOriginalUnit() {
		return originalUnit;
	}

	public void setOriginalUnit(String originalUnit) {
		this.originalUnit = originalUnit;
	}

	public String getOutUnit() {
		return outUnit;
	}

	public void setOutUnit(String outUnit) {
		this.outUnit = outUnit;
	}

	public BigDecimal getCheckQuantity() {
		return checkQuantity;
	}

	public void setCheckQuantity(BigDecimal checkQuantity) {
		this.checkQuantity = checkQuantity;
	}

	public BigDecimal getTempQuantity() {
		return tempQuantity;
	}

	public void setTempQuantity(BigDecimal tempQuantity) {
		this.tempQuantity = tempQuantity;
	}

	@Override
	public String toString() {
		// Prints only the key, so the output carries the class name, identity hash and pk, but no
		// quantities, part or status.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, and it lets a subclass instance compare equal to this one
		// when the keys match.
		if (!(other instanceof GateCardItemVO))
			return false;
		GateCardItemVO castOther = (GateCardItemVO) other;
		// EqualsBuilder treats two null keys as equal, so two items whose pk was never set compare
		// equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Built from pk alone to stay consistent with equals: equal keys give equal hash codes,
		// and a null pk still yields a fixed value rather than throwing.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}



}
