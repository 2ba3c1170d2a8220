/*
 * Builds a new return-material-authorization line item from a parent RMA, a part key and a
 * quantity, and appends the checkers and filters it must pass. The item is filled from the
 * arguments first. Then checks and filters are appended in a fixed order: null and quantity
 * checks, upper-casing of the RMA number, part number and part type, an RMA existence check,
 * part-number legality and part-type handling, tool or inventory part checks, and finally default
 * values and a money filter. The isPOS flag reaches only the default-value filter, and execute
 * returns the item built here.
 */
package bb.biz.sales.executer;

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
import bb.biz.sales.checker.RMAExistChecker;
import bb.biz.sales.checker.RMAItemDefaultValueFilter;
import bb.biz.sales.checker.RMAItemMoneyFilter;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitRmaItemExecuter extends Executer {

	private static Logger logger = Logger.getLogger(InitRmaItemExecuter.class);	
		
	/**
	 * The RMA item under construction; the constructor fills it and execute returns it.
	 */
	private ReturnMaterialAuthorizationItemVO vo = null;
		
	public InitRmaItemExecuter(ReturnMaterialAuthorizationVO rmaVo,
			PartPK partPk, BigDecimal quantity, boolean isTool,
			BB2Account account)	throws BizException {
		// The short form passes isPOS as false, so callers that omit the flag get the non-POS
		// defaults.
		this(rmaVo, partPk, quantity, isTool, false, account);
	}
	public InitRmaItemExecuter(ReturnMaterialAuthorizationVO rmaVo,
			PartPK partPk, BigDecimal quantity, boolean isTool,
			boolean isPOS, BB2Account account)	throws BizException {
		
		this.setAccount(account);
		
	    append(new NotNullChecker("RMA",rmaVo))
	    .append(new NotNullChecker("PART_PK",partPk))
	    .append(new BigDecimalQuantityChecker("ORDER_QUANTITY",quantity));
	    
		this.vo=new ReturnMaterialAuthorizationItemVO();
		ReturnMaterialAuthorizationItemPK itemPk=new ReturnMaterialAuthorizationItemPK();
		vo.setPk(itemPk);
		vo.getPk().setRmaNumber(rmaVo.getRmaNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		// isTool chooses both the part source text and, further down, whether tool or inventory
		// part checks are appended.
		vo.setPartFrom(	isTool ? "TOOL ROOM" 
				: "INVENTORY"); // default is Tool ROOM or Inventory;
		
		vo.setQuantity(quantity);

		// A CLOSED RMA gives its new line the status OPEN; any other RMA status is copied to the
		// line unchanged.
		if (rmaVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else
			vo.setStatus(rmaVo.getStatus());

		// The upper-case filters receive the RMA number, part number and part type as just copied
		// from rmaVo and partPk.
		append(new ToUpcaseTextFilter(vo,
				"RMA_NUMBER", "getPk.setRmaNumber", vo
				.getPk().getRmaNumber()))
		
		.append(new ToUpcaseTextFilter(vo,
						"PART_NUMBER", "setPartNumber", vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(vo, 
						"PART_TYPE", "setPartType", vo.getPartType()))
		.append(new RMAExistChecker("RMA", vo.getPk().getRmaNumber()));
		append(new LegalPartNumberChecker("RMA_PART_NUMBER", vo
						.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(vo,
						"RMA_PART_TYPE",
						"setPartType",
						vo.getPartType()));

		// "NA" as a part number, compared without regard to case, bypasses the tool and part
		// checks entirely.
		if(!vo.getPartNumber().equalsIgnoreCase("NA")){
			PartPK pk=new PartPK(vo.getPartNumber(),vo.getPartType());
			if(isTool){
				append(new ToolExistChecker("TOOL",pk))
				.append(new ToolInactiveChecker("TOOL",pk));
			}else{
				append(new PartExistChecker("PART",pk))
				.append(new PartDeletedChecker("PART",pk));
			}
		}
		
		// Unlike the quote and sales order versions, the money filter here gets no exchange value;
		// isPOS goes only to the default-value filter.
		append(new RMAItemDefaultValueFilter(vo, "DEFAULT_VALUE",rmaVo, isPOS))
		.append(new RMAItemMoneyFilter(vo,"MONEY_FILTER"));
	}
	
	@Override
	public Object execute() throws BizException {
 
		return this.vo;
	}	
}
