/*
 * Form for starting a new change notice. In ECN mode the user picks a part number, and in MECN
 * mode a tool number; both modes share one type combo box. add() validates the number and checks
 * on the server that the part or tool exists. For parts it also checks that the engineering group
 * is acceptable, then creates the change record and keeps it. getFollowingUI() opens the update
 * wizard for that new record, so creation and the first edit happen in one flow.
 */
package bb.gui.eng.ecn;

import bb.common.EngineeringChangeVO;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.help.HelpTarget;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.ToolPickPane;

import javax.swing.JLabel;

public class EcnAddPane extends AddActionPane implements HelpTarget
{
	TableLayout layout = new TableLayout(5, 5);
	JLabel jLabel1 = new JLabel();
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	ToolPickPane txtToolNumber = new ToolPickPane();
	JLabel jLabel2 = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	
	EngineeringChangeVO ecn = null;
	/**
	 * True selects manufacturer mode: the tool picker and manufacturing server calls replace the
	 * part picker and engineering calls.
	 */
	boolean isMecn = false;
	public static final String ADD_TITLE = "ECN";
	
	public EcnAddPane()
	{
	    this(false);
	    init();
	}
	
	public EcnAddPane(boolean isMecn)
	{
	    this.isMecn = isMecn;
		init();
	}
	
	private void init()
    {
        setLayout(layout);
        txtPartNumber.getTextField().setSelectionStart(11);
        txtPartNumber.setText("");
        
        add(jLabel1, null);
        if (isMecn)//制造商设变
        {
        	add(txtToolNumber, null ); //创建组件工具编号输入拾取器
        	jLabel2.setText (EngineeringUtil.getString("EcnAddPane.ToolType"));
        	jLabel1.setText(EngineeringUtil.getString("EcnAddPane.ToolNumber"));
        }
        else    //工程设变
        {
        	add(txtPartNumber, null);	//创建组件产品编号输入拾取器
        	jLabel2.setText (EngineeringUtil.getString("EcnAddPane.PartType"));
        	jLabel1.setText(EngineeringUtil.getString("EcnAddPane.PartNumber"));
        }
        add(jLabel2, null);
        
        add(txtPartType, null);
        // Both labels are marked as required; their text was set above according to the mode.
        ClientUtil.setRequisiteLabel (jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    public String getHelpKey()
	{
	    if(isMecn)
	        return "MecnAddPane";
	    else
	        return "EcnAddPane";
	}
	
	public boolean add() throws Exception
	{
	
	    ClientUtil.trimWindowTextFields( this);
	    
		// The part text is read first and replaced by the tool text in MECN mode, so pn holds the
		// number for the active mode.
		String pn = txtPartNumber.getText().trim();
		if (isMecn)	//如果是制造设变，取工具编号
		{
		    pn = txtToolNumber.getText().trim();
		}
		String pa = txtPartType.getSelectedItem().toString();
		
		PartPK pk = new PartPK(pn, pa);
		
		// An empty number, after trimming, stops the add before any server call.
		if(pn.equals(""))
		{
			EngineeringUtil.showMissPartNumber(this);
			txtPartNumber.requestFocus();
			return false;
		}
		
		EngineeringChangeVO vo = new EngineeringChangeVO();
		vo.setPartNumber(pn);
		vo.setPartType(pa);
		if (isMecn)//制造设变
        {
		    // The tool's existence is checked with the same PartPK of number and type that an ECN
		    // uses for parts.
		    if(!ToolActionManager.isToolExistent(pk)) //server端是否存在pk工具
            {
                ManufacturingUtil.showToolNotExist(this, pk);
                return false;
            }
		    ecn = ManServerActionManager.getInstance().addManufacturerEngineeringChange(vo);
		    return true;
        }
        else  //处理工程设变
        {
		    if (!PartActionManager.isPartExistent(pk))
            {
                EngineeringUtil.showPartNotExist(this, pk);
                return false;
            }
		
		    // Existence alone is not enough: the basic info must also be retrievable, because its
		    // engineering group is checked next.
		    PartBasicInfo info =  (EngServerActionManager.getInstance().getPartBasicInfo(pk));
            if(info == null){
                EngineeringUtil.showPartNotExist(this, pk);
                return false;
            }
            
            String engGroup = info.getEngGroup();
            String companyId = CompanySettingServerActionManager.getInstance().getCompanyId();
            // Rejected only when the group is non-empty, unknown to the server and not equal to
            // the company id (ignoring case); a blank group, or one matching the company id,
            // passes.
            if(!(engGroup==null||"".equals(engGroup))&&!EngServerActionManager.getInstance().isEngGroupExistent(engGroup)&& !engGroup.equalsIgnoreCase(companyId)){
                CommonUI.showMessage(this,EngineeringUtil.getString("EcnAddPane.Reason"));
                return false;
            }else{
                ecn = EngServerActionManager.getInstance().addEngineeringChange(vo); //存储设变记录
                return true;
            }
        }
	}
	
	/**
	 * A null ecn means add() created no record, so no follow-on wizard opens.
	 */
	public ClientUI getFollowingUI() throws Exception
	{
		if(ecn != null)
		    return  EcnActionManager.createUpdateUI(this, ecn.getEngineeringChangeNumber());
		else
			return null;
	}

}
