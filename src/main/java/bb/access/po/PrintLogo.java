/*
 * Keeps a logo image as raw bytes together with its name, extension, length and last change date.
 * The name alone drives equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent logo picture to print on forms, kept under its name.
 */
public class PrintLogo extends PO implements Serializable {

	private String logoName = "";
	private String extension = "";
	/**
	 * Set separately from logo, so nothing here keeps it equal to logo.length. Being a Long, it
	 * may be null.
	 */
	private Long length;
	private Date lastChangeDate;
	/**
	 * Null until setLogo. The getter and setter pass the same array reference, so later changes to
	 * that array show up here.
	 */
	private byte[] logo;

	public PrintLogo() {
	}

	public String getLogoName() {
		return logoName;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getLength() {
		return length;
	}

	public void setLength(Long length) {
		this.length = length;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public byte[] getLogo() {
		return logo;
	}

	public void setLogo(byte[] logo) {
		this.logo = logo;
	}

	public String toString() {
		// Prints only the name, so the image bytes never appear in the string.
		return new ToStringBuilder(this).append("logoName", getLogoName()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PrintLogo))
			return false;
		PrintLogo castOther = (PrintLogo) other;
		// Two logos with the same name but different bytes or extensions are equal.
		return new EqualsBuilder().append(this.getLogoName(), castOther.getLogoName()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getLogoName()).toHashCode();
	}
}
