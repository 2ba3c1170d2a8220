/*
 * Edits one item of the order in the wizard's item step. The item and the step are fixed at
 * construction, together with the row that was last selected when the window was built. Pressing
 * OK trims the fields and asks the general pane to check them. On failure the window stays open.
 * Otherwise the row is refreshed, the table is repainted and the window closes.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import twaver.Element;

/**
 * Window that edits one item of a swap order being updated: OK checks the fields, writes them into
 * the item and repaints its row in the item step.
 */
public class UpdateSwapOrderItemUI extends DefaultItemUPdatePane {

    SwapOrderItemVO vo = null;

    UWSwapOrderItemPane itemPane = null;

    /**
     * The row of the item in the item step.
     */
    Element node = null;

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

    UpdateSwapOrderItemGeneralPane generalPane = null;

    public UpdateSwapOrderItemUI(SwapOrderItemVO vo, UWSwapOrderItemPane itemPane) {
        super(itemPane);
        this.vo = vo;
        this.itemPane = itemPane;
        // Taken once here, so later selection changes in the table do not change which row OK
        // refreshes.
        node = itemPane.table.getDataBox().getSelectionModel().lastElement();
        generalPane = new UpdateSwapOrderItemGeneralPane(this);
        generalPane.setVO(vo);
        setTitle(PurchasingUtil.getString("UpdateSwapOrderItemUI.Title"));
        generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(generalPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUtil.trimWindowTextFields(generalPane);
                // A failed check leaves the window open for correction.
                if (!generalPane.checkData()) {
                    return;
                }
                if (node != null) {
                    node.updateUI();
                }
                itemPane.table.repaint();
                dispose();
            }
        });
        ClientUtil.setupWindow(this);
    }
}
