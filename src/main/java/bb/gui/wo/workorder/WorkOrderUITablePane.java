/*
 * Holds the tabbed lower half of a work order window and the document actions behind it. init
 * builds the items, schedule, documents and receipts tabs and wires up the upload, download and
 * delete buttons. refreshWoDocData loads the documents and remembers the order number, which
 * createAgent falls back on and deleteDocument reloads with. The review tab is added only when
 * instllReviewData finds approvals, and WorkOrderGanttPane draws the items as bars over their date
 * span.
 */
package bb.gui.wo.workorder;

import bb.common.MiscDocAgent;
import bb.common.OrderApprovalVO;
import bb.common.WorkOrderDocumentVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of a work order's detail window (WorkOrderUI): tabs for the items, a time chart
 * of the items (gantt), the documents, the receipts of made parts and the change reviews.
 */
public class WorkOrderUITablePane extends JPanel {

	/**
	 * Items, schedule, documents and receipts are added in init; the review tab and the comment
	 * tabs are added only later.
	 */
	JTabbedPane tab = new JTabbedPane();

	WorkOrderItemsTable itemTable = new WorkOrderItemsTable(false, false);

	JScrollPane itemScroll = new JScrollPane();

	WorkOrderGanttPane gantt = new WorkOrderGanttPane();

	JPanel documentPane = new JPanel(new BorderLayout());

	HyperElementTable woDocTable = createDocumentTable();

	BB2UIButton btnUpload = new BB2UIButton(WorkOrderUtil.getString("WorkOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);

	BB2UIButton btnDownload = new BB2UIButton(WorkOrderUtil.getString("WorkOrderUITablePane.DownloadDocument"), IconStore.DOWNLOAD_ICON);

	DeleteButton btnDeleteDocument = new DeleteButton();

	JPanel shipPane = new JPanel(new BorderLayout());

	HyperElementTable shipTable = createShipTable();

	JPanel reviewPane = new JPanel(new BorderLayout());

	HyperElementTable reviewTable = createReviewTable();

	/**
	 * refreshWoDocData sets this; it stays null until then.
	 */
	private String workOrderNumber = null;

	public WorkOrderUITablePane() {
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		itemScroll.getViewport().add(itemTable);
		tab.add(itemScroll, WorkOrderUtil.getString("WorkOrderUITablePane.Items"));
		tab.add(new JScrollPane(gantt), WorkOrderUtil.getString("WorkOrderUITablePane.Schedule"));

		JPanel documentButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		documentButtonPane.add(btnUpload);
		documentButtonPane.add(btnDownload);
		documentButtonPane.add(btnDeleteDocument);
		documentPane.add(new JScrollPane(woDocTable), BorderLayout.CENTER);
		documentPane.add(documentButtonPane, BorderLayout.SOUTH);
		tab.add(documentPane, WorkOrderUtil.getString("WorkOrderUITablePane.Documents"));

		shipPane.add(new JScrollPane(shipTable), BorderLayout.CENTER);
		tab.add(shipPane, WorkOrderUtil.getString("WorkOrderUITablePane.Receivers"));

		// The review pane is filled but not added as a tab here; instllReviewData adds it when
		// approvals exist.
		reviewPane.add(new JScrollPane(reviewTable), BorderLayout.CENTER);
		add(tab, BorderLayout.CENTER);

		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new WODocumentAddPane(WorkOrderUITablePane.this),
						WorkOrderUtil.getString("WorkOrderUITablePane.UploadDocument")).setVisible();
			}
		});
		btnDownload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downloadDocument();
			}
		});
		btnDeleteDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteDocument();
			}
		});
	}

	/**
	 * Loads the documents of the work order into the documents tab.
	 */
	public void refreshWoDocData(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
		try {
			// The table is replaced with whatever the server returns for the number. On a server
			// failure the error is shown and the old rows stay.
			woDocTable.installTableData(WorkOrderServerActionManager.getInstance().findWorkOrderDocumentInfo(workOrderNumber));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Fills the review tab with the change approvals of the order and shows the tab; with none the
	 * tab stays hidden.
	 */
	public void instllReviewData(String workOrderNumber) {
		try {
			OrderApprovalVO condition = new OrderApprovalVO();
			condition.setOrderNumber(workOrderNumber);
			// This asks for all approvals from row 0 up to Integer.MAX_VALUE, with no paging.
			Collection reviews = WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(condition, 0, Integer.MAX_VALUE);
			// A null or empty result changes nothing, so rows and a tab shown for an earlier order
			// stay.
			if (reviews != null && !reviews.isEmpty()) {
				reviewTable.installTableData(reviews);
				// The index check stops repeated calls from adding a second review tab.
				if (tab.indexOfComponent(reviewPane) < 0) {
					tab.add(reviewPane, WorkOrderUtil.getString("WorkOrderUITablePane.Review"));
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Moves the comment, private note and boilerplate tabs of the pane into these tabs.
	 */
	public void addCommentNotePane(CommentNotePane pane) {
		CommentNotePane.addCommentNotePane(tab, pane);
	}

	private WorkOrderDocumentVO getSelectedDocument() {
		Object o = woDocTable.getSelectedObject();
		// Anything other than a document row, including no selection, shows a prompt and gives
		// null, and both callers stop on null.
		if (!(o instanceof WorkOrderDocumentVO)) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderUITablePane.SelectADocument"));
			return null;
		}
		return (WorkOrderDocumentVO) o;
	}

	private MiscDocAgent createAgent(WorkOrderDocumentVO docVo) {
		MiscDocAgent agent = new MiscDocAgent();
		// A document without its own order number uses the number from the last refresh. The
		// control number comes from getIi, and the local IP and hardware address go with the
		// request.
		agent.setOrderNumber(docVo.getWoNumber() == null ? workOrderNumber : docVo.getWoNumber());
		agent.setControlNumber(docVo.getIi());
		agent.setExtension(docVo.getExtension());
		agent.setDocName(docVo.getDocFileName());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	private void downloadDocument() {
		WorkOrderDocumentVO docVo = getSelectedDocument();
		if (docVo == null) {
			return;
		}
		try {
			byte[] data = WorkOrderServerActionManager.getInstance().downloadFTPWODoc(createAgent(docVo));
			// A null answer shows the no-data message instead of writing an empty file.
			if (data == null) {
				CommonUI.showNoData(this);
				return;
			}
			String ext = docVo.getExtension();
			// The extension gets a leading dot only when it is present: "pdf" gives ".pdf", while
			// null or empty gives no suffix. The result is passed along with the "wo" name part.
			ClientUtil.createAndOpenFile(this, "wo", ext == null || ext.length() == 0 ? "" : "." + ext, data);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteDocument() {
		WorkOrderDocumentVO docVo = getSelectedDocument();
		// This stops without a server call when nothing is selected or the user declines.
		if (docVo == null || !CommonUI.showYesNoConfirm(this, WorkOrderUtil.getString("WorkOrderUITablePane.SureToDeleteDocument"))) {
			return;
		}
		try {
			WorkOrderServerActionManager.getInstance().deleteFTPWODoc(createAgent(docVo));
			// The list is reloaded for the stored number so that the deleted row leaves the table.
			refreshWoDocData(workOrderNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private static HyperElementTable createDocumentTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.docFileName", WorkOrderUtil.getString("WorkOrderUITablePane.FileName"), false));
		att.add(HyperElementTable.createClientProperty("bb2.extension", WorkOrderUtil.getString("WorkOrderUITablePane.Extension"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.docLength", WorkOrderUtil.getString("WorkOrderUITablePane.Length"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.documentDate", WorkOrderUtil.getString("WorkOrderUITablePane.DocumentDate"), false,
				new DateRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.docDescription", WorkOrderUtil.getString("WorkOrderUITablePane.Description"), false,
				true));
		att.add(HyperElementTable.createClientProperty("bb2.comments", WorkOrderUtil.getString("WorkOrderUITablePane.Comments"), false, true));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	private static HyperElementTable createShipTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderUITablePane.Item"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.partNumber", WorkOrderUtil.getString("WorkOrderUITablePane.PartNumber"), false));
		att.add(HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil.getString("WorkOrderUITablePane.PartType"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.qtyAssy", WorkOrderUtil.getString("WorkOrderUITablePane.QtyMade"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.cost", WorkOrderUtil.getString("WorkOrderUITablePane.Cost"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.dateMade", WorkOrderUtil.getString("WorkOrderUITablePane.DateMade"), false,
				new DateRenderer(), true));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	private static HyperElementTable createReviewTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.ii", WorkOrderUtil.getString("WorkOrderUITablePane.ReviewNumber"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.orderType", WorkOrderUtil.getString("WorkOrderUITablePane.Type"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderUITablePane.Status"), false,
				new StatusRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.description", WorkOrderUtil.getString("WorkOrderUITablePane.Description"), false,
				true));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	/**
	 * A time chart of the items of a work order: one bar per item from its start date to its ship
	 * date, over the span of all the items.
	 */
	static class WorkOrderGanttPane extends JPanel {

		/**
		 * ROW is each item's row height in pixels, and LABEL is the width left of the bars for the
		 * item captions.
		 */
		private static final int ROW = 22;
		private static final int LABEL = 160;

		/**
		 * setWorkOrderVO keeps this sorted by item number, and paintComponent reads it.
		 */
		private List<WorkOrderItemVO> items = new ArrayList<WorkOrderItemVO>();

		WorkOrderGanttPane() {
			setBackground(Color.white);
		}

		public void setWorkOrderVO(WorkOrderVO vo) {
			// A null order or a null item list leaves the chart empty; the sort by item number
			// fixes the row order.
			items.clear();
			if (vo != null && vo.getWorkOrderItem() != null) {
				items.addAll(vo.getWorkOrderItem());
				java.util.Collections.sort(items, new java.util.Comparator<WorkOrderItemVO>() {
					public int compare(WorkOrderItemVO a, WorkOrderItemVO b) {
						return a.getPk().getWorkOrderItemNumber().compareTo(b.getPk().getWorkOrderItemNumber());
					}
				});
			}
			// revalidate lets the enclosing scroll pane pick up the new preferred height.
			revalidate();
			repaint();
		}

		public Dimension getPreferredSize() {
			// Two extra rows cover the date header and the margin, with a floor of 60; for
			// example, 3 items give (3+2)*22 = 110 pixels.
			return new Dimension(600, Math.max(60, (items.size() + 2) * ROW));
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			long min = Long.MAX_VALUE;
			long max = Long.MIN_VALUE;
			for (WorkOrderItemVO item : items) {
				// An item with only one of its start and required dates uses that date for both
				// ends, so it still counts in the span.
				Date start = item.getStartDate() != null ? item.getStartDate() : item.getDateRequired();
				Date end = item.getDateRequired() != null ? item.getDateRequired() : item.getStartDate();
				if (start != null) {
					min = Math.min(min, start.getTime());
				}
				if (end != null) {
					max = Math.max(max, end.getTime());
				}
			}
			// min stays above max only when no item has any date, and then nothing is drawn.
			if (min > max) {
				return;
			}
			// A single point in time is widened to one day, so the divisions below never divide by
			// zero.
			if (max == min) {
				max = min + 24L * 3600 * 1000;
			}
			// The bar width is what remains after the captions and a 20 pixel margin, with a floor
			// of 50; a 780 pixel pane gives 600.
			int width = Math.max(50, getWidth() - LABEL - 20);
			FontMetrics fm = g.getFontMetrics();
			g.setColor(Color.darkGray);
			g.drawString(ClientUtil.getDateLocalString(new Date(min)), LABEL, fm.getAscent());
			String last = ClientUtil.getDateLocalString(new Date(max));
			// The last date is right-aligned to the end of the bar area.
			g.drawString(last, LABEL + width - fm.stringWidth(last), fm.getAscent());
			int y = ROW;
			for (WorkOrderItemVO item : items) {
				g.setColor(Color.black);
				g.drawString(item.getPk().getWorkOrderItemNumber() + " " + item.getPartNumber(), 5, y + fm.getAscent());
				Date start = item.getStartDate() != null ? item.getStartDate() : item.getDateRequired();
				Date end = item.getDateRequired() != null ? item.getDateRequired() : item.getStartDate();
				if (start != null && end != null) {
					// Positions scale linearly over the span. Over 10 days with width 600, an item
					// from day 2 to day 5 gets x1 = 160+120 = 280 and x2 = 160+300 = 460.
					int x1 = LABEL + (int) ((start.getTime() - min) * width / (max - min));
					int x2 = LABEL + (int) ((end.getTime() - min) * width / (max - min));
					// Closed items are grey whatever the case of their status, and other items are
					// blue.
					g.setColor("CLOSED".equalsIgnoreCase(item.getStatus()) ? Color.gray : new Color(70, 130, 180));
					// Bars are at least 3 pixels wide so that same-day items stay visible. Each
					// bar is 8 pixels shorter than its row and starts 3 pixels below the row's
					// top.
					g.fillRect(x1, y + 3, Math.max(3, x2 - x1), ROW - 8);
				}
				y += ROW;
			}
		}
	}
}
