/*
 * Shows a paged list of quote boilerplates for the typed id text. find and count choose between
 * all records and id-filtered records depending on whether the text is empty, and they keep the
 * page queries and the total in step. The list's action manager sends both detail and edit to
 * editBoilerplate, a modal dialog that saves through the server. The list is refreshed after a
 * save. Adding is turned off, and deleting calls the server with the boilerplate id.
 */
package bb.gui.sales.quote.boilerplate;

import bb.common.QuoteBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Home page search of the quote boilerplates whose id starts with the text typed (all of them for
 * none); the list updates (in a dialog) and deletes them.
 */
public class QuoteBoilerPlateHomePageSearchPane extends HomePageSingleTextFieldSearchPane {

	public QuoteBoilerPlateHomePageSearchPane() {
		super(SalesUtil.getString("QuoteBoilerPlateHomePageSearchPane.2SearchQuoteBoilerplate"), true);
	}

	/**
	 * input is final because the anonymous list class captures it for every later page query.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return QuoteBoilerplateVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The first search uses the text as typed, while quick searches below upper-case
				// it.
				return find(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return count(input);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return find(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return count(searchText.toUpperCase());
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteBoilerPlateHomePage.QuoteBoilerplate");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// No add window, matching isAddable returning false.
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Detail and edit open the same dialog.
						return getEditUI(vo);
					}

					protected ClientUI getEditUI(Object vo) {
						// The list is refreshed only after a successful save. Null is returned
						// because the modal dialog has already finished.
						if (editBoilerplate(getListUI(), (QuoteBoilerplateVO) vo)) {
							getListUI().refresh();
						}
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Deletes on the server by boilerplate id.
						SalesServerActionManager.getInstance().deleteQuoteBP(((QuoteBoilerplateVO) vo).getBoilerplateId());
					}
				};
			}
		};
		// Puts the typed text into the list's search field.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}

	private static Collection find(String id, int firstIndex, int maxLength) throws ServerActionException {
		// An empty id means every boilerplate, paged by firstIndex and maxLength.
		if (id.length() == 0) {
			return SalesServerActionManager.getInstance().findAllQuoteBP(firstIndex, maxLength);
		}
		return SalesServerActionManager.getInstance().findQuoteBPByBPId(id, firstIndex, maxLength);
	}

	private static int count(String id) throws ServerActionException {
		// The same empty-id rule as find, so the total matches the pages.
		if (id.length() == 0) {
			return SalesServerActionManager.getInstance().getAllQuoteBPCount();
		}
		return SalesServerActionManager.getInstance().getQuoteBPCountByBPId(id);
	}

	/**
	 * Updates the boilerplate's description, text and default flag in a dialog; true when saved.
	 */
	static boolean editBoilerplate(Component parent, QuoteBoilerplateVO vo) {
		// The id is display-only, so the record's key cannot change in this dialog.
		JTextField txtId = new DisplayTextField();
		txtId.setText(vo.getBoilerplateId());
		JTextField txtDescription = new JTextField(vo.getDescription());
		JTextArea txtBoilerplate = new JTextArea(vo.getQuoteBoilerplate(), 5, 30);
		txtBoilerplate.setLineWrap(true);
		txtBoilerplate.setWrapStyleWord(true);
		JCheckBox cbDefault = new JCheckBox();
		cbDefault.setSelected(vo.isBpDefault());
		JPanel pane = new JPanel(new TableLayout());
		pane.add(new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.BoilerplateID")));
		pane.add(txtId);
		pane.add(new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.BPShortDescription")));
		pane.add(txtDescription);
		pane.add(new JLabel(SalesUtil.getString("QuoteHomePageAddQuoteBPPane.QuoteBoilerplate")));
		pane.add(new JScrollPane(txtBoilerplate));
		pane.add(new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.IsDefault")));
		pane.add(cbDefault);
		// Blocks until the user closes the dialog.
		int option = JOptionPane.showConfirmDialog(parent, pane, SalesUtil.getString("QuoteBoilerPlateHomePage.QuoteBoilerplate"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel or closing the dialog leaves the VO untouched.
		if (option != JOptionPane.OK_OPTION) {
			return false;
		}
		// The description is trimmed; the boilerplate text is kept exactly as typed.
		vo.setDescription(txtDescription.getText().trim());
		vo.setQuoteBoilerplate(txtBoilerplate.getText());
		vo.setBpDefault(cbDefault.isSelected());
		try {
			// The VO is changed before the update call. If the server fails, it keeps the edits
			// even though they are not saved.
			SalesServerActionManager.getInstance().updateQuoteBP(vo);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}
}
