/*
 * Supplies the quote screens behind a quote list: the add dialog, a detail view, an edit wizard,
 * and static helpers used by other screens. A selected QuoteListResult row supplies a quote
 * number, and the full QuoteVO is then fetched from SalesServerActionManager and placed in a
 * QuoteUI or a four-step update wizard. createUpdateUI is shared by the list's edit action and by
 * QuoteAddPane once a new quote exists. Other static helpers open paged lists of all or open
 * quotes for an address ID. getDocAgent turns a stored quote document record into a MiscDocAgent.
 */
package bb.gui.sales.quote;

import bb.common.MiscDocAgent;
import bb.common.QuoteDocumentVO;
import bb.common.QuoteListResult;
import bb.common.QuoteVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class QuoteActionManager extends AbstractActionManager {
	public QuoteActionManager(QuoteListUI listUI) {
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new QuoteAddPane(),SalesUtil.getString("QuoteActionManager.AddNewQuote"));
	}

	@Override
	protected ClientUI getDetailUI(Object vo) {
		// The list passes its row object, cast here to QuoteListResult; only its quote number is
		// used, and the QuoteVO shown is always re-read from the server.
		QuoteListResult infoVO = (QuoteListResult) vo;
		try {
			QuoteVO result = SalesServerActionManager.getInstance().getQuoteById(infoVO.getQtNumber());
			QuoteUI quoteUI = new QuoteUI();
			quoteUI.setVO(result);
			return quoteUI;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Static, so any screen holding only a quote number can open the quote in a main-window tab;
	 * errors are shown relative to parent.
	 */
	public static void showQuoteUI(Component parent, String quoteNumber) {
		try {
			QuoteVO quoteVO = SalesServerActionManager.getInstance().getQuoteById(quoteNumber);
			QuoteUI quoteUI = new QuoteUI();
			quoteUI.setVO(quoteVO);
			AbstractMainUI.getInstance().showTab(quoteUI);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUI.showException(parent, e);
		}
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
	}

	@Override
	protected ClientUI getEditUI(Object vo) {
		QuoteListResult info = (QuoteListResult) vo;
		// Edit reuses the shared wizard with isAdd false and passes the list UI as the parent for
		// error dialogs.
		return createUpdateUI(getListUI(), info.getQtNumber(), false);
	}

	private ActionListener customerAction = null;
	{
		customerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				// Acts only when exactly one row is selected; zero or several selected rows do
				// nothing.
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The row's last cell holds the QuoteListResult behind the row; for a row of
					// five cells it is at index 4.
					Object o = currentRow.get(currentRow.size() - 1);
					QuoteListResult vo = (QuoteListResult)o;
					String customerID = vo.getCustomerId();
					CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
				}
			}
		};
	}
	
	public ActionListener getCustomerAction() {
		return customerAction;
	}
	
	/**
	 * Copies a stored document's metadata plus this client's LAN IP and hardware address into a
	 * new agent; no document bytes are set here.
	 */
	public static MiscDocAgent getDocAgent(QuoteDocumentVO vo) {
		MiscDocAgent agent=new MiscDocAgent();
		agent.setComments(vo.getComments());
		agent.setControlNumber(vo.getIi());
		agent.setDocDescription(vo.getDocumentDescription());
		agent.setDocLength(vo.getDocLength());
		agent.setDocName(vo.getDt());
		agent.setDocumentDate(vo.getDocumentDate());
		agent.setExtension(vo.getExtension());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setOrderNumber(vo.getQuoteNumber());
		return agent;
	}
	
	public static void showAllOpenQuote(final String id) {
		// The anonymous subclass pages results from the server: queryFromServer fetches up to
		// length rows starting at firstIndex, and getTotalCount gives the full count, both limited
		// to open quotes for the address id.
		QuoteListUI ui = new QuoteListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenQuoteByAddressId(id,firstIndex,length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuotesCountByAddressId(id);
			}			
		};
		ui.setTitle(SalesUtil.getString("QuoteActionManager.OpenTitle", id));
		ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.OpenHeaderTitle", id));
		AbstractMainUI.getInstance().showTab(ui);
	}
	
	public static void showAllQuote(final String id) {
		// Same paging as showAllOpenQuote, but the server calls cover every quote for the address,
		// not only open ones.
		QuoteListUI ui = new QuoteListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByAddressId(id,firstIndex,length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuotesCountByAddressId(id);
			}
		};
		ui.setTitle(SalesUtil.getString("QuoteActionManager.AllTitle", id));
		ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.AllHeaderTitle", id));
		AbstractMainUI.getInstance().showTab(ui);
	}
	
	public static ClientUI createUpdateUI(Component parent,String quoteNumber, final boolean isAdd) {
		try {
			final QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(quoteNumber);
			// All four steps share one QuoteVO and run in this order; isAdd reaches only the
			// general pane.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWQuoteOverviewPane(vo));
			steps.add(new UWQuoteGeneralPane(vo, isAdd));
			steps.add(new UWQuoteItemPane(vo));
			steps.add(new UWQuoteDescriptionPane(vo));

			// On finish the edited VO is sent, then the quote is re-read by the number the server
			// returned, so the detail view shows the saved server state rather than the local
			// object.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					QuoteVO result = SalesServerActionManager.getInstance().updateQuote((QuoteVO) this.vo);
					return SalesServerActionManager.getInstance().getQuoteById(result.getQuoteNumber());
				}
				public ClientUI getDetailUI() throws Exception {
					return new QuoteUI();
				}			
			};
			return UpdateUIFactory.createUpdateUI(SalesUtil.getString("QuoteActionManager.Wizard",quoteNumber), steps, finishAction);
		} catch(ServerActionException se) {
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}	
}
