/*
 * Handles every player interaction in three stages that run in order. First, a non-sneaking left
 * click on a chest or hopper listed in the plugin's custom-block list is cancelled, and that
 * block's collector or auto-craft GUI opens after an in-use check and an owner, party or town
 * access check. Second, the item in the main hand is checked for mcMMO and Jobs token tags in its
 * persistent data; a token either opens a selection GUI or is spent for one level. Third, an item
 * with a "usage" integer tag acts as a wand that condenses an inventory. All shared state is read
 * from the plugin singleton's settings, and an early return in any stage skips every later stage.
 */
package com.garnorel.Listeners;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.api.exceptions.McMMOPlayerNotFoundException;
import com.garnorel.AutoMelons.ManageInventory;
import com.garnorel.RaindropQuests;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.window.Window;

/**
 * Keeps no state of its own; every lookup goes through RaindropQuests.getInstance().settings at
 * the time of the event.
 */
public class PlayerInteract implements Listener {
    /**
     * Receives every PlayerInteractEvent, whatever the action, so each stage filters on the action
     * or the held item itself.
     */
    @EventHandler
    public void onPlayerUse(@NotNull PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Location location;

        // See if the player clicked a custom block
        if (event.getAction().equals(Action.LEFT_CLICK_BLOCK) && !player.isSneaking()) {
            // Reached only on a non-sneaking left click on a block, so a sneaking player goes
            // straight to the item stages; a null block returns and ends the whole handler.
            Block clickedBlock = event.getClickedBlock();
            if (clickedBlock == null) {
                return;
            }

            // Used as the key for the window and inventory maps; a block location has whole-number
            // coordinates, so it only matches keys built the same way, since Location equality
            // compares world, x, y, z, yaw and pitch.
            location = clickedBlock.getLocation();
            if (clickedBlock.getType().equals(Material.CHEST)) {
                // Scans every registered custom block. A match needs the id "CollectorChest"
                // (case-insensitive), equal integer coordinates and the same world UUID, and each
                // matching entry runs the whole access flow.
                for (com.garnorel.Items.Block.Block block : RaindropQuests.getInstance().settings.blocks) {
                    if (block.getId().equalsIgnoreCase("CollectorChest")) {
                        if (block.getX() == clickedBlock.getX() && block.getY() == clickedBlock.getY() && block.getZ() == clickedBlock.getZ() && block.getWorld().equals(clickedBlock.getWorld().getUID())) {
                            //player clicked a custom block
                            event.setCancelled(true);
                            // Raised only by party membership or the town check; the owner case
                            // returns before this flag is read.
                            boolean access = false;

                            // The event is already cancelled at this point, so a null world logs
                            // and moves on to the next entry without opening anything.
                            if (location.getWorld() == null) {
                                RaindropQuests.getInstance().sendLoggerInfo("Null world");
                                continue;
                            }

                            if (location.getWorld() != null) {
                                // An open window at this location means another viewer has the
                                // GUI, so the player gets "In use!" and the owner, party and town
                                // checks are skipped.
                                Window window = RaindropQuests.getInstance().settings.collectorWindows.get(location);
                                if (window != null && window.isOpen()) {
                                    BaseComponent[] component = new ComponentBuilder("In use!").color(net.md_5.bungee.api.ChatColor.RED).create();
                                    player.spigot().sendMessage(component);
                                } else {
                                    // If the chest has no stored inventory, the handler logs and
                                    // returns, so neither the token stage nor the wand stage runs
                                    // for this click.
                                    if (RaindropQuests.getInstance().settings.collectorInventories.get(clickedBlock.getLocation()) == null) {
                                        RaindropQuests.getInstance().sendLoggerInfo("Hopper inventory not found!");
                                        return;
                                    }

                                    // The owner, matched by UUID, gets the GUI with the second
                                    // argument true and returns at once; trusted non-owners get
                                    // the same call with false.
                                    if (player.getUniqueId().equals(RaindropQuests.getInstance().settings.collectorInventories.get(clickedBlock.getLocation()).player())) {
                                        RaindropQuests.getInstance().settings.collectorGUI.createCollectorGUI(player, true, clickedBlock.getLocation(), "", "", false, null);
                                        return;
                                    }

                                    // Party access needs mcMMO support enabled, a non-null party
                                    // map, and the trusted map's "party" entry equal to 1.
                                    // Membership is then found by scanning the party map's UUID
                                    // keys.
                                    if (RaindropQuests.getInstance().settings.mcMMO) {
                                        if (RaindropQuests.getInstance().settings.collectorInventories.get(location).party() != null && RaindropQuests.getInstance().settings.collectorInventories.get(location).trusted().get("party") == 1) {
                                            for (UUID uuid : RaindropQuests.getInstance().settings.collectorInventories.get(location).party().keySet()) {
                                                if (player.getUniqueId().equals(uuid)) {
                                                    access = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The short-circuit || makes the town check run only when
                                    // party membership has not already granted access.
                                    access = access || RaindropQuests.getInstance().settings.ranks.townyManager.checkForTown(player, location);
                                }
                            }

                            // A denied player gets a red message, and the loop goes on to the
                            // remaining block entries.
                            if (!access) {
                                BaseComponent[] component = new ComponentBuilder("Not a trusted player!").color(net.md_5.bungee.api.ChatColor.RED).create();
                                player.spigot().sendMessage(component);
                                continue;
                            }

                            RaindropQuests.getInstance().settings.collectorGUI.createCollectorGUI(player, false, clickedBlock.getLocation(), "", "", false, null);
                        }
                    }
                }
            }

            // Follows the same flow as the chest branch, but is keyed by "AutoCraftHopper" and
            // uses hopperWindows, hopperInventories and autoCraftGUI.
            if (clickedBlock.getType().equals(Material.HOPPER)) {
                for (com.garnorel.Items.Block.Block block : RaindropQuests.getInstance().settings.blocks) {
                    if (block.getId().equalsIgnoreCase("AutoCraftHopper")) {
                        if (block.getX() == clickedBlock.getX() && block.getY() == clickedBlock.getY() && block.getZ() == clickedBlock.getZ() && block.getWorld().equals(clickedBlock.getWorld().getUID())) {
                            //player clicked a custom block
                            event.setCancelled(true);
                            boolean access = false;

                            if (location.getWorld() == null) {
                                RaindropQuests.getInstance().sendLoggerInfo("Null world");
                                continue;
                            }

                            // A window already open at this hopper blocks a second viewer in the
                            // same way as for the collector chest.
                            Window window = RaindropQuests.getInstance().settings.hopperWindows.get(location);
                            if (window != null && window.isOpen()) {
                                BaseComponent[] component = new ComponentBuilder("In use!").color(net.md_5.bungee.api.ChatColor.RED).create();
                                player.spigot().sendMessage(component);
                            } else {
                                // A registered hopper with no stored inventory logs and returns,
                                // ending the handler before the item stages.
                                if (RaindropQuests.getInstance().settings.hopperInventories.get(clickedBlock.getLocation()) == null) {
                                    RaindropQuests.getInstance().sendLoggerInfo("Hopper inventory not found!");
                                    return;
                                }

                                // The owner's click opens the auto-craft GUI with true and
                                // returns, skipping the party and town checks.
                                if (player.getUniqueId().equals(RaindropQuests.getInstance().settings.hopperInventories.get(clickedBlock.getLocation()).player())) {
                                    RaindropQuests.getInstance().settings.autoCraftGUI.createAutoCraftGUI(player, true, clickedBlock.getLocation(), "", "", false, null);
                                    return;
                                }

                                // Party access for hoppers needs the same three conditions as for
                                // chests: mcMMO on, a party map, and trusted "party" equal to 1.
                                if (RaindropQuests.getInstance().settings.mcMMO) {
                                    if (RaindropQuests.getInstance().settings.hopperInventories.get(location).party() != null && RaindropQuests.getInstance().settings.hopperInventories.get(location).trusted().get("party") == 1) {
                                        for (UUID uuid : RaindropQuests.getInstance().settings.hopperInventories.get(location).party().keySet()) {
                                            if (player.getUniqueId().equals(uuid)) {
                                                access = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // The town check runs only if no party match was found.
                                access = access || RaindropQuests.getInstance().settings.ranks.townyManager.checkForTown(player, location);
                            }

                            if (!access) {
                                BaseComponent[] component = new ComponentBuilder("Not a trusted player!").color(net.md_5.bungee.api.ChatColor.RED).create();
                                player.spigot().sendMessage(component);
                                continue;
                            }

                            // Non-owners with access open the same GUI with the owner flag false.
                            RaindropQuests.getInstance().settings.autoCraftGUI.createAutoCraftGUI(player, false, clickedBlock.getLocation(), "", "", false, null);
                        }
                    } else if (block.getId().equalsIgnoreCase("WirelessHopper")) {
                    }
                }
            }
        }

        // Runs for any action and any target whenever mcMMO item info is enabled and the main hand
        // is not empty. The tags are read from the item's persistent data under the
        // plugin-namespaced keys "ID", "Skill" and "player".
        if (RaindropQuests.getInstance().settings.mcMMOItemInfo.enabled() && !player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            if (meta != null && meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)) {
                // An unbound token has an ID of "mcMMOToken" and no Skill tag, and it opens the
                // skill-picker GUI. A missing ID value falls back to "Null", so the comparison
                // fails instead of throwing.
                if (!meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "Skill"), PersistentDataType.STRING) && Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING), "Null").equalsIgnoreCase("mcMMOToken")) {
                    // The "player" tag must equal the clicker's UUID string, ignoring case. If the
                    // tag is missing, requireNonNull throws a NullPointerException and ends the
                    // handler.
                    if (Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        RaindropQuests.getInstance().settings.mcMMOTokenGUI.createMCMMOTokenGUI(player);
                    } else {
                        // The item's display name is looked up in itemInfo under the lower-cased
                        // id "mcmmotoken".
                        BaseComponent[] component = new ComponentBuilder("You do not own this " + RaindropQuests.getInstance().settings.itemInfo.get("mcMMOToken".toLowerCase()).name() + "!").color(net.md_5.bungee.api.ChatColor.RED).create();
                        player.spigot().sendMessage(component);
                    }
                } else if (meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "Skill"), PersistentDataType.STRING)) {
                    // A missing owner tag falls back to "null", which never equals a UUID string,
                    // so a non-owner's click does nothing and sends no message.
                    if (Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING), "null").equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        String skill = Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "Skill"), PersistentDataType.STRING), "Null");

                        // "Null" is the fallback used above when the Skill value is absent.
                        if (!skill.equalsIgnoreCase("Null")) {
                            try {
                                // The stack is reduced only after addLevel returns. If it throws
                                // McMMOPlayerNotFoundException, the item is kept and the player is
                                // told to retry. For example, a stack of 3 becomes 2 after one
                                // level.
                                ExperienceAPI.addLevel(player, skill, 1);
                                player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                                BaseComponent[] component = new ComponentBuilder("You leveled up " + skill).color(net.md_5.bungee.api.ChatColor.BLUE).create();
                                player.spigot().sendMessage(component);
                            } catch (McMMOPlayerNotFoundException e) {
                                BaseComponent[] component = new ComponentBuilder("Server not finished loading yet! Please try again..").color(net.md_5.bungee.api.ChatColor.RED).create();
                                player.spigot().sendMessage(component);
                            }
                        } else {
                            BaseComponent[] component = new ComponentBuilder("Skill not found! Contact the admin...").color(net.md_5.bungee.api.ChatColor.RED).create();
                            player.spigot().sendMessage(component);
                        }
                    }
                }
            }
        }

        // Runs independently of the mcMMO stage, gated by jobsTokenItemInfo. An unbound
        // "JobsToken" opens the jobs GUI, and an item with a "Job" tag grants progress in that
        // job.
        if (RaindropQuests.getInstance().settings.jobsTokenItemInfo.enabled() && !player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            if (meta != null && meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)) {
                // Unlike the mcMMO stage, a missing ID value here makes requireNonNull throw a
                // NullPointerException rather than fall back to a default.
                if (!meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "Job"), PersistentDataType.STRING) && Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("JobsToken")) {
                    if (Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        RaindropQuests.getInstance().settings.jobsGUI.createJobsTokenGUI(player);
                    } else {
                        BaseComponent[] component = new ComponentBuilder("You do not own this " + RaindropQuests.getInstance().settings.itemInfo.get("JobsToken".toLowerCase()).name() + "!").color(net.md_5.bungee.api.ChatColor.RED).create();
                        player.spigot().sendMessage(component);
                    }
                } else if (meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "Job"), PersistentDataType.STRING)) {
                    if (Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        // The Job tag is compared case-sensitively with Job.getName() across all
                        // loaded jobs.
                        String jobName = Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "Job"), PersistentDataType.STRING));

                        for (Job job : Jobs.getJobs()) {
                            if (job.getName().equals(jobName)) {
                                // A maxLevel of -1 turns the cap off, and the cap applies only
                                // when the player holds an active progression. For example, with
                                // maxLevel 50 and level 50, the player gets the message and
                                // continue moves to the next job without spending the token.
                                if (RaindropQuests.getInstance().settings.jobsTokenItemInfo.maxLevel() != -1 && Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job) != null && Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).getLevel() >= RaindropQuests.getInstance().settings.jobsTokenItemInfo.maxLevel()) {
                                    BaseComponent[] component = new ComponentBuilder("Too high of a level! Select another skill...").color(net.md_5.bungee.api.ChatColor.RED).create();
                                    player.spigot().sendMessage(component);
                                    continue;
                                }

                                // Each job needs its own permission node,
                                // "RaindropQuests.item.JobsToken.<name>". Without it the handler
                                // returns, which also skips the wand stage.
                                if (!player.hasPermission("RaindropQuests.item.JobsToken." + job.getName())) {
                                    BaseComponent[] component = new ComponentBuilder("You do not have the specific RDQ JobsToken " + job.getName() + " permission!").color(net.md_5.bungee.api.ChatColor.RED).create();
                                    player.spigot().sendMessage(component);
                                    return;
                                }

                                // The active progression is preferred, and the value from its
                                // getLeftOn() is added as experience. An archived progression is
                                // used only when there is no active one.
                                if (Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job) != null) {
                                    Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).getLeftOn().longValue());
                                    BaseComponent[] component = new ComponentBuilder("You leveled up " + job.getDisplayName()).color(net.md_5.bungee.api.ChatColor.BLUE).create();
                                    player.spigot().sendMessage(component);
                                } else {
                                    if (Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job) != null) {
                                        Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job).getLeftOn().longValue());

                                        BaseComponent[] component = new ComponentBuilder("You leveled up " + job.getDisplayName()).color(net.md_5.bungee.api.ChatColor.BLUE).create();
                                        player.spigot().sendMessage(component);
                                    } else {
                                        // A player who never joined the job gets a message, and
                                        // break stops the scan without spending the token.
                                        BaseComponent[] component = new ComponentBuilder("You need to join the job at least once...").color(net.md_5.bungee.api.ChatColor.RED).create();
                                        player.spigot().sendMessage(component);
                                        break;
                                    }
                                }
                                // One token is spent per granted level, and break ends the job
                                // scan.
                                player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Auto Melons
        if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            // The wand stage needs a non-empty main hand; otherwise the handler ends here.
            return;
        }

        // Items without meta cannot carry the usage tag, so the handler returns.
        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
        if (meta == null) {
            return;
        }

        // A wand is recognised only by its "usage" integer tag, whatever its ID.
        if (meta.getPersistentDataContainer().has(new NamespacedKey(RaindropQuests.getInstance(), "usage"), PersistentDataType.INTEGER)) {
            Integer usage = meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "usage"), PersistentDataType.INTEGER);
            // Created fresh for each event, so no condense state carries over between clicks.
            ManageInventory mi = new ManageInventory();
            //Bounce button action depending on if it was right click in air or left click on a chest
            boolean success = false;
            // The check is active only when assertions are enabled; the has() check above already
            // ensures the tag exists.
            assert usage != null;
            // Charge rules: above 1, a successful condense lowers the count by one; at 1, a
            // success deletes the wand; at -1, the wand is unlimited and never spent; any other
            // value deletes the wand without condensing. For example, usage 3 with a success
            // stores 2 and sets the lore to "Charges: 2".
            if (event.getAction() == Action.RIGHT_CLICK_AIR) {
                if (player.hasPermission("RaindropQuests.item.MelonWand")) {
                    if (usage > 1) {
                        success = mi.condense(player.getInventory());
                        if (success) {
                            // The new lore list replaces any earlier lore lines entirely.
                            meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "usage"), PersistentDataType.INTEGER, usage - 1);
                            ArrayList<String> lore = new ArrayList<>();
                            lore.add("Charges: " + (usage - 1));
                            meta.setLore(lore);
                            // getItemMeta returns a copy, so the changed tag and lore take effect
                            // only once the meta is set back on the held item.
                            player.getInventory().getItemInMainHand().setItemMeta(meta);
                        }
                    } else if (usage == 1) {
                        success = mi.condense(player.getInventory());
                        if (success) {
                            player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                        }
                    } else if (usage == -1) {
                        // The result is ignored, so success stays false and an unlimited wand
                        // never triggers the success message below.
                        mi.condense(player.getInventory());
                    } else { //Invalid charge number. Deletes the wand
                        player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                    }
                }
            } else if (event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock() != null && event.getClickedBlock().getType().equals(Material.CHEST)) {
                // Needs the separate ".chest" permission. A registered CollectorChest can also be
                // condensed here if the block stage did not return earlier.
                if (player.hasPermission("RaindropQuests.item.MelonWand.chest")) {
                    BlockState blockState = event.getClickedBlock().getState();
                    // Only a Chest block state is handled, and the charge rules are the same as
                    // for the player's own inventory, applied to the chest's inventory.
                    if (blockState instanceof Chest chest) {
                        if (usage > 1) {
                            success = mi.condense(chest.getInventory());
                            if (success) {
                                meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "usage"), PersistentDataType.INTEGER, usage - 1);
                                ArrayList<String> lore = new ArrayList<>();
                                lore.add("Charges: " + (usage - 1));
                                meta.setLore(lore);
                                player.getInventory().getItemInMainHand().setItemMeta(meta);
                            }
                        } else if (usage == 1) {
                            success = mi.condense(chest.getInventory());
                            if (success) {
                                player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                            }
                        } else if (usage == -1) {
                            mi.condense(chest.getInventory());
                        } else { //Invalid charge number. Deletes the wand
                            player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                        }
                    }
                }
            }
            // Only a counted, successful condense reaches this point. The message goes to the
            // "AutoMelons" Discord channel, with the discord, logger, broadcast and player flags
            // taken from autoMelonsConfig.
            if (success) {
                RaindropQuests.getInstance().settings.send.sendMessage(player, RaindropQuests.getInstance().settings.discordChannels.get("AutoMelons"), "&1Items condensed!", RaindropQuests.getInstance().settings.autoMelonsConfig.discord(), RaindropQuests.getInstance().settings.autoMelonsConfig.logger(), RaindropQuests.getInstance().settings.autoMelonsConfig.broadcast(), RaindropQuests.getInstance().settings.autoMelonsConfig.player());
            }
        }
    }
}
