/*
 * Declares no fields or methods of its own beyond the constructor, so every member comes from VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a non conformance code.
 */
public class NonConformanceCodeVO extends VO implements Serializable {

	public NonConformanceCodeVO() {
	}
}
