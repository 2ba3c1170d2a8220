/*
 * Shows one EmployeeCardVO, read only. setVO copies the card's fields into the general pane. The
 * training tab is filled from three server calls only when its button is pressed. getLookUpPK and
 * retrieveVO are the hooks for fetching a card by a typed id or again. The card shown is kept in
 * vo, so a null key reloads it. Each new card removes the training tab, so no card ever shows
 * another card's records.
 */
package bb.gui.hr;

import bb.common.BB2Util;
import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The card of an employee: its general tab and, on request, its training records; another card
 * is looked up by id.
 */
public class EmployeeUI extends ClientUI implements DetailUI {

    /**
     * ButtonPaneFactory reads this spec to build the window buttons; the training button is added
     * to its left pane in the constructor.
     */
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");

    private JTabbedPane tab = new JTabbedPane();

    /**
     * false selects the employee ID label rather than the temporary worker one.
     */
    private EmployeeUIGeneralPane generalPane = new EmployeeUIGeneralPane(false);

    /**
     * Built here but added to the tabs only by showTraining.
     */
    private EmployeeUITrainingRecordPane trainingPane = new EmployeeUITrainingRecordPane(this);

    private JButton btnShowTrain = new BB2UIButton(HumanResourceUtil.getString("EmployeeUI.TrainingRecord"), IconStore.OPEN_ICON);

    /**
     * The card shown. It is null before the first setVO and after setVO(null).
     */
    private EmployeeCardVO vo = null;

    public EmployeeUI() {
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(generalPane, HumanResourceUtil.getString("EmployeeUI.General"));
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        // Sits with the window buttons. It is hidden while no card is shown and once the training
        // tab is open.
        windowButtonPane.getLeftButtonPane().add(btnShowTrain);
        setTitle(HumanResourceUtil.getString("EmployeeUI.EmployeeProperties"));
        btnShowTrain.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showTraining();
            }
        });
        ClientUtil.setHighlightComponent(generalPane.txtID);
        ClientUtil.setupWindow(this);
    }

    public Object getLookUpPK(String text) {
        // Trims the typed text, so " E12 " looks up "E12"; null stays null.
        return text == null ? null : text.trim();
    }

    /**
     * The card of the id (the card shown for null); null when there is none.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key means reloading the shown card by its id. Any other key must be a String, or
        // the cast throws.
        String id = key == null ? (vo == null ? null : vo.getId()) : (String) key;
        // With no key and no card shown there is nothing to fetch.
        if (id == null) {
            return null;
        }
        return HRServerActionManager.getInstance().getEmployeeCardById(id);
    }

    public void setVO(EmployeeCardVO vo) {
        this.vo = vo;
        // Drops the previous card's training tab so its records are not shown with this card;
        // showTraining adds it back on request.
        if (tab.indexOfComponent(trainingPane) >= 0) {
            tab.remove(trainingPane);
        }
        // Shown again for every non-null card, since showTraining hides it.
        btnShowTrain.setVisible(vo != null);
        if (vo == null) {
            return;
        }
        // Keeps the lookup field in step with the card shown.
        windowButtonPane.getLookUpPane().setLookupText(vo.getId());
        setTitle(HumanResourceUtil.getString("EmployeeUI.Title", new String[] { vo.getFirstName(), vo.getLastName() }));
        // The centred fields beside the picture repeat contact data; the one labelled home phone
        // shows the same phone value as txtPhone.
        generalPane.txtShowMobile.setText(vo.getMobile());
        generalPane.txtShowHomePhone.setText(vo.getPhone());
        generalPane.txtShowFax.setText(vo.getFax());
        generalPane.txtID.setText(vo.getId());
        generalPane.txtLastName.setText(vo.getLastName());
        generalPane.txtMiddleName.setText(vo.getMiddleName());
        generalPane.txtFirstName.setText(vo.getFirstName());
        generalPane.txtUserName.setText(vo.getUserName());
        generalPane.txtBirth.setText(vo.getBirthDate());
        generalPane.txtGender.setText(HumanResourceUtil.getString(vo.isGender() ? "EmployeeUIGeneralPane.Male"
                : "EmployeeUIGeneralPane.Female"));
        generalPane.txtIDCardNumber.setText(vo.getIdCard());
        generalPane.txtWorkAddress.setText(vo.getWorkAddress());
        generalPane.txtDepartment.setText(vo.getDepartment());
        generalPane.txtManager.setText(vo.getManager());
        generalPane.txtPosition.setText(vo.getPosition());
        generalPane.txtWorkingTeam.setText(vo.getWorkingTeam());
        generalPane.txtPhone.setText(vo.getPhone());
        generalPane.txtExtension.setText(vo.getExtension());
        generalPane.txtMobile.setText(vo.getMobile());
        generalPane.txtFax.setText(vo.getFax());
        generalPane.txtEmail.setText(vo.getEmail());
        generalPane.btnEmail.setEmail(vo.getEmail());
        // The mail button is enabled only when the trimmed address passes ClientUtil.isNullObject;
        // a null address is passed as null.
        generalPane.btnEmail.setEnabled(!ClientUtil.isNullObject(vo.getEmail() == null ? null : vo.getEmail().trim()));
        generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
        generalPane.txtTerminatedDate.setText(ClientUtil.getDateLocalString(vo.getTerminatedDate()));
        generalPane.txtContractExpires.setText(ClientUtil.getDateLocalString(vo.getContractExpires()));
        generalPane.txtComments.setText(vo.getComments());
        String status = EmployeeStatusComboBox.getLabel(vo.getStatus());
        // The level key drops spaces, so a level "LEVEL 2" would look up
        // "UWEmployeeGeneralPane.LEVEL2". A null level gives an empty second line.
        String level = vo.getSecurityLevel() == null ? ""
                : HumanResourceUtil.getString("UWEmployeeGeneralPane." + vo.getSecurityLevel().replaceAll(" ", ""));
        // An HTML caption, so status and level appear on two lines under the picture.
        generalPane.lbPicture.setPicture("<html><center>" + status + "<br>" + level,
                BB2Util.getImageIconFromByteArray(vo.getPicture()));
        repaint();
    }

    /**
     * Adds the tab of the card's training records, former jobs and education.
     */
    private void showTraining() {
        // With no card there is nothing to load.
        if (vo == null) {
            return;
        }
        try {
            // The tables are filled one by one. If a call throws, the tables already filled keep
            // their new data, the tab is not added, the button stays visible and the error is
            // shown.
            trainingPane.table.installTableData(HRServerActionManager.getInstance().getEmployeeRecordsOfEmployee(vo.getId()));
            trainingPane.jobTable.installTableData(HRServerActionManager.getInstance().getEWEByEmployeeId(vo.getId()));
            trainingPane.educationTable.installTableData(HRServerActionManager.getInstance().getEEByEmployeeId(vo.getId()));
            // Adds the tab only when it is not already there, so it never appears twice.
            if (tab.indexOfComponent(trainingPane) < 0) {
                tab.add(trainingPane, HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));
            }
            tab.setSelectedComponent(trainingPane);
            btnShowTrain.setVisible(false);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
