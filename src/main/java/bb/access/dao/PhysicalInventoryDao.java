/*
 * Reads and writes physical inventory and cycle count work sheet rows, their status records and
 * part classes, through the persistence helpers inherited from BaseDao (add, update, query,
 * getCount, isExist, findByHqlTransformer). A work sheet is created by copying current onhand rows
 * into a snapshot table with one bulk SQL insert. Those rows are then numbered into pages of 25
 * rows, and an OPEN status record is added. Counters write physical counts back row by row. The
 * commit flow lists changed parts, reads their new onhand totals per location, flags their rows
 * committed and finally sets the sheet status to COMMITTED. Many public list and count methods
 * delegate to one private query builder per entity, whose optional filters apply only when a value
 * is given.
 */
package bb.access.dao;

import bb.access.po.CycleCount;
import bb.access.po.CycleCountStatus;
import bb.access.po.PVFactory;
import bb.access.po.PartClass;
import bb.access.po.PhysicalInventory;
import bb.access.po.PhysicalInventoryStatus;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.CycleCountVO;
import bb.common.DBAccessException;
import bb.common.PartClassInfoResult;
import bb.common.PartClassVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.PhysicalInventoryListWithAppDataResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.PhysicalInventoryVO;
import bb.common.TakeCycleCountAgent;
import bb.common.UpdatePhysicalInventoryAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @see PhysicalInventory
 * @see PhysicalInventoryVO
 * @see PhysicalInventoryPK
 */
public class PhysicalInventoryDao extends BaseDao {

    /**
     * The account handed to BaseDao is read back through getBB2Account when this class creates the
     * AppStoreDao used in takeInitPhysicalInventory and the PartDao used in updatePartPartClass,
     * so those helpers work with the same account.
     */
    public PhysicalInventoryDao(BB2Account account) {
		super(account);
	}

	/**
	 * @throws DBAccessException 
     */
    public PhysicalInventoryPK addPhysicalInventory(PhysicalInventory po) throws DBAccessException {
        // The key returned is read from the object that add hands back, cast to PhysicalInventory,
        // rather than from the argument.
        PhysicalInventory po1 = (PhysicalInventory)add(po, po.getPk());
        return po1.getPk();
    }

    /**
     * Update physical inventory without vo
     * @throws DBAccessException 
     */
    public void updatePhysicalInventory(PhysicalInventory po) throws DBAccessException {
        // Persists the object as it stands; unlike the agent overload below, no field such as
        // diffCount or committed is recalculated here.
        update(po);
    }

    /**
     * @throws DBAccessException 
     * @return Primary Key updated
     */
    public PhysicalInventoryPK updatePhysicalInventory(PhysicalInventoryVO vo) throws DBAccessException {
        // The value object is first turned into its persistent form by the PVFactory singleton,
        // and the key returned is the one on that converted object.
        PhysicalInventory po = (PhysicalInventory)PVFactory.getInstance().getPO(vo);
        update(po);
        return po.getPk();
    }


    /**
	 * @param pk
	 * @throws DBAccessException 
	 */
	public PhysicalInventory getPhysicalInventoryPoByPk(PhysicalInventoryPK pk) throws DBAccessException {
		// Returns the persistent object through findPoByPk, which updatePhysicalInventory changes
		// in place before saving. The VO getters elsewhere in this class use findByPk and cast to
		// a VO type instead.
		return (PhysicalInventory) findPoByPk(PhysicalInventory.class, pk);
	}

    /**
     * @throws DBAccessException 
     */
    public PhysicalInventoryPK updatePhysicalInventory(UpdatePhysicalInventoryAgent agent, String countedBy) throws DBAccessException {
        // A null agent or a null key gives null rather than an exception, and so does a key with
        // no stored row below. Callers must read a null result as "nothing updated".
        if (agent == null || agent.getPk() == null) {
            return null;
        }
        // Null inputs become defaults before anything is stored. No physical count means a count
        // of zero, and a null location or tag number becomes an empty string, so these row fields
        // are never set to null by this method.
        BigDecimal newOnhand = agent.getPhysicalCount() == null ? BigDecimal.ZERO : agent.getPhysicalCount();
		String locate = agent.getLocation() == null ? "" : agent.getLocation();
        String tagNumber = agent.getTagNumber()==null? "" : agent.getTagNumber();
        // The counted date is today's date, built as a java.sql.Date from the clock at the moment
        // of the call.
        Date date = new Date(System.currentTimeMillis());

        // The row is loaded before any field is set, so a stale key returns null without touching
        // the database.
        PhysicalInventory po = getPhysicalInventoryPoByPk(agent.getPk());
        if (po == null) {
            return null;
        }
		po.setNewOnhand(newOnhand);
		po.setNewLocation(locate);
        po.setCountedBy(countedBy);
        po.setCountedDate(date);
        po.setTagNumber(tagNumber);
        // diffCount is the new count minus the system onhand that was copied when the sheet was
        // taken. For example, system onhand 10 with a count of 7 gives -3, and a count of 12 gives
        // 2.
        po.setDiffCount(newOnhand.subtract(po.getOnhand()));
        // Any recount resets committed to false. The row then shows again among uncommitted
        // changes and is picked up again by the commit queries, which test committed = false.
        po.setCommitted(false);
        // The agent's custom property values are copied only when the row already holds a "normal"
        // entry; see dealCustomProperties. This must happen before update so that both changes are
        // saved together.
        dealCustomProperties(agent, po);
        update(po);
        // The key returned is the agent's key, which equals the key of the row just loaded and
        // saved.
        return agent.getPk();
    }
    
    /**
     * N/A -> PT_ONHAND
     * @param pk
     * @throws DBAccessException 
     */
	public void updatePhysicalInventoryByPartPK( PartPK pk, int worksheetNumber) throws DBAccessException {
	        // Flags as committed every row of the sheet for this part whose count or location
	        // differs from the snapshot. Rows counted unchanged keep their committed flag as it
	        // was. Part number and type are bound exactly as given, with no upper-casing, unlike
	        // getPartOnhandToUpdate.
	        String hql = "update PhysicalInventory set committed='1'  " +
	                        " where pk.workSheetNumber  = :WS " +
	                        "  and partNumber =:PARTNUMBER " +
	                        " and partType = :PARTTYPE " +
	                        " and (onhand!=newOnhand or locate != newLocation)" ;
	        HashMap map = new HashMap();
	        map.put("PARTNUMBER", pk.getPartNumber());
	        map.put("PARTTYPE", pk.getPartType());
	        map.put("WS", worksheetNumber);
	        // The bulk update runs as a single HQL statement, so the loaded row objects are not
	        // touched one by one.
	        update(hql, map);
	}	
    /**
     * Mark the physical inventory work sheet as committed.
     * @param worksheetNumber
     * @throws DBAccessException 
     */
	public void updatePhysicalInventoryWorkSheetStatus(int worksheetNumber) throws DBAccessException {
    	// Precondition: a status record must exist for this number, because the loaded object is
    	// used straight away without a null check. Only the status text changes; all other status
    	// fields are saved as loaded.
    	PhysicalInventoryStatus po = getPhysicalInventoryStatus(worksheetNumber);
    	po.setStatus("COMMITTED");
		updatePhysicalInventoryStatus(po);
	}
    /**
     * Check whether no changed row of the work sheet is left uncommitted.
     * @param worksheetNumber
     * @throws DBAccessException 
     */
	public boolean isAllPhysicalInventoryCommit( int worksheetNumber) throws DBAccessException {
        // Counts rows still at committed = '0' whose count or location differs from the snapshot.
        // The sheet counts as fully committed when isExist finds none, so a sheet with no changed
        // rows at all also returns true.
        String hql = "select count(*) from PhysicalInventory where committed = '0'" +
        		" and pk.workSheetNumber = :WS and " +
        		"(onhand!=newOnhand or locate != newLocation)" ;
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        return ! isExist(hql, map);
	}
    
    
    
    /**
     * Get the work sheet page number of the specified part and location.
     * @param partPK
     * @param location
     * @param workSheetNumber
     * @param tagNumber
     * @return If the part and location cannot be found, return 0
     * @throws DBAccessException 
     */
    public int getPageNumberInWorkSheetByPart(PartPK partPK
                                            , String location
                                            , int workSheetNumber
                                            , String tagNumber) throws DBAccessException {
        // The match uses newLocation and the tag number, not the snapshot location, so a row whose
        // location was changed during counting is found by the location it was counted at.
        String hql = " select pk.pageNumber from PhysicalInventory " +
                        " where pk.workSheetNumber = :WORKSHEETNUMBER " +
                        "   and partNumber = :PARTNUMBER " +
                        "   and partType = :PARTTYPE " +
                        "   and newLocation = :NEWLOCATION " +
                        "  and tagNumber = :TAG ";
        
        // All five values are bound as given, without trimming or upper-casing.
        HashMap map = new HashMap();
        map.put("WORKSHEETNUMBER", workSheetNumber);
        map.put("PARTNUMBER", partPK.getPartNumber());
        map.put("PARTTYPE", partPK.getPartType());
        map.put("NEWLOCATION", location);
        map.put("TAG", tagNumber);
        
        Object pageN = queryObject(hql, map);
        // queryObject gives null when no row matches, which is reported as page 0. Otherwise the
        // single page number is read as an Integer.
        return (pageN == null) ? 0 : ((Integer)pageN).intValue();
    }

    /**
     * @param workSheet
     * @param description
     * @param orderBy
     * @param zerolocation
     * @param userName
     * @return the work sheet number
     * @throws DBAccessException 
     * @throws BizException if no part onhand rows were copied into the work sheet
     */
    public int takeInitPhysicalInventory(int workSheet, String description, String orderBy,
            boolean zerolocation,  boolean zeroPhysicalCount, String userName, boolean backflush, boolean onlyBackflushLocation)
            throws DBAccessException, BizException {
        // A null description is stored as an empty string on the new status record.
        description = description == null ? "" : description;
        // Rows per page, used by the page_no and row_no formulas below.
        int pc = 25;
        
        // Any order other than LOCATION or PART_NO falls back to LOCATION, ignoring case and
        // surrounding blanks. For example, " part_no " is kept, while null, blank or "qty" become
        // LOCATION.
        if (orderBy == null || orderBy.trim().equalsIgnoreCase("")
              || (! orderBy.trim().equalsIgnoreCase("LOCATION")
                 && ! orderBy.trim().equalsIgnoreCase("PART_NO") )) {
            orderBy = "LOCATION";
        }
        
        // Both branches below overwrite this initial value. The chosen clause is appended last,
        // after the SELECT's filters.
        String orderSQL = "order by pto.locate,pto.pn,pto.pa asc";
        
        if (orderBy.trim().equalsIgnoreCase("LOCATION")) {
            orderSQL = " order by pto.locate,pto.pn,pto.pa asc";
        } else {
            orderSQL = " order by pto.pn,pto.pa,pto.locate asc";
        }
 
        // A non-positive argument asks getNextPhysicalWorkSheetNumber for a new number. A positive
        // argument is used as given.
        if (workSheet <= 0) {
        	workSheet = (getNextPhysicalWorkSheetNumber()).intValue();
        } 
        
        String addlocation = "";
        // Without zerolocation, onhand rows whose quantity is 0 are left out of the snapshot.
        if (! zerolocation ) {
            addlocation = " and pto.onhand!=0 ";
        }
        
        String newOnhand = "pto.onhand";
        String diffCount = "0";
        // With zeroPhysicalCount, every row starts with a physical count of 0 and a difference
        // equal to the negated onhand; for example, onhand 8 gives new_onhand 0 and diff_count -8.
        // Otherwise the count starts equal to onhand and the difference starts at 0.
        if ( zeroPhysicalCount ) {
            newOnhand = "0";
            diffCount = "(-1)*pto.onhand";
        }

        // for physical inventory add normal,obsolete,damaged,sluggish,other
        AppStoreDao appDao = new AppStoreDao(getBB2Account());
        // The five app_ columns are copied only when findTableColumnsByName reports an app_normal
        // column on snp_pt_onhand. insertStr and valueStr must name the same columns in the same
        // order, because the insert matches them by position.
        Collection<Map> list = appDao.findTableColumnsByName("snp_pt_onhand", "app_normal");
        boolean existCP = (list != null && !list.isEmpty()) ? true : false ;
        String insertStr = existCP ? ",app_normal,app_obsolete,app_damaged, app_sluggish, app_other " : "";
        String valueStr = existCP ? ",pto.app_normal as app_normal,pto.app_obsolete as app_obsolete,pto.app_damaged as app_damaged,pto.app_sluggish as app_sluggish,pto.app_other as app_other " : "";
        
        // Copies each onhand row joined to its pt row into snp_pt_onhand, tagged with the work
        // sheet number. The current onhand is stored as the old quantity, and pt's wip, qa and
        // both costs are copied along with it. The sheet number and one local timestamp string are
        // written into the SQL text rather than bound.
        String initData = "insert into snp_pt_onhand (worksheet_no, pn, pa, locate" +
                        ", new_locate, onhand, new_onhand, wip, qa,diff_count,avg_cost,std_cost, snp_date"+insertStr+") " +
                        " SELECT '" + workSheet + "'" +
                        ", pto.pn, pto.pa, pto.locate, pto.locate as new_locate, pto.onhand, " +newOnhand+" as new_onhand,pt.wip,pt.qa, "+diffCount+" as diff_count, pt.avg_cost, pt.std_cost, '"+ BB2Util.getDateTimeLocalString(new java.util.Date()) + "' as snp_date"+valueStr +
                        " FROM pt_onhand pto ,pt pt where pto.pn = pt.pn and pto.pa = pt.pa ";
        // With backflush, the snapshot keeps only parts whose ps entry has recoil = 1.
        // onlyBackflushLocation further limits it to locations listed in dl's location column;
        // without backflush that flag has no effect.
        if (backflush) {
            // use RECOIL
            initData = "insert into snp_pt_onhand (worksheet_no, pn, pa, locate" +
            ", new_locate, onhand, new_onhand, wip, qa,diff_count,avg_cost,std_cost, snp_date"+insertStr+") " +
            " SELECT '" + workSheet + "'" +
            ", pto.pn, pto.pa, pto.locate, pto.locate as new_locate, pto.onhand, " +newOnhand+" as new_onhand,pt.wip,pt.qa, "+diffCount+" as diff_count, pt.avg_cost, pt.std_cost, '"+ BB2Util.getDateTimeLocalString(new java.util.Date()) + "' as snp_date"+valueStr +
            " FROM pt_onhand pto ,pt pt, ps ps where pto.pn = pt.pn and pto.pa = pt.pa and ps.pn = pt.pn and ps.pa = pt.pa and ps.recoil = 1 ";
            if (onlyBackflushLocation) {
                initData += " and pto.locate in (select dl.location from dl dl) ";
            }
        }
        // The zero-quantity filter and the order clause are appended to whichever insert text was
        // built above, and the statement is then run as plain SQL.
        initData += addlocation + orderSQL;
        updateBySql(initData);
        // The lowest ii of this sheet's rows anchors the numbering. A null result means nothing
        // was copied, and the BizException is thrown before any status record is added.
        String queryMinII = "select min(ii) from snp_pt_onhand where workSheet_no = '" + workSheet + "'";
        Object object = queryObjectWithSql(queryMinII);
        if (null!=object) {
        	int startPoint = Integer.valueOf(object.toString());
        	// startPoint is one below the lowest ii, so each row's offset ii - startPoint starts
        	// at 1. For example, a lowest ii of 101 gives startPoint 100, and rows at ii 101, 125
        	// and 126 get row_no 1, 25 and 1 (mod of 0, 24 and 25 by 25, plus 1). page_no is the
        	// ceiling of offset / 25.
        	startPoint --;
        	String setupPageRowNumber = "update snp_pt_onhand "
        		+ " set page_no=CEILING((ii-"+startPoint+")/"+pc+") , "
        		+ " row_no=mod(ii-1-"+startPoint+","+pc+")+1 "
        		+ " where worksheet_no='"+workSheet+"' ";
        	updateBySql(setupPageRowNumber);
        } else {
        	throw new BizException("PART_ONHAND", BIZReason.THERE_IS_NO_PART_ONHAND);
        }
   
        
        // The status record is built only after the rows are numbered, because totalPages is read
        // back as the highest page_no now stored for this sheet.
        PhysicalInventoryStatus phyStatus = new PhysicalInventoryStatus();
        phyStatus.setWorkSheetNumber(workSheet);
		phyStatus.setCreateDate(new java.util.Date());
		phyStatus.setCreator(userName);
		phyStatus.setDescription(description);
		phyStatus.setLastChangeDate(new java.util.Date());
		phyStatus.setLastChangeUser(userName);
		phyStatus.setStatus("OPEN");
		int totalPages = getPhysicalWorkSheetListTotalPages(workSheet);
		phyStatus.setTotalPages(totalPages);
        // The status record is keyed by the same work sheet number as its rows.
        add(phyStatus, phyStatus.getWorkSheetNumber());
        
        // Returns the number actually used, which differs from the argument when a new number was
        // assigned above.
        return workSheet;
    }
    
    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public int getPhysicalWorkSheetListTotalPages(int workSheetNumber) throws DBAccessException {
        // Non-positive sheet numbers and sheets without any rows both give 0 pages.
        if (workSheetNumber <= 0) {
            return 0;
        }
        
        String hql = "select max(pk.pageNumber) from PhysicalInventory " +
                        " where pk.workSheetNumber = :WS_NO ";
        
        HashMap map = new HashMap();
        map.put("WS_NO", workSheetNumber);
        Integer totalPage = (Integer)queryObject(hql, map);
        
        if (totalPage == null) {
            return 0;
        }
        return totalPage.intValue();
    }
    
    /**
     * List physical inventory work sheet statuses, newest first.
	 * @param maxLength 
	 * @param firstIndex 
     * @return List<PhysicalInventoryStatusVO>
     * @throws DBAccessException 
     */
    public List findPhysicalWorkSheetListResults(int firstIndex, int maxLength) throws DBAccessException {
      // Lists the newest sheets first, paged by firstIndex and maxLength. PVFactory converts each
      // stored status to its VO.
      String hql = "from PhysicalInventoryStatus order by workSheetNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }


	/**
	 * @param workSheetNumber
	 * @throws DBAccessException 
	 */
	public int getPhysicalWorkSheetTotalPagesNumber(int workSheetNumber)
			throws DBAccessException {
		// Runs the same highest-page query as getPhysicalWorkSheetListTotalPages, but reads it
		// through getCount and without the early return for non-positive numbers.
		String hql = "select max(pk.pageNumber) from PhysicalInventory where pk.workSheetNumber=:WSNO";
		HashMap map = new HashMap();
		map.put("WSNO", workSheetNumber);
		return getCount(hql, map);

	}


	/**
     * Count physical inventory work sheet statuses.
	 * @throws DBAccessException 
     */
    public int getPhysicalWorkSheetListResultsCount() throws DBAccessException {
        // The null argument means the count query has no parameters to bind.
        String hql = "select count(*) from PhysicalInventoryStatus";
		return getCount(hql, null);
	}


	
    /**
     * List all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @param pageNubmer
	 * @param maxLength 
	 * @param firstIndex 
     * @return List<PhysicalInventoryListResult>
     * @throws DBAccessException 
     */
    public List findPhysicalInventoryListResults(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws DBAccessException {
        // Delegates with no part, type, location or counter filter and a null commit flag. Every
        // row of the sheet is listed, or of one page when pageNubmer is above 0.
        return findPhysicalInventoryListResults(worksheetNumber, pageNubmer, "", "", "", "", null, firstIndex, maxLength);
    }


    
    /**
     * Count all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @param pageNubmer
     * @throws DBAccessException 
     */
    public int getPhysicalInventoryListResultsCount(int worksheetNumber, int pageNubmer) throws DBAccessException {
        // Must pass the same filters as the matching find call so that the count agrees with the
        // paged list.
        return getPhysicalInventoryListResultsCount(worksheetNumber, pageNubmer, "", "", "", "", null);
    }


	
    /**
     * List all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @param pnLike
     * @param partType
     * @param location
     * @param firstIndex 
     * @param maxLength 
     * @return List<PhysicalInventoryListResult>
     * @throws DBAccessException 
     */
    public List findPhysicalInventoryListByPartNumber(
                                    int worksheetNumber
                                    , String pnLike
                                    , String partType
                                    , String location
                                    ,int firstIndex
                                    ,int maxLength
                                    ) throws DBAccessException {
        // Page 0 disables the page filter, so the part search spans the whole sheet. The location
        // is passed on as a prefix match on the snapshot location.
        return findPhysicalInventoryListResults(
                                    worksheetNumber
                                    , 0
                                    , pnLike
                                    , partType
                                    , location
                                    , ""
                                    , null
                                    , firstIndex
                                    , maxLength);
    }


    
    /**
     * Count all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @param pnLike
     * @param partType
     * @param location
     * @throws DBAccessException 
     */
    public int getPhysicalInventoryListByPartNumberCount(
                                    int worksheetNumber
                                    , String pnLike
                                    , String partType
                                    , String location
                                    ) throws DBAccessException {
        // Uses the same arguments as findPhysicalInventoryListByPartNumber, so page counts derived
        // from it line up with that list.
        return getPhysicalInventoryListResultsCount(
                                    worksheetNumber
                                    , 0
                                    , pnLike
                                    , partType
                                    , location
                                    , ""
                                    , null);
    }


    
    /**
     * List all data work sheet from snp_pt_onhands table and get the total onhand quantity, 
     * total update quantity, total onhand cost and total update cost.
     * @param worksheetNumber
     * @param pageNubmer
     * @return PhysicalInventoryListTotalResult
     * @throws DBAccessException 
     */
    public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResult(int worksheetNumber, int pageNubmer) throws DBAccessException {
        // Empty strings and a null flag turn off the part, type, counter and commit filters in the
        // private total query.
        return getPhysicalInventoryListTotalResult(worksheetNumber, pageNubmer, "", "", "", null);
    }


    
	/**
	 * @param worksheetNumber
	 * @throws DBAccessException 
	 */
	public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResult(int worksheetNumber) throws DBAccessException {
        // Page 0 means the totals cover the whole work sheet.
        return getPhysicalInventoryListTotalResult(worksheetNumber, 0, "", "", "", null);
	}


    
    /**
     * List all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @return List<PhysicalInventoryListResult>
	 * @throws DBAccessException 
     */
    public List findPhysicalInventoryListResults(int worksheetNumber, int firstIndex, int maxLength) throws DBAccessException {
        // Lists every row of the sheet across all pages, in the order set by the private query:
        // page, then row.
        return findPhysicalInventoryListResults(worksheetNumber, 0, "", "", "", "", null, firstIndex, maxLength);
    }


    
    /**
     * Count all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
	 * @throws DBAccessException 
     */
    public int getPhysicalInventoryListResultsCount(int worksheetNumber) throws DBAccessException {
        // Counts every row of the sheet across all pages, so it pairs with the three-argument list
        // above.
        return getPhysicalInventoryListResultsCount(worksheetNumber, 0, "", "", "", "", null);
    }


	


	
    /**
     * List all data work sheet from snp_pt_onhands table
     * @param firstIndex 
     * @param maxLength 
     * @param worksheetNumber
     * @param showUnCommittedOnly
     * @return List<PhysicalInventoryListResult>
     * @throws DBAccessException 
     */
    public List findCommitPhysicalInventoryListResults(int worksheetNumber, boolean showUnCommittedOnly,int firstIndex, int maxLength) throws DBAccessException {
        // The primitive flag is autoboxed, so a changed-rows filter always applies. true keeps
        // only uncommitted changed rows, and false keeps changed rows whether committed or not.
        return findPhysicalInventoryListResults(worksheetNumber, 0, "", "", "", "", showUnCommittedOnly, firstIndex, maxLength);
    }


    
    /**
     * Count all data work sheet from snp_pt_onhands table
     * @param worksheetNumber
     * @param showUnCommittedOnly
     * @throws DBAccessException 
     */
    public int getCommitPhysicalInventoryListResultsCount(int worksheetNumber, boolean showUnCommittedOnly) throws DBAccessException {
        // Applies the same changed-rows filter as findCommitPhysicalInventoryListResults for the
        // same flag.
        return getPhysicalInventoryListResultsCount(worksheetNumber, 0, "", "", "", "", showUnCommittedOnly);
    }



    
    /**
     * @param worksheetNumber
     * @throws DBAccessException
     */
    public boolean isPhysicalWorkSheetExist(int worksheetNumber) throws DBAccessException {
        // Checks the row table, not the status table, so a sheet counts as existing here only once
        // it holds at least one row.
        String hql = "select count(*) from PhysicalInventory where pk.workSheetNumber = :WS";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        return isExist(hql, map);
    }


    
    /**
     * @param worksheetNumber
     * @throws DBAccessException
     */
    public boolean isPhysicalWorkSheetExist(Integer worksheetNumber) throws DBAccessException {
        // Unboxes the argument, so a null Integer throws NullPointerException before any query
        // runs.
        return isPhysicalWorkSheetExist(worksheetNumber.intValue());
    }


    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException
     */
    public boolean isPhysicalWorkSheetPageExist(int worksheetNumber, int pageNumber) throws DBAccessException {
        // A page exists only if at least one row is stored on it; a page added through
        // addNewPhysicalWorkSheetPageNumber with no rows yet reports false.
        String hql = "select count(*) from PhysicalInventory where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        map.put("PN", pageNumber);
        return isExist(hql, map);
    }
    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException
     */
    public boolean isPhysicalWorkSheetPageExist(Integer worksheetNumber, Integer pageNumber) throws DBAccessException {
        // Both arguments are unboxed, so either one being null throws NullPointerException.
        return isPhysicalWorkSheetPageExist(worksheetNumber.intValue(), pageNumber.intValue());
    }



    
    /**
     * @throws DBAccessException 
     */
    public Integer getNextPhysicalWorkSheetNumber() throws DBAccessException {
        // The next number is the highest work sheet number among the snapshot rows plus one, read
        // through getCount. For example, rows for sheets 3 and 7 give 8.
        String hql = "select max(pk.workSheetNumber) from PhysicalInventory ";
        return new Integer(getCount(hql, null) + 1);
    }


    
    /**
	 * @throws DBAccessException 
     */
    public Integer addNewPhysicalWorkSheetPageNumber(int worksheetNumber) throws DBAccessException {
        // Reads the current highest page first, then increments totalPages on the status record,
        // and returns highest page plus one. No rows are inserted, so two calls before any row is
        // added raise totalPages twice yet return the same number.
        String hql = "select max(pk.pageNumber) from PhysicalInventory where pk.workSheetNumber = :WS";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        
        int nextPageNumber = getCount(hql, map);
        
        update("update PhysicalInventoryStatus set totalPages = totalPages + 1 where workSheetNumber = :WS", map);

        return nextPageNumber + 1;
    }


    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException 
     */
    public Integer getNextPhysicalWorkSheetPageRowNumber(int worksheetNumber, int pageNumber)
    										throws DBAccessException {
        // The next row on a page is its highest row number plus one. For example, rows 1 to 25
        // give 26; nothing here wraps to a new page.
        String hql = "select max(pk.rowNumber) from PhysicalInventory where pk.workSheetNumber = :WS" +
        				" and pk.pageNumber = :PN";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        map.put("PN", pageNumber);
        
        return new Integer(getCount(hql, map) + 1);
    }

    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException 
     */
    public Integer getNextPhysicalWorkSheetPageRowNumber(Integer worksheetNumber, Integer pageNumber)
    										throws DBAccessException {
        return getNextPhysicalWorkSheetPageRowNumber(worksheetNumber.intValue(), pageNumber.intValue());
    }



    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException 
     */
    public List getPartPKToUpdate(int worksheetNumber, int pageNumber) throws DBAccessException {
    	// Collects each distinct part on one page that has an uncommitted change in count or
    	// location, as PartPK keys for the commit step. An empty list means nothing on the page
    	// needs committing.
    	HashMap argMap = new HashMap();
    	argMap.put("WS", worksheetNumber);
    	argMap.put("PAGENUMBER", pageNumber);
        String pnhql = "select distinct pi.partNumber, pi.partType from PhysicalInventory pi " +
                        " where (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) " +
                        " and pi.pk.workSheetNumber = :WS " +
                        " and pi.pk.pageNumber = :PAGENUMBER" +
                        " and pi.committed = false ";

        List poList = query(pnhql, argMap);
        
        List result = new ArrayList();
        if(poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                // Each result row is an Object array in select order: part number, then part type.
                Object[] item = (Object[])iter.next();
                String pn = (String)item[0];
                String pa = (String)item[1];
                PartPK partPk= new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;

    }


    
    /**
     * @param worksheetNumber
     * @param partPk
     * @return a Map which contains PartOnhandPK as key and new onhand quantity as value.
     * <br>whose type is <code>java.math.BigDecimal</code>.
     * @throws DBAccessException 
     */
    public Map getPartOnhandToUpdate(int worksheetNumber, PartPK partPk) throws DBAccessException{
        // Sums new onhand per new location across every row of the sheet for the part, whether
        // committed or not and changed or not. A part counted on two pages at one location gives
        // one entry; for example, 4 and 6 at A-1 give A-1 mapped to 10.
        String hql = "select pi.partNumber, pi.partType, pi.newLocation, sum(pi.newOnhand) as newTotalOnhand " +
                        " from PhysicalInventory pi " +
                        " where pi.pk.workSheetNumber = :WS " +
                        " and pi.partNumber = :PN " +
                        " and pi.partType = :PA " +
                        " group by pi.partNumber, pi.partType, pi.newLocation ";
    	HashMap argMap = new HashMap();
    	argMap.put("WS", worksheetNumber);
    	// Part number and type are upper-cased before binding, so they match only rows whose
    	// values are stored in upper case.
    	argMap.put("PN", partPk.getPartNumber().toUpperCase());
    	argMap.put("PA", partPk.getPartType().toUpperCase());
        List list = query(hql, argMap);
        // LinkedHashMap keeps the query's row order for callers that iterate the result.
        Map map = new LinkedHashMap();
        if(list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[])iter.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String locate = (String)items[2];
                BigDecimal onhand = (BigDecimal)items[3];
                PartOnhandPK pk = new PartOnhandPK();
                pk.setLocation(locate);
                pk.setPartNumber(pn);
                pk.setPartType(pa);
                map.put(pk, onhand);
            }
        }
        return map;

    }



    
    /**
     * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    private PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResult(
                                int worksheetNumber
                                , int pageNubmer
                                , String pnLike
                                , String partType
                                , String countedBy
                                , Boolean showUnCommittedOnly
    ) throws DBAccessException {
        // Sums system and new onhand and two cost totals, each a quantity times an average cost.
        // Only rows that join to a PartInventory record by part number and type are included.
        String hql = "select sum(pi.onhand) as totSystemOnhand, sum(pi.newOnhand) as totNewOnhand, sum(pi.onhand*pt.averageCost) as totSystemCost, sum(pi.newOnhand*pi.averageCost) as totNewCost " +
                        " from PhysicalInventory pi, PartInventory pt " +
                        " where pt.pk.partNumber=pi.partNumber and pt.pk.partType=pi.partType";
        
        HashMap map = new HashMap();
        // Each filter is added only when given. A non-positive sheet or page number, a blank part
        // prefix, a blank or "ALL" part type, and a blank counter name each mean no filter.
        if ( worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && ! pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            // Part numbers match as a trimmed, upper-cased prefix; for example, " ab1 " becomes
            // "AB1%".
            map.put("PN",pnLike.trim().toUpperCase()+"%");
        }
        
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA",partType.trim().toUpperCase());
        }
        
        if (countedBy != null && ! countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            // The counter name is matched as a prefix without trimming or upper-casing.
            map.put("COUNTEDBY", countedBy+"%");
        }
        
		// null shows all rows. false keeps rows whose count or location differs from the snapshot.
		// true also requires committed = false.
		if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
		}
		// The select aliases must match the property names of PhysicalInventoryListTotalResult for
		// the transformer to fill them.
		return (PhysicalInventoryListTotalResult)getObjectByHqlTransformer(hql, map, PhysicalInventoryListTotalResult.class);
	}



    /**
	 * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
	 * @param maxLength 
	 * @param firstIndex 
     * @throws DBAccessException 
     */
    private List findPhysicalInventoryListResults(
                                        int worksheetNumber
                                , int pageNubmer
                                , String pnLike
                                , String partType
                                , String location
                                , String countedBy
                                , Boolean showUnCommittedOnly
                                ,int firstIndex
                                ,int maxLength
                                ) throws DBAccessException {
        // Rows are joined to Part on part number and type, so a snapshot row without a Part record
        // is not listed. Unit and description come from Part, and all quantities come from the
        // snapshot row.
        String hql = "select pi.pk as pk, "
                            + " pi.physicalInventoryDate as startDate, "
                            + " pi.partNumber as partNumber, pi.partType as partType, "
                            + " ps.partUnit as unit, "
                            + " ps.description as description, "
                            + " pi.locate as location, "
                            + " pi.newLocation as newLocation, "
                            + " pi.onhand as systemOnhand, "
                            + " pi.newOnhand as newOnhand, "
                            + " pi.workInProcessQty as workInProcessQty, "
                            + " pi.inQualityCheckingQty as inQualityCheckingQty, "
                            + " pi.averageCost as avgCost, "
                            + " pi.diffCount as diffcount, "
                            + " pi.committed as committed, "
                            + " pi.countedBy as countedBy, "
                            + " pi.countedDate as countedDate, "
                            + " pi.tagNumber as tagNumber "
                            + " from PhysicalInventory pi, Part ps Left join ps.partInventory as pt"
                            + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";

        // Filters follow the same rules as the total query: non-positive numbers, blank strings,
        // "ALL" types and a null flag each turn a filter off.
        HashMap map = new HashMap();
        if (worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && !pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equals("")
                && !partType.trim()
                        .equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA", partType.trim().toUpperCase());
        }

        if (countedBy != null && !countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy + "%");
        }

		if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
		}
		

        // Location is a trimmed prefix match on the snapshot location, not on newLocation.
        if (BB2Util.isNotEmptyString(location)) {
            hql += " and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim() + "%");
        }

		// Sorted newest sheet first, then by page and row, so each page lists in worksheet order.
		hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
        // Paged by firstIndex and maxLength; PhysicalInventoryListResult properties must match the
        // select aliases.
        return findByHqlTransformer(hql, map,PhysicalInventoryListResult.class, firstIndex, maxLength);
	}
    
    /**
	 * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    private int getPhysicalInventoryListResultsCount(
                        int worksheetNumber
                        , int pageNubmer
                        , String pnLike
                        , String partType
                        , String location
                        , String countedBy
                        , Boolean showUnCommittedOnly
                        ) throws DBAccessException {
        // The from clause and filters mirror the private findPhysicalInventoryListResults so that
        // the count matches the listed rows. A change to one must be made to both.
        String hql = "select count(*) from PhysicalInventory pi, Part ps Left join ps.partInventory as pt "
                        + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType";
        
        HashMap map = new HashMap();
        if (worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && ! pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN",pnLike.trim().toUpperCase()+"%");
        }
        
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA",partType.trim().toUpperCase());
        }
        
        if (countedBy != null && ! countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy+"%");
        }
        
		if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
		}
        if (BB2Util.isNotEmptyString(location)) {
            hql += " and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim() + "%");
        }

        // The result is the single count value read through getCount.
        return getCount(hql, map);
	}
    
    /**
	 * @param worksheetNumber
     * @param location
     * @throws DBAccessException 
     */
    public List<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location)
    							throws DBAccessException {
        // Returns every row of one sheet at an exact snapshot location, unpaged. Rows without a
        // matching Part record are left out by the join.
        String hql = "select pi.pk as pk, "
                            + " pi.physicalInventoryDate as startDate, "
                            + " pi.partNumber as partNumber, pi.partType as partType, "
                            + " ps.partUnit as unit, "
                            + " ps.description as description, "
                            + " pi.locate as location, "
                            + " pi.newLocation as newLocation, "
                            + " pi.onhand as systemOnhand, "
                            + " pi.newOnhand as newOnhand, "
                            + " pi.workInProcessQty as workInProcessQty, "
                            + " pi.inQualityCheckingQty as inQualityCheckingQty, "
                            + " pi.averageCost as avgCost, "
                            + " pi.diffCount as diffcount, "
                            + " pi.committed as committed, "
                            + " pi.countedBy as countedBy, "
                            + " pi.countedDate as countedDate, "
                            + " pi.tagNumber as tagNumber "
                            + " from PhysicalInventory pi, Part ps"
                            + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";

        HashMap map = new HashMap();
        hql += " and pi.pk.workSheetNumber = :WS ";
        map.put("WS", worksheetNumber);
        // A null location is treated as empty, so it matches only rows stored with an empty
        // location after trimming.
        if (location == null) {
        	location = "";
        }
					
        hql += " and pi.locate = :LOCATION ";
        map.put("LOCATION", location.trim());
        return findByHqlTransformer(hql, map,PhysicalInventoryListResult.class);
	}    
    
    /**
	 * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @param location
     * @param countedBy
     * @throws DBAccessException 
     */
    public List findPhysicalInventoryListResults(
                                        int worksheetNumber
                                , int pageNubmer
                                , String pnLike
                                , String partType
                                , String location
                                , String countedBy
                                ) throws DBAccessException {
        // Lists committed rows whose onhand changed and that have madeGL = false. A row changed
        // only in location is left out, because only onhand is compared.
        String hql = "select pi.pk as pk, "
                            + " pi.physicalInventoryDate as startDate, "
                            + " pi.partNumber as partNumber, pi.partType as partType, "
                            + " ps.partUnit as unit, "
                            + " ps.description as description, "
                            + " pi.locate as location, "
                            + " pi.newLocation as newLocation, "
                            + " pi.onhand as systemOnhand, "
                            + " pi.newOnhand as newOnhand, "
                            + " pi.workInProcessQty as workInProcessQty, "
                            + " pi.inQualityCheckingQty as inQualityCheckingQty, "
                            + " pi.averageCost as avgCost, "
                            + " pi.diffCount as diffcount, "
                            + " pi.committed as committed, "
                            + " pi.countedBy as countedBy, "
                            + " pi.countedDate as countedDate, "
                            + " pi.tagNumber as tagNumber "
                            + " from PhysicalInventory pi, Part ps Left join ps.partInventory as pt"
                            + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType and pi.committed = true "
                            + " and  pi.onhand!=pi.newOnhand and pi.madeGL = false ";

        HashMap map = new HashMap();
        // Optional filters behave as in the private list query; they only narrow the fixed
        // committed, changed and madeGL conditions.
        if (worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && !pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equals("")
                && !partType.trim()
                        .equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA", partType.trim().toUpperCase());
        }

        if (countedBy != null && !countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy + "%");
        }
        if(BB2Util.isNotEmptyString(location)){
            hql+=" and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim()+"%");
        }

		hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
        // Unlike the paged overloads, this returns every matching row at once.
        List list = findByHqlTransformer(hql, map,PhysicalInventoryListResult.class);

		return list;
	}
	/**
	 * 
	 * @param pnLike
	 * @param paLike
	 * @param fDate
	 * @param tDate
	 * @throws DBAccessException
	 */
	public Collection<PartPK> findPhysicalInventoryPart(String pnLike,
			String paLike, java.util.Date fDate, java.util.Date tDate)
	throws DBAccessException {
		// Lists each distinct part counted within the date range. BB2Util widens the from date to
		// the start of its day and the to date to the end of its day.
		String hql = "select distinct pi.partNumber as partNumber,pi.partType as partType from PhysicalInventory pi where 1=1 ";
		HashMap map = new HashMap();
		if (fDate != null) {
			hql += " and pi.physicalInventoryDate >= :FDATE";
			map.put("FDATE",
					new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
		}
		if (tDate != null) {
			hql += " and pi.physicalInventoryDate <= :TDATE";
			map.put("TDATE",
					new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
		}
		if (pnLike != null && !pnLike.trim().equals("")) {
			hql += " and pi.partNumber like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		// BB2Util.isNotAllString decides whether the type filter applies. The type is trimmed but
		// not upper-cased here.
		if (BB2Util.isNotAllString(paLike)) {
			hql += " and pi.partType = :PA ";
			map.put("PA", paLike.trim());
		}

		// The results are transformed into PartPK, so the select aliases partNumber and partType
		// must match its properties.
		hql += " order by pi.partNumber,pi.partType ";
		return findByHqlTransformer(hql, map, PartPK.class);
	}

	/**
	 * Returns the earliest and latest physicalInventoryDate among matching rows. The part prefix
	 * is trimmed but not upper-cased here, unlike findPhysicalInventoryPart.
	 */
	public Object[] getPhysicalInventoryDate(String pnLike, String paLike,
			java.util.Date fDate, java.util.Date tDate)
	throws DBAccessException {
		String hql = "select min(pi.physicalInventoryDate),max(pi.physicalInventoryDate) from PhysicalInventory pi where 1=1 ";
		HashMap map = new HashMap();
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and pi.partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(paLike)) {
			hql += " and pi.partType = :PA";
			map.put("PA", paLike.trim());
		}
		if (fDate != null) {
			hql += " and pi.physicalInventoryDate >= :FDATE";
			map.put("FDATE",
					new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
		}
		if (tDate != null) {
			hql += " and pi.physicalInventoryDate <= :TDATE";
			map.put("TDATE",
					new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
		}
		hql += " order by pi.physicalInventoryDate ";
		// The single result row of the two aggregates is returned as an Object array: earliest
		// first, latest second.
		return (Object[]) queryObject(hql, map);
	}

	public PhysicalInventoryListResult getPhysicalInventoryByDate(
			String pnLike, String paLike, java.util.Date date)
	throws DBAccessException {
		// Builds one result whose totalNewOnhand sums new onhand over rows unchanged in both count
		// and location, grouped per part. Description and average cost come from Part and its
		// inventory data.
		String hql = "select pi.pk as pk, "
			+ " pi.physicalInventoryDate as startDate, "
			+ " pi.partNumber as partNumber, pi.partType as partType, "
			+ " ps.description as description, "
			+ " sum(pi.newOnhand) as totalNewOnhand, "
			+ " pi.workInProcessQty as workInProcessQty, "
			+ " pi.inQualityCheckingQty as inQualityCheckingQty, "
			+ " pt.averageCost as avgCost "
			+ " from PhysicalInventory pi, Part ps Left join ps.partInventory as pt"
			+ " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";

		HashMap map = new HashMap();

		if (pnLike != null && !pnLike.trim().equals("")) {
			hql += " and pi.partNumber like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and pi.partType = :PA ";
			map.put("PA", paLike.trim());
		}
		// The date is bound exactly, without widening to a whole day, so it must equal the stored
		// physicalInventoryDate to match.
		if (date != null) {
			hql += " and pi.physicalInventoryDate = :DATE";
			map.put("DATE", new Timestamp(date.getTime()));
		}

		hql += " and pi.onhand =pi.newOnhand and pi.locate = pi.newLocation "
			+ " group by pi.partNumber,pi.partType "
			+ " order by pi.partNumber,pi.physicalInventoryDate ";

		// getObjectByHqlTransformer yields one PhysicalInventoryListResult built from the aliased
		// columns.
		return (PhysicalInventoryListResult) getObjectByHqlTransformer(hql,
				map, PhysicalInventoryListResult.class);
	}

    /**
     * @param po
     * @return Primary Key added
     * @throws DBAccessException 
     */
    public Integer addPhysicalInventoryStatus(PhysicalInventoryStatus po) throws DBAccessException{
        // Adds a status record keyed by its work sheet number and returns the number read from the
        // stored object.
        PhysicalInventoryStatus po1 = 
                    (PhysicalInventoryStatus)add(po, po.getWorkSheetNumber());
        return po1.getWorkSheetNumber();
    }

    /**
     * @throws DBAccessException 
     */
    public void updatePhysicalInventoryStatus(PhysicalInventoryStatus po) throws DBAccessException {
        // Saves the whole status object; updatePhysicalInventoryWorkSheetStatus uses this after
        // changing only the status text.
        update(po);
    }

    /**
     * @throws DBAccessException 
     * @return Primary Key updated
     * @see PhysicalInventoryStatusVO#getWorkSheetNumber()
     */
    public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO vo) throws DBAccessException {
        // The number returned comes from the VO, not from the converted object that was saved.
        update(PVFactory.getInstance().getPO(vo));
        return vo.getWorkSheetNumber();
    }

    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int workSheetNumber) throws DBAccessException {
        // Fetched through findByPk and cast to the VO type. getPhysicalInventoryStatus below
        // returns the persistent object used for in-place status changes.
        return (PhysicalInventoryStatusVO)findByPk(PhysicalInventoryStatus.class, Integer.valueOf(workSheetNumber));
    }
    
    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public PhysicalInventoryStatus getPhysicalInventoryStatus(int workSheetNumber) throws DBAccessException {
        // The primitive number is boxed to Integer to match the key type used for status records.
        return (PhysicalInventoryStatus)findPoByPk(PhysicalInventoryStatus.class, Integer.valueOf(workSheetNumber));
    }
    
    /**
     * Add part class
     * @param vo
     * @throws DBAccessException 
     */
    public PartClassVO addPartClass(PartClassVO vo) throws DBAccessException {
        // Converts the VO to a PartClass, adds it keyed by its id, and converts the stored object
        // back to a VO for the caller.
        PartClass po = (PartClass)PVFactory.getInstance().getPO(vo);
        PartClass po2 = (PartClass)add(po, po.getId());
        return (PartClassVO)PVFactory.getInstance().getVO(po2);
    }
    
    /**
     * Update part class
     * @param vo
     * @throws DBAccessException 
     */
    public void updatePartClass(PartClassVO vo) throws DBAccessException {
        PartClass po = (PartClass)PVFactory.getInstance().getPO(vo);
        // The VO path and the persistent-object path both end in the same update call.
        updatePartClass(po);
    }
    
    /**
     * Update part class
     * @param po
     * @throws DBAccessException 
     */
    public void updatePartClass(PartClass po) throws DBAccessException {
        update(po);
    }
    
    /**
     * Get a part class
     * @param id
     * @return part class
     * @throws DBAccessException 
     */
    public PartClassVO getPartClassByID(String id) throws DBAccessException {
        // Returns a VO through findByPk; getPartClassPOByID below returns the persistent object.
        return (PartClassVO)findByPk(PartClass.class, id);
    }
    
    /**
     * Get a part class PO
     * @param id
     * @return part class
     * @throws DBAccessException 
     */
    public PartClass getPartClassPOByID(String id) throws DBAccessException {
        return (PartClass)findPoByPk(PartClass.class, id);
    }

    /**
     * Delete a part class
     * <br>Note: Before invoke this method, please use isPartClassUsing to check if it can be delete.
     * @param id
     * @throws DBAccessException 
     */
    public void deletePartClass(String id) throws DBAccessException {
        // Deletes by id with no usage check; per the note above, callers run isPartClassUsing
        // first.
        deletePO(PartClass.class, id);
    }
    
    /**
     * Check if this part class exists.
     * @param id
     * @throws DBAccessException 
     */
    public boolean isPartClassExist(String id) throws DBAccessException {
        // isExist runs the count query for this exact id, with no trimming or case change.
        String hql = "select count(*) from PartClass where id=:ID";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ID", id);
        return isExist(hql, map);
    }
    
    /**
     * Check if this part class is assigned to any P/A part.
     * @param id
     * @throws DBAccessException 
     */
    public boolean isPartClassUsing(String id) throws DBAccessException {
        // Only PartInventory rows with part type "P/A" count as using the class. A class held only
        // by other part types reports false.
        String hql = "select count(*) from PartInventory pt where pt.partClass =:ID and pt.pk.partType=:PA ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ID", id);
        map.put("PA", "P/A");
        return isExist(hql, map);
    }
    
    /**
     * Get all part class in the system.
     * @param firstIndex
     * @param maxLength
     * @return a list of part class.
     * @throws DBAccessException 
     */
    public List<PartClassVO> findPartClasses(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from PartClass";
        // Lists every part class in stored order, paged by firstIndex and maxLength, and converts
        // each through PVFactory.
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }
    
    /**
     * Count all part class in the system
     * @throws DBAccessException 
     */
    public int getPartClassesCount() throws DBAccessException {
        String hql = "select count(*) from PartClass";
        return getCount(hql, null);
    }

    /**
     * Get all part class id in the system.
     * @return a list of part class id.
     * @throws DBAccessException 
     */
    public List<String> getPartClassesList() throws DBAccessException {
        // Returns the ids only, unpaged.
        String hql = "select id from PartClass ";
        return query(hql);
    }
    
    /**
     * Get the ids of unlocked part classes whose next cycle count is due within the given days.
     * @return a list of part class id.
     * @throws DBAccessException 
     */
    public List<String> getPartClassesToAlarm(int days) throws DBAccessException {
        java.util.Date date = BB2Util.getDateAfter(days);
        // A class is due when nextCycleCount is set, no later than the limit, and locked = 0. The
        // limit is the end of the day that BB2Util.getDateAfter returns for the given number of
        // days.
        String hql = "select id from PartClass where nextCycleCount!=null and nextCycleCount<=:TDATE and locked=0";
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The limit is bound as a java.sql.Date built from the end-of-day time.
        map.put("TDATE", new Date(BB2Util.getDateWithMaxTime(date).getTime()));
        return query(hql, map);
    }
    
    /**
     * Update parts' class.
     * <br>Note: this method will only change the part list's class.
     * @param set
     * @param partClass
     * @throws DBAccessException
     */
    public void updatePartPartClass(HashSet<PartPK> set, String partClass) 
    							throws DBAccessException{
    	// A null or empty set changes nothing. The class is trimmed and upper-cased, null becomes
    	// an empty string, and each part is then updated through its own PartDao call.
    	if(set == null || set.isEmpty()){
    		return;
    	}
    	PartDao dao = new PartDao(getBB2Account());
    	partClass = partClass == null ? "":partClass.trim().toUpperCase();
    	for(PartPK pk: set){
    		dao.setPartClass(pk, partClass);
    	}
    }
    
    /**
     * Get part class information.
     * @param pnLike
     * @param partType
     * @param partClass
     * @param firstIndex
     * @param maxLength
     * @return a list of part class info.
     * @throws DBAccessException 
     */
    public List<PartClassInfoResult> findPartClassInfoResult(String pnLike, 
    														 String partType,
    														 String partClass, 
    														 int firstIndex, 
    														 int maxLength) 
    														 throws DBAccessException {
        // Selects each part's key, description and class for parts that have a PartInventory
        // record. Each optional filter applies only when it is given.
        String hql = "select ps.pk, ps.description, pt.partClass from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+ " ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and ps.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        // Any case of "All" turns the type filter off. The comparison uses the untrimmed value,
        // and the type is bound exactly as passed, not trimmed or upper-cased.
        if (partType != null && !"".equals(partType.trim()) &&
        		 ! "All".equalsIgnoreCase(partType)) {
            hql += " and ps.pk.partType = :PA ";
            map.put("PA", partType);
        }
        if (partClass != null && !"".equals(partClass.trim())) {
            hql += " and pt.partClass = :PC ";
            // The class is trimmed and upper-cased, matching how updatePartPartClass stores it.
            map.put("PC", partClass.trim().toUpperCase());
        }
        List list = query(hql, map, firstIndex, maxLength);
        List<PartClassInfoResult> res = new ArrayList<PartClassInfoResult>();
        // Each Object array holds PartPK, description and class in select order. Every part is
        // wrapped as an "INVENTORY" BB2Part.
        if (!list.isEmpty()) {
        	Iterator<Object[]> it = list.iterator();
        	while(it.hasNext()) {
        		Object[] i = it.next();
        		PartPK pk = (PartPK) i[0];
        		String desc = (String) i[1];
        		String pc = (String) i[2];
        		PartClassInfoResult item = new PartClassInfoResult();
        		item.setDescription(desc);
        		item.setPartClass(pc);
        		item.setPart(new BB2Part(pk, "INVENTORY"));
        		res.add(item);
        	}
        }
        return res;
    }

    /**
     * Get part class information count.
     * @param pnLike
     * @param partType
     * @param partClass
     * @throws DBAccessException 
     */
    public int getPartClassInfoResultCount(String pnLike, 
    						 			   String partType,
    									   String partClass) throws DBAccessException {
        // Uses the same joins and filters as findPartClassInfoResult, so the count matches its
        // pages.
        String hql = "select count(*) from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and ps.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (partType != null && !"".equals(partType.trim()) &&
        		 ! "All".equalsIgnoreCase(partType)) {
            hql += " and ps.pk.partType = :PA ";
            map.put("PA", partType);
        }
        if (partClass != null && !"".equals(partClass.trim())) {
            hql += " and pt.partClass = :PC ";
            map.put("PC", partClass.trim().toUpperCase());
        }
        return getCount(hql, map);
    }

    /**
     * Get part without class information.
     * @param pnLike
     * @param description
     * @param partType
     * @param commodity
     * @throws DBAccessException 
     */
	public List<PartClassInfoResult> findPartWithoutClassInfoResult(
														 String pnLike, 
														 String description, 
														 String partType,
														 String commodity,
														 int firstIndex,
														 int maxLength) throws DBAccessException {
        // Starts with "P/A" parts whose class is null or empty. A non-blank partType other than
        // ALL replaces the :PA value in the map, so both type clauses then compare against that
        // type.
        String hql = "select ps.pk, ps.description, pt.partClass from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA " +
        		" and (pt.partClass is null or pt.partClass='')";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PA", "P/A");
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and ps.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        // Description and commodity code match as trimmed prefixes, without upper-casing.
        if (description != null && !"".equals(description.trim())) {
            hql += " and ps.description like :DESCRIP ";
            map.put("DESCRIP", description.trim() + "%");
        }
        
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and ps.pk.partType = :PA ";
            map.put("PA", partType.trim().toUpperCase());
        }
        
        if (commodity != null && !"".equals(commodity.trim())) {
            hql += " and ps.commodityCode like :CM ";
            map.put("CM", commodity.trim() + "%");
        }
        // Results are paged like findPartClassInfoResult and converted the same way below.
        List list = query(hql, map, firstIndex, maxLength);
        List<PartClassInfoResult> res = new ArrayList<PartClassInfoResult>();
        if (!list.isEmpty()) {
        	Iterator<Object[]> it = list.iterator();
        	while(it.hasNext()) {
        		Object[] i = it.next();
        		PartPK pk = (PartPK) i[0];
        		String desc = (String) i[1];
        		String pc = (String) i[2];
        		PartClassInfoResult item = new PartClassInfoResult();
        		item.setDescription(desc);
        		item.setPartClass(pc);
        		item.setPart(new BB2Part(pk, "INVENTORY"));
        		res.add(item);
        	}
        }
        return res;
    }

    /**
     * Count part without class information.
     * @param pnLike
     * @param description
     * @param partType
     * @param commodity
     * @throws DBAccessException 
     */
	public int getPartWithoutClassInfoResultCount(String pnLike,
												  String description, 
												  String partType,
												  String commodity)
	throws DBAccessException {
        // Applies the same fixed "P/A" and empty-class conditions and the same optional filters as
        // findPartWithoutClassInfoResult, so the count matches its list.
        String hql = "select count(*) from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA " +
        				"and (pt.partClass is null or pt.partClass='')";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PA", "P/A");
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and ps.pk.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (description != null && !"".equals(description.trim())) {
            hql += " and ps.description like :DESCRIP ";
            map.put("DESCRIP", description.trim() + "%");
        }
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and ps.pk.partType = :PA ";
            map.put("PA", partType.trim().toUpperCase());
        }
        if (commodity != null && !"".equals(commodity.trim())) {
            hql += " and ps.commodityCode like :CM ";
            map.put("CM", commodity.trim() + "%");
        }
        return getCount(hql, map);
	}
    /**
     * @param po
     * @return Primary Key added
     * @throws DBAccessException 
     */
    public CycleCountPK addCycleCount(CycleCount po) throws DBAccessException {
        // Returns the key read from the stored cycle count row that add hands back.
        CycleCount po1 = (CycleCount)add(po, po.getPk());
        return po1.getPk();
    }

    /**
     * Update cycle count without vo
     * @throws DBAccessException 
     */
    public void updateCycleCount(CycleCount po) throws DBAccessException {
        // Persists the row as given, without recalculating diffCount or committed.
        update(po);
    }

    /**
     * @throws DBAccessException 
     * @return Primary Key updated
     */
    public CycleCountPK updateCycleCount(CycleCountVO vo) throws DBAccessException {
        // The value object is converted by PVFactory, and the key returned comes from the
        // converted object.
        CycleCount po = (CycleCount)PVFactory.getInstance().getPO(vo);
        update(po);
        return po.getPk();
    }


    /**
	 * @param pk
	 * @throws DBAccessException 
	 */
	public CycleCount getCycleCountPoByPk(CycleCountPK pk) throws DBAccessException {
		// Returns the persistent cycle count row that updateCycleCount changes in place.
		return (CycleCount) findPoByPk(CycleCount.class, pk);
	}

    /**
     * @throws DBAccessException 
     */
    public CycleCountPK updateCycleCount(CycleCountAgent agent, String countedBy)
                                                            throws DBAccessException {
        // Works like the physical inventory agent update, without tag number or custom properties.
        // A null agent, null key or unknown row gives null.
        if (agent == null || agent.getPk() == null) {
            return null;
        }
        // A null physical count is stored as zero, and a null location is stored as an empty
        // string.
        BigDecimal newOnhand = (agent.getPhysicalCount() == null) ? BigDecimal.ZERO : agent.getPhysicalCount();
		String locate = agent.getLocation() == null ? "" : agent.getLocation();
        Date date = new Date(System.currentTimeMillis());

        CycleCount po = getCycleCountPoByPk(agent.getPk());
        if (po == null) {
            return null;
        }
		po.setNewOnhand(newOnhand);
		po.setNewLocation(locate);
        po.setCountedBy(countedBy);
        po.setCountedDate(date);
        // For example, onhand 5 recounted as 5 at another location gives a diff of 0, but the row
        // still counts as changed because its location differs.
        po.setDiffCount(newOnhand.subtract(po.getOnhand()));
        po.setCommitted(false);
        update(po);
        return agent.getPk();
    }

    /**
     * @param worksheetNumber
     * @throws DBAccessException 
     */
    public void updateCycleCountSystemOnhand(int worksheetNumber) throws DBAccessException {
        // Flags every changed row of the whole cycle sheet committed in one statement, then sets
        // the sheet status to COMMITTED. The status record must exist, because it is used without
        // a null check.
        String hql = "update CycleCount set committed= '1'  where worksheet_no = :WS " +
                        "and (onhand!=new_onhand or locate != new_locate)";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        update(hql, map);
        CycleCountStatus po = getCycleCountStatus(worksheetNumber);
        po.setStatus("COMMITTED");
        updateCycleCountStatus(po);
    }


	
    /**
     * @param agent
     * @param userName
     * @return the work sheet number
     * @throws DBAccessException 
     */
    public int takeInitCycleCount(TakeCycleCountAgent agent,String userName) throws DBAccessException {
        // Rows per page for the page_no and row_no formulas below.
        int pc = 25;
        
        String orderSQL = "order by locate,pn,pa asc";
        
        // agent.getOrderBy() must not be null. Any value other than LOCATION, ignoring case,
        // orders by part first.
        if (agent.getOrderBy().trim().equalsIgnoreCase("LOCATION")) {
            orderSQL = " order by locate,pn,pa asc";
        } else {
            orderSQL = " order by pn,pa,locate asc";
        }
 
        // The chosen sheet number is written back into the agent. The rest of the method and the
        // return value read it from there.
        if (agent.getWorkSheetNumber() <= 0) {
            agent.setWorkSheetNumber((getNextCycleWorkSheetNumber()).intValue());
        } 

        String addlocation = "";
        // Without zerolocation, onhand rows with quantity 0 are not copied.
        if (! agent.isZerolocation()) {
            addlocation = " and pt_onhand.onhand != 0 ";
        }
        
        // quotes in the part class are doubled so it stays inside the SQL literal
        String partClass = agent.getPartClass() == null ? null : agent.getPartClass().replace("'", "''");
        // Copies the onhand rows of the given part class into cycle_pt_onhand, with onhand as both
        // the old and the new quantity. The class and sheet number are written into the SQL text;
        // with a null class, the text null is placed between the quotes.
        String initData = "insert into cycle_pt_onhand (worksheet_no, pn_class, pn, pa, locate" +
                        ", new_locate, onhand, new_onhand) " +
                        " SELECT '" + agent.getWorkSheetNumber() + "'" +
                        ", pt.pn_class, pt_onhand.pn, pt_onhand.pa, pt_onhand.locate, pt_onhand.locate as new_locate, " +
                        "pt_onhand.onhand" +
                        ", pt_onhand.onhand as new_onhand " +
                        " FROM pt_onhand, pt where pt.pn=pt_onhand.pn and pt.pa=pt_onhand.pa and pt.pn_class='" + partClass + "' ";
        
        initData += addlocation + orderSQL;
        updateBySql(initData);
        String queryMinII = "select min(ii) from cycle_pt_onhand where workSheet_no = '" + agent.getWorkSheetNumber() + "'";
        
        // The lowest ii is read through getSqlCount and parsed as an int. Numbering then follows
        // the physical inventory rule: 25 rows per page, with offsets counted from one below the
        // lowest ii.
        int startPoint = Integer.valueOf(getSqlCount(queryMinII));

    	startPoint --;
    	String setupPageRowNumber = "update cycle_pt_onhand "
    		+ " set page_no=CEILING((ii-"+startPoint+")/"+pc+") , "
    		+ " row_no=mod(ii-1-"+startPoint+","+pc+")+1 "
    		+ " where worksheet_no='"+agent.getWorkSheetNumber()+"' ";
    	updateBySql(setupPageRowNumber);
        
        // The status record also stores the part class. It is added after numbering so that
        // totalPages reflects the highest page_no.
        CycleCountStatus phyStatus = new CycleCountStatus();
        phyStatus.setWorkSheetNumber(agent.getWorkSheetNumber());
		phyStatus.setCreateDate(new java.util.Date());
		phyStatus.setCreator(userName);
		phyStatus.setDescription(agent.getDescription());
		phyStatus.setLastChangeDate(new java.util.Date());
		phyStatus.setLastChangeUser(userName);
		phyStatus.setStatus("OPEN");
		phyStatus.setPartClass(agent.getPartClass());
		int totalPages = getCycleWorkSheetListTotalPages(agent.getWorkSheetNumber());
		phyStatus.setTotalPages(totalPages);
        add(phyStatus, phyStatus.getWorkSheetNumber());
        
        return agent.getWorkSheetNumber();
    }
    
    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public int getCycleWorkSheetListTotalPages(int workSheetNumber) throws DBAccessException {
        // Non-positive sheet numbers and sheets without rows both give 0 pages.
        if (workSheetNumber <= 0) {
            return 0;
        }
        
        String hql = "select max(pk.pageNumber) from CycleCount " +
                        " where pk.workSheetNumber = :WS_NO ";
        
        HashMap map = new HashMap();
        map.put("WS_NO", workSheetNumber);
        Integer totalPage = (Integer)queryObject(hql, map);
        
        if (totalPage == null) {
            return 0;
        }
        return totalPage.intValue();
    }

    /**
     * List cycle count work sheet statuses, newest first.
	 * @param maxLength 
	 * @param firstIndex 
     * @return List<CycleCountStatusVO>
     * @throws DBAccessException 
     */
    public List<CycleCountStatusVO> findCycleWorkSheetListResults(int firstIndex, int maxLength) throws DBAccessException {
        // Lists cycle sheets newest first, paged, and converts them to VOs through PVFactory.
        String hql = "from CycleCountStatus order by workSheetNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }
    
    /**
     * Count cycle count work sheet statuses.
     * @throws DBAccessException 
     */
    public int getCycleWorkSheetListResultsCount() throws DBAccessException {
        String hql = "select count(*) from CycleCountStatus";
        return getCount(hql, null);
    }

    /**
     * List the status of the specified cycle count work sheet.
     * @param workSheetNumber
	 * @throws DBAccessException 
     * @return List<CycleCountStatusVO>
     */
    public List<CycleCountStatusVO> findCycleWorkSheetListResults(int workSheetNumber, int firstIndex, int maxLength) throws DBAccessException {
                // Filters the status list to one sheet number while keeping the same paged,
                // VO-converted shape as the unfiltered list.
                String hql = "from CycleCountStatus where workSheetNumber = :WS_NO order by workSheetNumber desc";
            HashMap map = new HashMap();
            map.put("WS_NO", workSheetNumber);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
    
    /**
     * @param workSheetNumber
     * @throws DBAccessException
     */
    public int getCycleWorkSheetListResultsCount(int workSheetNumber) throws DBAccessException {
		// Counts status records for the given number, to pair with the filtered list above.
		String hql = "select count(*) from CycleCountStatus where workSheetNumber = :WS_NO ";
        HashMap map = new HashMap();
        map.put("WS_NO", workSheetNumber);
    	return getCount(hql, map);
    }


	
    /**
     * List all rows of a cycle count work sheet
     * @param worksheetNumber
     * @param pageNubmer
	 * @param maxLength 
	 * @param firstIndex 
     * @return List<CycleCountListResult>
     * @throws DBAccessException 
     */
    public List<CycleCountListResult> findCycleCountListResults(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws DBAccessException {
        // Passes no part, type or counter filter and a null flag, so every row of the sheet or
        // page is listed.
        return findCycleCountListResults(worksheetNumber, pageNubmer, "", "", "", null, firstIndex, maxLength);
    }


    
    /**
     * Count all rows of a cycle count work sheet
     * @param worksheetNumber
     * @param pageNubmer
     * @throws DBAccessException 
     */
    public int getCycleCountListResultsCount(int worksheetNumber, int pageNubmer) throws DBAccessException {
        // Uses the same filters as the two-number list above, so the page count matches it.
        return getCycleCountListResultsCount(worksheetNumber, pageNubmer, "", "", "", null);
    }


	
    /**
     * List all rows of a cycle count work sheet
     * @param worksheetNumber
     * @param pnLike
     * @param partType
     * @param firstIndex 
     * @param maxLength 
     * @return List<CycleCountListResult>
     * @throws DBAccessException 
     */
    public List<CycleCountListResult> findCycleCountListByPartNumber(
                                    int worksheetNumber
                                    , String pnLike
                                    , String partType
                                    ,int firstIndex
                                    ,int maxLength
                                    ) throws DBAccessException {
        // Page 0 disables the page filter, so the part search covers the whole sheet.
        return findCycleCountListResults(
                                    worksheetNumber
                                    , 0
                                    , pnLike
                                    , partType
                                    , ""
                                    , null
                                    , firstIndex
                                    , maxLength);
    }


    
    /**
     * Count all rows of a cycle count work sheet
     * @param worksheetNumber
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    public int getCycleCountListByPartNumberCount(
                                    int worksheetNumber
                                    , String pnLike
                                    , String partType
                                    ) throws DBAccessException {
        // Mirrors findCycleCountListByPartNumber's arguments so that the count matches its list.
        return getCycleCountListResultsCount(
                                    worksheetNumber
                                    , 0
                                    , pnLike
                                    , partType
                                    , ""
                                    , null);
    }


    
    /**
     * List all rows of a cycle count work sheet and get the total onhand quantity, 
     * total update quantity, total onhand cost and total update cost.
     * @param worksheetNumber
     * @param pageNubmer
     * @return CycleCountListTotalResult
     * @throws DBAccessException 
     */
    public CycleCountListTotalResult getCycleCountListTotalResult(int worksheetNumber, int pageNubmer) throws DBAccessException {
        // Empty strings and a null flag turn off every optional filter except the sheet and page
        // numbers.
        return getCycleCountListTotalResult(worksheetNumber, pageNubmer, "", "", "", null);
    }


    
	/**
	 * @param worksheetNumber
	 * @throws DBAccessException 
	 */
	public CycleCountListTotalResult getCycleCountTotalResult(int worksheetNumber) throws DBAccessException {
        // Page 0 totals the whole cycle sheet.
        return getCycleCountListTotalResult(worksheetNumber, 0, "", "", "", null);
	}


    
    /**
     * List all rows of a cycle count work sheet
     * @param worksheetNumber
     * @return List<CycleCountListResult>
	 * @throws DBAccessException 
     */
    public List<CycleCountListResult> findCycleCountListResults(int worksheetNumber, int firstIndex, int maxLength) throws DBAccessException {
        // Lists every row of the cycle sheet across all pages.
        return findCycleCountListResults(worksheetNumber, 0, "", "", "", null, firstIndex, maxLength);
    }


    
    /**
     * Count all rows of a cycle count work sheet
     * @param worksheetNumber
	 * @throws DBAccessException 
     */
    public int getCycleCountListResultsCount(int worksheetNumber) throws DBAccessException {
        // Counts every row of the cycle sheet across all pages.
        return getCycleCountListResultsCount(worksheetNumber, 0, "", "", "", null);
    }


	


	
    /**
     * List all rows of a cycle count work sheet
     * @param firstIndex 
     * @param maxLength 
     * @param worksheetNumber
     * @param showUnCommittedOnly
     * @return List<CycleCountListResult>
     * @throws DBAccessException 
     */
    public List<CycleCountListResult> findCommitCycleCountListResults(int worksheetNumber
                                                            , boolean showUnCommittedOnly
                                                            , int firstIndex, int maxLength) throws DBAccessException {
        // Boxes the flag explicitly. true keeps only uncommitted changed rows, and false keeps all
        // changed rows.
        return findCycleCountListResults(worksheetNumber
                                        , 0, "", "", ""
                                        , Boolean.valueOf(showUnCommittedOnly)
                                        , firstIndex
                                        , maxLength);
    }


    
    /**
     * Count all rows of a cycle count work sheet
     * @param worksheetNumber
     * @param showUnCommittedOnly
     * @throws DBAccessException 
     */
    public int getCommitCycleCountListResultsCount(int worksheetNumber,boolean showUnCommittedOnly)
    											throws DBAccessException {
        // Applies the same changed-rows filter as findCommitCycleCountListResults for the same
        // flag.
        return getCycleCountListResultsCount(worksheetNumber, 0, "", "", "", Boolean.valueOf(showUnCommittedOnly));
    }



    
    /**
     * @param worksheetNumber
     * @throws DBAccessException
     */
    public boolean isCycleWorkSheetExist(int worksheetNumber) throws DBAccessException {
        // Checks the row table, so a sheet counts as existing only once it holds rows.
        String hql = "select count(*) from CycleCount where pk.workSheetNumber = :WS";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        return isExist(hql, map);
    }

    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException
     */
    public boolean isCycleWorkSheetPageExist(int worksheetNumber, int pageNumber) throws DBAccessException {
        // A page exists only if at least one row of the sheet is on it.
        String hql = "select count(*) from CycleCount where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        map.put("PN", pageNumber);
        return isExist(hql, map);
    }
    

    /**
     * @throws DBAccessException 
     */
    public Integer getNextCycleWorkSheetNumber() throws DBAccessException {
        // Cycle sheet numbers come from the status table rather than the row table, so a status
        // record without rows still uses up its number. For example, statuses 1 and 4 give 5.
        String hql = "select max(workSheetNumber) from CycleCountStatus ";
        return new Integer(getCount(hql, null) + 1);
    }



    
    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException 
     */
    public Integer getNextCycleWorkSheetPageRowNumber(int worksheetNumber, int pageNumber)
    										throws DBAccessException {
        // The next row on a page is its highest row number plus one, with no wrap to a new page;
        // for example, rows 1 to 25 give 26.
        String hql = "select max(pk.rowNumber) from CycleCount where pk.workSheetNumber = :WS" +
        				" and pk.pageNumber = :PN";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
        map.put("PN", pageNumber);
        
        return new Integer(getCount(hql, map) + 1);
    }


    
    

    /**
     * @param worksheetNumber
     * @throws DBAccessException 
     */
    public List getPartPKToUpdateCycleCount(int worksheetNumber) throws DBAccessException {
        // Collects each distinct part with an uncommitted count or location change across the
        // whole cycle sheet, not one page as in getPartPKToUpdate.
        HashMap argMap = new HashMap();
        argMap.put("WS", worksheetNumber);
        String pnhql = "select distinct pi.partNumber, pi.partType from CycleCount pi " +
                        " where (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) " +
                        " and pi.pk.workSheetNumber = :WS " +
                        " and pi.committed = false ";

        List poList = query(pnhql, argMap);
        
        List result = new ArrayList();
        if(poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[])iter.next();
                String pn = (String)item[0];
                String pa = (String)item[1];
                PartPK partPk= new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;

    }


    
    /**
     * @param worksheetNumber
     * @param partPk
     * @return a Map which contains PartOnhandPK as key and new onhand quantity as value.
     * <br>whose type is <code>java.math.BigDecimal</code>.
     * @throws DBAccessException 
     */
    public Map getPartOnhandToUpdateCycleCount(int worksheetNumber, PartPK partPk)
    																throws DBAccessException{
        // Sums new onhand per new location across all rows of the cycle sheet for the part. For
        // example, 2 and 3 counted at B-2 give B-2 mapped to 5.
        String hql = "select pi.partNumber, pi.partType, pi.newLocation, sum(pi.newOnhand) as newTotalOnhand " +
                        " from CycleCount pi " +
                        " where pi.pk.workSheetNumber = :WS " +
                        " and pi.partNumber = :PN " +
                        " and pi.partType = :PA " +
                        " group by pi.partNumber, pi.partType, pi.newLocation ";
    	HashMap argMap = new HashMap();
    	argMap.put("WS", worksheetNumber);
    	// Part number and type are upper-cased before binding, so they match only upper-case
    	// stored values.
    	argMap.put("PN", partPk.getPartNumber().toUpperCase());
    	argMap.put("PA", partPk.getPartType().toUpperCase());
        List list = query(hql, argMap);
        
        // LinkedHashMap keeps the query's row order for callers that iterate the result.
        Map map = new LinkedHashMap();
        
        if(list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[])iter.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String locate = (String)items[2];
                BigDecimal onhand = (BigDecimal)items[3];
                PartOnhandPK pk = new PartOnhandPK();
                pk.setLocation(locate);
                pk.setPartNumber(pn);
                pk.setPartType(pa);
                map.put(pk, onhand);
            }
        }
        return map;

    }
    
 



    
    /**
     * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    private CycleCountListTotalResult getCycleCountListTotalResult(
                                int worksheetNumber
                                , int pageNubmer
                                , String pnLike
                                , String partType
                                , String countedBy
                                , Boolean showUnCommittedOnly
    ) throws DBAccessException {
    	
        // Adds variance totals to the onhand totals: the sum of diffCount, and diffCount times the
        // PartInventory average cost. Every cost total here uses pt.averageCost.
        String hql = "select sum(pi.onhand) as totSystemOnhand,";
               hql+=" sum(pi.newOnhand) as totNewOnhand,";
               hql+=" sum(pi.onhand*pt.averageCost) as totSystemCost,";
               hql+=" sum(pi.newOnhand*pt.averageCost) as totNewCost, "; 
               hql+=" sum(pi.diffCount) as totVarOnhand, " ;
               hql+=" sum(pi.diffCount*pt.averageCost) as totVarCost " ;
               hql+= " from CycleCount pi, PartInventory pt "; 
               hql += " where pt.pk.partNumber=pi.partNumber and pt.pk.partType=pi.partType";
               		
        HashMap map = new HashMap();
        // Filters follow the shared rules: non-positive numbers, blank strings, "ALL" types and a
        // null flag each turn a filter off.
        if ( worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && ! pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN",pnLike.trim().toUpperCase()+"%");
        }
        
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA",partType.trim().toUpperCase());
        }
        
        if (countedBy != null && ! countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy+"%");
        }
        
		// null shows all rows. false keeps rows changed in count or location. true also requires
		// committed = false.
		if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
		}
		// The select aliases must match the properties of CycleCountListTotalResult for the
		// transformer to fill them.
		return (CycleCountListTotalResult)getObjectByHqlTransformer(hql, map, CycleCountListTotalResult.class);
	}

	/**
	 * @param worksheetNumber
	 * @param pageNubmer
	 * @param pnLike
	 * @param partType
	 * @param maxLength
	 * @param firstIndex
	 * @throws DBAccessException
	 */
	private List<CycleCountListResult> findCycleCountListResults(
			int worksheetNumber, int pageNubmer, String pnLike, String partType,
			String countedBy, Boolean showUnCommittedOnly, int firstIndex,
			int maxLength) throws DBAccessException {
	    // Also selects partClass from the row and avgCost through the left join to partInventory,
	    // so a part without inventory data still lists, with a null cost.
	    String hql = "select pi.pk as pk, ";
	           hql += " pi.physicalInventoryDate as startDate, ";
	           hql += " pi.partNumber as partNumber, pi.partType as partType, pi.partClass as partClass, ";
	           hql += " ps.partUnit as unit, ";
	           hql += " ps.description as description, ";
	           hql += " pi.locate as location, ";
	           hql += " pi.newLocation as newLocation, ";
	           hql += " pi.onhand as systemOnhand, ";
	           hql += " pi.newOnhand as newOnhand, ";
	           hql += " pt.averageCost as avgCost, ";
	           hql += " pi.diffCount as diffcount, ";
	           hql += " pi.committed as committed, ";
	           hql += " pi.countedBy as countedBy, ";
	           hql += " pi.countedDate as countedDate ";
	           hql += " from CycleCount pi, Part ps Left join ps.partInventory as pt ";
	           hql += " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";

	    HashMap map = new HashMap();
	    // Each optional filter behaves as in the cycle count total query.
	    if (worksheetNumber > 0) {
	        hql += " and pi.pk.workSheetNumber = :WS ";
	        map.put("WS", worksheetNumber);
	    }
	    
	    if (pageNubmer > 0) {
	        hql += " and pi.pk.pageNumber = :PAGENUMBER ";
	        map.put("PAGENUMBER", pageNubmer);
	    }
	    
	    if (pnLike != null && !pnLike.trim().equals("")) {
	        hql += " and pi.partNumber like :PN ";
	        map.put("PN", pnLike.trim().toUpperCase() + "%");
	    }
	
	    if (partType != null && !partType.trim().equals("")
	            && !partType.trim()
	                    .equalsIgnoreCase("ALL")) {
	        hql += " and pi.partType = :PA ";
	        map.put("PA", partType.trim().toUpperCase());
	    }
	
	    if (countedBy != null && !countedBy.trim().equals("")) {
	        hql += " and pi.countedBy like :COUNTEDBY ";
	        map.put("COUNTEDBY", countedBy + "%");
	    }
	
		if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
		}
	    // Sorted newest sheet first, then by page and row.
	    hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
	    return findByHqlTransformer(hql, map, CycleCountListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * List committed cycle count rows whose onhand changed and that have no GL made yet.
	 * @param worksheetNumber
	 * @param pageNubmer
	 * @param pnLike
	 * @param partType
	 * @param locate
	 * @param countedBy
	 * @param firstIndex
	 * @param maxLength
	 * @throws DBAccessException
	 */
	public List<CycleCountListResult> findMakeGLCycleCountListResults(int worksheetNumber, int pageNubmer, String pnLike, 
			String partType,  String locate, String countedBy, int firstIndex,int maxLength) throws DBAccessException {
	    // Restricted to committed rows whose onhand changed and that have madeGL = false. Rows
	    // changed only in location are left out.
	    String hql = "select pi.pk as pk, ";
	           hql += " pi.physicalInventoryDate as startDate, ";
	           hql += " pi.partNumber as partNumber, pi.partType as partType, pi.partClass as partClass, ";
	           hql += " ps.partUnit as unit, ";
	           hql += " ps.description as description, ";
	           hql += " pi.locate as location, ";
	           hql += " pi.newLocation as newLocation, ";
	           hql += " pi.onhand as systemOnhand, ";
	           hql += " pi.newOnhand as newOnhand, ";
	           hql += " pt.averageCost as avgCost, ";
	           hql += " pi.diffCount as diffcount, ";
	           hql += " pi.committed as committed, ";
	           hql += " pi.countedBy as countedBy, ";
	           hql += " pi.countedDate as countedDate ";
	           hql += " from CycleCount pi, Part ps Left join ps.partInventory as pt ";
	           hql += " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";
	           hql += " and pi.committed = true and  pi.onhand!=pi.newOnhand and pi.madeGL = false ";

	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
	        hql += " and pi.pk.workSheetNumber = :WS ";
	        map.put("WS", worksheetNumber);
	    }
	    
	    if (pageNubmer > 0) {
	        hql += " and pi.pk.pageNumber = :PAGENUMBER ";
	        map.put("PAGENUMBER", pageNubmer);
	    }
	    
	    if (pnLike != null && !pnLike.trim().equals("")) {
	        hql += " and pi.partNumber like :PN ";
	        map.put("PN", pnLike.trim().toUpperCase() + "%");
	    }
	
	    if (partType != null && !partType.trim().equals("")
	            && !partType.trim()
	                    .equalsIgnoreCase("ALL")) {
	        hql += " and pi.partType = :PA ";
	        map.put("PA", partType.trim().toUpperCase());
	    }
	    
	    // The location here must match exactly and is not trimmed, unlike the prefix matches used
	    // by the other list queries.
	    if(BB2Util.isNotEmptyString(locate)){
            hql+=" and pi.locate = :LOCATE ";
            map.put("LOCATE", locate);
        }
	
	    if (countedBy != null && !countedBy.trim().equals("")) {
	        hql += " and pi.countedBy like :COUNTEDBY ";
	        map.put("COUNTEDBY", countedBy + "%");
	    }
	
	    // Paged by firstIndex and maxLength into CycleCountListResult.
	    hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
	    return findByHqlTransformer(hql, map, CycleCountListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    private int getCycleCountListResultsCount(int worksheetNumber
                                                , int pageNubmer
                                                , String pnLike
                                                , String partType
                                                , String countedBy
                                                , Boolean showUnCommittedOnly
                                          ) throws DBAccessException {
        // The from clause and filters mirror the private findCycleCountListResults, so a change to
        // one must be made to both to keep the counts matching.
        String hql = "select count(*) from CycleCount pi, Part ps Left join ps.partInventory as pt "
                        + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType";
        
        HashMap map = new HashMap();
        if (worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && ! pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN",pnLike.trim().toUpperCase()+"%");
        }
        
        if (partType != null && ! partType.trim().equals("")
                && ! partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA",partType.trim().toUpperCase());
        }
        
        if (countedBy != null && ! countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy+"%");
        }
        
        if (showUnCommittedOnly != null) {
			if (showUnCommittedOnly.booleanValue() == true) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
			}
        }
        return getCount(hql, map);
	}


    /**
     * @param po
     * @return Primary Key added
     * @throws DBAccessException 
     */
    public Integer addCycleCountStatus(CycleCountStatus po) throws DBAccessException{
        // Returns the sheet number read from the stored status record.
        CycleCountStatus po1 = 
                    (CycleCountStatus)add(po, po.getWorkSheetNumber());
        return po1.getWorkSheetNumber();
    }

    /**
     * @throws DBAccessException 
     */
    public void updateCycleCountStatus(CycleCountStatus po) throws DBAccessException {
        update(po);
    }

    /**
     * @throws DBAccessException 
     * @return Primary Key updated
     * @see CycleCountStatusVO#getWorkSheetNumber()
     */
    public int updateCycleCountStatus(CycleCountStatusVO vo) throws DBAccessException {
        // The number returned comes from the VO, not from the converted object.
        update(PVFactory.getInstance().getPO(vo));
        return vo.getWorkSheetNumber();
    }

    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber) throws DBAccessException {
        // Fetched through findByPk and cast to the VO type; getCycleCountStatus below returns the
        // persistent object.
        return (CycleCountStatusVO)findByPk(CycleCountStatus.class, Integer.valueOf(workSheetNumber));
    }
    
    /**
     * @param workSheetNumber
     * @throws DBAccessException 
     */
    public CycleCountStatus getCycleCountStatus(int workSheetNumber) throws DBAccessException {
        // The persistent status object is changed in place by updateCycleCountSystemOnhand.
        return (CycleCountStatus)findPoByPk(CycleCountStatus.class, Integer.valueOf(workSheetNumber));
    }
    
    /**
	 * @param firstIndex 
	 * @param maxLength 
     * @param worksheetNumber
     * @param pageNubmer
     * @param pnLike
     * @param partType
     * @throws DBAccessException 
     */
    public List findPhysicalInventoryListResultsForSpecificWarehouse(
                                        int worksheetNumber
                                , int pageNubmer
                                , String pnLike
                                , String partType
                                , String location
                                , String countedBy
                                , String showUnCommittedOnly 
                                ,int firstIndex
                                ,int maxLength
                                ) throws DBAccessException {
        // Derives value columns, treating a null standard cost as 0. Totals are quantity times
        // cost. Overage is the positive part of new minus system, and shortage is the positive
        // part of system minus new. For example, system 10, new 13 and cost 2 give overage 3 and
        // 6; system 10 and new 7 give shortage 3 and 6.
        String hql = "select pi.pk as pk, "
                            + " pi.physicalInventoryDate as startDate, "
                            + " pi.partNumber as partNumber, pi.partType as partType, "
                            + " ps.partUnit as unit, "
                            + " ps.modelNumber as modelNumber, "
                            + " ps.description as description, "
                            + " pi.locate as location, "
                            + " pi.newLocation as newLocation, "
                            + " pi.onhand as systemOnhand, "
                            + " (pi.onhand * (case when pi.standardCost is null then 0 else pi.standardCost end)) as systemTotal, "
                            + " pi.newOnhand as newOnhand, "
                            + " (pi.newOnhand * (case when pi.standardCost is null then 0 else pi.standardCost end)) as newTotal, "
                            + " (case when (pi.newOnhand-pi.onhand)>0 then (pi.newOnhand-pi.onhand) else 0 end) as overageQty, "
                            + " (case when (pi.newOnhand-pi.onhand)>0 then ((pi.newOnhand-pi.onhand) * (case when pi.standardCost is null then 0 else pi.standardCost end)) else 0 end) as overageTotal, "
                            + " (case when (pi.onhand-pi.newOnhand)>0 then (pi.onhand-pi.newOnhand) else 0 end) as shortageQty, "
                            + " (case when (pi.onhand-pi.newOnhand)>0 then ((pi.onhand-pi.newOnhand) * (case when pi.standardCost is null then 0 else pi.standardCost end)) else 0 end) as shortageTotal, "
                            + " pi.workInProcessQty as workInProcessQty, "
                            + " pi.inQualityCheckingQty as inQualityCheckingQty, "
                            + " pi.standardCost as oldStadCost, "
                            + " pi.diffCount as diffcount, "
                            + " pi.committed as committed, "
                            + " pi.countedBy as countedBy, "
                            + " pi.countedDate as countedDate, "
                            + " pi.tagNumber as tagNumber, "
                            + " pi.customProperties as customProperties "
                            + " from PhysicalInventory pi, Part ps "
                            + " where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";

        HashMap map = new HashMap();
        // Sheet, page, part, type and counter filters follow the same rules as the other list
        // queries.
        if (worksheetNumber > 0) {
            hql += " and pi.pk.workSheetNumber = :WS ";
            map.put("WS", worksheetNumber);
        }
        
        if (pageNubmer > 0) {
            hql += " and pi.pk.pageNumber = :PAGENUMBER ";
            map.put("PAGENUMBER", pageNubmer);
        }
        
        if (pnLike != null && !pnLike.trim().equals("")) {
            hql += " and pi.partNumber like :PN ";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }

        if (partType != null && !partType.trim().equals("")
                && !partType.trim()
                        .equalsIgnoreCase("ALL")) {
            hql += " and pi.partType = :PA ";
            map.put("PA", partType.trim().toUpperCase());
        }

        if (countedBy != null && !countedBy.trim().equals("")) {
            hql += " and pi.countedBy like :COUNTEDBY ";
            map.put("COUNTEDBY", countedBy + "%");
        }
		// Here the flag is a string. Null or blank means no filter, exactly "true" keeps
		// uncommitted changed rows, and any other text keeps all changed rows. A row counts as
		// changed when onhand differs or any of the five custom properties is non-zero; location
		// changes are not considered.
		if (showUnCommittedOnly != null && !showUnCommittedOnly.trim().equals("")) {
			if (showUnCommittedOnly.equals("true")) {
				hql += " and (pi.onhand!=pi.newOnhand or pi.customProperties.normal != 0 " 
							 +" or pi.customProperties.obsolete != 0" 
				             +" or pi.customProperties.damaged != 0"
				             +" or pi.customProperties.sluggish != 0"
				             +" or pi.customProperties.other != 0"
				             +" ) and pi.committed = false ";
			} else {
				hql += " and (pi.onhand!=pi.newOnhand or pi.customProperties.normal != 0 " 
					         +" or pi.customProperties.obsolete != 0" 
					         +" or pi.customProperties.damaged != 0"
					         +" or pi.customProperties.sluggish != 0"
					         +" or pi.customProperties.other != 0"
					         +" ) ";
			}
		}
		

        // Location is a trimmed prefix match on the snapshot location.
        if (BB2Util.isNotEmptyString(location)) {
            hql += " and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim() + "%");
        }

		hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
        // Results map into PhysicalInventoryListWithAppDataResult, which must carry properties for
        // the derived value and customProperties aliases.
        return findByHqlTransformer(hql, 
        		map,PhysicalInventoryListWithAppDataResult.class, firstIndex, maxLength);
	}

	/**
	 * Copy the agent's custom properties when the row already carries them.
	 * @param agent
	 * @param po
	 */
	private void dealCustomProperties(UpdatePhysicalInventoryAgent agent,
			PhysicalInventory po) {
		// The row's custom property map must not be null here. The agent's map replaces it only
		// when the row's map already has a "normal" key; otherwise the row keeps its own map.
		Map map = po.getCustomProperties();
		if (map.keySet().contains("normal")) {
			po.setCustomProperties(agent.getCustomProperties());
		}
	}
    
    /**
     * @param worksheetNumber
     * @param pageNumber
     * @throws DBAccessException 
     */
    public List getPartPKToUpdateForAppData(int worksheetNumber, int pageNumber) throws DBAccessException {
    	// Works like getPartPKToUpdate, but a change means onhand differs or a custom property is
    	// non-zero. A change in location alone does not select the part.
    	HashMap argMap = new HashMap();
    	argMap.put("WS", worksheetNumber);
    	argMap.put("PAGENUMBER", pageNumber);
        String pnhql = "select distinct pi.partNumber, pi.partType from PhysicalInventory pi " 
                        + " where (pi.onhand!=pi.newOnhand or pi.customProperties.normal != 0 " 
        				         +" or pi.customProperties.obsolete != 0" 
        				         +" or pi.customProperties.damaged != 0"
        				         +" or pi.customProperties.sluggish != 0"
        				         +" or pi.customProperties.other != 0"
        				         +" ) " 
                        + " and pi.pk.workSheetNumber = :WS " 
                        + " and pi.pk.pageNumber = :PAGENUMBER" 
                        + " and pi.committed = false ";

        List poList = query(pnhql, argMap);
        
        List result = new ArrayList();
        if(poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[])iter.next();
                String pn = (String)item[0];
                String pa = (String)item[1];
                PartPK partPk= new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;

    }
    
    /**
     * @param worksheetNumber
     * @param partPk
     * @return a Map which contains PartOnhandPK as key and the custom properties as value.
     * <br>whose type is Map.
     * @throws DBAccessException
     */
    public Map getCustomPropertiesMapToUpdate(int worksheetNumber, PartPK partPk) 
    							throws DBAccessException{
        // Groups the changed rows of the sheet by part and new location, and maps each
        // PartOnhandPK to that group's custom property map.
        String hql = "select pi.partNumber, pi.partType, pi.newLocation, "
        				+ " pi.customProperties as customProperties "
        				+ " from PhysicalInventory pi "
                        + " where pi.pk.workSheetNumber = :WS "
                        + " and (pi.onhand!=pi.newOnhand or pi.customProperties.normal != 0 " 
        				         +" or pi.customProperties.obsolete != 0" 
        				         +" or pi.customProperties.damaged != 0"
        				         +" or pi.customProperties.sluggish != 0"
        				         +" or pi.customProperties.other != 0"
        				         +" ) "
                        + " group by pi.partNumber, pi.partType, pi.newLocation ";
    	HashMap argMap = new HashMap();
    	argMap.put("WS", worksheetNumber);
        List list = query(hql, argMap);
        
        Map map = new LinkedHashMap();
        
        // items[3] is cast to Map, so customProperties must load as a map.
        if(list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[])iter.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String locate = (String)items[2];
                Map  propertiesMap = (Map)items[3];
                PartOnhandPK pk = new PartOnhandPK();
                pk.setLocation(locate);
                pk.setPartNumber(pn);
                pk.setPartType(pa);
                map.put(pk, propertiesMap);
            }
        }
        return map;

    }
    
    /**
     * @param pk
     * @param worksheetNumber
     * @throws DBAccessException
     */
	public void updatePhysicalInventoryByPartPKForApp( PartPK pk, int worksheetNumber) 
													throws DBAccessException {
	        // Commit step for the custom property path. Rows of the part whose onhand differs or
	        // that carry a non-zero custom property are flagged committed; rows changed only in
	        // location are left as they are.
	        String hql = "update PhysicalInventory as pi set pi.committed='1'  " +
	        					" where pi.pk.workSheetNumber  = :WS " +
	                            "  and pi.partNumber =:PARTNUMBER " +
	                            " and pi.partType = :PARTTYPE " +
	                            " and (pi.onhand!=pi.newOnhand or pi.customProperties.normal != 0 " 
		        				         +" or pi.customProperties.obsolete != 0" 
		        				         +" or pi.customProperties.damaged != 0"
		        				         +" or pi.customProperties.sluggish != 0"
		        				         +" or pi.customProperties.other != 0"
		        				         +" ) " ;
	        HashMap map = new HashMap();
	        // Part number and type are bound as given, without upper-casing.
	        map.put("PARTNUMBER", pk.getPartNumber());
	        map.put("PARTTYPE", pk.getPartType());
	        map.put("WS", worksheetNumber);
	        update(hql, map);
	}	

    /**
     * The locations a part was counted at (its locations when the work sheet was taken).
     * @param worksheetNumber
     * @param partPk
     * @throws DBAccessException 
     */
    public List<String> getPhysicalInventoryLocations(int worksheetNumber, PartPK partPk) throws DBAccessException {
        // Returns distinct snapshot locations, not newLocation, so these are where the part was
        // when the sheet was taken. Part number and type are bound as given.
        String hql = "select distinct pi.locate from PhysicalInventory pi where pi.pk.workSheetNumber = :WS " +
                        " and pi.partNumber = :PN and pi.partType = :PA";
        HashMap argMap = new HashMap();
        argMap.put("WS", worksheetNumber);
        argMap.put("PN", partPk.getPartNumber());
        argMap.put("PA", partPk.getPartType());
        return query(hql, argMap);
    }

    /**
     * The locations a part was counted at in a cycle count (its locations when the work sheet was
     * taken).
     * @param worksheetNumber
     * @param partPk
     * @throws DBAccessException 
     */
    public List<String> getCycleCountLocations(int worksheetNumber, PartPK partPk) throws DBAccessException {
        // Cycle count counterpart of getPhysicalInventoryLocations, reading snapshot locations
        // from the cycle rows of the sheet.
        String hql = "select distinct pi.locate from CycleCount pi where pi.pk.workSheetNumber = :WS " +
                        " and pi.partNumber = :PN and pi.partType = :PA";
        HashMap argMap = new HashMap();
        argMap.put("WS", worksheetNumber);
        argMap.put("PN", partPk.getPartNumber());
        argMap.put("PA", partPk.getPartType());
        return query(hql, argMap);
    }
}
