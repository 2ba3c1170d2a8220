/*
 * Applies a requested password policy to the stored Company settings. A flagged lifetime and
 * minimum length are written to the record, and a flagged encryption setting is then passed to
 * EnablePasswordEncryptExecuter. Every normal path returns true, including when there is nothing
 * to change.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.Company;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PasswordPolicyAgent;
import bb.common2.BB2Account;

public class SetPasswordPolicyExecuter extends Executer {

	private PasswordPolicyAgent agent = null;
	private CompanySettingsDao dao = null;

	public SetPasswordPolicyExecuter(PasswordPolicyAgent agent, BB2Account account) throws BizException {
		super(account);
		this.dao = new CompanySettingsDao(getAccount());
		this.append(new NotNullChecker("PASSWORD_POLICY", agent));
		this.agent = agent;
	}

	@Override
	public Object execute() throws BizException {
		// There is nothing to do when none of the three change flags is set.
		if (agent == null || 
				(!(agent.isChangePasswordEncrypt())&&
						!agent.isChangePasswordLifetime()&&
						!agent.isChangePasswordMinLength())) {
			return true;
		}

		try {
			Company po = dao.getCompanySettingsPO();

			if (po == null) {
				return true;
			}

			if(agent.isChangePasswordLifetime()||agent.isChangePasswordMinLength()){
				// 不能改成同样的值
				if (agent.isChangePasswordLifetime()&&(agent.getPasswordLifetime() != null
						&& !agent.getPasswordLifetime().equals(po.getPasswordLifetime()))) {
					po.setPasswordLifetime(agent.getPasswordLifetime());
				}
				if (agent.isChangePasswordMinLength()&&(agent.getPasswordMinLength() != null
						&& !agent.getPasswordMinLength().equals(po.getPasswordMinLength()))) {
					po.setPasswordMinLength(agent.getPasswordMinLength());
				}
				// Runs whenever either flag is set, even if nothing changed; for example, a
				// flagged lifetime of 90 against a stored 90 still triggers this update.
				dao.updateCompanyPO(po);
			}
			// Encryption is handled after the update, and only with a non-null value.
			if(agent.isChangePasswordEncrypt()&&agent.getPasswordEncrypt()!=null){
				new EnablePasswordEncryptExecuter(agent.getPasswordEncrypt(), this.getAccount()).execute();
			}
			
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return true;
	}
}
