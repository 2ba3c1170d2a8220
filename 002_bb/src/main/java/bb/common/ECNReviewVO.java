package bb.common;

import java.io.Serializable;

/**
 * Value object for an ECN review.
 */
public class ECNReviewVO extends VO implements Serializable {

	public ECNReviewVO() {
	}
}
