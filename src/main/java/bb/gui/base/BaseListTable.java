/*
 * Builds a Swing list table from an array of ConfigurationItem entries plus a TableConfiguration,
 * and turns the table's current sort state back into an OrderBy. Every constructor resolves its
 * configuration through ConfigurationBuilder and then runs init once. init creates columns for the
 * visible items, gives them renderers and editors by reflection, and sets their width and packing
 * rules. getOrderBy maps each sorted column to an item through the "allColumns" client property,
 * and falls back to sortMap when that item has no sort expression.
 */
package bb.gui.base;

import bb.common.OrderBy;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.conf.TableConfiguration;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.HyperTable;
import bb.gui.swing.MaxRowHeight;

import free.FreeTableHeaderRenderer;
import free.FreeUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

 /**
 * 清单表基类
 *
 */
public class BaseListTable extends HyperTable {
	/**
	 * Kept after init so getPrintConfigurationItems, setColumnVisable and getOrderBy can read or
	 * change it; indexes match configuration order.
	 */
	private ConfigurationItem[] configurationItems = null;
	private TableConfiguration tableConf = null;
	
  	public BaseListTable(Class clazz) {
	this(clazz, ConfigurationBuilder.getItemConfiguration(clazz));
  	}	
	
	public BaseListTable(String confFileName) {
	  	this(confFileName, ConfigurationBuilder.getItemConfiguration(confFileName));
	}
	
	public BaseListTable(String confFileName, ConfigurationItem[] configurationItems) {
	  	this(ConfigurationBuilder.getTableConfiguration(confFileName),configurationItems);
	}
	
	public BaseListTable(Class clazz, ConfigurationItem[] configurationItem) {
		this(ConfigurationBuilder.getTableConfiguration(clazz),configurationItem);
	}
	
	/**
	 * Every other constructor ends up here, so init runs exactly once, after both fields are set.
	 */
	public BaseListTable(TableConfiguration tableConf, ConfigurationItem[] configurationItems) {
		this.tableConf = tableConf;
		this.configurationItems = configurationItems;
		init();	
	}
	
	public void prepareTableHeaderRenderer(JLabel label, TTableColumn column){
		super.prepareTableHeaderRenderer(label, column);
		// Runs after the inherited header preparation, so the white background set on the table is
		// applied last.
		this.setBackground(Color.white);
	}
	
	private void init() {
		// The array is sized to all items, so an invisible item leaves a null name at its
		// position.
		String[] columnNames = new String[configurationItems.length];
		for (int i = 0; i < configurationItems.length; i++) {
			if (configurationItems[i].isVisible())
				columnNames[i] = configurationItems[i].getName();
		}
		setColumnIdentifiers(columnNames);
		boolean hasExtendColumn = false;
		for (int i = 0; i < configurationItems.length; i++) {
			if (configurationItems[i].isVisible()) {
				TTableColumn column = getColumnByName(configurationItems[i].getName());
				if(configurationItems[i].getRendererClass() != null) {
					String renderString = configurationItems[i].getRendererClass();	
					String className = renderString;
					String[] args = new String[0];
					// Text after the first "@" holds constructor arguments joined by "+", e.g.
					// "pkg.Renderer@a+b" gives class "pkg.Renderer" with args ["a", "b"]; an "@"
					// at index 0 is not taken as a separator.
					if(renderString.indexOf("@") > 0) {
						className = renderString.substring(0, renderString.indexOf("@"));
						args = renderString.substring(renderString.indexOf("@")+1).split("\\+");
					}				
					TableCellRenderer renderer = (TableCellRenderer)ReflectUtil.createInstance(className, args);
					column.setCellRenderer(renderer);
				}
				// Unlike the renderer, an empty editor string is skipped; configuring any editor
				// also marks the column editable.
				if ( configurationItems[i].getEditorClass() != null && !configurationItems[i].getEditorClass().equals("") ) {
					String editorString  = configurationItems[i].getEditorClass();
					String className	 = editorString;
					String[] args		 = new String[0];	
					
					if(editorString.indexOf("@") > 0) {
						className = editorString.substring(0, editorString.indexOf("@"));
						args = editorString.substring(editorString.indexOf("@")+1).split("\\+");
					}
					TableCellEditor cellEditor = (TableCellEditor)ReflectUtil.createInstance(className, args);
					column.setCellEditor(cellEditor);
					column.setEditable(true);
				}				
				// Extend columns may take spare width, with their packed width capped at 100.
				if (configurationItems[i].isExtend()) {
					hasExtendColumn = true;
					column.setExtraWidthAssignable(true);
					column.setMaxPackWidth(100);
				}
	
				column.setMinPackWidth(15);
				
				// A column whose name contains the translated word for comment, description, note
				// or remark is widened the same way as an extend column, whatever its
				// configuration says.
				if (column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.comment").toLowerCase()) != -1
						|| column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.description").toLowerCase()) != -1
						|| column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.note").toLowerCase()) != -1
						|| column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.remark").toLowerCase()) != -1) {
					hasExtendColumn = true;
					column.setExtraWidthAssignable(true);
					column.setMaxPackWidth(100);
				}
				
				column.setRowPackParticipable(configurationItems[i].isRowPackParticipable());
				// A renderer that implements MaxRowHeight overrides the configured flag and always
				// joins row packing.
				if (column.getRenderer() instanceof MaxRowHeight) {
					column.setRowPackParticipable(true);
				}
				
				// Only columns with a sort expression in their configuration item are sortable.
				column.setSortable(configurationItems[i].getSortBy() != null);
				
				column.setHeaderRenderer(new FreeTableHeaderRenderer(this));
			}
		}
		
		// If no column is an extend column, every published column may take spare width, so the
		// spare space is shared.
		if (!hasExtendColumn) {
			for (int i = 0; i < getTableModel().getColumnCount(); i++) {
				TTableColumn column = getTableModel().getPublishedColumn(i);
				column.setExtraWidthAssignable(true);
				column.setMaxPackWidth(100);
			}
		}
		// Row height follows the client font, e.g. a font size of 12 gives 16-pixel rows.
		setRowHeight(FreeUtil.getFontSize() + 4);
		packColumns();
	}
	
	public boolean isCellEditable(int row,int col) {
		return super.isCellEditable(row, col);
	}
	/**
	 * 返回相关的ConfigureationItem数组
	 * @return	相关的ConfigureationItem数组
	 */
	public ConfigurationItem[] getConfigurationItems() {
		return configurationItems;
	}	
	/**
	 * 获得打印列的配置文件
	 */
	public ConfigurationItem[] getPrintConfigurationItems() {
		// Keeps the configuration order, so print columns appear as configured, with hidden items
		// included when they are marked for print.
		ArrayList<ConfigurationItem> list = new ArrayList<ConfigurationItem>();
		for (int i = 0; i < configurationItems.length; i++) {
			if (configurationItems[i].isPrint()) {
				list.add(configurationItems[i]);
			}
		}
		
		ConfigurationItem[] printConf = new ConfigurationItem[list.size()];
		list.toArray(printConf);
		return printConf;
	}

	/**
	 * @param col	列索引
	 * @param isVisable	是否可见
	 */
	public void setColumnVisable(int col, boolean isVisable) {
		// Changes only the configuration item; the columns built in init are not rebuilt here.
		configurationItems[col].setVisible(isVisable);
	}
	
	public OrderBy getOrderBy() {
		// LinkedHashMap keeps the order of the sort columns, so the first sorted column becomes
		// the first sort key; a repeated expression keeps its first position and takes the last
		// direction.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		Iterator it = getTableModel().getSortColumnList().iterator();
		while (it.hasNext()) {
			TTableColumn column = (TTableColumn) it.next();
			ArrayList<TTableColumn> allColumns = (ArrayList<TTableColumn>) getClientProperty("allColumns");
			// Without the "allColumns" client property no column can be matched to an item, so no
			// ordering is returned.
			if (allColumns == null) return null;		
			int index = allColumns.indexOf(column);	
			
			String sortByString=configurationItems[index].getSortBy();
			if(sortByString==null)
			{
				// sortMap supplies the expression, keyed by the same index into allColumns, for
				// columns whose item has none.
				sortByString=sortMap.get(index);
			}
			if (sortByString != null) {
				String sorModel;
				// sort mode 1 is ascending
				if (column.getSortMode() == 1) sorModel = "asc";
				else sorModel = "desc";
				map.put(sortByString, sorModel);
			}
		}
		// Returns null rather than an empty OrderBy when no sorted column yields an expression.
		if (map.isEmpty()) return null;
		OrderBy orderBy = new OrderBy();
		orderBy.setOrderBy(map);
		return orderBy;
	}
	/**
	 * Keys are column indexes in the "allColumns" list; values are sort expressions read by
	 * getOrderBy.
	 */
	private HashMap<Integer,String> sortMap=new HashMap<Integer,String>();

	public HashMap<Integer, String> getSortMap() {
		return sortMap;
	}

	/**
	 * Replaces the whole map instead of merging it, so earlier entries are dropped.
	 */
	public void setSortMap(HashMap<Integer, String> sortMap) {
		this.sortMap = sortMap;
	}
	
}
