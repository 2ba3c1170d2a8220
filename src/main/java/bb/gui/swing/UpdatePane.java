/*
 * A single-page form that stacks UpdateStep components vertically in a scrolling panel, above a
 * button row with help, finish and a cancel button that warns. setWizardSteps must be called
 * before finish is pressed. It wraps each component step in a padded panel and then unwraps scroll
 * panes around tables so they grow inside the outer scroll. On finish, doFinish runs each step's
 * checks in order and stops at the first false or exception, then runs the finish action and
 * disposes the enclosing window. getHelpKey derives the help key from the first step.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.WindowUtil;
import bb.gui.base.ClientUI;
import bb.gui.help.HelpTarget;
import bb.gui.i18n.BB2Translator;

import free.FreeUpdateBorder;
import free.FreeUpdateButtonPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class UpdatePane extends UpdateUI {

	public static String UPDATE_PANE = "UpdatePane";
	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help|okWithoutClose");
	private CancelwithWarnButton btnCancel = new CancelwithWarnButton();
	private JButton btnOK = buttonPane.getOkButton();

	private JScrollPane scrollPane = new JScrollPane();

	private JPanel centerPane = new JPanel(new BorderLayout());
	/**
	 * Reports a fixed preferred width of 100 but the real height. The steps' own widths therefore
	 * do not widen the scrolled content, and only height drives scrolling.
	 */
	private JPanel mainPanel = new JPanel() {
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			return new Dimension(100, size.height);
		}
	};

	private UpdateStep[] steps = null;
	private UpdateFinishAction finishAction = null;

	public UpdatePane(UpdateFinishAction finishAction) {
		this.finishAction = finishAction;
		init();
	}

	/**
	 * Searches recursively for a JScrollPane whose view is a JTable. Other scroll panes are
	 * neither changed nor searched inside.
	 */
	private static void removeScrollForTable(JComponent c) {

		if (c instanceof JScrollPane) {
			JScrollPane scroll = (JScrollPane) c;
			if (scroll.getViewport().getView() instanceof JTable) {
				JTable table = (JTable) scroll.getViewport().getView();
				Container parent = scroll.getParent();

				// Only a BorderLayout parent is rebuilt; other parents keep the scroll pane. The
				// replacement panel always goes to CENTER.
				if (parent.getLayout() instanceof BorderLayout) {
					JPanel panel = new JPanel(new BorderLayout(0, 0));
					panel.add(table, BorderLayout.CENTER);
					// Outside a scroll pane a JTable does not place its own header, so the header
					// is added explicitly at NORTH.
					panel.add(table.getTableHeader(), BorderLayout.NORTH);
					parent.remove(scroll);
					parent.add(panel, BorderLayout.CENTER);
					((JComponent) parent).revalidate();
				}
			}
		} else {
			for (int i = 0; i < c.getComponentCount(); i++) {// 递归查找table
				Object child = c.getComponent(i);
				if (child instanceof JComponent) {
					removeScrollForTable((JComponent) child);
				}
			}

		}
	}

	public void setWizardSteps(UpdateStep[] steps) {
		this.steps = steps;
		for (int i = 0; i < steps.length; i++) {
			// Steps that are not Components stay in the array and still run on finish, but they
			// are not displayed. Component steps are cast to JComponent.
			if (steps[i] != null && steps[i] instanceof Component) {
				JComponent c = (JComponent) steps[i];
				WindowUtil.setScrollPaneNoMouseWheel(c);

				JPanel pane = new JPanel();
				pane.setLayout(new BorderLayout());
				pane.setBorder(new EmptyBorder(5, 10, 0, 10));
				pane.add(c, BorderLayout.CENTER);
				mainPanel.add(pane);
			}
		}
		// Runs after every step panel has been added and before tables are unwrapped, so an
		// override already sees the step components in place.
		updateComponents();

		removeScrollForTable(mainPanel);
		WindowUtil.setBackground(mainPanel);

	}

	private void init() {
		setLayout(new BorderLayout());
		add(centerPane);
		FreeUpdateButtonPane btnPane = new FreeUpdateButtonPane();
		btnPane.setLayout(new BorderLayout());
		btnPane.add(buttonPane);
		add(btnPane, BorderLayout.SOUTH);

		centerPane.setBorder(FreeUpdateBorder.INSTANCE);
		centerPane.add(scrollPane);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		mainPanel.setLayout(new VerticalLayout());
		scrollPane.setViewportView(mainPanel);

		buttonPane.getRightButtonPane().add(btnCancel);

		btnOK.setMnemonic('U');
		btnOK.setText(BB2Translator.getString("WizardPane.Finish"));
		btnOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Disabling the button during the synchronous doFinish call keeps it from being
				// clicked again while the checks and the finish action run.
				btnOK.setEnabled(false);
				doFinish();
				btnOK.setEnabled(true);
			}
		});
		JLabel lb = new JLabel("    ");

		buttonPane.getLeftButtonPane().add(lb);

		// Keeps the label's natural width but makes it two pixels shorter than the OK button.
		RequiredFieldLabel requiredLabel = new RequiredFieldLabel();
		int width = requiredLabel.getPreferredSize().width;
		int height = btnOK.getPreferredSize().height - 2;
		Dimension size = new Dimension(width, height);
		requiredLabel.setPreferredSize(size);
		buttonPane.getLeftButtonPane().add(requiredLabel);

	}

	public void setHighlightColor() {
		centerPane.setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.setHighlightColor(ColorStore.BACKGROUND_UPDATE_UI);
		ClientUtil.setOpaque(buttonPane, false);
	}

	public void setUpdateButtonText(String updateButtonText) {
		// A null or empty text keeps the current label, which init sets to the translated Finish
		// text.
		if (!ClientUtil.stringIsEmpty(updateButtonText)) {
			btnOK.setText(updateButtonText);
		}
	}

	public void updateComponents() {
	}

	/**
	 * For each step, beforeLeave runs before beforeFinish. For example, with three steps where
	 * step two's beforeFinish returns false, step three is never checked and the finish action
	 * does not run. If finishAction is null, the checks still run but the window stays open.
	 */
	void doFinish() {
		for (int i = 0; i < steps.length; i++) {
			try {
				boolean isOK = steps[i].beforeLeave();
				if (!isOK) {
					return;
				}
				boolean beforeFinish = steps[i].beforeFinish();
				if (!beforeFinish) {
					return;
				}
			} catch (Exception ex) {
				btnOK.setEnabled(true);
				ClientUtil.showException(this, ex);
				return;
			}
		}

		if (finishAction != null) {
			try {
				// Gives an AbstractFinishAction this pane as its wizard window before finish runs.
				if (finishAction instanceof AbstractFinishAction) {
					((AbstractFinishAction) finishAction).setWizardWindow(this);
				}
				finishAction.finish();
				ClientUI ui = ClientUtil.getClientUIForComponent(this);
				if (ui != null) {
					// Marks the close as normal before disposing the window.
					setNormalClose(true);
					ui.dispose();
				}
			} catch (Exception e1) {
				// On failure the window stays open, the close is marked as not normal and the
				// button is usable again.
				setNormalClose(false);
				ClientUtil.showException(e1);
				btnOK.setEnabled(true);
				return;
			}
		}
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public JButton getBtnCancel() {
		return btnCancel;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public UpdateStep[] getUpdateSteps() {
		return steps;
	}

	@Override
	public String getHelpKey() {

		// For example, a first step of class UWCustomerPane becomes CustomerPane, then
		// UpdateCustomerPane, then UpdateCustomer. A class name without the UW prefix is used
		// unchanged, including any Pane ending.
		String key = null;
		if (steps != null && steps.length > 0) {
			if (steps[0] instanceof HelpTarget) {
				key = (((HelpTarget) steps[0]).getHelpKey());
			} else {
				key = ClientUtil.getClassNameWithoutPackage(steps[0]);
				if (key.startsWith("UW")) {
					key = key.substring(2);
					key = "Update" + key;
					if (key.endsWith("Pane")) {
						key = key.substring(0, key.length() - 4);
					}
				}
			}
			return key;
		}
		// With no steps, the key comes from the base class.
		return super.getHelpKey();

	}

}
