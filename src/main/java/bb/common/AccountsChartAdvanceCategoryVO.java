/*
 * Holds one advance category of the accounts chart as a string id and a content string, with the
 * user and date of its last change, all stored unchecked.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for accounts chart advance category.
 */
public class AccountsChartAdvanceCategoryVO extends VO implements Serializable {

	private String id = "";
	private String content = "";
	private String lastChangeUser = "";
	/**
	 * Null until set, while the three strings start empty; the getter returns the stored Date
	 * itself, so changes to it show here.
	 */
	private Date lastChangeDate;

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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
