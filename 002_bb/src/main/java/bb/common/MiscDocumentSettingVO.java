package bb.common;

import java.io.Serializable;

/**
 * Value object for a misc document setting.
 */
public class MiscDocumentSettingVO extends VO implements Serializable {

	private Long ii;

	public MiscDocumentSettingVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
