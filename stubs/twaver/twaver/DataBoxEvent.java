// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.EventObject;

/**
 * Tells a {@link DataBoxListener} which element was added to or removed from a data box; the
 * element is null when the box was cleared.
 */
public class DataBoxEvent extends EventObject {

    public static final int ELEMENT_ADDED = 1;
    public static final int ELEMENT_REMOVED = 2;
    public static final int ELEMENTS_CLEARED = 3;

    private final Element element;
    private final int type;

    public DataBoxEvent(TDataBox source, Element element, int type) {
        super(source);
        this.element = element;
        this.type = type;
    }

    public TDataBox getDataBox() {
        return (TDataBox) getSource();
    }

    public Element getElement() {
        return element;
    }

    public int getType() {
        return type;
    }
}
