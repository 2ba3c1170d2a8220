package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent document attached to a design control.
 */
public class DesignControlDocument extends PO implements Serializable {

	private Long ii;
	private String designControlNumber;

	public DesignControlDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DesignControlDocument))
			return false;
		DesignControlDocument castOther = (DesignControlDocument) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
