// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.HashMap;
import java.util.Map;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Describes one column of an element table: the element property it reads (a bean property of the
 * element such as "name", or a client property when {@link #isClientProperty()}), its heading,
 * the class of its values, whether it can be edited, its renderer and editor (as objects or as
 * class names), how it takes part in packing, and free parameters.
 */
public class ElementAttribute {

    private String name;
    private String clientPropertyKey;
    private String displayName;
    private String className;
    private boolean editable;
    private boolean visible = true;
    private boolean sortable = true;
    private TableCellRenderer renderer;
    private TableCellEditor editor;
    private String rendererClass;
    private String editorClass;
    private boolean extraWidthAssignable;
    private boolean rowPackParticipable;
    private Map params = new HashMap();

    public ElementAttribute() {
    }

    /**
     * The name of the attribute: the element bean property it reads (for example "name"), or, by
     * default, the key of the client property it reads.
     */
    public String getName() {
        return name != null ? name : clientPropertyKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** True when the attribute reads a client property of the element. */
    public boolean isClientProperty() {
        return clientPropertyKey != null;
    }

    /** The client property key read, or null when the attribute reads a bean property. */
    public String getClientPropertyKey() {
        return clientPropertyKey;
    }

    /** Makes the attribute read the element's client property of this key (null: its bean property). */
    public void setClientPropertyKey(String key) {
        this.clientPropertyKey = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The class name of the values, for example "java.math.BigDecimal"; null means Object. */
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(TableCellRenderer renderer) {
        this.renderer = renderer;
    }

    public TableCellEditor getEditor() {
        return editor;
    }

    public void setEditor(TableCellEditor editor) {
        this.editor = editor;
    }

    /** Class name of a renderer made (with its no-argument constructor) when no renderer is set. */
    public String getRendererClass() {
        return rendererClass;
    }

    public void setRendererClass(String rendererClass) {
        this.rendererClass = rendererClass;
    }

    /** Class name of an editor made (with its no-argument constructor) when no editor is set. */
    public String getEditorClass() {
        return editorClass;
    }

    public void setEditorClass(String editorClass) {
        this.editorClass = editorClass;
    }

    public boolean isExtraWidthAssignable() {
        return extraWidthAssignable;
    }

    /** True lets the column take a share of the table's spare width. */
    public void setExtraWidthAssignable(boolean extraWidthAssignable) {
        this.extraWidthAssignable = extraWidthAssignable;
    }

    public boolean isRowPackParticipable() {
        return rowPackParticipable;
    }

    /** True makes row heights grow to fit this column's cells when the table packs. */
    public void setRowPackParticipable(boolean rowPackParticipable) {
        this.rowPackParticipable = rowPackParticipable;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params == null ? new HashMap() : params;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String toString() {
        return displayName != null ? displayName : name;
    }
}
