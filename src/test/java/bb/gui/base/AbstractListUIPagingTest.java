package bb.gui.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bb.gui.swing.PagingNavigatorPane;

import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A list asks the server for one page at a time: the offset is the page times the rows per page,
 * the page buttons and the go-to field move within the pages the count gives, and a list handed
 * its rows pages them itself. Runs headless; nothing is shown.
 */
public class AbstractListUIPagingTest {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	public static class Row {
		private final String number;

		public Row(String number) {
			this.number = number;
		}

		public String getNumber() {
			return number;
		}
	}

	/** Records each page asked of the server; 65 rows in all. */
	public static class RowListUI extends AbstractListUI {
		static final BlockingQueue<int[]> pages = new LinkedBlockingQueue<int[]>();

		public RowListUI(Vector rows) {
			super(rows);
		}

		public Collection queryFromServer(int firstIndex, int length) {
			pages.add(new int[] { firstIndex, length });
			return Collections.emptyList();
		}

		public int getTotalCount() {
			return 65;
		}

		protected Class getVOClass() {
			return Row.class;
		}
	}

	private static RowListUI ui;

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static int[] nextPageAsked() throws Exception {
		return RowListUI.pages.poll(10, TimeUnit.SECONDS);
	}

	private static void click(final String text) throws Exception {
		onEdt(() -> {
			for (Component c : ui.getPagingPane().getComponents()) {
				if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick(0);
				}
			}
		});
	}

	private static void goTo(final String page) throws Exception {
		onEdt(() -> ui.getPagingPane().getGotoTextField().setText(page));
		onEdt(() -> ui.getPagingPane().getGotoTextField().postActionEvent());
	}

	@Test
	public void pagesAreAskedOfTheServerByOffsetAndLength() throws Exception {
		RowListUI.pages.clear();
		onEdt(() -> ui = new RowListUI(null));
		onEdt(() -> ui.refresh());
		assertArrayEquals(new int[] { 0, 30 }, nextPageAsked());
		PagingNavigatorPane pane = ui.getPagingPane();
		assertEquals(3, pane.getPageCount());

		click(">");
		assertArrayEquals(new int[] { 30, 30 }, nextPageAsked());
		click(">|");
		assertArrayEquals(new int[] { 60, 30 }, nextPageAsked());
		assertEquals(2, pane.getCurrentPage());
		click(">"); // nothing past the last page
		click("<");
		assertArrayEquals(new int[] { 30, 30 }, nextPageAsked());
		click("|<");
		assertArrayEquals(new int[] { 0, 30 }, nextPageAsked());
		click("<"); // nothing before the first page

		goTo("99");
		assertArrayEquals(new int[] { 60, 30 }, nextPageAsked());
		goTo("0");
		assertArrayEquals(new int[] { 0, 30 }, nextPageAsked());
		goTo(" 2 ");
		assertArrayEquals(new int[] { 30, 30 }, nextPageAsked());

		onEdt(() -> pane.getPageComboBox().setSelectedItem(Integer.valueOf(50)));
		assertArrayEquals(new int[] { 0, 50 }, nextPageAsked());
		assertEquals(0, pane.getCurrentPage());
		assertEquals(2, pane.getPageCount());
		assertNull(RowListUI.pages.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void rowsHandedToTheListArePagedWithoutTheServer() throws Exception {
		RowListUI.pages.clear();
		final Vector<Row> rows = new Vector<Row>();
		for (int i = 0; i < 45; i++) {
			rows.add(new Row("R" + i));
		}
		onEdt(() -> ui = new RowListUI(rows));
		onEdt(() -> ui.refresh());
		assertTrue(waitForRows(30));
		click(">");
		assertTrue(waitForRows(15));
		assertEquals(1, ui.getPagingPane().getCurrentPage());
		assertNull(RowListUI.pages.poll(100, TimeUnit.MILLISECONDS));
	}

	private static boolean waitForRows(final int count) throws Exception {
		final int[] seen = new int[1];
		for (int i = 0; i < 200; i++) {
			onEdt(() -> seen[0] = ui.getTable().getTableModel().getRowCount());
			if (seen[0] == count) {
				return true;
			}
			Thread.sleep(25);
		}
		return false;
	}
}
