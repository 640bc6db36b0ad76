/*
 * Carves a rectangular map into rooms. First it fills the map with wall on the border and floor
 * inside. It then places a random number of doors, each by drawing a straight wall line across the
 * room through a chosen floor cell and putting a door on that cell. Walls and floors are single
 * shared instances recognised by reference (`==`) on layer 0. Failed attempts don't count toward
 * the door total, so the loop runs until every door is placed.
 */
package unnamed;

import java.util.Random;

public final class LayoutBuilder {

    /**
     * Records the door count chosen by the last `buildLayout` call.
     */
    public static int doorTarget = 0;

    public static void buildLayout(TileMap map, Random random, int defaultDoorCount, int doorCountRange) {
        // New instances are made on each call, so `==` checks only recognise tiles placed by this
        // call.
        StaticGameObject wall = new StaticGameObject("/wall.png");
        wall.name = "w";
        wall.walkable = false;
        wall.opaque = true;

        StaticGameObject halfWall = new StaticGameObject("/wall_half.png");
        halfWall.name = "hw";
        halfWall.walkable = false;
        halfWall.opaque = true;

        WallTiles.setWall(wall);
        WallTiles.setHalfWall(halfWall);
        WallTiles.setEnabled(true);
        WallTiles.setLocked(true);

        StaticGameObject floor = new StaticGameObject("/floor.png");
        floor.walkable = true;
        floor.name = "floor";
        WallTiles.setFloor(floor);

        final ImageSprite vopen = new ImageSprite("/doorv1o.png", 40);
        final ImageSprite hopen = new ImageSprite("/doorh1o.png", 40);
        final ImageSprite vclosed = new ImageSprite("/doorv1c.png", 40);
        final ImageSprite hclosed = new ImageSprite("/doorh1c.png", 40);
        for (int y = 0; y < map.height; y++) {
            for (int x = 0; x < map.width; x++) {
                if ((x != 0) && (x != (map.width - 1))) {
                    if ((y != 0) && (y != (map.height - 1))) {
                        map.addObject(x, y, floor);
                    } else {
                        map.addObject(x, y, wall);
                    }
                } else {
                    map.addObject(x, y, wall);
                }
            }
        }

        // each door splits a room with a wall line; failed attempts are retried
        final int numDoors = defaultDoorCount + random.nextInt(doorCountRange);
        doorTarget = numDoors;
        for (int i = 0; i < numDoors; i++) {
            // Draws from 1 to size−2, so the chosen cell is never on the border wall.
            int x = 1 + random.nextInt(map.width - 2);
            int y = 1 + random.nextInt(map.height - 2);
            if (map.getObject(x, y, 0) == floor) {
                // A draw of 1 builds a horizontal wall across the row with a passage north–south;
                // 0 builds a vertical wall down the column with an east–west passage.
                if (random.nextInt(2) == 1) {
                    // Needs plain floor directly above and below, with nothing else stacked there,
                    // so the door is reachable from both new rooms.
                    if ((map.getObject(x, y - 1, 0) == floor) && (map.getObject(x, y + 1, 0) == floor) && (map.countObjects(x, y - 1) == 1) && (map.countObjects(x, y + 1) == 1)) {
                        boolean loop = true;
                        int x1 = x;
                        boolean ok = true;
                        // Walks left until it hits a wall. The border wall guarantees a stop, and
                        // any object whose `toString()` is "Door" on the way cancels the attempt
                        // so no door gets walled over.
                        while (loop) {
                            x1--;
                            for (int j = 0; j < map.countObjects(x1, y); j++) {
                                if (map.getObject(x1, y, j).toString().equals("Door")) {
                                    ok = false;
                                    loop = false;
                                }
                            }
                            if (map.getObject(x1, y, 0) == wall) {
                                loop = false;
                            }
                        }
                        if (ok == true) {
                            loop = true;
                            int x2 = x;
                            while (loop) {
                                x2++;
                                for (int j = 0; j < map.countObjects(x2, y); j++) {
                                    if (map.getObject(x2, y, j).toString().equals("Door")) {
                                        ok = false;
                                        loop = false;
                                    }
                                }
                                if (map.getObject(x2, y, 0) == wall) {
                                    loop = false;
                                }
                            }
                            if (ok == true) {
                                // Example: width 14 with a chosen cell (5,3) and no inner walls
                                // gives x1 = 0 and x2 = 13. Walls then fill x = 1–12 on row 3, and
                                // cell 5 is set back to floor.
                                for (int j = x1 + 1; j < x2; j++) {
                                    map.setFirstObject(j, y, 0, wall);
                                }
                                map.setFirstObject(x, y, 0, floor);
                                final Door door = new Door(hclosed, hopen);
                                // The door starts closed and blocking.
                                door.walkable = false;
                                map.addObject(x, y, door);
                            } else {
                                // Decrementing `i` repeats this iteration, so a failed attempt
                                // doesn't use up a door.
                                i--;
                            }
                        } else {
                            i--;
                        }
                    } else {
                        i--;
                    }
                } else {
                    // Same rules as the horizontal case, turned 90°: it needs free floor to the
                    // left and right and scans up and down for bounding walls.
                    if ((map.getObject(x - 1, y, 0) == floor) && (map.getObject(x + 1, y, 0) == floor) && (map.countObjects(x - 1, y) == 1) && (map.countObjects(x + 1, y) == 1)) {
                        boolean loop = true;
                        int y1 = y;
                        boolean ok = true;
                        while (loop) {
                            y1--;
                            for (int j = 0; j < map.countObjects(x, y1); j++) {
                                if (map.getObject(x, y1, j).toString().equals("Door")) {
                                    ok = false;
                                    loop = false;
                                }
                            }
                            if (map.getObject(x, y1, 0) == wall) {
                                loop = false;
                            }
                        }
                        if (ok == true) {
                            loop = true;
                            int y2 = y;
                            while (loop) {
                                y2++;
                                for (int j = 0; j < map.countObjects(x, y2); j++) {
                                    if (map.getObject(x, y2, j).toString().equals("Door")) {
                                        ok = false;
                                        loop = false;
                                    }
                                }
                                if (map.getObject(x, y2, 0) == wall) {
                                    loop = false;
                                }
                            }
                            if (ok == true) {
                                for (int j = y1 + 1; j < y2; j++) {
                                    map.setFirstObject(x, j, 0, wall);
                                }
                                Door door = new Door(vclosed, vopen);
                                door.walkable = false;
                                map.setFirstObject(x, y, 0, floor);
                                map.addObject(x, y, door);
                            } else {
                                i--;
                            }
                        } else {
                            i--;
                        }
                    } else {
                        i--;
                    }
                }
            } else {
                i--;
            }
        }
    }
}
