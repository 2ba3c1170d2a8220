package bb.common;

import java.io.Serializable;

/**
 * Result of a disassemble work order issuing query, carried to the client as a plain bean.
 */
public class DisassembleWorkOrderIssuingResult implements Serializable {

	public DisassembleWorkOrderIssuingResult() {
	}
}
