/*
 * Fills a comment-and-note editor from the receiver when one is given. On leaving the step it
 * hands the edited comments and private notes to the make-payable agent, not back to the receiver.
 */
package bb.gui.ware.receiving;

import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverVO;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

/**
 * Wizard step of making a payable from a receiver: the comments, private notes and boilerplate the
 * payable takes, starting from the receiver's.
 */
public class UWMakePayableDescriptionPane extends UpdateStepPane {
    CommentNotePane commentNotePane = new CommentNotePane(true);
    MakeAccountPayableAgent agent;

    public UWMakePayableDescriptionPane(ReceiverVO vo, MakeAccountPayableAgent agent) {
        this.agent = agent;
        setLayout(new BorderLayout());
        add(commentNotePane, BorderLayout.CENTER);
        if (vo != null) {
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getPrivateNotes());
            commentNotePane.setBP(vo.getBp());
            // The boilerplate goes to the agent only here, taken from the receiver; beforeLeave
            // passes just the comments and notes.
            agent.setBp(vo.getBp());
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWMakePayableDescriptionPane.ReturnText");
    }

    public boolean beforeLeave() {
        agent.setReceiverComments(commentNotePane.getComments());
        agent.setReceiverNotes(commentNotePane.getPrivateNote());
        return true;
    }
}
