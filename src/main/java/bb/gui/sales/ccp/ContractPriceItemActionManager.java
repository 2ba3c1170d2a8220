/*
 * Connects a contract's item list to its windows and server calls. Adding opens ItemAddPane, and
 * both detail and edit open a ContractPriceItemEditUI for the row. Deleting sends each row to
 * deleteContractPriceItem. partAction is a listener the list can attach to a control: it opens the
 * part or tool of the single selected item. The add pane and the edit window both get the
 * ContractPriceUI, whose vo supplies the contract number, name and currency and whose itemUI is
 * refreshed after an add.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Actions of a contract's item list (rows are ContractPriceItemVO): adding an item, the edit
 * window of an item, deleting items, and opening an item's part (or tool).
 */
public class ContractPriceItemActionManager extends AbstractActionManager
{
    /**
     * Built once in the constructor and returned by getPartAction, so every caller shares this one
     * listener.
     */
    private ActionListener partAction = null;

    public ContractPriceItemActionManager(ContractPriceItemListUI ui)
    {
        super(ui);
        partAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Acts only when exactly one row is selected.
                List vos = getSelectedVOs();
                if (vos.size() == 1)
                {
                    ContractPriceItemVO vo = (ContractPriceItemVO) vos.get(0);
                    // The PartPK holds only number and type; the item's source alone decides which
                    // view opens.
                    PartPK pk = new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType());
                    // INVENTORY parts open in the part view; any other source opens the tool view.
                    if ("INVENTORY".equalsIgnoreCase(vo.getPk().getPartFrom()))
                    {
                        PartActionManager.showPart(getListUI(), pk);
                    }
                    else
                    {
                        ToolActionManager.showTool(getListUI(), pk);
                    }
                }
            }
        };
    }

    /**
     * The cast holds because the constructor only accepts a ContractPriceItemListUI.
     */
    private ContractPriceUI getContractPriceUI()
    {
        return ((ContractPriceItemListUI) getListUI()).getContractPriceUI();
    }

    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new ItemAddPane(getContractPriceUI()),
                SalesUtil.getString("ContractPriceItemListUI.2AddItem"));
    }

    /**
     * Detail and edit open the same window class for the row.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        return new ContractPriceItemEditUI(getContractPriceUI(), (ContractPriceItemVO) vo);
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        return new ContractPriceItemEditUI(getContractPriceUI(), (ContractPriceItemVO) vo);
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
     * Each deleted row goes to the server as its own ContractPriceItemVO.
     */
    protected void deleteVO(Object vo) throws ServerActionException
    {
        SalesServerActionManager.getInstance().deleteContractPriceItem((ContractPriceItemVO) vo);
    }

    public ActionListener getPartAction()
    {
        return partAction;
    }

    /**
     * Add dialog pane of one contract item: the part (or tool), its contract price, discount and
     * comments.
     */
    static class ItemAddPane extends AddActionPane
    {
        JLabel lbPartFrom = new JLabel(SalesUtil.getString("AddBomItemPane.PartFrom"));
        PartFromComboBox txtPartFrom = new PartFromComboBox();
        JLabel lbPart = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
        PartNumberBrowsePane txtPart = new PartNumberBrowsePane();
        JLabel lbPartType = new JLabel(SalesUtil.getString("AddBomItemPane.PartType"));
        JComboBox txtPartType = new PartTypeComboBox();
        JLabel lbListPrice = new JLabel();
        /**
         * Price and discount start at "0", so untouched fields pass the number checks in add.
         */
        JTextField txtListPrice = new JTextField("0");
        JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
        JTextField txtDiscount = new JTextField("0");
        JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
        JTextArea txtComments = new JTextArea();
        ContractPriceUI ui;

        ItemAddPane(ContractPriceUI ui)
        {
            this.ui = ui;
            setLayout(new TableLayout(10, 5));
            // The contract's currency goes before the label text, so a contract in USD shows "USD
            // " followed by the contract price label. add removes the final colon from this text
            // to name the field in its messages.
            lbListPrice.setText(ui.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemAddPane.ContractPriceWithColon"));
            // Hands the part browser the source combo box shown above it.
            txtPart.setPartFromComboBox(txtPartFrom);
            txtListPrice.setColumns(20);
            txtComments.setRows(3);
            txtComments.setLineWrap(true);
            add(lbPartFrom);
            add(txtPartFrom);
            add(lbPart);
            add(txtPart);
            add(lbPartType);
            add(txtPartType);
            add(lbListPrice);
            add(txtListPrice);
            add(lbDiscount);
            add(txtDiscount);
            add(lbComments);
            add(new JScrollPane(txtComments));
            // Only the part is marked required; price and discount are checked as numbers in add
            // instead.
            ClientUtil.setRequisiteLabel(lbPart);
            ClientUtil.setupWindow(this);
        }

        public boolean add() throws Exception
        {
            // Trimming first makes a part field of only spaces count as empty.
            ClientUtil.trimWindowTextFields(this);
            if (ClientUtil.isNullString(lbPart.getText(), txtPart.getTextField(), this))
            {
                return false;
            }
            // Each failed check shows its own message and returns false before anything is built.
            if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(lbListPrice.getText()), txtListPrice, this))
            {
                return false;
            }
            // Discount is a percent from 0 to 100, as in ContractPriceItemEditUI.
            if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("ContractPriceItemUI.Discount")),
                    txtDiscount, this, false, true, BigDecimal.ZERO, new BigDecimal(100)))
            {
                return false;
            }
            // With no type selected, the key gets "" rather than null.
            String partType = txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString();
            ContractPriceItemVO vo = new ContractPriceItemVO();
            // The part number is upper-cased, so "ab-1" and "AB-1" give the same key.
            vo.setPk(new ContractPriceItemPK(ui.vo.getContractNumber(), txtPart.getText().toUpperCase(), partType,
                    txtPartFrom.getSelectedItem().toString()));
            vo.setContractName(ui.vo.getContractName());
            // The texts are converted only after the checks above have accepted them as numbers.
            vo.setListPrice(ClientUtil.getStringBigDeciaml(txtListPrice.getText()));
            vo.setDiscount(ClientUtil.getStringBigDeciaml(txtDiscount.getText()));
            vo.setComments(txtComments.getText());
            // A server error is shown in this pane and add returns false, so the entered values
            // stay for correction. Unlike ContractPriceAddBomPane.add, the exception does not
            // leave the method.
            try
            {
                SalesServerActionManager.getInstance().addContractPriceItem(vo);
            }
            catch (ServerActionException e)
            {
                CommonUI.showException(this, e);
                return false;
            }
            // The item list refreshes only after a successful store.
            ui.itemUI.refresh();
            return true;
        }

        public ClientUI getFollowingUI() throws Exception
        {
            return null;
        }
    }
}
