/*
 * An inventory item that carries an `ItemEffect` and can be written to and read from a data
 * stream. `save` writes the "Usable" tag, the name and then the effect's own data. `load` reads
 * back only the two effect kinds it knows, building each from an effect name and an int.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UsableItem extends Item {

    public ItemEffect effect;

    public final void save(DataOutputStream stream) {
        try {
            // The type tag comes first; `load` starts at the name, so the caller must read this
            // tag before calling it.
            stream.writeUTF("Usable");
            stream.writeUTF(this.name);
            this.effect.save(stream);
        } catch (IOException e) {
        }
    }

    public final void load(DataInputStream stream) {
        try {
            this.name = stream.readUTF();
            // An unknown effect name leaves `effect` unchanged and reads no int, and
            // `IOException`s in this method are swallowed.
            final String effectName = stream.readUTF();
            if (effectName.equals("Restore Mana")) {
                this.effect = new RestoreManaEffect(stream.readInt(), this);
            } else if (effectName.equals("Restore Health")) {
                this.effect = new RestoreHealthEffect(stream.readInt(), this);
            }
        } catch (IOException e) {
        }
    }
}
