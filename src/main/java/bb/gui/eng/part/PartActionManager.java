/*
 * Connects part list tables to the screens for a part's details, bill of materials, documents,
 * traceability, engineering changes, drawings, manufacturer and work instructions, and offers
 * static helpers that look parts up on the server. Each of the three constructors passes its list
 * UI to the base class and then builds one listener per action. A listener reads the single
 * selected row, takes the value object from the row's last column, turns it into a PartPK and
 * hands it to a static show method that opens a tab in the main window. Most helpers catch
 * ServerActionException, show it to the user and return null or false instead of throwing. The
 * update wizard is built from ordered panes and submits through an anonymous finish action.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
import bb.common.BB2Picture;
import bb.common.BB2Util;
import bb.common.BillPK;
import bb.common.MiscDocAgent;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryListPriceVO;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartVO;
import bb.common.PartWhereUsedResult;
import bb.common.PartWithManufacturerInfoResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.partdoc.DocumentListUI;
import bb.gui.eng.EngineeringConst;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.eng.drawing.DwfDrawingListUI;
import bb.gui.eng.ecn.EcnListUI;
import bb.gui.eng.trace.PartTraceableUI;
import bb.gui.eng.trace.TraceListUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.wi.WorkInstructionActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * Action manager shared by the plain part list, the part-with-manufacturer list and the trace
 * list; every listener reads its table through getListUI() from the base class.
 */
public class PartActionManager extends AbstractActionManager {

	/**
	 * Set once by initActions during construction; the matching getter below returns this same
	 * instance on every call.
	 */
	private ActionListener partAction = null;
	
	private ActionListener bomAction = null;

	private ActionListener traceAction = null;
	
	private ActionListener revisionAction = null;

	private ActionListener drawingAction = null;
	
	private ActionListener manufacturerAction = null;
	
	private ActionListener wiAction = null;
	private ActionListener docAction = null;

	/**
	 * Each constructor registers the list with the base class before building the listeners; the
	 * listeners call getListUI() when they fire rather than capturing the list passed here.
	 */
	public PartActionManager(PartListUI ui) {
		super(ui);
		initActions(ui);
	}
	
	public PartActionManager(PartWithMfrListUI ui) {
		super(ui);
		initActions(ui);
	}
	
	public PartActionManager(TraceListUI ui) {
		super(ui);
		initActions(ui);
	}

	/**
	 * Builds the listeners; all of them except manufacturerAction share the same row-to-PartPK
	 * conversion and differ only in which screen they open for the resulting key.
	 */
	private void initActions(final AbstractListUI ui) {
		
		partAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clicks are ignored when zero or several rows are selected, because each action
				// opens a screen for exactly one part.
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}

				// The table model keeps each row as a Vector whose last element is the value
				// object behind the visible columns; index 0 is the only selected row here because
				// the count was checked above.
				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if (vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				} else {
					// Any other row type is reported to the user and nothing opens.
					CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
					return;
				}
				PartActionManager.showPart(getListUI(), partPk);
			}
		};	
		
		bomAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}

				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if (vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				} else {
					CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
					return;
				}
				// The bill key reuses the part's number and type, so the bill opened is the one
				// for this part.
				BomActionManager.showBomDetail(getListUI(), new BillPK(partPk.getPartNumber(), partPk.getPartType()));
			}
		};
		
		this.docAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}

				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if (vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				}

				// showPartDOC is an instance method, so this listener calls it on the enclosing
				// manager rather than statically.
				showPartDOC(partPk);
			}
		};
		
		traceAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}
				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				// partPk starts as null here; a row of an unrecognised type leaves it null, and
				// showPartTraceable then returns without opening anything.
				PartPK partPk = null;
				if(vo instanceof PartBasicInfo){
					PartBasicInfo info = (PartBasicInfo)vo;
					partPk = info.getPartPk();
				}else if (vo instanceof PartWithManufacturerInfoResult){
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				}
				PartActionManager.showPartTraceable(getListUI(), partPk);

			}
		};
			
		revisionAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}

				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if (vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				} else {
					CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
					return;
				}
				// Opens the engineering change list filtered to this part.
				PartActionManager.showPartRevision(partPk);
			}
		};
			
		drawingAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}

				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if(vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				} else {
					CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
					return;
				}
				PartActionManager.showPartDrawing(partPk);
			}
		};	

		manufacturerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}
				// Reads the manufacturer key straight from visible column 1 of the selected row
				// instead of the value object, so this listener depends on the column order of the
				// list it is attached to.
				Object o = getListUI().getTable().getValueAt(getListUI().getTable().getSelectedRow(), 1);
				MfrAddressActionManager.showMfrDetail(getListUI(), o.toString());

			}
		};
		
		wiAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() != 1) {
					return;
				}
				
				Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
				Object vo = currentRow.get(currentRow.size() - 1);
				PartPK partPk = new PartPK();
				if (vo instanceof PartBasicInfo) {
					PartBasicInfo obj = (PartBasicInfo) vo;
					partPk = obj.getPartPk();
				} else if (vo instanceof PartWithManufacturerInfoResult) {
					PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult) vo;
					partPk = new PartPK(o.getPartNumber(), o.getPartType());
				} else {
					CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
					return;
				}

				// Opens the default work instruction for the selected part.
				WorkInstructionActionManager.showDefaultWorkInstruction(getListUI(), partPk, false);

			}
		};
	}
	


	/**
	 * Builds the request agent that identifies an inventory part together with this client's local
	 * IP and hardware address; getPartMainPicture passes it to the server to download the main
	 * picture.
	 */
	public static MiscDocAgent createAgent(PartPK pk){
		MiscDocAgent agent = new MiscDocAgent();
		agent.setPartNumber(pk.getPartNumber());
		agent.setPartType(pk.getPartType());	
		agent.setPartFrom("INVENTORY");
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	/**
	 * Same as the key-only variant, but also copies the picture's metadata; the document length is
	 * the byte count of the picture content, or 0 when the content is null, so a 2048-byte image
	 * gives 2048.
	 */
	public static MiscDocAgent createAgent(BB2Picture vo, PartPK pk){
		MiscDocAgent agent = new MiscDocAgent();
		agent.setPartNumber(pk.getPartNumber());
		agent.setPartType(pk.getPartType());	
		agent.setPartFrom("INVENTORY");
		agent.setExtension(vo.getExt());
		agent.setDocLength(vo.getContext() != null ? vo.getContext().length : 0L);
		agent.setControlNumber(vo.getId());
		agent.setWidth(vo.getWidth());
		agent.setHeight(vo.getHeight());
		agent.setMainPicture(vo.isMainPicture());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}
	
	/**
	 * Picture variant built from a PartPictureVO, which carries the part key itself; this variant
	 * sets no document length.
	 */
	public static MiscDocAgent createAgent(PartPictureVO vo){
		MiscDocAgent agent = new MiscDocAgent();
		agent.setPartNumber(vo.getPartNumber());
		agent.setPartType(vo.getPartType());	
		agent.setPartFrom("INVENTORY");
		agent.setExtension(vo.getExtension());
		agent.setControlNumber(vo.getIi());
		agent.setWidth(vo.getWidth());
		agent.setHeight(vo.getHeight());
		agent.setMainPicture(vo.isMainPicture());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	/**
	 * Show a part by PartPK
	 * @param pk PK
	 */
	public static void showPart(Component parentWindow, PartPK pk) {
		// createPartUI returns null after it has already reported the reason, so in that case no
		// tab opens.
		PartUI ui = createPartUI(parentWindow, pk);
		if (ui != null) {
			AbstractMainUI.getInstance().showTab(ui);
		}
	}

	/**
	 * Checks existence first, so a missing part gets the not-exist message instead of a failed
	 * lookup. Then it loads the part and builds the detail UI; any server error is shown and null
	 * is returned.
	 */
	public static PartUI createPartUI(Component parentWindow, PartPK pk){
		try {
			// isPartExistent treats the part number "NA" as existing without asking the server, so
			// such a key goes on to findPart.
			if (!isPartExistent(pk)) {
				EngineeringUtil.showPartNotExist(parentWindow, pk);
				return null;
			}
			PartVO vo = EngServerActionManager.getInstance().findPart(pk);
			if (vo == null) {
				return null;
			}
			PartUI ui = new PartUI();
			// The main picture is downloaded only when getHavePicture is not null-like according
			// to ClientUtil.isNullObject; otherwise the detail data gets a null picture.
			PartUIData data = new PartUIData(vo, ClientUtil.isNullObject(vo.getHavePicture()) ? null : getPartMainPicture(pk, parentWindow));
			ui.setVO(data);
			return ui;
		} catch (ServerActionException ex) {
			ClientUtil.showException(parentWindow, ex);
			return null;
		}
	}
	
	/**
	 * Opens an engineering change list bound to this part. The anonymous subclass overrides
	 * paging, so the list fetches pages of length rows starting at firstIndex, filtered by partPK
	 * and the client language, and counts totals with the same key.
	 */
	public static void showPartRevision(final PartPK partPK){
		EcnListUI ui = new EcnListUI(false) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return EngServerActionManager.getInstance().findEngineeringChangeByPartPk(partPK, ClientContext.getLanguageCode(), firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return EngServerActionManager.getInstance().getEngineeringChangesCountByPartPk(partPK);
			}
		};
		
		// The title and header messages take the part number and part type as placeholders, in
		// that order.
		ui.setTitle(EngineeringUtil.getString("PartListUIActionManager.ShowEcnListUI.Title", new String[] {partPK.getPartNumber(), partPK.getPartType()}));
		ui.setHeaderTitle(EngineeringUtil.getString("PartListUIActionManager.ShowEcnListUI.HeaderTitle", new String[] {partPK.getPartNumber(), partPK.getPartType()}));
        AbstractMainUI.getInstance().showTab(ui);
	}
	
	/**
	 * Drawing list limited to inventory parts with full-match lookups. The normal query uses this
	 * part's number, while quick search swaps in the typed text as the number but keeps this
	 * part's type: typing ABC for a part of type P searches number ABC of type P.
	 */
	public static void showPartDrawing(final PartPK partPk){
		DwfDrawingListUI ui = new DwfDrawingListUI() {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return EngServerActionManager.getInstance().findPartDwfFullMatch(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", "", false, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return EngServerActionManager.getInstance().getPartDwfCountFullMatch(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", "", false);
			}
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return EngServerActionManager.getInstance().findPartDwfFullMatch(searchText, partPk.getPartType(), "INVENTORY", "", false, firstIndex, maxLength);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return EngServerActionManager.getInstance().getPartDwfCountFullMatch(searchText, partPk.getPartType(), "INVENTORY", "", false);
			}
			public String getQuickSearchTitle(String searchText) {
				return EngineeringUtil.getString("PartListUIActionManager.ShowDrawingListUI.Title", new String[] {searchText, partPk.getPartType()});
			}
            // The header uses the same message key as the quick search title, but fills it with
            // the part's own number.
            public String getHeaderTitle() {
            	return EngineeringUtil.getString("PartListUIActionManager.ShowDrawingListUI.Title", new String[] {partPk.getPartNumber(), partPk.getPartType()});
            }
		};
		
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Show where used of a part by PartPK
	 * @param pk PartPK
	 */
	public static void showWhereUsedOfPart(Component parent,PartPK pk) {
		// Both where-used methods make the same server query; they differ only in the tab class
		// that renders the result.
		try {
			PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);
			bb.gui.eng.part.PartWhereUsedUI ui = new PartWhereUsedUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException ex) {
			ClientUtil.showException(parent,ex);
		}
	}

	/**
	 * Show all where used of a part by PartPK
	 * @param pk PartPK
	 */
	public static void showAllWhereUsedOfPart(Component parent,PartPK pk) {
		try {
			PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);
			bb.gui.eng.part.PartAllWhereUsedUI ui = new PartAllWhereUsedUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException ex) {
			ClientUtil.showException(parent,ex);
		}
	}

	/**
	 * Wraps AddPartPane in an add dialog; any exception raised while building it is shown, and
	 * null is returned.
	 */
	protected ClientUI getAddUI() {
		try {
			return AddUI.createAddDialog(new AddPartPane(),EngineeringUtil.getString("PartHomePage.AddPart"));
		} catch (Exception e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * Accepts the two list row types plus a full PartVO; any other object gets the invalid-object
	 * message and null. It delegates to createPartUI, so the existence check and picture download
	 * happen here too.
	 */
	protected ClientUI getDetailUI(Object o) {
		PartPK pk = new PartPK();
		
		if (o instanceof PartBasicInfo) {
			PartBasicInfo infoVO = (PartBasicInfo) o;
			pk = infoVO.getPartPk();
		} else if(o instanceof PartWithManufacturerInfoResult){
			PartWithManufacturerInfoResult vo = (PartWithManufacturerInfoResult) o;
			pk = new PartPK(vo.getPartNumber(), vo.getPartType());
		} else if (o instanceof PartVO) {
			PartVO partVo = (PartVO) o;
			pk = partVo.getPk();
		} else {
			CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
			return null;
		}
		
		return createPartUI(getListUI(), pk);
	}

	protected void deleteVO(Object o) throws ServerActionException {
	}

	/**
	 * This overload is chosen at compile time when the caller's static type is
	 * PartWithManufacturerInfoResult; the Object overload handles the same case through
	 * instanceof.
	 */
	protected ClientUI getEditUI(PartWithManufacturerInfoResult vo) {
		return createUpdateUI(getListUI(), new PartPK(vo.getPartNumber(), vo.getPartType()));
	}

	/**
	 * Unlike getDetailUI, an unrecognised object returns null here without any message.
	 */
	protected ClientUI getEditUI(Object o) {
		if (o instanceof PartWithManufacturerInfoResult) {
			PartWithManufacturerInfoResult vo = (PartWithManufacturerInfoResult) o;
			return createUpdateUI(getListUI(), new PartPK(vo.getPartNumber(), vo.getPartType()));
		} else if (o instanceof PartBasicInfo) {
			PartBasicInfo infoVO = (PartBasicInfo) o;
			return createUpdateUI(getListUI(), infoVO.getPartPk());
		} else if (o instanceof PartVO) {
			PartVO partVo= (PartVO) o;
			return createUpdateUI(getListUI(), partVo.getPk());
		} else {
			return null;
		}
	}

	
	/**
	 * Document list whose regular query filters by the part number, passing empty strings and
	 * false for the remaining criteria. Quick search puts the typed text in the same first
	 * argument and sets the second boolean to true, which the regular query leaves false.
	 */
	protected void showPartDOC(final PartPK partPk) {    
		DocumentListUI ui = new DocumentListUI(){
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return DocumentServerActionManager.getInstance().findAllDocuments(partPk.getPartNumber(), "", "", "", "", "", false, false, firstIndex, maxLength);
			}
			public int getTotalCount() throws ServerActionException {                
				return DocumentServerActionManager.getInstance().getAllDocumentsCount(partPk.getPartNumber(), "", "", "", "", "", false, false);
			}
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return DocumentServerActionManager.getInstance().findAllDocuments(searchText, "", "", "", "", "", false, true, firstIndex, maxLength);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return DocumentServerActionManager.getInstance().getAllDocumentsCount(searchText, "", "", "", "", "", false, true);
			}
			public String getQuickSearchTitle(String searchText) {
		    	String title = DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument");
		    	if (!ClientUtil.isNullObject(partPk.getPartNumber())) {
		    	    title = title + " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber") + " " + searchText;
		        }
		    	return title;
			}
            
            // The part number is appended to the header only when ClientUtil.isNullObject reports
            // it as non-empty; otherwise the header is just the search caption.
            public String getHeaderTitle() {
            	String title = DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument");
		    	if (!ClientUtil.isNullObject(partPk.getPartNumber())) {
		    	    title = title + " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber") + " " + partPk.getPartNumber();
		        }
                return title;
            }
		};
		
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * The getters return the listeners built in initActions; every call returns the same instance.
	 */
	public ActionListener getBomAction() {
		return bomAction;
	}

	public ActionListener getDocAction() {
		return docAction;
	}


	public ActionListener getTraceAction() {
		return traceAction;
	}


	public ActionListener getRevisionAction() {
		return revisionAction;
	}


	public ActionListener getDrawingAction() {
		return drawingAction;
	}


	public ActionListener getManufacturerAction() {
		return manufacturerAction;
	}

	public ActionListener getWIAction() {
		return wiAction;
	}

	public ActionListener getPartAction() {
		return partAction;
	}

	/**
	 * Show the traceable info of a part by PartPK
	 * @param pk PK
	 */
	public static void showPartTraceable(Component parent, PartPK pk) {
		// A null key, which traceAction passes for unrecognised rows, ends the method here without
		// any message.
		if(pk == null)
			return;
		try{
			// Basic info is loaded first because only a part with a non-empty detection standard
			// is queried for trace data; parts without one get the no-data notice, and a null
			// trace result opens nothing.
			PartBasicInfo basicPart = PartActionManager.getPartBasicInfo(pk);
			if(basicPart == null)
				return;
			if((basicPart.getDetectionStandard() != null) && (!basicPart.getDetectionStandard().equals(""))){
				PartTraceableInfoResult trace = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
				if(trace != null) {
					PartTraceableUI ui = new PartTraceableUI();
					ui.setVO(trace);
					AbstractMainUI.getInstance().showTab(ui);
				}
			}else {
				CommonUI.showNoData(parent);
			}

		}catch (ServerActionException ex) {
			ClientUtil.showException(parent, ex);
		}
	}
	
	/**
	 * Returns the server's description, an empty string when part is null, or null after showing a
	 * server error; the server is called even when part is null.
	 */
	public static String getPartDescription(BB2Part part,String language){
		try {
			String description=EngServerActionManager.getInstance().getBB2PartDescription(part, language);
			if (part !=null)
				return description;
			return "";
		}catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return null;
		}
	}
	/**
	 * Check Part is existent
	 * @param pk
	 */
	public static boolean isPartExistent(PartPK pk) {
		// Delegates to the component variant with a null parent.
		return isPartExistent(null, pk);
	}
	
	/**
	 * With considerNA false, a part number of "NA" in any case counts as missing; with true it
	 * falls through to the overload that treats "NA" as existing. So ("na", false) gives false and
	 * ("na", true) gives true.
	 */
	public static boolean isPartExistent(PartPK pk,boolean considerNA) {
		if (!considerNA){
			if("NA".equalsIgnoreCase(pk.getPartNumber())) {
				return false;
			}
		}
		return isPartExistent(null, pk);
	}
	/**
	 * Reports the deleted flag of the part as loaded from the server; a server error is shown and
	 * reported as not deleted.
	 */
	public static boolean isPartDelete(PartPK pk){
		try{
			PartVO part = EngServerActionManager.getInstance().findPart(pk);
			if(!part.isDeleted())
				return false;
			else
				return true;
		}catch(ServerActionException e){
			ClientUtil.showException(e);
			return false;
		}
	}
	/**
	 * Check Part is existent
	 * @param parent
	 * @param pk
	 */
	public static boolean isPartExistent(Component parent, PartPK pk) {
		
		// A part number of "NA" in any letter case short-circuits to true with no server call.
		if ("NA".equalsIgnoreCase(pk.getPartNumber())) {
			return true;
		}	
			
		// The flag stays false when the server call fails, so after the error dialog the part
		// reads as missing.
		boolean existent = false;
		try {
			existent = EngServerActionManager.getInstance().isPartExistent(pk);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
		}
		return existent;
	}
	
	/**
	 * Check Part is existent
	 * @param parent
	 * @param pk
	 * @param throwex rethrow server errors instead of showing them
	 */
	public static boolean isPartExistent(Component parent, PartPK pk, boolean throwex) throws Exception {
		// Same as the two-argument check, except that with throwex true a ServerActionException
		// propagates to the caller and no dialog appears; serachPart uses this mode.
		if ("NA".equalsIgnoreCase(pk.getPartNumber())) {
			return true;
		}	
			
		boolean existent = false;
		try {
			existent = EngServerActionManager.getInstance().isPartExistent(pk);
			
		} catch (ServerActionException se) {
			if(throwex)
				throw se;
			ClientUtil.showException(parent, se);
		}
		return existent;
	}
	
	/**
	 * Checks the number typed in the field against inventory or tool room, chosen by partFrom
	 * regardless of case; any other source returns false with no message. The field also serves as
	 * the dialog parent. On failure, focus returns to the field, and the not-exist message appears
	 * only when showMessage is true.
	 */
	public static boolean isBB2PartExistent(JTextField txtPartNumber,String partType,String partFrom,boolean showMessage)
	{
		if ("NA".equalsIgnoreCase(txtPartNumber.getText())) {
			return true;
		}
		PartPK pk=new PartPK(txtPartNumber.getText(),partType);
		if ("INVENTORY".equalsIgnoreCase(partFrom)) {
			boolean existent = PartActionManager.isPartExistent(txtPartNumber, pk);
			if(!existent && showMessage){
				EngineeringUtil.showPartNotExist(txtPartNumber, pk);
			}
			if (!existent){
				txtPartNumber.requestFocus();
			}
			return existent;
		}else if  ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
			boolean existent = ToolActionManager.isToolExistent(txtPartNumber, pk);
			if(!existent && showMessage){
				ManufacturingUtil.showToolNotExist(txtPartNumber, pk);
			}
			if (!existent){
				txtPartNumber.requestFocus();
			}
			return existent;
		}else
			return false;
		
	}
	
	/**
	 * Same routing as the text-field variant, but with no not-exist message or focus change; only
	 * server errors from the delegated checks are shown.
	 */
	public static boolean isBB2PartExistent(String partNumber,String partType,String partFrom){
		if ("NA".equalsIgnoreCase(partNumber)) {
			return true;
		}
		PartPK pk=new PartPK(partNumber,partType);
		if ("INVENTORY".equalsIgnoreCase(partFrom)) {
			return PartActionManager.isPartExistent(pk);
		}else if  ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
			return ToolActionManager.isToolExistent(pk);
		}else
			return false;
		
	}
	
	/**
	 * Takes the number, type and source from the BB2Part and routes exactly like the string
	 * variant.
	 */
	public static boolean isBB2PartExistent(BB2Part part)
	{
		String partNumber=part.getPartNumber();
		String partType=part.getPartType();
		String partFrom=part.getPartFrom();
		if ("NA".equalsIgnoreCase(partNumber)) {
			return true;
		}
		PartPK pk=new PartPK(partNumber,partType);
		if ("INVENTORY".equalsIgnoreCase(partFrom)) {
			return PartActionManager.isPartExistent(pk);
		}else if  ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
			return ToolActionManager.isToolExistent(pk);
		}else
			return false;
		
	}
	/**
	 * Returns the first BB2Part whose key exists, or null. With number, type and source all
	 * non-empty, it tests just that combination, and any source other than inventory is checked as
	 * tool room. Every check passes throwex true, so server errors propagate to the caller.
	 */
	public static BB2Part serachPart(String partNumber, String partType, String partFrom) throws Exception{
		// A null or empty number returns null at once, without any server call.
		if(partNumber == null || partNumber.isEmpty())
			return null;

		if(BB2Util.isNotEmptyString(partNumber) &&  BB2Util.isNotEmptyString(partType) && BB2Util.isNotEmptyString(partFrom)){
			BB2Part part = new BB2Part(partNumber, partType, partFrom);
			PartPK pk = new PartPK(partNumber, partType);
			if(partFrom.equalsIgnoreCase("INVENTORY")){
				if(PartActionManager.isPartExistent(null, pk, true))
					return part;
			}else{
				if(ToolActionManager.isToolExistent(null, pk, true))
					return part;
			}
		}

		// No part type given: try every known type
		if(partType == null || partType.isEmpty()){
			// Example: number X with no type and no source, and types A then B, checks A
			// inventory, A tool room, B inventory, B tool room, stopping at the first hit.
			String[] types = EngineeringConst.getPartTypes();
			for(int i = 0; i < types.length; i++){
				// When a source is given, each type is tried only in that source, again with
				// non-inventory sources treated as tool room.
				if(partFrom != null && !partFrom.isEmpty()){					
					BB2Part part = new BB2Part(partNumber, types[i], partFrom);
					PartPK pk = new PartPK(partNumber, types[i]);
					if(partFrom.equalsIgnoreCase("INVENTORY")){
						if(PartActionManager.isPartExistent(null, pk, true))
							return part;
					}else{
						if(ToolActionManager.isToolExistent(null, pk, true))
							return part;
					}
				}else{
					String[] pfs = new String[] {"INVENTORY", "TOOL ROOM"};
					for(int j = 0; j < pfs.length; j++){
						BB2Part part = new BB2Part(partNumber, types[i], pfs[j]);
						PartPK pk = new PartPK(partNumber, types[i]);
						if(pfs[j].equalsIgnoreCase("INVENTORY")){
							if(PartActionManager.isPartExistent(null, pk, true))
								return part;
						}else{
							if(ToolActionManager.isToolExistent(null, pk, true))
								return part;
						}
					}
				}
			}
		}

		// Also reached when a type is given but the exact combination does not exist, or when a
		// type is given with an empty source, because neither block above runs in that case.
		return null;
	}
	
	/**
	 * Defaults showMessage to false, so a failed check only moves focus back to the field.
	 */
	public static boolean isBB2PartExistent(JTextField txtPartNumber,String partType,String partFrom)
	{
		return isBB2PartExistent(txtPartNumber, partType, partFrom, false);   		
	}
	
	/**
	 * Get part basic Info
	 * @param pk
	 */
	public static PartBasicInfo getPartBasicInfo(PartPK pk) {
		// Wraps the key as an inventory part so the inventory branch below is taken.
		return getPartBasicInfo(new BB2Part(pk, "INVENTORY"));
	}
	
	/**
	 * Get part basic Info
	 * @param part
	 */
	public static PartBasicInfo getPartBasicInfo(BB2Part part) {
		// Any source other than "INVENTORY" is looked up as a tool; a server error is shown and
		// null is returned.
		PartBasicInfo info = null;
		try {
			if ("INVENTORY".equalsIgnoreCase(part.getPartFrom())){
				info = EngServerActionManager.getInstance().getPartBasicInfo(part.getPartPk());
			}else
				info = ManServerActionManager.getInstance().getToolBasicInfo(part.getPartPk());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return info;
	}
	
	public static void showPartListUI(String partNumber)
	{
		// Runs a part search by building the home-page search pane for the number and clicking its
		// search button in code, reusing the pane's own search handling.
		new PartHomePageSearchPane(partNumber).getSearchButton().doClick();
	}
	
	/**
	 * Create a part UpdateUI.
	 * 
	 */
	public static ClientUI createUpdateUI(Component c, PartPK pk) {
		// A null key returns null. Otherwise the part is loaded once, and the same PartVO is
		// handed to every wizard step and to the finish action, which submits it as this.vo.
		if (pk != null) {
			try {
				PartVO vo = EngServerActionManager.getInstance().findPart(pk);
				Vector<UpdateStep> steps = new Vector<UpdateStep>();
				steps.addElement(new UWPartFirstPane(vo));
				steps.addElement(new UWPartGeneralPane(vo));
				
				// The order of addElement calls here is the order of the wizard steps; the vendor
				// step is included only when the user holds the VIEW_PART_VENDOR permission.
				if(PermissionPanel.containPermission("VIEW_PART_VENDOR")){
					steps.addElement(new UWPartVendorPane(vo));

				}
				
				steps.addElement(new UWPartManufacturerPane(vo));
				steps.addElement(new UWPartInventoryPane(vo));
				steps.addElement(new UWPartDescriptionPane(vo));
				// The unit step is added last, and only when ClientUtil.isPos() is true.
				if(ClientUtil.isPos())
					steps.addElement(new UWPartUnitPane(vo));
				
				// The finish action submits the edited part and builds the detail UI that shows
				// the result.
				UpdateFinishAction finishAction = new AbstractFinishAction(vo,c) {
					public ClientUI getDetailUI() throws Exception {
						return new PartUI();
					}

					public Object submitToServer() throws Exception {
						PartVO pv = (PartVO) this.vo;
						// When the list-price module class is present and the part has at least
						// one list price, the first price from the collection's iterator is
						// written to pt_list_price with insert ignore before the part update; only
						// that one price is written.
						boolean multiListPrice = PartActionManager.isExist();
						if (multiListPrice && pv.getPartInventory() != null && pv.getPartInventory().getListPrices() != null && !pv.getPartInventory().getListPrices().isEmpty()) {
							PartInventoryListPriceVO ptl = pv.getPartInventory().getListPrices().iterator().next();
							BigDecimal listPrice = ptl.getPk().getListPrice();
							// The part number and type go through escapeSqlLiteral; the BigDecimal
							// price is concatenated through its toString form.
							String sql = "insert ignore into pt_list_price (pn, pa, list_price) values ('" + escapeSqlLiteral(ptl.getPk().getPartNumber()) + "'" + ",'" + escapeSqlLiteral(ptl.getPk().getPartType()) + "'" + ",'" + listPrice + "')";
							CompanySettingServerActionManager.getInstance().executeSql(sql);
						}
						// The part is saved, reloaded by the key the update returns, and wrapped
						// with its main picture, so the data shown reflects the server's stored
						// state.
						PartPK pk = EngServerActionManager.getInstance().updatePart(pv);
						PartVO result = EngServerActionManager.getInstance().findPart(pk);
						return new PartUIData(result, ClientUtil.isNullObject(result.getHavePicture()) ? null : getPartMainPicture(pk, getWizardWindow()));
					}
				};

				// The wizard title message is filled with the part number.
				return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("UWPartDescriptionPane.UpdatePart", pk.getPartNumber()), steps, finishAction);
			} catch (Exception ex) {
				ClientUtil.showException(c, ex);
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Escapes a value for use inside a single-quoted SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// String.valueOf turns a null value into the text null; backslashes are doubled and single
		// quotes doubled, so a'b\c becomes a''b\\c.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Whether the multi list price module is available on the classpath.
	 */
	public static boolean isExist() { 
		// Probes for the class with Class.forName; a missing class leaves the reference null and
		// the method returns false. When the class is found, Class.forName also initialises it.
		Class<?> mulListPrice = null; 
		
		try { 
			mulListPrice = Class.forName("bb.gui.eng.part.ListPriceHomePageSearchAllListPrice"); 
		} catch (ClassNotFoundException e) { 
			
		} 
		
		if(mulListPrice != null)
			return true;
		else 
			return false; 
	} 
	
	/**
	 * Returns null when the server has no picture record or when ImageIO cannot decode the bytes,
	 * and the placeholder from PartUIData.getNotFoundImage when the record has no content. On a
	 * server or read error it shows a dialog and returns null.
	 */
	public static ImageIcon getPartMainPicture(PartPK pk, Component parent){
		try {
			BB2Picture mainPic = EngServerActionManager.getInstance().downloadMainPartPicture(PartActionManager.createAgent(pk));
			if(mainPic == null)
				return null;
			if(mainPic.getContext() == null)
				return PartUIData.getNotFoundImage();
			ByteArrayInputStream in = new ByteArrayInputStream(mainPic.getContext());
			if(in == null)
				return null;
			try {
				BufferedImage image = ImageIO.read(in);
				if(image == null)
					return null;
				return new ImageIcon(image);
			} catch (IOException e) {
				ClientUtil.showException(parent, e);
				return null;
			}			
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
	
	/**
	 * Returns null for a missing part or after showing a server error; otherwise it returns the
	 * part's product code.
	 */
	public static String getPartProductCode(PartPK pk, Component parent){
		try {
			PartVO part = EngServerActionManager.getInstance().findPart(pk);
			if(part == null)
				return null;
			return part.getProductCode();
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
	
	/**
	 * Passes the manufacturer name and part key to the server; a server error is shown and null is
	 * returned.
	 */
	public static String getManufacturerPartNoMfgExistent(Component parent, String mfn, PartPK pk){
		try {
			return EngServerActionManager.getInstance().getManufacturerPartNoMfgExistent(mfn, pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
	
	/**
	 * A server error is shown and reported as false.
	 */
	public static boolean isExistentNotUniqueMpn(){
		try {
			return EngServerActionManager.getInstance().isExistentNotUniqueMpn();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	/**
	 * @param pk 物料号
	 * @param checkFlushMaterial 是否检查出库退料物料
	 * @param checBackflush 是否检查倒冲物料
	 * @param checkPreflush 是否检查预发物料
	 */
	public static boolean checkFlushMaterial(PartPK pk, boolean checkFlushMaterial, boolean checBackflush, boolean checkPreflush) {
		// Returns false whenever the company setting is off or the part is missing. The flags are
		// checked in priority order, so only the first true flag counts: checkFlushMaterial tests
		// recoil alone, checBackflush tests recoil with backflush, and checkPreflush tests recoil
		// without backflush. A recoil part without backflush checked with (false, true, true)
		// therefore gives false, because checBackflush wins.
		try {
			if(!CompanySettingsUtil.isUseRecoilConsumable())
				return false;
			PartVO partVO = EngServerActionManager.getInstance().findPart(pk);
			if (partVO == null)
				return false;
			if(checkFlushMaterial)
				return partVO.isRecoil();
			else if(checBackflush)
				return partVO.isRecoil()&& partVO.isUseBackflush();
			else if (checkPreflush)
				return partVO.isRecoil() && !partVO.isUseBackflush();
			// Reached only when all three flags are false.
			return false;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
}
