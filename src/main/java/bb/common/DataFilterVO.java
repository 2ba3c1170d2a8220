/*
 * Bean tying an id and a module name to a content string. All three start as empty strings rather
 * than null, and the class defines no equality of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a data filter.
 */
public class DataFilterVO extends VO implements Serializable {

	private String id = "";
	private String module = "";
	private String content = "";

	public DataFilterVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
