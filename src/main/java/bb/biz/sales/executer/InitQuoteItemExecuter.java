/*
 * Builds a new quote line item from a parent quote, a part key and a quantity, and attaches the
 * checkers and filters it must pass. The constructor first fills a QuoteItemVO from its arguments.
 * It then appends, in a fixed order, null and quantity checks, upper-casing of the quote number,
 * part number and part type, a quote existence check, part-number legality and part-type handling,
 * tool or inventory part checks, and finally default values and a money filter tied to the quote's
 * exchange. execute hands back that same item object.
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
import bb.biz.sales.checker.QuoteExistChecker;
import bb.biz.sales.checker.QuoteItemDefaultValueFilter;
import bb.biz.sales.checker.QuoteItemMoneyFilter;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitQuoteItemExecuter extends Executer {

	private static Logger logger = Logger.getLogger(InitQuoteItemExecuter.class);	
		
	/**
	 * The item under construction: created in the constructor, filled there, and returned as is by
	 * execute.
	 */
	private QuoteItemVO vo = null;
		
	public InitQuoteItemExecuter(QuoteVO qtVo,
			PartPK partPk, BigDecimal quantity, boolean isTool,
			BB2Account account)	throws BizException {
		
		this.setAccount(account);
		
	    append(new NotNullChecker("QUOTE",qtVo))
	    .append(new NotNullChecker("PART_PK",partPk))
	    .append(new BigDecimalQuantityChecker("ORDER_QUANTITY",quantity));
	    
		this.vo=new QuoteItemVO();
		QuoteItemPK itemPk=new QuoteItemPK();
		vo.setPk(itemPk);
		vo.getPk().setQuoteNumber(qtVo.getQuoteNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		// isTool does two things: true gives "TOOL ROOM" and later selects the tool checks, false
		// gives "INVENTORY" and selects the part checks.
		vo.setPartFrom(	isTool ? "TOOL ROOM" 
				: "INVENTORY"); // default is Tool ROOM or Inventory;
		
		vo.setQuoteQuantity(quantity);

		// A line added to a CLOSED quote starts as OPEN; for any other quote status the item
		// simply takes the quote's status.
		if (qtVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else
			vo.setStatus(qtVo.getStatus());

		// Each upper-case filter is given the value as it stands now, just after it was copied
		// from the arguments above.
		append(new ToUpcaseTextFilter(vo,
				"QUOTE_NUMBER", "getPk.setQuoteNumber", vo
						.getPk().getQuoteNumber()))
		
		.append(new ToUpcaseTextFilter(vo,
						"PART_NUMBER", "setPartNumber", vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(vo, 
						"PART_TYPE", "setPartType", vo.getPartType()))
		.append(new QuoteExistChecker("QUOTE", vo.getPk().getQuoteNumber()));
		append(new LegalPartNumberChecker("QUOTE_PART_NUMBER", vo
						.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(vo,
						"QUOTE_PART_TYPE",
						"setPartType",
						vo.getPartType()));

		// A part number of "NA", in any letter case, skips every existence and state check, so
		// such a line needs no stored part or tool behind it.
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
		
		// Default values are taken from the parent quote, and the money filter is given the
		// quote's exchange value.
		append(new QuoteItemDefaultValueFilter(vo, "DEFAULT_VALUE",qtVo))
		.append(new QuoteItemMoneyFilter(vo,"MONEY_FILTER",qtVo.getExchange()));
	}
	
	@Override
	public Object execute() throws BizException {
 
		return this.vo;
	}	
}
