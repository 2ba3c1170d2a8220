/*
 * Builds the MRP home page with three tabs: a first tab for a single-part MRP lookup and a run-MRP
 * search pane, a Reports tab, and an Audit tab. The constructor first fetches the latest audit log
 * so the shared report pane can show the last audit time. If that fetch throws, the error is shown
 * and the enable flag switches off the run-MRP search button. Running MRP returns an MRPUI window
 * at once, while a background thread asks the server for part keys and then fills or disposes that
 * window on the event thread.
 */
package bb.gui.pur.mrp;

import bb.common.AuditLogVO;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.so.SalesOrderHomePageByHoldAndDateSearchPane;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.WaitingUI;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.inventory.InventoryHomePageSearchPartOnHandLessThanMinQty;

import java.util.Collection;

import javax.swing.SwingUtilities;

public class MrpHomePage extends BaseHomePage {

	/**
	 * Must be assigned before MrpHomeRunMrpPane is constructed, because that pane hands this field
	 * to its super constructor and later reads its suppress selection.
	 */
	MrpHomeReportPane mrpReportPane;
	
	AuditLogVO log;
	
	/**
	 * Cleared only when the audit-log request throws. It is read once, in the MrpHomeRunMrpPane
	 * constructor, so it must be set before that pane is created.
	 */
	boolean enable=true;
	
	public class MrpHomeRunMrpPane extends HomePageSingleRowSearchPane {

		public MrpHomeRunMrpPane() {
			super(mrpReportPane, PurchasingUtil.getString( "MrpHomePage.RunMRP" ));
			if(!enable){
				getSearchButton().setEnabled(false);
			}
		}

		@Override
		public ClientUI getSearchResultUI() throws ServerActionException {
			// The cast assumes the component is the MrpHomeReportPane passed to the super
			// constructor.
			MrpHomeReportPane reportPane = (MrpHomeReportPane) getComponent();
			final MrpReportAgent agent = reportPane.getAgent();
			// With no agent, no window is created and no thread is started.
			if (agent == null) {
				return null;
			}
			final MRPUI ui=new MRPUI();
			// The server call runs off the event thread. Every Swing change is queued with
			// invokeLater, and the waiting dialog is queued before the call begins.
			Thread thread = new Thread(){
				public void run(){
					try {
						SwingUtilities.invokeLater(new Runnable(){
							@Override
							public void run() {
								WaitingUI waiting = WaitingUI.getInstance();
								waiting.setVisible(true);
							}
						});
						final Collection<PartPK> result = PurchasingServerActionManager
						.getInstance().getPartPKList(agent);
						// For a null or empty result, the code closes the waiting dialog, reports
						// no data, and disposes the window the caller already received.
						if(result==null||result.size()==0){
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									WaitingUI.getInstance().dispose();
									CommonUI.showNoData(ui);
									ui.dispose();
								}
							});
						}else{
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									// The suppress choice is read on the event thread when the
									// window is filled, not when the search began.
									ui.setVO(result, agent,mrpReportPane.txtSuppress.getSelectedIndex());
									WaitingUI.getInstance().dispose();
								}
							});
						}
					} catch (final ServerActionException ex) {
						// A failed query closes the waiting dialog, shows the error on the event
						// thread and disposes the window that was already returned.
						SwingUtilities.invokeLater(new Runnable(){
							@Override
							public void run() {
								WaitingUI.getInstance().dispose();
								ClientUtil.showException(ui, ex);
								ui.dispose();
							}
						});
					}
				}
			};
			thread.start();
			// Returned before any data arrives. The window is later filled, or disposed on empty
			// or failed results.
			return ui;
		}
	}

	public MrpHomePage() {
		super(1);
		try{
			log=PurchasingServerActionManager.getInstance().getAuditLog();
			// A missing log or audit time falls back to the report pane without a date.
			if(log==null||log.getAuditTime()==null){
				mrpReportPane = new MrpHomeReportPane();
			}else{
				mrpReportPane = new MrpHomeReportPane(ClientUtil.getDateLocalString(log.getAuditTime()));
			}
		}catch(ServerActionException e){
			// The error is shown, and the page still builds with an undated report pane.
			ClientUtil.showException(e);
			mrpReportPane = new MrpHomeReportPane();
			enable=false;
		}
		
		HomePageTabPane tabPane = getTabPane(0);
		HomePageGroupPane group = tabPane.getGroupPane(0);
		// The null-pane entries pass only a localized caption ahead of the panes that follow.
		group.addSearchPane(null, PurchasingUtil.getString("MrpHomePage.SingleMRPforPart"));
		group.addSearchPane(new MrpHomepageLookupByPnPane());
		group.addSearchPane(null, PurchasingUtil.getString("MrpHomePage.MRPReport"));
		group.addSearchPane(new MrpHomeRunMrpPane());
		
		HomePageTabPane woOnDemandReportPane = new HomePageTabPane(1, 1);
		group = woOnDemandReportPane.getGroupPane(0);
		group.addSearchPane(new WOOnDemandReportHomePagePane());
		group.addSearchPane(new SalesOrderHomePageByHoldAndDateSearchPane());
		group.addSearchPane(new MRPHomePagePartRequiredReportSerachPane());
		addTabPane(woOnDemandReportPane, PurchasingUtil.getString("MrpHomePage.Reports"));
		
		// Built with 2 as its second argument, and both groups 0 and 1 are used below.
		HomePageTabPane auditPane = new HomePageTabPane(1, 2);
		group = auditPane.getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil.getString("AuditOnDemandUI.AuditWIPYrUsage"));
		group.addSearchPane(new MRPHomePageOnDemandSearchPane());
		group = auditPane.getGroupPane(1);
		group.addSearchPane(new InventoryHomePageSearchPartOnHandLessThanMinQty());
		addTabPane(auditPane, PurchasingUtil.getString("MrpHomePage.Audit"));
		setTitle(PurchasingUtil.getString("MrpHomePage.MRP"));
	}
}
