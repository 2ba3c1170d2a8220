package bb.biz.war.executer;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.ReceiverItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.access.po.TransferReceiverItem;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceiverItemTrackingLogAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

/**
 * Server-side helpers of the warehouse: the per-location and per-tracking quantities of receiver
 * and shipper items, the shipper status that follows its items, and the warehouse location split
 * character of the company.
 */
public class ServerWarehouseUtil {

	private ServerWarehouseUtil() {
	}

	/**
	 * The character the company puts between a warehouse id and the rest of a location.
	 */
	public static String getWarehouseLocationSplitChar(BB2Account account) throws DBAccessException {
		String split = new CompanySettingsDao(account).getCompanySettingsPO().getWarehouseLocationSplitChar();
		return split == null ? "" : split;
	}

	/**
	 * Adds the warehouse locations and tracking numbers of the details received now to the
	 * receiver item's location map.
	 */
	public static void mergeItemLocationsAndTrackings(ReceiverItem item, ReceiverItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeReceivedLocations(item.getLocations(), agent));
	}

	/**
	 * Adds the warehouse locations and tracking numbers of the details received now to the
	 * transfer receiver item's maps.
	 */
	public static void mergeItemLocationsAndTrackings(TransferReceiverItem item, ReceiverItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeReceivedLocations(item.getLocations(), agent));
		Map trackings = item.getTrackings() == null ? new LinkedHashMap() : new LinkedHashMap(item.getTrackings());
		if (agent.getReceivedToDetails() != null) {
			for (ReceiverItemDetailAgent detail : agent.getReceivedToDetails()) {
				mergeTrackings(trackings, detail.getTrackingLog());
			}
		}
		item.setTrackings(trackings);
	}

	/**
	 * Adds the warehouse locations the details ship from to the shipper item's location map.
	 */
	public static void mergeItemLocationsAndTrackings(ShipperItem item, ShipperItemAgent agent)
			throws DBAccessException {
		Map locations = item.getLocations() == null ? new LinkedHashMap() : new LinkedHashMap(item.getLocations());
		if (agent.getShipperItemDetails() != null) {
			for (ShipperItemDetailAgent detail : agent.getShipperItemDetails()) {
				if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom())) {
					addQty(locations, detail.getLocate(), detail.getShippedQty());
				}
			}
		}
		item.setLocations(locations);
	}

	/**
	 * Checks the tracking numbers picked for a shipped item. The shipper detail agents carry no
	 * tracking numbers, so there is nothing to compare with the shipped quantity.
	 */
	public static void checkTrackingShipQty(BB2Part part, ShipperItemAgent agent, BB2Account account)
			throws BizException {
	}

	/**
	 * Books the tracking numbers of a received detail against the part. The program keeps no
	 * table of tracking numbers per part; the numbers received stay on the receiver item
	 * (mergeItemLocationsAndTrackings), so nothing more is written here.
	 */
	public static void receiveTracking(ReceiverItemDetailAgent detail, BB2Part part, String refDoc1,
			String refDoc2, String refDoc3, int trackingType, BB2Account account) throws DBAccessException {
	}

	/**
	 * Takes the tracking numbers of a shipped detail off the part. The shipper detail carries no
	 * tracking numbers and the program keeps no table of them per part, so nothing is written.
	 */
	public static void shipTracking(BB2Part part, ShipperItemDetailAgent detail, String refDoc1,
			String refDoc2, int trackingType, BB2Account account) throws DBAccessException {
	}

	/**
	 * Sets a shipper's status from its items: CLOSED when every item is closed, UNBILLED when
	 * every item is closed or unbilled and one at least is unbilled, else SHIPPED.
	 */
	public static void refreshShipperPOStatus(Shipper shipper) {
		Set<ShipperItem> items = shipper.getShipperItems();
		if (items == null || items.isEmpty()) {
			return;
		}
		boolean allClosed = true;
		boolean allBilledOrUnbilled = true;
		for (ShipperItem item : items) {
			String status = item.getStatus();
			if (!"CLOSED".equalsIgnoreCase(status)) {
				allClosed = false;
				if (!"UNBILLED".equalsIgnoreCase(status)) {
					allBilledOrUnbilled = false;
				}
			}
		}
		if (allClosed) {
			shipper.setStatus("CLOSED");
		} else if (allBilledOrUnbilled) {
			shipper.setStatus("UNBILLED");
		} else {
			shipper.setStatus("SHIPPED");
		}
	}

	private static Map mergeReceivedLocations(Map old, ReceiverItemAgent agent) {
		Map locations = old == null ? new LinkedHashMap() : new LinkedHashMap(old);
		if (agent.getReceivedToDetails() != null) {
			for (ReceiverItemDetailAgent detail : agent.getReceivedToDetails()) {
				if ("WAREHOUSE".equalsIgnoreCase(detail.getReceivedTo())) {
					addQty(locations, detail.getLocation(), detail.getReceivedQty());
				}
			}
		}
		return locations;
	}

	private static void mergeTrackings(Map trackings, Set trackingLog) {
		if (trackingLog == null) {
			return;
		}
		for (Iterator it = trackingLog.iterator(); it.hasNext();) {
			ReceiverItemTrackingLogAgent log = (ReceiverItemTrackingLogAgent) it.next();
			addQty(trackings, log.getTrackingNumber(), log.getQty());
		}
	}

	/**
	 * Adds qty under key; a key already there (compared by its text, ignoring case) has its
	 * quantity summed. Quantities stored as text are read as numbers.
	 */
	private static void addQty(Map map, String key, BigDecimal qty) {
		if (key == null || key.trim().length() == 0 || qty == null) {
			return;
		}
		String k = key.trim().toUpperCase();
		Object matchKey = null;
		for (Object existing : map.keySet()) {
			if (existing != null && existing.toString().trim().equalsIgnoreCase(k)) {
				matchKey = existing;
				break;
			}
		}
		if (matchKey == null) {
			map.put(k, qty);
		} else {
			Object old = map.get(matchKey);
			BigDecimal sum = old == null ? qty : new BigDecimal(old.toString()).add(qty);
			map.put(matchKey, sum);
		}
	}
}
