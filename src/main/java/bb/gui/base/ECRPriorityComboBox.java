/*
 * Combo box of priority codes whose rendered labels come from translated resource keys, with a
 * default list used when no items are given.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ECRPriorityComboBox extends JComboBox{

    public ECRPriorityComboBox(String[] item)
    {

      setModel(new DefaultComboBoxModel(item));
      translate();
    }

    public ECRPriorityComboBox()
    {
      // "00" differs from "0", so getLabelString does not remap it to "3".
      String[] item={"00","1","2","3","4","5"};
      setModel(new DefaultComboBoxModel(item));
      translate();
    }

    private void translate()
    {
      this.setRenderer(
          new DefaultListCellRenderer()
          {
            public Component getListCellRendererComponent(JList list,
                Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
              super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
              if (value != null)
              {
                // Only the shown text changes; the selected item stays the raw code.
                this.setText(getLabelString(value));
              }
              return this;
            }
          }
      );
    }

    /**
     * Maps "0" to "3", then looks up "ECRPriorityComboBox." plus the value with spaces and slashes
     * removed, e.g. "1" looks up "ECRPriorityComboBox.1". If the translator returns the key
     * itself, the raw value is shown; if ClientUtil.isNullObject rejects the text, the result is
     * an empty string.
     */
    public static String getLabelString(Object value) {
      if(!ClientUtil.isNullObject(value.toString()))
      {
    	if("0".equals(value.toString()))
    	{
    		value = "3";
    	}
    	String text = "ECRPriorityComboBox." + value.toString().replaceAll(" ","").replaceAll("/","");
    	String str = BB2Translator.getString(text);
        if (str.equals(text))
          return value.toString();
        else
          return str;
      }
      return "";
    }

}
