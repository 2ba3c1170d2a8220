// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ToolTipManager;
import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.TDataBox;
import twaver.network.background.ColorBackground;

/**
 * A view of the elements of a {@link TDataBox} as a diagram: the elements of the current
 * sub-network (at first, the box's root elements) are drawn in rows, each with its icon and name.
 * Double-clicking an element that has children opens it as the current sub-network; the toolbar's
 * button goes back up.
 */
public class TNetwork extends JPanel {

    private static final int CELL_WIDTH = 110;
    private static final int CELL_HEIGHT = 80;
    private static final Map<String, Icon> ICONS = new HashMap<String, Icon>();

    private TDataBox dataBox;
    private Element currentSubNetwork;
    private ColorBackground background;
    private final JToolBar toolbar = new JToolBar();

    private final DataBoxListener boxListener = new DataBoxListener() {
        public void elementAdded(DataBoxEvent event) {
            changed();
        }

        public void elementRemoved(DataBoxEvent event) {
            if (event.getElement() == currentSubNetwork) {
                setCurrentSubNetwork(null);
            }
            changed();
        }

        public void elementsCleared(DataBoxEvent event) {
            setCurrentSubNetwork(null);
            changed();
        }
    };

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            changed();
        }
    };

    public TNetwork() {
        this(new TDataBox());
    }

    public TNetwork(TDataBox dataBox) {
        super(null);
        setBackground(Color.WHITE);
        toolbar.setFloatable(false);
        toolbar.add(new AbstractAction("Up") {
            public void actionPerformed(ActionEvent e) {
                setCurrentSubNetwork(currentSubNetwork == null ? null : currentSubNetwork.getParent());
            }
        });
        ToolTipManager.sharedInstance().registerComponent(this);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Element element = getElementAt(e.getX(), e.getY());
                if (e.getClickCount() == 2 && element != null && element.childrenSize() > 0) {
                    setCurrentSubNetwork(element);
                }
            }
        });
        setDataBox(dataBox);
    }

    public TDataBox getDataBox() {
        return dataBox;
    }

    public void setDataBox(TDataBox box) {
        if (box == null) {
            box = new TDataBox();
        }
        if (dataBox != null) {
            dataBox.removeDataBoxListener(boxListener);
            dataBox.removeElementPropertyChangeListener(elementListener);
        }
        dataBox = box;
        box.addDataBoxListener(boxListener);
        box.addElementPropertyChangeListener(elementListener);
        currentSubNetwork = null;
        changed();
    }

    /** The toolbar of the view; it is not placed in the view, so the caller puts it somewhere. */
    public JToolBar getToolbar() {
        return toolbar;
    }

    public void setBackground(ColorBackground background) {
        this.background = background;
        repaint();
    }

    /** The element whose children are shown, or null for the box's root elements. */
    public Element getCurrentSubNetwork() {
        return currentSubNetwork;
    }

    public void setCurrentSubNetwork(Element subNetwork) {
        Element old = currentSubNetwork;
        currentSubNetwork = subNetwork;
        firePropertyChange("currentSubNetwork", old, subNetwork);
        changed();
    }

    /** The visible elements shown now, in the box's order. */
    public List<Element> getShownElements() {
        List<Element> list = new ArrayList<Element>();
        for (Object o : dataBox.getAllElements()) {
            Element e = (Element) o;
            boolean inLevel = currentSubNetwork == null ? (e.getParent() == null || !dataBox.contains(e.getParent()))
                    : e.getParent() == currentSubNetwork;
            if (inLevel && e.isVisible()) {
                list.add(e);
            }
        }
        return list;
    }

    private int columns() {
        return Math.max(1, getWidth() / CELL_WIDTH);
    }

    private Rectangle cellOf(int index) {
        int c = columns();
        return new Rectangle(10 + (index % c) * CELL_WIDTH, 10 + (index / c) * CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT);
    }

    /** The element drawn at this point, or null. */
    public Element getElementAt(int x, int y) {
        List<Element> list = getShownElements();
        for (int i = 0; i < list.size(); i++) {
            if (cellOf(i).contains(x, y)) {
                return list.get(i);
            }
        }
        return null;
    }

    public String getToolTipText(MouseEvent e) {
        Element element = getElementAt(e.getX(), e.getY());
        String text = element == null ? null : element.getToolTipText();
        return text == null || text.length() == 0 ? null : text;
    }

    public Dimension getPreferredSize() {
        int count = getShownElements().size();
        int c = Math.max(1, Math.min(count, 6));
        return new Dimension(20 + c * CELL_WIDTH, 20 + ((count + c - 1) / c) * CELL_HEIGHT);
    }

    private void changed() {
        revalidate();
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (background != null) {
            background.paint(g2, new Rectangle(0, 0, getWidth(), getHeight()));
        }
        List<Element> list = getShownElements();
        FontMetrics fm = g2.getFontMetrics();
        for (int i = 0; i < list.size(); i++) {
            Element e = list.get(i);
            // Each element is placed by its index in the shown list, through cellOf, and not by
            // any location the element holds; TWaver's own network draws each node at its own
            // location.
            Rectangle r = cellOf(i);
            Icon icon = iconOf(e);
            int iconBottom = r.y + 4;
            if (icon != null) {
                icon.paintIcon(this, g2, r.x + (r.width - icon.getIconWidth()) / 2, r.y + 4);
                iconBottom += icon.getIconHeight();
            } else {
                g2.setColor(new Color(100, 140, 200));
                g2.fillRoundRect(r.x + r.width / 2 - 16, r.y + 4, 32, 32, 8, 8);
                iconBottom += 32;
            }
            String name = e.getName() == null ? "" : e.getName();
            g2.setColor(getForeground());
            g2.drawString(name, r.x + (r.width - fm.stringWidth(name)) / 2, iconBottom + fm.getAscent() + 2);
        }
        g2.dispose();
    }

    private static Icon iconOf(Element e) {
        String path = e.getIcon();
        if (path == null) {
            return null;
        }
        synchronized (ICONS) {
            if (!ICONS.containsKey(path)) {
                URL url = TNetwork.class.getResource(path.startsWith("/") ? path : "/" + path);
                ICONS.put(path, url == null ? null : new ImageIcon(url));
            }
            return ICONS.get(path);
        }
    }
}
