/*
 * Shows money totals per date as a bar chart, with one colored series per key of the result map
 * and an HTML totals label above the legend. The constructor builds the chart through the
 * overridable getChar, then applies the shared settings in initChart. setVO fills the chart from a
 * result wrapper: x labels come from the first key's sorted dates, then each key adds one element.
 * Subclasses supply the data through retrieveVO and may supply the titles. Printing exports the
 * chart image after asking for the page orientation.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.common.InfoByMonthResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.AbstractScaleChart;
import twaver.chart.BarChart;

public abstract class InvoiceInfoByWeekChartUI extends ClientUI implements DetailUI, PrintableDetailUI {

    /**
     * The two arrays run in parallel by index modulo 7. COLORS_LINE colors the bars and COLORS_STR
     * gives the HTML color names used in the totals label.
     */
    private static Color[] COLORS_LINE = {Color.orange.darker(), Color.green.darker(), Color.blue, Color.cyan, Color.magenta, Color.pink, Color.red};
    private static String[] COLORS_STR = {"orange", "green", "blue", "cyan", "magenta", "pink", "red"};
    private TDataBox box = new TDataBox();
    private AbstractScaleChart chart;
    /**
     * One static month-day formatter is shared by all instances, and its time zone is reset on
     * each use.
     */
    private static final SimpleDateFormat fomatter = new SimpleDateFormat("MM-dd");
    private Map<String, HashMap<Date, InfoByMonthResult>> vo = null;
    private InfoByMonthChartResult chartResult = null;

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    JLabel lbTotal = new JLabel("", JLabel.CENTER);

    public InvoiceInfoByWeekChartUI() {
        windowButtonPane.getRefreshButton().setEnabled(false);
        windowButtonPane.getRefreshButton().setVisible(false);
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * This is the factory for the chart; subclasses may override it to return another scale chart
     * on the same box.
     */
    AbstractScaleChart getChar() {
        BarChart chart = new BarChart(box);
        chart.setBarType(2);
        return chart;
    }

    /**
     * getChar, getCharTitle and initChart run from the constructor, before a subclass's field
     * initializers, so overrides must not rely on subclass fields.
     */
    private void init() {
        chart = getChar();
        chart.setTitle(getCharTitle());
        chart.setDataBox(box);

        JPanel totalPane = new JPanel(new BorderLayout(0, 10));
        totalPane.setBackground(chart.getBackground());
        totalPane.add(lbTotal);
        totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);
        chart.remove(chart.getLegendPane());
        chart.add(totalPane, BorderLayout.SOUTH);

        // The chart background is filled with a gradient from gray to white.
        chart.setBackgroundFillColor(Color.gray);
        chart.setBackgroundGradientColor(Color.white);
        chart.setBackgroundVisible(true);

        add(chart, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        initChart();
    }

    void initChart() {
        chart.setYScaleTextVisible(true);
        chart.setYScaleMinTextVisible(true);
        chart.setShadowOffset(10);
        chart.setXGap(50);
        chart.setYGap(50);
    }

    public String getCharTitle() {
        return null;
    }

    /**
     * The return value becomes each series' legend name; the default gives null.
     */
    public String getCharItemTitle(String item) {
        return null;
    }

    /**
     * A null date gives an empty string. The company time zone is applied before each format.
     */
    private static final String getDateLocalStringInMonthDay(Date date) {
        if (date == null) {
            return "";
        }
        fomatter.setTimeZone(ClientUtil.getCompanyTimeZone());
        return fomatter.format(date);
    }

    /**
     * The result must carry a non-null chart result, since getInfoByMonthMap is called on it with
     * no check.
     */
    public void setVO(DaysandInfoByWeekChartResult res) {
        chart.getDataBox().clear();
        chartResult = res.getChartResult();
        vo = chartResult.getInfoByMonthMap();
        if (vo != null) {
            // x-axis labels are taken from the dates of the first currency
            Iterator itCurrency = vo.keySet().iterator();
            // next() throws NoSuchElementException on an empty map, so a non-null map must have at
            // least one key.
            Object currency = itCurrency.next();
            HashMap<Date, InfoByMonthResult> map = vo.get(currency);
            TreeSet dates = new TreeSet<Date>(map.keySet());
            Iterator itDate = dates.iterator();
            while (itDate.hasNext()) {
                Date date = (Date) itDate.next();
                String dateString = BB2Util.getMonthDayLocalString(date);
                chart.addXScaleText(dateString);
            }

            int currencyIndex = 0;
            String totalString = "";
            // A fresh iterator restarts at the first key, so that key, used above for the labels,
            // also becomes the first series.
            itCurrency = vo.keySet().iterator();
            while (itCurrency.hasNext()) {
                Object key = itCurrency.next();
                HashMap<Date, InfoByMonthResult> value = vo.get(key);
                Element currencyElement = new Node();

                String legandName = getCharItemTitle(key.toString());
                currencyElement.setName(legandName);
                currencyElement.putChartColor(COLORS_LINE[currencyIndex % 7]);
                box.addElement(currencyElement);
                TreeSet orderedKeySet = new TreeSet<Date>(value.keySet());
                Iterator itDateKey = orderedKeySet.iterator();
                while (itDateKey.hasNext()) {
                    Date date = (Date) itDateKey.next();
                    InfoByMonthResult result = value.get(date);
                    // A null entry adds no bar for that date; a null amount is drawn as 0.
                    if (result != null) {
                        if (result.getTotalMoney() == null) {
                            currencyElement.addChartValue(0);
                        } else {
                            currencyElement.addChartValue(result.getTotalMoney().doubleValue());
                        }
                    }
                }
                // Each total is formatted through getNumberString with 2 as its second argument
                // and colored with the named color for the same index.
                totalString = totalString + "<font color=" + COLORS_STR[currencyIndex % 7] + ">" + key.toString() + " " + ClientUtil.getNumberString((Number) chartResult.getInfoTotalMap().get(key), 2) + "  </font><br>";
                currencyIndex++;
            }
            lbTotal.setText("<html>" + totalString + "</html>");
        }
    }

    /**
     * Lookup text maps to no key here.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public abstract Object retrieveVO(Object text) throws ServerActionException;

    /**
     * The chart is exported as PNG bytes at scale 1. The saved orientation is preselected, a Yes
     * answer saves the choice and builds the generator, and any other answer returns null.
     */
    public TemplateGenerator getConcretGenerator() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TWaverUtil.exportImage(chart, out, "png", 1d, chart.getBounds());

        String orientation = ClientUtil.loadClientProperty("AbstractInfoChartUIPrintOrientation");
        JComboBox cbOrientation = new JComboBox(new String[]{WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation"), WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation")});
        if (orientation != null) {
            cbOrientation.setSelectedItem(orientation);
        }

        int option = JOptionPane.showConfirmDialog(this, new Object[]{cbOrientation}, WareHouseUtil.getString("LabelTemplateGeneralPane.Orientation"), JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.OK_OPTION) {
            boolean landscape = cbOrientation.getSelectedItem().equals(WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation"));
            ClientUtil.saveClientProperty("AbstractInfoChartUIPrintOrientation", cbOrientation.getSelectedItem().toString());
            return new InfoByMonthPrintGenerator(out, false, landscape, getTitle());
        }
        return null;
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    /**
     * The current map is the only element handed to the print template; it is null until setVO has
     * run.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo};
    }

}
