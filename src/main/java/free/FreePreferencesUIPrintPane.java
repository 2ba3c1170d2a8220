/*
 * Builds a print preferences panel with three settings: a small, middle or large print size radio
 * group, a black-background checkbox, and a choice between a default font for non-English
 * characters and a font picked from a combo box. The constructor reads each setting from client
 * properties and falls back to small size, black background on, and the default font. changeStatus
 * keeps the combo box enabled only while the custom-font radio is selected. apply writes the
 * settings back as strings, with size stored as "0", "3" or "6", then calls
 * PrintConstant.initFont.
 */
package free;

import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PreferencesPane;
import bb.gui.print.PrintConstant;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 设置打印、标准字体界面
 */
public class FreePreferencesUIPrintPane extends JPanel implements PreferencesPane {

	/**
	 * HTML labels at font sizes 4, 6 and 8 draw each choice at a scale that matches its name.
	 */
	private JRadioButton btnDefault = new JRadioButton("<html><font size = 4 color =red>"
			+ GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.Small"));
	private JRadioButton btnMiddle = new JRadioButton("<html><font size = 6 color =red>"
			+ GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.Middle"));
	private JRadioButton btnLarge = new JRadioButton("<html><font size = 8 color =red>"
			+ GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.Large"));

	/**
	 * Makes the three size buttons mutually exclusive.
	 */
	private ButtonGroup group = new ButtonGroup();
	private JLabel lbSize = new JLabel(GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.SelectSize"));
	private JLabel lbPrintBlackBackground = new JLabel(GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.PrintBlackBackground"));// 打印黑色背景
	private JCheckBox cbPrintBlaceBackground = new JCheckBox();// 打印黑色背景

	private JPanel mainPane = new JPanel();

	// 非英文字符是否采用指定字体来打印
	private JRadioButton btnNonEngCharIsDefault = new JRadioButton(GeneralUtil.getString("FreePreferencesUIPrintPane.HelveticalOrSTSong"));
	private JRadioButton btnNonEngCharDisplayFont = new JRadioButton(GeneralUtil.getString("FreePreferencesUIPrintPane.Customer"));
	/**
	 * The items are the same strings stored under printFont, so a saved value selects its entry
	 * directly.
	 */
	private JComboBox cbFonts = new GeneralStatusComboBox(new String[] { "STSongFont", "DisplayFont" });

	public FreePreferencesUIPrintPane() {
		super();

		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(mainPane);

		mainPane.setLayout(new TableLayoutEx(1, 3, 5, 5));
		// -2.0 表示按首选大小布局
		mainPane.setLayout(new TableLayoutEx(new double[] { -2.0, -2.0 }, new double[] { -2.0,
				-2.0, -2.0, -2.0 }, 5, 5));
		// Constraints are "column,row"; "l,t" aligns the size label left and top beside the taller
		// three-row option panel.
		mainPane.add(lbSize, "0,0,l,t");
		JPanel optionPane = new JPanel(new GridLayout(3, 1));
		mainPane.add(optionPane, "1,0");
		mainPane.add(lbPrintBlackBackground, "0,1");
		mainPane.add(cbPrintBlaceBackground, "1,1");

		// 非英文字符采用的打印字体
		mainPane.add(new JLabel(GeneralUtil.getString("FreePreferencesUIPrintFontSizePane.NonEngCharPrintFont")), "0,2");
		mainPane.add(btnNonEngCharIsDefault, "1,2");
		// An empty label fills column 0 of row 3, so the custom-font row lines up under the
		// default-font radio.
		mainPane.add(new JLabel(), "0,3");
		JPanel defualtFontPane = new JPanel(new BorderLayout());
		defualtFontPane.add(btnNonEngCharDisplayFont, BorderLayout.WEST);
		defualtFontPane.add(cbFonts, BorderLayout.CENTER);
		mainPane.add(defualtFontPane, "1,3");

		ButtonGroup grpFont = new ButtonGroup();// 定义字体组按钮
		grpFont.add(btnNonEngCharIsDefault);
		grpFont.add(btnNonEngCharDisplayFont);

		optionPane.setBorder(ClientUtil.createTitleBorder(""));
		optionPane.add(btnDefault);
		optionPane.add(btnMiddle);
		optionPane.add(btnLarge);

		group.add(btnDefault);
		group.add(btnMiddle);
		group.add(btnLarge);
		String printSize = ClientUtil.loadClientProperty("PrintSize");
		// Only 0, 3 and 6 select a button, and any other integer leaves the size group with none
		// selected; missing text, or text ClientUtil.isInteger rejects, falls back to small.
		if (printSize != null && ClientUtil.isInteger(printSize, false)) {
			Integer size = Integer.valueOf(printSize);
			switch (size) {
			case 0:
				btnDefault.setSelected(true);
				break;
			case 3:
				btnMiddle.setSelected(true);
				break;
			case 6:
				btnLarge.setSelected(true);
				break;
			}
		} else {
			btnDefault.setSelected(true);
		}

		String printBlackBackground = ClientUtil.loadClientProperty("PrintBlackBackground");
		// Only the exact string "false" turns the option off; a missing value or any other value
		// leaves it on.
		if (printBlackBackground != null && "false".equals(printBlackBackground)) {
			cbPrintBlaceBackground.setSelected(false);
		} else {
			cbPrintBlaceBackground.setSelected(true);
		}

		// 添加事件
		btnNonEngCharIsDefault.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				changeStatus();
			}
		});
		btnNonEngCharDisplayFont.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				changeStatus();
			}
		});
		// 读入参数
		String enableNonEngCharPrintFont = ClientUtil.loadClientProperty("enableNonEngCharPrintFont");
		// Only "true" in any case selects the custom font; a missing value or any other value
		// keeps the default.
		if ("true".equalsIgnoreCase(enableNonEngCharPrintFont)) {
			this.btnNonEngCharDisplayFont.setSelected(true);
			this.btnNonEngCharIsDefault.setSelected(false);
		} else {
			this.btnNonEngCharDisplayFont.setSelected(false);
			this.btnNonEngCharIsDefault.setSelected(true);
		}
		String printFont = ClientUtil.loadClientProperty("printFont");
		if (printFont == null) {
			// With no saved font, the combo starts on STSongFont.
			printFont = "STSongFont";
		}
		this.cbFonts.setSelectedItem(printFont);

		// Syncs the combo's enabled state with the restored radio selection.
		changeStatus();
	}

	private void changeStatus() {
		this.cbFonts.setEnabled(this.btnNonEngCharDisplayFont.isSelected());
	}

	public boolean apply() {

		// Size falls back to "0" (small) when neither middle nor large is selected, mirroring the
		// constructor's 0/3/6 mapping.
		String printSize = "0";
		if (btnMiddle.isSelected()) {
			printSize = "3";
		} else if (btnLarge.isSelected()) {
			printSize = "6";
		}

		ClientUtil.saveClientProperty("PrintSize", printSize);
		ClientUtil.saveClientProperty("PrintBlackBackground", cbPrintBlaceBackground.isSelected() + "");
		ClientUtil.saveClientProperty("enableNonEngCharPrintFont", this.btnNonEngCharDisplayFont.isSelected() + "");
		// The font name is saved only while the custom option is on, so choosing the default
		// leaves the last stored custom font in place.
		if (this.btnNonEngCharDisplayFont.isSelected()) {
			if (this.cbFonts.getSelectedItem() != null) {
				ClientUtil.saveClientProperty("printFont", this.cbFonts.getSelectedItem().toString());
			}
		}

		// 修改打印字体
		PrintConstant.initFont();

		return true;
	}

	public void reset() {
		// Only the size returns to small; the other options keep their current state, and nothing
		// is saved.
		btnDefault.setSelected(true);
	}
}
