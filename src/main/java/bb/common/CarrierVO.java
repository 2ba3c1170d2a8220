/*
 * Holds a carrier's composite key and its account string; the key starts null while the account
 * defaults to empty.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for carrier.
 */
public class CarrierVO extends VO implements Serializable {

	private CarrierPK pk;
	private String carrierAccount = "";

	public CarrierVO() {
	}

	public CarrierPK getPk() {
		return pk;
	}

	public void setPk(CarrierPK pk) {
		this.pk = pk;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}
}
