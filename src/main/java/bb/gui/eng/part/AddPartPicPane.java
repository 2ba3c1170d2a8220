/*
 * Lets the user choose an image file for a part, shows its type, size and a scaled preview, and
 * uploads it with a main-picture flag. selectImage() decodes the chosen file and sets file, width
 * and height only when decoding succeeds; add() relies on these fields. add() reads the whole file
 * into memory and hands the bytes and their details to the server in one agent. getFollowingUI()
 * only refreshes the part window that opened the pane.
 */
package bb.gui.eng.part;

import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Uploads a picture of a part: the user picks an image file, sees it, and may make it the part's
 * main picture. The part window is refreshed afterwards.
 */
public class AddPartPicPane extends AddActionPane {

    /**
     * The owner window is refreshed after the upload; it may be null.
     */
    private PartUI partUI;
    private PartPK pk;
    /**
     * Set only by a successful selectImage(); add() refuses to run while it is null.
     */
    private File file = null;
    /**
     * The pixel size of the decoded image, clamped to Short.MAX_VALUE, as sent with the upload.
     */
    private short width = 0;
    private short height = 0;

    JLabel lbPicture = new JLabel(EngineeringUtil.getString("AddPartPicPane.Picture"));
    JTextField txtFile = new JTextField(20);
    OpenFileButton btnOpen = new OpenFileButton();
    DisplayTextField txtFileType = new DisplayTextField();
    DisplayTextField txtWidth = new DisplayTextField();
    DisplayTextField txtHeight = new DisplayTextField();
    JCheckBox cbMainPicture = new JCheckBox(EngineeringUtil.getString("AddPartPicPane.MainPicture"));
    JLabel lbPreview = new JLabel();

    public AddPartPicPane(PartUI partUI, PartPK pk) {
        this.partUI = partUI;
        this.pk = pk;
        // Read-only, so the file name can only change through the chooser.
        txtFile.setEditable(false);
        lbPreview.setHorizontalAlignment(SwingConstants.CENTER);
        // The 200 by 160 preview box matches the bounds that selectImage() scales to.
        lbPreview.setPreferredSize(new Dimension(200, 160));
        lbPreview.setBorder(BorderFactory.createEtchedBorder());
        JPanel filePane = new JPanel(new BorderLayout());
        filePane.add(txtFile, BorderLayout.CENTER);
        filePane.add(btnOpen, BorderLayout.EAST);
        setLayout(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2, -2, -1 }, 5, 5));
        add(lbPicture, "0,0");
        add(filePane, "1,0");
        add(new JLabel(EngineeringUtil.getString("AddPartPicPane.FileType")), "0,1");
        add(txtFileType, "1,1");
        add(new JLabel(EngineeringUtil.getString("AddPartPicPane.Width")), "0,2");
        add(txtWidth, "1,2");
        add(new JLabel(EngineeringUtil.getString("AddPartPicPane.Height")), "0,3");
        add(txtHeight, "1,3");
        add(cbMainPicture, "1,4");
        add(lbPreview, "1,5");
        ClientUtil.setRequisiteLabel(lbPicture);
        // The main-picture box starts ticked when there is no owner window or part, or when the
        // part's picture flag is null by ClientUtil.isNullObject; otherwise it starts unticked.
        cbMainPicture.setSelected(partUI == null || partUI.vo == null || ClientUtil.isNullObject(partUI.vo.getHavePicture()));
        btnOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectImage();
            }
        });
    }

    private void selectImage() {
        File selected = FileChooserManager.getSelectedImageFile(this);
        // A cancelled chooser keeps the earlier choice.
        if (selected == null) {
            return;
        }
        BufferedImage image = null;
        try {
            // ImageIO.read returns null when no reader knows the format, so read errors and
            // unknown formats end in the same message below.
            image = ImageIO.read(selected);
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartPicPane.SelectImage"));
            return;
        }
        // Reached only for a decodable image, so a failed choice leaves the earlier file and size
        // in place.
        file = selected;
        // The width is clamped before the cast to short: an image 40000 pixels wide is stored as
        // 32767, while the preview still uses the real width.
        width = (short) Math.min(Short.MAX_VALUE, image.getWidth());
        height = (short) Math.min(Short.MAX_VALUE, image.getHeight());
        txtFile.setText(file.getName());
        txtFileType.setText(ClientUtil.getFileExtension(file));
        txtWidth.setText(String.valueOf(width));
        txtHeight.setText(String.valueOf(height));
        // Fits the image into 200 by 160 without enlarging it. For 800 by 400, min(0.25, 0.4) =
        // 0.25 gives 200 by 100; a 100 by 50 image keeps scale 1.0.
        double scale = Math.min(1.0, Math.min(200.0 / image.getWidth(), 160.0 / image.getHeight()));
        // Each side is kept at least 1 pixel: 1000 by 2 scales by 0.2 to 200 by 0.4, and the
        // height becomes 1 instead of 0.
        lbPreview.setIcon(new ImageIcon(image.getScaledInstance(Math.max(1, (int) (image.getWidth() * scale)),
                Math.max(1, (int) (image.getHeight() * scale)), Image.SCALE_SMOOTH)));
    }

    public boolean add() throws Exception {
        if (file == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartPicPane.SelectImage"));
            return false;
        }
        // The file may have been moved or deleted after it was chosen.
        if (!file.exists()) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartPicPane.FileNotFound"));
            return false;
        }
        // The whole file is held in memory; its length is cast to int for the buffer size.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full. It stops early at end of stream, leaving the rest of the buffer zero.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
        MiscDocAgent agent = PartActionManager.createAgent(pk);
        agent.setDocument(bytes);
        agent.setDocName(ClientUtil.getFileName(file));
        agent.setExtension(ClientUtil.getFileExtension(file));
        // The length sent is file.length() again, not the count of bytes actually read.
        agent.setDocLength(file.length());
        agent.setWidth(width);
        agent.setHeight(height);
        agent.setMainPicture(cbMainPicture.isSelected());
        EngServerActionManager.getInstance().uploadPartPicture(agent);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Refreshes the part window so the new picture shows; no further window opens.
        if (partUI != null) {
            partUI.refresh();
        }
        return null;
    }
}
