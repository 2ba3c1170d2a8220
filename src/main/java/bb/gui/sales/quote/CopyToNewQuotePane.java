/*
 * Add-dialog pane that copies an existing quote into a new one under customer, bill-to and ship-to
 * IDs that the user can edit. The fields are prefilled from the source quote. add checks that all
 * three are non-empty and exist on the server, then sends them with the source quote number to the
 * server and keeps the returned quote number. getFollowingUI opens that number for update, so it
 * relies on add having run first.
 */
package bb.gui.sales.quote;

import bb.common.Quote2QuoteAgent;
import bb.common.QuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CopyToNewQuotePane extends AddActionPane{

    private JLabel lbCustomerId = new JLabel(
            SalesUtil.getString("CopyToNewQuotePane.CustomerID"));

    private JTextField txtCustomerId = new JTextField();

    private JLabel lbBillTo = new JLabel(
            SalesUtil.getString("CopyToNewQuotePane.BillToID"));

    private JTextField txtBillTo = new JTextField();

    private JLabel lbShipTo = new JLabel(
            SalesUtil.getString("CopyToNewQuotePane.ShipToID"));

    private JTextField txtShipTo = new JTextField();

    private JPanel mianPane = new JPanel();

    /**
     * Source quote; its number is what add copies.
     */
    QuoteVO vo = null;
    
    /**
     * Holds the new quote number returned by the server.
     */
    String quote = "";

    public CopyToNewQuotePane(QuoteVO vo)
    {
        // vo must be non-null, because its IDs are read straight into the fields.
        this.vo = vo;
        txtCustomerId.setText(vo.getCustomerId());
        txtBillTo.setText(vo.getBillToId());
        txtShipTo.setText(vo.getShipToId());
        setLayout(new BorderLayout());
        add(mianPane);
        mianPane.setLayout(new TableLayout());
        mianPane.add(lbCustomerId, null);
        mianPane.add(txtCustomerId, null);
        mianPane.add(lbBillTo, null);
        mianPane.add(txtBillTo, null);
        mianPane.add(lbShipTo, null);
        mianPane.add(txtShipTo, null);
        // All three labels are marked as required.
        ClientUtil.setRequisiteLabel(new JLabel[] { lbCustomerId, lbBillTo,
                lbShipTo });
    }

    public boolean add() throws Exception
    {
        // Each check gets the label text and the field; the first empty field stops add with
        // false, in customer, bill-to, ship-to order.
        if (ClientUtil.isNullString(SalesUtil
                .getString("CopyToNewQuotePane.CustomerID"), txtCustomerId,
                this))
        {
            return false;
        }

        if (ClientUtil.isNullString(SalesUtil
                .getString("CopyToNewQuotePane.BillToID"), txtBillTo, this))
        {
            return false;
        }
        if (ClientUtil.isNullString(SalesUtil
                .getString("CopyToNewQuotePane.ShipToID"), txtShipTo, this))
        {
            return false;
        }
        // All three IDs must exist. The && chain stops at the first ID that is missing, and one
        // message covers any of them.
        if (AddressServerActionManager.getInstance().isAddressExistent(
                txtCustomerId.getText())
                && AddressServerActionManager.getInstance().isAddressExistent(
                        txtBillTo.getText())
                && AddressServerActionManager.getInstance().isAddressExistent(
                        txtShipTo.getText()))
        {
            Quote2QuoteAgent agent = new Quote2QuoteAgent();
            agent.setBillToId(txtBillTo.getText());
            agent.setCustomerId(txtCustomerId.getText());
            agent.setShipToId(txtShipTo.getText());
            agent.setQuoteNumber(vo.getQuoteNumber());
            // The server performs the copy; the returned number is kept for getFollowingUI.
            quote = SalesServerActionManager.getInstance().copyQuoteToQuote(
                    agent);
        }
        else
        {
            CommonUI.showMessage(this, SalesUtil.getString("CopyToNewQuotePane.IDdoesnotExist"));
            return false;
        }
        return true;
    }
    
    public String getQuote()
    {
        return quote;
    }
    
    public ClientUI getFollowingUI() throws Exception
    {
        // A non-null quote number opens that quote for update with true passed; otherwise a
        // no-data message is shown and null is returned.
        if(quote!=null)
        return QuoteActionManager.createUpdateUI(this, quote, true);
        CommonUI.showNoData(this);
        return null;
    }
}
