/*
 * Base for monster controllers: each holds one Monster and decides that monster's turn when think
 * is called.
 */
package unnamed;

public abstract class AiBehaviour {
   public Monster actor;
   
   public AiBehaviour(Monster p) {
      this.actor = p;
   }
   
   public abstract void think();
}
