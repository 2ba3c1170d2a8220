package bb.gui.swing;

import static org.junit.Assert.assertTrue;

import bb.common.ManufacturerAddressVO;
import bb.gui.base.ClientUI;

import java.lang.reflect.Constructor;

import org.junit.Test;

/**
 * A record read for a detail window part reaches the part's setVO, also when the part's class is
 * not public: "Create Manufacture ID" shows the new manufacturer in MfrAddressUI, a class private
 * to its package. Runs headless; nothing is shown.
 */
public class DetailThreadTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void recordReachesAPartOfANonPublicClass() throws Exception {
		// MfrAddressUI is not public, so its class is looked up by name and its no-argument
		// constructor opened by reflection; setVO must still reach it.
		Constructor<?> k = Class.forName("bb.gui.addr.mfr.MfrAddressActionManager$MfrAddressUI").getDeclaredConstructor();
		k.setAccessible(true);
		ClientUI ui = (ClientUI) k.newInstance();
		ManufacturerAddressVO vo = new ManufacturerAddressVO();
		vo.setId("M100");
		vo.setName("Acme Parts");
		assertTrue(DetailThread.setVO(ui, vo));
		// The id in the title shows setVO ran; the title itself is the failure message.
		assertTrue(ui.getTitle(), ui.getTitle().contains("M100"));
	}
}
