/*
 * Shows work order items (a WorkOrderItemVO as the user object of each BB2Node row) in a
 * hyperlinked table whose columns are all registered once in init. When showOnHand is set,
 * installTableData fetches inventory figures for the distinct parts before handing the data to the
 * superclass. A data box listener then copies those figures onto each row as it is added, so the
 * map must be filled before super.installTableData runs. Cancelled items are drawn struck through,
 * and closed items are editable only by users who may update anything. The nested renderers open
 * the item detail tab, or open, create or copy the item's work order work instruction.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2Util;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.StrikethroughFilter;
import bb.gui.base.WiSeqAndWC;
import bb.gui.i18n.BB2Translator;
import bb.gui.sales.SalesUtil;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DefaultHyperRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.editor.MasterWorkOrderEditor;
import bb.gui.swing.editor.PartTimeDetailEditor;
import bb.gui.swing.editor.WorkOrderPickListEditor;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.WITarget;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.MFGStatusCenteredHyperRenderer;
import bb.gui.swing.renderer.MRPRenderer;
import bb.gui.swing.renderer.MasterWorkOrderRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.swing.renderer.PartTimeDetailRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.swing.renderer.WIRenderer;
import bb.gui.swing.renderer.WorkOrderPickListRenderer;
import bb.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.wowi.UpdateWOWorkInstructionUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class WorkOrderItemsTable extends HyperElementWithDescriptionTable
{
	/**
	 * Kept after construction so installTableData knows whether to query inventory; init receives
	 * the same flag to decide whether the inventory columns and listener exist.
	 */
	private boolean showOnHand;
	/**
	 * Filled by installTableData and read by the elementAdded listener; keys are BB2Part values
	 * built from part number, type and from, and are put using the part each server result
	 * reports.
	 */
	private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();
	private boolean isUpdating = false;

	/**
	 * The table-level editable flag is always set true; isEditable only decides whether the
	 * quantity column can be edited and whether the three action columns are added.
	 */
	public WorkOrderItemsTable(boolean isEditable, boolean showOnHand)
	{
		this.showOnHand = showOnHand;
		init(isEditable, showOnHand);
		setEditable(true);
	}

	private void init(boolean isEditable, boolean showOnHand)
	{
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Columns appear in the order they are added to this list, so moving an add moves the
		// column.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemsTable.Item"), false, new WorkOrderItemDetailRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.relatedDoc", WorkOrderUtil.getString("WorkOrderItemsTable.RelateDoc"), false, new LeftRenderer()));
		// The key names a BB2Part object built from the item's partNumber, partType and partFrom,
		// so the three fields show as one cell.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"),
				false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil.getString("WorkOrderItemsTable.Type"), false, new LeftRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", WorkOrderUtil.getString("WorkOrderItemsTable.Rev"), false, new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dwg", WorkOrderUtil.getString("WorkOrderItemsTable.DWG"), false, new DwgRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.wiFlag", WorkOrderUtil.getString("WorkOrderItemsTable.WI"), false, new WIRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.setId", WorkOrderUtil.getString("WorkOrderItemsTable.WOWI"), false, new WorkOrderItemWIRenderer()));
		// Quantity is the only column whose editability follows the isEditable argument; the
		// refDoc and action columns pass true and the rest pass false.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WorkOrderUtil.getString("WorkOrderItemsTable.Qty"), isEditable,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityAsm",
				WorkOrderUtil.getString("WorkOrderItemsTable.QtyAsm"), false, new RightRenderer()));

		// The four inventory columns sit between assembly quantity and unit, and only exist when
		// showOnHand is true.
		if (showOnHand)
		{
			attributes.add(HyperElementTable.createClientProperty("onHand", BB2Translator.getString("OnHand"),
					false, new OnHandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onOrder", BB2Translator.getString("OnOrder"),
					false, new OnOrderRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onDemand", BB2Translator.getString("OnDemand"),
					false, new OnDemandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("MRP", BB2Translator.getString("MRP"),
					false, new MRPRenderer()));
			// The listener is registered only together with the inventory columns, so tables
			// without showOnHand never look at onhandMap.
			getDataBox().addDataBoxListener(new DataBoxAdapter()
			{
				@SuppressWarnings("unchecked")
				public void elementAdded(DataBoxEvent event)
				{
					// Assumes every element added to the data box carries a WorkOrderItemVO.
					WorkOrderItemVO item = (WorkOrderItemVO) event.getElement().getUserObject();
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					// A part missing from the map, for example because the server call failed,
					// leaves all four inventory cells unset for that row.
					if(result != null)
					{
						event.getElement().putClientProperty("onHand", result.getOnhand());
						event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
						// The MRP cell holds the translated label text rather than a quantity.
						event.getElement().putClientProperty("MRP", BB2Translator.getString("MRP"));
					}
				}
			});
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.unit", WorkOrderUtil.getString("WorkOrderItemsTable.Unit"), false, new LeftRenderer()));
		// Start date and required date share one cell; the header is two-line HTML with the
		// required-date caption in red.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.DoubleDate(java.util.Date,java.util.Date):startDate+dateRequired",
				"<html><center>" + WorkOrderUtil.getString("WorkOrderItemsTable.StartDate") + "<br><font color=red>"
						+ WorkOrderUtil.getString("WorkOrderItemsTable.DateReq") + "</font></html>", false, new CenteredRenderer(),
				false, false, true));
		// RefDoc1 names its renderer and editor as class-name strings with an @false suffix, while
		// RefDoc2 passes a renderer instance and a plain editor class name.
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes",
				WorkOrderUtil.getString("WorkOrderItemsTable.RefDoc1"), true, null,
				BB2RefdocRenderer.class.getName() + "@false", BB2RefDocEditor.class.getName() + "@false"));
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes",  
				WorkOrderUtil.getString("WorkOrderItemsTable.RefDoc2"), true, null, new BB2RefdocRenderer(),
				BB2RefDocEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn",
				SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new twaver.table.renderer.TextAreaRenderer(), true, false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.mpnRev", WorkOrderUtil.getString("WorkOrderItemsTable.MpnRev"), false, new LeftRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.mfgStatus", WorkOrderUtil.getString("WorkOrderItemsTable.MfgStatus"), false, new MFGStatusCenteredHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.WiSeqAndWC:mfgStatus+wowiCurrentInstrucationSeq+wowiCurrentInstrucationSeqWC+setId",
				WorkOrderUtil.getString("WorkOrderItemsTable.WiSeqAndWC"), false, new WorkOrderItemWiSeqAndWCRenderer(), true, false, true));

		attributes.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderItemsTable.Status"), false,
				new StatusRenderer()));

		// The part/time detail, sub work order and pick list columns are added only when the table
		// is not editable.
		if (!isEditable)
		{
			attributes.add(HyperElementTable.createClientProperty("PARTANDTIMEDETAIL", "<html><center>"
					+ WorkOrderUtil.getString("WorkOrderItemsTable.PartDetail") + "<br><font color=red>"
					+ WorkOrderUtil.getString("WorkOrderItemsTable.TimeDetail") + "</font></html>", true, null,
					new PartTimeDetailRenderer(), PartTimeDetailEditor.class.getName()));
			// The "text:" key is one of the names isCellEditable treats as always editable.
			attributes.add(HyperElementTable.createClientProperty("text:", WorkOrderUtil.getString("WorkOrderItemsTable.CreateSubWO"),
					true, null, new MasterWorkOrderRenderer(), MasterWorkOrderEditor.class.getName()));
			// This key joins "text:" with the translated pick list label, so it differs from the
			// plain "text:" key above.
			attributes.add(HyperElementTable.createClientProperty("text:" + WorkOrderUtil.getString("WorkOrderItemsTable.PickList"),
					WorkOrderUtil.getString("WorkOrderItemsTable.PickList"), true, null, new WorkOrderPickListRenderer(), WorkOrderPickListEditor.class.getName()));
		}

		// Registered against BB2Node, the class of the row elements the renderers and description
		// lookup cast to.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		
		// 标注删除线
		setStrikethroughFilter(new StrikethroughFilter(){
			@Override
			public boolean needStrikethrough(Object obj) {
				// Every row object is cast to WorkOrderItemVO; a status of exactly "CANCELLED"
				// (case-sensitive) is struck through and any other value is not.
				WorkOrderItemVO vo = (WorkOrderItemVO)obj;
				if(vo.getStatus().equals("CANCELLED")){
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Builds the text shown under a row, using the description, comments and notes keys inherited
	 * from the superclass.
	 */
	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node)
	{
		WorkOrderItemVO itemVo = (WorkOrderItemVO) node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();

		String partDescription = itemVo.getDescription();
		// Held at the empty string, so the red prefix below is not added and the part description
		// is used as is.
		String specailDescription = "";

		if (!"".equals(specailDescription))
		{ 
			partDescription = "<color=red>" + specailDescription + "</color>" + partDescription;
		}

		result.put(description, partDescription);
		// Comments and private notes are put only when ClientUtil does not report them as null
		// objects, so rows without them get no entry for those keys.
		if(!ClientUtil.isNullObject(itemVo.getWorkOrderItemComments()))
			result.put(comments, itemVo.getWorkOrderItemComments());
		if(!ClientUtil.isNullObject(itemVo.getWorkOrderItemPrivateNotes()))
			result.put(notes, itemVo.getWorkOrderItemPrivateNotes());
		return result;
	}

	/**
	 * Ordering matters: the map is rebuilt before super.installTableData adds rows, because the
	 * elementAdded listener reads it as each row arrives. The data is treated as a Set of
	 * WorkOrderItemVO.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void installTableData(Object data)
	{
		if(showOnHand)
		{
			// Cleared even when the new data is empty, so figures from a previous load never
			// appear on new rows.
			onhandMap.clear();
			if(!ClientUtil.isNullObject(data))
			{
				// A set removes duplicate parts; three items where two share a part send two parts
				// in a single server request.
				HashSet<BB2Part> list = new HashSet<BB2Part>();
				for(Object o : (Set<WorkOrderItemVO>)data)
				{
					WorkOrderItemVO item = (WorkOrderItemVO)o;
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					list.add(part);
				}
				try
				{
					// On ServerActionException the error is shown and the map stays empty, but the
					// rows are still installed below without inventory figures.
					Collection result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
					if(!ClientUtil.isNullObject(result))
					{
						for(Object o : result)
						{
							BB2PartInventoryResult item = (BB2PartInventoryResult)o;
							onhandMap.put(item.getPart(), item);
						}
					}
				}
				catch(ServerActionException e)
				{
					ClientUtil.showException(this, e);
				}
			}
		}
		super.installTableData(data);
	}

	/**
	 * The row context menu is the log menu, whose action is handled by logAction below.
	 */
	@Override
	public JPopupMenu getPopupMenu()
	{
		return getLogPopupMenu();
	}

	@Override
	protected void logAction()
	{
		// Opens the inventory log for the part of the currently selected item.
		WorkOrderItemVO vo = (WorkOrderItemVO) this.getSelectedObject();
		WarehouseHomePageSearchInventoryLogPane.showInventoryLog(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
	}

	/** 
	 * @see bb.gui.swing.HyperElementTable#hasEditPermission(bb.gui.base.BB2Node)
	 */
	@Override
	protected boolean hasEditPermission(BB2Node node)
	{
		// Users allowed to update anything may edit every row; everyone else may edit any row
		// whose status is not exactly "CLOSED".
		if(UserActionManager.canUpdateAnything())
			return true;
		else
		{
			WorkOrderItemVO vo = (WorkOrderItemVO) node.getUserObject();
			return !vo.getStatus().equals("CLOSED");
		}
	}

	/** 
	 * @see bb.gui.swing.BB2Table#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		boolean b = super.isCellEditable(row, column);
		boolean specialCol = false;
		String columnName = getTableModel().getPublishedColumn(column).getName();
		// Keeps only the text after the first colon; a name without a colon is kept whole, since
		// indexOf gives -1 and substring starts at 0. So "PARTANDTIMEDETAIL" matches as is, while
		// "X:text:" reduces to "text:" and matches; a bare "text:" reduces to "" and does not.
		columnName = columnName.substring(columnName.indexOf(":") + 1, columnName.length());
		specialCol = columnName.equals("bb2.refDoc1:refDocOnes") || columnName.equals("bb2.refDoc2:refDocTwoes")
		|| columnName.equals("PARTANDTIMEDETAIL") || columnName.equals("text:");
		return b || specialCol;
	}

	/**
	 * Clicking the item number opens a WorkOrderItemUI tab for the clicked item.
	 */
	public static class WorkOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer
	{
		@Override
		public void actionPerformed(Component parent, Object value)
		{
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			WorkOrderItemUI ui = new WorkOrderItemUI();
			ui.setVO(item);
			AbstractMainUI.getInstance().showTab(ui);           
		}
	}

	/**
	 * Renders the WOWI column, which shows the item's set id.
	 */
	public static class WorkOrderItemWIRenderer extends DefaultHyperRenderer implements CustomRenderer
	{
		public WorkOrderItemWIRenderer()
		{
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		/** 
		 * @see bb.gui.swing.DefaultHyperRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			// Text containing a digit, such as "01", shows no icon; empty or digit-free text gets
			// the add_blue.gif icon.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if(BB2Util.isNotEmptyString(getText()) && hasDigit(getText()))
			{
				setIcon(null);
				return this;
			}
			Icon hyperIcon = ClientUtil.getIcon("add_blue.gif");
			setIcon(hyperIcon);
			return this;
		}

		/**
		 * Because matches needs the whole text to fit ".*\d+.*", this is true when at least one
		 * digit appears on a single line; "A1" gives true and "N/A" gives false.
		 */
		public boolean hasDigit(String content)
		{
			boolean flag = false;
			Pattern p = Pattern.compile(".*\\d+.*");
			Matcher m = p.matcher(content);
			if(m.matches())
			{
				flag = true;
			}
			return flag;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void actionPerformed(Component parent, Object value)
		{
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			if(item == null)
				return;
			// A set id made only of digits means a work instruction is already attached to this
			// item, so it is opened directly; any other value starts the attach flow below.
			if(BB2Util.isNotEmptyString(item.getSetId()) && item.getSetId().matches("^[0-9]{1,}$"))
			{
				WorkOrderItemPK pk = item.getPk();
				WorkOrderActionManager.showWorkOrderWI(ClientUtil.getClientUIForComponent(parent), pk);
			}
			else
			{
				UpdateWOWorkInstructionUI ui = new UpdateWOWorkInstructionUI();
				WorkInstructionPK wiPK = new WorkInstructionPK();
				wiPK.setPartNumber(item.getPartNumber());
				wiPK.setPartType(item.getPartType());
				wiPK.setPartFrom(item.getPartFrom());
				boolean isWIExist = false;
				try
				{
					// If this check throws, the error is shown and isWIExist stays false, so the
					// blank-instruction path is taken.
					isWIExist = WorkOrderServerActionManager.getInstance().isWorkInstructionExist(item.getPk(), wiPK);
				}
				catch(ServerActionException e)
				{
					ClientUtil.showException(e);	
				}
				// With no work instruction for the part, a blank one is prepared for this item
				// with status "NOT APPROVED" and set id "01", and opened in the editor.
				if(!isWIExist)
				{
					WorkOrderWorkInstructionVO woWI = new WorkOrderWorkInstructionVO();
					WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK();
					pk.setWorkOrderNumber(item.getPk().getWorkOrderNumber());
					pk.setWorkOrderItemNumber(item.getPk().getWorkOrderItemNumber());
					woWI.setPk(pk);
					woWI.setPartNumber(item.getPartNumber());
					woWI.setPartType(item.getPartType());
					woWI.setPartFrom(item.getPartFrom());
					woWI.setWoStartDate(item.getStartDate());
					woWI.setWoRequireDate(item.getDateRequired());
					woWI.setQty(item.getQuantity());

					woWI.setStatus("NOT APPROVED");
					woWI.setWorkInstructionRev("");
					woWI.setSetId("01");
					woWI.setLastChangeUser("");
					woWI.setDefaultWi("");
					woWI.setAuthor("");
					woWI.setApprovedBy("");
					ui.setUIData(woWI, false);
					AbstractMainUI.getInstance().showTab(ui);
				}
				else
				{
					// When instructions exist, the user picks one; the selection is read after
					// setVisible returns, and leaving nothing selected ends the action.
					PickerUI pick = new PickerUI(ClientUtil.getWindowForComponent(new WorkOrderUI()), new WITarget(
							item.getPartNumber(), item.getPartType(), item.getPartFrom()));
					pick.setVisible(true);
					WorkInstructionVO wiVO = null;
					Object obj = pick.getSelectedObject();
					if(obj != null && obj instanceof WorkInstructionVO)
						wiVO = (WorkInstructionVO) obj;

					if(wiVO == null)
						return;
					// The new WOWI takes its key, part, dates and quantity from the item, as in
					// the blank case, and its header fields from the chosen instruction.
					WorkOrderWorkInstructionVO woWI = new WorkOrderWorkInstructionVO();
					WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK();		
					pk.setWorkOrderNumber(item.getPk().getWorkOrderNumber());
					pk.setWorkOrderItemNumber(item.getPk().getWorkOrderItemNumber());
					woWI.setPk(pk);
					woWI.setPartNumber(item.getPartNumber());
					woWI.setPartType(item.getPartType());
					woWI.setPartFrom(item.getPartFrom());
					woWI.setWoStartDate(item.getStartDate());
					woWI.setWoRequireDate(item.getDateRequired());
					woWI.setQty(item.getQuantity());
					// LinkedHashSet keeps the sequences in the order the chosen instruction
					// iterates them.
					Set<WorkOrderWorkInstructionSequenceVO> woWISeqs = new LinkedHashSet<WorkOrderWorkInstructionSequenceVO>();
					for(WorkInstructionSequenceVO wISVO : (Set<WorkInstructionSequenceVO>) wiVO.getSequences()){
						// Each copied sequence is keyed by this item's work order number and item
						// number plus the source sequence number; part and set id come from the
						// source sequence key.
						WorkOrderWorkInstructionSequencePK woWIpk = new WorkOrderWorkInstructionSequencePK();
						woWIpk.setWorkOrderNumber(item.getPk().getWorkOrderNumber());
						woWIpk.setWorkOrderItemNumber(item.getPk().getWorkOrderItemNumber());
						woWIpk.setWorkInstructionSequence(wISVO.getPk().getSequenceNumber());
						WorkOrderWorkInstructionSequenceVO woWIVO=new WorkOrderWorkInstructionSequenceVO();
						woWIVO.setPk(woWIpk);
						woWIVO.setPartNumber(wISVO.getPk().getPartNumber());
						woWIVO.setPartType(wISVO.getPk().getPartType());
						woWIVO.setPartFrom(wISVO.getPk().getPartFrom());
						woWIVO.setSetId(wISVO.getPk().getSetId());
						woWIVO.setSequanceRev(wISVO.getSequenceRev());
						woWIVO.setSpecialProcess(wISVO.getSpecialProcess());
						woWIVO.setToolNumber(wISVO.getToolNumber());
						woWIVO.setWorkCenterId(wISVO.getWorkCenter());
						woWIVO.setDescription(wISVO.getDescription());
						woWIVO.setDescription2(wISVO.getDescription2());
						woWIVO.setDescription3(wISVO.getDescription3());
						woWIVO.setLanguage2(wISVO.getLanguage2());
						woWIVO.setLanguage3(wISVO.getLanguage3());
						woWIVO.setEstSetup(wISVO.getEstSetup());
						woWIVO.setEstSetupH(wISVO.getEstSetupH());
						woWIVO.setEstSetupM(wISVO.getEstSetupM());
						woWIVO.setEstSetupS(wISVO.getEstSetupS());
						woWIVO.setAvgSetup(wISVO.getAvgSetup());
						woWIVO.setAvgSetupH(wISVO.getAvgSetupH());
						woWIVO.setAvgSetupM(wISVO.getAvgSetupM());
						woWIVO.setAvgSetupS(wISVO.getAvgSetupS());
						woWIVO.setStdSetup(wISVO.getStdSetup());
						woWIVO.setStdSetupH(wISVO.getStdSetupH());
						woWIVO.setStdSetupM(wISVO.getStdSetupM());
						woWIVO.setEstHrs(wISVO.getEstHours());
						woWIVO.setEstHrsH(wISVO.getEstHoursH());
						woWIVO.setEstHrsM(wISVO.getEstHoursM());
						woWIVO.setEstHrsS(wISVO.getEstHoursS());
						woWIVO.setStdHrs(wISVO.getStdHours());
						woWIVO.setStdHrsH(wISVO.getStdHoursH());
						woWIVO.setStdHrsM(wISVO.getStdHoursM());
						woWIVO.setStdHrsS(wISVO.getStdHoursS());
						woWIVO.setRef(wISVO.getRef());
						woWIVO.setStatus(wISVO.getStatus());
						woWIVO.setOutSourcing(wISVO.getOutSourcing());
						woWISeqs.add(woWIVO);
					}
					// The copy is handed to the editor only, not saved here; the second setUIData
					// argument is false in both paths.
					woWI.setSequences(woWISeqs);

					woWI.setWorkInstructionRev(wiVO.getWorkInstructionRev());
					woWI.setSetId(wiVO.getPk().getSetId());
					woWI.setLastChangeUser(wiVO.getLastChangeUser());
					woWI.setDefaultWi(wiVO.getDefaultWi());
					woWI.setAuthor(wiVO.getAuthor());
					woWI.setProofreader(wiVO.getProofreader());
					woWI.setDescription(wiVO.getDescription());
					woWI.setAdate(wiVO.getAdate());
					woWI.setEffectiveDate(wiVO.getEffectiveDate());
					woWI.setComment(wiVO.getComment());
					woWI.setStatus(wiVO.getStatus());
					woWI.setApprovedBy(wiVO.getApprovedBy());
					woWI.setApproved(wiVO.getApproved());
					ui.setUIData(woWI, false);
					AbstractMainUI.getInstance().showTab(ui);
				}
			}
		}

		/**
		 * A cell is a link only for an existing row whose value is a non-empty String or a
		 * WiSeqAndWC whose toString ClientUtil does not report as null; any other value type is
		 * not linkable.
		 */
		@Override
		public boolean isHyperLinkable(JTable table, int row, int column)
		{
			BB2Node node = (BB2Node) ((WorkOrderItemsTable) table).getElementByRowIndex(row);
			if(node == null){
				return false;
			}
			Object value = table.getValueAt(row, column);
			if(value instanceof String)
			{
				String s = (String) value;
				return !s.equals("");
			}
			else if(value instanceof WiSeqAndWC)
			{
				return !ClientUtil.isNullObject(value.toString());
			}
			return false;
		}
	}

	/**
	 * Renders the combined instruction sequence and work center cell; clicking it opens the item's
	 * work order work instruction.
	 */
	public static class WorkOrderItemWiSeqAndWCRenderer extends DefaultHyperRenderer implements CustomRenderer
	{
		public WorkOrderItemWiSeqAndWCRenderer()
		{
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		/** 
		 * @see bb.gui.swing.DefaultHyperRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			// Uses the superclass rendering unchanged, with no icon logic.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			return this;
		}

		@Override
		public void actionPerformed(Component parent, Object value)
		{
			// Opens by the item key without checking the set id; isHyperLinkable below controls
			// when clicks are possible.
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			WorkOrderItemPK pk = item.getPk();
			WorkOrderActionManager.showWorkOrderWI(ClientUtil.getClientUIForComponent(parent), pk);
		}

		@Override
		public boolean isHyperLinkable(JTable table, int row, int column)
		{
			BB2Node node = (BB2Node) ((WorkOrderItemsTable) table).getElementByRowIndex(row);
			if(node == null){
				return false;
			}
			// Reads the row's status property; rows whose status is "NOT APPROVED" are never
			// linkable in this column, and otherwise the same value rules as the WI renderer
			// apply.
			String status = (String) node.getClientProperty("bb2.status");
			if("NOT APPROVED".equals(status))
				return false;
			Object value = table.getValueAt(row, column);
			if(value instanceof String)
			{
				String s = (String) value;
				return !s.equals("");
			}
			else if(value instanceof WiSeqAndWC)
			{
				return !ClientUtil.isNullObject(value.toString());
			}
			return false;
		}
	}
}
