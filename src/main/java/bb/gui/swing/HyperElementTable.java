/*
 * Element table that turns records into BB2Node rows and adds the client's table behaviour on top.
 * Columns come from the static createClientProperty factories, whose extra settings ride in the
 * attribute's params until createColumn builds renderers, editors and least widths from them.
 * installTableData and addElement feed the data box, whose listeners give new rows their check
 * value and initial properties. A mouse listener placed ahead of the others follows hyperlink
 * cells, and the caller-filled sortByColumn map turns the header's sort state into a server
 * OrderBy. Several static helpers take a TTable, so they also serve other table types.
 */
package bb.gui.swing;

import bb.common.OrderBy;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.base.StrikethroughFilter;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.renderer.CustomRenderer;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextAttribute;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TElementTable;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The client's table of records: each row is a BB2Node whose user object is the record, and each
 * column an attribute made with createClientProperty, reading the node's client property (a
 * "bb2." key reads the record's property path). It fills itself from a collection of records
 * (installTableData), follows hyperlink cells (setHyperAction, or a renderer that acts when
 * clicked), can strike out rows, offers a check column for choosing rows, tells the server sort
 * order of its columns (getOrderBy), and says "no record" when a search found none.
 */
public class HyperElementTable extends TElementTable {

	/** The key of the check column's client property (a Boolean). */
	public static final String SELECT = "HyperElementTable.Select";

	/**
	 * Keys of the attribute params in which createClientProperty stores extra column settings.
	 */
	static final String PARAM_MIN_WIDTH = "minWidth";
	static final String PARAM_NOT_PRINT = "notPrint";
	static final String PARAM_COMPARATOR = "comparator";

	/**
	 * Map from column to server sort field, filled by the caller; getOrderBy and copyOrderBy read
	 * it.
	 */
	private Map<TTableColumn, String> sortByColumn = new HashMap<TTableColumn, String>();
	/**
	 * Hyperlink actions by client property key or by column name (see getHyperAction).
	 */
	private Map<String, HyperLinkAction> hyperActions = new HashMap<String, HyperLinkAction>();
	private boolean showNoRecord;
	private StrikethroughFilter strikethroughFilter;
	private TTableColumn checkColumn;
	/**
	 * Initial SELECT value for new rows, set by getSelectableAttributes; null until then.
	 */
	private Boolean selectDefault;
	private JButton deleteButton;
	private JButton updateButton;
	private JPanel operationPane;

	public HyperElementTable() {
		super();
		init();
	}

	/**
	 * A table whose columns are those of the configuration resource (see ConfigurationBuilder).
	 */
	public HyperElementTable(String configuration) {
		super();
		init();
		// init runs first, so the data box and link listeners exist before any column or row;
		// initExtendColumn then needs the registered columns.
		registerElementClassAttributes(BB2Node.class, ConfigurationBuilder.getElementTableAttribute(null, configuration));
		initExtendColumn();
	}

	private void init() {
		// Row height follows the client font size, plus 4 pixels of padding.
		setRowHeight(FreeUtil.getFontSize() + 4);
		// The link listener goes ahead of the table's existing mouse listeners; the popup listener
		// added next comes after it.
		installHyperLinks(this);
		addMouseListener(new MouseAdapter() {
			// Both press and release are checked, because platforms differ in which event is the
			// popup trigger.
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateButtons();
			}
		});
		getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				// Default check: the value from getSelectableAttributes, else unchecked when a
				// SELECT column exists, else none; a row that arrives with its own SELECT value
				// keeps it.
				Boolean checked = selectDefault != null ? selectDefault : hasSelectColumn() ? Boolean.FALSE : null;
				if (checked != null && event.getElement().getClientProperty(SELECT) == null) {
					event.getElement().putClientProperty(SELECT, checked);
				}
			}

			public void elementRemoved(DataBoxEvent event) {
			}

			public void elementsCleared(DataBoxEvent event) {
			}
		});
	}

	// ------------------------------------------------------------------ columns

	public static ElementAttribute createClientProperty(String key, String displayName) {
		// Read-only column of the key; the other overloads build on this one, adding a renderer,
		// width, value class or params.
		return createClientProperty(key, displayName, false);
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable) {
		ElementAttribute attribute = new ElementAttribute();
		attribute.setClientPropertyKey(key);
		attribute.setDisplayName(displayName);
		attribute.setEditable(editable);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		attribute.setRenderer(renderer);
		return attribute;
	}

	/**
	 * @param renderer the renderer's class name, optionally followed by '@' and its constructor's
	 *            text arguments separated by '|'
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, String renderer) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		// The renderer is made now from its text form; a null or blank name sets null.
		attribute.setRenderer((TableCellRenderer) createObject(renderer));
		return attribute;
	}

	/**
	 * @param extend true to let the column take the table's spare width (a description, say)
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	/**
	 * @param minWidth the least width of the column in pixels
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, int minWidth) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		// Stored as a param; applyParams raises the column's widths to it when createColumn runs.
		attribute.getParams().put(PARAM_MIN_WIDTH, Integer.valueOf(minWidth));
		return attribute;
	}

	/**
	 * @param valueClass the class of the column's values (Boolean gives a check box), or null
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class valueClass) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		if (valueClass != null) {
			attribute.setClassName(valueClass.getName());
		}
		return attribute;
	}

	/**
	 * @param minWidth the least width of the column in pixels
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer, Integer minWidth) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		// A null minWidth is stored but ignored, since applyParams acts only on an Integer.
		attribute.getParams().put(PARAM_MIN_WIDTH, minWidth);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, boolean extend,
			Integer minWidth) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, extend);
		attribute.getParams().put(PARAM_MIN_WIDTH, minWidth);
		return attribute;
	}

	/**
	 * @param comparator the order of the column's values when the table sorts them
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer, Comparator comparator) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.getParams().put(PARAM_COMPARATOR, comparator);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer, boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	/**
	 * @param notPrint true to leave the column out of printouts (an action column)
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer, boolean extend, boolean notPrint) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer, extend);
		if (notPrint) {
			// Only true is recorded, as the text "true"; false leaves no param at all.
			attribute.getParams().put(PARAM_NOT_PRINT, "true");
		}
		return attribute;
	}

	/**
	 * @param rowPack true to make the rows tall enough for the column's cells (several lines)
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			TableCellRenderer renderer, boolean extend, boolean notPrint, boolean rowPack) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer, extend, notPrint);
		attribute.setRowPackParticipable(rowPack);
		return attribute;
	}

	/**
	 * @param renderer the renderer's class name (see the four-argument form for its arguments)
	 * @param editor the editor's class name, optionally followed by '@' and its arguments
	 * @param minWidth the least width of the column in pixels
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			String renderer, String editor, int minWidth) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		// A null or blank editor name sets a null editor.
		attribute.setEditor((TableCellEditor) createObject(editor));
		attribute.getParams().put(PARAM_MIN_WIDTH, Integer.valueOf(minWidth));
		return attribute;
	}

	/**
	 * @param valueClass the class of the column's values, or null
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			Class valueClass, String renderer, String editor) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		if (valueClass != null) {
			attribute.setClassName(valueClass.getName());
		}
		attribute.setRenderer((TableCellRenderer) createObject(renderer));
		attribute.setEditor((TableCellEditor) createObject(editor));
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			Class valueClass, TableCellRenderer renderer, String editor) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		if (valueClass != null) {
			attribute.setClassName(valueClass.getName());
		}
		attribute.setEditor((TableCellEditor) createObject(editor));
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable,
			Class valueClass, TableCellRenderer renderer) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		if (valueClass != null) {
			attribute.setClassName(valueClass.getName());
		}
		return attribute;
	}

	/**
	 * Makes an object from "ClassName" or "ClassName@arg1|arg2" (text arguments given to the
	 * constructor); null for null or empty text.
	 */
	static Object createObject(String spec) {
		// A null or blank spec gives null, so optional renderer and editor names can be passed
		// straight through.
		if (spec == null || spec.trim().length() == 0) {
			return null;
		}
		String className = spec.trim();
		String[] args = new String[0];
		int at = className.indexOf('@');
		// An '@' at index 0 is not a separator, so the whole spec stays the class name. Arguments
		// split on '|' or '+': "a.b.R@x|y+z" gives class "a.b.R" with the arguments x, y and z.
		if (at > 0) {
			args = className.substring(at + 1).split("[|+]");
			className = className.substring(0, at);
		}
		return ReflectUtil.createInstance(className, args);
	}

	/**
	 * Makes the column of an attribute: renderers and editors named by class are made here (with
	 * their arguments), and the attribute's least width is applied.
	 */
	protected TTableColumn createColumn(ElementAttribute a) {
		// Renderer and editor must exist before the superclass builds the column; widths are
		// applied afterwards, so the least width can raise what it chose.
		prepareAttribute(a);
		TTableColumn column = super.createColumn(a);
		applyParams(column, a);
		return column;
	}

	static void prepareAttribute(ElementAttribute a) {
		// Fills only what is missing: a renderer or editor object already set wins over its class
		// name.
		if (a.getRenderer() == null && a.getRendererClass() != null) {
			a.setRenderer((TableCellRenderer) createObject(a.getRendererClass()));
		}
		if (a.getEditor() == null && a.getEditorClass() != null) {
			a.setEditor((TableCellEditor) createObject(a.getEditorClass()));
		}
	}

	static void applyParams(TTableColumn column, ElementAttribute a) {
		Object width = a.getParam(PARAM_MIN_WIDTH);
		// Both widths are only raised: minWidth 80 lifts a preferred width of 60 to 80 but leaves
		// 120 alone. Anything but an Integer, null included, is ignored.
		if (width instanceof Integer) {
			int w = ((Integer) width).intValue();
			column.setMinPackWidth(Math.max(w, column.getMinPackWidth()));
			column.setPreferredWidth(Math.max(w, column.getPreferredWidth()));
		}
	}

	/**
	 * The column of this name, or of the client property of this key.
	 */
	public TTableColumn getColumnByName(String name) {
		TTableColumn column = super.getColumnByName(name);
		// Falls back to the client property column, so callers may pass a bare key such as SELECT.
		if (column == null && name != null) {
			column = super.getColumnByName(Element.CLIENT_PROPERTY_PREFIX + name);
		}
		return column;
	}

	/**
	 * The key of a column's heading for printouts.
	 */
	public String getColumnNameKey(TTableColumn column) {
		return column.getDisplayName();
	}

	/**
	 * The attributes of a check column (a Boolean client property SELECT, with a check box), to which
	 * the caller adds its own columns; new rows start checked or not as asked (unchecked in a table
	 * whose check column its user made).
	 */
	public ArrayList<ElementAttribute> getSelectableAttributes(boolean editable, boolean checked) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The check box renderer and the Boolean editor are named by class and built by
		// createObject.
		attributes.add(createClientProperty(SELECT, GeneralUtil.getString("HyperElementTable.Check"), editable,
				Boolean.class, CheckBoxRenderer.class.getName(), BooleanEditor.class.getName()));
		// Remembered, so the data box listener in init checks or unchecks new rows to match.
		selectDefault = Boolean.valueOf(checked);
		// An editable check column needs the whole table editable; each cell still goes through
		// isCellEditable.
		if (editable) {
			setEditable(true);
		}
		return attributes;
	}

	private boolean hasSelectColumn() {
		// Looks through the model's columns for an attribute with the SELECT key; used only when
		// no default was set.
		for (Object o : getTableModel().getColumns()) {
			ElementAttribute a = ((TTableColumn) o).getElementAttribute();
			if (a != null && SELECT.equals(a.getClientPropertyKey())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A check column of the table's own; it is not shown unless made visible.
	 */
	public TTableColumn getCheckColumn() {
		if (checkColumn == null) {
			// Made once and kept; it is not added to the table here.
			checkColumn = new TTableColumn("HyperElementTable.CheckColumn");
			checkColumn.setDisplayName("");
			checkColumn.setVisible(false);
		}
		return checkColumn;
	}

	/**
	 * Sets which columns take the table's spare width: those marked so, else every column; then
	 * sizes the columns to their contents.
	 */
	public void initExtendColumn() {
		initExtendColumn(this, expandable());
	}

	static void initExtendColumn(TTable table, boolean expandable) {
		// When no column is marked extendable, every column is marked, so all of them share the
		// spare width.
		if (expandable) {
			boolean hasExtend = false;
			List columns = table.getTableModel().getColumns();
			for (Object o : columns) {
				if (((TTableColumn) o).isExtraWidthAssignable()) {
					hasExtend = true;
				}
			}
			if (!hasExtend) {
				for (Object o : columns) {
					((TTableColumn) o).setExtraWidthAssignable(true);
				}
			}
		}
		// Packing runs even when not expandable, sizing the columns to their contents.
		table.packColumns();
	}

	/**
	 * Whether columns may grow to the table's width; true here.
	 */
	protected boolean expandable() {
		return true;
	}

	// ------------------------------------------------------------------ data

	/**
	 * Gives each record of the table, those shown now and those added later, the client property
	 * key with the value (the text of a button column, say); a record that has the property already
	 * keeps its own unless overwrite.
	 */
	public void addInitDataBoxListener(final String key, final Object value, final boolean overwrite) {
		// Rows already present are handled now, and the listener covers rows added later. Each
		// call adds one more listener for the life of the data box.
		for (Object o : getDataBox().getAllElements()) {
			initClientProperty((Element) o, key, value, overwrite);
		}
		getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				initClientProperty(event.getElement(), key, value, overwrite);
			}

			public void elementRemoved(DataBoxEvent event) {
			}

			public void elementsCleared(DataBoxEvent event) {
			}
		});
	}

	private static void initClientProperty(Element element, String key, Object value, boolean overwrite) {
		// With overwrite false, only a missing (null) value is filled: a row holding false or
		// empty text keeps it.
		if (element != null && (overwrite || element.getClientProperty(key) == null)) {
			element.putClientProperty(key, value);
		}
	}

	/**
	 * Shows the records of the collection (one row each), in place of the rows shown; a record that
	 * is already a BB2Node is shown as it is. Null shows no rows.
	 */
	public void installTableData(Object data) {
		// The old rows are cleared first, even for null input.
		getDataBox().clear();
		// A collection or array gives a row per element and any other non-null object one row;
		// addNode skips null elements.
		if (data instanceof Collection) {
			for (Object o : (Collection) data) {
				addNode(o);
			}
		} else if (data instanceof Object[]) {
			for (Object o : (Object[]) data) {
				addNode(o);
			}
		} else if (data != null) {
			addNode(data);
		}
		// Columns are packed to the new contents only when data was given.
		if (data != null) {
			packColumns();
		}
	}

	/**
	 * Adds a row for the record.
	 */
	protected void addNode(Object vo) {
		if (vo != null) {
			addElement(vo);
		}
	}

	/**
	 * Adds a row for the record (a BB2Node is added as it is); gives the row's node.
	 */
	public BB2Node addElement(Object vo) {
		BB2Node node;
		// A BB2Node becomes the row itself, and putNodeUserObject is skipped, so its user object
		// stays.
		if (vo instanceof BB2Node) {
			node = (BB2Node) vo;
		} else {
			node = createNode(vo);
			putNodeUserObject(node, vo);
		}
		// The hook runs before the node enters the box, so it sees the row before the box's
		// listeners (check default, initial properties) touch it.
		beforeRowAdded(node);
		getDataBox().addElement(node);
		return node;
	}

	protected BB2Node createNode(Object vo) {
		// Override point for a node subclass per record.
		return new BB2Node();
	}

	/**
	 * Override point; putNodeMapUserObject is a ready alternative for Map records.
	 */
	protected void putNodeUserObject(BB2Node element, Object vo) {
		element.setUserObject(vo);
	}

	/**
	 * For a record that is a Map: the map is the user object, and each entry a client property.
	 */
	protected void putNodeMapUserObject(BB2Node element, Object vo) {
		element.setUserObject(vo);
		if (vo instanceof Map) {
			Map map = (Map) vo;
			// The text of each key becomes a client property name, so a column of that key shows
			// the entry.
			for (Object key : map.keySet()) {
				putNodeMapValue(element, map, String.valueOf(key));
			}
		}
	}

	protected void putNodeMapValue(BB2Node element, Map map, String key) {
		element.putClientProperty(key, map.get(key));
	}

	/**
	 * Called for each new row before it is shown; nothing here.
	 */
	protected void beforeRowAdded(BB2Node node) {
	}

	/**
	 * Reads every row again from its record.
	 */
	public void reloadData() {
		for (Object o : getDataBox().getAllElements()) {
			((Element) o).updateUI();
		}
		repaint();
	}

	/**
	 * The records of the rows, in the box's order.
	 */
	public HashSet getAllObject() {
		// A LinkedHashSet keeps the box order; two rows with equal records give one entry, so the
		// size can be below the row count.
		HashSet set = new LinkedHashSet();
		for (Object o : getDataBox().getAllElements()) {
			set.add(((Element) o).getUserObject());
		}
		return set;
	}

	/**
	 * The records of the rows, last first.
	 */
	public Set getAllObjectReverse() {
		Set set = new LinkedHashSet();
		for (Object o : getDataBox().getAllElementsReverse()) {
			set.add(((Element) o).getUserObject());
		}
		return set;
	}

	public List getAllObjectToList() {
		// Copied from the set, so duplicates are already gone.
		return new ArrayList(getAllObject());
	}

	/**
	 * The record of the selected row (the first one selected), or null.
	 */
	public Object getSelectedObject() {
		// JTable's getSelectedRow gives the first selected index, or -1 when nothing is selected.
		Element element = getElementByRowIndex(getSelectedRow());
		return element == null ? null : element.getUserObject();
	}

	/**
	 * The records of the selected rows, top to bottom.
	 */
	public Vector getSelectedObjects() {
		Vector v = new Vector();
		for (Object o : getSelectedElements()) {
			v.add(((Element) o).getUserObject());
		}
		return v;
	}

	/**
	 * The pane of the table's operations, for its user to place near the table: a Select All and an
	 * Unselect All button (the first two components) for the check column; its user may add more.
	 * The same pane each time.
	 */
	public JPanel getOperationPane() {
		if (operationPane == null) {
			// Built on the first call and kept, so buttons a caller adds stay from call to call.
			operationPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
			JButton selectAll = new BB2UIButton(GeneralUtil.getString("HyperElementTable.SelectAll"));
			JButton unselectAll = new BB2UIButton(GeneralUtil.getString("HyperElementTable.UnselectAll"));
			selectAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectAllRows();
				}
			});
			unselectAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					unselectAllRows();
				}
			});
			operationPane.add(selectAll);
			operationPane.add(unselectAll);
		}
		return operationPane;
	}

	/**
	 * Checks the check box of every row.
	 */
	public void selectAllRows() {
		setAllRowsChecked(true);
	}

	/**
	 * Clears the check box of every row.
	 */
	public void unselectAllRows() {
		setAllRowsChecked(false);
	}

	private void setAllRowsChecked(boolean checked) {
		// An open editor is stopped first; stopping it later would write its old check value back
		// over the new one.
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		// Every row is set, checked or not, so rows without a SELECT value get one too.
		for (Object o : getDataBox().getAllElements()) {
			((Element) o).putClientProperty(SELECT, Boolean.valueOf(checked));
		}
		repaint();
	}

	/**
	 * The rows whose check box is checked.
	 */
	public List getAllCheckedElements() {
		List list = new ArrayList();
		for (Object o : getDataBox().getAllElements()) {
			// Only Boolean.TRUE counts, so rows with no SELECT value are unchecked. The elements
			// are returned, not their records.
			if (Boolean.TRUE.equals(((Element) o).getClientProperty(SELECT))) {
				list.add(o);
			}
		}
		return list;
	}

	/**
	 * The next item number: the largest number among the records' property (a path such as
	 * "pk.itemNumber") plus one, padded with zeros to the width ("001" for none).
	 */
	public String getNextItemNumber(String property, int width) {
		// Starting at zero means negative or zero values never raise the maximum, and no records
		// give 1.
		BigDecimal max = BigDecimal.ZERO;
		for (Object o : getAllObject()) {
			try {
				// Read errors and blank values are skipped along with non-numbers.
				Object value = getPathValue(o, property);
				if (value != null && value.toString().trim().length() > 0) {
					// Non-numeric text makes BigDecimal throw, and the catch below skips it.
					BigDecimal n = new BigDecimal(value.toString().trim());
					if (n.compareTo(max) > 0) {
						max = n;
					}
				}
			} catch (Exception e) {
				// not a number: not counted
			}
		}
		// Fractions are cut before adding one: a maximum of 12.7 gives 13, and width 3 pads it to
		// "013"; a result longer than the width is kept whole.
		String next = max.setScale(0, BigDecimal.ROUND_DOWN).add(BigDecimal.ONE).toPlainString();
		while (next.length() < width) {
			next = "0" + next;
		}
		return next;
	}

	public boolean isValueExist(String property, Object value) {
		return isValueExist(property, value, null, false);
	}

	public boolean isValueExist(String property, Object value, Element except) {
		return isValueExist(property, value, except, false);
	}

	/**
	 * Whether a row other than except has this value at the property path of its record.
	 */
	public boolean isValueExist(String property, Object value, Element except, boolean ignoreCase) {
		for (Object o : getDataBox().getAllElements()) {
			Element element = (Element) o;
			// except is compared by identity, so a caller can leave out one row, such as the one
			// it is checking.
			if (element == except) {
				continue;
			}
			Object v;
			try {
				// A row whose path cannot be read is skipped, not counted as a match.
				v = getPathValue(element.getUserObject(), property);
			} catch (Exception e) {
				continue;
			}
			// Null matches only null. Otherwise, with ignoreCase the texts are compared without
			// case; without it, equals or equal text counts, so the number 5 matches the string
			// "5".
			if (v == null ? value == null : value != null && (ignoreCase ? v.toString().equalsIgnoreCase(value.toString())
					: v.equals(value) || v.toString().equals(value.toString()))) {
				return true;
			}
		}
		return false;
	}

	static Object getPathValue(Object bean, String path) throws Exception {
		Object value = bean;
		// Each dot-separated step reads a bean property of the previous value, and a null partway
		// gives null: "pk.itemNumber" reads pk, then itemNumber.
		for (String p : path.split("\\.")) {
			if (value == null) {
				return null;
			}
			value = ReflectUtil.getObjectBeanValue(value, p);
		}
		return value;
	}

	// ------------------------------------------------------------------ sort order

	/**
	 * The server sort field of each sortable column.
	 */
	public Map<TTableColumn, String> getSortByColumn() {
		// The map itself, not a copy: callers register sortable columns by putting into it.
		return sortByColumn;
	}

	/**
	 * The server order of the sorted columns, or null when none is sorted.
	 */
	public OrderBy getOrderBy() {
		return getOrderBy(this, sortByColumn);
	}

	static OrderBy getOrderBy(TTable table, Map<TTableColumn, String> sortByColumn) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Fields come in the model's sort order, which the LinkedHashMap keeps; sort mode 1 is
		// written "asc" and any other mode "desc". Columns without a field are left out.
		for (Object o : table.getTableModel().getSortColumnList()) {
			TTableColumn column = (TTableColumn) o;
			String field = sortByColumn.get(column);
			if (field != null) {
				map.put(field, column.getSortMode() == 1 ? "asc" : "desc");
			}
		}
		// Null, not an empty OrderBy, when no sorted column has a field.
		if (map.isEmpty()) {
			return null;
		}
		OrderBy orderBy = new OrderBy();
		orderBy.setOrderBy(map);
		return orderBy;
	}

	/**
	 * Sorts this table as the other one is sorted (by columns of the same names).
	 */
	public void copyOrderBy(HyperElementTable other) {
		copyOrderBy(this, sortByColumn, other, other.getSortByColumn());
	}

	static void copyOrderBy(TTable table, Map<TTableColumn, String> sortByColumn, TTable other,
			Map<TTableColumn, String> otherSortByColumn) {
		// Sort fields are matched by column name, since each table has its own column objects;
		// names missing here are skipped.
		for (Map.Entry<TTableColumn, String> e : otherSortByColumn.entrySet()) {
			TTableColumn column = table.getTableModel().getColumnByName(e.getKey().getName());
			if (column != null) {
				sortByColumn.put(column, e.getValue());
			}
		}
		boolean first = true;
		// Walks the other table's sort columns in their order, so its first one becomes the first
		// sort here.
		for (Object o : other.getTableModel().getSortColumnList()) {
			TTableColumn source = (TTableColumn) o;
			TTableColumn column = table.getTableModel().getColumnByName(source.getName());
			if (column == null) {
				continue;
			}
			// The first sorted column sets the sort with the source's mode; each later one is
			// added with changeSort, which is called a second time when the source's mode is below
			// zero.
			if (first) {
				table.getTableModel().sortColumn(column.getName(), source.getSortMode());
				first = false;
			} else {
				table.getTableModel().changeSort(column, true);
				if (source.getSortMode() < 0) {
					table.getTableModel().changeSort(column, true);
				}
			}
		}
	}

	// ------------------------------------------------------------------ showing

	/**
	 * True makes the empty table say that no record was found.
	 */
	public void setShowNoRecord(boolean showNoRecord) {
		this.showNoRecord = showNoRecord;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn only when enabled and the table has no rows, 10 pixels in from the top-left
		// corner.
		if (showNoRecord && getRowCount() == 0) {
			paintNoRecord(this, g);
		}
	}

	static void paintNoRecord(JComponent c, Graphics g) {
		String text = BB2Translator.getString("HyperElementTable.NoRecord");
		g.setColor(Color.GRAY);
		g.setFont(c.getFont());
		FontMetrics fm = g.getFontMetrics();
		g.drawString(text, 10, 10 + fm.getAscent());
	}

	/**
	 * Rows whose record the filter accepts are drawn struck out.
	 */
	public void setStrikethroughFilter(StrikethroughFilter strikethroughFilter) {
		this.strikethroughFilter = strikethroughFilter;
		repaint();
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// With a filter, every rendered cell gets strikethrough set on or off, because one
		// renderer component serves many rows and would otherwise keep the last row's font.
		if (strikethroughFilter != null) {
			Element element = getElementByRowIndex(row);
			strike(c, element != null && strikethroughFilter.needStrikethrough(element.getUserObject()));
		}
		return c;
	}

	static void strike(Component c, boolean strike) {
		Font font = c.getFont();
		// A component without a font is left as it is.
		if (font == null) {
			return;
		}
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
		// The current font's other attributes are kept; only STRIKETHROUGH changes.
		attributes.put(TextAttribute.STRIKETHROUGH, strike ? TextAttribute.STRIKETHROUGH_ON : Boolean.FALSE);
		c.setFont(font.deriveFont(attributes));
	}

	/**
	 * The background of a row that no renderer colours.
	 */
	public static Color getDefaultRowColor(int row, boolean isSelected) {
		if (isSelected) {
			// Falls back to a fixed blue when the look and feel defines no selection colour.
			Color c = UIManager.getColor("Table.selectionBackground");
			return c != null ? c : new Color(184, 207, 229);
		}
		return Color.WHITE;
	}

	/**
	 * Makes a row editable only when the user may edit its record; every row may here.
	 */
	protected boolean hasEditPermission(BB2Node node) {
		return true;
	}

	public boolean isCellEditable(int row, int column) {
		if (!super.isCellEditable(row, column)) {
			return false;
		}
		Element element = getElementByRowIndex(row);
		// Rows that are not BB2Node keep the superclass's answer; BB2Node rows also need
		// hasEditPermission.
		return !(element instanceof BB2Node) || hasEditPermission((BB2Node) element);
	}

	// ------------------------------------------------------------------ hyperlinks and buttons

	/**
	 * What a click on a cell of the column of this key (or name) does.
	 */
	public void setHyperAction(String key, HyperLinkAction action) {
		// A later action for the same key replaces the earlier one.
		hyperActions.put(key, action);
	}

	HyperLinkAction getHyperAction(TTableColumn column) {
		ElementAttribute a = column.getElementAttribute();
		// A client property column is looked up first by its key, then by its column name, so an
		// action may be registered either way.
		if (a != null && a.isClientProperty() && hyperActions.containsKey(a.getClientPropertyKey())) {
			return hyperActions.get(a.getClientPropertyKey());
		}
		return hyperActions.get(column.getName());
	}

	/**
	 * Makes the table follow clicks on hyperlink cells: a HyperLinkAction of the column (from
	 * getHyperAction), else a renderer that acts when clicked. The action of an element table's
	 * column, and a renderer that wants the whole record (CustomRenderer), are given the row's record
	 * rather than the cell's value. The further clicks of a double click on a link that acted are
	 * consumed, so that the row's double click does not open the record again.
	 */
	static void installHyperLinks(final TTable table) {
		MouseAdapter adapter = new MouseAdapter() {
			// The cell (row as x, column as y) whose link last acted on a single click; null
			// otherwise.
			private Point acted;

			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				int column = table.columnAtPoint(e.getPoint());
				// Later clicks of a multi-click on the cell that just acted are consumed before
				// anything else, even when the button check below returns.
				if (e.getClickCount() > 1 && new Point(row, column).equals(acted)) {
					e.consume();
				}
				// Only a plain left single click acts; acted is cleared only after this check, so
				// a double click still finds the cell of its first click.
				if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
					return;
				}
				acted = null;
				if (row < 0 || column < 0) {
					return;
				}
				// A column action wins over a clickable renderer.
				HyperLinkAction action = hyperAction(table, table.getColumnByIndex(column));
				Object value = table.getValueAt(row, column);
				if (action != null) {
					acted = new Point(row, column);
					// Element tables, this one included, give the action the row's record; other
					// tables give the cell value.
					action.hyperLinkClicked(row, column, table instanceof TElementTable ? rowObject(table, row) : value);
					return;
				}
				TableCellRenderer renderer = table.getCellRenderer(row, column);
				// A renderer is clickable by having a public actionPerformed(Component, Object),
				// and the cell must also pass isLink.
				Method method = actionMethod(renderer);
				if (method == null || !isLink(table, renderer, row, column)) {
					return;
				}
				if (renderer instanceof CustomRenderer) {
					value = rowObject(table, row);
				}
				acted = new Point(row, column);
				try {
					// ActionRenderer is called directly; any other renderer through reflection,
					// with setAccessible so that a public method of a non-public class can still
					// be called.
					if (renderer instanceof ActionRenderer) {
						((ActionRenderer) renderer).actionPerformed(table, value);
					} else {
						method.setAccessible(true);
						method.invoke(renderer, table, value);
					}
				} catch (java.lang.reflect.InvocationTargetException ex) {
					// The renderer's own exception is shown, not the reflection wrapper.
					ClientUtil.showException(table, ex.getCause() != null ? ex.getCause() : ex);
				} catch (Exception ex) {
					ClientUtil.showException(table, ex);
				}
			}

			public void mouseMoved(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				int column = table.columnAtPoint(e.getPoint());
				boolean link = false;
				if (row >= 0 && column >= 0) {
					TableCellRenderer renderer = table.getCellRenderer(row, column);
					link = hyperAction(table, table.getColumnByIndex(column)) != null
							|| (actionMethod(renderer) != null && isLink(table, renderer, row, column));
				}
				// The cursor is set on every move, so it turns back to the arrow as soon as the
				// pointer leaves a link.
				table.setCursor(Cursor.getPredefinedCursor(link ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
			}
		};
		// The link hears a click before the table's own listeners (the row's double click), which
		// pass over a click it consumed.
		MouseListener[] others = table.getMouseListeners();
		for (MouseListener l : others) {
			table.removeMouseListener(l);
		}
		table.addMouseListener(adapter);
		for (MouseListener l : others) {
			table.addMouseListener(l);
		}
		// The same adapter also hears motion, for the hand cursor.
		table.addMouseMotionListener(adapter);
	}

	private static HyperLinkAction hyperAction(TTable table, TTableColumn column) {
		// Each table type keeps its own action map; other TTables have no column actions.
		if (table instanceof HyperElementTable) {
			return ((HyperElementTable) table).getHyperAction(column);
		}
		if (table instanceof HyperTTreeTable) {
			return ((HyperTTreeTable) table).getHyperAction(column);
		}
		if (table instanceof HyperTable) {
			return ((HyperTable) table).getHyperAction(column);
		}
		return null;
	}

	private static boolean isLink(JTable table, TableCellRenderer renderer, int row, int column) {
		// DefaultHyperRenderer decides per cell; any other renderer counts as a link when the cell
		// shows non-empty text.
		if (renderer instanceof DefaultHyperRenderer) {
			return ((DefaultHyperRenderer) renderer).isHyperLinkable(table, row, column);
		}
		Object value = table.getValueAt(row, column);
		return value != null && value.toString().length() > 0;
	}

	/**
	 * The renderer's actionPerformed(Component, Object), or null when it has none.
	 */
	private static Method actionMethod(TableCellRenderer renderer) {
		if (renderer == null) {
			return null;
		}
		try {
			// getMethod sees only public methods, inherited ones included.
			return renderer.getClass().getMethod("actionPerformed", Component.class, Object.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * The record of a row: the user object of its element, or the last value of a plain row.
	 */
	private static Object rowObject(TTable table, int row) {
		if (table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			return element == null ? null : element.getUserObject();
		}
		// A plain table row has no element, so its last value is taken as the record.
		Vector data = table.getRowData(row);
		return data == null || data.isEmpty() ? null : data.lastElement();
	}

	/**
	 * The button is enabled only while rows are selected.
	 */
	public void setDeleteButton(JButton button) {
		this.deleteButton = button;
		updateButtons();
	}

	/**
	 * The button is enabled only while one row is selected.
	 */
	public void setUpdateButton(JButton button) {
		this.updateButton = button;
		updateButtons();
	}

	private void updateButtons() {
		// Runs on every selection change (listener in init) and whenever a button is set, so a
		// button is right from the start.
		int count = getSelectedRowCount();
		if (deleteButton != null) {
			deleteButton.setEnabled(count > 0);
		}
		if (updateButton != null) {
			updateButton.setEnabled(count == 1);
		}
	}

	// ------------------------------------------------------------------ popup menu

	/**
	 * The menu shown on a right click over the table; none here.
	 */
	public JPopupMenu getPopupMenu() {
		return null;
	}

	/**
	 * A menu with one item that shows the inventory log of the selected row (logAction).
	 */
	public JPopupMenu getLogPopupMenu() {
		// A new menu on each call; a subclass can return it from getPopupMenu.
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(BB2Translator.getString("HyperElementTable.InventoryLog"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logAction();
			}
		});
		menu.add(item);
		return menu;
	}

	/**
	 * What the log item of the popup menu does; nothing here.
	 */
	protected void logAction() {
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int row = rowAtPoint(e.getPoint());
		// A right click on an unselected row selects only that row; one inside the current
		// selection keeps the selection as it is.
		if (row >= 0 && !isRowSelected(row)) {
			setRowSelectionInterval(row, row);
		}
		JPopupMenu menu = getPopupMenu();
		// The menu shows only over a row.
		if (menu != null && row >= 0) {
			menu.show(this, e.getX(), e.getY());
		}
	}
}
