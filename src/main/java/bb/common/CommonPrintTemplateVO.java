/*
 * Carries a print template's id, name, type and content as a serializable bean; the three strings
 * start empty rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for common print template.
 */
public class CommonPrintTemplateVO extends VO implements Serializable {

	/**
	 * Boxed Integer, so it stays null until set, unlike the empty-string fields.
	 */
	private Integer id;
	private String name = "";
	private String templateType = "";
	private String content = "";

	public CommonPrintTemplateVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
