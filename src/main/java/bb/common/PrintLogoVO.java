/*
 * Holds a logo's name, extension, size, last change date and raw file bytes.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a logo printed on documents, with its file.
 */
public class PrintLogoVO extends VO implements Serializable {

	/**
	 * logoName and extension start as empty strings, so their getters return non-null until a
	 * setter passes null.
	 */
	private String logoName = "";
	private String extension = "";
	/**
	 * length is set on its own and is not kept in step with logo.length here.
	 */
	private Long length;
	private Date lastChangeDate;
	/**
	 * The byte array is stored and returned without copying, so edits to it show through both
	 * ways.
	 */
	private byte[] logo;

	public PrintLogoVO() {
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
}
