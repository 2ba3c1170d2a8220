// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import twaver.CheckableFilter;
import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Generator;
import twaver.TDataBox;
import twaver.VisibleFilter;

/**
 * A JTree that shows the elements of a {@link TDataBox} by parent: the root stands for the box,
 * the box's root elements are its children, and each element's children (in the box's order)
 * are below it. It follows the box, keeps its selection in step with the box's selection model,
 * loads children through a {@link LazyLoader} when a node first opens, hides elements that are not
 * visible or that a visible filter turns down, and, in check selection mode (4), selects elements
 * by check boxes that a {@link CheckableFilter} can disable (a click passes to the element's
 * descendants and ancestors, see {@link #toggleCheck}).
 */
public class TTree extends JTree {

    /** The selection mode in which elements are selected by check boxes. */
    public static final int CHECK_SELECTION = 4;

    private static final Map<String, Icon> ICONS = new HashMap<String, Icon>();

    private TDataBox dataBox;
    private final DefaultTreeModel treeModel;
    private final ElementNode root;
    private final Map<Element, ElementNode> nodes = new IdentityHashMap<Element, ElementNode>();
    private final Set<Element> loading = Collections.newSetFromMap(new IdentityHashMap<Element, Boolean>());
    private final Set<Element> pendingExpand = Collections.newSetFromMap(new IdentityHashMap<Element, Boolean>());
    private final List<VisibleFilter> visibleFilters = new ArrayList<VisibleFilter>();
    private final EventListenerList clickListeners = new EventListenerList();
    private LazyLoader lazyLoader;
    private CheckableFilter checkableFilter;
    private Generator elementIconGenerator;
    private Comparator elementComparator;
    private Element rootElement;
    private boolean iconVisible = true;
    private boolean tristateCheckBox;
    private int selectionMode = 3;
    private int uncheckableStyle;
    private boolean syncing;

    private final DataBoxListener boxListener = new DataBoxListener() {
        public void elementAdded(DataBoxEvent event) {
            addSubtree(event.getElement());
        }

        public void elementRemoved(DataBoxEvent event) {
            removeSubtree(event.getElement());
        }

        public void elementsCleared(DataBoxEvent event) {
            rebuild();
        }
    };

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            elementChanged((Element) evt.getSource(), evt.getPropertyName());
        }
    };

    private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
        public void selectionChanged(DataBoxSelectionEvent event) {
            if (!syncing) {
                selectPathsOfBox();
            }
        }
    };

    public TTree() {
        this(new TDataBox());
    }

    public TTree(TDataBox dataBox) {
        super(new DefaultTreeModel(null));
        treeModel = (DefaultTreeModel) getModel();
        root = new ElementNode(this, null);
        treeModel.setRoot(root);
        setCellRenderer(new Renderer());
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        ToolTipManager.sharedInstance().registerComponent(this);
        addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent event) {
                ElementNode node = (ElementNode) event.getPath().getLastPathComponent();
                Element e = node.getElement();
                if (e != null && lazyLoader != null && !lazyLoader.isLoaded(e) && loading.add(e)) {
                    pendingExpand.add(e);
                    try {
                        lazyLoader.load(e);
                    } finally {
                        loading.remove(e);
                    }
                    if (node.getChildCount() > 0) {
                        pendingExpand.remove(e);
                    }
                }
            }

            public void treeWillCollapse(TreeExpansionEvent event) {
            }
        });
        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                if (!syncing && !isCheckSelection()) {
                    selectBoxOfPaths();
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                treeClicked(e);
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
        rebuild();
    }

    public LazyLoader getLazyLoader() {
        return lazyLoader;
    }

    public void setLazyLoader(LazyLoader lazyLoader) {
        this.lazyLoader = lazyLoader;
        treeModel.nodeStructureChanged(root);
    }

    public CheckableFilter getCheckableFilter() {
        return checkableFilter;
    }

    public void setCheckableFilter(CheckableFilter checkableFilter) {
        this.checkableFilter = checkableFilter;
        repaint();
    }

    /** Whether the element's check box may be changed. */
    public boolean isCheckable(Element element) {
        return checkableFilter == null || checkableFilter.isCheckable(element);
    }

    /**
     * 1 single, 2 contiguous, 3 any rows; 4 (CHECK_SELECTION) selects elements by check boxes,
     * independently of the highlighted rows.
     */
    public void setTTreeSelectionMode(int mode) {
        this.selectionMode = mode;
        getSelectionModel().setSelectionMode(mode == 1 ? TreeSelectionModel.SINGLE_TREE_SELECTION
                : mode == 2 ? TreeSelectionModel.CONTIGUOUS_TREE_SELECTION : TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        selectPathsOfBox();
        repaint();
    }

    public boolean isCheckSelection() {
        return selectionMode >= CHECK_SELECTION;
    }

    /** How an element that cannot be checked is drawn: 1 without a box, otherwise a grey box. */
    public void setUncheckableStyle(int style) {
        this.uncheckableStyle = style;
        repaint();
    }

    public int getUncheckableStyle() {
        return uncheckableStyle;
    }

    /** Makes the icon of each element (the generator is given the element). */
    public void setElementIconGenerator(Generator generator) {
        this.elementIconGenerator = generator;
        repaint();
    }

    public void addVisibleFilter(VisibleFilter filter) {
        visibleFilters.add(filter);
        rebuild();
    }

    public void removeVisibleFilter(VisibleFilter filter) {
        visibleFilters.remove(filter);
        rebuild();
    }

    /** Orders the children of each node (it is given two elements); null keeps the box's order. */
    public void setSortComparator(Comparator comparator) {
        this.elementComparator = comparator;
        rebuild();
    }

    public Comparator getSortComparator() {
        return elementComparator;
    }

    /** False draws the nodes without icons. */
    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        repaint();
    }

    public boolean isIconVisible() {
        return iconVisible;
    }

    /** True draws a partly filled box for an element only some of whose descendants are checked. */
    public void setEnableTristateCheckBox(boolean tristateCheckBox) {
        this.tristateCheckBox = tristateCheckBox;
        repaint();
    }

    /** Makes the tree's root the node of this element (null: the data box). */
    public void setRootElement(Element rootElement) {
        this.rootElement = rootElement;
        rebuild();
    }

    /** Hears a click on a node; the event's source is this tree. */
    public void addTreeNodeClickedActionListener(ActionListener listener) {
        clickListeners.add(ActionListener.class, listener);
    }

    /** Hiding the root opens it, so that the box's root elements show. */
    public void setRootVisible(boolean rootVisible) {
        super.setRootVisible(rootVisible);
        if (!rootVisible && root != null) {
            expandPath(new TreePath(root));
        }
    }

    /** Lets a tree change an element's label before it is drawn; this one does nothing. */
    public void prepareRenderer(JLabel renderer, Element element) {
    }

    public TreePath getTreePath(Element element) {
        ElementNode node = nodes.get(element);
        return node == null ? null : new TreePath(node.getPath());
    }

    /** The element of the node at this row, or null (the root row). */
    public Element getElementForRow(int row) {
        TreePath path = getPathForRow(row);
        return path == null ? null : ((ElementNode) path.getLastPathComponent()).getElement();
    }

    /** Opens the element's node (loading its children first when a lazy loader is set). */
    public void expand(Element element) {
        ElementNode node = nodes.get(element);
        if (node == null) {
            return;
        }
        if (node.isLeaf()) {
            pendingExpand.add(element);
        }
        expandPath(new TreePath(node.getPath()));
    }

    public void collapse(Element element) {
        TreePath path = getTreePath(element);
        if (path != null) {
            collapsePath(path);
        }
    }

    public boolean isExpanded(Element element) {
        TreePath path = getTreePath(element);
        return path != null && isExpanded(path);
    }

    /** Tells listeners of the "batch" property that many changes begin (true) or end (false). */
    private void batch(boolean on) {
        firePropertyChange("batch", !on, on);
    }

    /** Opens the root node. */
    public void expandRoot() {
        expandPath(new TreePath(root));
    }

    /** Opens every node, from the top down. */
    public void expandAll() {
        batch(true);
        try {
            expandPath(new TreePath(root));
            for (int i = 0; i < getRowCount(); i++) {
                expandRow(i);
            }
        } finally {
            batch(false);
        }
    }

    /** Opens the nodes down to this many levels below the root (1: the root elements). */
    public void expand(int level) {
        batch(true);
        try {
            expandPath(new TreePath(root));
            for (int i = 0; i < getRowCount(); i++) {
                TreePath path = getPathForRow(i);
                if (path != null && path.getPathCount() <= level) {
                    expandPath(path);
                }
            }
        } finally {
            batch(false);
        }
    }

    /** Opens the element's node and every node below it. */
    public void expandAll(Element element) {
        ElementNode node = nodes.get(element);
        if (node == null) {
            return;
        }
        List<ElementNode> list = new ArrayList<ElementNode>();
        for (Enumeration en = node.preorderEnumeration(); en.hasMoreElements();) {
            list.add((ElementNode) en.nextElement());
        }
        batch(true);
        try {
            for (ElementNode n : list) {
                expandPath(new TreePath(n.getPath()));
            }
        } finally {
            batch(false);
        }
    }

    /** Closes every node below the root. */
    public void collapseAll() {
        batch(true);
        try {
            for (int i = getRowCount() - 1; i >= 0; i--) {
                TreePath path = getPathForRow(i);
                if (path != null && path.getPathCount() > 1) {
                    collapsePath(path);
                }
            }
        } finally {
            batch(false);
        }
    }

    /** Whether the element has a node: it is visible, passes the filters and so does its parent. */
    public boolean isShown(Element element) {
        if (!element.isVisible()) {
            return false;
        }
        for (VisibleFilter f : visibleFilters) {
            if (!f.isVisible(element)) {
                return false;
            }
        }
        Element parent = element.getParent();
        if (rootElement != null) {
            return element == rootElement || nodes.containsKey(parent);
        }
        return parent == null || !dataBox.contains(parent) || nodes.containsKey(parent);
    }

    private ElementNode parentNodeOf(Element element) {
        Element parent = element.getParent();
        if (rootElement != null) {
            return parent == null ? null : nodes.get(parent);
        }
        if (parent == null || !dataBox.contains(parent)) {
            return root;
        }
        return nodes.get(parent);
    }

    /** Builds every node again, keeping the open nodes and the selection. */
    private void rebuild() {
        if (treeModel == null) {
            return;
        }
        List<Element> expanded = new ArrayList<Element>();
        for (Map.Entry<Element, ElementNode> en : nodes.entrySet()) {
            if (isExpanded(new TreePath(en.getValue().getPath()))) {
                expanded.add(en.getKey());
            }
        }
        boolean rootExpanded = isExpanded(new TreePath(root));
        root.removeAllChildren();
        nodes.clear();
        Map<Element, Integer> order = orderOf(dataBox.getAllElements());
        if (rootElement != null && dataBox.contains(rootElement)) {
            root.setUserObject(rootElement);
            nodes.put(rootElement, root);
            for (Element child : sortedChildren(rootElement, order)) {
                build(child, root, order);
            }
        } else {
            root.setUserObject(null);
            List<Element> roots = new ArrayList<Element>();
            for (Object o : dataBox.getRootElements()) {
                roots.add((Element) o);
            }
            sortElements(roots, order);
            for (Element e : roots) {
                build(e, root, order);
            }
        }
        syncing = true;
        batch(true);
        try {
            treeModel.nodeStructureChanged(root);
            if (rootExpanded || !isRootVisible()) {
                expandPath(new TreePath(root));
            }
            for (Element e : expanded) {
                ElementNode node = nodes.get(e);
                if (node != null) {
                    expandPath(new TreePath(node.getPath()));
                }
            }
        } finally {
            syncing = false;
            batch(false);
        }
        selectPathsOfBox();
    }

    private void build(Element element, ElementNode parentNode, Map<Element, Integer> order) {
        if (!isShown(element)) {
            return;
        }
        ElementNode node = new ElementNode(this, element);
        nodes.put(element, node);
        parentNode.add(node);
        for (Element child : sortedChildren(element, order)) {
            build(child, node, order);
        }
    }

    private List<Element> sortedChildren(Element element, final Map<Element, Integer> order) {
        List<Element> list = new ArrayList<Element>();
        for (Object o : element.getChildren()) {
            if (order.containsKey(o)) {
                list.add((Element) o);
            }
        }
        sortElements(list, order);
        return list;
    }

    private void sortElements(List<Element> list, final Map<Element, Integer> order) {
        final Comparator c = elementComparator;
        Collections.sort(list, new Comparator<Element>() {
            public int compare(Element a, Element b) {
                int r = c == null ? 0 : c.compare(a, b);
                return r != 0 ? r : order.get(a) - order.get(b);
            }
        });
    }

    /**
     * Adds the node of a new element (and of its children already in the box, moved below it when
     * they were added before it).
     */
    private void addSubtree(Element element) {
        if (nodes.containsKey(element)) {
            return;
        }
        ElementNode parentNode = parentNodeOf(element);
        if (parentNode == null || !isShown(element)) {
            return;
        }
        List all = dataBox.getAllElements();
        Map<Element, Integer> order = null;
        int index;
        if (elementComparator == null && all.get(all.size() - 1) == element) {
            index = parentNode.getChildCount();
        } else {
            order = orderOf(all);
            index = insertionIndex(parentNode, element, order);
        }
        ElementNode node = new ElementNode(this, element);
        nodes.put(element, node);
        treeModel.insertNodeInto(node, parentNode, index);
        for (Object o : element.getChildren()) {
            Element child = (Element) o;
            if (dataBox.contains(child)) {
                removeSubtree(child);
                if (order == null) {
                    order = orderOf(all);
                }
                build(child, node, order);
            }
        }
        if (node.getChildCount() > 0) {
            treeModel.nodeStructureChanged(node);
        }
        Element parent = parentNode.getElement();
        if (parent != null && !loading.contains(parent) && pendingExpand.remove(parent)) {
            expandPath(new TreePath(parentNode.getPath()));
        } else if (parentNode == root && (!isRootVisible() || root.getChildCount() == 1)) {
            expandPath(new TreePath(root));
        }
        if (element.isSelected()) {
            selectPathsOfBox();
        }
    }

    private static Map<Element, Integer> orderOf(List all) {
        Map<Element, Integer> order = new IdentityHashMap<Element, Integer>();
        for (int i = 0; i < all.size(); i++) {
            order.put((Element) all.get(i), i);
        }
        return order;
    }

    private int insertionIndex(ElementNode parentNode, Element element, Map<Element, Integer> order) {
        int count = parentNode.getChildCount();
        for (int i = 0; i < count; i++) {
            Element sibling = ((ElementNode) parentNode.getChildAt(i)).getElement();
            int c = elementComparator != null ? elementComparator.compare(element, sibling) : 0;
            if (c == 0) {
                c = order.get(element) - order.get(sibling);
            }
            if (c < 0) {
                return i;
            }
        }
        return count;
    }

    private void removeSubtree(Element element) {
        ElementNode node = nodes.get(element);
        if (node == null) {
            return;
        }
        for (Enumeration en = node.depthFirstEnumeration(); en.hasMoreElements();) {
            nodes.remove(((ElementNode) en.nextElement()).getElement());
        }
        if (node.getParent() != null) {
            treeModel.removeNodeFromParent(node);
        }
    }

    private void elementChanged(Element element, String property) {
        if ("visible".equals(property)) {
            rebuild();
            return;
        }
        if ("parent".equals(property)) {
            if (dataBox.contains(element)) {
                removeSubtree(element);
                addSubtree(element);
            }
            return;
        }
        ElementNode node = nodes.get(element);
        if (node != null) {
            treeModel.nodeChanged(node);
        }
    }

    private void selectPathsOfBox() {
        if (isCheckSelection()) {
            repaint();
            return;
        }
        List<TreePath> paths = new ArrayList<TreePath>();
        for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
            TreePath path = getTreePath((Element) o);
            if (path != null) {
                paths.add(path);
            }
        }
        syncing = true;
        try {
            setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
            if (!paths.isEmpty()) {
                scrollPathToVisible(paths.get(paths.size() - 1));
            }
        } finally {
            syncing = false;
        }
    }

    private void selectBoxOfPaths() {
        List<Element> selection = new ArrayList<Element>();
        for (Object o : dataBox.getSelectionModel().getAllSelectedElement()) {
            if (!nodes.containsKey(o)) {
                selection.add((Element) o);
            }
        }
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (TreePath p : paths) {
                Element e = ((ElementNode) p.getLastPathComponent()).getElement();
                if (e != null) {
                    selection.add(e);
                }
            }
        }
        syncing = true;
        try {
            dataBox.getSelectionModel().setSelection(selection);
        } finally {
            syncing = false;
        }
    }

    /**
     * A click on the check box: checks or unchecks the element, when it is checkable, with its
     * descendants; checking also checks its ancestors, and unchecking clears each ancestor left
     * with no checked child.
     */
    public void toggleCheck(Element element) {
        if (element == null || !isCheckable(element)) {
            return;
        }
        boolean check = !element.isSelected();
        List<Element> list = new ArrayList<Element>();
        collect(element, list);
        if (!check) {
            dataBox.getSelectionModel().removeSelection(list);
            for (Element p = element.getParent(); p != null && isCheckable(p) && !hasCheckedChild(p); p = p.getParent()) {
                p.setSelected(false);
            }
            return;
        }
        for (Element p = element.getParent(); p != null; p = p.getParent()) {
            if (isCheckable(p) && dataBox.contains(p)) {
                list.add(p);
            }
        }
        dataBox.getSelectionModel().appendSelection(list);
    }

    private static boolean hasCheckedChild(Element element) {
        for (Object c : element.getChildren()) {
            if (((Element) c).isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void collect(Element element, List<Element> list) {
        if (isCheckable(element) && dataBox.contains(element)) {
            list.add(element);
        }
        for (Object c : element.getChildren()) {
            collect((Element) c, list);
        }
    }

    /** In tristate mode: whether some, but not all, of the element's descendants are checked. */
    public boolean isPartlyChecked(Element element) {
        if (!tristateCheckBox || element.childrenSize() == 0) {
            return false;
        }
        List<Element> list = new ArrayList<Element>();
        for (Object c : element.getChildren()) {
            collect((Element) c, list);
        }
        int checked = 0;
        for (Element e : list) {
            if (e.isSelected()) {
                checked++;
            }
        }
        return checked > 0 && checked < list.size();
    }

    private void treeClicked(MouseEvent e) {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        if (isCheckSelection()) {
            Rectangle r = getPathBounds(path);
            if (r != null && e.getX() < r.x + CheckIcon.SIZE + 2) {
                toggleCheck(((ElementNode) path.getLastPathComponent()).getElement());
            }
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "treeNodeClicked", e.getModifiersEx());
        for (ActionListener l : clickListeners.getListeners(ActionListener.class)) {
            l.actionPerformed(event);
        }
    }

    /** The icon of an element: from the generator, or the default one in a tree cell icon. */
    public Icon getElementIcon(Element element) {
        if (elementIconGenerator != null) {
            Object o = elementIconGenerator.generate(element);
            if (o instanceof Icon) {
                return (Icon) o;
            }
        }
        return new TTreeCellIcon(element, this);
    }

    /**
     * The element's own picture: its "element.tree.icon" client property, else the image at its
     * icon path, else the look and feel's leaf, open or closed icon.
     */
    public Icon getDefaultElementIcon(Element element) {
        Object o = element.getClientProperty("element.tree.icon");
        if (o instanceof Icon) {
            return (Icon) o;
        }
        if (element.getIcon() != null) {
            Icon icon = loadIcon(element.getIcon());
            if (icon != null) {
                return icon;
            }
        }
        ElementNode node = nodes.get(element);
        if (node == null || node.isLeaf()) {
            return UIManager.getIcon("Tree.leafIcon");
        }
        return isExpanded(element) ? UIManager.getIcon("Tree.openIcon") : UIManager.getIcon("Tree.closedIcon");
    }

    private static Icon loadIcon(String path) {
        synchronized (ICONS) {
            if (!ICONS.containsKey(path)) {
                URL url = TTree.class.getResource(path.startsWith("/") ? path : "/" + path);
                ICONS.put(path, url == null ? null : new ImageIcon(url));
            }
            return ICONS.get(path);
        }
    }

    public String getToolTipText(MouseEvent e) {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path != null) {
            Element element = ((ElementNode) path.getLastPathComponent()).getElement();
            if (element != null && element.getToolTipText() != null && element.getToolTipText().length() > 0) {
                return element.getToolTipText();
            }
        }
        return null;
    }

    /** Draws a node: the element's name and icon, with its check box in check selection mode. */
    private class Renderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            Element element = value instanceof ElementNode ? ((ElementNode) value).getElement() : null;
            if (element != null) {
                Icon icon = iconVisible ? getElementIcon(element) : null;
                if (isCheckSelection()) {
                    icon = new CheckIcon(element.isSelected(), isPartlyChecked(element), isCheckable(element),
                            isCheckable(element) || uncheckableStyle != 1, icon);
                }
                setIcon(icon);
                prepareRenderer(this, element);
            }
            return this;
        }
    }

    /** A check box drawn before an element's icon. */
    static class CheckIcon implements Icon {

        static final int SIZE = 13;
        private final boolean checked;
        private final boolean partly;
        private final boolean enabled;
        private final boolean drawn;
        private final Icon icon;

        CheckIcon(boolean checked, boolean partly, boolean enabled, boolean drawn, Icon icon) {
            this.checked = checked;
            this.partly = partly;
            this.enabled = enabled;
            this.drawn = drawn;
            this.icon = icon;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int top = y + (getIconHeight() - SIZE) / 2;
            if (drawn) {
                g.setColor(enabled ? Color.WHITE : new Color(230, 230, 230));
                g.fillRect(x, top, SIZE - 1, SIZE - 1);
                g.setColor(enabled ? Color.DARK_GRAY : Color.LIGHT_GRAY);
                g.drawRect(x, top, SIZE - 1, SIZE - 1);
                if (checked) {
                    g.drawLine(x + 3, top + 6, x + 5, top + 9);
                    g.drawLine(x + 5, top + 9, x + 9, top + 3);
                    g.drawLine(x + 3, top + 5, x + 5, top + 8);
                    g.drawLine(x + 5, top + 8, x + 9, top + 2);
                } else if (partly) {
                    g.fillRect(x + 3, top + 3, SIZE - 6, SIZE - 6);
                }
            }
            if (icon != null) {
                icon.paintIcon(c, g, x + SIZE + 2, y + (getIconHeight() - icon.getIconHeight()) / 2);
            }
        }

        public int getIconWidth() {
            return SIZE + 2 + (icon == null ? 0 : icon.getIconWidth());
        }

        public int getIconHeight() {
            return Math.max(SIZE, icon == null ? 0 : icon.getIconHeight());
        }
    }
}
