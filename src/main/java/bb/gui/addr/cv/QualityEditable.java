/*
 * Defines one yes-or-no question that an opener of addresses answers; the answer decides which
 * address fields can be changed.
 */
package bb.gui.addr.cv;

/**
 * Something an address list or link was opened from that says whether the addresses it opens may
 * have their quality fields (quality status, vendor category, critical level, quality documents)
 * edited; asked at the time an address is opened.
 */
public interface QualityEditable {

	public boolean isQualityEditable();
}
