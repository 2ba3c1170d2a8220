/*
 * Edits one production category, identified by the id passed to setVO, and its membership, which
 * comes either from hand-picked parts or from part rules. A form at the top shows the category,
 * picture flag and comments. The manual checkbox decides which of two split panes fills mainPane:
 * partPane (parts already in the category above, an available-parts search below) or rulePane
 * (rules already attached above, available rules below). Each add or delete goes to the server and
 * then calls setVO again, which reloads the form and all four lists from the shared id. After each
 * add, updateCategory saves the checkbox state to the server.
 */
package bb.gui.sales.so;

import bb.common.BB2Picture;
import bb.common.BB2Util;
import bb.common.BillPK;
import bb.common.MiscDocAgent;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.PartPK;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.AddButton;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EditButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class AddSGCategoryPane  extends ClientUI implements DetailUI{

	private AddSGCategoryPane addSGPane;
	private DisplayTextField txtCategory = new DisplayTextField();
	private JLabel lbHasPicture = new JLabel();
	private JPanel hasPicturePane = new JPanel();
	private BooleanTextField txtHasPicture = new BooleanTextField();
	private BrowserButton btnHasPicture = new BrowserButton();
	/**
	 * Starts selected, so a new pane opens on the parts view; selection changes made in code with
	 * setSelected also reach clickCbManul through the change listener.
	 */
	private JCheckBox cbManual = new JCheckBox(SalesUtil.getString("AddCGCustomerPartPane.AddPartsManually"));
	private JTextArea txtComments = new JTextArea(5,2);
	
	private JPanel mainPane = new JPanel(new BorderLayout());
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|addCancel");
	/**
	 * Runs during field initialization, after cbManual above has been created; its hyperlink
	 * actions use cbManual and refresh only when a link is clicked.
	 */
	private HyperElementTable table = createTable(this);
	private AddButton btnAdd = new AddButton();
	private AddButton btnAddPic =new AddButton();
	private AddButton btnAddPic2 =new AddButton();
	/**
	 * Starts empty, so a picture request before setVO shows the no-picture message instead of
	 * asking the server.
	 */
	private String id = "";//sgType_id
	
	/**
	 * Result list of the available-parts search; addSGPart reads the checked rows from its table.
	 */
	private AbstractListUI listUI = null;
	private HomePageAddCGCustomerPartPane pane = null;
	private EditButton btnBatch = new EditButton();
	private ButtonPane buttonPane1 = ButtonPaneFactory.createButtonPane("help|Cancel");
	/**
	 * Available rules that are not yet attached; addSGPartRules reads its selected rows.
	 */
	private AbstractListUI ruleListUI = null;
	
	/**
	 * Parts already in the category, filled by id and drawn with the hyperlink table built by
	 * createTable.
	 */
	private AbstractListUI addManTablePane = null;
	private JPanel partPane = new JPanel(new BorderLayout());
	private JPanel rulePane = new JPanel(new BorderLayout());
	/**
	 * Rules already attached to the category, each row with a delete link.
	 */
	private AbstractListUI selectedRuleListUI = null;
	
	/**
	 * Two columns and four rows for the form grid; the "column,row" strings in the constructor
	 * index into these arrays.
	 */
	double[] column = {-2, -1};
	double[] row = {-2, -2, -1, -2};
	private TableLayoutEx tablePaneLayout = new TableLayoutEx(column, row, 0, 0);
	private JPanel tablePane = new JPanel(tablePaneLayout);
	/**
	 * Last category value loaded by setVO; updateCategory changes its manual flag and sends it
	 * back to the server.
	 */
	private SGCategoryVO vo = null ;

	public AddSGCategoryPane(){
		this.setLayout(new BorderLayout());
		
		lbHasPicture.setText(EngineeringUtil.getString("PartUIGeneralPane.Has_Picture"));
		this.tablePane.add(new JLabel(SalesUtil.getString("SalesOrderHomePageAddSGProductionCategory.Category")), "0,0");
		this.tablePane.add(txtCategory, "1,0");
		hasPicturePane.setLayout(new BorderLayout());
		hasPicturePane.add(txtHasPicture, BorderLayout.CENTER);
		hasPicturePane.add(btnHasPicture, BorderLayout.EAST);
		tablePane.add(lbHasPicture, "0,1");				
		this.tablePane.add(hasPicturePane, "1,1");
		// Set before the change listener is added below, so no switch happens here; mainPane stays
		// empty until setVO adds a pane.
		cbManual.setSelected(true);
		this.tablePane.add(new JLabel(SalesUtil.getString("RMADocumentAddPane.Comments")), "0,2");
		this.tablePane.add(txtComments, "1,2");
		txtComments.setLineWrap(true);
		txtComments.setEditable(false);
		this.tablePane.add(cbManual, "0,3");
		this.add(tablePane, BorderLayout.NORTH);
		this.add(mainPane);
		// Both panes are built now but not shown; only the one chosen by cbManual is later placed
		// into mainPane.
		initRulePane();
		initCGPartPane(); 
		btnHasPicture.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e){
				showPartPictureUI();
			}
		});
		
		cbManual.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				clickCbManul();
			}
		});
		
		btnAdd.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				addSGPart();
			}
		});
		
		btnAddPic.setText(EngineeringUtil.getString("PartUI.2UploadPicture"));
		btnAddPic.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				addPic();
			}
		});
		
		btnAddPic2.setText(EngineeringUtil.getString("PartUI.2UploadPicture"));
		btnAddPic2.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				addPic();
			}
		});
		
		btnBatch.setText(SalesUtil.getString("AddCGCustomerPartPane.2Setup"));
		btnBatch.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				addSGPartRules();
			}
		});
	}
	
	/**
	 * Swaps the visible pane to match the checkbox; removeAll comes first so only one of the two
	 * panes is ever inside mainPane after a switch.
	 */
	private void clickCbManul() {
		this.mainPane.removeAll();
		if(cbManual.isSelected()){
			this.mainPane.add(partPane);
		} else {
			this.mainPane.add(rulePane);
		}
		this.mainPane.repaint();
		this.mainPane.revalidate();
	}
	
	void showPartPictureUI() {
		// With no category loaded there is nothing to ask the server for, so only a message is
		// shown.
		if (BB2Util.isNotEmptyString(id)) {
			new AbstractDetailThread(addSGPane) {

				@Override
				public Object queryFromServer() throws ServerActionException {
					return SalesServerActionManager.getInstance().downloadAllSGCategoryPicture(createAgent(id));
				}
				
				// The request carries the category plus the local IP and hardware address from
				// ClientUtil.
				public MiscDocAgent createAgent(String category){
					MiscDocAgent agent = new MiscDocAgent();
					agent.setCategory(category);
					agent.setLanIp(ClientUtil.getLocalIpAddress());
					agent.setMacAdd(ClientUtil.getHardwareAddress());
					return agent;
				}
				
				@Override
				public void actionPerformed(Object vo) throws Exception {
					if (vo == null) {
						CommonUI.showNoData(parent);
					} else {
						// The server result is copied into a typed Vector for the picture dialog,
						// whose title includes the category id.
						Vector<BB2Picture> pictures = new Vector<BB2Picture>((Collection) vo);
						final String title = SalesUtil.getString("AddSGCategoryPane.SGCategoryPictureUI.Title", id);
						SGCategoryPictureUI ui = new SGCategoryPictureUI(addSGPane, title, pictures);
						ui.setVisible();
					}
				}
			}.execute();
		} else {
			CommonUI.showMessage(this, EngineeringUtil.getString("PartUIGeneralPane.NoLargePicture"));
		}
	}
	
	/**
	 * Builds the manual view: current catalog parts on top, available-parts search below, with Add
	 * and Upload Picture buttons along the bottom.
	 */
	private void initCGPartPane(){
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setResizeWeight(0.5);
		split.setContinuousLayout(true);
		
		// Count and page queries both use the current id, so initData must run after setVO has set
		// it.
		addManTablePane = new AbstractListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
				getTitleArea().setVisible(false);
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartCatalogCountByCategory(id);
			}
			protected Class getVOClass() {
				return SGPartCatalogResult.class;
			}
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartCatalogResultsforCategory(id, firstIndex, maxLength);
			}
			public TTable createTable() {
				return table;
			}
		};
		split.setLeftComponent(addManTablePane);
		// Built with an empty category; setVO later calls setCategory so the search only offers
		// parts for the loaded category.
		pane =new HomePageAddCGCustomerPartPane("");
		listUI = (AbstractListUI)pane.initSearchResultUI();
		split.setRightComponent(listUI);

		partPane.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		partPane.add(split);
		buttonPane.getRightLeftButtonPane().add(btnAdd);
		buttonPane.getLeftButtonPane().add(btnAddPic);
		partPane.add(buttonPane, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Both upload buttons come here; the dialog receives this pane and the current id and opens as
	 * a main-window tab.
	 */
	private void addPic(){
		ClientUI ui = AddUI.createAddDialog(new AddCategoryPicPane(this,id), SalesUtil.getString("AddSGCategoryPane.2AddSGCategoryPic"));
		AbstractMainUI.getInstance().showTab(ui);
	}
	
	/**
	 * Does nothing unless a category is shown.
	 */
	private void addSGPart(){
		String category = txtCategory.getText();
		if(BB2Util.isNotEmptyString(category)){
			// The cast holds because the search pane's createTable always returns an
			// AvailablePartsForCatalogTable.
			AvailablePartsForCatalogTable table = (AvailablePartsForCatalogTable)listUI.getTable();
			Vector vector = table.getCheckedData();
			ArrayList<PartCatalogPK> partCatalogPks = new ArrayList<PartCatalogPK>();
			
			Iterator<PartBasicInfo> it = vector.iterator();
			while(it.hasNext()){
				PartBasicInfo info = it.next();
				// Each checked part becomes a catalog key of part number, part type and the fixed
				// "INVENTORY" literal, the same literal the update and delete links use.
				partCatalogPks.add(new PartCatalogPK(info.getPartPk()
						.getPartNumber(), info.getPartPk().getPartType(), "INVENTORY"));				
			}
			
			try {
				 // The server is called only if at least one part was checked; updateCategory and
				 // refresh below run either way.
				 if ((partCatalogPks != null) && partCatalogPks.size() > 0) {
					 SalesServerActionManager.getInstance().addSGCategoryCatalog(category, partCatalogPks, false);
					 table.getCheckedData().clear();
				}
				// Saves the current manual flag before the reload, so the stored mode matches the
				// view.
				updateCategory();
				refresh();	
				
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
			
		}
		
	}
	
	/**
	 * Collects the selected rows from the available-rules table, attaches them to the category,
	 * then switches to rule mode and reloads.
	 */
	private void addSGPartRules() {
		String category = txtCategory.getText();
		if (BB2Util.isNotEmptyString(category)) {
			HyperElementTable table = (HyperElementTable) ruleListUI.getTable();
			ArrayList<SGPartRuleVO> sgPartRules = new ArrayList<SGPartRuleVO>();
			// Walks every element in the table's data box, since the selection is kept as a node
			// client property and not as a table selection.
			Iterator iter = table.getDataBox().getAllElements().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if ((obj != null) && (obj instanceof BB2Node)) {
					BB2Node node = (BB2Node) obj;
					// Only nodes whose select property equals Boolean.TRUE and whose user object
					// is an SGPartRuleVO are sent.
					if (node.getClientProperty("HyperElementTable.Select").equals(Boolean.TRUE)) {
						Object userObject = node.getUserObject();
						if (userObject instanceof SGPartRuleVO) {
							SGPartRuleVO sgPartRule = (SGPartRuleVO) userObject;
							sgPartRules.add(sgPartRule);
						}
					}
				}
			}
			
			try {
				if ((sgPartRules != null) && sgPartRules.size() > 0) {
					SalesServerActionManager.getInstance().addSGCategoryPartRules(category, sgPartRules);
					table.reloadData();
				}
				// Cleared before updateCategory so the saved flag shows rule mode; through the
				// change listener this also brings the rule pane to the front.
				cbManual.setSelected(false);
				updateCategory();
				refresh();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		
	}
	
	/**
	 * Loads the category with this id and fills the form and all four lists; refresh and the rule
	 * delete link call it again to reload.
	 */
	public void setVO(String id) {
		this.id = id;
		try {
			// If the server call fails, the error is shown and vo keeps its previous value, so the
			// fields below stay as they were.
			vo = SalesServerActionManager.getInstance().getSGCategoryVOById(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		this.setTitle(SalesUtil.getString("SalesOrderHomePage.ProductionCategory", id));
		if(vo != null){
			txtHasPicture.setValue(vo.isHavePicture());
			txtComments.setText(vo.getComments());
		}
		
		// The picture browse button only works when the category reports a picture.
		this.btnHasPicture.setEnabled(txtHasPicture.getValue());
		// Set before listUI.initData below so the available-parts queries use the new category.
		pane.setCategory(id);
		// Adds the pane chosen by the checkbox to mainPane; switching between panes later goes
		// through clickCbManul.
		if(cbManual.isSelected()){
			this.mainPane.add(partPane);
		} else {
			this.mainPane.add(rulePane);
		}
		
		// Each initData reloads its list from the server through its getTotalCount and
		// queryFromServer, which all read id.
		listUI.initData();
		addManTablePane.initData();
		ruleListUI.initData();
		this.selectedRuleListUI.initData();
		this.txtCategory.setText(id);
		repaint();
	}
	
	/**
	 * Reloads using the category text shown in the form, which setVO sets to id.
	 */
	public void refresh(){
		setVO(this.txtCategory.getText());
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Returns the current category id whatever key is passed.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		return this.id;
	}
	
	/**
	 * Search form for available parts with five fields; the order of labels and components sets
	 * the indexes read by getValue in the result list.
	 */
	public class HomePageAddCGCustomerPartPane extends HomePageMultiRowSearchPane{
		String category;
		AbstractListUI ui = null ;

		public HomePageAddCGCustomerPartPane(String category) {
			super(
				new String[] { SalesUtil.getString("CatalogBatchAddPane.PartFrom"), 
							   SalesUtil.getString("CatalogBatchAddPane.PartTo"),
							   SalesUtil.getString("CatalogBatchAddPane.CommodityCode"),
							   SalesUtil.getString("CatalogBatchAddPane.Description"),
							   SalesUtil.getString("CatalogBatchAddPane.ProductCode")},
				new JComponent[] { new PartNumberBrowsePane(), new PartNumberBrowsePane(),
							   new JTextField(), new JTextField(), new JTextField()}, "");
			this.category = category;
		}
		
		public void setCategory(String category){
			this.category = category;
		}
		/**
		 * Creates the result list once and returns the same instance later, so category is read
		 * when a query runs, not when the list is created.
		 */
		public ClientUI getSearchResultUI() throws ServerActionException {
			if(ui == null ){
				
				ui = new AbstractListUI() {
					// Index 0 is the first field in the constructor; indexes 1 to 4 follow the
					// label order.
					private String getPartFrom() {return (String) getValue(0);}
					private String getPartTo() {return (String) getValue(1);}
					private String getCommodityCode() {return (String)getValue(2);}
					private String getDescription() {return (String)getValue(3);}
					private String getProductCode() {return (String)getValue(4);}

					protected Class getVOClass() {
						return PartBasicInfo.class;
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance().getAvailablePartsForSGCategoryCount(category, getPartFrom(), this.getPartTo(), getCommodityCode(), getDescription(), getProductCode(), true);
					}

					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
						return SalesServerActionManager.getInstance().findAvailablePartsForSGCategory(category, getPartFrom(), this.getPartTo(), getCommodityCode(), getDescription(), getProductCode(), true, firstIndex, maxLength);
					}

					protected TTable createTable() {
						return new AvailablePartsForCatalogTable();
					}
				};
			}
			return ui;
		}
	}

	
 	/**
 	 * Builds the table for the category's current parts: catalog columns from
 	 * SGPartRuleManagementUI plus a comments column and Update and Delete links, with hyperlinks
 	 * on bill and part number.
 	 */
 	private HyperElementTable createTable(final Component parent) {
		
		final HyperElementTable table = new HyperElementTable();
		// A null list is replaced by an empty one so the three client-property columns can still
		// be added.
		ArrayList<ElementAttribute> attributes = SGPartRuleManagementUI.getPartCatalogAttrs();
		{
			if(attributes == null){
				attributes = new ArrayList<ElementAttribute>();
			}
			// client property columns: comments, update and delete
			attributes.add(HyperElementTable.createClientProperty("bb2.comments", 
					StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment")), true,true));
			// The column id "bb2.text:" plus the localized label must equal the key given to
			// setHyperAction below, or the link has no action.
			attributes.add(HyperElementTable.createClientProperty("bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Update"),
					SalesUtil.getString("PartCatalogAddPane.Update"), false,  new CenteredHyperRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Delete"),
					SalesUtil.getString("PartCatalogAddPane.Delete"), false,  new CenteredHyperRenderer()));
			table.registerElementClassAttributes(BB2Node.class, attributes);			
			
			//update
			table.setHyperAction("bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Update"), new HyperLinkAction(){
				public void hyperLinkClicked(int row, int column,
						Object cellContent) {
					// Each link reads the SGPartRuleVO-free catalog row at the clicked index and
					// rebuilds its key from customer id, part number, part type and "INVENTORY".
					SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
					SGCategoryCatalogVO vo = new SGCategoryCatalogVO();
					SGCategoryCatalogPK pk = new SGCategoryCatalogPK(result.getCustID(), result.getPartNumber(), 
							result.getPartType(), "INVENTORY");
					vo.setPk(pk);
					// Sends the row's current comments; the other fields of the key only identify
					// the row.
					vo.setComments(result.getComments());
			        try {
					SalesServerActionManager.getInstance().updateSGCategoryCatalog(vo);
			        } catch (ServerActionException e) {
				        ClientUtil.showException(e);
			        }
				}
			});
			
			//delete
			table.setHyperAction("bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Delete"), new HyperLinkAction(){
				public void hyperLinkClicked(int row, int column,
						Object cellContet) {
					// Nothing is deleted unless the user picks Yes.
					int option = JOptionPane.showConfirmDialog(parent, 
						     SalesUtil.getString("SGCustomerCatalogPanel.SuretoDelete"), SalesUtil.getString("SGCustomerCatalogPanel.Confirm"), JOptionPane.YES_NO_OPTION);
					if( option == JOptionPane.YES_OPTION){
						SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
						SGCategoryCatalogPK pk = new SGCategoryCatalogPK(result.getCustID(), result.getPartNumber(), 
								result.getPartType(), "INVENTORY");	
						try {
							SalesServerActionManager.getInstance().deleteSGCategoryCatalog(pk);
							// Keeps the parts view in front after the reload; unlike the add
							// actions, the flag is not saved to the server here.
							cbManual.setSelected(true);

							refresh();
						} catch (ServerActionException e) {
							ClientUtil.showException(e);
						}
					}
				}
			});

			//bom action
			table.setHyperAction("bb2.bill", new HyperLinkAction(){
				public void hyperLinkClicked(int row, int column,
						Object cellContet) {
					SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
					BomActionManager.showBomDetail(AddSGCategoryPane.this, new BillPK(result.getPartNumber(),result.getPartType()));
				}
			});

			table.registerElementClassAttributes(attributes);
			
			//part action
		    table.setHyperAction("bb2.partNumber", new HyperLinkAction() {

				@Override
				public void hyperLinkClicked(int row, int col, Object userObject) {
					SGPartCatalogResult partNumber = (SGPartCatalogResult) table
							.getElementByRowIndex(row).getUserObject();
					PartActionManager.showPart(parent, new PartPK(partNumber
							.getPartNumber(), partNumber.getPartType()));

				}

			});

			// Called after all columns and actions are registered; editing is turned on so the
			// comments column can be changed.
			table.initExtendColumn();
			table.setEditable(true);
			return table;
	
		}
	}
 	
 	/**
 	 * Builds the rule view: attached rules on top with a delete link, available rules below, with
 	 * Setup and Upload Picture buttons along the bottom.
 	 */
 	private void initRulePane() {
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setResizeWeight(0.5);
		split.setContinuousLayout(true);

		rulePane.setBorder(BorderFactory.createEmptyBorder(2, 5,
				2, 5));
		// The quick search and the add, edit and delete buttons are hidden, so rows change only
		// through the delete link here and the Setup button.
		this.selectedRuleListUI = new SGPartRuleListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
				getOperationPane().getAddButton().setVisible(false);
				getOperationPane().getEditButton().setVisible(false);
				getOperationPane().getDeleteButton().setVisible(false);
				getTitleArea().setVisible(false);
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager
						.getInstance().getSGPartRulesByCategoryCount(id);
			}
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager
						.getInstance().findSGPartRulesByCategory(id,
								firstIndex, maxLength);
			}
			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attrs = getElementAttributes();
				// add need action column
				attrs.add(HyperElementTable.createClientProperty("bb2.text:"
						+ SalesUtil.getString("PartCatalogAddPane.Delete"),
						SalesUtil.getString("PartCatalogAddPane.Delete"),
						false, new CenteredHyperRenderer()));

				table.registerElementClassAttributes(BB2Node.class, attrs);
				table.setHyperAction("bb2.text:"
						+ SalesUtil.getString("PartCatalogAddPane.Delete"),
						new HyperLinkAction() {
							public void hyperLinkClicked(int row, int column,
									Object cellContent) {
								int option = JOptionPane.showConfirmDialog(AddSGCategoryPane.this,
										SalesUtil
												.getString("SGCustomerCatalogPanel.SuretoDelete"),
										SalesUtil
												.getString("SGCustomerCatalogPanel.Confirm"),
										JOptionPane.YES_NO_OPTION);
								if (option == JOptionPane.YES_OPTION) {
									SGPartRuleVO result = (SGPartRuleVO) table
											.getElementByRowIndex(row)
											.getUserObject();
									if (result != null) {
										// The key pairs the row's rule number with the current
										// category id.
										SGCategoryRulePK pk = new SGCategoryRulePK(result.getRuleNumber(),id);
										try {
											SalesServerActionManager.getInstance()
													.deleteSGCategoryPartRule(pk);
											// Keeps the rule view in front, then reloads
											// everything through setVO.
											cbManual.setSelected(false);
											setVO(txtCategory.getText());
										} catch (ServerActionException ex) {
											ClientUtil.showException(ex);
										}
									}
								}
							}
						});
				table.initExtendColumn();
				return table;
			}
		};
		split.setLeftComponent(selectedRuleListUI);
		// Available rules are queried by the same id; selected rows are read later by
		// addSGPartRules.
		ruleListUI = new SGPartRuleListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
				getOperationPane().getAddButton().setVisible(false);
				getOperationPane().getEditButton().setVisible(false);
				getOperationPane().getDeleteButton().setVisible(false);
				getTitleArea().setVisible(false);
				
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager
						.getInstance().getAvailableSGPartRulesByCategoryIdCount(id);
			}
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager
						.getInstance().findAvailableSGPartRulesByCategory(id,
								firstIndex, maxLength);
			}
			public TTable createTable() {
				return this.getElementTable(true);
			}
		};
		split.setRightComponent(ruleListUI);

		rulePane.add(split);
		buttonPane1.getRightLeftButtonPane().add(btnBatch);
		buttonPane1.getLeftButtonPane().add(btnAddPic2);
		rulePane.add(buttonPane1, BorderLayout.SOUTH);
	}
 	/**
 	 * Skipped when no category is loaded; otherwise it stores the checkbox state as the category's
 	 * manual flag on vo and saves vo.
 	 */
 	private void updateCategory() throws ServerActionException{
		if(BB2Util.isNotEmptyString(id)){
			vo.setSgTypeIsManual(cbManual.isSelected());
			SalesServerActionManager.getInstance().updateSGCategory(vo);
		}
	}

}
