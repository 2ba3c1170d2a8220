/*
 * Static entry points for the non-conformance report screens; each reads the report by number from
 * the quality server before acting. showNcr opens the report in NcrUI. createUpdateUI wraps it in
 * a one-step wizard (UWNcrGeneralPane) whose finish calls updateNCR and then supplies an NcrUI.
 * createAgent fills a MiscDocAgent from a picture, and getQtyNeedtoScrap checks the scrap quantity
 * against GL transactions. Server errors are shown to the user and result in no action, null or
 * false.
 */
package bb.gui.quality.ncr;

import bb.common.GeneralLedgerVO;
import bb.common.MiscDocAgent;
import bb.common.NCRPictureVO;
import bb.common.NonConformanceReportVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

/**
 * What the non-conformance report screens do with a report: open it, open its update window,
 * build the agent a picture is sent with, and tell whether its scrap still needs a GL.
 */
public class NcrActionManager {

	private NcrActionManager() {
	}

	/**
	 * Opens the report in a tab; tells the user when it does not exist.
	 */
	public static void showNcr(Component parent, String ncrNumber) {
		try {
			NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			NcrUI ui = new NcrUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update window of the report, or null when it cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, String ncrNumber) {
		try {
			NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWNcrGeneralPane(vo));
			// The finish submits the VO that the step edited; getDetailUI supplies a new NcrUI,
			// whereas the inspection report wizard supplies none.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws Exception {
					return QualityServerActionManager.getInstance().updateNCR((NonConformanceReportVO) this.vo);
				}

				protected ClientUI getDetailUI() throws Exception {
					return new NcrUI();
				}
			};
			// The title uses the number the caller passed, not one read from the VO.
			return UpdateUIFactory.createUpdateUI(QualityUtil.getString("NcrActionManager.UpdateNCR") + " " + ncrNumber,
					steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * The agent that sends the picture's report and comments; the caller adds the file.
	 */
	public static MiscDocAgent createAgent(NCRPictureVO vo) {
		MiscDocAgent agent = new MiscDocAgent();
		// The report number goes in as the agent's order number, and the client's local IP and
		// hardware address are recorded with it.
		agent.setOrderNumber(vo.getNcrNumber());
		agent.setComments(vo.getComments());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	/**
	 * Whether the report has a quantity to scrap and no GL transaction made for it yet.
	 */
	public static boolean getQtyNeedtoScrap(String ncrNumber) {
		try {
			NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			// A missing report, a null scrap quantity or a scrap of 0 or below means there is
			// nothing to scrap: scrap 2 goes on to the GL check, while scrap 0 returns false at
			// once.
			if (vo == null || vo.getQtyScrap() == null || vo.getQtyScrap().compareTo(BigDecimal.ZERO) <= 0) {
				return false;
			}
			Collection<GeneralLedgerVO> gls = QualityServerActionManager.getInstance().getTransactionByNCRNumber(ncrNumber);
			// True only when the report has no GL transaction, with a null collection counted as
			// none; a single transaction makes the result false.
			return gls == null || gls.isEmpty();
		} catch (ServerActionException e) {
			// There is no parent component here, so the error is shown through the overload that
			// takes only the exception.
			ClientUtil.showException(e);
			return false;
		}
	}
}
