// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.VisibleFilter;

/**
 * A table that shows the elements of a {@link TDataBox} as rows, one column per
 * {@link ElementAttribute} registered for the element class it shows. It follows the box (added,
 * removed and changed elements), writes edited cells back to the element, hides elements that are
 * not visible or that a visible filter turns down, and keeps its row selection in step with the
 * box's selection model.
 */
public class TElementTable extends TTable {

    /** The values a row's data holds before its attribute values: the element and its name. */
    private static final int LEADING_VALUES = 2;

    private TDataBox dataBox;
    private Class elementClass;
    private final Map<Class, List<ElementAttribute>> classAttributes = new LinkedHashMap<Class, List<ElementAttribute>>();
    private final List<VisibleFilter> visibleFilters = new ArrayList<VisibleFilter>();
    private final Map<Element, Vector> rows = new IdentityHashMap<Element, Vector>();
    private final Map<Vector, Element> elements = new IdentityHashMap<Vector, Element>();
    private boolean syncingSelection;
    private boolean ensureVisibleOnSelected;
    private boolean iteratorByHiberarchy;
    private final List<ActionListener> doubleClickListeners = new ArrayList<ActionListener>();

    private final DataBoxListener boxListener = new DataBoxListener() {
        public void elementAdded(DataBoxEvent event) {
            boxElementAdded(event.getElement());
        }

        public void elementRemoved(DataBoxEvent event) {
            boxElementRemoved(event.getElement());
        }

        public void elementsCleared(DataBoxEvent event) {
            boxCleared();
        }
    };

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() instanceof Element) {
                elementChanged((Element) evt.getSource(), evt.getPropertyName());
            }
        }
    };

    private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
        public void selectionChanged(DataBoxSelectionEvent event) {
            if (!syncingSelection) {
                selectRowsOfBox();
            }
            if (ensureVisibleOnSelected && dataBox.getSelectionModel().lastElement() != null) {
                ensureVisible(dataBox.getSelectionModel().lastElement());
            }
        }
    };

    public TElementTable() {
        this(new TDataBox());
    }

    public TElementTable(TDataBox dataBox) {
        super();
        setDataBox(dataBox);
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!syncingSelection && !isSelectionQuiet() && followsRowSelection()) {
                    selectBoxOfRows();
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Element element = getElementByRowIndex(rowAtPoint(e.getPoint()));
                if (e.getClickCount() == 2 && element != null && !e.isConsumed()) {
                    ActionEvent event = new ActionEvent(element, ActionEvent.ACTION_PERFORMED, "elementDoubleClicked");
                    for (ActionListener l : new ArrayList<ActionListener>(doubleClickListeners)) {
                        l.actionPerformed(event);
                    }
                }
            }
        });
    }

    /** Hears a double click on a row; the event's source is the row's element. */
    public void addElementDoubleClickedActionListener(ActionListener listener) {
        doubleClickListeners.add(listener);
    }

    /** Scrolls the table so that the element's row shows. */
    public void ensureVisible(Element element) {
        int row = getRowIndexByElement(element);
        if (row >= 0) {
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }

    /** True makes the table scroll to an element when it becomes selected. */
    public void setEnsureVisibleOnSelected(boolean ensureVisibleOnSelected) {
        this.ensureVisibleOnSelected = ensureVisibleOnSelected;
    }

    /**
     * True orders the rows by hierarchy: each element followed by its children (depth first), the
     * roots and siblings in the box's order; false (the default) follows the box's order only.
     */
    public void setIteratorByHiberarchy(boolean iteratorByHiberarchy) {
        if (this.iteratorByHiberarchy != iteratorByHiberarchy) {
            this.iteratorByHiberarchy = iteratorByHiberarchy;
            reloadRows();
        }
    }

    /** Removes the elements of the selected rows from the data box. */
    public void deleteSelectedRow() {
        for (Object e : getSelectedElements()) {
            dataBox.removeElement((Element) e);
        }
    }

    protected void removeRowData(Vector rowData) {
        Element e = elements.get(rowData);
        if (e != null) {
            dataBox.removeElement(e);
        } else {
            super.removeRowData(rowData);
        }
    }

    public TDataBox getDataBox() {
        return dataBox;
    }

    /** Shows the elements of another data box. */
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
        reloadRows();
    }

    /** Shows only elements of this class, with the attributes registered for it. */
    public void setElementClass(Class elementClass) {
        this.elementClass = elementClass;
        rebuildElementColumns();
    }

    /** Gives the columns for the elements shown (of the element class, or of every class). */
    public void registerElementClassAttributes(List<ElementAttribute> attributes) {
        registerElementClassAttributes(elementClass != null ? elementClass : Element.class, attributes);
    }

    /** Gives the columns for elements of this class; the first class given is the one shown. */
    public void registerElementClassAttributes(Class clazz, List<ElementAttribute> attributes) {
        classAttributes.remove(clazz);
        classAttributes.put(clazz, new ArrayList<ElementAttribute>(attributes));
        if (elementClass == null) {
            elementClass = clazz;
        }
        rebuildElementColumns();
    }

    /**
     * Reads the columns for elements of this class from an XML resource on the class path: a root
     * element holding one {@code <attribute>} per column, with the attributes name, displayName,
     * className, clientProperty, editable, visible, renderer, editor and extraWidthAssignable.
     */
    public void registerElementClassXML(Class clazz, String resource) {
        List<ElementAttribute> list = new ArrayList<ElementAttribute>();
        InputStream in = clazz.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalArgumentException("No element attribute resource " + resource);
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList nodes = doc.getElementsByTagName("attribute");
            for (int i = 0; i < nodes.getLength(); i++) {
                org.w3c.dom.Element n = (org.w3c.dom.Element) nodes.item(i);
                ElementAttribute a = new ElementAttribute();
                if ("true".equals(n.getAttribute("clientProperty"))) {
                    a.setClientPropertyKey(n.getAttribute("name"));
                } else {
                    a.setName(n.getAttribute("name"));
                }
                a.setDisplayName(n.hasAttribute("displayName") ? n.getAttribute("displayName") : n.getAttribute("name"));
                a.setClassName(n.hasAttribute("className") ? n.getAttribute("className") : null);
                a.setEditable("true".equals(n.getAttribute("editable")));
                a.setVisible(!"false".equals(n.getAttribute("visible")));
                a.setRendererClass(n.hasAttribute("renderer") ? n.getAttribute("renderer") : null);
                a.setEditorClass(n.hasAttribute("editor") ? n.getAttribute("editor") : null);
                a.setExtraWidthAssignable("true".equals(n.getAttribute("extraWidthAssignable")));
                list.add(a);
            }
            in.close();
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot read element attribute resource " + resource, ex);
        }
        registerElementClassAttributes(clazz, list);
    }

    /**
     * The attributes registered for this class or its nearest registered superclass; when there
     * are none, those registered last.
     */
    public List getElementClassAttributes(Class clazz) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            if (classAttributes.containsKey(c)) {
                return new ArrayList<ElementAttribute>(classAttributes.get(c));
            }
        }
        List<ElementAttribute> last = new ArrayList<ElementAttribute>();
        for (List<ElementAttribute> list : classAttributes.values()) {
            last = list;
        }
        return new ArrayList<ElementAttribute>(last);
    }

    public void addVisibleFilter(VisibleFilter filter) {
        visibleFilters.add(filter);
        getTableModel().publishData();
    }

    public void removeVisibleFilter(VisibleFilter filter) {
        visibleFilters.remove(filter);
        getTableModel().publishData();
    }

    /** Whether the element passes its own visibility and every visible filter. */
    protected boolean isElementVisible(Element element) {
        if (!element.isVisible()) {
            return false;
        }
        for (VisibleFilter f : visibleFilters) {
            if (!f.isVisible(element)) {
                return false;
            }
        }
        return true;
    }

    /** The element shown at this view row, or null. */
    public Element getElementByRowIndex(int row) {
        if (row < 0 || row >= getRowCount()) {
            return null;
        }
        return elements.get(getRowData(row));
    }

    /** The element whose row has this data, or null. */
    public Element getElementByRowData(Vector rowData) {
        return elements.get(rowData);
    }

    /** The view row showing the element, or -1. */
    public int getRowIndexByElement(Element element) {
        Vector row = rows.get(element);
        int index = row == null ? -1 : getTableModel().getPublishedRowIndex(row);
        return index < 0 ? -1 : convertRowIndexToView(index);
    }

    /** The elements of the selected rows, top to bottom. */
    public ArrayList getSelectedElements() {
        ArrayList<Element> list = new ArrayList<Element>();
        for (Object row : getSelectedRowData()) {
            Element e = elements.get(row);
            if (e != null) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Makes the columns again from the attributes of the shown class, then the rows. A row's data
     * holds the element at index 0 and its name at index 1 (where the extra columns read), then
     * the attribute values from index 2 on, in the order of the attributes.
     */
    protected void rebuildElementColumns() {
        TTableModel model = getTableModel();
        model.clearColumns();
        int index = 0;
        for (TTableColumn c : createExtraColumns()) {
            model.addColumn(c, index++);
        }
        index = LEADING_VALUES;
        for (Object o : getElementClassAttributes(elementClass)) {
            model.addColumn(createColumn((ElementAttribute) o), index++);
        }
        rows.clear();
        elements.clear();
        reloadRows();
    }

    /** Columns put before the attribute columns, reading the row's leading values; none here. */
    protected List<TTableColumn> createExtraColumns() {
        return new ArrayList<TTableColumn>();
    }

    /** Makes the column that shows an attribute. */
    protected TTableColumn createColumn(ElementAttribute a) {
        TTableColumn c = new TTableColumn(a.isClientProperty() ? Element.CLIENT_PROPERTY_PREFIX + a.getClientPropertyKey() : a.getName());
        c.setElementAttribute(a);
        c.setDisplayName(a.getDisplayName() != null ? a.getDisplayName() : a.getName());
        c.setColumnClass(loadClass(a.getClassName()));
        c.setEditable(a.isEditable());
        c.setVisible(a.isVisible());
        c.setSortable(a.isSortable());
        c.setExtraWidthAssignable(a.isExtraWidthAssignable());
        c.setRowPackParticipable(a.isRowPackParticipable());
        TableCellRenderer renderer = a.getRenderer();
        if (renderer == null && a.getRendererClass() != null) {
            renderer = (TableCellRenderer) newInstance(a.getRendererClass());
        }
        c.setCellRenderer(renderer);
        TableCellEditor editor = a.getEditor();
        if (editor == null && a.getEditorClass() != null) {
            editor = (TableCellEditor) newInstance(a.getEditorClass());
        }
        c.setCellEditor(editor);
        c.setReadMethod(findReadMethod(a));
        return c;
    }

    private Method findReadMethod(ElementAttribute a) {
        try {
            if (a.isClientProperty()) {
                return Element.class.getMethod("getClientProperty", Object.class);
            }
            PropertyDescriptor p = findProperty(elementClass != null ? elementClass : Element.class, a.getName());
            return p == null ? null : p.getReadMethod();
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    private static PropertyDescriptor findProperty(Class clazz, String name) {
        try {
            BeanInfo info = Introspector.getBeanInfo(clazz);
            for (PropertyDescriptor p : info.getPropertyDescriptors()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        } catch (IntrospectionException ex) {
            // no such property
        }
        return null;
    }

    private static Class loadClass(String name) {
        if (name == null || name.length() == 0) {
            return Object.class;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            return Object.class;
        }
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot make " + className, ex);
        }
    }

    /** Whether this table shows rows for the element (it is of the shown class). */
    protected boolean isShownClass(Element element) {
        return elementClass == null || elementClass.isInstance(element);
    }

    /** The row data of the element, made when first asked. */
    protected Vector rowOf(Element element) {
        Vector row = rows.get(element);
        if (row == null) {
            row = new Vector();
            rows.put(element, row);
            elements.put(row, element);
            fillRow(element, row);
        }
        return row;
    }

    /** Forgets the element's row data. */
    protected Vector forgetRow(Element element) {
        Vector row = rows.remove(element);
        if (row != null) {
            elements.remove(row);
        }
        return row;
    }

    /** Reads the element, its name and every column's value of the element into its row. */
    protected void fillRow(Element element, Vector row) {
        List columns = getTableModel().getColumns();
        row.clear();
        row.add(element);
        row.add(element.getName());
        for (Object o : columns) {
            TTableColumn c = (TTableColumn) o;
            while (row.size() <= c.getDataIndex()) {
                row.add(null);
            }
            row.set(c.getDataIndex(), readValue(element, c));
        }
    }

    /** The value a column shows for an element. */
    protected Object readValue(Element element, TTableColumn column) {
        ElementAttribute a = column.getElementAttribute();
        if (a == null) {
            return null;
        }
        if (a.isClientProperty()) {
            return element.getClientProperty(a.getClientPropertyKey());
        }
        try {
            Method m = column.getReadMethod();
            if (m == null || !m.getDeclaringClass().isInstance(element)) {
                PropertyDescriptor p = findProperty(element.getClass(), a.getName());
                m = p == null ? null : p.getReadMethod();
            }
            return m == null ? null : m.invoke(element);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Writes an edited value to the element: its client property or its bean property. */
    protected void storeValue(Vector rowData, TTableColumn column, Object value) {
        Element element = elements.get(rowData);
        ElementAttribute a = column.getElementAttribute();
        if (element == null || a == null) {
            super.storeValue(rowData, column, value);
            return;
        }
        if (a.isClientProperty()) {
            element.putClientProperty(a.getClientPropertyKey(), value);
        } else {
            PropertyDescriptor p = findProperty(element.getClass(), a.getName());
            if (p != null && p.getWriteMethod() != null) {
                try {
                    p.getWriteMethod().invoke(element, value);
                } catch (Exception ex) {
                    throw new IllegalArgumentException("Cannot set " + a.getName(), ex);
                }
            }
        }
        fillRow(element, rowData);
    }

    /** Makes the rows again for every shown element of the box, in the box's order. */
    protected void reloadRows() {
        if (dataBox == null) {
            return;
        }
        rows.clear();
        elements.clear();
        List<Vector> list = new ArrayList<Vector>();
        for (Object o : orderedElements()) {
            Element e = (Element) o;
            if (isShownClass(e)) {
                list.add(rowOf(e));
            }
        }
        getTableModel().publishData(list);
    }

    /** The box's elements in the order of the rows. */
    private List orderedElements() {
        if (!iteratorByHiberarchy) {
            return dataBox.getAllElements();
        }
        List all = dataBox.getAllElements();
        Map<Element, Integer> order = new IdentityHashMap<Element, Integer>();
        for (int i = 0; i < all.size(); i++) {
            order.put((Element) all.get(i), i);
        }
        List<Element> result = new ArrayList<Element>();
        for (Object root : dataBox.getRootElements()) {
            addDepthFirst((Element) root, order, result);
        }
        return result;
    }

    private void addDepthFirst(Element element, final Map<Element, Integer> order, List<Element> result) {
        result.add(element);
        List<Element> children = new ArrayList<Element>();
        for (Object c : element.getChildren()) {
            if (order.containsKey(c)) {
                children.add((Element) c);
            }
        }
        Collections.sort(children, new Comparator<Element>() {
            public int compare(Element a, Element b) {
                return order.get(a) - order.get(b);
            }
        });
        for (Element c : children) {
            addDepthFirst(c, order, result);
        }
    }

    protected boolean isRowPublishable(Vector rowData) {
        Element e = elements.get(rowData);
        return e != null && isElementVisible(e);
    }

    protected void boxElementAdded(Element element) {
        if (!isShownClass(element)) {
            return;
        }
        List all = dataBox.getAllElements();
        if (!iteratorByHiberarchy && all.get(all.size() - 1) == element) {
            getTableModel().addRow(rowOf(element));
            if (element.isSelected()) {
                selectRowsOfBox();
            }
        } else {
            forgetRow(element);
            List<Vector> list = new ArrayList<Vector>();
            for (Object o : orderedElements()) {
                if (isShownClass((Element) o)) {
                    list.add(rowOf((Element) o));
                }
            }
            getTableModel().publishData(list);
        }
    }

    protected void boxElementRemoved(Element element) {
        Vector row = forgetRow(element);
        if (row != null) {
            getTableModel().removeRow(row);
        }
    }

    protected void boxCleared() {
        rows.clear();
        elements.clear();
        getTableModel().clearRawData();
    }

    /** Shows an element's change: its row is read again, or the rows published again. */
    protected void elementChanged(Element element, String property) {
        Vector row = rows.get(element);
        if (row == null || "selected".equals(property)) {
            return;
        }
        if ("visible".equals(property)) {
            getTableModel().publishData();
            return;
        }
        fillRow(element, row);
        int index = getTableModel().getPublishedRowIndex(row);
        if (index >= 0) {
            getTableModel().fireTableRowsUpdated(index, index);
        }
    }

    /** Whether choosing rows selects their elements in the box (true here). */
    protected boolean followsRowSelection() {
        return true;
    }

    void restoreSelectedRowData(List rows) {
        selectRowsOfBox();
    }

    /** Selects the rows of the box's selected elements. */
    protected void selectRowsOfBox() {
        if (!followsRowSelection()) {
            return;
        }
        List before = getSelectedRowData();
        syncingSelection = true;
        try {
            setSelectionQuietly(new Runnable() {
                public void run() {
                    getSelectionModel().setValueIsAdjusting(true);
                    clearSelection();
                    for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
                        int view = getRowIndexByElement((Element) o);
                        if (view >= 0) {
                            addRowSelectionInterval(view, view);
                        }
                    }
                    getSelectionModel().setValueIsAdjusting(false);
                }
            });
        } finally {
            syncingSelection = false;
        }
        fireRowSelectionChangedIfNot(before);
    }

    /** Makes the box's selection the elements of the selected rows (hidden ones stay selected). */
    private void selectBoxOfRows() {
        List<Element> selection = new ArrayList<Element>();
        for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
            if (getRowIndexByElement((Element) o) < 0) {
                selection.add((Element) o);
            }
        }
        selection.addAll(getSelectedElements());
        syncingSelection = true;
        try {
            dataBox.getSelectionModel().setSelection(selection);
        } finally {
            syncingSelection = false;
        }
    }
}
