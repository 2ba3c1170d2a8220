/*
 * Edits a shipper's comments and private notes as one step of the update wizard. The constructor
 * copies them and the bp value from the ShipperVO into a CommentNotePane. beforeLeave copies the
 * comments and private notes back into that same ShipperVO, which the wizard's other steps share,
 * and records whether anything on the step changed.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperVO;
import bb.gui.ClientUtil;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

/**
 * Wizard step of a shipper update: its comments, private notes and boilerplate.
 */
public class UWShipperDescriptionPane extends UpdateStepPane {
    CommentNotePane commentNotePane = new CommentNotePane(true);
    ShipperVO vo;
    private boolean needUpdate = false;

    public UWShipperDescriptionPane(ShipperVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(commentNotePane, BorderLayout.CENTER);
        if (vo != null) {
            commentNotePane.setComments(vo.getShipperComments());
            commentNotePane.setPrivateNote(vo.getShipperPrivateNotes());
            commentNotePane.setBP(vo.getBp());
        }
        ClientUtil.addChangeLisetener(this);
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.ReturnText");
    }

    public boolean beforeLeave() {
        // Once true it stays true, so a change found on an earlier visit still counts if the user
        // comes back and leaves without editing.
        needUpdate = needUpdate || ClientUtil.isChanged(this);
        if (vo != null) {
            vo.setShipperComments(commentNotePane.getComments());
            vo.setShipperPrivateNotes(commentNotePane.getPrivateNote());
        }
        return true;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
