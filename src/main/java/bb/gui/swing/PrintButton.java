/*
 * A print button that, on click, finds the client UI that contains it, or else its window, and
 * prints only if that component implements PrintableDetailUI. An optional OperationBeforePrint
 * hook can stop the click before anything else runs. If the detail UI supplies a setting pane, a
 * PrintDetailSettingUI is built with it and shown. A template pane is added when the UI has
 * template data, using server templates looked up by the UI's class name. Without a setting pane,
 * the UI's generator runs on a new thread.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintSettingPane;
import bb.gui.server.CompanySettingServerActionManager;

import free.FreeIconStore;

import java.awt.Component;
import java.awt.Insets;
import java.util.Collection;

/**
 * 通用的打印按钮 服务于打印文档数据的部分 新建的UI主动地实现{@link bb.gui.print.PrintableDetailUI}<br>
 * 按钮监听事件时, 首先判断button所在的组件树是否有{@link java.awt.Window} 若不存在, 直接返回<br>
 * 再判断是否有{@link bb.gui.print.PrintableDetailUI}, 若不存在, 直接返回<br>
 * 若都存在, 进入打印UI
 * 
 */
public class PrintButton extends BB2UIButton {

	/**
	 * Null means no check; it is set through setOperationBeforPrint and read at the start of
	 * onClick.
	 */
	private OperationBeforePrint operationBeforPrint;
	// 按钮的功能, 同时作为提示文字
	public String buttonType = null;

	/**
	 * 构造函数
	 */
	public PrintButton() {
		// 设置提示的字样
		setToolTipText(BB2Translator.getString("PrintButton.Print")); //$NON-NLS-1$
		// 设置icon
		setIcon(IconStore.PRINT_ICON);
		setIcon(FreeIconStore.PRINT_ICON);
		setMnemonic('P');
		// 设置margin 去掉多余的空格
		Insets oldInsets = getMargin();
		// The left inset takes the top value and the right inset takes the bottom value, so the
		// horizontal padding follows the vertical padding.
		setMargin(new Insets(oldInsets.top, oldInsets.top, oldInsets.bottom,
				oldInsets.bottom));
	}

	/**
	 * 构造函数
	 */
	public PrintButton(String buttonType) {
		// 设置提示的字样
		setToolTipText(buttonType);
		// onClick never reads this field. Unlike the no-argument constructor, this one sets no
		// mnemonic.
		this.buttonType = buttonType;
		// 设置icon
		setIcon(IconStore.PRINT_ICON);
		setIcon(FreeIconStore.PRINT_ICON);
		// 设置margin 去掉多余的空格
		Insets oldInsets = getMargin();
		setMargin(new Insets(oldInsets.top, oldInsets.top, oldInsets.bottom,
				oldInsets.bottom));
	}

	public void onClick() {
		if (operationBeforPrint != null && !operationBeforPrint.canPrint()) {
			return;
		}
		// 首先找到父亲组件
		Component parent = ClientUtil.getClientUIForComponent(this);
		if (parent == null) {
			parent = ClientUtil.getWindowForComponent(this);
		}
		final Component win = parent;
		if ((win != null) && (win instanceof PrintableDetailUI)) {
			PrintableDetailUI detailUI = (PrintableDetailUI) win;
			// 找到窗口类的全称
			String clazz = win.getClass().getName();
			// 得到对应的模板数据
			Object[] datas = detailUI.getTemplatePrintData();
			// 得到对应的模板信息
			Collection templates = null;
			try {
				// Without the FIND_PRINT_TEMPLATE permission, or when the lookup throws, templates
				// stays null and printing still goes on. The templates are fetched for the
				// window's class name, from row 0 up to Integer.MAX_VALUE.
				if (PermissionPanel.containPermission("FIND_PRINT_TEMPLATE"))
					templates = CompanySettingServerActionManager.getInstance()
							.findPrintTemplatebyClazz(clazz, 0,
									Integer.MAX_VALUE);
				else
					templates = null;
			} catch (ServerActionException e) {
				ClientUtil.showException(win, e);
			}

			// 得到具体的打印设置面板
			PrintSettingPane settingPane = detailUI.getConcretSettingPane();
			if (settingPane == null && win instanceof ClientUI) {}
			if (settingPane != null) {
				// 打印的设置
				PrintDetailSettingUI settingUI = new PrintDetailSettingUI(
						(Component) detailUI);
				settingUI.setPrintSettingPane(settingPane);
				// The template pane is added only when the detail UI returned template data, and
				// the template list passed to it may be null.
				if (datas != null) {
					TemplatePrintSettingPane templateSettingPane = new TemplatePrintSettingPane(
							win, templates ,datas);
					settingUI.setTemplatePrintSettingPane(templateSettingPane);
				}
				ClientUtil.setupWindow(settingUI);
				settingUI.pack();
				settingUI.setVisible(true);
			} else {
				// 无设置面板时直接用生成器在后台线程中生成
				final TemplateGenerator generator = detailUI
						.getConcretGenerator();
				if (generator != null) {
					// Generation runs off the event thread, and any exception is only printed to
					// standard error.
					Thread thread = new Thread() {
						public void run() {
							try {
								generator.generate(win);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					};
					thread.start();
				}
			}
		}
	}

	public void setOperationBeforPrint(
			OperationBeforePrint operationBeforPrint) {
		this.operationBeforPrint = operationBeforPrint;
	}

	/**
	 * 当按钮监听事件时，用于判断是否允许打印
	 */
	public static interface OperationBeforePrint {
		/**
		 * 当按钮监听事件时，用于判断是否允许打印
		 * 
		 * @return 允许打印为真，否则为假
		 */
		public boolean canPrint();
	}
}
