/*
 * Pages through a part's pictures one at a time in a dialog, letting the user make the shown
 * picture the main one or delete it. The vector given to the constructor is the shared state, and
 * index points into it. show keeps the index in range and keeps the buttons' enabled states in
 * step with it. Both actions change the server first, then the vector, then redraw and ask the
 * part window to refresh. Picture bytes are decoded every time a picture is shown.
 */
package bb.gui.eng.part;

import bb.common.BB2Picture;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * The pictures of a part, one at a time: the user pages through them, makes one the main picture
 * or deletes one. The part window is refreshed after a change.
 */
public class PartPictureUI extends ClientUI {

    /**
     * The part window to refresh after a change. Its vo also supplies the part key used for
     * deletes.
     */
    private PartUI partUI;
    /**
     * Kept by reference, so removals here also change the vector the caller passed in.
     */
    private Vector<BB2Picture> pictures;
    /**
     * Position of the picture shown. show keeps it between 0 and size - 1, and sets it to 0 when
     * the list is empty.
     */
    private int index = 0;
    private JLabel lbPicture = new JLabel();
    private JLabel lbPosition = new JLabel();
    private BB2UIButton btnPrevious = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.Previous"));
    private BB2UIButton btnNext = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.Next"));
    private BB2UIButton btnMain = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.SetMainPicture"));
    private DeleteButton btnDelete = new DeleteButton();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public PartPictureUI(PartUI partUI, String title, Vector<BB2Picture> pictures) {
        this.partUI = partUI;
        // A null list becomes an empty one, so show and the buttons never meet null.
        this.pictures = pictures == null ? new Vector<BB2Picture>() : pictures;
        setTitle(title);
        setLayout(new BorderLayout());
        lbPicture.setHorizontalAlignment(SwingConstants.CENTER);
        lbPicture.setOpaque(true);
        lbPicture.setBackground(Color.white);
        JPanel main = new JPanel(new BorderLayout(0, 5));
        main.add(new JScrollPane(lbPicture), BorderLayout.CENTER);
        JPanel navigation = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        navigation.add(btnPrevious);
        navigation.add(lbPosition);
        navigation.add(btnNext);
        navigation.add(btnMain);
        navigation.add(btnDelete);
        main.add(navigation, BorderLayout.SOUTH);
        add(main, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        btnPrevious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(index - 1);
            }
        });
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(index + 1);
            }
        });
        btnMain.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setMainPicture();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deletePicture();
            }
        });
        // Drawing the first picture here also sets the buttons' enabled states before the dialog
        // appears.
        show(0);
    }

    private void show(int i) {
        if (pictures.isEmpty()) {
            index = 0;
            lbPicture.setIcon(null);
            lbPosition.setText("0 / 0");
        } else {
            // Clamps the request to a valid position. With 3 pictures, show(5) shows the third as
            // "3 / 3", and show(-1) shows the first.
            index = Math.max(0, Math.min(i, pictures.size() - 1));
            lbPicture.setIcon(toIcon(pictures.get(index)));
            lbPosition.setText((index + 1) + " / " + pictures.size());
        }
        btnPrevious.setEnabled(index > 0);
        // With an empty list, size - 1 is -1, so Next is disabled too.
        btnNext.setEnabled(index < pictures.size() - 1);
        // The main-picture button is off when the shown picture already is the main one.
        btnMain.setEnabled(!pictures.isEmpty() && !pictures.get(index).isMainPicture());
        btnDelete.setEnabled(!pictures.isEmpty());
    }

    private ImageIcon toIcon(BB2Picture picture) {
        // A picture without bytes, bytes ImageIO cannot decode (read returns null), or a read
        // error all show the not-found image instead.
        if (picture.getContext() == null) {
            return PartUIData.getNotFoundImage();
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.getContext()));
            return image == null ? PartUIData.getNotFoundImage() : new ImageIcon(image);
        } catch (IOException e) {
            return PartUIData.getNotFoundImage();
        }
    }

    private void setMainPicture() {
        BB2Picture picture = pictures.get(index);
        try {
            // The server is changed first. The local flags only change if that call succeeds, so
            // after an exception the view stays as it was.
            EngServerActionManager.getInstance().resetMainPartPicture(Long.valueOf(picture.getId()));
            for (BB2Picture p : pictures) {
                // Compares by identity, so exactly the chosen picture is left marked main.
                p.setMainPicture(p == picture);
            }
            // Redraws so the main-picture button turns off for the picture that is now main.
            show(index);
            partUI.refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    private void deletePicture() {
        // Nothing is deleted unless the user confirms.
        if (!CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("PartPictureUI.SureToDelete"))) {
            return;
        }
        BB2Picture picture = pictures.get(index);
        try {
            // The part key comes from the part window. The local list is only changed after the
            // server call returns.
            EngServerActionManager.getInstance().deletePartPicture(PartActionManager.createAgent(picture, partUI.vo.getPk()));
            pictures.remove(index);
            // show clamps the same index, so deleting the last picture moves to the one before it,
            // and deleting the only one leaves "0 / 0".
            show(index);
            partUI.refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    protected void setupDialog(JDialog dialog) {
        // The dialog has a fixed size and is centred over its owner.
        dialog.setSize(new Dimension(640, 520));
        dialog.setLocationRelativeTo(dialog.getOwner());
    }
}
