/*
 * Adds comments and four type fields to what it inherits from VO, as a serializable bean. Each
 * field is set and read on its own through its accessor pair. All of them start at null, and
 * nothing here restricts their values.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a module.
 */
public class ModuleVO extends VO implements Serializable {

	private String comments;
	private String dcodeType;
	private String homePageType;
	private String moduleType;
	private String priceType;

	public ModuleVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDcodeType() {
		return dcodeType;
	}

	public void setDcodeType(String dcodeType) {
		this.dcodeType = dcodeType;
	}

	public String getHomePageType() {
		return homePageType;
	}

	public void setHomePageType(String homePageType) {
		this.homePageType = homePageType;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
}
