/*
 * Shows one bill of materials in a detail window, with a general part pane on top, a tabbed set of
 * BOM views in the middle and a button bar below. setVO takes a BomUIData and rebuilds the tabs
 * from scratch. In normal mode it fills only the first tree at once, and each other tab loads on
 * its first selection, guarded by a Boolean client property on the tab pane. retrieveVO fetches
 * the bill by key from EngServerActionManager, stores it in the shared vo field and wraps it in
 * the BomUIData form that setVO accepts; the buttons and print methods all read that same field.
 * The showPfep flag switches between a manufacturing (PFEP) view with one tree tab and the full
 * engineering view with six tabs.
 */
package bb.gui.eng.bom;

import bb.common.BillItemUsageResult;
import bb.common.BillPK;
import bb.common.BillWithPartInfoResult;
import bb.common.Constant;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.UpdateableUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.PartGeneralInfoPane;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.pfep.PFEPActionManager;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.swing.PartNumberBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Detail window for a single bill that can be refreshed, looked up by number, edited, copied and
 * printed from a template.
 */
public class BomUI extends ClientUI implements UpdateableUI,TemplatePrintableDetailUI
{
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    PartGeneralInfoPane generalPane = new PartGeneralInfoPane(true);
    protected ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    BomTTreeTable treeTable;
    BomLeafTable listTable;
    JPanel listPane = new JPanel();
    BorderLayout listPaneLayout = new BorderLayout(5, 0);
    JButton btnOnHand = new BB2UIButton();
    JButton btnShortages = new BB2UIButton();
    JButton btnSalesPartList = new BB2UIButton();
    JButton btnBomCost = new BB2UIButton();
    CopyButton btnCopy = new CopyButton();
    JButton btnPFEP = new BB2UIButton(EngineeringUtil.getString("BomGeneralTabPane.PFEP"));
    JButton btnMfgBom = new BB2UIButton(EngineeringUtil.getString("BomGeneralTabPane.MFGBOM"));
    JButton btnBatchDownloadDrawing = new BB2UIButton(EngineeringUtil.getString("BomGeneralTabPane.BatchDownloadDrawing"));

    BomPrintSettingPane settingPane;
    /**
     * Current bill shown by the window; replaced by setVO and by a successful retrieveVO, and read
     * by every button action.
     */
    BillWithPartInfoResult vo = null;

    /**
     * Chooses the manufacturing (PFEP) layout; set only from the BomUIData passed to setVO.
     */
    boolean showPfep;
    protected JTabbedPane tab = new JTabbedPane();
    /**
     * Field initializers run before the constructor and before any setVO, so showPfep is still
     * false here and this table's columns are always built for the non-PFEP layout. The table
     * object is kept across setVO calls; only its loaded flag is reset.
     */
    BomTTreeTable treeTableWithMfg = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, true), true);
    JPanel setMfgPane = new JPanel();

    boolean showCC=false;
    boolean showReplaceItem=false;


    /**
     * Builds the fixed layout and buttons once; the tabs stay empty until setVO supplies a bill.
     */
    public BomUI()
    {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * Rebuilds the whole view for a new bill and mode; a null argument leaves the window
     * unchanged.
     */
    public void setVO(BomUIData data)
    {
        if(data==null){
            return;
        }

        vo = data.getVo();
        showPfep=data.isShowPfep();
        // Tree columns depend on showPfep, so the tree is recreated on every call rather than
        // reused.
        treeTable = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, true), false);
        prepareTreeTable(treeTable);

        // In PFEP mode these six buttons are hidden; the PFEP, batch download, expand and collapse
        // buttons stay visible in both modes.
        btnOnHand.setVisible(!showPfep);
        btnShortages.setVisible(!showPfep);
        btnSalesPartList.setVisible(!showPfep);
        btnBomCost.setVisible(!showPfep);
        btnCopy.setVisible(!showPfep);
        btnMfgBom.setVisible(!showPfep);

        // Keeps the lookup field in step with the bill shown, so getLookUpPK starts from the
        // current number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getBillPk().getBillNumber());
        if (showPfep)
        {
            setTitle("[" + vo.getPartPk().getPartNumber() + "," + vo.getPartPk().
                     getPartType() + "] " +
                     EngineeringUtil.getString("BomUI.ManufacturingBOMProperties"));
        }
        else
        {
            setTitle("[" + vo.getPartPk().getPartNumber() + "," + vo.getPartPk().
                     getPartType() + "] " +
                     EngineeringUtil.getString("BomUI.BOM_Properties"));
        }
        generalPane.setVO(vo);
        // A refresh or lookup shows the bill again in fresh tabs.
        tab.removeAll();
        // Only listeners declared inside BomUI are removed, which are the anonymous lazy-load
        // listeners below. Without this, each setVO would stack another set that still holds
        // tables from earlier calls and would load into them on tab changes.
        for (ChangeListener l : tab.getChangeListeners())
            if (l.getClass().getEnclosingClass() == BomUI.class) tab.removeChangeListener(l);
        if (showPfep)
        {
            // Once set, these stay true for the life of the window, because the non-PFEP branch
            // never clears them.
            showCC = true;
            showReplaceItem=true;
              treeTable = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, false, false, false,false, showCC, false), false);
            tab.addTab(EngineeringUtil.getString("BomUI.BOMTreeView"),new JScrollPane( treeTable));
        }
        else
        {
            tab.addTab(EngineeringUtil.getString("BomUI.TreeView"),new JScrollPane( treeTable));
        }
        // The first tab is filled at once; every other tab is filled only when first selected.
        treeTable.setRoot(vo, false);

        // The lazy-load listeners test fixed tab indexes 1 to 5, so the order of the addTab calls
        // below must match those indexes.
        if (!showPfep)
        {
            listTable = new BomLeafTable(BomLeafTable.getColumnDefination());
            tab.addTab(EngineeringUtil.getString("BomUI.ListView"),new JScrollPane( listTable));
            // Each lazy tab has its own flag that starts false and turns true after loading, so a
            // tab is loaded at most once per setVO once the flag is set.
            tab.putClientProperty("leafInited",false);

            tab.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedIndex()==1){
                         Object flag=tab.getClientProperty("leafInited") ;
                         // The flag becomes true only in actionPerformed, after the server results
                         // have been installed in the table, not when the query starts.
                         if(flag!=null && !(Boolean)flag){
                             // AbstractDetailThread splits the work: queryFromServer fetches the
                             // usage rows, and actionPerformed receives that result and installs
                             // it in the list table.
                             AbstractDetailThread thread = new AbstractDetailThread(BomUI.this){
                                 public Object queryFromServer() throws ServerActionException
                                 {
                                     Collection<BillItemUsageResult> result =
                                     EngServerActionManager.getInstance().getBillItemUsageResults(
                                         BomUI.this.vo.getBillPk());
                                     
                                     return result;
                                 }
                                 public void actionPerformed(Object vo) throws Exception
                                 {
                                     listTable.installTableData(vo);
                                      tab.putClientProperty("leafInited",true);
                                 }
                             };
                             thread.execute(); 
                         }
                    }
                }
            });
            
            // Fetches the same usage results as the list tab, shown with a different column
            // definition.
            BomLeafTable ecnAndECRListTable = new BomLeafTable(BomLeafTable.getColumnDefination(false, true));
            tab.addTab(EngineeringUtil.getString("BomUI.ECNAndECRListView"),new JScrollPane( ecnAndECRListTable));
            tab.putClientProperty("ecnAndECRInited",false);

            tab.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedIndex()==2){
                         Object flag=tab.getClientProperty("ecnAndECRInited") ;
                         if(flag!=null && !(Boolean)flag){
                             AbstractDetailThread thread = new AbstractDetailThread(BomUI.this){
                                 public Object queryFromServer() throws ServerActionException
                                 {
                                     Collection<BillItemUsageResult> result =
                                     EngServerActionManager.getInstance().getBillItemUsageResults(
                                         BomUI.this.vo.getBillPk());
                                     
                                     return result;
                                 }
                                 public void actionPerformed(Object vo) throws Exception
                                 {
                                     ecnAndECRListTable.installTableData(vo);
                                      tab.putClientProperty("ecnAndECRInited",true);
                                 }
                             };
                             thread.execute();
                         }
                    }
                }
            });

            tab.addTab(EngineeringUtil.getString("BomUI.TreeViewWithMfg"),new JScrollPane( treeTableWithMfg));
            tab.putClientProperty("mfgInited",false);

            tab.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedIndex()==3){
                        Object flag=tab.getClientProperty("mfgInited") ;
                        if(flag!=null && !(Boolean)flag){
                            // Here vo refers to the outer field, so the tab shows whichever bill
                            // is current when it is first selected.
                            treeTableWithMfg.setRoot(vo, true);
                             tab.putClientProperty("mfgInited",true);
                        }
                    }
                }
            });
            
            BomTTreeTable treeTableWithECN = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, false, false, true, true), false);
            tab.addTab(EngineeringUtil.getString("BomUI.TreeViewWithECN"),new JScrollPane( treeTableWithECN));
            tab.putClientProperty("ecnInited",false);
            tab.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedIndex()==4){
                        Object flag=tab.getClientProperty("ecnInited") ;
                        if(flag!=null && !(Boolean)flag){
                            treeTableWithECN.setRoot(vo, false);                            
                          tab.putClientProperty("ecnInited",true);
                        }
                    }
                }
            });

            // Built like the PFEP tree and passed through the subclass hook. Its listener is
            // registered before its tab is added, but it only reacts once index 5 exists.
            BomTTreeTable mfgTreeTable = new BomTTreeTable(BomTTreeTable.getBomTree(true, false), false);//生产bom
            prepareTreeTable(mfgTreeTable);
            tab.putClientProperty("mfgTreeInited", false);
            tab.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedIndex()==5){
                         Object flag=tab.getClientProperty("mfgTreeInited") ;
                         if(flag!=null && !(Boolean)flag){
                             mfgTreeTable.setRoot(BomUI.this.vo, false);
                            tab.putClientProperty("mfgTreeInited",true);
                         }

                    }
                }
            });
            
             tab.addTab(EngineeringUtil.getString("BomUI.BOMTreeView"),new JScrollPane( mfgTreeTable));
        }//end if
    }//setVO

    // hook for subclasses to customise a tree table before use
    public void prepareTreeTable(BomTTreeTable treetable)
    {

    }

    /**
     * Lays out the general pane, the tab pane and the button bar, and wires every button. The
     * actions read vo when clicked, so they need setVO to have run first.
     */
    private void init(){

        this.setLayout(borderLayout1);

        mainPane.setLayout( new BorderLayout(10, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        listPane.setLayout(listPaneLayout);
        listPaneLayout.setHgap(2);


        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(listPane, BorderLayout.CENTER);


       
        listPane.add(tab, BorderLayout.CENTER);

        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        
        btnOnHand.setText(EngineeringUtil.getString("BomUI.OnHand"));
        btnShortages.setText(EngineeringUtil.getString("BomUI.Shortages"));
        btnSalesPartList.setText(EngineeringUtil.getString("BomUI.Sales_Part_List"));
        
         BB2UIButton btnExpandAll = new BB2UIButton(EngineeringUtil.getString("BatchDownloadDrawingDlg.ExpandAll"));
         BB2UIButton btnCollapseAll = new BB2UIButton(EngineeringUtil.getString("BatchDownloadDrawingDlg.CloseAll"));
         // Expand and collapse act on whichever tab is selected and skip tabs whose view is not a
         // tree table.
         windowButtonPane.getLeftButtonPane().add(btnExpandAll);
         windowButtonPane.getLeftButtonPane().add(btnCollapseAll);
        windowButtonPane.getLeftButtonPane().add(btnCopy);
        windowButtonPane.getLeftButtonPane().add(btnOnHand);
        windowButtonPane.getLeftButtonPane().add(btnShortages);
        windowButtonPane.getLeftButtonPane().add(btnPFEP);
        btnBomCost.setText(EngineeringUtil.getString("BomUI.BOMCOST"));
        windowButtonPane.getLeftButtonPane().add(btnBomCost);
        windowButtonPane.getLeftButtonPane().add(btnMfgBom);
        windowButtonPane.getLeftButtonPane().add(btnBatchDownloadDrawing);
        
         btnExpandAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {                 
                // Every tab wraps its table in a JScrollPane, so the viewport's first child is the
                // table itself; list tabs fail the instanceof test and the click does nothing.
                if(((JScrollPane)BomUI.this.tab.getSelectedComponent()).getViewport().getComponent(0) instanceof BomTTreeTable)            
                {
                    BomTTreeTable table = (BomTTreeTable)((JScrollPane)BomUI.this.tab.getSelectedComponent()).getViewport().getComponent(0);
                    table.getTree().expandAll();
                }
                
                
            }
        });
         
        btnCollapseAll.addActionListener(new ActionListener()
        {            
            public void actionPerformed(ActionEvent e)
            {                 
                if(((JScrollPane)BomUI.this.tab.getSelectedComponent()).getViewport().getComponent(0) instanceof BomTTreeTable)            
                {
                    BomTTreeTable table = (BomTTreeTable)((JScrollPane)BomUI.this.tab.getSelectedComponent()).getViewport().getComponent(0);
                    table.getTree().collapseAll();
                }
            }
        });
        
        
        btnOnHand.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The on-hand, shortage, cost, sales list, PFEP, manufacturing BOM and batch
                // download actions all pass the key or result of the bill currently shown.
                BomActionManager.showBomOnHand(BomUI.this, vo.getBillPk());
            }
        });

        btnShortages.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                BomActionManager.showBomShortage(BomUI.this, vo.getBillPk());
            }
        });
        btnSalesPartList.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractMainUI.getInstance().showTab(new BomSalesPartListUI(vo));
            }
        });
        btnBomCost.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                BomActionManager.showBOMbyCost(BomUI.this, vo.getBillPk());
            }
        });
        btnCopy.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                copy_action();
            }
        });
        btnPFEP.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pfep_action();
            }
        });
        btnMfgBom.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                mfg_action();
            }
        });
        btnBatchDownloadDrawing.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                batchDownloadDrawingAction();
            }
        });
    }
    private void mfg_action(){
        // Opens the same bill again through BomActionManager, passing true so it opens in the
        // manufacturing view.
        BomActionManager.showBomDetail(this, vo.getBillPk(), true);
    }

    private void batchDownloadDrawingAction()
    {
        BomActionManager.showBatchDownloadDrawing(this, vo.getBillPk());
    }

    private void pfep_action( )
    {
       PFEPActionManager.createPfepUI(this, vo.getBillPk());
    }

    /**
     * Copies the current bill under a number the user enters, keeping the current part type.
     * Example: for a bill of type T, entering "B200" requires part (B200, T) to exist and bill
     * (B200, T) not to exist. Only then does the server copy run and the new bill open for
     * editing.
     */
    private void copy_action()
    {
        // The entered text is trimmed before any check, so surrounding spaces never reach the part
        // or bill keys.
        String bomNumber = CommonUI.getInputText(new PartNumberBrowsePane(),this,EngineeringUtil.getString("BomActionManager.NewBOMNumber")).trim();

        //判断是否为空
        if(!ClientUtil.isNullObject(bomNumber)){
            //判断PART 是否存在,不存在报错
            PartPK pk = new PartPK(bomNumber,vo.getPartPk().getPartType());
            // Each failed check shows a message and returns before anything is sent to the server
            // to copy.
            if(!PartActionManager.isPartExistent(pk))
            {
                EngineeringUtil.showPartNotExist(this,pk);
                return;
            }
            //判断BOM是否存在，存在报错
            BillPK billPk = new BillPK(bomNumber, vo.getPartPk().getPartType());
            if(BomActionManager.isBomExistent(billPk))
            {
                CommonUI.showMessage(this, EngineeringUtil.getString("BomUI.BOMalreadyexist",bomNumber));
                return;
            }
            
            try{
                BillPK newPk = EngServerActionManager.getInstance().copyBill(vo.getBillPk(),billPk);
                // The server returns the key of the new bill, which opens in an update tab.
                AbstractMainUI.getInstance().showTab(BomActionManager.createUpdateUI(null,newPk));
            }catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
            }
        }
    }

    /**
     * Keeps the created pane in settingPane, because getConcretGenerator builds its generator from
     * that field; this method must run first or the generator receives null.
     */
    public PrintSettingPane getConcretSettingPane(){
        settingPane = new BomPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator(){
        return new BomPrintGenerator(settingPane);
    }
    
    /**
     * A null key reloads the current bill; any other key must be a BillPK. The bill is fetched in
     * the client's language code.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        BillPK pk=null;
        if(key==null){
            pk=vo.getBillPk();
        }else {
            pk=(BillPK) key;
        }
        BillWithPartInfoResult tempvo= EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(pk,ClientContext.getLanguageCode());
       
        // On a hit the result replaces vo and is returned with the current mode. On a miss the
        // method returns null and vo keeps the previously shown bill.
        if(tempvo!=null)
        {
            vo = tempvo;
            return new BomUIData(vo, showPfep);
        }
        return null;
    }

    /**
     * Combines the typed number with the current bill's type. Example: text "A100" while showing a
     * bill of type T gives BillPK("A100", T).
     */
    public Object getLookUpPK(String text)
    {
        return new BillPK(text, vo.getBillPk().getBillType());
    }

    /**
     * Pairs a bill result with the mode flag, which is the shape setVO consumes and retrieveVO
     * produces.
     */
    public static class BomUIData
    {
        private BillWithPartInfoResult vo;
        private boolean showPfep;

        public BomUIData(BillWithPartInfoResult vo,boolean showPfep)
        {
            this.vo = vo;
            this.showPfep = showPfep;
        }

        public boolean isShowPfep()
        {
            return showPfep;
        }

        public void setShowPfep(boolean showPfep)
        {
            this.showPfep = showPfep;
        }

        public BillWithPartInfoResult getVo()
        {
            return vo;
        }

        public void setVo(BillWithPartInfoResult vo)
        {
            this.vo = vo;
        }
    }

    public ClientUI getAddUI() {
       return AddUI.createAddDialog(new AddBomPane(),EngineeringUtil.getString("BomActionManager.AddNewBOM"));
    }

    /**
     * Opens the PFEP editor or the standard BOM editor to match the mode this window was given.
     */
    public ClientUI getUpdateUI() {
        if(showPfep)
        {
            return  BomActionManager.createUpdateBomPfepUI(this,vo.getBillPk());
        }
        else
        {
            return BomActionManager.createUpdateUI(this,vo.getBillPk());
        }
    }

    /**
     * The BOM print template receives a single element, the bill currently shown.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.BOM;
    }
}
