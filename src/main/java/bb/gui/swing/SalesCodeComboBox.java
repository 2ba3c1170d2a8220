/*
 * Fills itself from the server in its constructor, below a "" item at index 0 that stands for no
 * code. The renderer shows each SalesCodeVO as id plus name. getSelectedSalesCode and
 * setSelectedSalesCode translate between the selection and a plain id string.
 */
package bb.gui.swing;

import bb.common.SalesCodeVO;
import bb.gui.ClientUtil;
import bb.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the company's sales codes, read from the server when made, with an empty choice
 * first; each shows its id and name.
 */
public class SalesCodeComboBox extends JComboBox {

	public SalesCodeComboBox() {
		// Index 0 is the choice setSelectedSalesCode returns to for a null or blank id.
		addItem("");
		try {
			Collection<SalesCodeVO> codes = SalesServerActionManager.getInstance()
					.findAllSalesCode(0, Integer.MAX_VALUE);
			if (codes != null) {
				for (SalesCodeVO vo : codes) {
					addItem(vo);
				}
			}
		} catch (Exception e) {
			// A failed read is shown to the user and leaves only the empty choice.
			ClientUtil.showException(e);
		}
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value instanceof SalesCodeVO) {
					SalesCodeVO vo = (SalesCodeVO) value;
					String name = ClientUtil.getStringWithoutNull(vo.getSalesCodeName());
					// Id "S1" with name "Retail" reads "S1 - Retail"; with no name it reads just
					// "S1".
					setText(vo.getSalesCodeId() + (name.length() == 0 ? "" : " - " + name));
				} else if (value == null || value.toString().length() == 0) {
					// A single space keeps the empty row at normal text height in the list.
					setText(" ");
				}
				return this;
			}
		});
	}

	/**
	 * The id of the sales code chosen; empty when none is.
	 */
	public String getSelectedSalesCode() {
		Object item = getSelectedItem();
		if (item instanceof SalesCodeVO) {
			return ((SalesCodeVO) item).getSalesCodeId();
		}
		// Any non-VO item returns its string, so the index-0 item gives "".
		return item == null ? "" : item.toString();
	}

	/**
	 * Chooses the sales code of that id; one the list does not hold is added to it.
	 */
	public void setSelectedSalesCode(String salesCodeId) {
		if (salesCodeId == null || salesCodeId.trim().length() == 0) {
			setSelectedIndex(0);
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			// Ids match ignoring case; the first match is selected.
			if (item instanceof SalesCodeVO
					&& salesCodeId.equalsIgnoreCase(((SalesCodeVO) item).getSalesCodeId())) {
				setSelectedIndex(i);
				return;
			}
		}
		// An unknown id is added as a VO holding only that id, so it shows as the bare id. A
		// second call with the same id finds that VO and adds nothing.
		SalesCodeVO vo = new SalesCodeVO();
		vo.setSalesCodeId(salesCodeId);
		addItem(vo);
		setSelectedItem(vo);
	}
}
