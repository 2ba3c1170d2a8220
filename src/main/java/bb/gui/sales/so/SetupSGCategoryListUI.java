/*
 * Lists SG category records in a table and supplies the add, view, edit and delete actions for
 * them through an anonymous AbstractActionManager. Adding takes two steps: the add pane validates
 * the entered category and checks the server for a duplicate, then getFollowingUI creates the
 * record and opens its detail pane. Editing is a modal dialog that changes only the comments, and
 * both edit and delete refresh the list afterwards. createTable binds four columns to
 * bb2.-prefixed client properties of BB2Node rows.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.SGCategoryVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SetupSGCategoryListUI extends AbstractListUI {
	
	public SetupSGCategoryListUI()
    {
        super();
    }

	@Override
    public AbstractActionManager createActionManager()
    {
        AbstractActionManager actionManager = new AbstractActionManager(this){

			@Override
			protected ClientUI getAddUI() {
				// Add form: the category label is marked as required and the comments area does
				// not wrap lines; the form is shown through AddUI.createAddDialog.
				AddActionPane addPanel = new AddActionPane() {

					private JTextField category = new JTextField();
					private JTextArea comments = new JTextArea();
					 
					{
						TableLayout borderLayout = new TableLayout(10, 10, true);
						setPreferredSize(new Dimension(600, 400));
						this.setLayout(borderLayout);
						
						comments.setLineWrap(false);
						JLabel lbCategoryId = new JLabel(SalesUtil.getString("SetupSGCategoryListUI.Category"));
						JLabel lbComments = new JLabel(SalesUtil.getString("SetupSGCategoryListUI.Comments"));
						ClientUtil.setRequisiteLabel(lbCategoryId);
						add(lbCategoryId);
						add(category);
						add(lbComments);
						add(new JScrollPane(comments));

					}

					// Checks run cheapest first and stop at the first failure, so the server
					// lookup happens only for a non-empty category of at most 30 characters. For
					// example, a 31-character entry is rejected with the length message and never
					// queried.
					@Override
					public boolean add() throws Exception {
						
						if(BB2Util.isEmptyString(category.getText())){
							CommonUI.showInputRequied(this, SalesUtil.getString("SetupSGCategoryListUI.Category"));
							return false;
						}else if(category.getText().length()>30){
							CommonUI.showMessage(this, SalesUtil.getString("SGPartRuleListUI.LengthCantbemorethan", StringUtil.removeLastColon(SalesUtil.getString("SetupSGCategoryListUI.Category")))+GeneralUtil.getBlank()+"30");
							return false;
						}
						SGCategoryVO categoryVO = SalesServerActionManager
								.getInstance().getSGCategoryVOById(
										category.getText());
						// A non-null lookup result means the category already exists, so
						// duplicates are refused before anything is created.
						if (categoryVO != null) {
							CommonUI.showMessage(this,SalesUtil.getString("SetupSGCategoryListUI.CategoryAlreadyExists", category.getText()));
							return false;
						}
						return true;
					}

					@Override
					public ClientUI getFollowingUI() throws Exception {
						// The record built from both fields is sent to the server, and the detail
						// pane opens with the category the server returned, not the typed text. A
						// null reply yields no following UI.
						SGCategoryVO categoryVO = new SGCategoryVO();
						categoryVO.setCategory(category.getText());
						categoryVO.setComments(comments.getText());
						SGCategoryVO cgValue = SalesServerActionManager.getInstance().addSGCategoryVO(categoryVO);
						if(cgValue != null){
							AddSGCategoryPane detailUI = new AddSGCategoryPane();
							detailUI.setVO(cgValue.getCategory());
							return detailUI;
						}
						return null;
					}
				};
				return AddUI.createAddDialog(addPanel,SalesUtil.getString("SGPartRuleManagementUI.AddProductionCategory"));
				 
			}
			// Only SGCategoryVO values open a detail pane, loaded by category id; any other
			// object, including null, gives null.
			@Override
			public ClientUI getDetailUI(Object vo) throws ServerActionException {
				AddSGCategoryPane detailUI = new AddSGCategoryPane();
				if(vo != null && vo instanceof SGCategoryVO) {
					SGCategoryVO cgValue = (SGCategoryVO)vo;
					detailUI.setVO(cgValue.getCategory());
					return detailUI;
				}
				return null;
			}
			
			@Override
			protected boolean isDeletable() {
				return true;
			}

			// Objects that are not SGCategoryVO are ignored without a message; after the server
			// delete, the list is reloaded.
			@Override
			protected void deleteVO(Object vo) throws ServerActionException {
				if (vo == null|| !(vo instanceof SGCategoryVO)) {
					return;
				}
				SGCategoryVO categoryVO = (SGCategoryVO) vo;
				SalesServerActionManager.getInstance().deleteSGCategory(
						categoryVO);
				getListUI().refresh();
			}
			
			@Override
			protected boolean hasDetailUI()
            {
                return true;
            }
			
			// The category id is shown but cannot be edited, so OK only updates the comments on
			// the passed VO and sends it to the server; a server failure is shown to the user
			// rather than thrown. The list is refreshed on every call, including Cancel, and null
			// is returned because the dialog has already handled the edit.
			@Override
            protected ClientUI getEditUI(Object vo)
            {
				if(vo != null && vo instanceof SGCategoryVO) {
					SGCategoryVO categoryVO = (SGCategoryVO)vo;
					JTextField txtCategory = new JTextField();
					txtCategory.setText(categoryVO.getCategory());
					txtCategory.setEditable(false);
					JTextArea txtComments = new JTextArea(10, 54);
					txtComments.setBackground(Color.WHITE);
					txtComments.setLineWrap(false);
					txtComments.setText(categoryVO.getComments());
					
					Object obj[] = { new JLabel(SalesUtil.getString("SetupSGCategoryListUI.Category")), txtCategory,
							new JLabel(SalesUtil.getString("SetupSGCategoryListUI.Comments")), new JScrollPane(txtComments)};
					// The labelled components are passed as the dialog message, and the empty
					// ImageIcon replaces the default question icon.
					int type = JOptionPane.showOptionDialog(SetupSGCategoryListUI.this, obj, 
							SalesUtil.getString("SetupSGCategoryListUI.UpdateSGCategory"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE, new ImageIcon(), null, null);
					if(type == JOptionPane.OK_OPTION) {
						String comments = txtComments.getText();
						categoryVO.setComments(comments);
						try {
							SalesServerActionManager.getInstance().updateSGCategory(categoryVO);
						} catch (ServerActionException e) {
							ClientUtil.showException(e);
						}
					}
				}
                this.getListUI().refresh();
                return null;
            }
		};
		 
        return actionManager;
    }

	@SuppressWarnings( "unchecked" )
    protected Class getVOClass()
    {
        return SGCategoryVO.class;
    }
    
    public int getTotalCount() throws ServerActionException
    {
        return 0;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
    {
        return null;
    }
    
    /**
     * Each column reads a bb2.-prefixed client property from BB2Node elements. The comments column
     * is centred and takes any extra width, and the change-date column uses DateRenderer.
     */
    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";
        ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
		atts.add(HyperElementTable.createClientProperty(prefix + "category",
				SalesUtil.getString("SetupSGCategoryListUI.Category"), false));
		ElementAttribute att = HyperElementTable.createClientProperty(prefix
				+ "comments",  SalesUtil.getString("SetupSGCategoryListUI.Comments"), false, new CenteredRenderer());
		att.setExtraWidthAssignable(true);
		atts.add(att);
		atts.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate",

		SalesUtil.getString("SGPartRuleListUI.lastChangeDate"), false,
				new DateRenderer()));
		atts.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser",
				SalesUtil.getString("SGPartRuleListUI.lastUser"), false));
		table.registerElementClassAttributes(BB2Node.class, atts);
		table.initExtendColumn();
        return table;
    }

}
