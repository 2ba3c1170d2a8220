package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.war.checker.OnLoanExistChecker;
import bb.biz.war.checker.OnLoanItemDefaultValueFilter;
import bb.biz.war.checker.OnLoanItemMoneyFilter;
import bb.common.BizException;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * InitOnLoanItemExecuter.
 * Prepare a OnLoanItem object.
 * Set primary key, some defaults and foreign keys according to the incoming OnLoanVO object. 
 * Do data validation at same time. 
 */
public class InitOnLoanItemExecuter extends Executer {
	/** for logging */
	private static Logger logger = Logger.getLogger(InitOnLoanItemExecuter.class);
	/**
	 * the value object
	 */
	private OnLoanItemVO vo = null;
	
	/**
	 * Constructor
	 * @param onLoanVO
	 * @param partPk
	 * @param quantity
	 * @param isTool
	 * @param account
	 * @throws BizException
	 */
	public InitOnLoanItemExecuter(OnLoanVO onLoanVO, 
			   PartPK partPk, 
			   BigDecimal quantity,
			   boolean isTool,
			   BB2Account account) throws BizException {
		//validating incoming params
		super.setAccount(account);
		
		// The quantity goes through a quantity checker rather than a plain null check. These
		// checkers are only queued, and the fields read below are dereferenced at once.
		this
		.append(new NotNullChecker("ON_LOAN", onLoanVO))
		.append(new NotNullChecker("PART_PK", partPk))
		.append(new BigDecimalQuantityChecker("ORDER_QUANTITY", quantity))
		;
		
		/**
		 * init OnLoanItemVO
		 */
		this.vo = new OnLoanItemVO();
		// The key is attached before the loan number is set, so the number is set through the
		// item's own reference to it.
		OnLoanItemPK pk = new OnLoanItemPK();
		this.vo.setPk(pk);
		//from on-loan vo
		this.vo.getPk().setLoanNumber(onLoanVO.getLoanNumber());
		//from part pk
		this.vo.setPartNumber(partPk.getPartNumber());
		this.vo.setPartType(partPk.getPartType());
		// Tool items are marked "TOOL ROOM", others "INVENTORY". The same flag later chooses
		// between the tool checks and the part checks.
		this.vo.setPartFrom((isTool == true ? "TOOL ROOM" : "INVENTORY"));
		this.vo.setLoanQuantity(quantity);
		
		//from on-loan vo; a closed loan gets an open item
		if(onLoanVO.getStatus().equals("CLOSED")) {
			// An item added to a closed loan starts OPEN; any other status is copied.
			this.vo.setStatus("OPEN");
		}else{
			this.vo.setStatus(onLoanVO.getStatus());
		}
		
		/**
		 * sub-checkers
		 */
		this.append(new ToUpcaseTextFilter(this.vo, "ON_LOAN_NUMBER", "getPk.setLoanNumber", this.vo.getPk().getLoanNumber()))
		.append(new ToUpcaseTextFilter(this.vo, "PART_NUMBER", "setPartNumber", this.vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(this.vo, "PART_TYPE", "setPartType", this.vo.getPartType()))
		.append(new OnLoanExistChecker("ON_LOAN", this.vo.getPk().getLoanNumber()))
		.append(new LegalPartNumberChecker("ON_LOAN_PART_NUMBER", this.vo.getPartNumber()))
		.append(new PartTypeNullEmptyFilter(this.vo, "ON_LOAN_PART_TYPE", "setPartType", this.vo.getPartType()))
		;
		
		//check if part exists if part_number is not NA
		if(!this.vo.getPartNumber().equalsIgnoreCase("NA")) {
			//init part pk
			PartPK pk2 = new PartPK(this.vo.getPartNumber(), this.vo.getPartType());
			// Tool items must exist and be active; other parts must exist and not be deleted.
			if(isTool) {
				this.append(new ToolExistChecker("TOOL", pk2))
				.append(new ToolInactiveChecker("TOOL", pk2));
			}else{
				this.append(new PartExistChecker("PART", pk2))
				.append(new PartDeletedChecker("PART", pk2));		
			}
		}
		
		/**
		 * data formating checkers
		 */
		this.append(new OnLoanItemDefaultValueFilter(this.vo, "DEFAULT_VALUE", onLoanVO))
		.append(new OnLoanItemMoneyFilter(this.vo, "MONEY_FILTER"))
		;	
	}

	/**
	 * All the work happens in the constructor and its queued filters, so this only hands back the
	 * prepared item.
	 */
	@Override
	public Object execute() throws BizException {
		return this.vo;
	}
	
}
