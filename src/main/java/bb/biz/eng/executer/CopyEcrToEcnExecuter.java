/*
 * Turns an approved engineering change request into a new engineering change notice. The
 * constructor loads the ECR and rejects it if it is still NOT APPROVED, if its part has no basic
 * info, or if the part already has an open ECN. It then builds the ECN from the ECR, appends
 * filters for its user names and number, and links the ECR to the ECN number. execute saves the
 * updated ECR, inserts the ECN and returns its number.
 */
package bb.biz.eng.executer;

import bb.access.dao.ECRequestDao;
import bb.access.dao.EngineeringChangeDao;
import bb.access.dao.PartDao;
import bb.access.po.EngineeringChange;
import bb.access.po.EngineeringChangeRequest;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.eng.checker.EcrExistChecker;
import bb.biz.eng.checker.NewEngineeringChangeNumberFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;

public class CopyEcrToEcnExecuter extends Executer {

	private ECRequestDao ecrDao = null;
	private EngineeringChange ecn = new EngineeringChange();	
	private EngineeringChangeDao ecDao;
	
	private EngineeringChangeRequest ecr = null;
	private PartDao pDao = null;
	private PartBasicInfo pinfo = null;

	/**
	 * 检查输入的ECR_NUMBER有效性
	 */
	public CopyEcrToEcnExecuter(String ecrNumber, BB2Account account)throws BizException {
		super(account);
		this.append(new NotEmptyStringChecker("ECR_NUMBER", ecrNumber))
			.append(new EcrExistChecker("ECR", ecrNumber));

		try {
			pDao = new PartDao(this.getAccount());
			ecrDao = new ECRequestDao(this.getAccount());
			ecr = ecrDao.getECRequestPo(ecrNumber);
			ecDao = new EngineeringChangeDao(this.getAccount()); 
			
			//未批准的ECR不能复制
			if (ecr.getStatus().equalsIgnoreCase("NOT APPROVED"))
				throw new BizException("ECR", BIZReason.CAN_NOT_COPY_NOT_APPROVED_ECR);

			//如果ECR对应的part不存在
			PartPK part = new PartPK(ecr.getPartNumber(), ecr.getPartType());
			// A null result means the part is missing and stops construction, which also keeps
			// pinfo non-null for the revision read after the try block.
			pinfo = pDao.getPartBasicInfo(part);
			if (pinfo == null)
				throw new BizException("PART", BIZReason.PART_NOT_EXIST, part.getPartNumber() + "." + part.getPartType());
			
			//如果part当前已存在未closed的ecn,error
			BB2Part bb2Part = new BB2Part(part, ecr.getPartFrom());
			String openECN = ecDao.getOpenECNFor(bb2Part);
			// A null or blank value, such as "  " after trim, means no open ECN; any other text
			// blocks the copy.
			if (openECN != null && !"".equals(openECN.trim()))
				throw new BizException("ECN",BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, bb2Part);
		} catch (DBAccessException e) {
			throw new BizException("ECR", BIZReason.FIND_DB_ERROR);
		}
		
		initEcnFromEcr();
		// The new ECN's old revision is the part's current revision, and refDoc1 points back to
		// the source ECR.
		ecn.setOldRev(pinfo.getRevision());
		ecn.setRefDoc1(ecr.getEngineeringChangeRequestNumber());
		
		//约束条件
		this.append(new UserNameToTrueNameFilter(ecn, "USER_NAME", "setLastUser", this.getLegalName()))
			.append(new UserNameToTrueNameFilter(ecn, "USER_NAME", "setOriginator", this.getLegalName()))
			.append(new NewEngineeringChangeNumberFilter(ecn, "GEN_ECN_NUMBER", "setEngineeringChangeNumber", false));
		
		//把ECN编号记到ECR上
		ecr.setEngineeringChangeNoticeNumber(ecn.getEngineeringChangeNumber()); 
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The ECR, now carrying the ECN number, is saved before the ECN row is inserted.
			ecrDao.updateECRequestPo(ecr);	
			
			EngineeringChangeDao dao= new EngineeringChangeDao(this.getAccount());
			dao.addEngineeringChange(ecn);
			
			return ecn.getEngineeringChangeNumber();
		} catch (DBAccessException e) {
			throw new BizException("ECN", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * 用ECR的数据初始化ECN
	 */
	private void initEcnFromEcr() {
		ecn.setPartNumber(ecr.getPartNumber());
		ecn.setPartType(ecr.getPartType());
		ecn.setPartFrom(ecr.getPartFrom());
		
		ecn.setLastChangeDate(new Date());
		ecn.setStatus("NOT APPROVED");
		ecn.setEngineeringChangeDate(new Date());
		// The ECR's disposition text becomes the ECN description, and the ECN starts NOT APPROVED
		// whatever the ECR's own status is.
		ecn.setDescription(ecr.getDispositionOfChange());
		ecn.setDueDate(BB2Util.getDateAfter(1, 2));
	}
	
}
