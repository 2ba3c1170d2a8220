/*
 * Turns a menu XML tree into Swing menus: load walks the root's menu elements and createMenu
 * recurses into each one. Every item gets the one shared listener, which tells items apart by
 * their action command. getLbLogo returns null until load has run.
 */
package free;

import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainUIMenuBar;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The main window's menu bar, built from its XML (see /free/menubar.xml): menus of items, each item
 * with the action code it sends, the company logo at the right end.
 */
public class FreeMenuBar extends MainUIMenuBar {

    /** The logo's 32 pixels and its gap of 4 above and below. */
    private static final int BAR_HEIGHT = 40;

    private FreeMainUILogo lbLogo = null;

    public FreeMenuBar() {
    }

    /**
     * Adds the menus of the XML's root element. Element &lt;menu text=""&gt; holds &lt;item text=""
     * action="" icon="" key=""/&gt; (key a KeyStroke text such as "ctrl Q"), &lt;separator/&gt; and
     * nested menus; text is a key of the General bundle.
     */
    void load(Element root, ActionListener action) {
        NodeList list = root.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            // Only direct menu children of the root count; text nodes and other tags are skipped.
            if (n instanceof Element && "menu".equals(((Element) n).getTagName())) {
                add(createMenu((Element) n, action));
            }
        }
        // The glue takes up the free width, pushing the logo to the right end after the last menu.
        add(Box.createHorizontalGlue());
        lbLogo = new FreeMainUILogo();
        add(lbLogo);
    }

    private JMenu createMenu(Element xml, ActionListener action) {
        JMenu menu = new JMenu(BB2Translator.getString(xml.getAttribute("text")));
        NodeList list = xml.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            // Whitespace and comment nodes between elements are skipped here, and unknown tags
            // fall through the checks below.
            if (!(list.item(i) instanceof Element)) {
                continue;
            }
            Element child = (Element) list.item(i);
            String tag = child.getTagName();
            if ("separator".equals(tag)) {
                menu.add(new FreeSeparator());
            } else if ("menu".equals(tag)) {
                menu.add(createMenu(child, action));
            } else if ("item".equals(tag)) {
                FreeMenuItem item = new FreeMenuItem(BB2Translator.getString(child.getAttribute("text")),
                        child.getAttribute("icon").length() > 0 ? FreeUtil.getImageIcon(child.getAttribute("icon")) : null);
                item.setActionCommand(child.getAttribute("action"));
                if (child.getAttribute("key").length() > 0) {
                    // KeyStroke.getKeyStroke returns null for text it cannot parse, which leaves
                    // the item without an accelerator.
                    item.setAccelerator(KeyStroke.getKeyStroke(child.getAttribute("key")));
                }
                item.addActionListener(action);
                menu.add(item);
            }
        }
        return menu;
    }

    /**
     * As high as the company logo it carries (the logo itself would take any height).
     */
    public Dimension getPreferredSize() {
        // Keeps the width from the layout and fixes only the height.
        Dimension d = super.getPreferredSize();
        d.height = BAR_HEIGHT;
        return d;
    }

    public FreeMainUILogo getLbLogo() {
        return lbLogo;
    }
}
