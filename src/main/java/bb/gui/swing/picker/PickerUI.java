/*
 * Shows a modal dialog that lets the user pick rows from one or more PickerTarget sources, with
 * one tab for each. Each target gets a TargetPane, kept both in an array matched by index to the
 * targets and in a map keyed by target, so the selected tab index gives the current pane and
 * target. The title and the OK button's state follow the selected tab and its table selection.
 * Pressing OK converts the chosen rows through the current target's getResult and stores both the
 * results and the rows on the current pane, and the getters read them from there.
 */
package bb.gui.swing.picker;

import bb.gui.ClientUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ElementAttribute;

/**
 * Pick special object dialog.
 */
public class PickerUI extends JDialog implements HelpTarget {

	/**
	 * Dialog's components.
	 */
	private JTabbedPane tab = new JTabbedPane();

	/**
	 * When false, exactly one row must be selected and the check column is hidden; when true,
	 * checked rows are collected and double-click does nothing.
	 */
	private boolean canMultiSelect = false;

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");

	/**
	 * Main components.
	 */
	private TargetPane[] targetPanes = null;

	/**
	 * Kept in the same order as targetPanes, so index i of both arrays refers to the same tab.
	 */
	public PickerTarget[] targets = null;

	/**
	 * Lets a target find its own pane, as WorkCenterTarget does in setupComponent to add controls
	 * and reload data.
	 */
	private Map<PickerTarget, TargetPane> map = new HashMap<PickerTarget, TargetPane>();

	/**
	 * Creates a dialog with the specified parent window and target.
	 * 
	 * @param parent The parent window (use null if there isn't one)
	 */
	public PickerUI(Window parent, PickerTarget target) {
		this(parent, target, false);
	}

	public PickerUI(Window parent, PickerTarget target, boolean canMultiSelect) {
		this(parent, new PickerTarget[] { target }, canMultiSelect);
	}

	public PickerUI(Window parent, PickerTarget[] targets) {
		this(parent, targets, false);
	}

	public PickerUI(Window parent, PickerTarget[] targets, boolean canMultiSelect) {
		super(parent);
		setModal(true);
		this.canMultiSelect = canMultiSelect;
		init(targets);
		this.setSize(700, 600);
		ClientUtil.setupWindow(this);
	}

	private void init(final PickerTarget[] targets) {
		// Needs at least one target, because the first target's title is read here before any tab
		// exists.
		setTitle(targets[0].getWindowTitle());

		// generate TargetPane by target
		targetPanes = generatetPaneFromTarget(targets);
		// Must be set before addTargetPane, which reads tab titles from this field rather than
		// from its argument.
		this.targets = targets;

		setIconImage(FreeIconStore.BB2_FRAME_ICON);

		this.add(tab);
		addTargetPane(tab, targetPanes);
		// Runs after the panes and the map are filled, because a target's setupComponent may look
		// up its own pane through getMap.
		setUpComponent(targets);

		this.add(buttonPane, BorderLayout.SOUTH);

		// tab action
		tab.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				PickerUI.this.setTitle(PickerUI.this.getTarget().getWindowTitle());
				TargetPane currentPane = targetPanes[tab.getSelectedIndex()];
				if (currentPane != null) {
					HyperElementTable table = currentPane.getTable();
					// With an empty table, OK stays disabled. In multi-select mode, at least one
					// row must be checked. Otherwise, exactly one row must be selected, as the
					// table listener also requires.
					boolean enable = table.getAllObject().size() > 0
							&& ((PickerUI.this.canMultiSelect && table.getAllCheckedElements().size() > 0) || (!PickerUI.this.canMultiSelect && table
									.getSelectedElements().size() == 1));
					PickerUI.this.getButtonPane().getOkButton().setEnabled(enable);
				}
			}
		});

		if (!canMultiSelect) {
			for (TargetPane pane : targetPanes) {
				pane.getTable().getColumnByName("HyperElementTable.Select").setVisible(false);
			}
		}

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (canMultiSelect) {
					// Rows are taken from the pane's list; when that list is null or empty, the
					// table's selected rows are used instead.
					Vector v = getTargetPane().getList();
					ArrayList list = new ArrayList();
					if (v == null || v.isEmpty()) {
						v = getTargetPane().getTable().getSelectedObjects();
					}

					for (Object o : v) {
						list.add(o);
					}

					ArrayList resultList = new ArrayList();
					ArrayList selectedObjectList = new ArrayList();
					Iterator it = list.iterator();
					Object result = null;
					while (it.hasNext()) {
						Object selectedObject = it.next();
						selectedObjectList.add(selectedObject);
						result = getTarget().getResult(selectedObject);
						resultList.add(result);
					}
					// Results are passed as a list with one entry per row, in row order; a row the
					// target cannot convert adds null.
					getTargetPane().setResult(resultList);
					getTargetPane().setSelectedRowObject(selectedObjectList);
				} else {
					// Uses the most recently selected element; the selection listener keeps OK
					// enabled only while exactly one element is selected.
					Element element = getTargetPane().getTable().getDataBox().getSelectionModel().lastElement();
					Object selectedObject = element.getUserObject();
					Object result = getTarget().getResult(selectedObject);
					getTargetPane().setResult(result);
					getTargetPane().setSelectedRowObject(selectedObject);
				}
			}
		});

		// table action
		int size = targetPanes.length;
		// Each table is wired before the preselection below, so that selecting a row there reaches
		// these listeners and enables OK.
		for (int i = 0; i < size; i++) {
			addTableListener(targetPanes[i].getTable());
		}
		// preselect one row in the current pane's table
		TargetPane currentPane = targetPanes[tab.getSelectedIndex()];
		// Only single-select mode preselects, choosing the element first returned by the data
		// box's reverse iterator, if the table has any.
		if (currentPane != null && !canMultiSelect) {
			HyperElementTable table = currentPane.getTable();
			Iterator it = table.getDataBox().iteratorReverse();
			if (it.hasNext()) {
				((Element) it.next()).setSelected(true);
			}
		}
	}

	/**
	 * Creates a column.
	 * 
	 * @param propertyName Property name.
	 * @param displayName Display name for users.
	 */
	public static ElementAttribute createColumn(String propertyName, String displayName, boolean expand) {
		// Delegates to HyperElementTable.createClientProperty, passing false as its third argument
		// and the expand flag unchanged.
		return HyperElementTable.createClientProperty(propertyName, displayName, false, expand);
	}

	public static ElementAttribute createColumn(String propertyName, String displayName, TableCellRenderer renderer) {
		return HyperElementTable.createClientProperty(propertyName, displayName, false, renderer);
	}

	/**
	 * Returns the button pane.
	 */
	public ButtonPane getButtonPane() {
		return buttonPane;
	}

	/**
	 * Returns current target pane.
	 */
	public TargetPane getTargetPane() {
		// An index of -1, which JTabbedPane reports when no tab is selected, falls back to the
		// first pane.
		if (tab.getSelectedIndex() <= 0 && targetPanes != null) {
			return targetPanes[0];
		}
		return targetPanes[tab.getSelectedIndex()];
	}

	/**
	 * Returns current target.
	 */
	public PickerTarget getTarget() {
		// Uses the same fallback as getTargetPane, so the target and the pane stay paired by
		// index.
		if (tab.getSelectedIndex() <= 0 && targets != null) {
			return targets[0];
		}
		return targets[tab.getSelectedIndex()];
	}

	/**
	 * Returns current selected object.
	 */
	public Object getSelectedObject() {
		return getTargetPane().getSelectedObject();
	}

	/**
	 * get selected object from table  
	 */
	public Object getSelectedRowObject()
	{
	   // Returns the row object, or the list of row objects in multi-select mode, that the OK
	   // handler stored on the current pane.
	   return getTargetPane().getSelectedRowObject();
	}

	/**
	 * generate TargetPane by target
	 */
	private TargetPane[] generatetPaneFromTarget(PickerTarget[] targets) {
		int size = targets.length;
		TargetPane[] targetPanes = new TargetPane[size];
		for (int i = 0; i < size; i++) {
			// Each pane is built from its target and this dialog, then registered in the map under
			// that target.
			targetPanes[i] = new TargetPane(targets[i], this);
			map.put(targets[i], targetPanes[i]);
		}
		return targetPanes;
	}

	/**
	 * add TargetPane to tabbedpanes
	 */
	private void addTargetPane(JTabbedPane tab, TargetPane[] targetPanes) {
		int size = targetPanes.length;
		for (int i = 0; i < size; i++) {
			tab.add(targetPanes[i], targets[i].getWindowTitle());
		}
	}

	private void setUpComponent(PickerTarget[] targets) {
		int size = targets.length;
		for (int i = 0; i < size; i++) {
			targets[i].setupComponent(this);
		}
	}

	private void addTableListener(final HyperElementTable table) {
		// element doubleClick
		table.addElementDoubleClickedActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!PickerUI.this.canMultiSelect) {
					// Double-click acts as pressing OK and runs the same listener; it is ignored
					// in multi-select mode.
					buttonPane.getOkButton().doClick();
				}
			}
		});

		table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
				int selectRow = table.getDataBox().getSelectionModel().size();
				if (!PickerUI.this.canMultiSelect) {
					// enable the ok button only if exactly one element is selected
					boolean enableOKButton = selectRow == 1 && !PickerUI.this.canMultiSelect;
					buttonPane.getOkButton().setEnabled(enableOKButton);
				}
			}
		});

	}

	public Map<PickerTarget, TargetPane> getMap() {
		return map;
	}

	/**
	 * Sets the label text above table.
	 * 
	 * @param strText Label text to set.
	 */
	public void setLabelText(String strText) {
		targetPanes[0].setLabelText(strText);
	}

	@Override
	public String getHelpKey() {
		if (targets[0] != null) {
			String className = ClientUtil.getClassNameWithoutPackage(targets[0]);
			// Strips the six-letter Target suffix, so a class name such as SalesmanTarget gives
			// PickSalesman and WITarget gives PickWI.
			if (className.endsWith("Target")) {
				className = className.substring(0, className.length() - 6);
			}
			return "Pick" + className;
		} else {
			return ClientUtil.getClassNameWithoutPackage(this);
		}
	}

	public boolean isCanMultiSelect() {
		return canMultiSelect;
	}

	public void setCanMultiSelect(boolean canMultiSelect) {
		// Only the flag changes; the check column's visibility and the preselection set up in init
		// are not redone.
		this.canMultiSelect = canMultiSelect;
	}
	
}
