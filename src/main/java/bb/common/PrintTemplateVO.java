/*
 * Holds a print template's numeric id, its clazz and name text and the template content as raw
 * bytes.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a print template.
 */
public class PrintTemplateVO extends VO implements Serializable {

	/**
	 * A primitive int, so an unset id reads as 0, never null.
	 */
	private int id;
	private String clazz = "";
	private String name = "";
	/**
	 * Stored and returned as the same array, not a copy.
	 */
	private byte[] template;

	public PrintTemplateVO() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getTemplate() {
		return template;
	}

	public void setTemplate(byte[] template) {
		this.template = template;
	}
}
