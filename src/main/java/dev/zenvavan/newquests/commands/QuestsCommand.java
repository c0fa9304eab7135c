/*
 * Handles the /quests command and its tab completion. With no arguments a player gets the quests
 * menu, while 'reload' and 'reset <player> [quest]' are admin-only and checked against one
 * permission. A reset clears one quest or every loaded quest in the target's data and then saves
 * it. Completion suggests subcommands, online player names and quest ids, filtered by what has
 * been typed.
 */
package dev.zenvavan.newquests.commands;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.model.PlayerQuestData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class QuestsCommand implements CommandExecutor, TabCompleter {

    private static final String ADMIN_PERMISSION = "newquests.admin";

    private final NewQuestsPlugin plugin;

    public QuestsCommand(NewQuestsPlugin plugin) {
        this.plugin = plugin;
    }

    // ─── Command ─────────────────────────────────────────────────────────────

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // A non-player with no arguments gets false, which makes the server print the
            // command's usage.
            if (!(sender instanceof Player player)) return false;
            plugin.getQuestsGUI().open(player);
            return true;
        }

        boolean reload = args[0].equalsIgnoreCase("reload");
        // 'reset' without a player name counts as neither subcommand, so it also ends in the usage
        // message.
        boolean reset  = args[0].equalsIgnoreCase("reset") && args.length >= 2;
        // Unrecognised input returns before the permission check, so non-admins see the usage
        // rather than a refusal.
        if (!reload && !reset) return false;

        if (!sender.hasPermission(ADMIN_PERMISSION)) {
            sender.sendMessage(plugin.getConfigManager().getNoPermissionMessage());
            return true;
        }

        if (reload) {
            plugin.reload();
            sender.sendMessage(plugin.getConfigManager().getReloadedMessage());
            return true;
        }

        // Only an online player with this exact name can be reset; any other name gets the
        // not-found message.
        Player target = plugin.getServer().getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage(plugin.getConfigManager().getPlayerNotFoundMessage());
            return true;
        }

        PlayerQuestData data = plugin.getPlayerDataManager().getData(target.getUniqueId());
        if (args.length >= 3) {
            // The quest id is passed on as typed, and any further arguments are ignored.
            data.resetQuest(args[2]);
        } else {
            // Resets every quest id that is loaded now; ids held only in the player's data are not
            // passed.
            plugin.getQuestLoader().getQuests().keySet().forEach(data::resetQuest);
        }
        plugin.getPlayerDataManager().save(target.getUniqueId());
        sender.sendMessage(plugin.getConfigManager().getQuestResetMessage());
        return true;
    }

    // ─── Tab completion ──────────────────────────────────────────────────────

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // Non-admins get an empty list at every argument position.
        if (!sender.hasPermission(ADMIN_PERMISSION)) return options;

        boolean reset = args[0].equalsIgnoreCase("reset");
        if (args.length == 1) {
            options.addAll(List.of("reload", "reset"));
        } else if (args.length == 2 && reset) {
            plugin.getServer().getOnlinePlayers().forEach(p -> options.add(p.getName()));
        } else if (args.length == 3 && reset) {
            options.addAll(plugin.getQuestLoader().getQuests().keySet());
        }

        // Keeps options whose lower-cased form starts with the lower-cased last argument: 're'
        // keeps reload and reset, and an empty last argument, as after 'reset ', keeps every
        // option.
        String typed = args[args.length - 1].toLowerCase();
        options.removeIf(option -> !option.toLowerCase().startsWith(typed));
        return options;
    }
}
