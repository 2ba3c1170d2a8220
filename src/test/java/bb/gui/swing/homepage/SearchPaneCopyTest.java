package bb.gui.swing.homepage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * A search opened from a home page search pane shows the pane's inputs again above its list:
 * copies made by getCloneComponent, read back with getValue. Every input of every search pane in
 * the build must copy to one of its own class holding the same value (the Tool Document Log search
 * failed on its action box). Panes are built as the home pages build them (no-argument, boolean or
 * text constructors); runs headless.
 */
public class SearchPaneCopyTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void everyInputOfASearchPaneIsCopiedWithItsValue() throws Exception {
		// Root of the compiled classes holding the pane class; the scan needs it to be a
		// directory.
		File root = new File(HomePageMultiRowSearchPane.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> names = new ArrayList<String>();
		classNames(root, "", names);
		StringBuilder failures = new StringBuilder();
		int panes = 0;
		for (String name : names) {
			// Loaded without initializing, so static initializers of the classes that are not
			// panes never run.
			Class<?> c = Class.forName(name, false, getClass().getClassLoader());
			if (!HomePageMultiRowSearchPane.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) {
				continue;
			}
			HomePageMultiRowSearchPane pane = build(c);
			// A pane without components is skipped and not counted.
			if (pane == null || pane.components == null) {
				continue;
			}
			panes++;
			for (int i = 0; i < pane.getInputComponentCount(); i++) {
				JComponent input = pane.getInputComponent(i);
				if (pane.getLabel(i) == null || input == null) {
					continue;
				}
				Object value = HomePageBaseSearchPane.getValue(input);
				// A copy must be of the input's own class and give back the same value as text,
				// ignoring case; a null value only needs the class to match.
				JComponent copy = HomePageBaseSearchPane.getCloneComponent(input, new JLabel(pane.getLabel(i).getText()));
				Object copied = copy == null ? null : HomePageBaseSearchPane.getValue(copy);
				if (copy == null || copy.getClass() != input.getClass()
						|| value != null && !text(value).equalsIgnoreCase(text(copied))) {
					failures.append(name).append(" #").append(i).append(' ').append(input.getClass().getName())
							.append(": ").append(text(value)).append(" -> ").append(copy == null ? "no copy" : text(copied)).append('\n');
				}
			}
		}
		// All failures are collected first so one run lists every one of them.
		assertEquals("", failures.toString());
		// Guards against a scan that finds almost nothing, as it would from a wrong class root.
		if (panes < 200) {
			throw new AssertionError("only " + panes + " search panes built");
		}
	}

	/**
	 * Uses the first declared constructor taking only booleans and strings, with false and "C";
	 * null when there is none. A constructor that throws fails the test with the class name.
	 */
	private static HomePageMultiRowSearchPane build(Class<?> c) {
		for (Constructor<?> k : c.getDeclaredConstructors()) {
			Class<?>[] types = k.getParameterTypes();
			Object[] args = new Object[types.length];
			boolean simple = true;
			for (int j = 0; j < types.length; j++) {
				if (types[j] == boolean.class) {
					args[j] = Boolean.FALSE;
				} else if (types[j] == String.class) {
					args[j] = "C";
				} else {
					simple = false;
				}
			}
			if (simple) {
				try {
					k.setAccessible(true);
					return (HomePageMultiRowSearchPane) k.newInstance(args);
				} catch (Exception e) {
					throw new AssertionError(c.getName() + ": " + e);
				}
			}
		}
		return null;
	}

	private static String text(Object value) {
		// Arrays are compared by their elements, since an array's own toString differs for every
		// instance.
		return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
	}

	private static void classNames(File dir, String prefix, List<String> names) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				classNames(f, prefix + f.getName() + ".", names);
			} else if (f.getName().endsWith(".class")) {
				// Drops the six characters of ".class"; nested classes keep their $ names.
				names.add(prefix + f.getName().substring(0, f.getName().length() - 6));
			}
		}
	}
}
