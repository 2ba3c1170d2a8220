/*
 * Shows one part picture in a fixed square label that starts hidden. Anything larger than the
 * square is scaled down with its proportions kept. Clicking the label hands control back to the
 * owning general pane, which opens the view of all pictures. The owner has to make the label
 * visible and supply the icon.
 */
package bb.gui.eng.part;

import bb.gui.eng.EngineeringUtil;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The main picture of a part beside its general information, scaled to fit; a click shows all
 * the part's pictures.
 */
public class PartPicture extends JLabel {

    /**
     * Side of the square, in pixels, that a picture is fitted into.
     */
    private static final int SIZE = 120;

    public PartPicture(final PartUIGeneralPane parent) {
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createEtchedBorder());
        // Four pixels larger than the picture square, leaving room for the etched border.
        setPreferredSize(new Dimension(SIZE + 4, SIZE + 4));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setToolTipText(EngineeringUtil.getString("PartPicture.ShowAllPictures"));
        // Hidden until the owner has a picture to show.
        setVisible(false);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                parent.showPartPictureUI();
            }
        });
    }

    /**
     * Shows the picture scaled down to the label, keeping its proportions.
     */
    public void setImageIcon(ImageIcon icon) {
        // A null icon, or one with no width or height, clears the label instead of being scaled.
        if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            setIcon(null);
            return;
        }
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        if (width > SIZE || height > SIZE) {
            // The smaller ratio makes both sides fit: a 480 x 240 picture gives min(0.25, 0.5) =
            // 0.25 and is shown at 120 x 60.
            double scale = Math.min((double) SIZE / width, (double) SIZE / height);
            // Truncating to int could turn a very thin side into zero, so each side is kept at
            // least 1 pixel.
            width = Math.max(1, (int) (width * scale));
            height = Math.max(1, (int) (height * scale));
            setIcon(new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH)));
        } else {
            // Pictures that already fit are shown at their own size and are never enlarged.
            setIcon(icon);
        }
    }
}
