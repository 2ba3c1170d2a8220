/*
 * Draws a line chart of money totals per month for each key of a server result, with a coloured
 * totals label and the legend placed under the chart. retrieveVO asks the subclass for the figures
 * of a month count and wraps them together with that count. setVO rebuilds the x axis, the lines
 * and the totals from such a wrapper and keeps monthCount in step with the lookup field. Printing
 * exports the chart as a PNG image and asks for the page orientation, remembering the last choice
 * in a client property.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.common.InfoByMonthResult;
import bb.gui.ClientUtil;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.LineChart;

/**
 * Base for the line-chart views of totals by month: one line for each key of the result (a
 * currency, say), its total under the chart. Subclasses load the data, build the title and name
 * each legend entry; the lookup field, when shown, takes the number of months.
 */
public abstract class InfoByMonthChartUI extends AbstractInfoChartUI {

	/**
	 * Line colours are handed out by key position and wrap after eight, so the ninth key gets the
	 * first colour again.
	 */
	private static Color[] COLORS_LINE = { Color.red.darker(), Color.green.darker(), Color.blue.darker(), Color.cyan.darker(), Color.yellow.darker(), Color.magenta.darker(), Color.pink.darker(), Color.orange.darker() };

	private TDataBox box = new TDataBox();

	private LineChart chart = new LineChart(box);

	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");

	/**
	 * The last result shown; setVO reads the totals map from it.
	 */
	private InfoByMonthChartResult chartResult = null;

	private JLabel lbTotal = new JLabel("", JLabel.CENTER);

	/**
	 * The number of months shown.
	 */
	protected int monthCount = 12;

	public InfoByMonthChartUI() {
		this(true);
	}

	/**
	 * needLookUp shows the lookup of the number of months.
	 */
	public InfoByMonthChartUI(boolean needLookUp) {
		windowButtonPane.getLookUpPane().setVisible(needLookUp);
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		chart.setYAxisVisible(true);
		chart.setYScaleTextVisible(true);
		chart.setXAxisVisible(true);
		chart.setXScaleTextVisible(true);
		chart.setYScaleValueGapAutoCalculate(true);
		chart.setInflexionVisible(true);
		chart.setValueTextVisible(true);
		chart.setLowerLimit(0);
		chart.setAntialias(true);
		chart.setStroke("solid.1");
		chart.setBackgroundVisible(false);
		chart.setValueTextColor(Color.black);
		chart.setValueTextFont(FontStyle.getInstance().getEnglishHighlightFont());

		// The legend pane is moved out of the chart into this pane, below the totals label, so the
		// totals and the legend sit together under the plot.
		JPanel totalPane = new JPanel(new BorderLayout(0, 10));
		totalPane.setBackground(chart.getBackground());
		totalPane.add(lbTotal);
		totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);
		chart.remove(chart.getLegendPane());
		chart.add(totalPane, BorderLayout.SOUTH);
		windowButtonPane.getLookUpPane().setLookupButtonLabel(ManagementUtil.getString("SalesInfoByMonthUI.Month"));
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		mainPane.add(chart);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}

	/**
	 * Rebuilds the chart from the result; an empty month count keeps the count shown.
	 */
	public void setVO(MonthandInfoByMonthChartResult res) {
		// Old lines and axis labels are cleared first, so a null result leaves an empty chart.
		box.clear();
		chart.setXScaleTextList(new ArrayList<String>());
		if (res == null) {
			return;
		}
		// A blank or missing count keeps the previous monthCount, and the lookup field is then set
		// to whichever count is in effect.
		if (res.getMonthCount() != null && res.getMonthCount().trim().length() > 0) {
			monthCount = Integer.parseInt(res.getMonthCount().trim());
		}
		windowButtonPane.getLookUpPane().setLookupText(monthCount + "");
		chartResult = res.getChartResult();
		Map<String, HashMap<Date, InfoByMonthResult>> vo = chartResult == null ? null : chartResult.getInfoByMonthMap();

		String title = getTitle(monthCount);
		chart.setTitle(title);
		setTitle(title);
		if (vo == null) {
			lbTotal.setText("");
			return;
		}
		// The x axis is the sorted union of every key's months, so a key that lacks a month still
		// lines up with the others.
		TreeSet<Date> months = new TreeSet<Date>();
		for (HashMap<Date, InfoByMonthResult> value : vo.values()) {
			if (value != null) {
				months.addAll(value.keySet());
			}
		}
		for (Date month : months) {
			chart.addXScaleText(BB2Util.getYearMonthLocalString(month));
		}
		String totalString = "";
		int index = 0;
		for (Iterator<String> it = vo.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			HashMap<Date, InfoByMonthResult> value = vo.get(key);
			Element element = new Node();
			element.setName(getLegandName(key));
			Color color = COLORS_LINE[index % COLORS_LINE.length];
			element.putChartColor(color);
			box.addElement(element);
			for (Date month : months) {
				InfoByMonthResult result = value == null ? null : value.get(month);
				// A month missing for a key, or one with no total, is plotted as 0. For example, a
				// key with no figures for one month drops to 0 at that point.
				element.addChartValue(result == null || result.getTotalMoney() == null ? 0 : result.getTotalMoney().doubleValue());
			}
			// Totals come from a separate map. A missing total is passed as null to the formatter,
			// and each label line takes the colour of its chart line.
			Object total = chartResult.getInfoTotalMap() == null ? null : chartResult.getInfoTotalMap().get(key);
			totalString += "<font color=" + ClientUtil.getColorHtmlHexString(color) + ">" + getKeyName(key) + " "
					+ ClientUtil.getNumberStringWithTwoDigitsWithEmpty((Number) total) + "  </font><br>";
			index++;
		}
		lbTotal.setText("<html>  " + totalString + "</html>");
	}

	/**
	 * The key as the totals label shows it; the key itself unless a subclass says otherwise.
	 */
	protected String getKeyName(String key) {
		return key;
	}

	/**
	 * The figures of the number of months the key gives (the months shown for null).
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		try {
			// A null key reuses the current monthCount; any other key is parsed as a number, and
			// text such as abc becomes a ServerActionException with a validation message.
			int count = key == null ? monthCount : Integer.parseInt(key.toString().trim());
			InfoByMonthChartResult result = getInfoByMonthChartResult(count);
			// An empty result gives null rather than a wrapper.
			if (result == null || result.getInfoByMonthMap() == null || result.getInfoByMonthMap().isEmpty()) {
				return null;
			}
			// The count is stored as text in the wrapper, and setVO parses it back into
			// monthCount.
			return new MonthandInfoByMonthChartResult(count + "", result);
		} catch (NumberFormatException ex) {
			throw new ServerActionException(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}
	}

	/**
	 * The lookup text itself is used as the key that retrieveVO parses.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	public abstract InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException;

	public abstract String getTitle(int monthCount);

	public abstract String getLegandName(String key);

	protected ButtonPane getButtonPane() {
		return windowButtonPane;
	}

	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The chart is drawn to PNG bytes at scale 1 using its current on-screen bounds, before
		// the orientation dialog is shown.
		TWaverUtil.exportImage(chart, out, "png", 1d, chart.getBounds());
		String orientation = ClientUtil.loadClientProperty("AbstractInfoChartUIPrintOrientation");
		JComboBox cbOrientation = new JComboBox(new String[] { WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation"),
				WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation") });
		// The last saved orientation label preselects the combo box; if it matches neither item,
		// the default selection stays.
		if (orientation != null) {
			cbOrientation.setSelectedItem(orientation);
		}
		int option = JOptionPane.showConfirmDialog(this, new Object[] { cbOrientation },
				WareHouseUtil.getString("LabelTemplateGeneralPane.Orientation"), JOptionPane.YES_NO_OPTION);
		// Only confirming prints. Landscape is chosen by comparing the selected label, the choice
		// is saved for next time, and any other answer returns null.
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
}
