/*
 * Draws the company logo in a fixed-width strip and opens the company website when the strip is
 * clicked. The constructor loads the image through reLoad, then fetches the company settings
 * separately and keeps them for the click handler. paint scales the image into the strip inside a
 * gap margin, and draws a raised rectangle over the strip when no image has been loaded.
 */
package free;

import bb.common.CompanyVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.help.HelpUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * the Main UI Logo Panel.
 */
public class FreeMainUILogo extends JLabel {

    private Image image = null;
    private CompanyVO vo = null;
    private int logoWidth = 131;
    private int logoHeight = 32;
    private int gap = 4;

    public FreeMainUILogo() {
        reLoad();

        try {
            vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        setBorder(null);
        this.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                ClientUtil.showHyperCursor(FreeMainUILogo.this);
            }

            public void mouseClicked(MouseEvent e) {
                String website = vo.getHome();
                if (website == null || website.trim().isEmpty()) {
                    website = ClientUtil.get2BizBoxWebsite();
                }
                website = website.toLowerCase().trim();
                if (!website.startsWith("http://") && !website.startsWith("https://")) {
                    website = "http://" + website;
                }

                try {
                    HelpUtil.showHelpByUrl(AbstractMainUI.getInstance(), website);
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });
    }

    public void reLoad() {
        try {
            // A null logo leaves the current image in place, so a reload after the logo is removed
            // keeps showing the previous one.
            byte[] byteArray = CompanySettingServerActionManager.getInstance().getCompanySettings().getLogo();
            if (byteArray != null) {
                ImageIcon imageicon = new ImageIcon(byteArray);
                if (imageicon != null) {
                    image = imageicon.getImage();
                }
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    public Dimension getPreferredSize() {
        // Width is the logo width plus a gap on each side, 131 + 2 * 4 = 139; the large height
        // lets the layout stretch the strip vertically.
        return new Dimension(logoWidth + gap * 2, 1000);
    }

    public Dimension getMinimumSize() {
        return new Dimension(logoWidth + gap * 2, 1000);
    }

    public void paint(Graphics g) {
        super.paint(g);

        if (image != null) {
            //logo
            int drawHeight = logoHeight;
            if (drawHeight > getHeight() - 2 * gap) {
                drawHeight = getHeight() - 2 * gap;
            }

            int drawWidth = logoWidth;
            if (drawWidth > getWidth() - 2 * gap) {
                drawWidth = getWidth() - 2 * gap;
            }
            g.drawImage(image, gap, gap, drawWidth, drawHeight, null);
        } else {
            g.fill3DRect(0, 0, getWidth() - 1, getHeight() - 1, true);
        }
    }
}
