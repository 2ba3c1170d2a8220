/*
 * Adds or updates zip-code tax rates for the point of sale, one entry or a whole collection at a
 * time. Each entry is converted to its persistent object and written by primary key: updated when
 * a row with that key exists, added otherwise. Returns null.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.access.po.PosZipCodeTax;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PosZipCodeTaxVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Saves the point-of-sale tax rates of zip codes (each added when new, else changed).
 */
public class UpdatePosZipCodeTaxExecuter extends Executer {

	private Collection<PosZipCodeTaxVO> list;

	public UpdatePosZipCodeTaxExecuter(Collection<PosZipCodeTaxVO> list, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("POS_ZIP_CODE_TAX", list));
		this.list = list;
	}

	public UpdatePosZipCodeTaxExecuter(PosZipCodeTaxVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("POS_ZIP_CODE_TAX", vo));
		// A single entry is wrapped into a one-element list so execute handles both constructors
		// the same way.
		this.list = new ArrayList<PosZipCodeTaxVO>();
		this.list.add(vo);
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			for (PosZipCodeTaxVO vo : list) {
				// Entries without a key or zip code are skipped silently instead of failing the
				// whole call.
				if (vo == null || vo.getPk() == null || vo.getPk().getZipCode() == null) {
					continue;
				}
				PosZipCodeTax po = (PosZipCodeTax) PVFactory.getInstance().getPO(vo);
				if (dao.isExist(PosZipCodeTax.class, vo.getPk())) {
					dao.update(po);
				} else {
					// The new row is added under the key of the converted object.
					dao.add(po, po.getPk());
				}
			}
			return null;
		} catch (DBAccessException e) {
			// A database failure stops the loop at the failing entry and is reported as a save
			// error.
			throw new BizException(e, "POS_ZIP_CODE_TAX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
