/*
 * Reviews and imports records held in a temporary store on the server. refresh loads the store
 * together with its duplicate, existing and missing-basic-data records, then markRows writes each
 * row's problem into the error property, first from checkFormat and then from checkData. Editing a
 * record column saves that row to the server at once; the loading flag stops table filling and
 * marking from being saved back. Delete removes the selected rows and reloads. Import marks the
 * rows again and runs importData only when no row has an error.
 */
package bb.gui.tools.importdata;

import bb.common.ImportDataVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The window that reviews records read into the server's temporary store before they are
 * imported: each row (an ImportDataVO) shows what is wrong with it (repeated in the store,
 * already in the system, missing basic data, or its own check); rows are edited in place and
 * saved at once, or deleted, and Import moves the store into the system when no row is wrong.
 */
public abstract class AbstractImportDataFromTemporaryUI extends ClientUI {

	/**
	 * The client property of a row holding what is wrong with it.
	 */
	protected String error = "importError";

	/**
	 * The message used for rows that appear more than once in the store.
	 */
	protected String duplicate = GeneralUtil.getString("AbstractImportDataFromTemporaryUI.DuplicateData");

	protected String partNotExist = GeneralUtil.getString("AbstractImportDataFromTemporaryUI.PartNotexistingintheSystem");

	protected HyperElementTable table = new HyperElementTable();

	/**
	 * Imports also the records that are already in the system, updating them.
	 */
	protected JCheckBox cbUpdate = new JCheckBox(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.UpdateExistingData"));

	/**
	 * The three collections below are refilled by each refresh; when one is null, checkData skips
	 * that check.
	 */
	protected Collection<ImportDataVO> duplicateData = null;

	protected Collection<ImportDataVO> existData = null;

	protected Collection<ImportDataVO> notBasicData = null;

	/**
	 * A problem code by the store id (ImportDataVO.getIi()) of the rows that have one.
	 */
	protected Map<Integer, String> dataProblemMap = new HashMap<Integer, String>();

	private JLabel lbCount = new JLabel();

	private BB2UIButton btnDelete = new BB2UIButton(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), IconStore.DELETE_ICON);

	private BB2UIButton btnImport = new BB2UIButton(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Import"), IconStore.OK_ICON);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

	/**
	 * Set while the table is filled or rows are marked, so the property listener does not take
	 * those changes for user edits.
	 */
	private boolean loading = false;

	public AbstractImportDataFromTemporaryUI() {
		setTitle(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Title"));
		ArrayList<ElementAttribute> attributes = getElementAttributes();
		attributes.add(HyperElementTable.createClientProperty(error, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Error"), false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();

		JPanel topPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topPane.add(lbCount);
		cbUpdate.setOpaque(false);
		topPane.add(cbUpdate);
		add(topPane, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		buttonPane.getLeftButtonPane().add(btnDelete);
		buttonPane.getLeftButtonPane().add(btnImport);
		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				delete();
			}
		});
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doImport();
			}
		});
		// Toggling the check box marks the rows again, since it decides whether existing records
		// count as errors.
		cbUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				markRows();
			}
		});
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (!loading && evt.getSource() instanceof BB2Node && evt.getPropertyName() != null
						&& evt.getPropertyName().startsWith(Element.CLIENT_PROPERTY_PREFIX + BB2Node.PREFIX)) {
					save((BB2Node) evt.getSource());
				}
			}
		});
		ClientUtil.setupWindow(this);
		// The constructor loads the store immediately, after the window has been set up.
		refresh();
	}

	public abstract ArrayList<ElementAttribute> getElementAttributes();

	/**
	 * What is wrong with the record; empty or null when nothing.
	 */
	public abstract String checkFormat(ImportDataVO vo);

	public abstract Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException;

	public abstract int getDataSizeFromServer() throws ServerActionException;

	/**
	 * Moves the store into the system; false when it was not done.
	 */
	public abstract boolean importData() throws ServerActionException;

	public abstract void deleteData(ImportDataVO vo) throws ServerActionException;

	public abstract void updateData(ImportDataVO vo) throws ServerActionException;

	/**
	 * The records of the store that are already in the system.
	 */
	public abstract Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException;

	/**
	 * The records that are in the store more than once.
	 */
	public abstract Collection<ImportDataVO> findDuplicateRecord(int firstIndex, int maxLength) throws ServerActionException;

	public abstract int getDuplicateRecordCount() throws ServerActionException;

	/**
	 * The records whose basic data (e.g. their part) the system does not have.
	 */
	protected abstract Collection<ImportDataVO> getNotBasicData() throws ServerActionException;

	/**
	 * The message of a record missing basic data, from its error key.
	 */
	protected abstract String getNotBasicDateNote(String key);

	/**
	 * Reads the store and its problems from the server and shows them.
	 */
	public void refresh() {
		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				Object[] data = new Object[4];
				// The size is clamped to at least 1, so an empty store asks for (0, 1) rather than
				// a length of zero.
				data[0] = getDataFromServer(0, Math.max(getDataSizeFromServer(), 1));
				// Duplicates are fetched only when the server counts some; otherwise the slot
				// stays null and checkData skips that check.
				data[1] = getDuplicateRecordCount() > 0 ? findDuplicateRecord(0, Integer.MAX_VALUE) : null;
				data[2] = getAlreadyExistRecord();
				data[3] = getNotBasicData();
				return data;
			}

			public void actionPerformed(Object vo) throws Exception {
				Object[] data = (Object[]) vo;
				duplicateData = (Collection<ImportDataVO>) data[1];
				existData = (Collection<ImportDataVO>) data[2];
				notBasicData = (Collection<ImportDataVO>) data[3];
				// Installing the rows sets their properties; loading keeps those changes from
				// being saved back.
				loading = true;
				try {
					table.installTableData(data[0]);
				} finally {
					loading = false;
				}
				lbCount.setText(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Records", String.valueOf(table.getDataBox().size())));
				// The rows are marked after the collections and the table have both been replaced,
				// so the checks use the fresh data.
				markRows();
			}
		}.execute();
	}

	/**
	 * Marks what is wrong with each row: its own check, then what checkData finds.
	 */
	private void markRows() {
		loading = true;
		try {
			for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
				BB2Node node = (BB2Node) it.next();
				String message = checkFormat((ImportDataVO) node.getUserObject());
				// Each row is reset to its own check first, so a problem that has since been fixed
				// does not stay on the row.
				node.putClientProperty(error, message == null ? "" : message);
			}
			// checkData runs after checkFormat, so any problem it finds replaces that row's format
			// message.
			checkData();
		} finally {
			loading = false;
		}
		table.repaint();
	}

	/**
	 * Marks the rows repeated in the store, already in the system (unless they are to be updated)
	 * or missing basic data.
	 */
	protected void checkData() {
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			ImportDataVO vo = (ImportDataVO) node.getUserObject();
			// Membership uses ImportDataVO's equals. The checks run in order and each overwrites
			// the last: a row that is both a duplicate and missing basic data shows the basic-data
			// note.
			if (duplicateData != null && duplicateData.contains(vo)) {
				node.putClientProperty(error, duplicate);
			}
			// When updating is chosen, records already in the system are not marked, since the
			// import will update them.
			if (existData != null && existData.contains(vo) && !cbUpdate.isSelected()) {
				node.putClientProperty(error, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.ExistingData"));
			}
			if (notBasicData != null && notBasicData.contains(vo)) {
				node.putClientProperty(error, getNotBasicDateNote(vo.getErrorMsg()));
			}
			// A value in the map is the suffix of the message key, keyed by the record's store id.
			if (dataProblemMap.get(vo.getIi()) != null) {
				node.putClientProperty(error, GeneralUtil.getString("AbstractImportDataFromTemporaryUI." + dataProblemMap.get(vo.getIi())));
			}
		}
	}

	/**
	 * Gives the column its editor (a class name, "@" and its argument when it takes one); returns
	 * the column.
	 */
	protected ElementAttribute setEditorClass(ElementAttribute attribute, String editorClass) {
		attribute.setEditorClass(editorClass);
		attribute.setEditable(true);
		return attribute;
	}

	/**
	 * The whole record is sent after one property changes; on failure the error is shown, but the
	 * table keeps the edited value.
	 */
	private void save(BB2Node node) {
		try {
			updateData((ImportDataVO) node.getUserObject());
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void delete() {
		Collection selected = table.getSelectedObjects();
		// Nothing happens when no row is selected or the user does not confirm.
		if (selected == null || selected.isEmpty() || !CommonUI.showYesNoConfirm(this,
				GeneralUtil.getString("AbstractImportDataFromTemporaryUI.DeleteSelected"))) {
			return;
		}
		try {
			for (Object o : selected) {
				// A failure stops the loop, so selected rows after it are not deleted.
				deleteData((ImportDataVO) o);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		// The table reloads whether or not every delete succeeded.
		refresh();
	}

	private boolean hasError() {
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			Object message = ((Element) it.next()).getClientProperty(error);
			if (message != null && message.toString().trim().length() > 0) {
				return true;
			}
		}
		return false;
	}

	private void doImport() {
		// Rows are marked again first so that hasError sees the current problems, including the
		// state of the update check box.
		markRows();
		if (table.getDataBox().isEmpty()) {
			return;
		}
		// One row with an error blocks the whole import, because importData moves the entire
		// store.
		if (hasError()) {
			CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.CorrectErrorsFirst"));
			return;
		}
		try {
			if (importData()) {
				CommonUI.showSuccess(this);
				// After a successful import the window reloads the store instead of closing.
				refresh();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
