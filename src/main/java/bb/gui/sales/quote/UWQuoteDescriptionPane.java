/*
 * Collects a quote's comments, private notes and boilerplate rows in one wizard step. The
 * constructor loads them from the QuoteVO. The add button appends a row numbered one past the
 * highest existing row. The table's property listener fetches a row's boilerplate text from the
 * server whenever its id changes. beforeLeave drops rows without an id and writes the table and
 * both text areas back into the same QuoteVO, so the quote is changed in place and nothing is
 * saved to the server here.
 */
package bb.gui.sales.quote;

import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.QuoteBoilerplateVO;
import bb.common.QuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

/**
 * Wizard step for the free-text part of a quote: public comments, private notes and the table of
 * boilerplate rows (typing a boilerplate id fills in its text). The quote is edited in place when
 * the step is left.
 */
public class UWQuoteDescriptionPane extends JPanel implements UpdateStep {

	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/QuoteBP.xml");
	AddButton btnAdd = new AddButton();
	DeleteButton btnDelete = new DeleteButton();
	/**
	 * May be null; the fields then start empty and beforeLeave writes nothing back.
	 */
	QuoteVO vo = null;

	public UWQuoteDescriptionPane(QuoteVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			// The table is filled from the quote's boilerplate collection, so existing rows keep
			// their own keys and ids.
			table.installTableData(vo.getBoilerplates());
			txtComments.setText(vo.getQuoteComments());
			txtPrivateNotes.setText(vo.getQuotePrivateNotes());
		}
	}

	private void init() {
		// Three equal rows, each a third of the height: comments, private notes, then the
		// boilerplate table with its buttons.
		setLayout(new GridLayout(3, 1, 0, 5));
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);

		JPanel commentsPane = new JPanel(new BorderLayout(0, 5));
		commentsPane.add(new JLabel(SalesUtil.getString("UWSalesOrderDescriptionPane.Comments")), BorderLayout.NORTH);
		commentsPane.add(new JScrollPane(txtComments), BorderLayout.CENTER);
		add(commentsPane);

		JPanel notesPane = new JPanel(new BorderLayout(0, 5));
		notesPane.add(new JLabel(SalesUtil.getString("UWSalesOrderDescriptionPane.PrivateNotes")), BorderLayout.NORTH);
		notesPane.add(new JScrollPane(txtPrivateNotes), BorderLayout.CENTER);
		add(notesPane);

		JPanel bpPane = new JPanel(new BorderLayout(0, 5));
		bpPane.add(new JLabel(SalesUtil.getString("UWSalesOrderDescriptionPane.BP")), BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(500, 100));
		bpPane.add(scroll, BorderLayout.CENTER);
		JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPane.add(btnAdd);
		btnPane.add(btnDelete);
		bpPane.add(btnPane, BorderLayout.SOUTH);
		add(bpPane);

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
				// A row's key pairs the quote number with a row number cast to byte. For example,
				// if rows 1 and 3 exist, the new row gets 4.
				bpVo.setPk(new OrderBoilerplatePK(vo.getQuoteNumber(), new Byte((byte) getMaxItemId())));
				table.addElement(bpVo);
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the table changes here; the quote gets the remaining rows in beforeLeave.
				table.getDataBox().removeSelectedElements();
			}
		});
		table.setEditable(true);
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only a change of the "CP:bb2.bpId" client property (any case) with a non-null
				// value triggers a lookup. The text goes into "bb2.bplate" on the same element,
				// and a null id leaves the old text in place.
				if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId") && evt.getNewValue() != null) {
					((Element) evt.getSource()).putClientProperty("bb2.bplate", getBoilerplate(evt.getNewValue().toString()));
				}
			}
		});
	}

	/**
	 * The text of the quote boilerplate with the id, or "" when there is none.
	 */
	private String getBoilerplate(String id) {
		try {
			// The id is trimmed and upper-cased first, so " ab " and "AB" find the same
			// boilerplate.
			QuoteBoilerplateVO bp = SalesServerActionManager.getInstance().getQuoteBPByPk(id.trim().toUpperCase());
			return bp == null || bp.getQuoteBoilerplate() == null ? "" : bp.getQuoteBoilerplate();
		} catch (ServerActionException e) {
			// A server error is shown to the user, and the row's text is then set to "".
			ClientUtil.showException(this, e);
			return "";
		}
	}

	/**
	 * One more than the highest row number in the table, or 1 when the table is empty.
	 */
	private int getMaxItemId() {
		// Starting at 0 makes an empty table give 1.
		int result = 0;
		Iterator it = table.getAllObject().iterator();
		while (it.hasNext()) {
			OrderBoilerplateVO itemVo = (OrderBoilerplateVO) it.next();
			// The byte part of each row's key is the row number that is compared.
			result = Math.max(result, itemVo.getPk().getIi().intValue());
		}
		return result + 1;
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Cancelling goes ahead only when the user answers yes to the warning.
		return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// The quote number is filled into the message, or "" when there is no quote.
		return SalesUtil.getString("UWQuoteDescriptionPane.ReturnTextMessage", vo == null ? "" : vo.getQuoteNumber());
	}

	public String getTitle() {
		return SalesUtil.getString("UWSalesOrderDescriptionPane.ReturnText");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Rows without a boilerplate id are dropped; the table, comments and notes are then written to
	 * the quote.
	 */
	public boolean beforeLeave() {
		// The window's text fields are trimmed before any value is read.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			Set rows = table.getAllObject();
			Iterator it = rows.iterator();
			while (it.hasNext()) {
				OrderBoilerplateVO bp = (OrderBoilerplateVO) it.next();
				// A row is removed through the iterator when it is null or its id is null or
				// empty. The same set is then stored on the quote.
				if (bp == null || bp.getBpId() == null || bp.getBpId().length() == 0) {
					it.remove();
				}
			}
			vo.setBoilerplates(rows);
			vo.setQuoteComments(txtComments.getText());
			vo.setQuotePrivateNotes(txtPrivateNotes.getText());
		}
		// Leaving is never blocked by this step.
		return true;
	}
}
