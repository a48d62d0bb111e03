// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_ARROW_HIT_PLAYER, ENTITY_PLAYER_LEVELUP, ENTITY_WARDEN_ROAR, BLOCK_ANVIL_LAND
}
