/*
 * Drives the plugin through typed console lines and checks both printed text and player state:
 * inventory slots, game mode, location, who is hidden, health and the open view. Before each test,
 * start builds a new console and joins an op and a plain player. Output is captured for one line
 * at a time, so an assertion on the result of type sees only what that line caused. The tests
 * cover the kit's nine slots, freeze, report with its cooldown, and each kit tool in turn.
 */
package fr.elberio.modsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.elberio.modsystem.item.Anvil;
import fr.elberio.modsystem.item.Chest;
import fr.elberio.modsystem.item.Compass;
import fr.elberio.modsystem.item.Ink_Green;
import fr.elberio.modsystem.item.Ink_Grey;
import fr.elberio.modsystem.item.Iron_Fence;
import fr.elberio.modsystem.item.Nether_Star;
import fr.elberio.modsystem.item.Stick;
import fr.elberio.modsystem.item.Sword;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Test;

import standin.Console;
import standin.StandInPlayer;

/**
 * Each test enables ModSystem from its plugin.yml on the stand-in server, then types console lines as
 * Alice (staff) and Bob (not staff) would.
 */
public class ModSystemTest {

	/**
	 * The console prints into this buffer as UTF-8, and every text assertion reads from it.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Console console;

	@Before
	public void start() throws Exception {
		// Autoflush with UTF-8 keeps the accented French text and the § codes intact when type
		// reads them back.
		console = new Console(new PrintStream(printed, true, "UTF-8"));
		// Alice joins as op and counts as staff; Bob joins without op and is the plain player most
		// tests act on.
		type("join Alice op");
		type("join Bob");
	}

	/** Types a line and gives what the server printed for it. */
	private String type(String line) throws Exception {
		// Clearing first keeps earlier output, including the joins in start, out of the returned
		// text.
		printed.reset();
		console.line(line);
		return printed.toString("UTF-8");
	}

	/**
	 * The cast lets tests read the player's public fields, such as inventory, location and hidden,
	 * directly.
	 */
	private StandInPlayer player(String name) {
		return (StandInPlayer) Bukkit.getPlayer(name);
	}

	private void assertEmpty(StandInPlayer p) {
		// Empty means every slot is null.
		for (ItemStack item : p.inventory.items)
			assertNull(item);
	}

	private void assertAt(StandInPlayer p, double x, double y, double z) {
		// Compares against Location.toString, which prints doubles, so 3, 64, 3 has to read 3.0
		// 64.0 3.0.
		assertEquals(x + " " + y + " " + z, p.location.toString());
	}

	@Test
	public void reloadClearsStaffStillHoldingTheKit() throws Exception {
		// Reload must undo mod mode for staff who still hold the kit: it clears the inventory,
		// restores survival and sets the player down.
		type("Alice /mod");
		type("Alice move 3 90 3");
		type("reload");
		StandInPlayer alice = player("Alice");
		assertEmpty(alice);
		assertEquals(GameMode.SURVIVAL, alice.gameMode);
		// Alice moved to y 90 but ends at y 64, while x and z stay 3.
		assertAt(alice, 3, 64, 3);
	}

	@Test
	public void modGivesTheKitAndHidesFromNonStaff() throws Exception {
		type("Alice /mod");
		StandInPlayer alice = player("Alice");
		// The order here is the kit order: slots 0 to 6, then the head in 7 and the green dye in
		// 8, and the hold numbers in later tests depend on it.
		ItemStack[] kit = { new Compass().getCompass(), new Nether_Star().getStar(), new Stick().getknockback(),
				new Chest().getChest(), new Iron_Fence().getFence(), new Sword().getSword(), new Anvil().getAnvil() };
		for (int slot = 0; slot < kit.length; slot++)
			assertEquals(kit[slot], alice.inventory.items[slot]);
		// The head is checked by type and owner rather than by equality, because it is built for
		// the moderator who uses it.
		assertEquals(Material.SKULL_ITEM, alice.inventory.items[7].getType());
		assertEquals("Alice", ((SkullMeta) alice.inventory.items[7].getItemMeta()).getOwner());
		assertEquals(new Ink_Green().getGreen(), alice.inventory.items[8]);
		assertEquals(GameMode.CREATIVE, alice.gameMode);
		// Bob lacks the permission, so Alice is hidden from him.
		assertTrue(player("Bob").hidden.contains(alice));
	}

	@Test
	public void modAgainLeavesModMode() throws Exception {
		type("Alice /mod");
		type("Alice move 2 80 2");
		// A second /mod turns mod mode off, with the same cleanup as reload, and Bob sees Alice
		// again.
		type("Alice /mod");
		StandInPlayer alice = player("Alice");
		assertEmpty(alice);
		assertEquals(GameMode.SURVIVAL, alice.gameMode);
		// As in the reload test, y 80 becomes 64 while x and z stay 2.
		assertAt(alice, 2, 64, 2);
		assertTrue(player("Bob").hidden.isEmpty());
	}

	@Test
	public void freezeTogglesAndRefuses() throws Exception {
		// The first /freeze freezes Bob, and the second, typed as bob, unfreezes him, so the
		// target is found whatever its case.
		assertTrue(type("Alice /freeze Bob").contains("[Alice] §7[§c!§7] §aTu as bien Freeze §6§lBob"));
		assertTrue(type("Alice /freeze bob").contains("[Alice] §7[§c!§7] §aUnfreeze de §6§lBob"));
		assertTrue(type("Alice /freeze").contains("Merci de préciser un joueur"));
		assertTrue(type("Alice /freeze Nobody").contains("Joueur invalide"));
		type("join Carol op");
		// Carol joined as op and counts as staff, so she cannot be frozen, and her next move goes
		// through.
		assertTrue(type("Alice /freeze Carol").contains("[Alice] §cTu ne peux pas freeze ce joueur !"));
		assertTrue(type("Carol move 1 64 1").contains("Carol is at 1.0 64.0 1.0"));
		// Bob lacks the permission, so his /freeze prints nothing that contains Freeze.
		assertFalse(type("Bob /freeze Alice").contains("Freeze"));
		assertTrue(type("Alice move 1 64 1").contains("Alice is at 1.0 64.0 1.0"));
	}

	@Test
	public void frozenPlayerIsLockedUntilUnfrozen() throws Exception {
		type("Alice /freeze Bob");
		// A frozen player's move is undone, so Bob stays at 0 64 0.
		assertTrue(type("Bob move 5 70 5").contains("Bob is at 0.0 64.0 0.0"));
		// Commands from a frozen player are swallowed and print nothing.
		assertEquals("", type("Bob /report Alice triche"));
		String[] actions = { "Alice hit Bob", "Bob break", "Bob place", "Bob drop", "Bob click 0" };
		for (String action : actions)
			assertTrue(action, type(action).contains(": cancelled"));
		// On each scheduler tick the frozen player is forced into an empty view titled Freeze.
		assertTrue(type("tick").contains("Bob opens §c§lFreeze {}"));

		type("Alice /freeze Bob");
		// Unfreezing closes that view and stops the tick from reopening it.
		assertNull(player("Bob").open);
		assertEquals("", type("tick"));
		assertTrue(type("Bob move 5 70 5").contains("Bob is at 5.0 70.0 5.0"));
		for (String action : actions)
			assertTrue(action, type(action).contains(": went through"));

		type("Alice /freeze Bob");
		// Freezing again restarts the reopening, and the exact match shows that the tick prints
		// only that line.
		assertEquals("Bob opens §c§lFreeze {}\n", type("tick"));
	}

	@Test
	public void frozenPlayerWhoQuitsIsTempbanned() throws Exception {
		type("Alice /freeze Bob");
		// Quitting while frozen alerts staff and makes the console send a three-month tempban to
		// another plugin.
		String out = type("quit Bob");
		assertTrue(out.contains("[Alice] §7[§c!§7] §cLe joueur §rBob §ca déco en freeze. §l§e[AUTOBAN] "));
		assertTrue(out.contains("CONSOLE sends to another plug-in: tempban Bob 3month déconnexion en freeze !"));
		type("join Bob");
		// Bob moves freely after he rejoins, so quitting also cleared his frozen state.
		assertTrue(type("Bob move 5 70 5").contains("Bob is at 5.0 70.0 5.0"));
	}

	@Test
	public void moderatorCannotChangeTheWorldNorMoveTheKit() throws Exception {
		type("Alice /mod");
		// In mod mode, breaking, placing, dropping, picking up and clicking kit slots 0 and 8 are
		// all cancelled, while slot 9, outside the kit, is not.
		for (String action : new String[] { "break", "place", "drop", "pickup", "click 0", "click 8" })
			assertTrue(action, type("Alice " + action).contains(": cancelled"));
		assertTrue(type("Alice click 9").contains(": went through"));

		StandInPlayer alice = player("Alice");
		// Quitting in mod mode runs the same cleanup as turning /mod off, and the reference taken
		// before the quit shows the result.
		type("quit Alice");
		assertEmpty(alice);
		assertEquals(GameMode.SURVIVAL, alice.gameMode);
		assertTrue(player("Bob").hidden.isEmpty());
		type("join Alice op");
		// After rejoining Alice is no longer in mod mode, so breaking goes through.
		assertTrue(type("Alice break").contains(": went through"));
	}

	@Test
	public void reportReachesStaffOnceAMinute() throws Exception {
		type("join Carol op");
		type("join Dave");
		String out = type("Bob /report Dave triche");
		String report = "§c§l[REPORT] §l§bDave§r§a a été report pour: §l§dtriche     §7(Bob)";
		// Every online staff member gets the report.
		assertTrue(out.contains("[Alice] " + report));
		assertTrue(out.contains("[Carol] " + report));
		// An immediate repeat is refused, and both 59 and 60 are accepted to allow for a second
		// passing between the two lines.
		assertTrue(type("Bob /report Dave triche").matches("(?s)\\[Bob\\] §cTu peux refaire la commande dans §e(59|60) §cseconde\\(s\\) !\n"));
	}

	@Test
	public void reportRefusals() throws Exception {
		// The rows cover a report with no reason, an offline target, a staff target and a report
		// on oneself.
		String[][] refusals = { { "Dave /report Bob", "Merci de bien formuler votre report" },
				{ "Eve /report Nobody triche", "Merci de report un joueur connecté" },
				{ "Finn /report Alice triche", "Tu ne peux pas report un membre du staff !" },
				{ "Gus /report Gus triche", "Tu ne veux quand même pas te report !" } };
		for (String[] refusal : refusals) {
			// Each row uses a new reporter, so no earlier report's cooldown can affect it.
			type("join " + refusal[0].split(" ")[0]);
			String out = type(refusal[0]);
			assertTrue(out, out.contains(refusal[1]));
			assertFalse(out.contains("[REPORT]"));
		}
	}

	@Test
	public void compassOpensOnlinePlayersAndTeleportsToAHead() throws Exception {
		type("Bob move 7 64 7");
		type("Alice /mod");
		// Heads appear in join order, Alice in slot 0 and Bob in slot 1, and SKULL_ITEM:3 is the
		// player-head data value.
		assertTrue(type("Alice use").contains("Alice opens §9Joueurs connectés : {0: SKULL_ITEM:3 \"Alice\" owner Alice, 1: SKULL_ITEM:3 \"Bob\" owner Bob}"));
		// Clicking Bob's head teleports Alice to his location.
		assertTrue(type("Alice click 1").contains("[Alice] §eTéléportation vers > §b§lBob"));
		assertAt(player("Alice"), 7, 64, 7);
	}

	@Test
	public void netherStarLandsOnTheOtherPlayer() throws Exception {
		type("Bob move 7 64 7");
		type("Alice /mod");
		type("Alice hold 1");
		StandInPlayer alice = player("Alice");
		// The test allows uses that do nothing: it uses the star up to 100 times until Alice's x
		// leaves 0, and each use that does not move her must print nothing.
		for (int click = 0; click < 100 && alice.location.getX() == 0; click++) {
			String out = type("Alice use");
			if (alice.location.getX() == 0)
				assertEquals("", out);
		}
		// Bob is the only other player, so the star must put Alice on him.
		assertAt(alice, 7, 64, 7);
	}

	@Test
	public void knockbackStickCyclesAndItsKillsLeaveNothing() throws Exception {
		type("Alice /mod");
		type("Alice hold 2");
		StandInPlayer alice = player("Alice");
		// Each use advances the stick one level, and the third use gives back the first stack, so
		// the cycle has three stacks.
		ItemStack[] levels = { new Stick().getknockback2(), new Stick().getknockback3(), new Stick().getknockback() };
		for (ItemStack level : levels) {
			type("Alice use");
			assertEquals(level, alice.inventory.items[2]);
		}
		// A hit at the first level leaves Bob at his full 20 health.
		assertTrue(type("Alice hit Bob").contains("Bob has 20.0 health"));

		// A fourth use moves the stick on to the second level before the 20 hits.
		type("Alice use");
		StandInPlayer bob = player("Bob");
		bob.inventory.setItem(0, new ItemStack(Material.CHEST));
		String out = "";
		for (int hit = 0; hit < 20; hit++)
			out = type("Alice hit Bob");
		// Within 20 hits Bob dies and respawns; his death prints no slain message and drops
		// nothing, not even the chest placed in his slot 0.
		assertTrue(out.contains("Bob came back with 20 health"));
		assertFalse(out.contains("slain"));
		assertFalse(out.contains("dropped"));
	}

	@Test
	public void chestSendsVerif() throws Exception {
		type("Alice /mod");
		type("Alice hold 3");
		// Using the chest on Bob makes Alice send verif Bob to another plugin.
		assertTrue(type("Alice use Bob").contains("Alice sends to another plug-in: verif Bob"));
	}

	@Test
	public void ironFenceFreezes() throws Exception {
		type("Alice /mod");
		type("Alice hold 4");
		// The fence freezes like /freeze does, so Bob's next move is undone.
		assertTrue(type("Alice use Bob").contains("Tu as bien Freeze §6§lBob"));
		assertTrue(type("Bob move 5 70 5").contains("Bob is at 0.0 64.0 0.0"));
	}

	@Test
	public void swordKillsWithNothingLeft() throws Exception {
		type("Alice /mod");
		type("Alice hold 5");
		StandInPlayer bob = player("Bob");
		bob.inventory.setItem(0, new ItemStack(Material.CHEST));
		// One sword hit kills: Bob respawns at 20 health with no death message, no drops and an
		// empty inventory.
		String out = type("Alice hit Bob");
		assertTrue(out.contains("Bob came back with 20 health"));
		assertFalse(out.contains("slain"));
		assertFalse(out.contains("dropped"));
		assertEmpty(bob);
	}

	@Test
	public void anvilTempbansNonStaffOnly() throws Exception {
		type("join Carol op");
		type("Alice /mod");
		type("Alice hold 6");
		assertTrue(type("Alice use Bob").contains("Alice sends to another plug-in: tempban Bob 3month"));
		// Carol is op, so using the anvil on her does nothing and prints nothing.
		assertEquals("", type("Alice use Carol"));
	}

	@Test
	public void staffHeadOpensStaffAndTeleportsToAHead() throws Exception {
		type("join Carol op");
		type("Carol move 9 64 9");
		type("Alice /mod");
		type("Alice hold 7");
		// Only staff heads are listed, Alice and Carol, and not Bob.
		assertTrue(type("Alice use").contains("Alice opens §9Membre du Staff connectés : {0: SKULL_ITEM:3 \"Alice\" owner Alice, 1: SKULL_ITEM:3 \"Carol\" owner Carol}"));
		// Clicks inside the staff view are cancelled, and a click outside it is not.
		assertEquals("Alice click 0: cancelled\n", type("Alice click 0"));
		type("Alice click 1");
		assertAt(player("Alice"), 9, 64, 9);
		assertEquals("Alice click outside: went through\n", type("Alice click outside"));

		type("Alice close");
		player("Alice").inventory.setItem(9, new ItemStack(Material.SKULL_ITEM));
		// Even with the view closed, a click on a skull in Alice's own slot 9 is cancelled.
		assertEquals("Alice click 9: cancelled\n", type("Alice click 9"));
	}

	@Test
	public void vanishDyeShowsAndHidesFromNonStaff() throws Exception {
		type("join Carol op");
		type("Alice /mod");
		type("Alice hold 8");
		StandInPlayer alice = player("Alice");
		type("Alice use");
		// Using the green dye swaps it for grey and makes Alice visible, and using the grey dye
		// swaps it back and hides her again.
		assertEquals(new Ink_Grey().getGrey(), alice.inventory.items[8]);
		assertFalse(player("Bob").hidden.contains(alice));
		type("Alice use");
		assertEquals(new Ink_Green().getGreen(), alice.inventory.items[8]);
		assertTrue(player("Bob").hidden.contains(alice));
		// Carol is staff, so Alice is never hidden from her.
		assertTrue(player("Carol").hidden.isEmpty());
	}

	@Test
	public void toolsDoNoHarm() throws Exception {
		type("Alice /mod");
		// Slots 2 and 5, the stick and the sword, are left out; other tests show they knock back
		// or kill.
		for (int slot : new int[] { 0, 1, 3, 4, 6, 7, 8 }) {
			type("Alice hold " + slot);
			assertTrue("slot " + slot, type("Alice hit Bob").contains("Alice hit Bob: cancelled"));
		}
		// Every hit was cancelled, so Bob's health is still 20.
		assertEquals(20, player("Bob").health, 0);
	}
}
