/*
 * Unlike a live server, nothing happens between lines. Player actions are events fired straight
 * from the typed line, and a RuntimeException in any line is printed as an Error line before the
 * next line runs.
 */
package org.bukkit;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobProgression;
import com.gamingmesh.jobs.container.JobsPlayer;
import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.api.PartyAPI;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;
import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Town;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server's console: starts the stand-in server with the plug-in that
 * plugin.yml names, then runs one command a line (see the README) until "stop" or the end of input.
 */
public class Console {
    public final Server server;
    public final JavaPlugin plugin;

    public Console(File pluginsFolder, PrintStream out) {
        server = new Server(out);
        plugin = JavaPlugin.load(server, pluginsFolder);
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.run(line);
        }
        console.plugin.onDisable();
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> {
                }
                case "join" -> {
                    Player player = server.players.computeIfAbsent(a[1].toLowerCase(), name -> new Player(a[1]));
                    call(new PlayerJoinEvent(player));
                }
                case "perm" -> player(a[1]).addPermission(a[2]);
                case "item" -> player(a[1]).getInventory().addItem(stack(a[2], a[3]));
                case "hold" -> player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                case "sneak" -> player(a[1]).setSneaking(a[2].equals("on"));
                case "inv" -> {
                    print(player(a[1]).getInventory(), "slot");
                    print(player(a[1]).getOpenInventory(), "window slot");
                }
                case "as" -> command(player(a[1]), Arrays.copyOfRange(a, 2, a.length));
                case "place" -> {
                    Player player = player(a[1]);
                    ItemStack held = player.getInventory().getItemInMainHand();
                    Block block = block(a[2], a[3], a[4]);
                    block.setType(held.getType());
                    ItemStack placed = held.clone();
                    placed.setAmount(1);
                    held.setAmount(held.getAmount() - 1);
                    // The block is set and the hand reduced before the event, and nothing restores
                    // them afterwards, whereas a live server undoes a cancelled placement.
                    call(new BlockPlaceEvent(player, block, placed));
                }
                case "chest" -> {
                    Block block = block(a[1], a[2], a[3]);
                    if (!(block.getState() instanceof Container)) {
                        block.setType(Material.CHEST);
                    }
                    ((Container) block.getState()).getInventory().addItem(stack(a[4], a[5]));
                }
                case "left" -> call(new PlayerInteractEvent(player(a[1]), Action.LEFT_CLICK_BLOCK, block(a[2], a[3], a[4])));
                // A live server reports the block that was clicked; here there is never one.
                case "right" -> call(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_AIR, null));
                case "slot" -> {
                    Player player = player(a[1]);
                    Inventory open = player.getOpenInventory();
                    // A click goes to the open window, or else to the player's own inventory, by
                    // slot number alone, with none of the click types a live server reports.
                    call(new InventoryClickEvent(player, open == null ? player.getInventory() : open, Integer.parseInt(a[2])));
                }
                case "close" -> player(a[1]).closeInventory();
                case "move" -> call(new PlayerMoveEvent(player(a[1])));
                case "pickup" -> {
                    call(new EntityPickupItemEvent(player(a[1])));
                    // The item is added whatever the listeners did with the pickup event.
                    player(a[1]).getInventory().addItem(stack(a[2], a[3]));
                }
                case "drop" -> {
                    player(a[1]).getInventory().setItem(Integer.parseInt(a[2]), null);
                    call(new EntityDropItemEvent(player(a[1])));
                }
                case "recipes" -> {
                    for (Recipe recipe : server.recipes) {
                        List<RecipeChoice> choices = recipe instanceof ShapedRecipe shaped ? String.join("", shaped.getShape()).chars().mapToObj(c -> shaped.getChoiceMap().get((char) c)).toList() : ((ShapelessRecipe) recipe).getChoiceList();
                        Map<String, Long> counts = choices.stream().collect(Collectors.groupingBy(this::describe, LinkedHashMap::new, Collectors.counting()));
                        server.print("console", recipe.getKey() + ": " + counts + " -> " + describe(recipe.getResult()));
                    }
                }
                case "job" -> {
                    JobsPlayer jobsPlayer = Jobs.getPlayerManager().getJobsPlayer(player(a[1]));
                    Job job = Jobs.getJobs().stream().filter(j -> j.getName().equalsIgnoreCase(a[2])).findFirst().orElseThrow();
                    (a.length > 4 && a[4].equals("archived") ? jobsPlayer.archived : jobsPlayer.progressions).put(job, new JobProgression(Integer.parseInt(a[3])));
                }
                case "party" -> PartyAPI.addToParty(player(a[2]), player(a[1]));
                case "town" -> {
                    Town town = new Town(a[1], List.of(a).subList(4, a.length));
                    TownyAPI.getInstance().claim(new Location(server.world, Integer.parseInt(a[2]), 0, Integer.parseInt(a[3])), town);
                    server.print("console", town.getName() + " owns the chunk of " + a[2] + " " + a[3]);
                }
                case "stats" -> {
                    Player player = player(a[1]);
                    for (PrimarySkillType skill : PrimarySkillType.values()) {
                        server.print("console", "mcMMO " + skill + ": " + ExperienceAPI.getLevel(player, skill.name()));
                    }
                    JobsPlayer jobsPlayer = Jobs.getPlayerManager().getJobsPlayer(player);
                    for (Job job : Jobs.getJobs()) {
                        for (JobProgression progression : new JobProgression[]{jobsPlayer.getJobProgression(job), jobsPlayer.getArchivedJobProgression(job)}) {
                            if (progression != null) {
                                server.print("console", "Jobs " + job.getName() + (progression == jobsPlayer.getJobProgression(job) ? "" : " (archived)") + ": level " + progression.getLevel() + ", " + progression.getLeftOn() + " left");
                            }
                        }
                    }
                }
                default -> {
                    if (a[0].startsWith("/")) {
                        command(server.console, a);
                    } else {
                        server.print("console", "Unknown command: " + a[0]);
                    }
                }
            }
        } catch (RuntimeException e) {
            server.print("console", "Error: " + e);
        }
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Block block(String x, String y, String z) {
        return server.world.getBlockAt(Integer.parseInt(x), Integer.parseInt(y), Integer.parseInt(z));
    }

    private ItemStack stack(String material, String amount) {
        return new ItemStack(Material.valueOf(material.toUpperCase()), Integer.parseInt(amount));
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        // Only the plug-in's own commands are known here, so a live server's built-in commands
        // print Unknown command.
        if (plugin.getCommand(label) == null) {
            server.print("console", "Unknown command: " + label);
        } else {
            plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void print(Inventory inventory, String what) {
        for (int i = 0; inventory != null && i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                server.print("console", what + " " + i + ": " + describe(inventory.getItem(i)));
            }
        }
    }

    private String describe(Object thing) {
        if (thing instanceof RecipeChoice.ExactChoice choice) {
            return describe(choice.item());
        } else if (thing instanceof RecipeChoice.MaterialChoice choice) {
            return choice.material().name();
        }
        ItemStack item = (ItemStack) thing;
        ItemMeta meta = item.getItemMeta();
        String text = item.getAmount() + " x " + item.getType();
        if (meta != null && meta.getDisplayName() != null) {
            text += " \"" + meta.getDisplayName() + "\"";
        }
        if (meta != null && meta.getLore() != null && !meta.getLore().isEmpty()) {
            text += " lore " + meta.getLore();
        }
        if (meta != null && !meta.getPersistentDataContainer().values().isEmpty()) {
            text += " tags " + meta.getPersistentDataContainer().values();
        }
        return text;
    }
}
