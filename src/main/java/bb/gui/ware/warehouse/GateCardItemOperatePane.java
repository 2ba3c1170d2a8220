/*
 * Builds a Swing panel for editing the item lines of one gate card. It shows a table of
 * GateCardItemVO rows with a remove button, and an add-part form with part number, quantity, part
 * type and part-from fields. Both constructors install the table first, then ask the
 * getTotalPane(Object) hook for an optional totals panel, then call init, which lays out the
 * controls and wires the buttons; the part-from selector is removed afterward when it is not
 * wanted. Adding a row runs through choosePart (an optional picker), then checkAddPartInput, then
 * doAddPartItem, which builds the item, looks up its unit and comments, rejects duplicates and
 * appends it to the table. Subclasses must supply getNextItemNumber and may extend validation
 * through checkOwn.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Abstract because the item numbering scheme is left to subclasses; getNextItemNumber is the one
 * required override.
 */
public abstract class GateCardItemOperatePane extends JPanel
{
    private JComboBox cbPFrom;
    private JTextField txtQuant;
    private JTextField txtPNum;
    private JComboBox cbPType;
    private HyperElementTable table;
    /**
     * Registered with the table in init and also wired to doItemRemove, so it removes whatever
     * rows are selected.
     */
    private BB2UIButton btnRemove = new DeleteButton();
    private JPanel totalPane;
    /**
     * Holds the part-from label and combo. The constructors remove it from partFTPane when
     * isPartFromExist is false, but cbPFrom still exists and its default selection is still read
     * by choosePart, isPartTool and doAddPartItem.
     */
    private JPanel panePartFrom = new JPanel();
    private JPanel partFTPane = new JPanel();
    private ClientUI parent;
    /**
     * Header of the gate card being edited. Its type decides whether the add-part form is shown,
     * its status decides whether the form is disabled, and its number becomes part of each new
     * item's key.
     */
    private GateCardVO vo;
    private JPanel addPartParaPane = new JPanel();
    private JPanel AddpartPane = new JPanel();
    private boolean isAddParaPane;
    final JButton btnAddPart = new BrowserButton();

    /**
     * Loads column definitions from an XML resource under /bb/gui/conf/resource/. The order of
     * steps matters: init reads the table's columns and the totalPane field, so both must be set
     * before it runs.
     */
    public GateCardItemOperatePane(GateCardVO vo, Object tableData, String xmlFileName, boolean isPartFromExist,
            boolean isAddParaPane)
    {
        this.vo = vo;
        this.isAddParaPane = isAddParaPane;
        setTableXMLAndData(tableData, xmlFileName);
        this.totalPane = getTotalPane(vo);
        init();
        if (!isPartFromExist)
        {
            this.partFTPane.remove(this.panePartFrom);
        }
    }

    /**
     * Same sequence as the other constructor, but it takes a table whose columns are already
     * configured, such as GateCardItemTable.
     */
    public GateCardItemOperatePane(GateCardVO vo, Object tableData, HyperElementTable table,
            boolean isPartFromExist, boolean isAddParaPane)
    {
        this.vo = vo;
        this.isAddParaPane = isAddParaPane;
        setTableXMLAndData(tableData, table);
        this.totalPane = getTotalPane(vo);
        init();
        if (!isPartFromExist)
        {
            this.partFTPane.remove(this.panePartFrom);
        }
    }

    private void setTableXMLAndData(Object tableData, String xmlFileName)
    {
        this.table = new HyperElementTable("/bb/gui/conf/resource/" + xmlFileName);
        this.table.installTableData(tableData);
        // Sorts on the first column here; init sorts the first column again by name, so a table
        // built by either constructor ends up ordered by it.
        this.table.getTableModel().sortColumn(0, false);
        this.table.setEditable(true);
    }

    private void setTableXMLAndData(Object tableData, HyperElementTable table)
    {
        this.table = table;
        this.table.installTableData(tableData);
        this.table.setEditable(true);
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        this.table.setDeleteButton(this.btnRemove);
        String firstCol = this.table.getColumnByIndex(0).getName();
        this.table.getTableModel().sortColumn(firstCol, 1);
        // Looked up once during construction and used as the owner of the messages shown by the
        // add and validation steps.
        this.parent = ClientUtil.getClientUIForComponent(this);
        JPanel tablePane = new JPanel();
        tablePane.setLayout(new BorderLayout());
        this.add(tablePane);
        tablePane.add(this.table.getTableHeader(), BorderLayout.NORTH);
        tablePane.add(this.table);
        tablePane.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        JPanel southPane = new JPanel();
        southPane.setLayout(new BorderLayout());
        this.add(southPane, BorderLayout.SOUTH);
        JPanel editAndTotalPane = new JPanel();
        editAndTotalPane.setLayout(new BorderLayout());
        southPane.add(editAndTotalPane, BorderLayout.NORTH);
        JPanel editPane = new JPanel();
        editPane.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        editAndTotalPane.add(editPane, BorderLayout.EAST);
        this.btnRemove.setText(BB2Translator.getString("AbstractItemOperatePane.Remove"));
        this.btnRemove.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doItemRemove();
            }
        });
        editPane.add(this.btnRemove);
        // Null by default, in which case no totals area is placed beside the remove button.
        if (this.totalPane != null)
        {
            editAndTotalPane.add(this.totalPane);
        }
        JPanel addPane = new JPanel();
        addPane
                .setLayout(new TableLayoutEx(new double[]
                { -1, -2 }, new double[]
                { -2 }, 5, 0));
        southPane.add(addPane);
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(5);
        this.AddpartPane.setLayout(borderLayout);
        this.AddpartPane.setBorder(new TitledBorder(null, BB2Translator
                .getString("AbstractItemOperatePane.AddPart"), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_JUSTIFICATION, null, new Color(0, 50, 255)));
        // The add-part form is built either way but is only placed on screen for gate cards of
        // type MANUALLY, compared ignoring case; other types can only remove or edit rows in the
        // table.
        if (vo.getType().equalsIgnoreCase("MANUALLY"))
        {
            addPane.add(this.AddpartPane, "0,0");
        }
        JPanel partNamePane = new JPanel();
        partNamePane.setLayout(new BorderLayout());
        this.AddpartPane.add(partNamePane);
        JLabel partNumbetrOrLabel = new JLabel();
        partNumbetrOrLabel.setText(BB2Translator.getString("AbstractItemOperatePane.PartNumberorNA"));
        partNamePane.add(partNumbetrOrLabel, BorderLayout.NORTH);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        partNamePane.add(panel, BorderLayout.SOUTH);
        this.txtPNum = new JTextField(10);
        panel.add(this.txtPNum);
        JButton btPickPart = new BrowserButton();
        btPickPart.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                choosePart();
            }
        });
        btPickPart.setIcon(IconStore.PICK_PN_ICON);
        // A CLOSED gate card disables the picker, the add button and both combos, so no new rows
        // can be entered from the form.
        if (vo.getStatus().equalsIgnoreCase("CLOSED"))
        {
            btPickPart.setEnabled(false);
        }
        panel.add(btPickPart, BorderLayout.EAST);
        JPanel partQuantiPane = new JPanel();
        partQuantiPane.setLayout(new BorderLayout());
        JPanel numberAndQtyPane = new JPanel(new GridLayout(1, 2));
        numberAndQtyPane.add(partNamePane);
        numberAndQtyPane.add(partQuantiPane);
        this.AddpartPane.add(numberAndQtyPane);
        JLabel quantLabel = new JLabel();
        quantLabel.setText(BB2Translator.getString("AbstractItemOperatePane.Quantity"));
        partQuantiPane.add(quantLabel, BorderLayout.NORTH);
        JPanel panel_2 = new JPanel();
        panel_2.setLayout(new BorderLayout());
        partQuantiPane.add(panel_2, BorderLayout.SOUTH);
        this.txtQuant = new JTextField();
        this.txtQuant.setColumns(7);
        panel_2.add(this.txtQuant);
        this.btnAddPart.setToolTipText(BB2Translator.getString("AddButton.Add"));
        this.btnAddPart.setIcon(IconStore.ADD_ICON);
        this.btnAddPart.setFocusable(false);
        this.btnAddPart.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doAddPartItem();
            }
        });
        panel_2.add(this.btnAddPart, BorderLayout.EAST);
        if (vo.getStatus().equalsIgnoreCase("CLOSED"))
        {
            this.btnAddPart.setEnabled(false);
        }
        this.partFTPane.setLayout(new BorderLayout());
        // partFTPane groups the type and part-from selectors on the left of the form. panePartFrom
        // sits in its WEST slot, so the constructor can drop it without disturbing the type combo.
        this.AddpartPane.add(this.partFTPane, BorderLayout.WEST);
        // The parameter pane only receives a five-column layout here; nothing in this class adds
        // components to it.
        if (isAddParaPane)
        {
            this.initAddPartParaPane();
            this.AddpartPane.add(this.addPartParaPane, BorderLayout.SOUTH);
        }
        JPanel partTypePane = new JPanel();
        this.partFTPane.add(partTypePane);
        partTypePane.setLayout(new BorderLayout());
        JLabel partTypeLabel = new JLabel();
        partTypeLabel.setText(BB2Translator.getString("AbstractItemOperatePane.PartType"));
        partTypePane.add(partTypeLabel, BorderLayout.NORTH);
        this.cbPType = new PartTypeComboBox();
        partTypePane.add(this.cbPType, BorderLayout.SOUTH);
        if (vo.getStatus().equalsIgnoreCase("CLOSED"))
        {
            this.cbPType.setEnabled(false);
        }
        this.panePartFrom.setLayout(new BorderLayout());
        this.partFTPane.add(this.panePartFrom, BorderLayout.WEST);
        JLabel partFromLabel = new JLabel();
        partFromLabel.setText(BB2Translator.getString("AbstractItemOperatePane.PartFrom"));
        this.panePartFrom.add(partFromLabel, BorderLayout.NORTH);
        this.cbPFrom = new PartFromComboBox();
        if (vo.getStatus().equalsIgnoreCase("CLOSED"))
        {
            this.cbPFrom.setEnabled(false);
        }
        this.panePartFrom.add(this.cbPFrom, BorderLayout.SOUTH);
        BorderLayout borderLayout_1 = new BorderLayout();
        borderLayout_1.setHgap(5);
        JLabel partFromLabel_1 = new JLabel();
        partFromLabel_1.setText(BB2Translator.getString("AbstractItemOperatePane.BOMFrom"));
        JPanel panel_4 = new JPanel();
        panel_4.setLayout(new TableLayoutEx(new double[]
        { -2 }, new double[]
        { -2, -2 }, 5, 0));
        JLabel bomNumberLabel = new JLabel();
        bomNumberLabel.setText(BB2Translator.getString("AbstractItemOperatePane.BOM"));
        panel_4.add(bomNumberLabel, "0,0");
        // Pressing Enter anywhere in the add-part form fires btnAddPart, so an entry can be
        // submitted from the keyboard.
        ClientUtil.setupEnterKey(this.AddpartPane, this.btnAddPart);

        WindowUtil.setBackgroundColor(this.AddpartPane, ColorStore.BACKGROUND_ADD_PANE);
    }

    private void initAddPartParaPane()
    {
        double[] rows =
        { -2, -1 };
        double[] columns =
        { -1, -1, -1, -1, -1 };
        TableLayoutEx generalPaneLayout = new TableLayoutEx(columns, rows);
        generalPaneLayout.setHGap(5);
        addPartParaPane.setLayout(generalPaneLayout);
    }

    /**
     * Opens the part picker when part-from is exactly INVENTORY and the tool picker otherwise,
     * then copies the chosen number and type into the form. A null result from cancelling leaves
     * the fields unchanged. This comparison is case-sensitive, unlike the case-insensitive checks
     * in doAddPartItem and isPartTool.
     */
    protected void choosePart()
    {
        if (this.cbPFrom.getSelectedItem().toString().equals("INVENTORY"))
        {
            PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
            if (info != null)
            {
                this.txtPNum.setText(info.getPartPk().getPartNumber());
                this.cbPType.setSelectedItem(info.getPartPk().getPartType());
            }
        }
        else
        {
            ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
            if (info != null)
            {
                this.txtPNum.setText(info.getPartPk().getPartNumber());
                this.cbPType.setSelectedItem(info.getPartPk().getPartType());
            }
        }
    }

    /**
     * Does nothing unless checkAddPartInput passes. The quantity is parsed as a BigDecimal and
     * must be above zero: 2.5 is kept, while 0 or -1 shows QtyNeed and adds nothing.
     */
    protected void doAddPartItem()
    {
        if (checkAddPartInput())
        {
            GateCardItemVO item = new GateCardItemVO();
            GateCardItemPK pk = new GateCardItemPK();
            pk.setGateCardNumber(this.vo.getGateCardNumber());
            // The item key combines this card's number with the subclass-supplied next item
            // number.
            pk.setGateCardItemNumber(this.getNextItemNumber());
            item.setPk(pk);
            item.setPartNumber(this.txtPNum.getText());
            item.setPartType(this.cbPType.getSelectedItem().toString());
            BigDecimal qty = new BigDecimal(this.txtQuant.getText());

            if (qty.compareTo(BigDecimal.ZERO) <= 0)
            {
                CommonUI.showError(this, WareHouseUtil.getString("GateCardItemOperatePane.QtyNeed"));
                return;
            }

            item.setCheckQuantity(qty);
            item.setPartFrom(this.cbPFrom.getSelectedItem().toString());

            // parts are looked up in "ps", tools in "tm"
            String partFrom = "ps";
            if (!item.getPartFrom().equalsIgnoreCase("INVENTORY"))
                partFrom = "tm";
            // Single quotes in both values are doubled before they go into the literal, so part
            // number O'RING becomes pn = 'O''RING'.
            String sql = " select unit, ed from " + partFrom + " where pn = '"
                    + item.getPartNumber().replace("'", "''")
                    + "' and pa = '" + item.getPartType().replace("'", "''") + "'";

            Collection<Map> maps = null;

            try
            {
                // Requests all matching rows, from index 0 up to Integer.MAX_VALUE. A server
                // failure is shown to the user and processing continues with no rows.
                maps = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0,
                        Integer.MAX_VALUE);
            }
            catch (ServerActionException e)
            {
                ClientUtil.showException(e);
            }

            String originalUnit = "";
            String ed = "";
            // When several rows match, the last one read wins. When none match or the lookup
            // failed, unit and comments stay empty strings and the item is still added.
            if (maps != null && !maps.isEmpty())
            {
                for (Map map : maps)
                {
                    originalUnit = (String) map.get("unit");
                    ed = (String) map.get("ed");
                }

            }

            item.setOriginalUnit(originalUnit);
            item.setGateCardItemComments(ed);

            // Duplicate check: an existing row with the same part number, part-from and part type,
            // all compared ignoring case, blocks the add.
            List<GateCardItemVO> items = this.table.getAllObjectToList();
            if (items != null && items.size() > 0)
            {
                // Inside this loop vo is the existing row, not the gate card header field it
                // shadows.
                for (GateCardItemVO vo : items)
                {
                    if (vo.getPartNumber().equalsIgnoreCase(item.getPartNumber())
                            && vo.getPartFrom().equalsIgnoreCase(item.getPartFrom())
                            && vo.getPartType().equalsIgnoreCase(item.getPartType()))
                    {
                        // NA parts count as duplicates only when their trimmed comments also
                        // match. Two NA rows with comments boxes and crates can coexist, but a
                        // second boxes row is rejected.
                        if (vo.getPartNumber().equalsIgnoreCase("NA"))
                        {
                            if (!vo.getGateCardItemComments().trim().equalsIgnoreCase(item.getGateCardItemComments().trim()))
                                continue;
                        }
                        CommonUI.showMessage(parent, WareHouseUtil.getString("GateCardItemOperatePane.DuplicatePart"));
                        return;
                    }
                }
            }

            // Clears number and quantity after a successful add but keeps the type and part-from
            // selections for the next entry.
            this.table.addElement(item);
            this.txtPNum.setText("");
            this.txtQuant.setText("");
        }
    }

    /**
     * Checks in order: part number present, quantity present, quantity numeric, then existence of
     * the part or tool, then checkOwn. The first failure shows a message, moves focus to the
     * offending field where there is one, and returns false.
     */
    private boolean checkAddPartInput()
    {
        String pn = this.txtPNum.getText();
        String pa = this.cbPType.getSelectedItem().toString();
        String qty = this.txtQuant.getText();
        if (pn.equals(""))
        {
            CommonUI.showMessage(this.parent, BB2Translator
                    .getString("AbstractItemOperatePane.PartRequired"));
            this.txtPNum.requestFocus();
            return false;
        }
        if (qty.equals(""))
        {
            CommonUI.showMessage(this.parent, BB2Translator
                    .getString("AbstractItemOperatePane.QuantityRequired"));
            this.txtQuant.requestFocus();
            return false;
        }
        if (!ClientUtil.isDoubleDigit(BB2Translator.getString("AbstractItemOperatePane.Quantity"),
                this.txtQuant, this.parent, true))
            return false;

        // NA skips both existence checks. Any part-from other than TOOL ROOM is checked as a part,
        // so every other entry faces exactly one of these two lookups.
        if (!pn.equalsIgnoreCase("NA") && !isPartTool()
                && !PartActionManager.isPartExistent(new PartPK(pn, pa)))
        {
            CommonUI.showMessage(this.parent, GeneralUtil.getString("AbstractItemOperatePane.Partdoesnotexist",
                    pn));
            this.txtPNum.requestFocus();
            return false;
        }
        if (!pn.equalsIgnoreCase("NA") && isPartTool()
                && !ToolActionManager.isToolExistent(new PartPK(pn, pa)))
        {
            CommonUI.showMessage(this.parent, GeneralUtil.getString("AbstractItemOperatePane.Tooldoesnotexist",
                    pn));
            this.txtPNum.requestFocus();
            return false;
        }

        // The subclass hook runs last, so it only sees input that already passed the generic
        // checks.
        if (!this.checkOwn())
        {
            return false;
        }
        return true;
    }

    /**
     * The default accepts everything; override it to add card-specific rules to checkAddPartInput.
     */
    public boolean checkOwn()
    {
        return true;
    }

    /**
     * True only when the part-from selection equals TOOL ROOM, ignoring case.
     */
    public boolean isPartTool()
    {
        String sItem = this.cbPFrom.getSelectedItem().toString();
        return (sItem.equalsIgnoreCase("TOOL ROOM") ? true : false);
    }

    /**
     * Removes the rows currently selected in the table's data box.
     */
    protected void doItemRemove()
    {
        this.table.getDataBox().removeSelectedElements();
    }

    public HyperElementTable getTable()
    {
        return table;
    }

    /**
     * Trims the part number, whereas doAddPartItem stores the text exactly as typed.
     */
    public PartPK getPartPK()
    {
        PartPK pk = new PartPK();
        pk.setPartNumber(this.txtPNum.getText().trim());
        pk.setPartType(this.cbPType.getSelectedItem().toString());
        return pk;
    }

    /**
     * Returns the raw field text, with no validation here.
     */
    public String getQuanity()
    {
        return this.txtQuant.getText();
    }

    public String getPartFrom()
    {
        return this.cbPFrom.getSelectedItem().toString();
    }

    public void setPartFrom(String selectedItem)
    {
        this.cbPFrom.setSelectedItem(selectedItem);
    }

    /**
     * Returns the table's rows as a Set, whereas doAddPartItem reads them as a list.
     */
    public Set getItems()
    {
        return this.table.getAllObject();
    }

    /**
     * Hook called once from each constructor with the gate card. A returned panel is placed beside
     * the remove button; null, the default, shows none. It runs before init and before any
     * subclass field initializers, so overrides cannot rely on either.
     */
    public JPanel getTotalPane(Object vo)
    {
        return null;
    }

    public JPanel getTotalPane()
    {
        return totalPane;
    }

    /**
     * Supplies the item number for each new row's key. doAddPartItem calls it before the
     * positive-quantity and duplicate checks, so a rejected entry still triggers one call.
     */
    public abstract String getNextItemNumber();

    public BB2UIButton getBtnRemove()
    {
        return btnRemove;
    }
}
