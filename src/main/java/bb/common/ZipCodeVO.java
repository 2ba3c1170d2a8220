/*
 * Serializable bean pairing a zip code id with its name. Both start as empty strings, so the
 * getters return non-null until a setter passes null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a zip code.
 */
public class ZipCodeVO extends VO implements Serializable {

	private String zipId = "";
	private String zipName = "";

	public ZipCodeVO() {
	}

	public String getZipId() {
		return zipId;
	}

	public void setZipId(String zipId) {
		this.zipId = zipId;
	}

	public String getZipName() {
		return zipName;
	}

	public void setZipName(String zipName) {
		this.zipName = zipName;
	}
}
