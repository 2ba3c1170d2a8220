/*
 * Lists one customer or vendor address's contacts in a table, where the user adds, edits and
 * deletes them during an update step. Add builds a contact keyed by the address id and the next
 * free item number, puts it in the table, selects it and opens AddressContactUI on this pane. Edit
 * opens the same dialog for the current selection. The table is the working copy: changes reach
 * the address only in beforeLeave, which replaces the address's contact set with what the table
 * holds.
 */
package bb.app.lite2.addr;

import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactPK;
import bb.common.CustomerVendorContactVO;
import bb.gui.ClientUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

/**
 * The contacts step of the A2 edition's customer/vendor address update window: the address's
 * contacts in a table, added, edited (AddressContactUI) and removed in place; leaving the step
 * gives them back to the address.
 */
public class UWCVAddressContactTablePane extends UpdateStepPane {

    /**
     * Package visible; each element's user object is one contact being edited.
     */
    HyperElementTable table = new HyperElementTable();

    /**
     * The contact type (Constant.CVAddressType) the contacts edited here get.
     */
    String type;

    private CustomerVendorAddressVO vo;

    private JButton btnAdd = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Add"));
    private JButton btnEdit = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Edit"));
    private JButton btnDelete = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Delete"));

    public UWCVAddressContactTablePane(CustomerVendorAddressVO vo, String type) {
        this.vo = vo;
        this.type = type;
        init();
        // init runs first so the columns are registered before the contacts are loaded. A null
        // address or a null contact set leaves the table empty.
        if (vo != null && vo.getContacts() != null) {
            table.installTableData(vo.getContacts());
        }
    }

    private void init() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        table.registerElementClassAttributes(BB2Node.class, Arrays.asList(
                HyperElementTable.createClientProperty("bb2.name", AddressUtil.getString("AddressContactUI.Name")),
                HyperElementTable.createClientProperty("bb2.title", AddressUtil.getString("AddCVAddressContactUI.PersonalTitle")),
                HyperElementTable.createClientProperty("bb2.phone", AddressUtil.getString("AddressContactUI.Phone")),
                HyperElementTable.createClientProperty("bb2.mobile", AddressUtil.getString("AddressContactUI.PhoneM")),
                HyperElementTable.createClientProperty("bb2.fax", AddressUtil.getString("AddressContactUI.Fax")),
                HyperElementTable.createClientProperty("bb2.email", AddressUtil.getString("AddressContactUI.Email")),
                HyperElementTable.createClientProperty("bb2.comments", AddressUtil.getString("AddressContactUI.Comments"), false, true)));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(btnAdd);
        buttons.add(btnEdit);
        buttons.add(btnDelete);
        add(buttons, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CustomerVendorContactVO contact = new CustomerVendorContactVO();
                CustomerVendorContactPK pk = new CustomerVendorContactPK();
                // With no address, the key's id stays null.
                pk.setId(vo == null ? null : vo.getId());
                pk.setItem(nextItem());
                contact.setPk(pk);
                contact.setType(type);
                Element element = table.addElement(contact);
                // The new element is selected before the dialog opens, because the dialog receives
                // only this pane, and edit likewise works on the selection.
                table.getDataBox().getSelectionModel().setSelection(element);
                new AddressContactUI(UWCVAddressContactTablePane.this).setVisible(true);
                // Once the dialog returns, a contact still without a name is removed, so
                // cancelling or leaving the name blank adds nothing.
                if (contact.getName() == null || contact.getName().trim().length() == 0) {
                    table.getDataBox().removeElement(element);
                }
            }
        });
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (table.getDataBox().getLastSelectedElement() != null) {
                    new AddressContactUI(UWCVAddressContactTablePane.this).setVisible(true);
                }
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removes every selected contact without asking; the address itself changes only
                // when the step is left.
                table.getDataBox().removeSelectedElements();
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Takes the highest item number in the table plus one and skips elements without a key or an
     * item. Items 1 and 3 give 4, and an empty table gives 1. Numbers of deleted contacts can be
     * handed out again.
     */
    private Integer nextItem() {
        int max = 0;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            Object o = ((Element) it.next()).getUserObject();
            if (o instanceof CustomerVendorContactVO && ((CustomerVendorContactVO) o).getPk() != null
                    && ((CustomerVendorContactVO) o).getPk().getItem() != null) {
                max = Math.max(max, ((CustomerVendorContactVO) o).getPk().getItem());
            }
        }
        return max + 1;
    }

    public boolean beforeLeave() {
        if (vo == null) {
            return true;
        }
        // The set is rebuilt from the table each time, so contacts deleted here disappear from the
        // address. Entries collapse wherever CustomerVendorContactVO's equals treats them as
        // duplicates.
        Set<CustomerVendorContactVO> contacts = new HashSet<CustomerVendorContactVO>();
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            Object o = ((Element) it.next()).getUserObject();
            if (o instanceof CustomerVendorContactVO) {
                contacts.add((CustomerVendorContactVO) o);
            }
        }
        vo.setContacts(contacts);
        // Always returns true, so leaving the step is never blocked.
        return true;
    }
}
