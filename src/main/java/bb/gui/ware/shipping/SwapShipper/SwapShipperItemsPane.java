/*
 * Tabs for a swap shipper's item table and its comments and private notes. setVO loads the items
 * into the table and the comments and notes into the comment pane.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.common.SwapShipperVO;
import bb.gui.swing.CommentNotePane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The lower part of a swap shipper's detail window: its items, comments and private notes.
 */
public class SwapShipperItemsPane extends JPanel {
    JTabbedPane tab = new JTabbedPane();
    SwapShipperitemTable table = new SwapShipperitemTable();
    CommentNotePane commentPane = new CommentNotePane();

    public SwapShipperItemsPane() {
        super(new BorderLayout());
        tab.add(new JScrollPane(table), WareHouseUtil.getString("SwapShipperItemsPane.Items"));
        // The items tab is added first; CommentNotePane.addCommentNotePane then adds the comment
        // pane to the same tabbed pane.
        CommentNotePane.addCommentNotePane(tab, commentPane);
        add(tab, BorderLayout.CENTER);
    }

    public void setVO(SwapShipperVO vo) {
        table.installTableData(vo.getSwapShipperItems());
        commentPane.setComments(vo.getComments());
        commentPane.setPrivateNote(vo.getNotes());
    }
}
