/*
 * Hero preset that passes four fixed numbers to the Hero constructor and names itself Archer.
 */
package unnamed;

public final class Archer extends Hero {
   public Archer() {
      super(2, 2, 1, 4);
      name = "Archer";
   }
}
