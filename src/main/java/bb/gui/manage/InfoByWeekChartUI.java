/*
 * Shows, in a line chart window, money totals per day over a chosen number of days, one colored
 * line per key of the result map, plus a colored totals label under the chart. retrieveVO turns
 * the lookup text into a day count and asks the subclass for data through
 * getInfoByDaysChartResult. setVO then redraws from the returned wrapper. The last day count is
 * kept in a field so a lookup with no key reuses it. Printing exports the drawn chart as a PNG
 * image after asking the user for a page orientation.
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

public abstract class InfoByWeekChartUI extends AbstractInfoChartUI {

	/**
	 * Series colors are picked by index modulo the array length, so with eight colors the ninth
	 * key (index 8) reuses the first color.
	 */
	private static Color[] COLORS_LINE = { Color.red.darker(), Color.green.darker(), Color.blue.darker(), Color.cyan.darker(), Color.yellow.darker(), Color.magenta.darker(), Color.pink.darker(), Color.orange.darker() };

	TDataBox box = new TDataBox();
	LineChart chart = new LineChart(box);
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
        /**
         * These fields hold the state of the last setVO call. daysCount is also the fallback that
         * retrieveVO uses when it gets no key.
         */
        InfoByMonthChartResult chartResult = null;
	Map<String, HashMap<Date, InfoByMonthResult>> vo = null;
	int daysCount = 0;
	JLabel lbTotal = new JLabel("", JLabel.CENTER);

	public InfoByWeekChartUI() {
		this(true);
	}

	public InfoByWeekChartUI(boolean needLookUp) {
		// The lookup pane follows the constructor flag; the refresh button is both hidden and
		// disabled.
		windowButtonPane.getLookUpPane().setVisible(needLookUp);
		windowButtonPane.getRefreshButton().setVisible(false);
		windowButtonPane.getRefreshButton().setEnabled(false);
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
		chart.setHighlightBackground(new Color(0, 255, 0, 128));
		chart.setHighlightForeground(Color.YELLOW);
		chart.setBackgroundVisible(false);
		chart.setValueTextColor(Color.black);
		chart.setValueTextFont(FontStyle.getInstance().getEnglishHighlightFont());
		chart.setYZoom(0.9);
		chart.setXZoom(0.9);

		JPanel totalPane = new JPanel(new BorderLayout(0, 10));
		totalPane.setBackground(chart.getBackground());
		totalPane.add(lbTotal);
		// The legend moves out of the chart into a panel below the totals label, and that panel is
		// placed at the chart's south edge.
		totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);
		chart.remove(chart.getLegendPane());
		chart.add(totalPane, BorderLayout.SOUTH);
		windowButtonPane.getLookUpPane().setLookupButtonLabel(ManagementUtil.getString("SalesInfoByWeekUI.Day"));
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		mainPane.add(chart);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}

	public void setVO(DaysandInfoByWeekChartResult res) {
		// Old elements and x labels are cleared first, so repeated calls replace the chart rather
		// than add to it.
		box.clear();
		chart.setXScaleTextList(null);
		// An empty count becomes 0. Any other text goes to Integer.parseInt, which throws
		// NumberFormatException on non-numeric or null input.
		if (!"".equals(res.getDaysCount())) {
			daysCount = Integer.parseInt(res.getDaysCount());
		} else {
			daysCount = 0;
		}
		windowButtonPane.getLookUpPane().setLookupText(daysCount + "");

		chartResult =res.getChartResult();
		if (chartResult != null) {
			vo = chartResult.getInfoByMonthMap();
		}

		String title = getTitle(daysCount);
		chart.setTitle(title);
		setTitle(title);

		// With no map, nothing is plotted and the totals label keeps its previous text.
		if (vo != null) {
			Iterator itCurrency = vo.keySet().iterator();
			String totalString = "";
			int currencyIndex = 0;
			while (itCurrency.hasNext()) {
				Object key = itCurrency.next();
				HashMap<Date, InfoByMonthResult> value = vo.get(key);
				Element currencyElement = new Node();

				String legandName = getLegandName(key.toString());
				currencyElement.setName(legandName);
				currencyElement.putChartColor(COLORS_LINE[currencyIndex % COLORS_LINE.length]);
				box.addElement(currencyElement);
				// Sorting the dates ascending lines up each series' values left to right with the
				// x labels.
				TreeSet<Date> orderedKeySet = new TreeSet<Date>(value.keySet());
				Iterator itDateKey = orderedKeySet.iterator();
				while (itDateKey.hasNext()) {
					Date date = (Date) itDateKey.next();
					String dateString = BB2Util.getMonthDayLocalString(date);
					// Only the first key adds x labels, so all keys are expected to share the same
					// dates. For example, keys A and B with the same three dates give three labels
					// and three values per line.
					if (currencyIndex == 0) {
						chart.addXScaleText(dateString);
					}
					InfoByMonthResult result = value.get(date);
					// A null entry adds no point, so that series ends up with fewer values than
					// there are labels; a null amount is plotted as 0.
					if (result != null) {
						if (result.getTotalMoney() == null) {
							currencyElement.addChartValue(0);
						} else {
							currencyElement.addChartValue(result.getTotalMoney().doubleValue());
						}
					}
				}
				// Each key adds one HTML line in the same color as its chart line, showing its
				// total from getInfoTotalMap formatted by the ClientUtil helper.
				totalString = totalString + "<font color=" + ClientUtil.getColorHtmlHexString(COLORS_LINE[currencyIndex % COLORS_LINE.length]) + ">" + getKeyName(key.toString()) + " " + ClientUtil.getNumberStringWithTwoDigitsWithEmpty((Number) chartResult.getInfoTotalMap().get(key)) + "  </font><br>";
				currencyIndex++;
			}
			lbTotal.setText("<html>  " + totalString + "</html>");
		}
	}

	/**
	 * By default the key is shown as it is; subclasses may override this to show another name in
	 * the totals label.
	 */
	protected String getKeyName(String key) {
		return key;
	}

	/**
	 * A null key reuses the current daysCount. For example, key "7" queries 7 days and returns a
	 * wrapper holding "7". A null or empty result returns null, and non-numeric text is reported
	 * as a ServerActionException with a localized message.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		try {
			int daysCount = this.daysCount;
			if (key != null)
				daysCount = Integer.parseInt(key.toString());
			InfoByMonthChartResult result=getInfoByDaysChartResult(daysCount);
			if (result == null || result.getInfoByMonthMap().isEmpty()) {
				return null;
			}
			return new DaysandInfoByWeekChartResult(daysCount + "", result);
		} catch (NumberFormatException ex) {
			throw new ServerActionException(ManagementUtil.getString("ManagementHomePageWeekSalesChartPane.ValidNumber"));
		}
	}

	public abstract InfoByMonthChartResult getInfoByDaysChartResult(int days) throws ServerActionException;

	public abstract String getTitle(int daysCount);

	public abstract String getLegandName(String currencyCode);

	/**
	 * The lookup text is passed unchanged as the key of retrieveVO.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	public String getLookUpButtonLabel() {
		return "";
	}

	/**
	 * The chart is exported at scale 1 into PNG bytes. The orientation combo is preselected from
	 * the saved client property. Choosing Yes (whose value equals OK_OPTION) saves the choice and
	 * builds the generator; any other answer returns null.
	 */
	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TWaverUtil.exportImage(chart, out, "png", 1d, chart.getBounds());

		String orientation = ClientUtil.loadClientProperty("AbstractInfoChartUIPrintOrientation");
		JComboBox cbOrientation = new JComboBox(new String[] { WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation"), WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation") });
		if (orientation != null)
			cbOrientation.setSelectedItem(orientation);

		int option = JOptionPane.showConfirmDialog(this, new Object[] { cbOrientation }, WareHouseUtil.getString("LabelTemplateGeneralPane.Orientation"), JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.OK_OPTION) {
			// Landscape is detected by comparing the selected text with the localized landscape
			// label.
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
	 * Gives the base class the button pane built in this class.
	 */
	protected ButtonPane getButtonPane() {
		return windowButtonPane;
	}

}
