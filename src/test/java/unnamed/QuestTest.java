/*
 * Tests KillQuest, first by handing it killed monsters through applyTo and reading back its
 * description, then by saving it and loading it back. Only the described kills are counted, and
 * the count stops at the goal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The quest a quest tome gives: Monster.die hands each kill to applyTo.
 */
public class QuestTest {

	private static Monster ork(String name) {
		Monster m = new Ork(1, 1);
		m.name = name;
		return m;
	}

	@Test
	public void countsMatchingKillsUpToTheGoal() throws Exception {
		Device.setUp();
		Game.getInstance().player = new WarriorHero();
		KillQuest quest = new KillQuest("Ork", 2);

		// As the expected descriptions show, neither "Ork Archer" nor the Rat counts, but "Greater
		// Ork" does.
		quest.applyTo(ork("Ork Archer"));
		quest.applyTo(new Rat(1, 1));
		assertEquals("Ork killed: 0/2", quest.getDescription());
		quest.applyTo(ork("Greater Ork"));
		assertEquals("Ork killed: 1/2", quest.getDescription());
		quest.applyTo(ork("Ork"));
		// This is the third matching kill, yet the description stays at the goal of 2/2.
		quest.applyTo(ork("Ork"));
		assertEquals("Ork killed: 2/2, done!", quest.getDescription());

		// SaveGame skips the type name and hands the rest to load
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		quest.save(new DataOutputStream(bytes));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		in.readUTF();
		// The constructor arguments differ from the saved quest's, so a matching name and
		// description must come from the stream.
		KillQuest loaded = new KillQuest("non", 1);
		loaded.load(in);
		assertEquals(quest.getName(), loaded.getName());
		assertEquals(quest.getDescription(), loaded.getDescription());
	}
}
