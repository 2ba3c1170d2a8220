/*
 * Window that lists, adds, deletes and edits the department locations used for backflush, saving
 * every change to the server at once. Rows live in a HyperElementTable whose BB2Node elements
 * carry DepartmentLocationForBackflushVO user objects. The add row, the delete button, the refresh
 * button and a property listener on the table's data box each call the server and then bring the
 * table in line. The isUpdating flag lets updateAction roll back a refused edit without that
 * rollback being saved again.
 */
package bb.gui.ware.inventory.departLocation;

import bb.common.DepartmentLocationForBackflushVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayoutEx;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * The locations departments draw their backflushed material from: a department (by id), its
 * location and a description. Rows can be added, deleted, and their location and description
 * changed in the table.
 */
public class DepartmentLocationUI extends ClientUI {
    private HyperElementTable table = new HyperElementTable();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    private JTextField txtId = new JTextField(10);
    private JTextField txtLocation = new JTextField(10);
    private JTextField txtDescription = new JTextField(20);
    private BB2UIButton btnAdd = new BB2UIButton(WareHouseUtil.getString("DepartmentLocationUI.Add"), IconStore.ADD_ICON);
    private DeleteButton btnDelete = new DeleteButton();
    /**
     * True only while updateAction writes an old value back, so that the property listener ignores
     * that write.
     */
    private boolean isUpdating = false;

    public DepartmentLocationUI() {
        setTitle(WareHouseUtil.getString("DepartmentLocationUI.Title"));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The department id column is created with false in the editable position, while location
        // and description get true; these are the only two properties the listener saves.
        attributes.add(HyperElementTable.createClientProperty("bb2.id", WareHouseUtil.getString("DepartmentLocationUI.DepartmentID"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("DepartmentLocationUI.Location"), true,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("DepartmentLocationUI.Description"), true,
                true));
        // Attributes are registered before the element class is set and the extended column is
        // initialised, the same sequence TransferOrderItemsTable follows.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.setEditable(true);
        table.initExtendColumn();
        table.setDeleteButton(btnDelete);

        JPanel addPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -1.0, -2.0 }, new double[] { -2.0 }, 5, 5));
        addPane.add(new JLabel(WareHouseUtil.getString("DepartmentLocationUI.DepartmentID")), "0,0");
        addPane.add(txtId, "1,0");
        addPane.add(new JLabel(WareHouseUtil.getString("DepartmentLocationUI.Location")), "2,0");
        addPane.add(txtLocation, "3,0");
        addPane.add(new JLabel(WareHouseUtil.getString("DepartmentLocationUI.Description")), "4,0");
        addPane.add(txtDescription, "5,0");
        addPane.add(btnAdd, "6,0");
        JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        operationPane.add(btnDelete);
        JPanel southPane = new JPanel(new BorderLayout());
        southPane.add(operationPane, BorderLayout.NORTH);
        southPane.add(addPane, BorderLayout.CENTER);
        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        mainPane.add(southPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteAction();
            }
        });
        buttonPane.getRefreshButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        // Every change to a row property reaches this listener. Only location and description
        // changes are saved, and only when the change did not come from a rollback.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (isUpdating) {
                    return;
                }
                String name = evt.getPropertyName();
                if (name.endsWith("bb2.location") || name.endsWith("bb2.description")) {
                    // substring(3) drops the first three characters of the event name to get the
                    // property key that updateAction writes back on failure. The name is matched
                    // with endsWith because those characters come before the key.
                    updateAction((BB2Node) evt.getSource(), name.substring(3), evt.getOldValue());
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Replaces the table contents with the given rows; it is used both when the window opens and
     * by refresh.
     */
    public void setVO(ArrayList<DepartmentLocationForBackflushVO> data) {
        table.installTableData(data);
    }

    private void refresh() {
        try {
            // Reloads every row from index 0 with Integer.MAX_VALUE as the limit; a server error
            // is shown and the current rows stay.
            setVO(new ArrayList<DepartmentLocationForBackflushVO>(WarehouseServerActionManager.getInstance().findAllDepartmentLocationForBackflushs(0,
                    Integer.MAX_VALUE)));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    private void addAction() {
        // Fields are trimmed first, so input made only of spaces counts as empty.
        ClientUtil.trimWindowTextFields(this);
        if (txtId.getText().length() == 0) {
            CommonUI.showInputRequied(txtId, WareHouseUtil.getString("DepartmentLocationUI.DepartmentID"));
            return;
        }
        if (txtLocation.getText().length() == 0) {
            CommonUI.showInputRequied(txtLocation, WareHouseUtil.getString("DepartmentLocationUI.Location"));
            return;
        }
        DepartmentLocationForBackflushVO vo = new DepartmentLocationForBackflushVO();
        // The id and the location are stored upper-cased; the description is stored as typed.
        vo.setId(txtId.getText().toUpperCase());
        vo.setLocation(txtLocation.getText().toUpperCase());
        vo.setDescription(txtDescription.getText());
        try {
            // The row added is the object the server returns, not the local vo. The fields are
            // cleared only on success, so a failed add can be corrected and tried again.
            table.addElement(WarehouseServerActionManager.getInstance().addDepartmentLocationForBackflush(vo));
            txtId.setText("");
            txtLocation.setText("");
            txtDescription.setText("");
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    private void deleteAction() {
        ArrayList<DepartmentLocationForBackflushVO> vos = new ArrayList<DepartmentLocationForBackflushVO>(table.getSelectedObjects());
        // Nothing selected, or a No answer, leaves everything unchanged.
        if (vos.isEmpty() || !CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("DepartmentLocationUI.ConfirmDelete"))) {
            return;
        }
        try {
            // The server delete comes first, and the rows leave the table only when it succeeds,
            // so after an error they stay visible.
            WarehouseServerActionManager.getInstance().deleteDepartmentLocationForBackflush(vos);
            table.getDataBox().removeSelectedElements();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Saves a row whose location or description was changed; a refused change is undone.
     */
    private void updateAction(BB2Node node, String key, Object oldValue) {
        try {
            // The row's whole user object is sent, not just the changed key.
            WarehouseServerActionManager.getInstance().updateDepartmentLocationForBackflush((DepartmentLocationForBackflushVO) node.getUserObject());
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            // The flag is raised around the write-back so that the listener does not send the old
            // value to the server as a new edit.
            isUpdating = true;
            node.putClientProperty(key, oldValue);
            isUpdating = false;
        }
    }
}
