package bb.gui.conf;

/**
 * The settings of a list table as a whole, beside those of its columns; a list table carries one,
 * though no setting of the whole table is read yet.
 */
public class TableConfiguration {
}
