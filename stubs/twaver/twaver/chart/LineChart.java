// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.chart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;
import twaver.Element;
import twaver.TDataBox;

/**
 * A chart that draws each series as a line through its values (a gap breaks the line), with the
 * series' stroke (its chart stroke, else the chart's), markers at the points when inflexions are
 * shown, and, for the area line type, the area under the line filled in the series' area colour.
 */
public class LineChart extends AbstractScaleChart {

    /** Line type: a plain line. */
    public static final int LINE_TYPE_LINE = 1;
    /** Line type: a line over a filled area. */
    public static final int LINE_TYPE_AREA = 2;

    private String stroke = "solid.2";
    private boolean inflexionVisible;
    private int inflexionStyle;
    private int lineType = LINE_TYPE_LINE;

    public LineChart(TDataBox dataBox) {
        super(dataBox);
    }

    /** The stroke of the lines, such as "solid.1" or "dash.thick". */
    public void setStroke(String stroke) {
        this.stroke = stroke;
        repaint();
    }

    public void setInflexionVisible(boolean inflexionVisible) {
        this.inflexionVisible = inflexionVisible;
        repaint();
    }

    /** The marker at each point: 1 a filled circle, 2 a square, otherwise a ring. */
    public void setInflexionStyle(int inflexionStyle) {
        this.inflexionStyle = inflexionStyle;
        repaint();
    }

    /** LINE_TYPE_LINE (1) or LINE_TYPE_AREA (2). */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        repaint();
    }

    /** The colour the area under a series is filled with, or null for none. */
    public Color getAreaColor(Element element) {
        if (lineType != LINE_TYPE_AREA) {
            return null;
        }
        Color c = getChartColor(element);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), 90);
    }

    protected void paintValues(Graphics2D g2d) {
        for (Object o : publishedElements) {
            Element e = (Element) o;
            List<Point> points = points(e);
            Color area = getAreaColor(e);
            if (area != null) {
                g2d.setColor(area);
                int base = yOf(proportionOf(0));
                for (List<Point> run : runs(points)) {
                    Polygon p = new Polygon();
                    p.addPoint(run.get(0).x, base);
                    for (Point pt : run) {
                        p.addPoint(pt.x, pt.y);
                    }
                    p.addPoint(run.get(run.size() - 1).x, base);
                    g2d.fillPolygon(p);
                }
            }
            g2d.setColor(getChartColor(e));
            g2d.setStroke(strokeOf(e.getChartStroke() != null ? e.getChartStroke() : stroke));
            for (List<Point> run : runs(points)) {
                for (int i = 1; i < run.size(); i++) {
                    g2d.draw(new Line2D.Double(run.get(i - 1), run.get(i)));
                }
            }
            g2d.setStroke(strokeOf("solid.1"));
            if (inflexionVisible) {
                for (Point p : points) {
                    if (p != null) {
                        paintInflexion(g2d, e, p);
                    }
                }
            }
        }
    }

    /** Draws the marker of one point of a series. */
    protected void paintInflexion(Graphics2D g2d, Element element, Point point) {
        g2d.setColor(getChartColor(element));
        if (inflexionStyle == 1) {
            g2d.fillOval(point.x - 3, point.y - 3, 7, 7);
        } else if (inflexionStyle == 2) {
            g2d.fillRect(point.x - 3, point.y - 3, 7, 7);
        } else {
            g2d.setColor(getBackground());
            g2d.fillOval(point.x - 3, point.y - 3, 7, 7);
            g2d.setColor(getChartColor(element));
            g2d.drawOval(point.x - 3, point.y - 3, 7, 7);
        }
    }

    /** The points of a series in shown order; null where a value is missing. */
    private List<Point> points(Element e) {
        List<Point> points = new ArrayList<Point>();
        List<Double> shown = shownProportions(e);
        for (int i = 0; i < shown.size(); i++) {
            Double p = shown.get(i);
            points.add(p == null ? null : new Point(xOf(i), yOf(p)));
        }
        return points;
    }

    /** The unbroken stretches of points. */
    private static List<List<Point>> runs(List<Point> points) {
        List<List<Point>> runs = new ArrayList<List<Point>>();
        List<Point> run = new ArrayList<Point>();
        for (Point p : points) {
            if (p == null) {
                if (!run.isEmpty()) {
                    runs.add(run);
                }
                run = new ArrayList<Point>();
            } else {
                run.add(p);
            }
        }
        if (!run.isEmpty()) {
            runs.add(run);
        }
        return runs;
    }

    protected Element getElementAt(int x, int y) {
        Element best = null;
        double bestDistance = 6;
        for (Object o : publishedElements) {
            Element e = (Element) o;
            for (List<Point> run : runs(points(e))) {
                for (int i = 0; i < run.size(); i++) {
                    Point a = run.get(i);
                    Point b = i + 1 < run.size() ? run.get(i + 1) : a;
                    double d = Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y);
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = e;
                    }
                }
            }
        }
        return best;
    }
}
