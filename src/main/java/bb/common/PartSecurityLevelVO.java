/*
 * Carries a single security level id for a part.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a part security level.
 */
public class PartSecurityLevelVO extends VO implements Serializable {

	/**
	 * Starts as the empty string, so an unset level reads as empty rather than null.
	 */
	private String levelId = "";

	public PartSecurityLevelVO() {
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
}
