/*
 * Prepares and inserts a new engineering change request for one part. Both constructors fill a VO
 * and give it the number getMaxEcrNumber(isTool) returns. They append checkers and filters for the
 * part number and type, plus existence checks against the tool room or inventory depending on
 * isTool. execute inserts the VO through ECRequestDao and returns the record read back by its
 * number.
 */
package bb.biz.eng.executer;

import bb.access.dao.ECRequestDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringChangeRequestVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddEcrExecuter extends Executer{
	
	private static Logger logger = Logger.getLogger(AddEcrExecuter.class);
	
	private EngineeringChangeRequestVO vo = null;
	
	/**
	 * 创建新的ECR VO 同时自动填充用户级别信息 和 自动生成一个可用的唯一ECR NUMBER
	 * @param pk part
	 * @throws BizException
	 */
	public AddEcrExecuter(PartPK pk, boolean isTool, BB2Account account) throws BizException {
		super(account);
		try {
			vo = new EngineeringChangeRequestVO();
			// The number is fetched while the executer is built, not when execute inserts the
			// request.
			String newEcrNumber = new ECRequestDao(getAccount()).getMaxEcrNumber(isTool);
			vo.setEngineeringChangeRequestNumber(newEcrNumber);
			
			// Each checker receives pk's part number and type as they read at this moment, when
			// the chain is built.
			this.append(new NotNullChecker("PART_PK", pk))
				.append(new ToUpcaseTextFilter(pk, "PART_NUMBER", "setPartNumber", pk.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", pk.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(pk, "PART_TYPE", "setPartType", pk.getPartType()))
				.append(new ToUpcaseTextFilter(pk, "PART_TYPE", "setPartType", pk.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", pk.getPartType()));
				
			// Part number NA, in any letter case, skips all existence checks; for example, "na"
			// gets no tool or inventory lookup at all.
			if(!(pk.getPartNumber().equalsIgnoreCase("NA"))) {
				if(isTool) {
					this.append(new ToolExistChecker("PART", pk))//检查tool room是否存在该tool
						.append(new ToolInactiveChecker("PART", pk));
				} else {
					this.append(new PartExistChecker("PART", pk))//检查inventory是否存在该part
						.append(new PartDeletedChecker("PART", pk));	
				}
			}
			
			vo.setPartNumber(pk.getPartNumber());
			vo.setPartType(pk.getPartType());
			
			// Records the same isTool choice that was passed to getMaxEcrNumber: TOOL ROOM for
			// tools, INVENTORY otherwise.
			if(isTool) {
				vo.setPartFrom("TOOL ROOM");
			} else {
				vo.setPartFrom("INVENTORY");
			}
			
			vo.setStatus("NOT APPROVED");
			// lastUser starts as the raw user name; the UserNameToTrueNameFilter appended below
			// targets setLastUser on this same VO.
			vo.setLastUser(this.getUserName());
			vo.setLastChangeDate(new Date());
			vo.setOriginator(this.getLegalName());
			this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", this.getUserName()));
		} catch(DBAccessException ex) {
			throw new BizException(ex, "ECR");
		}
	}
	
	public AddEcrExecuter(EngineeringChangeRequestVO ecrVO, boolean isTool, BB2Account account) throws BizException{
		super(account);
		try {
			// Keeps the caller's object rather than a copy, so the number, part origin, status and
			// originator set below are visible to the caller too.
			vo = ecrVO;
			String newEcrNumber = new ECRequestDao(getAccount()).getMaxEcrNumber(isTool);
			vo.setEngineeringChangeRequestNumber(newEcrNumber);
			
			this.append(new NotNullChecker("ECR", vo))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", vo.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
				.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()));
			
			if(!(vo.getPartNumber().equalsIgnoreCase("NA"))) {
				if(isTool) {
					// A fresh PartPK is built from the VO's current part number and type for each
					// checker.
					this.append(new ToolExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())))//检查tool room是否存在该tool
						.append(new ToolInactiveChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));
				} else {
					this.append(new PartExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())))//检查inventory是否存在该part
						.append(new PartDeletedChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));	
				}
			}
			
			if(isTool) {
				vo.setPartFrom("TOOL ROOM");
			} else {
				vo.setPartFrom("INVENTORY");
			}
			// Unlike the PartPK constructor, this one assigns neither lastUser nor lastChangeDate
			// directly; lastUser is left to the filter appended below.
			vo.setStatus("NOT APPROVED");
			vo.setOriginator(this.getLegalName());
			this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", this.getUserName()));
		}catch(DBAccessException ex) {
			throw new BizException(ex, "ECR");
		}
	}
	
	@Override
	public Object execute() throws BizException {
		
		ECRequestDao dao = new ECRequestDao(getAccount());
		try {
			dao.addECRequest(vo);
			
			// The result is the stored row read back by the number assigned in the constructor,
			// not the VO passed to addECRequest.
			return dao.getECRequest(vo.getEngineeringChangeRequestNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ECR");
		}
	}
}
