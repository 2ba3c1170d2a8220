/*
 * Static handlers that open a screen where the user can resolve a reported condition.
 * handleException takes a handle string: a handle starting with "code:" is run as a quick action
 * in the main window's search box, and any other handle is treated as the name of a method of this
 * class, which invokeMethod finds and calls by reflection with the caller's parameter. Most target
 * methods turn the parameter into text, with null becoming empty, to prefill a field of an add
 * pane, then show it as a dialog or a main-window tab. Server and reflection failures are shown
 * through ClientUtil.showException instead of being thrown.
 */
package bb.gui.server;

import bb.common.BB2Part;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DwfUploadSettingsVO;
import bb.common.DwgUploadSettingsVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLApprovalAddPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.DwfServerSettingUI;
import bb.gui.company.DwfServerSettingsEditUI;
import bb.gui.company.DwgServerSettingUI;
import bb.gui.company.DwgServerSettingsEditUI;
import bb.gui.company.WeightUnitAddPane;
import bb.gui.company.acc.setup.SetupUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.miscdoc.MiscDocumentSettingAddPane;
import bb.gui.doc.partdoc.UploadDocumentUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomApprovalAddPane;
import bb.gui.eng.ecn.ECNApproveAddPane;
import bb.gui.eng.ecn.EcnHomePageSearchPane;
import bb.gui.eng.ecr.ECRApproveAddPane;
import bb.gui.eng.multicom.organization.AddPartOrganizationPane;
import bb.gui.eng.multicom.securitylevel.AddPartSecurityLevelPane;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.mecn.MEcnHomePageByPartSearchPane;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.toolroom.ToolTypeWithAllComboBox;
import bb.gui.man.wi.wiapproval.WorkInstructionApprovalAddPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.control.POReviewAddPane;
import bb.gui.pur.rtv.RTVReviewAddPane;
import bb.gui.pur.swap.SwapOrderApprovalAddPane;
import bb.gui.pur.vg.VendorPartAddPane;
import bb.gui.quality.QualityUtil;
import bb.gui.quality.ncr.NcrReviewAddPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.control.SOReviewAddPane;
import bb.gui.sales.incoterm.IncotermAddPane;
import bb.gui.sales.rma.RMAReviewAddPane;
import bb.gui.sales.salescode.SalesCodeAddPane;
import bb.gui.sales.salesman.SalesmanAddPane;
import bb.gui.security.user.UserActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.textfield.QuickActionTextField;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.inventory.departLocation.DepartmentLocationUI;
import bb.gui.ware.inventory.transferorder.TransferOrderApprovalAddPane;
import bb.gui.ware.loan.OnLoanReviewAddPane;
import bb.gui.ware.nonproductivePicking.NonproPickingApprovalAddPane;
import bb.gui.ware.warehouse.control.GateCardReviewAddPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.approval.WOApprovalAddPane;
import bb.gui.wo.disassembleworkorder.DWOApprovalAddPane;

import free.LoginUI;

import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JComponent;

import pos.POSMainUI;
import pos.setting.PaymentAddPane;
import pos.setting.PointOfSaleUI;

/**
 * All handlers are public static methods taking one Object, the shape invokeMethod looks up, so
 * renaming one breaks any handle string that names it.
 */
public class ExceptionActionManager
{
    /**
     * The weight unit name field gets the parameter's text, and the dialog title comes from a
     * CompanySettingsUtil resource key.
     */
    public static void addWeightUnit(Object parameter)
    {
        WeightUnitAddPane pane = new WeightUnitAddPane();
        pane.getTxtWeightUnitName().setText(parameter == null ? "" : parameter.toString());

        AddUI.createAddDialog(pane, CompanySettingsUtil.getString("CompanySettingHomePage.AddWeightUnit")).setVisible();
    }

    /**
     * When a POS main window exists, the main UI is brought up before the SO review dialog opens;
     * the parameter's text prefills the employee picker pane itself.
     */
    public static void addSOReview(Object parameter)
    {
        // The instanceof check guards the cast on the next line, since isInstanced alone does not
        // show the instance's type.
        if (POSMainUI.isInstanced()&& POSMainUI.getInstance()instanceof POSMainUI)
        {

            final POSMainUI posInstance = (POSMainUI) POSMainUI.getInstance();
            // switchMainUI is called only when isBB2Showing returns false.
            if (POSMainUI.isInstanced() && POSMainUI.getInstance() != null && !posInstance.isBB2Showing())
                posInstance.switchMainUI();
        }

        SOReviewAddPane pane = new SOReviewAddPane();
        pane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, SalesUtil.getString("SOReviewActionManager.AddNewSOReview")).setVisible();
    }

    /**
     * The text goes into the picker's inner text field, not onto the picker pane as addSOReview
     * does.
     */
    public static void addWOReview(Object parameter)
    {
        WOApprovalAddPane pane = new WOApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, WorkOrderUtil.getString("WOApprovalUI.AddWOApproval")).setVisible();
    }

    /**
     * Same pattern as addWOReview, with a PurchasingUtil resource title.
     */
    public static void addPOReview(Object parameter)
    {
        POReviewAddPane pane = new POReviewAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, PurchasingUtil.getString("POReviewActionManager.AddNewPOApproval")).setVisible();
    }
    /**
     * The title comes from the pane's static getTitle instead of a resource key.
     */
    public static void addTransferOrderApproval(Object parameter)
    {
        TransferOrderApprovalAddPane pane = new TransferOrderApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, TransferOrderApprovalAddPane.getTitle()).setVisible();
    }

    /**
     * Same shape as addTransferOrderApproval, for swap order approvals.
     */
    public static void addSwapOrderApproval(Object parameter)
    {
        SwapOrderApprovalAddPane pane = new SwapOrderApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, SwapOrderApprovalAddPane.getTitle()).setVisible();
    }

    /**
     * Only a String[] parameter prefills: element 0 is the approver name and element 1 the
     * approval type picked in the combo box; null or any other type opens the pane empty. A
     * String[] shorter than two throws ArrayIndexOutOfBoundsException, which this method does not
     * catch.
     */
    public static void addNcrApproval(Object parameter)
    {
        NcrReviewAddPane pane = new NcrReviewAddPane();
        if (parameter instanceof String[])
        {
            String[] parameterString = (String[]) parameter;
            String approverName = parameterString[0];
            String type = parameterString[1];

            pane.getEmployeePickerPane().setText(approverName);
            pane.getNcrApprovalTypeComboBox().setSelectedItem(type);
        }
        AddUI.createAddDialog(pane, QualityUtil.getString("NcrReviewAddPane.addNcrReview")).setVisible();
    }

    /**
     * The parameter's text becomes the approver name.
     */
    public static void addRTVReview(Object parameter)
    {
        RTVReviewAddPane pane = new RTVReviewAddPane();
        pane.getTxtApproverName().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, PurchasingUtil.getString("RTVReviewActionManager.2AddRTVApproval")).setVisible();
    }

    /**
     * Uses the same POS check and switch as addSOReview before opening the RMA review dialog.
     */
    public static void addRMAReview(Object parameter)
    {
        if(POSMainUI.isInstanced()&&POSMainUI.getInstance() instanceof POSMainUI)
        {

            final POSMainUI posInstance = (POSMainUI) POSMainUI.getInstance();
            if (POSMainUI.isInstanced()&&POSMainUI.getInstance()!=null&& !posInstance.isBB2Showing())
                posInstance.switchMainUI();
        }
        RMAReviewAddPane pane = new RMAReviewAddPane();
        pane.getTxtApproverName().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, SalesUtil.getString("RMAReviewActionManager.2AddRMAReview")).setVisible();
    }

    /**
     * Prefills the BOM approval employee picker's text field.
     */
    public static void addBOMReview(Object parameter)
    {
        BomApprovalAddPane pane = new BomApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, EngineeringUtil.getString("BomApprovalActionManager.addBOMApproval")).setVisible();
    }

    /**
     * ECN and ECR set the text on the picker pane directly.
     */
    public static void addECNControl(Object parameter)
    {
        ECNApproveAddPane pane = new ECNApproveAddPane();
        pane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, EngineeringUtil.getString("ECNApprovalActionManager.AddNewECNApproval")).setVisible();
    }

    public static void addECRControl(Object parameter)
    {
        ECRApproveAddPane pane = new ECRApproveAddPane();
        pane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, EngineeringUtil.getString("ECRApprovalActionManager.AddNewECRApproval")).setVisible();
    }

    /**
     * The parameter is ignored; after the POS check, a new SetupUI is opened as a tab.
     */
    public static void setupAccounting(Object parameter)
    {
        if(POSMainUI.isInstanced()&&POSMainUI.getInstance() instanceof POSMainUI)
        {

            final POSMainUI posInstance = (POSMainUI) POSMainUI.getInstance();
            if (POSMainUI.isInstanced()&&POSMainUI.getInstance()!=null&& !posInstance.isBB2Showing())
                posInstance.switchMainUI();
        }
        AbstractMainUI.getInstance().showTab(new SetupUI());
    }

    /**
     * The parameter's text prefills the sales code ID.
     */
    public static void addSalesCode(Object parameter)
    {
        SalesCodeAddPane pane = new SalesCodeAddPane();
        pane.getTxtID().setText(parameter == null ? "" : parameter.toString());

        AddUI.createAddDialog(pane, SalesUtil.getString("SalesCodeActionManager.AddNewSalesCode")).setVisible();
    }

    /**
     * Shows the drawing upload settings for one drawing type: the stored settings view when a
     * record exists, otherwise an edit screen for a new record of that type.
     */
    public static void setupDWGDocumentSetting(Object parameter)
    {
        try
        {
            // Type resolution: null gives "INVENTORY", anything else its toString, except that a
            // two-element String[] supplies its second element; for example {"x", "TOOL ROOM"}
            // gives "TOOL ROOM".
            String type = "INVENTORY";
            if (parameter == null)
                type = "INVENTORY";
            else
                type = parameter.toString();

            if (parameter instanceof String[])
            {
                String[] parameterString = (String[]) parameter;
                if(parameterString.length==2)
                    type = parameterString[1];
            }

            // A null result means no settings are stored for this type.
            DwgUploadSettingsVO vo = CompanySettingServerActionManager.getInstance().getDwgUploadSettingsVO(type);
            if (vo == null)
            {
                vo = new DwgUploadSettingsVO();
                vo.setDrawingType(type);
                // The edit UI is built with true and handed a fresh VO carrying only the drawing
                // type.
                DwgServerSettingsEditUI dsui = new DwgServerSettingsEditUI(true);
                dsui.setVO(vo);
                dsui.setVisible();
            }
            else
            {
                DwgServerSettingUI dsui = new DwgServerSettingUI();
                dsui.setVO(vo);
                dsui.setVisible();
            }
        }
        catch (ServerActionException e1)
        {
            ClientUtil.showException(e1);
        }
    }

    /**
     * Same as setupMiscDocumentSetting except that true is passed as createAddDialog's third
     * argument.
     */
    public static void setupMiscellaneousDocument(Object parameter)
    {
        String type = parameter == null ? "" : parameter.toString();
        MiscDocumentSettingAddPane actionPane = new MiscDocumentSettingAddPane();
        actionPane.setDocType(type);
        AddUI.createAddDialog(actionPane, DocumentUtil.getString("DocumentHomePage.AddDoc"), true).setVisible();
    }

    /**
     * Same flow as setupDWGDocumentSetting, but the type is just the parameter's text or
     * "INVENTORY" for null, with no String[] handling.
     */
    public static void setupDWFDocumentSetting(Object parameter)
    {
        try
        {
            DwfUploadSettingsVO vo = CompanySettingServerActionManager.getInstance().getDwfUploadSettingsVO(parameter == null ? "INVENTORY" : parameter.toString());
            if (vo == null)
            {
                vo = new DwfUploadSettingsVO();
                vo.setDrawingType(parameter == null ? "INVENTORY" : parameter.toString());
                DwfServerSettingsEditUI dsui = new DwfServerSettingsEditUI(true);
                dsui.setVO(vo);
                dsui.setVisible();
            }
            else
            {
                DwfServerSettingUI dsui = new DwfServerSettingUI();
                dsui.setVO(vo);
                dsui.setVisible();
            }
        }
        catch (ServerActionException e1)
        {
            ClientUtil.showException(e1);
        }

    }

    /**
     * The parameter's text prefills the salesman's last name.
     */
    public static void addSalesman(Object parameter)
    {
        SalesmanAddPane pane = new SalesmanAddPane();
        pane.getTxtLastName().getTextField().setText(parameter == null ? "" : parameter.toString());

        AddUI.createAddDialog(pane, SalesUtil.getString("SalesmanActionManager.AddNewSalesman")).setVisible();
    }

    /**
     * The parameter is ignored; the GL approval dialog opens empty.
     */
    public static void addGLReview(Object parameter)
    {
        GLApprovalAddPane pane = new GLApprovalAddPane();
        AddUI.createAddDialog(pane, AccountingUtil.getString("GLApprovalActionManager.addGLApproval")).setVisible();
    }

    /**
     * Expects an Object[] of part number, part type and source. Source "INVENTORY" opens the part
     * update tab and "TOOL ROOM" the tool update tab, both compared ignoring case; any other
     * source does nothing. For example {"P1", "FG", "Tool Room"} opens ToolActionManager's update
     * UI for PartPK("P1", "FG").
     */
    public static void setupStandardCost(Object parameter)
    {
        // Parameters that ClientUtil.isNullObject accepts skip everything; a null element would
        // fail at toString.
        if (!ClientUtil.isNullObject(parameter))
        {
            Object[] bb2Part = (Object[]) parameter;
            String partNumber = bb2Part[0].toString();
            String partType = bb2Part[1].toString();
            String partFrom = bb2Part[2].toString();
            if (partFrom.equalsIgnoreCase("INVENTORY"))
            {
                ClientUI cui = PartActionManager.createUpdateUI(AbstractMainUI.getInstance(), new PartPK(partNumber, partType));
                AbstractMainUI.getInstance().showTab(cui);
            }
            else if (partFrom.equalsIgnoreCase("TOOL ROOM"))
            {
                ClientUI cui = ToolActionManager.createUpdateUI(AbstractMainUI.getInstance(), new PartPK(partNumber, partType));
                AbstractMainUI.getInstance().showTab(cui);
            }
        }
    }

    /**
     * Expects an Object[] of part number, part type, source and vendor ID at indexes 0 to 3,
     * copied into the vendor part pane's four fields before the dialog opens.
     */
    public static void addCustomerVendorPart(Object parameter)
    {
        if (!ClientUtil.isNullObject(parameter))
        {
            Object[] cvPart = (Object[]) parameter;
            String partNumber = cvPart[0].toString();
            String partType = cvPart[1].toString();
            String partFrom = cvPart[2].toString();
            String vendor = cvPart[3].toString();
            VendorPartAddPane cvap = new VendorPartAddPane();
            cvap.getTxtVendorID().setText(vendor);
            cvap.getTxtVendorPartFrom().setText(partFrom);
            cvap.getTxtVendorPartNumber().setText(partNumber);
            cvap.getTxtVendorPartType().setText(partType);
            AddUI.createAddDialog(cvap, PurchasingUtil.getString("VendorPartActionManager.2AddVendorPart")).setVisible();
        }
    }

    /**
     * The pane is built with the main window's split pane, so the main UI must already exist.
     */
    public static void addIncoterm(Object parameter)
    {
        IncotermAddPane pane = new IncotermAddPane(AbstractMainUI.getInstance().getSplitPane());
        pane.getTxtId().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, SalesUtil.getString("IncotermActionManager.AddNewIncoterm")).setVisible();
    }

    /**
     * The parameter's text prefills the security level ID.
     */
    public static void addPartSecurityLevel(Object parameter)
    {
        AddPartSecurityLevelPane pane = new AddPartSecurityLevelPane();
        pane.getTxtLevelId().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, CompanySettingsUtil.getString("AddSecurityLevelUI.AddTitle")).setVisible();
    }

    /**
     * The parameter's text prefills the organization ID.
     */
    public static void addEngGroup(Object parameter)
    {
        AddPartOrganizationPane pane = new AddPartOrganizationPane();
        pane.getTxtId().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, EngineeringUtil.getString("AddPartOrganizationPane.AddTitle")).setVisible();
    }

    /**
     * Prefills the work instruction approver's employee field.
     */
    public static void addWIReview(Object parameter)
    {
        WorkInstructionApprovalAddPane pane = new WorkInstructionApprovalAddPane();
        pane.getTxtEmployeeId().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, ManufacturingUtil.getString("WorkInstructionApprovalActionManager.2AddWIApproval")).setVisible();
    }

    /**
     * Prefills the on-loan review employee ID.
     */
    public static void addOnLoanReview(Object parameter)
    {
        OnLoanReviewAddPane pane = new OnLoanReviewAddPane();
        pane.getTxtEmployeeID().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, WareHouseUtil.getString("OnLoanReviewActionManager.AddOnLoanReview")).setVisible();
    }

    /**
     * The parameter's text, or empty for null, is passed as the key of the user to edit, and the
     * update UI opens as a tab.
     */
    public static void updateCloseOrderPermission(Object parameter)
    {
        ClientUI ui = UserActionManager.createUpdateUI(AbstractMainUI.getInstance().getSplitPane(), parameter == null ? "" : parameter.toString());
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * Fills a part number and part type into a search pane and clicks its search button. Inventory
     * parts and any PartPK use the ECN pane; other BB2Part sources use the manufacturing ECN pane,
     * and other parameter types do nothing.
     */
    public static void searchOpenECNbyPart(Object parameter)
    {
        EcnHomePageSearchPane ep = new EcnHomePageSearchPane();

        // These casts assume input components 1 and 2 of the ECN pane are a part browse pane and a
        // part type combo.
        JComponent jc1 = ep.getInputComponent(1);
        JComponent jc2 = ep.getInputComponent(2);

        if (parameter instanceof BB2Part)
        {
            BB2Part part = (BB2Part) parameter;
            // Comparing from the literal keeps a null source from throwing; such a part goes to
            // the manufacturing branch.
            if ("INVENTORY".equalsIgnoreCase(part.getPartFrom()) )
            {
                ((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
                ((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
                // doClick runs the pane's search action at once, as if the user had pressed the
                // button.
                ep.getSearchButton().doClick();
            }
            else
            {
                // The manufacturing pane's components may be tool or part pickers, so each cast is
                // chosen by instanceof.
                MEcnHomePageByPartSearchPane mp = new MEcnHomePageByPartSearchPane();
                jc1 = mp.getComponentOne();
                jc2 = mp.getComponentTwo();

                if(jc1 instanceof ToolPickPane)
                {
                    ((ToolPickPane) jc1).getTextField().setText(part.getPartNumber());
                }
                else
                {
                    ((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
                }

                if(jc2 instanceof ToolTypeWithAllComboBox)
                {
                    ((ToolTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
                }
                else
                {
                    ((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
                }

                mp.getSearchButton().doClick();
            }
        }
        else if (parameter instanceof PartPK)
        {
            PartPK part = (PartPK) parameter;
            ((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
            ((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
            ep.getSearchButton().doClick();
        }
    }

    /**
     * Opens the miscellaneous document setting dialog with the parameter's text as document type,
     * using the two-argument createAddDialog.
     */
    public static void setupMiscDocumentSetting(Object parameter)
    {
        MiscDocumentSettingAddPane pane = new MiscDocumentSettingAddPane();
        pane.setDocType(parameter == null ? "" : parameter.toString());

        AddUI ui = AddUI.createAddDialog(pane, DocumentUtil.getString("DocumentHomePage.AddDoc"));
        ui.setVisible();
    }

    /**
     * Selects the parameter's text as document type in the upload screen's combo before showing
     * it.
     */
    public static void setupUploadDocumentSetting(Object parameter)
    {
        UploadDocumentUI udui = new UploadDocumentUI();
        udui.getTxtDocumentType().setSelectedItem(parameter == null ? "" : parameter.toString());
        udui.setVisible();
    }

    /**
     * The parameter is ignored, and nothing happens when no LoginUI instance exists.
     */
    public static void reLogin(Object parameter)
    {
        LoginUI ui = LoginUI.getInstance();
        if (ui != null)
            ui.reLogin();
    }

    /**
     * getMethod matches only public methods whose single parameter is declared Object; an unknown
     * name raises NoSuchMethodException, which is caught and shown. Exceptions thrown inside the
     * target arrive wrapped in InvocationTargetException and are shown the same way.
     */
    public static void invokeMethod(String methodName, Object parameter)
    {
        try
        {
            Class<ExceptionActionManager> clazz = ExceptionActionManager.class;
            Method m = clazz.getMethod(methodName,Object.class);
            if (m == null)
                return;
            // A null receiver works because the handlers are static.
            m.invoke(null, parameter);
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

    /**
     * The "code:" prefix is matched ignoring case and its five characters are stripped, so
     * "Code:ABC" runs doAction("/ABC"); the parameter is not used for code handles. A code handle
     * does nothing when no main UI exists, and a null handle throws NullPointerException.
     */
    public static void handleException(String exceptionHandle, Object parameter)
    {
        if (exceptionHandle.toLowerCase().startsWith("code:"))
        {
            String operateCode = exceptionHandle.substring(5, exceptionHandle.length());
            if (AbstractMainUI.isInstanced())
            {
                QuickActionTextField txt = AbstractMainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField();
                try
                {
                    txt.doAction("/" + operateCode);
                }
                catch (Exception ex)
                {
                    ClientUtil.showException(ex);
                }
            }
        }
        else
        {
            invokeMethod(exceptionHandle, parameter);
        }
    }

    /**
     * The parameter is ignored; the payment add dialog is passed to showTab instead of calling
     * setVisible.
     */
    public static void setupPosMethod(Object parameter)
    {
        ClientUI u=AddUI.createAddDialog(new PaymentAddPane(),CompanySettingsUtil.getString("PaymentActionManager.AddPayment"));
        AbstractMainUI.getInstance().showTab(u);
    }


    /**
     * Passes null for both arguments of createUpdateUI and opens the result as a tab.
     */
    public static void setLocationforReturn(Object parameter)
    {
        ClientUI u= PointOfSaleUI.createUpdateUI(null,null);
         AbstractMainUI.getInstance().showTab(u);
    }
    /**
     * Prefills the disassembly work order approver's text field.
     */
    public static void addDWOReview(Object parameter)
    {
        DWOApprovalAddPane pane = new DWOApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, WorkOrderUtil.getString("DWOApprovalUI.AddDWOApproval")).setVisible();
    }

    /**
     * Prefills the picker text field; the title comes from the pane's static getTitle.
     */
    public static void addNonproductivePickingApproval(Object parameter)
    {
        NonproPickingApprovalAddPane pane = new NonproPickingApprovalAddPane();
        pane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, NonproPickingApprovalAddPane.getTitle()).setVisible();
    }

    /**
     * Loads the department locations for backflush, with 0 and Integer.MAX_VALUE as range
     * arguments, into a DepartmentLocationUI tab; on server failure it reports the error and opens
     * no tab.
     */
    public static void addFloorStore(Object parameter)
    {
        try
        {
            ArrayList<DepartmentLocationForBackflushVO> data=(ArrayList)WarehouseServerActionManager.getInstance().findAllDepartmentLocationForBackflushs(0,Integer.MAX_VALUE);
            DepartmentLocationUI dlUI= new DepartmentLocationUI();
            dlUI.setVO(data);
            AbstractMainUI.getInstance().showTab(dlUI);
        }
        catch (ServerActionException ex)
        {
           ClientUtil.showException(ex);
        }

    }

    /**
     * Sets the parameter's text on the gate card review picker pane itself.
     */
    public static void addGateCardReview(Object parameter)
    {
        GateCardReviewAddPane pane = new GateCardReviewAddPane();
        pane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
        AddUI.createAddDialog(pane, WareHouseUtil.getString("GateCardReviewActionManager.AddNewGateCardReview")).setVisible();
   }
}
