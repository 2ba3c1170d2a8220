package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a request for RMA item.
 */
public class RequestForRMAItemVO extends VO implements Serializable {

	private RequestForRMAItemPK pk;

	public RequestForRMAItemVO() {
	}

	public RequestForRMAItemPK getPk() {
		return pk;
	}

	public void setPk(RequestForRMAItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestForRMAItemVO))
			return false;
		RequestForRMAItemVO castOther = (RequestForRMAItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
