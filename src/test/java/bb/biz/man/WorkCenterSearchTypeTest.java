package bb.biz.man;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bb.access.dao.WorkCenterDao;
import bb.biz.man.workCenter.executer.AddWorkCenterExecuter;
import bb.biz.wo.ManwoTestSupport;
import bb.common.Constant;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

/**
 * The work center picker's search: work centers LN-10 and LN1 are added, then a group LNG with
 * LN1 as its member (sent as the client sends it, without the group flag). Searching "LN" lists all
 * three, without those in a group LN-10 and LNG, and without those in a group and the groups only
 * LN-10.
 */
public class WorkCenterSearchTypeTest {

	/**
	 * Each add runs in its own unit of work, so LN1 is committed before the group that names it as
	 * a member is added.
	 */
	@Test
	public void listsWorkCentersBySearchType() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		for (final String id : new String[] { "LN-10", "LN1" }) {
			ManwoTestSupport.call(new ManwoTestSupport.Call() {
				public Object run() throws Exception {
					return new AddWorkCenterExecuter(workCenter(id), account).execute();
				}
			});
		}
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				// The group flag is left unset, as the client leaves it; the member list alone
				// must make LNG count as a group.
				WorkCenterVO group = workCenter("LNG");
				group.getWorkCenterItems().add(workCenter("LN1"));
				return new AddWorkCenterExecuter(group, account).execute();
			}
		});
		// The lists are compared as strings, so order matters: LN-10 comes before LN1 because '-'
		// sorts before '1'.
		assertEquals("[LN-10, LN1, LNG]", ids(account, Constant.WorkCenterSearchType.All).toString());
		assertEquals("[LN-10, LNG]", ids(account, Constant.WorkCenterSearchType.WithoutParent).toString());
		assertEquals("[LN-10]", ids(account, Constant.WorkCenterSearchType.WithoutParentAndNotGroup).toString());
		// The count must agree with the WithoutParent list above: LN-10 and LNG make 2.
		assertEquals(2, new WorkCenterDao(account).getWorkCenterByWorkCenterNumberCount("LN", "",
				Constant.WorkCenterSearchType.WithoutParent));
	}

	private static WorkCenterVO workCenter(String id) {
		WorkCenterVO wc = new WorkCenterVO();
		wc.setWorkCenterId(id);
		wc.setDescription("Line " + id);
		return wc;
	}

	/**
	 * Lists the ids found for "LN" with the given search type, taking rows from 0 up to 10, which
	 * is more than the three added.
	 */
	private static List<String> ids(final BB2Account account, final String searchType) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Object o : (List) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new WorkCenterDao(account).findWorkCentersByWorkCenterNumber("LN", "", searchType, 0, 10);
			}
		}))
			ids.add(((WorkCenterVO) o).getWorkCenterId());
		return ids;
	}
}
