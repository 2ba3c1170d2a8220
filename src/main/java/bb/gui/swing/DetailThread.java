/*
 * Handles the record passed to actionPerformed. Null shows a no-data message at the owner.
 * Otherwise the record goes into the ClientUI through a reflective setVO, and the ClientUI is
 * opened as a tab of the main window.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;

import java.awt.Component;
import java.lang.reflect.Method;

/**
 * Loads the record of a detail window part away from the event thread, then gives it to the part
 * (its setVO) and shows the part as a tab of the main window; when there is no record the user is
 * told so.
 */
public abstract class DetailThread extends AbstractDetailThread {

	private ClientUI ui;

	public DetailThread(Component parent, ClientUI ui) {
		super(parent);
		this.ui = ui;
	}

	public void actionPerformed(Object vo) throws Exception {
		if (vo == null) {
			CommonUI.showNoData(getOwner());
			return;
		}
		setVO(ui, vo);
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Calls the part's one-argument setVO that takes the record (the part's class need not be
	 * public); false when it has none.
	 */
	static boolean setVO(Object ui, Object vo) throws Exception {
		if (ui == null || vo == null) {
			return false;
		}
		// getMethods lists only public methods, inherited ones included. The first one found whose
		// single parameter accepts the record's runtime type is called; for example setVO(Object)
		// accepts any record.
		for (Method m : ui.getClass().getMethods()) {
			if (m.getName().equals("setVO") && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0].isInstance(vo)) {
				// setAccessible lets the call go through when the part's own class is not public.
				m.setAccessible(true);
				m.invoke(ui, vo);
				return true;
			}
		}
		return false;
	}
}
