package bb.access.dao;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartDao extends BaseDao {

	private List findPart(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean descIsFromMulti,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makeBuy,
            Map moreParameters,
            int firstIndex,int maxLength)
            throws DBAccessException {
        // Each selected column maps by position to objs[0..29] in the loop below. Adding, removing
        // or reordering a column shifts every later index there. leadTime comes from the
        // left-joined partInventory, so a part with no inventory row still appears, with a null
        // lead time.
        String hql="select ps.pk.partNumber, " +
        		" ps.pk.partType, " +
        		" ps.revision, " +
        		" ps.hold, " +
        		" ps.drawing, " +
        		" ps.bill, " +
        		" ps.traceable, " +
        		" ps.lastUser, " +
        		" ps.origin, " +
        		" ps.description, " +
        		" ps.wi, " +
        		" ps.partUnit, " +
        		" ps.makeBuy, " +
        		" ps.shippingWeight," +
        		" ps.shippingWeightUnit," +
        		" ps.buyerCode, " +
        		" ps.material, " +
        		" ps.modelNumber, " +
        		" ps.commodityCode, " +
        		" ps.productCode, " +
        		" ps.volume, " +
        		" ps.volumeUnit, " +
        		" ps.engGroup, " +
        		" ps.securityLevel, " +
        		" ps.saleable, " +
        		" ps.lastChangeDate, "+
        		" ps.detectionStandard as detectionStandard, ps.countryOrigin as countryOrigin ," +
        		"ps.comment as comment, " +
        		"pt.leadTime as leadTime " +
        		" from Part as ps left join ps.partInventory as pt ";

        HashMap map=new HashMap();
        // The description filter applies only when descIsFromMulti is set. With a language, a
        // native query first checks whether any non-deleted part has a matching description in
        // that language. If one does, the search joins PartDescription; otherwise it falls back to
        // ps.description. Without a language, the match is a prefix match on ps.description rather
        // than a contains match.
        if(descLike!=null&&!descLike.trim().equals("")&& descIsFromMulti){
        	AppStoreDao dao = new AppStoreDao(getBB2Account());
        	String sql = "";
        	if(language!=null && !language.trim().equals("")){
        		sql = sql + " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCPATTERN and pd.d = :LANGCODE";
        		HashMap descParms = new HashMap();
        		descParms.put("DESCPATTERN", "%" + descLike.trim() + "%");
        		descParms.put("LANGCODE", language);
        		List list = null;
               if(dao!=null){
                   list=queryWithSqlWithOutOrderBy(sql ,descParms);
               }

               if (list !=null && !list.isEmpty()){
	        		// This branch adds its own where clause, so it must stay the first text
	        		// appended after the from clause. Every later filter begins with " and".
	        		hql=hql + ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
	        		hql=hql + " and pd.description like :DESCLIKE ";
	        		hql=hql + " and pd.pk.languageCode=:LANGUAGE ";
	        		map.put("LANGUAGE",language.trim());
               }else{
            	   // "where 1=1" lets each optional filter below be appended as " and ..."
            	   // whatever filters came before it.
            	   hql=hql + " where 1=1 ";
            	   hql=hql + " and ps.description like :DESCLIKE ";
               }
        		// Both language branches use a contains pattern, e.g. "bolt" becomes "%bolt%".
        		map.put("DESCLIKE","%"+descLike.trim()+"%");
        	}else{
        		hql=hql + " where 1=1 ";
        		hql=hql+" and ps.description like :DESCLIKE ";
        		// Without a language the pattern is a prefix only, e.g. "bolt" becomes "bolt%".
        		map.put("DESCLIKE",descLike.trim()+"%");
        	}
        }else{
        	hql=hql + " where 1=1 ";
        }
        // With only the first part number given, it is split on commas. With findType, each piece
        // becomes its own prefix term, ORed in one bracket. For example, "A1,B2" binds PN0="A1%"
        // and PN1="B2%". The pieces are not trimmed. Without findType the whole trimmed string
        // must equal the part number, commas included.
        if(pnRegex!=null&&!pnRegex.trim().equals("")
        		&&(pn2Regex==null||pn2Regex.trim().equals(""))){
        	String[] allPnRegex = pnRegex.split(",");
        	if(findType){
        		for(int i = 0; i < allPnRegex.length; i ++){
        			if(i == 0){
        				 hql=hql + " and (ps.pk.partNumber like :PN" + i + " ";
        			}else{
        				hql=hql + " or ps.pk.partNumber like :PN" + i + " ";
        			}
        			map.put("PN" + i, allPnRegex[i] + "%");
        		}
        		// This closes the bracket opened for PN0. It keeps the OR terms from escaping the
        		// surrounding AND filters.
        		hql=hql + ")";
        	}else{
        		 hql=hql + " and ps.pk.partNumber = :PN ";
                 map.put("PN",pnRegex.trim());
        	}
        }else {
            // With only the second part number given, findType chooses a prefix match or an exact
            // match. No comma splitting is done here.
            if(pn2Regex!=null&&!pn2Regex.trim().equals("")
            		&&(pnRegex==null||pnRegex.trim().equals(""))){
                if(findType){
                	  hql=hql + " and ps.pk.partNumber like :PN ";
                      map.put("PN",pn2Regex.trim()+"%");
                }else{
                	 hql=hql + " and ps.pk.partNumber = :PN ";
                 	 map.put("PN",pn2Regex.trim());
                }
              }else if ( pnRegex!=null&&!pnRegex.trim().equals("")
            		  &&pn2Regex!=null&&!pn2Regex.trim().equals("")){
            	    // With both part numbers given, the range is inclusive and uses string
            	    // ordering. findType is ignored. If neither is given, no part-number filter is
            	    // added.
            	    hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
                    map.put("FPN",pnRegex.trim());
                    map.put("TPN",pn2Regex.trim());
              }
           }
        // "ALL" or blank means no part type filter. The check is case-sensitive.
        if(partType!=null&&!partType.trim().equals("")&&!partType.trim().equals("ALL")){
            hql=hql + " and ps.pk.partType = :PTYPE ";
            map.put("PTYPE",partType.trim());
          }
        if(modelNumLike!=null&&!modelNumLike.trim().equals("")){
            hql=hql + " and ps.modelNumber like :MODELNUM ";
            map.put("MODELNUM",modelNumLike.trim()+"%");
           }
        if(commodityCodeLike!=null&&!commodityCodeLike.trim().equals("")){
            hql=hql + " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE",commodityCodeLike.trim());
           }
       if(productCodeLike!=null&&!productCodeLike.trim().equals("")){
           hql=hql + " and ps.productCode like :PRODUCTCODE ";
           map.put("PRODUCTCODE",productCodeLike.trim()+"%");
          }
       // The hold, drawing, WI and bill flags only narrow the search, to rows whose column is not
       // empty. False adds no condition.
       if(isHold){
           hql=hql + " and ps.hold != '' ";
       }
       if(haveDrawing){
           hql=hql + " and ps.drawing != '' ";
         }

       if(haveWi){
           hql=hql + " and ps.wi != '' ";
         }
       if(withBill){
           hql=hql + " and ps.bill != '' ";
         }
       // null leaves deleted and non-deleted parts both in. TRUE keeps only rows with a non-empty
       // deleted mark, FALSE only rows without one.
       if(isDeleted!=null){
    	   if(isDeleted.booleanValue()){
    		   hql=hql + " and ps.deleted != '' ";
    	   }else{
    		   hql=hql + " and ps.deleted = '' ";
    	   }
         }
       if(securityLevel!=null&&!securityLevel.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.securityLevel like :SECURITYLEVEL";
       	// The value is not trimmed before the prefix wildcard is added, unlike most filters above.
       	map.put("SECURITYLEVEL",securityLevel+"%");
       }
       if(engGroup!=null&&!engGroup.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.engGroup like :ENGGROUP ";
       	map.put("ENGGROUP",engGroup+"%");
       }
       // "ALL" or blank skips the make/buy filter. The check is case-sensitive.
       if(makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy)){
    	   hql=hql + " and ps.makeBuy = :MAKEBUY ";
    	   map.put("MAKEBUY", makeBuy);
       }
       // Only the "comments" key of moreParameters is read here. It matches as a prefix, e.g.
       // "rev" becomes "rev%".
       if(moreParameters != null && moreParameters.size() > 0 ){
			String comments = (String) moreParameters.get("comments");
			if(BB2Util.isNotEmptyString(comments)){
				hql = hql + " and ps.comment like :COMMENTS ";
				map.put("COMMENTS", comments + "%");
			}
      }

		// Ordering by part number keeps the pages from firstIndex/maxLength stable between calls.
		hql = hql + " order by ps.pk.partNumber asc";
	    BB2CommonDao dao = null;
        List list=query(hql, map,firstIndex,maxLength);
        // A null from the paged query is passed on as null, not as an empty list.
        if(list==null){
            return null;
        }
        // A per-part description lookup runs only when a language is given. That is one extra call
        // per returned row.
        if(language!=null&&!"".equals(language.trim())){
            dao = new BB2CommonDao(getBB2Account());
        }
        List result=new ArrayList();
        Iterator it=list.iterator();
        // This array collects the part numbers of this page only, for the document check after the
        // loop.
        String[] pns=new String[list.size()];
        int i=0;
        while(it.hasNext()){
            Object[] objs=(Object[])it.next();
            String partNumber=(String)objs[0];
            pns[i]=partNumber;
            	i++;
            String pt=(String)objs[1];
            String revision=(String)objs[2];
            String hold=(String)objs[3];
            String drawing=(String)objs[4];
            String bom=(String)objs[5];
            String traceable=(String)objs[6];
            String lastUser=(String)objs[7];
            String origin=(String)objs[8];
            String descript=(String)objs[9];
            String wi=(String)objs[10];
            String partUnit=(String)objs[11];
            String makebuy=(String)objs[12];
            Object wt=objs[13];
            // Weight is read through its string form, so any numeric type the query returns
            // converts alike. For example, 2.50 becomes 2.5f.
            float weight=new BigDecimal(wt.toString()).floatValue();
            String weightUnit=(String)objs[14];
            String buyerCode=(String)objs[15];
            String material=(String)objs[16];
            String modelNumber=(String)objs[17];
            String comCode=(String)objs[18];
            String proCode=(String)objs[19];
            BigDecimal volume = new BigDecimal(objs[20].toString());
            String volumeUnit=(String)objs[21];
            String eng_group=(String)objs[22];
            String  level =(String)objs[23];
            String saleable=(String)objs[24];
            Date lastChangeDate=(Date)objs[25];
            String detectionStandard = (String) objs[26];
            String countryOrigin = (String) objs[27];
            String comment = (String) objs[28];
            BigDecimal leadTime = (BigDecimal) objs[29];
            PartBasicInfo infoVO=new PartBasicInfo();
            PartPK partPk=new PartPK(partNumber,pt);
            if(dao!=null){
               String dd=dao.getBB2PartDescription(new BB2Part(partPk,"INVENTORY"),language);
               // A blank or missing translated description keeps the description from the main
               // query.
               if(dd!=null&&!"".equals(dd.trim())){
                   descript=dd;
               }
            }
            infoVO.setPartPk(partPk);
            infoVO.setRevision(revision);
            infoVO.setHold(hold);
            infoVO.setDrawing(drawing);
            infoVO.setBill(bom);
            infoVO.setTraceable(traceable);
            infoVO.setLastUser(lastUser);
            infoVO.setOrigin(origin);
            infoVO.setDescription(descript);
            infoVO.setWi(wi);
            infoVO.setPartUnit(partUnit);
            infoVO.setMakeBuy(makebuy);
            infoVO.setWeight(weight);
            infoVO.setWeightUnit(weightUnit);
            infoVO.setBuyerCode(buyerCode);
            infoVO.setMaterial(material);
            infoVO.setCommodityCode(comCode);
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setLastChangeDate(lastChangeDate);
            infoVO.setDetectionStandard(detectionStandard);
            infoVO.setCountryOrigin(countryOrigin);
            infoVO.setComment(comment);
            // The setter is skipped for parts with no inventory row, which leaves the value
            // object's default lead time in place.
            if(leadTime != null){
                infoVO.setLeadTime(leadTime);
            }
            result.add(infoVO);
        }

        // mark parts that have documents attached
        if( pns != null && pns.length > 0 ){
        	String sql = " select pn from part_doc where pn in ( :pns )";
        	HashMap parms = new HashMap();
        	parms.put("pns", pns);
        	List<String> r = queryWithSqlWithOutOrderBy(sql,parms);
        	 for (int j = 0; j < result.size(); j++) {
        		 PartBasicInfo m = (PartBasicInfo) result.get(j);
        		 // Matching trims the part number and ignores case, so "ab1 " matches "AB1". The
        		 // inner loop stops at the first hit because one match is enough to set "DOC".
        		 for(String t :r)
                  if (m.getPartPk().getPartNumber().trim().equalsIgnoreCase(t)) {
	                	  ((PartBasicInfo) result.get(j)).setDoc("DOC");
	                	  break;
                  }
               }
        }

       
        return result;
    }



    /**
     * This overload fixes findType to true, so part numbers are prefix-matched. It leaves
     * engGroup, securityLevel and makeBuy unset, which disables those filters.
     */
    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            boolean isDeleted,
            String descLike,
            Map moreParameters
            )
            throws DBAccessException {

            // The primitive flag is boxed, so this overload always filters on the deleted mark,
            // never "either".
            return getPartCount( pnRegex,
                        pn2Regex,
                        partType,
                        modelNumLike,
                        commodityCodeLike,
                        productCodeLike,
                        language,
                        isHold,
                        haveDrawing,
                        haveWi,
                        withBill,
                        Boolean.valueOf(isDeleted),
                        descLike,
                        true,
                        null,
                        null, null, moreParameters);
    }




    /**
     * This overload always passes descIsFromMulti as true, so a given language can switch the
     * description search to PartDescription.
     */
    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makebuy,
            Map moreParameters
            ) throws DBAccessException{
        return getPartCount( pnRegex, pn2Regex, partType, modelNumLike, commodityCodeLike, productCodeLike,
                language,  isHold,  haveDrawing,  haveWi,  withBill,  isDeleted,  descLike,
                true, findType,  engGroup,  securityLevel,  makebuy, moreParameters);
        }


    /**
     * This method builds the same filters as findPart, in the same order, but counts rows instead
     * of selecting columns. Any filter changed in one should be mirrored in the other, or the
     * counts and pages will disagree. Here the comments filter is a contains match.
     */
    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean descIsFromMulti,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makebuy,
            Map moreParameters
            )
                          throws DBAccessException {
        String hql="select count(*)  from Part as ps ";

        HashMap map=new HashMap();

        // The same description branch logic as findPart, including the native-query check that
        // decides whether to join PartDescription.
        if(descLike!=null&&!descLike.trim().equals("") && descIsFromMulti){
        	AppStoreDao dao = new AppStoreDao(getBB2Account());
        	String sql = "";
        	if(language!=null && !language.trim().equals("")){
        		sql = sql + " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCPATTERN and pd.d = :LANGCODE";
        		HashMap descParms = new HashMap();
        		descParms.put("DESCPATTERN", "%" + descLike.trim() + "%");
        		descParms.put("LANGCODE", language);
        		List list = null;
              	if(dao!=null){
              		list=queryWithSqlWithOutOrderBy(sql ,descParms);
              	}

              	if (list !=null && !list.isEmpty()){
	        		hql=hql + ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
	        		hql=hql + " and pd.description like :DESCLIKE ";
	        		hql=hql + " and pd.pk.languageCode=:LANGUAGE ";
	        		map.put("LANGUAGE",language.trim());
	            }else{
	              	hql=hql + " where 1=1 ";
	              	hql=hql + " and ps.description like :DESCLIKE ";
	            }
        		map.put("DESCLIKE","%"+descLike.trim()+"%");
        	}else{
        		hql=hql + " where 1=1 ";
        		hql=hql+" and ps.description like :DESCLIKE ";
        		map.put("DESCLIKE",descLike.trim()+"%");
        	}
        }else{
        	hql=hql + " where 1=1 ";
        }
        if(pnRegex!=null&&!pnRegex.trim().equals("")
        		&&(pn2Regex==null||pn2Regex.trim().equals(""))){
        	String[] allPnRegex = pnRegex.split(",");
        	if(findType){
        		for(int i = 0; i < allPnRegex.length; i ++){
        			if(i == 0){
        				 hql=hql + " and (ps.pk.partNumber like :PN" + i + " ";
        			}else{
        				hql=hql + " or ps.pk.partNumber like :PN" + i + " ";
        			}
        			map.put("PN" + i, allPnRegex[i] + "%");
        		}
        		hql=hql + ")";
        	}else{
        		 hql=hql + " and ps.pk.partNumber = :PN ";
                 map.put("PN",pnRegex.trim());
        	}
        }else {
            if(pn2Regex!=null&&!pn2Regex.trim().equals("")
            		&&(pnRegex==null||pnRegex.trim().equals(""))){
                if(findType){
                	  hql=hql + " and ps.pk.partNumber like :PN ";
                      map.put("PN",pn2Regex.trim()+"%");
                }else{
                	 hql=hql + " and ps.pk.partNumber = :PN ";
                 	 map.put("PN",pn2Regex.trim());
                }
              }else if ( pnRegex!=null&&!pnRegex.trim().equals("")
            		  &&pn2Regex!=null&&!pn2Regex.trim().equals("")){
            	    hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
                    map.put("FPN",pnRegex.trim());
                    map.put("TPN",pn2Regex.trim());
              }
           }
        if(partType!=null&&!partType.trim().equals("")&&!partType.trim().equals("ALL")){
            hql=hql + " and ps.pk.partType = :PTYPE ";
            map.put("PTYPE",partType.trim());
          }
        if(modelNumLike!=null&&!modelNumLike.trim().equals("")){
            hql=hql + " and ps.modelNumber like :MODELNUM ";
            map.put("MODELNUM",modelNumLike.trim()+"%");
           }
        if(commodityCodeLike!=null&&!commodityCodeLike.trim().equals("")){
            hql=hql + " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE",commodityCodeLike.trim());
           }
       if(productCodeLike!=null&&!productCodeLike.trim().equals("")){
           hql=hql + " and ps.productCode like :PRODUCTCODE ";
           map.put("PRODUCTCODE",productCodeLike.trim()+"%");
          }
       if(isHold){
           hql=hql + " and ps.hold != '' ";
       }
       if(haveDrawing){
           hql=hql + " and ps.drawing != '' ";
         }

       if(haveWi){
           hql=hql + " and ps.wi != '' ";
         }
       if(withBill){
           hql=hql + " and ps.bill != '' ";
         }
       if(isDeleted!=null){
    	   if(isDeleted.booleanValue()){
    		   hql=hql + " and ps.deleted != '' ";
    	   }else{
    		   hql=hql + " and ps.deleted = '' ";
    	   }
         }
       if(securityLevel!=null&&!securityLevel.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.securityLevel like :SECURITYLEVEL";
       	map.put("SECURITYLEVEL",securityLevel+"%");
       }
       if(engGroup!=null&&!engGroup.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.engGroup like :ENGGROUP ";
       	map.put("ENGGROUP",engGroup+"%");
       }
       if(makebuy != null && !makebuy.trim().equals("") && !"ALL".equals(makebuy)){
    	   hql=hql + " and ps.makeBuy = :MAKEBUY ";
    	   map.put("MAKEBUY", makebuy);
       }
       if(moreParameters != null && moreParameters.size() > 0 ){
			String comments = (String) moreParameters.get("comments");
			if(BB2Util.isNotEmptyString(comments)){
				hql = hql + " and ps.comment like :COMMENTS ";
				// Here the pattern is "%comments%", e.g. "rev" becomes "%rev%", while findPart
				// binds "rev%".
				map.put("COMMENTS", "%" + comments + "%");
			}
      }
       // No paging or ordering is applied. The result is the total for all matching rows.
       return getCount(hql, map);
    }
    
	/**
	 * This returns one page of non-deleted parts filtered by part-number range, type and
	 * engineering group. The columns differ from findPart, so the index mapping below is separate:
	 * objs[0..23].
	 */
	public Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(
			String partFrom, String partTo, String partType, String engGroup,
			int firstIndex, int maxLength) throws DBAccessException {
        String hql="select ps.pk.partNumber, " +
        		" ps.pk.partType, " +
        		" ps.revision, " +
        		" ps.hold, " +
        		" ps.drawing, " +
        		" ps.bill, " +
        		" ps.traceable, " +
        		" ps.description, " +
        		" ps.wi, " +
        		" ps.partUnit, " +
        		" ps.makeBuy, " +
        		" ps.shippingWeight," +
        		" ps.shippingWeightUnit," +
        		" ps.buyerCode, " +
        		" ps.material, " +
        		" ps.modelNumber, " +
        		" ps.commodityCode, " +
        		" ps.productCode, " +
        		" ps.volume, " +
        		" ps.volumeUnit, " +
        		" ps.engGroup, " +
        		" ps.securityLevel, " +
        		" ps.saleable, " +
        		" ps.detectionStandard " +
        		" from Part as ps  where 1=1 ";

        HashMap map=new HashMap();
        // A single bound, whichever one is given, acts as a prefix. Both bounds give an inclusive
        // string range, bound untrimmed. Neither adds no part-number filter.
        if(partFrom!=null&&!"".equals(partFrom.trim())
        		&&(partTo==null||"".equals(partTo.trim()))){
            hql=hql + " and ps.pk.partNumber like :PN ";
            map.put("PN",partFrom.trim()+"%");
          }else if ( partTo!=null&&!"".equals(partTo.trim())
        		  &&(partFrom==null||"".equals(partFrom.trim()))){
        	    hql=hql + " and ps.pk.partNumber like :PN ";
                map.put("PN",partTo.trim()+"%");
          }else if (partFrom!=null&&!"".equals(partFrom.trim())
        		  &&partTo!=null&&!"".equals(partTo.trim())){
               hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
               map.put("FPN",partFrom);
               map.put("TPN",partTo);
          }
        // Unlike findPart, "ALL" is compared ignoring case here. The bound value is not trimmed.
        if(partType!=null&&!"".equals(partType.trim())&&!"ALL".equalsIgnoreCase(partType.trim())){
        	  hql=hql + " and ps.pk.partType= :PTYPE ";
              map.put("PTYPE",partType);
        }
        // A given group must match exactly. Without one, a part qualifies if its group is blank,
        // null, or an id present in EngGroup.
        if(engGroup!=null&&!"".equals(engGroup.trim())){
        	hql=hql + " and ps.engGroup= :ENGGROUP ";
            map.put("ENGGROUP",engGroup);
        }else{
        	hql=hql + " and (ps.engGroup='' or ps.engGroup is null or ps.engGroup IN (select id from EngGroup)) ";
        }

		// Deleted parts are always excluded here; no caller choice exists.
		hql=hql + " and ps.deleted = '' "; 

		hql = hql + " order by ps.pk.partNumber asc ";
        // A null result is returned as null; otherwise rows come back ordered by part number.
        List list=query(hql, map,firstIndex,maxLength);
        if(list==null){
            return null;
        }

        List result=new ArrayList();
        Iterator it=list.iterator();
        while(it.hasNext()){
            Object[] objs=(Object[])it.next();
            String partNumber=(String)objs[0];
            String pt=(String)objs[1];
            String revision=(String)objs[2];
            String hold=(String)objs[3];
            String drawing=(String)objs[4];
            String bom=(String)objs[5];
            String traceable=(String)objs[6];
            String descript=(String)objs[7];
            String wi=(String)objs[8];
            String partUnit=(String)objs[9];
            String makebuy=(String)objs[10];
            Object wt=objs[11];
            // The same string-based conversion as findPart, so any numeric column type is
            // accepted.
            float weight=new BigDecimal(wt.toString()).floatValue();
            String weightUnit=(String)objs[12];
            String buyerCode=(String)objs[13];
            String material=(String)objs[14];
            String modelNumber=(String)objs[15];
            String comCode=(String)objs[16];
            String proCode=(String)objs[17];
            BigDecimal volume = new BigDecimal(objs[18].toString());
            String volumeUnit=(String)objs[19];
            String eng_group=(String)objs[20];
            String  level =(String)objs[21];
            String saleable=(String)objs[22];
            String detectionStandard = (String)objs[23];
           
            PartBasicInfo infoVO=new PartBasicInfo();
            PartPK partPk=new PartPK(partNumber,pt);

            infoVO.setPartPk(partPk);
            infoVO.setRevision(revision);
            infoVO.setHold(hold);
            infoVO.setDrawing(drawing);
            infoVO.setBill(bom);
            infoVO.setTraceable(traceable);
            infoVO.setDescription(descript);
            infoVO.setWi(wi);
            infoVO.setPartUnit(partUnit);
            infoVO.setMakeBuy(makebuy);
            infoVO.setWeight(weight);
            infoVO.setWeightUnit(weightUnit);
            infoVO.setBuyerCode(buyerCode);
            infoVO.setMaterial(material);
            infoVO.setCommodityCode(comCode);
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setDetectionStandard(detectionStandard);
            result.add(infoVO);
        }

        return result;
    }

}
