/*
 * Supplies the home page add dialog for a quote boilerplate. The anonymous pane lays out the id,
 * the short description, the text and a default flag. add() checks that the id is present,
 * well-formed and unused before sending a new QuoteBoilerplateVO to the server. The add succeeds
 * only when the server returns an object, and no view follows it.
 */
package bb.gui.sales.quote;

import bb.common.QuoteBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Home page entry that adds a quote boilerplate: its id (one to three letters or digits), short
 * description, text and whether new quotes get it by default.
 */
public class QuoteHomePageAddQuoteBPPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private JLabel lbId = new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.BoilerplateID"));
			private JTextField txtId = new JTextField();
			private JTextField txtDescription = new JTextField();
			private JTextArea txtBoilerplate = new JTextArea(5, 30);
			private JCheckBox cbDefault = new JCheckBox();
			{
				setLayout(new TableLayout(10, 10, true));
				// Wrapping by word keeps long boilerplate text within the five-row area.
				txtBoilerplate.setLineWrap(true);
				txtBoilerplate.setWrapStyleWord(true);
				add(lbId);
				add(txtId);
				add(new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.BPShortDescription")));
				add(txtDescription);
				add(new JLabel(SalesUtil.getString("QuoteHomePageAddQuoteBPPane.QuoteBoilerplate")));
				add(new JScrollPane(txtBoilerplate));
				add(new JLabel(SalesUtil.getString("SOBoilerPlateConnPanel.IsDefault")));
				add(cbDefault);
				ClientUtil.setRequisiteLabel(lbId);
			}

			public boolean add() throws Exception {
				// Fields are trimmed first, so spaces alone count as no id, and surrounding spaces
				// are not part of the id checked below.
				ClientUtil.trimWindowTextFields(this);
				// The id is upper-cased, so "ab" and "AB" are the same id for the checks and for
				// the save.
				String id = txtId.getText().toUpperCase();
				if (id.length() == 0) {
					CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.BoilerPlateIDRequired"));
					return false;
				}
				// \w covers letters, digits and the underscore. So "A_1" passes, while "AB-1" and
				// "ABCD" are rejected.
				if (!id.matches("\\w{1,3}")) {
					CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.InvalidInput"));
					return false;
				}
				// The duplicate check comes after the format check, so only well-formed ids reach
				// the server. Server errors are thrown to the caller.
				if (SalesServerActionManager.getInstance().isQuoteBoilerplateExist(id)) {
					CommonUI.showMessage(this, SalesUtil.getString("QuoteHomePageAddQuoteBPPane.BoilerplateExists"));
					return false;
				}
				QuoteBoilerplateVO vo = new QuoteBoilerplateVO();
				vo.setBoilerplateId(id);
				vo.setDescription(txtDescription.getText());
				vo.setQuoteBoilerplate(txtBoilerplate.getText());
				// An unchecked box saves false.
				vo.setBpDefault(cbDefault.isSelected());
				return SalesServerActionManager.getInstance().addQuoteBP(vo) != null;
			}

			public ClientUI getFollowingUI() throws Exception {
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("QuoteHomePageAddQuoteBPPane.2AddQuoteBoilerplate");
	}
}
