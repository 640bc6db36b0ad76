package unnamed;

import java.util.Vector;

/**
 * Ordered list of Skill objects that allows duplicates. remove takes out only the first equal
 * element.
 */
public final class EntityList {

    private Vector entities = new Vector();

    public EntityList() {
    }

    public final void add(Skill entity) {
        entities.addElement(entity);
    }

    public final void remove(Skill entity) {
        entities.removeElement(entity);
    }

    public final int size() {
        return entities.size();
    }

    public final Skill get(int index) {
        return (Skill) entities.elementAt(index);
    }
}
