/*
 * Pairs an optional ContractPriceItemVO with a ContractPriceCustomerVO; either may be null, since
 * the constructor sets neither and nothing here requires at least one.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of contract price data to import: a contract price item, a contract customer, or both.
 */
public class ImportContractPriceData implements Serializable {

	private ContractPriceItemVO item;
	private ContractPriceCustomerVO customer;

	public ImportContractPriceData() {
	}

	public ContractPriceItemVO getItem() {
		return item;
	}

	public void setItem(ContractPriceItemVO item) {
		this.item = item;
	}

	public ContractPriceCustomerVO getCustomer() {
		return customer;
	}

	public void setCustomer(ContractPriceCustomerVO customer) {
		this.customer = customer;
	}
}
