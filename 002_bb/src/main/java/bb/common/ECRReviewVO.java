package bb.common;

import java.io.Serializable;

/**
 * Value object for an ECR review.
 */
public class ECRReviewVO extends VO implements Serializable {

	public ECRReviewVO() {
	}
}
