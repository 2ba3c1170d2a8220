/*
 * Lists the customers bound to one contract and routes their actions through
 * CustomerActionManager. The list keeps the ContractPriceUI, so the action manager and the add
 * pane can read the open contract's number and name from ui.vo. Adding goes through
 * CustomerAddPane, which checks that the address exists, stores the customer and clicks the
 * contract window's refresh button. Opening a row shows the customer's address instead of a detail
 * window. Rows are never updated here, only deleted, one or many at a time.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;

/**
 * Abstract list of the customers a contract price applies to (rows are ContractPriceCustomerVO);
 * customers are added to and deleted from the contract shown in the ContractPriceUI. Subclasses
 * supply the query.
 */
public abstract class ContractPriceCustomerListUI extends AbstractListUI
{
    /**
     * The contract window; CustomerActionManager reads this field directly, as it is
     * package-visible.
     */
    ContractPriceUI ui;

    public ContractPriceCustomerListUI(ContractPriceUI ui)
    {
        this.ui = ui;
        // The list shows the customers of one contract only, so it has no quick search.
        this.getOperationPane().deleteQuickSearchPane();
    }

    protected Class getVOClass()
    {
        return ContractPriceCustomerVO.class;
    }

    protected AbstractActionManager createActionManager()
    {
        return new CustomerActionManager(this);
    }

    public ContractPriceUI getContractPriceUI()
    {
        return ui;
    }

    /**
     * Adds a customer to the contract, opens the customer's address and deletes customers from
     * the contract.
     */
    static class CustomerActionManager extends AbstractActionManager
    {
        CustomerActionManager(ContractPriceCustomerListUI listUI)
        {
            super(listUI);
        }

        private ContractPriceUI getContractPriceUI()
        {
            // Casts the list back to ContractPriceCustomerListUI, the only type the constructor
            // accepts.
            return ((ContractPriceCustomerListUI) getListUI()).ui;
        }

        protected ClientUI getAddUI()
        {
            return AddUI.createAddDialog(new CustomerAddPane(getContractPriceUI()),
                    SalesUtil.getString("ContractPriceCustomerListUI.AddCustomer"));
        }

        /**
         * Shows the address dialog for the row's pk id itself and returns null, so no contract
         * detail window opens.
         */
        protected ClientUI getDetailUI(Object vo) throws ServerActionException
        {
            ContractPriceCustomerVO customer = (ContractPriceCustomerVO) vo;
            CVAddressActionManager.showCustomerVendorAddress(getListUI(), customer.getPk().getId(), false);
            return null;
        }

        /**
         * A customer is only ever added or deleted here.
         */
        protected boolean isUpdateable()
        {
            return false;
        }

        protected boolean isDeletable()
        {
            return true;
        }

        protected boolean canDeleteMultipleRow()
        {
            return true;
        }

        /**
         * Each deleted row is sent as its own ContractPriceCustomerVO.
         */
        protected void deleteVO(Object vo) throws ServerActionException
        {
            SalesServerActionManager.getInstance().deleteContractPriceCustomer((ContractPriceCustomerVO) vo);
        }
    }

    /**
     * Add dialog pane naming the customer (an address id) to add to the contract.
     */
    static class CustomerAddPane extends AddActionPane
    {
        JLabel lbCustomer = new JLabel(SalesUtil.getString("ContractPriceCustomerVO.CustomerID"));
        AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane();
        ContractPriceUI ui;

        /**
         * The pane is one label and one pick field; the label is marked required.
         */
        CustomerAddPane(ContractPriceUI ui)
        {
            this.ui = ui;
            setLayout(new TableLayout(10, 5));
            add(lbCustomer);
            add(txtCustomer);
            ClientUtil.setRequisiteLabel(lbCustomer);
            ClientUtil.setupWindow(this);
        }

        public boolean add() throws Exception
        {
            // Trimming first makes a customer field of only spaces count as empty in the check
            // below.
            ClientUtil.trimWindowTextFields(this);
            // The checks run in order: required first, then existence, so an empty field never
            // reaches the address lookup. Each failure returns false with nothing stored.
            if (ClientUtil.isNullString(lbCustomer.getText(), txtCustomer.getTextField(), this))
            {
                return false;
            }
            if (!CVAddressActionManager.isAddressExistent(this, txtCustomer.getTextField()))
            {
                return false;
            }
            ContractPriceCustomerVO vo = new ContractPriceCustomerVO();
            // The id is trimmed and upper-cased, so " c100 " is stored as "C100" whatever case was
            // typed.
            vo.setPk(new ContractPriceCustomerPK(ui.vo.getContractNumber(), txtCustomer.getText().trim().toUpperCase()));
            vo.setContractName(ui.vo.getContractName());
            SalesServerActionManager.getInstance().addContractPriceCustomer(vo);
            // The contract window reloads, so its customer tab shows the new customer.
            ui.windowButtonPane.getRefreshButton().doClick();
            return true;
        }

        public ClientUI getFollowingUI() throws Exception
        {
            return null;
        }
    }
}
