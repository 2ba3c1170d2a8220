/*
 * Reads licensed feature values for the client: getLicenseData fetches the licence bytes from the
 * server and passes them on only when isVerified accepts them. getLicenseProperty parses those
 * bytes as Java properties and looks one name up. Every call of getLicenseProperty asks the server
 * again; nothing is cached.
 */
package bb.gui.company.license;

import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The licensed features of the company: the licence the server stores
 * (CompanySettingServerActionManager.getLicense()), a list of "name=value" lines such as
 * "warehouse_show_gate_card=TRUE". Only a licence whose origin is verified is read; with none, or
 * one that cannot be verified, there is no licence data and every licensed feature is off.
 */
public final class LicenseUtil {

    private LicenseUtil() {
    }

    /**
     * The verified licence of the company; null when there is none or it cannot be verified.
     */
    public static byte[] getLicenseData() throws ServerActionException {
        byte[] license = CompanySettingServerActionManager.getInstance().getLicense();
        // An empty licence is treated like a missing one, so an empty array never reaches the
        // parser.
        if (license == null || license.length == 0 || !isVerified(license)) {
            return null;
        }
        return license;
    }

    /**
     * The value the verified licence gives the property (e.g. "TRUE"); null when the licence does
     * not name it, or there is no verified licence.
     */
    public static String getLicenseProperty(String property) throws ServerActionException {
        byte[] data = getLicenseData();
        if (data == null || property == null) {
            return null;
        }
        Properties properties = new Properties();
        try {
            // Properties.load on a byte stream reads the bytes as ISO-8859-1.
            properties.load(new ByteArrayInputStream(data));
        } catch (IOException e) {
            // A licence that cannot be read counts as not naming the property, rather than failing
            // the caller.
            return null;
        }
        String value = properties.getProperty(property);
        // Trimmed so that a value with trailing blanks, such as "TRUE ", compares equal to "TRUE".
        return value == null ? null : value.trim();
    }

    /**
     * Whether the licence was issued by the maker of the program. The client holds no means to
     * check a licence's signature (no key of the maker is shipped with it), so no licence counts
     * as verified here and the licensed features stay off.
     */
    private static boolean isVerified(byte[] license) {
        return false;
    }
}
