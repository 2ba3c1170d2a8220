/*
 * A Swing settings pane that collects the options for printing part labels and turns them into
 * label counts on a shared PrintPartAgent. The agent's print type (PART, SO, WO, OEM or PO)
 * decides which order fields the constructor fills and which rows init adds. The constructor
 * registers widgets under option keys through addPrintOption, and init registers the three WO-only
 * keys itself. checkInputAndGetData runs when the user confirms. It trims the text fields, reloads
 * the part list for PART prints, writes any OEM edits back to the agent, and derives the label
 * multiple, start offset and print count from the tiered quantity fields.
 */
package bb.gui.ware.label;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class provides gui to show a panel used to accept all values related to
 * print a part to get lable printed.
 */
public class MakePartLabelsPrintSettingPane extends PrintSettingPane {
    /**
     * Layout of this pane.
     */
    TableLayout layout = new TableLayout();

    JLabel lbPartNumber = new JLabel();
    JLabel lbLabelQty = new JLabel();
    JLabel lbSONumber = new JLabel();
    JLabel lbSOItemNumber = new JLabel();

    JLabel lbWONumber = new JLabel();
    JLabel lbWOItemNumber = new JLabel();

    /**
     * The purchase-order labels get their text here when the field is created; the other labels
     * are filled in by init.
     */
    JLabel lbPONumber = new JLabel(
            WareHouseUtil.getString("LabelHomePageMakePartLabels.PurchaseOrder")); //$NON-NLS-1$
    JLabel lbPOItemNumber = new JLabel(
            WareHouseUtil.getString("LabelHomePageMakePartLabels.Item")); //$NON-NLS-1$

    JLabel lbQty20 = new JLabel();
    JLabel lbQty100 = new JLabel();
    JLabel lbQty1000 = new JLabel(); //注意: 文字: 数量达到1000以上时:设定多少起, 每几个打印一次标签
    JLabel lbStartAt = new JLabel();
    JLabel lbEachTime = new JLabel();
    JLabel lbTime = new JLabel();
    JLabel lbShowOnHand = new JLabel();
    JLabel lbShowLocation = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbComments = new JLabel();
    JLabel lbVendorSo = new JLabel(
            WareHouseUtil.getString("MakePartLabelsPrintSettingPane.VendorSO")); //$NON-NLS-1$

    /**
     * Holds the part-range summary that init builds for PART prints, and the constructor makes it
     * read-only.
     */
    JTextField txtPartNumber = new JTextField();

    /** 标签的份数 */
    JTextField txtLabelQty = new JTextField("1"); //$NON-NLS-1$
    JTextField txtSONumber = new DisplayTextField();
    JTextField txtSOItemNumber = new DisplayTextField();

    JTextField txtWONumber = new DisplayTextField();
    JTextField txtWOItemNumber = new DisplayTextField();

    JTextField txtPONumber = new DisplayTextField();
    JTextField txtPOItemNumber = new DisplayTextField();

    /**
     * Tier settings read by checkInputAndGetData. Up to txtQty20 labels, one label prints per
     * txtQty1 pieces. Up to txtQty100, one prints per txtQty10 pieces. Above that, counting starts
     * at txtStartAt and one prints per txtQty100Start pieces. Every field is parsed as an int.
     */
    JTextField txtQty1 = new JTextField("1", 5); //$NON-NLS-1$
    JTextField txtQty20 = new JTextField("20", 5); //$NON-NLS-1$ 注意: 设定: 显示"of"的后面文本框内容
    JTextField txtQty10 = new JTextField("10", 5);//$NON-NLS-1$ 注意: 设定:显示"of"的前面文本框内容
    JTextField txtQty100 = new JTextField("100", 5); //$NON-NLS-1$
    JTextField txtQty100Start = new JTextField("100", 5); //$NON-NLS-1$
    JTextField txtQty1000 = new JTextField("1000", 5); //$NON-NLS-1$
    JTextField txtStartAt = new JTextField("0", 5);  //注意: 设定: 标签的数量达到多少, 每几个打印一张标签 //$NON-NLS-1$
    JTextField txtEachTime = new JTextField("1", 5); //$NON-NLS-1$

    /**
     * Inventory and tool-room parts get separate on-hand and location choosers, each registered
     * under its own option key, and init shows only the pair that matches the part source.
     */
    YesNoComboBox txtShowOnHand = new YesNoComboBox();
    YesNoComboBox txtToolShowOnHand = new YesNoComboBox();
    YesNoComboBox txtShowLocation = new YesNoComboBox();
    YesNoComboBox txtToolShowLocation = new YesNoComboBox();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JTextField txtVendorSo = new JTextField();
    JTextArea txtComments = new JTextArea();

    /**
     * Left-aligned flow panels with zero gaps, so each number field and the label beside it share
     * one layout cell.
     */
    JPanel pane1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel pane10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel pane100 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel paneStartAt = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel paneTimes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    /** 以下是针对OEM设定的. */
    JTextField txtMpn = new JTextField();
    JTextField txtCustomerPO = new JTextField();
    JTextArea txtDescription = new JTextArea();

    YesNoComboBox txtShowBarCode = new YesNoComboBox(false);
    
    /** WO条码的序列号前缀, 这里是输入框 */
    JTextField txtSerialPrefix=new JTextField();
    /** 
     * WO条码中WO_ITEM用于打印的位数, 这里是选择框
     */
    NumberComboBox cbItemLength=new NumberComboBox("3"); //$NON-NLS-1$
    
    /** WO条码中序号用于打印的位数, 这里是选择框 
     */ 
    NumberComboBox cbSeqLength=new NumberComboBox();
    
    /**
     * These two strings are both the raw values stored in cbWoPrintType and the suffixes of the
     * resource keys its renderer looks up.
     */
    public static String Serial="Serial"; //$NON-NLS-1$
    public static String PartNumber="PartNumber"; //$NON-NLS-1$
    
    JComboBox cbWoPrintType=new JComboBox(new String[]{PartNumber,Serial});
    JCheckBox cbPrintCountryOrignin = new JCheckBox();
    
    JTextField txtSO=new JTextField();
    JTextField txtSOItem=new JTextField();
    JCheckBox cbPrintSO=new JCheckBox(WareHouseUtil.getString("ShipperInfoPane.SO")); //$NON-NLS-1$
    
    /**
     * The country list is editable in the inventory layout, so the value used can also be free
     * text typed by the user.
     */
    JComboBox cbCountryOrigin=new JComboBox(new String[]{"Made in USA","Made in China","Made in Japan"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    /**
     * Stores the print part agent object, it is used to get print parameters
     * and to get print setting information.
     */
    PrintPartAgent agent;

    /**
     * This is the constructor, it will store the agent.
     *
     * @param aagent PrintPartAgent
     */
    public MakePartLabelsPrintSettingPane(PrintPartAgent aagent) {
        super(false, false, false, true);

        agent = aagent;

        // The print type decides which order reference is copied from the agent. SO, WO and OEM
        // also copy the agent's label quantity into the quantity field, while PART leaves the
        // default of 1.
        if ("PART".equals(agent.getPrintType())) { //$NON-NLS-1$
        	lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.LabelQty")); //$NON-NLS-1$
        } else if ("SO".equals(agent.getPrintType())) { //$NON-NLS-1$
            lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty")); //$NON-NLS-1$

            txtSONumber.setText(agent.getSoItemPk().getSalesOrderNumber());
            txtSOItemNumber.setText(agent.getSoItemPk().getSalesOrderItemNumber());
            txtLabelQty.setText("" + agent.getLabelQty()); //$NON-NLS-1$
        } else if ("WO".equals(agent.getPrintType())) { //$NON-NLS-1$
        	lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty")); //$NON-NLS-1$

            txtWONumber.setText(agent.getWoItemPk().getWorkOrderNumber());
            txtWOItemNumber.setText(agent.getWoItemPk().getWorkOrderItemNumber());
            txtLabelQty.setText("" + agent.getLabelQty()); //$NON-NLS-1$
        } else if ("OEM".equals(agent.getPrintType())) { //$NON-NLS-1$
        	lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty")); //$NON-NLS-1$

            txtWONumber.setText(agent.getWoItemPk().getWorkOrderNumber());
            txtWOItemNumber.setText(agent.getWoItemPk().getWorkOrderItemNumber());
            txtLabelQty.setText("" + agent.getLabelQty()); //$NON-NLS-1$
        } else {
            // Every type other than the four named above goes down this purchase-order path and
            // reads the agent's PO item key and vendor sales order.
            lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty")); //$NON-NLS-1$

            txtPONumber.setText(agent.getPoItemPk().getPurchaseOrderNumber());
            txtPOItemNumber.setText(agent.getPoItemPk().getPurchaseOrderItemNumber());
            txtLabelQty.setText("" + agent.getLabelQty()); //$NON-NLS-1$

            txtVendorSo.setText(agent.getVendorSo());
        }

        txtPartNumber.setEditable(false);

        // init reads the agent and the fields set above, so it runs after them. The keys
        // registered next apply to every print type, while the SERIAL_PREFIX, ITEM_LENGTH and
        // SEQ_LENGTH options are added inside init only for WO prints.
        init();
        addPrintOption("PRINT_PAGE_SIZE", txtPageType); //$NON-NLS-1$
        addPrintOption("PRINT_BAR_CODE", txtShowBarCode); //$NON-NLS-1$
        addPrintOption("PRINT_WO_BAR_CODE_TYPE", cbWoPrintType); //$NON-NLS-1$
        addPrintOption("PRINT_SO", cbPrintSO); //$NON-NLS-1$
        addPrintOption("PRINT_COUNTRY_ORIGIN", cbPrintCountryOrignin); //$NON-NLS-1$
        addPrintOption("COUNTRY_ORIGIN", cbCountryOrigin); //$NON-NLS-1$
        addPrintOption("PRINT_ONHAND", txtShowOnHand); //$NON-NLS-1$
        addPrintOption("PRINT_TOOL_ONHAND", txtToolShowOnHand); //$NON-NLS-1$
        
        addPrintOption("PRINT_LOCATION", txtShowLocation); //$NON-NLS-1$
        addPrintOption("PRINT_TOOL_LOCATION", txtToolShowLocation); //$NON-NLS-1$
    }

    @Override
    /**
     *表面用于在print_option表中, 该类的print_option所保存的区分号码: appId, 一般以页面缩写的英文名称
     */
    protected String getID() {
        return "PART_LABEL"; //$NON-NLS-1$
    }

    /**
    * Init method, it creates the components and lays them out.
    */
    private void init() {
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);

        txtDescription.setRows(3);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);

        setLayout(layout);

        lbPartNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Part")); //$NON-NLS-1$
        lbQty20.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.of1")); //$NON-NLS-1$
        lbQty100.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.of1")); //$NON-NLS-1$
        lbQty1000.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Of2")); //$NON-NLS-1$
        lbStartAt.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.StartingAt")); //$NON-NLS-1$
        lbEachTime.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PrintEachLabel")); //$NON-NLS-1$
        lbTime.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Times")); //$NON-NLS-1$
        lbShowOnHand.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowOnHand")); //$NON-NLS-1$
        lbShowLocation.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowLocation")); //$NON-NLS-1$
        lbLanguage.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Language")); //$NON-NLS-1$
        lbComments.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Comments")); //$NON-NLS-1$

        lbSONumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SalesOrder")); //$NON-NLS-1$
        lbSOItemNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SOItem")); //$NON-NLS-1$

        lbWONumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WorkOrder")); //$NON-NLS-1$
        lbWOItemNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WOItem")); //$NON-NLS-1$

        // The reference rows differ by print type. Any type not listed, in practice PART, shows a
        // part-range summary instead.
        if ("SO".equals(agent.getPrintType())) { //$NON-NLS-1$
            add(lbSONumber);
            add(txtSONumber);

            add(lbSOItemNumber);
            add(txtSOItemNumber);
        } else if ("WO".equals(agent.getPrintType())) { //$NON-NLS-1$
            add(lbWONumber);
            add(txtWONumber);

            add(lbWOItemNumber);
            add(txtWOItemNumber);
        } else if ("OEM".equals(agent.getPrintType())) { //$NON-NLS-1$
            add(lbWONumber);
            add(txtWONumber);

            add(lbWOItemNumber);
            add(txtWOItemNumber);
        } else if ("PO".equals(agent.getPrintType())) { //$NON-NLS-1$
            add(lbPONumber);
            add(txtPONumber);

            add(lbPOItemNumber);
            add(txtPOItemNumber);
        } else {
            add(lbPartNumber);

            // With partFrom "AB" and an empty partTo, the text becomes "AB* ... AB*, " followed by
            // the localized total, the parts count and the localized "parts found" text.
            String text = agent.getPartFrom() + "*"; //$NON-NLS-1$
            text += " ... "; //$NON-NLS-1$

            if ((agent.getPartTo() != null) && !agent.getPartTo().equals("")) { //$NON-NLS-1$
                text += agent.getPartTo() + "*"; //$NON-NLS-1$
            } else {
                text += agent.getPartFrom() + "*"; //$NON-NLS-1$
            }

            text += (", " + WareHouseUtil.getString("MakePartLabelsPrintSettingPane.total") +  //$NON-NLS-1$ //$NON-NLS-2$
            agent.getPartsCount() + " " + WareHouseUtil.getString("MakePartLabelsPrintSettingPane.partsfound")); //$NON-NLS-1$ //$NON-NLS-2$

            txtPartNumber.setText(text);
            add(txtPartNumber);
        }

        // The quantity and tier rows below appear for every print type.
        add(lbLabelQty);
        add(txtLabelQty);

        pane1.add(txtQty1);
        pane1.add(lbQty20);
        add(pane1);
        add(txtQty20);

        pane10.add(txtQty10);
        pane10.add(lbQty100);
        add(pane10);
        add(txtQty100);

        pane100.add(txtQty100Start);
        pane100.add(lbQty1000);
        add(pane100);

        paneStartAt.add(txtQty1000);
        paneStartAt.add(lbStartAt);
        paneStartAt.add(txtStartAt);
        add(paneStartAt);

        add(lbEachTime);

        paneTimes.add(txtEachTime);
        paneTimes.add(lbTime);
        add(paneTimes);

        /** PART时条码标签*/
        if ("PART".equals(agent.getPrintType())) { //$NON-NLS-1$
            //INVETORY零件条码标签
            if ("INVENTORY".equalsIgnoreCase(agent.getPartComeFrom())) { //$NON-NLS-1$
            	// Only inventory parts get the country-of-origin and sales-order controls. The
            	// country chooser starts blank and editable.
            	add(cbPrintCountryOrignin);
            	cbPrintCountryOrignin.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PrintCountryOrigin")); //$NON-NLS-1$
            	add(cbCountryOrigin);
            	cbCountryOrigin.setEditable(true);
            	cbCountryOrigin.setSelectedItem(""); //$NON-NLS-1$
            	
            	add(cbPrintSO);            	
            	// columns: fill, preferred, fill; one preferred row
            	JPanel soPane=new JPanel(new TableLayoutEx(new double[]{-1.0,-2.0,-1.0},
            			new double[]{-2.0},
            			5,5));
            	soPane.add(txtSO,"0,0"); //$NON-NLS-1$
            	soPane.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Item")),"1,0"); //$NON-NLS-1$ //$NON-NLS-2$
            	soPane.add(txtSOItem,"2,0"); //$NON-NLS-1$
            	add(soPane);
            	
                add(lbShowOnHand);
                add(txtShowOnHand);

                add(lbShowLocation);
                add(txtShowLocation);
                // Ticking the SO checkbox unlocks the SO and item fields, and clearing it locks
                // them again.
                cbPrintSO.addItemListener(new ItemListener(){

					@Override
					public void itemStateChanged(ItemEvent e) {
						setComponentEdit(cbPrintSO.isSelected());
					}
                	
                });
                
                // The country chooser's enabled state follows this checkbox only after the
                // checkbox changes. Before that it keeps the combo box's initial state.
                cbPrintCountryOrignin.addItemListener(new ItemListener(){

					@Override
					public void itemStateChanged(ItemEvent e) {
						cbCountryOrigin.setEnabled(cbPrintCountryOrignin.isSelected());
					}
                	
                });
            }
            //ToolRoom零件条码标签
            else {
                // Tool-room parts use the tool-specific on-hand and location choosers, so their
                // saved options stay apart from the inventory ones.
                add(lbShowOnHand);
                add(txtToolShowOnHand);

                add(lbShowLocation);
                add(txtToolShowLocation);
            }
        }
        // Runs for every print type, so the SO fields always start read-only, even in layouts that
        // never show them.
        setComponentEdit(false);
        add(lbLanguage);
        add(txtLanguage);

        if ("PO".equals(agent.getPrintType())) { //$NON-NLS-1$
            add(lbVendorSo);
            add(txtVendorSo);
        }

        // OEM prints prefill the manufacturer part number and description from the agent. These
        // fields stay editable, and checkInputAndGetData copies them back into the agent.
        if ("OEM".equals(agent.getPrintType())) { //$NON-NLS-1$
            txtMpn.setText(agent.getPart().getPartNumber());
            txtDescription.setText(agent.getDescription());
            add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.MfgPart"))); //$NON-NLS-1$
            add(txtMpn);
            add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.CustomerPO"))); //$NON-NLS-1$
            add(txtCustomerPO);
            add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PartDescription"))); //$NON-NLS-1$
            add(new JScrollPane(txtDescription));
        }

        add(lbComments);
        add(new JScrollPane(txtComments));
        
        add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowBarCode"))); //$NON-NLS-1$
        add(txtShowBarCode);
        
        // The barcode-type, serial-prefix and length controls appear only for WO prints, and so do
        // their option registrations.
        if("WO".equalsIgnoreCase(agent.getPrintType())){
        	add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WOPrintBarCodeType"))); //$NON-NLS-1$
        	add(cbWoPrintType);
        	
        	add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SerialPrefix"))); //$NON-NLS-1$
        	add(txtSerialPrefix);
        	// The item-length chooser is shown only when the work order item number passes
        	// BB2Util.isInteger, but its ITEM_LENGTH option is registered either way.
        	if(BB2Util.isInteger(agent.getWoItemPk().getWorkOrderItemNumber(),false)){
	        	add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ItemPrintLength"))); //$NON-NLS-1$
	        	add(cbItemLength);
        	}
        	add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SeqPrintLength"))); //$NON-NLS-1$
        	add(cbSeqLength);
        	
        	addPrintOption("SERIAL_PREFIX", txtSerialPrefix); //$NON-NLS-1$
        	addPrintOption("ITEM_LENGTH", cbItemLength); //$NON-NLS-1$
        	addPrintOption("SEQ_LENGTH", cbSeqLength); //$NON-NLS-1$
        	
            // Shows each raw value through its resource key. For example, "Serial" is shown as the
            // text of "MakePartLabelsPrintSettingPane.Serial". The selected item stays the raw
            // string, and that raw string is what goes to agent.setWoPrintType.
            cbWoPrintType.setRenderer(new DefaultListCellRenderer(){

        		@Override
        		public Component getListCellRendererComponent(JList list,
        				Object value, int index, boolean isSelected,
        				boolean cellHasFocus) {
        			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        			if(value!=null){
        				setText((WareHouseUtil.getString("MakePartLabelsPrintSettingPane."+value.toString()))); //$NON-NLS-1$
        			}
					return this;
        		}
        		
        	});
        	// For WO prints the barcode-type chooser is enabled or disabled to match the
        	// show-barcode choice whenever that choice fires an action.
        	txtShowBarCode.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					cbWoPrintType.setEnabled(txtShowBarCode.getValue());
				}});
        }
    }

    /**
     * Switches the SO number and SO item fields between editable and read-only together.
     */
    private void setComponentEdit(boolean editable){
    	txtSO.setEditable(editable);
    	txtSOItem.setEditable(editable);
    }
    /**
     * Get print file short name.
     *
     * @return String
     */
    @Override
    public String getPrintFileName() {
        return "print_label"; //$NON-NLS-1$
    }

    /**
     * Check inputs and get data from this panel. If successfull, return true,
     * otherwise return false.
     *
     * @return boolean
     * @throws Exception
     */
    @Override
    public boolean checkInputAndGetData() throws Exception {
        // Trimming comes first because Integer parsing below fails on surrounding spaces. Any
        // field that is still not numeric throws NumberFormatException out of this method.
        ClientUtil.trimWindowTextFields(this);

        //获取参数, 重新计算: agent
        if ("PART".equals(agent.getPrintType())) { //$NON-NLS-1$
        	// PART prints reload the parts for the agent's range using the language chosen here,
        	// asking for rows 0 through Integer.MAX_VALUE. A part source that is neither INVENTORY
        	// nor TOOL ROOM leaves result null, and null is what the agent receives.
        	try {
        		Collection result = null;
                //INVETORY零件条码标签
                if ("INVENTORY".equalsIgnoreCase(agent.getPartComeFrom())) { //$NON-NLS-1$
                    result = EngServerActionManager.getInstance()
                                                   .findPartsByPartAndDesc(agent.getPartFrom(),
                            agent.getPartTo(), agent.getPartType(), "", "", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            "", txtLanguage.getSelectedLanguageCode(), //$NON-NLS-1$
                            "", "", "", 0, Integer.MAX_VALUE); //$NON-NLS-1$ //$NON-NLS-2$
                }//ToolRoom零件条码标签
                else if ("TOOL ROOM".equalsIgnoreCase(agent.getPartComeFrom())) { //$NON-NLS-1$
                    result = ManServerActionManager.getInstance()
                                                   .findTools(agent.getPartFrom(),
                            agent.getPartTo(), agent.getPartType(),
                            txtLanguage.getSelectedLanguageCode(), 0,
                            Integer.MAX_VALUE);
                }

                agent.setParts(result);
            } catch (ServerActionException ex) {
                // A server failure is shown to the user and returns false before any quantity is
                // written, so the agent keeps its earlier label settings.
                ClientUtil.showException(this, ex);
                return false;
            }
        }

        //OEM
        if ("OEM".equals(agent.getPrintType())) { //$NON-NLS-1$
            // This changes the part key held by the agent itself, so the edited manufacturer part
            // number replaces the stored one.
            agent.setDescription(txtDescription.getText());
            agent.getPart().getPartPk().setPartNumber(txtMpn.getText());
            agent.setPo(txtCustomerPO.getText());
        }

        int labelQty = new Integer(txtLabelQty.getText()).intValue();
        int eachTime = new Integer(txtEachTime.getText()).intValue();

        // Zero becomes 1, but negative values pass through unchanged.
        labelQty = (labelQty == 0) ? 1 : labelQty;
        eachTime = (eachTime == 0) ? 1 : eachTime;

        agent.setEachTime(eachTime);
        agent.setLabelQty(labelQty);

        // Each tier field below 1 is raised to 1. That keeps the divisions below from dividing by
        // zero.
        int qty1 = new Integer(txtQty1.getText()).intValue();
        qty1 = (qty1 <= 0) ? 1 : qty1;

        int qty20 = new Integer(txtQty20.getText()).intValue();
        qty20 = (qty20 <= 0) ? 1 : qty20;

        int qty10 = new Integer(txtQty10.getText()).intValue();
        qty10 = (qty10 <= 0) ? 1 : qty10;

        int qty100 = new Integer(txtQty100.getText()).intValue();
        qty100 = (qty100 <= 0) ? 1 : qty100;

        int qty100Start = new Integer(txtQty100Start.getText()).intValue();
        qty100Start = (qty100Start <= 0) ? 1 : qty100Start;

        int qty1000 = new Integer(txtQty1000.getText()).intValue();
        qty1000 = (qty1000 <= 0) ? 1 : qty1000;

        // The start offset is kept in the range 0 to labelQty. For example, a start of 500 with
        // 250 labels becomes 250.
        int qtyStartAt = new Integer(txtStartAt.getText()).intValue();
        qtyStartAt = (qtyStartAt <= 0) ? 0 : qtyStartAt;
        qtyStartAt = (qtyStartAt > labelQty) ? labelQty : qtyStartAt;

        int result = 0;

        // Ceiling division picks the print count for the tier that labelQty falls in. With the
        // defaults and 15 labels, 15/1 gives 15 prints with multiple 1. With 55 labels, 55/10
        // gives 5, and the remainder of 5 makes it 6 with multiple 10.
        if (labelQty <= qty20) {
            result = (labelQty / qty1);

            if ((labelQty % qty1) != 0) {
                result++;
            }

            agent.setMultiple(qty1);
        } else if (labelQty <= qty100) {
            result = (labelQty / qty10);

            if ((labelQty % qty10) != 0) {
                result++;
            }

            agent.setMultiple(qty10);
        } else {
            // Top tier, with the start offset counted as one extra print. With the defaults and
            // 250 labels, (250-0)/100+1 gives 3, and the remainder of 50 makes it 4 with multiple
            // 100 and start 0.
            result = ((labelQty - qtyStartAt) / qty100Start) + 1;

            if (((labelQty - qtyStartAt) % qty100Start) != 0) {
                result++;
            }

            agent.setStartAt(qtyStartAt);
            agent.setMultiple(qty100Start);
        }

        // A negative label quantity can give zero or fewer prints, so at least one print is always
        // kept.
        result = result <= 0 ? 1 : result;
        agent.setTimes(result);
        // For non-WO prints the chooser is not shown, but its current selection is still passed
        // on. That selection starts as PartNumber.
        agent.setWoPrintType((String)cbWoPrintType.getSelectedItem());
        return true;
    }
    //条码前几位选择
    public class NumberComboBox extends JComboBox {
		/**
		 * Offers only "2" and "3". This no-argument form starts on "2", the first item.
		 */
		public NumberComboBox(){
			super(new String[]{"2","3"}); //$NON-NLS-1$ //$NON-NLS-2$
		}
		/**
		 * Preselects the given digit count. A value outside "2" and "3" leaves "2" selected
		 * because the combo box is not editable.
		 */
		public NumberComboBox(String item){
			super(new String[]{"2","3"}); //$NON-NLS-1$ //$NON-NLS-2$
			setSelectedItem(item);
		}
	};
    
    /**
     * The same language chooser also supplies the language code used for the PART part lookup in
     * checkInputAndGetData.
     */
    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    /**
     * This method will return print window title with lable name included for
     * current print page type.
     *
     * @return String
     */
    @Override
    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PartLabelPrint"); //$NON-NLS-1$
    }
}
