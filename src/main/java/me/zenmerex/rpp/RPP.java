/*
 * Gives each player a randomly rolled path plus max health, damage bonus and resistance, stored in
 * the plugin config in a section named by the player's UUID. onJoin rolls any missing values,
 * saves them and applies the health. onCommand reads the same keys to show stats ("rpp") or to
 * fire a path-specific sound and message ("rppuse"), limited by a per-player cooldown kept only in
 * memory. onDamage scales incoming entity damage by the stored resistance percentage.
 */
package me.zenmerex.rpp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class RPP extends JavaPlugin implements Listener {

    private final String[] paths = {"Archer", "Paladin", "Berserker", "Tank"};
    /**
     * Maps a player UUID to the millisecond timestamp of their last successful rppuse; it is not
     * saved, so it resets when the plugin reloads.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Seconds; the check multiplies by 1000 to compare against millisecond timestamps.
     */
    private final int abilityCooldown = 10;

    @Override
    public void onEnable() {
        Bukkit.getLogger().info("RPP Enabled");
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        this.saveDefaultConfig();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        boolean changed = false;

        // Keys take the form "<uuid>.path", so all of a player's stats sit under one section named
        // by their UUID.
        String path = getConfig().getString(p.getUniqueId() + ".path");
        if (path == null) {
            path = paths[randomBetween(0, paths.length - 1)];
            getConfig().set(p.getUniqueId() + ".path", path);
            changed = true;
        }

        int hp = getConfig().getInt(p.getUniqueId() + ".hp");
        // getInt returns 0 for a missing key, so 0 means "not rolled yet"; hp and dmg are never 0.
        if (hp == 0) {
            hp = randomBetween(18, 40);
            getConfig().set(p.getUniqueId() + ".hp", hp);
            changed = true;
        }

        int dmg = getConfig().getInt(p.getUniqueId() + ".dmg");
        if (dmg == 0) {
            dmg = randomBetween(1, 6);
            getConfig().set(p.getUniqueId() + ".dmg", dmg);
            changed = true;
        }

        int res = getConfig().getInt(p.getUniqueId() + ".res");
        // Resistance can legitimately roll 0, so presence is tested with contains rather than the
        // zero check used for hp and dmg.
        if (!getConfig().contains(p.getUniqueId() + ".res")) {
            res = randomBetween(0, 30);
            getConfig().set(p.getUniqueId() + ".res", res);
            changed = true;
        }

        // Writes to disk only when at least one stat was newly rolled, so returning players cause
        // no save.
        if (changed) saveConfig();

        // Max health must be raised before setHealth, because Bukkit rejects a health value above
        // the current maximum.
        p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(hp);
        p.setHealth(hp);

        // Stats overview in chat
        p.sendMessage(ChatColor.AQUA + "===== RPP =====");
        p.sendMessage(ChatColor.AQUA + "Path: " + ChatColor.GOLD + path);
        p.sendMessage(ChatColor.AQUA + "Stats:");
        p.sendMessage(ChatColor.RED + "❤ Max Hearts: " + hp);
        p.sendMessage(ChatColor.DARK_RED + "⚔ Damage Bonus: " + dmg);
        p.sendMessage(ChatColor.GREEN + "🛡 Resistance: " + res + "%");
        p.sendMessage(ChatColor.AQUA + "================");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders, such as the console, get false for every command.
        if (!(sender instanceof Player p)) return false;

        // A player with no stored path gets "Unknown", which matches no switch case below; rppuse
        // then does nothing visible but still starts the cooldown.
        String path = getConfig().getString(p.getUniqueId() + ".path", "Unknown");

        if (cmd.getName().equalsIgnoreCase("rpp")) {
            int hp = getConfig().getInt(p.getUniqueId() + ".hp");
            int dmg = getConfig().getInt(p.getUniqueId() + ".dmg");
            int res = getConfig().getInt(p.getUniqueId() + ".res");

            p.sendMessage(ChatColor.AQUA + "===== RPP =====");
            p.sendMessage(ChatColor.AQUA + "Path: " + ChatColor.GOLD + path);
            p.sendMessage(ChatColor.AQUA + "Stats:");
            p.sendMessage(ChatColor.RED + "❤ Max Hearts: " + hp);
            p.sendMessage(ChatColor.DARK_RED + "⚔ Damage Bonus: " + dmg);
            p.sendMessage(ChatColor.GREEN + "🛡 Resistance: " + res + "%");
            p.sendMessage(ChatColor.AQUA + "================");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("rppuse")) {
            long now = System.currentTimeMillis();

            // Example: after a use at t=0, a retry at t=9500 gives 9500 < 10000 and is blocked; at
            // t=10000 it is allowed.
            if (cooldowns.containsKey(p.getUniqueId()) && (now - cooldowns.get(p.getUniqueId()) < abilityCooldown * 1000)) {
                p.sendMessage(ChatColor.RED + "Ability is on cooldown!");
                return true;
            }

            switch (path) {
                case "Archer" -> {
                    p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1f, 1f);
                    p.sendMessage(ChatColor.GREEN + "Piercing Arrow activated!");
                }
                case "Paladin" -> {
                    p.getWorld().playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
                    p.sendMessage(ChatColor.GREEN + "Divine Shield activated!");
                }
                case "Berserker" -> {
                    p.getWorld().playSound(p.getLocation(), Sound.ENTITY_WARDEN_ROAR, 1f, 1f);
                    p.sendMessage(ChatColor.GREEN + "Rage activated!");
                }
                case "Tank" -> {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
                    p.sendMessage(ChatColor.GREEN + "Shield Wall activated!");
                }
            }

            // Recorded only after a use goes through, because the on-cooldown branch returns
            // earlier, so blocked attempts do not extend the wait.
            cooldowns.put(p.getUniqueId(), now);
            return true;
        }

        return false;
    }

    private int randomBetween(int min, int max) {
        // Math.random() is in [0,1), and multiplying by (max-min+1) then truncating gives
        // 0..max-min inclusive; for 18..40 that is 23 possible values.
        return min + (int)(Math.random() * ((max - min) + 1));
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        int res = getConfig().getInt(p.getUniqueId() + ".res");
        // With res 30 and 10 damage, the result is 10 * 0.7 = 7.0. A player with no stored res
        // reads 0 and takes the full damage.
        double reduced = e.getDamage() * ((100 - res) / 100.0);
        e.setDamage(reduced);
    }
}
