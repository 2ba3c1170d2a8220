/*
 * Shows one contract price in a detail window: header text fields, plus a tab pane holding a paged
 * item list and a paged customer list for that contract. setVO copies the contract's fields into
 * the general pane and rebuilds both tabs, and retrieveVO reloads the contract from the server by
 * key or by the current number. The item and customer lists read the shared vo field each time
 * they query, so they always use the contract held at that moment. The update, add and copy
 * buttons open other windows as tabs. For printing, getConcretSettingPane must be called before
 * getConcretGenerator, because the generator is built from the setting pane stored by that call.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * <pre>
 * 
 * Description:
 *  This is the whole window to display all information of a contract
 *  price.
 * </pre>
 */
public class ContractPriceUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    BorderLayout layout = new BorderLayout();
    ContractPriceUIGeneralPane generalPane = null;
    /**
     * Current contract; null until setVO or a successful retrieveVO, and read by the button
     * listeners, the list queries and the print data.
     */
    ContractPriceVO vo = null;
    /**
     * Replaced by a new list UI on every setVO call with a non-null contract.
     */
    ContractPriceItemListUI itemUI;
    /**
     * Built in the field initializer with this window, so it already exists when init adds the
     * copy button and the listeners.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    /**
     * Assigned only by getConcretSettingPane; getConcretGenerator passes it on, so it is null if
     * the generator is requested first.
     */
    ContractPricePrintSettingPane settingPane;
    CopyButton btnCopyToCCP = new CopyButton();

    public ContractPriceUI()
    {
        super();
        // init must run first because it creates generalPane, whose number field is highlighted
        // next.
        init();
        ClientUtil.setHighlightComponent(generalPane.txtNumber);

        ClientUtil.setupWindow(this);

    }

    @Override
    public PrintSettingPane getConcretSettingPane()
    {
        // Assigns and returns in one expression: each call builds a new pane and keeps it, so the
        // generator created afterwards prints with the same settings.
        return this.settingPane = new ContractPricePrintSettingPane(this);
    }

    @Override
    public TemplateGenerator getConcretGenerator()
    {
        return new ContractPricePrintGenerator(this.settingPane);
    }

    /**
     * set the ContractPriceVO to the current UI
     * 
     * @param vo
     *            ContractPriceVO
     */
    public void setVO(ContractPriceVO vo)
    {
        // A null argument is stored too, but the branch below is skipped, so the fields and tabs
        // keep what they showed before.
        this.vo = vo;
        if (vo != null)
        {
            windowButtonPane.getLookUpPane().setLookupText(vo.getContractNumber());
            generalPane.txtCurrency.setText(vo.getCurrency());
            generalPane.txtDescription.setText(vo.getDescription());
            generalPane.txtName.setText(vo.getContractName());
            generalPane.txtNumber.setText(vo.getContractNumber());
            generalPane.txtCreateDate.setText(ClientUtil.getDateLocalString(vo.getCreateDate()));
            generalPane.txtOrigin.setText(vo.getOrigin());
            generalPane.txtLastChanged.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
            generalPane.txtLastChangedBy.setText(vo.getLastChangeUser());
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
            generalPane.txtExpireDate.setText(ClientUtil.getDateLocalString(vo.getExpireDate()));
            // A new list UI is built on each call; its queries read the vo stored above.
            itemUI = this.getContractPriceItemListUI();

            // Clearing the tabs first keeps repeated setVO calls from stacking duplicate item and
            // customer tabs.
            generalPane.tab.removeAll();
            JPanel itemPane = itemUI.getMainPaneWithoutTitle();
            generalPane.tab.add(itemPane, SalesUtil.getString("ContractPriceUI.ContractItems"));

            ContractPriceCustomerListUI customerUI = getContractPriceCustomerListUI();
            JPanel customerPane = customerUI.getMainPaneWithoutTitle();
            generalPane.tab.add(customerPane, SalesUtil.getString("ContractPriceUI.Customers"));
            // Data loads only after both panes are in the tab pane; each list fetches a count and
            // then pages of rows through the overrides below.
            itemUI.initData();
            customerUI.initData();
        }
    }

    private void init()
    {
        generalPane = new ContractPriceUIGeneralPane();
        windowButtonPane.getLeftButtonPane().add(this.btnCopyToCCP);
        this.setLayout(layout);
        this.setTitle(SalesUtil.getString("ContractPriceUI.Title"));
        this.add(generalPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getUpdateButton().addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Needs vo to be set; opens the update window for the contract number currently
                // shown.
                ClientUI ui = ContractPriceActionManager.createUpdateUI(ContractPriceUI.this, vo.getContractNumber());
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        windowButtonPane.getAddButton().addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = AddUI.createAddDialog(new ContractPriceAddPane(), SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        // copy to contract price
        this.btnCopyToCCP.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Passes the shown contract number and true to the add pane, then relabels the
                // dialog's add button as a copy action.
                AddUI ui = AddUI.createAddDialog(new ContractPriceAddPane(vo.getContractNumber(), true), SalesUtil.getString("ContractPriceActionManager.CopyContractPrice"));
                ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });

    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.gui.base.DetailUI#retrieveVO(java.lang.Object)
     */
    @Override
    public Object retrieveVO(Object key) throws ServerActionException
    {
        // A null key re-reads the contract currently shown, which needs vo to be non-null; any
        // other key is sent as its toString value. A null server result leaves vo unchanged and
        // returns null.
        ContractPriceVO temp;
        if (key == null)
        {

            temp = SalesServerActionManager.getInstance().getContractPriceById(vo.getContractNumber());
        }
        else
        {

            temp = SalesServerActionManager.getInstance().getContractPriceById(key.toString());
        }

        if (temp != null)
        {
            vo = temp;
            return vo;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.gui.base.DetailUI#getLookUpPK(java.lang.String)
     */
    @Override
    public Object getLookUpPK(String text)
    {
        // The lookup text is used as the key unchanged.
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.gui.print.PrintableDetailUI#getTemplatePrintData()
     */
    @Override
    public Object[] getTemplatePrintData()
    {
        // The print data is a one-element array holding the current contract, which may be null.
        return new Object[] { vo };
    }

    /**
     * get ContractPriceItemListUI
     * 
     * @return
     */
    public ContractPriceItemListUI getContractPriceItemListUI()
    {
        // The anonymous subclass reads ContractPriceUI.this.vo at query time rather than at
        // creation, so after retrieveVO the next count or page query uses the new contract number.
        return new ContractPriceItemListUI(this)
        {
            @Override
            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getContractItemsCountByContractNumber(ContractPriceUI.this.vo.getContractNumber());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findContractItemsByContractNumber(ContractPriceUI.this.vo.getContractNumber(), firstIndex, length);
            }
        };
    }

    /**
     * get ContractPriceCustomerListUI
     * 
     * @return
     */
    public ContractPriceCustomerListUI getContractPriceCustomerListUI()
    {
        // Same pattern as the item list: the count and the pages are fetched by the current
        // contract number on each query.
        return new ContractPriceCustomerListUI(this)
        {
            @Override
            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getContractCustomersCountByContractNumber(ContractPriceUI.this.vo.getContractNumber());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findContractCustomersByContractNumber(ContractPriceUI.this.vo.getContractNumber(), firstIndex, length);
            }
        };
    }

    public ContractPriceVO getContractPriceVO()
    {
        return vo;
    }
}
