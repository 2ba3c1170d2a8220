/*
 * Edits the work instruction of one work order item, creating it or updating the one the server
 * already holds. setUIData must run first: it stores the instruction VO and its sequences, asks
 * the server whether the instruction exists to pick the title, and stacks one sequence pane per
 * sequence in a scroll pane. OK runs doUpdate, which validates every sequence pane, pulls their
 * edits into the VOs, asks about existence again, and then either adds each sequence with a
 * computed end date followed by the instruction, or sends one update. The VO, the sequence set and
 * the existence flag are shared across these steps.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.BB2Util;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.VerticalLayout;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UpdateWOWorkInstructionUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    WOWorkInstructionGeneralPane generalPane = new WOWorkInstructionGeneralPane(true, this);
    JScrollPane centerScroll = new JScrollPane();
    JPanel addPane = new AddWOWISequencePane(this);
    JPanel pane = new JPanel();
    VerticalLayout paneLayout = new VerticalLayout(5);
    /**
     * Null until setUIData receives a non-null VO; doUpdate returns at once while it stays null.
     */
    private WorkOrderWorkInstructionVO vo = null;
    /**
     * Starts as an empty TreeSet, but setUIData replaces it with the VO's own set, which may be
     * null; getSequences then creates a HashSet on demand, and doUpdate copies whatever set is
     * held here into the VO before saving.
     */
    private Set sequences = new TreeSet();
    UpdateWOWorkInstructionSequencePane lastSeqPane = null;
    /**
     * Set in setUIData for the title and set again in doUpdate from a fresh server call, so the
     * save branch follows the server's answer at save time.
     */
    private boolean isWOWIExist = false;

    /**
     * Components are assembled before the window setup and highlight border helpers run; the VO
     * stays null until setUIData is called.
     */
    public UpdateWOWorkInstructionUI() {
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setVgap(5);
        pane.setLayout(paneLayout);
        pane.setBackground(Color.gray);
        pane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(centerScroll, BorderLayout.CENTER);
        // The gray panel inside the scroll view stacks the sequence panes vertically, five pixels
        // apart; setUIData adds to it, and saveEdit and doUpdate read from it.
        centerScroll.getViewport().add(pane, null);
        mainPane.add(addPane, BorderLayout.SOUTH);
        centerScroll.getVerticalScrollBar().setUnitIncrement(10);
        // doUpdate disposes the window only after a successful save, so a failed check or a server
        // error leaves it open for correction.
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doUpdate();
            }
        });
    }

    /**
     * Casts each child of the stacking panel to a sequence pane and calls setVOProperties on it,
     * so any other kind of component added to that panel would raise a ClassCastException here.
     */
    public void saveEdit() {

        for (int i = 0; i < pane.getComponentCount(); i++) {
            UpdateWOWorkInstructionSequencePane seqPane = (UpdateWOWorkInstructionSequencePane) pane.getComponent(i);
            seqPane.setVOProperties();
        }
    }

    public void doUpdate() {
        /**
         * do validation
         */
        if (vo == null) {
            return;
        }
        // Checks panes in display order and stops at the first problem: a work center that is
        // blank after trimming gets focus and a message, and each time field must pass
        // ClientUtil.isInteger, which is given a label carrying the pane's sequence.
        for (int i = 0; i < pane.getComponentCount(); i++) {
            if (((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtWorkCenter.getText().trim().length() < 1) {
                ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtWorkCenter.getTextField().requestFocus();
                CommonUI.showMessage(UpdateWOWorkInstructionUI.this, ManufacturingUtil.getString("AddWOWISequencePane.WorkCenterRequired"));
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetUp, UpdateWOWorkInstructionUI.this)) {
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetUpM, UpdateWOWorkInstructionUI.this)) {
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetupS, UpdateWOWorkInstructionUI.this)) {
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHours, null)) {
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHoursM, UpdateWOWorkInstructionUI.this)) {
                return;
            } else if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHoursS, UpdateWOWorkInstructionUI.this)) {
                return;
            }
        }

        /**
         * end off validation
         */
        generalPane.getVO();

        saveEdit();

        // The VO gets a new HashSet holding the same sequence objects, so end dates set on them in
        // the loop below also reach the set sent with the new instruction.
        if (sequences != null) {
            vo.setSequences(new HashSet<WorkOrderWorkInstructionSequenceVO>(sequences));
        }
        /*
         * only add a new work instruction when WI doesn't exist
         */
        try {
            WorkOrderItemPK pk = new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber());
            WorkOrderWorkInstructionPK wIPk = new WorkOrderWorkInstructionPK();
            wIPk.setWorkOrderNumber(pk.getWorkOrderNumber());
            wIPk.setWorkOrderItemNumber(pk.getWorkOrderItemNumber());
            // This result, not the one from setUIData, decides between the add and update
            // branches.
            isWOWIExist = WorkOrderServerActionManager.getInstance().isWorkOrderWorkInstructionExist(wIPk);
            if (!isWOWIExist) {
                WorkOrderItemVO wiVO = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
                // If the server returns no item, the method returns without a message and the
                // window stays open.
                if (wiVO == null) {
                    return;
                }
                wiVO.setSetId(vo.getSetId());
                // Only a null set is refused here; an empty set passes and the loop simply adds no
                // sequences before the instruction.
                if (sequences == null) {
                    CommonUI.showMessage(UpdateWOWorkInstructionUI.this, WorkOrderUtil.getString("UpdateWOWorkInstructionUI.SequenceRequired"));
                    return;
                }
                for (Iterator it = sequences.iterator(); it.hasNext();) {
                    WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();

                    // A sequence whose part number, part type, part from or set id is the empty
                    // string takes the instruction's value for that field.
                    if (seq.getPartNumber().equalsIgnoreCase("")) {
                        seq.setPartNumber(vo.getPartNumber());
                    }
                    if (seq.getPartType().equalsIgnoreCase("")) {
                        seq.setPartType(vo.getPartType());
                    }
                    if (seq.getPartFrom().equalsIgnoreCase("")) {
                        seq.setPartFrom(vo.getPartFrom());
                    }
                    if (seq.getSetId().equalsIgnoreCase("")) {
                        seq.setSetId(vo.getSetId());
                    }

                    // Duration in milliseconds: setup hours counted once, plus the per-unit hours,
                    // minutes and seconds each multiplied by the VO quantity. For example, setup
                    // 1.5 with quantity 2 and 1 h 30 m 45 s per unit gives 5,400,000 + 7,200,000 +
                    // 3,600,000 + 90,000 = 16,290,000 ms.
                    BigDecimal rate = new BigDecimal(3600000); // ms per hour;
                    BigDecimal ms = seq.getEstSetup().multiply(rate);
                    ms = ms.add(new BigDecimal(seq.getEstHrsH()).multiply(vo.getQty()).multiply(rate));
                    ms = ms.add(new BigDecimal(seq.getEstHrsM()).multiply(vo.getQty()).multiply(new BigDecimal(60000)));
                    ms = ms.add(new BigDecimal(seq.getEstHrsS()).multiply(vo.getQty()).multiply(new BigDecimal(1000)));
                    // The total is added as whole minutes plus the remaining milliseconds, so each
                    // part fits in an int when added to the start date.
                    BigDecimal[] minAndMs = ms.divideAndRemainder(new BigDecimal(60000));
                    // Continuing the example, 16,290,000 ms splits into 271 minutes and 30,000 ms,
                    // so the end date is the start date plus 271 minutes and then 30 seconds; any
                    // fraction of a millisecond is dropped by intValue.
                    int intMs = minAndMs[1].intValue();
                    seq.setEndDate(BB2Util.getDateAfter(BB2Util.getDateAfter(seq.getStartDate(), minAndMs[0].intValue(), Calendar.MINUTE), intMs, Calendar.MILLISECOND));
                    // Each sequence is added by its own server call before the instruction itself;
                    // if a call throws, the catch below only shows the exception and the window
                    // stays open.
                    WorkOrderServerActionManager.getInstance().addWorkOrderWorkInstructionSequence(seq);
                }
                WorkOrderServerActionManager.getInstance().addWorkOrderWorkInstruction(vo, wiVO);
            } else {
                // update the existing work instruction
                if (sequences != null) {
                    // In this branch a null set passes and only an empty one is refused; no end
                    // dates are computed, so the VO is sent with the sequence values as edited.
                    if (sequences.isEmpty()) {
                        CommonUI.showMessage(UpdateWOWorkInstructionUI.this, WorkOrderUtil.getString("UpdateWOWorkInstructionUI.SequenceRequired"));
                        return;
                    }
                }
                WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstruction(vo);
            }
            // Reached only when the add or update succeeded: the item's work instruction view
            // opens and this window closes.
            WorkOrderActionManager.showWorkOrderWI(this, pk);
            this.dispose();
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
        }
    }

    /**
     * With remove false, an instruction without a sequence set gets one default sequence so there
     * is a pane to fill in; with remove true it gets none and the panel stays empty.
     */
    public void setUIData(WorkOrderWorkInstructionVO vo, boolean remove) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        sequences = vo.getSequences();

        WorkOrderWorkInstructionPK wIPk = new WorkOrderWorkInstructionPK();
        wIPk.setWorkOrderNumber(vo.getPk().getWorkOrderNumber());
        wIPk.setWorkOrderItemNumber(vo.getPk().getWorkOrderItemNumber());
        try {
            // If the check fails, the flag keeps its previous value, false on first use, so the
            // window is titled as an add.
            isWOWIExist = WorkOrderServerActionManager.getInstance().isWorkOrderWorkInstructionExist(wIPk);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        if (!isWOWIExist) {
            // Only the resource prefix differs between the add title and the update title.
            setTitle(WorkOrderUtil.getString("WorkOrderItemsTable.AddWorkInstructionPN") + vo.getPartNumber() + ", PA = " + vo.getPartType() + "]");
        } else {
            setTitle(ManufacturingUtil.getString("WorkInstructionAddPane.UpdateWorkInstructionPN") + vo.getPartNumber() + ", PA = " + vo.getPartType() + "]");
        }

        generalPane.setVO(vo, false);
        // This local shadows the field; both hold the VO's set at this point, and only the default
        // branch below makes them differ.
        Set sequences = vo.getSequences();
        if (sequences != null) {
            for (Iterator it = sequences.iterator(); it.hasNext();) {
                WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();

                UpdateWOWorkInstructionSequencePane seqItemPane = new UpdateWOWorkInstructionSequencePane(this);
                ClientUtil.setTextFieldBorderAndTextAreaAction(seqItemPane);
                // Each pane's tab shows its sequence id in bold, and the pane receives the VO
                // quantity along with the sequence VO.
                seqItemPane.setTitleAt(0, "<html><b>" + seq.getPk().getWorkInstructionSequence() + "</b></html>");
                seqItemPane.setSeq(seq.getPk().getWorkInstructionSequence());
                seqItemPane.setUIData(seq, vo.getQty());
                pane.add(seqItemPane, null);
            }
            pane.repaint();
        } else {
            if (vo.getPk() != null && sequences == null) {
                if (!remove) {
                    // The local set and the field get separate HashSets holding the same default
                    // sequence; the VO's own set stays null until doUpdate copies the field into
                    // it.
                    sequences = new HashSet();

                    WorkOrderWorkInstructionSequenceVO wws = new WorkOrderWorkInstructionSequenceVO();
                    WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();
                    pk.setWorkOrderNumber(vo.getPk().getWorkOrderNumber());
                    pk.setWorkOrderItemNumber(vo.getPk().getWorkOrderItemNumber());
                    pk.setWorkInstructionSequence("010"); //Defaults to "010"
                    wws.setPk(pk);

                    sequences.add(wws);

                    this.sequences = new HashSet();
                    this.sequences.add(wws);

                    for (Iterator it = sequences.iterator(); it.hasNext();) {
                        WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();

                        UpdateWOWorkInstructionSequencePane seqItemPane = new UpdateWOWorkInstructionSequencePane(this);
                        ClientUtil.setTextFieldBorderAndTextAreaAction(seqItemPane);
                        seqItemPane.setTitleAt(0, "<html><b>" + seq.getPk().getWorkInstructionSequence() + "</b></html>");
                        seqItemPane.setSeq(seq.getPk().getWorkInstructionSequence());
                        seqItemPane.setUIData(seq, vo.getQty());
                        pane.add(seqItemPane, null);
                    }
                }
                pane.repaint();
            }
        }
    }

    public WorkOrderWorkInstructionVO getVO() {
        return vo;
    }

    /**
     * Never returns null: a missing set is replaced by an empty HashSet stored in the field, which
     * also lets doUpdate's null checks pass.
     */
    public Set getSequences() {
        if (sequences == null) {
            sequences = new HashSet();
        }
        return sequences;
    }

    /**
     * Replaces the set that doUpdate will copy into the VO; the panes already shown are left as
     * they are.
     */
    public void SetSequences(Set sequences) {
        this.sequences = sequences;
    }
}
