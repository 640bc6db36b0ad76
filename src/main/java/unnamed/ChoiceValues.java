/*
 * Popup choice list in which each visible entry carries its own string value, returned by getValue
 * for the current selection; append without a value reuses the label as the value.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Image;

/**
 * Extends the ChoiceGroup class with Values that can be returned by calling
 * getValue().
 */
public final class ChoiceValues extends ChoiceGroup
    implements FormParameter
{    
    private final Vector values;
    
    private final String name;
    
    public ChoiceValues(String name) {
        super(null, ChoiceGroup.POPUP);
        values = new Vector();
        this.name = name;
    }
    
    public final int append(String name, Image image) {
        return this.appendWithValue(name, image, name);
    }
    
    public final int appendWithValue(String name, Image image, String value) {
        // The value is stored before the entry is added, keeping values index-aligned with the
        // choice entries.
        values.addElement(value);
        return super.append(name, image);
    }
    
    public final String getValue() {
        int index = getSelectedIndex();
        // With nothing selected the result is an empty string.
        if (index == -1) {
            return "";
        }
        String result = values.elementAt(index).toString();
        return result;
    }
    
    public final String getName() {
        return this.name;
    }
}
