/*
 * A walkable map object that offers the player a kill quest. On the first execute it picks a
 * monster type, from a range that grows with the dungeon level, and a number from 5 to 20 for
 * KillQuest. It keeps that quest and pushes a Yes/No text screen with itself as listener.
 * confirmed switches to the opened sprite, marks the tome accepted so later executes do nothing,
 * and adds the quest to the player's list.
 */
package unnamed;

import java.util.Random;

public final class QuestTome extends StaticGameObject implements Task, ConfirmListener {

    /**
     * Both sprites are shared by every tome and loaded when the class is initialised.
     */
    private static ImageSprite tomeClosed = new ImageSprite("/quest_tome_closed.png", 40);
    private static ImageSprite tomeOpened = new ImageSprite("/quest_tome_opened.png", 40);
    private Quest quest;
    private Random random;
    private int level;
    private boolean accepted = false;

    public QuestTome(int level, Random random) {
        super(tomeClosed);
        this.walkable = true;
        quest = null;
        this.random = random;
        this.level = level;
    }

    public final void execute() {
        if (!accepted) {
            // The quest is built once and kept, so declining and coming back shows the same offer.
            if (quest == null) {
                // the deeper the level, the stronger the monster the quest may ask for
                String s = "Ork";
                // Levels of 1 or below keep the default Ork.
                if (level > 1 && level < 5) {
                    if (random.nextInt(2) == 0) {
                        s = "Ork";
                    } else {
                        s = "Ork Archer";
                    }
                } else if (level > 4 && level < 7) {
                    // Each check passes when nextInt(level + level / 2) is at most level, and a
                    // later pass overwrites an earlier one, so the last passing type wins. At
                    // level 6 the bound is 9 and values 0 to 6 pass, 7 in 9. Skeleton thus wins 7
                    // times in 9; otherwise an Ork type usually wins, else the default Ork.
                    if (random.nextInt(level + level / 2) <= level) {
                        if (random.nextInt(2) == 0) {
                            s = "Ork";
                        } else {
                            s = "Ork Archer";
                        }
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Skeleton";
                    }
                } else if (level > 6 && level < 11) {
                    if (random.nextInt(level + level / 2) <= level) {
                        if (random.nextInt(2) == 0) {
                            s = "Ork";
                        } else {
                            s = "Ork Archer";
                        }
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Skeleton";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Golem";
                    }
                } else if (level > 10 && level < 14) {
                    // Each higher band adds one more type with the same check; at level 12 the
                    // bound is 18 and each check passes 13 times in 18.
                    if (random.nextInt(level + level / 2) <= level) {
                        if (random.nextInt(2) == 0) {
                            s = "Ork";
                        } else {
                            s = "Ork Archer";
                        }
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Skeleton";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Golem";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Live Fire";
                    }
                } else if (level > 13 && level < 17) {
                    if (random.nextInt(level + level / 2) <= level) {
                        if (random.nextInt(2) == 0) {
                            s = "Ork";
                        } else {
                            s = "Ork Archer";
                        }
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Skeleton";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Golem";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Live Fire";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Small Dragon";
                    }
                } else if (level > 16) {
                    // Above 16 no further types are added; as the level grows, each pass chance
                    // falls toward two in three, such as 21 in 30 at level 20.
                    if (random.nextInt(level + level / 2) <= level) {
                        if (random.nextInt(2) == 0) {
                            s = "Ork";
                        } else {
                            s = "Ork Archer";
                        }
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Skeleton";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Golem";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Live Fire";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Small Dragon";
                    }
                    if (random.nextInt(level + level / 2) <= level) {
                        s = "Dragon";
                    }
                }
                // Needs a level of at least 1, since nextInt throws otherwise. Level 3 gives 5 to
                // 7; level 20 gives 5 to 24, capped at 20.
                int v = 5 + random.nextInt(level);
                if (v > 20) {
                    v = 20;
                }
                quest = new KillQuest(s, v);
            }
            TextScreen screen = new TextScreen("quest", "Yes", "No");
            screen.addLine(quest.getName());
            screen.addLine("Do you take this quest?");
            // Registers the tome to receive confirmed from the screen.
            screen.listener = this;
            GameManager.getInstance().push(screen);
        }
    }

    public final void confirmed(String line) {
        sprite = tomeOpened;
        accepted = true;
        Game.getInstance().player.quests.add(quest);
    }
}
