/*
 * Dialog pane for attaching a document to an order record, or for editing the details of an
 * existing attachment. In add mode there is no VO, and the user must pick a file with the upload
 * button, which also fills the read-only name, length and extension fields. In edit mode the pane
 * is filled from the VO and the attachment row is left out. add() gathers either the file bytes or
 * the stored document, plus the form values, into one MiscDocAgent. getFollowingUI() then passes
 * that agent to the subclass's addOrUpdate and reloads the parent's table with the result.
 * Subclasses supply the order label, the order value and the server call.
 */
package bb.gui.eng.ecn;

import bb.common.MiscDocAgent;
import bb.common.VO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public abstract class DefaultDocumentAddandEditPane extends AddActionPane
{
    DefaultDocumentPane parent = null;
    ClientUI ui = null;
    /**
     * getOrderLabel() runs here, during field initialization and before any subclass constructor
     * body, so implementations cannot rely on subclass instance fields being set yet.
     */
    JLabel lbOrderNumber = new JLabel(getOrderLabel());
    DisplayTextField txtOrderNumber = new DisplayTextField();
    JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();
    JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
    DisplayTextField txtExtention = new DisplayTextField();
    JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
    JTextArea txtDocumentDescription = new JTextArea();
    JLabel lbComments = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
    JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());

    /**
     * One agent is reused for the whole submission: add() fills it and getFollowingUI() sends it,
     * so add() must run first.
     */
    MiscDocAgent agent = new MiscDocAgent();
    /**
     * Null means add mode; non-null means editing the document this VO describes, which changes
     * both the layout built in init() and the branch taken in add().
     */
    VO vo = null;
    /**
     * File chosen through btnUpload; it stays null until the user picks one.
     */
    File file;
    
    /**
     * Only stores the parent; unlike the other constructors, it neither builds the layout nor
     * loads any data.
     */
    public DefaultDocumentAddandEditPane( DefaultDocumentPane parent)
    {
        this.parent = parent;
    }

    public DefaultDocumentAddandEditPane(DefaultDocumentPane parent, VO vo)
    {
    	this(parent, null, vo);
    }
    
    /**
     * vo is assigned before init() because init() reads it to decide whether the attachment row is
     * shown.
     */
    public DefaultDocumentAddandEditPane(DefaultDocumentPane parent, ClientUI ui, VO vo)
    {
        this.parent = parent;
        this.vo = vo;
        this.ui = ui;              
        init();
        
        if(vo !=null)
        {
            setData(vo);
        }
    }
    
    protected void init()
    {
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setWrapStyleWord(true);
        txtDocumentDescription.setRows(3);
        
        txtComments.setLineWrap(true);  
        txtComments.setWrapStyleWord(true); 
        txtComments.setRows(3);
        
        attachPane.add(txtAttach);
        attachPane.add(btnUpload, BorderLayout.EAST);
               
        setLayout(new TableLayout());        
   
        add(lbOrderNumber);
        add(txtOrderNumber);
        
        add(lbLength);
        add(txtLength);
        
        add(lbExtention);
        add(txtExtention);
        
        add(lbDate);
        add(txtDate);
        
        add(lbDocumentDescription);
        add(new JScrollPane(txtDocumentDescription));
        
        add(lbComments);
        add(new JScrollPane(txtComments));
        
        // The attachment row and its required-field marker appear only when adding; an edit reuses
        // the stored document.
        if(vo == null)
        {
            add(lbAttach);
            add(attachPane);
        }
        
        // The order number comes from the subclass, and in edit mode setData overwrites it with
        // the value stored for the VO.
        txtOrderNumber.setText(getOrderValue());
        
        btnUpload.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The result replaces any earlier choice, and the display fields are refreshed
                // only when it is non-null.
                file = FileChooserManager.getSelectedFile(DefaultDocumentAddandEditPane.this, new FileFilter[] { FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER });
                if(file != null)
                {
                    txtAttach.setText(file.getName());
                    txtLength.setText(file.length());
                    txtExtention.setText(ClientUtil.getFileExtension(file));
                }
            }
        });
        
        if(vo == null)
        	ClientUtil.setRequisiteLabel(lbAttach);
    }
    
    public boolean add() throws Exception
    {
        
    	// A file is required in add mode; in edit mode a missing file means the stored document is
    	// kept.
    	if ( vo==null&&file == null)
        {
            CommonUI.showMessage( this, SalesUtil.getString( "QuoteDocumentAddPane.SelectaFileFirst"));
            return false;
        }
         
        // A newly picked file takes precedence, so its bytes, name, extension and length replace
        // whatever was stored.
        if(file != null)
        {
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;
            try
            {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                // The buffer is sized from available(), and a single read() fills it. If the file
                // cannot be opened, the exception is shown and the method returns false.
                bytes = new byte[fin.available()];
                bin.read(bytes);
            }
            catch(Exception e)
            {
                ClientUtil.showException(this, e);
                return false;
            }
            finally
            {
                if(fin!=null)
                    fin.close();
                if(bin!=null)
                    bin.close();
            }
            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }
        else if(vo != null)
        {
            // Copies the stored document and its control number from the agent the parent builds
            // for this VO, so an edit without a new file keeps the same content.
            MiscDocAgent o = parent.createAgent(vo);

            agent.setControlNumber(o.getControlNumber());
            agent.setDocument(o.getDocument());
            agent.setDocName(o.getDocName());
            agent.setExtension(o.getExtension());
            agent.setDocLength(o.getDocLength());
        }
        // These form values are set in both modes, after the document branch has run.
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtOrderNumber.getText());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        parent.selectParent();
        return true;
    }
    
    @SuppressWarnings("unchecked")
	public ClientUI getFollowingUI() throws Exception
    {
        // Submits the agent through the subclass and replaces the parent table's rows with the
        // returned collection; the optional ui is refreshed afterwards and no following UI is
        // returned.
        Collection result =  addOrUpdate(agent);
        parent.table.installTableData(result);
        if(ui!=null){
            ui.refreshUI();
        }
        return null;
    }
    
    abstract	protected	Collection	addOrUpdate( MiscDocAgent agent)	throws	ServerActionException;

    /**
     * Fills the form from the agent the parent builds for the VO; the document name is written to
     * txtAttach even though that row is not laid out in edit mode.
     */
    protected void setData(VO vo)
    {
        MiscDocAgent o = parent.createAgent(vo);
    
        txtOrderNumber.setText(o.getOrderNumber());
        txtDocumentDescription.setText(o.getDocDescription());
        txtAttach.setText(o.getDocName());
        txtDate.setSelectedDate(o.getDocumentDate());
        txtExtention.setText(o.getExtension());
        txtLength.setText(o.getDocLength());
        txtComments.setText(o.getComments());
    }
    
    public VO getVO()
    {
        return vo;
    }
    
    public void setOrderValue( String text)
    {
    	this.txtOrderNumber.setText( text);
    }
    
    abstract	protected	String	getOrderLabel();
    
    abstract	protected	String	getOrderValue();
}
