/*
 * Records one approver's opinion on a nonconformance report in a modal dialog. The constructor
 * builds two text areas: a read-only one that setVO fills with the stored opinion for the chosen
 * approval type (QA, engineering or manufacturing), and an editable one for the new opinion.
 * Pressing OK runs approval. It joins the new text to the old, writes the result into the matching
 * field of the report object and sends that object to the server action for the same type. On
 * success the dialog closes and schedules a refresh of the parent; on a server error it clears
 * that field and shows the error.
 */
package bb.gui.quality.ncr;

import bb.common.Constant;
import bb.common.NonConformanceReportVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.quality.QualityUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.RefreshAction;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NcrApprovalDialog extends JDialog
{
    private JPanel mainPane = new JPanel(new TableLayout());
    JLabel lbOldOpinion = new JLabel(SalesUtil.getString("OpinionEditPane.OldOpinion"));
    JTextArea txtOldOpinion = new JTextArea();
    
    JLabel lbNewOpinion = new JLabel(SalesUtil.getString("OpinionEditPane.NewOpinion"));
    JTextArea txtNewOpinion = new JTextArea();
    
    private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    
    /**
     * The parent is kept so the refresh and the error display can still target it after the dialog
     * is disposed.
     */
    private Component parent = null;
    private NonConformanceReportVO vo = null;
    /**
     * Selects which of the three opinion fields is read and written; a type matching none of the
     * three constants leaves the old-opinion area empty.
     */
    private String approvableType = "";
    
    public NcrApprovalDialog(Component parent, NonConformanceReportVO vo, String type)
    {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        this.vo = vo;
        approvableType = type;
        setModal(true);
        setPreferredSize(new Dimension(800, 550));
        pack();
        
        // The type also completes the resource key for the title suffix, so each approval type
        // needs its own entry under that prefix.
        setTitle(QualityUtil.getString("NcrApprovalDialog.NCRApprovalDialog") + "(" + QualityUtil.getString("NcrApprovalTypeComboBox." + type) + ")");
        
        txtOldOpinion.setRows(12);
        
        txtNewOpinion.setRows(12);
        txtNewOpinion.setColumns(20);
        txtNewOpinion.setLineWrap(true);
        txtNewOpinion.setWrapStyleWord(true);
        
        txtOldOpinion.setEditable(false);
        
        mainPane.setLayout(new TableLayout());
        mainPane.add(lbOldOpinion);
        mainPane.add(new JScrollPane(txtOldOpinion));        
       
        mainPane.add(lbNewOpinion);
        mainPane.add(new JScrollPane(txtNewOpinion));
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane,BorderLayout.SOUTH );

        buttonPane.getOkButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                approval();
            }
        
        });
        
        // Must run after the text areas exist; the old text loaded here later becomes the prefix
        // of the saved opinion in getNewComment.
        setVO();
        ClientUtil.setupWindow(this);
    }
    
    private void setVO()
    {
        if (vo != null)
        {
            if (Constant.NcrApprovableType.ApproveQA.equals(approvableType))
            {
                txtOldOpinion.setText(vo.getApprovedOpinionQa());
            }
            else if (Constant.NcrApprovableType.ApproveEng.equals(approvableType))
            {
                txtOldOpinion.setText(vo.getApprovedOpinionEng());
            }    	
            else if (Constant.NcrApprovableType.ApproveMFG.equals(approvableType))
            {
                txtOldOpinion.setText(vo.getApprovedOpinionMfg());
            }
        }
    }
    
    private void approval()
    {
        try
        {
            if (vo == null)
            {
                return;
            }
            
            NonConformanceReportVO ncrVO = null;
            
            // Holds the old opinion plus any newly typed text, which replaces the whole stored
            // field below.
            String opinion = getNewComment();
            
            if (Constant.NcrApprovableType.ApproveQA.equals(approvableType))
            {
                // The report object passed in is changed in place before the server call, so the
                // caller's instance already carries the new opinion.
                vo.setApprovedOpinionQa(opinion);
            	ncrVO = QualityServerActionManager.getInstance().approvalNcrForQa(vo);
            }
            else if (Constant.NcrApprovableType.ApproveEng.equals(approvableType))
            {
                vo.setApprovedOpinionEng(opinion);
                ncrVO = QualityServerActionManager.getInstance().approvalNcrForEng(vo);
            }
            else if (Constant.NcrApprovableType.ApproveMFG.equals(approvableType))
            {
                vo.setApprovedOpinionMfg(opinion);
                ncrVO = QualityServerActionManager.getInstance().approvalNcrForMfg(vo);
            }
            
            ncrVO.getNcrNumber();
            
            dispose();
            
            WindowUtil.refreshLater(parent, new RefreshAction() {
                public void actionPerformed()
                {
                    
                }
            });
        }
        catch (ServerActionException e)
        {
            // The field written before the failed call is set to an empty string rather than back
            // to its earlier text, and only then is the exception shown against the parent.
            dispose();
            
            if (Constant.NcrApprovableType.ApproveQA.equals(approvableType))
            {
                vo.setApprovedOpinionQa("");
            }
            else if (Constant.NcrApprovableType.ApproveEng.equals(approvableType))
            {
                vo.setApprovedOpinionEng("");
            }    	
            else if (Constant.NcrApprovableType.ApproveMFG.equals(approvableType))
            {
                vo.setApprovedOpinionMfg("");
            }
            
            ClientUtil.showException(parent, e);
        }
    }
    
    /**
     * Trims both texts and, if the new one is non-empty, joins them with a blank line and ends
     * with a newline, e.g. old "Checked" and new "OK to use" give "Checked\n\nOK to use\n". With
     * nothing typed it returns the trimmed old text, so the stored field is rewritten unchanged
     * apart from trimming.
     */
    private String getNewComment()
    {        
            String opinions = txtOldOpinion.getText() == null ? "" : txtOldOpinion.getText().trim();
            String newOpinions = txtNewOpinion.getText().trim();
            if (!"".equals(newOpinions))
            {
                if (!"".equals(opinions))
                {
                    opinions = opinions + "\n\n";
                }
                String comments = "";
                comments = newOpinions;
                opinions = opinions + comments + "\n";
            }
            return opinions;
    }
}
