/*
 * Opens the home-page search for the print logos as a list window. getSearchResultUI builds an
 * AbstractListUI whose table shows four columns read from each row's "bb2." client properties,
 * whose paging takes slices of the server's full logo list, and whose actions come from
 * PrintLogoActionManager.
 */
package bb.gui.company.printlogo;

import bb.common.PrintLogoVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.TimeRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Search entry that lists all the logos printed on documents, with their file's type, size and
 * last change; the list adds, replaces and deletes logos.
 */
public class AllPrintLogoSearchPane extends HomePageBaseSearchPane {

	public AllPrintLogoSearchPane() {
		super(CompanySettingsUtil.getString("CompanyUI.AllPrintLogo"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new AbstractListUI() {
			protected AbstractActionManager createActionManager() {
				return new PrintLogoActionManager(this);
			}

			protected Class getVOClass() {
				return PrintLogoVO.class;
			}

			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
				// Columns are registered for BB2Node rows, and each reads the row's client
				// property of its key.
				attribute.add(HyperElementTable.createClientProperty("bb2.logoName",
						CompanySettingsUtil.getString("PrintLogoVO.LogoName"), false, new LeftRenderer()));
				attribute.add(HyperElementTable.createClientProperty("bb2.extension",
						CompanySettingsUtil.getString("PrintLogoVO.Extension"), false, new CenteredRenderer()));
				attribute.add(HyperElementTable.createClientProperty("bb2.length",
						CompanySettingsUtil.getString("PrintLogoVO.Length"), false, new CenteredRenderer()));
				ElementAttribute attr = HyperElementTable.createClientProperty("bb2.lastChangeDate",
						CompanySettingsUtil.getString("PrintLogoVO.LastChangeDate"), false, new TimeRenderer());
				// Only the last-change column takes the width left over.
				attr.setExtraWidthAssignable(true);
				attribute.add(attr);
				table.registerElementClassAttributes(BB2Node.class, attribute);
				table.initExtendColumn();
				return table;
			}

			/**
			 * The server gives all logos at once (there are few); the page asked for is cut from
			 * them.
			 */
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				Collection<PrintLogoVO> all = CompanySettingServerActionManager.getInstance().findAllPrintLogo();
				// A null answer is read as no logos, so an empty page comes back.
				List<PrintLogoVO> list = all == null ? new ArrayList<PrintLogoVO>() : new ArrayList<PrintLogoVO>(all);
				// Clamps the start into 0..size: with 5 logos, firstIndex 3 and maxLength 10 give
				// from 3 and to min(13, 5) = 5, so 2 logos; a firstIndex of 8 gives an empty page.
				int from = Math.max(0, Math.min(firstIndex, list.size()));
				// A negative maxLength means all logos from the start; the sum is taken as a long
				// so that a maxLength of Integer.MAX_VALUE cannot overflow.
				int to = maxLength < 0 ? list.size() : (int) Math.min((long) from + maxLength, list.size());
				// Copied out of the sublist so the page does not depend on the list it was cut
				// from.
				return new ArrayList<PrintLogoVO>(list.subList(from, to));
			}

			public int getTotalCount() throws ServerActionException {
				// Counted by a call of its own, so the total and a page come from separate server
				// requests.
				return CompanySettingServerActionManager.getInstance().getAllPrintLogoCount();
			}
		};
		ui.setTitle(CompanySettingsUtil.getString("CompanyUI.AllPrintLogo"));
		return ui;
	}
}
