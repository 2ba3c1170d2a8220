// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Color;

/**
 * A level of alarm. A higher value is more severe; views draw an element's highest alarm in the
 * severity's colour.
 */
public final class AlarmSeverity {

    /**
     * Unlike TWaver, the stub defines only CRITICAL.
     */
    public static final AlarmSeverity CRITICAL = new AlarmSeverity("Critical", 500, Color.RED);

    private final String name;
    private final int value;
    private final Color color;

    private AlarmSeverity(String name, int value, Color color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }

    public String toString() {
        return name;
    }
}
