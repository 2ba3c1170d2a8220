/*
 * A table cell value pairing a nullable weight with a unit. It sorts by weight alone and prints
 * both.
 */
package bb.gui.base;

/**
 * A weight with its unit, shown in one table cell as "2.5 KG" (empty without a weight).
 */
public class WeightUnit implements Comparable<WeightUnit> {

    private Float weight;

    private String unit;

    public WeightUnit(Float weight, String unit) {
        this.weight = weight;
        // A null unit is stored as "", so toString never prints "null".
        this.unit = unit == null ? "" : unit;
    }

    public Float getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public int compareTo(WeightUnit o) {
        // A missing weight sorts as 0, so an empty cell and a 0 weight compare equal; the unit
        // plays no part in ordering.
        float a = weight == null ? 0f : weight.floatValue();
        float b = o == null || o.weight == null ? 0f : o.weight.floatValue();
        return Float.compare(a, b);
    }

    public String toString() {
        if (weight == null) {
            return "";
        }
        // For example, 2.5 with "KG" gives "2.5 KG"; with no unit it gives "2.5 " with a trailing
        // space.
        return weight + " " + unit;
    }
}
