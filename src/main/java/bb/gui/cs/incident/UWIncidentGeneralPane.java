/*
 * Wizard-step panel that shows and edits the general fields of one CustomerServiceIncidentVO:
 * number, type, open, due and closed dates, priority, status and two descriptions. initData copies
 * the incident into the widgets. A status listener keeps the closed-date picker in step with the
 * chosen status, clearing and hiding it when the status turns to OPEN or IN PROGRESS. beforeLeave
 * checks that a CLOSED incident has a date, then writes the widgets back into the same object.
 */
package bb.gui.cs.incident;

import bb.common.CustomerServiceIncidentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.cs.CustomerServiceUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWIncidentGeneralPane
        extends JPanel implements UpdateStep{
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtIncidentNumber = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JDatePicker txtOpenDate = new JDatePicker();
    JLabel jLabel3 = new JLabel();
    JDatePicker txtDueDate = new JDatePicker();
    JLabel jLabel4 = new JLabel();
    JDatePicker txtCloseDate = new JDatePicker();
    JLabel jLabel5 = new JLabel();
    JComboBox txtPriority = new GeneralStatusComboBox(new String[] {"NORMAL", "HIGH", "LOW"});
    JLabel jLabel6 = new JLabel();
    JComboBox txtStatus = new GeneralStatusComboBox(new String[] {"OPEN","IN PROGRESS", "CLOSED"});
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtShortDescription = new JTextArea();
    JTextArea txtDetailDescription = new JTextArea();
    JLabel jlbIncidentType=new JLabel(CustomerServiceUtil.getString("UWIncidentGeneralPane.IncidentType"));
    JTextField txtIncidentType = new JTextField();
    /**
     * The incident being edited. It may be null, in which case initData loads nothing and
     * beforeLeave writes nothing back.
     */
    CustomerServiceIncidentVO vo=null;
    JPanel panel1=new JPanel();
	/**
	 * Lays out two side-by-side columns 10 pixels apart. panel2 and panel3 both use the single
	 * layout2 instance.
	 */
	GridLayout layout1=new GridLayout(1,2);
	JPanel panel2=new JPanel();
	JPanel panel3=new JPanel();
	JPanel pane131=new JPanel();
	TableLayout layout2=new TableLayout(10,0);
    public UWIncidentGeneralPane(CustomerServiceIncidentVO vo) {
		// init must run first so the widgets and the status listener exist. vo is stored before
		// initData because setting the status there can fire that listener, which reads vo.
		init();
		this.vo=vo;
        initData(vo);
    }

    private void initData(CustomerServiceIncidentVO vo) {
        if (vo != null) {
            txtCloseDate.setSelectedDate(vo.getClosedDate());
            txtDetailDescription.setText(vo.getDetailDescription());
            txtDueDate.setSelectedDate(vo.getDueDate());
            txtIncidentNumber.setText(vo.getIncidentNumber());
            txtOpenDate.setSelectedDate(vo.getOpenDate());
            txtPriority.setSelectedItem(vo.getPriority());
            txtShortDescription.setText(vo.getDescription());
            txtStatus.setSelectedItem(vo.getStatus());
            txtIncidentType.setText(vo.getIncidentType());
            // For example, a CLOSED status shows the closed-date picker and its label, while OPEN
            // or IN PROGRESS hides them.
            if(!txtStatus.getSelectedItem().equals("OPEN") && !txtStatus.getSelectedItem().equals("IN PROGRESS"))
            {
            	txtCloseDate.setVisible(true);
           		jLabel4.setVisible(true);
            }
            else
            {
            	txtCloseDate.setVisible(false);
            	jLabel4.setVisible(false);
            }
        }

    }

    private void init(){
		panel1.setLayout(layout1);
		layout1.setHgap(10);
		panel2.setLayout(layout2);
		panel3.setLayout(layout2);
		
    this.setLayout(new BorderLayout());
    jLabel1.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.Incident"));
    jLabel2.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.OpenDate"));
    jLabel3.setText(CustomerServiceUtil.
                    getString("UWIncidentGeneralPane.DueDate"));
    jLabel4.setText(CustomerServiceUtil.
                    getString("UWIncidentGeneralPane.CloseDate"));
    jLabel5.setText(CustomerServiceUtil.
                    getString("UWIncidentGeneralPane.Priority"));
    jLabel6.setText(CustomerServiceUtil.
                    getString("UWIncidentGeneralPane.Status"));
    jLabel7.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.ShortDescription"));
    jLabel8.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.DetailDescription"));
    // Both text areas wrap at word boundaries, with 6 and 7 visible rows.
    txtShortDescription.setLineWrap(true);
    txtShortDescription.setRows(6);
    txtShortDescription.setWrapStyleWord(true);
    txtDetailDescription.setLineWrap(true);
    txtDetailDescription.setRows(7);
    txtDetailDescription.setWrapStyleWord(true);
    this.add(panel1,BorderLayout.CENTER);
    panel1.add(panel2);
    panel1.add(panel3);
    // Components are added as label/field pairs. panel2 takes number, type, open date, due date
    // and the short description; panel3 takes priority, status, closed date and the detail
    // description.
    panel2.add(jLabel1, null);
    panel2.add(txtIncidentNumber, null);
    panel2.add(jlbIncidentType,null);
    panel2.add(txtIncidentType,null);
    panel2.add(jLabel2, null);
    panel2.add(txtOpenDate, null);
    panel2.add(jLabel3, null);
    panel2.add(txtDueDate, null);
    panel3.add(jLabel5, null);
    panel3.add(txtPriority, null);
    panel3.add(jLabel6, null);
    panel3.add(txtStatus, null);
    panel2.add(jLabel7, null);
    panel2.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(txtShortDescription, null);
    panel3.add(jLabel4, null);
    panel3.add(txtCloseDate, null);
    panel3.add(jLabel8, null);
    panel3.add(jScrollPane2, null);
    jScrollPane2.getViewport().add(txtDetailDescription, null);
    
    txtStatus.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			// A JComboBox change fires DESELECTED for the old item and SELECTED for the new one.
			// Only the SELECTED event is acted on.
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				if(txtStatus.getSelectedItem().equals("CLOSED"))
		        {
					// A date already in the picker is kept. An empty picker is filled with the
					// incident's stored closed date, or with the current date if there is none,
					// and only in this branch are the picker and label made visible.
					if(txtCloseDate.getSelectedDate()==null)
					{
						if(vo.getClosedDate()!= null )
							txtCloseDate.setSelectedDate(vo.getClosedDate());
						else
							txtCloseDate.setSelectedDate(new Date());
						txtCloseDate.setVisible(true);
						jLabel4.setVisible(true);
					}
		        }
				else if(txtStatus.getSelectedItem().equals("OPEN")||txtStatus.getSelectedItem().equals("IN PROGRESS"))
		        {
		        	txtCloseDate.setVisible(false);
		            jLabel4.setVisible(false);
		            // Clearing the date here means beforeLeave later writes a null closed date
		            // into the incident.
		            txtCloseDate.setSelectedDate(null);
		        }
			}
		}
	});
	}

	@Override
	public void afterActive() {
	}

	/**
	 * Places no extra condition on finishing. The checks on this panel's input are in beforeLeave.
	 */
	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}
	
	public boolean beforeLeave(){
		// Runs ClientUtil.trimWindowTextFields on this panel before any value is read.
		ClientUtil.trimWindowTextFields(this);
        // A CLOSED status needs a closed date. Otherwise a message is shown, focus moves to the
        // date editor, and false is returned without changing vo.
        if(txtStatus.getSelectedItem().equals("CLOSED") && txtCloseDate.getSelectedDate()==null)
        {
            CommonUI.showMessage(this,CustomerServiceUtil.getString("UWIncidentGeneralPane.txtCloseDate"));
            txtCloseDate.getEditor().getEditorComponent().requestFocus();
            return false;
        }
        // Copies the edited widgets back into the same vo object. The incident number is
        // display-only and is not written back.
        if (vo != null) {
        	vo.setClosedDate(txtCloseDate.getSelectedDate());
        	vo.setDescription(txtShortDescription.getText());
        	vo.setDetailDescription(txtDetailDescription.getText());
        	vo.setDueDate(txtDueDate.getSelectedDate());
        	vo.setOpenDate(txtOpenDate.getSelectedDate());
        	// Priority and status are stored as the toString of the selected combo item, for
        	// example "HIGH" or "IN PROGRESS".
        	vo.setPriority(txtPriority.getSelectedItem().toString());
        	vo.setStatus(txtStatus.getSelectedItem().toString());
        	vo.setIncidentType(txtIncidentType.getText());
        }
		return true;
	}
}
