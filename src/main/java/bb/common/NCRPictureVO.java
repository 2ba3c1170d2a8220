/*
 * Adds an ncrNumber and comments to what VO provides, and both fields start null.
 * NonConformanceReportVO holds these objects in its ncrPictures set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an NCR picture.
 */
public class NCRPictureVO extends VO implements Serializable {

	private String comments;
	private String ncrNumber;

	public NCRPictureVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}
}
