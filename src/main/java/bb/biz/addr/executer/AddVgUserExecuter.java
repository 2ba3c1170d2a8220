/*
 * Creates a vendor group login. The constructor requires the value object, a user name, and a
 * vendor id that exists and is a vendor. execute() upper-cases the user name and vendor id,
 * settles the plain password, refuses a user name already taken, stores the user with the password
 * encrypted by BB2JCE and puts the plain password on the returned user.
 */
package bb.biz.addr.executer;

import bb.access.dao.VgDao;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.VendorGroupUserVO;
import bb.common2.BB2Account;
import bb.common2.BB2JCE;

/**
 * Adds a vendor group login for a vendor: the user name upper-cased and not used yet, the
 * password (a random one of 6 characters when none is given) stored encrypted. execute() returns
 * the user with the plain password, to be handed to the vendor.
 */
public class AddVgUserExecuter extends Executer {

	private VendorGroupUserVO vo;

	public AddVgUserExecuter(VendorGroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("VENDOR_GROUP_USER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("USER_NAME", vo.getUserName())).append(
					new AddressIdExistChecker("VENDOR_ID", vo.getVendorId())).append(
					new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		vo.setUserName(vo.getUserName().trim().toUpperCase());
		vo.setVendorId(vo.getVendorId().trim().toUpperCase());
		// A blank password is replaced by CommonUtil.getRandomPw(6); a given one is trimmed.
		String password = BB2Util.isEmptyString(vo.getPassword()) ? CommonUtil.getRandomPw(6) : vo.getPassword().trim();
		try {
			VgDao dao = new VgDao(getAccount());
			if (dao.isVendorGroupUserExistent(vo.getUserName())) {
				throw new BizException("USER_NAME", BIZReason.VENDOR_GROUP_USER_ALREADY_EXISTS, vo.getUserName());
			}
			// Only the encrypted form goes to the DAO; the plain one is kept in the local variable
			// for the result.
			vo.setPassword(BB2JCE.getInstance(getSystem()).encrypt(password));
			VendorGroupUserVO result = dao.addVendorGroupUser(vo);
			// The result carries the plain password, not the stored encrypted one.
			result.setPassword(password);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_GROUP_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
