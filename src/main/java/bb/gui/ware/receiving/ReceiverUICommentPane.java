/*
 * Shows a receiver's vendor address beside its comment and notes pane in a single row with a
 * 10-pixel gap. Call adjustUI after the comments are filled so that an empty comment pane gives
 * its half of the row to the address.
 */
package bb.gui.ware.receiving;

import bb.gui.ClientUtil;
import bb.gui.swing.CommentNotePane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The lower half of a receiver's header: the vendor's address beside the receiver's comments,
 * private notes and boilerplate.
 */
public class ReceiverUICommentPane extends JPanel {
    ReceiverUIOrganizationPane addressPane = new ReceiverUIOrganizationPane();
    CommentNotePane commentNotePane = new CommentNotePane(true);

    public ReceiverUICommentPane() {
        super(new GridLayout(1, 2, 10, 0));
        addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceiverUICommentPane.Vendor")));
        add(addressPane);
        add(commentNotePane);
    }

    /**
     * Hides the comments part when it holds nothing, so the address takes the whole width.
     */
    public void adjustUI() {
        boolean empty = commentNotePane.isEmpty();
        commentNotePane.setVisible(!empty);
        // Example: empty comments give a one-column grid that holds only the address; otherwise
        // the grid has two columns. revalidate makes the replaced layout take effect.
        setLayout(new GridLayout(1, empty ? 1 : 2, 10, 0));
        revalidate();
    }
}
