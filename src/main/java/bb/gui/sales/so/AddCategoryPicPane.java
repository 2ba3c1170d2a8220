/*
 * Lets the user pick an image file for a sales category, shows its file type and pixel size, and
 * uploads its bytes to the server. The button listener and add() both run isPictrueFile, which
 * checks the file and fills the display fields and txtPic. add() then parses those fields into an
 * SGCategoryPictureVO. createAgent turns that VO into the upload object, using the category given
 * at construction. After a successful add, getFollowingUI refreshes the owning category pane.
 */
package bb.gui.sales.so;

import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.SGCategoryPictureVO;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddCategoryPicPane extends AddActionPane
{
  JLabel lbCategory = new JLabel();
  DisplayTextField txtCategory = new DisplayTextField();
  JLabel lbWidth = new JLabel();
  DisplayTextField txtWidth = new DisplayTextField();
  JLabel lbHeight = new JLabel();
  DisplayTextField txtHeight = new DisplayTextField();
  JLabel lbExtension = new JLabel();
  DisplayTextField txtExtension = new DisplayTextField();
  JLabel lbPic = new JLabel();
  JTextField txtPic = new JTextField(15);
  OpenFileButton btnPic = new OpenFileButton();
  JPanel picPane = new JPanel(new BorderLayout());
  PartPK pk;
  ImageIcon image;
  /**
   * Set by the chooser button, but add() works from the path in txtPic, not from this field.
   */
  File file = null;
  String category = "";
  AddSGCategoryPane categoryPae;

  public AddCategoryPicPane(AddSGCategoryPane categoryPae, String category) 
  {
    init();
    this.categoryPae = categoryPae;
    // createAgent uses this stored value rather than the txtCategory text, although both start out
    // equal.
    this.category = category;
    txtCategory.setText(category);
  }
  private void init()
  {
    lbCategory.setText(SalesUtil.getString("SetupSGCategoryListUI.Category"));
    lbWidth.setText(EngineeringUtil.getString("AddPartPicPane.Width"));
    lbHeight.setText(EngineeringUtil.getString("AddPartPicPane.Height"));
    lbExtension.setText(EngineeringUtil.getString("AddPartPicPane.FileType"));
    lbPic.setText(EngineeringUtil.getString("AddPartPicPane.Picture"));
    
    setLayout(new TableLayout());
    add(lbCategory);
    add(txtCategory);
    add(lbExtension);
    add(txtExtension);
    add(lbWidth);
    add(txtWidth);
    add(lbHeight);
    add(txtHeight);
    add(lbPic);
    add(picPane);
    add(new JLabel(""));
    
    picPane.add(txtPic);
    picPane.add(btnPic, BorderLayout.EAST);
    
    ClientUtil.setRequisiteLabel(lbPic);
    btnPic.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // A null result, such as after a cancel, makes isPictrueFile return false without a
        // message.
        file = FileChooserManager.getSelectedImageFile(btnPic);
        isPictrueFile(file);
      }
    });
  }
  public boolean add() throws Exception 
  {
    
    File picFile = new File(txtPic.getText());
    // Checking again refills extension, width and height from the file that is about to be
    // uploaded, in case txtPic was edited by hand.
    if (!isPictrueFile(picFile)) 
    {
    	txtPic.requestFocus();
    	return false;
    }
    
    SGCategoryPictureVO vo = new SGCategoryPictureVO();
    vo.setCategory(txtCategory.getText());
    // Commas from the number formatting are removed before parsing, e.g. "1,024" becomes 1024. A
    // width above 32767 makes the Short constructor throw out of add().
    vo.setWidth(new Short(txtWidth.getText().replaceAll(",", "")));
    vo.setHeight(new Short(txtHeight.getText().replaceAll(",", "")));
    vo.setExtension(txtExtension.getText());
    MiscDocAgent agent = createAgent(vo);
    
    FileInputStream fin = new FileInputStream(picFile);
    // The buffer is sized from available() and filled by a single read call.
    byte[] stream = new byte[fin.available()];
    fin.read(stream);
    agent.setDocument(stream);
    agent.setDocLength(stream.length);
    fin.close();
    try
    {
    	// Upload errors are shown here and turned into a false return.
    	SalesServerActionManager.getInstance().uploadSGCategoryPicture(agent);
    }
    catch(Exception e)
    {
      ClientUtil.showException(e);
      return false;
    }
    return true;
  }
  
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // Adds 10 pixels of height to the layout's preferred size, so 200 becomes 210.
    size.height += 10;
    return size;
  }
  
  public ClientUI getFollowingUI() throws Exception 
  {
    // Refreshes the owning category pane, then returns null instead of another UI.
    categoryPae.refresh();
    return null;
  }
  /**
   * Checks run in order: null, existence, one of four extensions, then whether the image decodes.
   * The fields are filled only when all of them pass.
   */
  private boolean isPictrueFile(File file) 
  {
    if (file == null) {
      return false;
    }
    if (!file.exists()) {
      ClientUtil.showMessage(this, EngineeringUtil.getString("AddPartPicPane.FileNotFound"));
      return false;
    }
    if (file != null) 
    {
      String extension = ClientUtil.getFileExtension(file);
      // The extension must exactly match one of four lowercase names.
      if (!"jpeg".equals(extension) && !"jpg".equals(extension) && !"gif".equals(extension) && !"png".equals(extension)) 
      {
        ClientUtil.showMessage(this, EngineeringUtil.getString("AddPartPicPane.SelectImage"));
        // This clears only the parameter, which hides the field of the same name, so the field
        // keeps its value.
        file = null;
        return false;
      }
    }
    if (file != null) 
    {
      try 
      {
        // A file that cannot be decoded ends up in the catch below.
        image = new ImageIcon(ImageIO.read(file));
        txtExtension.setText(ClientUtil.getFileExtension(file));
        txtWidth.setText(ClientUtil.getNumberString(image.getIconWidth()));
        txtHeight.setText(ClientUtil.getNumberString(image.getIconHeight()));
        // The absolute path is written back so that add() reads the same file.
        txtPic.setText(file.getAbsolutePath());
        return true;
      }
      catch (Exception e1) 
      {
        ClientUtil.showException(this, e1);
        return false;
      }
    } else
      return false;

  }

  public MiscDocAgent createAgent(SGCategoryPictureVO vo)
  {
    MiscDocAgent agent = new MiscDocAgent();
    
    agent.setCategory(category);
    agent.setExtension(vo.getExtension());
    agent.setWidth(vo.getWidth());
    agent.setHeight(vo.getHeight());
    // The local IP and hardware address travel with each upload.
    agent.setLanIp(ClientUtil.getLocalIpAddress());
    agent.setMacAdd(ClientUtil.getHardwareAddress());
    return agent;
  }

}
