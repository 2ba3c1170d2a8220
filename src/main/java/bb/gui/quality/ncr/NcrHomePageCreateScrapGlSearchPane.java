/*
 * Opens, from a number typed on the home page, the non-conformance report whose scrap needs a GL
 * transaction, returning its NcrUI or null after a message.
 */
package bb.gui.quality.ncr;

import bb.common.NonConformanceReportVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page entry of the GL box opening a non-conformance report by its number, to make the GL
 * transaction of its scrap (the report's Make GL button shows while the scrap has none).
 */
public class NcrHomePageCreateScrapGlSearchPane extends HomePageSingleTextFieldSearchPane {

	public NcrHomePageCreateScrapGlSearchPane() {
		super(QualityUtil.getString("NcrHomePageCreateScrapGlSearchPane.CreateScrapGL"), true);
	}

	/**
	 * Null means nothing opens: an empty entry and an unknown number each end here after their
	 * message.
	 */
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, QualityUtil.getString("NcrUIGeneralPane.NCR"));
			return null;
		}
		NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(input);
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		}
		// A report with nothing left to scrap still opens, after a notice, so the user can see it
		// anyway.
		if (!NcrActionManager.getQtyNeedtoScrap(vo.getNcrNumber())) {
			CommonUI.showMessage(this, QualityUtil.getString("NcrHomePageCreateScrapGlSearchPane.NoScrapToMakeGL", vo.getNcrNumber()));
		}
		NcrUI ui = new NcrUI();
		ui.setVO(vo);
		return ui;
	}
}
