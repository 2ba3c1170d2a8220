/*
 * Builds a tree table for applying AP prepayments, with one parent row per receiver and one child
 * row per receiver item that is not closed. setVO makes each parent node, holding the receiver VO,
 * its freight and its vendor ID as client properties, and addChildren hangs the item nodes under
 * it and totals their extended prices onto it. The constructor registers the columns from
 * getElementAttributes and adds two hooks. A property listener copies a changed prepayApplyCheck
 * value to every receiver row with the same purchase order number. A checkable filter lets rows be
 * checked only when they share the vendor of the selected receiver. isCellEditable and
 * prepareRenderer read the prepay client properties by the same names that getElementAttributes
 * registers as columns.
 */
package bb.gui.acc.ap;

import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.gui.ColorStore;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ColorfulRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.ApPrepayRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.VendorRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.ReceiverItemTable;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import twaver.CheckableFilter;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class ReceiverWithItemsTreeTable extends HyperTTreeTable {
	public static final String Freight = "freight";
	public static final String Receiver = "receiver";
	public static final String ExtendPrice = "extendPrice";
	public static String VENDOR = "vendor";
	/**
	 * Blank label that prepareRenderer returns in place of the checkbox in the apply column on
	 * rows that have no receiver or no prepay number, so those cells show nothing.
	 */
	public JLabel renderer = new JLabel();

	/**
	 * Set while the listener writes to other nodes, because each of those putClientProperty calls
	 * fires this same listener again; without it the copies would recurse back and forth.
	 */
	private boolean adjusting = false;

	public ReceiverWithItemsTreeTable(boolean ep, boolean isAPR) {
		super();
		this.setElementClass(BB2Node.class);
		this.registerElementClassAttributes(BB2Node.class, getElementAttributes(ep, isAPR));
		initExtendColumn();
		packColumns();
		getTree().setRootVisible(false);
		setElementIconGenerator();
		getTree().setTTreeSelectionMode(4);
		// change the tree column label
		getColumnByName("table.column.tree").setDisplayName(WareHouseUtil.getString("ReceiverInfoVO.Receiver"));
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (adjusting) {
					return;
				}
				
				adjusting = true;
				String propertyName = TWaverUtil.getPropertyName(evt);
				// Example: receivers R1 and R2 both carry purchase order "P100"; checking R1 sets
				// R2's prepayApplyCheck to the same Boolean. Item rows have no Receiver property,
				// so the null check skips both the source and the targets among them.
				if (propertyName.equalsIgnoreCase("prepayApplyCheck")) {
					BB2Node node = (BB2Node) evt.getSource();
					Boolean b = (Boolean) node.getClientProperty("prepayApplyCheck");
					ReceiverVO vo = (ReceiverVO) node.getClientProperty(Receiver);
					if (vo != null) {
						Iterator it = getDataBox().getAllElementsReverse().iterator();
						while (it.hasNext()) {
							BB2Node element = (BB2Node) it.next();
							if (element != node) {
								ReceiverVO anotherVO = (ReceiverVO) element.getClientProperty(Receiver);
								if (anotherVO != null && anotherVO.getPurchaseOrderNumber().equalsIgnoreCase(vo.getPurchaseOrderNumber())) {
									element.putClientProperty("prepayApplyCheck", b);
								}
							}
						}
					}

				}
				adjusting = false;
			}
		});
		// prepay
		this.getTree().setUncheckableStyle(3);

		this.getTree().setCheckableFilter(new CheckableFilter() {
			public boolean isCheckable(Element element) {

				// Takes the vendor from the first selected row that is not an item row, since only
				// receiver nodes carry the VENDOR property.
				Iterator<BB2Node > it = ((Collection<BB2Node >) getDataBox().getSelectionModel().getAllSelectedElement()).iterator();
				String selectedVendor = "";
				String currentVendor = "";
				while(it.hasNext()){
					BB2Node node = it.next();
					if(!(node.getUserObject() instanceof ReceiverItemVO)){
						selectedVendor = (String) node.getClientProperty(VENDOR);
						break;
					}
				}
				// With no receiver row selected, the empty start value stays, and every element is
				// checkable.
				if("".equals(selectedVendor)){
					return true;
				}
				if(!(element.getUserObject() instanceof ReceiverItemVO)){
					currentVendor = (String) element.getClientProperty(VENDOR);
				}else{
					// Item nodes read the vendor from their parent receiver node, as setVO stores
					// VENDOR only on parents.
					currentVendor = (String) ((element).getParent().getClientProperty(VENDOR));
				}
				return selectedVendor.equals(currentVendor);
			}
		});

	}

	/**
	 * Adds each receiver's item nodes to the data box before the receiver node itself, by way of
	 * addChildren; the item nodes are linked to the parent through setParent.
	 */
	public void setVO(Collection<ReceiverVO> data) {
		Iterator<ReceiverVO> it = data.iterator();
		while (it.hasNext()) {
			ReceiverVO vo = it.next();
			BB2Node node = new BB2Node();
			node.putClientProperty(Freight, vo.getTotalFreight());
			node.setName(vo.getReceiverNumber());
			node.putClientProperty(Receiver, vo);
			node.putClientProperty(VENDOR, vo.getVendorId());
			addChildren(vo, node);
			this.getDataBox().addElement(node);
		}
		
	}

	private void addChildren(ReceiverVO vo, BB2Node parent) {
		// With a null or empty item list, the method returns before the ExtendPrice total is
		// stored, so such parents have no ExtendPrice value.
		if (vo.getReceiverItem() == null || vo.getReceiverItem().isEmpty()) {
			return;
		}
		Iterator<ReceiverItemVO> it = vo.getReceiverItem().iterator();
		// Running sum of open items only. Example: items of 10.00 and 5.50 plus a closed one of
		// 3.00 leave 15.50 on the parent.
		BigDecimal extendPrice = BigDecimal.ZERO;
		while (it.hasNext()) {
			ReceiverItemVO itemVO = it.next();
			// closed receiver items are not shown
			if(itemVO.getStatus().equalsIgnoreCase("CLOSED")){
				continue;
			}
			BB2Node node = new BB2Node();
			node.setUserObject(itemVO);
			// A single space gives item rows a blank entry in the tree column, which shows
			// receiver numbers on the parent rows.
			node.setName(" ");
			node.putClientProperty(ExtendPrice, itemVO.getExtendPrice());
			extendPrice = extendPrice.add(itemVO.getExtendPrice());
			node.setParent(parent);
			this.getDataBox().addElement(node);
		
		}
		parent.putClientProperty(ExtendPrice, extendPrice);
		// if no children then remove self
		if(parent.childrenSize() == 0){
			this.getDataBox().removeElement(parent);	
		}
	}
	@Override
	public boolean isCellEditable(int row, int column) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		ReceiverVO vo = (ReceiverVO) node.getClientProperty(Receiver);
		String appNumber = (String) node.getClientProperty("appNumber");
		BigDecimal apPrepayGl = (BigDecimal) node.getClientProperty("apPrepayGl");
		BigDecimal apPrepay = (BigDecimal) node.getClientProperty("apPrepay");
		BigDecimal apPrepayApply = (BigDecimal) node.getClientProperty("apPrepayApply");
		// The apply checkbox is locked on item rows (no receiver VO), on rows with no prepay
		// number, on rows whose prepay is missing or zero, and once the applied amount equals the
		// GL amount. Example: prepay 100, GL 60, applied 60 gives a locked cell. Every other cell
		// follows the superclass rule.
		if (this.getColumnByName("prepayApplyCheck") == this.getColumnByIndex(column) 
				&& (vo == null ||appNumber == null || appNumber.isEmpty() || apPrepay == null || apPrepay.compareTo(BigDecimal.ZERO) == 0 || 
				(apPrepayApply != null && apPrepayApply.compareTo(apPrepayGl) == 0))) {
			return false;
		}
		return super.isCellEditable(row, column);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component component = super.prepareRenderer(renderer, row, col);
		
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		ReceiverVO vo = (ReceiverVO) node.getClientProperty(Receiver);
		String appNumber = (String) node.getClientProperty("appNumber");
		if(vo == null || appNumber == null || appNumber.isEmpty()){
			if(this.getColumnByName("prepayApplyCheck") == this.getColumnByIndex(col)){
				return this.renderer;
			}
		}
		
		// Missing amounts count as zero, so a row with neither GL nor applied value is treated as
		// matching.
		BigDecimal apPrepayGl = (BigDecimal) node.getClientProperty("apPrepayGl");
		apPrepayGl = apPrepayGl == null ? BigDecimal.ZERO : apPrepayGl;
		BigDecimal apPrepayApply = (BigDecimal) node.getClientProperty("apPrepayApply");
		apPrepayApply = apPrepayApply == null ? BigDecimal.ZERO : apPrepayApply;
		
		// Example: GL 50 and applied 30 differ, so the apply column is drawn in the update color.
		// Otherwise the foreground is set back to black, because Swing reuses the same renderer
		// component for many cells and an earlier color would carry over.
		if(apPrepayGl.compareTo(apPrepayApply) != 0){
			if(this.getColumnByName("apPrepayApply") == this.getColumnByIndex(col)){
				component.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				return component;
			}
		}
		component.setForeground(Color.BLACK);
		
		return component;
	}

	/**
	 * Column list in display order. When ep is true, all prepay columns are left out. When ep is
	 * false and isAPR is true, the prepay number, prepay and GL columns appear but not the apply
	 * amount and checkbox. The checkbox column is the only one made with true and Boolean.class.
	 * The names "appNumber", "apPrepay", "apPrepayGl", "apPrepayApply" and "prepayApplyCheck" must
	 * match the keys read in isCellEditable, prepareRenderer and the listener.
	 */
	public static ArrayList<ElementAttribute> getElementAttributes(boolean ep, boolean isAPR) {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty(VENDOR, AccountingUtil.getString("ApPrepayVO.VendorID"), false, new VendorRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false, new ReceiverItemTable.ReceiverItemDetailRenderer()));
		attributes.add((HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ReceiverItemTable.Part"), false,
				new BB2PartWithoutPARenderer())));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"), false, new CenteredRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived",WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false, new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount",WareHouseUtil.getString("ReceiverItemTable.Disc"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("extendPrice",WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
		attributes.add((HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false, new RightRenderer())));
		attributes.add((HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), false)));
		attributes.add(HyperElementTable.createClientProperty("bb2.status",WareHouseUtil.getString("ReceiverItemTable.POStatus"), false, new StatusRenderer()));
		attributes.add(HyperElementTable.createClientProperty(Freight, AccountingUtil.getString("ReceiverItemTable.Freight"), false));
		if (!ep) {
			attributes.add(HyperElementTable.createClientProperty("appNumber", StringUtil.removeLastColon(AccountingUtil.getString("ApPrepayUI.APPrepaynumber")), false, new ApPrepayRenderer()));
			attributes.add(HyperElementTable.createClientProperty("apPrepay", AccountingUtil.getString("ApPrepayItemTable.Prepay")));
			attributes.add(HyperElementTable.createClientProperty("apPrepayGl", AccountingUtil.getString("ApPrepayItemTable.PrepayGL")));
			if (!isAPR) {
				attributes.add(HyperElementTable.createClientProperty("apPrepayApply", AccountingUtil.getString("ApPrepayItemTable.APPrepayApply")));
				attributes.add(HyperElementTable.createClientProperty("prepayApplyCheck", AccountingUtil.getString("ArPrepayItemTable.Apply"), true, Boolean.class));
			}
		}
		return attributes;
	}

}
