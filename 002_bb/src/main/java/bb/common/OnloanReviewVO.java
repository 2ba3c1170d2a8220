package bb.common;

import java.io.Serializable;

/**
 * Value object for an onloan review.
 */
public class OnloanReviewVO extends VO implements Serializable {

	public OnloanReviewVO() {
	}
}
