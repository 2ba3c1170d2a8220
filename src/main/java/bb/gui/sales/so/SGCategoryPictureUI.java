/*
 * Builds a window that decodes each picture's stored bytes into an image and shows it in its own
 * scrollable tab. The constructor keeps the given picture list, then init() places the tab pane
 * and the button bar. After that, initData() adds one tab per picture. ClientUtil.setupWindow runs
 * only after the tabs exist.
 */
package bb.gui.sales.so;

import bb.common.BB2Picture;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartUIData;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Window showing each picture in its own tab, titled with its width and height, for example
 * "640*480".
 */
public class SGCategoryPictureUI extends ClientUI {
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    JTabbedPane tabPane = new JTabbedPane();

    Vector<BB2Picture> pictures = null;
    AddSGCategoryPane addSGPane;

    public SGCategoryPictureUI(AddSGCategoryPane addSGPane, String title, Vector<BB2Picture> pictures) {
        this.setTitle(title);
        this.addSGPane = addSGPane;
        this.pictures = pictures;
        init();
        initData();
        ClientUtil.setupWindow(this);
    }

    /**
     * A null picture list leaves the tab pane empty; a picture with no content bytes gets the
     * not-found image.
     */
    private void initData() {
        if (pictures != null) {
            Vector<BB2Picture> largePictures = pictures;
            for (int i = 0; i < largePictures.size(); i++) {
                BB2Picture vo = largePictures.elementAt(i);
                ImageIcon icon = null;
                if (vo.getContext() != null) {
                    ByteArrayInputStream in = new ByteArrayInputStream(vo.getContext());
                    try {
                        // ImageIO.read returns null for bytes it cannot decode, and an IOException
                        // leaves icon null; either way the tab is still added, with no image
                        // shown.
                        BufferedImage image = ImageIO.read(in);
                        if (image != null) {
                            icon = new ImageIcon(image);
                        }
                    } catch (IOException e) {
                        // After the error is shown, the loop goes on to the next picture, so one
                        // bad picture does not stop the others from loading.
                        ClientUtil.showException(this, e);
                    }
                } else {
                    icon = PartUIData.getNotFoundImage();
                }

                JPanel panel = new JPanel(new BorderLayout());

                // A null icon gives a label with no image, so that tab shows only the white
                // background.
                JLabel label = new JLabel(icon);
                label.setOpaque(true);
                label.setBackground(Color.white);
                // The scroll pane lets an image larger than the window be scrolled rather than
                // clipped.
                panel.add(new JScrollPane(label), BorderLayout.CENTER);

                String title = vo.getWidth() + "*" + vo.getHeight();
                // Titles are not checked for duplicates, so two pictures of the same size get tabs
                // with the same title.
                tabPane.add(panel, title);
            }
        }
    }

    private void init() {
        // The border leaves 10 pixels at the top, left and right and none at the bottom, so the
        // tabs run down to the button pane added to the south.
        this.mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.mainPane.setLayout(mainPaneLayout);
        this.add(mainPane, BorderLayout.CENTER);
        this.mainPane.add(this.tabPane, BorderLayout.CENTER);
        this.add(this.windowButtonPane, BorderLayout.SOUTH);
    }

}
