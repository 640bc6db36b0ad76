package unnamed;

/**
 * The equipment a creature can use
 */
public final class Equipment {
	public Equippable weaponSlot;
	public Equippable armourSlot;
	public Equippable amuletSlot;
	public Equippable ringSlotA;
	public Equippable ringSlotB;
	public Weapon quickSlot1;
	public Weapon quickSlot2;
	
	public final void useQuickSlot1() {
		if (quickSlot1 != null) {
			Game game = Game.getInstance();
			// Equipping a Weapon here replaces the weapon slot, not the quick slot.
			equip(quickSlot1, game.player.stats);
		} else if (weaponSlot != null) {
			// remove stats of now unequipped item:
			IntStats stats = statsOf(weaponSlot);
			// With an empty quick slot, this removes the current weapon and subtracts its stats from the
			// player.
			weaponSlot = null;
			
			Game game = Game.getInstance();
            
            Stats playerStats = game.player.stats;
            int[] keys = stats.keys();
            for (int i = 0; i < keys.length; ++i) {
                playerStats.addStat(keys[i], -stats.getEntry(keys[i]).intValue());
            }
		}
	}
	
	public final void useQuickSlot2() {
		if (quickSlot2 != null) {
			Game game = Game.getInstance();
			equip(quickSlot2, game.player.stats);
		} else if (weaponSlot != null) {
			// remove stats of now unequipped item:
			IntStats stats = statsOf(weaponSlot);
			weaponSlot = null;
			Game game = Game.getInstance();
			Stats playerStats = game.player.stats;
            // unapply:
            int[] keys = stats.keys();
            for (int i = 0; i < keys.length; ++i) {
                // remove all stats:
                playerStats.addStat(keys[i], -stats.getEntry(keys[i]).intValue());
			}
		}
	}
	
	public final void equip(Equippable item, Stats playerStats) {
		// get stats of item to equip:
		IntStats stats = statsOf(item);
		
		// gets unequipped objects stats:
		IntStats unequipStats = null;
		
		if (item instanceof Weapon) {
			if (weaponSlot != null) {
				unequipStats = statsOf(weaponSlot);
			}
			weaponSlot = item;
		} else if (item instanceof Armour) {
			if (armourSlot != null) {
				unequipStats = statsOf(armourSlot);
			}
			armourSlot = item;
		} else if (item instanceof MagicalJewellery) {
			MagicalJewellery jewellery = (MagicalJewellery)item;
			// A count of 3 is treated as an amulet and 4 as a ring; any other count takes no slot
			// but its stats are still applied.
			if (jewellery.type == 3) {
				if (amuletSlot != null) {
					unequipStats = statsOf(amuletSlot);
				}
				amuletSlot = item;
			} else if (jewellery.type == 4) {
				// check if one of the slots is empty:
				if (ringSlotA == null) {
					ringSlotA = item;
				} else if (ringSlotB == null) {
					ringSlotB = item;
				} else {
					// if neither, remove ringSlotA:
					unequipStats = statsOf(ringSlotA);
					// When both ring slots are full, the oldest ring drops out and the new ring
					// goes into slot B.
					ringSlotA = ringSlotB;
					ringSlotB = item;
				}
			}
		}
		
		// remove stats of now unequipped item:
		if (unequipStats != null) {
			// The stats of the replaced item are removed before the stats of the new one are
			// added, so the player total stays consistent.
			int[] keys = unequipStats.keys();
			for (int i = 0; i < keys.length; ++i) {
				playerStats.addStat(keys[i], -unequipStats.getEntry(keys[i]).intValue());
			}
		}
		
		// apply:
		int[] keys = stats.keys();
		for (int i = 0; i < keys.length; ++i) {
			playerStats.addStat(keys[i], stats.getEntry(keys[i]).intValue());
		}
	}
	
	public final void unequip(Equippable item, Stats playerStats) {
		// remove stats of now unequipped item:
		IntStats stats = null;
		if (item == weaponSlot) {
			stats = statsOf(weaponSlot);
			weaponSlot = null;
		} else if (item == armourSlot) {
			stats = statsOf(armourSlot);
			armourSlot = null;
		} else if (item == amuletSlot) {
			stats = statsOf(amuletSlot);
			amuletSlot = null;
		} else if (item == ringSlotA) {
			stats = statsOf(ringSlotA);
			ringSlotA = null;
		} else if (item == ringSlotB) {
			stats = statsOf(ringSlotB);
			ringSlotB = null;
		}
		// The quick slots are cleared without any stat change, because equip never adds
		// those items to them.
		if (item == quickSlot1) {
			quickSlot1 = null;
		} else if (item == quickSlot2) {
			quickSlot2 = null;
		}
		
		// remove stats of now unequipped item:
		if (stats != null) {
			int[] keys = stats.keys();
			for (int i = 0; i < keys.length; ++i) {
				playerStats.addStat(keys[i], -stats.getEntry(keys[i]).intValue());
			}
		}
	}
    
    /**
     * Only the five stat slots are checked; the quick slots do not count as equipped.
     */
    public final boolean isEquipped(Equippable item) {
        if (item == weaponSlot) {
			return true;
		} else if (item == armourSlot) {
			return true;
		} else if (item == amuletSlot) {
			return true;
		} else if (item == ringSlotA) {
			return true;
		} else if (item == ringSlotB) {
			return true;
		}
        return false;
    }
	
	public final IntStats getStats() {
		// get enchantments of weapon, armour, etc:
		IntStats results = new IntStats();
		for (int i = 0; i < 5; ++i) {
			Equippable slotItem = null;
			if (i == 0) {
				slotItem = weaponSlot;
			} else if (i == 1) {
				slotItem = armourSlot;
			} else if (i == 2) {
				slotItem = amuletSlot;
			} else if (i == 3) {
				slotItem = ringSlotA;
			} else if (i == 4) {
				slotItem = ringSlotB;
			}
			
			// check type of item:
			if (slotItem != null) {
				// An item that is both a Charm and an Artifact adds both of its stat sets.
				if (slotItem instanceof Charm) {
					Charm slotCharm = (Charm)slotItem;
					IntStats itemStats = slotCharm.getStats();
					results.addAll(itemStats);
				}
				if (slotItem instanceof Artifact) {
					Artifact slotArtifact = (Artifact)slotItem;
					IntStats itemStats = slotArtifact.getAttributes();
					results.addAll(itemStats);
				}
			}
		}
		return results;
	}
	
	/**
	 * Returns an empty set for null, so callers can loop over it without a null check.
	 */
	private static IntStats statsOf(Equippable item) {
		IntStats results = new IntStats();
		// check if not null:
		if (item != null) {
			if (item instanceof Charm) {
				Charm itemCharm = (Charm)item;
				IntStats itemStats = itemCharm.getStats();
				results.addAll(itemStats);
			}
			if (item instanceof Artifact) {
				Artifact itemArtifact = (Artifact)item;
				IntStats itemStats = itemArtifact.getAttributes();
				results.addAll(itemStats);
			}
		}
		return results;
	}
}
