/*
 * Provides the home-page search for address accounting info. The user picks a month range and a
 * customer, vendor or department address, and can optionally choose whether unposted entries
 * count. getSearchResultUI returns a list UI whose count query and page query both read these
 * fields by position and send the same filter to the accounting server, so the total and the pages
 * agree.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class GLHomePageSearchAddressAccountInfoPane extends HomePageMultiRowSearchPane
{
	/**
	 * The default true is kept by the no-argument constructor. The flag decides whether the fourth
	 * field is read or unposted entries are simply included.
	 */
	private boolean isShowIncludeUnPost = true;
	public GLHomePageSearchAddressAccountInfoPane()
	{
		// The order of these components fixes indexes 0 to 3, which the result UI reads back.
		super(
			new String[]{AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"), 
					AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"),
					AccountingUtil.getString("GLHomePageSearchAddressAccountInfoPane.ID"),
					AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost")},
			new JComponent[]{new GLMonthComboBox(ClientUtil.getFYFirstMonthYear()),
					new GLMonthComboBox(ClientUtil.getCurrentMonthYear()),
					new AddressBrowserPickPane(new String[]{Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT}),
					new JCheckBox()},
			AccountingUtil.getString("GLHomePageSearchAddressAccountInfoPane.AddressAccountingInfo"));
	}
	
	/**
	 * Builds three fields with no checkbox; GLHomePage calls this with false, so unposted entries
	 * are always included there.
	 */
	public GLHomePageSearchAddressAccountInfoPane(boolean isShowIncludeUnPost)
	{
		super(
			new String[]{AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"), 
					AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"),
					AccountingUtil.getString("GLHomePageSearchAddressAccountInfoPane.ID")},
			new JComponent[]{new GLMonthComboBox(ClientUtil.getFYFirstMonthYear()),
					new GLMonthComboBox(ClientUtil.getCurrentMonthYear()),
					new AddressBrowserPickPane(new String[]{Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT})},
			AccountingUtil.getString("GLHomePageSearchAddressAccountInfoPane.AddressAccountingInfo"));
		this.isShowIncludeUnPost = isShowIncludeUnPost;
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		return new AddressAccountInfoListUI(){
			private Date getFromDate()
			{
				// The lower bound is the plain selected date of the start month, while the upper
				// bound comes from the true variant of getSelectedDate.
				GLMonthComboBox box = (GLMonthComboBox)getCacheComponent(0);
				return box.getSelectedDate();
			}
			
			private Date getToDate()
			{
				GLMonthComboBox box = (GLMonthComboBox)getCacheComponent(1);
				return box.getSelectedDate(true);
			}
			
			private String getID()
			{
				return (String)getValue(2);
			}
			
			private boolean isIncludeUnPost()
			{
				// With the flag false there is no checkbox at index 3, so it is never read and
				// unposted entries count.
				if (!isShowIncludeUnPost)
				    return true;
				return (Boolean) getValue(3);
			}
			
			@Override
			public int getTotalCount() throws ServerActionException 
			{
				// Uses the same four arguments as queryFromServer, so the total matches the rows
				// that are paged.
				return AccountingServerActionManager.getInstance().getAddressAccountInfoCount(getID(), getFromDate(), getToDate(), isIncludeUnPost());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException 
			{
				// firstIndex and maxLength select one page of results from the server.
				return AccountingServerActionManager.getInstance().findAddressAccountInfo(getID(), getFromDate(), getToDate(), isIncludeUnPost(), firstIndex, maxLength);
			}

			@Override
			public String getHeaderTitle() 
			{
				return AccountingUtil.getString("GLHomePageSearchAddressAccountInfoPane.AddressAccountingInfo");
			}
		};
	}
}
