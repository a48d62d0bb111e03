// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private double maxHealth = 20;

    public Player(String name) {
        this.name = name;
    }

    public UUID getUniqueId() {
        // Derived from the name, so a name always gives the same id, unlike a real player's
        // account id.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return value -> maxHealth = value;
    }

    public void setHealth(double health) {
        if (health > maxHealth) throw new IllegalArgumentException("health " + health);
        sendMessage("health " + health + "/" + maxHealth);
    }

    @Override
    public void sendMessage(String text) {
        System.out.println("[" + name + "] " + text);
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location();
    }
}
