/*
 * Forms the four-string key of a reference link, from-order, from-item, to-order and to-item, for
 * use in maps and sets. It builds from the four strings or copies them out of a RefdocVO. equals
 * and hashCode are built from the same four fields in the same order, so equal keys always hash
 * alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of bb2 refdoc; equals and hashCode cover every key field.
 */
public class BB2RefdocPK implements Serializable {

	private String forderNumber;
	private String fitemNumber;
	private String torderNumber;
	private String titemNumber;

	public BB2RefdocPK() {
	}

	/**
	 * The key of an existing reference link: its from and to order and item numbers.
	 */
	public BB2RefdocPK(RefdocVO refdoc) {
		// Reads all four numbers from the RefdocVO, so a null refdoc throws NullPointerException
		// here.
		this(refdoc.getForderNumber(), refdoc.getFitemNumber(), refdoc.getTorderNumber(), refdoc.getTitemNumber());
	}

	public BB2RefdocPK(String forderNumber, String fitemNumber, String torderNumber, String titemNumber) {
		this.forderNumber = forderNumber;
		this.fitemNumber = fitemNumber;
		this.torderNumber = torderNumber;
		this.titemNumber = titemNumber;
	}

	public String getForderNumber() {
		return forderNumber;
	}

	/**
	 * The key fields are mutable; changing one after the key has been put into a HashMap or
	 * HashSet leaves it in the wrong bucket, where lookups can no longer find it.
	 */
	public void setForderNumber(String forderNumber) {
		this.forderNumber = forderNumber;
	}

	public String getFitemNumber() {
		return fitemNumber;
	}

	public void setFitemNumber(String fitemNumber) {
		this.fitemNumber = fitemNumber;
	}

	public String getTorderNumber() {
		return torderNumber;
	}

	public void setTorderNumber(String torderNumber) {
		this.torderNumber = torderNumber;
	}

	public String getTitemNumber() {
		return titemNumber;
	}

	public void setTitemNumber(String titemNumber) {
		this.titemNumber = titemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Identity short-cut; the instanceof test below also gives false for null, because null is
		// an instance of nothing.
		if (this == other) {
			return true;
		}
		// instanceof rather than a class comparison, so a subclass instance with the same four
		// fields also counts as equal.
		if (!(other instanceof BB2RefdocPK)) {
			return false;
		}
		BB2RefdocPK that = (BB2RefdocPK) other;
		// EqualsBuilder compares each pair with null handling, so two keys whose forderNumber is
		// both null still match on that field.
		return new EqualsBuilder()
				.append(forderNumber, that.forderNumber)
				.append(fitemNumber, that.fitemNumber)
				.append(torderNumber, that.torderNumber)
				.append(titemNumber, that.titemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder's no-argument form uses its fixed default seeds, so the same four values
		// give the same hash on every run; null fields are allowed.
		return new HashCodeBuilder()
				.append(forderNumber)
				.append(fitemNumber)
				.append(torderNumber)
				.append(titemNumber)
				.toHashCode();
	}
}
