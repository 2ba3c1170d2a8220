/*
 * Lays out the header row on top and, below it, a MainUITreePane built from the given XML, inside
 * a 250-pixel-wide panel with a line on its right edge. It also holds the session's notice center,
 * which OperateCodeManager stores here the first time it makes one.
 */
package free;

import bb.gui.main.MainUITreePane;
import bb.gui.message.notice.NoticeCenterUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The left side of the free main window: the button row above the module tree, and the notice
 * center once it has been opened.
 */
public class FreeTreePaneHolder extends JPanel {

    private FreeTreePaneHeader header = new FreeTreePaneHeader();
    private MainUITreePane treePane;
    /**
     * Only held here; this panel never adds it to its layout.
     */
    private NoticeCenterUI noticeCenterUI = null;

    public FreeTreePaneHolder(String treeXML) {
        super(new BorderLayout());
        // The XML is handed on unchanged; what it describes is up to MainUITreePane.
        treePane = new MainUITreePane(treeXML);
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, new Color(170, 185, 205)));
        setPreferredSize(new Dimension(250, 400));
        add(header, BorderLayout.NORTH);
        add(treePane, BorderLayout.CENTER);
    }

    public FreeTreePaneHeader getHeader() {
        return header;
    }

    public MainUITreePane getTreePane() {
        return treePane;
    }

    /**
     * The notice center of the session, or null while it has not been opened.
     */
    public NoticeCenterUI getNoticeCenterUI() {
        return noticeCenterUI;
    }

    /**
     * Overwrites any earlier value; null clears it.
     */
    public void setNoticeCenterUI(NoticeCenterUI noticeCenterUI) {
        this.noticeCenterUI = noticeCenterUI;
    }
}
