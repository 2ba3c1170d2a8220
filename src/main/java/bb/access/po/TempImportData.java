/*
 * Holds one staged import row: a data type, a sub type, a key text, the value as raw bytes and an
 * error message slot. Unlike most rows here, a row with no key is equal only to itself, and its
 * hash switches from identity to the key's hash once ii is set.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent row of data staged for import (parts, bills, addresses, inventory ...): the value
 * object as it came in, serialized, with its kind and key.
 */
public class TempImportData extends PO implements Serializable {

	private Long ii;
	private String dataType = "";
	private String subType = "";
	private String keyText = "";
	/**
	 * No default, so data is null on a new row. The getter and setter pass the same array
	 * reference, so changing the array after setData changes what this row holds.
	 */
	private byte[] data;
	private String errorMsg = "";

	public TempImportData() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getKeyText() {
		return keyText;
	}

	public void setKeyText(String keyText) {
		this.keyText = keyText;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TempImportData) || getIi() == null)
			return false;
		TempImportData castOther = (TempImportData) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// Hash matches equals: identity while ii is null, then the key's hash, e.g. ii 20 gives 17
		// * 37 + 20 = 649.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
