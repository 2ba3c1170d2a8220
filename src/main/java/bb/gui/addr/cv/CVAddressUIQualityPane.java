/*
 * Shows a vendor address's quality status, category and critical level in display fields, and its
 * quality documents in a table. The constructor only lays out the fields and the document columns.
 * setVO fills the fields from the value object and then queries the server for the documents of
 * the address id. That id can be set beforehand through setAddressId; otherwise it comes from the
 * value object. findDocuments runs a named-parameter query and turns each returned map into an
 * AddressQualityDocumentsVO, reading the columns through value and text whatever the case of their
 * keys. Server errors are reported against the owning window.
 */
package bb.gui.addr.cv;

import bb.common.AddressQualityDocumentsVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The quality tab of an address detail window: the vendor's quality status, category and critical
 * level, and the quality documents kept for the address with their expiry dates. Filled once, when
 * the tab is first chosen (setVO); the labels are locked when the quality fields cannot be edited
 * from the window.
 */
public class CVAddressUIQualityPane extends JPanel {

	/**
	 * Owning window, used only as the parent when a server error is shown.
	 */
	private CVAddressUI ui;

	/**
	 * Id used for the document query. If it is still null when setVO runs, it is taken from the
	 * value object; once set, later setVO calls keep it.
	 */
	private String addressId;

	private JLabel lbQualityStatus = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.QualityStatus"));

	private DisplayTextField txtQualityStatus = new DisplayTextField();

	private JLabel lbVendorCategory = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"));

	private DisplayTextField txtVendorCategory = new DisplayTextField();

	private JLabel lbCriticalLevel = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"));

	private DisplayTextField txtCriticalLevel = new DisplayTextField();

	private HyperElementTable table = new HyperElementTable();

	public CVAddressUIQualityPane(CVAddressUI ui) {
		this.ui = ui;
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel fieldPane = new JPanel(new TableLayout(10, 5));
		fieldPane.add(lbQualityStatus);
		fieldPane.add(txtQualityStatus);
		fieldPane.add(lbVendorCategory);
		fieldPane.add(txtVendorCategory);
		fieldPane.add(lbCriticalLevel);
		fieldPane.add(txtCriticalLevel);
		add(fieldPane, BorderLayout.NORTH);

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.docName", AddressUtil.getString("CVAddressUIQualityPane.DocName")));
		attributes.add(HyperElementTable.createClientProperty("bb2.docType", AddressUtil.getString("CVAddressUIQualityPane.DocType")));
		attributes.add(HyperElementTable.createClientProperty("bb2.uploadDate", AddressUtil.getString("CVAddressUIQualityPane.UploadDate"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.expireDate", AddressUtil.getString("CVAddressUIQualityPane.ExpireDate"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser",
				AddressUtil.getString("CVAddressUIQualityPane.LastChangeUser")));
		attributes.add(HyperElementTable.createClientProperty("bb2.documentDescription",
				AddressUtil.getString("CVAddressUIQualityPane.Description"), false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		JPanel docPane = new JPanel(new BorderLayout());
		docPane.setBorder(ClientUtil.createTitleBorder(AddressUtil.getString("CVAddressUIQualityPane.Document")));
		docPane.add(new JScrollPane(table), BorderLayout.CENTER);
		add(docPane, BorderLayout.CENTER);
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	/**
	 * Whether the quality fields may be edited from the window; their labels are locked when not.
	 */
	public void setQualityEitable(boolean editable) {
		// The three labels are always switched together. Passing true clears the icon, so a later
		// call can unlock them again.
		lbQualityStatus.setIcon(editable ? null : IconStore.LOCK_ICON);
		lbVendorCategory.setIcon(editable ? null : IconStore.LOCK_ICON);
		lbCriticalLevel.setIcon(editable ? null : IconStore.LOCK_ICON);
	}

	/**
	 * Shows the address's quality fields and reads its quality documents; a server error is shown
	 * and leaves the documents out.
	 */
	public void setVO(CustomerVendorAddressVO vo) {
		if (vo == null) {
			return;
		}
		// An id given through setAddressId takes precedence over the value object's own id.
		if (addressId == null) {
			addressId = vo.getId();
		}
		// The status is shown as the translated text from VendorQualityStatusComboBox, while
		// category and critical level are shown as stored.
		txtQualityStatus.setText(VendorQualityStatusComboBox.getI18nString(vo.getQualityStatus()));
		txtVendorCategory.setText(vo.getVendorCategory());
		txtCriticalLevel.setText(vo.getCriticalLevel());
		// The fields are filled before the query. If the document read fails, the fields stay
		// filled and the table keeps the rows it already had.
		try {
			table.installTableData(findDocuments(addressId));
		} catch (ServerActionException e) {
			ClientUtil.showException(ui, e);
		}
	}

	/**
	 * The quality documents kept for the address, by name.
	 */
	private List<AddressQualityDocumentsVO> findDocuments(String id) throws ServerActionException {
		// The aliases match the names that the loop below reads back. Only documents of this
		// address in the address-QA category are selected, sorted by document name.
		String sql = "select doc.ii as ii, doc.docName as docName, doc.docType as docType,"
				+ " doc.documentDescription as documentDescription, doc.uploadDate as uploadDate,"
				+ " doc.expireDate as expireDate, doc.lastChangeUser as lastChangeUser"
				+ " from AddressQualityDocuments doc where doc.addressId = :ID and doc.category = :CATEGORY order by doc.docName";
		HashMap params = new HashMap();
		params.put("ID", id);
		// The category is bound as a parameter alongside the id, and the same constant is copied
		// onto every document built below.
		params.put("CATEGORY", Constant.MiscDocType.ADDRESS_QA_DOC);
		// Starting at 0 with Integer.MAX_VALUE as the length asks for every matching row in one
		// call.
		Collection<Map> rows = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
		List<AddressQualityDocumentsVO> documents = new ArrayList<AddressQualityDocumentsVO>();
		// A null result counts as no documents, so setVO installs an empty list rather than null.
		if (rows == null) {
			return documents;
		}
		for (Iterator<Map> it = rows.iterator(); it.hasNext();) {
			Map row = it.next();
			AddressQualityDocumentsVO doc = new AddressQualityDocumentsVO();
			doc.setAddressId(id);
			doc.setCategory(Constant.MiscDocType.ADDRESS_QA_DOC);
			Object ii = value(row, "ii");
			// The key may come back as any Number type and is widened to Long through longValue.
			// Anything else, including null, leaves ii null.
			doc.setIi(ii instanceof Number ? Long.valueOf(((Number) ii).longValue()) : null);
			doc.setDocName(text(row, "docName"));
			doc.setDocType(text(row, "docType"));
			doc.setDocumentDescription(text(row, "documentDescription"));
			// A missing date column gives null. A present one must already be a java.util.Date for
			// the cast to succeed.
			doc.setUploadDate((Date) value(row, "uploadDate"));
			doc.setExpireDate((Date) value(row, "expireDate"));
			doc.setLastChangeUser(text(row, "lastChangeUser"));
			documents.add(doc);
		}
		return documents;
	}

	/**
	 * The value of a column of a row, whatever the case the database gives its name in.
	 */
	private static Object value(Map row, String column) {
		// An exact key match is tried first. All keys are scanned only when it fails, for example
		// when the row holds DOCNAME while docName is asked for.
		if (row.containsKey(column)) {
			return row.get(column);
		}
		for (Object key : row.keySet()) {
			// Null keys are skipped and the first key that equals the column ignoring case wins.
			// If two keys differ only in case, the map's iteration order decides which is used.
			if (key != null && column.equalsIgnoreCase(key.toString())) {
				return row.get(key);
			}
		}
		return null;
	}

	/**
	 * Text form of a column: a missing or null value becomes the empty string, so the text fields
	 * set from it are never null.
	 */
	private static String text(Map row, String column) {
		Object value = value(row, column);
		return value == null ? "" : value.toString();
	}
}
