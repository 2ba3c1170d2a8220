/*
 * Builds the quality start page from tab 0 of the base home page, with one group per record kind:
 * group 0 for non-conformance reports, 1 for corrective action requests and 2 for inspection
 * reports. Each group gets the same three entries in the same order. The first is an add pane that
 * supplies the add form and its window title, the second a labelled entry with no pane, and the
 * third a one-field search pane that hands the typed number to that record kind's action manager.
 */
package bb.gui.quality;

import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.quality.car.CarActionManager;
import bb.gui.quality.car.CarAddPane;
import bb.gui.quality.ir.IcrActionManager;
import bb.gui.quality.ir.IcrAddPane;
import bb.gui.quality.ncr.NcrActionManager;
import bb.gui.quality.ncr.NcrAddPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.swing.homepage.HomePageTabPane;

/**
 * The quality home page: adds a non-conformance report, a corrective action request or an
 * inspection report, and opens one by its number.
 */
public class QualityHomePage extends BaseHomePage {

	public QualityHomePage() {
		// Passes 3 to the base page; the code below fills group panes 0, 1 and 2 of tab 0.
		super(3);
		setTitle(QualityUtil.getString("QualityHomePage.Quality"));
		HomePageTabPane tabPane = getTabPane(0);

		HomePageGroupPane group = tabPane.getGroupPane(0);
		// Returns a new form on every call, so no form state carries over from one call to the
		// next.
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new NcrAddPane();
			}

			public String getAddUiTitle() {
				return QualityUtil.getString("NcrActionManager.AddNewNCR");
			}
		});
		group.addSearchPane(null, QualityUtil.getString("QualityHomePage.NCR"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(QualityUtil.getString("QualityHomePage.OpenNCR"), true) {
			// NcrActionManager.showNcr opens the report itself, with this pane as parent, so no
			// ClientUI is returned; a ServerActionException from the lookup passes up to the
			// caller.
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				NcrActionManager.showNcr(this, input);
				return null;
			}
		});

		group = tabPane.getGroupPane(1);
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new CarAddPane();
			}

			public String getAddUiTitle() {
				return QualityUtil.getString("CarActionManager.AddNewCAR");
			}
		});
		group.addSearchPane(null, QualityUtil.getString("QualityHomePage.CAR"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(QualityUtil.getString("QualityHomePage.OpenCAR"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				CarActionManager.showCar(this, input);
				return null;
			}
		});

		group = tabPane.getGroupPane(2);
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new IcrAddPane();
			}

			public String getAddUiTitle() {
				return QualityUtil.getString("QualityHomePage.AddNewIR");
			}
		});
		group.addSearchPane(null, QualityUtil.getString("QualityHomePage.IR"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(QualityUtil.getString("QualityHomePage.OpenIR"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				IcrActionManager.showDetailUI(this, input);
				return null;
			}
		});
	}
}
