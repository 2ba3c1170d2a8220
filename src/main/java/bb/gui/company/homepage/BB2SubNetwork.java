/*
 * A node subclass standing for a page of the home page; the editor and the stored form tell pages
 * from links by this class.
 */
package bb.gui.company.homepage;

import twaver.Node;

/**
 * A page of the company home page within another: its elements are its children, and it opens
 * when it is double-clicked. Its client property "myId" identifies it, so that the editor can open
 * on it.
 */
public class BB2SubNetwork extends Node {

	private CompanyHomepageUI companyHomepageUI = null;

	public BB2SubNetwork() {
		super();
	}

	public BB2SubNetwork(Object id) {
		super(id);
	}

	/**
	 * The home page window showing the page.
	 */
	public void setCompanyHomepageUI(CompanyHomepageUI companyHomepageUI) {
		this.companyHomepageUI = companyHomepageUI;
	}
}
