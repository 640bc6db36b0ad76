package unnamed;

import java.util.Random;

public final class ChaseAi extends AiBehaviour {
   public ChaseAi(Monster monster) {
      super(monster);
   }
   
   public final void think() {
      Creature player = Game.getInstance().player;
      TileMap map = Game.getInstance().dungeon.map;
      Weapon weapon = (Weapon)actor.equipment.weaponSlot;
      // Power 1 marks a ranged weapon: it shoots while the monster itself is visible, whatever the
      // distance to the player, as the player's own shots reach any visible cell.
      if (weapon != null && weapon.type == 1 && map.vision.isVisibleAt(actor.x, actor.y)) {
         actor.attack(player);
      }
      else {
         // A coin flip chooses whether to close the horizontal or the vertical gap first, which
         // varies the path. Nothing moves when the positions are equal.
         int k = new Random().nextInt(2);
         if (k == 0) {
            if (player.x < actor.x) {
               actor.move(-1, 0, map);
            }
            else if (player.x > actor.x){
               actor.move(1, 0, map);
            }
            else if (player.y < actor.y) {
               actor.move(0, -1, map);
            }
            else if (player.y > actor.y) {
               actor.move(0, 1, map);
            }
         }
         else {
            if (player.y < actor.y) {
               actor.move(0, -1, map);
            }
            else if (player.y > actor.y){
               actor.move(0, 1, map);
            }
            else if (player.x < actor.x) {
               actor.move(-1, 0, map);
            }
            else if (player.x > actor.x) {
               actor.move(1, 0, map);
            }
         }
      }
   }
}
