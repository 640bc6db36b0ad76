/*
 * Ordered spell list that keeps at most one entry per describe() text, preferring the higher
 * level; moveToFront reorders it.
 */
package unnamed;

import java.util.Vector;

public final class SpellBook {
    private Vector items;

    public SpellBook() {
        items = new Vector();
    }

    public final void add(Spell spell) {
    	/* Keep only the highest level of each spell */
    	for (int i=0; i<items.size(); i++) {
    		Spell current = get(i);
    		String spN1 = current.describe();
    		String spN2 = spell.describe();
    		// On a text match, an incoming spell of equal or lower level is ignored, and a higher
    		// one replaces the old entry in place, keeping its position.
    		if(spN1.equals(spN2)) {
    			if(current.level >= spell.level)
    				return;
    			items.setElementAt(spell, i);
    			return;
    		}
    	}
        items.addElement(spell);
    }

    public final int size() {
        return items.size();
    }

    public final Spell get(int index) {
        return (Spell)items.elementAt(index);
    }

    public final void moveToFront(Spell spell) {
        // A spell not in the list gives index -1, so removeElementAt throws
        // ArrayIndexOutOfBoundsException.
        int index = items.indexOf(spell);
        items.removeElementAt(index);
        items.insertElementAt(spell, 0); // to the top!
    }
}
