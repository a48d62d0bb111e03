// Stand-in for Bukkit's AttributeInstance.
package org.bukkit.attribute;

public interface AttributeInstance {

    void setBaseValue(double value);
}
