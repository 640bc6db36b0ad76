/*
 * Holds numbered character stats in a table and keeps maximum hit points and mana tied to vitality
 * and magic. Each change through setStat or addStat recomputes the derived values for the changed
 * key and then notifies the listener once. The updating flag guards re-entry, so the setStat calls
 * made during a recomputation neither recompute again nor notify.
 */
package unnamed;

import java.util.Hashtable;

public final class Stats {
  private Hashtable values = new Hashtable();
  public StatsListener listener;

  private boolean updating = false;
  private int hpFactor;
  private int manaFactor;

  // Stat keys: 0 melee attack, 1 archery attack, 2 magic, 3 defence, 4 vitality,
  // 5/6 hit points and their maximum, 9/10 mana points and their maximum
  public Stats(int hpFactor, int manaFactor) {
    this.hpFactor = hpFactor;
    this.manaFactor = manaFactor;
    // With updating set, seeding the keys with zero skips recomputation and notification; seeding
    // also makes every key from 0 to 10 exist, which addStat relies on.
    updating = true;
    setStat(0, 0);
    setStat(1, 0);
    setStat(2, 0);
    setStat(3, 0);
    setStat(4, 0);
    setStat(7, 0);
    setStat(5, 0);
    setStat(6, 0);
    setStat(9, 0);
    setStat(10, 0);
    setStat(8, 0);
    updating = false;
  }

  public final void setStat(int stat, int value) {
    String key = Integer.toString(stat);
    // old is read before the new Counter replaces it, so updateDerived can compare against the
    // previous value.
    int old = getStat(stat);
    values.put(key, new Counter(value));
    if (!updating) {
      updating = true;
      updateDerived(stat, old);
      if (listener != null) {
        listener.statsChanged(this);
      }
      updating = false;
    }
  }

  public final int getStat(int stat) {
    String key = Integer.toString(stat);
    Counter counter;
    if ((counter = (Counter) values.get(key)) == null) {
      return 0;
    }
    return counter.count;
  }

  public final void addStat(int stat, int value) {
    String key = Integer.toString(stat);
    int old = getStat(stat);
    ((Counter) values.get(key)).count += value;
    if (!updating) {
      updating = true;
      updateDerived(stat, old);
      if (listener != null) {
        listener.statsChanged(this);
      }
      updating = false;
    }
  }

  private void updateDerived(int stat, int oldValue) {
    if (stat == 4) {
      float normalHitPoints;
      // Current hit points are kept as a fraction of the old maximum, capped at 1, so raising
      // vitality scales them proportionally. Example with hpFactor 3: vitality 4 gives a maximum
      // of 20; at 10 hit points, raising vitality to 6 gives a maximum of 30 and 15 hit points.
      if ((normalHitPoints = getStat(5) * 100.0F / getStat(6)) > 100.0F) {
        normalHitPoints = 100.0F;
      }
      normalHitPoints = normalHitPoints / 100.0F;
      setStat(6, getStat(4) * (2 + hpFactor));
      // When vitality was previously 0, hit points start full.
      if (oldValue == 0) {
        setStat(5, getStat(6));
      }
      else {
        int newHitPoints;
        if ((newHitPoints = (int) (normalHitPoints *
                                  getStat(6))) < 0) {
          newHitPoints = 0;
        }
        else if (newHitPoints > getStat(6)) {
          newHitPoints = getStat(6);
        }
        setStat(5, newHitPoints);
      }
    }
    else if (stat == 5) {
      // Direct changes to hit points are clamped to the range from 0 to the maximum.
      if (getStat(5) > getStat(6)) {
        setStat(5, getStat(6));
      } else if (getStat(5) < 0) {
        setStat(5, 0);
      }
    }
    else if (stat == 2) {
      // Mana follows the same scheme with manaFactor; for example, manaFactor 3 and magic 2 give a
      // maximum of 10.
      float normalManapoints;
      if ((normalManapoints = getStat(9) * 100.0F / getStat(10)) > 100.0F) {
        normalManapoints = 100.0F;
      }
      normalManapoints = normalManapoints / 100.0F;
      setStat(10, getStat(2) * (2 + manaFactor));
      if (oldValue == 0) {
        setStat(9, getStat(10));
      }
      else {
        int newManapoints;
        if ((newManapoints = (int) (normalManapoints *
                                  getStat(10))) < 0) {
          newManapoints = 0;
        }
        else if (newManapoints > getStat(10)) {
          newManapoints = getStat(10);
        }
        setStat(9, newManapoints);
      }
    }
    else if (stat == 9) {
      if (getStat(9) > getStat(10)) {
        setStat(9, getStat(10));
      }
      else if (getStat(9) < 0) {
        setStat(9, 0);
      }
    }
  }
}
