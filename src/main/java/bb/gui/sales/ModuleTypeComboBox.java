/*
 * Lists the module type strings from SGUserAddPane.ModuleConstant.getModuleTypes() in a combo box
 * and shows each one as a localized label. The model keeps the raw strings and only the renderer
 * translates them. cloneComponent builds a new box and copies the current selection into it.
 */
package bb.gui.sales;

import bb.gui.addr.AddressUtil;
import bb.gui.addr.cv.SGUserAddPane;
import bb.gui.swing.CloneableComonent;

import java.awt.Component;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

public class ModuleTypeComboBox extends JComboBox implements CloneableComonent
{

	public ModuleTypeComboBox()
	{
		 Vector<String> data = new Vector<String>();
		 // The model holds the raw type strings, so getSelectedItem returns the key rather than
		 // the translated text shown to the user.
		 data.addAll(Arrays.asList(SGUserAddPane.ModuleConstant.getModuleTypes()));
	        
	        DefaultComboBoxModel model = new DefaultComboBoxModel(data);
	        setModel(model);

	        setRenderer(new DefaultListCellRenderer()
	        {
	            public Component getListCellRendererComponent(JList list, Object value, int index,
	                    boolean isSelected, boolean cellHasFocus)
	            {
	                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // Null or blank values keep the text set by super; any other value "X" is
                    // shown as AddressUtil.getString("CGUserComboBox.X").
                    if (value != null && !"".equals(value.toString().trim()))
                    {
                        setText(getI18NStr(value.toString()));
                    }
	                return this;
	            }
	        }); 
	}
	@Override
	public JComponent cloneComponent() throws Exception {
		ModuleTypeComboBox newBox=new ModuleTypeComboBox();
		// The new box reloads the same list in its constructor, so the raw selected key can be
		// matched in its model.
		newBox.setSelectedItem(this.getSelectedItem());
		return newBox;
	}
	
	public String getI18NStr(String key)
    {
        if (null == key || key.isEmpty())
            return "";
        // The key is trimmed before the prefix is added, so " X " and "X" give the same lookup
        // key.
        return AddressUtil.getString("CGUserComboBox." + key.trim());
    }
}
