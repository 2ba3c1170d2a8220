/*
 * Checks that InvokeException takes its reason, target and parameter from the DBAccessException
 * inside a BizException, that a BizException's own reason wins over the inner one, and that a
 * reason passed to InvokeException wins over both. When no reason is given at all, the reason is
 * still non-null and its text is the wrapped exception's string.
 */
package bb.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The reason of a failure has to reach the client through the wrappers the beans add.
 */
public class InvokeExceptionTest {

	@Test
	public void reasonTargetAndParameterPassThroughWrappers() {
		Object[] part = { "P1", "P/A", "INVENTORY" };
		DBAccessException db = new DBAccessException("TOOL_ONHAND", BIZReason.PART_ONHAND_NOT_ENOUGH, part);
		InvokeException e = new InvokeException(new BizException(db));
		assertEquals(BIZReason.PART_ONHAND_NOT_ENOUGH, e.getReason());
		assertEquals("TOOL_ONHAND", e.getTarget());
		assertArrayEquals(part, (Object[]) e.getParameter());

		// The outer BizException carries FIND_DB_ERROR, which is reported instead of the inner
		// PART_ONHAND_NOT_ENOUGH.
		BizException biz = new BizException(db, "PART", BIZReason.FIND_DB_ERROR);
		assertEquals(BIZReason.FIND_DB_ERROR, new InvokeException(biz).getReason());
		assertEquals("AUTHORIZATION_REQUIRED", new InvokeException(biz, BIZReason.AUTHORIZATION_REQUIRED).getReason().getReason());
	}

	@Test
	public void reasonIsNeverNull() {
		// The reason text is the wrapped throwable's toString, here
		// java.lang.NullPointerException: x.
		InvokeException e = new InvokeException(new BizException(new NullPointerException("x")));
		assertNotNull(e.getReason());
		assertEquals("java.lang.NullPointerException: x", e.getReason().getReason());
		assertNotNull(new InvokeException(new RuntimeException()).getReason().getReason());
	}
}
