/*
 * Builds a tabbed panel showing read-only comments, a private note, and an optional BP tab that
 * holds either a HyperElementTable or plain text. The table is created in the constructor from a
 * resource configuration name or an attribute list. When initTableLater is set, it is created only
 * once setBP receives a non-empty collection. Each setter removes its tab when its content counts
 * as empty; otherwise it scrolls the text to the start and raises the preferred height.
 * addCommentNotePane moves whatever tabs remain into another tabbed pane.
 */
package bb.gui.swing;

import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import twaver.ElementAttribute;

public class CommentNotePane extends javax.swing.JPanel {
	private JTextArea txtComments = new JTextArea();
	HyperElementTable table = null;
	private JTextArea txtPrivateNote = new JTextArea();
	JPanel commentsPane = new JPanel();
	JPanel privateNotePane = new JPanel();
	BorderLayout commentsPaneLayout = new BorderLayout();
	BorderLayout privateNotePaneLayout = new BorderLayout();
	JPanel bpPane = new JPanel();
	BorderLayout bpPaneLayout = new BorderLayout();
	private JTabbedPane tab = new JTabbedPane();
	BorderLayout layout = new BorderLayout();
	JScrollPane commentsStroll = new JScrollPane();
	JScrollPane privateNoteScroll = new JScrollPane();
	JScrollPane bpScroll = new JScrollPane();
	/**
	 * When true, table stays null until setBP(Collection) builds it from confName or att.
	 */
	boolean initTableLater = false;
	/**
	 * An empty string means no configuration resource, and setBP then falls back to att.
	 */
	String confName = "";
	Collection bp = null;
	ArrayList<ElementAttribute> att = null;

	public CommentNotePane() {
		init(true);
	}

	public CommentNotePane(String confName) {
		this(confName, false);
	}

	public CommentNotePane(String confName, boolean initTableLater) {
		this.confName = confName;
		this.initTableLater = initTableLater;
		// The table configuration path is "/bb/gui/conf/resource/" followed by confName.
		if (!initTableLater)
			this.table = new HyperElementTable("/bb/gui/conf/resource/"
					+ confName);
		init(true, initTableLater);
	}

	public CommentNotePane(ArrayList<ElementAttribute> att,
			boolean initTableLater) {
		this.initTableLater = initTableLater;
		this.att = att;
		if (!initTableLater) {
			this.table = new HyperElementTable();
			this.table.registerElementClassAttributes(BB2Node.class, att);
			this.table.initExtendColumn();
		}
		init(true, initTableLater);
	}

	public CommentNotePane(boolean withBP) {
		init(withBP);
	}

	private void init(boolean withBP) {
		init(withBP, false);
	}

	private void init(boolean withBP, boolean initTableLater) {
		this.setLayout(layout);
		commentsPane.setLayout(commentsPaneLayout);
		privateNotePane.setLayout(privateNotePaneLayout);
		txtComments.setRequestFocusEnabled(true);
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtPrivateNote.setEditable(false);
		txtPrivateNote.setLineWrap(true);
		txtPrivateNote.setRows(3);
		tab.setBorder(null);
		this.add(tab, BorderLayout.CENTER);
		tab.add(commentsPane, BB2Translator.getString("CommentNotePane.Comments"));
		tab.add(privateNotePane, BB2Translator.getString("CommentNotePane.PrivateNote"));
		privateNotePane.add(privateNoteScroll, BorderLayout.CENTER);
		privateNoteScroll.getViewport().add(txtPrivateNote, null);
		commentsPane.add(commentsStroll, BorderLayout.CENTER);
		commentsStroll.getViewport().add(txtComments, null);

		// Without BP the panel has only the comments and private-note tabs, and init sets no
		// preferred size.
		if (withBP) {
			this.bpPane.setLayout(bpPaneLayout);
			tab.add(bpPane, BB2Translator.getString("CommentNotePane.BP"));

			bpPane.add(bpScroll, BorderLayout.CENTER);
			// In deferred mode the viewport stays empty until setBP(Collection) adds the table.
			if (!initTableLater)
				bpScroll.getViewport().add(table, null);

			// Width is always 800. The height starts at 0 here and is raised by the setters: 80
			// for text content and 90 for a filled table.
			this.setPreferredSize(new Dimension(800, 0));
		}
	}

	public Collection getBP() {
		return table == null ? null : table.getAllObject();
	}
	
	public HyperElementTable getTable() {
		return this.table;
	}

	public String getComments() {
		return txtComments.getText();
	}

	public String getPrivateNote() {
		return txtPrivateNote.getText();
	}

	public void setBP(String bp) {
		// Only the exact empty string counts as absent here, so whitespace-only text still
		// replaces the table scroll pane with a text label. Null or "" removes the BP tab.
		if (bp != null && !bp.equalsIgnoreCase("")) {
			JTextAreaLabel txtBp = new JTextAreaLabel();
			txtBp.setText(bp);
			setLocation(txtBp);
			bpPane.remove(bpScroll);
			bpPane.add(new JScrollPane(txtBp));
			this.setPreferredSize(new Dimension(800, 80));
		} else {
			tab.remove(bpPane);
		}
	}

	@SuppressWarnings("unchecked")
	public void setBP(Collection bp) {
		this.bp = bp;
		// In deferred mode a non-empty collection builds the table, with confName taking
		// precedence over att, adds it to the viewport and loads the rows. A null or empty
		// collection removes the tab.
		if (initTableLater) {
			if (bp != null && !bp.isEmpty()) {
				if (!"".equals(confName))
					this.table = new HyperElementTable(
							"/bb/gui/conf/resource/" + confName);
				else if (att != null) {
					this.table = new HyperElementTable();
					this.table
							.registerElementClassAttributes(BB2Node.class, att);
					this.table.initExtendColumn();
				}
				bpScroll.getViewport().add(table);
				table.installTableData(bp);

				this.setPreferredSize(new Dimension(800, 90));
			} else {
				tab.remove(bpPane);
			}
		} else {
			if (bp != null && !bp.isEmpty()) {
				table.installTableData(bp);

				this.setPreferredSize(new Dimension(800, 90));
			} else {
				tab.remove(bpPane);
			}
		}
	}

	public void setComments(String comments) {
		String text = "";
		// Null, or the text "NULL" in any letter case, is shown as empty.
		if (comments != null && !"NULL".equalsIgnoreCase(comments)) {
			text = comments;
		}
		txtComments.setText(text);
		// Text that is blank or only "&nbsp;" counts as empty and removes the tab.
		if (isCommentEmpty()) {
			tab.remove(commentsPane);
		} else {
			setLocation(txtComments);

			this.setPreferredSize(new Dimension(800, 80));
		}
	}

	public void setPrivateNote(String privateNote) {
		String text = "";
		if (privateNote != null && !"NULL".equalsIgnoreCase(privateNote)) {
			text = privateNote;
		}
		txtPrivateNote.setText(text);
		if (isPrivateNoteEmpty()) {
			tab.remove(privateNotePane);
		} else {
			setLocation(txtPrivateNote);

			this.setPreferredSize(new Dimension(800, 80));
		}
	}

	/**
	 * "&nbsp;" counts as empty only when it is the whole untrimmed text, in any case; surrounding
	 * spaces make it non-empty.
	 */
	public boolean isCommentEmpty() {
		return txtComments.getText() == null
				|| txtComments.getText().trim().equals("")
				|| txtComments.getText().equalsIgnoreCase("&NBSP;");
	}

	public boolean isBPEmpty() {
		return bp == null || bp.isEmpty();
	}

	public boolean isPrivateNoteEmpty() {
		return txtPrivateNote.getText() == null
				|| txtPrivateNote.getText().trim().equals("")
				|| txtPrivateNote.getText().equalsIgnoreCase("&NBSP;");
	}

	/**
	 * isBPEmpty checks the collection last passed to setBP(Collection), not the table, so a pane
	 * filled through setBP(String) still reports BP as empty.
	 */
	public boolean isEmpty() {
		return isCommentEmpty() && isBPEmpty() && isPrivateNoteEmpty();
	}

	public JPanel getBpPane() {
		return bpPane;
	}

	public void setBpPane(JPanel bpPane) {
		this.bpPane = bpPane;
	}

	public JPanel getCommentsPane() {
		return commentsPane;
	}

	public void setCommentsPane(JPanel commentsPane) {
		this.commentsPane = commentsPane;
	}

	public JPanel getPrivateNotePane() {
		return privateNotePane;
	}

	public void setPrivateNotePane(JPanel privateNotePane) {
		this.privateNotePane = privateNotePane;
	}

	public JTabbedPane getTab() {
		return tab;
	}

	public void setTab(JTabbedPane tab) {
		this.tab = tab;
	}

	/**
	 * Putting the caret at 0 makes the scroll pane show the start of the text instead of wherever
	 * setText left the caret.
	 */
	private void setLocation(JTextArea textArea) {
		if (!"".equalsIgnoreCase(textArea.getText())) {
			textArea.getCaret().setDot(0);
		}
	}

	/**
	 * The tab count is read once before the loop because the source shrinks with each move. The
	 * target receives the pane's tabs in their original order, and the pane's own tabbed pane ends
	 * up empty.
	 */
	public static void addCommentNotePane(JTabbedPane tab, CommentNotePane pane) {
		JTabbedPane tabbedPane = pane.getTab();
		int count = tabbedPane.getTabCount();
		// adding a tab to the target moves its component out of the source, so index 0 is taken each time
		for (int i = 0; count > 0; i++) {
			tab.addTab(tabbedPane.getTitleAt(i), tabbedPane.getComponentAt(i));
			count--;
			i--;
		}
	}
}
