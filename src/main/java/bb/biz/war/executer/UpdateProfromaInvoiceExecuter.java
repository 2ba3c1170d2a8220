/*
 * Loads the proforma invoice by its normalized number, overwrites its header fields from the value
 * object, recounts it through ServerWarehouseUtil, stamps the change and saves it through
 * WareHouseShippingDao. It then reads the invoice back by number to build the return value. Every
 * header field except the receivable freight is copied as given, so a null in the value object
 * clears the stored field.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ProformaInvoiceVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the header of a proforma invoice (shipping papers, carrier, addresses, terms, freight
 * and comments); the lines follow what is packed and are not changed here. The amounts are
 * counted again. execute() returns the stored invoice.
 */
public class UpdateProfromaInvoiceExecuter extends Executer {

	private ProformaInvoiceVO vo;

	public UpdateProfromaInvoiceExecuter(ProformaInvoiceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PROFORMA_INVOICE", vo));
		if (vo != null) {
			// This check is added only when vo exists, because vo.getPfInvoiceNumber() would
			// otherwise throw; the checker above reports the null case.
			append(new NotEmptyStringChecker("PROFORMA_INVOICE_NUMBER", vo.getPfInvoiceNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			// The number is normalized once and reused for the lookup, the error and the final
			// read.
			String number = vo.getPfInvoiceNumber().trim().toUpperCase();
			ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, number);
			if (pf == null) {
				throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_EXIST, number);
			}
			pf.setBillOfLading(vo.getBillOfLading());
			pf.setContainerNumber(vo.getContainerNumber());
			pf.setContainerSealNumber(vo.getContainerSealNumber());
			pf.setShippingMark(vo.getShippingMark());
			pf.setEstimatedArrival(vo.getEstimatedArrival());
			pf.setShipped(vo.getShipped());
			pf.setFreightBill(vo.getFreightBill());
			pf.setShipFromId(vo.getShipFromId());
			pf.setBillTo(vo.getBillTo());
			pf.setShipTo(vo.getShipTo());
			pf.setBp(vo.getBp());
			pf.setCarrier(vo.getCarrier());
			pf.setCarrierAccount(vo.getCarrierAccount());
			pf.setChangeOrder(vo.getChangeOrder());
			pf.setComments(vo.getComments());
			pf.setContact(vo.getContact());
			pf.setCurrency(vo.getCurrency());
			pf.setCustomerPO(vo.getCustomerPO());
			pf.setDateShipped(vo.getDateShipped());
			pf.setIncoterm(vo.getIncoterm());
			pf.setIncotermPlacePort(vo.getIncotermPlacePort());
			pf.setLanguage(vo.getLanguage());
			pf.setNotes(vo.getNotes());
			pf.setSalesman(vo.getSalesman());
			pf.setShipVia(vo.getShipVia());
			pf.setTerms(vo.getTerms());
			pf.setTracking(vo.getTracking());
			// A null freight keeps the stored amount instead of clearing it.
			if (vo.getArFreight() != null) {
				pf.setArFreight(vo.getArFreight());
			}
			// The recount runs only after all fields, the freight included, have been copied, and
			// before the change stamp and the save.
			ServerWarehouseUtil.countProformaInvoice(pf);
			pf.setLastChangeUser(getLegalName());
			pf.setLastChangeDate(new Date());
			// Each saved edit adds one to the change counter.
			pf.setLastChangeTimes(pf.getLastChangeTimes() + 1);
			dao.updateProformaInvoice(pf);
			// The invoice is read again instead of converting pf, so the caller gets what the DAO
			// returns after the update.
			return dao.getPFInvoiceByPFNumber(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_INVOICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
