package bb.gui.man.toolroom;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;
import bb.gui.base.BB2Node;
import bb.gui.swing.DefaultHyperRenderer;

/**
 * Headless: in a tool's document table, the Download and Download Content cells, which show no
 * value, are links, so a click on them reaches the renderer that downloads the row's document.
 */
public class ToolDocumentDownloadCellTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void downloadCellsAreLinks() throws Exception {
		final boolean[] links = new boolean[2];
		// The table is built and read on the event thread; results leave the lambda through the
		// array.
		SwingUtilities.invokeAndWait(() -> {
			ToolDocumentTable table = new ToolDocumentTable();
			ToolDocumentVO vo = new ToolDocumentVO();
			vo.setPk(new ToolDocumentPK());
			vo.setExtension("zip");
			BB2Node node = new BB2Node();
			node.setUserObject(vo);
			// One row, so row 0 exists for the renderer lookups below.
			table.getDataBox().addElement(node);
			String[] names = { "bb2.text:Download", "bb2.text:DownloadContent" };
			for (int i = 0; i < names.length; i++) {
				// Columns are found by name in the model, and getCellRenderer takes a view index,
				// hence the conversion.
				int column = table.convertColumnIndexToView(table.getColumnByName(names[i]).getModelIndex());
				DefaultHyperRenderer renderer = (DefaultHyperRenderer) table.getCellRenderer(0, column);
				links[i] = renderer instanceof ToolDocumentDownloadRenderer && renderer.isHyperLinkable(table, 0, column);
			}
		});
		assertTrue("Download cell is a link", links[0]);
		assertTrue("Download Content cell is a link", links[1]);
	}
}
