/*
 * Stores, finds and counts engineering change records, their attached documents and their review
 * controls, and carries an engineering change's revision onto the matching part or tool. Value
 * objects are turned into persistent objects and back through PVFactory, and every read and write
 * goes through the inherited add, update, delete, query and count helpers. Most list and count
 * searches pass through one private findEcn builder and one private getEcnCount builder. Each
 * builder puts together an HQL string and a map of named parameters, one clause per supplied
 * filter. Number prefixes keep the two kinds apart: "MEC" selects tool changes joined to Tool, and
 * "EC" selects part changes joined to Part. Other methods look up open purchase-order and
 * work-order items for a part, and manage ECNReview control rows keyed by employee id.
 */
package bb.access.dao;

import bb.access.po.ECNReview;
import bb.access.po.EngineeringChange;
import bb.access.po.EngineeringChangeDocument;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.Tool;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.ECNReviewVO;
import bb.common.EcnCheckOrderResult;
import bb.common.EcnPOOrderResult;
import bb.common.EcnWOOrderResult;
import bb.common.EngineeringChangeDocumentVO;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;
import bb.common2.ECNToUpdateRevAgent;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Each instance is bound to the BB2Account given to the base class, and the ToolDao, PartDao and
 * CompanySettingsDao it creates on demand get that same account.
 */
public class EngineeringChangeDao extends BaseDao
{
	public EngineeringChangeDao( BB2Account p_bb2Account )
	{
		super( p_bb2Account );
	}

	/**
	 * Insert a EngineeringChange VO into database
	 * 
	 * @param p_vo
	 *            The EngineeringChangeVO
	 * 
	 * @return The newly created EngineeringChangeVO
	 */
	public EngineeringChangeVO addEngineeringChange( EngineeringChangeVO p_vo ) throws DBAccessException
	{
		// The value object is first converted to a persistent object so that add can key it by its
		// engineering change number. The object that add returns, not the input, is converted back
		// into a value object for the caller.
		EngineeringChange op = ( EngineeringChange ) PVFactory.getInstance().getPO( p_vo );
		op = ( EngineeringChange ) add( op, op.getEngineeringChangeNumber() );
		return ( EngineeringChangeVO ) PVFactory.getInstance().getVO( op );

	}

	/**
	 * This overload takes an already built persistent object and skips the conversion from a value
	 * object. The result is still returned as a value object.
	 */
	public EngineeringChangeVO addEngineeringChange( EngineeringChange ecPo ) throws DBAccessException
	{
		EngineeringChange op = ( EngineeringChange ) add( ecPo, ecPo.getEngineeringChangeNumber() );
		return ( EngineeringChangeVO ) PVFactory.getInstance().getVO( op );
	}

	/**
	 * Update the information of EngineeringChange in database
	 * 
	 * @param p_vo
	 *            The EngineeringChangeVO
	 */
	public void updateEngineeringChange( EngineeringChangeVO p_vo ) throws DBAccessException
	{
		EngineeringChange op = ( EngineeringChange ) PVFactory.getInstance().getPO( p_vo );
		// The VO overload converts and then delegates here, so both update paths end in the same
		// base update call.
		updateEngineeringChange( op );
	}

	public void updateEngineeringChange( EngineeringChange ecPo ) throws DBAccessException
	{
		update( ecPo );
	}

	/**
	 * Delete the specified EngineeringChange information in database
	 * 
	 * @param p_vo
	 *            The EngineeringChangeVO
	 */
	public void deleteEngineeringChange( EngineeringChangeVO p_vo ) throws DBAccessException
	{
		// The value object is converted first because the base delete works on persistent objects.
		EngineeringChange op = ( EngineeringChange ) PVFactory.getInstance().getPO( p_vo );
		delete( op );
	}

	/**
	 * Get engineering change by EngineeringChangeNumber from database
	 * 
	 * @param p_engineeringChangeNumber
	 *            The engineeringChangeNumber of EngineeringChangeVO
	 * @return EngineeringChange
	 */
	public EngineeringChange getEngineeringChangePO( String p_engineeringChangeNumber ) throws DBAccessException
	{
		// This returns the persistent object through findPoByPk. getEngineeringChange instead
		// returns a value object through findByPk.
		return ( EngineeringChange ) findPoByPk( EngineeringChange.class, p_engineeringChangeNumber );
	}

	/**
	 * Update ECN to update part
	 * 
	 * @param ec
	 *            ECN Agent
	 */

	public void updatePartInfoByEcn( ECNToUpdateRevAgent ec ) throws DBAccessException
	{
		// Only a partFrom exactly equal to "TOOL ROOM" (case-sensitive) updates the Tool table.
		// Any other value, including null, falls through to the Part table.
		if ( ec.getPart().getPartFrom() != null && "TOOL ROOM".equals( ec.getPart().getPartFrom() ) )
		{
			ToolDao toolDao = new ToolDao( getBB2Account() );
			Tool op = toolDao.getToolPoByPk( ec.getPart().getPartPk() );
			// When no tool row exists for the key, the method returns without updating anything
			// and without throwing.
			if ( op == null ) return;
			// The stored revision is overwritten only if it matches the new, old or original
			// revision of the change, compared after trimming and upper-casing. For example, a
			// stored " b " matches a newRev of "B". A record whose revision matches none of the
			// three is left untouched. All four revision strings must be non-null here because
			// trim is called on each of them.
			if ( op.getRevision().trim().toUpperCase().equals( ec.getNewRev().trim().toUpperCase() )
					|| op.getRevision().trim().toUpperCase().equals( ec.getOldRev().trim().toUpperCase() )
					|| op.getRevision().trim().toUpperCase().equals( ec.getOriginalRev().trim().toUpperCase() ) )
			{
				String strRev = ec.getNewRev();
				// An OBSOLETE change rolls the tool back to its original revision instead of
				// moving it forward to the new one.
				if ( ec.getStatus().equals( "OBSOLETE" ) )
				{
					strRev = ec.getOriginalRev();
				}
				op.setRevision( strRev );
				// The version counter goes up by one on every revision change.
				op.setVersion( op.getVersion().intValue() + 1 );
				// The effective date is carried across as java.sql.Date with the same millisecond
				// value.
				op.setRevisionDate( new Date( ec.getEffectiveDate().getTime() ) );
				// Hold is stored as the text "HOLD" or as an empty string. getEngineeringChange
				// reads the flag back by treating any non-empty text as held.
				op.setHold( ec.isHold() ? "HOLD" : "" );
				op.setLastUser( ec.getLastUser() );

				// The write goes through this DAO's inherited update, not through ToolDao.
				this.update( op );
			}
		}
		else
		{
			// The Part branch repeats the Tool branch step for step: the same revision match,
			// OBSOLETE rollback, version increment, date, hold and last-user handling.
			PartDao partDao = new PartDao( getBB2Account() );
			Part op = partDao.getPartPoByPk( ec.getPart().getPartPk() );
			if ( op == null ) return;
			if ( op.getRevision().trim().toUpperCase().equals( ec.getNewRev().trim().toUpperCase() )
					|| op.getRevision().trim().toUpperCase().equals( ec.getOldRev().trim().toUpperCase() )
					|| op.getRevision().trim().toUpperCase().equals( ec.getOriginalRev().trim().toUpperCase() ) )
			{
				String strRev = ec.getNewRev();
				if ( ec.getStatus().equals( "OBSOLETE" ) )
				{
					strRev = ec.getOriginalRev();
				}
				op.setRevision( strRev );
				op.setVersion( op.getVersion().intValue() + 1 );
				op.setRevisionDate( new Date( ec.getEffectiveDate().getTime() ) );
				op.setHold( ec.isHold() ? "HOLD" : "" );
				op.setLastUser( ec.getLastUser() );

				this.update( op );
			}
		}
	}

	/**
	 * Return the max ECN number from database
	 * 
	 * @return max ECN number
	 */
	public String getMaxEcnNumber( boolean isTool ) throws DBAccessException
	{
		// The number prefix comes from company settings. Tool changes put "M" in front of it, so a
		// prefix of EC becomes MEC for tools.
		String preFix = new CompanySettingsDao( getBB2Account() ).getCompanySettings().getEngineeringChangePrefix();
		if ( isTool )
		{
			preFix = "M" + preFix;
		}
		// Numbers are sorted as strings in descending order, so the lexically greatest number
		// comes first. Under string order, EC9 ranks above EC10.
		String hql = "select ec.engineeringChangeNumber " + " from EngineeringChange ec" + " where ec.engineeringChangeNumber like :ECRPREFIX" + " order by ec.engineeringChangeNumber desc";

		HashMap map = new HashMap();
		map.put( "ECRPREFIX", preFix + "%" );
		String maxEcnNumber = ( String ) queryObject( hql, map );
		logger.info( "### Max ECN Number = '" + maxEcnNumber + "'" );
		return maxEcnNumber;
	}

	/**
	 * Get the current ECN number length from database
	 * 
	 * @return length of current ECN number
	 */
	public int getCurrentECNumberLength( String ecNumberLike ) throws DBAccessException
	{
		// This query runs as plain SQL through queryObjectWithSql, not HQL, so ec is used here as
		// both the table name and the column name.
		String hql = "select max(length(ec)) as maxlength from ec" + " where ec like :EC_LIKE ";
		HashMap map = new HashMap();
		map.put( "EC_LIKE", ecNumberLike + "%" );

		Object num = queryObjectWithSql( hql, map );

		// When no number matches the prefix, max returns null and the method reports a length of
		// 0.
		if ( num == null )
		{
			return 0;
		}

		// The driver may return the length as any numeric type, so it is read through its text
		// form into a Double and then rounded. For example, "12.0" becomes 12.
		return Math.round( Double.valueOf( num.toString() ).floatValue() );
	}

	/**
	 * get max ec number from database
	 * 
	 * @return max ec number
	 */
	public String getMaxEcNumber( String ecNumber, int length ) throws DBAccessException
	{
		String queryMaxNumber = ecNumber;

		// Each underscore is a single-character wildcard in LIKE. With ecNumber "EC" and length 3,
		// the pattern "EC___" matches EC123 but not EC12 or EC1234, so only numbers of exactly
		// that total length are compared.
		for ( int ii = 1; ii <= length; ii++ )
		{
			queryMaxNumber = queryMaxNumber + "_";
		}

		// The descending string sort puts the greatest number of the fixed length first. Because
		// every candidate has the same length, string order and numeric order agree for digit
		// suffixes.
		String hql = "select engineeringChangeNumber" + " from EngineeringChange" + " where engineeringChangeNumber like :EC_PREFIX" + " order by engineeringChangeNumber desc ";
		HashMap map = new HashMap();
		map.put( "EC_PREFIX", queryMaxNumber );

		return ( String ) queryObject( hql, map );
	}

	/**
	 * according to ecn#, owner, status, and engineer to find ec
	 */
	public Collection<EngineeringChangeListResult> findEcnByConditions( String ecn, String part, String partType, String group, String ori, String engineer, String status, String languageCode,
			boolean isTool, String importECN, String importCompanyId, String ecnDescription, String dateType, java.util.Date ecnDateFrom, java.util.Date ecnDateTo, int firstIndex, int maxLength )
			throws DBAccessException
	{
		// This public search matches the part number as a prefix (isPartNumberLike true) and the
		// status as a prefix (notContainStatus false), and it does not use due-date mode. The
		// PartPK is always built, even when the part argument is null.
		return findEcn( ecn, new PartPK( part, partType ), true, group, ori, engineer, status, false, languageCode, false, isTool, importECN, importCompanyId, ecnDescription, dateType, ecnDateFrom,
				ecnDateTo, firstIndex, maxLength );
	}

	public int getEcnCountByConditions( String ecn, String part, String partType, String group, String ori, String engineer, String status, boolean isTool, String importECN, String importCompanyId,
			String ecnDescription, String dateType, java.util.Date ecnDateFrom, java.util.Date ecnDateTo ) throws DBAccessException
	{
		// This count passes the same filters as findEcnByConditions, in the parameter order of
		// getEcnCount. Keeping the two calls in step keeps the page count consistent with the
		// list.
		return getEcnCount( ecn, new PartPK( part, partType ), group, ori, engineer, status, false, false, isTool, importECN, importCompanyId, ecnDescription, dateType, ecnDateFrom, ecnDateTo );
	}

	/**
	 * according to ecn#, partType, originator to find ec And find due date ec
	 */

	private Collection<EngineeringChangeListResult> findEcn( String ecNumberLike, PartPK partPk, String originator, String status, String languageCode, boolean isDueDate, boolean isTool,
			String importECN, String importCompanyId, String ecnDescription, int firstIndex, int maxLength ) throws DBAccessException
	{
		// This short overload always matches the status as a prefix by passing notContainStatus as
		// false.
		return findEcn( ecNumberLike, partPk, originator, status, false, languageCode, isDueDate, isTool, importECN, importCompanyId, ecnDescription, firstIndex, maxLength );
	}

	private Collection<EngineeringChangeListResult> findEcn( String ecNumberLike, PartPK partPk, String originator, String status, boolean notContainStatus, String languageCode, boolean isDueDate,
			boolean isTool, String importECN, String importCompanyId, String ecnDescription, int firstIndex, int maxLength ) throws DBAccessException
	{
		// This overload fixes the part number to prefix matching and leaves out the group,
		// engineer and date filters.
		return findEcn( ecNumberLike, partPk, true, null, originator, null, status, notContainStatus, languageCode, isDueDate, isTool, importECN, importCompanyId, ecnDescription, null, null, null,
				firstIndex, maxLength );
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPart( PartPK partPk, String languageFlag, int firstIndex, int maxLength ) throws DBAccessException
	{

		// Manufacturer changes are looked up by exact part number (isPartNumberLike false) against
		// the Tool table, under the MEC prefix and with no status filter.
		return findEcn( "MEC", partPk, false, null, null, null, null, false, languageFlag, false, true, null, null, null, null, null, null, firstIndex, maxLength );
	}

	private Collection<EngineeringChangeListResult> findEcn( String ecNumberLike, PartPK partPk, boolean isPartNumberLike, String engGroup, String originator, String engineer, String status,
			boolean notContainStatus, String languageCode, boolean isDueDate, boolean isTool, String importECN, String importCompanyId, String ecnDescription, String dateType, java.util.Date ecnDateFrom,
			java.util.Date ecnDateTo, int firstIndex, int maxLength ) throws DBAccessException
	{

		List result = new ArrayList();
		// The joined table is chosen by kind, and its name is placed directly in the HQL: Tool for
		// tool changes, Part otherwise.
		String psTableName = isTool ? "Tool" : "Part";
		// A supplied number prefix that belongs to the other kind returns an empty list without
		// querying. The check trims and upper-cases the prefix first. For example, a part search
		// with "mec1" fails the EC test and returns nothing, and a tool search with "EC5" fails
		// the MEC test and also returns nothing.
		if ( ( ( isTool && ecNumberLike != null && !ecNumberLike.trim().equals( "" ) && !ecNumberLike.trim().toUpperCase().startsWith( "MEC" ) ) || ( !isTool && ecNumberLike != null
				&& !ecNumberLike.trim().equals( "" ) && !ecNumberLike.trim().toUpperCase().startsWith( "EC" ) ) ) )
		{
			return result;
		}

		// The select list has eighteen columns, and the decoding loop below reads them by
		// position, so any change here must be repeated there. The left join keeps changes that
		// have no translation in the requested language, leaving the translated description null.
		// The join to ps in the where clause drops any change whose part or tool row is missing.
		String hql = "select ec.partNumber, " + " ec.partType, " + " ec.partFrom, " + " ec.dueDate, " + " ec.engineeringChangeNumber, " + " ec.oldRev, " + " ec.newRev, " + " ec.status, "
				+ " ps.description, " + " pd.description, " + " ec.description, " + " ec.originator, " + " ec.employeeName, " + " ec.importEc, " + " ec.importCompany, "
				+ " ec.engineeringChangeDate, " + " ec.refDoc1, " + " ec.refDoc2 " + // 17
				" from EngineeringChange ec, " + psTableName + " ps " + " left join ps.multiLanguage pd " + " with pd.pk.languageCode = :LANGUAGECODE "
				+ " where ps.pk.partNumber = ec.partNumber " + " and ps.pk.partType = ec.partType ";

		HashMap map = new HashMap();
		// LANGUAGECODE is always bound because the join clause always refers to it, even when no
		// other filter is supplied.
		map.put( "LANGUAGECODE", languageCode );

		// A trimmed, non-blank number is matched as a prefix. A blank or null number falls back to
		// the default prefix of the kind, so tool and part changes never mix in one list.
		if ( ecNumberLike != null && !ecNumberLike.trim().equals( "" ) )
		{
			hql += " and ec.engineeringChangeNumber like :ECN ";
			map.put( "ECN", ecNumberLike.trim() + "%" );
		}
		else
		{
			if ( isTool )
			{
				hql += " and ec.engineeringChangeNumber like :ECN ";
				map.put( "ECN", "MEC%" );
			}
			else
			{
				hql += " and ec.engineeringChangeNumber like :ECN ";
				map.put( "ECN", "EC%" );
			}
		}

		// A null PartPK skips both the part number filter and the part type filter.
		if ( partPk != null )
		{
			if ( isPartNumberLike )
			{
				hql += " and ec.partNumber like :PN ";
				map.put( "PN", partPk.getPartNumber().trim() + "%" );
			}
			else
			{
				hql += " and ec.partNumber = :PN ";
				map.put( "PN", partPk.getPartNumber().trim() );
			}
			// A null or blank part type, or "ALL" in any case, applies no part type filter.
			if ( partPk.getPartType() != null && !partPk.getPartType().trim().equals( "" ) && !partPk.getPartType().trim().equalsIgnoreCase( "ALL" ) )
			{
				hql += " and ec.partType = :PTYPE ";
				map.put( "PTYPE", partPk.getPartType().trim() );
			}

		}

		// either exclude the given status or match it as a prefix
		if ( status != null && !status.trim().equals( "" ) && !status.trim().equalsIgnoreCase( "all" ) )
		{

			// A status of "all" in any case turns the filter off. With notContainStatus, the exact
			// trimmed status is excluded. Otherwise the status is a prefix, so "OP" matches OPEN.
			if ( notContainStatus )
			{
				hql += " and ec.status != :STATUS ";
				map.put( "STATUS", status.trim() );
			}
			else
			{
				hql += " and ec.status like :STATUS ";
				map.put( "STATUS", status.trim() + "%" );
			}
		}

		// Originator and engineer are prefix matches after trimming. A value made only of spaces
		// trims to empty and applies no filter.
		if ( originator != null && !originator.trim().equalsIgnoreCase( "" ) )
		{
			hql += " and ec.originator like :ORI ";
			map.put( "ORI", originator.trim() + "%" );
		}

		if ( engineer != null && !engineer.trim().equalsIgnoreCase( "" ) )
		{
			hql += " and ec.employeeName like :ENGINEER ";
			map.put( "ENGINEER", engineer.trim() + "%" );
		}
		// The import number and import company must match exactly and are not trimmed. The
		// description and engineering group below are trimmed prefix matches.
		if ( BB2Util.isNotEmptyString( importECN ) )
		{
			hql += " and ec.importEc = :IMPORTECN ";
			map.put( "IMPORTECN", importECN );
		}

		if ( BB2Util.isNotEmptyString( importCompanyId ) )
		{
			hql += " and ec.importCompany = :IMPORTCOMPANYID ";
			map.put( "IMPORTCOMPANYID", importCompanyId );
		}

		if ( BB2Util.isNotEmptyString( ecnDescription ) )
		{
			hql += " and ec.description like :ECNDESCRIPTION ";
			map.put( "ECNDESCRIPTION", ecnDescription.trim() + "%" );
		}

		if ( BB2Util.isNotEmptyString( engGroup ) )
		{
			hql += " and ec.engGroup like :engGroup ";
			map.put( "engGroup", engGroup.trim() + "%" );
		}

		if ( dateType != null && !"".equals( dateType ) )
		{
			// query concrete type with From and To date
			if ( "CREATE DATE".equals( dateType ) )
			{
				if ( ecnDateFrom != null && !"".equals( ecnDateFrom ) )
				{
					// Both bounds are inclusive and each is optional. Giving only a from date
					// leaves the range open at the top.
					hql += " and ec.engineeringChangeDate >= :DATEFROM";
					map.put( "DATEFROM", ecnDateFrom );
				}
				if ( ecnDateTo != null && !"".equals( ecnDateTo ) )
				{
					hql += " and ec.engineeringChangeDate <= :DATETO";
					map.put( "DATETO", ecnDateTo );
				}
			}
			// any other date type filters on the due date
			else
			{
				if ( ecnDateFrom != null && !"".equals( ecnDateFrom ) )
				{
					hql += " and ec.dueDate >= :DATEFROM";
					map.put( "DATEFROM", ecnDateFrom );
				}
				if ( ecnDateTo != null && !"".equals( ecnDateTo ) )
				{
					hql += " and ec.dueDate <= :DATETO";
					map.put( "DATETO", ecnDateTo );
				}
			}
		}

		// Due-date mode keeps only changes that are not OBSOLETE and whose due date is before the
		// current moment, with the oldest due date first. Every other search lists the newest
		// number first, in string order.
		if ( isDueDate )
		{
			java.sql.Date currentDate = new java.sql.Date( System.currentTimeMillis() );
			hql += " and ec.status != :OBSOLETE";
			map.put( "OBSOLETE", "OBSOLETE" );
			hql += " and ec.dueDate < :DUEDATE order by ec.dueDate asc ";
			map.put( "DUEDATE", currentDate );

		}
		else
		{
			hql += " order by ec.engineeringChangeNumber DESC ";
		}

		// firstIndex and maxLength are passed straight to the base query for paging.
		List poList = query( hql, map, firstIndex, maxLength );

		// An empty result gives an empty list, never null.
		if ( poList == null || poList.size() == 0 ) return result;

		Iterator iter = poList.iterator();

		while ( iter.hasNext() )
		{
			// The index restarts at 0 for each row, and the reads below follow the select list's
			// column order exactly.
			int index = 0;
			Object[] item = ( Object[] ) iter.next();
			String itemPartNumber = ( String ) item[index++];
			String itemPartType = ( String ) item[index++];
			String itemPartFrom = ( String ) item[index++];
			java.util.Date dueDate = ( java.util.Date ) item[index++];
			String itemEcnNumber = ( String ) item[index++];
			String itemOldRevision = ( String ) item[index++];
			String itemNewRevision = ( String ) item[index++];
			String itemStatus = ( String ) item[index++];
			String itemDes = ( String ) item[index++];
			String itemMultiLangDes = ( String ) item[index++];
			String ecnDes = ( String ) item[index++];
			String originatorName = ( String ) item[index++];
			String employeeName = ( String ) item[index++];
			String importEcn = ( String ) item[index++];
			String importCompany = ( String ) item[index++];
			java.util.Date ecnDate = ( java.util.Date ) item[index++];
			String refDoc1 = ( String ) item[index++];
			String refDoc2 = ( String ) item[index++];

			PartPK itemPartPk = new PartPK( itemPartNumber, itemPartType );
			EngineeringChangeListResult itemResult = new EngineeringChangeListResult();
			itemResult.setDueDate( dueDate );
			itemResult.setEcnDescription( ecnDes );
			itemResult.setEcnNumber( itemEcnNumber );
			itemResult.setNewRevision( itemNewRevision );
			itemResult.setOldRevision( itemOldRevision );
			itemResult.setEmployeeName( employeeName );
			// A non-blank translated description takes precedence. Otherwise the part's or tool's
			// own description is used.
			if ( itemMultiLangDes != null && !itemMultiLangDes.trim().equals( "" ) ) itemResult.setPartDescription( itemMultiLangDes );
			else
				itemResult.setPartDescription( itemDes );
			itemResult.setPartPk( itemPartPk );
			itemResult.setStatus( itemStatus );
			itemResult.setPartFrom( itemPartFrom );
			itemResult.setOriginator( originatorName );
			itemResult.setImportEcnNumber( importEcn );
			itemResult.setImportCompanyId( importCompany );
			itemResult.setEngineeringChangeDate( ecnDate );
			itemResult.setRefDoc1(refDoc1);
			itemResult.setRefDoc2(refDoc2);
			result.add( itemResult );
		}
		return result;

	}

	private int getEcnCount( String ecNumberLike, PartPK partPk, String engGroup, String originator, String engineer, String status, boolean isDueDate, boolean isTool, String importECN,
			String importCompanyId, String ecnDescription ) throws DBAccessException
	{
		// This short overload excludes nothing by status and applies no date filter, because it
		// passes notContainStatus false and null date arguments.
		return getEcnCount( ecNumberLike, partPk, engGroup, originator, engineer, status, false, isDueDate, isTool, importECN, importCompanyId, ecnDescription, null, null, null );
	}

	private int getEcnCount( String ecNumberLike, PartPK partPk, String engGroup, String originator, String engineer, String status, boolean notContainStatus, boolean isDueDate, boolean isTool,
			String importECN, String importCompanyId, String ecnDescription, String dateType, java.util.Date ecnDateFrom, java.util.Date ecnDateTo ) throws DBAccessException
	{
		// This applies the same kind-versus-prefix check as findEcn and returns 0 without
		// querying, so counts agree with the empty lists findEcn returns.
		if ( ( ( isTool && ecNumberLike != null && !ecNumberLike.trim().equals( "" ) && !ecNumberLike.trim().toUpperCase().startsWith( "MEC" ) ) || ( !isTool && ecNumberLike != null
				&& !ecNumberLike.trim().equals( "" ) && !ecNumberLike.trim().toUpperCase().startsWith( "EC" ) ) ) )
		{
			return 0;
		}

		String psTableName = isTool ? "Tool" : "Part";
		// There is no language join here, so LANGUAGECODE is neither referenced nor bound.
		String hql = "select count(*) " + " from EngineeringChange ec, " + psTableName + " ps " + " where ps.pk.partNumber = ec.partNumber " + " and ps.pk.partType = ec.partType ";

		HashMap map = new HashMap();
		if ( ecNumberLike != null && !ecNumberLike.trim().equals( "" ) )
		{
			hql += " and ec.engineeringChangeNumber like :ECN ";
			map.put( "ECN", ecNumberLike.trim() + "%" );
		}
		else
		{
			if ( isTool )
			{
				hql += " and ec.engineeringChangeNumber like :ECN ";
				map.put( "ECN", "MEC%" );
			}
			else
			{
				hql += " and ec.engineeringChangeNumber like :ECN ";
				map.put( "ECN", "EC%" );
			}
		}

		if ( partPk != null )
		{
			// The count always matches the part number as a prefix. It has no exact-match option
			// like findEcn's isPartNumberLike.
			hql += " and ec.partNumber like :PN ";
			map.put( "PN", partPk.getPartNumber().trim() + "%" );

			if ( partPk.getPartType() != null && !partPk.getPartType().trim().equals( "" ) && !partPk.getPartType().trim().equalsIgnoreCase( "ALL" ) )
			{
				hql += " and ec.partType = :PTYPE ";
				map.put( "PTYPE", partPk.getPartType().trim() );
			}
		}

		if ( status != null && !status.trim().equals( "" ) && !status.trim().equalsIgnoreCase( "all" ) )
		{
			if ( notContainStatus )
			{
				hql += " and ec.status != :STATUS ";
				map.put( "STATUS", status.trim() );
			}
			else
			{
				hql += " and ec.status like :STATUS ";
				map.put( "STATUS", status.trim() + "%" );
			}
		}

		if ( engineer != null && !engineer.trim().equalsIgnoreCase( "" ) )
		{
			hql += " and ec.employeeName like :ENGINEER ";
			map.put( "ENGINEER", engineer.trim() + "%" );
		}

		if ( originator != null && !originator.trim().equalsIgnoreCase( "" ) )
		{
			hql += " and ec.originator like :ORI ";
			map.put( "ORI", originator.trim() + "%" );
		}

		// The due-date conditions mirror findEcn, but without an order by, since only a count is
		// returned.
		if ( isDueDate )
		{
			java.sql.Date currentDate = new java.sql.Date( System.currentTimeMillis() );
			hql += " and ec.dueDate < :DUEDATE ";
			hql += " and ec.status != :OBSOLETE";
			map.put( "DUEDATE", currentDate );
			map.put( "OBSOLETE", "OBSOLETE" );
		}

		if ( BB2Util.isNotEmptyString( importECN ) )
		{
			hql += " and ec.importEc = :IMPORTECN ";
			map.put( "IMPORTECN", importECN );
		}

		if ( BB2Util.isNotEmptyString( importCompanyId ) )
		{
			hql += " and ec.importCompany = :IMPORTCOMPANYID ";
			map.put( "IMPORTCOMPANYID", importCompanyId );
		}

		if ( BB2Util.isNotEmptyString( ecnDescription ) )
		{
			hql += " and ec.description like :ECNDESCRIPTION ";
			map.put( "ECNDESCRIPTION", ecnDescription.trim() + "%" );
		}

		if ( BB2Util.isNotEmptyString( engGroup ) )
		{
			hql += " and ec.engGroup like :engGroup ";
			map.put( "engGroup", engGroup.trim() + "%" );
		}

		// The date handling here is identical to findEcn: CREATE DATE filters the creation date,
		// any other non-empty type filters the due date, and both bounds are inclusive.
		if ( dateType != null && !"".equals( dateType ) )
		{

			if ( "CREATE DATE".equals( dateType ) )
			{
				if ( ecnDateFrom != null && !"".equals( ecnDateFrom ) )
				{
					hql += " and ec.engineeringChangeDate >= :DATEFROM";
					map.put( "DATEFROM", ecnDateFrom );
				}
				if ( ecnDateTo != null && !"".equals( ecnDateTo ) )
				{
					hql += " and ec.engineeringChangeDate <= :DATETO";
					map.put( "DATETO", ecnDateTo );
				}
			}
			else
			{
				if ( ecnDateFrom != null && !"".equals( ecnDateFrom ) )
				{
					hql += " and ec.dueDate >= :DATEFROM";
					map.put( "DATEFROM", ecnDateFrom );
				}
				if ( ecnDateTo != null && !"".equals( ecnDateTo ) )
				{
					hql += " and ec.dueDate <= :DATETO";
					map.put( "DATETO", ecnDateTo );
				}
			}
		}

		return getCount( hql, map );
	}

	/**
	 * Get engineering change PO by import ECN number
	 * 
	 * 
	 * @param: importEc
	 * @param: importCompany
	 * 
	 * @return: EngineeringChange
	 */
	public EngineeringChange getEngineeringChangeByImportEcnNumber( String importEc, String importCompany ) throws DBAccessException
	{
		// Both the import number and the import company must match exactly. queryObject gives back
		// a single entity, or null.
		String hql = " from EngineeringChange ec where ec.importEc = :EC and ec.importCompany = :IMPORTCOMPANY";
		HashMap map = new HashMap();
		map.put( "EC", importEc );
		map.put( "IMPORTCOMPANY", importCompany );

		return ( EngineeringChange ) super.queryObject( hql, map );
	}

	/**
	 * Get engineering change by engineering change number from database
	 * 
	 * @param p_engineeringChange
	 *            The engineering change of EngineeringChangeVO
	 * @return EngineeringChangeVO
	 */
	public EngineeringChangeVO getEngineeringChange( String p_engineeringChange ) throws DBAccessException
	{
		// findByPk already returns the value object. The step below adds the current hold state
		// from the part or tool master record.
		EngineeringChangeVO vo = ( EngineeringChangeVO ) findByPk( EngineeringChange.class, p_engineeringChange );
		// find part hold field to show up when editing an ECN
		if ( vo != null && vo.getPartNumber() != null && !vo.getPartNumber().equals( "" ) )
		{
			// Any partFrom other than INVENTORY, ignoring case, reads the hold from Tool. partFrom
			// and partType must be non-null whenever a part number is present.
			boolean isTool = !vo.getPartFrom().trim().equalsIgnoreCase( "INVENTORY" );
			String partNumber = vo.getPartNumber().trim();
			String partType = vo.getPartType().trim();

			String hql = "select ps.hold  ";
			HashMap map = new HashMap();
			map.put( "PN", partNumber );
			map.put( "PTYPE", partType );
			if ( isTool )
			{
				hql += " from Tool ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
			}
			else
			{
				hql += " from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
			}
			// The lookup uses the full key, so at most one row is expected. If more came back, the
			// last row would decide the flag.
			List poList = query( hql, map );

			if ( poList != null && poList.size() > 0 )
			{
				Iterator iter = poList.iterator();
				while ( iter.hasNext() )
				{
					Object item = iter.next();
					String holdString = ( String ) item;
					// Any non-empty hold text counts as held. This matches the "HOLD" or empty
					// string written by updatePartInfoByEcn.
					boolean isHold = !holdString.equals( "" );
					vo.setHold( isHold );
				}
			}
		}
		return vo;
	}

	/**
	 * Return current collection of all engineering changes.
	 * 
	 * @param: isTool
	 * 
	 * @return: Collection
	 */
	public Collection<EngineeringChangeListResult> findAllEngineeringChanges( final boolean isTool, String languageFlag, int firstIndex, int maxLength ) throws DBAccessException
	{
		// The prefix of the kind is the only filter, so this lists every change of that kind,
		// newest number first.
		String ecNumberPrefix = isTool ? "MEC" : "EC";
		return findEcn( ecNumberPrefix, null, null, null, languageFlag, false, isTool, null, null, null, firstIndex, maxLength );
	}

	/**
	 * Return current number of all engineering changes.
	 * 
	 * @param isTool
	 * @return int
	 */
	public int getAllEngineeringChangesCount( boolean isTool ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";

		// Unlike getEcnCount, this count does not join the Part or Tool table. A change is counted
		// whether or not its part or tool row exists.
		String hql = "select count(*) " + " from EngineeringChange ec" + " where ec.engineeringChangeNumber like :ECNUMBERPREFIX";

		HashMap map = new HashMap();
		map.put( "ECNUMBERPREFIX", ecNumberPrefix + "%" );

		return getCount( hql, map );
	}

	/**
	 * Return a collection of engineering changes which engineering change number is like a given string.
	 * 
	 * @param ecRegex
	 * @return Collection
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike( String ecRegex, String languageCode, boolean isTool, int firstIndex, int maxLength )
			throws DBAccessException
	{
		// ecRegex is used as a LIKE prefix, not as a regular expression. A blank value falls back
		// to the default prefix, and a value of the wrong kind returns an empty list.
		return findEcn( ecRegex, null, null, null, languageCode, false, isTool, null, null, null, firstIndex, maxLength );
	}

	/**
	 * Return current number of engineering changes which engineering change number is like a given string.
	 * 
	 * @param ecRegex
	 * @return int
	 */
	public int getEngineeringChangesCountByEcnNumberLike( String ecRegex, boolean isTool ) throws DBAccessException
	{
		// This count uses the same prefix rules as the list above through getEcnCount.
		return getEcnCount( ecRegex, null, null, null, null, null, false, isTool, null, null, null );
	}

	/**
	 * Return a collection of current engineering changes which part number is like a given part number.
	 * 
	 * @param pnRegex
	 * @return Collection
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike( String pnRegex, String partType, String languageCode, boolean isTool, int firstIndex, int maxLength )
			throws DBAccessException
	{
		// The part number is matched as a prefix, and the part type follows the ALL and blank
		// rules in findEcn.
		String ecNumberPrefix = isTool ? "MEC" : "EC";
		return findEcn( ecNumberPrefix, new PartPK( pnRegex, partType ), null, null, languageCode, false, isTool, null, null, null, firstIndex, maxLength );
	}

	/**
	 * Return current number of engineering changes which part number is like or equals a given part number.
	 * 
	 * @param pnRegex
	 * @param partType
	 * @return int
	 * @throws: DBAccessException
	 */
	public int getEngineeringChangesCountByPartLikeOrNot( String pnRegex, String partType, boolean isTool, boolean partIsLike ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";

		// A null part number becomes empty. In prefix mode the pattern is then just "%", which
		// counts every change of the kind. In exact mode it matches only an empty part number.
		pnRegex = ( pnRegex == null ) ? "" : pnRegex;
		// This count does not join Part or Tool, and it has no status or date filters.
		String hql = "select count(*) from EngineeringChange as ec " + " where  ec.engineeringChangeNumber like :ECNUMBERPREFIX ";

		HashMap map = new HashMap();
		map.put( "ECNUMBERPREFIX", ecNumberPrefix + "%" );

		if ( partIsLike )
		{
			hql += " and ec.partNumber like :PN";
			map.put( "PN", pnRegex.trim() + "%" );
		}
		else
		{
			hql += " and ec.partNumber = :PN";
			map.put( "PN", pnRegex.trim() );
		}

		if ( partType != null && !partType.trim().equals( "" ) && !partType.trim().equalsIgnoreCase( "ALL" ) )
		{
			hql += " and ec.partType = :PTYPE ";
			map.put( "PTYPE", partType.trim() );
		}

		return getCount( hql, map );
	}

	/**
	 * Return current number of engineering changes which part number is like a given part number.
	 * 
	 * @param pnRegex
	 * @param partType
	 * @return int
	 * @throws: DBAccessException
	 */
	public int getEngineeringChangesCountByPartLike( String pnRegex, String partType, boolean isTool ) throws DBAccessException
	{
		// This wrapper counts with the part number as a prefix.
		return getEngineeringChangesCountByPartLikeOrNot( pnRegex, partType, isTool, true );
	}

	/**
	 * Return current number of engineering changes which part number is equals a given part number.
	 * 
	 * @param pnRegex
	 * @param partType
	 * @return int
	 * @throws: DBAccessException
	 */
	public int getEngineeringChangesCountByPart( String pnRegex, String partType, boolean isTool ) throws DBAccessException
	{
		// This wrapper counts with the part number as an exact match.
		return getEngineeringChangesCountByPartLikeOrNot( pnRegex, partType, isTool, false );
	}

	/**
	 * Return a collection of current engineering changes which PartPk is like a given part PK.
	 * 
	 * @param partPk
	 * @return Collection
	 * @throws: DBAccessException
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk( PartPK partPk, String languageFlag, boolean isTool, int firstIndex, int maxLength ) throws DBAccessException
	{

		// partPk must be non-null because both of its getters are called here. The part number is
		// matched as a prefix, not exactly.
		return findEngineeringChangeByPartLike( partPk.getPartNumber(), partPk.getPartType(), languageFlag, isTool, firstIndex, maxLength );
	}

	/**
	 * Return current number of engineering changes which PartPK is like a given part PK.
	 * 
	 * @param partPk
	 * @return int
	 * @throws: DBAccessException
	 */
	public int getEngineeringChangesCountByPartPk( PartPK partPk, boolean isTool ) throws DBAccessException
	{
		// This count matches the part number as a prefix, the same way as
		// findEngineeringChangeByPartPk.
		return getEngineeringChangesCountByPartLike( partPk.getPartNumber(), partPk.getPartType(), isTool );
	}

	/**
	 * Return current Open engineering change collection.
	 * 
	 * @return Collection
	 */
	public Collection<EngineeringChangeListResult> findOpenEngineeringChange( String languageCode, boolean isTool, int firstIndex, int maxLength ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";

		// "OPEN" is applied as a status prefix, so any status that begins with OPEN is listed.
		return findEcn( ecNumberPrefix, null, null, "OPEN", languageCode, false, isTool, null, null, null, firstIndex, maxLength );
	}

	/**
	 * Return current number of Open engineering changes.
	 * 
	 * @return int
	 */
	public int getOpenEngineeringChangesCount( boolean isTool ) throws DBAccessException
	{

		String ecNumberPrefix = isTool ? "MEC" : "EC";

		// This count uses the same OPEN prefix as findOpenEngineeringChange.
		return getEcnCount( ecNumberPrefix, null, null, null, null, "OPEN", false, isTool, null, null, null );
	}

	/**
	 * Return current collection of Due engineering change.
	 * 
	 * @return Collection
	 */
	public Collection<EngineeringChangeListResult> findDueEngineeringChange( String languageCode, boolean isTool, int firstIndex, int maxLength ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";

		// Due-date mode is switched on here. The result is OPEN-prefixed changes that are not
		// OBSOLETE and whose due date is before now, oldest due date first.
		return findEcn( ecNumberPrefix, null, null, "OPEN", false, languageCode, true, isTool, null, null, null, firstIndex, maxLength );
	}

	/**
	 * Return current number of due engineering changes.
	 * 
	 * @return int
	 */
	public int getDueEngineeringChangesCount( boolean isTool ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";
		// The long overload is used so that isDueDate can be passed as true, matching
		// findDueEngineeringChange.
		return getEcnCount( ecNumberPrefix, null, null, null, null, "OPEN", false, true, isTool, null, null, null, null, null, null );
	}

	/**
	 * Check whether an engineering change exists by engineering change number.
	 * 
	 * @param p_engineeringChangeNumber
	 *            The engineering change number of EngineeringChangeVO
	 */
	public boolean isEngineeringChangeNoticeExist( String p_engineeringChangeNumber ) throws DBAccessException
	{
		// The number must match exactly, not as a prefix. isExist turns the count into a boolean.
		String hql = "select count(*) from EngineeringChange ec" + " where ec.engineeringChangeNumber = :ECNUMBER";

		HashMap map = new HashMap();
		map.put( "ECNUMBER", p_engineeringChangeNumber );

		return isExist( hql, map );
	}

	public EcnCheckOrderResult getEcnCheckOrderResult( BB2Part part ) throws DBAccessException
	{
		// The part is stored on the result even when no order items are found. In that case the
		// purchase-order and work-order item sets are never assigned.
		EcnCheckOrderResult result = new EcnCheckOrderResult();
		result.setPart( part );

		// Only OPEN purchase-order items whose part number, type and source all match exactly are
		// read. Each row is joined to PartInventory to bring in the on-hand, on-order and
		// on-demand quantities.
		String pohql = "select poi.dateRequired, poi.pk, poi.description, poi.quantityOrdered, poi.quantityReceived ,pt.onhand, pt.onOrderQty, pt.onDemandQty, po.vendorId "
				+ "from PurchaseOrderItem as poi, PurchaseOrder as po, PartInventory as pt " + " where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and poi.status= :STATUS and poi.partNumber = :PN"
				+ " and poi.partType = :PTYPE and poi.partFrom =:PF " + " and poi.partNumber=pt.pk.partNumber and poi.partType=pt.pk.partType "
				+ "order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber asc";

		HashMap map = new HashMap();
		map.put( "STATUS", "OPEN" );
		map.put( "PN", part.getPartNumber() );
		map.put( "PTYPE", part.getPartType() );
		map.put( "PF", part.getPartFrom() );
		List list = query( pohql, map );
		if ( list != null && list.size() > 0 )
		{
			Iterator it = list.iterator();
			// Items are collected into a HashSet, so the ordering in the query is not kept in the
			// result.
			Set poItems = new HashSet();
			while ( it.hasNext() )
			{
				Object[] items = ( Object[] ) it.next();
				java.util.Date delivery = ( java.util.Date ) items[0];
				PurchaseOrderItemPK itemPk = ( PurchaseOrderItemPK ) items[1];
				String description = ( String ) items[2];
				BigDecimal qty = ( BigDecimal ) items[3];
				BigDecimal rec = ( BigDecimal ) items[4];
				BigDecimal hand = ( BigDecimal ) items[5];
				BigDecimal order = ( BigDecimal ) items[6];
				BigDecimal demand = ( BigDecimal ) items[7];
				String vendor = ( String ) items[8];
				EcnPOOrderResult itemResult = new EcnPOOrderResult();
				itemResult.setPoItemPk( itemPk );
				itemResult.setDelivery( delivery );
				itemResult.setDescription( description );
				itemResult.setVendorId( vendor );
				itemResult.setQty( qty );
				itemResult.setRecQty( rec );
				itemResult.setOnhand( hand );
				itemResult.setOnorder( order );
				itemResult.setOndemand( demand );
				poItems.add( itemResult );
			}
			result.setPoOrderItems( poItems );
		}

		String wohql = "select woi.dateRequired, woi.pk, woi.description, woi.quantity, woi.quantityAsm  ,pt.onhand, pt.onOrderQty, pt.onDemandQty, wo.vendorId "
				+ "from WorkOrderItem as woi, WorkOrder as wo, PartInventory as pt "
				+ " where woi.pk.workOrderNumber=wo.workOrderNumber and woi.status = :STATUS and woi.partNumber = :PN"
				+ " and woi.partType = :PTYPE and woi.partFrom =:PF " + " and woi.partNumber=pt.pk.partNumber and woi.partType=pt.pk.partType "
				+ "order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc";

		// The same parameter map is reused because the work-order query uses the same four names
		// and values.
		list = query( wohql, map );
		if ( list != null && list.size() > 0 )
		{
			Iterator it = list.iterator();
			Set woItems = new HashSet();
			while ( it.hasNext() )
			{
				Object[] items = ( Object[] ) it.next();
				java.util.Date delivery = ( java.util.Date ) items[0];
				WorkOrderItemPK itemPk = ( WorkOrderItemPK ) items[1];
				String description = ( String ) items[2];
				BigDecimal qty = ( BigDecimal ) items[3];
				BigDecimal rec = ( BigDecimal ) items[4];
				BigDecimal hand = ( BigDecimal ) items[5];
				BigDecimal order = ( BigDecimal ) items[6];
				BigDecimal demand = ( BigDecimal ) items[7];
				String vendor = ( String ) items[8];
				EcnWOOrderResult itemResult = new EcnWOOrderResult();
				itemResult.setWoItemPk( itemPk );
				itemResult.setDelivery( delivery );
				itemResult.setDescription( description );
				itemResult.setVendorId( vendor );
				itemResult.setQty( qty );
				// The assembled quantity of the work-order item fills the asm field, where the
				// purchase-order path fills the received quantity.
				itemResult.setAsm( rec );
				itemResult.setOnhand( hand );
				itemResult.setOnorder( order );
				itemResult.setOndemand( demand );
				woItems.add( itemResult );
			}
			result.setWoOrderItems( woItems );

		}

		return result;

	}

	/**
	 * @param part
	 * @return The open ECN number for the BB2Part."open", the status of ec is 'OPEN' or 'NOT APPROVED'.
	 * @throws DBAccessException
	 */
	public String getOpenECNFor( BB2Part part ) throws DBAccessException
	{
		// Only an exact status of OPEN or NOT APPROVED counts as open. queryObject returns a
		// single number, or null when there is none.
		String hql = "select engineeringChangeNumber from EngineeringChange where partNumber=:PN and partType=:PA and partFrom=:PF and (status='OPEN' or status='NOT APPROVED')";

		HashMap map = new HashMap();
		map.put( "PN", part.getPartNumber() );
		map.put( "PA", part.getPartType() );
		map.put( "PF", part.getPartFrom() );

		return ( String ) queryObject( hql, map );
	}

	/**
	 * @param part
	 * @return old revision of part
	 * @throws DBAccessException
	 */
	public String getOldRev( BB2Part part ) throws DBAccessException
	{
		String hql = "";

		// INVENTORY, ignoring case, reads the current revision from Part. Any other source reads
		// it from Tool. partFrom must be non-null.
		if ( part.getPartFrom().equalsIgnoreCase( "INVENTORY" ) )
			hql = "select revision from Part where pk.partNumber=:PN and pk.partType=:PA ";
		else
			hql = "select revision from Tool where pk.partNumber=:PN and pk.partType=:PA ";

		HashMap map = new HashMap();
		map.put( "PN", part.getPartNumber() );
		map.put( "PA", part.getPartType() );
		return ( String ) queryObject( hql, map );
	}

	// ////////engineering change documents //////////////////////////////

	/**
	 * Get the EngineeringChangeDocument
	 * 
	 * @param controlNumber
	 *            The EngineeringChangeDocument pk
	 * @return the EngineeringChangeDocument if it is found, otherwise null
	 */
	public EngineeringChangeDocument getEngineeringChangeDocumentPOById( Long controlNumber ) throws DBAccessException
	{
		// This returns the persistent document, or null when it is not found.
		return ( EngineeringChangeDocument ) findPoByPk( EngineeringChangeDocument.class, controlNumber );
	}

	/**
	 * Get EngineeringChangeDocumentVO by its pk
	 * 
	 * @param controlNumber
	 *            The EngineeringChangeDocument pk
	 * @return EngineeringChangeDocumentVO
	 */
	public EngineeringChangeDocumentVO getEngineeringChangeDocumentById( Long controlNumber ) throws DBAccessException
	{
		return ( EngineeringChangeDocumentVO ) findByPk( EngineeringChangeDocument.class, controlNumber );
	}

	/**
	 * Add a EngineeringChangeDocument into database
	 * 
	 * @param pdf_po
	 *            The EngineeringChangeDocument
	 */
	public void addEngineeringChangeDocumentPo( EngineeringChangeDocument pdf_po ) throws DBAccessException
	{
		// The document is added under the key returned by its getIi.
		super.add( pdf_po, pdf_po.getIi() );
	}

	/**
	 * Update a EngineeringChangeDocument
	 * 
	 * @param pdf_po
	 *            The EngineeringChangeDocument
	 */
	public void updateEngineeringChangeDocument( EngineeringChangeDocument pdf_po ) throws DBAccessException
	{
		super.update( pdf_po );
	}

	/**
	 * Delete a EngineeringChangeDocument
	 * 
	 * @param pk
	 *            The EngineeringChangeDocument pk
	 */
	public void deleteEngineeringChangeDocument( Long pk ) throws DBAccessException
	{
		// The document is deleted by primary key without loading it first through this DAO.
		super.deletePO( EngineeringChangeDocument.class, pk );
	}

	/**
	 * Query the EngineeringChangeDocumentVO list.
	 * 
	 * @param engineeringChangeNumber
	 * 
	 * @return The EngineeringChangeDocumentVO list
	 * @throws DBAccessException
	 */
	public List<EngineeringChangeDocumentVO> findEngineeringChangeDocumentInfo( String engineeringChangeNumber ) throws DBAccessException
	{
		// The documents of one change are returned in ascending ii order and converted into a list
		// of value objects.
		String hql = "from EngineeringChangeDocument ec_pdf " + " where ec_pdf.engineeringChangeNumber = :ENGINEERINGCHANGENUMBER " + " order by ii asc ";

		HashMap map = new HashMap();
		map.put( "ENGINEERINGCHANGENUMBER", engineeringChangeNumber );
		return PVFactory.getInstance().getVOList( query( hql, map ) );
	}

	/**
	 * The query runs with paging, and each row must be an ECNReview entity for the cast to
	 * succeed. The result is always a list, empty rather than null.
	 */
	private List findECNControl( String hql, HashMap map, int firstIndex, int maxLength ) throws DBAccessException
	{
		List result = new ArrayList();

		List poList = query( hql, map, firstIndex, maxLength );

		if ( poList == null || poList.size() == 0 ) return result;

		Iterator it = poList.iterator();
		while ( it.hasNext() )
		{
			result.add( PVFactory.getInstance().getVO( ( ECNReview ) it.next() ) );
		}

		return result;
	}

	/**
	 * Get all ECN review controls ordered by employee id
	 * 
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<ECNReviewVO> findAllECNControl( int firstIndex, int maxLength ) throws DBAccessException
	{
		String hql = "from ECNReview order by employeeId asc";

		// No parameters are needed, so a null map is passed.
		return findECNControl( hql, null, firstIndex, maxLength );
	}

	public int getAllECNControlCount() throws DBAccessException
	{
		String hql = "select count(*) from ECNReview ";

		return getCount( hql, null );
	}

	public ECNReviewVO getECNControlByEmployeeId( String employeeId ) throws DBAccessException
	{
		return ( ECNReviewVO ) findByPk( ECNReview.class, employeeId );
	}

	public ECNReviewVO getECNControlByBizBoxUserNumber( String bizboxUserName ) throws DBAccessException
	{
		// The review control is reached through the user table: the employeeId of ECNReview must
		// equal the refId of BizboxUser for the given user name.
		String hql = "select pa from ECNReview as pa, BizboxUser as user" + " where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";

		HashMap map = new HashMap();
		map.put( "BIZBOXUSERNAME", bizboxUserName );

		// Only the first row is fetched. When nothing is found the method returns null.
		List poList = query( hql, map, 0, 1 );

		if ( poList == null || poList.size() == 0 ) return null;

		ECNReview po = ( ECNReview ) poList.get( 0 );

		return ( ECNReviewVO ) PVFactory.getInstance().getVO( po );
	}

	public ECNReviewVO getECNControlByUserName( String userName ) throws DBAccessException
	{
		// This matches the userName column of ECNReview directly, without the user table join used
		// by getECNControlByBizBoxUserNumber.
		String hql = "from ECNReview where userName = :BIZBOXUSERNAME";

		HashMap map = new HashMap();
		map.put( "BIZBOXUSERNAME", userName );

		List poList = findECNControl( hql, map, 0, 1 );
		if ( poList != null && poList.size() > 0 ) return ( ECNReviewVO ) poList.get( 0 );

		return null;
	}

	public boolean isECNControlRecorded( String employeeId ) throws DBAccessException
	{
		String hql = "select count(*) from ECNReview where employeeId = :EMPLOYEEID";

		HashMap map = new HashMap();
		map.put( "EMPLOYEEID", employeeId );

		// The count of rows with this exact employee id is turned into a boolean by isExist.
		return isExist( hql, map );
	}

	public Collection<ECNReviewVO> findECNControlByUserName( String userNameLike, int firstIndex, int maxLength ) throws DBAccessException
	{
		String hql = "from ECNReview where userName like :USERNAMELIKE";

		HashMap map = new HashMap();
		// The user name is matched as a prefix and is not trimmed.
		map.put( "USERNAMELIKE", userNameLike + "%" );

		return findECNControl( hql, map, firstIndex, maxLength );
	}

	public int getECNControlCountByUserName( String userNameLike ) throws DBAccessException
	{
		// This count matches the same untrimmed prefix as findECNControlByUserName.
		String hql = "select count(*) from ECNReview where userName like :USERNAMELIKE";

		HashMap map = new HashMap();
		map.put( "USERNAMELIKE", userNameLike + "%" );

		return getCount( hql, map );
	}

	public ECNReviewVO addECNControl( ECNReviewVO p_vo ) throws DBAccessException
	{
		ECNReview po = ( ECNReview ) PVFactory.getInstance().getPO( p_vo );
		// The review control is added under its employee id as the key, and the stored result is
		// converted back into a value object.
		ECNReview result = ( ECNReview ) add( po, po.getEmployeeId() );

		return ( ECNReviewVO ) PVFactory.getInstance().getVO( result );
	}

	public void updateECNControl( ECNReviewVO p_vo ) throws DBAccessException
	{
		ECNReview po = ( ECNReview ) PVFactory.getInstance().getPO( p_vo );
		// The value object is converted first because the base update works on persistent objects.
		update( po );
	}

	public void deleteECNControl( String employeeId ) throws DBAccessException
	{
		// The review control is deleted by employee id without being loaded first.
		deletePO( ECNReview.class, employeeId );
	}

	public boolean isECNByPartPkExist( PartPK pk, String partFrom ) throws DBAccessException
	{
		// The part number, type and source must match exactly. The status must be one of the
		// values bound to the in-list.
		String hql = "select count(*)" + " from EngineeringChange" + " where partNumber = :PN " + " and partType = :PT " + " and partFrom = :PF" + " and status in (:STATUS)";
		HashMap map = new HashMap();
		map.put( "PN", pk.getPartNumber() );
		map.put( "PT", pk.getPartType() );
		map.put( "PF", partFrom );
		// NOT APPROVED, OPEN and HOLD are the statuses that count here. They are bound as an array
		// for the in-list.
		map.put( "STATUS", new String[] { "NOT APPROVED", "OPEN", "HOLD" } );

		return isExist( hql, map );
	}

	public int getEngineeringChangesCountByStatus( boolean isTool, String status ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";
		// The status is matched as a prefix, and "all" or a blank status counts every change of
		// the kind.
		return this.getEcnCount( ecNumberPrefix, null, null, null, null, status, false, isTool, null, null, null );
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByStatus( String status, String languageCode, boolean isTool, int firstIndex, int maxLength ) throws DBAccessException
	{
		String ecNumberPrefix = isTool ? "MEC" : "EC";
		// The status is matched as a prefix, newest number first, with the same "all" and blank
		// rules as the count above.
		return findEcn( ecNumberPrefix, null, null, status, languageCode, false, isTool, null, null, null, firstIndex, maxLength );
	}

}
