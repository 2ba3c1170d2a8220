/*
 * Read-only display of a vendor's address as a four-column, four-row grid of labels and fields,
 * with the last row nesting a strip for city, state, zip and country. The panel never fills its
 * own fields: callers set the text through the getters, so layout and data are kept apart.
 */
package bb.gui.ware.receiving;

import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The vendor's address on a receiver: ID and name, the two address lines, city, state, zip and
 * country, all for display.
 */
public class ReceiverUIOrganizationPane extends JPanel {
    JTextField txtID = new DisplayTextField();
    JTextField txtName = new DisplayTextField();
    JTextField txtAddress = new DisplayTextField();
    JTextField txtAddress2 = new DisplayTextField();
    JTextField txtCity = new DisplayTextField();
    JTextField txtState = new DisplayTextField();
    JTextField txtZip = new DisplayTextField();
    JTextField txtCountry = new DisplayTextField();

    public ReceiverUIOrganizationPane() {
        // Four columns (label, field, label, field) and four rows: ID and name, the address, the
        // second address line and the city row.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 5));
        add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.ID")), "0,0");
        add(txtID, "1,0");
        add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.Name")), "2,0");
        add(txtName, "3,0");
        add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.Address")), "0,1");
        // The address lines span columns 1 through 3, so each is as wide as the ID field, the name
        // label and the name field together.
        add(txtAddress, "1,1,3,1");
        add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.Address2")), "0,2");
        add(txtAddress2, "1,2,3,2");
        // The city field sits in column 0 of this strip because its label is in the outer grid, at
        // column 0 of row 3; state, zip and country each take a label followed by a field.
        JPanel cityPane = new JPanel(new TableLayoutEx(new double[] { -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 0));
        cityPane.add(txtCity, "0,0");
        cityPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.State")), "1,0");
        cityPane.add(txtState, "2,0");
        cityPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.Zip")), "3,0");
        cityPane.add(txtZip, "4,0");
        cityPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.Country")), "5,0");
        cityPane.add(txtCountry, "6,0");
        add(new JLabel(WareHouseUtil.getString("ReceiverUIOrganizationPane.City")), "0,3");
        add(cityPane, "1,3,3,3");
    }

    /**
     * Each getter returns the live field, so setting its text changes the display directly.
     */
    public JTextField getIDField() {
        return txtID;
    }

    public JTextField getNameField() {
        return txtName;
    }

    public JTextField getAddressField() {
        return txtAddress;
    }

    public JTextField getAddress2Field() {
        return txtAddress2;
    }

    public JTextField getCityField() {
        return txtCity;
    }

    public JTextField getStateField() {
        return txtState;
    }

    public JTextField getZipField() {
        return txtZip;
    }

    public JTextField getCountryField() {
        return txtCountry;
    }
}
