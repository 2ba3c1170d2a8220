/*
 * Drives a Swing form for receiving goods against one purchase order. setVO takes a
 * ReceivingResult and builds one item pane per order line, in the order the result's collection
 * yields them. It records each line's receiving type ("REFDOC" or "AP"), its results and its
 * quantity editor in maps keyed by order item number. The receive-all, batch, SO and WO check
 * boxes fill quantities into those panes. okAction then checks revisions, mixed types, holds and
 * zero cost, builds a ReceiverAgent through getAgent, shows a preview and sends the receiver to
 * the server. Afterwards it opens the resulting receiver, a list of receivers, or the update view.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.ReceivedToOrderItem;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceivingItemResult;
import bb.common.ReceivingResult;
import bb.common.ToolBasicInfo;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.PartFromRenderer;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.license.LicenseUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.ReceiverSearchPartTabPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.browserpane.POBrowserPane;
import bb.gui.ware.ReceivingLocationsPane;
import bb.gui.ware.ReceivingToOrdersPane;
import bb.gui.ware.ReceivingToPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.workorder.WorkOrderItemActionManager;

import free.FreeProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

public class PurchaseOrderReceiveUI extends ClientUI implements DetailUI {

	/**
	 * Outer layout of the window: mainPane sits in the center and the button area in the south.
	 */
	BorderLayout layout = new BorderLayout();

	JPanel mainPane = new JPanel();

	/**
	 * The layout string names the buttons the factory creates. init relabels the OK button as the
	 * receive action and wires it to okAction.
	 */
	protected ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");

	BorderLayout mainPaneLayout = new BorderLayout();

	// -2.0 = preferred size, -1.0 = fill
	double[] rows = { -2.0, -2.0, -2.0 };

	/**
	 * Four label/field column pairs: each label column takes its preferred width and each field
	 * column shares the spare width.
	 */
	double[] columns = { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 };

	/**
	 * Grid for the header fields; cells are addressed as "column,row" strings in init.
	 */
	TableLayoutEx generalInfoPaneLayout = new TableLayoutEx(columns, rows);

	JPanel generalInfoPane = new JPanel(generalInfoPaneLayout);

	JPanel centerPane = new JPanel();

	BorderLayout centerPaneLayout = new BorderLayout();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JTextField txtChangeOrder = new JTextField();

	POBrowserPane txtPONumber = new POBrowserPane();

	JLabel jLabel3 = new JLabel();

	JPanel customerPane = new JPanel();

	BorderLayout borderLayout5 = new BorderLayout();

	DisplayTextField txtVendorID = new DisplayTextField();

	JButton btnCustomerDetail = new BrowserButton();

	JLabel jLabel6 = new JLabel();

	JTextField txtDebitAccount = new JTextField();

	/**
	 * Scrolls the vertical list of item panes; searchPane is also given this scroll pane so it can
	 * move to a matching part.
	 */
	protected JScrollPane scroll = new JScrollPane();

	/**
	 * Holds one PurchaseOrderReceiveItemPane per order line. Several loops cast every child to
	 * that type, so only item panes may be added here.
	 */
	protected JPanel pane = new JPanel();

	VerticalLayout paneLayout = new VerticalLayout(5);

	/**
	 * The receiving data last passed to setVO. getAgent, okAction, getHoldParts and retrieveVO
	 * read its order number, so setVO must run before any of them.
	 */
	protected ReceivingResult result = null;

	JLabel lbSep = new JLabel();

	/**
	 * Receive-all, SO and WO boxes start hidden and are shown by setVO only when an item's
	 * receive-to value is "REFDOC"; the batch box is hidden in that case.
	 */
	private JCheckBox cbReceiveALL = new JCheckBox();

	private JCheckBox cbSO = new JCheckBox();

	private JCheckBox cbWO = new JCheckBox();

	private JCheckBox cbBatchReveive = new JCheckBox();

	JLabel lbVendorInvoiceNumber = new JLabel();

	JTextField txtVendorInvoiceNumber = new JTextField(8);

	JTextField txtVendorShipperNumber = new JTextField();

	JLabel lbVendorInvoiceDate = new JLabel();

	JDatePicker txtVendorInvoiceDate = new JDatePicker();

	JLabel lbFreightCost = new JLabel();

	JTextField txtFreightCost = new JTextField();

	JLabel lbTrackingNumber = new JLabel();

	JTextField txtTrackingNumber = new JTextField();

	/**
	 * The receiver date must fall on or after the first day of the previous month; getAgent
	 * enforces this.
	 */
	JDatePicker txtReceiverDate = new JDatePicker();

	JTextField txtDeclarationNumber = new JTextField();

	JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorShipDate"));

	JDatePicker txtVendorShipDate = new JDatePicker();

	/**
	 * Created in init rather than at declaration because it needs scroll and pane, which are built
	 * first.
	 */
	protected ReceiverSearchPartTabPane searchPane;

	/**
	 * Makes the freight prompt in componentShown appear only on the first show after a result is
	 * set.
	 */
	private boolean isFirstTimeSetUpFreight = true;

	protected String receiverNumber;// set when updating an existing receiver

	/**
	 * Groups item panes by part and origin, since one part can appear on several order lines and
	 * each line gets its own pane.
	 */
	protected HashMap<BB2Part, ArrayList> itemPanes = new HashMap<BB2Part, ArrayList>();

	protected JTextField txtPart = new JTextField();

	/**
	 * When false, getAgent leaves the agent's item set unset, so only header data is collected.
	 */
	private boolean receiveAllItem = true;

	protected JPanel barPane = new JPanel(new BorderLayout());

	protected JPanel buttonBarPane = new JPanel(new BorderLayout());

	protected BB2UIButton btnCancel = new BB2UIButton(PurchasingUtil.getString("SingleMrpUITables.Stop"));

	/**
	 * Progress bar and stop button are added only when needProgressBar returns true; its
	 * string-update hook is overridden with an empty body.
	 */
	protected FreeProgressBar bar = new FreeProgressBar() {
		@Override
		protected void updateString() {
			// do nothing
		}
	};

	/**
	 * Order item number to the quantity editor watched for that line: the location table for
	 * normal parts, or the receiving-to pane for lines whose part number is "NA".
	 */
	private Map<String, Object> tablesAndOrderPanes = new HashMap<String, Object>();

	/**
	 * Becomes true in setVO once two lines have different receiving types. Until then checkNaRecTo
	 * accepts every quantity.
	 */
	private boolean needCheckItemType = false;

	/**
	 * Order item number to "REFDOC" or "AP", as chosen in setVO.
	 */
	private Map<String, String> itemTypes = new HashMap<String, String>();

	/**
	 * Order item number to its ReceivingItemResult, read by checkNaRecTo for the min/max received
	 * bounds.
	 */
	private Map<String, ReceivingItemResult> itemResults = new HashMap<String, ReceivingItemResult>();

	/**
	 * init builds the whole layout before the listener is added, so the form is complete before it
	 * can be shown.
	 */
	public PurchaseOrderReceiveUI() {
		init();

		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(final ComponentEvent e) {
				// Before setVO runs there is no result and therefore no freight to offer.
				if (result != null) {
					// The first show clears the flag and continues; every later show returns at
					// once, so the user is asked at most once.
					if (isFirstTimeSetUpFreight) {
						isFirstTimeSetUpFreight = false;
					} else {
						return;
					}

					// compareTo is used rather than equals so that a freight such as 0.00 still
					// counts as zero regardless of scale.
					boolean hasFreight = result.getFreight().compareTo(BigDecimal.ZERO) != 0;
					if (hasFreight) {
						String soFreight = ClientUtil.getNumberString(result.getFreight(), 2);
						String text = result.getOrderNumber() + " "
								+ WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis") + " " + soFreight
								+ WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit");
						// On YES the order's freight, formatted to two decimals, replaces the
						// freight field; on NO the field keeps its current text.
						int answer = CommonUI.showWarningConfirm(PurchaseOrderReceiveUI.this, text,
								JOptionPane.YES_NO_OPTION);
						if (answer == JOptionPane.YES_OPTION) {
							txtFreightCost.setText(soFreight);
						}
					}
				}
			}

		});
	}

	/**
	 * Set a VO to the Gui
	 */
	@SuppressWarnings("unchecked")
	public void setVO(ReceivingResult result) {
		// A null result leaves the form unchanged, including the previous result and item panes.
		if (result == null) {
			return;
		}
		// Stays true only if every line's part number is "NA"; it decides below whether tracking
		// disables the bulk check boxes.
		boolean isAllNa = true;
		this.result = result;
		// Clears the old part list in the search pane before this result's part numbers are added.
		searchPane.clearPart();
		setTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceivePurchasOrder") + " '"
				+ result.getOrderNumber() + "'");

		txtChangeOrder.setText(result.getChangeOrder());

		String vendorValue = "[" + result.getVendorId() + "], " + result.getVendorName();
		txtVendorID.setText(vendorValue);
		txtDebitAccount.setText(result.getDebitAccount());
		txtPONumber.setText(result.getOrderNumber());
		// Item panes are rebuilt only when the hook allows it; otherwise only the header fields
		// above are refreshed.
		if (initItemPaneFirst()) {
			pane.removeAll();
			Collection items = result.getReceivingItems();
			// sorted for display in order
			TreeSet<String> partNumbers = new TreeSet<String>();

			String itemType = "";

			for (Iterator it = items.iterator(); it.hasNext();) {
				ReceivingItemResult item = (ReceivingItemResult) it.next();

				// getItemPane is a factory hook, so the pane type can be replaced without changing
				// this loop.
				PurchaseOrderReceiveItemPane itemPane = getItemPane();
				itemPane.setUIData(item, result.getOrderNumber());
				BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
				// The first pane for a part starts a new list; later panes for the same part and
				// origin are appended to it.
				if (itemPanes.get(part) == null) {
					ArrayList list = new ArrayList();
					list.add(itemPane);
					itemPanes.put(part, list);
				} else {
					itemPanes.get(part).add(itemPane);
				}
				// Any single line with a "REFDOC" receive-to value shows the receive-all, SO and
				// WO boxes for the whole form.
				String txtReceiveTo = itemPane.receivingToPane.getReceivingToOrdersPane().getNaRecTo();
				if ("REFDOC".equals(txtReceiveTo)) {
					cbReceiveALL.setVisible(true);
					cbSO.setVisible(true);
					cbWO.setVisible(true);
					cbBatchReveive.setVisible(false);
				}
				pane.add(itemPane);
				searchPane.addPart(item.getPartPk().getPartNumber());
				partNumbers.add(item.getPartPk().getPartNumber());

				String itemNumber = item.getOrderItemNumber();
				itemResults.put(itemNumber, item);
				// Lines for real parts are watched through their location table, while "NA" lines
				// are watched through their receiving-to pane.
				if (!"NA".equalsIgnoreCase(item.getPartPk().getPartNumber().toUpperCase())) {
					isAllNa = false;
					tablesAndOrderPanes.put(itemNumber, itemPane.getReceiveTable());
				} else {
					tablesAndOrderPanes.put(itemNumber, itemPane.receivingToPane);
				}
				// The flag holds whatever ClientUtil.isNullObject reports for the line's
				// received-to-order items. When it is true, "NA" or in-use lines become "REFDOC";
				// when it is false they become "AP".
				boolean ishasOrderItems = ClientUtil.isNullObject(item.getReceivedToOrderItems());
				String naRecTo = "";
				// Called for every line, including "NA" lines; a part found in use is typed the
				// same way as an "NA" line.
				boolean isPartUseType = WorkOrderItemActionManager.isExistPartInUseType(this, item.getPartPk());
				if ("NA".equalsIgnoreCase(item.getPartPk().getPartNumber().toUpperCase()) || isPartUseType) {
					if (ishasOrderItems) {
						naRecTo = "REFDOC";
					} else {
						naRecTo = "AP";
					}
				} else {
					naRecTo = "AP";
				}

				// Type is recorded per item number, so duplicate item numbers in the result would
				// overwrite each other here and in the two maps above.
				itemTypes.put(itemNumber, naRecTo);
				// mixed receiving types need a check when quantities are entered
				if (!needCheckItemType) {
					// The first type seen is remembered. For example, with types AP, AP, REFDOC
					// the flag turns on at the third line and the check is skipped for all later
					// lines.
					if (!"".equals(itemType) && !itemType.equalsIgnoreCase(naRecTo)) {
						needCheckItemType = true;
					} else if ("".equals(itemType)) {
						itemType = naRecTo;
					}
				}
			}

			// Listeners are attached only after every line is registered, so each closure captures
			// a final item number already present in the maps.
			for (Iterator<String> iter = tablesAndOrderPanes.keySet().iterator(); iter.hasNext();) {
				final String itemNumber = iter.next();
				if (itemNumber == null) {
					continue;
				}
				Object obj = tablesAndOrderPanes.get(itemNumber);
				if (obj == null) {
					continue;
				}
				// For tables, each edit of a row's new-quantity client property is checked at
				// once. A rejected value is reset to zero on that row.
				if (obj instanceof HyperElementTable) {
					HyperElementTable table = (HyperElementTable) obj;
					table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

						@Override
						public void propertyChange(final PropertyChangeEvent evt) {
							String clumnName = evt.getPropertyName();
							BB2Node node = (BB2Node) evt.getSource();
							// Client properties show up in property events with a "CP:" prefix, so
							// the name is compared with the prefix added.
							if (("CP:" + ReceivingLocationsPane.NEW_QUANTITY).equalsIgnoreCase(clumnName)) {
								BigDecimal newValue = (BigDecimal) evt.getNewValue();
								boolean isChange = checkNaRecTo(itemNumber, newValue);
								// Putting zero fires another property event; checkNaRecTo then
								// sees zero, removes the item from the active map and accepts it.
								if (!isChange) {
									node.putClientProperty(ReceivingLocationsPane.NEW_QUANTITY, BigDecimal.ZERO);
								}
							}
						}
					});
				} else if (obj instanceof ReceivingToPane) {
					// "NA" lines are checked when their quantity field loses focus rather than on
					// every keystroke.
					ReceivingToPane recPane = (ReceivingToPane) obj;
					ReceivingToOrdersPane receiverToOrderPane = getReceivingToOrdersPaneFromReceivingToPane(recPane);
					if (receiverToOrderPane != null) {
						NumberTextField txtReceiveQty = receiverToOrderPane.getTxtReceiveQty();
						if (txtReceiveQty != null) {
							// Only the focusLost event is needed; inputListener reads the typed
							// value and may reset it.
							txtReceiveQty.addFocusListener(new FocusListener() {
								@Override
								public void focusGained(final FocusEvent e) {
								}

								@Override
								public void focusLost(final FocusEvent e) {
									inputListener(itemNumber);
								}
							});
						}
					}
				}
			}
			// The search pane receives the part numbers sorted and without duplicates.
			searchPane.initData(partNumbers);
			pane.revalidate();
		}
		// With tracking enabled and at least one line for a real part, every bulk fill box is
		// disabled, so quantities must be entered line by line.
		if (CompanySettingServerActionManager.getInstance().isEnableTracking() && (!isAllNa)) {
			cbReceiveALL.setEnabled(false);
			cbSO.setEnabled(false);
			cbWO.setEnabled(false);
			cbBatchReveive.setEnabled(false);
		}
		ClientUtil.scrollOnTop(scroll);
		WindowUtil.setBackground(scroll);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Re-entry guard for inputListener: resetting the field to zero can trigger further events
	 * while a check is running.
	 */
	private boolean update = false;

	@SuppressWarnings("unchecked")
	private boolean inputListener(final String itemNumber) {

		// A nested call reports success without checking, so the outer call's result decides.
		if (update) {
			return true;
		}
		// The flag must be set before any lookup, since the same check runs again from okAction
		// for every line.
		update = true;
		// A line with no registered editor is treated as acceptable.
		Object obj = tablesAndOrderPanes.get(itemNumber);
		if (obj == null) {
			return true;
		}
		boolean isChange = true;
		if (obj instanceof ReceivingToPane) {
			ReceivingToPane recPane = (ReceivingToPane) obj;
			ReceivingToOrdersPane receiverToOrderPane = getReceivingToOrdersPaneFromReceivingToPane(recPane);
			if (receiverToOrderPane != null) {
				NumberTextField txtReceiveQty = receiverToOrderPane.getTxtReceiveQty();
				if (txtReceiveQty != null) {
					// An empty field reads as zero, which checkNaRecTo always accepts.
					BigDecimal newValue = txtReceiveQty.getTextNumberZero();
					isChange = checkNaRecTo(itemNumber, newValue);
					// On rejection the field is zeroed and checked again with zero, which drops
					// the item from the active-type map.
					if (!isChange) {
						txtReceiveQty.setText(BigDecimal.ZERO);
						checkNaRecTo(itemNumber, BigDecimal.ZERO);
					}
				}
			}
		}
		update = false;
		return isChange;
	}

	/**
	 * Order item number to receiving type for every line currently holding a non-zero quantity;
	 * mapCheck compares these types.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	/**
	 * Returns false only when the new quantity lies within the line's received bounds and would
	 * leave lines of two different types with quantities.
	 */
	private boolean checkNaRecTo(final String itemNumber, final BigDecimal newValue) {
		// With a single receiving type on the order no mixing is possible, so everything is
		// accepted.
		if (!needCheckItemType) {
			return true;
		}
		// Null or zero means the line is no longer being received, so it leaves the active map and
		// cannot cause a conflict.
		if (newValue == null) {
			map.remove(itemNumber);
			return true;
		}
		if (newValue.compareTo(BigDecimal.ZERO) == 0) {
			map.remove(itemNumber);
			return true;
		}
		// The line is registered before the bounds test, so it stays in the map even when the
		// value falls outside min..max.
		map.put(itemNumber, itemTypes.get(itemNumber));
		ReceivingItemResult item = itemResults.get(itemNumber);
		BigDecimal minQty = item.getMinReceived();
		BigDecimal maxQty = item.getMaxReceived();
		// Inclusive bounds: with min 0 and max 5, a value of 5 is checked but a value of 6 returns
		// true unchecked.
		if (newValue.compareTo(minQty) >= 0 && newValue.compareTo(maxQty) <= 0) {
			return mapCheck(itemNumber);
		}
		return true;
	}

	/**
	 * Keeps the first type found and fails on the first different one. For example, {A: AP, B:
	 * REFDOC} shows the message once and returns false.
	 */
	private boolean mapCheck(final String itemNumber) {
		String type = "";
		// HashMap iteration order is unspecified, but the outcome depends only on whether more
		// than one distinct type is present.
		for (Iterator<String> iter = map.values().iterator(); iter.hasNext();) {
			String type2 = iter.next();
			if (!"".equals(type) && (!type.equalsIgnoreCase(type2))) {
				ClientUtil.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.CannotReceiveNAAndOtherPartSameTime"));
				return false;
			} else if ("".equals(type)) {
				type = type2;
			}
		}
		return true;
	}

	/**
	 * Finds the to-orders pane inside a receiving-to pane. A locations pane ends the search with
	 * null.
	 */
	private ReceivingToOrdersPane getReceivingToOrdersPaneFromReceivingToPane(final JComponent recPane) {
		if (recPane == null) {
			return null;
		}
		// At each level only the first child is descended into, so the search follows a single
		// path from the given component.
		if (recPane instanceof ReceivingToOrdersPane) {
			return (ReceivingToOrdersPane) recPane;
		} else if (recPane instanceof ReceivingLocationsPane) {
			return null;
		}

		// The cast assumes each first child is a JComponent.
		for (int i = 0; i < recPane.getComponentCount(); i++) {
			JComponent com = (JComponent) recPane.getComponent(i);
			return getReceivingToOrdersPaneFromReceivingToPane(com);
		}
		return null;
	}

	/**
	 * Also pushes the number into every item pane already in the list, so call it after setVO has
	 * built them.
	 */
	public void setReceiverNumber(final String receiverNumber) {
		this.receiverNumber = receiverNumber;
		// make all the items receiverNumber;
		for (int i = 0; i < pane.getComponentCount(); i++) {
			// The type check lets this loop skip non-item children, unlike the other loops over
			// pane.
			if (pane.getComponent(i) instanceof PurchaseOrderReceiveItemPane) {
				((PurchaseOrderReceiveItemPane) pane.getComponent(i)).setReceiverNumber(receiverNumber);
			}

		}
	}

	/**
	 * Returns null after showing a message when freight is not numeric or the receiver date is too
	 * early; callers must stop on null.
	 */
	public ReceiverAgent getAgent() {
		// Trimming comes first so that surrounding spaces do not fail the number check or reach
		// the agent.
		ClientUtil.trimWindowTextFields(this);
		// Check Freight is Double
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PurchaseOrderReceiveUI.FreightCost"), txtFreightCost,
				this)) {
			return null;
		}

		// The posting time is the current BB2 time, separate from the user-chosen receiver date
		// set below.
		ReceiverAgent agent = new ReceiverAgent();
		agent.setOrderNumber(result.getOrderNumber());

		agent.setReceivedDate(BB2TimeFactory.getBB2Time());
		// Order numbers starting with "MP" are received into "TOOL ROOM"; all others go to
		// "INVENTORY".
		String warehouse = result.getOrderNumber().startsWith("MP") ? "TOOL ROOM" : "INVENTORY";
		agent.setWareHouse(warehouse);
		agent.setVendorInvoice(txtVendorInvoiceNumber.getText());
		agent.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());

		// Grouping commas are removed before parsing, so "1,234.50" becomes 1234.50; the number
		// check above guards the parse.
		agent.setFreight(new BigDecimal(txtFreightCost.getText().replaceAll(",", "")));
		agent.setVendorShipDate(txtVendorShipDate.getSelectedDate());
		agent.setTrackingNumber(txtTrackingNumber.getText());
		agent.setVendorShipperNumber(txtVendorShipperNumber.getText());
		agent.setDeclarationNumber(txtDeclarationNumber.getText());
		// Only the selected date's millisecond value is compared with the cutoff.
		Long tmp = txtReceiverDate.getSelectedDate().getTime();
		// earliest allowed receiver date: first day of the preceding month
		Calendar cal = Calendar.getInstance();
		// Worked example: on March 15 this moves to February 15, and the sets below give February
		// 1 at 00:00:00.000. That is the earliest date accepted.
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		Long f = cal.getTimeInMillis();
		// A date on or after the cutoff is accepted, and dates in the future pass as well.
		if (tmp >= f) {
			// The cutoff is no longer needed, so cal is reused for the result: the chosen day with
			// the current time of day.
			Date newDate = txtReceiverDate.getSelectedDate();
			Calendar calNew = Calendar.getInstance();
			// calNew was created just now, so its hour, minute, second and millisecond are the
			// present time.
			cal.setTime(newDate);
			cal.set(Calendar.MILLISECOND, calNew.get(Calendar.MILLISECOND));
			cal.set(Calendar.HOUR_OF_DAY, calNew.get(Calendar.HOUR_OF_DAY));
			cal.set(Calendar.MINUTE, calNew.get(Calendar.MINUTE));
			cal.set(Calendar.SECOND, calNew.get(Calendar.SECOND));
			// A date picked as March 3 at midnight at 14:05:07.250 becomes March 3 14:05:07.250.
			agent.setReceiverDate(cal.getTime());

			// Each child of pane is cast to an item pane, so pane must hold nothing else.
			if (receiveAllItem) {
				Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
				for (int i = 0; i < pane.getComponentCount(); i++) {
					PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);

					ReceiverItemAgent item = itemPane.getItemFromUI();

					// Lines with no receive-to details, or with a total of zero, are left out. An
					// agent with an empty set is rejected later in okAction.
					if (!item.getReceivedToDetails().isEmpty()
							&& (!(item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0))) {
						items.add(item);
					}
				}
				agent.setItems(items);

			}
			// refresh runs after all fields and items are set.
			agent.refresh();
			return agent;
		}
		// Reached only when the receiver date is before the first day of the preceding month.
		CommonUI
				.showMessage(
						this,
						WareHouseUtil
								.getString("PurchaseOrderReceiveUI.ReceiverDatecannnotgopastthe1stdayoftheprecedingmonth"));
		return null;

	}

	/**
	 * Returns the first receive-all flag found among the item panes.
	 */
	public String getCanReceiveAllFlag() {

		// Walks the panes in display order and returns the first non-null flag, or null if no pane
		// has one.
		for (int i = 0; i < pane.getComponentCount(); i++) {
			PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
			if (itemPane.receivingToPane.getCanReceiveAllFlag() != null) {
				return itemPane.receivingToPane.getCanReceiveAllFlag();
			}
		}
		return null;
	}

	/**
	 * Called from the constructor, so subclass overrides of the hook methods it calls run before
	 * subclass fields are initialised.
	 */
	protected void init() {
		// The search pane is built with scroll and pane so it can work on the item list.
		searchPane = new ReceiverSearchPartTabPane(scroll, pane, true);
		generalInfoPaneLayout.setHGap(5);
		// Both vendor dates start empty, while the receiver date keeps the picker's own default.
		txtVendorShipDate.setSelectedDate(null);
		txtVendorInvoiceDate.setSelectedDate(null);
		// Four decimal places of zero is the starting freight. componentShown may replace it with
		// the order's freight at two decimals.
		txtFreightCost.setText("0.0000");
		this.setLayout(layout);
		this.mainPane.setLayout(mainPaneLayout);
		this.centerPane.setLayout(centerPaneLayout);
		generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));
		cbReceiveALL.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceiveALL"));
		cbSO.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.SO"));
		cbWO.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.WO"));
		// These stay hidden until setVO finds a "REFDOC" line.
		cbReceiveALL.setVisible(false);
		cbSO.setVisible(false);
		cbWO.setVisible(false);
		cbBatchReveive.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.BatchReceive"));
		lbVendorInvoiceNumber.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorInvoice"));
		lbVendorInvoiceDate.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorInvoiceDate"));
		lbFreightCost.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.FreightCost"));
		lbTrackingNumber.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.TrackingNumber"));

		jLabel1.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.CO"));
		jLabel2.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.PO"));
		txtChangeOrder.setEditable(false);
		jLabel3.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorID"));
		customerPane.setLayout(borderLayout5);
		btnCustomerDetail.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				btnCustomerDetail_actionPerformed(e);
			}
		});
		jLabel6.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.DebitAccount"));
		txtDebitAccount.setEditable(false);
		this.mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		layout.setVgap(0);
		mainPaneLayout.setVgap(5);
		centerPaneLayout.setVgap(3);
		pane.setLayout(paneLayout);
		this.mainPane.add(generalInfoPane, BorderLayout.NORTH);
		this.mainPane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(scroll, BorderLayout.CENTER);
		centerPane.add(lbSep, BorderLayout.NORTH);
		scroll.getViewport().add(pane, null);
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		pane.setBackground(Color.GRAY);
		pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));

		// Row 0 always starts with the PO label and field; the other cells depend on
		// isShowPartSearchField.
		generalInfoPane.add(jLabel2, "0,0");
		generalInfoPane.add(txtPONumber, "1,0");
		// The search-field variant uses only row 0, with vendor, part search and a notes label,
		// and leaves out dates, freight and tracking.
		if (isShowPartSearchField()) {
			generalInfoPane.add(jLabel3, "2,0");
			generalInfoPane.add(customerPane, "3,0");
			generalInfoPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.SearchPart")), "4,0");
			generalInfoPane.add(txtPart, "5,0");
			generalInfoPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Notes")), "6,0,7,0");
		} else {
			generalInfoPane.add(jLabel1, "2,0");
			generalInfoPane.add(txtChangeOrder, "3,0");
			generalInfoPane.add(jLabel6, "4,0");
			generalInfoPane.add(txtDebitAccount, "5,0");
			generalInfoPane.add(jLabel3, "6,0");
			generalInfoPane.add(customerPane, "7,0");
			generalInfoPane.add(lbVendorShipDate, "0,1");
			generalInfoPane.add(txtVendorShipDate, "1,1");
			generalInfoPane.add(lbVendorInvoiceDate, "2,1");
			generalInfoPane.add(txtVendorInvoiceDate, "3,1");
			generalInfoPane.add(lbVendorInvoiceNumber, "4,1");
			generalInfoPane.add(txtVendorInvoiceNumber, "5,1");
			generalInfoPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorShipper")), "6,1");
			generalInfoPane.add(txtVendorShipperNumber, "7,1");

			generalInfoPane.add(lbFreightCost, "0,2");
			generalInfoPane.add(txtFreightCost, "1,2");
			generalInfoPane.add(lbTrackingNumber, "2,2");
			generalInfoPane.add(txtTrackingNumber, "3,2");
			generalInfoPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceiverDate")), "4,2");
			generalInfoPane.add(txtReceiverDate, "5,2");
			// The declaration-number cell appears only when the license property is "TRUE", in any
			// case. An exception while reading it is printed and the field is left out.
			try {
				String isShowDeclarationNumber = LicenseUtil.getLicenseProperty("app_po_declaration_number");
				if (BB2Util.isNotEmptyString(isShowDeclarationNumber)
						&& isShowDeclarationNumber.equalsIgnoreCase("TRUE")) {
					generalInfoPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.DeclarationNumber")),
							"6,2");
					generalInfoPane.add(txtDeclarationNumber, "7,2");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		customerPane.add(txtVendorID, BorderLayout.CENTER);
		customerPane.add(btnCustomerDetail, BorderLayout.EAST);
		this.add(mainPane, BorderLayout.CENTER);

		// The hook decides whether the part search and all four bulk check boxes are placed in the
		// button bar at all.
		if (needShowSOWOCheckBox()) {
			buttonPane.getLeftButtonPane().add(searchPane);
			buttonPane.getRightLeftButtonPane().add(cbBatchReveive);
			buttonPane.getRightLeftButtonPane().add(cbReceiveALL);
			buttonPane.getRightLeftButtonPane().add(cbSO);
			buttonPane.getRightLeftButtonPane().add(cbWO);
		}

		// Run in both layout branches, so the receive label is kept whether or not a progress bar
		// is used.
		buttonPane.getOkButton().setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.2Receive"));
		// With a progress bar, bar and stop button sit above the buttons and stay hidden with the
		// stop button disabled until used.
		if (needProgressBar()) {
			barPane.add(bar, BorderLayout.CENTER);
			barPane.add(btnCancel, BorderLayout.EAST);
			btnCancel.setEnabled(false);
			bar.setStringPainted(true);
			barPane.setVisible(false);
			buttonBarPane.add(barPane, BorderLayout.CENTER);
			buttonBarPane.add(buttonPane, BorderLayout.SOUTH);
			this.add(buttonBarPane, BorderLayout.SOUTH);
		} else {
			this.add(buttonPane, BorderLayout.SOUTH);
		}
		ClientUtil.addMouseEnteredRequesetFocusListener(buttonPane.getOkButton());
		// OK is disabled for the whole run of okAction to block a second click and enabled again
		// afterward, even if okAction returns early.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				buttonPane.getOkButton().setEnabled(false);
				okAction();
				buttonPane.getOkButton().setEnabled(true);
			}
		});

		// Enter in the part field runs the search hook and consumes the key so it goes no further.
		txtPart.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					searchItemPane(txtPart.getText());
					e.consume();
				}
			}
		});

		// Receive-all and batch-receive share receiveAll, which reads both boxes to decide whether
		// to fill or clear.
		cbReceiveALL.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				receiveAll();
			}
		});

		// The SO and WO boxes fill or clear only rows whose related order number starts with "S"
		// or "W".
		cbSO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				receiveToAllSO();
			}
		});

		cbWO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				receiveToAllWO();
			}
		});

		// Batch receive shares the receive-all handler; the two boxes are never visible together.
		cbBatchReveive.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				receiveAll();
			}
		});
	}

	/**
	 * Receives all parts.
	 */
	private void receiveAll() {
		// When both boxes are off, every line is zeroed. The still-selected order-type fills are
		// then applied again, so order allocations survive the clear.
		if ((!cbReceiveALL.isSelected()) && (!cbBatchReveive.isSelected())) {
			for (int i = 0; i < pane.getComponentCount(); i++) {
				PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
				if (itemPane != null) {
					setQtyToItemPane(itemPane, BigDecimal.ZERO, "", true);
				}
			}
			if (this.cbSO.isEnabled() && this.cbSO.isSelected()) {
				receiveToAllSO();
			}
			if (this.cbSO.isEnabled() && this.cbWO.isSelected()) {
				receiveToAllWO();
			}
		} else {
			// Until the first missing-location message appears, lines are checked for locations;
			// after it the remaining lines are filled without that check.
			boolean isContinue = true;
			for (int i = 0; i < pane.getComponentCount(); i++) {
				PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
				if (itemPane != null) {
					ReceivingItemResult receivingItemResult = itemPane.getReceivingItemResult();
					if (receivingItemResult == null) {
						continue;
					}
					BigDecimal qty = receivingItemResult.getQuantity();
					BigDecimal qtyReceived = receivingItemResult.getQuantityReceived();
					// Open quantity is ordered minus received. For example, 10 ordered and 3
					// received leaves 7 for this pass.
					BigDecimal canReceivingQty = qty.subtract(qtyReceived);
					// Quantity already typed against related orders is taken off, so 7 open with 2
					// allocated to orders leaves 5 for locations.
					BigDecimal qtyRecToOrder = itemPane.receivingToPane.getReceivingToOrdersPane().getNewRecQty();
					if (qtyRecToOrder != null) {
						canReceivingQty = canReceivingQty.subtract(qtyRecToOrder);
					}
					// set to zero if less than zero
					canReceivingQty = canReceivingQty.compareTo(BigDecimal.ZERO) > 0 ? canReceivingQty
							: BigDecimal.ZERO;
					// The chosen amount goes to the first location row, or to the receive field
					// for "NA" lines.
					String returnStr = setQtyToItemPane(itemPane, canReceivingQty, receivingItemResult
							.getOrderItemNumber(), isContinue);
					// The first line without a location stops the message for later lines. That
					// line is skipped, and the loop goes on.
					if (C.equalsIgnoreCase(returnStr) && isContinue) {
						isContinue = false;
						continue;
					} else if (NC.equalsIgnoreCase(returnStr)) {
						if (cbReceiveALL.isSelected()) {
							cbReceiveALL.setSelected(false);
						} else {
							cbBatchReveive.setSelected(false);
						}
						receiveAll();
						return;
					}
				}
			}
		}
	}

	/**
	 * Return markers for setQtyToItemPane, compared with equalsIgnoreCase in receiveAll.
	 */
	private static String C = "CONTINUE";

	private static String NC = "NOT CONTINUE";

	private static String N = "NULL";

	/**
	 * Fills one line with canReceivingQty and returns "CONTINUE" only when a positive quantity has
	 * no location row to go to and locations are being checked; other paths return "NULL".
	 */
	private String setQtyToItemPane(final PurchaseOrderReceiveItemPane itemPane, BigDecimal canReceivingQty,
			final String itemNumber, final boolean isCheckLocation) {
		// The cast assumes getReceiveTable returns a HyperElementTable.
		HyperElementTable locationTable = (HyperElementTable) itemPane.getReceiveTable();
		ReceivingItemResult receivingItemResult = itemPane.getReceivingItemResult();
		// Every line except one whose part number is "NA" goes through location rows; "NA" lines
		// take the quantity in the to-orders quantity field.
		if (!((receivingItemResult.getPartPk() != null) && (receivingItemResult.getPartPk().getPartNumber() != null) && "NA"
				.equalsIgnoreCase(receivingItemResult.getPartPk().getPartNumber()))) {
			if ((locationTable != null) && (locationTable.getDataBox() != null)
					&& (locationTable.getDataBox().getAllElements() != null)) {

				BB2Node node;
				// Rows are read in reverse, so the "first" row below is the last row of the table
				// as stored.
				List<BB2Node> list = locationTable.getDataBox().getAllElementsReverse();
				// With nothing positive to place, an empty table is not an error and no message is
				// shown.
				if ((canReceivingQty.compareTo(BigDecimal.ZERO) > 0) && (list.size() < 1) && isCheckLocation) {
					CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.ItemWithOutLocation",
							itemNumber));
					return C;
				}
				// the first node takes the remainder after the other nodes' quantities
				BB2Node firstNode = null;
				// Quantities already on the other rows are kept and subtracted. Example: 10 to
				// receive with other rows at 3 and 2 gives the first row 5.
				for (Iterator it = list.iterator(); it.hasNext();) {
					node = (BB2Node) it.next();
					if (firstNode == null) {
						firstNode = node;
						continue;
					}
					BigDecimal gap = (BigDecimal) node.getClientProperty("newQtyRec");
					if (gap != null) {
						canReceivingQty = canReceivingQty.subtract(gap);
					}
				}
				// If the other rows already exceed the amount, for example 3 and 9 against 10, the
				// first row gets zero rather than a negative value.
				if (canReceivingQty.compareTo(BigDecimal.ZERO) < 0) {
					canReceivingQty = BigDecimal.ZERO;
				}
				// The remainder goes into the row's "newQtyRec" client property. An empty table
				// leaves firstNode null and nothing is written.
				if (firstNode != null) {
					firstNode.putClientProperty("newQtyRec", canReceivingQty);
				}

			}
			return N;
		} else {
			// Negative amounts are shown as zero in the "NA" quantity field.
			NumberTextField txtNaQtyField = itemPane.receivingToPane.getReceivingToOrdersPane().getTxtReceiveQty();
			txtNaQtyField.setText(canReceivingQty.compareTo(BigDecimal.ZERO) > 0 ? canReceivingQty : BigDecimal.ZERO);
			return N;
		}

	}

	/**
	 * "S" matches related order numbers beginning with S; the box state decides between fill and
	 * clear.
	 */
	private void receiveToAllSO() {
		setValueToOrderPane("S", cbSO.isSelected());
	}

	/**
	 * Same as receiveToAllSO but for related order numbers beginning with "W".
	 */
	private void receiveToAllWO() {
		setValueToOrderPane("W", cbWO.isSelected());
	}

	/**
	 * Selected: fill rows of orderType from the line's remaining quantity. Cleared: zero those
	 * rows, then refill the other type and receive-all if they are still checked.
	 */
	private void setValueToOrderPane(String orderType, boolean isSeleceed) {
		// Lines without a result, a to-orders pane or a to-orders table are skipped in the fill
		// branch.
		if (isSeleceed) {
			for (int i = 0; i < pane.getComponentCount(); i++) {
				PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
				if (itemPane == null) {
					continue;
				}
				// for all the item table
				ReceivingItemResult receivingItemResult = itemPane.getReceivingItemResult();
				if (receivingItemResult == null) {
					continue;
				}
				BigDecimal qty = receivingItemResult.getQuantity();
				BigDecimal qtyReceived = receivingItemResult.getQuantityReceived();
				// Example: 20 ordered, 5 received, 4 typed into locations, 3 typed to "W" orders
				// leaves 8 for "S" rows.
				BigDecimal canReceivingQty = qty.subtract(qtyReceived);
				BigDecimal recLocQty = BigDecimal.ZERO;
				if ((itemPane.receivingToPane == null)
						|| (itemPane.receivingToPane.getReceivingToOrdersPane() == null)) {
					continue;
				}
				// 减去所有的Receive in Location NewRecQty
				if (itemPane.receivingToPane.getReceivingLocationsPane() != null) {
					recLocQty = itemPane.receivingToPane.getReceivingLocationsPane().getNewRecQty();
				}
				// Location quantity defaults to zero when the line has no locations pane.
				canReceivingQty = canReceivingQty.subtract(recLocQty);
				HyperElementTable toOrderTable = itemPane.receivingToPane.getReceivingToOrdersPane()
						.getReceivingToOrderTable();
				if (toOrderTable == null) {
					continue;
				}
				// 先减掉其它order actual的数量
				BigDecimal toOtherRefQty = getNewRecQtyWithOutOrder(toOrderTable, orderType);
				// Other types' typed quantities stay as they are, so this fill only uses what they
				// leave over.
				canReceivingQty = canReceivingQty.subtract(toOtherRefQty);
				// Nothing is filled when the remainder is zero or negative.
				if (BigDecimal.ZERO.compareTo(canReceivingQty) < 0) {
					setValueToOrderTable(toOrderTable, orderType, false, getNewQtyMap(toOrderTable, canReceivingQty,
							orderType));
				}

			}
		} else {// 不选上的时候
			// The clear branch does not check receivingToPane or its to-orders pane for null,
			// unlike the fill branch.
			for (int i = 0; i < pane.getComponentCount(); i++) {
				PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
				if (itemPane == null) {
					continue;
				}
				HyperElementTable toOrderTable = itemPane.receivingToPane.getReceivingToOrdersPane()
						.getReceivingToOrderTable();
				if (toOrderTable == null) {
					continue;
				}
				// A null map is allowed here because isClean is true.
				setValueToOrderTable(toOrderTable, orderType, true, null);

			}
			// The other type and receive-all are applied again after the clear, so they can take
			// up the freed quantity.
			if ("S".equalsIgnoreCase(orderType) && cbWO.isSelected()) {
				receiveToAllWO();
			} else if ("W".equalsIgnoreCase(orderType) && cbSO.isSelected()) {
				receiveToAllSO();
			}
			if (cbReceiveALL.isSelected()) {
				receiveAll();
			}

		}
	}

	/**
	 * 得到所有对应类型的order的新的数量map
	 */
	private Map<String, BigDecimal> getNewQtyMap(final HyperElementTable toOrderTable, BigDecimal canRecQty,
			final String orderType) {

		// Splits canRecQty over rows of orderType in reverse table order, each capped at its short
		// quantity. Example: 10 over shorts 4 and 8 gives 4 and 6.
		Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
		// A zero or negative amount gives an empty map, which setValueToOrderTable treats as
		// nothing to do.
		if (canRecQty.compareTo(BigDecimal.ZERO) <= 0) {
			return map;
		}
		// The loop stops as soon as the amount is used up, so later matching rows get no entry.
		Iterator it = toOrderTable.getDataBox().getAllElementsReverse().iterator();
		while (it.hasNext() && canRecQty.compareTo(BigDecimal.ZERO) > 0) {
			BB2Node element = (BB2Node) it.next();
			Object obj = element.getUserObject();
			if ((obj == null) || !(obj instanceof ReceivedToOrderItem)) {
				continue;
			}
			ReceivedToOrderItem orderItem = (ReceivedToOrderItem) obj;
			if ((orderItem == null) || (orderItem.getToOrderNumber() == null)
					|| (!orderItem.getToOrderNumber().startsWith(orderType))) {
				continue;
			}
			BigDecimal shortQuantity = orderItem.getShortQuantity();
			String orderNumber = orderItem.getToOrderNumber() + "." + orderItem.getToItemNumber();
			// Keys are "order.item", which setValueToOrderTable builds the same way when it looks
			// values up.
			map.put(orderNumber, canRecQty.compareTo(shortQuantity) > 0 ? shortQuantity : canRecQty);
			canRecQty = canRecQty.subtract(shortQuantity);
		}
		return map;

	}

	/**
	 * 得到不是type为orderType的order包括actual在内的数量
	 */
	private BigDecimal getNewRecQtyWithOutOrder(final HyperElementTable toOrderTable, final String orderType) {
		// Sums the typed "newQtyRec" of every to-order row whose order number does not start with
		// orderType; the iteration order does not matter.
		BigDecimal result = BigDecimal.ZERO;
		for (Iterator it = toOrderTable.getDataBox().iterator(); it.hasNext();) {
			BB2Node element = (BB2Node) it.next();
			Object obj = element.getUserObject();
			if ((obj == null) || !(obj instanceof ReceivedToOrderItem)) {
				continue;
			}
			ReceivedToOrderItem orderItem = (ReceivedToOrderItem) obj;
			if ((orderItem == null) || (orderItem.getToOrderNumber() == null)
					|| orderItem.getToOrderNumber().startsWith(orderType)) {
				continue;
			}
			// Each non-matching row is expected to carry a "newQtyRec" value.
			result = result.add((BigDecimal) element.getClientProperty("newQtyRec"));
		}
		return result;
	}

	/**
	 * With isClean, zeroes "newQtyRec" on every row of orderType. Otherwise it writes each
	 * positive value from the map for its "order.item" key and leaves other rows as they are.
	 */
	private void setValueToOrderTable(final HyperElementTable toOrderTable, final String orderType,
			final boolean isClean, final Map<String, BigDecimal> canReceivingQtyMap) {
		if (toOrderTable == null) {
			return;
		}
		// A fill call with an empty map returns before touching the table.
		if ((!isClean) && ((canReceivingQtyMap == null) || (canReceivingQtyMap.size() <= 0))) {
			return;
		}
		List<BB2Node> list = toOrderTable.getDataBox().getAllElementsReverse();
		for (Iterator it = list.iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			if (node == null) {
				continue;
			}
			Object obj = node.getUserObject();
			if ((obj == null) || !(obj instanceof ReceivedToOrderItem)) {
				continue;
			}
			ReceivedToOrderItem orderItem = (ReceivedToOrderItem) obj;
			if (orderItem == null) {
				continue;
			}
			String toOrder = orderItem.getToOrderNumber();
			// The order number is upper-cased here before the prefix test, so lower-case "s" or
			// "w" numbers also match.
			if (toOrder.toUpperCase().startsWith(orderType)) {
				if (isClean) {
					node.putClientProperty("newQtyRec", BigDecimal.ZERO);
					continue;
				} else {
					String orderNumber = orderItem.getToOrderNumber() + "." + orderItem.getToItemNumber();
					BigDecimal newQty = canReceivingQtyMap.get(orderNumber);
					if ((newQty != null) && (BigDecimal.ZERO.compareTo(newQty) < 0)) {
						node.putClientProperty("newQtyRec", newQty);
					}
				}
			}
		}

	}

	/**
	 * Lookup by text is not supported on this form and always returns null.
	 */
	@Override
	public Object getLookUpPK(final String text) {
		return null;
	}

	/**
	 * Validates the input, shows a preview and creates the receiver.
	 */
	protected void okAction() {

		// Every line must pass the revision check and the mixed-type check before the agent is
		// built; the first failure ends the action.
		Collection items = result.getReceivingItems();
		for (Iterator it = items.iterator(); it.hasNext();) {
			// Inside this loop "result" is the order line and hides the field of the same name.
			ReceivingItemResult result = (ReceivingItemResult) it.next();
			if (!checkPartRevision(result)) {
				return;
			}
			if (!inputListener(result.getOrderItemNumber())) {
				return;
			}
		}
		// getAgent has already shown its own message when it returns null.
		ReceiverAgent agent = getAgent();
		if (agent == null) {
			return;
		}

		// Hold parts ask for confirmation; declining ends the action without a server call.
		if (!checkPartHold(agent)) {
			return;
		}

		try {
			// Also covers setReceiveAllItem(false), which leaves the agent's items unset by
			// getAgent.
			if (agent.getItems().isEmpty()) {
				CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.NOItemstoreceive"));
				return;
			}
			for (Iterator<ReceiverItemAgent> iter = agent.getItems().iterator(); iter.hasNext();) {
				ReceiverItemAgent itemAgent = iter.next();
				// With the zero-cost setting on, every zero or missing-cost line that has receive
				// details needs its own confirmation; one "no" cancels the whole receipt.
				if (CompanySettingsUtil.isReceivingPOWithZeroCost()
						&& ((itemAgent.getCost() == null) || (itemAgent.getCost().compareTo(BigDecimal.ZERO) == 0))) {
					// A zero-cost line with no details is not asked about.
					if ((itemAgent.getReceivedToDetails() == null) || itemAgent.getReceivedToDetails().isEmpty()) {
						continue;
					} else {
						if (JOptionPane.showConfirmDialog(this, WareHouseUtil.getString(
								"PurchaseOrderReceiveUI.ZeroCostConfirm", itemAgent.getOrderItemNumber()),
								WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
							return;
						}
					}
				}
			}
			// The preview lists one row for each non-zero detail; only OK goes on to the server
			// call.
			HyperElementTable table = createPreviewTable();
			List<BB2Node> detailList = initReceiverItemAgent(agent.getItems());
			table.installTableData(detailList);
			// An empty label is placed above the scrollable table in the dialog.
			Object obj[] = new Object[] { new JLabel(""), new JScrollPane(table) };
			int type = JOptionPane.showOptionDialog(this, obj, CompanySettingsUtil
					.getString("PrintTemplateEditor.Preview"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
					new ImageIcon(), null, null);
			if (type != JOptionPane.OK_OPTION) {
				return;
			}

			// The server returns receiver numbers; this local list hides the result field until
			// the end of the try block.
			ArrayList<String> result = (ArrayList<String>) WarehouseServerActionManager.getInstance()
					.makePurchaseOrderReceiver(agent);
			// New receipts open a single receiver directly, or a list when there are several or
			// none. An existing receiver number opens the update view instead.
			if (receiverNumber == null) {
				if ((result != null) && (result.size() == 1)) {
					ClientUI ui = ReceiverActionManager.createReceiver(this, result.get(0));
					AbstractMainUI.getInstance().showTab(ui);
				} else {// show list
					// The anonymous list reports only the receivers just created, with its quick
					// search removed, and queries by those numbers regardless of paging arguments.
					ReceiverListUI ui = new ReceiverListUI() {
						{
							getOperationPane().deleteQuickSearchPane();

						}

						@Override
						public int getTotalCount() throws ServerActionException {
							return WarehouseServerActionManager.getInstance().getReceiverInfoCountByReceiverNumber(
									result);
						}

						@Override
						public Collection queryFromServer(final int firstIndex, final int length)
								throws ServerActionException {
							return WarehouseServerActionManager.getInstance().findReceiverInfoByReceiverNumber(result);
						}
					};
					// this.result is used because the local name "result" is the receiver number
					// list here.
					ui.setTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.PurchaseOrderResult", this.result
							.getOrderNumber()));
					ui.setHeaderTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.PurchaseOrderResult", this.result
							.getOrderNumber()));

					AbstractMainUI.getInstance().showTab(ui);
				}
			} else {
				// open the update mode
				ReceiverActionManager.createUpdateUI(this, receiverNumber);
			}
			// The window is closed only after a successful server call. A server error leaves it
			// open with OK enabled and shows the exception.
			dispose();
		} catch (ServerActionException se) {
			// Enables OK again within the error handler; the click handler also does so once
			// okAction returns.
			buttonPane.getOkButton().setEnabled(true);

			ClientUtil.showException(this, se);
		}
	}

	/**
	 * Create preview table
	 */
	private HyperElementTable createPreviewTable() {
		// Rows are added as ready BB2Node objects with client properties. Any other object is
		// wrapped in a new node and set as its user object.
		HyperElementTable table = new HyperElementTable() {
			@Override
			protected void addNode(final Object vo) {
				if (vo == null) {
					return;
				}
				if (vo instanceof BB2Node) {
					BB2Node element = (BB2Node) vo;
					beforeRowAdded(element);
					getDataBox().addElement(element);
				} else {
					BB2Node element = createNode(vo);
					putNodeUserObject(element, vo);
					beforeRowAdded(element);
					getDataBox().addElement(element);
				}
			}
		};

		// Column keys match the client property names set in initReceiverItemAgent; "serialNumber"
		// is set there but has no column.
		ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
		atts.add(HyperElementTable.createClientProperty("itemNumber", WareHouseUtil
				.getString("PartInWipForIDListResult.Item"), false, new CenteredRenderer()));
		atts.add(HyperElementTable.createClientProperty("partNumber", WareHouseUtil
				.getString("WorkOrderIssueListConf.Part"), false));
		atts.add(HyperElementTable.createClientProperty("partType", EngineeringUtil
				.getString("EngSharingItemListUI.PartType"), false));
		atts.add(HyperElementTable.createClientProperty("partFrom", WareHouseUtil
				.getString("PurchaseOrderReceiveUI.PartFrom"), false, new PartFromRenderer()));
		ElementAttribute elementAttribute = HyperElementTable.createClientProperty("description", WareHouseUtil
				.getString("PurchaseOrderReceiveUI.PartDescription"), false, 30);
		// Description is the one column allowed to take extra width.
		elementAttribute.setExtraWidthAssignable(true);
		atts.add(elementAttribute);
		atts.add(HyperElementTable.createClientProperty("qty", WareHouseUtil.getString("TrackingQtyDialog.Qty"), false));
		atts
				.add(HyperElementTable.createClientProperty("location", WareHouseUtil
						.getString("InitWarehouseUI.Location"), false));
		atts.add(HyperElementTable.createClientProperty("toOrder", WareHouseUtil
				.getString("PartsIssuedTotalListUI.RelatedDoc"), false));
		// The attributes apply to BB2Node rows, the only element class this table uses.
		table.registerElementClassAttributes(BB2Node.class, atts);
		table.setElementClass(BB2Node.class);
		table.initExtendColumn();
		return table;
	}

	/**
	 * Copies the set to a list and sorts it by order item number as strings, so "10" sorts before
	 * "2".
	 */
	private List<BB2Node> initReceiverItemAgent(final Set<ReceiverItemAgent> set) {
		List<BB2Node> list = new ArrayList<BB2Node>();
		ArrayList<ReceiverItemAgent> alist = new ArrayList<ReceiverItemAgent>();
		alist.addAll(set);
		// Pairs that are not both ReceiverItemAgent compare as equal and keep their relative
		// order.
		Collections.sort(alist, new Comparator() {
			@Override
			public int compare(final Object o1, final Object o2) {
				if ((o1 instanceof ReceiverItemAgent) && (o2 instanceof ReceiverItemAgent)) {
					ReceiverItemAgent r1 = (ReceiverItemAgent) o1;
					ReceiverItemAgent r2 = (ReceiverItemAgent) o2;
					return r1.getOrderItemNumber().compareTo(r2.getOrderItemNumber());
				} else {
					return 0;
				}
			}
		});
		// Serial numbers count only the rows kept, so skipped zero-quantity details leave no gaps.
		int serialNumber = 1;
		for (Iterator<ReceiverItemAgent> iter = alist.iterator(); iter.hasNext();) {
			ReceiverItemAgent itemAgent = iter.next();
			if (itemAgent == null) {
				continue;
			}
			String partNumber = itemAgent.getPart().getPartNumber();
			String partType = itemAgent.getPart().getPartType();
			String partFrom = itemAgent.getPart().getPartFrom();
			String itemNumber = itemAgent.getOrderItemNumber();
			String description = itemAgent.getDescription();
			// Each received-to detail becomes its own preview row, repeating the line's part
			// fields.
			for (Iterator<ReceiverItemDetailAgent> iterDetail = itemAgent.getReceivedToDetails().iterator(); iterDetail
					.hasNext();) {
				ReceiverItemDetailAgent detail = iterDetail.next();
				if (detail == null) {
					continue;
				}
				String toOrder = detail.getToOrderNumber();
				String toItem = detail.getToItemNumber();
				String location = detail.getLocation();
				BigDecimal qty = detail.getReceivedQty();
				BB2Node node = new BB2Node();
				node.putClientProperty("serialNumber", serialNumber);
				node.putClientProperty("itemNumber", itemNumber);
				node.putClientProperty("partNumber", partNumber);
				node.putClientProperty("partType", partType);
				node.putClientProperty("partFrom", partFrom);
				node.putClientProperty("description", description);
				String orderNumber = "";
				// The related document shows as "order.item" only when both parts are present;
				// otherwise it is blank.
				if (!BB2Util.isEmptyString(toOrder) && !BB2Util.isEmptyString(toItem)) {
					orderNumber = toOrder + "." + toItem;
				}
				node.putClientProperty("toOrder", orderNumber);
				node.putClientProperty("location", location);
				node.putClientProperty("qty", ClientUtil.getNumberStringControlledDecimal(qty));
				// Zero-quantity details are left out of the preview.
				if (BigDecimal.ZERO.compareTo(qty) != 0) {
					list.add(node);
					serialNumber++;
				}
			}
		}
		return list;
	}

	/**
	 * Compares the line's revision with the current part revision: "INVENTORY" lines use
	 * engineering part data and all others use tool data.
	 */
	public boolean checkPartRevision(final ReceivingItemResult result) {
		// The origin check ignores case.
		if ("INVENTORY".equalsIgnoreCase(result.getPartFrom())) {
			try {
				PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(result.getPartPk());
				// An unknown part or tool is accepted without a prompt.
				if (info == null) {
					return true;
				} else {
					// A differing revision asks the user to confirm; any answer but YES stops
					// receiving.
					if (result.getRevision().equals(info.getRevision())) {
						return true;
					}
					if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, WareHouseUtil.getString(
							"PurchaseOrderReceiveUI.Continue", result.getOrderItemNumber()), WareHouseUtil
							.getString("PurchaseOrderReceiveUI.Confirm"), JOptionPane.YES_NO_OPTION)) {
						return true;
					}
					return false;
				}
			} catch (ServerActionException e) {
				buttonPane.getOkButton().setEnabled(true);
				ClientUtil.showException(e);
				return false;
			}
		} else {
			// Same check as above but against tool records; a server error re-enables OK, shows
			// the error and fails.
			try {
				ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(result.getPartPk());
				if (info == null) {
					return true;
				} else {
					if (result.getRevision().equals(info.getRevision())) {
						return true;
					}
					if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, WareHouseUtil.getString(
							"PurchaseOrderReceiveUI.Continue", result.getOrderItemNumber()), WareHouseUtil
							.getString("PurchaseOrderReceiveUI.Confirm"), JOptionPane.YES_NO_OPTION)) {
						return true;
					}
					return false;
				}
			} catch (ServerActionException e) {
				buttonPane.getOkButton().setEnabled(true);
				ClientUtil.showException(e);
				return false;
			}
		}
	}

	/**
	 * 验证从agent中获得的part中是否有被hold的part；<br>
	 * 如果有，则弹出提示框，询问用户是否继续操作；<br>
	 * 如果选择继续，则返回true；<br>
	 * 否则，返回false。
	 * 
	 * @return 询问为继续,返回true;否则返回false。
	 */
	public boolean checkPartHold(final ReceiverAgent agent) {
		// Gathers hold parts from every item first, so a single prompt lists them all.
		ArrayList<BB2Part> holdParts = new ArrayList<BB2Part>();
		for (Iterator<ReceiverItemAgent> it = agent.getItems().iterator(); it.hasNext();) {
			ReceiverItemAgent itemAgent = it.next();
			getHoldParts(holdParts, itemAgent);
		}
		return checkHoldParts(holdParts);
	}

	/**
	 * Looks up the order line for the agent item and adds its part to holdParts when the part or
	 * tool record has a non-empty hold. Errors are shown and not rethrown, so checking goes on.
	 */
	public void getHoldParts(final ArrayList<BB2Part> holdParts, final ReceiverItemAgent itemAgent) {
		try {
			// Uses the order number from the field set by setVO.
			PurchaseOrderItemPK pk = new PurchaseOrderItemPK(result.getOrderNumber(), itemAgent.getOrderItemNumber());
			PurchaseOrderItemVO item = PurchasingServerActionManager.getInstance().getPurchaseOrderItemByPk(pk);
			if ("NA".equalsIgnoreCase(item.getPartNumber())) {
				return;
			}
			if (item != null) {
				PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());

				if ("INVENTORY".equalsIgnoreCase(item.getPartFrom())) {
					PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(partPk);
					// An empty hold string counts as not held.
					if ((info != null) && (!"".equalsIgnoreCase(info.getHold()))) {
						holdParts.add(new BB2Part(partPk, item.getPartFrom()));
					}
				} else {
					ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(partPk);
					if ((info != null) && (!"".equalsIgnoreCase(info.getHold()))) {
						holdParts.add(new BB2Part(partPk, item.getPartFrom()));
					}
				}
			}
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Asks once for all held parts; an empty list passes without a prompt.
	 */
	public boolean checkHoldParts(final ArrayList<BB2Part> holdParts) {
		if (!holdParts.isEmpty()) {
			String message = EngineeringUtil.getString("Partshold,continue");
			for (Iterator pit = holdParts.iterator(); pit.hasNext();) {
				Object element = pit.next();
				BB2Part part = (BB2Part) element;
				// Only the first part follows a newline, because after it the message no longer
				// equals the base text. Example: parts A and B give "base\nA,... ; B,...".
				if (message.equalsIgnoreCase(EngineeringUtil.getString("Partshold,continue"))) {
					message += "\n" + part.getPartNumber() + "," + part.getPartType() + "," + part.getPartFrom();
				} else {
					message += " ; " + part.getPartNumber() + "," + part.getPartType() + "," + part.getPartFrom();
				}
			}

			boolean option = CommonUI.showYesNoConfirm(this, message);
			if (!option) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Opens the vendor's address view; does nothing before setVO has run.
	 */
	private void btnCustomerDetail_actionPerformed(final ActionEvent e) {
		if (result == null) {
			return;
		}

		String vendorId = result.getVendorId();
		CVAddressActionManager.showCustomerVendorAddress(this, vendorId, false);
	}

	/**
	 * Fetches a fresh receiving result for the same order and copies in the receiver number held
	 * here, if any.
	 */
	@Override
	public Object retrieveVO(final Object key) throws ServerActionException {
		ReceivingResult newResult = WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(
				result.getOrderNumber());
		if (newResult != null) {
			newResult.setReceiver(receiverNumber);
		}
		return newResult;
	}

	/**
	 * Returns the live map, so changes by callers affect this form.
	 */
	public HashMap<BB2Part, ArrayList> getItemPanes() {
		return itemPanes;
	}

	/**
	 * Hook that picks the header layout in init; false gives the full set of vendor, freight and
	 * date fields.
	 */
	protected boolean isShowPartSearchField() {
		return false;
	}

	/**
	 * Hook run when Enter is pressed in the part field; it has an empty body here.
	 */
	protected void searchItemPane(final String partNumber) {

	}

	/**
	 * Factory for each line's pane, called once for each order line in setVO.
	 */
	protected PurchaseOrderReceiveItemPane getItemPane() {
		return new PurchaseOrderReceiveItemPane(this);
	}

	/**
	 * Must be set before getAgent runs to have any effect.
	 */
	public void setReceiveAllItem(final boolean receiveAllItem) {
		this.receiveAllItem = receiveAllItem;
	}

	/**
	 * Determine if show the progress bar ,default is false.
	 */
	protected boolean needProgressBar() {
		// Read once in init, so the button area is fixed when the form is built.
		return false;
	}

	/**
	 * Get DetailComponent button panel
	 */
	public ButtonPane getButtonPane() {
		return buttonPane;
	}

	/**
	 * To hide the SO/WO check boxes, override this method to return false.
	 */
	protected boolean needShowSOWOCheckBox() {
		// Read once in init; returning false leaves the search pane and all four bulk boxes out of
		// the button bar.
		return true;
	}

	/**
	 * Returning false makes setVO update only the header fields and keep any existing item panes.
	 */
	protected boolean initItemPaneFirst() {
		return true;
	}

	/**
	 * Null unless setReceiverNumber was called; okAction uses it to choose between opening new
	 * receivers and the update view.
	 */
	public String getReceiverNumber() {
		return receiverNumber;
	}
}
