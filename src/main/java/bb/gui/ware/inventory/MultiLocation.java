/*
 * Joins a location map's keys into one newline-separated text, built once in the constructor and
 * returned by toString.
 */
package bb.gui.ware.inventory;

import java.util.Iterator;
import java.util.Map;

/**
 * The locations of a part on hand (the keys of its locates map, location to quantity) shown in one
 * table cell, one location a line.
 */
public class MultiLocation {

    private String text = "";

    public MultiLocation(Map locates) {
        if (locates == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator it = locates.keySet().iterator(); it.hasNext();) {
            // A newline goes before every key but the first, so keys A1 and B2 give A1\nB2; a null
            // map leaves the text empty.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(it.next());
        }
        text = sb.toString();
    }

    public String toString() {
        return text;
    }
}
