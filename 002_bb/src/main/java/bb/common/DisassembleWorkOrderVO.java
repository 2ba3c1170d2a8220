package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Value object for a disassemble work order.
 */
public class DisassembleWorkOrderVO extends VO implements Serializable {

	private String currency;
	private String debitAccount;
	private Set<DisassembleWorkOrderItemVO> disassembleWorkOrderItem;
	private String language;
	private String shipVia;
	private String status;
	private String terms;
	private String vendorId;

	public DisassembleWorkOrderVO() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public Set<DisassembleWorkOrderItemVO> getDisassembleWorkOrderItem() {
		return disassembleWorkOrderItem;
	}

	public void setDisassembleWorkOrderItem(Set<DisassembleWorkOrderItemVO> disassembleWorkOrderItem) {
		this.disassembleWorkOrderItem = disassembleWorkOrderItem;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
