/*
 * A shared bar chart window. setVO clears the chart, gathers every month found under any key, and
 * gives each key one bar series over those months. It then writes each key's total below the chart
 * in that series' colour. getConcretGenerator captures the chart as a PNG and hands it to
 * InfoByMonthPrintGenerator for a landscape page.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.common.InfoByMonthResult;
import bb.gui.ClientUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.BarChart;

/**
 * Bar chart of totals by month, a bar for each key (a currency, say) in each month, with the
 * totals under it. Subclasses load the figures (retrieveVO) and name the chart and its bars.
 */
public abstract class ScaleChartUI extends AbstractInfoChartUI {

	/**
	 * Series colours are assigned in key order; the eighth key wraps back to the first colour.
	 */
	private static Color[] COLORS = { Color.orange.darker(), Color.green.darker(), Color.blue, Color.cyan, Color.magenta, Color.pink, Color.red };

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

	private TDataBox box = new TDataBox();

	private BarChart chart = new BarChart(box);

	private JLabel lbTotal = new JLabel("", JLabel.CENTER);

	public ScaleChartUI() {
		chart.setYScaleTextVisible(true);
		chart.setXScaleTextVisible(true);
		chart.setYScaleValueGapAutoCalculate(true);
		chart.setValueTextVisible(true);
		chart.setLowerLimit(0);
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		mainPane.add(chart, BorderLayout.CENTER);
		mainPane.add(lbTotal, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The title of the chart.
	 */
	abstract String getCharTitle();

	/**
	 * The legend name of the bars of a key.
	 */
	abstract String getCharItemTitle(String item);

	public Object getLookUpPK(String text) {
		return null;
	}

	public void setVO(MonthandInfoByMonthChartResult res) {
		// Old series and month labels are cleared first, so a refresh does not add to the previous
		// chart.
		box.clear();
		chart.setXScaleTextList(new ArrayList<String>());
		chart.setTitle(getCharTitle());
		setTitle(getCharTitle());
		InfoByMonthChartResult result = res == null ? null : res.getChartResult();
		Map<String, HashMap<Date, InfoByMonthResult>> map = result == null ? null : result.getInfoByMonthMap();
		// With no map the chart stays empty, showing only its title, and the totals text is
		// cleared.
		if (map == null) {
			lbTotal.setText("");
			return;
		}
		// The TreeSet merges the months of all keys and sorts them, so each month appears once and
		// in date order.
		TreeSet<Date> months = new TreeSet<Date>();
		for (HashMap<Date, InfoByMonthResult> value : map.values()) {
			if (value != null) {
				months.addAll(value.keySet());
			}
		}
		for (Date month : months) {
			chart.addXScaleText(BB2Util.getYearMonthLocalString(month));
		}
		String totals = "";
		int index = 0;
		for (String key : map.keySet()) {
			Element element = new Node();
			element.setName(getCharItemTitle(key));
			Color color = COLORS[index % COLORS.length];
			element.putChartColor(color);
			HashMap<Date, InfoByMonthResult> value = map.get(key);
			// Every key gets a value for every month, 0 where it has none, so the bars line up
			// with the labels. If USD has January and March and EUR has only February, USD gets x,
			// 0, y and EUR gets 0, z, 0.
			for (Date month : months) {
				InfoByMonthResult item = value == null ? null : value.get(month);
				element.addChartValue(item == null || item.getTotalMoney() == null ? 0 : item.getTotalMoney().doubleValue());
			}
			box.addElement(element);
			// A missing total map or key shows an empty total rather than failing.
			Object total = result.getInfoTotalMap() == null ? null : result.getInfoTotalMap().get(key);
			// Each line is coloured like its key's bars so the totals read as a legend; it shows
			// the raw key, not getCharItemTitle.
			totals += "<font color=" + ClientUtil.getColorHtmlHexString(color) + ">" + key + " "
					+ ClientUtil.getNumberStringWithTwoDigitsWithEmpty((Number) total) + "  </font><br>";
			index++;
		}
		lbTotal.setText("<html>" + totals + "</html>");
	}

	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The chart is drawn at its current bounds into an in-memory PNG.
		TWaverUtil.exportImage(chart, out, "png", 1d, chart.getBounds());
		// The PDF gets no CO mark, a landscape page and the chart title as its header.
		return new InfoByMonthPrintGenerator(out, false, true, getCharTitle());
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
