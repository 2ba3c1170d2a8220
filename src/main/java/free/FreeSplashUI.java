/*
 * Shows a single borderless window, made lazily by getInstance, with an image above a one-line
 * message. setIcon and setMessage each repack it, keep it at least 360 pixels wide and centre it
 * on the screen again. Main sets the image and shows the window before the login window is built,
 * and hides it afterwards.
 */
package free;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The splash window shown while the client starts and while the main window is built: the
 * language's splash image with a line of what is being done.
 */
public class FreeSplashUI extends JWindow {

    /**
     * Shared by all callers; getInstance is synchronized, so only one window is ever made.
     */
    private static FreeSplashUI instance = null;

    private JLabel lbImage = new JLabel();
    private JLabel lbMessage = new JLabel(" ", SwingConstants.CENTER);

    private FreeSplashUI() {
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBackground(Color.white);
        pane.setBorder(BorderFactory.createLineBorder(new Color(150, 170, 200)));
        lbMessage.setBorder(BorderFactory.createEmptyBorder(4, 8, 6, 8));
        pane.add(lbImage, BorderLayout.CENTER);
        pane.add(lbMessage, BorderLayout.SOUTH);
        setContentPane(pane);
        pack();
        setLocationRelativeTo(null);
    }

    public static synchronized FreeSplashUI getInstance() {
        if (instance == null) {
            instance = new FreeSplashUI();
        }
        return instance;
    }

    public void setIcon(ImageIcon icon) {
        lbImage.setIcon(icon);
        resize();
    }

    public void setMessage(String message) {
        // A null or empty message becomes a single blank, so the label keeps its line height and
        // the window does not shrink between messages.
        lbMessage.setText(message == null || message.length() == 0 ? " " : message);
        resize();
    }

    private void resize() {
        pack();
        // Packing sizes the window to its content, so a narrow image or short text would give a
        // tiny window; the width is raised to 360, e.g. a packed width of 200 becomes 360 with the
        // height kept.
        if (getWidth() < 360) {
            setSize(360, getHeight());
        }
        setLocationRelativeTo(null);
    }
}
