// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.TreePath;
import twaver.Element;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.tree.ElementNode;
import twaver.tree.TTree;

/**
 * An element table whose rows are the open rows of a {@link TTree} over the same data box: its
 * first column ("table.column.tree") shows each element's name indented by its depth, with a
 * handle that opens and closes it, and, in the tree's check selection mode, a check box. Sorting
 * orders the children of each element.
 */
public class TTreeTable extends TElementTable {

    /** The name of the tree column. */
    public static final String TREE_COLUMN = "table.column.tree";

    private static final int INDENT = 16;
    private static final int CHECK_SIZE = 13;

    private TTree tree;
    private boolean sortingChildren;
    private int batchDepth;
    private Comparator treeComparator;
    private List<TreePath> rowPaths = new ArrayList<TreePath>();

    public TTreeTable() {
        this(new TDataBox());
    }

    public TTreeTable(TDataBox dataBox) {
        super(dataBox);
        tree = new TTree(dataBox);
        tree.getModel().addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
            }

            public void treeNodesInserted(TreeModelEvent e) {
                reloadIfShown(e.getTreePath());
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                reloadIfShown(e.getTreePath());
            }

            public void treeStructureChanged(TreeModelEvent e) {
                reloadRows();
            }
        });
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                reloadRows();
            }

            public void treeCollapsed(TreeExpansionEvent event) {
                reloadRows();
            }
        });
        tree.addPropertyChangeListener(JTree.ROOT_VISIBLE_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                reloadRows();
            }
        });
        tree.addPropertyChangeListener("batch", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                batchDepth += Boolean.TRUE.equals(evt.getNewValue()) ? 1 : -1;
                if (batchDepth == 0) {
                    reloadRows();
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                treeCellPressed(e);
            }
        });
        addTableListener(new TTableAdapter() {
            public void tableDataChanged(TTableModelEvent e) {
                if (e.getType() == TTableModelEvent.SORT_CHANGED && isLocalSortable()) {
                    sortChildren();
                }
            }
        });
        rebuildElementColumns();
    }

    /** The tree whose open rows are this table's rows. */
    public TTree getTree() {
        return tree;
    }

    public void setDataBox(TDataBox box) {
        super.setDataBox(box);
        if (tree != null) {
            tree.setDataBox(getDataBox());
        }
    }

    /** Opens the element's ancestors, then scrolls to its row. */
    public void ensureVisible(Element element) {
        TreePath path = tree.getTreePath(element);
        if (path != null && path.getParentPath() != null) {
            tree.expandPath(path.getParentPath());
        }
        super.ensureVisible(element);
    }

    public void addVisibleFilter(VisibleFilter filter) {
        tree.addVisibleFilter(filter);
    }

    public void removeVisibleFilter(VisibleFilter filter) {
        tree.removeVisibleFilter(filter);
    }

    protected List<TTableColumn> createExtraColumns() {
        List<TTableColumn> list = new ArrayList<TTableColumn>();
        TTableColumn c = new TTableColumn(TREE_COLUMN);
        c.setDisplayName("");
        // packed before its rows and heading are given, the column still shows a handle, a check
        // box and a short name
        c.setMinPackWidth(120);
        c.setCellRenderer(new TreeCellRenderer());
        list.add(c);
        return list;
    }

    protected Object readValue(Element element, TTableColumn column) {
        if (TREE_COLUMN.equals(column.getName())) {
            return element;
        }
        return super.readValue(element, column);
    }

    protected boolean isShownClass(Element element) {
        return true;
    }

    /** Reads the rows again when the changed node's children are shown. */
    private void reloadIfShown(TreePath parent) {
        if (parent == null || tree.isExpanded(parent)) {
            reloadRows();
        } else {
            repaint();
        }
    }

    /**
     * The rows follow the tree's open rows below its root; the root, which has no element, is no
     * row (every row has its element).
     */
    protected void reloadRows() {
        if (tree == null || batchDepth > 0) {
            return;
        }
        List<TreePath> paths = new ArrayList<TreePath>();
        addOpenRows(new TreePath(tree.getModel().getRoot()), paths);
        List<Vector> list = new ArrayList<Vector>();
        for (TreePath path : paths) {
            list.add(rowOf(((ElementNode) path.getLastPathComponent()).getElement()));
        }
        rowPaths = paths;
        getTableModel().publishData(list);
    }

    /** Adds the paths of the node's children, and of the open ones' children, in order. */
    private void addOpenRows(TreePath parent, List<TreePath> paths) {
        ElementNode node = (ElementNode) parent.getLastPathComponent();
        for (int i = 0; i < node.getChildCount(); i++) {
            TreePath path = parent.pathByAddingChild(node.getChildAt(i));
            paths.add(path);
            if (tree.isExpanded(path)) {
                addOpenRows(path, paths);
            }
        }
    }

    /** The tree path of the element shown at this view row. */
    private TreePath pathOfRow(int row) {
        int index = row < 0 ? -1 : convertRowIndexToModel(row);
        return index >= 0 && index < rowPaths.size() ? rowPaths.get(index) : null;
    }

    protected boolean isRowPublishable(Vector rowData) {
        return getElementByRowData(rowData) != null;
    }

    boolean sortsRowsLocally() {
        return false;
    }

    protected void boxElementAdded(Element element) {
    }

    protected void boxElementRemoved(Element element) {
        forgetRow(element);
    }

    protected void boxCleared() {
        if (tree != null) {
            for (Object o : getTableModel().getRawData()) {
                Element e = getElementByRowData((Vector) o);
                if (e != null) {
                    forgetRow(e);
                }
            }
        }
    }

    protected void elementChanged(Element element, String property) {
        if (!"visible".equals(property) && !"parent".equals(property)) {
            super.elementChanged(element, property);
        }
    }

    protected boolean followsRowSelection() {
        return tree == null || !tree.isCheckSelection();
    }

    protected void selectRowsOfBox() {
        if (followsRowSelection()) {
            super.selectRowsOfBox();
        } else {
            repaint();
        }
    }

    private void sortChildren() {
        final List sortColumns = getTableModel().getSortColumnList();
        if (!sortingChildren) {
            treeComparator = tree.getSortComparator();
        }
        if (sortColumns.isEmpty()) {
            sortingChildren = false;
            tree.setSortComparator(treeComparator);
            return;
        }
        sortingChildren = true;
        final Comparator tie = treeComparator;
        tree.setSortComparator(new Comparator<Element>() {
            public int compare(Element a, Element b) {
                Vector ra = rowOf(a);
                Vector rb = rowOf(b);
                for (Object o : sortColumns) {
                    TTableColumn c = (TTableColumn) o;
                    Object va = TREE_COLUMN.equals(c.getName()) ? a.getName() : TTableModel.valueOf(ra, c);
                    Object vb = TREE_COLUMN.equals(c.getName()) ? b.getName() : TTableModel.valueOf(rb, c);
                    int r = TTableModel.compareValues(va, vb);
                    if (r != 0) {
                        return c.getSortMode() < 0 ? -r : r;
                    }
                }
                return tie == null ? 0 : tie.compare(a, b);
            }
        });
    }

    private int depthOf(int row) {
        TreePath path = pathOfRow(row);
        if (path == null) {
            return 0;
        }
        return path.getPathCount() - 2;
    }

    /** A press on a handle opens or closes the row; on a check box it checks or unchecks. */
    private void treeCellPressed(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        if (row < 0 || column < 0 || !TREE_COLUMN.equals(getColumnByIndex(column).getName())) {
            return;
        }
        int x = e.getX() - getCellRect(row, column, false).x;
        int handle = depthOf(row) * INDENT;
        TreePath path = pathOfRow(row);
        if (path == null) {
            return;
        }
        if (x >= handle && x < handle + INDENT) {
            if (tree.isExpanded(path)) {
                tree.collapsePath(path);
            } else {
                tree.expandPath(path);
            }
        } else if (tree.isCheckSelection() && x >= handle + INDENT && x < handle + INDENT + CHECK_SIZE + 2) {
            tree.toggleCheck(((ElementNode) path.getLastPathComponent()).getElement());
        }
    }

    /** Draws the tree column: indent, handle, check box, icon and name. */
    private class TreeCellRenderer extends DefaultTableCellRenderer {

        private int handleX;
        private Icon handle;
        private int checkX = -1;
        private boolean checked;
        private boolean checkable;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
            Element element = value instanceof Element ? (Element) value : null;
            handleX = depthOf(row) * INDENT;
            TreePath path = pathOfRow(row);
            handle = null;
            if (path != null && !tree.getModel().isLeaf(path.getLastPathComponent())) {
                handle = UIManager.getIcon(tree.isExpanded(path) ? "Tree.expandedIcon" : "Tree.collapsedIcon");
            }
            int left = handleX + INDENT;
            checkX = -1;
            if (element != null && tree.isCheckSelection()) {
                checkable = tree.isCheckable(element);
                if (checkable || tree.getUncheckableStyle() != 1) {
                    checkX = left;
                }
                checked = element.isSelected();
                left += CHECK_SIZE + 2;
            }
            setBorder(BorderFactory.createEmptyBorder(0, left, 0, 0));
            if (element == null) {
                setIcon(null);
                setText(getDataBox().getName());
            } else {
                setIcon(tree.isIconVisible() ? tree.getElementIcon(element) : null);
                setText(element.getName());
                if (element.getToolTipText() != null) {
                    setToolTipText(element.getToolTipText());
                }
            }
            return this;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (handle != null) {
                handle.paintIcon(this, g, handleX + (INDENT - handle.getIconWidth()) / 2,
                        (getHeight() - handle.getIconHeight()) / 2);
            }
            if (checkX >= 0) {
                int y = (getHeight() - CHECK_SIZE) / 2;
                g.setColor(checkable ? Color.WHITE : new Color(230, 230, 230));
                g.fillRect(checkX, y, CHECK_SIZE - 1, CHECK_SIZE - 1);
                g.setColor(checkable ? Color.DARK_GRAY : Color.LIGHT_GRAY);
                g.drawRect(checkX, y, CHECK_SIZE - 1, CHECK_SIZE - 1);
                if (checked) {
                    g.drawLine(checkX + 3, y + 6, checkX + 5, y + 9);
                    g.drawLine(checkX + 5, y + 9, checkX + 9, y + 3);
                    g.drawLine(checkX + 3, y + 5, checkX + 5, y + 8);
                    g.drawLine(checkX + 5, y + 8, checkX + 9, y + 2);
                }
            }
        }
    }
}
