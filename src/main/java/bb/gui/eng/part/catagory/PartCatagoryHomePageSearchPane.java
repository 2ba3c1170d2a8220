/*
 * Shows every part number category in a paged home-page list and lets the user add or delete
 * entries. The list is an anonymous AbstractListUI whose action manager allows add and delete
 * only, with no detail view and no update. Counting fetches the full list from the server and
 * caches it, and each page is a slice of that cache. Adding goes through AddPartCatagoryPane,
 * which builds the big/small key, refuses one that already exists and sends the new category to
 * the server.
 */
package bb.gui.eng.part.catagory;

import bb.common.PartCatagoryPK;
import bb.common.PartCatagoryVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page pane listing the part number categories (a big category and its small ones) that part
 * numbers are made from; categories are added and deleted from the list.
 */
public class PartCatagoryHomePageSearchPane extends HomePageBaseSearchPane {

    public PartCatagoryHomePageSearchPane() {
        super(EngineeringUtil.getString("PartCatagoryHomePageSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new AbstractListUI(false) {
            // Filled by getAll; getTotalCount refreshes it on every call, and queryFromServer
            // reuses it when present.
            private List<PartCatagoryVO> all = null;

            protected Class getVOClass() {
                return PartCatagoryVO.class;
            }

            public boolean hasAdvancedSearchPane() {
                return false;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        // The add dialog wraps a fresh AddPartCatagoryPane; the boolean is passed
                        // through as given.
                        return AddUI.createAddDialog(new AddPartCatagoryPane(),
                                EngineeringUtil.getString("PartCatagoryHomePageSearchPane.AddTitle"), true);
                    }

                    // Returns null, in line with hasDetailUI below reporting no detail view.
                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        // Deletion goes by the category's key alone.
                        EngServerActionManager.getInstance().deletePartCatagory(((PartCatagoryVO) vo).getPk());
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }
                };
            }

            private List<PartCatagoryVO> getAll() throws ServerActionException {
                Collection<PartCatagoryVO> result = EngServerActionManager.getInstance().findAllPartCatagorys();
                // A null server result becomes an empty list, so counting and paging never see
                // null.
                all = result == null ? new ArrayList<PartCatagoryVO>() : new ArrayList<PartCatagoryVO>(result);
                return all;
            }

            public int getTotalCount() throws ServerActionException {
                return getAll().size();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Uses the cache from the last count and fetches only when none exists yet.
                List<PartCatagoryVO> list = all == null ? getAll() : all;
                // A start past the end gives an empty page; otherwise the slice is clipped to the
                // list's end, e.g. 25 rows with first 20 and length 10 gives rows 20 to 24, copied
                // so the page does not share the cached list.
                if (firstIndex >= list.size()) {
                    return new ArrayList<PartCatagoryVO>();
                }
                return new ArrayList<PartCatagoryVO>(list.subList(firstIndex, Math.min(list.size(), firstIndex + length)));
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePage.PartNumberCatagory");
            }
        };
    }

    /**
     * Adds a small category under a big one (an existing one, or a new one typed in).
     */
    static class AddPartCatagoryPane extends AddActionPane {

        JLabel lbBig = new JLabel(EngineeringUtil.getString("PartCatagoryHomePageSearchPane.BigCatagory"));
        JComboBox cbBig = new JComboBox();
        JLabel lbSmall = new JLabel(EngineeringUtil.getString("PartCatagoryHomePageSearchPane.SmallCatagory"));
        JTextField txtSmall = new JTextField(15);

        AddPartCatagoryPane() {
            setLayout(new TableLayout(5, 5));
            add(lbBig);
            add(cbBig);
            add(lbSmall);
            add(txtSmall);
            // Editable, so a big category not yet on file can be typed in.
            cbBig.setEditable(true);
            ClientUtil.setRequisiteLabel(new JLabel[] { lbBig, lbSmall });
            // A failed lookup shows the error and leaves the combo box empty but still open for
            // typing.
            try {
                Collection<String> bigs = EngServerActionManager.getInstance().findAllBigCatagorys();
                if (bigs != null) {
                    for (String big : bigs) {
                        cbBig.addItem(big);
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }

        public boolean add() throws Exception {
            // Both parts are trimmed and upper-cased, so the key is stored in capitals whatever
            // was typed.
            String big = cbBig.getSelectedItem() == null ? "" : cbBig.getSelectedItem().toString().trim().toUpperCase();
            String small = txtSmall.getText().trim().toUpperCase();
            if (big.length() == 0) {
                CommonUI.showInputRequied(this, lbBig.getText());
                return false;
            }
            if (small.length() == 0) {
                CommonUI.showInputRequied(this, lbSmall.getText());
                txtSmall.requestFocus();
                return false;
            }
            PartCatagoryPK pk = new PartCatagoryPK();
            pk.setBigCatagory(big);
            pk.setSmallCatagory(small);
            // The exact key is looked up first; if it exists, a message is shown and false is
            // returned with nothing added.
            if (EngServerActionManager.getInstance().getPartCatagoryByPk(pk) != null) {
                CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryHomePageSearchPane.Exists", big + " " + small));
                return false;
            }
            PartCatagoryVO vo = new PartCatagoryVO();
            vo.setPk(pk);
            // Server errors leave add through its throws clause.
            EngServerActionManager.getInstance().addPartCatagory(vo);
            return true;
        }

        public ClientUI getFollowingUI() throws Exception {
            // No further screen follows the add.
            return null;
        }
    }
}
