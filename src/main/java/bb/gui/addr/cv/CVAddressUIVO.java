/*
 * Holds the data an address detail window is filled from. The constructor stores the address and
 * the quality flag, then asks MfrAddressActionManager straight away whether the id is already used
 * by a manufacturer. Totals are fetched on demand by getCVAdressTotalInfo and cached per type in a
 * map, so each type reaches the server at most once per instance.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.gui.addr.mfr.MfrAddressActionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * What an address detail window (CVAddressUI) is filled from: the address, whether its quality
 * fields may be edited, whether a manufacturer may still be made from it (none with its id yet),
 * and its AR/AP totals. Made off the event thread (a DetailThread's queryFromServer), so the
 * manufacturer check is done here; the totals are read on first use, once per address type.
 */
public class CVAddressUIVO {

	private CustomerVendorAddressVO vo;

	private boolean qualityEditable;

	private boolean canCreateMfr;

	/**
	 * Cache keyed by type. A null answer is stored too, so a type the server returns nothing for
	 * is not asked again.
	 */
	private Map<String, CustomerVendorAddressTotalInfo> totalInfos = new HashMap<String, CustomerVendorAddressTotalInfo>();

	public CVAddressUIVO(CustomerVendorAddressVO vo, boolean qualityEditable) {
		this.vo = vo;
		this.qualityEditable = qualityEditable;
		// A null address can never create a manufacturer, and the existence check is skipped for
		// it.
		this.canCreateMfr = vo != null && !MfrAddressActionManager.isAddressExistent(vo.getId());
	}

	public CustomerVendorAddressVO getCVVO() {
		return vo;
	}

	public boolean getQualityEditable() {
		return qualityEditable;
	}

	public boolean isCanCreateMfr() {
		return canCreateMfr;
	}

	/**
	 * The address's totals as a customer, vendor or department (type), or combined; null when
	 * there is no address or the server gives none.
	 */
	public CustomerVendorAddressTotalInfo getCVAdressTotalInfo(String type) {
		if (vo == null) {
			return null;
		}
		if (!totalInfos.containsKey(type)) {
			totalInfos.put(type, CVAddressActionManager.getCVAddressTotalInfo(vo.getId(), type));
		}
		return totalInfos.get(type);
	}
}
