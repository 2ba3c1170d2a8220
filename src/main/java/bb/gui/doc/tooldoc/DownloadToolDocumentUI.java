/*
 * Shows the properties of one tool document as read-only fields, with a button to download it. The
 * constructor builds a single "General" tab of label and field pairs, then puts the download
 * button in the left part of a help/close button pane. setVO fills the fields and the window title
 * from the document's key and attributes. The download listener reads the vo field only when the
 * button is clicked, so setVO must run before a click for a document to be passed to
 * DocumentUtil.downloadDocument.
 */
package bb.gui.doc.tooldoc;

import bb.common.ToolDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * bb.gui.doc.tooldoc
 * 
 * Tool document property UI
 *  
 */
public class DownloadToolDocumentUI extends ClientUI {
	/**
	 * Unlike the other fields, this one is created in the constructor rather than at declaration.
	 */
	private JTextField txtType;
    final JLabel label = new JLabel();
    final JTextField txtPartNum = new DisplayTextField();
    final LanguageTextField txtLanguage = new LanguageTextField();
    private JLabel lbLength = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Length"));	// NLS purpose
    private JTextField txtLength = new DisplayTextField();
    private JLabel lbExtension = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Extension"));	// NLS purpose
    private JTextField txtExtension = new DisplayTextField();
    private JLabel lbDescription = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Description"));	// NLS purpose
    private JTextField txtDescription = new DisplayTextField();
    /**
     * Written only by setVO and read by the download button's listener when clicked, so a click
     * always uses the most recent value given to setVO.
     */
    ToolDocumentVO vo = null;
    /**
     * The download button is added later to this pane's left button pane, next to the help and
     * close buttons.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    /**
     * Constructs a DownloadToolDocumentUI object.
     *  
     */
    public DownloadToolDocumentUI() {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        add(tabbedPane);
        // The language field is the only field not created as a DisplayTextField, so it is made
        // non-editable here.
        txtLanguage.setEditable(false);

        JPanel center = new JPanel();
        tabbedPane.addTab(DocumentUtil.getString("DownloadDocumentUI.General") /*NLS purpose*/, null, center, null);
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Components are added to the TableLayout in sequence, each label right before its field,
        // so the grid position comes from the order of the add calls. Moving one add call breaks
        // the pairing of labels and fields below it.
        center.setLayout(new TableLayout());
        label.setText(DocumentUtil.getString("DownloadDocumentUI.Tool")/*NLS purpose*/);
        center.add(label);
        center.add(txtPartNum);

        JLabel languageLabel = new JLabel();
        center.add(languageLabel);
        languageLabel.setText(DocumentUtil.getString("DownloadDocumentUI.Language")/*NLS purpose*/);
        center.add(txtLanguage);

        JLabel typeLabel = new JLabel();
        typeLabel.setText(DocumentUtil.getString("DownloadDocumentUI.Type")/*NLS purpose*/);
        center.add(typeLabel);
        
        txtType = new DisplayTextField();
        center.add(txtType);

        center.add(lbLength);
        center.add(txtLength);

        center.add(lbExtension);
        center.add(txtExtension);
        

        center.add(lbDescription);
        center.add(txtDescription);

        BB2UIButton btnDown = new BB2UIButton();
        btnDown.setText(DocumentUtil.getString("DownloadDocumentUI.DownDocument")/*NLS purpose*/);
        btnDown.setIcon(IconStore.DOWNLOAD_ICON);
        windowButtonPane.getLeftButtonPane().add(btnDown);
       
        add(windowButtonPane, BorderLayout.SOUTH);
        // The anonymous listener reaches the enclosing window through DownloadToolDocumentUI.this
        // and uses it as the parent for the download.
        btnDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DocumentUtil.downloadDocument(DownloadToolDocumentUI.this, vo);
            }
        });
        // Runs last, after every component and the button pane have been added.
        ClientUtil.setupWindow(this);
    }

	public ToolDocumentVO getVo() {
		return vo;
	}

	/**
	 * A null vo is stored, but the fields and title are left as they were, so they keep whatever
	 * text they showed before. For part number "P100" the title becomes "P100" followed by a space
	 * and the localized properties text.
	 */
	public void setVO(ToolDocumentVO vo) {
		this.vo = vo;
		if(vo!=null){
		this.setTitle(this.vo.getPk().getPartNumber()+" "+ DocumentUtil.getString("DownloadDocumentUI.Properties")/*NLS purpose*/);
		txtPartNum.setText(this.vo.getPk().getPartNumber());
		txtType.setText(vo.getPk().getDocumentType());
		txtLanguage.setText(this.vo.getPk().getLanguage());
		txtExtension.setText(vo.getExtension());
		// The byte length is shown as text formatted by ClientUtil.getNumberString, not as the raw
		// number.
		txtLength.setText(ClientUtil.getNumberString(vo.getDocumentLengthByte()));
		 txtDescription.setText(vo.getDescription());
		}
		
	}
    
}
