/*
 * A type with no fields that adds only a public no-argument constructor to VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an eng group.
 */
public class EngGroupVO extends VO implements Serializable {

	public EngGroupVO() {
	}
}
