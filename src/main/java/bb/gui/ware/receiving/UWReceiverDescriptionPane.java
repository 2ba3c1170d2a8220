/*
 * Loads the receiver's comments, private notes and boilerplate into an editor. When the step is
 * left, the comments and notes are written back into the same receiver object. With no receiver
 * the editor starts empty and nothing is saved.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverVO;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

/**
 * Wizard step of a receiver update: its comments, private notes and boilerplate.
 */
public class UWReceiverDescriptionPane extends UpdateStepPane {
    CommentNotePane commentNotePane = new CommentNotePane(true);
    ReceiverVO vo;

    public UWReceiverDescriptionPane(ReceiverVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(commentNotePane, BorderLayout.CENTER);
        if (vo != null) {
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getPrivateNotes());
            commentNotePane.setBP(vo.getBp());
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWReceiverDescriptionPane.ReturnText");
    }

    public boolean beforeLeave() {
        // Boilerplate is shown here but never written back to the receiver.
        if (vo != null) {
            vo.setComments(commentNotePane.getComments());
            vo.setPrivateNotes(commentNotePane.getPrivateNote());
        }
        return true;
    }
}
