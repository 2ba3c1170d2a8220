// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * The library's look: named default values (colours and the like) used by its views, and the
 * generator of an element's body colour.
 */
public final class TUIManager {

    private static final Map<String, Object> DEFAULTS = new HashMap<String, Object>();

    static {
        DEFAULTS.put("tchart.yaxis.outline.color", new Color(120, 120, 120));
        DEFAULTS.put("tchart.xaxis.outline.color", new Color(120, 120, 120));
        DEFAULTS.put("tchart.grid.color", new Color(225, 225, 225));
        DEFAULTS.put("element.body.color", new Color(100, 140, 200));
    }

    /** Gives an element's highest alarm colour, or the default body colour. */
    private static final Generator ELEMENT_BODY_COLOR_GENERATOR = new Generator() {
        public Object generate(Object object) {
            if (object instanceof Element) {
                AlarmSeverity severity = ((Element) object).getAlarmState().getHighestOverallAlarmSeverity();
                if (severity != null) {
                    return severity.getColor();
                }
            }
            return DEFAULTS.get("element.body.color");
        }
    };

    private TUIManager() {
    }

    /** The default value of this name, or null. */
    public static Object get(String name) {
        return DEFAULTS.get(name);
    }

    /** The default colour of this name, or null. */
    public static Color getColor(String name) {
        Object o = DEFAULTS.get(name);
        return o instanceof Color ? (Color) o : null;
    }

    public static Generator getElementBodyColorGenerator() {
        return ELEMENT_BODY_COLOR_GENERATOR;
    }
}
