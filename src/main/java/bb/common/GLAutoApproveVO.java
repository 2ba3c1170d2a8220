/*
 * Holds one GL auto approve record as a mutable bean extending VO, with an approver, a
 * description, a GL category, an ii value and a GL type, each kept as set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a GL auto approve.
 */
public class GLAutoApproveVO extends VO implements Serializable {

	private String approvedBy;
	private String description;
	private String glCat;
	private Long ii;
	/**
	 * Starts as an empty string, so getGlType returns non-null until a caller sets null. The other
	 * four fields start null.
	 */
	private String glType = "";

	public GLAutoApproveVO() {
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGlCat() {
		return glCat;
	}

	public void setGlCat(String glCat) {
		this.glCat = glCat;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getGlType() {
		return glType;
	}

	public void setGlType(String glType) {
		this.glType = glType;
	}
}
