// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Helpers: placing windows, the locale of the library's views, images as bytes, and the name of an
 * element property change.
 */
public final class TWaverUtil {

    private static Locale locale = Locale.getDefault();

    private TWaverUtil() {
    }

    /** Puts the window in the middle of the screen's usable area. */
    public static void centerWindow(Window window) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Dimension size = window.getSize();
        window.setLocation(screen.x + Math.max(0, (screen.width - size.width) / 2),
                screen.y + Math.max(0, (screen.height - size.height) / 2));
    }

    /** Sets the locale the library's views format their numbers and texts in. */
    public static void setLocale(Locale newLocale) {
        locale = newLocale == null ? Locale.getDefault() : newLocale;
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * The property name of an element's change; for a client property, its key (without the
     * "CP:" the event carries).
     */
    public static String getPropertyName(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if (name != null && name.startsWith(Element.CLIENT_PROPERTY_PREFIX)) {
            return name.substring(Element.CLIENT_PROPERTY_PREFIX.length());
        }
        return name;
    }

    /** The image encoded in this format ("png", "jpg", ...). */
    public static byte[] getByteArrayFromImage(Image image, String format) {
        BufferedImage buffered;
        if (image instanceof BufferedImage) {
            buffered = (BufferedImage) image;
        } else {
            Image loaded = new ImageIcon(image).getImage();
            int w = Math.max(1, loaded.getWidth(null));
            int h = Math.max(1, loaded.getHeight(null));
            buffered = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = buffered.createGraphics();
            g.drawImage(loaded, 0, 0, null);
            g.dispose();
        }
        if (!"png".equalsIgnoreCase(format) && !"gif".equalsIgnoreCase(format) && buffered.getColorModel().hasAlpha()) {
            BufferedImage rgb = new BufferedImage(buffered.getWidth(), buffered.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
            g.drawImage(buffered, 0, 0, null);
            g.dispose();
            buffered = rgb;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(buffered, format, out);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot encode the image as " + format, ex);
        }
        return out.toByteArray();
    }

    /**
     * Draws the part of the component within the bounds (in its own coordinates), scaled, and
     * writes it to the stream in this format.
     */
    public static void exportImage(Component component, OutputStream out, String format, double scale, Rectangle bounds) {
        Rectangle area = bounds == null ? new Rectangle(0, 0, component.getWidth(), component.getHeight())
                : new Rectangle(0, 0, bounds.width, bounds.height);
        int w = Math.max(1, (int) Math.round(area.width * scale));
        int h = Math.max(1, (int) Math.round(area.height * scale));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(component.getBackground() == null ? Color.WHITE : component.getBackground());
        g.fillRect(0, 0, w, h);
        g.scale(scale, scale);
        g.translate(-area.x, -area.y);
        component.printAll(g);
        g.dispose();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot write the image as " + format, ex);
        }
    }
}
