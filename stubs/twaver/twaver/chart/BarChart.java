// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.chart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.List;
import twaver.Element;
import twaver.TDataBox;

/**
 * A chart that draws each value as a bar in its column: the series' bars side by side (the
 * clustered type) or one on another (the stacked type), with a shadow when the chart has a shadow
 * offset.
 */
public class BarChart extends AbstractScaleChart {

    /** Bar type: the series' bars stacked one on another. */
    public static final int BAR_TYPE_STACKED = 1;
    /** Bar type: the series' bars side by side. */
    public static final int BAR_TYPE_CLUSTER = 2;

    private int barType = BAR_TYPE_CLUSTER;

    public BarChart(TDataBox dataBox) {
        super(dataBox);
    }

    /** BAR_TYPE_STACKED (1) or BAR_TYPE_CLUSTER (2). */
    public void setBarType(int barType) {
        this.barType = barType;
        repaint();
    }

    /** The bar of a series at the i-th shown value, or null when there is none. */
    private Rectangle barOf(Element element, int shownIndex) {
        List<Double> shown = shownProportions(element);
        if (shownIndex >= shown.size() || shown.get(shownIndex) == null) {
            return null;
        }
        double column = getColumnWidth();
        int series = publishedElements.size();
        int index = publishedElements.indexOf(element);
        int base = yOf(proportionOfZero());
        if (barType == BAR_TYPE_STACKED) {
            int width = (int) Math.max(1, column * 0.6);
            int x = (int) (backgroundBounds.x + shownIndex * column + (column - width) / 2);
            double below = 0;
            for (int s = 0; s < index; s++) {
                List<Double> other = shownProportions((Element) publishedElements.get(s));
                if (shownIndex < other.size() && other.get(shownIndex) != null) {
                    below += other.get(shownIndex) - proportionOfZero();
                }
            }
            int y1 = yOf(proportionOfZero() + below);
            int y2 = yOf(proportionOfZero() + below + shown.get(shownIndex) - proportionOfZero());
            return new Rectangle(x, Math.min(y1, y2), width, Math.abs(y1 - y2));
        }
        double width = Math.max(1, column * 0.8 / Math.max(1, series));
        int x = (int) (backgroundBounds.x + shownIndex * column + column * 0.1 + index * width);
        int y = yOf(shown.get(shownIndex));
        return new Rectangle(x, Math.min(y, base), (int) Math.max(1, width - 1), Math.abs(base - y));
    }

    private double proportionOfZero() {
        return proportionOf(0);
    }

    protected void paintValues(Graphics2D g2d) {
        int shadow = Math.min(getShadowOffset(), (int) (getColumnWidth() / 6));
        for (Object o : publishedElements) {
            Element e = (Element) o;
            Color color = getChartColor(e);
            List<Double> shown = shownProportions(e);
            for (int i = 0; i < shown.size(); i++) {
                Rectangle r = barOf(e, i);
                if (r == null) {
                    continue;
                }
                if (shadow > 0) {
                    g2d.setColor(new Color(0, 0, 0, 50));
                    g2d.fillRect(r.x + shadow, r.y + shadow / 2, r.width, r.height);
                }
                g2d.setColor(e.isSelected() ? color.brighter() : color);
                g2d.fillRect(r.x, r.y, r.width, r.height);
                g2d.setColor(color.darker());
                g2d.drawRect(r.x, r.y, r.width, r.height);
            }
        }
    }

    protected int valueTextX(Element element, int shownIndex) {
        Rectangle r = barOf(element, shownIndex);
        return r == null ? xOf(shownIndex) : r.x + r.width / 2;
    }

    protected Element getElementAt(int x, int y) {
        for (Object o : publishedElements) {
            Element e = (Element) o;
            for (int i = 0; i < shownProportions(e).size(); i++) {
                Rectangle r = barOf(e, i);
                if (r != null && r.contains(x, y)) {
                    return e;
                }
            }
        }
        return null;
    }
}
