package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base spell with level, magic needed and progress, which are saved and restored as ints.
 */
public abstract class Spell {

    public String name = "Spell";
    public int power = 1;
    public int level = 1;
    public int magicNeeded = 1;
    public int progress = 0;

    public String describe() {
        return name + " L" + level;
    }

    public abstract void cast();

    public abstract String getDescription();

    public abstract int getCost();

    /**
     * The write order must match load, with the name written first. IO errors are ignored.
     */
    public void save(DataOutputStream output) {
        try {
            output.writeUTF(name);
            output.writeInt(power);
            output.writeInt(level);
            output.writeInt(magicNeeded);
            output.writeInt(progress);
        } catch (IOException e) {
        }
    }

    // the name written by save is expected to be read by the caller
    public void load(DataInputStream input) {
        // Fields are read in the same order save wrote them.
        try {
            power = input.readInt();
            level = input.readInt();
            magicNeeded = input.readInt();
            progress = input.readInt();
        } catch (IOException e) {
        }
    }
}
