/*
 * Checks that parseTextWithArithmetical evaluates a product to a BigDecimal of scale 2, with or
 * without spaces around the operator.
 */
package bb.gui.print.template;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Formulas of the print templates (TemplatePrintUtils.parseTextWithArithmetical).
 */
public class TemplatePrintUtilsTest {

	@Test
	public void operandFollowedBySpaceCounts() {
		assertEquals(new BigDecimal("6.00"), TemplatePrintUtils.parseTextWithArithmetical("3 * 2", null, null));
	}

	@Test
	public void wholeNumberResultIsANumber() {
		// BigDecimal.equals compares scale too, so 3*2 must come back as 6.00, not 6.
		assertEquals(new BigDecimal("6.00"), TemplatePrintUtils.parseTextWithArithmetical("3*2", null, null));
	}
}
