/*
 * Builds a Swing screen that charts sales, shipped and a third "delay" quantity series per period,
 * starting from a chosen date and filtered by customer, part numbers, part type, description and
 * date type. The Search button calls reloadData, which checks the from date, clears the data box
 * and runs getHistoryData through an AbstractDetailThread; the result is passed to dataLoaded,
 * which turns each series into a chart Node and sets the x labels and title. getHistoryData also
 * sets the Y-axis limits and fills nodeNames, which the visible filter, area colouring and
 * inflexion painting compare element names against. Every period key and label is formatted from
 * the current period selection.
 */
package bb.app.dashboard;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.YearSpinner;

import free.MainUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.Node;
import twaver.SelectableFilter;
import twaver.TDataBox;
import twaver.TUIManager;
import twaver.VisibleFilter;
import twaver.chart.AbstractScaleChart;
import twaver.chart.LineChart;

public class HistorySalesandShippedAmountChartUI extends ClientUI {

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh|ok");
	/**
	 * Holds one Node per series; it is cleared before each query and refilled by dataLoaded.
	 */
	private TDataBox box = new TDataBox();
	private BB2LineChart lineChart = new BB2LineChart(box);
	/**
	 * dataLoaded loops over this array and treats its last entry as the chart that shows the
	 * legend.
	 */
	private AbstractScaleChart[] charts = new AbstractScaleChart[]{lineChart};
	private PartTypeWithAllComboBox cbPartType = new PartTypeWithAllComboBox();
	private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(true, Constant.CVAddressType.CUSTOMER);
	private PartNumberOptionPane txtParts = new PartNumberOptionPane();
	private JDatePicker txtFromDate = new JDatePicker(ClientUtil.getYearFirstDay());
	private DateTypeComboBox cbDateType = new DateTypeComboBox(new String[] { "SHIP DATE", "ORIGINAL SHIP DATE" });
	/**
	 * Filled from getAvailablePeriodOptions rather than the PeriodComboBox defaults.
	 */
	private PeriodComboBox cbPeriod = createHistoryPeriodComboBox();
	protected JLabel lbChartTitle = new JLabel();
	private YearSpinner txtYear = new YearSpinner();
	private JPanel chartPane = new JPanel(new GridLayout(1, 1));
	/**
	 * Stays null until a query returns data; index 2 is the series that cbShowArea hides and that
	 * BB2LineChart paints as an area without markers.
	 */
	private String[] nodeNames;
	private JCheckBox cbShowArea = new JCheckBox(Util.getString("HistoryBaseChartUI.ShowDelay"));
	private JTextField txtDescript = new JTextField(20);

	public HistorySalesandShippedAmountChartUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		setTitle(getChartName());

		lbChartTitle.setText(getChartName());
		lbChartTitle.setFont(Util.FONT_TITLE);
		// Starts as a fixed 0..1000 scale with gap 100; getHistoryData replaces limits and gap
		// after each query that returns data.
		lineChart.setYScaleValueGapAutoCalculate(false);
		lineChart.setEnableYTranslate(false);
		lineChart.setEnableXTranslate(false);
		lineChart.setEnableXZoom(false);
		lineChart.setEnableYZoom(false);
		lineChart.setXScaleTextOrientation(4);
		lineChart.setYScaleTextVisible(true);
		lineChart.setLegendLayout(2);
		lineChart.getLegendPane().setVisible(false);
		lineChart.setEnableToolTipText(false);
		lineChart.setYAxisText("(" + getYAxisLabel() + ")");
		lineChart.setXScaleTextVisible(true);
		lineChart.setStroke("solid.20");
		lineChart.setYScaleMinTextVisible(true);
		lineChart.setValueTextVisible(true);
		lineChart.setYScaleValueGap(100);
		lineChart.setUpperLimit(1000);
		lineChart.setLowerLimit(0);
		lineChart.setValueTextPosition(2);
		cbShowArea.setSelected(true);
		// Rejecting every element means clicking the chart never selects a series.
		lineChart.addSelectableFilter(new SelectableFilter() {
			public boolean isSelectable(Element element) {
				return false;
			}
		});
		// Only the element named like nodeNames[2] depends on the checkbox; every other series
		// stays visible.
		lineChart.addVisibleFilter(new VisibleFilter() {
			public boolean isVisible(Element element) {
				if (element.getName().equals(nodeNames[2])) {
					return cbShowArea.isSelected();
				}
				return true;
			}
		});
		lineChart.setInflexionVisible(true);
		lineChart.setInflexionStyle(1);
		lineChart.setLineType(2);
		lbChartTitle.setHorizontalAlignment(JLabel.CENTER);
		lbChartTitle.setOpaque(true);
		lbChartTitle.setBackground(lineChart.getBackground());

		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		chartPane.add(lineChart);
		centerPane.add(chartPane, BorderLayout.CENTER);
		centerPane.add(lbChartTitle, BorderLayout.NORTH);
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reloadData(); 
			}});

		JPanel searchPane = new JPanel(new GridLayout(2, 1));

		JPanel searchTopPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel searchBottomPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		searchTopPane.add(new JLabel(Util.getString("HistoryBaseChartUI.CustomerID")));
		searchTopPane.add(txtCustomer);
		searchTopPane.add(new JLabel(Util.getString("HistoryBaseChartUI.PartNumber")));
		searchTopPane.add(txtParts);
		searchTopPane.add(new JLabel(Util.getString("HistoryBaseChartUI.PartType")));
		searchTopPane.add(cbPartType);
		searchTopPane.add(new JLabel(Util.getString("HistoryBaseChartUI.Description")));
		searchTopPane.add(txtDescript);
		searchTopPane.add(new JLabel(Util.getString("HistoryBaseChartUI.Period")));
		searchTopPane.add(cbPeriod);
		searchTopPane.add(cbShowArea);
		searchBottomPane.add(new JLabel(Util.getString("HistoryBaseChartUI.DateType")));
		searchBottomPane.add(cbDateType);

		searchBottomPane.add(new JLabel(Util.getString("HistoryBaseChartUI.FromDate")));
		searchBottomPane.add(txtFromDate);
		// The refresh button is moved out of the bottom button pane into the search row and
		// relabelled, so its reloadData listener now acts as Search.
		final JButton btnRefresh = buttonPane.getRefreshButton();
		buttonPane.getLeftButtonPane().remove(btnRefresh);
		searchBottomPane.add(btnRefresh);
		btnRefresh.setText(Util.getString("HistoryBaseChartUI.Search"));
		searchPane.add(searchTopPane);
		searchPane.add(searchBottomPane);
		
		this.add(searchPane, BorderLayout.NORTH);
		
		// Republishing makes the chart re-evaluate the visible filter, so toggling the checkbox
		// shows or hides the third series without a new query.
		cbShowArea.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lineChart.publishData();
			}
		});
		
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent event) {
				// Deferred until the screen is shown so the main window's Enter key triggers the
				// search.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						MainUI.getInstance().getRootPane().setDefaultButton(btnRefresh);
					}
				});
			}
		});
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						txtCustomer.getTextField().requestFocus();
					}
				});
					
			}
		});
		// These strings must match combo items exactly; Monthly is the default period.
		cbPeriod.setSelectedItem("Monthly");
		cbDateType.setSelectedItem("SHIP DATE");
	}
	
	
	
	/**
	 * Removes the default items first; a null options array leaves the combo empty.
	 */
	private PeriodComboBox createHistoryPeriodComboBox() {
		PeriodComboBox cbPeriod = new PeriodComboBox();
		cbPeriod.removeAllItems();
		String[] options = getAvailablePeriodOptions();
		if (options != null) {
			for (String option : options) {
				cbPeriod.addItem(option);
			}
		}
		return cbPeriod;
	}
	
	protected String[] getAvailablePeriodOptions() {
		return new String[]{"Daily", "Weekly", "Monthly", "Yearly"};
	}
	
	public String getChartName() {
		return Util.getString("AppDashboardUI.DeliverySummary");
	}
	
	/**
	 * Prefixes the window title with the customer text when it is not blank, for example "C100 "
	 * followed by the chart name.
	 */
	protected String getUITitle() {
		String title = getChartName();
		String id = txtCustomer.getText();
		if (id!=null && !id.trim().isEmpty() ) {
			title = id + " " + title;
		}
		return title;
	}
	
	/**
	 * Produces an HTML label: a bold customer-plus-name line when a customer is given, then the
	 * first and last period keys joined by " ~ ".
	 */
	protected String createChartTitle(String minDate, String maxDate) throws ServerActionException {
		String title = "<html><center>";

		String charName = getChartName();
		String id = txtCustomer.getText();
		if (id!=null && !id.trim().isEmpty() ) {
			charName = "<b>" + id + " " + charName + "</b>";
		}
		title += charName;

		title += "<br>" + getWeeklyString(minDate) + " ~ " + getWeeklyString(maxDate);

		return title;
	}
	
	/**
	 * Returns null without querying when no from date is set; otherwise returns three sorted maps
	 * from period key to quantity, one per collection returned by the query. Customer and part
	 * text are passed both as exact SQL strings and as like-pattern arrays.
	 */
	public TreeMap<String, BigDecimal>[] getHistoryData() throws ServerActionException {
		Date startDate = txtFromDate.getDate();
		if (startDate == null) {
			return null;
		}
		
		String periodOption = getPeriodOption();
		Collection<Map>[] data = Util.findSalesandShippedByYear(
				Util.getEqualSqlString(txtCustomer.getText()), Util.getLikeArray(txtCustomer.getText()), 
				Util.getEqualSqlString(txtParts.getPartNumbers()), Util.getLikeArray(txtParts.getPartNumbers()), 
				cbPartType.getSelectedItem().toString(), startDate, cbDateType.getSelectedItem().toString(), periodOption, txtDescript.getText());
		BigDecimal max = BigDecimal.ZERO;
		BigDecimal min = BigDecimal.ZERO;
		// Slots with no matching collection stay null, and dataLoaded stops drawing at the first
		// null or empty slot.
		TreeMap<String, BigDecimal>[] array = new TreeMap[3];
		if (data != null && data.length > 0) {
			int i = 0;
			
			for (Collection<Map> maps : data) {
				BigDecimal value=null;
				TreeMap<String, BigDecimal> resultMap = new TreeMap<String, BigDecimal>();
				for (Map map : maps) {
                    // A null qty counts as zero, so the row still gives its period a point.
                    value = (map.get("qty")==null)?BigDecimal.ZERO:new BigDecimal(map.get("qty").toString());
                    max = (value.compareTo(max)>0)?value:max;
                    min = (value.compareTo(min)<0)?value:min;
					// Rows whose dates fall in the same period get the same key, so a later row
					// overwrites the earlier value rather than adding to it.
					resultMap.put(getDateString(map.get("date").toString()), value);
				}
				array[i] = resultMap;
				i++;
			}
			// Pads only the first two series with zeros for every search period, so both lines
			// have a point at each period; the third series is left as returned.
			List<Date> dates = Util.getSearchDate(startDate, periodOption);
			dealMap(array[0], array[1], dates);
			nodeNames = new String[]{Util.getString("HistoryBaseChartUI.SaledQty"), 
                                     Util.getString("HistoryBaseChartUI.ShippedQty"),
                                     Util.getString("HistoryBaseChartUI.DelayQty")};

            // max and min start at zero, so the lower limit stays 0 unless some value is negative;
            // for example, max 12345 gives upper 13000, lower 0 and a gap of 1300, which makes ten
            // steps.
            double upper = getLimitDouble(max, true);
            double lower = (min.compareTo(BigDecimal.ZERO)>=0)?(double) 0:getLimitDouble(min, false); 
            lineChart.setUpperLimit(upper);
            lineChart.setLowerLimit(lower);
            lineChart.setYScaleValueGap((upper - lower) / 10);
		}
		return array;
	}
	
	/**
	 * Adds a zero for each period key missing from either map and leaves existing values
	 * untouched.
	 */
	private void dealMap(TreeMap<String, BigDecimal> orderMap, TreeMap<String, BigDecimal> shipMap, List<Date> dates) {
		for (Date date : dates) {
			String dateStr = getDateString(date);
			if (!orderMap.containsKey(dateStr)) {
				orderMap.put(dateStr, BigDecimal.ZERO);
			}
			if (!shipMap.containsKey(dateStr)) {
				shipMap.put(dateStr, BigDecimal.ZERO);
			}
		}
	}
	
	/**
	 * Returns silently when checkInput fails; clearing the box first removes the old lines before
	 * the new query result arrives in dataLoaded.
	 */
	protected void reloadData() {
		try {
			if (!checkInput()) {
				return;
			}
			box.clear();
			setTitle(getUITitle());
			AbstractDetailThread thread = new AbstractDetailThread(this) {
				@Override
				public Object queryFromServer() throws ServerActionException {
					return getHistoryData();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void actionPerformed(Object vo) throws Exception {
                    dataLoaded((TreeMap<String, BigDecimal>[]) vo);
				}
			};
			thread.execute();
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void dataLoaded(TreeMap<String, BigDecimal>[] allData) throws ServerActionException {
		// The union of keys from all series, in sorted order, defines the x positions shared by
		// every node.
		TreeSet<String> labels = new TreeSet<String>();
		TreeSet<String> dates = new TreeSet<String>();
		for(TreeMap<String, BigDecimal> data : allData) {
			if (data!=null) {
				dates.addAll(data.keySet());
			}
		}
		for(String label : dates) {
			label = getWeeklyString(label);
            labels.add(label);
		}
		
		if (allData != null) {
			int nodeIndex = 0;
			// Colours and strokes are indexed by series position: red and green thick lines for
			// sales and shipped, and a thin darker orange for the third series.
			Color[] colors = new Color[] { new Color(200, 0, 0), new Color(0, 200, 0), new Color(239, 122, 0).darker() };
			String[] strokes = new String[] { "solid.4", "solid.4", "solid.1" };
			Node[] nodes = new Node[allData.length];
			for(TreeMap<String, BigDecimal> data : allData) {
				if (data == null || data.size() <= 0) {
					break;
				}
				Node node = new Node();
				node.putChartStroke(strokes[nodeIndex]);
				node.putChartColor(colors[nodeIndex]);
				if (nodeNames != null)
					node.setName(nodeNames[nodeIndex]);
				nodes[nodeIndex] = node;
				// Each node gets one value per shared key, with null where its map has no entry,
				// so all series stay aligned on the x axis.
				for (String date : dates) {
					if (data.get(date) != null) {
                        double value = data.get(date).doubleValue();
						node.getChartValues().add(value);
					} else {
						node.getChartValues().add(null);
					}
				}
				int i = 0;
				ArrayList<Integer> positions = new ArrayList<Integer>();
				// Today's period key is compared as a string with each key, and the first key
				// equal to or after it becomes the divider index; only the first series does this.
				String current = getDateString(Util.getDateSqlString(new Date()));
				for (String date : dates) {
					if (nodeIndex == 0 && (current.equals(date) || current.compareTo(date) < 0)) {
						positions.add(i);
						lineChart.setDivIndex(i);
						break;
					}
					i++;
				}
				// When today's period is the first x position, the whole first series is drawn
				// dashed.
				if (!positions.isEmpty()) {
					if (positions.iterator().next() > 0) {
						ArrayList<String> strokeStyles = new ArrayList<String>();
						strokeStyles.add("solid.4");
						strokeStyles.add("dash.thick");
					} else {
						node.putChartStroke("dash.thick");
					}
				}
				nodeIndex++;
			}
			
			// Nodes are added to the box from the last series back to the first; unfilled slots
			// are skipped.
			for (int i = nodes.length - 1; i >= 0; i--) {
				if (nodes[i] != null)
					box.addElement(nodes[i]);
			}
		}
		
		// The title range comes from the first and last sorted keys, or from nulls when there are
		// none.
		if (dates != null && dates.size() > 0) {
			lbChartTitle.setText(createChartTitle(dates.first(), dates.last()));
		} else {
			lbChartTitle.setText(createChartTitle(null, null)); 
		}
		ArrayList<String> xLabels = new ArrayList<String>(labels);
		int xTextSpanCount = 1;
		final int labelCount = labels.size();
		// Labels are thinned to roughly 50: with 120 labels the span is 2, so every second label
		// is kept and the others are set to null.
		if (labelCount > 50) {
		xTextSpanCount = labelCount / 50;
		}
		for (int i = 0; i < labels.size(); i++) {
			if (i % xTextSpanCount != 0) {
				xLabels.set(i, null);
			}
		}



		int i = 0;
		for (AbstractScaleChart chart : charts) {
			chart.setXScaleTextList(xLabels);
			chart.setXScaleTextVisible(true);
			// Only the last chart gets a visible legend, shown when any data arrived, and legend
			// layout 6.
			if (i == charts.length - 1) {
				chart.getLegendPane().setVisible(allData != null && allData.length > 0);
				chart.setLegendLayout(6);
			}
			i++;
		}
	}
	
	public String getPeriodOption() {
		return cbPeriod.getSelectedItem().toString();
	}
	
	/**
	 * Stops the search when the from date picker is empty.
	 */
	protected boolean checkInput() throws ServerActionException {
		if (ClientUtil.isNullString(Util.getString("HistoryBaseChartUI.FromDate"), txtFromDate, this)) {
			return false;
		}
		return true;
	}
	
	/**
	 * The Y axis shows the company currency taken from the company settings.
	 */
	public String getYAxisLabel() {
		return CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	}
	 /**
     * Rounds the magnitude up to the next hundred (or thousand for four or more digits), keeping the sign.
     * @param value input number
     * @param greater not used
     * @return the rounded limit, or 100 if value is null
     */
    private double getLimitDouble(BigDecimal value,boolean greater) {
        if (value == null) {
            return 100;
        }
        boolean negative=(value.compareTo(BigDecimal.ZERO)<0);
        // The absolute value is formatted with no decimals and stripped of commas, then parsed as
        // an int; 350 gives 400, 1000 gives 2000, and -250 gives -300.
        String valueStr = ClientUtil.getNumberStringWithoutControl(value.abs(), 0).trim().replace(",", "");
        int bi = Integer.valueOf(valueStr);
        int times = (valueStr.length() >= 4) ? 1000 : 100;
        int limit = ((bi / times) + 1) * times;
        Double result= (double) limit;
        return negative?-result:result;
    }

	/**
	 * A line chart that draws a vertical "current date" divider at divIndex, gives only the third
	 * series an area fill, and skips its point markers.
	 */
	class BB2LineChart extends LineChart {
		private int divIndex = -1;
		public BB2LineChart(TDataBox box) {
			super(box);
		}
		
		public void setDivIndex(int divIndex) {
			this.divIndex = divIndex;
		}
		
		@Override
		public Color getAreaColor(Element element) {
			// Returning null for every series except the third leaves those as plain lines.
			if (!element.getName().equals(nodeNames[2])) {
				return null;
			}
			return super.getAreaColor(element);
		}
		
		@Override
		public void paintChart(Graphics2D g2d, int width, int height) {
			super.paintChart(g2d, width, height);
			if (divIndex < 0) {
				return;
			}
			double pillarWidth = 0;
			if (publishedElements.size() > 0 && proportions != null) {
				Element element = (Element) publishedElements.get(0);
				List list = (List) proportions.get(element);
				if (list == null) {
					return;
				}
				int count = list.size();
				if (endIndex < count) {
					count = endIndex;
				}
				if (startIndex != 0) {
					count -= startIndex;
				}
				count = (count - 1) / valueSpanCount + 1;
				if (count <= 0) {
					return;
				}
				pillarWidth = backgroundBounds.width / (double) (fixedValueCount > 0 ? fixedValueCount : count);
				// A zero width is replaced with 0.1 so the divider position is still computed.
				if (pillarWidth == 0) {
					pillarWidth = 0.1;
				}
			}
			g2d.setColor(TUIManager.getColor("tchart.yaxis.outline.color"));
			int x = (int) (divIndex * pillarWidth + backgroundBounds.x + pillarWidth / 2);
			int y = backgroundBounds.y;
			int w = 1;
			int h = backgroundBounds.height;
			g2d.fillRect(x, y, w, h);
			g2d.setColor(TUIManager.getColor("tchart.yaxis.outline.color"));
			// Translating to the line and rotating a quarter turn makes the label run down along
			// the divider.
			g2d.translate(x, 0);
			g2d.rotate(Math.PI / 2);
			g2d.drawString(Util.getString("HistoryBaseChartUI.CurrentDate"), 0, 0);
		}

		@Override
		protected void paintInflexion(Graphics2D g2d, Element element, Point point) {
			// The third series gets no inflexion markers; the other series use the base markers.
			if (!element.getName().equals(nodeNames[2]))
				super.paintInflexion(g2d, element, point);
		}
	}
	
	/**
	 * Converts a period key back to a Date for the current period; a weekly key is reparsed
	 * through its year-week string, and an unknown period gives null.
	 */
	private Date parseDateByString(String dateString) {
		String periodOption = getPeriodOption();
		Util.parseDateByString(dateString);
		if (periodOption.equalsIgnoreCase("Daily")) {
			return Util.parseDateByString(dateString);
		} else if (periodOption.equalsIgnoreCase("Weekly")) {
			return Util.parseYearWeekByString(Util.getYearWeekString(Util.parseDateByString(dateString)));
		} else if (periodOption.equalsIgnoreCase("Monthly")) {
			return Util.parseYearMonthByString(dateString);
		} else if (periodOption.equalsIgnoreCase("Yearly")) {
			return Util.parseYearByString(dateString);
		}
		return null;
	}
	
	/**
	 * Parses a full date string and reformats it as the current period's key, so every row date in
	 * one period maps to the same key; an unknown period gives null.
	 */
	protected String getDateString(String dateString) {
		String periodOption = getPeriodOption();
		Date date = Util.parseDateByString(dateString);
		if (periodOption.equalsIgnoreCase("Daily")) {
			return Util.getDateSqlString(date);
		} else if (periodOption.equalsIgnoreCase("Weekly")) {
			return Util.getYearWeekString(date);
		} else if (periodOption.equalsIgnoreCase("Monthly")) {
			return Util.getYearMonthString(date);
		} else if (periodOption.equalsIgnoreCase("Yearly")) {
			return Util.getYearString(date);
		}
		return null;
	}
	
	/**
	 * Same period formatting for a Date, used to build the padding keys in dealMap and today's
	 * key.
	 */
	protected String getDateString(Date date) {
		String periodOption = getPeriodOption();
		if (periodOption.equalsIgnoreCase("Daily")) {
			return Util.getDateSqlString(date);
		} else if (periodOption.equalsIgnoreCase("Weekly")) {
			return Util.getYearWeekString(date);
		} else if (periodOption.equalsIgnoreCase("Monthly")) {
			return Util.getYearMonthString(date);
		} else if (periodOption.equalsIgnoreCase("Yearly")) {
			return Util.getYearString(date);
		}
		return null;
	}
	/**
	 * Only for Weekly, inserts "w" after the first hyphen, so "x-15" becomes "x-w15"; with no
	 * hyphen, indexOf is -1 and "w" is simply prepended.
	 */
	protected String getWeeklyString(String dateString) {
		String periodOption = getPeriodOption();
		if (periodOption.equalsIgnoreCase("Weekly"))
			return dateString.substring(0,dateString.indexOf("-")+1)+ "w"+dateString.substring(dateString.indexOf("-")+1,dateString.length());
		 else 
		return dateString;
	}
}
