// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.chart;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.SelectableFilter;
import twaver.TDataBox;
import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.VisibleFilter;

/**
 * A chart of values on a scale: each visible element of the data box is a series whose values are
 * its chart values, drawn in its chart colour. The values go along the x axis, one column each,
 * labelled by the x scale texts; the y axis runs from the lower to the upper limit (worked out
 * from the values unless set). The chart has a title, a legend pane below (a JPanel in the south
 * of this BorderLayout panel) and, when enabled, lets the user zoom with the mouse wheel, drag the
 * view, select a series by clicking it and read a value from its tool tip. Subclasses draw the
 * series.
 */
public abstract class AbstractScaleChart extends JPanel {

    /** The visible series, in the box's order, as last published. */
    protected List publishedElements = new ArrayList();
    /** For each published element, its values as proportions (0 to 1) of the y range; null for gaps. */
    protected Map proportions = new HashMap();
    /** The first value shown. */
    protected int startIndex = 0;
    /** One past the last value shown. */
    protected int endIndex = Integer.MAX_VALUE;
    /** Every how many values one is shown. */
    protected int valueSpanCount = 1;
    /** The number of columns of the x axis when more than 0, else the number of values shown. */
    protected int fixedValueCount = 0;
    /** The area the values are drawn in, as last painted. */
    protected Rectangle backgroundBounds = new Rectangle();

    private TDataBox dataBox;
    private final JComponent canvas;
    private final JPanel legendPane = new JPanel();
    private final List<VisibleFilter> visibleFilters = new ArrayList<VisibleFilter>();
    private final List<SelectableFilter> selectableFilters = new ArrayList<SelectableFilter>();
    private final List<String> xScaleTexts = new ArrayList<String>();
    private String title;
    private String yAxisText;
    private Double upperLimit;
    private Double lowerLimit;
    private double upper = 1;
    private double lower = 0;
    private double yScaleValueGap = 0;
    private boolean yScaleValueGapAutoCalculate = true;
    private boolean xScaleTextVisible = true;
    private boolean yScaleTextVisible = true;
    private boolean yScaleMinTextVisible = true;
    private boolean xAxisVisible = true;
    private boolean yAxisVisible = true;
    private boolean backgroundVisible = true;
    private boolean valueTextVisible;
    private boolean antialias = true;
    private boolean enableXZoom = true;
    private boolean enableYZoom = true;
    private boolean enableXTranslate = true;
    private boolean enableYTranslate = true;
    private boolean enableToolTipText = true;
    private int xScaleTextOrientation = 1;
    private int valueTextPosition = 1;
    private int legendLayout = 0;
    private int shadowOffset = 0;
    private int xGap = 30;
    private int yGap = 20;
    private double xZoom = 1;
    private double yZoom = 1;
    private int xTranslate;
    private int yTranslate;
    private Color backgroundFillColor = new Color(245, 245, 245);
    private Color backgroundGradientColor = Color.WHITE;
    private Color highlightBackground = new Color(255, 255, 0, 128);
    private Color highlightForeground = Color.BLACK;
    private Color valueTextColor = Color.BLACK;
    private Font valueTextFont;

    private final DataBoxListener boxListener = new DataBoxListener() {
        public void elementAdded(DataBoxEvent event) {
            publishData();
        }

        public void elementRemoved(DataBoxEvent event) {
            publishData();
        }

        public void elementsCleared(DataBoxEvent event) {
            publishData();
        }
    };

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            publishData();
        }
    };

    private final DataBoxSelectionListener selectionListener = new DataBoxSelectionListener() {
        public void selectionChanged(DataBoxSelectionEvent event) {
            canvas.repaint();
        }
    };

    public AbstractScaleChart(TDataBox dataBox) {
        super(new BorderLayout());
        setBackground(Color.WHITE);
        canvas = new JComponent() {
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                if (antialias) {
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                }
                g2.setColor(AbstractScaleChart.this.getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
                paintChart(g2, getWidth(), getHeight());
                g2.dispose();
            }

            public String getToolTipText(MouseEvent e) {
                return enableToolTipText ? toolTipAt(e.getX(), e.getY()) : null;
            }
        };
        canvas.setPreferredSize(new Dimension(400, 250));
        ToolTipManager.sharedInstance().registerComponent(canvas);
        MouseAdapter mouse = new MouseAdapter() {
            private int pressX;
            private int pressY;

            public void mousePressed(MouseEvent e) {
                pressX = e.getX();
                pressY = e.getY();
            }

            public void mouseDragged(MouseEvent e) {
                if (enableXTranslate) {
                    xTranslate += e.getX() - pressX;
                }
                if (enableYTranslate) {
                    yTranslate += e.getY() - pressY;
                }
                pressX = e.getX();
                pressY = e.getY();
                canvas.repaint();
            }

            public void mouseClicked(MouseEvent e) {
                selectAt(e.getX(), e.getY());
            }

            public void mouseWheelMoved(MouseWheelEvent e) {
                double factor = Math.pow(1.1, -e.getWheelRotation());
                if (e.isShiftDown() ? enableYZoom : enableXZoom) {
                    if (e.isShiftDown()) {
                        yZoom = Math.max(0.1, Math.min(10, yZoom * factor));
                    } else {
                        xZoom = Math.max(0.1, Math.min(10, xZoom * factor));
                    }
                    canvas.repaint();
                }
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.addMouseWheelListener(mouse);
        legendPane.setOpaque(false);
        add(canvas, BorderLayout.CENTER);
        add(legendPane, BorderLayout.SOUTH);
        setLegendLayout(legendLayout);
        setDataBox(dataBox);
    }

    public TDataBox getDataBox() {
        return dataBox;
    }

    public void setDataBox(TDataBox box) {
        if (box == null) {
            box = new TDataBox();
        }
        if (dataBox != null) {
            dataBox.removeDataBoxListener(boxListener);
            dataBox.removeElementPropertyChangeListener(elementListener);
            dataBox.getSelectionModel().removeDataBoxSelectionListener(selectionListener);
        }
        dataBox = box;
        box.addDataBoxListener(boxListener);
        box.addElementPropertyChangeListener(elementListener);
        box.getSelectionModel().addDataBoxSelectionListener(selectionListener);
        publishData();
    }

    /** The pane of the legend: one coloured entry per series. */
    public JPanel getLegendPane() {
        return legendPane;
    }

    public void addVisibleFilter(VisibleFilter filter) {
        visibleFilters.add(filter);
        publishData();
    }

    public void addSelectableFilter(SelectableFilter filter) {
        selectableFilters.add(filter);
    }

    /** Whether the user may select the series by clicking it. */
    public boolean isSelectable(Element element) {
        for (SelectableFilter f : selectableFilters) {
            if (!f.isSelectable(element)) {
                return false;
            }
        }
        return true;
    }

    /** Works the series and the y range out again from the data box, and redraws. */
    public void publishData() {
        publishedElements = new ArrayList();
        for (Object o : dataBox.getAllElements()) {
            Element e = (Element) o;
            boolean visible = e.isVisible();
            for (VisibleFilter f : visibleFilters) {
                visible &= f.isVisible(e);
            }
            if (visible) {
                publishedElements.add(e);
            }
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Object o : publishedElements) {
            for (Double v : valuesOf((Element) o)) {
                if (v != null) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        lower = lowerLimit != null ? lowerLimit : Math.min(0, min);
        upper = upperLimit != null ? upperLimit : max;
        if (upper <= lower) {
            upper = lower + 1;
        }
        if (upperLimit == null && yScaleValueGapAutoCalculate) {
            double gap = niceGap(upper - lower);
            upper = lower + Math.ceil((upper - lower) / gap) * gap;
        }
        proportions = new HashMap();
        for (Object o : publishedElements) {
            List<Double> list = new ArrayList<Double>();
            for (Double v : valuesOf((Element) o)) {
                list.add(v == null ? null : (v - lower) / (upper - lower));
            }
            proportions.put(o, list);
        }
        rebuildLegend();
        revalidate();
        repaint();
    }

    /** The values of a series as given (the list may hold null gaps). */
    protected List<Double> valuesOf(Element element) {
        List<Double> values = new ArrayList<Double>();
        for (Object v : element.getChartValues()) {
            values.add(v instanceof Number ? Double.valueOf(((Number) v).doubleValue()) : null);
        }
        return values;
    }

    private static double niceGap(double range) {
        double raw = range / 8;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    private double yGapValue() {
        if (!yScaleValueGapAutoCalculate && yScaleValueGap > 0) {
            return yScaleValueGap;
        }
        return niceGap(upper - lower);
    }

    /** The colour a series is drawn in: its chart colour, else one picked by its position. */
    protected Color getChartColor(Element element) {
        if (element.getChartColor() != null) {
            return element.getChartColor();
        }
        Color[] colors = { new Color(200, 60, 60), new Color(60, 150, 60), new Color(60, 90, 200), new Color(220, 140, 0),
                new Color(140, 60, 180), new Color(0, 160, 160) };
        int i = publishedElements.indexOf(element);
        return colors[Math.max(0, i) % colors.length];
    }

    private void rebuildLegend() {
        legendPane.removeAll();
        for (Object o : publishedElements) {
            final Element e = (Element) o;
            JLabel label = new JLabel(e.getName() == null ? "" : e.getName());
            final Color color = getChartColor(e);
            label.setIcon(new Icon() {
                public void paintIcon(Component c, Graphics g, int x, int y) {
                    g.setColor(color);
                    g.fillRect(x, y + 1, 10, 10);
                }

                public int getIconWidth() {
                    return 12;
                }

                public int getIconHeight() {
                    return 12;
                }
            });
            legendPane.add(label);
        }
        legendPane.revalidate();
        legendPane.repaint();
    }

    /** The number of values the x axis holds, after the start, end and span. */
    protected int getValueCount() {
        int count = 0;
        for (Object o : publishedElements) {
            List list = (List) proportions.get(o);
            count = Math.max(count, list == null ? 0 : list.size());
        }
        if (endIndex < count) {
            count = endIndex;
        }
        count -= startIndex;
        count = count <= 0 ? 0 : (count - 1) / valueSpanCount + 1;
        return fixedValueCount > 0 ? fixedValueCount : count;
    }

    /** The width of one value's column. */
    protected double getColumnWidth() {
        int count = getValueCount();
        return count == 0 ? 0 : backgroundBounds.width / (double) count;
    }

    /** The x of the middle of the column of the i-th shown value. */
    protected int xOf(int shownIndex) {
        return (int) (backgroundBounds.x + shownIndex * getColumnWidth() + getColumnWidth() / 2);
    }

    /** The proportion of the y range at which a value lies, kept within the range. */
    protected double proportionOf(double value) {
        return Math.max(0, Math.min(1, (value - lower) / (upper - lower)));
    }

    /** The y of a proportion of the y range. */
    protected int yOf(double proportion) {
        return (int) (backgroundBounds.y + backgroundBounds.height - proportion * backgroundBounds.height);
    }

    /** The shown proportions of a series: from the start index, every span-th value, before the end. */
    protected List<Double> shownProportions(Element element) {
        List list = (List) proportions.get(element);
        List<Double> result = new ArrayList<Double>();
        if (list == null) {
            return result;
        }
        for (int i = startIndex; i < list.size() && i < endIndex; i += valueSpanCount) {
            result.add((Double) list.get(i));
        }
        return result;
    }

    /** The value of a series at the i-th shown position. */
    protected Double shownValue(Element element, int shownIndex) {
        List<Double> values = valuesOf(element);
        int i = startIndex + shownIndex * valueSpanCount;
        return i < values.size() && i < endIndex ? values.get(i) : null;
    }

    /** Draws the whole chart: title, background, scales, axes and then the series. */
    public void paintChart(Graphics2D g2d, int width, int height) {
        FontMetrics fm = g2d.getFontMetrics();
        int top = yGap;
        if (title != null && title.length() > 0) {
            Font old = g2d.getFont();
            g2d.setFont(old.deriveFont(Font.BOLD, old.getSize2D() + 2));
            FontMetrics tfm = g2d.getFontMetrics();
            g2d.setColor(getForeground());
            g2d.drawString(title, (width - tfm.stringWidth(title)) / 2, tfm.getAscent() + 4);
            top += tfm.getHeight() + 4;
            g2d.setFont(old);
        }
        if (yAxisText != null) {
            top = Math.max(top, fm.getHeight() * 2);
        }
        int labelWidth = 0;
        double gap = yGapValue();
        NumberFormat format = NumberFormat.getNumberInstance(TWaverUtil.getLocale());
        if (yScaleTextVisible) {
            for (double v = lower; v <= upper + gap / 1000; v += gap) {
                labelWidth = Math.max(labelWidth, fm.stringWidth(format.format(v)));
            }
        }
        int left = xGap + labelWidth;
        int bottom = yGap + (xScaleTextVisible ? textHeight(fm) : 0);
        int plotWidth = Math.max(10, width - left - xGap);
        int plotHeight = Math.max(10, height - top - bottom);
        backgroundBounds = new Rectangle(left + xTranslate, top + yTranslate + (int) (plotHeight * (1 - yZoom)),
                (int) (plotWidth * xZoom), (int) (plotHeight * yZoom));
        Rectangle b = backgroundBounds;
        if (backgroundVisible) {
            g2d.setPaint(new GradientPaint(b.x, b.y, backgroundGradientColor, b.x, b.y + b.height, backgroundFillColor));
            g2d.fillRect(b.x, b.y, b.width, b.height);
        }
        g2d.setColor(TUIManager.getColor("tchart.grid.color"));
        for (double v = lower; v <= upper + gap / 1000; v += gap) {
            int y = yOf((v - lower) / (upper - lower));
            g2d.drawLine(b.x, y, b.x + b.width, y);
            if (yScaleTextVisible && (v != lower || yScaleMinTextVisible)) {
                String text = format.format(v);
                g2d.setColor(getForeground());
                g2d.drawString(text, b.x - 4 - fm.stringWidth(text), y + fm.getAscent() / 2 - 1);
                g2d.setColor(TUIManager.getColor("tchart.grid.color"));
            }
        }
        if (yAxisText != null) {
            g2d.setColor(getForeground());
            g2d.drawString(yAxisText, Math.max(2, b.x - fm.stringWidth(yAxisText) / 2), b.y - fm.getDescent() - 4);
        }
        if (xScaleTextVisible) {
            paintXScaleTexts(g2d, fm);
        }
        if (yAxisVisible) {
            g2d.setColor(TUIManager.getColor("tchart.yaxis.outline.color"));
            g2d.drawLine(b.x, b.y, b.x, b.y + b.height);
        }
        if (xAxisVisible) {
            g2d.setColor(TUIManager.getColor("tchart.xaxis.outline.color"));
            int y = yOf(lower < 0 && upper > 0 ? -lower / (upper - lower) : 0);
            g2d.drawLine(b.x, y, b.x + b.width, y);
        }
        Stroke old = g2d.getStroke();
        paintValues(g2d);
        g2d.setStroke(old);
        if (valueTextVisible) {
            paintValueTexts(g2d, format);
        }
    }

    private int textHeight(FontMetrics fm) {
        if (xScaleTextOrientation >= 3) {
            int w = 0;
            for (String s : xScaleTexts) {
                w = Math.max(w, s == null ? 0 : fm.stringWidth(s));
            }
            return w + 6;
        }
        return xScaleTextOrientation == 2 ? fm.getHeight() * 2 + 6 : fm.getHeight() + 4;
    }

    private void paintXScaleTexts(Graphics2D g2d, FontMetrics fm) {
        g2d.setColor(getForeground());
        int y = backgroundBounds.y + backgroundBounds.height + 4;
        for (int i = 0; i < getValueCount(); i++) {
            int index = startIndex + i * valueSpanCount;
            String text = index < xScaleTexts.size() ? xScaleTexts.get(index) : null;
            if (text == null) {
                continue;
            }
            int x = xOf(i);
            if (xScaleTextOrientation <= 1) {
                g2d.drawString(text, x - fm.stringWidth(text) / 2, y + fm.getAscent());
            } else {
                AffineTransform at = g2d.getTransform();
                g2d.translate(x, y);
                g2d.rotate(xScaleTextOrientation >= 3 ? Math.PI / 2 : Math.PI / 4);
                g2d.drawString(text, 0, fm.getAscent() / 2);
                g2d.setTransform(at);
            }
        }
    }

    /** Draws the values of every series as numbers; a selected series on the highlight colours. */
    protected void paintValueTexts(Graphics2D g2d, NumberFormat format) {
        Font old = g2d.getFont();
        if (valueTextFont != null) {
            g2d.setFont(valueTextFont);
        }
        FontMetrics fm = g2d.getFontMetrics();
        for (Object o : publishedElements) {
            Element e = (Element) o;
            List<Double> shown = shownProportions(e);
            for (int i = 0; i < shown.size(); i++) {
                Double p = shown.get(i);
                Double v = shownValue(e, i);
                if (p == null || v == null) {
                    continue;
                }
                String text = format.format(v);
                int x = valueTextX(e, i) - fm.stringWidth(text) / 2;
                int y = yOf(p);
                y = valueTextPosition == 2 ? y + fm.getAscent() / 2 : valueTextPosition == 3 ? y + fm.getAscent() + 4 : y - 5;
                if (e.isSelected()) {
                    g2d.setColor(highlightBackground);
                    g2d.fillRect(x - 2, y - fm.getAscent(), fm.stringWidth(text) + 4, fm.getHeight());
                    g2d.setColor(highlightForeground);
                } else {
                    g2d.setColor(valueTextColor);
                }
                g2d.drawString(text, x, y);
            }
        }
        g2d.setFont(old);
    }

    /** The x at which the i-th value text of a series is centred; the column's middle here. */
    protected int valueTextX(Element element, int shownIndex) {
        return xOf(shownIndex);
    }

    /** Draws the series. */
    protected abstract void paintValues(Graphics2D g2d);

    /** The series drawn at this point, or null. */
    protected abstract Element getElementAt(int x, int y);

    private void selectAt(int x, int y) {
        Element e = getElementAt(x, y);
        if (e == null) {
            dataBox.getSelectionModel().clearSelection();
        } else if (isSelectable(e)) {
            dataBox.getSelectionModel().setSelection(e);
        }
    }

    private String toolTipAt(int x, int y) {
        Element e = getElementAt(x, y);
        if (e == null || getColumnWidth() <= 0) {
            return null;
        }
        int i = (int) ((x - backgroundBounds.x) / getColumnWidth());
        Double v = shownValue(e, i);
        int index = startIndex + i * valueSpanCount;
        String label = index < xScaleTexts.size() && xScaleTexts.get(index) != null ? xScaleTexts.get(index) + ": " : "";
        return (e.getName() == null ? "" : e.getName() + " ") + label
                + (v == null ? "" : NumberFormat.getNumberInstance(TWaverUtil.getLocale()).format(v));
    }

    /** A stroke from its name: "solid", "dash" or "dot", then "." and a width or thin/medium/thick. */
    protected static Stroke strokeOf(String name) {
        if (name == null) {
            return new BasicStroke(1.5f);
        }
        String[] parts = name.split("\\.");
        float width = 1;
        if (parts.length > 1) {
            if ("thin".equals(parts[1])) {
                width = 1;
            } else if ("medium".equals(parts[1])) {
                width = 2;
            } else if ("thick".equals(parts[1])) {
                width = 3;
            } else {
                try {
                    width = Float.parseFloat(parts[1]);
                } catch (NumberFormatException ex) {
                    width = 1;
                }
            }
        }
        if ("dash".equals(parts[0])) {
            return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10, new float[] { 6 + width * 2, 4 + width }, 0);
        }
        if ("dot".equals(parts[0])) {
            return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[] { 1, 2 + width }, 0);
        }
        return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public String getTitle() {
        return title;
    }

    public void setYAxisText(String yAxisText) {
        this.yAxisText = yAxisText;
        repaint();
    }

    /** Adds the label of the next x column. */
    public void addXScaleText(String text) {
        xScaleTexts.add(text);
        repaint();
    }

    /** Replaces the x column labels; a null entry leaves its column unlabelled. */
    public void setXScaleTextList(List<String> texts) {
        xScaleTexts.clear();
        if (texts != null) {
            xScaleTexts.addAll(texts);
        }
        repaint();
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
        publishData();
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
        publishData();
    }

    /** The value between two y scale lines, used when it is not worked out automatically. */
    public void setYScaleValueGap(double yScaleValueGap) {
        this.yScaleValueGap = yScaleValueGap;
        repaint();
    }

    public void setYScaleValueGapAutoCalculate(boolean auto) {
        this.yScaleValueGapAutoCalculate = auto;
        publishData();
    }

    public void setXScaleTextVisible(boolean visible) {
        this.xScaleTextVisible = visible;
        repaint();
    }

    public void setYScaleTextVisible(boolean visible) {
        this.yScaleTextVisible = visible;
        repaint();
    }

    /** Whether the y scale text of the lower limit is drawn. */
    public void setYScaleMinTextVisible(boolean visible) {
        this.yScaleMinTextVisible = visible;
        repaint();
    }

    public void setXAxisVisible(boolean visible) {
        this.xAxisVisible = visible;
        repaint();
    }

    public void setYAxisVisible(boolean visible) {
        this.yAxisVisible = visible;
        repaint();
    }

    /** Whether the area of the values is filled with the background colours. */
    public void setBackgroundVisible(boolean visible) {
        this.backgroundVisible = visible;
        repaint();
    }

    /** The colour at the bottom of the value area's fill. */
    public void setBackgroundFillColor(Color color) {
        this.backgroundFillColor = color;
        repaint();
    }

    /** The colour at the top of the value area's fill. */
    public void setBackgroundGradientColor(Color color) {
        this.backgroundGradientColor = color;
        repaint();
    }

    public void setValueTextVisible(boolean visible) {
        this.valueTextVisible = visible;
        repaint();
    }

    public void setValueTextColor(Color color) {
        this.valueTextColor = color;
        repaint();
    }

    public void setValueTextFont(Font font) {
        this.valueTextFont = font;
        repaint();
    }

    /** Where a value's text goes: 1 above its point, 2 on it, 3 below it. */
    public void setValueTextPosition(int position) {
        this.valueTextPosition = position;
        repaint();
    }

    /** The colours a selected series' value texts are drawn on and in. */
    public void setHighlightBackground(Color color) {
        this.highlightBackground = color;
        repaint();
    }

    public void setHighlightForeground(Color color) {
        this.highlightForeground = color;
        repaint();
    }

    public void setAntialias(boolean antialias) {
        this.antialias = antialias;
        repaint();
    }

    /** The share (1 is all) of the width the values take; the mouse wheel changes it when enabled. */
    public void setXZoom(double xZoom) {
        this.xZoom = xZoom;
        repaint();
    }

    /** The share (1 is all) of the height the values take; shift and the mouse wheel change it. */
    public void setYZoom(double yZoom) {
        this.yZoom = yZoom;
        repaint();
    }

    public void setEnableXZoom(boolean enable) {
        this.enableXZoom = enable;
    }

    public void setEnableYZoom(boolean enable) {
        this.enableYZoom = enable;
    }

    /** Whether dragging moves the view sideways. */
    public void setEnableXTranslate(boolean enable) {
        this.enableXTranslate = enable;
        if (!enable) {
            xTranslate = 0;
        }
    }

    /** Whether dragging moves the view up and down. */
    public void setEnableYTranslate(boolean enable) {
        this.enableYTranslate = enable;
        if (!enable) {
            yTranslate = 0;
        }
    }

    /** Whether a tool tip shows the series and value under the mouse. */
    public void setEnableToolTipText(boolean enable) {
        this.enableToolTipText = enable;
    }

    /** How x labels are drawn: 1 level, 2 at 45 degrees, 3 or more downwards. */
    public void setXScaleTextOrientation(int orientation) {
        this.xScaleTextOrientation = orientation;
        repaint();
    }

    /** The space, left and right, between the value area and the chart's edge (and the y texts). */
    public void setXGap(int xGap) {
        this.xGap = xGap;
        repaint();
    }

    /** The space above and below the value area. */
    public void setYGap(int yGap) {
        this.yGap = yGap;
        repaint();
    }

    /** How far the shadows of drawn shapes fall, in pixels. */
    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
        repaint();
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    /** How the legend's entries are set out: 1 one under another, 2 in a row from the left, else centred. */
    public void setLegendLayout(int legendLayout) {
        this.legendLayout = legendLayout;
        if (legendLayout == 1) {
            legendPane.setLayout(new BoxLayout(legendPane, BoxLayout.Y_AXIS));
        } else {
            legendPane.setLayout(new FlowLayout(legendLayout == 2 ? FlowLayout.LEFT : FlowLayout.CENTER, 12, 2));
        }
        legendPane.setBorder(BorderFactory.createEmptyBorder(2, xGap, 4, xGap));
        legendPane.revalidate();
    }
}
