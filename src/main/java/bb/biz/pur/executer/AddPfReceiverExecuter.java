/*
 * Creates an OPEN proforma receiver for one vendor, stores it through VgDao and returns its
 * number. The constructor normalizes the vendor id and queues the vendor checkers. execute() then
 * reads the vendor's address record, copies its purchasing defaults into a new PfReceiver and
 * saves it. No items are added here.
 */
package bb.biz.pur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.VgDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PfReceiver;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an empty OPEN proforma receiver (goods a vendor announces before they arrive) for a vendor,
 * with the vendor's currency, terms, ship-via and carrier. execute() returns its number.
 */
public class AddPfReceiverExecuter extends Executer {

	private String vendorId;

	/**
	 * The id is trimmed and upper-cased before the checkers see it, so " v01 " and "V01" name the
	 * same vendor. A null id stays null and is caught by NotEmptyStringChecker.
	 */
	public AddPfReceiverExecuter(String vendorId, BB2Account account) throws BizException {
		super(account);
		this.vendorId = vendorId == null ? null : vendorId.trim().toUpperCase();
		append(new NotEmptyStringChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdExistChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", this.vendorId));
	}

	@Override
	public Object execute() throws BizException {
		VgDao dao = new VgDao(getAccount());
		try {
			// The vendor record is read again here, and a missing record still ends with
			// ADDRESS_ID_DOES_NOT_EXIST for the normalized id.
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(vendorId);
			if (vendor == null)
				throw new BizException("VENDOR_ID", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			// One timestamp serves the receiver date, the A date and the last change date, so all
			// three are always equal on a new receiver.
			Date now = new Date();
			PfReceiver po = new PfReceiver();
			po.setPfReceiverNumber(dao.getNextProformaReceiverNumber());
			po.setVendorId(vendorId);
			// An empty or null vendor currency falls back to the company's local currency.
			po.setCurrency(BB2Util.isNotEmptyString(vendor.getCurrency()) ? vendor.getCurrency()
					: new CompanySettingsDao(getAccount()).getLocalCurrency());
			// nz stores a missing vendor default as an empty string, never as null.
			po.setTerms(nz(vendor.getVendorTerms()));
			po.setShippedVia(nz(vendor.getVendorShipVia()));
			po.setCarrier(nz(vendor.getVendorCarrier()));
			po.setCarrierAccount(nz(vendor.getVendorCarrierAccount()));
			po.setIncoterm(nz(vendor.getVendorIncoterm()));
			po.setStatus("OPEN");
			po.setPrDate(now);
			po.setAdate(now);
			po.setBuyer(getLegalName());
			po.setRequester(getLegalName());
			// Origin is the login name upper-cased, or empty when there is none.
			po.setOrigin(getUserName() == null ? "" : getUserName().toUpperCase());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			dao.addPfReceiver(po);
			return po.getPfReceiverNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
