/*
 * Provides a paged, sortable list screen built around a TTable that is created from the VO class
 * or from a configuration, with a paging bar, an operation pane, a title area and an optional info
 * pane around it. Loading runs in two steps: initData first gets a row count, from the subclass,
 * from the quick-search hooks or from a supplied Vector, and then the current page is fetched and
 * either turned into rows by getRowData or handed to the table to install. Before every server
 * call, setOrderBY passes the table's current OrderBy to ServerActionUtil, so sorting is done by
 * the server rather than on the client. The onQuickSearchUI flag and searchText decide whether
 * paging, refresh and printing use the normal queries or the quick-search queries. The class also
 * supplies column hiding, saved separately for each class, and hooks used by printing.
 */
package bb.gui.base;

import bb.common.BB2TimeFactory;
import bb.common.OrderBy;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.conf.TableConfiguration;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintConfigParameters;
import bb.gui.print.PrintFormatItem;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPage;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.ServerActionUtil;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.JTextAreaWithoutDoubleClickAction;
import bb.gui.swing.OKButton;
import bb.gui.swing.PagingNavigatorPane;
import bb.gui.swing.PopupButtonMenuItem;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;

import free.FreeMenuItem;
import free.FreeSeparator;
import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.TTableAdapter;
import twaver.table.TTableColumn;
import twaver.table.TTableModel;
import twaver.table.TTableModelEvent;

abstract public class AbstractListUI extends ClientUI
{
    public static String prefix = "bb2.";
    /**
     * Text of the last quick search, set by onSearchButtonClicked or setSearchText and reused for
     * every later count, page and print query while in quick-search mode.
     */
    protected String searchText = null;
    /**
     * Built once by getTable, which is first called from the model field's initializer, so the
     * table already exists when the constructor body runs; most methods here read this field
     * directly.
     */
    private TTable table = null;
    private ListOperationPane operationPane = null;
    private AbstractActionManager actionManager = null;

    /**
     * Root panel added to this UI: the top area goes north, the table's scroll pane goes in the
     * centre, and a South-placed info pane goes at the bottom.
     */
    JPanel mainPane = new JPanel();
    JPanel titlePane = new JPanel();
    /**
     * Holds the buttons added by addLinkButton; it sits on the east side of titleRightPane, which
     * is itself placed west of the title text.
     */
    JPanel linkButtonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    JPanel titleRightPane = new JPanel(new BorderLayout());
    /**
     * Optional totals panel chosen by hasInfoPane and getInfoPane; initData shows or hides it
     * depending on whether getInfoPaneData returns a value.
     */
    protected ListUIInfoPane infoPane = null;


    BorderLayout titlePaneLayout = new BorderLayout(5, 5);
    protected JTextAreaWithoutDoubleClickAction titleArea = new JTextAreaWithoutDoubleClickAction();
    JPanel topPane = new JPanel(new BorderLayout(0, 10));
    /**
     * Wraps topPane and, when the info pane asks for the North location, also holds that pane
     * below it.
     */
    JPanel topAddInfoPane = new JPanel(new BorderLayout(0, 0));
    JScrollPane scroll = new JScrollPane();
    JPanel scrollPane = new JPanel(new BorderLayout(0, 0));

    /**
     * Replaced in initComponents by a pane built with the minimum and maximum page sizes, before
     * init attaches the paging listeners to it.
     */
    PagingNavigatorPane pagingPane = new PagingNavigatorPane();
    /**
     * Calling getTable here creates and configures the table during field initialization; model is
     * the TTableModel that query fills row by row.
     */
    TTableModel model = (TTableModel) getTable().getModel();

    /**
     * Chooses quick-search queries over the normal ones for counts, pages and printing; it is
     * private and only onSearchButtonClicked sets it, so once true it stays true for this list.
     */
    private boolean onQuickSearchUI = false;
    
    /**
     * Caller-supplied rows; when non-empty, counts and pages are cut from it and neither
     * getTotalCount nor queryFromServer(int,int) is called.
     */
    private Vector dataArray = null;
    /**
     * Set when the table reports a sort change; longSort only reloads while this is set and clears
     * it afterwards.
     */
    private boolean doLongSort = false;

    /**
     * Puts searchPane in place of the title text and revalidates searchPane whenever an ancestor
     * is resized, so its layout follows the window; each call registers one more resize listener.
     */
    public void showAdvancedSearchPane()
    {
        titlePane.remove(titleArea);
        titlePane.add(searchPane, BorderLayout.CENTER);
        searchPane.addHierarchyBoundsListener(new HierarchyBoundsAdapter()
        {
            public void ancestorResized(HierarchyEvent e)
            {
                searchPane.revalidate();
            }
        });
    }
    public boolean hasAdvancedSearchPane()
    {
    	return true;
    }
    
    /**
     * Keeps the field and the operation pane's search box in step; the operation pane must already
     * exist, which holds once the constructor has run.
     */
    public void setSearchText(String searchText)
    {
    	this.searchText = searchText;
    	this.operationPane.setSearchText(searchText);
    }

    public AbstractListUI()
    {
        this(null,true);
    }
    public AbstractListUI(boolean needQuickSearch)
    {
    	this(null,needQuickSearch);
    }
    public AbstractListUI(Vector dataArray)
    {
        this(dataArray,true);
    }

    /**
     * Order matters here: initComponents lays out the panes and creates the replacement paging
     * pane, then init attaches the paging and show listeners to it. No data is loaded in the
     * constructor; the first componentShown event triggers initData. With needQuickSearch false,
     * the quick-search part of the operation pane is removed.
     */
    public AbstractListUI(Vector dataArray, boolean needQuickSearch)
    {
        this.dataArray = dataArray;
        initComponents();
        init();

        setTitle(getHeaderTitle());
        ClientUtil.setupWindow(this);
        if (!needQuickSearch)
        {
        	getOperationPane().deleteQuickSearchPane();
        }

    }

    /**
     * Passes each header's display name through FreeUtil.getWrapStringForLongString with the
     * argument 6, so long headers wrap instead of widening their columns.
     */
    protected void resetTableHeaderDispalyName(TTable table)
    {
        int columnCount = table.getColumnCount();
        for (int i = 0; i < columnCount; i++)
        {
            TTableColumn column = table.getColumnByIndex(i);
            column.setDisplayName(FreeUtil.getWrapStringForLongString(column.getDisplayName(), 6));
        }
    }
    
    /**
     * Returns the map ReflectUtil builds from the VO class; getTable reads each key as an
     * ORDER_BY_ name, where the text after the first nine characters names the column, and casts
     * each value to String to use as the server sort value.
     */
    protected Map<String,Object> getSortMap() throws Exception
    {
    	return ReflectUtil.getAllStaticFieldValueMap(getVOClass());
    }

    /**
     * On the first call this builds the table, sets the header line and wraps the header names.
     * Unless sorting is by column number, it first makes every column unsortable and then
     * re-enables only the columns matched to an ORDER_BY_ key, each with that key's sort value.
     * Building the column selection menu afterwards also applies any saved hidden columns. When
     * isSortByColumnNumber is true, sortByColumnNumber runs on every call, not only the first.
     */
    public TTable getTable()
    {
        if (table == null)
        {

            table = createTable();

            table.putClientProperty("showHeaderTopLine", true);
            resetTableHeaderDispalyName(table);

            if(!isSortByColumnNumber())
            {
                // Start with no sortable columns; the matching below re-enables only those that
                // have a server sort value.
                for (int i = 0; i < table.getColumnCount(); i++)
    				table.getColumnByIndex(i).setSortable(false);
            }

            //ORDER_BY
            if(!isSortByColumnNumber())
            {
            	try
            	{
	            	Map<String,Object> sortMap = getSortMap();
	            	
	            	if(sortMap!=null && !sortMap.isEmpty())
	            	{
		            	if (table instanceof BaseListTable)
		                {
		                	// Each key is matched to a configuration item by its read method. The
		                	// method name is upper-cased and its GET or IS prefix dropped, then it
		                	// is compared, ignoring case, with the key text after ORDER_BY_. For
		                	// example, ORDER_BY_NAME matches getName, and the first match stores
		                	// the key's value under that column index.
		                	for (String key:sortMap.keySet())
		                	{
	                            BaseListTable listTable = (BaseListTable) table;
	                            ConfigurationItem[] items = listTable.getConfigurationItems();
	                            boolean find = false;
	                            for( int i = 0 ; i < items.length ; i ++)
	                            {
	                            	String method = items[i].getReadMethod()==null?"":items[i].getReadMethod().toUpperCase();
	                            	if(method.startsWith("GET"))
	                            		method = method.substring(3);
	                            	if(method.startsWith("IS"))
	                            		method = method.substring(2);
	                            	
	                            	if(method.equalsIgnoreCase(key.substring(9,key.length())))
	                            	{
	                            		listTable.getSortMap().put(i, (String)sortMap.get(key));
	                            		listTable.getColumnByIndex(i).setSortable(true);
	                            		find = true;
		                            	break;
	                            	}
	                            }
	                            // With no exact match, fall back to the first item whose
	                            // upper-cased read method contains the key text, so ORDER_BY_NAME
	                            // would then match getUserName.
	                            if(!find)
	                            {
		                            for( int i = 0 ; i < items.length ; i ++)
		                            {
		                            	if(items[i].getReadMethod()==null)
		                            		continue;
		                            	
		                            	if(items[i].getReadMethod().toUpperCase().indexOf(key.substring(9,key.length()).toUpperCase())>=0)
		                            	{
		                            		listTable.getSortMap().put(i, (String)sortMap.get(key));
		                            		listTable.getColumnByIndex(i).setSortable(true);
			                            	break;
		                            	}
		                            }
	                            }
		                    	
		                	}
		                }
		            	else if (table instanceof HyperElementTable)
		                {
		                    HyperElementTable listTable = (HyperElementTable) table;
		                    boolean sortByColumnNumber = false;
		                	// For element tables, the key text after ORDER_BY_ has each '_'
		                	// replaced by '.' and is compared, ignoring case, with each column's
		                	// client property key minus its bb2. prefix; ORDER_BY_DEPT_NAME
		                	// therefore matches bb2.dept.name.
		                	for (String key:sortMap.keySet())
		                	{
		                		// An ORDER_BY_COLUMN_NUMBER key with an empty value ends the key
		                		// loop at once, so keys not yet visited in the map's iteration
		                		// order are not matched by name.
		                		if(key.equals("ORDER_BY_COLUMN_NUMBER")&&sortMap.get(key).toString().equals(""))
		                		{
		                			sortByColumnNumber = true;
		                			break;
		                		}
		                		
                                boolean find = false;
                                for (int i = 0; i < listTable.getColumnCount(); i++)
                                {
	                            	TTableColumn tc = listTable.getColumnByIndex(i);
	                                ElementAttribute attribute = tc.getElementAttribute();
	                                if (attribute != null && attribute.isClientProperty())
	                                {
	                                	String name = attribute.getClientPropertyKey();
	                                	if(name.startsWith("bb2."))
	                                		name= name.substring("bb2.".length());
	                                	if(name.equalsIgnoreCase(key.substring(9,key.length()).replaceAll("_", ".")))
	                                	{
	                                		listTable.getSortByColumn().put(tc, (String)sortMap.get(key));
	                                		tc.setSortable(true);
		                                	find = true;
			                            	break;
	                                	}
	                                }
                                }
                                // Fallback as for list tables: take the first bb2. column whose
                                // upper-cased key contains the dotted key text.
                                if(!find)
                                {
   		                            for (int i = 0; i < listTable.getColumnCount(); i++)
   		                            {
   			                            TTableColumn tc = listTable.getColumnByIndex(i);
   		                                ElementAttribute attribute = tc.getElementAttribute();
   	                                	
   		                                if (attribute != null && attribute.isClientProperty()&& attribute.getClientPropertyKey().startsWith("bb2."))
   		                                {
   		                                	String name = attribute.getClientPropertyKey().substring("bb2.".length()).toUpperCase();
   		                                	if(name.indexOf(key.substring(9,key.length()).replaceAll("_", ".").toUpperCase())>=0)
   		                                	{
   		                                		listTable.getSortByColumn().put(tc, (String)sortMap.get(key));
   		                                		tc.setSortable(true);
			                                	break;
   		                                	}
   		                                }
   		                            }
                                }
		                	}
		                	
		                    // Every bb2. column gets its 1-based position as its sort value; for
		                    // example, the third column gets "3".
		                    if(sortByColumnNumber)
		                    {
		                    	 for (int i = 0; i < listTable.getColumnCount(); i++)
		                         {
			                        TTableColumn tc = listTable.getColumnByIndex(i);
		                            ElementAttribute attribute = tc.getElementAttribute();
		                            if (attribute != null && attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2."))
		                            {
		                            	listTable.getSortByColumn().put(tc, ""+((i+1)));
		                            	tc.setSortable(true);
		                            }
		                         }
		                    }
                		}
	            	}
            	}catch(Exception e){ClientUtil.showException(this, e);}
            }
            // The returned menu is not kept here; the call matters because it records allColumns
            // and hides the columns saved as hidden.
            createTableColumnSelectionMenu(table);
        }
        
        
        if(isSortByColumnNumber())
        	sortByColumnNumber();

        return table;
    }
    
    
    /**
     * 返回为打印添加的参数配置组件
     */
    public Map<String,JComponent> createPrintOptionComponents()
    {
    	// By default there are no extra print options; getPrintOptionComponents caches whatever a
    	// subclass returns.
    	return null;
    }
    
    private Map<String,JComponent> printOptionComponents = null;
    /**
     * Creates the components on first use; a null result is not cached, so
     * createPrintOptionComponents is called again on the next request.
     */
    public Map<String,JComponent> getPrintOptionComponents()
    {
    	if (this.printOptionComponents==null)
    	{
    		this.printOptionComponents = this.createPrintOptionComponents();
    	}
    	return this.printOptionComponents;
    }
    
    
    /**
     * 返回打印Table
     */
    public TTable getPrintTable()
    {
    	return this.getTable();
    }

    /**
     * When a subclass returns true, getTable skips ORDER_BY_ matching and sortByColumnNumber makes
     * columns sortable by their position instead.
     */
    public boolean isSortByColumnNumber()
    {
        return false;
    }

    /**
     * Acts only on tree tables and element tables: every column whose client property key starts
     * with bb2. becomes sortable, with its 1-based position as the sort value. Other table types
     * are left as they are, and repeated calls simply put the same values again.
     */
    public void sortByColumnNumber()
    {
        if(table instanceof HyperTTreeTable)
        {
            HyperTTreeTable listTable = (HyperTTreeTable) table;
            for (int i = 0; i < listTable.getColumnCount(); i++)
            {
                TTableColumn tc = listTable.getColumnByIndex(i);
                ElementAttribute attribute = tc.getElementAttribute();
                if (attribute != null && attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2."))
                {
                	listTable.getSortByColumn().put(tc, ""+((i+1)));
                	tc.setSortable(true);
                }
            }
        }
        else if(table instanceof HyperElementTable)
        {
             HyperElementTable listTable = (HyperElementTable) table;
             for (int i = 0; i < listTable.getColumnCount(); i++)
             {
	            TTableColumn tc = listTable.getColumnByIndex(i);
                ElementAttribute attribute = tc.getElementAttribute();
                if (attribute != null && attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2."))
                {
                	listTable.getSortByColumn().put(tc, ""+((i+1)));
                	tc.setSortable(true);
                }
             }
        }
    }


    /**
     * Pages are counted from 0: with a page length of 30 and current page 2, up to 30 rows are
     * requested starting at index 60.
     */
    private void queryCurrentPage()
    {

        query(pagingPane.getCurrentPage() * pagingPane.getPageLength(), pagingPane.getPageLength());
    }
    /**
     * Reloads both the count and the current page, keeping the present mode, page and order.
     */
    public void refresh()
    {
        initData();
    }

    /**
     * Fetches one page through an AbstractDetailThread, whose queryFromServer result is what
     * actionPerformed receives. List tables get one row per VO from getRowData, and a row that
     * fails to build is logged and added as null. Tree and element tables install the collection
     * directly. The table is then scrolled to the top and focused, and a thread waiting on this
     * object is woken. A null result leaves the table unchanged.
     */
    private void query(final int firstIndex, final int length)
    {
        new AbstractDetailThread(this)
        {
            public void actionPerformed(Object vo) throws Exception
            {
                Collection result = (Collection) vo;
                if (result != null)
                {

                    synchronized (AbstractListUI.this)
                    {
                        if (table instanceof BaseListTable)
                        {
                            ((BaseListTable) table).setShowNoRecord(false);
                            model.clearPublishedData();
                            Iterator it = result.iterator();
                            while (it.hasNext())
                            {
                                Object item = it.next();
                                Vector row = null;
                                try
                                {
                                    row = getRowData(item);
                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                model.addRow(row);
                            }
                            ((BaseListTable) table).packColumns();
                        } else if (table instanceof HyperTTreeTable)
                        {
                            ((HyperTTreeTable) table).setShowNoRecord(false);
                            ((HyperTTreeTable) table).installTableData(result);

                        }else if (table instanceof HyperElementTable)
                        {
                            ((HyperElementTable) table).setShowNoRecord(false);
                            ((HyperElementTable) table).installTableData(result);
                        }
                        ClientUtil.scrollOnTop(scroll);
                        table.requestFocus();
                        synchronized (AbstractListUI.this)
                        {
                            AbstractListUI.this.notify();
                        }
                    }
                }
            }

            public Object queryFromServer()
                    throws ServerActionException
            {
                Collection result;
                // Supplied data is paged locally: with 70 items, firstIndex 60 and length 30,
                // startIndex is 60 and toIndex is 70, which gives 10 items. A firstIndex past the
                // end yields an empty list, and the result is a subList view of dataArray.
                if (dataArray != null && !dataArray.isEmpty())
                {
                    int startIndex = Math.max(0, Math.min(dataArray.size(), firstIndex));
                    int toIndex = Math.min(dataArray.size(), firstIndex + length);
                    result = dataArray.subList(startIndex, toIndex);
                } else
                {
                	// The order must be set before the server call so that the page comes back in
                	// the table's current sort order.
                	setOrderBY();
                    result = AbstractListUI.this.queryFromServer(firstIndex, length);
                }
                return result;
            }
        }.execute();
    }

    /**
     * Turns one VO into a row for a BaseListTable, with one cell per configuration item whose
     * value depends on the form of that item's read method. The VO itself is appended as the last
     * cell, which the double-click handler reads back. Only BaseListTable works here, because the
     * items come from it, and reflection errors are thrown to the caller.
     */
    protected Vector getRowData(Object vo)
                throws Exception
        {
            Vector row = new Vector();
            ConfigurationItem[] items = ((BaseListTable) table).getConfigurationItems();
            for (int i = 0; i < items.length; i++)
            {
                ConfigurationItem item = items[i];
                // An item with no read method gives an empty cell.
                if ((item.getReadMethod() == null) || (item.getReadMethod().equals("")))
                {
                    row.addElement("");
                }
                else
                if (item.getReadMethod().startsWith("PropetyConstruct:"))
                {
                    // The text after the 17-character PropetyConstruct: prefix names the construct
                    // class, and a name without a dot is looked up in bb.gui.conf.construct; the
                    // cell is that object's construct(vo) result.
                    String keyName = item.getReadMethod().substring(17);
                    if (keyName.indexOf(".") < 0)
                    {
                        keyName = "bb.gui.conf.construct." + keyName;
                    }
                    row.addElement(ClientUtil.getObjectWithoutNull(((PropetyConstruct) ReflectUtil.createInstance(keyName, new Object[0])).construct(vo)));
                    continue;
                }
                
                else if (item.getReadMethod().startsWith("Object:"))
                {
                    // The form is Object:Class:part+part, where each '+'-separated part is
                    // resolved from the VO by getSubObject and all the parts are passed to
                    // ReflectUtil.createInstance. For example, amount+"USD" passes the VO's amount
                    // bean value and the literal USD.
                    String keyName = item.getReadMethod().substring(7);
                    int index = keyName.indexOf(':');
                    String className = keyName.substring(0,index);
                    String paramName = keyName.substring(index+1);
                    String[] paramNames = paramName.split("\\+");
                    Object[] param = new Object[paramNames.length];
                    for(int j=0; j<paramNames.length; j++)
                    {
	                    param[j] = getSubObject(vo,paramNames[j]);
                    }
                    row.addElement(ClientUtil.getObjectWithoutNull(ReflectUtil.createInstance(className, param)));
                    continue;
                }                
                else if(item.getReadMethod().indexOf(":") != -1)
                {
                	// Any other read method that contains ':' is treated as an i18n key, and the
                	// cell is the text ConfigurationBuilder gives for it.
                	row.addElement(ConfigurationBuilder.getI18NValue(item.getReadMethod()));
                	continue;
                }
                else
                if (item.getReadMethod().indexOf("+") == -1)
                {
	                    // A single getter chain split on '.', where each name is called with no
	                    // arguments on the previous result, so getDept.getName gives
	                    // vo.getDept().getName(). A quoted token ends the chain with its text as a
	                    // literal, and a null reached before the next token gives an empty string.
	                    String methodName = item.getReadMethod();
	                    StringTokenizer token = new StringTokenizer(methodName, ".");
	                    String thisMethodName = null;
	                    Method thisMethod = null;
	                    Object thisObject = vo;
	                    while (token.hasMoreTokens())
	                    {
	                        thisMethodName = token.nextToken();
	                        if (thisObject == null)
	                        {
	                            thisObject = "";
	                            break;
	                        }
	                        if(thisMethodName.equalsIgnoreCase(""))
	                        {
	                        	break;
	                        }
	                        else if (thisMethodName.startsWith("\""))
	                        {
	                            String strtemp = thisMethodName;
	                            strtemp = strtemp.substring(1);
	                            if (strtemp.endsWith("\""))
	                            {
	                                strtemp = strtemp.toString().substring(0, strtemp.length() - 1);
	                            }
	                            thisObject = strtemp;
	                            break;
	                        }
	                        else
	                        {
		                        // Getters are looked up by exact name on the runtime class; a
		                        // missing method throws NoSuchMethodException out of getRowData,
		                        // and query then logs it and adds a null row.
		                        thisMethod = thisObject.getClass().getMethod(thisMethodName);
		                        thisObject = thisMethod.invoke(thisObject);
	                        }
	                    }
	                    row.addElement(ClientUtil.getObjectWithoutNull(thisObject));
	                    continue;
                }
                else
                {
                    String text = "";
                    // A '+' splits the value into parts that are joined together: parts in angle
                    // brackets are kept as markup, quoted parts become literals, and the rest are
                    // getter chains. As in the single-chain branch, a null in the middle of a
                    // chain stops it; here that part then adds nothing to the text.
                    StringTokenizer token = new StringTokenizer(item.getReadMethod(), "+");
                    while (token.hasMoreTokens())
                    {
                        String thisText = token.nextToken();
                        // Markup parts are tested after trimming but kept untrimmed; for example,
                        // <b>+getCode+"-"+getTitle gives <b>, then the code, a dash and the title
                        // run together.
                        if(((thisText.trim()).startsWith("<"))&&((thisText.trim()).endsWith(">")))
                        {
                            text = text + thisText;
                        }
                        else if (thisText.startsWith("\""))
                         {
                             String strtemp = thisText;
                             strtemp = strtemp.substring(1);
                             if (strtemp.endsWith("\""))
                             {
                                 strtemp = strtemp.toString().substring(0, strtemp.length() - 1);
                             }
                             text = text + strtemp;
                        }
                        else
                        {
	                        String methodName = thisText;
	                        StringTokenizer tokenText = new StringTokenizer(methodName, ".");
	                        String thisMethodName = null;
	                        Method thisMethod = null;
	                        Object thisObject = vo;
	                        while (tokenText.hasMoreTokens())
	                        {
	                            // A null partway along the chain stops it, and that part adds nothing.
	                            if (thisObject == null)
	                            {
	                                break;
	                            }
	                            thisMethodName = tokenText.nextToken();
	                            thisMethod = thisObject.getClass().getMethod(thisMethodName);
	                            thisObject = thisMethod.invoke(thisObject);
	                        }
	                        text = text + (thisObject == null ? "" : thisObject.toString());
                        }
                    }
                    row.addElement(text);
                }
            }
            // The VO goes after the configured cells so that each row carries its source object;
            // rowClicked takes it from the last position.
            row.add(vo);
            return row;
        }

        /**
         * Resolves one Object: argument. A quoted key returns the text between the first and last
         * quote; otherwise each dotted part is read as a bean value in turn. A null partway along,
         * or any reflection error (which is printed), gives null.
         */
        private Object getSubObject(Object subObject,String key)
        {
        	if(key.startsWith("\"") && key.endsWith("\""))
        	{
        		return key.substring(1,key.lastIndexOf("\""));
        	}
        	
        	try
        	{
        		String[] keys = key.split("\\.");
	        	for(int i=0; i<keys.length; i++)
	        	{
	        		subObject = ReflectUtil.getObjectBeanValue(subObject,keys[i]);
	        		if (subObject == null)
	        		{
	        			return null;
	        		}
	        	}
	            return subObject;        	
        	}
        	catch(Exception ex)
        	{
        		ex.printStackTrace();
        		return null;
        	}
        }


    	/**
    	 * Loads the table in two server steps. The first returns the total: the dataArray size,
    	 * getTotalCount, or the quick-search count. Its result refreshes the title and the pager
    	 * total, and the print button is enabled only when rows exist. With rows, the info pane
    	 * data is fetched first when hasInfoPane is true and the page query starts after it. With
    	 * none, the info pane is hidden and cleared, the table shows its no-record state, and a
    	 * waiting thread is woken.
    	 */
    	public void initData()
    {
	        new AbstractDetailThread(this)
	        {
	            public void actionPerformed(Object vo)
	                    throws Exception
	            {
	                // Any result other than an Integer ends the load with nothing changed.
	                if (!(vo instanceof Integer))
	                {
	                    return;
	                }

	                int count = ((Integer) vo).intValue();
	                if (!ClientUtil.isNullObject(getHeaderTitle()))
	                {
	                    setTitle(getHeaderTitle());
	                    setHeaderTitle(getHeaderTitle());
	                }
	                // This total also sets the page count that the next, last and go-to listeners
	                // check against.
	                pagingPane.setTotalCount(count);
	                operationPane.getPrintButton().setEnabled(count != 0);
	                if (count > 0)
	                {
	                    
	                    if (hasInfoPane())
	                    {
	                        new AbstractDetailThread(AbstractListUI.this)
	                                {
	                                    public void actionPerformed(Object vo)
	                                            throws Exception
	                                            {
	                                                // A null-like total hides the info pane; otherwise
	                                                // the pane is shown, filled and set up, and the main
	                                                // pane is invalidated so it is laid out again.
	                                                if(!ClientUtil.isNullObject(vo)){
	                                                ((JPanel)infoPane).setVisible(true);
	                                                mainPane.invalidate();
	                                                infoPane.setData(vo);

	                                                ClientUtil.setupWindow((JPanel)infoPane);
	                                                }else{
	                                                    if(infoPane!=null){
	                                                        ((JPanel)infoPane).setVisible(false);
	                                                        mainPane.invalidate();
	                                                    }
	                                                }
	                                                if (!onQuickSearchUI)
	                                                {
	                                                    queryCurrentPage();
	                                                } else
	                                                {
	                                                    quickQueryCurrentPage(searchText);
	                                                }
	                                            }
	                                    public Object queryFromServer()
	                                            throws ServerActionException
	                                            {
	                                                return getInfoPaneData();
	                                            }

	                                }.execute();
	                    }else
	                    {
	                        if (!onQuickSearchUI)
	                        {
	                            queryCurrentPage();
	                        } else
	                        {
	                            quickQueryCurrentPage(searchText);
	                        }

	                    }
	                }
	                else
	                {
	                    if(infoPane!=null){
	                        ((JPanel)infoPane).setVisible(false);
	                        infoPane.setData(null);

	                        mainPane.invalidate();
	                    }

	                    // Clears the raw rows of any table type, so rows from the previous load do
	                    // not remain under the no-record notice.
	                    table.getTableModel().clearRawData();
	                    if (table instanceof BaseListTable)
	                    {
	                        ((BaseListTable) table).setShowNoRecord(true);
	                    } else if (table instanceof HyperElementTable)
	                    {
	                    	((HyperElementTable) table).setShowNoRecord(true);
	                    }else if(table instanceof HyperTTreeTable)
	                    {
	                    	 ((HyperTTreeTable) table).setShowNoRecord(true);
	                    }
	                    synchronized (AbstractListUI.this)
	                    {
	                        AbstractListUI.this.notify();
	                    }
	                }

	                // Focus returns to the list after the UI updates already queued for this load.
	                javax.swing.SwingUtilities.invokeLater(new Runnable()
	                {
	                    public void run()
	                    {
	                        AbstractListUI.this.requestFocus();
	                    }
	                });
	            }

	            public Object queryFromServer()
	                    throws ServerActionException
	            {
	                int count;
	                // Supplied data is counted locally; otherwise the order is set first, so the
	                // count and the page query that follows use the same OrderBy.
	                if (dataArray != null && !dataArray.isEmpty())
	                {
	                    count = dataArray.size();
	                } else
	                {
	                    setOrderBY();
	                    if (!onQuickSearchUI)
	                    {
	                        count = getTotalCount();	
	                    } else
	                    {
	                        count = getCountOnQuickSearch(searchText);
	                    }
	                }
	                return count;
	            }
	}.execute();
}


    /**
     * Lays out the screen: the paging bar and operation pane share the top row, with the title
     * above them when hasTitlePane is true, and the table sits in a borderless scroll pane. The
     * info pane goes south of the table or below the top row, depending on its layout location.
     * This method also installs the double-click handler, the server-side sort trigger and the
     * Control-release binding.
     */
    private void initComponents()
    {
        // Replaces the field's default pager with one limited by getMinPageSize and
        // getMaxPageSize; init wires its buttons later.
        pagingPane = new PagingNavigatorPane(getMinPageSize(),getMaxPageSize());
        titleArea.setText(getHeaderTitle());
        mainPane.setLayout(new BorderLayout(0, 0));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JLabel lbCorner = new JLabel();
        lbCorner.setOpaque(true);
        lbCorner.setBackground(descriptionBackgroundColor);
        scroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scroll.setCorner("UPPER_RIGHT_CORNER", lbCorner);
        scrollPane.add(scroll, BorderLayout.CENTER);
        mainPane.add(scrollPane, BorderLayout.CENTER);

        topPane.add(pagingPane, BorderLayout.CENTER);
        topPane.add(getOperationPane(), BorderLayout.EAST);
        // Matches the pager's height to the operation pane so the top row lines up.
        ClientUtil.setPreferredHeight(pagingPane, getOperationPane().getPreferredSize().height);
        titlePane.setLayout(titlePaneLayout);
        titlePane.add(titleArea, BorderLayout.CENTER);
        titlePane.add(titleRightPane, BorderLayout.WEST);
        titleRightPane.add(linkButtonPane, BorderLayout.EAST);
        if(hasInfoPane())
        {
        	infoPane = getInfoPane();
        	if(infoPane != null)
        	{
	        	// Only South and North are placed; any other location leaves the info pane off
	        	// screen.
	        	if("South".equalsIgnoreCase(infoPane.getLayoutLocation()))
	        		mainPane.add((JPanel)infoPane, BorderLayout.SOUTH);
	        	else if("North".equalsIgnoreCase(infoPane.getLayoutLocation()))
	        		topAddInfoPane.add((JPanel)infoPane, BorderLayout.SOUTH);
        	}
        }

        if(hasTitlePane())
            topPane.add(titlePane, BorderLayout.NORTH);
        titleArea.setEditable(false);
        titleArea.setLineWrap(true);
        titleArea.setWrapStyleWord(true);
        titleArea.setForeground(descriptionTextColor);
        titleArea.setBackground(descriptionBackgroundColor);
        titleArea.setOpaque(false);
        titleArea.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 5));
        titleArea.setEditable(false);
        titleArea.setFont(FreeUtil.getFont13Bold());
        ClientUtil.setBoldFont(titleArea);
        topAddInfoPane.add(topPane);
        mainPane.add(topAddInfoPane, BorderLayout.NORTH);

        // The table already exists at this point, because the model field's initializer called
        // getTable.
        scroll.getViewport().add(table, null);
        add(mainPane, BorderLayout.CENTER);
    	
        table.getTableModel().addTableListener(new TTableAdapter()
        {
            public void rowClicked(int clickCount, Vector rowData, int columnIndex)
            {

                // Only a double click opens a detail UI, and only when an action manager has been
                // created and reports having one. The VO is the last cell for list tables, or the
                // element's user object for tree and element tables.
                if (clickCount == 2 && actionManager != null && actionManager.hasDetailUI())
                {
                    Object vo;
                    if (table instanceof BaseListTable)
                    {
                        int size = rowData.size();
                        vo = rowData.get(size - 1);
                    }
                    else if (table instanceof HyperTTreeTable)
                    {
                        vo = ((HyperTTreeTable) table).getElementByRowData(rowData).getUserObject();
                    }else if(table instanceof HyperElementTable)
                    {
                        vo = ((HyperElementTable) table).getElementByRowData(rowData).getUserObject();
                    }
                    else
                    {
                        vo = null;
                    }
                    // With showWaiting, the detail UI is built through an AbstractDetailThread;
                    // otherwise it is built directly, and a server failure is shown over the
                    // table. In both cases the detail tab gets a refresh flag tied to this list
                    // before it is shown.
                    if (actionManager.showWaiting())
                    {
                        new AbstractDetailThread(AbstractListUI.this)
                                {
                                    public void actionPerformed(Object vo)
                                            throws Exception
                                            {
                                                ClientUI detailUI = (ClientUI) vo;
                                                ClientUtil.installRefreshFlag(detailUI, AbstractListUI.this);
                                                AbstractMainUI.getInstance().showTab(detailUI);

                                            }

                                    public Object queryFromServer()
                                            throws ServerActionException
                                            {
                                                return actionManager.getDetailUI(vo);
                                            }
                                }.execute();
                    }
                    else
                    {
                        try
                        {
                            ClientUI detailUI = actionManager.getDetailUI(vo);
                            ClientUtil.installRefreshFlag(detailUI, AbstractListUI.this);
                            AbstractMainUI.getInstance().showTab(detailUI);
                        }
                        catch (ServerActionException e)
                        {
                            ClientUtil.showException(AbstractListUI.this.table, e);

                        }
                    }
                }
            }
        });

		// Sorting is not done on the client; a header sort change reloads the data from the server
		// instead.
		table.setLocalSortable(false);

		table.addTableListener(new TTableAdapter()
		{
			public void tableDataChanged(TTableModelEvent e)
			{
				// Events of type 6 mark a pending sort. A single-column sort reloads at once,
				// while a multi-column sort waits for longSort to run on Control release, so
				// several columns can be chosen first.
				if(e.getType()==6)
				{
					doLongSort = true;
					if(!e.isMultiColumnSort())
					{
						longSort();
					}

				}
			}
		});
		final String CONTROL_ACTION_KEY = "CONTROL_ACTION_KEY";
		// The third argument, true, binds the release of Control, anywhere in the focused window,
		// to longSort.
		KeyStroke controlKey =KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, 0, true);
		InputMap inputMap = mainPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(controlKey,CONTROL_ACTION_KEY);

		//添加CONTROL_ACTION_KEY事件
		AbstractAction contolAction = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
		    		longSort();
		    	}
		};

		mainPane.getActionMap().put(CONTROL_ACTION_KEY,contolAction);
        pagingPane.getGotoTextField().setBackground(Color.white);
    }

    /**
     * Runs only while a sort change is pending: it goes back to the first page and reloads through
     * initData, whose queries call setOrderBY with the new order. Clearing the flag afterwards
     * makes a later Control release do nothing.
     */
    protected void longSort()
    {
		if(doLongSort)
		{
			getPagingPane().setCurrentPage(0);
			initData();
			doLongSort = false;

		}
    }

    /**
     * Reads the OrderBy of whichever table type is in use and hands it to ServerActionUtil, or
     * hands over null for any other type. Every query path calls this just before its server
     * request.
     */
    public void setOrderBY()
    {
    	OrderBy orderBy = null;
    	if (table instanceof BaseListTable)
        {
        	orderBy = ((BaseListTable) table).getOrderBy();
        }else if (table instanceof HyperElementTable)
        {
        	orderBy = ((HyperElementTable) table).getOrderBy();            
        }else if(table instanceof HyperTTreeTable)
        {
        	orderBy = ((HyperTTreeTable) table).getOrderBy();                        
        }
    	
    	ServerActionUtil.setOrderBy(orderBy);
    }
    public boolean hasTitlePane()
    {
    	return true;
    }
    /**
     * Wires the pager's five listeners by slot: 0 for the first page, 3 for previous, 2 for next,
     * 1 for last and 4 for going to a typed page. Each one changes the current page and then runs
     * the normal or quick-search page query. The method also loads data the first time this UI is
     * shown.
     */
    private void init()
    {
        ActionListener firstAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pagingPane.setCurrentPage(0);
                if (!onQuickSearchUI)
                {
                    queryCurrentPage();
                } else
                {
                    quickQueryCurrentPage(searchText);
                }
            }
        };
        pagingPane.setActionListener(firstAction, 0);

        ActionListener priorAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Previous does nothing on the first page.
                if (pagingPane.getCurrentPage() > 0)
                {
                    pagingPane.setCurrentPage(pagingPane.getCurrentPage() - 1);
                    if (!onQuickSearchUI)
                    {
                        queryCurrentPage();
                    } else
                    {
                        quickQueryCurrentPage(searchText);
                    }

                }
            }
        };
        pagingPane.setActionListener(priorAction, 3);

        ActionListener nextAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int count = pagingPane.getTotalCount();
                // Next moves only if rows lie beyond the current page: with 60 rows at 30 per
                // page, on page 1 the test 60 > 60 is false, so the page stays.
                if (count > (pagingPane.getCurrentPage() + 1) * pagingPane.getPageLength())
                {
                    pagingPane.setCurrentPage(pagingPane.getCurrentPage() + 1);
                    if (!onQuickSearchUI)
                    {
                        queryCurrentPage();
                    } else
                    {
                        quickQueryCurrentPage(searchText);
                    }
                }
            }
        };
        pagingPane.setActionListener(nextAction, 2);

        ActionListener lastAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int count = pagingPane.getTotalCount();
                if (count > (pagingPane.getCurrentPage() + 1) * pagingPane.getPageLength())
                {
                    // Last page index from the count: 95 rows at 30 per page gives (95 - 1) / 30 =
                    // 3, the fourth page, which holds rows 90 to 94.
                    int page = (count - 1) / pagingPane.getPageLength();
                    pagingPane.setCurrentPage(page);
                    if (!onQuickSearchUI)
                    {
                        queryCurrentPage();
                    } else
                    {
                        quickQueryCurrentPage(searchText);
                    }
                }
            }
        };
        pagingPane.setActionListener(lastAction, 1);

        ActionListener gotoAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String text = pagingPane.getGotoTextField().getText().trim();
                // The typed number is 1-based and clamped to the range 1 to the page count, so 0
                // becomes 1, and 99 with 4 pages becomes 4. Non-numeric text shows a message and
                // restores the field to the current 1-based page.
                int newCurrentPage = 1;
                try
                {
                    newCurrentPage = Integer.valueOf(text).intValue();
                    newCurrentPage = newCurrentPage < 1 ? 1 : newCurrentPage;
                    newCurrentPage = newCurrentPage > pagingPane.getPageCount() ? pagingPane.getPageCount() : newCurrentPage;
                } catch (NumberFormatException ex)
                {
                    CommonUI.showMessage(AbstractListUI.this, GeneralUtil.getString("AbstractListUI.InvalidNumber", text));
                    pagingPane.getGotoTextField().setText((pagingPane.getCurrentPage() + 1) + "");
                    return;
                }
                // Converts back to the 0-based page index the pager stores.
                pagingPane.setCurrentPage(newCurrentPage - 1);
                if (!onQuickSearchUI)
                {
                    queryCurrentPage();
                } else
                {
                    quickQueryCurrentPage(searchText);
                }
            }
        };
        pagingPane.setActionListener(gotoAction, 4);

        if (actionManager != null && actionManager.hasDetailUI())
        {
            table.setToolTipText(BB2Translator.getString("AbstractListUI.TableTip"));
        }

        addComponentListener(new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                // Loads once, on the first show; later shows keep the data until a refresh or a
                // paging action.
                if (!initData)
                {
                    initData = true;
                    initData();
                }
            }
        });

    }

    /**
     * Created on the first call through createActionManager and reused afterwards.
     */
    public AbstractActionManager getActionManager()
    {
        if (actionManager == null)
        {
            actionManager = createActionManager();
        }
        return actionManager;

    }

    public ListOperationPane getOperationPane()
    {
        if (operationPane == null)
            operationPane = new ListOperationPane(this);
        return operationPane;
    }

    /**
     * Appends a creation note with the current BB2 time to the title. A title already ending in
     * '.' gets a space and the Created text; any other title first gets the FullPoint string and
     * then the 2Created text.
     */
    public void setHeaderTitle(String headerTitle)
    {
        if(headerTitle.endsWith("."))
            titleArea.setText(headerTitle + " " + BB2Translator.getString("AbstractListUI.Created") + " " +
                    ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()));
        else
            titleArea.setText(headerTitle + GeneralUtil.getString("FullPoint") + BB2Translator.getString("AbstractListUI.2Created") + " " +
                    ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()));
    }

    public JTextAreaWithoutDoubleClickAction getTitleArea()
    {
    	return titleArea;
    }
    
    public PagingNavigatorPane getPagingPane()
    {
        return pagingPane;
    }

    public JPanel getMainPane()
    {
        return mainPane;
    }

    /**
     * 去掉标题后返回主面板
     */
    public JPanel getMainPaneWithoutTitle()
    {
    	// Removes the title pane from the top row on every call and returns the same main panel,
    	// so the removal lasts for the life of this UI.
    	topPane.remove(titlePane);
    	return mainPane;
    }

    /**
     * A configuration file name takes priority. With neither items nor a table configuration, the
     * VO class alone is used; with items alone, they are combined with the VO class; and a table
     * configuration is combined with the items. Without a VO class, no table is built.
     */
    protected TTable createTable()
    {
        Class clazz = getVOClass();
        if (clazz != null)
        {
            String confFileName = getConfFileName();
            ConfigurationItem[] items = getTableConfigurationItems();
            TableConfiguration tableConf = getTableConfiguration();
            if (confFileName != null)
            {
                return new BaseListTable(confFileName);
            }
            else if (items == null && tableConf == null)
            {
                return new BaseListTable(clazz);
            } else if (tableConf == null)
            {
                return new BaseListTable(clazz, items);
            }
            else
            {
                return new BaseListTable(tableConf, items);
            }
        }
        return null;
    }
    
    public TTable getCloneTable()
    {
    	// Builds a fresh table by the same rules; it is not stored in the table field.
    	return createTable();
    }


    protected ConfigurationItem[] getTableConfigurationItems()
    {
        return null;
    }

    protected TableConfiguration getTableConfiguration()
    {
        return null;
    }

    /**
     * Puts a new info pane in the old one's place on the window, so the totals shown follow
     * columns that a search has rebuilt.
     */
    protected void replaceInfoPane(ListUIInfoPane pane)
    {
        Container holder = infoPane == null ? null : ((JPanel)infoPane).getParent();
        // If the old pane is missing or has no parent, the new pane is only stored and is not
        // added to the window. Both placements in initComponents use SOUTH, so adding the new pane
        // at SOUTH keeps the same slot.
        if (holder != null) holder.remove((JPanel)infoPane);
        infoPane = pane;
        if (holder != null) holder.add((JPanel)infoPane, BorderLayout.SOUTH);
    }

    protected String getPopupMenuFileName()
    {
        String str = this.getClass().getName();
        Class cls = this.getClass();
        // Anonymous or inner subclasses have '$' in their name, so the direct superclass name is
        // used instead. If that name also contains '$', its own superclass is tried in turn.
        while(str.indexOf("$") != -1)
        {
        	cls = cls.getSuperclass();
        	str = cls.getName();
        }
        // For example, a.b.FooListUI gives /a/b/FooListUIPopupMenu.xml.
        str = str.replace('.','/');

        return "/" + str + "PopupMenu.xml";
    }


    protected AbstractActionManager createActionManager()
    {
        return new DefaultActionManager(this);
    }

    public PopupButtonMenuItem[] getPopupButtonMenuItems()
    {
        return null;
    }

    /**
     * Subclass hook for one server page: firstIndex is 0-based and length is the page length, and
     * setOrderBY has already been called when it runs.
     */
    public abstract Collection queryFromServer(int firstIndex, int length)
            throws ServerActionException;

    /**
     * Total row count for the pager; initData calls it after setOrderBY, and only when no supplied
     * data is present.
     */
    public abstract int getTotalCount()
            throws ServerActionException;

    public String getHeaderTitle()
    {
        return "";
    }

    abstract protected Class getVOClass();

    protected String getConfFileName()
    {
        return null;
    }

    /**
     * Starts a quick search, ignoring a null text. It switches quick-search mode on for all later
     * paging and refreshes, returns the pager to page 0 and fetches the count. On an Integer
     * result it updates the total and the print button before requesting the first result page.
     */
    protected void onSearchButtonClicked(final String searchText)
            throws ServerActionException
    {
        if (searchText == null)
        {
            return;
        }

        onQuickSearchUI = true;
        this.searchText = searchText;

        pagingPane.setCurrentPage(0);
        new AbstractDetailThread(this)
        {
            public void actionPerformed(Object vo)
                    throws Exception
            {
                if (!(vo instanceof Integer))
                {
                    return;
                }
                int count = ((Integer) vo).intValue();

                pagingPane.setTotalCount(count);
                operationPane.getPrintButton().setEnabled(count != 0);
                quickQueryCurrentPage(searchText);
            }

            public Object queryFromServer()
                    throws ServerActionException
            {
                setOrderBY();
                return getCountOnQuickSearch(searchText);
            }
        }.execute();

    }

    public boolean isOnQuickSearchUI()
    {
        return onQuickSearchUI;
    }

    public String getSearchText()
    {
        return searchText;
    }

    /**
     * Starts the page query and sets the window and header titles straight away, without waiting
     * for the results; an exception is printed and leaves the titles unchanged.
     */
    void quickQueryCurrentPage(String searchText)
    {
        try
        {
            quickQuery(searchText, pagingPane.getCurrentPage() * pagingPane.getPageLength(), pagingPane.getPageLength());
            String title = getQuickSearchTitle(searchText);
            setTitle(title);
            setHeaderTitle(title);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Works like query but through the quick-search hook: the model's published rows are cleared
     * before the request starts, the result fills the table in the same way, and focus returns to
     * the table afterwards even when the result is null.
     */
    private void quickQuery(final String searchText, final int firstIndex, final int length)
            throws Exception
    {
        model.clearPublishedData();
        new AbstractDetailThread(this)
        {
            public void actionPerformed(Object vo)
                    throws Exception
            {
                Collection result = (Collection) vo;
                if (result != null)
                {

                    if (table instanceof BaseListTable)
                    {
                        ((BaseListTable) table).setShowNoRecord(false);
                        Iterator it = result.iterator();
                        while (it.hasNext())
                        {
                            Object item = it.next();
                            Vector row = null;
                            try
                            {
                                row = getRowData(item);
                            } catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            model.addRow(row);
                        }
                        ((BaseListTable) table).packColumns();
                    } else if (table instanceof HyperTTreeTable)
                    {
                        ((HyperTTreeTable) table).installTableData(result);

                    }else if (table instanceof HyperElementTable)
                    {
                	    ((HyperElementTable) table).installTableData(result);
                    }
                }
                javax.swing.SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        table.requestFocus();
                    }
                });
            }

            public Object queryFromServer()
                    throws ServerActionException
            {
                setOrderBY();
                return getDataOnQuickSearch(searchText, firstIndex, length);
            }

        }.execute();

    }
    public boolean isUserSuppliedSource()
    {
        // True only for a non-empty supplied Vector, the same test the query and count paths use
        // to skip the server.
        return dataArray != null && !dataArray.isEmpty();
    }

    public java.util.Vector getUserSuppliedData()
    {
        return dataArray;
    }

    public int getUserSuppliedDataCount()
    {
        // Requires dataArray to be non-null.
        return dataArray.size();
    }

    /**
     * The default quick-search hooks return no data and a count of 0, so a search without
     * overrides ends with an empty table and the print button disabled.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength)
            throws ServerActionException
    {
    	return null;
    }

    public int getCountOnQuickSearch(String searchText)
            throws ServerActionException
    {
    	return 0;
    }

    public String getQuickSearchTitle(String searchText)
    {
        return "";
    }

    public String getQuickSearchText()
    {
        return searchText;
    }

    /**
     * Upper and lower page lengths passed to the pager in initComponents.
     */
    protected int getMaxPageSize()
    {
        return 1000;
    }

    protected int getMinPageSize()
    {
        return 30;
    }

    /**
     * Guards the one-time load on the first componentShown event.
     */
    private boolean initData = false;

    /**
     * When true, initComponents places getInfoPane's pane and initData fetches getInfoPaneData
     * before each page query; the defaults supply no pane and no data.
     */
    protected boolean hasInfoPane()
    {
        return false;
    }

    /**
     * Used for the title text, the title background and the scroll pane's corner label.
     */
    private Color descriptionTextColor = new Color(120, 123, 154);
    private Color descriptionBackgroundColor = new Color(226, 228, 229);
    public ListUIInfoPane getInfoPane()
    {
        return null;
    }
    public Object getInfoPaneData()
            throws ServerActionException
    {
        return null;
    }

    /**
     * Adds a blue link-style button to the title pane's link area and returns it so callers can
     * change it later.
     */
    public BB2UIButton addLinkButton(String btnName,ActionListener l)
    {
        BB2UIButton btn = new BB2UIButton(btnName,null);
        btn.setForeground(Color.blue);
        btn.setHorizontalAlignment(BB2UIButton.CENTER);
        btn.addActionListener(l);
        linkButtonPane.add(btn);
        return btn;
    }

    public JScrollPane getMainTableScroll()
    {
        return scroll;
    }

    public JPanel getTitlePane()
    {
        return this.titlePane;
    }

    public Font getValueFont()
    {
        return null;
    }
    public Font getColunmFont()
    {
        return null;
    }
	public PrintPageEvents getPageEvent()throws Exception
	{
		// The print header is built from the list's title.
		return new PrintPageEvents(getHeaderTitle(), true);
	}
	public int getTopMargin()
	{
		return 98;
	}
	public PrintFormatItem getDefaultPrintFormat()
	{
		return PrintFormatItem.PDF_FORMAT;
	}
	private Object printTotalData;

	public Object getPrintTotalData(){
		return printTotalData;
	}

	public void setPrintTotalData(Object printTotalData){
		this.printTotalData = printTotalData;
	}


	public JPanel getScrollPane()
	{
		return this.scrollPane;
	}

	public JScrollPane getScroll()
	{
		return this.scroll;
	}
	/**
	 * 统计信息含有子对象的统计信息时，是否需要对子对象的统计信息进行打印
	 */
	public boolean printTotalXLSTwoTimes(){return true;}

	/**
	 * 打印列表时在对象列表下打印统计信息
	 *
	 * @param currentRow 当前行数
	 * @param sheet 页面对象
	 * @return 返回下一行的行号
	 */
	public int printTotalXLS(int currentRow, WritableSheet sheet,Object infoPaneData,PrintJobSwingWorker worker)throws Exception
	{
		// Totals are written only when the info pane is a DefaultListUITotalInfoPane; otherwise
		// the row number comes back unchanged, so the caller continues at the same row.
		if(infoPane instanceof DefaultListUITotalInfoPane)
		{
			return ((DefaultListUITotalInfoPane)infoPane).printTotalXLS(currentRow, sheet,infoPaneData,worker);
		}
		return currentRow;
	}
	public int printTotalPdf(PdfPTable table,Object total,PrintJobSwingWorker worker)throws Exception
	{
		// The same delegation for PDF; without a totals pane, 0 is returned.
		if(infoPane instanceof DefaultListUITotalInfoPane)
		{
			return ((DefaultListUITotalInfoPane)infoPane).printTotalPdf(table,total,worker);
		}
		return 0;
	}

	public JPanel getSearchPane()
	{
		return searchPane;
	}
	/**
	 * Empty until a subclass fills it; showAdvancedSearchPane moves it into the title pane.
	 */
	private JPanel searchPane = new JPanel() ;
	private Map<Integer,Object> valueMap = new HashMap<Integer, Object>();
	private Map<Integer,JComponent> componentMap = new HashMap<Integer,JComponent> () ;
	
	public void setValue(int index, Object value)
	{
		// Locale values are stored as their language code, so getValue returns the code rather
		// than the Locale.
		if (value instanceof Locale)
		{
			value = ClientUtil.getLanguageCodeByLocale((Locale)value);
		}
		valueMap.put(index,value);
	}
	public Object getValue(int index)
	{
		if (valueMap==null)
		{
			return null;
		}
		return valueMap.get(index);
	}
	public void setInputComponent(int index, JComponent component)
	{
		componentMap.put(index,component);
	}
	public JComponent getCacheComponent(int index)
	{
		if (componentMap==null)
		{
			return null;
		}
		return componentMap.get(index);
	}
	public boolean checkInput()throws ServerActionException
	{
		return true;
	}
	public boolean isCustomPrint(){return false;}
	public void addPdfContent(Document document, PrintConfigParameters printParas)throws Exception{}

	public void addXlsContent(WritableSheet sheet, PrintConfigParameters printParas, int currentRow)throws Exception{}
	
	public void setInfoPane(ListUIInfoPane infoPane)
	{
		this.infoPane = infoPane;
	}

	public ListUIInfoPane getListUIInfoPane()
	{
		return this.infoPane;
	}
	
	public ArrayList<TTableColumn> getAllTableColumns()
	{
		// Columns recorded by createTableColumnSelectionMenu, whether visible or not; null until
		// that menu has been built.
		return (ArrayList<TTableColumn> )this.table.getClientProperty("allColumns");
	}
	
    /**
     * Builds a popup with one checkbox per published column, keyed by the configuration item key
     * for list tables or by the client property key for element tables; any other table type gets
     * only the heading. Saved properties for this class hide the columns stored as false. All
     * columns are recorded as allColumns before the customization check, and when customization is
     * off, null is returned without hiding anything.
     */
    public JPopupMenu createTableColumnSelectionMenu(TTable table)
    {
        final JPopupMenu menu = new JPopupMenu();
        FreeMenuItem item = new FreeMenuItem();
        item.setText("Select Columns To Show");
        menu.add(item);
        menu.add(new FreeSeparator());
        final OKButton btnOK = new OKButton();


        // Type 1 marks an element table; type 0 covers everything else, which must be a
        // BaseListTable with configuration items to supply the keys.
        int tableType = 0;
        if(table instanceof HyperElementTable)
        {
            tableType = 1;
        }

        ConfigurationItem[] items = null;
        if(tableType == 0)
        {
	        if(!(table instanceof BaseListTable))
	        	return menu;
	
	        items = ((BaseListTable) table).getConfigurationItems();
	        if(items == null)
	        	return menu;
        }
      
        
        // For list tables, the i-th published column is taken to match the i-th configuration
        // item.
        int count = table.getTableModel().getPublishedColumn().size();
        final String listui = getClass().toString();
        ArrayList<TTableColumn> hideColumns = new ArrayList<TTableColumn>();
        ArrayList<TTableColumn> columns = new ArrayList<TTableColumn>();
        // Settings are stored under the class's toString name, so each list subclass keeps its own
        // column choices.
        final Properties p = ClientUtil.loadListUIBB2Properties(listui);
        for(int i = 0;i<count;i++)
        {
            TTableColumn column = (TTableColumn)table.getTableModel().getPublishedColumn().get(i);
            String key = "";
            if(tableType == 0)
            {
                key = items[i].getKey();
            }
            else
            {
                key = column.getElementAttribute().getClientPropertyKey();
            }

            JCheckBox box = new JCheckBox(FreeUtil.removeHtmlString(column.toString()));
            box.putClientProperty("column",column);
            box.putClientProperty("key",key);
            menu.add(box);
            
            // Only an explicit false hides a column; a missing key or any other value leaves it
            // shown.
            if(p!=null&&p.get(box.getClientProperty("key"))!=null&&"false".equalsIgnoreCase(p.getProperty((String)box.getClientProperty("key"))))
            {
                box.setSelected(false);
                hideColumns.add(column);
            }
            else
            {
                box.setSelected(true);
            }
            columns.add(column);
        }
        this.table.putClientProperty("allColumns",columns);
        if(this.isColumnCanBeCustomized() == false)
        	return null;
        
        Iterator it = hideColumns.iterator();
        while(it.hasNext())
        {
            TTableColumn column = (TTableColumn)it.next();
            column.setVisible(false);
        }
       
        menu.add(new FreeSeparator());
        menu.add(btnOK);
        btnOK.addActionListener(new ActionListener()
        {
            // Applies each checkbox to its column's visibility, records the choice as true or
            // false in the properties, saves them for this class and closes the menu.
            public void actionPerformed(ActionEvent e)
            {
                int count = menu.getComponentCount();
                for(int i=0;i<count;i++)
                {
                    Component c = menu.getComponent(i);
                    if(c instanceof JCheckBox)
                    {
                        JCheckBox box = (JCheckBox)c;
                        TTableColumn column = (TTableColumn)box.getClientProperty("column");
                        if(column!=null)
                        {
                            column.setVisible(box.isSelected());
                            p.setProperty((String) box.getClientProperty("key"), (box.isSelected() ? "true" : "false"));
                        }
                    }
                    ClientUtil.saveListUIProperties(p,listui);
                    menu.setVisible(false);
                }
            }
        });
        return menu;
    }
    public boolean isColumnCanBeCustomized()
    {
    	return true;
    }
    
    /**
     * Fetches the rows for printing page ranges. Each PrintPage covers pages start to end, so with
     * 30 rows per page, start 1 and end 2 give offset 30 and length 60. The results of all ranges
     * are appended in order, each fetched through the normal or quick-search query after
     * setOrderBY. Returns null when every range returns null or a server error occurs, which is
     * shown; otherwise returns the records together with a map holding the info pane data under
     * Total when that data is non-null.
     */
    public Object[] getTemplatePrintData(PrintPage[] pages)
    {
        try
        {
            int pageLength = getPagingPane().getPageLength();
            Collection records = null;


            for (int t = 0; t < pages.length; t++)
            {
            	PrintPage page = pages[t];
	            int start = page.getStart() * pageLength;
	            int length = (page.getEnd()-page.getStart() +1) *pageLength;
	
	            Collection thisPageRecords = null;
	            setOrderBY();
	            if (!isOnQuickSearchUI())
	            {
	            	thisPageRecords = this.queryFromServer(start,length);
	
	            } else
	            {
	            	thisPageRecords = this.getDataOnQuickSearch(this.getSearchText(),start, length);
	            }
	            
	            if(records ==null && thisPageRecords!=null)
	            	records = new ArrayList<Object>();
	            if(thisPageRecords!=null)
	            	records.addAll(thisPageRecords);
            }
            if(records ==null )
            	return null;
            HashMap data = new HashMap();
            Object total = this.getInfoPaneData();
            if(total!=null)
            	data.put("Total", total);
            return new Object[]{records,data};
        } catch (ServerActionException ex1)
        {
            ClientUtil.showException(ex1);
            return null;
        }
    }
    
    public void setClientPropertyValueForPrint(Object obj, BB2Node node)
    {
    	
    }
}
