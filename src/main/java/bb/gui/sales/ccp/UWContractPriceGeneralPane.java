/*
 * An edit step for a contract's general fields. The constructor keeps the ContractPriceVO and
 * loads its values into the fields. beforeLeave trims the text, refuses an empty name, and writes
 * the fields back into that same VO, so the caller reads the edits from the object it passed in.
 * With a null VO the fields start empty and beforeLeave only checks the name.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStepPane;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Update step of a contract price: the fields ContractPriceAddPane asks for when a contract is
 * added (name, currency, start and expire dates, description). beforeLeave checks the name and
 * copies the fields into the ContractPriceVO given.
 */
public class UWContractPriceGeneralPane extends UpdateStepPane
{
    TableLayout layout = new TableLayout(10, 5);
    JLabel lbContractName = new JLabel(SalesUtil.getString("ContractPriceAddPane.ContractName"));
    JTextField txtContractName = new JTextField();
    JLabel lbCurrency = new JLabel(SalesUtil.getString("ContractPriceAddPane.Currency"));
    JComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel lbStartDate = new JLabel(SalesUtil.getString("ContractPriceAddPane.StartDate"));
    /**
     * Both date pickers start with no date chosen.
     */
    JDatePicker txtStartDate = new JDatePicker(null);
    JLabel lbExpireDate = new JLabel(SalesUtil.getString("ContractPriceAddPane.ExpireDate"));
    JDatePicker txtExpireDate = new JDatePicker(null);
    JLabel lbDescription = new JLabel(SalesUtil.getString("ContractPriceAddPane.Description"));
    JTextArea txtDescription = new JTextArea();

    /**
     * The object beforeLeave writes into; it is never replaced after construction.
     */
    ContractPriceVO vo = null;

    public UWContractPriceGeneralPane(ContractPriceVO vo)
    {
        this.vo = vo;
        init();
        // init must run first, so the fields exist and are laid out before values go into them.
        setVO(vo);
    }

    private void init()
    {
        this.setLayout(layout);
        txtContractName.setPreferredSize(new Dimension(150, 22));
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);

        this.add(lbContractName);
        this.add(txtContractName);
        this.add(lbCurrency);
        this.add(txtCurrency);
        this.add(lbStartDate);
        this.add(txtStartDate);
        this.add(lbExpireDate);
        this.add(txtExpireDate);
        this.add(lbDescription);
        this.add(new JScrollPane(txtDescription));

        ClientUtil.setRequisiteLabel(lbContractName);
    }

    private void setVO(ContractPriceVO vo)
    {
        // A null VO leaves every field at its initial empty value.
        if (vo != null)
        {
            txtContractName.setText(vo.getContractName());
            txtCurrency.setSelectedItem(vo.getCurrency());
            txtStartDate.setSelectedDate(vo.getStartDate());
            txtExpireDate.setSelectedDate(vo.getExpireDate());
            txtDescription.setText(vo.getDescription());
        }
    }

    public boolean beforeLeave()
    {
        // Trimming first makes a name of only spaces count as empty.
        ClientUtil.trimWindowTextFields(this);
        if (txtContractName.getText().equals(""))
        {
            CommonUI.showMessage(this, SalesUtil.getString("ContractPriceAddPane.MissingContractNameMessage"));
            // Focus returns to the name field so the user can type the name at once; returning
            // false keeps the step from being left.
            txtContractName.requestFocus();
            return false;
        }
        if (vo != null)
        {
            vo.setContractName(txtContractName.getText());
            // With no currency selected, the VO gets "" rather than null.
            vo.setCurrency(txtCurrency.getSelectedItem() == null ? "" : txtCurrency.getSelectedItem().toString());
            vo.setStartDate(txtStartDate.getSelectedDate());
            vo.setExpireDate(txtExpireDate.getSelectedDate());
            vo.setDescription(txtDescription.getText());
        }
        return true;
    }
}
