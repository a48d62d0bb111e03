// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    private File file;
    private FileConfiguration config;

    /**
     * Bukkit has no such method; here it must run before getConfig or saveDefaultConfig.
     */
    public void init(File dataFolder) {
        dataFolder.mkdirs();
        file = new File(dataFolder, "config.yml");
        config = new FileConfiguration(file, getClass());
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }

    public void saveDefaultConfig() {
        if (!file.exists()) saveConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        config.save();
    }
}
