/*
 * Builds the detail panel of a proforma shipper. It is a tabbed pane with an items table and a
 * packing-box table, and a totals pane runs along the bottom. The tabbed pane is also handed to
 * AddOrderDocumentUtil under the "PF_DOC" key. Only the box tab has buttons. Add creates a box on
 * the server for the shipper's invoice number and then opens its editor. Edit opens the editor for
 * exactly one selected box, and Delete removes every box that holds no items. All three work
 * through the ProformaShipperUI given to the constructor.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxPK;
import bb.common.PackingBoxVO;
import bb.gui.AddOrderDocumentUtil;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.TotalNumbersPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.RefreshAction;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * 这是发货单detail界面上的Table Panel 包括Item表和box的信息表 这样看上去清晰一些
 */
public class InvoiceUITablePane extends JPanel
{
	BorderLayout borderLayout1 = new BorderLayout();

	ProformaInvoiceItemsTable table = new ProformaInvoiceItemsTable();

    PackingBoxTable boxTable = new PackingBoxTable(false);
    
    JPanel tablePane = new JPanel(new BorderLayout(10, 10));

    JScrollPane scroll = new JScrollPane();

    BorderLayout borderLayout2 = new BorderLayout();

    JTabbedPane tab = new JTabbedPane();

    /**
     * Owning shipper window. Its vo supplies the invoice number for new boxes, and it is passed to
     * PackingBoxActionManager whenever the box editor is opened.
     */
    private ProformaShipperUI ui = null;

    JPanel boxInfoPane = new JPanel();

    JScrollPane boxScroll = new JScrollPane();

    BorderLayout borderLayout3 = new BorderLayout();

    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    JButton btnEdit = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.EditPackingBox"));

    JButton btnAdd = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.2AddPackingBox"));
    
    JButton btnDelete = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.DeleteEmptyPackingBox"));

    TotalNumbersPane totalPane = new TotalNumbersPane(1);

    /**
     * 增加文档管理模块
     */
    AddOrderDocumentUtil docUtil = null;

    /**
     * Keeps the shipper UI for the button handlers, which read it only when clicked, and builds
     * the whole layout at once.
     */
    public InvoiceUITablePane(ProformaShipperUI ui)
    {
        this.ui = ui;
        this.init();
    }

    /**
     * Brings the box tab to the front; this works because boxInfoPane is the exact component added
     * to tab in init.
     */
    public void selectBoxTab()
    {
        tab.setSelectedComponent(boxInfoPane);
    }

    private void init()
    {
    	
    	btnAdd.setIcon(IconStore.NEW_ICON);
        btnEdit.setIcon(IconStore.UPDATE_ICON);
    	
        tablePane.setLayout(borderLayout2);
        this.setLayout(borderLayout1);

        boxInfoPane.setLayout(borderLayout3);

        tablePane.add(scroll, BorderLayout.CENTER);
        boxInfoPane.add(boxScroll, BorderLayout.CENTER);

        scroll.getViewport().add(table, null);
        boxScroll.getViewport().add(boxTable);

        this.add(tab, BorderLayout.CENTER);
        this.add(totalPane, BorderLayout.SOUTH);

        tab.add(tablePane, WareHouseUtil.getString("InvoiceUITablePane.Items"));

        tab.add(boxInfoPane, WareHouseUtil.getString("InvoiceUITablePane.BoxInfo"));

        // Created after the items and box tabs are in place. It receives the same tabbed pane, the
        // "PF_DOC" key and two localized labels.
        docUtil = new AddOrderDocumentUtil(tab, "PF_DOC", AccountingUtil.getString("InvoiceUITablePane.PFNumber"), AccountingUtil
                .getString("InvoiceUITablePane.InvoiceUIDocument"));
        // The button row sits under the box scroll pane only, so it shows on the box tab and not
        // on the items tab.
        boxInfoPane.add(btnPane, BorderLayout.SOUTH);

        btnPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        btnPane.add(btnEdit);
        btnPane.add(btnAdd);
        btnPane.add(btnDelete);
        btnDelete.setIcon(IconStore.DELETE_ICON);
        boxTable.setUpdateButton(btnEdit);

        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAdd_actionPerformed(e);
            }
        });

        btnEdit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnEdit_actionPerformed(e);
            }
        });
        
        btnDelete.addActionListener(new ActionListener()
        {
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				deletePackingBox();
			}        	
        });
    }

    /**
     * Needs exactly one selected row; zero or several rows show a message and stop. The row's
     * object is cast to PackingBoxVO, and only its key goes to the editor.
     */
    void btnEdit_actionPerformed(ActionEvent e)
    {
        if (boxTable.getSelectedRowCount() != 1)
        {
            CommonUI.showMessage(this, WareHouseUtil.getString("InvoiceUITablePane.Selectonerow"));
            return;
        }
        PackingBoxVO vo = (PackingBoxVO) boxTable.getSelectedObject();
        PackingBoxActionManager.showUpdatePackingBox(ui, vo.getPk());
    }

    /**
     * Asks the server to create a box for the current invoice number. On ServerActionException
     * nothing is opened and the error is shown.
     */
    void btnAdd_actionPerformed(ActionEvent e)
    {
        try
        {
            final PackingBoxPK pk = WarehouseServerActionManager.getInstance().addPackingBox(ui.vo.getPfInvoiceNumber());
            // The returned key is final so the anonymous refresh action can open the editor for it
            // once WindowUtil.invokeRefresh runs that action.
            WindowUtil.invokeRefresh(ui, new RefreshAction()
            {

                public void actionPerformed()
                {
                    PackingBoxActionManager.showUpdatePackingBox(ui, pk);
                }

            });
        }
        catch (ServerActionException e1)
        {
            ClientUtil.showException(this, e1);
        }
    }
    
    /**
     * Goes through every box in the table, not only the selected ones, and deletes those whose
     * item list is empty. Boxes that hold items are skipped without any message.
     */
    void deletePackingBox()
    {
    	Iterator it = this.boxTable.getDataBox().getAllElements().iterator();
    	BB2Node node = null;
    	PackingBoxVO vo = null;
    	Boolean canDelete = Boolean.FALSE;
        while(it.hasNext())
        {
        	node= (BB2Node)it.next();
        	vo = (PackingBoxVO)node.getUserObject(); 
        	canDelete = Boolean.valueOf(vo.getPackingBoxItems().isEmpty());
        	// Each box is deleted on the server first and removed from the table only after that
        	// call returns. A failing box stays listed, its error is shown, and the loop moves on
        	// to the next box.
        	try {
        		if(canDelete.booleanValue())
        		{
            		WarehouseServerActionManager.getInstance().deletePackingBox(vo.getPk());
            		this.boxTable.getDataBox().removeElement(node);                		
        		}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
        }
    }
}
