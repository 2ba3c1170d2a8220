/*
 * Places a bold title label above the content in a border layout. The content takes all the space
 * below, and the title stays empty until setTitle is called.
 */
package free;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of the main window: a title line with an icon above the page's content.
 */
public class FreePagePane extends JPanel {

    private JLabel lbTitle = new JLabel();

    public FreePagePane(JComponent content, Icon icon) {
        super(new BorderLayout());
        lbTitle.setIcon(icon);
        // Bold and two points larger than the label's default font.
        lbTitle.setFont(lbTitle.getFont().deriveFont(Font.BOLD, lbTitle.getFont().getSize() + 2f));
        // A gap of 4 pixels above and below and 8 at the sides.
        lbTitle.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        add(lbTitle, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        setBackground(FreeUtil.CONTENT_PANE_BACKGROUND);
    }

    public void setTitle(String title) {
        lbTitle.setText(title);
    }
}
