package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Minecraft server: one world, the online players by lower-case name, the recipes
 * and the plug-in manager. What anyone receives is printed as a line tagged with who got it.
 */
public class Server {
    public final PrintStream out;
    public final World world = new World();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<Recipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    public final CommandSender console = new CommandSender() {
        public String getName() {
            return "console";
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            print("console", message);
        }
    };

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public void print(String who, String message) {
        out.println("[" + who + "] " + ChatColor.stripColor(message));
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
