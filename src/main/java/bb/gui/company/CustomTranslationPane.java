/*
 * Builds a HyperElementTable whose three columns map the bb2.language, bb2.keyword and
 * bb2.translation properties of each row, with editability fixed by the constructor flag. setVO
 * loads copies of the server's translations into the table. The edit window later calls
 * getCustomTranslations, which first commits any open cell edit, then filters and trims the rows.
 * The add button seeds a new row with the company's system language, and delete removes the
 * selected rows; both buttons exist only when editable.
 */
package bb.gui.company;

import bb.common.CustomTranslationVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Tab of the company settings with the company's own translations: one row per language and
 * keyword, with the text shown in place of the standard one. Read-only in the detail window;
 * the edit window (editable) adds and removes rows and edits the cells, and hands the rows back
 * through getCustomTranslations.
 */
public class CustomTranslationPane extends JPanel {

	private HyperElementTable table = new HyperElementTable();

	private JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	private AddButton btnAdd = new AddButton();

	private DeleteButton btnDelete = new DeleteButton();

	private boolean editable;

	public CustomTranslationPane() {
		this(false);
	}

	/**
	 * @param editable true for the edit window: rows may be added, removed and changed
	 */
	public CustomTranslationPane(boolean editable) {
		this.editable = editable;
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The language column draws its value with LanguageRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.language",
				CompanySettingsUtil.getString("CustomTranslationPane.Language"), editable, new LanguageRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.keyword",
				CompanySettingsUtil.getString("CustomTranslationPane.Keyword"), editable));
		ElementAttribute translation = HyperElementTable.createClientProperty("bb2.translation",
				CompanySettingsUtil.getString("CustomTranslationPane.Translation"), editable);
		// Only the translation column is marked to take extra width.
		translation.setExtraWidthAssignable(true);
		attributes.add(translation);
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.setEditable(editable);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);

		if (editable) {
			btnPane.add(btnAdd);
			btnPane.add(btnDelete);
			add(btnPane, BorderLayout.SOUTH);
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CustomTranslationVO vo = new CustomTranslationVO();
					// A new row starts with a language but no keyword, so unless a keyword is
					// typed, getCustomTranslations drops it.
					vo.setLanguage(CompanySettingServerActionManager.getInstance().getCompanySystemLanguage());
					table.addElement(vo);
				}
			});
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Rows are removed from the table only; nothing is sent to the server here.
					table.getDataBox().removeSelectedElements();
				}
			});
		}
	}

	/**
	 * Shows the company's translations as the server has them now.
	 */
	public void setVO() {
		try {
			Collection<CustomTranslationVO> translations = CompanySettingServerActionManager.getInstance()
					.findAllCustomTranslation();
			// The edit window works on copies, so a cancelled edit leaves the cached list as it was.
			ArrayList<CustomTranslationVO> rows = new ArrayList<CustomTranslationVO>();
			// A null collection leaves the table empty.
			if (translations != null) {
				for (CustomTranslationVO vo : translations) {
					CustomTranslationVO row = new CustomTranslationVO();
					// The id is carried over with the other three fields; rows made by the add
					// button have none set.
					row.setId(vo.getId());
					row.setLanguage(vo.getLanguage());
					row.setKeyword(vo.getKeyword());
					row.setTranslation(vo.getTranslation());
					rows.add(row);
				}
			}
			table.installTableData(rows);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * The rows of the table, those without a keyword left out, keywords and languages trimmed.
	 */
	public Set<CustomTranslationVO> getCustomTranslations() {
		// A cell still being typed in is committed first, so its text is in the VO read below.
		if (table.isEditing() && table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}
		// LinkedHashSet keeps table order, and rows equal under CustomTranslationVO.equals
		// collapse to one.
		Set<CustomTranslationVO> result = new LinkedHashSet<CustomTranslationVO>();
		Iterator it = table.getAllObject().iterator();
		while (it.hasNext()) {
			CustomTranslationVO vo = (CustomTranslationVO) it.next();
			// Rows with a null, empty or blank keyword are skipped, for example a row added but
			// left with keyword " ".
			if (vo == null || vo.getKeyword() == null || vo.getKeyword().trim().length() == 0) {
				continue;
			}
			// The table's own VOs are changed in place, not copied.
			vo.setKeyword(vo.getKeyword().trim());
			// A null language becomes an empty string.
			vo.setLanguage(vo.getLanguage() == null ? "" : vo.getLanguage().trim());
			result.add(vo);
		}
		return result;
	}
}
