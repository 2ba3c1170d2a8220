package bb.biz.sales.checker;

import bb.access.dao.AddressDao;
import bb.access.dao.ContractDao;
import bb.access.dao.PartDao;
import bb.access.dao.PartDiscountDao;
import bb.access.dao.QuoteDao;
import bb.access.dao.ToolDao;
import bb.access.dao.ZipCodeTaxDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceItemVO;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolDescriptionVO;
import bb.common.ToolInventoryVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.apache.log4j.Logger;

// 为添加的item 赋默认值
public class QuoteItemDefaultValueFilter extends BaseFilter {
	/**
     * 新建:QuoteItemDefaultValueFilter <br>
     * 功能:QuoteItemDefaultValueFilter <br>
     * 用法:事先设置好相应的参数，然后调用 <code>execute</code> 方法即可.<br>
     */
    public QuoteItemDefaultValueFilter(Object quoteItemVo, String userId, QuoteVO qtVo) {
        super(quoteItemVo, userId, "", qtVo);
    }

    private static Logger logger = Logger.getLogger(QuoteItemDefaultValueFilter.class);

    /**
     * 执行过滤
     * 
     * @throws BizException 业务异常
     */
    @Override
    public void execute() throws BizException {
        // The source is the item being added and the value is its quote header. Both are cast
        // without checks, so the constructor must receive these types.
        QuoteItemVO qtiVO = (QuoteItemVO) getSource();
        // 主单: used for currency, language and customer
        QuoteVO qtVo=(QuoteVO)getValue();
        CustomerVendorAddress customerInfo = getCustomerInfo(qtVo.getCustomerId()); //customer  
        // Without a customer, delivery, desired date, discount and tax rate are left as they came
        // in.
        if (customerInfo!=null) {
        	qtiVO.setDelivery("");
        	qtiVO.setDesiredDate(new Date());
        	//discount
            try {
				// Parts are matched by number, type and source, so the same number from inventory
				// and from the tool room can carry different discounts.
				BigDecimal discount=new PartDiscountDao(getAccount()).getDiscount(customerInfo.getCustomerFlag(), new BB2Part(qtiVO.getPartNumber(),qtiVO.getPartType(),qtiVO.getPartFrom()));
				if(discount!=null){qtiVO.setDiscount(discount);};
				BigDecimal taxRate = BigDecimal.ZERO;
				
				// When the customer's own rate is used, a null rate becomes zero. Otherwise the
				// rate comes from the zip code lookup, and a missing zip, a null rate or a zero
				// rate all leave the rate at zero.
				if (customerInfo.isUseCTaxRate()) {
					taxRate = customerInfo.getCustomerTaxRate() == null ? BigDecimal.ZERO : customerInfo
							.getCustomerTaxRate();
					// Rounds to four decimals half up, e.g. 0.08125 becomes 0.0813.
					taxRate = taxRate.setScale(4, RoundingMode.HALF_UP.ordinal());
				} else {
					String zipcode = customerInfo.getZip();
					if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {
						ZipCodeTaxDao zipdao = new ZipCodeTaxDao(getAccount());
						BigDecimal taxrate = zipdao.getTaxRate("SALES_TAXRATE", zipcode);
						if (taxrate != null&&taxrate.compareTo(BigDecimal.ZERO) != 0) {
							taxRate = taxrate.setScale(4, RoundingMode.HALF_UP.ordinal());
						}
					} 
				}
				// A nonzero customer discount overrides the part discount set above, and a nonzero
				// contract discount further down overrides both. Zero or null leaves the earlier
				// value in place, so keep these steps in this order.
				if(customerInfo.getCustomerDiscount()!=null&&customerInfo.getCustomerDiscount().compareTo(BigDecimal.ZERO)!=0){
					qtiVO.setDiscount(customerInfo.getCustomerDiscount());
				}
				qtiVO.setTaxRate(taxRate);
			} catch (DBAccessException e) {
				throw new BizException("USER_ZIPCODE_TAX", BIZReason.FIND_USER_ZIPCODE_TAX_ERROR,customerInfo.getZip());
			}
        	
        }
        PartPK pk=new PartPK(qtiVO.getPartNumber(),qtiVO.getPartType());  
        // The rate is read for today and applied to inventory list prices, e.g. list 10.00 at rate
        // 1.2 gives 12.00. It is fetched even for "NA" items, so a failure here stops those items
        // too.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), qtVo.getCurrency(), getAccount());
    	// Items numbered "NA" get no part or tool defaults. Only the customer-based values above
    	// apply to them.
    	if(!"NA".equalsIgnoreCase(qtiVO.getPartNumber())){
            // Only "INVENTORY" and "TOOL ROOM" sources are filled in, case-insensitively. Any
            // other source gets no part defaults.
            if ("INVENTORY".equalsIgnoreCase(qtiVO.getPartFrom())) {// part
                PartBasicInfo partInfo = getPartInfo(pk);
                PartInventoryVO partInventoryVo =  getPartInventoryInfo(pk);
                PartDescriptionVO partDescriptionVo = getPartMultiDescription(pk,qtVo.getLanguage());
            	String partDescription="";
            	if(partInfo!=null){
            		qtiVO.setUnit(partInfo.getPartUnit());
            		qtiVO.setDwg(partInfo.getDrawing());
        			qtiVO.setRevision(partInfo.getRevision());
        			partDescription=partInfo.getDescription();
            	}
        		if(partInventoryVo!=null){
        			qtiVO.setModelNumber(partInventoryVo.getModelNumber());
        			qtiVO.setCost(partInventoryVo.getAverageCost());
        			qtiVO.setStdCost(partInventoryVo.getStandardCost());
        			
        			// The inventory list price is converted into the quote currency here and is
        			// set only when an inventory record exists.
        			qtiVO.setPricePerUnit(partInventoryVo.getListPrice().multiply(exchange));
        		}
        		if(partDescriptionVo!=null){    			
        			// A description in the quote's language wins unless it is empty, in which case
        			// the basic description is kept.
        			partDescription=partDescriptionVo.getDescription().equals("")?partDescription:partDescriptionVo.getDescription();
        		}
        		qtiVO.setDescription(partDescription);
        		// The contract price is looked up in the quote currency and replaces the converted
        		// list price as is, with no exchange applied. The comments then name the contract
        		// number.
        		ContractPriceItemVO cp=this.getPartValidContractPrice(qtVo.getCustomerId(), pk, qtVo.getCurrency(),false);
        		if(cp!=null){
        			qtiVO.setPricePerUnit(cp.getListPrice());
        			if(cp.getDiscount()!=null&&cp.getDiscount().compareTo(BigDecimal.ZERO)!=0){
        				qtiVO.setDiscount(cp.getDiscount());
        			}
        			qtiVO.setQuoteItemComments(cp.getPk().getContractNumber()+" : "+cp.getComments());
        		}
            } else if("TOOL ROOM".equalsIgnoreCase(qtiVO.getPartFrom())){//tool
            	  
            	ToolBasicInfo toolInfo = getToolInfo(pk);
                ToolInventoryVO toolInventoryVo =  getToolInventoryInfo(pk);
                ToolDescriptionVO toolDescriptionVo = getToolMultiDescription(pk,qtVo.getLanguage());
            	String toolDescription="";
            	if(toolInfo!=null){
            		qtiVO.setUnit(toolInfo.getPartUnit());
            		qtiVO.setDwg(toolInfo.getDrawing());
        			qtiVO.setRevision(toolInfo.getRevision());
        			toolDescription=toolInfo.getDescription();
            	}
        		if(toolInventoryVo!=null){
        			qtiVO.setModelNumber(toolInventoryVo.getModelNumber());
        			qtiVO.setCost(toolInventoryVo.getAverageCost());
        			qtiVO.setStdCost(toolInventoryVo.getStandardCost());
        			qtiVO.setPricePerUnit(toolInventoryVo.getListPrice().multiply(exchange));
        		}
        		if(toolDescriptionVo!=null){    			
        			toolDescription=toolDescriptionVo.getDescription().equals("")?toolDescription:toolDescriptionVo.getDescription();
        		}
        		// For tools the description goes into the item comments, and a matching contract
        		// then overwrites it.
        		qtiVO.setQuoteItemComments(toolDescription);
        		// The lookup passes true for isTool, so tool contract prices are matched.
        		ContractPriceItemVO cp=this.getPartValidContractPrice(qtVo.getCustomerId(), pk, qtVo.getCurrency(),true);
        		if(cp!=null){
        			qtiVO.setPricePerUnit(cp.getListPrice());
        			if(cp.getDiscount()!=null&&cp.getDiscount().compareTo(BigDecimal.ZERO)!=0){
        				qtiVO.setDiscount(cp.getDiscount());
        			}
        			qtiVO.setQuoteItemComments(cp.getPk().getContractNumber()+" : "+cp.getComments());
        		}
            }
    	}
    }
 
    /**
     * get the last quote item by quote number from database<br>
     * 
     * @param quoteNumber quoteNumber
     * @return QuoteItemVO
     * @throws BizException BizException
     */
    private QuoteItemVO getLastQuoteItem(String quoteNumber) throws BizException {
        try {
            return new QuoteDao(getAccount()).getLastQuoteItem(quoteNumber);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }
    
    /**
     * get CustomerVendorAddress by id from database<br>
     * 
     * @param customerId customerId
     * @return CustomerVendorAddress, or null when customerId is empty
     * @throws BizException BizException
     */
    private CustomerVendorAddress getCustomerInfo(String customerId) throws BizException {
        try {
        	// Null or empty customer ids skip the database and yield null, which makes execute
        	// skip all customer defaults.
        	if(customerId==null||customerId.equals("")){
        		return null; 
        	}
            return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }
    
    /**
	 * get part Info from database
	 * 
	 * @param partPk part number and part type
	 * @return PartBasicInfo
	 * @throws BizException BizException
	 */
    private PartBasicInfo getPartInfo( PartPK partPk)
            throws BizException {
        try {
            return new PartDao(getAccount()).getPartBasicInfo(partPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }

    }
    
    /**
	 * get part inventory Info from database
	 * 
	 * @param partPk part number and part type
	 * @return PartInventoryVO
	 * @throws BizException BizException
	 */
    private PartInventoryVO getPartInventoryInfo(PartPK partPk)
            throws BizException {
        try {
            return new PartDao(getAccount()).getPartInventoryByPk(partPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }

    }

    /**
	 * get part description in the given language from database
	 * 
	 * @param partPk partPk
	 * @param languageCode languageCode
	 * @return PartDescriptionVO
	 * @throws BizException BizException
	 */
    private PartDescriptionVO getPartMultiDescription(PartPK partPk, String languageCode)
            throws BizException {
        try {
            return new PartDao(getAccount()).getPartDescriptionByPk(new PartDescriptionPK(partPk.getPartNumber(),partPk.getPartType(),languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }

    }
    /**
     * get the current quote price for a part and customer from database<br>
     * 
     * @param partPk partPk
     * @param customerId customerId
     * @param isTool isTool
     * @return QuoteItemVO
     * @throws BizException BizException
     */
    private QuoteItemVO getCurrentQuoteInfo(PartPK partPk,String customerId,boolean isTool) throws BizException {
        try {
            return new QuoteDao(getAccount()).getCurrentQuotePriceForCertainId(partPk, customerId, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }
    /**
     * get the valid contract price for a part and customer from database<br>
     * 
     * @param customerId customerId
     * @param partPk partPk
     * @param currency currency
     * @param isTool isTool
     * @return ContractPriceItemVO
     * @throws BizException BizException
     */
    private ContractPriceItemVO getPartValidContractPrice(String customerId,PartPK partPk,String currency,boolean isTool) throws BizException 
    {
        try
        {
            return new ContractDao(this.getAccount()).getPartValidContractPrice(customerId, partPk, currency, isTool);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "CONTRACE_PRICE_ITEM", BIZReason.FIND_CONTRACT_PRICE_ERROR);
        }
    }
    /**
	 * get tool Info from database
	 * 
	 * @param toolPk tool number and tool type
	 * @return ToolBasicInfo
	 * @throws BizException BizException
	 */
    private ToolBasicInfo getToolInfo( PartPK toolPk)
            throws BizException {
        try {
            return new ToolDao(getAccount()).getToolBasicInfo(toolPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }

    }
    
    /**
	 * get tool inventory Info from database
	 * 
	 * @param toolPk tool number and tool type
	 * @return ToolInventoryVO
	 * @throws BizException BizException
	 */
    private ToolInventoryVO getToolInventoryInfo(PartPK toolPk)
            throws BizException {
        try {
            return new ToolDao(getAccount()).getToolInventoryByPk(toolPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }

    }

    /**
	 * get tool description in the given language from database
	 * 
	 * @param toolPk toolPk
	 * @param languageCode languageCode
	 * @return ToolDescriptionVO
	 * @throws BizException BizException
	 */
    private ToolDescriptionVO getToolMultiDescription(PartPK toolPk, String languageCode)
            throws BizException {
        try {
            return new ToolDao(getAccount()).getToolDescriptionByPk(new PartDescriptionPK(toolPk.getPartNumber(),toolPk.getPartType(),languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }

    }
    
}
