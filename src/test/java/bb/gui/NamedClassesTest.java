/*
 * Gathers candidate class names from resource text and from the string literals of the main
 * sources, tries to load each one, and fails with a list of the names that do not load. Resources
 * are read as ISO-8859-1. Literals come from the javac parser, so only real string constants
 * count, not comments or identifiers. A TreeSet merges duplicates and sorts the list in the
 * failure message. A name is excused if it is an add-on or if a properties file of that name is on
 * the classpath. Both roots are relative paths, so the test must run from the project directory.
 */
package bb.gui;

import static org.junit.Assert.assertEquals;

import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.LiteralTree;
import com.sun.source.util.JavacTask;
import com.sun.source.util.TreeScanner;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Every class the client names in text loads: those its xml and properties resources name (home
 * pages, column renderers and editors, value types), and those its code names in strings, whole
 * (Class.forName, the "bb2.Object:Class(types):properties" cell values) or under the main GUI
 * package ("pur.rfq.RfqActionManager", ".eng.part.PartActionManager"). Only the add-ons the code
 * looks for and does without are left out.
 */
public class NamedClassesTest {

	private static final Path JAVA = Paths.get("src/main/java");

	private static final Path RESOURCES = Paths.get("src/main/resources");

	/** Add-ons looked for by name, whose absence the code expects and works without. */
	private static final Set<String> ADD_ONS = new HashSet<String>(Arrays.asList(
			"bb.app.warehouse.WareHouseAssignmentUI", // the warehouse app installed apart
			"bb.gui.eng.part.ListPriceHomePageSearchAllListPrice")); // PartActionManager.isExist

	/**
	 * Matches a root name, then lower-case package segments, then an upper-case class name with
	 * optional $ parts; e.g. "bb.common.PartPK" matches. The lookbehind skips names inside a
	 * longer dotted name, so "com.bb.common.PartPK" gives nothing.
	 */
	private static final Pattern FULL = Pattern.compile(
			"(?<![\\w.$])((?:bb|free|custom|pos|twaver|java|javax)(?:\\.[a-z_]\\w*)+\\.[A-Z]\\w*(?:\\$\\w+)*)");

	/**
	 * The whole literal must be a dotted class name, with an optional leading dot; e.g.
	 * ".eng.part.PartActionManager" gives group 1 "eng.part.PartActionManager" and group 2 "eng".
	 */
	private static final Pattern UNDER_GUI = Pattern.compile("^\\.?(([a-z_]\\w*)(?:\\.[a-z_]\\w*)*\\.[A-Z]\\w*(?:\\$\\w+)*)$");

	@Test
	public void everyClassNamedInResourcesAndCodeStringsLoads() throws Exception {
		Set<String> names = new TreeSet<String>();
		for (Path file : files(RESOURCES, ".xml", ".properties")) {
			addFullNames(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1), names);
		}
		for (String literal : stringLiterals(files(JAVA, ".java"))) {
			addFullNames(literal, names);
			Matcher m = UNDER_GUI.matcher(literal);
			// A name counts only if bb/gui holds a source directory named after its first segment;
			// e.g. "pur.rfq.RfqActionManager" becomes bb.gui.pur.rfq.RfqActionManager when
			// bb/gui/pur exists.
			if (m.matches() && Files.isDirectory(JAVA.resolve("bb/gui").resolve(m.group(2)))) {
				names.add("bb.gui." + m.group(1));
			}
		}
		List<String> missing = new ArrayList<String>();
		for (String name : names) {
			try {
				// false loads the class without running its static initializers.
				Class.forName(name, false, getClass().getClassLoader());
			} catch (ClassNotFoundException e) {
				// a resource bundle's base name names its properties file or a class
				if (!ADD_ONS.contains(name)
						&& getClass().getClassLoader().getResource(name.replace('.', '/') + ".properties") == null) {
					missing.add(name);
				}
			}
		}
		// Comparing against an empty list makes the failure message name every missing class.
		assertEquals("classes named but missing", new ArrayList<String>(), missing);
	}

	private static void addFullNames(String text, Set<String> names) {
		Matcher m = FULL.matcher(text);
		while (m.find()) {
			names.add(m.group(1));
		}
	}

	private static List<Path> files(Path root, String... endings) throws IOException {
		// try-with-resources closes the directory stream opened by the walk.
		try (Stream<Path> paths = Files.walk(root)) {
			return paths.filter(p -> Arrays.stream(endings).anyMatch(e -> p.toString().endsWith(e)))
					.collect(Collectors.toList());
		}
	}

	/** The string literals of the sources, read by the compiler's parser. */
	private static List<String> stringLiterals(List<Path> sources) throws IOException {
		// Needs a JDK; on a runtime without a compiler this returns null.
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		List<String> literals = new ArrayList<String>();
		try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
			List<File> list = sources.stream().map(Path::toFile).collect(Collectors.toList());
			// Diagnostics are dropped because the sources are only parsed, never compiled, so
			// unresolved types do not stop the scan.
			JavacTask task = (JavacTask) javac.getTask(null, files, d -> { }, null, null,
					files.getJavaFileObjectsFromFiles(list));
			for (CompilationUnitTree unit : task.parse()) {
				new TreeScanner<Void, Void>() {
					public Void visitLiteral(LiteralTree node, Void p) {
						// Only String literals are kept, with escapes already decoded; char and
						// number literals are skipped.
						if (node.getValue() instanceof String) {
							literals.add((String) node.getValue());
						}
						return null;
					}
				}.scan(unit, null);
			}
		}
		return literals;
	}
}
