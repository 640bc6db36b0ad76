package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

/**
 * This class is for creating randomly generated equipment items.
 */
public final class ItemGenerator{
   
    /**Array for melee weapon names**/
    private String[] meleeNames;
    /**Array for ranged weapon names**/
    private String[] rangedNames;
    /**Array for armour type names**/
    private String[] armourNames;

    /**the only instance*/
    private static ItemGenerator _instance = null;

    /**A randomiser to be shared within the class*/
    private static Random rand = new Random();

    /**
     * Creates the instance of this object
     */
    private ItemGenerator(){
	//names for types of weapons
	meleeNames = new String[8];
	meleeNames[0] = "Knife";
	meleeNames[1] = "Dagger";
	meleeNames[2] = "Short Sword";
	meleeNames[3] = "Long Sword";
	meleeNames[4] = "Spear";
	meleeNames[5] = "Axe";
	meleeNames[6] = "Claymore";
	meleeNames[7] = "Battle Axe";

	rangedNames = new String[8];
	rangedNames[0] = "Sling";
	rangedNames[1] = "Short Bow";
	rangedNames[2] = "Bow";
	rangedNames[3] = "Long Bow";
	rangedNames[4] = "Crossbow";

	//names for armour types
	armourNames = new String[6];
	armourNames[0] = "Leather";
	armourNames[1] = "Studded Leather";
	armourNames[2] = "Chainmail";
	armourNames[3] = "Bronze Plate";
	armourNames[4] = "Steel Plate";
	armourNames[5] = "Adamentium";
    }//ctor

    /**
     * Gets the instance of this factory
     * @return an instance of ItemGenerator
     */
    public synchronized static ItemGenerator getInstance(){
	// getInstance is synchronized so that concurrent first calls create only one instance.
	if (_instance == null)
	    _instance = new ItemGenerator();
	return _instance;
    }//getInstance

    /**
     * Creates a random ranged weapon
     * @param level the desired level of the item
     * @return a randomly created weapon
     */
    public final Weapon createRangedWeapon(int level){
	Weapon w = new Weapon();
	rollRangedStats(w, level);
	return w;
    }//createRangedWeapons

    /**
     * Creats a random melee weapon
     * @param level the desired level of the item
     * @return a randomly created melee weapon
     */
    public final Weapon createMeleeWeapon(int level){
	Weapon w = new Weapon();
	rollMeleeStats(w, level);
	return w;
    }//createMeleeWeapon

    /**
     * Creates a random item for the player to pick up
     * @param type as in <code>Item</code>
     * @param level the desired level of the item
     * @return a randomly created item
     */
    public final Item createItem(int type, int level){
	// A type code other than 1 to 5 returns null, and so does 4's neighbour type 3 only if...
	// nothing: codes 1 to 5 each build an item, any other code returns null.
	Item item = null;

	//mixed weapons
	if (type == 1){
	    Weapon weapon = new Weapon();
	    // One roll in three gives a ranged weapon and two in three a melee one.
	    int theType = rand.nextInt(3);

	    if (theType == 2)
		rollRangedStats(weapon, level);
	    else
		rollMeleeStats(weapon, level);

	    item = weapon;
	}//if

	//armour
	else if (type == 2){
	    Armour armour = new Armour();

	    int theType = 0;
	    float mod = 0;
	    // The type index must stay within the 6 armour names. The widest range here, 1 +
	    // nextInt(5), gives 1..5.
	    if (level <= 3)
		theType = 0;
	    else if (level <= 6)
		theType = rand.nextInt(2);
	    else if (level <= 10)
		theType = 0 + rand.nextInt(3);
	    else if (level <= 20)
		theType = 1 + rand.nextInt(3);
	    else if (level <= 30)
		theType = 1 + rand.nextInt(4);
	    else
		theType = 1 + rand.nextInt(5);
	    
	    // For example, type 2 gives mod 0.75. At level 10 with +20% variance that is 7.5 + 1.5 = 9
	    // defense.
	    mod = (float)(theType+1) / 4f;

	    int varPercent = 0;
	    float var = 0;
		int min = 0;
		
		varPercent = rand.nextInt(51) - 25; //-25:+25
		min = level;
		
		//calculate 
		var = (min * mod);
		var += var * (float)varPercent / 100.0f;
		
		//round to nearest when converting to int
		min = (int)(var + 0.5f);
		
		// The floor keeps low levels and negative variance from yielding zero or negative defense.
		if (min < 1) min = 1;

		
		armour.defense = min;

		//set the name
		armour.name = new StringBuffer().append(armourNames[theType]).append(" ").append(armour.defense).toString();

		
	    	    
	    item = armour;
	}//if

	//hp or mana potion
	else if (type == 5){
	    UsableItem pot = new UsableItem();

	    if (rand.nextInt(2) == 0){
		// nextInt needs a positive bound, so stat 6 must be at least 1. The result is 1..s plus up
		// to (s-1)/2, so a stat of 10 gives 1..14.
		int val = 1 + rand.nextInt(Game.getInstance().player.stats.getStat(6));
		val += rand.nextInt(Game.getInstance().player.stats.getStat(6)) / 2;
		
		pot.name = new StringBuffer().append("Healing Potion : ").append(val).toString();
		pot.effect = new RestoreHealthEffect(val, pot);
	    }
	    else{
		// Stat 10 must be at least 1 for the same reason, and the range follows the same formula.
		int val = 1 + rand.nextInt(Game.getInstance().player.stats.getStat(10));
		val += rand.nextInt(Game.getInstance().player.stats.getStat(10)) / 2;
		
		pot.name = new StringBuffer().append("Mana Potion : ").append(val).toString();
		pot.effect = new RestoreManaEffect(val, pot);
	    }

	    item = pot;
	}//if

	//ring
	else if (type == 4){
	    MagicalJewellery ring = new MagicalJewellery();
	    rollRingBonuses(ring, level);
	    item = ring;
	}//if

	//amulet
	else if (type == 3){
	    MagicalJewellery amulet = new MagicalJewellery();
	    rollAmuletBonuses(amulet, level);
	    item = amulet;
	}//if

	return item;
    }//createItem

    /**
     * Rolls melee weapon stats
     * @param w the weapon to create stats for
     * @param level the dlesired level
     */
    private final void rollMeleeStats(Weapon w, int level){
	int theType = 0;
	float mod = 0;
	// The type index must stay within the 8 melee names. The widest range here, 1 + nextInt(7),
	// gives 1..7.
	if (level <= 3)
	    theType = 0;
	else if (level <= 6)
	    theType = rand.nextInt(2);
	else if (level <= 10)
	    theType = 0 + rand.nextInt(3);
	else if (level <= 20)
	    theType = 1 + rand.nextInt(4);
	else if (level <= 30)
	    theType = 1 + rand.nextInt(6);
	else
	    theType = 1 + rand.nextInt(7);
	

	//heavy weapons are slower (stat 3)
	    if (theType == 6)
		w.stats.put(3, -2);
	    else if (theType == 4)
		w.stats.put(3, -1);
	else if (theType == 7)
	    w.stats.put(3, -2);

	int varPercent = 0;
	float var = 0;
	float 
	    min = 1 + (level/2),
	    max = level;

	// Heavier types scale damage up by a factor of (type+1)/4. For example, at level 12 with type
	// 3 (mod 1.0) and -10% variance, min 7 becomes 6.3 and rounds to 6, and max 12 becomes 10.8
	// and rounds to 11.
	mod = (float)(theType+1) / 4f;
	varPercent = rand.nextInt(51) - 25; //-25:+25


	//calculate 
	var = (min * mod);
	// One variance percentage is applied to both ends, so min and max move together.
	min = var + var * (float)varPercent / 100.0f;
	var = (max * mod);
	max = var + var * (float)varPercent / 100.0f;

	//round to nearest when converting to int
	int minD = (int)(min + 0.5f);
	int maxD = (int)(max + 0.5f);
	if (minD < 1) minD = 1;
	// These floors keep max at least level/4 and at least 2, whatever the type or variance rolled.
	if (maxD < (level / 4)) maxD = (level / 4);
	if (maxD < 2) maxD = 2;
	
	//roll for enchantments
	while (rand.nextInt(101) >= 80){
	    w.bonus++;
	}

	//set the name
	w.name = new StringBuffer().append(meleeNames[theType]).append(" ").append("(").append(minD).append("-").append(maxD).append(",").append(w.bonus).append(")").toString();

	//set the damage range
	w.damage = new DamageRange(minD, maxD);
    }//rollMeleeStats

    /**
     * Rolls ranged weapon stats
     * @param w the weapon to create stats for
     * @param level the dlesired level
     */
    private final void rollRangedStats(Weapon w, int level){
	int theType = 0;
	// There are five ranged names, so every level above 10 rolls among the top four.
	if (level <= 3)
	    theType = 0;
	else if (level <= 6)
	    theType = rand.nextInt(2);
	else if (level <= 10)
	    theType = 0 + rand.nextInt(3);
	else
	    theType = 1 + rand.nextInt(4);

	//bows are slower (stat 3) for anyone but archers
	if (!(Game.getInstance().player instanceof Archer))
	    w.stats.put(3, -2);

	int varPercent = 0;
	float var = 0;
	float 
	    min = 1 + (level/2),
	    max = level;

	float mod = (float)(theType+1) / 4f;
	varPercent = rand.nextInt(51) - 25; //-25:+25


	//calculate 
	var = (min * mod);
	min = var + var * (float)varPercent / 100.0f;
	var = (max * mod);
	max = var + var * (float)varPercent / 100.0f;

	//round to nearest when converting to int
	int minD = (int)(min + 0.5f);
	int maxD = (int)(max + 0.5f);
	if (minD < 1) minD = 1;
	if (maxD < (level / 4)) maxD = (level / 4);
	if (maxD < 2) maxD = 2;
	
	//roll for enchantments
	while (rand.nextInt(101) >= 80){
	    w.bonus++;
	}

	//set the name
	w.type = 1;//always a ranged weapon
	w.name = new StringBuffer().append(rangedNames[theType]).append(" ").append("(").append(minD).append("-").append(maxD).append(",").append(w.bonus).append(")").toString(); 

	//set the damage range
	w.damage = new DamageRange(minD, maxD);
    }//rollRangedStats
	
    /**
     * Rolls stat bonuses to this ring.
     * @param ring the ring to be rolled for
     * @param level the desired level
     */
    private static void rollRingBonuses(MagicalJewellery ring, int level){
	// The ring gets a count of 4 and the amulet a count of 3.
	ring.type = 4;

	//start at 30
	int sum = 30;

	//list of attributes
	Hashtable names = new Hashtable();
	names.put(Integer.toString(4), "Vitality");
	names.put(Integer.toString(3), "Defence");
	names.put(Integer.toString(2), "Magic");
	names.put(Integer.toString(0), "Melee");
	names.put(Integer.toString(1), "Archery");

	//pick which attribute gets the bonus
	int par = rand.nextInt(names.size());

	Enumeration enume;
	enume = names.keys();
	String selected = null;
	IntStats stats = new IntStats();	
	
	//set the bonuses	
	int intens = 1;
	
	// Hashtable key order is unspecified, so par picks a position in the enumeration, not a fixed
	// attribute. Each of the five attributes can still come up.
	for (int i=0;i<=par;i++){

	    
	    //get the next key
	    selected = (String)enume.nextElement();
	    
	    //chosen
	    if (i == par){
		stats.put(Integer.parseInt(selected), 1);
		//add bonuses to stat until limit reached
		while (sum < (1 + rand.nextInt(level)) * 30){
		    intens++;
		    stats.put(Integer.parseInt(selected), intens);
		    sum += 30;
		}
		
		break;
	    }//if
	    
	}//for

	ring.attributes = stats;
	ring.name = new StringBuffer().append("Ring of ").append(names.get(selected)).toString();
    }//rollRingBonuses

    /**
     * Rolls an amulet of powers..
     * @param amulet the amulet to be rolled for
     * @param level the desired level 
     */
    private static void rollAmuletBonuses(MagicalJewellery amulet, int level){
	amulet.type = 3;

	//start at 30
	int sum = 30;

	//list of attributes
	Hashtable names = new Hashtable();
	names.put(Integer.toString(4), "Vitality");
	names.put(Integer.toString(3), "Defence");
	names.put(Integer.toString(2), "Magic");
	names.put(Integer.toString(0), "Melee");
	names.put(Integer.toString(1), "Archery");

	//pick which attribute gets the bonus
	int par = rand.nextInt(names.size());

	Enumeration enume;
	enume = names.keys();
	String selected = null;
	IntStats stats = new IntStats();
	

	
	//set the bonuses
	int intens = 1;
	
	for (int i=0;i<=par;i++){
	    
	    //get the next key
	    selected = (String)enume.nextElement();
	    
	    //chosen
	    if (i == par){
		stats.put(Integer.parseInt(selected), 1);
		//add bonuses to stat until limit reached
		while (sum < (1 + rand.nextInt(level)) * 30){
		    intens++;
		    stats.put(Integer.parseInt(selected), intens);
		    sum += 30;
		}
		
		break;
	    }//if
	    
	}//for

	amulet.attributes = stats;
	amulet.name = new StringBuffer().append("Amulet of ").append(names.get(selected)).toString();
    }//rollAmuletBonuses

    /**
     * "enchant" a weapon with stat bonuses
     * @param w weapon
     * @param level the desired level
     * @return an magical weapon
     */
    public static MagicalWeapon enchantWeapon(Weapon w, int level){
	MagicalWeapon newWeapon = null;

	//copy the weapon
	newWeapon = new MagicalWeapon();
	newWeapon.name = w.name;
	// Only references are copied, so the magical weapon shares its stats and damage objects with
	// the weapon passed in.
	newWeapon.stats = w.stats;
	newWeapon.damage = w.damage;	
	newWeapon.bonus = w.bonus;

	//ranged
	if (w.type == 1)
	    newWeapon.type = 1;

	//list of names
	int sum = 0;
	Hashtable names = new Hashtable();
	names.put(Integer.toString(4), "Vitality");
	names.put(Integer.toString(3), "Defence");
	names.put(Integer.toString(2), "Magic");
	//melee
	if (w.type == 0)
	    names.put(Integer.toString(0), "Melee");
	else names.put(Integer.toString(1), "Archery");

	//pick which attribute gets the bonus
	int par = rand.nextInt(names.size());
	Enumeration enume;

	enume = names.keys();
	String selected = null;
	IntStats stats = new IntStats();

	//set the bonuses
	for (int i=0;i<=par;i++){

	    //get the next key
	    selected = (String)enume.nextElement();

	    //chosen
	    if (i == par){
		//add bonuses to stat until limit reached
		do{
		    // The do-while always adds at least 1 to the chosen stat before the level-based
		    // re-roll, and level must be at least 1.
		    stats.add(Integer.parseInt(selected), 1);
		    sum += 30;
		} while(sum < (1 + rand.nextInt(level)) * 30);

		break;
	    }//if

	}//for

	newWeapon.attributes = stats;

	return newWeapon;
    }//enchantWeapon

    /**
     * "enchant" a piece of armour with stat bonuses
     * @param a armour
     * @param level the desired level
     * @return a magical piece of armour
     */
    public static MagicalArmour enchantArmour(Armour a, int level){
	MagicalArmour newArmour = null;

	//copy the armour
	newArmour = new MagicalArmour();

	newArmour.name = a.name;
	newArmour.defense = a.defense;
	// The stats object is shared with the armour passed in, not duplicated.
	newArmour.stats = a.stats;

	//list of names
	int sum = 0;
	Hashtable names = new Hashtable();
	names.put(Integer.toString(4), "Vitality");
	names.put(Integer.toString(3), "Defence");
	names.put(Integer.toString(2), "Magic");
	names.put(Integer.toString(0), "Melee");
	names.put(Integer.toString(1), "Archery");

	//pick which attribute gets the bonus
	int par = rand.nextInt(names.size());
	Enumeration enume;

	enume = names.keys();
	String selected = null;
	IntStats stats = new IntStats();

	//set the bonuses
	for (int i=0;i<=par;i++){

	    //get the next key
	    selected = (String)enume.nextElement();

	    //chosen
	    if (i == par){
		//add bonuses to stat until limit reached
		do{
		    // As with weapons, at least 1 point is always added, and level must be at least 1.
		    stats.add(Integer.parseInt(selected), 1);
		    sum += 30;
		} while(sum < (1 + rand.nextInt(level)) * 30);

		break;
	    }//if

	}//for

	newArmour.attributes = stats;

	return newArmour;
    }//enchantArmour

    /**
     * Calculates the value of this <code>Item</code>
     * @param item
     * @return a value, in gold pieces
     */
    public static int getValue(Item item){
	int ret = 0;
	
	//artifacts not used on the player have a fixed price
	if (item instanceof Artifact && !((Artifact)item).isIdentified())
	    return 50;

	else if (item instanceof UsableItem){

	    //potions are worth twice their strength
	    if (item.name.startsWith("Healing Potion")){
		// The offset 17 is the length of the "Healing Potion : " prefix written in createItem, so
		// the rest of the name is the strength. The two must change together, or parseInt throws
		// NumberFormatException.
		ret = Integer.parseInt(item.name.substring(17, item.name.length()));
		// Shifting left by one doubles the strength, so a potion of 12 is worth 24.
		return ret << 1;
	    }
	    else if (item.name.startsWith("Mana Potion")){
		// The offset 14 is the length of the "Mana Potion : " prefix written in createItem. Keep
		// the two in step.
		ret = Integer.parseInt(item.name.substring(14, item.name.length()));
		return ret << 1;
	    }
	    else return 20;
	}//if

	else if (item instanceof Weapon){
	    Weapon weapon = (Weapon)item;

	    int mod = 30;

	    //extra for damage and stats.. count 
	    ret += weapon.damage.max * mod;
	    ret += weapon.damage.min * mod;
	    ret += weapon.bonus * mod;
	}//if
	
	else if (item instanceof Armour){
	    Armour armour = (Armour)item;

	    int mod = 30;

	    ret += armour.defense * mod;

	}//if
	
	//more for magic items.. y'know...
	else if (item instanceof MagicalJewellery){
	    MagicalJewellery jewel = (MagicalJewellery)item;

	    //count
	    int[] keys = jewel.attributes.keys();
	    // Only the first key is priced. A rolled ring or amulet holds a single attribute, so its
	    // price is 100 + 30 per point.
	    return 100 + (jewel.attributes.getEntry(keys[0]).intValue() * 30);
	    
	}//if
	
	//add extra for artifact, even when used..
	if (item instanceof Artifact){
	    Artifact art = (Artifact)item;	    

	    int[] keys = art.getAttributes().keys();
	    for (int i=0 ; i<keys.length ;i++){
		ret += art.getAttributes().getEntry(keys[i]).intValue() * 30;
	    }//for

	}//if
	
	return ret;
    }//getValue
}//ItemGenerator
