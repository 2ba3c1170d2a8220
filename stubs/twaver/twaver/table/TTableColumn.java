// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.lang.reflect.Method;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import twaver.ElementAttribute;

/**
 * A column of a {@link TTable}. Its name identifies it ("CP:" and the key for a column that reads
 * an element's client property), its display name is its heading, and its data index is the
 * position of its value in a row's data. It also keeps whether it is visible, editable and
 * sortable, its sort mode (1 ascending, -1 descending, 0 none) and its packing limits.
 */
public class TTableColumn extends TableColumn {

    private String name;
    private String displayName;
    private Class columnClass = Object.class;
    private int dataIndex;
    private boolean visible = true;
    private boolean editable;
    private boolean sortable = true;
    private int sortMode;
    private boolean extraWidthAssignable;
    private boolean rowPackParticipable;
    private int minPackWidth = 15;
    private int maxPackWidth;
    private ElementAttribute elementAttribute;
    private Method readMethod;
    TTableModel model;

    public TTableColumn(String name) {
        this.name = name;
        this.displayName = name;
        setIdentifier(name);
        setHeaderValue(name);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        setHeaderValue(displayName);
    }

    public Class getColumnClass() {
        return columnClass;
    }

    public void setColumnClass(Class columnClass) {
        this.columnClass = columnClass == null ? Object.class : columnClass;
    }

    /** Where this column's value sits in a row's data. */
    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Shows or hides the column in its table. */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (model != null) {
                model.publishColumns();
            }
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /** 1 ascending, -1 descending, 0 not sorted. */
    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public boolean isExtraWidthAssignable() {
        return extraWidthAssignable;
    }

    public void setExtraWidthAssignable(boolean extraWidthAssignable) {
        this.extraWidthAssignable = extraWidthAssignable;
    }

    public boolean isRowPackParticipable() {
        return rowPackParticipable;
    }

    public void setRowPackParticipable(boolean rowPackParticipable) {
        this.rowPackParticipable = rowPackParticipable;
    }

    public int getMinPackWidth() {
        return minPackWidth;
    }

    public void setMinPackWidth(int minPackWidth) {
        this.minPackWidth = minPackWidth;
    }

    /** The widest the column is made when the table packs; 0 for no limit. */
    public int getMaxPackWidth() {
        return maxPackWidth;
    }

    public void setMaxPackWidth(int maxPackWidth) {
        this.maxPackWidth = maxPackWidth;
    }

    /** The attribute the column shows in an element table, or null. */
    public ElementAttribute getElementAttribute() {
        return elementAttribute;
    }

    public void setElementAttribute(ElementAttribute elementAttribute) {
        this.elementAttribute = elementAttribute;
    }

    /**
     * The element method that gives the column's value: a getter with no arguments, or
     * getClientProperty(Object) for a "CP:" column.
     */
    public Method getReadMethod() {
        return readMethod;
    }

    public void setReadMethod(Method readMethod) {
        this.readMethod = readMethod;
    }

    /** The renderer the cells are drawn with: the column's own, or its table's default. */
    public TableCellRenderer getRenderer() {
        if (getCellRenderer() != null || model == null) {
            return getCellRenderer();
        }
        return model.getTable().getDefaultRenderer(columnClass);
    }

    public void setRenderer(TableCellRenderer renderer) {
        setCellRenderer(renderer);
    }

    public String toString() {
        return displayName == null ? "" : displayName;
    }
}
