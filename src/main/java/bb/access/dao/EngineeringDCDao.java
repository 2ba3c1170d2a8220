package bb.access.dao;

import bb.access.po.DesignControl;
import bb.access.po.DesignControlDocument;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.DesignControlDocumentVO;
import bb.common.DesignControlListResult;
import bb.common.DesignControlVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Description:
 *	工程设计控制DAO
 */
public class EngineeringDCDao extends BaseDao {

	public EngineeringDCDao(BB2Account operator) {
		super(operator);
	}

	/**
	 * method:addDC
	 * description:
	 * 		工程设计控制新增
	 * @param dc
	 *		DesignControlVO 工程设计控制
	 * @throws DBAccessException
	 */
	public void addDC(DesignControlVO dc) throws DBAccessException {
		DesignControl po = (DesignControl) PVFactory.getInstance().getPO(dc);
		add(po, po.getDesignControlNumber());
	}

	/**
	 * method:updateDC
	 * description:
	 * 		工程设计控制更新
	 * @param dc
	 *		DesignControlVO 工程设计控制
	 * @throws DBAccessException
	 */
	public void updateDC(DesignControlVO dc) throws DBAccessException {
		DesignControl po = (DesignControl) PVFactory.getInstance().getPO(dc);
		update(po);
	}

	/**
	 * method:deleteDc
	 * description:
	 * 		工程设计控制删除
	 * @param dc
	 *		DesignControlVO 工程设计控制
	 * @throws DBAccessException
	 */
	public void deleteDc(DesignControlVO dc) throws DBAccessException {
		DesignControl po = (DesignControl) PVFactory.getInstance().getPO(dc);
		delete(po);
	}

	/**
	 * method:setDesignControlLastUserName
	 * description:
	 * 		设定工程设计控制作业者
	 * @param dcNumber
	 *		String 工程设计控制编号
	 * @param userName
	 *		String 作业者
	 * @throws DBAccessException
	 */
	public void setDesignControlLastUserName(String dcNumber, String userName)
			throws DBAccessException {
		String hql = "update DesignControl set lastChangeUser = :USERNAME"
				+ " where designControlNumber = :DCNUMBER";
		HashMap parameters = new HashMap();
		parameters.put("USERNAME", userName);
		parameters.put("DCNUMBER", dcNumber);
		updateByHql(hql, parameters);
	}

	/**
	 * method:getAllDCsCount
	 * description:
	 * 		获取工程设计控制总数
	 * @return
	 * 		数量
	 * @throws DBAccessException
	 */
	public int getAllDCsCount() throws DBAccessException {
		return getObjectCount("DesignControl");
	}

	/**
	 * method:getDCByDcNumber
	 * description:
	 * 		根据工程设计控制编号获取工程设计控制
	 * @param dcNumber
	 *		String 工程设计控制编号
	 * @return
	 * 		DesignControlVO
	 * @throws DBAccessException
	 */
	public DesignControlVO getDCByDcNumber(String dcNumber)
			throws DBAccessException {
		return (DesignControlVO) findByPk(DesignControl.class, dcNumber);
	}

	/**
	 * method:findDcs
	 * description:
	 * 		执行查询语句
	 * @param dcNumberLike
	 *		String 工程设计控制编号
	 * @param partPk
	 *		PartPK 物料PK
	 * @param engineerNameLike
	 *		String 工程师名字
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List
	 * @throws DBAccessException
	 */
	private List findDcs(String dcNumberLike, PartPK partPk,
			String engineerNameLike, String status, String projectDescription,
			boolean isDue, int firstIndex, int maxLength)
			throws DBAccessException {
		// Joins each design control to its Part on both number and type, so controls with no
		// matching Part are left out of the list; the selected columns are read back by index in
		// the loop below.
		String hql = "select dc.designControlNumber,  dc.partNumber,"
				+ "  dc.partType,  dc.projectDescription,  dc.openDate,"
				+ "  dc.dueDate,  dc.projectEngineer,  dc.status, "
				+ " ps.description" + "  from DesignControl dc, Part ps"
				+ "  where ps.pk.partNumber = dc.partNumber" + "  and ps.pk.partType = dc.partType ";
		HashMap map = new HashMap();
		// Blank or null criteria add no condition; text criteria are prefix matches, trimmed
		// before the % is appended.
		if (dcNumberLike != null && !dcNumberLike.trim().equals("")) {
			hql += " and dc.designControlNumber like :DCNUMBER ";
			map.put("DCNUMBER", dcNumberLike.trim() + "%");
		}
		if (partPk != null && partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
			hql += " and dc.partNumber like :PN ";
			map.put("PN", partPk.getPartNumber().trim() + "%");
		}
		// A part type of "ALL" in any letter case means no type filter.
		if (partPk != null && partPk.getPartType() != null && !partPk.getPartType().trim().equals("") && !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
			hql += " and dc.partType = :PTYPE ";
			map.put("PTYPE", partPk.getPartType().trim());
		}

		// The engineer name and status are not trimmed before the % is appended, unlike the other
		// criteria.
		if (engineerNameLike != null && !engineerNameLike.equals("")) {
			hql += " and dc.projectEngineer like :ENGINEERNAME ";
			map.put("ENGINEERNAME", engineerNameLike + "%");
		}
		if (status != null && !status.trim().equals("")) {
			hql += " and dc.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
    if (BB2Util.isNotEmptyString(projectDescription)) {
      hql += " and dc.projectDescription like :PROJECTDESCRIPTION ";
      map.put("PROJECTDESCRIPTION", projectDescription.trim() + "%");
    }
		// Past due means a due date strictly before today's date.
		if (isDue) {
			hql += " and dc.dueDate < :DUDATE ";
			map.put("DUDATE", new java.sql.Date(System.currentTimeMillis()));
		}
		//order by
		hql += " order by dc.designControlNumber desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List l = new ArrayList();
		if (poList == null || poList.size() == 0)
			return l;
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Column order here must match the select list above: number, part number, part type,
			// project description, open date, due date, engineer, status, part description.
			Object[] o = (Object[]) iter.next();
			String designControlNumberR = (String) o[0];
			String partNumberR = (String) o[1];
			String partTypeR = (String) o[2];
			String projectDescriptionR = (String) o[3];
			java.util.Date openDateR = (java.util.Date) o[4];
			java.util.Date dueDateR = (java.util.Date) o[5];
			String projectEngineerR = (String) o[6];
			String statusR = (String) o[7];
			String partDescriptionR = (String) o[8];

			PartPK pk = new PartPK(partNumberR, partTypeR);
			DesignControlListResult r = new DesignControlListResult();
			r.setDcNumber(designControlNumberR);
			r.setDueDate(dueDateR);
			r.setOpenDate(openDateR);
			r.setPartDescription(partDescriptionR);
			r.setPartPk(pk);
			r.setProjectDescription(projectDescriptionR);
			r.setProjectEngineer(projectEngineerR);
			r.setStatus(statusR);
			l.add(r);
		}
		return l;
	}

	/**
	 * method:findDCsByDcNumber
	 * description:
	 * 		根据工程设计控制编号查询工程设计控制
	 * @param dcNumberRegex
	 *		String 工程设计控制编号
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<DesignControlListResult>
	 * @throws DBAccessException
	 */
	public List findDCsByDcNumber(String dcNumberRegex, int firstIndex,
			int maxLength) throws DBAccessException {
		return findDcs(dcNumberRegex, null, null, null, null, false, firstIndex,
				maxLength);
	}

	/**
	 * method:getDCCountByDcNumber
	 * description:
	 * 		根据工程设计控制编号查询工程设计控制总数
	 * @param dcNumberRegex
	 *		String 工程设计控制编号
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getDCCountByDcNumber(String dcNumberRegex)
			throws DBAccessException {
		// Counts over the same DesignControl/Part join as findDcs, so the total matches the paged
		// list.
		String hql = "select count(*) from DesignControl dc, Part ps"
				+ "  where ps.pk.partNumber = dc.partNumber"
				+ "  and ps.pk.partType = dc.partType"
				+ " and dc.designControlNumber like :DCNUMBERREGEX";
		HashMap map = new HashMap();
		map.put("DCNUMBERREGEX", dcNumberRegex + "%");
		return getCount(hql, map);
	}

	/**
	 * method:findDCsByEngineerNameLike
	 * description:
	 * 		根据工程师名字查询工程设计控制
	 * @param engineerNameLike
	 *		String 工程师名字
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<DesignControlListResult>
	 * @throws DBAccessException
	 */
	public List findDCsByEngineerNameLike(String engineerNameLike,
			int firstIndex, int maxLength) throws DBAccessException {
		return findDcs(null, null, engineerNameLike, null, null, false,
				firstIndex, maxLength);
	}

	/**
	 * method:getDCCountByEngineerNameLike
	 * description:
	 * 		根据工程师名字查询工程设计控制总数
	 * @param engineerNameLike
	 *		String 工程师名字
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getDCCountByEngineerNameLike(String engineerNameLike)
			throws DBAccessException {
		String hql = "select count(*) from DesignControlInfo as "
				+ "dc where dc.projectEngineer like "
				+ ":ENGINEERNAME";
		HashMap map = new HashMap();
		map.put("ENGINEERNAME", engineerNameLike + "%");
		return getCount(hql, map);
	}

	/**
	 * method:findDCsByPartLike
	 * description:
	 * 		根据物料查询工程设计控制
	 * @param pnRegex
	 *		String 物料编号
	 * @param partType
	 *		String 物料类型
	 * @param projectDescription
	 *		String 工程描述
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<DesignControlListResult>
	 * @throws DBAccessException
	 */
	public List findDCsByPartLike(String pnRegex, String partType,
      String projectDescription, int firstIndex, int maxLength)
			throws DBAccessException {
		PartPK pk = new PartPK(pnRegex, partType);
		return findDcs(null, pk, null, null, projectDescription, false,
				firstIndex, maxLength);
	}

	/**
	 * method:getDCCountByPartLike
	 * description:
	 * 		根据物料查询工程设计控制总数
	 * @param pnRegex
	 *		String 物料编号
	 * @param partType
	 *		String 物料类型
	 * @param projectDescription
	 *		String 工程描述
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
  public int getDCCountByPartLike(String pnRegex, String partType,
      String projectDescription) throws DBAccessException {

		String hql = " select count(*) from DesignControlInfo as dc,Part ps "
				+ " where ps.pk.partNumber = dc.partNumber"
				+ "  and ps.pk.partType = dc.partType " + " ";
		HashMap map = new HashMap();
		if (pnRegex != null && !pnRegex.trim().equals("")) {
			hql += " and dc.partNumber like :PN ";
			map.put("PN", pnRegex + "%");
		}
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and dc.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}

    if (BB2Util.isNotEmptyString(projectDescription)) {
      hql += " and dc.projectDescription like :PROJECTDESCRIPTION ";
      map.put("PROJECTDESCRIPTION", projectDescription.trim() + "%");
    }
		return getCount(hql, map);
	}

	/**
	 * method:findOpenDCs
	 * description:
	 * 		查询状态为OPEN的工程设计控制
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<DesignControlListResult>
	 * @throws DBAccessException
	 */
	public List findOpenDCs(int firstIndex, int maxLength)
			throws DBAccessException {
		return findDcs(null, null, null, "OPEN", null, false, firstIndex,
				maxLength);
	}

	/**
	 * method:getOpenDCCount
	 * description:
	 * 		查询状态为OPEN的工程设计控制总数
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getOpenDCCount() throws DBAccessException {
		String hql = "select count(*) from DesignControlInfo as dc "
				+ "where dc.status = " + ":STATUS";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount(hql, map);
	}

	/**
	 * method:findPastDueDCs
	 * description:
	 * 		查询到期工程设计控制
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<DesignControlListResult>
	 * @throws DBAccessException
	 */
	public List findPastDueDCs(int firstIndex, int maxLength)
			throws DBAccessException {
		// Past due results are limited to status OPEN, matching getPastDueDCCount.
		return findDcs(null, null, null, "OPEN", null, true, firstIndex,
				maxLength);
	}

	/**
	 * method:getPastDueDCCount
	 * description:
	 * 		查询到期工程设计控制总数
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getPastDueDCCount() throws DBAccessException {
		String hql = "select count(*) from DesignControlInfo as dc "
				+ "where dc.status = " + ":STATUS"
				+ " and dc.dueDate < :DUEDATE";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("DUEDATE", new java.sql.Date(System.currentTimeMillis()));
		return getCount(hql, map);
	}

	/**
	 * method:getMaxEDCNumber
	 * description:
	 * 		电子文档最新控制编号获取
	 * @param edcNumber
	 *		String 电子文档控制编号
	 * @param yearCode
	 *		String 年份代码
	 * @param digits
	 *		int 位数
	 * @return
	 * 		String 最新控制编号
	 * @throws DBAccessException
	 */
	public String getMaxEDCNumber(String edcNumber, String yearCode, int digits)
			throws DBAccessException {
		// Builds an anchored pattern: the prefix, the year code, then enough digits to make the
		// numeric part digits long; e.g. digits 6 with a 2-character year code requires exactly 4
		// more digits.
		String queryRegexp = "^" + edcNumber + yearCode + "[0-9]{"
				+ String.valueOf(digits - yearCode.length()) + "}$";
		// Native SQL with the database's regexp operator; sorting descending puts the highest
		// matching number first, and that is the value returned.
		String sql = "select dc as dc_no from dc where dc regexp :DC_REGEXP order by dc desc ";
		HashMap parameters = new HashMap();
		parameters.put("DC_REGEXP", queryRegexp);
		
		return (String) queryObjectWithSql(sql, parameters);
		
	}

	/**
	 * method:isDesignControlExist
	 * description:
	 * 		判定工程设计控制是否存在
	 * @param dcNumber
	 *		String 工程设计控制编号
	 * @return
	 * 		boolean
	 * @throws DBAccessException
	 */
	public boolean isDesignControlExist(String dcNumber)
			throws DBAccessException {
		String hql = "select count(*) from DesignControlInfo as "
				+ "dc where dc.designControlNumber = :DCNUMBER";
		HashMap map = new HashMap();
		map.put("DCNUMBER", dcNumber);
		return isExist(hql, map);
	}

	/**
	 * method:addDCDoc
	 * description:
	 * 		添加工程设计控制文件
	 * @param dcDocPO
	 *		DesignControlDocument 工程设计控制文件PO
	 * @return
	 * 		DesignControlDocument
	 * @throws DBAccessException
	 */
	public DesignControlDocument addDCDoc(DesignControlDocument dcDocPO)
			throws DBAccessException {
		return (DesignControlDocument) add(dcDocPO, dcDocPO.getIi());
	}

	/**
	 * method:updateDCDoc
	 * description:
	 * 		更新工程设计控制文件
	 * @param dcDocPO
	 *		DesignControlDocument 工程设计控制文件PO
	 * @throws DBAccessException
	 */
	public void updateDCDoc(DesignControlDocument dcDocPO)
			throws DBAccessException {
		update(dcDocPO);
	}

	/**
	 * method:updateDCDocInfo
	 * description:
	 * 		根据VO更新工程设计控制文件信息
	 * @param dcDoc
	 *		DesignControlDocumentVO 工程设计控制文件VO
	 * @throws DBAccessException
	 */
	public void updateDCDocInfo(DesignControlDocumentVO dcDoc)
			throws DBAccessException {
		DesignControlDocument dcDocPO = (DesignControlDocument) PVFactory
				.getInstance().getPO(dcDoc);
		update(dcDocPO);
	}

	/**
	 * method:getDCDocByPk
	 * description:
	 * 		根据主键获取设计控制文件VO
	 * @param pk
	 *		Long 主键
	 * @return
	 * 		DesignControlDocumentVO
	 * @throws DBAccessException
	 */
	public DesignControlDocumentVO getDCDocByPk(Long pk)
			throws DBAccessException {
		return (DesignControlDocumentVO) findByPk(DesignControlDocument.class,
				pk);
	}

	/**
	 * method:getDCDocPoByPk
	 * description:
	 * 		根据主键获取设计控制文件PO
	 * @param pk
	 *		Long 主键
	 * @return
	 * 		DesignControlDocument
	 * @throws DBAccessException
	 */
	public DesignControlDocument getDCDocPoByPk(Long pk)
			throws DBAccessException {
		return (DesignControlDocument) findPoByPk(DesignControlDocument.class,
				pk);
	}

	/**
	 * method:deleteDCDocs
	 * description:
	 * 		根据工程设计控制编号删除
	 * @param dcNumber
	 *		String 设计控制编号
	 * @throws DBAccessException
	 */
	public void deleteDCDocs(String dcNumber) throws DBAccessException {
		String hql = "delete from DesignControlDocument where "
				+ "designControlNumber = :DCNUMBER";
		HashMap map = new HashMap();
		map.put("DCNUMBER", dcNumber);
		delete(hql, map);
	}

	/**
	 * method:deleteDCDocByPk
	 * description:
	 * 		根据主键删除设计控制文件
	 * @param pk
	 *		Long 主键
	 * @throws DBAccessException
	 */
	public void deleteDCDocByPk(Long pk) throws DBAccessException {
		deletePO(DesignControlDocument.class, pk);
	}

	/**
	 * method:findDCDocsByDC
	 * description:
	 * 		根据工程设计控制编号查询工程设计控制文件
	 * @param dc
	 *		String 工程设计控制编号
	 * @return
	 * 		List
	 * @throws DBAccessException
	 */
	public List findDCDocsByDC(final String dc) throws DBAccessException {
		final String hql = "from DesignControlDocument as doc where"
				+ " doc.designControlNumber = :DCNUMBER";
		// The query and the PO-to-VO conversion run inside one invoker call so they share the same
		// session.
		HibernateInvoker invok = new HibernateInvoker() {
			public Object invoke(Session s) throws HibernateException {
				List list = s.createQuery(hql).setParameter("DCNUMBER", dc).list();
				List l = new ArrayList();
				if (list == null || list.size() == 0)
					return l;
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					l.add(PVFactory.getInstance().getVO(
							(DesignControlDocument) iter.next()));
				}
				return l;
			}
		};
		Object obj = execute(invok);
		return (List) obj;
	}

	/**  
	* @param dc: 
	* @return int
	* @Description: getDCDocsCountByDc 
	*/ 
	public int getDCDocsCountByDc(String dc)
			throws DBAccessException {

		String hql = "select count(*) from DesignControlDocument as "
				+ "doc where doc.designControlNumber = :DCNUMBER";

		HashMap map = new HashMap();
		map.put("DCNUMBER", dc);

		return getCount(hql, map);
	}

	/**
	 * method:getNewDesignControlDocumentIdentifier
	 * description:
	 * 		获取新的工程设计控制文件识别符
	 * @return
	 * 		Integer 新增的识别符
	 * @throws DBAccessException
	 */
	public Integer getNewDesignControlDocumentIdentifier()
			throws DBAccessException {
		// With no documents yet the first identifier is 1; otherwise it is one above the current
		// largest ii.
		Integer newIdentifier = new Integer(1);
		final String hql = "select doc.ii from DesignControlDocument as doc "
				+ "order by doc.ii desc";
		// Fetches only the top row of the descending sort, which is the largest ii.
		List list = query(hql, 0, 1);
		if (list == null || list.size() == 0)
			return newIdentifier;
		int ii = ((Integer) list.get(0)).intValue();
		ii++;
		newIdentifier = new Integer(ii);

		return newIdentifier;
	}

	/**
	 * method:isDesignControlDocumentIdentifier
	 * description:
	 * 		设计控制文件是否存在
	 * @param dcDocumentIdentifier
	 *		Integer 设计控制文件识别符
	 * @return
	 * 		boolean 存在：true 不存在：false
	 * @throws DBAccessException
	 */
	public boolean isDesignControlDocumentIdentifier(
			Integer dcDocumentIdentifier) throws DBAccessException {
		final String hql = "select count(*) from DesignControlDocument "
				+ "as doc where doc.ii = :DCDOCUMENTIDENTIFIER";
		HashMap map = new HashMap();
		map.put("DCDOCUMENTIDENTIFIER", dcDocumentIdentifier);
		return isExist(hql, map);
	}

	/**
	 * method:isEDCByPartPkExist
	 * description:
	 * 		根据物料PK判定工程设计控制是否存在
	 * @param partPk
	 *		PartPK 物料PK
	 * @return
	 * 		boolean 存在：true 不存在：false
	 * @throws DBAccessException
	 */
	public boolean isEDCByPartPkExist(PartPK partPk) throws DBAccessException {
		String hql = "select count(*) from DesignControl where partNumber = :PN"
				+ " and partType = :PT and status in (:STATUS)";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PT", partPk.getPartType());
		map.put("STATUS", "OPEN");

		return isExist(hql, map);
	}

}
