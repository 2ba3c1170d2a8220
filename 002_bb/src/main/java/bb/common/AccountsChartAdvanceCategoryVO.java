package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart advance category.
 */
public class AccountsChartAdvanceCategoryVO extends VO implements Serializable {

	private String id = "";
	private String content = "";

	public AccountsChartAdvanceCategoryVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
