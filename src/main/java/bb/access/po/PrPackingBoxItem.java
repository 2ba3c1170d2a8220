/*
 * Describes one part packed in a box: its quantity, part number, type, source and vendor, all
 * stored as given, with equality on the key only.
 */
package bb.access.po;

import bb.common.PrPackingBoxItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent pr packing box item, kept in table PrPackingBoxItem.
 */
public class PrPackingBoxItem extends PO implements Serializable {

	private PrPackingBoxItemPK pk;
	/**
	 * Starts at BigDecimal.ZERO. The setter takes any value, including a negative amount or null,
	 * without checks.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String vendorId = "";

	public PrPackingBoxItem() {
	}

	public PrPackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxItem))
			return false;
		PrPackingBoxItem castOther = (PrPackingBoxItem) other;
		// Quantity and part fields are not compared, so the same key with different quantities
		// still counts as one item. That is why the owning box's HashSet keeps only one entry per
		// key.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash follows the key alone so it matches equals. If the key changes after the item
		// joins a set, the item stays under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
