// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    AQUA, GOLD, RED, DARK_RED, GREEN;

    @Override
    public String toString() {
        return "§" + "b6c4a".charAt(ordinal());
    }
}
