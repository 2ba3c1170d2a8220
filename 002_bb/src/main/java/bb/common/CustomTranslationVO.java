package bb.common;

import java.io.Serializable;

/**
 * Value object for custom translation.
 */
public class CustomTranslationVO extends VO implements Serializable {

	public CustomTranslationVO() {
	}
}
