/*
 * Builds a new sales order line item from a parent order, a part key and a quantity. The
 * constructor looks up the stored Part record through PartDao right away and copies trace and
 * classification data from it. It then appends checks and filters in a fixed order: null and
 * quantity checks, upper-casing, an order existence check, part-type handling, tool or inventory
 * part checks, default values, and a money filter using the order's exchange. Last, it copies the
 * ordered quantity, unit price and unit into the sales fields, and execute returns the item.
 */
package bb.biz.sales.executer;

import bb.access.dao.PartDao;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.biz.sales.checker.SalesOrderItemDefaultValueFilter;
import bb.biz.sales.checker.SalesOrderItemMoneyFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitSalesOrderItemExecuter extends Executer {

	private static Logger logger = Logger.getLogger(InitSalesOrderItemExecuter.class);	
		
	/**
	 * The sales order item under construction; the constructor fills it and execute returns it.
	 */
	private SalesOrderItemVO vo = null;
		
	public InitSalesOrderItemExecuter(SalesOrderVO soVo,
			PartPK partPk, BigDecimal quantity, boolean isTool,
			BB2Account account)	throws BizException {
		// The short form passes isPOS as false, so callers that omit the flag get non-POS
		// defaults.
		this(soVo, partPk, quantity, isTool, false, account);
	}
	
	
	public InitSalesOrderItemExecuter(SalesOrderVO soVo,
			PartPK partPk, BigDecimal quantity, boolean isTool,
			boolean isPOS, BB2Account account)	throws BizException {
		
		this.setAccount(account);
		
	    append(new NotNullChecker("SALES_ORDER",soVo))
	    .append(new NotNullChecker("PART_PK",partPk))
	    .append(new BigDecimalQuantityChecker("ORDER_QUANTITY",quantity));
	    
		this.vo=new SalesOrderItemVO();
		// The lookup runs at once, before any of the checks appended below; a missing part yields
		// null here rather than an error.
		Part part = getPartByPartPk(partPk);
		
		SalesOrderItemPK itemPk=new SalesOrderItemPK();
		vo.setPk(itemPk);
		vo.getPk().setSalesOrderNumber(soVo.getSalesOrderNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		vo.setPartFrom(	isTool ? "TOOL ROOM" 
				: "INVENTORY"); // default is Tool ROOM or Inventory;
		
		if(quantity != null){
			// Quantity is rounded to four decimals, half up: 2.34565 becomes 2.3457 and 3 becomes
			// 3.0000.
			vo.setQuantityOrdered(quantity.setScale(4, BigDecimal.ROUND_HALF_UP));
		}
		
		// copy trace and classification data from the part
		if(part != null){
			// The traceable value comes from the part's detection standard field.
			vo.setTraceable(part.getDetectionStandard());
			vo.setTraceableLevel(part.getTraceableLevel());
			vo.setProductCode(part.getProductCode());
			vo.setCommodityCode(part.getCommodityCode());
		}
		

		// A CLOSED order gives its new line the status OPEN; any other order status is copied to
		// the line.
		if (soVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else
			vo.setStatus(soVo.getStatus());

		 append(new ToUpcaseTextFilter(vo,   "SALES_ORDER_NUMBER", "getPk.setSalesOrderNumber", vo.getPk().getSalesOrderNumber()))
		
		.append(new ToUpcaseTextFilter(vo,
						"PART_NUMBER", "setPartNumber", vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(vo, 
						"PART_TYPE", "setPartType", vo.getPartType()))
		.append(new SalesOrderExistChecker("SALES_ORDER", vo.getPk().getSalesOrderNumber()));

		
		append(new PartTypeNullEmptyFilter(vo,
						"SALES_ORDER_PART_TYPE",
						"setPartType",
						vo.getPartType()));

		// A part number of "NA", in any case, skips both the tool and the inventory part checks.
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
		
		// isPOS is passed to the default-value filter, and the order's exchange value is passed to
		// the money filter.
		append(new SalesOrderItemDefaultValueFilter(vo, "DEFAULT_VALUE",soVo,isPOS))
		.append(new SalesOrderItemMoneyFilter(vo,"MONEY_FILTER",soVo.getExchange()));
		
		// The sales quantity, price and unit copy whatever ordered quantity, unit price and unit
		// the item holds when the constructor reaches this point.
		vo.setSalesQty(vo.getQuantityOrdered());
		vo.setSalesPrice(vo.getPricePerUnit());
		vo.setSalesUnit(vo.getUnit());
	
	}
	
	@Override
	public Object execute() throws BizException {
 
		return this.vo;
	}

	/**
	 * Fetches the Part row for the key with this executer's account. It returns whatever the DAO
	 * returns, possibly null. A DBAccessException is printed and rethrown as a BizException on
	 * "PART" with reason FIND_DB_ERROR.
	 */
	public Part getPartByPartPk(PartPK partPk) throws BizException{
		Part part = null;
		try {
			 part = new PartDao(this.getAccount()).getPartPoByPk(partPk);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("PART",BIZReason.FIND_DB_ERROR);
		}
		return part;
	}
}
