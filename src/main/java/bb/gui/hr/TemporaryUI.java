/*
 * Builds the read-only detail window for one temporary card, shown on a general tab with a button
 * pane. retrieveVO fetches an EmployeeCardVO from the HR server, and setVO copies its fields into
 * the general pane and arms a button that loads training, job and education records into an extra
 * tab. The current record in vo is shared by the print hooks and by the listeners that open the
 * edit, convert-to-employee and add windows. getConcretSettingPane must run before
 * getConcretGenerator, because the generator is given whatever settings pane the field holds at
 * that moment.
 */
package bb.gui.hr;

import bb.common.BB2Util;
import bb.common.EmployeeCardVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TemporaryUI extends ClientUI implements DetailUI, PrintableDetailUI
{

    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = bb.gui.swing.ButtonPaneFactory.
        createButtonPane("help,print,refresh@false,edit,add,lookup|close");
	BB2UIButton btnAddtoEP = new BB2UIButton(IconStore.COPY_ICON);
    JTabbedPane tab = new JTabbedPane();

    EmployeeUIGeneralPane generalPane = new EmployeeUIGeneralPane(true);
    /**
     * Stays null until getConcretSettingPane creates it.
     */
    TemporaryPrintSettingPane PrintSettingPane = null;

    /**
     * Current record, replaced by retrieveVO on a successful lookup and by setVO, and read at
     * click time by the button listeners.
     */
    EmployeeCardVO vo = null;
    JPanel imagePane = new JPanel();
    JPanel infoPane = new JPanel();
	JButton btnShowTrain = new BB2UIButton(HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));
	boolean showTrain = false;
	/**
	 * Kept so the next setVO can detach it before attaching a listener bound to the new record.
	 */
	ActionListener showTrainListener = null;

	public TemporaryUI()
    {
        try
        {
            // An exception from building the window is shown to the user rather than thrown, so
            // the window can come up partly built.
            init();
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);

        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

      //覆盖PrintSettingPane实现
	public PrintSettingPane getConcretSettingPane()
	{
	    PrintSettingPane = new TemporaryPrintSettingPane(this);
	    return PrintSettingPane;
	}

      //覆盖PrintGenerator实现
	public TemplateGenerator getConcretGenerator()
    {
        return new TemporaryPrintGenerator(PrintSettingPane);
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        //从服务器获得VO
        String pk = null;
        // A null key means reload the current record, so vo must already be set or this line
        // throws.
        if (key == null)
        {
        	pk = vo.getId();
        }
        else
        {
            pk = (String) key;
        }
 	    EmployeeCardVO tempvo = HRServerActionManager.getInstance().getEmployeeCardById(pk);
 	    // When the server finds nothing, vo keeps the old record and the caller receives null.
 	    if(tempvo != null)
 	    {
		    vo = tempvo;
		    return vo;
 	    }
		else
			return null;
    }

    public Object getLookUpPK(String text)
    {
		// Lookup text is used unchanged as the primary key passed to retrieveVO.
		return text;
    }

    public void setVO(EmployeeCardVO vo)
    {
    	// Stored even when null; in that case the fields below keep their previous contents.
    	this.vo = vo;
		// Created once per call and captured by the new listener, so each record gets its own
		// training pane.
		EmployeeUITrainingRecordPane trainingPane = new EmployeeUITrainingRecordPane(this);

        if (vo != null)
		{
			windowButtonPane.getLookUpPane().setLookupText(vo.getId());
			//setup title
			//设置界面标题
			String key = "TemporaryUI.Title";
			String[] args = {vo.getFirstName(), vo.getLastName()};

			String text = HumanResourceUtil.getString(key, args);
			this.setTitle(text);
			generalPane.txtShowMobile.setText(vo.getMobile());
			generalPane.txtShowHomePhone.setText(vo.getPhone());
			generalPane.txtShowFax.setText(vo.getFax());
			generalPane.txtID.setText(vo.getId());

			generalPane.txtLastName.setText(vo.getLastName());
			generalPane.txtMiddleName.setText(vo.getMiddleName());
			generalPane.txtFirstName.setText(vo.getFirstName());
			generalPane.txtUserName.setText(vo.getUserName());
			generalPane.txtBirth.setText(vo.getBirthDate());
			String gender = "";
			if (vo.isGender())
			{
	            gender = HumanResourceUtil.getString("EmployeePrintGenerator.Male");
			}
			else
			{
	            gender = HumanResourceUtil.getString("EmployeePrintGenerator.Female");
			}
			generalPane.txtGender.setText(gender);

			generalPane.txtWorkAddress.setText(vo.getWorkAddress());
			generalPane.txtDepartment.setText(vo.getDepartment());
			generalPane.txtManager.setText(vo.getManager());
			generalPane.txtPosition.setText(vo.getPosition());
			generalPane.txtPhone.setText(vo.getPhone());
			generalPane.txtExtension.setText(vo.getExtension());
			generalPane.txtMobile.setText(vo.getMobile());
			generalPane.txtFax.setText(vo.getFax());
			generalPane.txtIDCardNumber.setText(vo.getIdCard());
			generalPane.txtEmail.setText(vo.getEmail());
			generalPane.btnEmail.setEmail(vo.getEmail());
			//set workingteam field
			generalPane.txtWorkingTeam.setText(vo.getWorkingTeam());
			// The email button is only enabled when the address text, trimmed, is not empty.
			if (ClientUtil.isNullObject(generalPane.txtEmail.getText().trim()))
			{
				generalPane.btnEmail.setEnabled(false);
			}
			else
			{
				generalPane.btnEmail.setEnabled(true);
			}
			generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
			generalPane.txtTerminatedDate.setText(ClientUtil.getDateLocalString(vo.getTerminatedDate()));
			generalPane.txtContractExpires.setText(ClientUtil.getDateLocalString(vo.getContractExpires()));
			generalPane.txtComments.setText(vo.getComments());
			// Resource keys are built by removing spaces and, for status, slashes. For example, a
			// status of "On Leave/Temp" looks up "EmployeeStatusComboBox.OnLeaveTemp". Both values
			// must be non-null.
			String level = HumanResourceUtil.getString("UWEmployeeGeneralPane." + vo.getSecurityLevel().replaceAll(" ", ""));
			String status = HumanResourceUtil.getString("EmployeeStatusComboBox." + vo.getStatus().replaceAll(" ", "").replaceAll("/", ""));
			String pictureTitle = "<html><center>" + status + "<br>" + level;
            generalPane.lbPicture.setPicture(pictureTitle, BB2Util.getImageIconFromByteArray(vo.getPicture()));

            // Replaces the listener from the previous non-null setVO, so one click runs the server
            // queries and adds the tab once.
            btnShowTrain.removeActionListener(showTrainListener);
            btnShowTrain.addActionListener
               (
	                showTrainListener = new ActionListener()
	                {
	                    public void actionPerformed(ActionEvent e)
	                    {
							try
							{
								// All three server calls finish before the tab is touched, so a
								// failure leaves the window unchanged and the button still
								// visible.
								Collection train = HRServerActionManager.getInstance().getEmployeeRecordsOfEmployee(vo.getId());
								Collection job = HRServerActionManager.getInstance().getEWEByEmployeeId(vo.getId());
								Collection experience = HRServerActionManager.getInstance().getEEByEmployeeId(vo.getId());

									tab.add(trainingPane, HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));
									tab.setSelectedComponent(trainingPane);
									trainingPane.table.installTableData(train);
									trainingPane.jobTable.installTableData(job);
									trainingPane.educationTable.installTableData(experience);
									showTrain = true;
									// Hiding the button keeps a second click from adding the
									// training tab again.
									btnShowTrain.setVisible(false);

							}
							catch(ServerActionException e1)
							{
								ClientUtil.showException(e1);
							}
				        }
	                }
                );
			repaint();
        }

    }


    private void init()
    {

        setLayout(new BorderLayout());
        // Relabels the shared employee general pane's ID field for temporary cards.
        generalPane.lbID.setText(HumanResourceUtil.getString("TemporaryUI.ID"));

        infoPane.setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        setTitle(HumanResourceUtil.getString("TemporaryUI.TemporaryProperties"));
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(generalPane, HumanResourceUtil.getString("EmployeeUI.General"));

        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);

        // The left side of the button pane holds this window's extra actions, training records and
        // convert to employee, beside the standard buttons.
        windowButtonPane.getLeftButtonPane().add(btnShowTrain);
		btnAddtoEP.setText(HumanResourceUtil.getString("TemporaryUI.ChangetoEmployee"));
		btnAddtoEP.addActionListener
			 (
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Opens an add dialog whose pane is given the current record, and shows it
						// as a main-window tab.
						ClientUI ui = AddUI.createAddDialog(new AddTempToEmployeePane(vo), HumanResourceUtil.getString("TemporaryUI.ChangetoEmployee"));
						AbstractMainUI.getInstance().showTab(ui);
					}
				}
			 );
		windowButtonPane.getLeftButtonPane().add(btnAddtoEP);

		windowButtonPane.getUpdateButton().addActionListener
		   (
			  new ActionListener()
			  {
				  public void actionPerformed(ActionEvent e)
				  {
					  // The edit button opens a separate update window for the current record, not
					  // in-place editing.
					  AbstractMainUI.getInstance().showTab(new UpdateTemporaryUI(vo));
				  }
			  }
			);

        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
				// Add starts a blank temporary card, independent of the record shown.
				ClientUI ui = AddUI.createAddDialog(new TemporaryAddPane(), HumanResourceUtil.getString("TemporaryUI.AddTemporaryCard"));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
    }

    public Object[] getTemplatePrintData()
	{
	        // The print template receives exactly one data object, the current record.
	        return new Object[]{vo};
	};
}
