package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The base item. Both save and load are empty here.
 */
public class Item2 {
  public String name = "Item";

  public Item2() {
  }

  public void save(DataOutputStream out) {
  }

  public void load(DataInputStream in) {
  }
}
