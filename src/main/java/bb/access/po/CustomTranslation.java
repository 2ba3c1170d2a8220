/*
 * Records a per-language replacement text for a keyword under a Long id that stays null until
 * assigned; equals and hashCode give an instance without an id identity semantics and switch to
 * the id once it exists.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent custom translation: the text a company puts in place of a built-in one, per language.
 */
public class CustomTranslation extends PO implements Serializable {

	private Long id;
	private String language = "";
	private String keyword = "";
	private String translation = "";

	public CustomTranslation() {
	}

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

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CustomTranslation) || getId() == null)
			return false;
		CustomTranslation castOther = (CustomTranslation) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	/**
	 * The hash changes when id is first set: a new instance hashes by System.identityHashCode,
	 * then after setId(7L) by the builder over 7, so one added to a HashSet before its id is set
	 * can no longer be found there afterwards; add it only once id is known.
	 */
	public int hashCode() {
		return getId() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getId()).toHashCode();
	}
}
