/*
 * Shows one purchase-order boilerplate in a BPConnPanel, with a button bar for help, refresh,
 * edit, add and close. setVO copies a value object into the panel's fields and keeps it as the
 * panel's vo. retrieveVO fetches again from the purchasing server by that vo's ID, so it depends
 * on setVO having been called first. The edit button opens a BPUpdate tab on the same value object
 * with the ID locked, and the add button opens an add dialog around PBAddPane.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class BPDetailUI extends ClientUI implements DetailUI {

    /**
     * Created in each constructor before init, because init adds it to the layout.
     */
    BPConnPanel generalPane = null;
    boolean isEdit = false;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

    /**
     * The flag sets both isEdit and whether the panel's inputs are editable.
     */
    public BPDetailUI(boolean is) {
        super(PurchasingUtil.getString("BPDetailUI.BPDetail"));
        isEdit = is;
        try {
            generalPane = new BPConnPanel(is);
            init();
            // Highlighting the ID field happens after init has placed the panel in the window.
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);
       } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * This default form is read-only; BPUpdate opens the detail view this way after a successful
     * update.
     */
    public BPDetailUI() {
        super(PurchasingUtil.getString("BPDetailUI.BPDetail"));
        try {
            generalPane = new BPConnPanel(false);
            init();
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    /**
     * getConcretSettingPane
     *
     * @return JPanel
     */
    public JPanel getConcretSettingPane() {
        return null;
    }

    /**
     * retrieveVO
     *
     * @return Object
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // Looks up by the boilerplate ID of the panel's current value object: the one last passed
        // to setVO, or the empty object the panel starts with.
        return PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(generalPane.vo.getBoilerplateId());
    }

    /**
     * getLookUpPK
     *
     * @param text String
     * @return Object
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Replaces the panel's value object and fills the ID, description, text and default flag from
     * it. The same object is later handed to the update screen, so edits made there act on this
     * instance.
     */
    public void setVO(PurchaseOrderBoilerplateVO vo) {
        generalPane.vo = vo;
        generalPane.txtID.setText(generalPane.vo.getBoilerplateId());
        generalPane.txtDescription.setText(generalPane.vo.getDescription());
        generalPane.txtPO.setText(generalPane.vo.getPoBoilerplate());
        generalPane.cbIsDefault.setSelected(generalPane.vo.isBpDefault());
    }

    private void init() {
        this.setLayout(borderLayout1);
        this.add(generalPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // The update screen is built editable (true), and then only its ID field is locked, so
        // just the description, text and default flag can change.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BPUpdate updateshow = new BPUpdate(true);
                updateshow.setVO(generalPane.vo);
                updateshow.con.txtID.setEditable(false);
                AbstractMainUI.getInstance().showTab(updateshow);
            }
        });

        // Opens a dialog around a fresh PBAddPane, regardless of which boilerplate is currently
        // shown.
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddUI.createAddDialog(new PBAddPane(),
                                      PurchasingUtil.getString("BPDetailUI.AddBoilerplate")).setVisible();
            }
        });
    }
}
