/*
 * Stores, lists and deletes part picture records and keeps the main-picture mark. The listing puts
 * the main picture first and then sorts by key. resetMainPartPicture moves the mark with two bulk
 * updates, so afterwards only the chosen picture of that part carries it.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartPicture;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The pictures of parts: their records here, the images themselves on the document server. A
 * part has at most one main picture.
 */
public class PartPictureDao extends BaseDao {

	public PartPictureDao(BB2Account account) {
		super(account);
	}

	/**
	 * Adds the picture record and returns it with the number the database gave it.
	 */
	public PartPictureVO addPartPicture(PartPictureVO vo) throws DBAccessException {
		PartPicture po = (PartPicture) PVFactory.getInstance().getPO(vo);
		// Clearing the key lets the database assign a new one, so a key carried in the value
		// object is not reused.
		po.setIi(null);
		return (PartPictureVO) PVFactory.getInstance().getVO(add(po, null));
	}

	public PartPictureVO getPartPicture(Long pictureId) throws DBAccessException {
		return (PartPictureVO) findByPk(PartPicture.class, pictureId);
	}

	public void deletePartPicture(Long pictureId) throws DBAccessException {
		deletePO(PartPicture.class, pictureId);
	}

	/**
	 * The pictures of the part, the main picture first.
	 */
	public Collection<PartPictureVO> findPartPicturesByPk(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// Descending order puts true before false, so the main picture comes first and the rest
		// follow by ascending key.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from PartPicture pic where pic.partNumber = :PN and pic.partType = :PA "
						+ "order by pic.mainPicture desc, pic.ii asc", map));
	}

	/**
	 * The main picture of the part, or null when it has none.
	 */
	public PartPictureVO getMainPartPicture(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// Ordered by key, so if several pictures of the part carry the mark, the one with the
		// lowest key comes first.
		return (PartPictureVO) getVo("from PartPicture pic where pic.partNumber = :PN and pic.partType = :PA "
				+ "and pic.mainPicture = true order by pic.ii asc", map);
	}

	/**
	 * Makes the picture the main picture of its part; the part's other pictures lose the mark.
	 * An unknown picture changes nothing.
	 */
	public void resetMainPartPicture(Long pictureId) throws DBAccessException {
		// The picture is loaded first because its part number and type limit the reset to its own
		// part.
		PartPicture picture = (PartPicture) findPoByPk(PartPicture.class, pictureId);
		if (picture == null)
			return;
		HashMap map = new HashMap();
		map.put("PN", picture.getPartNumber());
		map.put("PA", picture.getPartType());
		map.put("II", pictureId);
		// The part's other pictures lose the mark first and this one gains it second; the ii !=
		// :II condition leaves the chosen picture out of the first update.
		updateByHql("update PartPicture set mainPicture = false where partNumber = :PN and partType = :PA and ii != :II", map);
		// PN and PA are removed so that the second statement receives only the II parameter it
		// names.
		map.remove("PN");
		map.remove("PA");
		updateByHql("update PartPicture set mainPicture = true where ii = :II", map);
	}
}
