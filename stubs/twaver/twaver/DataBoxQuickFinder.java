// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the elements of a data box whose client property of one key equals a value.
 */
public class DataBoxQuickFinder {

    private final TDataBox box;
    private final Object key;

    public DataBoxQuickFinder(TDataBox box, Object key) {
        this.box = box;
        this.key = key;
    }

    /** The matching elements in the box's order (an empty list when none match). */
    public List find(Object value) {
        List<Element> result = new ArrayList<Element>();
        for (Iterator it = box.iterator(); it.hasNext();) {
            Element e = (Element) it.next();
            Object v = e.getClientProperty(key);
            if (value == null ? v == null : value.equals(v)) {
                result.add(e);
            }
        }
        return result;
    }
}
