// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        // Bukkit asks the server for its logger; this stub uses a fixed logger name.
        return Logger.getLogger("Minecraft");
    }
}
