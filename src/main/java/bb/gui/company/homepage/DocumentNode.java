/*
 * A node subclass for a home page link, holding its link type, which starts as none, and its URL,
 * which is never null.
 */
package bb.gui.company.homepage;

import twaver.Node;

/**
 * A link of the company home page: what it opens (LinkType) and where (a URL or an action code).
 */
public class DocumentNode extends Node {

	private int linkType = LinkType.TYPE_NONE;

	private String url = "";

	public DocumentNode() {
		super();
	}

	public DocumentNode(Object id) {
		super(id);
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		// Null is stored as "", so getURL never returns null here.
		this.url = url == null ? "" : url;
	}
}
