/*
 * Shows one inspection conformance report item read-only: a two-column form of header fields over
 * a table of its check records, with a button bar at the bottom. setVO fills every field from an
 * item info object and keeps that object in vo. Update, NCR creation, lookup, retrieval and
 * printing all read that stored vo afterwards. setVO also decides whether the NCR button is shown,
 * and whether each reference-document button is enabled. For printing, getConcretSettingPane must
 * run before getConcretGenerator, because the generator is built from whatever settings pane is
 * stored at that moment.
 */
package bb.gui.quality.ir;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.NonConformanceReportVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.quality.QualityUtil;
import bb.gui.quality.ncr.NcrActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.IRBrowserPane;
import bb.gui.swing.browserpane.POBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.receiving.ReceiverActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Detail window for a single ICR item that plugs into the shared detail, print and notice
 * frameworks through the interfaces it implements.
 */
public class IcrItemDetailUI extends ClientUI implements PrintableDetailUI
	,DetailUI, NoticeableUI {

	private IRBrowserPane txtIcrNumber = new IRBrowserPane();
    private JTextField txtIcrItemNumber = new DisplayTextField();
	private POBrowserPane txtPurchaseOrder = new POBrowserPane();
	private WOBrowserPane txtWorkOrder = new WOBrowserPane();
	private PartPKPane txtPartNumber = new PartPKPane();
	private AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	private JTextField txtVendorName = new DisplayTextField();
    private JTextField txtQtyCheck =new DisplayTextField();
    private JTextField txtQtyQualified =new DisplayTextField();
    private JTextField txtQtyReject =new DisplayTextField();
    private JTextField txtUser =new DisplayTextField();
    private JTextField txtDateCheck =new DisplayTextField();
    private JTextField txtPartRevision = new DisplayTextField();
	private JTextField txtRef1 = new DisplayTextField();
    private BrowserButton btnRef1 = new BrowserButton();
    private JTextField txtRef2 = new DisplayTextField();
    private BrowserButton btnRef2 = new BrowserButton();
    private JTextArea txtPartDescription = new JTextArea(3, 3);
    private JTextArea txtComments = new JTextArea(3,3);
    private JTextField txtLastChangeBy = new DisplayTextField();
    private BB2UIButton btnCreateNCR = new BB2UIButton(QualityUtil
			.getString("IcrDetailUI.CreateNCR"));

	/**
	 * Columns alternate label/value twice (label, field, label, field). The rows array has eleven
	 * entries, so the description and comments panes fit at rows 9 and 10.
	 */
	private TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2, -2, -2, -2, -2,
            -2 ,-2, -2}, 5, 5);
    private JPanel mainPane = new JPanel(layout);
	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh,notice,edit,lookup|close");
	
    /**
     * Set only when setVO gets a non-null argument. getLookUpPK, retrieveVO and getOrderID return
     * or pass null while it is still unset.
     */
    InspectionConformanceReportItemInfo vo;

	/**
	 * Stays null until getConcretSettingPane runs. After that it holds the most recently created
	 * pane.
	 */
	IcrItemPrintSettingPane printSettingPane = null;

    /**
     * Receives the item's check records from setVO. They replace whatever the table held before.
     */
    private IRTablePane tablePane = new IRTablePane(false);
	private JLabel lbStatus = new JLabel(QualityUtil.getString("IcrDetailUI.Status"));
	private StatusTextField txtStatus= new StatusTextField();

	/**
	 * Cells are placed with "column,row" strings: labels sit in columns 0 and 2, values in columns
	 * 1 and 3. A four-number string such as "1,9,3,9" spans a cell from column 1 to column 3 on
	 * one row.
	 */
	public IcrItemDetailUI() {
		setLayout(new BorderLayout());
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        tablePane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        panel.add(mainPane);
		add(panel, BorderLayout.NORTH);
        add(tablePane,BorderLayout.CENTER);
        add(buttonPane,BorderLayout.SOUTH);
        // The NCR button sits in the left group of the button bar, and setVO shows or hides it for
        // each item.
        buttonPane.getLeftButtonPane().add(btnCreateNCR);
		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber")), "0,0");
		mainPane.add(txtIcrNumber, "1,0");
        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrItemNumber")), "0,1");
        mainPane.add(txtIcrItemNumber, "1,1");

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartNumber")), "0,2");
		mainPane.add(txtPartNumber, "1,2");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartRevision")), "0,3");
        mainPane.add(txtPartRevision, "1,3");

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PO")), "0,4");
		mainPane.add(txtPurchaseOrder, "1,4");
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.WO")), "0,5");
		mainPane.add(txtWorkOrder, "1,5");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc1")), "0,6");
		// Each reference row pairs its text field with a browse button in a small BorderLayout
		// panel, so the field stretches and the button stays at its natural width.
		JPanel refDoc1Pane=new JPanel();
		refDoc1Pane.setLayout(new BorderLayout());
		refDoc1Pane.add(txtRef1,BorderLayout.CENTER);
		refDoc1Pane.add(btnRef1,BorderLayout.EAST);
		mainPane.add(refDoc1Pane, "1,6");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc2")), "0,7");
		JPanel refDoc2Pane=new JPanel();
		refDoc2Pane.setLayout(new BorderLayout());
		refDoc2Pane.add(txtRef2,BorderLayout.CENTER);
		refDoc2Pane.add(btnRef2,BorderLayout.EAST);
		mainPane.add(refDoc2Pane, "1,7");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.LastChangeBy")), "0,8");
        mainPane.add(txtLastChangeBy, "1,8");

        // The "l,t" alignment pins the label to the top left, so it lines up with the first line
        // of the three-row text area beside it.
        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartDescription")), "0,9,l,t");
        mainPane.add(new JScrollPane(txtPartDescription), "1,9,3,9");
        txtPartDescription.setEditable(false);

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.Comments")), "0,10,l,t");
        mainPane.add(new JScrollPane(txtComments), "1,10,3,10");
        txtComments.setEditable(false);
        //第二列
		mainPane.add(lbStatus, "2,0");
		mainPane.add(txtStatus, "3,0");
        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.Inspector")), "2,1");
        mainPane.add(txtUser, "3,1");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.VendorID")), "2,2");
		mainPane.add(txtVendorId, "3,2");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.VendorName")), "2,3");
        mainPane.add(txtVendorName, "3,3");

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.DateCheck")), "2,4");
		mainPane.add(txtDateCheck, "3,4");

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.CheckQty")), "2,5");
		mainPane.add(txtQtyCheck, "3,5");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.QtyQualified")), "2,6");
        mainPane.add(txtQtyQualified, "3,6");

        mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RejectQty")), "2,7");
        mainPane.add(txtQtyReject, "3,7");

		// The update screen gets this window and the vo currently stored, so it edits whichever
		// item was last passed to setVO.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IcrActionManager.createItemUpdateUI(IcrItemDetailUI.this, vo)
						.setVisible();
			}
		});
		btnCreateNCR.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createNCR();
			}
		});
		btnRef1.addActionListener(new ActionListener(){
			  public void actionPerformed(ActionEvent e) {
				  btnRef1_actionPerformed(e);
			  }
		});
		 btnRef2.addActionListener(new ActionListener(){
			  public void actionPerformed(ActionEvent e) {
				  btnRef2_actionPerformed(e);
			  }
		});
        // Runs after every component has been added, so the window setup sees the finished layout.
        ClientUtil.setupWindow(this);
	}

	/**
	 * Copies the part identity (number, type, source), revision, description and inspected
	 * quantity into a fresh NCR. The server assigns its number, and the new NCR opens for editing
	 * in a main-window tab. If the server call fails, the exception is shown and no tab opens.
	 */
	private void createNCR() {
        NonConformanceReportVO ncr = new NonConformanceReportVO();
        ncr.setPartNumber(vo.getItem().getPartNumber());
        ncr.setPartType(vo.getItem().getPartType());
		ncr.setPartFrom(vo.getItem().getPartFrom());
		ncr.setPartDescription(vo.getItem().getPartDescription());
        ncr.setPartRevision(vo.getItem().getPartRevision());
		ncr.setInspectedQty(vo.getItem().getQtyCheck());
		try {
			String ncrNumber = QualityServerActionManager.getInstance().addNCR(ncr);
			AbstractMainUI.getInstance().showTab(
					NcrActionManager.createUpdateUI(this, ncrNumber));
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * A null argument is ignored, so the fields keep showing the previous item.
	 */
	public void setVO(InspectionConformanceReportItemInfo vo) {
		if (vo != null) {
            this.vo = vo;
            // The lookup field gets only the item number, not the ICR number; getLookUpPK pairs
            // the typed item number with the ICR number shown.
            buttonPane.getLookUpPane().setLookupText(this.vo.getItem().getPk().getIcrItemNumber());
			// For example, ICR number "I100" with item number "2" gives a title starting "I100.2
			// ", followed by the localized properties label.
			setTitle(
                    this.vo.getItem().getPk().getIcrNumber() + "." + this.vo.getItem().getPk().getIcrItemNumber()
							+ " " + QualityUtil.getString("NcrUI.Properties"));
            txtIcrNumber.setText(this.vo.getItem().getPk().getIcrNumber());
			txtIcrItemNumber.setText(this.vo.getItem().getPk().getIcrItemNumber());
			// The part pane takes number, type and source together as one BB2Part, so all three
			// must come from the same item.
			txtPartNumber.setBB2Part(new BB2Part(this.vo.getItem().getPartNumber(),this.vo.getItem().getPartType(),this.vo.getItem().getPartFrom()));
			txtQtyCheck.setText(ClientUtil.getNumberString(this.vo.getItem().getQtyCheck(), 4));
			txtQtyQualified.setText(ClientUtil.getNumberString(this.vo.getItem().getQtyQualified(), 4));
			txtQtyReject.setText(ClientUtil.getNumberString(this.vo.getItem().getQtyReject(), 4));
            // The NCR button is hidden when nothing was rejected (reject qty equal to zero by
            // compareTo, so 0.0000 counts) or when the part number is "NA" in any case. It is
            // shown again for any other item.
            if(this.vo.getItem().getQtyReject().compareTo(BigDecimal.ZERO)==0||this.vo.getItem().getPartNumber().equalsIgnoreCase("NA")){
                btnCreateNCR.setVisible(false);
            } else {
                btnCreateNCR.setVisible(true);
            }
			txtUser.setText(this.vo.getItem().getInspector());
			txtStatus.setText(this.vo.getItem().getStatus());
			txtDateCheck.setText(ClientUtil.getTimeLocalString(this.vo.getItem().getDateCheck(), false));
			txtPartRevision.setText(this.vo.getItem().getPartRevision());
			txtPartDescription.setText(this.vo.getItem().getPartDescription());
			txtComments.setText(this.vo.getItem().getComments());
			txtPurchaseOrder.setText(this.vo.getPurchaseOrder());
            txtLastChangeBy.setText(this.vo.getLastChangeUser());
			txtVendorId.setText(this.vo.getVendorId());
			txtVendorName.setText(this.vo.getVendorName());
			txtWorkOrder.setText(this.vo.getWorkOrder());
            // Replaces the table contents with this item's check records.
            tablePane.table.installTableData(this.vo.getItem().getIcrItemChecks());
			// Must run after the fields are filled, since it decides from the current text of the
			// reference fields.
			setComponentPropertiesAfterSettingData();
		}
	}
	/**
	 * Each reference button is enabled only when its text field is not empty. An empty field
	 * disables its button, because there would be nothing to open.
	 */
	public void setComponentPropertiesAfterSettingData() {

		if (txtRef1.getText().equalsIgnoreCase("")) {
			btnRef1.setEnabled(false);
		} else {
			btnRef1.setEnabled(true);

		}
		if (txtRef2.getText().equalsIgnoreCase("")) {
			btnRef2.setEnabled(false);
		} else {
			btnRef2.setEnabled(true);
		}

	}

	/**
	 * Combines the stored vo with the current settings pane. If getConcretSettingPane has not run
	 * yet, the pane passed here is null.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new IcrItemPrintGenerator(vo, printSettingPane);
	}

	/**
	 * Every call builds a new pane and replaces the stored one, so the next generator uses the
	 * latest settings.
	 */
	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new IcrItemPrintSettingPane(this);
		return printSettingPane;
	}

	/**
	 * Pairs the typed text, as the item number, with the ICR number of the item on display. For
	 * example, showing ICR "I100" and typing "3" asks for item 3 of I100. Returns null when no
	 * item has been set.
	 */
	public Object getLookUpPK(String s) {
		if (vo == null) {
			return null;
		}
		InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
		pk.setIcrNumber(vo.getItem().getPk().getIcrNumber());
		pk.setIcrItemNumber(s);
		return pk;
	}

	/**
	 * A null key falls back to the key of the item on display. If no item is set either, null is
	 * passed on to the server call. Any non-null key that is not an
	 * InspectionConformanceReportItemPK fails with a ClassCastException at the cast.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		if (pk == null) {
            pk = vo == null ? null : vo.getItem().getPk();
		}
        return QualityServerActionManager.getInstance()
				.getIcrItemInfoByPk((InspectionConformanceReportItemPK) pk);
	}

	public String getModuelType() {
		return null;
	}

    /**
     * The order label is the ICR number caption, matching getOrderID, which returns the parent
     * report number rather than the item number.
     */
    public String getOrderDisplayName() {
        return QualityUtil.getString("IcrDetailUI.IcrNumber");
	}

    public String getOrderID() {
		if (vo != null)
            return this.vo.getItem().getPk().getIcrNumber();
		return null;
	}

	/**
	 * Keeps only the part of the reference text before the first dot, and opens a receiver only
	 * when that part starts with "R". For example, "R123.1" opens receiver "R123", while "P55.1"
	 * does nothing.
	 */
	void btnRef1_actionPerformed(ActionEvent e) {
    	String ref = txtRef1.getText();
    	if (ref != null && ! ref.equals("")) {
    		ref = ref.trim().substring(0,ref.indexOf("."));
    		if ( ref.startsWith("R")){
    			  ReceiverActionManager.createReceiver(this,ref);
    		}
    	}
    }

    /**
     * Same handling as the first reference button, applied to the second reference field.
     */
    void btnRef2_actionPerformed(ActionEvent e) {
		String ref = txtRef2.getText();
		if (ref != null && ! ref.equals("")) {
			ref = ref.trim().substring(0,ref.indexOf("."));
    		if ( ref.startsWith("R")){
    			ReceiverActionManager.createReceiver(this,ref);
    		}
    	}
	}
	/**
	 * The template receives a one-element array holding the stored vo, the same object the print
	 * generator is built from.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[]{vo};
	}

}
