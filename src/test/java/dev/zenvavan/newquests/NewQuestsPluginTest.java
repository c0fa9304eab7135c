/*
 * Each test writes quests.yml, or leaves it to the plug-in's defaults, and starts a test server
 * that prints into a byte buffer, with or without an economy service. The test then loads the
 * plug-in and feeds it console lines. run hands back and clears what was printed since its
 * previous call, so each assertion sees only its own step. The reset test edits the saved player
 * file between a quit and a join, and stop after each test cancels scheduled tasks and disables
 * the plug-in.
 */
package dev.zenvavan.newquests;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalTime;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in from the build's classes in the stand-in server, driven as its console is.
class NewQuestsPluginTest {

    /**
     * Six loadable quests, one per type, plus 'jump', whose type the plug-in rejects, so loading
     * reports 6. The kill quest carries a 2400-diamond stack, an unknown NOPE material and a
     * command using all three placeholders, and kill, mine and craft are daily, weekly and
     * permanent.
     */
    private static final String QUESTS = """
            quests:
              kill: {name: Zumbis, type: KILL, target: ZOMBIE, amount: 2, category: DAILY, rewards: {money: 5,
                     items: [{material: DIAMOND, amount: 2400}, {material: NOPE}], commands: ['say %player% %quest% %quest_name%']}}
              mine: {type: MINE, target: IRON_ORE, amount: 2, category: WEEKLY}
              craft: {type: CRAFT, target: BREAD, amount: 2, category: PERMANENT}
              travel: {type: TRAVEL, target: WORLD, amount: 2}
              fish: {type: FISH, target: COD, amount: 2}
              breed: {type: BREED, amount: 2}
              jump: {type: JUMP}
            """;
    /**
     * Two zombie kills complete the kill quest (amount 2), then the menu opens so that its slot
     * can be clicked.
     */
    private static final String KILL_AND_OPEN = "join Steve,kill Steve ZOMBIE,kill Steve ZOMBIE,as Steve quests";

    /**
     * A fresh folder per test serves as the server root, so config and player data never carry
     * over between tests.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private File write(String name, String text) throws Exception {
        File file = new File(folder, "plugins/NewQuests/" + name);
        file.getParentFile().mkdirs();
        // With null text only the folders are made, so write(name, null) just yields the path, and
        // a missing quests.yml is left for the plug-in to create.
        if (text != null) Files.writeString(file.toPath(), text);
        return file;
    }

    private String start(boolean vault, String quests, String lines) throws Exception {
        write("quests.yml", quests);
        // Auto-flush sends each printed line into the buffer at once.
        server = new Server(folder, new PrintStream(output, true, UTF_8), vault);
        // The test class loader supplies plugin.yml and the main class it names.
        server.load(getClass().getClassLoader());
        return run(lines);
    }

    // Runs comma-separated console lines; returns what the server printed since the last run.
    private String run(String lines) throws Exception {
        for (String line : lines.split(",")) server.console(line);
        String text = output.toString(UTF_8);
        output.reset();
        return text;
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end counts: 'a,b,' split on
        // ',' gives three pieces, so the count is 2. part is a regex, hence the escaped bracket in
        // the last test.
        return text.split(part, -1).length - 1;
    }

    // Sets the player's last daily reset in the saved file, and the weekly one to never.
    private void setLastResets(long daily) throws Exception {
        // Takes the first file in playerdata; each test that calls this has only Steve's file
        // there.
        File file = write("playerdata", null).listFiles()[0];
        YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
        data.set("last-daily-reset", daily);
        data.set("last-weekly-reset", 0);
        data.save(file);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    // ─── Jobs ────────────────────────────────────────────────────────────────

    @Test
    void enablesWritesDefaultsAndOpensTheMenu() throws Exception {
        String log = start(false, null, "join Steve,as Steve quests");
        // No quests.yml was written, so these counts come from the plug-in's own defaults.
        assertTrue(log.contains("Loaded 6 quest(s).") && log.contains("NewQuests v1.0.0 enabled!"), log);
        assertTrue(write("config.yml", null).exists() && write("quests.yml", null).exists());
        // Without an economy service the menu shows no money line.
        assertTrue(log.contains("[Steve] opened ✦ Quests") && !log.contains("💰"));
        assertEquals(6, count(log, "◆ Disponível"));
    }

    @Test
    void eachTypeProgressesOnlyOnItsTargetAndCompletesOnce() throws Exception {
        String once = start(false, QUESTS, "join Steve,kill Steve COW,kill Steve ZOMBIE,break Steve STONE,"
                + "break Steve IRON_ORE,craft Steve DIAMOND 1,craft Steve BREAD 1,walk Steve 1,fish Steve BREAD,"
                + "fish Steve COD,breed Steve COW,as Steve quests");
        // Each event pair sends a wrong target first, so each quest is at 1 of 2; breed has no
        // target and the walk's world is WORLD, so both match.
        assertEquals(6, count(once, "Progresso: 1 / 2"), once);

        // Kills go past the amount and bread comes five at once, yet each quest completes once:
        // six sounds, six messages and six full bars.
        String done = run("kill Steve ZOMBIE,kill Steve ZOMBIE,break Steve IRON_ORE,break Steve IRON_ORE,"
                + "craft Steve BREAD 5,walk Steve 2,fish Steve COD,fish Steve COD,breed Steve COW,breed Steve COW,"
                + "as Steve quests");
        assertEquals(6, count(done, "sound ENTITY_PLAYER_LEVELUP"), done);
        assertEquals(6, count(done, "Progresso: 2 / 2"));
        assertEquals(6, count(done, "✔ Quest concluída: "));
        assertTrue(done.contains("Quest concluída: Zumbis"));
    }

    @Test
    void claimPaysOnceGivesItemsRunsCommandsAndMarksClaimed() throws Exception {
        // With the economy registered, the menu shows the $5.00 reward.
        assertTrue(start(true, QUESTS, KILL_AND_OPEN).contains("💰 $5.00"));
        String claim = run("click Steve 0");
        assertTrue(claim.contains("[Economy] Steve now has $5.00"), claim);
        // The placeholders become the player's name, the quest id and the quest name.
        assertTrue(claim.contains("Ran server command: say Steve kill Zumbis"));
        // 36 slots of 64 hold 2304 diamonds, so 2400 − 2304 = 96 drop, and the last slot, 35, is
        // full.
        assertTrue(claim.contains("Dropped 96x DIAMOND") && run("inv Steve").contains("35: DIAMOND x64"));
        // The claimed quest's slot turns into a gray pane.
        assertTrue(claim.contains("Recompensa resgatada!") && claim.contains("0: GRAY_STAINED_GLASS_PANE"));
        // A claimed quest, an incomplete one and an empty slot: nothing paid, every click cancelled
        assertEquals("", run("click Steve 0,click Steve 1,click Steve 40"));
    }

    @Test
    void progressAndClaimsAreReadBackAfterQuitAndJoin() throws Exception {
        // Claim the reward, mine one more ore, then quit; the menu after rejoining must show both
        // read back from disk.
        start(false, QUESTS, KILL_AND_OPEN + ",click Steve 0,break Steve IRON_ORE,quit Steve");
        String menu = run("join Steve,as Steve quests");
        assertTrue(menu.contains("0: GRAY_STAINED_GLASS_PANE") && menu.contains("Progresso: 1 / 2"), menu);
    }

    @Test
    void dailyAndWeeklyQuestsResetAfterTheirPeriodAtTheDailyResetHour() throws Exception {
        // With the current hour as reset hour, a reset an hour ago comes before the last one
        int hour = LocalTime.now().getHour();
        write("config.yml", "daily-reset-hour: " + hour);
        start(false, QUESTS, "join Steve,kill Steve ZOMBIE,break Steve IRON_ORE,craft Steve BREAD 1,quit Steve");
        // 3_660_000 ms is 61 minutes, so the recorded reset lies before the start of the current
        // hour, and both daily and weekly quests are due.
        long hourAgo = System.currentTimeMillis() - 3_660_000;
        setLastResets(hourAgo);
        String menu = run("join Steve,as Steve quests");
        // Only the permanent craft quest keeps its progress.
        assertEquals(1, count(menu, "Progresso: 1 / 2"), menu);
        assertTrue(menu.contains("BREAD\n      Progresso: 1 / 2"));

        // With the next hour, the last one was yesterday
        write("config.yml", "daily-reset-hour: " + (hour + 1) % 24);
        // Reload rereads the reset hour, and the kill quest, cleared by the reset above, is at 1
        // of 2 again.
        run("quests reload,kill Steve ZOMBIE,quit Steve");
        setLastResets(hourAgo);
        // That occurrence precedes the reset recorded 61 minutes ago, so nothing is due and the
        // daily kill quest keeps 1 of 2.
        assertTrue(run("join Steve,as Steve quests").contains("ZOMBIE\n      Progresso: 1 / 2"));
    }

    @Test
    void reloadReadsEditedQuestsSkippingUnknownTypesAndMaterials() throws Exception {
        // Starts on the default quests, then swaps in QUESTS before reloading.
        start(false, null, "join Steve");
        write("quests.yml", QUESTS);
        String log = run("quests reload,as Steve quests");
        assertTrue(log.contains("[CONSOLE] NewQuests recarregado com sucesso.") && log.contains("'Zumbis'"), log);
        // The bad type drops only 'jump' and the unknown material only its item, so the six other
        // quests still load.
        assertTrue(log.contains("Failed to load quest 'jump'") && log.contains("Unknown material in reward: NOPE"));
        assertTrue(log.contains("Loaded 6 quest(s)."));
    }

    @Test
    void resetClearsOneQuestOrAll() throws Exception {
        start(false, QUESTS, KILL_AND_OPEN + ",click Steve 0,break Steve IRON_ORE");
        // Resetting only 'kill' clears its claim (no gray pane), leaving the mine quest as the one
        // quest at 1 of 2.
        String one = run("quests reset Steve kill,as Steve quests");
        assertTrue(one.contains("[CONSOLE] Progresso resetado com sucesso.") && !one.contains("GRAY_STAINED"), one);
        assertEquals(1, count(one, "Progresso: 1 / 2"));
        // Without a quest id, all six quests drop to 0 of 2.
        assertEquals(6, count(run("quests reset Steve,as Steve quests"), "Progresso: 0 / 2"));
    }

    @Test
    void tabCompletesSubCommandsPlayersAndQuestsForAdmins() throws Exception {
        // The trailing 'op' makes Steve an operator; Alex is not, so his completion list is empty.
        start(false, QUESTS, "join Steve op,join Alex");
        // 'reset ' ends in an empty argument, which keeps both names; 'k' keeps only kill.
        assertEquals("Completions: [reload, reset]\nCompletions: [Steve, Alex]\nCompletions: [kill]\nCompletions: []\n",
                run("tab Steve quests re,tab Steve quests reset ,tab Steve quests reset Steve k,tab Alex quests re"));
    }

    // ─── Rules and error paths ───────────────────────────────────────────────

    @Test
    void adminSubCommandsNeedPermissionAndResetAnOnlinePlayer() throws Exception {
        // Alex lacks the permission for both subcommands. The console has it but names an offline
        // player, and its bare 'quests' and argument-less 'quests reset' print the usage.
        String log = start(false, null, "join Alex,as Alex quests reload,as Alex quests reset Alex,"
                + "quests reset Nobody,quests,quests reset");
        assertEquals(2, count(log, "Você não tem permissão para isso."), log);
        assertTrue(log.contains("[CONSOLE] Jogador não encontrado."));
        assertEquals(2, count(log, "CONSOLE] /quests \\[reload"));
    }
}
