package unnamed;

import java.util.Vector;

/**
 * Ordered list of Quest objects that allows duplicates. remove takes out only the first equal
 * element.
 */
public final class QuestList {

    private Vector entities = new Vector();

    public QuestList() {
    }

    public final void add(Quest entity) {
        // Appended at the end, so get(0) is the earliest quest added.
        entities.addElement(entity);
    }

    public final void remove(Quest entity) {
        entities.removeElement(entity);
    }

    public final int size() {
        return entities.size();
    }

    public final Quest get(int index) {
        // index must be in 0..size()-1, or elementAt throws.
        return (Quest) entities.elementAt(index);
    }
}
