// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.list;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.TDataBox;
import twaver.tree.TTreeCellIcon;

/**
 * A JList of the visible elements of a {@link TDataBox}, in the box's order, drawn with their
 * icons and names; its selection is kept in step with the box's selection model.
 */
public class TList extends JList {

    private TDataBox dataBox;
    private final ElementListModel listModel = new ElementListModel();
    private final EventListenerList doubleClickListeners = new EventListenerList();
    private boolean syncing;

    private final DataBoxListener boxListener = new DataBoxListener() {
        public void elementAdded(DataBoxEvent event) {
            listModel.reload();
        }

        public void elementRemoved(DataBoxEvent event) {
            listModel.reload();
        }

        public void elementsCleared(DataBoxEvent event) {
            listModel.reload();
        }
    };

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if ("visible".equals(evt.getPropertyName())) {
                listModel.reload();
            } else if (!"selected".equals(evt.getPropertyName())) {
                int index = listModel.elements.indexOf(evt.getSource());
                if (index >= 0) {
                    listModel.changed(index);
                }
            }
        }
    };

    private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
        public void selectionChanged(DataBoxSelectionEvent event) {
            if (!syncing) {
                selectIndicesOfBox();
            }
        }
    };

    public TList() {
        this(new TDataBox());
    }

    public TList(TDataBox dataBox) {
        super();
        setModel(listModel);
        setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof Element) {
                    Element e = (Element) value;
                    setText(e.getName());
                    setIcon(new TTreeCellIcon(e, null) {
                        protected Icon getElementIcon() {
                            return iconOf(getElement());
                        }
                    });
                    setToolTipText(e.getToolTipText());
                }
                return this;
            }
        });
        addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!syncing) {
                    selectBoxOfIndices();
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                if (e.getClickCount() == 2 && index >= 0 && getCellBounds(index, index).contains(e.getPoint())) {
                    ActionEvent event = new ActionEvent(listModel.getElementAt(index), ActionEvent.ACTION_PERFORMED,
                            "elementDoubleClicked");
                    for (ActionListener l : doubleClickListeners.getListeners(ActionListener.class)) {
                        l.actionPerformed(event);
                    }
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
            dataBox.getSelectionModel().removeDataBoxSelectionListener(boxSelectionListener);
        }
        dataBox = box;
        box.addDataBoxListener(boxListener);
        box.addElementPropertyChangeListener(elementListener);
        box.getSelectionModel().addDataBoxSelectionListener(boxSelectionListener);
        listModel.reload();
    }

    private static final Map<String, Icon> ICONS = new HashMap<String, Icon>();

    /** The element's "element.tree.icon" client property, else the image at its icon path. */
    private static Icon iconOf(Element e) {
        Object o = e.getClientProperty("element.tree.icon");
        if (o instanceof Icon) {
            return (Icon) o;
        }
        String path = e.getIcon();
        if (path == null) {
            return null;
        }
        synchronized (ICONS) {
            if (!ICONS.containsKey(path)) {
                URL url = TList.class.getResource(path.startsWith("/") ? path : "/" + path);
                ICONS.put(path, url == null ? null : new ImageIcon(url));
            }
            return ICONS.get(path);
        }
    }

    /** Hears a double click on an element; the event's source is the element. */
    public void addElementDoubleClickedActionListener(ActionListener listener) {
        doubleClickListeners.add(ActionListener.class, listener);
    }

    private void selectIndicesOfBox() {
        syncing = true;
        try {
            clearSelection();
            for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
                int index = listModel.elements.indexOf(o);
                if (index >= 0) {
                    addSelectionInterval(index, index);
                }
            }
        } finally {
            syncing = false;
        }
    }

    private void selectBoxOfIndices() {
        List<Element> selection = new ArrayList<Element>();
        for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
            if (!listModel.elements.contains(o)) {
                selection.add((Element) o);
            }
        }
        for (int i : getSelectedIndices()) {
            selection.add(listModel.elements.get(i));
        }
        syncing = true;
        try {
            dataBox.getSelectionModel().setSelection(selection);
        } finally {
            syncing = false;
        }
    }

    /** The visible elements of the box, as the list's items. */
    private class ElementListModel extends AbstractListModel {

        final List<Element> elements = new ArrayList<Element>();

        void reload() {
            int old = elements.size();
            elements.clear();
            if (old > 0) {
                fireIntervalRemoved(this, 0, old - 1);
            }
            if (dataBox != null) {
                for (Object o : dataBox.getAllElements()) {
                    if (((Element) o).isVisible()) {
                        elements.add((Element) o);
                    }
                }
            }
            if (!elements.isEmpty()) {
                fireIntervalAdded(this, 0, elements.size() - 1);
            }
            if (dataBox != null) {
                selectIndicesOfBox();
            }
        }

        void changed(int index) {
            fireContentsChanged(this, index, index);
        }

        public int getSize() {
            return elements.size();
        }

        public Object getElementAt(int index) {
            return elements.get(index);
        }
    }
}
