/*
 * Provides a Swing pane that searches work order WIP and time cost totals by work order, item,
 * vendor or department, date range and status, and shows them in a lazily loaded tree table. A
 * search, from the button or from setVO, asks WorkOrderServerActionManager for top-level totals.
 * It keeps them in data and renders them as root rows. Expanding a row without an item number
 * queries its child rows, using the pane's current search fields. For printing,
 * getConcretSettingPane must run before getConcretGenerator, because the generator reads the
 * settingPane field that the former assigns. The generator then rebuilds a separate tree table
 * from the pane's data, expands it to the chosen level, and writes it to PDF or an Excel sheet.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WOCostStatisticsReportListResult;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ExpandTreeTableUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.print.XlsPrintUtil;
import bb.gui.security.SecurityUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.ExpandFilter;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.TimeCartRenderer;
import bb.gui.swing.renderer.VendorRenderer;
import bb.gui.swing.renderer.WIPRenderer;
import bb.gui.swing.renderer.WORenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class WIPAndTimeCostHomeSearchByDateTreeViewPane extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
  /**
   * Window buttons come from a spec string; the constructor adds the expand and collapse buttons
   * to its left pane and a note label to the pane itself.
   */
  private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
  private JTextField txtWo = new JTextField(7);
  private JTextField txtWi = new JTextField(7);
  private AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(new String[]{Constant.CVAddressType.VENDOR,
    Constant.CVAddressType.DEPARTMENT});

  /**
   * The from date starts at the first day of the current month; the to date keeps the picker's own
   * default.
   */
  private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
  private JDatePicker txtDateTo = new JDatePicker();
  /**
   * The selected status is not a server argument of its own; getClientMap sends it under the
   * "status" key.
   */
  private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"});

  private WIPAndTimeCostTreeTable treeTable = new WIPAndTimeCostTreeTable();

  private WIPAndTimeCostTreeViewUISettingPane settingPane = null;
  /**
   * Holds the last top-level result set from setVo(). treeTable.setData changes these same objects
   * in place, so getData returns items whose work order number has already been replaced by the
   * total label.
   */
  private Collection<WOCostStatisticsReportListResult> data = null;

  public WIPAndTimeCostHomeSearchByDateTreeViewPane() {
    this.setTitle(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDateTreeViewPane.title"));

    BB2UIButton searchButton = new BB2UIButton(GeneralUtil.getString("General.2Search"));
    BB2UIButton expandAll=new BB2UIButton(SecurityUtil.getString("BaseTTree.ExpandALL"));
    BB2UIButton collapseAll=new BB2UIButton(SecurityUtil.getString("BaseTTree.CollapseALL"));


    setLayout(new BorderLayout());

    JPanel searchPane = new JPanel();
    // Seven columns and two rows with 5-pixel gaps: labels go on row 0, inputs on row 1, and the
    // search button sits in column 6 of row 1.
    TableLayoutEx tableLayout = new TableLayoutEx(new double[]{-2, -2, -2, -2, -2, -2, -2}, new double[]{-2, -2}, 5, 5);
    searchPane.setLayout(tableLayout);
    searchPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 10));
    searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder")),
                   "0,0");
    searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item")), "1,0");
    searchPane.add(new JLabel(ClientUtil.getAddressDescriptionID(true)), "2,0");
    searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate")), "3,0");
    searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate")), "4,0");
    searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status")), "5,0");

    searchPane.add(txtWo, "0,1");
    searchPane.add(txtWi, "1,1");
    searchPane.add(txtVendorId, "2,1");
    searchPane.add(txtDateFrom, "3,1");
    searchPane.add(txtDateTo, "4,1");
    searchPane.add(txtStatus, "5,1");
    searchPane.add(searchButton, "6,1");

    JPanel tablePane = new JPanel(new BorderLayout());
    tablePane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 10));

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(treeTable);
    tablePane.add(scrollPane);

    add(searchPane, BorderLayout.NORTH);
    add(tablePane, BorderLayout.CENTER);

    windowButtonPane.add(new JLabel(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.Note")));
    windowButtonPane.getLeftButtonPane().add(expandAll);
    windowButtonPane.getLeftButtonPane().add(collapseAll);
    add(windowButtonPane, BorderLayout.SOUTH);

    searchButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVo();
      }
    });
    expandAll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The tree's own expandAll is called twice in a row here.
        treeTable.getTree().expandAll();
        treeTable.getTree().expandAll();
      }
    });
    collapseAll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        treeTable.getTree().collapseAll();
      }
    });

  }


  /**
   * Reads the current field values and fetches the totals. The list is stored in data before it is
   * handed to the tree, so printing sees the same collection as the screen. On a
   * ServerActionException the error is shown, and both data and the tree keep their previous
   * contents.
   */
  private void setVo() {
    try {
      Collection<WOCostStatisticsReportListResult> totalList = WorkOrderServerActionManager.getInstance().
          getWorkOrderItemInWipByDateListTotal(woNumber(), woItem(), vendorId(), dateFrom(), dateTo(),
                                               getClientMap());
      data = totalList;
      treeTable.setData(totalList);
    } catch (ServerActionException e) {
      ClientUtil.showException(this, e);
    }
  }

  /**
   * Reads a positional array in the order retrieveVO builds it: work order, item, vendor, from
   * date, to date, client map. Strings are cast directly, while dates and the map are taken only
   * when they have the right type. For example, a two-element array leaves the vendor as "", both
   * dates null and the map empty. A null or empty array simply re-runs the search with the current
   * fields.
   */
  public void setVO(Object[] objs) {
    if (objs != null && objs.length > 0) {
      String workOrderNumber = "";
      String woItemNumber = "";
      String vendorId = "";
      Date dateFrom = null;
      Date dateTo = null;
      Map clientMap=new HashMap();
      if (objs.length >= 1) {
        workOrderNumber = (String) objs[0];

      }
      if (objs.length >= 2) {
        woItemNumber = (String) objs[1];
      }
      if (objs.length >= 3) {
        vendorId = (String) objs[2];
      }
      if (objs.length >= 4 && objs[3] instanceof Date) {
        dateFrom = (Date) objs[3];
      }
      if (objs.length >= 5 && objs[4] instanceof Date) {
        dateTo = (Date) objs[4];
      }
      if (objs.length >= 6 && objs[5] instanceof Map){
        clientMap=(Map)objs[5];
      }

      setVo(workOrderNumber, woItemNumber, vendorId, dateFrom, dateTo,clientMap);
    } else {
      setVo();
    }
  }

  /**
   * Empty strings leave the matching text field unchanged, so earlier input persists. Both dates
   * are always overwritten, even with null. Status changes only when the map holds a non-null
   * "status". The search then runs from the updated fields.
   */
  public void setVo(String workOrderNumber, String woItemNumber, String vendorId, Date dateFrom, Date dateTo,Map clientMap) {


    if (BB2Util.isNotEmptyString(workOrderNumber)) {
      txtWo.setText(workOrderNumber);
    }
    if (BB2Util.isNotEmptyString(woItemNumber)) {
      txtWi.setText(woItemNumber);
    }
    if (BB2Util.isNotEmptyString(vendorId)) {
      txtVendorId.setText(vendorId);
    }
    txtDateFrom.setSelectedDate(dateFrom);
    txtDateTo.setSelectedDate(dateTo);

    if (clientMap != null && clientMap.size() > 0) {
      if (clientMap.get("status") != null) {
        txtStatus.setSelectedItem(clientMap.get("status"));
      }
    }


    setVo();
  }


  private String woNumber() {
    return txtWo.getText();
  }

  private String woItem() {
    return txtWi.getText();
  }

  private String vendorId() {
    return txtVendorId.getText();
  }


  private Date dateFrom() {
    return txtDateFrom.getDate();
  }

  private Date dateTo() {
    return txtDateTo.getDate();
  }

  /**
   * Builds a new map on every call, so the "isOrderByWo" key that addChildNode adds never carries
   * over into the next query. "status" is present only when a status is selected.
   */
  private Map getClientMap(){
    Map clientMap=new HashMap();
    if (txtStatus.getSelectedItem() != null) {
      String status = txtStatus.getSelectedItem().toString();
      clientMap.put("status", status);
    }
    return clientMap;
  }

  public Collection<WOCostStatisticsReportListResult> getData() {
    return data;
  }

  public Object getLookUpPK(String text) {
    return null;
  }

  /**
   * Packs the fields in the exact order setVO(Object[]) unpacks them, so the returned array can
   * restore this pane's search. Unlike getClientMap, it puts "status" even when nothing is
   * selected.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    String woNumber = txtWo.getText();
    String woItemNumber = txtWi.getText();
    String vendorId = txtVendorId.getText();
    Date dateFrom = txtDateFrom.getSelectedDate();
    Date dateTo = txtDateTo.getSelectedDate();
    Map clientMap=new HashMap();
    clientMap.put("status",txtStatus.getSelectedItem());

    return new Object[]{woNumber, woItemNumber, vendorId, dateFrom, dateTo,clientMap};
  }

  public String getTemplatePrintType() {
    return null;
  }

  /**
   * Depends on settingPane, which only getConcretSettingPane assigns.
   */
  public TemplateGenerator getConcretGenerator() {
    return new WIPAndTimeCostTreeViewUIGenerator(settingPane);
  }

  public PrintSettingPane getConcretSettingPane() {
    // The assignment inside the return keeps the new setting pane for the generator created next.
    return settingPane = new WIPAndTimeCostTreeViewUISettingPane(this);
  }

  public Object[] getTemplatePrintData() {
    return null;
  }

  /**
   * Item-level server query used when a tree row is expanded. It forwards all filters and passes
   * Integer.MIN_VALUE and Integer.MAX_VALUE as the last two arguments.
   */
  private Collection<WOCostStatisticsReportListResult> findWorkOrderItemInWipByDateList(String workOrderNumber,
      String woItemNumber,
      String vendorId,
      Date dateFrom,
      Date dateTo,
      Map clientMap) throws
      ServerActionException {
    return WorkOrderServerActionManager.getInstance().findWorkOrderItemInWipByDateList(workOrderNumber, woItemNumber,
        vendorId, dateFrom, dateTo, clientMap, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }


  /**
   * Root rows are the totals added by setData; deeper rows are fetched on expansion through the
   * LazyLoader below. Every node carries a WOCostStatisticsReportListResult as its user object,
   * and getAttributes defines the columns shown for it.
   */
  public class WIPAndTimeCostTreeTable extends HyperTTreeTable{
    private TDataBox box;

    public WIPAndTimeCostTreeTable() {
      registerElementClassAttributes(BB2Node.class, getAttributes());
      setElementClass(BB2Node.class);
      initExtendColumn();
      // Cached so setData and addChildNode can add nodes to the same data box the table displays.
      box = getDataBox();
      // The root is hidden, so the total rows appear as the top level.
      this.getTree().setRootVisible(false);

      getTree().setLazyLoader(new LazyLoader() {
        // A row whose result has a work order item number is a leaf. Rows without one, such as the
        // totals and work-order-level rows, can expand. A null element counts as a leaf, but a
        // node with a null user object does not.
        public boolean isLeaf(Element element) {
          if (element == null) {
            return true;
          }

          WOCostStatisticsReportListResult result = (WOCostStatisticsReportListResult) element.getUserObject();

          if (result != null) {
            if (BB2Util.isNotEmptyString(result.getWorkOrderItemNumber())) {
              return true;
            } else {
              return false;
            }
          }
          return false;
        }

        // Loaded state is tracked only by the "isLoaded" client property, which load and
        // addChildNode set.
        public boolean isLoaded(Element element) {
          if (element == null) {
            return true;
          }
          return element.getClientProperty("isLoaded") != null;
        }

        public void load(Element element) {
          if (element == null) {
            element.putClientProperty("isLoaded", Boolean.TRUE);
          }

          WOCostStatisticsReportListResult result = (WOCostStatisticsReportListResult) element.getUserObject();

          // Only rows without an item number fetch children; every other row is marked loaded at
          // once, so it is never queried.
          if (result != null && !BB2Util.isNotEmptyString(result.getWorkOrderItemNumber())) {
            addChildNode(element);
          } else {
            element.putClientProperty("isLoaded", Boolean.TRUE);
          }
        }
      });
    }



    /**
     * Chooses the query by the row's work order number after trimming. If it does not start with
     * "W", the query re-runs with the search-field work order and isOrderByWo true. Otherwise it
     * uses that row's own number, untrimmed, with isOrderByWo false. For example, " W1001 " takes
     * the second branch and sends " W1001 ". Root rows carry the total label from setData, so
     * their branch depends on that text.
     */
    private void addChildNode(Element element) {
      if (element == null) {
        return;
      }

      try {
        WOCostStatisticsReportListResult result = (WOCostStatisticsReportListResult) element.getUserObject();

        if (result == null) {
          return;
        }
      if (BB2Util.isNotEmptyString(result.getWorkOrderNumber())) {
        Map clientMap = getClientMap();
        Collection<WOCostStatisticsReportListResult> list = null;
        if (!result.getWorkOrderNumber().trim().startsWith("W")) {
          clientMap.put( "isOrderByWo",true);
          list = findWorkOrderItemInWipByDateList(woNumber(), woItem(), vendorId(), dateFrom(), dateTo(), clientMap);
        } else {
          String workOrderNumber = result.getWorkOrderNumber();
          clientMap.put("isOrderByWo",false);
          list = findWorkOrderItemInWipByDateList(workOrderNumber, woItem(), vendorId(), dateFrom(), dateTo(), clientMap);
        }
          // The row is marked loaded only when children come back. A null or empty list, or an
          // empty work order number, leaves it unloaded, so the next expansion queries again.
          if (list != null && list.size() > 0) {
            for (WOCostStatisticsReportListResult item : list) {
              if (item == null) {
                continue;
              }
              BB2Node node = new BB2Node();
              node.setUserObject(item);

              // The node name is the item number when there is one, otherwise the work order
              // number.
              String pk = item.getWorkOrderNumber();
              if (BB2Util.isNotEmptyString(item.getWorkOrderItemNumber())) {
                pk = item.getWorkOrderItemNumber();
              }

              node.setName(pk);

              // The child is linked to its parent and also added to the box; both steps are needed
              // for it to appear under that row.
              element.addChild(node);
              box.addElement(node);
            }
            element.putClientProperty("isLoaded", Boolean.TRUE);
          }
        }
      } catch (ServerActionException e) {
        // On a server error the message is shown and the row stays unloaded.
        ClientUtil.showException(this, e);
      }
    }

    /**
     * Clears the box and adds one root node per result, reusing the result object itself as the
     * user object and changing it in place. The work order number becomes the localized total
     * label; dates, vendor and quantities are blanked. A null or zero issue total falls back to
     * the issue average cost. For example, a total of 0.00 with an average of 12.50 shows 12.50;
     * compareTo treats 0.00 as equal to ZERO where equals would not. Null or empty input just
     * leaves the box cleared.
     */
    public void setData(Collection<WOCostStatisticsReportListResult> results) {
      box.clear();
      if (results != null && results.size() >= 1) {

        for (WOCostStatisticsReportListResult item : results) {
          // Reads the work order number before the next lines overwrite it. On a second pass over
          // the same objects, as the print generator makes with getData, this reads the total
          // label instead.
          BB2Node parent = new BB2Node(item.getWorkOrderNumber());
          parent.setName("");

          item.setWorkOrderNumber(WareHouseUtil.getString("PhysicalInventoryMakeGLUI.Total"));

          item.setStartDate(null);
          item.setDateRequired(null);

          if (item.getIssueTotalAmount() == null ||
              item.getIssueTotalAmount().compareTo(BigDecimal.ZERO) == 0) {
            item.setIssueTotalAmount(item.getIssueAvgCost());
          }


          item.setVendorId("");
          item.setQty(null);
          item.setQuantityAsm(null);

          parent.setUserObject(item);

          box.addElement(parent);
        }
      } else {
        return ;
      }
    }

    /**
     * Column order follows the order of this list. Each property name gets the "bb2." prefix, and
     * most columns carry a renderer for their value type.
     */
    private ArrayList<ElementAttribute> getAttributes() {
      ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
      String prefix = "bb2.";

      atts.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", AccountingUtil.getString("WOItemInWipListReportListUI.workOrderNumber"), false,
                      new WORenderer()));

      ElementAttribute elementAttribute = HyperElementTable.createClientProperty(prefix + "Object:bb.common.BB2Part:partNumber+partType+partFrom",
          AccountingUtil.getString("WOItemInWipListReportListUI.PartNumber"), false, new BB2PartRenderer());
      atts.add(elementAttribute);

      elementAttribute = HyperElementTable.createClientProperty(prefix + "startDate", WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.StartDate"), false,
                      new DateRenderer());
      // startDate and dateRequired share this one params map, so both carry printWidth 50, and a
      // change made through either applies to both. The columns after them each get a new map.
      Map params = new HashMap();
      params.put("printWidth", 50);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);

      elementAttribute = HyperElementTable.createClientProperty(prefix + "dateRequired",
          WorkOrderUtil.getString("WorkOrderItemsTable.DateReq"), false,
          new DateRenderer());
      params.put("printWidth", 50);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);


      atts.add(HyperElementTable.createClientProperty(prefix + "vendorId", ClientUtil.getAddressDescriptionID(false), false,
                      new VendorRenderer()));

      elementAttribute = HyperElementTable.createClientProperty(prefix + "partDesc", AccountingUtil.getString("WOItemInWipListReportListUI.partDesc"), false);
      // partDesc is the column that receives extra width, and it has the widest print width at
      // 200.
      elementAttribute.setExtraWidthAssignable(true);

      params = new HashMap();
      params.put("printWidth", 200);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);

      elementAttribute = HyperElementTable.createClientProperty(prefix + "qty", WorkOrderUtil.getString("WOItemPartDetailNotIssue.Qty"), false, new NumberRenderer());
      params = new HashMap();
      params.put("printWidth", 50);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);


      elementAttribute = HyperElementTable.createClientProperty(prefix + "quantityAsm", WorkOrderUtil.getString("WorkOrderItemListResult.QtyAsm"), false, new NumberRenderer());
      params = new HashMap();
      params.put("printWidth", 50);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);

      atts.add(HyperElementTable.createClientProperty(prefix + "totalHours", WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.TotalMfgTime"), false,
                      new TimeCartRenderer()));
      atts.add(HyperElementTable.createClientProperty(prefix + "totalTimeCost", WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.totalTimeCost"), false,
                      new TimeCartRenderer()));
      atts.add(HyperElementTable.createClientProperty(prefix + "issueTotalAmount",
          WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.TotalPartsIssuedCost"),
          false, new WIPRenderer()));



      atts.add(HyperElementTable.createClientProperty(prefix + "avgTotalAmount", WorkOrderUtil.getString("WorkOrderCheckListConf.TotalCost"), false,
                      new CostNumberwithTwoRenderer()));
      elementAttribute = HyperElementTable.createClientProperty(prefix + "status", WorkOrderUtil.getString("WorkOrderItemVO.Status"), false, new StatusRenderer());
      params = new HashMap();
      params.put("printWidth", 40);
      elementAttribute.setParams(params);
      atts.add(elementAttribute);

      return atts;

    }
  }

  /**
   * Print options: how many tree levels to expand (1 to 3) and the output language, which defaults
   * to the client's locale.
   */
  public class WIPAndTimeCostTreeViewUISettingPane extends PrintSettingPane {
    private LanguageComboBox cbLanguage = new LanguageComboBox();
    private WIPAndTimeCostHomeSearchByDateTreeViewPane parent = null;
    private TableLayout layout = new TableLayout();
    private JComboBox cbLevel = new JComboBox(new String[] {"1", "2", "3"});


    public WIPAndTimeCostTreeViewUISettingPane(WIPAndTimeCostHomeSearchByDateTreeViewPane parent) {
      super(true);
      this.parent = parent;
      init();

      cbLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    private void init() {
      setLayout(layout);

      add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Level")));
      add(cbLevel);

      add(new JLabel(EngineeringUtil.getString("BomActionManager.Language")));
      add(cbLanguage);
    }

    /**
     * A blank or non-numeric choice falls back to 1. For example, "3" returns 3, and the generator
     * turns that into an expansion depth of 2.
     */
    public int getLevel() {
      String select = cbLevel.getSelectedItem().toString();
      select = (select != null && !select.trim().equals("")) ? select : "1";
      if (!select.matches("[0-9]{1,}")){
    	  select = "1";
      }
      return Integer.parseInt(select);
    }

    /**
     * Trims this pane's text fields and passes the parent's last search results into data for the
     * generator; it always reports success.
     */
    public boolean checkInputAndGetData() throws Exception {
      ClientUtil.trimWindowTextFields(this);
      data = parent.getData();
      return true;
    }

    public String getPrintDialogTitle() {
      return WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDateTreeViewPane.title");
    }

    public String getPrintFileName() {
      return WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDateTreeViewPane.title");
    }

    public Locale getSelectedLocale() {
      return cbLanguage.getSelectedLocale();
    }

    public WIPAndTimeCostHomeSearchByDateTreeViewPane getParentUI() {
      return parent;
    }
  }

  /**
   * Builds the PDF and Excel output from the setting pane's data, rebuilding the tree the same way
   * for both formats.
   */
  public class WIPAndTimeCostTreeViewUIGenerator extends TemplateGenerator {
    private WIPAndTimeCostTreeViewUISettingPane parent;
    private ArrayList<WOCostStatisticsReportListResult> list = null;

    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;
    private int level = 3;

    public WIPAndTimeCostTreeViewUIGenerator(WIPAndTimeCostTreeViewUISettingPane settingPane) {
      parent = settingPane;
      Object obj = settingPane.getData();
      Object[] objs;
      // The chosen level minus one, never below 0: level 1 shows only the root rows, and level 3
      // expands each root two levels deep.
      level = settingPane.getLevel() - 1;
      level = level < 0 ? 0 : level;

      // list is taken only when the data is a collection; it is cast to ArrayList.
      if (obj instanceof Collection) {
        list = (ArrayList) obj;
      } else if (obj instanceof Object[]) {
        objs = (Object[]) obj;
      }
    }

    protected boolean shouldRotate() {
      return true;
    }


    /**
     * Adds a centered title, then an empty centered paragraph, then the expanded tree converted
     * into an iText table.
     */
    protected void addItemTable(Document document) throws Exception {
      Paragraph title = new Paragraph();
      title.add(getPhraseFromText(ManufacturingUtil.getString("WorkOrderItemLaborReportTreeViewHomePageByDate.title"),columnFont));
      title.setAlignment(Paragraph.ALIGN_CENTER);
      document.add(title);
      title.setSpacingBefore(2f);

     title = new Paragraph();

      title.setAlignment(Paragraph.ALIGN_CENTER);
      document.add(title);
      title.setSpacingBefore(2f);


      // Builds a new table instance through the outer pane rather than reusing the one on screen,
      // so printing leaves the visible tree unchanged. Its lazy loading still reads the outer
      // pane's current search fields.
      WIPAndTimeCostTreeTable treeTable = parent.getParentUI().new WIPAndTimeCostTreeTable();
      treeTable.setData(list);
      treeTable.getTree().expandAll();
      // collapseAll resets the tree, so the expandChild calls below alone decide which rows are
      // printed.
      treeTable.getTree().collapseAll();

    // Expands each root down to level with a filter that accepts every element. Expansion goes
    // through the LazyLoader, so server queries can run while the document is being built.
    for (Object o : treeTable.getDataBox().getRootElements()){
      BB2Node node = (BB2Node) o;
      ExpandTreeTableUtil.expandChild(treeTable, node, level,
          new ExpandFilter() {
        public boolean isExpandable(Element element) {
          return true;
        }
      });
    }


      ItextTableBuilder builder=new ItextTableBuilder(document,treeTable);
      PdfPTable itemsTable = builder.getItextTable();

      // Relative column widths for the PDF table; iText's setWidths needs exactly one entry per
      // column of the table the builder produced.
      int[] width = new int[] {50,40,50,50,40,40,95,55,45,45,50,50,50,30};

      itemsTable.setWidths(width);
      document.add(itemsTable);

    }

    /**
     * Creates the first sheet, writes the basic header data, and sets fourteen column widths. It
     * then builds and expands a new tree exactly as addItemTable does, skips two rows, and writes
     * the tree rows with their renderers starting at that row.
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet(ManufacturingUtil.getString("WOItemLaborRepTreeViewGenerator.Title"), 0);
        int currentRow =printBasicXlsData(sheet,11);
        int[] width;

        width = new int[] {10,10,10,10,10,10,30,10,10,10,10,10,10,10};

        for (int i = 0; i < width.length; i++) {
          sheet.setColumnView(i, width[i]);
        }

        WIPAndTimeCostTreeTable treeTable = parent.getParentUI().new WIPAndTimeCostTreeTable();
        treeTable.setData(list);
        treeTable.getTree().expandAll();
        treeTable.getTree().collapseAll();

        for (Object o : treeTable.getDataBox().getRootElements()){
          BB2Node node = (BB2Node) o;
          ExpandTreeTableUtil.expandChild(treeTable, node, level,
              new ExpandFilter() {
                public boolean isExpandable(Element element) {
                  return true;
                }
              });
        }

        currentRow++;
        currentRow++;
        currentRow = XlsPrintUtil.addTreeTableToSheetWithRender(sheet, currentRow, treeTable);
      }
    }
}
