/*
 * Renders a table cell as a download icon with no text. When the cell is activated with a
 * ToolDocumentVO, it downloads that document through DocumentUtil. For a zip document the renderer
 * downloads the content inside the zip, unless it was built with "false", in which case it fetches
 * the zip file itself.
 */
package bb.gui.man.toolroom;

import bb.common.ToolDocumentVO;
import bb.gui.IconStore;
import bb.gui.doc.DocumentUtil;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class ToolDocumentDownloadRenderer extends CenteredHyperRenderer implements CustomRenderer{

	boolean downloadConent = true;

        /**
         * @param downloadConentParameter "false" downloads a zip document as a whole instead of its content
         */
	public ToolDocumentDownloadRenderer(String downloadConentParameter) {
		// Only the exact string "false" turns content download off; null or any other value, such
		// as "FALSE", keeps it on, as does the no-argument constructor.
		this.downloadConent = !"false".equals(downloadConentParameter);
	}

	public ToolDocumentDownloadRenderer() {
	}

        @Override
	public void actionPerformed(Component parent, Object value) {
		if (value instanceof ToolDocumentVO) {
		    ToolDocumentVO  vo = (ToolDocumentVO) value;
			if (vo.getExtension() != null && "zip".equalsIgnoreCase(vo.getExtension()) && downloadConent)
				DocumentUtil.downloadInsideZipDocument(parent, vo);
			else
				DocumentUtil.downloadDocument(parent, vo);
		}

	}

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.setIcon(IconStore.DOWNLOAD_ICON);
        this.setText("");
        return this;
    }


}
