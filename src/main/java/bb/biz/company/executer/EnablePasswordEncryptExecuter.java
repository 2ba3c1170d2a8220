/*
 * Compares the requested state with the company's stored flag and stops when they match. Otherwise
 * it walks every user and password pair, loads each user by the pair's identifier, rewrites that
 * user's password through the system's JCE helper and updates the row. The flag is written only
 * after the loop over all users has finished.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.UserDao;
import bb.access.po.BizboxUser;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2DoubleString;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;
import bb.common2.BB2JCE;

/**
 * Turns the encryption of the users' stored passwords on or off: every password is encrypted
 * (or decrypted) and the company's flag set. Nothing happens when the flag already has that value.
 */
public class EnablePasswordEncryptExecuter extends Executer {

	private boolean encrypt;

	public EnablePasswordEncryptExecuter(Boolean encrypt, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PASSWORD_ENCRYPT", encrypt));
		// A null Boolean would fail on this unboxing, before any checker registered on the line
		// above could report it.
		this.encrypt = encrypt.booleanValue();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			// This early return keeps passwords from being encrypted a second time, or decrypted
			// while still plain.
			if (dao.isEncryptPW() == encrypt) {
				return null;
			}
			UserDao userDao = new UserDao(getAccount());
			BB2JCE jce = BB2JCE.getInstance(getSystem());
			// The pairs only supply user identifiers; the password that gets converted is the one
			// read from each loaded user.
			for (BB2DoubleString pair : userDao.getUserPasswordPairs(null)) {
				BizboxUser user = (BizboxUser) userDao.findPoByPk(BizboxUser.class, pair.getIdentifier());
				// A user that can no longer be found, or that has no password, is skipped and left
				// unchanged.
				if (user == null || user.getPassword() == null) {
					continue;
				}
				user.setPassword(encrypt ? jce.encrypt(user.getPassword()) : jce.decrypt(user.getPassword()));
				userDao.update(user);
			}
			// The flag changes only after every user has been processed, and only when no database
			// error occurred.
			dao.makeEncryptFlag(encrypt);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PASSWORD_ENCRYPT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
