// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent {

    private final Player entity;
    private double damage;

    /**
     * Bukkit's constructor also takes a damager and a cause; this one does not.
     */
    public EntityDamageByEntityEvent(Player entity, double damage) {
        this.entity = entity;
        this.damage = damage;
    }

    public Player getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }
}
