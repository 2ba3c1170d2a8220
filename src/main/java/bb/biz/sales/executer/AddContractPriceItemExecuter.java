/*
 * The constructor queues a not-null check and upper-case filters for the key's part fields.
 * execute runs them, then add checks the contract, the part and duplicates, applies the money
 * rules and inserts the item. add and checkMoney are package-level so other executers can share
 * them.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Adds a part (or a tool, by its part from) with its price and discount to a price contract.
 * The contract and the part must exist and the part must not be on the contract yet.
 * execute() returns the stored item.
 */
public class AddContractPriceItemExecuter extends Executer {

	private ContractPriceItemVO vo;

	public AddContractPriceItemExecuter(ContractPriceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo));
		if (vo != null) {
			append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo.getPk()));
			if (vo.getPk() != null) {
				// Each filter gets the object, a field label, a 'getPk.setX' path and the current
				// value. add reads the key only after super.execute has run them. The contract
				// number gets no filter and is used as given.
				append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", vo.getPk().getPartNumber()))
						.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
						.append(new ToUpcaseTextFilter(vo, "PART_FROM", "getPk.setPartFrom", vo.getPk().getPartFrom()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			return add(new ContractDao(getAccount()), vo, getAccount());
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Needs a non-null key. It fills in a default part from, then checks the contract, the part
	 * and duplicates before checkMoney, and returns what addContractPriceItem returns. Database
	 * errors go up to the caller.
	 */
	static ContractPriceItemVO add(ContractDao dao, ContractPriceItemVO vo, BB2Account account)
			throws DBAccessException, BizException {
		ContractPriceItemPK pk = vo.getPk();
		ContractPriceVO contract = dao.getContractPriceById(pk.getContractNumber());
		if (contract == null) {
			throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_NOT_EXIST, pk.getContractNumber());
		}
		// A missing or blank part from becomes INVENTORY. That value is stored with the item and
		// sends the existence check to parts.
		if (pk.getPartFrom() == null || pk.getPartFrom().trim().equals("")) {
			pk.setPartFrom("INVENTORY");
		}
		PartPK partPk = new PartPK(pk.getPartNumber(), pk.getPartType());
		// Only TOOL ROOM, in any case, is looked up among tools. Every other part from, such as
		// INVENTORY, is looked up among parts.
		boolean exists = "TOOL ROOM".equalsIgnoreCase(pk.getPartFrom()) ? new ToolDao(account).isToolExistent(partPk)
				: new PartDao(account).isPartExistent(partPk);
		if (!exists) {
			throw new BizException("PART", BIZReason.PART_NOT_EXIST, pk.getPartNumber());
		}
		// The duplicate check comes after the part check, so a missing part is reported ahead of a
		// duplicate.
		if (dao.isContractPriceItemExistent(pk)) {
			throw new BizException("CONTRACT_PRICE_ITEM", BIZReason.CONTRACT_PRICE_ITEM_HAS_EXIST, pk.getPartNumber());
		}
		// The money rules run after all lookups, so a bad discount on a duplicate item reports the
		// duplicate.
		checkMoney(vo);
		// The name is taken from the stored contract, replacing any name the caller sent.
		vo.setContractName(contract.getContractName());
		return dao.addContractPriceItem(vo);
	}

	/**
	 * Unset price and discount count as zero; a negative price or a discount outside 0 to 100
	 * (percent) is refused.
	 */
	static void checkMoney(ContractPriceItemVO vo) throws BizException {
		if (vo.getListPrice() == null) {
			vo.setListPrice(BigDecimal.ZERO);
		}
		if (vo.getDiscount() == null) {
			vo.setDiscount(BigDecimal.ZERO);
		}
		// For example, a null price becomes 0 and passes, while -5 fails with the
		// negative-quantity reason.
		if (vo.getListPrice().compareTo(BigDecimal.ZERO) < 0) {
			throw new BizException("LIST_PRICE", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, vo.getListPrice());
		}
		// Both bounds are inclusive, so 0 and 100 pass and 100.01 fails.
		if (vo.getDiscount().compareTo(BigDecimal.ZERO) < 0 || vo.getDiscount().compareTo(new BigDecimal(100)) > 0) {
			throw new BizException("DISCOUNT", BIZReason.INVALID_ARGUMENT, vo.getDiscount());
		}
	}
}
