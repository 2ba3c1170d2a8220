/*
 * Writes one address as a PDF through the TemplateGenerator hooks. The constructor picks the
 * address: the setting pane's data if it is a CustomerVendorAddressVO, otherwise the window's vo.
 * getHeardTableData fills the page header with id and name. addCustomInfo writes the header table,
 * a four-column table of general fields, then a contact table when there are contacts. With no
 * address, only the header table is written, and its data list is empty.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.gui.addr.AddressUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import java.util.ArrayList;
import java.util.Iterator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The PDF print of a customer/vendor address: its id and name in the page header, then its
 * general fields and its contacts.
 */
public class CVAddressPrintGenerator extends TemplateGenerator {

	/**
	 * Can be null when neither source gave an address; every method checks for this.
	 */
	private CustomerVendorAddressVO vo;

	/**
	 * The address printed is the one the setting pane took, or (without a setting pane) the one
	 * the window shows.
	 */
	public CVAddressPrintGenerator(CVAddressUI ui, CVAddressPrintSettingPane settingPane) {
		// instanceof fails for null data too, so a pane that has not yet set its data falls back
		// to the window.
		if (settingPane != null && settingPane.getData() instanceof CustomerVendorAddressVO) {
			this.vo = (CustomerVendorAddressVO) settingPane.getData();
		} else {
			this.vo = ui == null ? null : ui.vo;
		}
	}

	protected String getHeadTableTitle() {
		return AddressUtil.getString("CVAddressPrintGenerator.Address");
	}

	/**
	 * The list alternates label and value: label ID, id, label Name, name.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> data = new ArrayList<String>();
		if (vo != null) {
			data.add(AddressUtil.getString("CVAddressUIGeneralPane.ID"));
			data.add(vo.getId());
			data.add(AddressUtil.getString("CVAddressUIGeneralPane.Name"));
			data.add(vo.getName());
		}
		return data;
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// The header table is added before the null check, so a print without an address still has
		// its header.
		addHeadTable(writer, document);
		if (vo == null) {
			return;
		}
		// Relative widths 15/35/15/35 across the full page width give two label/value pairs per
		// row.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 15, 35, 15, 35 });
		addTableValue(table, label("Address1"), vo.getAddress());
		addTableValue(table, label("Address2"), vo.getAddress2());
		addTableValue(table, label("City"), vo.getCity());
		addTableValue(table, label("State"), vo.getState());
		addTableValue(table, label("Zip"), vo.getZip());
		addTableValue(table, label("Country"), vo.getCountry());
		addTableValue(table, label("OfficePhone"), vo.getPhone());
		addTableValue(table, label("OfficePhone2"), vo.getPhone2());
		addTableValue(table, label("OfficeFax"), vo.getFax());
		addTableValue(table, label("OfficeEmail"), vo.getEmail());
		addTableValue(table, AddressUtil.getString("UWCVAddressGeneralPane.Website"), vo.getWebSite());
		addTableValue(table, label("TaxID"), vo.getTaxId());
		addTableValue(table, label("Currency"), vo.getCurrency());
		addTableValue(table, label("Language"), vo.getLanguage());
		// The comments label takes one cell, right-aligned, and the text spans the other three, so
		// the comments fill a whole row.
		addTableValue(table, label("Comments"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_RIGHT);
		addTableValue(table, vo.getComments(), PrintConstant.VALUE_FONT, 3, Element.ALIGN_LEFT);
		document.add(table);

		// The contact table is skipped when the list is null or empty, so no table with only a
		// header is printed.
		if (vo.getContacts() != null && !vo.getContacts().isEmpty()) {
			// Five columns: first a header row in the column font, then one row per contact in the
			// value font.
			PdfPTable contacts = new PdfPTable(5);
			contacts.setWidthPercentage(100);
			contacts.setSpacingBefore(10f);
			contacts.setWidths(new int[] { 25, 15, 15, 15, 30 });
			addTableValue(contacts, AddressUtil.getString("AddressContactUI.Name"), PrintConstant.COLUMN_FONT);
			addTableValue(contacts, AddressUtil.getString("AddCVAddressContactUI.PersonalTitle"), PrintConstant.COLUMN_FONT);
			addTableValue(contacts, AddressUtil.getString("AddressContactUI.Phone"), PrintConstant.COLUMN_FONT);
			addTableValue(contacts, AddressUtil.getString("AddressContactUI.Fax"), PrintConstant.COLUMN_FONT);
			addTableValue(contacts, AddressUtil.getString("AddressContactUI.Email"), PrintConstant.COLUMN_FONT);
			for (Iterator<CustomerVendorContactVO> it = vo.getContacts().iterator(); it.hasNext();) {
				CustomerVendorContactVO contact = it.next();
				addTableValue(contacts, contact.getName(), PrintConstant.VALUE_FONT);
				addTableValue(contacts, contact.getTitle(), PrintConstant.VALUE_FONT);
				addTableValue(contacts, contact.getPhone(), PrintConstant.VALUE_FONT);
				addTableValue(contacts, contact.getFax(), PrintConstant.VALUE_FONT);
				addTableValue(contacts, contact.getEmail(), PrintConstant.VALUE_FONT);
			}
			document.add(contacts);
		}
	}

	/**
	 * Every general-pane label key gets the "CVAddressUIGeneralPane." prefix, so "City" reads
	 * "CVAddressUIGeneralPane.City".
	 */
	private static String label(String key) {
		return AddressUtil.getString("CVAddressUIGeneralPane." + key);
	}
}
