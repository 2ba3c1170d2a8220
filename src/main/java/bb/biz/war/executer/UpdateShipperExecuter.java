/*
 * Loads the shipper through WareHouseShippingDao, rejects a closed one, and copies header fields
 * and item changes from the value object. It then recounts the shipper with a separate ShipperDao
 * built on the same account, stamps it, saves it, and reads it back by number for the return
 * value.
 */
package bb.biz.war.executer;

import bb.access.dao.ShipperDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a sales order shipper that do not move stock: carrier, tracking, ship
 * via, freight, terms and comments of the shipper, and the prices, discounts, tax rates, serial
 * numbers and comments of its items that are not invoiced yet. A closed shipper is not changed.
 * The amounts are counted again. execute() returns the stored shipper.
 */
public class UpdateShipperExecuter extends Executer {

	private ShipperVO vo;

	public UpdateShipperExecuter(ShipperVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SHIPPER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("SHIPPER_NUMBER", vo.getShipperNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			String number = vo.getShipperNumber().trim().toUpperCase();
			Shipper po = dao.getShipperPoById(number);
			if (po == null) {
				throw new BizException("SHIPPER", BIZReason.SHIPPER_NOT_EXIST, number);
			}
			if ("CLOSED".equalsIgnoreCase(po.getStatus())) {
				// The status is checked before any field is set, so a closed shipper (in any
				// letter case) is left as it was.
				throw new BizException("SHIPPER", BIZReason.SHIPPER_HAS_BEEN_CLOSED, number);
			}
			po.setCarrier(vo.getCarrier());
			po.setCarrierAccount(vo.getCarrierAccount());
			po.setTracking(vo.getTracking());
			po.setShipVia(vo.getShipVia());
			po.setFreightBill(vo.getFreightBill());
			po.setFreightRateCode(vo.getFreightRateCode());
			po.setGrossWeight(vo.getGrossWeight());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setTerms(vo.getTerms());
			po.setBp(vo.getBp());
			po.setChangeOrder(vo.getChangeOrder());
			po.setCoComments(vo.getCoComments());
			po.setShipperComments(vo.getShipperComments());
			po.setShipperPrivateNotes(vo.getShipperPrivateNotes());
			po.setCustomerPo(vo.getCustomerPo());
			po.setProject(vo.getProject());
			po.setRelatedDoc(vo.getRelatedDoc());
			// A null freight keeps the stored amount instead of clearing it.
			if (vo.getArFreight() != null) {
				po.setArFreight(vo.getArFreight());
			}
			if (vo.getShipperItems() != null) {
				for (Object o : vo.getShipperItems()) {
					ShipperItemVO itemVo = (ShipperItemVO) o;
					// Stored items are matched by equal key; value items without a match, and
					// stored items that are not listed, are left alone.
					for (ShipperItem item : po.getShipperItems()) {
						if (!item.getPk().equals(itemVo.getPk())) {
							continue;
						}
						// The serial number and comments change on every matched item, whatever
						// its status.
						item.setSerialNumber(itemVo.getSerialNumber());
						item.setShipperItemComments(itemVo.getShipperItemComments());
						// Price, discount and tax rate change only when the item status is neither
						// CLOSED nor UNBILLED, compared without case. An item in UNBILLED keeps
						// its old price, while an item with any other status, including null,
						// takes the new one.
						if (!"CLOSED".equalsIgnoreCase(item.getStatus()) && !"UNBILLED".equalsIgnoreCase(item.getStatus())) {
							item.setListPrice(itemVo.getListPrice());
							item.setDiscount(itemVo.getDiscount());
							item.setTaxRate(itemVo.getTaxRate());
						}
					}
				}
			}
			// The recount runs after all price, discount, tax and freight changes and before the
			// save.
			new ShipperDao(getAccount()).countAccount(po);
			po.setLastChangeUser(getLegalName());
			po.setLastChangedate(new Date());
			dao.updateShipperPo(po);
			// The shipper is read again by number instead of converting po.
			return dao.getShipperById(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
