/*
 * Shows a search button next to a help button on the home page; clicking it builds a result UI
 * through getSearchResultUI, which this base class leaves returning null for subclasses to
 * override. If the result is an AbstractListUI with an advanced search pane, initSearchResultUI
 * and getSearchResultUIWithCondition rebuild that pane from clones of this pane's inputs and copy
 * their current values into it. They also add a second search button that re-runs the query from
 * the clones. The result then opens as a tab in the POS main window or the general main window,
 * and a hosting QuickActionUI is disposed. getValue and cloneNewComponent both dispatch on
 * component type, and createLabelValueLayout nudges help buttons after layout.
 */
package bb.gui.swing.homepage;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.SearchActionPane;
import bb.gui.help.HomePageHelpButton;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.HomePageBrowsePane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.MonthFilterSpinner;
import bb.gui.swing.MonthSpinner;
import bb.gui.swing.TableLayout;
import bb.gui.swing.WrapLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.textfield.QuickActionUI;

import free.FreeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pos.POSMainUI;

import twaver.swing.LabelValueLayout;

/**
 * 主页搜索面板基类
 * <BR><BR>在主页搜索面板中单击搜索按钮, 弹出查询结果界面 <BR><BR>
 */
public class HomePageBaseSearchPane extends SearchActionPane {

	/**
	 * Built once in the constructor and handed out through getSearchButton, so subclasses can add
	 * it again after clearing their children.
	 */
	private BB2UIButton searchButton = null;

	public HomePageBaseSearchPane(String buttonText) {
		// The anonymous subclass fixes the insets at 5 pixels on every side, whatever border the
		// button is given.
		searchButton = new BB2UIButton(buttonText) {

			@Override
			public Insets getInsets() {
				return new Insets(5, 5, 5, 5);
			}
		};
		// 设置按钮内容水平居中
		searchButton.setHorizontalAlignment(JButton.CENTER);
		// 设置按钮的图标
		searchButton.setIcon(IconStore.SEARCH_ICON);
		// 设置面板布局为表格布局
		this.setLayout(new TableLayout(0, 0));
		// 把按钮添加到搜索面板中
		this.add(helpButton);
		this.add(searchButton);
		// 设置搜索面板的背景颜色
		this.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		// 对按钮添加事件监听器
		searchButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// 得到查询结果界面
				ClientUI ui = initSearchResultUI();
				// A null UI means getSearchResultUI returned null or threw, and the exception has
				// already been shown, so nothing is opened.
				if (ui != null) {
					Window window = ClientUtil.getWindowForComponent(HomePageBaseSearchPane.this);
					// The tab goes to the POS main window only when this pane sits inside one;
					// every other window uses the general main UI.
					if (window instanceof POSMainUI) {
						POSMainUI.getInstance().showTab(ui);
					} else {
						AbstractMainUI.getInstance().showTab(ui);
					}
					// When the pane is hosted in a QuickActionUI popup, that popup is disposed
					// once the result tab is open.
					ClientUI parent = ClientUtil.getClientUIForComponent(HomePageBaseSearchPane.this);
					if (parent instanceof QuickActionUI) {
						QuickActionUI quickUI = (QuickActionUI) parent;
						quickUI.dispose();
					}
				}
			}
		});
		ClientUtil.setupEnterKey(this, searchButton);
	}

	/**
	 * Trims the window's text fields, then asks getSearchResultUI for the result; a
	 * ServerActionException is shown and null is returned. The UI is returned whenever it is
	 * non-null, even when checkInput rejects the copied values, so the caller's tab still opens
	 * with those values.
	 */
	public ClientUI initSearchResultUI() {
		ClientUtil.trimWindowTextFields(this, true);
		ClientUI ui = null;
		try {
			ui = getSearchResultUI();
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
			return null;
		}
		if (ui != null) {
			if (ui instanceof AbstractListUI) {
				AbstractListUI listUi = (AbstractListUI) ui;
				if (listUi.hasAdvancedSearchPane()) {
					JPanel searchPane = listUi.getSearchPane();
					ClientUtil.setBgColor(searchPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
					// length stays 0 when this pane is neither a multi-row nor a single-row pane,
					// or when the single-row pane holds no agent pane; the advanced pane is then
					// left as it is.
					int length = 0;
					JComponent[] components = null;
					if (this instanceof HomePageMultiRowSearchPane) {
						HomePageMultiRowSearchPane pane = (HomePageMultiRowSearchPane) this;
						length = pane.getInputComponentCount();
						// The array has one slot per input so that index i matches the list UI's
						// input index; slots whose label is null stay null. For example, with 3
						// inputs and label 1 null, components[1] is null and setValue(1, null)
						// follows, because getValue returns null for null.
						components = new JComponent[length];
						searchPane.setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));
						for (int i = 0; i < length; i++) {
							ColumnPane columnPane = new ColumnPane();
							if(pane.getLabel(i)!=null){
								JLabel label = new JLabel(pane.getLabel(i).getText());
								components[i] = pane.getInputComponent(i);
								// A clone is placed in the list UI because a Swing component can
								// have only one parent, so the original stays on the home page.
								// The label is passed so that a checkbox clone can take over its
								// text.
								listUi.setInputComponent(i, getCloneComponent(components[i], label));
								columnPane.setLabel(label);
								columnPane.setComponent(listUi.getCacheComponent(i));
								ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
								searchPane.add(columnPane);
							}
						}
						// The quick search pane is removed because the rebuilt advanced pane takes
						// its place.
						listUi.getOperationPane().deleteQuickSearchPane();
						// Repaints and revalidates when the list UI is shown, so the rebuilt
						// search pane is laid out.
						listUi.addComponentListener(new ComponentAdapter() {

							@Override
							public void componentShown(ComponentEvent e) {
								listUi.repaint();
								listUi.revalidate();
							}
						});
					} else if (this instanceof HomePageSingleRowSearchPane) {
						HomePageSingleRowSearchPane pane = (HomePageSingleRowSearchPane) this;
						if (pane.getComponent() instanceof HomePageAgentPane) {
							HomePageAgentPane agentPane = (HomePageAgentPane) pane.getComponent();
							// The single-row case has exactly one input, at index 0, and it is
							// cloned without a label.
							length = 1;
							components = new JComponent[] { (JComponent) agentPane };
							listUi.setInputComponent(0, getCloneComponent((JComponent) agentPane, null));
							searchPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
							searchPane.add(listUi.getCacheComponent(0));
						}
					}

					if (length != 0) {
						listUi.showAdvancedSearchPane();
						for (int i = 0; i < length; i++) {
							// The first query uses the values of the home page originals, not the
							// clones.
							listUi.setValue(i, getValue(components[i]));
						}
						try {
							// If the values fail checkInput or it throws, the UI is returned
							// without the extra search button.
							if (!listUi.checkInput()) {
								return ui;
							}
						} catch (ServerActionException se) {
							ClientUtil.showException(se);
							return ui;
						}
						// Copied into a final local so that the anonymous listener can capture it.
						final int flength = length;
						BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);
						btnSearch.addActionListener(new ActionListener() {

							@Override
							public void actionPerformed(ActionEvent e) {
								// The extra button reads values from the clones in the list UI, so
								// edits made there drive the next query. The page is reset to 0
								// before initData so that each new query starts on the first page.
								ClientUtil.trimWindowTextFields(searchPane, true);
								for (int i = 0; i < flength; i++) {
									listUi.setValue(i, getValue(listUi.getCacheComponent(i)));
								}
								boolean canContinue = false;
								try {
									canContinue = listUi.checkInput();
								} catch (ServerActionException e2) {
									// canContinue is still false after an exception, so the query
									// is skipped.
									ClientUtil.showException(HomePageBaseSearchPane.this, e2);
								}
								if (!canContinue) {
									return;
								}
								listUi.getPagingPane().setCurrentPage(0);
								listUi.initData();
							}
						});
						// The blank label gives the button column a label row like the input
						// columns.
						ColumnPane columnPane = new ColumnPane();
						columnPane.setLabel(new JLabel(" "));
						columnPane.setComponent(btnSearch);
						ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
						searchPane.add(columnPane);
						WindowUtil.setBackground(searchPane);
						ClientUtil.setupEnterKey(searchPane, btnSearch);
						ClientUtil.setupWindow(searchPane);
					}
				}
			}
			return ui;
		} else
			return null;
	}

	/**
	 * 单击查询按钮，设置条件，显示ui
	 * @return
	 */
	public ClientUI getSearchResultUIWithCondition() {
		// Runs the same preparation as initSearchResultUI, then opens the tab and disposes a
		// QuickActionUI host itself. After a ServerActionException it does not return early; ui
		// stays null and null is returned. When checkInput fails or throws, it returns at that
		// point, before the tab-opening code runs.
		ClientUtil.trimWindowTextFields(this, true);
		// 查询ui
		ClientUI ui = null;
		try {
			ui = getSearchResultUI();
		} catch (ServerActionException ex) {

			ClientUtil.showException(this, ex);
		}
		if (ui != null) {
			if (ui instanceof AbstractListUI) {
				AbstractListUI listUi = (AbstractListUI) ui;
				if (listUi.hasAdvancedSearchPane()) {
					// 获得搜索面板
					JPanel searchPane = listUi.getSearchPane();
					// 设置搜索面板的背景色
					ClientUtil.setBgColor(searchPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
					int length = 0;
					JComponent[] components = null;

					if (this instanceof HomePageMultiRowSearchPane) {
						HomePageMultiRowSearchPane pane = (HomePageMultiRowSearchPane) this;
						// 获得搜索面板中组件的数量
						length = pane.getInputComponentCount();
						components = new JComponent[length];
						// 重新设置搜索面板的布局
						searchPane.setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));
						for (int i = 0; i < length; i++) {
							ColumnPane columnPane = new ColumnPane();
							if (pane.getLabel(i) != null) {
								JLabel label = new JLabel(pane.getLabel(i).getText());
								components[i] = pane.getInputComponent(i);
								listUi.setInputComponent(i, getCloneComponent(components[i], label));
								columnPane.setLabel(label);
								columnPane.setComponent(listUi.getCacheComponent(i));
								ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
								searchPane.add(columnPane);
							}
						}
						listUi.getOperationPane().deleteQuickSearchPane();
						listUi.addComponentListener(new ComponentAdapter() {

							@Override
							public void componentShown(ComponentEvent e) {
								listUi.repaint();
								listUi.revalidate();
							}
						});
					} else if (this instanceof HomePageSingleRowSearchPane) {
						HomePageSingleRowSearchPane pane = (HomePageSingleRowSearchPane) this;
						if (pane.getComponent() instanceof HomePageAgentPane) {
							HomePageAgentPane agentPane = (HomePageAgentPane) pane.getComponent();
							length = 1;
							components = new JComponent[] { (JComponent) agentPane };
							listUi.setInputComponent(0, getCloneComponent((JComponent) agentPane, null));
							searchPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
							searchPane.add(listUi.getCacheComponent(0));
						}
					}

					if (length != 0) {
						// 显示搜索面板
						listUi.showAdvancedSearchPane();
						for (int i = 0; i < length; i++) {
							// 对高级搜索部分的组件赋值
							listUi.setValue(i, getValue(components[i]));
						}
						try {
							// 判断输入是否合法
							if (!listUi.checkInput()) {
								return ui;
							}
						} catch (ServerActionException se) {
							ClientUtil.showException(se);
							return ui;
						}
						final int flength = length;
						BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);
						btnSearch.addActionListener(new ActionListener() {

							@Override
							public void actionPerformed(ActionEvent e) {
								ClientUtil.trimWindowTextFields(searchPane, true);
								for (int i = 0; i < flength; i++) {
									listUi.setValue(i, getValue(listUi.getCacheComponent(i)));
								}
								boolean canContinue = false;
								try {
									canContinue = listUi.checkInput();
								} catch (ServerActionException e2) {
									ClientUtil.showException(HomePageBaseSearchPane.this, e2);
								}
								if (!canContinue) {
									return;
								}
								listUi.getPagingPane().setCurrentPage(0);
								listUi.initData();
							}
						});
						ColumnPane columnPane = new ColumnPane();
						columnPane.setLabel(new JLabel(" "));
						columnPane.setComponent(btnSearch);
						ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
						searchPane.add(columnPane);
						WindowUtil.setBackground(searchPane);
						ClientUtil.setupEnterKey(searchPane, btnSearch);
						ClientUtil.setupWindow(searchPane);
					}
				}
			}

		} else
			return null;
		// Reached only with a non-null UI, once the advanced pane is prepared or was not needed.
		Window window = ClientUtil.getWindowForComponent(HomePageBaseSearchPane.this);
		if (window instanceof POSMainUI) {

			POSMainUI.getInstance().showTab(ui);
		} else {
			AbstractMainUI.getInstance().showTab(ui);
		}
		ClientUI parent = ClientUtil.getClientUIForComponent(HomePageBaseSearchPane.this);
		if (parent instanceof QuickActionUI) {
			QuickActionUI quickUI = (QuickActionUI) parent;
			quickUI.dispose();
		}
		return ui;
	}

	/**
	 * 返回查询结果界面
	 * @return
	 * @throws ServerActionException
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Returns null in this base class, so a plain instance opens nothing when clicked.
		return null;
	}

	public JButton getSearchButton() {
		return searchButton;
	}

	/**
	 * 返回给定的输入组件中的值
	 *
	 * @param component
	 * @return
	 */
	public static Object getValue(JComponent component) {
		// The first matching type wins. YesNoComboBox is tested before JComboBox, so its own
		// getValue is used when it matches. Check boxes and radio buttons yield a Boolean, and
		// null or any unlisted type yields null.
		if (component instanceof HomePageBrowsePane) {
			HomePageBrowsePane oldComponent = (HomePageBrowsePane) component;
			return oldComponent.getValue();
		} else if (component instanceof JDatePicker) {
			JDatePicker oldComponent = (JDatePicker) component;
			return oldComponent.getSelectedDate();
		} else if (component instanceof JTextField) {
			JTextField oldComponent = (JTextField) component;
			return oldComponent.getText();
		} else if (component instanceof JCheckBox) {
			JCheckBox oldComponent = (JCheckBox) component;
			return oldComponent.isSelected();
		} else if (component instanceof JRadioButton) {
			return ((JRadioButton) component).isSelected();
		} else if (component instanceof YesNoComboBox) {
			YesNoComboBox oldComponent = (YesNoComboBox) component;
			return oldComponent.getValue();
		} else if (component instanceof JComboBox) {
			JComboBox oldComponent = (JComboBox) component;
			return oldComponent.getSelectedItem();
		} else if (component instanceof MonthSpinner) {
			MonthSpinner oldComponent = (MonthSpinner) component;
			return oldComponent.getDate();
		} else if (component instanceof MonthFilterSpinner) {
			MonthFilterSpinner oldComponent = (MonthFilterSpinner) component;
			return oldComponent.getDate();
		} else if (component instanceof HomePageAgentPane) {
			HomePageAgentPane oldComponent = (HomePageAgentPane) component;
			return oldComponent.getAgent();
		} else if (component instanceof AddressBrowserPickPane) {
			AddressBrowserPickPane oldComponent = (AddressBrowserPickPane) component;
			// Returns the collection of texts when the picker allows multiple selection, otherwise
			// the single text.
			if (oldComponent.canSelectedMultiple()) {
				return oldComponent.getTexts();
			}
			return oldComponent.getText();
		}
		return null;
	}

	/**
	 * 克隆组件
	 *
	 * @param component 
	 * @param label
	 * @return
	 */
	public static JComponent getCloneComponent(JComponent component, JLabel label) {
		// Widens the clone's preferred width to at least 50 pixels: a clone preferring 30 becomes
		// 50, one preferring 80 is left alone. A null clone, from an unlisted type or a failure,
		// is passed through.
		JComponent newComponent = cloneNewComponent(component, label);
		if (newComponent != null && newComponent.getPreferredSize().width < 50) {
			ClientUtil.setPreferredWidth(newComponent, 50);
		}
		return newComponent;
	}

	/**
	 * 克隆组件
	 *
	 * @param component
	 * @param label
	 * @return
	 */
	private static JComponent cloneNewComponent(JComponent component, JLabel label) {
		try {
			// Components that clone themselves are handled first. Afterwards only browse panes get
			// their value copied and combo boxes get their selection copied.
			if (component instanceof CloneableComonent) {
				CloneableComonent oldComponent = (CloneableComonent) component;
				JComponent newComponent = oldComponent.cloneComponent();
				if (component instanceof HomePageBrowsePane) {
					((HomePageBrowsePane) newComponent).setValue(((HomePageBrowsePane) oldComponent).getValue());
					return newComponent;
				} else if (component instanceof JComboBox) {
					((JComboBox) newComponent).setSelectedItem(((JComboBox) oldComponent).getSelectedItem());
				}
				return newComponent;
			} else if (component instanceof HomePageBrowsePane) {
				HomePageBrowsePane oldComponent = (HomePageBrowsePane) component;
				// Other types are copied by creating a new instance of the exact runtime class
				// through its no-argument constructor, then copying the value. Any failure here
				// reaches the catch below.
				HomePageBrowsePane newComponent = (HomePageBrowsePane) oldComponent.getClass().newInstance();
				newComponent.setValue(oldComponent.getValue());
				return (JComponent) newComponent;
			} else if (component instanceof JDatePicker) {
				JDatePicker oldComponent = (JDatePicker) component;
				JDatePicker newComponent = (JDatePicker) oldComponent.getClass().newInstance();
				newComponent.setSelectedDate(oldComponent.getSelectedDate());
				return newComponent;
			} else if (component instanceof JTextField) {
				JTextField oldComponent = (JTextField) component;
				JTextField newComponent = (JTextField) oldComponent.getClass().newInstance();
				newComponent.setText(oldComponent.getText());
				return newComponent;
			} else if (component instanceof JCheckBox) {
				JCheckBox oldComponent = (JCheckBox) component;
				JCheckBox newComponent = (JCheckBox) oldComponent.getClass().newInstance();
				newComponent.setText(oldComponent.getText());
				// A checkbox with no text of its own takes the label's text without a trailing
				// colon, and the label is blanked so the caption appears once; for example,
				// "Active:" becomes checkbox text "Active" and an empty label.
				if ((newComponent.getText() == null || newComponent.getText().equals("")) && label != null && label.getText() != null) {
					String text = label.getText();
					if (text.endsWith(":")) {
						text = text.substring(0, text.length() - 1);
					}
					newComponent.setText(text);
					label.setText("");
				}
				newComponent.setSelected(oldComponent.isSelected());
				return newComponent;
			} else if (component instanceof JComboBox) {
				JComboBox oldComponent = (JComboBox) component;
				JComboBox newComponent = (JComboBox) oldComponent.getClass().newInstance();
				// ===将老component的item添加到新的newComponent中===
				HashSet<Object> oldItems = new HashSet<Object>();
				// Items the fresh instance already has, such as those added by its constructor,
				// are collected so that only missing items from the original are appended, in the
				// original's order.
				HashSet<Object> newItems = new HashSet<Object>();
				for (int i = 0; i < oldComponent.getItemCount(); i++) {
					oldItems.add(oldComponent.getItemAt(i));
				}
				for (int i = 0; i < newComponent.getItemCount(); i++) {
					newItems.add(newComponent.getItemAt(i));
				}
				for (int i = 0; i < oldComponent.getItemCount(); i++) {
					if (!newItems.contains(oldComponent.getItemAt(i))) {
						newComponent.addItem(oldComponent.getItemAt(i));
					}
				}

				// ===设置新的newComponent的选中的item===
				if (component instanceof LanguageComboBox) {
					LanguageComboBox newLanguage = (LanguageComboBox) newComponent;

					oldComponent.setEnabled(true);
					newLanguage.setEnabled(true);
				}

				newComponent.setEditable(oldComponent.isEditable());
				// The copy takes the original's selected item as it is, including a null selection.
				newComponent.setSelectedItem(oldComponent.getSelectedItem());

				return newComponent;
			} else if (component instanceof JRadioButton) {
				JRadioButton oldComponent = (JRadioButton) component;
				JRadioButton newComponent = (JRadioButton) oldComponent.getClass().newInstance();
				newComponent.setSelected(oldComponent.isSelected());
				newComponent.setText(oldComponent.getText());
				newComponent.setIcon(oldComponent.getIcon());
				return newComponent;
			} else if (component instanceof MonthSpinner) {
				MonthSpinner oldComponent = (MonthSpinner) component;
				MonthSpinner newComponent = (MonthSpinner) oldComponent.getClass().newInstance();
				newComponent.setDate(oldComponent.getDate());
				return newComponent;
			} else if (component instanceof HomePageAgentPane) {
				HomePageAgentPane oldComponent = (HomePageAgentPane) component;
				HomePageAgentPane newComponent = (HomePageAgentPane) oldComponent.getClass().newInstance();
				newComponent.setAgent(oldComponent.getAgent());
				// The copy switches to its horizontal arrangement; the original keeps its own.
				newComponent.changeToHorizontalLayout();
				return (JPanel) newComponent;
			} else if (component instanceof MonthFilterSpinner) {
				MonthFilterSpinner oldComponent = (MonthFilterSpinner) component;
				MonthFilterSpinner newComponent = (MonthFilterSpinner) oldComponent.getClass().newInstance();
				newComponent.setDate(oldComponent.getDate());
				return newComponent;
			}
			return null;
		} catch (Exception e) {
			// Any failure while creating or filling the copy is shown, and null is returned.
			ClientUtil.showException(e);
		}
		return null;
	}

	@Override
	public String getHelpKey() {
		// The simple class name serves as the help key, so each subclass gets its own key.
		return ClientUtil.getClassNameWithoutPackage(this);
	}

	public static LabelValueLayout createLabelValueLayout() {
		// Uses a horizontal gap of 10.
		return createLabelValueLayout(10);
	}

	/**
	 * 标签-值布局，布局后将帮助按钮右移13像素
	 */
	public static LabelValueLayout createLabelValueLayout(int hGap) {
		return new LabelValueLayout(hGap, 2) {

			@Override
			public void layoutContainer(Container target) {
				super.layoutContainer(target);
				// Runs the normal label-value layout first, then shifts each help button 13 pixels
				// right while holding the AWT tree lock, as layout code requires; for example, x
				// 200 becomes 213.
				synchronized (target.getTreeLock()) {
					for (int i = 0; i < target.getComponentCount(); i++) {
						Component m = target.getComponent(i);
						if (m instanceof HomePageHelpButton) {
							HomePageHelpButton helpButton = (HomePageHelpButton) m;
							helpButton.setLocation(helpButton.getLocation().x + 13, helpButton.getLocation().y);
						}
					}
				}
			}

		};
	}
}
