/*
 * Provides a list panel of MessageVO rows that shows the selected message in the notice center's
 * content pane and opens a double-clicked message in its own window. Row selection goes through
 * readNotice, which can mark the message read on the server and update the shared unread counter
 * and the tree pane. Sorting happens on the client in longSort: it takes the table's current
 * OrderBy and resets to page 0. A background AbstractDetailThread then fetches a page of
 * user-supplied or server data, sorts and slices it with sort and getComparator, and rebuilds the
 * table. A nested modal dialog sends each old message id to the server in turn while showing
 * progress.
 */
package bb.gui.message.notice;

import bb.common.BB2Util;
import bb.common.MessageVO;
import bb.common.OrderBy;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.main.MainUIActionManager;
import bb.gui.main.NoticeCheckTask;
import bb.gui.main.SystemFinalizer;
import bb.gui.message.MessageUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import twaver.table.TTable;
import twaver.table.TTableAdapter;
import twaver.table.TTableModel;

/**
 * The constructor flags are fixed for the panel's lifetime: highlightUnread is only handed to the
 * table as a client property, and autoReadOnClick gates the server read in readNotice.
 */
public abstract class AbstractNoticeListUI extends AbstractListUI {

	/**
	 * Owning notice center; readNotice and the listeners use its content pane and tree pane.
	 */
	private NoticeCenterUI parent = null;
	/**
	 * Message last shown through selection or double click. It is compared by reference, so
	 * picking the same object again does not re-run readNotice; it becomes null when the selection
	 * is not exactly one row.
	 */
	private MessageVO vo = null;
	private boolean highlightUnread = false;
	private boolean autoReadOnClick = false;
	
	/**
	 * 公司设置 处理老数据的邮件: 提示条数,按确定的时候挨个修改
	 */
	public static class DealWithOldDialog extends JDialog {
		JLabel lbNote = new JLabel();
		JProgressBar bar = new JProgressBar();
		ButtonPane buttonPane = ButtonPaneFactory
				.createStandardEditWithoutCloseUIButtonPane();
		JPanel mainPane = new JPanel(new BorderLayout());
		JPanel centerPane = new JPanel(new FlowLayout());
		/**
		 * Used for the note text and, on first creation only, as the progress bar's maximum.
		 */
		int oldMessgeCount = 0;
		List oldIds = null;

		/**
		 * init runs before oldIds is assigned; that works because the OK listener reads oldIds
		 * only when the button is clicked.
		 */
		private DealWithOldDialog(JComponent parent, int  oldMessageCount,List oldIds) {
			super(ClientUtil.getWindowForComponent(parent));
			setModal(true);
			init();
			this.oldMessgeCount = oldMessageCount;
			this.oldIds = oldIds;
			lbNote.setText(MessageUtil.getString(
					"DealWithOldDialog.Note", oldMessgeCount + ""));
		}

		/**
		 * Single shared dialog; getInstance reuses it rather than building a new window per call.
		 */
		private static DealWithOldDialog instance = null;

		/**
		 * The first call fixes the owner window and the bar range 0..oldMessageCount. Later calls
		 * ignore parent, swap in the new count and ids, and clear the bar text, value and note.
		 */
		public static synchronized DealWithOldDialog getInstance(JComponent parent,int oldMessageCount, List oldIds) {
			if (instance == null) {
				instance = new DealWithOldDialog(parent,oldMessageCount, oldIds);
				instance.bar.setMinimum(0);
				instance.bar.setMaximum(oldMessageCount);
				instance.bar.setStringPainted(true);
			} else {
				instance.oldMessgeCount = oldMessageCount;
				instance.oldIds = oldIds;
				instance.bar.setString("");
				instance.bar.setValue(0);
				instance.lbNote.setText(MessageUtil.getString(
						"DealWithOldDialog.Note", oldMessageCount + ""));
			}
			return instance;
		}

		private void init() {
			setLayout(new BorderLayout());
			add(mainPane);
			add(buttonPane, BorderLayout.SOUTH);
			mainPane.setLayout(new VerticalLayout(5));
			mainPane.add(lbNote);
			mainPane.add(bar);
			mainPane.setBorder(ClientUtil.createEmptyBorder());
			buttonPane.getOkButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Server calls run off the event thread; every bar update is posted with
					// invokeLater so Swing components are touched only on the event thread.
					Thread t = new Thread() {
						public void run() {
							try {
								int i = 0;
								for (Object id : oldIds) {
									// Copies the loop counter into a final local so each posted
									// runnable shows its own index. With ids [a, b, c], the bar
									// reads 1, 2, 3, each set before that id's server call.
									final int n = i;
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											bar
													.setString(MessageUtil
															.getString(
																	"DealWithOldDialog.Dealwithmessage",
																	id + ""));
											bar.setValue(n + 1);
										}
									});
									// Each id goes through toString into Long, so elements must be
									// numeric. Any exception skips the remaining ids and the
									// completion message, and the dialog stays open.
									CompanySettingServerActionManager.getInstance().dealOldMessage(Long.valueOf(id.toString()));
									i++;
								}
								// Posted after every progress update, so on the event queue it
								// runs after them.
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										CommonUI
												.showMessage(
														DealWithOldDialog.this,
														MessageUtil
																.getString("DealWithOldDialog.Finished"));
										DealWithOldDialog.this.dispose();
									}
								});
							} catch (Exception e) {
								ClientUtil.showException(e);
							}
						}
					};
					t.start();
				}
			});
			setSize(500, 200);
			setTitle(MessageUtil.getString("DealWithOldDialog.DealWithOldMessage"));
			ClientUtil.setupWindow(this);
		}

	}
	
	public AbstractNoticeListUI(NoticeCenterUI parent, boolean highlightUnread, boolean autoReadOnClick) {
		super();
		this.parent = parent;
		this.highlightUnread = highlightUnread;
		this.autoReadOnClick = autoReadOnClick;
		setMinimumSize(new Dimension(1, 1));
		getOperationPane().getEditButton().setVisible(false);
		getOperationPane().getSearchPane().setVisible(false);
		getOperationPane().getAddButton().setText("");
		getOperationPane().getAddButton().setToolTipText(MessageUtil.getString("AbstractNoticeListUI.AddButtonTooltip"));
		getOperationPane().getDeleteButton().setText("");
		getOperationPane().getRefreshButton().setText("");
		getOperationPane().getPrintButton().setText("");
		getOperationPane().getDeleteButton().setVisible(true);
		getOperationPane().getPrintButton().setVisible(false);
		getOperationPane().getAddButton().setIcon(IconStore.ADD_NOTICE_ICON);
		setBorder(null);
		// Loads the list before the row count below is read.
		getOperationPane().getRefreshButton().doClick();
		getMainPane().setBorder(null);
		final TTable table = getTable();
		// The delete button is enabled only if the table already has rows at this point.
		if (table.getRowCount() == 0) {
			getOperationPane().getDeleteButton().setEnabled(false);
		} else {
			getOperationPane().getDeleteButton().setEnabled(true);
		}
		table.addTableListener(new TTableAdapter() {
			/* (non-Javadoc)
			 * @see twaver.table.TTableAdapter#rowSelectionChanged(java.util.List, boolean)
			 */
			public void rowSelectionChanged(List selectedRows, boolean isSelectionAdjusting) {
				// The MessageVO is kept as the last element of each row vector. Zero or several
				// selected rows clear the content pane instead.
				if (selectedRows.size() == 1) {
					Vector row = (Vector) selectedRows.get(0);
					MessageVO vo = (MessageVO) row.lastElement();
					if (vo != AbstractNoticeListUI.this.vo) {
						AbstractNoticeListUI.this.readNotice(vo);
						AbstractNoticeListUI.this.vo = vo;
					}
				} else {
					AbstractNoticeListUI.this.getNoticeCenterUI().getNoticeContentPane().setMessage(
							null,
							AbstractNoticeListUI.this);
					AbstractNoticeListUI.this.vo = null;
				}
			}
			
			// Only double clicks open a window. The message is read first, as on selection, so the
			// window shows the same vo.
			public void rowClicked(int clickCount, Vector row, int column) {
				if (clickCount != 2) {
					return;
				}
				MessageVO vo = (MessageVO) row.lastElement();
				if (vo != AbstractNoticeListUI.this.vo) {
					AbstractNoticeListUI.this.readNotice(vo);
					AbstractNoticeListUI.this.vo = vo;
				}
				final JFrame dlg = new JFrame();
				dlg.setLayout(new BorderLayout());
				// A fresh content pane is built with true for the standalone window, separate from
				// the notice center's own pane.
				final NoticeCenterUIContentPane pane =  new NoticeCenterUIContentPane(true);
				pane.setMessage(AbstractNoticeListUI.this.vo, AbstractNoticeListUI.this);
				dlg.add(pane);
				dlg.setSize(900, 600);
				dlg.setIconImage(AbstractMainUI.getInstance().getIconImage());
				dlg.setTitle(vo.getSubject());				
				// Registers the window with the system finalizer, so cleanup disposes it even if
				// the user never closes it.
				MainUIActionManager.addSysteFinalizer(new SystemFinalizer() {
					public void cleanup() {
						dlg.dispose();
					}
				});
				ClientUtil.setupWindow(dlg);
				dlg.setResizable(true);
				dlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dlg.setVisible(true);
			}
		});
		table.putClientProperty("highlightUnread", this.highlightUnread);
	}
	
	/**
	 * Always shows vo in the content pane. Server read-marking happens only when autoReadOnClick
	 * is set and the current user has not read vo yet. If readMessage throws, the lines after it
	 * are skipped, so the counter, the local read flag and the tree pane stay unchanged, and the
	 * exception is shown.
	 */
	protected void readNotice(MessageVO vo) {
		getNoticeCenterUI().getNoticeContentPane().setMessage(vo, this);
		if(autoReadOnClick) {
			if (vo != null && !vo.isRead(ClientContext.getUserName())) {
				try {
					CompanySettingServerActionManager.getInstance().readMessage(vo.getId());
					// The shared unread counter is decremented but never taken below zero.
					if(NoticeCheckTask.NoticeNotePane.lastUnRendCount > 0) {
						NoticeCheckTask.NoticeNotePane.lastUnRendCount--;
					}
					vo.read(ClientContext.getUserName());
					parent.getTreePane().messageRead();
				} catch (ServerActionException ex) {
					ClientUtil.showException(this, ex);
				}
			}
		}
	}
	
	public NoticeCenterUI getNoticeCenterUI() {
		return parent;
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractListUI#createActionManager()
	 */
	protected AbstractActionManager createActionManager() {
		return new NoticeActionManager(this);
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractListUI#getHeaderTitle()
	 */
	public String getHeaderTitle() {
		return "";
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractListUI#getVOClass()
	 */
	protected Class getVOClass() {
		return MessageVO.class;
	}



	/**
	 * Returns the sort state only for the three table types known here; a null or other table
	 * gives null, and longSort then does nothing.
	 */
	protected OrderBy getOrderBy() {
		OrderBy orderBy = null;
		TTable table = getTable();
		if(table==null)return null;
	    
		if(table instanceof BaseListTable) {
			orderBy = ((BaseListTable)table).getOrderBy();
		}
		else if(table instanceof HyperElementTable) {
			orderBy = ((HyperElementTable)table).getOrderBy();
		}
	    else if(table instanceof HyperTTreeTable) {
	    	orderBy = ((HyperTTreeTable)table).getOrderBy(); 
	    }
	    return orderBy;
   }
   
   public void setOrderBY() {
   }
   
    /**
     * Sorts on the client instead of asking the server to order rows: the chosen field and
     * direction are passed into the background query, which sorts the fetched page.
     */
    protected void longSort() {
    	OrderBy orderBy = getOrderBy();
    	if(orderBy==null)return;
    	System.out.println(orderBy.getOrderBy());
    	Map orderByMap = orderBy.getOrderBy();
    	if (orderByMap == null || orderByMap.size() < 1) {
    		return ;
    	}
    	String orderByName = "";
    	String order = "";
    	// Takes the first key whose direction is non-null, in the map's iteration order. For
    	// example, {sendDate=desc} yields byName "sendDate" and ascOrDesc "desc".
    	Set set = orderByMap.keySet();
        if(set == null || set.size() < 1)return;
        Iterator iter = set.iterator();
        while(iter.hasNext()) {
       	 Object field = iter.next();
            if(field == null)continue;
            Object direction = orderByMap.get(field);
            if(direction != null) {
           	 orderByName = field.toString();
           	 order = direction.toString();
                break;
            }
        }
        final String byName = orderByName;
        final String ascOrDesc = order;
        // Resetting to page 0 makes firstIndex 0 in queryFromServer below.
        this.getPagingPane().setCurrentPage(0);
        AbstractDetailThread thread = new AbstractDetailThread(getTable()) {
			public void actionPerformed(Object vo)
					throws Exception {
				// Receives queryFromServer's result; null, which sort returns for an empty page,
				// leaves the table as it is.
				Collection result = (Collection) vo;
				if (result == null)
					return;
				synchronized (this) {
					TTable table = AbstractNoticeListUI.this.getTable();
					// A BaseListTable is cleared and refilled row by row through getRowData. A
					// conversion failure prints its stack trace and the loop goes on; a
					// HyperElementTable takes the whole collection at once.
					if (table instanceof BaseListTable) {
						BaseListTable bTable = (BaseListTable) table;
						bTable.setShowNoRecord(false);
						TTableModel model = (TTableModel) bTable.getModel();
						model.clearPublishedData();
						for (Iterator it = result.iterator(); it.hasNext();) {
							Object item = it.next();
							Vector row = null;
							try {
								row = AbstractNoticeListUI.this.getRowData(item);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							model.addRow(row);
						}
						
					} else if (table instanceof HyperElementTable) {
						((HyperElementTable)table).setShowNoRecord(false);
						((HyperElementTable) table).installTableData(result);
					}
					ClientUtil.scrollOnTop(AbstractNoticeListUI.this.getMainTableScroll());
					table.requestFocus();
					synchronized (this) {
					}
				}
			}
			
			public Object queryFromServer()
					throws ServerActionException {
				Vector dataArray = AbstractNoticeListUI.this.getUserSuppliedData();
				
				// firstIndex = page × pageLength; after the reset, page 0 with length 20 gives
				// firstIndex 0 and length 20.
				int firstIndex = AbstractNoticeListUI.this.getPagingPane()
						.getCurrentPage()
						* AbstractNoticeListUI.this.getPagingPane()
								.getPageLength();
				int length = AbstractNoticeListUI.this.getPagingPane()
						.getPageLength();
				Collection result = null;
				// With no user-supplied data, one page is asked from the server; otherwise the
				// in-memory list is sliced.
				if (dataArray == null || dataArray.isEmpty()) {
					result = AbstractNoticeListUI.this.queryFromServer(
							firstIndex, length);
				} else {
					// Clamps the slice to the list: 50 rows, firstIndex 0 and length 20 give
					// subList(0, 20); firstIndex 60 gives an empty slice.
					int startIndex = Math.max(0, Math.min(dataArray.size(),
							firstIndex));
					int toIndex = Math.min(dataArray.size(), firstIndex
							+ length);
					result = dataArray.subList(startIndex, toIndex);
				}
				// Only the fetched page is sorted, not the full data set.
				result = AbstractNoticeListUI.this.sort(result, byName,
						ascOrDesc, firstIndex, length);
				return result;
			}
		};
		thread.execute();
	}
	
	/**
	 * Returns null for a null or empty input. Otherwise it copies the input, sorts the copy when
	 * orderBy is non-empty, and returns a copy of [firstIndex, min(firstIndex + maxLength, size))
	 * when firstIndex < size − 1, else the whole sorted copy. Example: 20 records, firstIndex 0
	 * and maxLength 20 give endIndex 20, so all 20; one record gives 0 < 0 false, so the list
	 * itself.
	 */
	protected ArrayList<MessageVO> sort(Collection<MessageVO> collection, final String orderBy, final String order,  
		 int firstIndex, int maxLength) {
	       long start = System.currentTimeMillis();
	       if(collection == null || collection.size() < 1) return null;
	       ArrayList<MessageVO> allRecords = new ArrayList<MessageVO>();
	       allRecords.addAll(collection);
	       if(BB2Util.isNotEmptyString(orderBy))
	     	    Collections.sort(allRecords, this.getComparator(orderBy, order));
	       if(firstIndex < allRecords.size() - 1) {
		     int endIndex = firstIndex + maxLength;
		     if(endIndex > allRecords.size()) endIndex = allRecords.size();
		     List<MessageVO> result = allRecords.subList(firstIndex, endIndex);
		     System.out.println("sort times:" + (System.currentTimeMillis() - start));
		     ArrayList<MessageVO> list = new ArrayList<MessageVO>();
		     list.addAll(result);
		     return list;
		  }
	       return allRecords;
	}
   
	/**
	 * A null message compares as equal. An unknown orderBy gives 0, so the list keeps its order
	 * because Collections.sort is stable. An order of "desc" in any case swaps the operands; any
	 * other value sorts ascending. Only sendFrom treats null field values as "".
	 */
	private Comparator<MessageVO>  getComparator(final String orderBy, final String order) {
		Comparator<MessageVO> comparator = new  Comparator<MessageVO> () {
			public int compare(MessageVO o1, MessageVO o2) {
				if(o2 == null || o1 == null) return 0;
				if("receiver".equalsIgnoreCase(orderBy)) {
					if(order.equalsIgnoreCase("desc")) 
						return o2.getReceiver().compareTo(o1.getReceiver());
					else
						return o1.getReceiver().compareTo(o2.getReceiver());
				}
				else if("refId".equalsIgnoreCase(orderBy)) {
					if(order.equalsIgnoreCase("desc")) 
						return o2.getRefId().compareTo(o1.getRefId());
					else
						return o1.getRefId().compareTo(o2.getRefId());
				}
				else if("sendDate".equalsIgnoreCase(orderBy)) {
					if(order.equalsIgnoreCase("desc")) 
						return o2.getSendDate().compareTo(o1.getSendDate());
					else
						return o1.getSendDate().compareTo(o2.getSendDate());
				}
				else if("sendFrom".equalsIgnoreCase(orderBy)) {
					String str1 = o1.getSendFrom();
					String str2 = o2.getSendFrom();
					if(str1 == null) str1 = "";
					if(str2 == null) str2 = "";
					if(order.equalsIgnoreCase("desc")) 
						return str2.compareTo(str1);
					else
						return str1.compareTo(str2);
				}
				else if("sendUsername".equalsIgnoreCase(orderBy)) {
					if(order.equalsIgnoreCase("desc")) 
						return o2.getSendUsername().compareTo(o1.getSendUsername());
					else
						return o1.getSendUsername().compareTo(o2.getSendUsername());
				}
				else if("subject".equalsIgnoreCase(orderBy)) {
					if(order.equalsIgnoreCase("desc")) 
						return o2.getSubject().compareTo(o1.getSubject());
					else
						return o1.getSubject().compareTo(o2.getSubject());
				}
				return 0;	
			}
		};
		return comparator;
	}
	
}
