/*
 * Holds one packed item: its PackingBoxItemPK key plus customer, part, purchase order, quantity,
 * serial, weight and a locations map. Its identity rests on the key alone, because equals and
 * hashCode look only at pk. Two objects with the same key but different quantities therefore count
 * as the same item.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one sales order item packed in a packing box.
 */
public class PackingBoxItemVO extends VO implements Serializable {

	private PackingBoxItemPK pk;
	/**
	 * A raw Map with no type arguments. The getter returns the stored reference itself, so callers
	 * that change the map change this object.
	 */
	private Map locations;
	/**
	 * The String fields start as empty strings and quantity starts at zero, so a freshly built
	 * object returns no nulls from these getters until a setter stores one.
	 */
	private String customerId = "";
	private String description = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String purchaseOrderNumber = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String serial = "";
	/**
	 * A primitive float that defaults to 0, while quantity is a BigDecimal.
	 */
	private float weight;

	public PackingBoxItemVO() {
	}

	public PackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxItemPK pk) {
		this.pk = pk;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxItemVO))
			return false;
		PackingBoxItemVO castOther = (PackingBoxItemVO) other;
		// Delegates to PackingBoxItemPK.equals. When both keys are null, EqualsBuilder reports
		// them equal, so two objects whose pk was never set are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, matching equals. Set the key before putting the object into a hash set,
		// and leave it unchanged while it is there.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
