/*
 * Plain mutable holder of one column's settings, filled through its setters and read back through
 * its getters by whatever builds the list table. It does no checking or parsing of its own. The
 * string formats of the read method and of the renderer and editor classes are kept only by the
 * code that writes and reads them.
 */
package bb.gui.conf;

/**
 * One column of a list table: its text key and shown name, how its value is read from a row's
 * object (getter names joined by '.'), renderer and editor classes ("Class@arg1+arg2"), the field
 * the server sorts by, and how it is shown and printed.
 */
public class ConfigurationItem {

    private String key;
    private String name;
    /**
     * Kept as one string, e.g. "getPk.getPartNumber"; this class neither splits it nor checks that
     * the getters exist.
     */
    private String readMethod;
    /**
     * Stored as written, e.g. "SomeRenderer@arg1+arg2"; this class does not split off the class
     * name or the arguments.
     */
    private String rendererClass;
    private String editorClass;
    /**
     * Kept apart from readMethod, so a column's shown value and the field the server sorts on can
     * differ.
     */
    private String sortBy;
    private String alignment;
    /**
     * Zero until set; nothing here limits its range.
     */
    private int printedWidth;
    /**
     * A new column is shown until the configuration says otherwise.
     */
    private boolean visible = true;
    /**
     * Off until set, as are the other flags with no initial value.
     */
    private boolean extend;
    /**
     * Likewise printed by default.
     */
    private boolean print = true;
    private boolean printNewLine;
    private boolean rowPackParticipable;
    private String clientProperty;
    private boolean editable;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReadMethod() {
        return readMethod;
    }

    public void setReadMethod(String readMethod) {
        this.readMethod = readMethod;
    }

    public String getRendererClass() {
        return rendererClass;
    }

    public void setRendererClass(String rendererClass) {
        this.rendererClass = rendererClass;
    }

    public String getEditorClass() {
        return editorClass;
    }

    public void setEditorClass(String editorClass) {
        this.editorClass = editorClass;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public int getPrintedWidth() {
        return printedWidth;
    }

    public void setPrintedWidth(int printedWidth) {
        this.printedWidth = printedWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isPrintNewLine() {
        return printNewLine;
    }

    public void setPrintNewLine(boolean printNewLine) {
        this.printNewLine = printNewLine;
    }

    public boolean isRowPackParticipable() {
        return rowPackParticipable;
    }

    public void setRowPackParticipable(boolean rowPackParticipable) {
        this.rowPackParticipable = rowPackParticipable;
    }

    /** The client-property key the column reads, when the configuration names it as it is. */
    public String getClientProperty() {
        return clientProperty;
    }

    public void setClientProperty(String clientProperty) {
        this.clientProperty = clientProperty;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
