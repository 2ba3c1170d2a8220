/*
 * Static helpers with no instances. Image names become classpath paths under BBConfiguration's
 * prefix and are loaded through FreeUtil's class, with a blank icon or a white texture when
 * nothing is found, so callers never get null for a missing image. The session font name comes
 * from the saved client property or the locale's font style, and the font size is read once and
 * cached. Long titles are wrapped into HTML lines, and loadMenuBar parses a menu XML into a
 * FreeMenuBar that sends each item's action code to one listener.
 */
package free;

import bb.gui.BBConfiguration;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.FreeFontStyleFactory;
import bb.gui.IFreeFontStyle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Look of the client's main window: its colours, the session's font, its images (read from the
 * folder BBConfiguration names, a blank icon for one that is missing) and the menu bar read from
 * its XML.
 */
public class FreeUtil {

    public static final Color CONTENT_PANE_BACKGROUND = new Color(214, 223, 236);

    public static final Color ALL_UI_BACKGROUD_COLOR = new Color(240, 244, 250);

    public static final Color HighLighter = new Color(255, 255, 160);

    /** Client property of the font name chosen in the preferences. */
    public static final String MY_FONT_NAME_KEY = "MY_FONT_NAME";

    /** Client property of the font size chosen in the preferences. */
    public static final String MY_FONT_SIZE = "MY_FONT_SIZE";

    private static final int DEFAULT_FONT_SIZE = 12;

    /**
     * -1 means not read yet; getFontSize fills it on the first call and setFontSize overrides it.
     */
    private static int fontSize = -1;

    private FreeUtil() {
    }

    // ------------------------------------------------------------------ images

    /**
     * The resource path of a client image.
     */
    public static String getImageURL(String name) {
        return getImageURL(name, BBConfiguration.getImageURLPrefix());
    }

    private static String getImageURL(String name, String prefix) {
        // A name with a leading slash is already an absolute resource path, so the prefix is
        // ignored.
        if (name.startsWith("/")) {
            return name;
        }
        String p = prefix == null ? BBConfiguration.getImageURLPrefix() : prefix;
        // Exactly one slash joins the two: a prefix /img with search.png gives /img/search.png,
        // and /img/ gives the same.
        return p.endsWith("/") ? p + name : p + "/" + name;
    }

    public static ImageIcon getImageIcon(String name) {
        return getImageIcon(name, BBConfiguration.getImageURLPrefix());
    }

    /**
     * The image of that name in the given resource folder; a blank 16x16 icon when there is none.
     */
    public static ImageIcon getImageIcon(String name, String prefix) {
        // A null name skips the lookup and yields the blank icon.
        URL url = name == null ? null : FreeUtil.class.getResource(getImageURL(name, prefix));
        if (url == null) {
            // A transparent 16 by 16 image, so layouts keep their space instead of failing on a
            // missing resource.
            return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        }
        return new ImageIcon(url);
    }

    /**
     * The image of the locale, e.g. login_logo_zh_CN.png, falling back to the language's
     * (login_logo_zh.png) and then to the plain one (login_logo.png).
     */
    public static ImageIcon getImageIcon(String name, String extension, Locale locale, String prefix) {
        if (locale != null) {
            // Locale.toString gives language and country, e.g. zh_CN, which is tried before the
            // bare language zh; with no country, both candidates are the same.
            String[] candidates = {name + "_" + locale + "." + extension, name + "_" + locale.getLanguage() + "." + extension};
            for (String candidate : candidates) {
                // Only tests that the resource exists; the icon is loaded once a candidate is
                // found.
                if (FreeUtil.class.getResource(getImageURL(candidate, prefix)) != null) {
                    return getImageIcon(candidate, prefix);
                }
            }
        }
        return getImageIcon(name + "." + extension, prefix);
    }

    /**
     * A paint that tiles the image at the resource path; plain white when the image is missing.
     */
    public static TexturePaint createTexturePaint(String imageURL) {
        BufferedImage image = null;
        try {
            // Read from the path exactly as given; unlike the icons, no prefix is added.
            InputStream in = imageURL == null ? null : FreeUtil.class.getResourceAsStream(imageURL);
            if (in != null) {
                try {
                    image = ImageIO.read(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            // Any read or decode failure is treated like a missing image.
            image = null;
        }
        if (image == null) {
            // One white pixel, so the texture paints plain white.
            image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, 1, 1);
            g.dispose();
        }
        // The anchor rectangle is the image's own size, so the image repeats at its natural size
        // from the origin.
        return new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }

    // ------------------------------------------------------------------ fonts

    /**
     * The font of the session: the one chosen in the preferences, else the default of the
     * session's language.
     */
    public static String getFontName() {
        // An empty saved name counts as no choice.
        String name = ClientUtil.getClientProperty(MY_FONT_NAME_KEY);
        if (name != null && name.length() > 0) {
            return name;
        }
        Locale locale = ClientContext.getLocale();
        IFreeFontStyle style = FreeFontStyleFactory.getInstance(locale.toString());
        // Any Chinese locale, whatever its country, takes the style's Chinese default; every other
        // language takes the English one.
        return "zh".equalsIgnoreCase(locale.getLanguage()) ? style.getCnDefaultFontName() : style.getEnDefaultFontName();
    }

    public static synchronized int getFontSize() {
        // Read from the client property only on first use; later changes to that property are not
        // seen here until setFontSize is called.
        if (fontSize < 0) {
            fontSize = DEFAULT_FONT_SIZE;
            String saved = ClientUtil.getClientProperty(MY_FONT_SIZE);
            // A missing or non-integer value keeps the default of 12.
            if (saved != null && ClientUtil.isInteger(saved, false)) {
                fontSize = Integer.parseInt(saved.trim());
            }
        }
        return fontSize;
    }

    public static synchronized void setFontSize(int size) {
        // Only replaces the cached value; nothing is saved here.
        fontSize = size;
    }

    public static Font getFont12Plain() {
        // These two fonts use fixed sizes of 12 and 13, not getFontSize.
        return new Font(getFontName(), Font.PLAIN, 12);
    }

    public static Font getFont13Bold() {
        return new Font(getFontName(), Font.BOLD, 13);
    }

    // ------------------------------------------------------------------ text

    /**
     * The text of an HTML label without its tags.
     */
    public static String removeHtmlString(String text) {
        return ClientUtil.getStringFromHtml(text);
    }

    /**
     * A long column title broken into lines of about the given number of characters, at blanks
     * where there are any: "Quantity Received To Date" with 10 gives three lines.
     */
    public static String getWrapStringForLongString(String text, int length) {
        // Short text, null and text already in HTML are returned as they are.
        if (text == null || text.length() <= length || text.startsWith("<html>")) {
            return text;
        }
        StringBuilder sb = new StringBuilder("<html>");
        int lineLength = 0;
        for (String word : text.split(" ")) {
            // A word that would push the line past the limit starts a new line; a first word
            // longer than the limit is kept whole.
            if (lineLength > 0 && lineLength + word.length() > length) {
                sb.append("<br>");
                lineLength = 0;
            } else if (lineLength > 0) {
                sb.append(' ');
                lineLength++;
            }
            sb.append(word);
            lineLength += word.length();
        }
        return sb.append("</html>").toString();
    }

    // ------------------------------------------------------------------ menu bar

    /**
     * The menu bar of the XML resource; each item sends its action code to the listener.
     */
    public static FreeMenuBar loadMenuBar(String xmlResource, ActionListener action) {
        FreeMenuBar bar = new FreeMenuBar();
        try {
            InputStream in = FreeUtil.class.getResourceAsStream(xmlResource);
            // A missing resource is turned into an exception so it is reported like a parse error.
            if (in == null) {
                throw new IllegalStateException("Missing menu bar resource " + xmlResource);
            }
            Document doc;
            try {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                in.close();
            }
            bar.load(doc.getDocumentElement(), action);
        } catch (Exception e) {
            // Errors are shown to the user rather than thrown; the bar is returned anyway, so the
            // caller never gets null.
            ClientUtil.showException(e);
        }
        return bar;
    }

    static Image getImage(String name) {
        // Never null, since getImageIcon falls back to a blank icon.
        return getImageIcon(name).getImage();
    }
}
