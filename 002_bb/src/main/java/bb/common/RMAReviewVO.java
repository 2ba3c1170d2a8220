package bb.common;

import java.io.Serializable;

/**
 * Value object for an RMA review.
 */
public class RMAReviewVO extends VO implements Serializable {

	public RMAReviewVO() {
	}
}
