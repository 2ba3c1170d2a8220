/*
 * Carries one translation entry: a Long id plus language, keyword and translation strings. The
 * strings start empty, while id is a wrapper with no initializer and stays null until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for custom translation.
 */
public class CustomTranslationVO extends VO implements Serializable {

	private Long id;
	private String language = "";
	private String keyword = "";
	private String translation = "";

	public CustomTranslationVO() {
	}

	/**
	 * Returns null until setId is called; unboxing that result into a primitive long throws
	 * NullPointerException.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
