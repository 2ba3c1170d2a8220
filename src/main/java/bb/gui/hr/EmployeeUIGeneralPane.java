/*
 * Lays out a read-only card view in two parts: a west column with the picture and three centred
 * phone fields, and a scrolling grid of labels and values. The fields are package-private so the
 * card windows in this package write into them directly; the pane never loads data itself. addRow
 * pairs a translated label with its component, so the grid runs label, value, label, value in the
 * order of adding. EmployeePicture shrinks the photo to fit its box and shows a caption under it.
 */
package bb.gui.hr;

import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EmailButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * The general tab of an employee's (or a temporary worker's) card: the picture with the status
 * and the phone numbers beside the card's fields, all read only; the card window fills them.
 */
public class EmployeeUIGeneralPane extends JPanel {

    /**
     * Its text comes from the constructor flag, not from a fixed key like the other labels.
     */
    JLabel lbID = new JLabel();
    DisplayTextField txtID = new DisplayTextField();
    DisplayTextField txtLastName = new DisplayTextField();
    DisplayTextField txtMiddleName = new DisplayTextField();
    DisplayTextField txtFirstName = new DisplayTextField();
    DisplayTextField txtUserName = new DisplayTextField();
    DisplayTextField txtBirth = new DisplayTextField();
    DisplayTextField txtGender = new DisplayTextField();
    DisplayTextField txtWorkAddress = new DisplayTextField();
    DisplayTextField txtDepartment = new DisplayTextField();
    DisplayTextField txtManager = new DisplayTextField();
    DisplayTextField txtPosition = new DisplayTextField();
    DisplayTextField txtWorkingTeam = new DisplayTextField();
    DisplayTextField txtPhone = new DisplayTextField();
    DisplayTextField txtExtension = new DisplayTextField();
    DisplayTextField txtMobile = new DisplayTextField();
    DisplayTextField txtFax = new DisplayTextField();
    DisplayTextField txtIDCardNumber = new DisplayTextField();
    DisplayTextField txtEmail = new DisplayTextField();
    /**
     * Holds the address for its mail action; the card window sets it and decides whether it is
     * enabled.
     */
    EmailButton btnEmail = new EmailButton();
    DisplayTextField txtStartDate = new DisplayTextField();
    DisplayTextField txtTerminatedDate = new DisplayTextField();
    DisplayTextField txtContractExpires = new DisplayTextField();
    /**
     * Four rows by twenty columns, word-wrapped and made read-only in the constructor.
     */
    JTextArea txtComments = new JTextArea(4, 20);

    EmployeePicture lbPicture = new EmployeePicture();
    /**
     * Centred copies of the contact fields for the picture column; the card window fills them
     * apart from the grid fields.
     */
    DisplayTextField txtShowMobile = new DisplayTextField(SwingConstants.CENTER);
    DisplayTextField txtShowHomePhone = new DisplayTextField(SwingConstants.CENTER);
    DisplayTextField txtShowFax = new DisplayTextField(SwingConstants.CENTER);

    /**
     * @param isTemporary the card of a temporary worker
     */
    public EmployeeUIGeneralPane(boolean isTemporary) {
        // Ten pixels of space between the picture column and the grid.
        super(new BorderLayout(10, 0));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The only label that differs between temporary worker cards and employee cards.
        lbID.setText(HumanResourceUtil.getString(isTemporary ? "EmployeeUIGeneralPane.TemporaryIDNumber"
                : "EmployeeUIGeneralPane.EmployeeIDNumber"));

        JPanel picturePane = new JPanel(new BorderLayout(0, 5));
        picturePane.add(lbPicture, BorderLayout.CENTER);
        JPanel phonePane = new JPanel(new TableLayout(5, 3));
        addRow(phonePane, "EmployeeUIGeneralPane.Mobile", txtShowMobile);
        addRow(phonePane, "EmployeeUIGeneralPane.HomePhone", txtShowHomePhone);
        addRow(phonePane, "EmployeeUIGeneralPane.Fax", txtShowFax);
        picturePane.add(phonePane, BorderLayout.SOUTH);
        add(picturePane, BorderLayout.WEST);

        JPanel infoPane = new JPanel(new TableLayout(10, 5, true));
        // The ID row is added by hand because its label is lbID, whose text was chosen above, not
        // a fixed key.
        infoPane.add(lbID);
        infoPane.add(txtID);
        addRow(infoPane, "EmployeeUIGeneralPane.LastName", txtLastName);
        addRow(infoPane, "EmployeeUIGeneralPane.MiddleName", txtMiddleName);
        addRow(infoPane, "EmployeeUIGeneralPane.FirstName", txtFirstName);
        addRow(infoPane, "EmployeeUIGeneralPane.UserName", txtUserName);
        addRow(infoPane, "EmployeeUIGeneralPane.Birthday", txtBirth);
        addRow(infoPane, "EmployeeUIGeneralPane.Gender", txtGender);
        addRow(infoPane, "EmployeeUIGeneralPane.IDCardNumber", txtIDCardNumber);
        addRow(infoPane, "EmployeeUIGeneralPane.WorkAddress", txtWorkAddress);
        addRow(infoPane, "EmployeeUIGeneralPane.Department", txtDepartment);
        addRow(infoPane, "EmployeeUIGeneralPane.Manager", txtManager);
        addRow(infoPane, "EmployeeUIGeneralPane.Position", txtPosition);
        addRow(infoPane, "EmployeeUIGeneralPane.WorkingTeam", txtWorkingTeam);
        addRow(infoPane, "EmployeeUIGeneralPane.Phone", txtPhone);
        addRow(infoPane, "EmployeeUIGeneralPane.Extension", txtExtension);
        addRow(infoPane, "EmployeeUIGeneralPane.Mobile", txtMobile);
        addRow(infoPane, "EmployeeUIGeneralPane.Fax", txtFax);
        // The email field and its button share one grid cell. The button is at the east edge, so
        // the field takes the rest of the width.
        JPanel emailPane = new JPanel(new BorderLayout());
        emailPane.add(txtEmail, BorderLayout.CENTER);
        emailPane.add(btnEmail, BorderLayout.EAST);
        addRow(infoPane, "EmployeeUIGeneralPane.Email", emailPane);
        addRow(infoPane, "EmployeeUIGeneralPane.StartDate", txtStartDate);
        addRow(infoPane, "EmployeeUIGeneralPane.TerminatedDate", txtTerminatedDate);
        addRow(infoPane, "EmployeeUIGeneralPane.ContractExpires", txtContractExpires);
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        // The scroll pane, not the text area, is the grid cell, so long comments scroll within
        // four rows.
        addRow(infoPane, "EmployeeUIGeneralPane.Comments", new JScrollPane(txtComments));
        // The whole grid scrolls when the window is shorter than its rows.
        add(new JScrollPane(infoPane), BorderLayout.CENTER);
    }

    /**
     * Every call adds a label and then its value, two components at a time, which keeps labels and
     * values alternating in the order they are added.
     */
    private static void addRow(JPanel pane, String key, java.awt.Component value) {
        pane.add(new JLabel(HumanResourceUtil.getString(key)));
        pane.add(value);
    }

    /**
     * The picture of the card, with its caption (status and level) under it.
     */
    static class EmployeePicture extends JLabel {

        /**
         * The box the photo is scaled into; the preferred height adds 40 pixels for the caption.
         */
        private static final int WIDTH = 200;

        private static final int HEIGHT = 260;

        EmployeePicture() {
            setPreferredSize(new Dimension(WIDTH, HEIGHT + 40));
            setOpaque(true);
            setBackground(Color.white);
            setBorder(BorderFactory.createLineBorder(Color.lightGray));
            setHorizontalAlignment(SwingConstants.CENTER);
            // Text is centred under the icon, so the caption sits below the photo.
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
        }

        /**
         * Shows the picture (none for null), scaled to fit, with the caption (HTML allowed).
         */
        void setPicture(String caption, ImageIcon picture) {
            setText(caption);
            // A missing picture, or one with no width, clears the icon but keeps the caption.
            if (picture == null || picture.getIconWidth() <= 0) {
                setIcon(null);
                return;
            }
            // The smaller ratio keeps the aspect ratio: a 400x400 photo gives min(0.5, 0.65) = 0.5
            // and shows as 200x200.
            double scale = Math.min((double) WIDTH / picture.getIconWidth(), (double) HEIGHT / picture.getIconHeight());
            // Capping the scale at 1 means small photos are never enlarged, so a 100x130 photo
            // stays 100x130.
            scale = Math.min(scale, 1);
            // The int casts truncate, so the sizes round down; SCALE_SMOOTH favours quality over
            // speed.
            Image image = picture.getImage().getScaledInstance((int) (picture.getIconWidth() * scale),
                    (int) (picture.getIconHeight() * scale), Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(image));
        }
    }
}
