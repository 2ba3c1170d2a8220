/*
 * Shows an RMA receiver's comments, private note and boilerplate in one comment pane, and writes
 * the edited comments and note back when the wizard leaves this step. When a credit memo agent is
 * given, the text goes to the agent instead, so the receiver itself is left unchanged. The
 * boilerplate is only displayed and is never written back.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverVO;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

/**
 * Wizard step of an RMA receiver: its comments, notes and boilerplate; for a credit memo made from
 * the receiver (with an agent) they become the credit memo's.
 */
public class UWRMAReceiverDescriptionPane extends UpdateStepPane {
    CommentNotePane commentNotePane = new CommentNotePane(true);
    RMAReceiverVO vo;
    MakeCreditMemoAgent agent;

    public UWRMAReceiverDescriptionPane(RMAReceiverVO vo) {
        this(vo, null);
    }

    public UWRMAReceiverDescriptionPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {
        this.vo = vo;
        this.agent = agent;
        setLayout(new BorderLayout());
        add(commentNotePane, BorderLayout.CENTER);
        // A null receiver leaves the pane empty, and beforeLeave then writes nothing unless an
        // agent is present.
        if (vo != null) {
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getNotes());
            commentNotePane.setBP(vo.getBp());
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWRMAReceiverDescriptionPane.ReturnText");
    }

    public boolean beforeLeave() {
        // The agent takes priority: when both an agent and a receiver are set, only the agent gets
        // the text, so the edits land on the credit memo and not on the receiver.
        if (agent != null) {
            agent.setCreditMemoComments(commentNotePane.getComments());
            agent.setCreditMemoNotes(commentNotePane.getPrivateNote());
        } else if (vo != null) {
            vo.setComments(commentNotePane.getComments());
            vo.setNotes(commentNotePane.getPrivateNote());
        }
        return true;
    }
}
