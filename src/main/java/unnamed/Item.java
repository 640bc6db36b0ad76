/*
 * Base game item with a default name and empty save and load, which subclasses override to persist
 * their own fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Item {
  public String name = "Item";

  public Item() {
  }

  public void save(DataOutputStream out) {
  }

  public void load(DataInputStream in) {
  }
}
