/*
 * Subclasses VO without adding fields or behaviour, and has only a no-argument constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a rule that generates part numbers.
 */
public class PartNumberGenerateRuleVO extends VO implements Serializable {


	public PartNumberGenerateRuleVO() {
	}
}
