/*
 * Adds, updates, deletes and lists data filters, which are keyed by a string id, through the
 * BaseDao helpers, with PVFactory converting between DataFilterVO and the persistent DataFilter.
 */
package bb.access.dao;

import bb.access.po.DataFilter;
import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.DataFilterVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Data filters (persistent class DataFilter): named conditions that limit what a module shows.
 */
public class DataFilterDao extends BaseDao {

	public DataFilterDao(BB2Account account) {
		super(account);
	}

	public void addDataFilter(DataFilterVO vo) throws DBAccessException {
		DataFilter po = (DataFilter) PVFactory.getInstance().getPO(vo);
		// The filter's own id is given to add as the key, so the caller must set it before adding.
		add(po, po.getId());
	}

	public void updateDataFilter(DataFilterVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteDataFilter(String id) throws DBAccessException {
		deletePO(DataFilter.class, id);
	}

	public DataFilterVO getDataFilter(String id) throws DBAccessException {
		return (DataFilterVO) findByPk(DataFilter.class, id);
	}

	public Collection<DataFilterVO> findAllDataFilter(int firstIndex, int maxLength) throws DBAccessException {
		// Pages through all filters sorted by id; getAllDataFilterCount counts the same rows
		// without a condition, which gives the total for paging.
		return PVFactory.getInstance().getVOList(query("from DataFilter df order by df.id", firstIndex, maxLength));
	}

	public int getAllDataFilterCount() throws DBAccessException {
		return getCount("select count(*) from DataFilter", null);
	}
}
