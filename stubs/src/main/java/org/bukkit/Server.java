// Stand-in, not the real Paper server: its console stands for the players too.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class also acts as its own plugin manager, services
 * manager and scheduler.
 */
public class Server implements PluginManager, ServicesManager, BukkitScheduler {

    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final CommandSender console = new CommandSender("CONSOLE", true);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Timer scheduler = new Timer(true);

    public Server(File folder, PrintStream out, boolean vault) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
        if (vault) {
            Map<String, Double> balances = new HashMap<>();
            Economy economy = (player, amount) -> print("[Economy] " + player.getName() + " now has $"
                    + String.format("%.2f", balances.merge(player.getName(), amount, Double::sum)));
            services.put(Economy.class, economy);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out, List.of(args).contains("--vault"));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.console(line);
            } catch (Exception e) {
                server.print("Error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        server.stop();
    }

    public void load(ClassLoader loader) throws Exception {
        FileConfiguration description = new FileConfiguration(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main", ""))
                .getDeclaredConstructor().newInstance();
        plugin.init(loader, description, new File(folder, "plugins/" + description.getString("name", "")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public synchronized void stop() {
        scheduler.cancel();
        plugins.forEach(JavaPlugin::onDisable);
    }

    public synchronized void console(String line) throws Exception {
        String[] words = line.split(" ");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1], line.endsWith(" op"), world));
                print(words[1] + " joined the game");
            }
            case "quit" -> {
                callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
                print(words[1] + " left the game");
            }
            case "as" -> command(player, line.split(" ", 3)[2], false);
            case "tab" -> command(player, line.split(" ", 3)[2], true);
            case "kill" -> callEvent(new EntityDeathEvent(new LivingEntity(words[2], false, player),
                    EntityType.valueOf(words[2])));
            case "break" -> callEvent(new BlockBreakEvent(() -> Material.valueOf(words[2]), player));
            case "craft" -> {
                ItemStack result = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
                callEvent(new CraftItemEvent(player, () -> result));
            }
            case "walk" -> {
                for (int i = 0; i < Integer.parseInt(words[2]); i++) {
                    Location from = player.getLocation();
                    player.setLocation(new Location(world, from.getBlockX() + 1, from.getBlockZ()));
                    callEvent(new PlayerMoveEvent(player, from, player.getLocation()));
                }
            }
            case "fish" -> callEvent(new PlayerFishEvent(player, new Item(new ItemStack(Material.valueOf(words[2]))),
                    PlayerFishEvent.State.CAUGHT_FISH));
            case "breed" -> callEvent(new EntityBreedEvent(player, EntityType.valueOf(words[2])));
            case "click" -> {
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(),
                        Integer.parseInt(words[2]));
                callEvent(event);
                if (!event.isCancelled()) print("[" + words[1] + "] picked up the item in slot " + words[2]);
            }
            case "inv" -> print("[" + words[1] + "] " + describe(player.getInventory()));
            default -> command(console, line, false);
        }
    }

    // Runs a command line, or with tab prints its completions; a line no plug-in holds is the server's own.
    private void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = plugins.stream().map(p -> p.getCommand(words[0]))
                .filter(Objects::nonNull).findFirst().orElse(null);
        if (command == null) {
            print("Ran server command: " + line);
        } else if (tab) {
            print("Completions: " + command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        } else if (!command.getExecutor().onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    /**
     * Handlers run in registration order for every matching event type, and ignoreCancelled is not
     * honoured; Bukkit orders them by priority and skips cancelled events for handlers that ignore
     * them.
     */
    private void callEvent(Object event) throws Exception {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                handler.getValue().invoke(handler.getKey(), event);
            }
        }
    }

    public void print(String text) {
        out.println(text);
    }

    public String describe(Inventory inventory) {
        StringBuilder text = new StringBuilder(inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            text.append("\n  ").append(slot).append(": ").append(item.getType()).append(" x").append(item.getAmount());
            if (meta.getDisplayName() != null) text.append(" '").append(meta.getDisplayName()).append("'");
            if (meta.hasEnchants()) text.append(" (enchanted)");
            meta.getLore().forEach(lore -> text.append("\n      ").append(lore));
        }
        // Colour codes are left out; dark gray blocks, the empty part of a bar, show as light ones
        return Pattern.compile("§8(█+)").matcher(text).replaceAll(m -> "░".repeat(m.group(1).length()))
                .replaceAll("§.", "");
    }

    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public ServicesManager getServicesManager() { return this; }
    public CommandSender getConsoleSender() { return console; }
    /**
     * The name match is case-sensitive here; Bukkit's getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name) { return players.get(name); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Returns nothing and reports an unknown command as run; Bukkit returns false when no command
     * matches.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        command(sender, commandLine, false);
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        }
    }

    @Override
    public <T> T load(Class<T> service) {
        return service.cast(services.get(service));
    }

    /**
     * Ticks become milliseconds at 50 each, tasks run on a timer thread under the server lock, and
     * no task object is returned; Bukkit runs them on the main thread and returns a BukkitTask.
     */
    @Override
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Runs between console lines, as on the main thread
        scheduler.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() { synchronized (Server.this) { task.run(); } }
        }, delay * 50, period * 50);
    }
}
