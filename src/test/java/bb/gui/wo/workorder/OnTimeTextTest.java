package bb.gui.wo.workorder;

import static org.junit.Assert.assertTrue;

import bb.gui.ClientUtil;
import java.lang.reflect.Field;
import java.util.Date;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * Add Employee Labor and a work order item's Add Time start their On Time at the current minute,
 * in the form their add() reads back (ClientUtil.DATE_FORMAT_DATE_AND_TIME, "yyyy-MM-dd HH:mm").
 * Runs headless; nothing is asked of the server.
 */
public class OnTimeTextTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static String onTime(JPanel pane) throws Exception {
		// The private field of the pane's own class; a superclass field is not found.
		Field field = pane.getClass().getDeclaredField("txtOnTime");
		field.setAccessible(true);
		return ((JTextField) field.get(pane)).getText().trim();
	}

	@Test
	public void prefilledOnTimeReadsBackAsTheCurrentMinute() throws Exception {
		final String[] texts = new String[2];
		// The text keeps only the minute, so it parses to the minute's start. A pane built at
		// 10:15:42 shows 10:15, read back as 10:15:00, up to 59.999 s before construction; hence
		// one minute of slack.
		long before = System.currentTimeMillis() - 60000;
		// Panes are built on the event thread. A checked exception is rethrown unchecked, since
		// the Runnable cannot throw it.
		SwingUtilities.invokeAndWait(() -> {
			try {
				texts[0] = onTime(new AddEmployeeLaborPane(null));
				texts[1] = onTime(new WorkOrderItemTimeDetailAddUI(null));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Taken after both panes exist. A minute's start is never later than the clock when the
		// pane was built.
		long after = System.currentTimeMillis();
		for (String text : texts) {
			// Text not in this format throws ParseException and fails the test.
			Date read = ClientUtil.DATE_FORMAT_DATE_AND_TIME.parse(text);
			assertTrue(text, read.getTime() >= before && read.getTime() <= after);
		}
	}
}
