package bb.gui;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Amounts as the client shows them round half up, as the server rounds the amounts it stores
 * (a shown total that is read back, as an AP request's net is, must not lose a cent).
 */
public class NumberStringTest {

	@Test
	public void halfACentRoundsUp() {
		// 2.345 rounds half up to 2.35, where half-even rounding would give 2.34.
		assertEquals("2.35", ClientUtil.getNumberString(new BigDecimal("2.345"), 2));
		assertEquals("1,000.25", ClientUtil.getNumberStringWithTwoDigits(new BigDecimal("1000.245")));
	}
}
