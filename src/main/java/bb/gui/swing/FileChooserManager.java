/*
 * Static helpers that build a JFileChooser in the last directory used, let the user pick a file,
 * an image or a directory, and return null on cancel. Every approved choice stores the chooser's
 * directory in one static field shared by all the dialogs, so the next dialog opens there. Filters
 * are offered without the chooser's built-in accept-all entry; the shared ALL_FILTER supplies a
 * translated one instead. getIcon turns the system icon of a file into an ImageIcon.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * The client's file choosers: a file (with the filters offered, the first one chosen), an image, a
 * directory. The chooser opens where the last one was left.
 */
public class FileChooserManager {

	/**
	 * Accepts every file, directories included, and gives a translated description.
	 */
	public static final FileFilter ALL_FILTER = new FileFilter() {
		public boolean accept(File f) {
			return true;
		}

		public String getDescription() {
			return BB2Translator.getString("FileChooserManager.AllFiles");
		}
	};

	/**
	 * FileNameExtensionFilter matches extensions ignoring case and always accepts directories, so
	 * folders can still be browsed under any of these filters.
	 */
	public static final FileFilter PDF_FILTER = new FileNameExtensionFilter("PDF (*.pdf)", "pdf");

	public static final FileFilter ZIP_FILTER = new FileNameExtensionFilter("ZIP (*.zip)", "zip");

	public static final FileFilter XLS_FILTER = new FileNameExtensionFilter("Excel (*.xls)", "xls");

	public static final FileFilter DOC_FILTER = new FileNameExtensionFilter("Word (*.doc, *.docx)", "doc", "docx");

	public static final FileFilter DWF_FILTER = new FileNameExtensionFilter("DWF (*.dwf)", "dwf");

	public static final FileFilter IMAGE_FILTER = new FileNameExtensionFilter("Image (*.jpg, *.jpeg, *.gif, *.png, *.bmp)",
			"jpg", "jpeg", "gif", "png", "bmp");

	/**
	 * The directory where the last approved dialog was left, shared by every method here.
	 */
	private static File currentDirectory;

	private FileChooserManager() {
	}

	/**
	 * The file the user chooses, any kind; null when cancelled.
	 */
	public static File getSelectedFile(Component parent) {
		return getSelectedFile(parent, new FileFilter[] { ALL_FILTER });
	}

	public static File getSelectedFile(Component parent, FileFilter filter) {
		return getSelectedFile(parent, new FileFilter[] { filter });
	}

	/**
	 * The file the user chooses with the filters offered (the first one chosen); null when
	 * cancelled.
	 */
	public static File getSelectedFile(Component parent, FileFilter[] filters) {
		JFileChooser chooser = createChooser();
		// The chooser's own accept-all filter is dropped, so only the filters given appear, for
		// example IMAGE_FILTER and ALL_FILTER.
		chooser.setAcceptAllFileFilterUsed(false);
		for (FileFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
		if (filters.length > 0) {
			// The first filter is selected, so IMAGE_FILTER is the active one when an image is
			// asked for. An empty array leaves the chooser with no filter added.
			chooser.setFileFilter(filters[0]);
		}
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		// Only an approved dialog moves the remembered directory; a cancel keeps the old one.
		currentDirectory = chooser.getCurrentDirectory();
		return chooser.getSelectedFile();
	}

	/**
	 * The image file the user chooses; null when cancelled.
	 */
	public static File getSelectedImageFile(Component parent) {
		return getSelectedFile(parent, new FileFilter[] { IMAGE_FILTER, ALL_FILTER });
	}

	/**
	 * The image the user chooses; null when cancelled or when the file is no image.
	 */
	public static ImageIcon getSelectedImageIcon(Component parent) {
		File file = getSelectedImageFile(parent);
		if (file == null) {
			return null;
		}
		ImageIcon icon = new ImageIcon(file.getAbsolutePath());
		// A file that does not load as an image reports a width of -1, so null is returned rather
		// than an empty icon.
		return icon.getIconWidth() > 0 ? icon : null;
	}

	/**
	 * The directory the user chooses; null when cancelled.
	 */
	public static File getSelectedDirectory(Component parent) {
		JFileChooser chooser = createChooser();
		// Only directories can be selected, and no filters are added.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		currentDirectory = chooser.getCurrentDirectory();
		return chooser.getSelectedFile();
	}

	/**
	 * The icon the system shows for the file, as an ImageIcon.
	 */
	public static Icon getIcon(File file) {
		Icon icon = FileSystemView.getFileSystemView().getSystemIcon(file);
		if (icon == null || icon instanceof ImageIcon) {
			return icon;
		}
		// Icons of other types are painted onto an ARGB image of at least 1 by 1 pixel, because
		// BufferedImage rejects a size of zero or less.
		BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
				BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return new ImageIcon(image);
	}

	private static JFileChooser createChooser() {
		// A null directory, before any approved choice, makes JFileChooser start in its default
		// directory.
		return new JFileChooser(currentDirectory);
	}
}
