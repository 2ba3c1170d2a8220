/*
 * Shows one non-conformance report (NCR) in a detail window. It also starts follow-up work from
 * it: scrap and GL entries, a return to vendor, a swap order, a new or updated NCR, and, when
 * licensed, a gate card. setVO copies a NonConformanceReportVO into the general and disposition
 * panes and decides which action buttons are visible or enabled. retrieveVO fetches a report from
 * the server and stores it without redrawing. Every button listener reads the shared vo field, so
 * a report must be loaded before any action is used. For printing, getConcretSettingPane must run
 * before getConcretGenerator, which reads the setting pane that the first call stores.
 */
package bb.gui.quality.ncr;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.GeneralLedgerVO;
import bb.common.NonConformanceReportVO;
import bb.common.RefdocVO;
import bb.common.ReturnToVendorVO;
import bb.common.SwapOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.gl.GLRelatedTransactionTable;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableUI;
import bb.gui.company.license.LicenseUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.rtv.RTVActionManager;
import bb.gui.pur.swap.SwapOrderActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.GateCardUI;
import bb.gui.ware.warehouse.UWGateCardItemPane;
import bb.gui.ware.warehouse.UWGateCardOverviewPane;
import bb.gui.ware.warehouse.UWWorkOrderDescriptionPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NcrUI extends ClientUI implements DetailUI, NoticeableUI,
		PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	JPanel mainPane = new JPanel();
	NcrUIGeneralPane generalPane = new NcrUIGeneralPane();
	JTabbedPane tab = new JTabbedPane();
	/**
	 * The width is fixed at 200 while the real height is kept, so the pane's natural width does
	 * not force horizontal scrolling inside its scroll pane, and vertical scrolling still follows
	 * the content.
	 */
	NcrUIDispositionPane dispositionPane = new NcrUIDispositionPane() {
		public Dimension getPreferredSize() {
			return new Dimension(200, super.getPreferredSize().height);
		}
	};
	/**
	 * Stays null until setVO or retrieveVO assigns it; the button and tab listeners dereference it
	 * without a check.
	 */
	NonConformanceReportVO vo = null;
	/**
	 * Remembers the quantity table panel that setVO added, so the next setVO call can remove it
	 * before building a new one.
	 */
	private JPanel qtyTablePane = null;
	
	/**
	 * Assigned only by getConcretSettingPane and then handed to the print generator; it is null
	 * before that call.
	 */
	NCRPrintSettingPane printSettingPane = null ;
	
	NcrUIPicturePane picturePane = new NcrUIPicturePane(this);

	GLRelatedTransactionTable glTable = new GLRelatedTransactionTable();
	/**
	 * Set to true only after a successful GL load, so a failed load is retried on the next tab
	 * change.
	 */
	boolean glInited = false;
	BB2UIButton btnMakeGL = new BB2UIButton(QualityUtil.getString("NcrUI.MakeGL"));
	private BB2UIButton btnMakeRTV = new BB2UIButton(QualityUtil.getString("NcrUI.2MakeRTV"));
	private BB2UIButton btnMakeSWAP =new BB2UIButton(QualityUtil.getString("NcrUI.2MakeSWAP"));
	private BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));

	public NcrUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtNCRNumber);
		ClientUtil.setHighlightComponent(dispositionPane.txtInspectedQty);
		
		ClientUtil.setHighlightComponent(dispositionPane.txtPulledQty);
		ClientUtil.setHighlightComponent(dispositionPane.txtPutQty);
		ClientUtil.setupWindow(this);
		
		dispositionPane.txtProblemDesc.setBorder(null);
		dispositionPane.txtNotes.setBorder(null);
		dispositionPane.txtProblemDisposition.setBorder(null);
		dispositionPane.txtApprovalQAOpinion.setBorder(null);
		dispositionPane.txtApprovalEngOpinion.setBorder(null);
		dispositionPane.txtApprovalMfgOpinion.setBorder(null);
	}

	private void init() {
		btnAddGC.setIcon(IconStore.NEW_ICON);
		this.setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		add(windowButtonPane, BorderLayout.SOUTH);
		btnMakeGL.setIcon(IconStore.NEW_ICON);
		btnMakeRTV.setIcon(IconStore.NEW_ICON);
		btnMakeSWAP.setIcon(IconStore.NEW_ICON);
		add(mainPane, BorderLayout.CENTER);

		mainPane.add(generalPane, BorderLayout.NORTH);

		dispositionPane.add(picturePane, "1,17,7,18");

		JScrollPane scroll = new JScrollPane(dispositionPane);
		tab.add(scroll, QualityUtil.getString("NcrUI.Information"));

		// The tab listener tests this exact scroll pane instance by identity to tell when the GL
		// tab is selected.
		JScrollPane js = new JScrollPane(this.glTable);
		tab.add(js, QualityUtil.getString("NcrUI.AllGL"));

		mainPane.add(tab, BorderLayout.CENTER);

		windowButtonPane.getLeftButtonPane().add(btnMakeGL);
		windowButtonPane.getLeftButtonPane().add(btnMakeRTV);
		windowButtonPane.getLeftButtonPane().add(btnMakeSWAP);


		// Starts empty so that a failed license lookup leaves the gate card button out; the
		// exception is shown and setup continues.
		String data = "";
		try {
			data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// The gate card button is added only when the license property equals "TRUE", ignoring
		// case; any other value, or none, hides it.
		if (BB2Util.isNotEmptyString(data) && data.equalsIgnoreCase("TRUE")) {
			windowButtonPane.getLeftButtonPane().add(btnAddGC);
			btnAddGC.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addGateCard();
				}
			});
		}
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Opens the update screen for the loaded report's number, so a report must
						// have been set first.
						ClientUI ui = NcrActionManager.createUpdateUI(
								NcrUI.this, vo.getNcrNumber());
						AbstractMainUI.getInstance().showTab(ui);
					}
				});
		windowButtonPane.getAddButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUI ui = AddUI.createAddDialog(new NcrAddPane(),
								QualityUtil.getString("NcrActionManager.AddNewNCR"));
						AbstractMainUI.getInstance().showTab(ui);
					}
				});
		btnMakeGL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The scrap dialog gets the current report; this button is shown only under the
				// conditions set in setVO.
				NcrScrapDialog scrapDialog = new NcrScrapDialog(NcrUI.this, vo);
				scrapDialog.setVisible(true);
			}
		});
		btnMakeRTV.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try {
					// Both RTV and swap creation share this check, so an existing swap order also
					// blocks a new RTV, and the reverse; at most one is made from a report.
					if (isCreateRTVOrSWAP()) {
						ClientUtil.showMessage(NcrUI.this, QualityUtil
								.getString("NcrUI.RelatedRTVOrSWHaveBeenCreated"));
						return;
					}

					// The server builds the return to vendor from the report, and the result opens
					// at once in its own update tab.
					ReturnToVendorVO rtvVo = QualityServerActionManager.getInstance().addRTVByNCR(vo);
					ClientUI clientUI = RTVActionManager.createUpdateUI(
							NcrUI.this, rtvVo);
					AbstractMainUI.getInstance().showTab(clientUI);
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
			}
		});
		btnMakeSWAP.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try {

					if (isCreateRTVOrSWAP()) {
						ClientUtil.showMessage(NcrUI.this, QualityUtil
								.getString("NcrUI.RelatedRTVOrSWHaveBeenCreated"));
						return;
					}

					// The swap order is created on the server, then reopened by its number in an
					// update tab.
					SwapOrderVO swapVo = QualityServerActionManager.getInstance().addSWAPByNCR(vo);
					ClientUI clientUI = SwapOrderActionManager
							.createUpdateUI(NcrUI.this, swapVo
									.getSwapOrderNumber());
					AbstractMainUI.getInstance().showTab(clientUI);
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
			}
		});

		// GL transactions are loaded lazily the first time their tab is shown
		tab.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				// After one successful load, later tab switches return here without calling the
				// server again.
				if (glInited)
					return;
				if (tab.getSelectedComponent() == js) {
					try {
						Collection<GeneralLedgerVO> allGLs = QualityServerActionManager
								.getInstance().getTransactionByNCRNumber(
										vo.getNcrNumber());
						glTable.installTableData(allGLs);
						glInited = true;
					} catch (ServerActionException ex) {
						ClientUtil.showException(NcrUI.this, ex);
					}
				}
			}

		});
	}
	
	/**
	 * Returns true when either the swap order number or the RTV number is non-empty.
	 */
	private boolean isCreateRTVOrSWAP() {
		return BB2Util.isNotEmptyString(vo.getSwapOrderNumber())
				|| BB2Util.isNotEmptyString(vo.getRtvNumber());
	}

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new NCRPrintSettingPane( this );
		return printSettingPane ;
	}

	public TemplateGenerator getConcretGenerator() {
		return new NcrPrintGenerator(this.printSettingPane);
	}

	// retrieve data from database
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getNcrNumber();
		} else {
			pk = (String) key;
		}
		NonConformanceReportVO tempvo = QualityServerActionManager
				.getInstance().findNcrById(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is used unchanged as the NCR number key.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A null report is stored but leaves every field and button as it was.
	 */
	public void setVO(NonConformanceReportVO vo) {
		this.vo = vo;
		if (vo != null) {
			// The make-GL button shows only when the user holds the UPDATE_GL permission and
			// NcrActionManager reports quantity still to scrap for this NCR.
			if(PermissionPanel.containPermission("UPDATE_GL")){
				if(NcrActionManager.getQtyNeedtoScrap(vo.getNcrNumber())){
					this.btnMakeGL.setVisible(true);
				}else{
					this.btnMakeGL.setVisible(false);
				}
			}else{
				this.btnMakeGL.setVisible(false);
			}
			
			windowButtonPane.getLookUpPane().setLookupText(vo.getNcrNumber());
			setTitle(vo.getNcrNumber() + " "
					+ QualityUtil.getString("NcrUI.Properties"));

			generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo
					.getDueDate()));
			// The drawing field, part pane and revision pane each get a BB2Part built from the
			// same part number, type and source.
			BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom());
			generalPane.txtDwg.setBB2Part(part, vo.getDrawing());
			generalPane.txtEnteredBy.setText(vo.getEnteredBy());
			dispositionPane.txtInspectedQty.setText(ClientUtil
					.getNumberString(vo.getInspectedQty()));
			generalPane.txtNCRDate.setText(ClientUtil.getDateLocalString(vo
					.getNcrDate()));
			generalPane.partPane.setBB2Part(new BB2Part(vo.getPartNumber(), vo
					.getPartType(), vo.getPartFrom()));
			generalPane.txtPartDesc.setText(vo.getPartDescription());
			dispositionPane.txtPartSerialNumber.setText(vo
					.getPartSerialNumber());
			generalPane.txtPONumber.setText(vo.getPurchaseOrderNumber());
			dispositionPane.txtProblemDesc.setText(vo.getProblemDescription());
			// The quantity table pane from an earlier call is removed first, then added again
			// only when this NCR has quantities.
			if (qtyTablePane != null) {
				dispositionPane.remove(qtyTablePane);
				qtyTablePane = null;
			}
			// The header is added by hand because the table is placed directly in a panel, and a
			// JTable shows its header on its own only inside a JScrollPane.
			if (vo.getNonConformanceQuantity().size() > 0) {
				JPanel tablePane = new JPanel(new BorderLayout());
				tablePane.add(dispositionPane.table.getTableHeader(),
						BorderLayout.NORTH);
				dispositionPane.table.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				tablePane.add(dispositionPane.table, BorderLayout.CENTER);
				dispositionPane.add(tablePane, "1,3,7,3");
				qtyTablePane = tablePane;
				dispositionPane.table.installTableData(vo
						.getNonConformanceQuantity());
			}
			// Needed after removing or adding the table panel, so the layout picks up the changed
			// set of components.
			dispositionPane.revalidate();
			dispositionPane.repaint();
			generalPane.txtReceiverNumber.setText(vo.getReceiverNumber());
			generalPane.revPane.setBB2Part(new BB2Part(vo.getPartNumber(), vo
					.getPartType(), vo.getPartFrom()), vo.getPartRevision());
			generalPane.txtSONumber.setText(vo.getSalesOrderNumber());
			generalPane.txtRtv.setText(vo.getRtvNumber());
			generalPane.txtSwap.setText(vo.getSwapOrderNumber());
			generalPane.txtRma.setText(vo.getRmaNumber());
			generalPane.txtNCRStatus.setText(vo.getStatus());
			generalPane.txtResponsibility.setText(vo.getResponsibility());
			generalPane.txtNCRNumber.setText(vo.getNcrNumber());
			generalPane.txtBuyer.setText(vo.getBuyer());
			generalPane.txtVendor.setText(vo.getVendorId());
			generalPane.txtWONumber.setText(vo.getWorkOrderNumber());
			generalPane.txtLastChangeUser.setText(vo.getLastChangeUser());
			generalPane.txtLastChangeDate.setText(vo.getLastChangeDate());
			dispositionPane.txtProblemDisposition.setText(vo
					.getProblemDisposition());
			dispositionPane.txtApprovalQAOpinion.setText(vo
					.getApprovedOpinionQa());
			dispositionPane.txtApprovalEngOpinion
					.setText(vo.getApprovedOpinionEng());
			dispositionPane.txtApprovalMfgOpinion.setText(vo
					.getApprovedOpinionMfg());
			dispositionPane.txtApprovalEng.setText(vo
					.getDispositionApprovedEng());
			dispositionPane.txtApprovalMfg.setText(vo
					.getDispositionApprovedMfg());
			dispositionPane.txtPulledDate.setText(ClientUtil
					.getDateLocalString(vo.getPartsPulledFromStockDate()));
			dispositionPane.txtPulledQty.setText(ClientUtil
					.getNumberString(vo.getPartsPulledFromStock()));
			dispositionPane.txtPutDate.setText(ClientUtil
					.getDateLocalString(vo.getPartPutBackToStockDate()));
			dispositionPane.txtPutQty.setText(ClientUtil.getNumberString(vo
					.getPartPutBackToStock()));
			dispositionPane.txtApprovalQA
					.setText(vo.getDispositionApprovedQa());
			dispositionPane.txtQAApprovalDate.setText(ClientUtil
					.getTimeLocalString(vo.getDateApprovedQa(), false));
			dispositionPane.txtEngApprovalDate.setText(ClientUtil
					.getTimeLocalString(vo.getDateApprovedEng(), false));
			dispositionPane.txtMfgApprovalDate.setText(ClientUtil
					.getTimeLocalString(vo.getDateApprovedMfg(), false));

			dispositionPane.txtQtyRegrade.setText(ClientUtil.getNumberString(
					vo.getQtyRegrade()).toString());
			dispositionPane.txtQtyRework.setText(ClientUtil.getNumberString(
					vo.getQtyRework()).toString());
			dispositionPane.txtQtyScrap.setText(ClientUtil.getNumberString(
					vo.getQtyScrap()).toString());
			dispositionPane.txtQtyWaiver.setText(ClientUtil.getNumberString(
					vo.getQtyWaiver()).toString());

			dispositionPane.txtApproval.setText(vo.getClosedOutApproval());
			dispositionPane.txtDate.setText(ClientUtil.getDateLocalString(vo
					.getClosedOutDate()));
			dispositionPane.txtNotes.setText(vo.getClosedOutPrivateNotes());

			dispositionPane.txtAccountingCode.setText(vo.getRefAcct());
			// The approval buttons are set up from the report's own values.
			dispositionPane.setApprovalButtonEdit(vo);

			// Must follow the field copying, because it enables each link button from the same
			// report values.
			setComponentPropertiesAfterSettingData();

			picturePane.table.installTableData(vo.getNcrPictures());
			// A closed report cannot be updated from this window; this line only disables the
			// button and does not enable it again.
			if( vo.getStatus().equalsIgnoreCase("CLOSED") ){
				windowButtonPane.getUpdateButton().setEnabled(!true);
			}
			// RTV and swap need an open report that has a purchase order. Example: an OPEN report
			// with PO set enables both; a CLOSED one, or one with no PO, disables both.
			boolean isClose = vo.getStatus().equalsIgnoreCase("CLOSED");
			boolean poIsEmpity = BB2Util.isEmptyString(vo.getPurchaseOrderNumber());
			btnMakeRTV.setEnabled(!isClose && !poIsEmpity);
			btnMakeSWAP.setEnabled(!isClose && !poIsEmpity);
		}
	}

	/**
	 * Each link button, vendor, work order, sales order, purchase order or receiver, is enabled
	 * only when its field on the report is not null.
	 */
	private void setComponentPropertiesAfterSettingData() {
		if (ClientUtil.isNullObject(vo.getVendorId())) {
			generalPane.btnVendor.setEnabled(false);
		} else {
			generalPane.btnVendor.setEnabled(true);
		}
		if (ClientUtil.isNullObject(vo.getWorkOrderNumber())) {
			generalPane.btnWO.setEnabled(false);
		} else {
			generalPane.btnWO.setEnabled(true);
		}
		if (ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
			generalPane.btnSO.setEnabled(false);
		} else {
			generalPane.btnSO.setEnabled(true);
		}
		if (ClientUtil.isNullObject(vo.getPurchaseOrderNumber())) {
			generalPane.btnPO.setEnabled(false);
		} else {
			generalPane.btnPO.setEnabled(true);
		}
		if (ClientUtil.isNullObject(vo.getReceiverNumber())) {
			generalPane.btnReceiverNumber.setEnabled(false);
		} else {
			generalPane.btnReceiverNumber.setEnabled(true);
		}
	}

	public String getOrderDisplayName() {
		return QualityUtil.getString("NcrUI.DisplayName");
	}

	public String getOrderID() {
		return vo.getNcrNumber();
	}

	/**
	 * This fixed module code identifies the NCR module to the notice and print features.
	 */
	public String getModuelType() {
		return "NCR";
	}

	/**
	 * The print template receives the loaded report as its single data object.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] { vo };

	}

	/**
	 * Stops if an open or unapproved gate card already refers to this NCR, or if nothing is left
	 * to take out. Otherwise it saves a new card, adds one item and its reference, saves again,
	 * and opens the card in an update wizard.
	 */
	public void addGateCard() {

		List<GateCardItemVO> gcis = null;
		try {
			// The server returns items of open or not-yet-approved gate cards for the same part; a
			// failed call leaves gcis null, so the checks below are skipped.
			gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (gcis != null && gcis.size() > 0) {
			String numbers = "";
			for (GateCardItemVO gateCardItemVO : gcis) {
				Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
				if (refs != null && refs.size() > 0) {
					for (RefdocVO refdocVO : refs) {
						String torder = refdocVO.getTorderNumber();
						String forder = refdocVO.getForderNumber();
						String fitem = refdocVO.getFitemNumber();
						// Only references whose target order is this NCR count. Example: items
						// G1.001 and G2.001 give "G1.001,G2.001,", and the trailing comma is cut
						// below.
						if (torder.equalsIgnoreCase(vo.getNcrNumber())) {
							numbers += forder + "." + fitem + ",";
						}
					}
				}
			}
			if (numbers.length() > 0) {
				numbers = numbers.substring(0, numbers.length() - 1);
				CommonUI.showMessage(this,WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard",numbers));
				return;
			}
		}

        GateCardVO gcVO = new GateCardVO();
        try {
            gcVO.setRelatedOrder(vo.getNcrNumber());
            gcVO.setStatus("OPEN");

            // quantity already taken out by closed gate cards of this NCR
            BigDecimal outedQty = BigDecimal.ZERO;
            List<GateCardVO> lists = null;
            // Gate cards for this NCR with status CLOSED; only the first item of each is counted,
            // which matches the single item "001" that this method creates.
            lists = WarehouseServerActionManager.getInstance().findGateCardResult(vo.getNcrNumber(), "CLOSED");
            if (lists != null && !lists.isEmpty()) {
                for (GateCardVO gateCardVO : lists) {
                    GateCardItemVO gciVO = gateCardVO.getGateCardItem().iterator().next();
                    outedQty = outedQty.add(gciVO.getOutedQuantity());
                }
            }

            // The quantity to take out is rework plus scrap.
            BigDecimal qty = vo.getQtyRework().add(vo.getQtyScrap());

            // Nothing is created when rework plus scrap is fully covered by closed cards. Example:
            // rework 3, scrap 2 and 5 already taken out gives 0, so the method stops here.
            if (qty.subtract(outedQty).compareTo(BigDecimal.ZERO) <= 0) {
                CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForNCRUI.CheckQtyCannotMoreThanScrapQty"));
                return;
            }

            // The card is saved first so that the server assigns its number, which the item key
            // and reference need below.
            gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);

            Set<GateCardItemVO> gci = new HashSet<GateCardItemVO>();
            GateCardItemVO gviVO = new GateCardItemVO();
            GateCardItemPK pk = new GateCardItemPK();
            pk.setGateCardNumber(gcVO.getGateCardNumber());
            pk.setGateCardItemNumber("001");
            gviVO.setPk(pk);
            gviVO.setPartNumber(vo.getPartNumber());
            gviVO.setPartType(vo.getPartType());
            gviVO.setPartFrom(vo.getPartFrom());
            // The check quantity is what remains. Example: rework 3 plus scrap 2, minus 1 already
            // taken out, gives 4.
            gviVO.setCheckQuantity(qty.subtract(outedQty));
            // The out quantity is kept as plain text without trailing zeros, so 2.50 is stored as
            // "2.5". Whole values such as 10 are kept as plain digits.
            gviVO.setOutQuantity(qty.subtract(outedQty).stripTrailingZeros().toPlainString());


            Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
            RefdocVO refVO = new RefdocVO();
            // The reference links the gate card item (from) to item "001" of this NCR (to); the
            // duplicate check above matches on that to-order number.
            refVO.setForderNumber(gviVO.getPk().getGateCardNumber());
            refVO.setFitemNumber(gviVO.getPk().getGateCardItemNumber());
            refVO.setTorderNumber(vo.getNcrNumber());
            refVO.setTitemNumber("001");
            refVO.setQty(gviVO.getCheckQuantity());

            refDocs.add(refVO);
            gviVO.setRefDocTwoes(refDocs);
            gci.add(gviVO);

            gcVO.setGateCardItem(gci);
            // The reviewed fields are copied from the original and originator values that the
            // first save returned.
            gcVO.setReviewed(gcVO.getOriginal());
            gcVO.setReviewedBy(gcVO.getOriginator());

            String gcNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
            // The card is read back by the number that the update returned, so the wizard shows
            // the server's stored state.
            gcVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);

        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
		// gcVO starts as a new object, so this passes unless the server returned null; after a
		// server error it still holds the last value assigned to it.
		if(gcVO != null){
			// The wizard pages show the card overview, its items and the work order description,
			// in that order.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add( new UWGateCardOverviewPane(gcVO));
			steps.add( new UWGateCardItemPane(gcVO));
			steps.add( new UWWorkOrderDescriptionPane(gcVO));
		
			UpdateFinishAction finishAction = new AbstractFinishAction(gcVO,
					null) {
				// vo here is the field inherited from AbstractFinishAction, the gate card being
				// edited, not NcrUI's report; it is saved and then read back by its number.
				public Object submitToServer() throws ServerActionException {
					String gcNumber = WarehouseServerActionManager
							.getInstance().updateGateCard(
									(GateCardVO) vo); 
					return WarehouseServerActionManager.getInstance()
							.getGateCardByGCNumber(gcNumber);
				}
				// After finishing, the result is shown in a gate card detail window.
				public ClientUI getDetailUI() throws Exception {
					return new GateCardUI();
				}
			};
			// The tab title is the update label followed by the new gate card number.
			AbstractMainUI.getInstance().showTab(
					UpdateUIFactory.createUpdateUI(WareHouseUtil
							.getString("RfqActionManager.UpdateGateCard")
							+ " " + gcVO.getGateCardNumber(), steps,
							finishAction));

		}
				
	}
}
