package bb.common;

import java.io.Serializable;

/**
 * Value object for a feedback question.
 */
public class FeedbackQuestionVO extends VO implements Serializable {

	public FeedbackQuestionVO() {
	}
}
