// Stand-in for a Minecraft server and its plug-in manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns the server itself, whereas Bukkit returns a separate plug-in manager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    private void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers are matched only by parameter type, with none of Bukkit's priority or
                // cancellation handling.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }

    /**
     * Bukkit's Server has no such entry point; each input line is a sender name and an action.
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> commands = (Map) description.get("commands");
        Server server = Bukkit.server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(System.getProperty("plugins", "plugins"), (String) description.get("name")));
        plugin.onEnable();

        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] words = console.nextLine().split(" ");
            if (words.length < 2) continue;
            CommandSender sender = words[0].equals("console") ? text -> System.out.println("[console] " + text) : new Player(words[0]);
            if (words[1].equals("join")) {
                server.callEvent(new PlayerJoinEvent((Player) sender));
            } else if (words[1].equals("hit")) {
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent((Player) sender, Double.parseDouble(words[2]));
                server.callEvent(event);
                sender.sendMessage("took " + event.getDamage() + " damage");
            } else if (!commands.containsKey(words[1])) {
                sender.sendMessage("Unknown command");
            } else if (!plugin.onCommand(sender, () -> words[1], words[1], new String[0])) {
                sender.sendMessage(commands.get(words[1]).get("usage"));
            }
        }
    }
}
