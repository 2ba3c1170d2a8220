/*
 * Carries an id, a url and an actived flag in a serializable bean extending VO; the flag is a
 * primitive boolean, so it reads false until set and can never be null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a help server.
 */
public class HelpServerVO extends VO implements Serializable {

	private Long id;
	private String url = "";
	private boolean actived;

	public HelpServerVO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isActived() {
		return actived;
	}

	public void setActived(boolean actived) {
		this.actived = actived;
	}
}
