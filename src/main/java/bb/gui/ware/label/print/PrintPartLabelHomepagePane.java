/*
 * Provides a homepage search for inventory on hand, filtered by location, part number, part type
 * and a check box, whose results can be sent to a label printer. The constructor lays out the four
 * inputs, and getSearchResultUI builds a paged list UI whose getters read those inputs back by
 * index 0 to 3 and pass them to the warehouse server for both the row count and each page. Each
 * result row gets extra editable columns seeded when it is added, plus print and label links; two
 * buttons store the printer address and print the loaded rows, with all printing going through
 * PrintLabelUtil.
 */
package bb.gui.ware.label.print;

import bb.common.BB2Util;
import bb.common.PartOnhandResult;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.VendorEditor;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DateEditor;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DefaultHyperRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.renderer.StringRenderer;

@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
public class PrintPartLabelHomepagePane extends HomePageMultiRowSearchPane {

	public PrintPartLabelHomepagePane() {
		// The list UI below reads values 0 to 3 with casts to String, String, String and Boolean,
		// so keep that order in mind when reordering the labels and components here.
		super(
				new String[]{
						WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Location") + "          ",
						WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartNumber"),
						WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartType"),
						WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.ShowOnHandOnly")
				},
				new JComponent[]{
						new JTextField(),
						new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new JCheckBox("", true)
				},
				WareHouseUtil.getString("PrintPartLabelHomepagePane.Search"));
		// Index 3 is the check box, which starts checked; its background is set to the homepage
		// color.
		getInputComponent(3).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final AbstractListUI ui = new AbstractListUI() {
			String getPartLocation() {
				return (String) getValue(0);
			}

			String getPartNumber() {
				return (String) getValue(1);
			}

			String getPartType() {
				return (String) getValue(2);
			}

			// Maps the check box to the server flag: null gives true, a checked box gives false
			// and an unchecked box gives true, so with the default checked state the server
			// receives false.
			boolean showOnHandGTZero() {
				Object o = getValue(3);
				return o == null ? true : !((Boolean) o).booleanValue();
			}

			// Fetches the page of length rows starting at firstIndex, using the same three
			// filters, the fixed INVENTORY value and the check-box flag as getTotalCount so the
			// total and the pages describe the same result set; the extra false argument is passed
			// only here.
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(getPartLocation(),
						getPartNumber(), getPartType(),
						"INVENTORY", showOnHandGTZero(), false, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(getPartLocation(),
						getPartNumber(), getPartType(),
						"INVENTORY", showOnHandGTZero());
			}

			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("PrintPartLabelHomepagePane.Title");
			}

			@Override
			protected Class getVOClass() {
				return PartOnhandResult.class;
			}

			@Override
			protected TTable createTable() {
				final HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				attributes.add(HyperElementTable.createClientProperty("bb2.part", WareHouseUtil.getString("PartOnhandResult.PartNumber"), false, new BB2PartWithoutPARenderer()));
				attributes.add(HyperElementTable.createClientProperty("bb2.part.partType", WareHouseUtil.getString("PartOnhandResult.PartType"), false));
				attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PartOnhandResult.Description"), false, true));
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.ware.inventory.MultiLocation(java.util.Map):locates", WareHouseUtil.getString("PartOnhandResult.Location"), false));
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.ware.inventory.MultiOnHand(java.util.Map):locates", WareHouseUtil.getString("PartOnhandResult.OnHand"), false));
				attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", WareHouseUtil.getString("PartOnhandResult.Unit"), false));
				// relatedDoc through operator are client properties not filled from the result
				// object; they are seeded for each new row by the data box listener below.
				attributes.add(HyperElementTable.createClientProperty("relatedDoc", WareHouseUtil.getString("PartOnhandResult.RelatedDoc"), true));
				attributes.add(HyperElementTable.createClientProperty("vendorID", WareHouseUtil.getString("PartOnhandResult.VendorID"), true, String.class,
						StringRenderer.class.getName(), VendorEditor.class.getName()));
				attributes.add(HyperElementTable.createClientProperty("vendorName", WareHouseUtil.getString("PartOnhandResult.VendorName"), true, true));
				attributes.add(HyperElementTable.createClientProperty("date", WareHouseUtil.getString("PartOnhandResult.Date"), true, Date.class,
						DateRenderer.class.getName(), DateEditor.class.getName()));
				attributes.add(HyperElementTable.createClientProperty("operator", WareHouseUtil.getString("PartOnhandResult.Operator"), true));
				// print and label show the link text set in the elementAdded listener; clicks on
				// them are routed to the hyper actions registered below.
				attributes.add(HyperElementTable.createClientProperty("print", WareHouseUtil.getString("PartOnhandResult.Print"), false, new DefaultHyperRenderer(), false, true));
				attributes.add(HyperElementTable.createClientProperty("label", WareHouseUtil.getString("PartOnhandResult.Label"), false, new DefaultHyperRenderer(), false, true));
				table.registerElementClassAttributes(BB2Node.class, attributes);
				table.initExtendColumn();
				
				// Seeds each row as it is added: blank text fields, the current date and time, and
				// the localized link captions, so the link cells are not empty and the editable
				// cells start with values of the types their columns expect.
				table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
					public void elementAdded(DataBoxEvent event) {
						event.getElement().putClientProperty("relatedDoc", "");
						event.getElement().putClientProperty("vendorID", "");
						event.getElement().putClientProperty("vendorName", "");
						event.getElement().putClientProperty("date", new Date());
						event.getElement().putClientProperty("operator", "");
						event.getElement().putClientProperty("print", WareHouseUtil.getString("PartOnhandResult.Print"));
						event.getElement().putClientProperty("label", WareHouseUtil.getString("PartOnhandResult.Label"));
					}
				});
				
				// When a row's vendorID client property changes to a non-empty string, looks up
				// the vendor name and writes it into vendorName; an empty or null lookup result
				// leaves vendorName as it was. The property name is compared case-insensitively
				// against the CP: prefixed form.
				table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if(evt.getPropertyName().equalsIgnoreCase("CP:" + "vendorID") &&
								evt.getNewValue() != null && !"".equals(evt.getNewValue()) ) {
							String name = CVAddressActionManager.getNameNotShowDia((String)evt.getNewValue());
							if(name != null && !"".equals(name)) {
								((BB2Node)evt.getSource()).putClientProperty("vendorName", name);
							}
						}
					}
				});
				
				table.setHyperAction("print", new HyperLinkAction() {
					@Override
					public void hyperLinkClicked(int row, int column, Object value) {
						PrintLabelUtil.printPartLabel(table, (BB2Node) table.getElementByRowIndex(row));
					}
				});
				
				table.setHyperAction("label", new HyperLinkAction() {
					@Override
					public void hyperLinkClicked(int row, int column, Object value) {
						BB2Node node = (BB2Node) table.getElementByRowIndex(row);
						PartOnhandResult vo = (PartOnhandResult) node.getUserObject();
						// Uses only the first key of the row's locates map in its iteration order,
						// so a part stored in several locations prints the label for one of them;
						// an empty map would make next() throw NoSuchElementException.
						PrintLabelUtil.printLocationLabel(table, (String) vo.getLocates().keySet().iterator().next());
					}
				});
				
				table.setEditable(true);
				return table;
			}
		};
		BB2UIButton btnPrinter = new BB2UIButton(WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
		btnPrinter.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Prefills one text field with the address and port joined by a colon, read from
				// the two stored client properties.
				String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS") + ":" + ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT");
				printIpAddress = CommonUI.getInputText(ui, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"), printIpAddress);
				// Empty input saves nothing and keeps the stored values.
				if(BB2Util.isNotEmptyString(printIpAddress)) {
					// Without a colon only the address is given, so the port is reset to 6101:
					// input printer saves printer and 6101, while printer:9100 saves printer and
					// 9100; any text after a second colon is dropped.
					if(printIpAddress.split(":").length < 2) {
						ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress.split(":")[0]);
						ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT", "6101");
					} else {
						ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress.split(":")[0]);
						ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT", printIpAddress.split(":")[1]);
					}
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnPrinter);
		BB2UIButton btnPrintCurrentPage = new BB2UIButton(WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinteCurrentPage"));
		btnPrintCurrentPage.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Prints every element in the table's data box, that is, the rows the list UI has
				// loaded, rather than the whole search result.
				PrintLabelUtil.printPartLabel(ui, ((HyperElementTable)ui.getTable()).getDataBox().getAllElements());
			}
		});
		ui.getOperationPane().addRelationButton(btnPrintCurrentPage);
		return ui;
	}
}
