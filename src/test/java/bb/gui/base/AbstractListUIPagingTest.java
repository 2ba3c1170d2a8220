package bb.gui.base;

import static org.junit.Assert.*;

import bb.gui.swing.PagingNavigatorPane;
import java.awt.Component;
import java.util.*;
import java.util.concurrent.*;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * A list asks the server for one page at a time: the offset is the page times the rows per page,
 * the page buttons and the go-to field stay within the pages the count gives, and a list handed
 * its rows pages them itself. Runs headless; nothing is shown.
 */
public class AbstractListUIPagingTest {

	static { System.setProperty("java.awt.headless", "true"); }

	public static class Row {
		public String getNumber() { return "R"; }
	}

	/** Records each page asked of the server; 90 rows in all, three full pages of 30. */
	public static class RowListUI extends AbstractListUI {
		/**
		 * Static, so the test thread can poll what the event thread records. Each test clears it
		 * first.
		 */
		static final BlockingQueue<int[]> pages = new LinkedBlockingQueue<int[]>();

		public RowListUI(Vector rows) {
			// Null rows means each page is asked of the server; a vector means the list pages
			// those rows itself.
			super(rows);
		}
		public Collection queryFromServer(int firstIndex, int length) {
			pages.add(new int[] { firstIndex, length });
			return Collections.emptyList();
		}
		public int getTotalCount() { return 90; }
		protected Class getVOClass() { return Row.class; }
	}

	private static RowListUI ui;

	private static void onEdt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

	private static void asked(int firstIndex, int length) throws Exception {
		// Waits up to 10 s for the request. A timeout yields null, which fails the comparison.
		assertArrayEquals(new int[] { firstIndex, length }, RowListUI.pages.poll(10, TimeUnit.SECONDS));
	}

	private static void click(String text) throws Exception {
		onEdt(() -> {
			for (Component c : ui.getPagingPane().getComponents()) {
				if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick(0);
				}
			}
		});
	}

	private static void goTo(String page) throws Exception {
		onEdt(() -> ui.getPagingPane().getGotoTextField().setText(page));
		onEdt(() -> ui.getPagingPane().getGotoTextField().postActionEvent());
	}

	@Test
	public void pagesAreAskedOfTheServerByOffsetAndLength() throws Exception {
		RowListUI.pages.clear();
		onEdt(() -> ui = new RowListUI(null));
		onEdt(() -> ui.refresh());
		// First page of 30: offset 0.
		asked(0, 30);
		PagingNavigatorPane pane = ui.getPagingPane();
		assertEquals(3, pane.getPageCount());
		click(">");
		asked(30, 30);
		click(">|");
		asked(60, 30);
		// Nothing is asked here; if it were, the next asked(30, 30) would fail.
		click(">"); // nothing past the last page
		click("<");
		asked(30, 30);
		click("|<");
		asked(0, 30);
		click("<"); // nothing before the first page
		// Out-of-range pages are held to the range: 99 goes to page 3 (offset 60) and 0 to page 1.
		// " 2 " is read as page 2 (offset 30).
		goTo("99");
		asked(60, 30);
		goTo("0");
		asked(0, 30);
		goTo(" 2 ");
		asked(30, 30);
		// 50 per page gives two pages for 90 rows and starts again at offset 0.
		onEdt(() -> pane.getPageComboBox().setSelectedItem(Integer.valueOf(50)));
		asked(0, 50);
		assertEquals(2, pane.getPageCount());
		// No stray requests are left after the steps above.
		assertNull(RowListUI.pages.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void rowsHandedToTheListArePagedWithoutTheServer() throws Exception {
		RowListUI.pages.clear();
		Vector<Row> rows = new Vector<Row>();
		for (int i = 0; i < 45; i++) {
			rows.add(new Row());
		}
		onEdt(() -> ui = new RowListUI(rows));
		onEdt(() -> ui.refresh());
		// 45 rows: 30 on the first page and 15 on the second, whose index counts from 0 as 1.
		waitForRows(30);
		click(">");
		waitForRows(15);
		assertEquals(1, ui.getPagingPane().getCurrentPage());
		assertNull(RowListUI.pages.poll(100, TimeUnit.MILLISECONDS));
	}

	private static void waitForRows(int count) throws Exception {
		int[] seen = new int[1];
		// Polls up to 200 × 25 ms = 5 s until the model shows the expected row count.
		for (int i = 0; i < 200 && seen[0] != count; i++) {
			Thread.sleep(25);
			onEdt(() -> seen[0] = ui.getTable().getTableModel().getRowCount());
		}
		assertEquals(count, seen[0]);
	}
}
