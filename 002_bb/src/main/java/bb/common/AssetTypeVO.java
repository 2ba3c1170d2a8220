package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for asset type.
 */
public class AssetTypeVO extends VO implements Serializable {

	private Date lastChangeDate;
	private String lastChangeUser = "";

	public AssetTypeVO() {
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}
}
