/*
 * Gives items or currency to an online player by name, and sends both player and console senders
 * through runCommand. Five arguments pick a token category and key, write the target's UUID into
 * each token's persistent data and add the token count times. Four arguments take an item name
 * that must be in customItemMap. That name builds a wand, token or collector chest, credits the
 * currency column in the database, or adds the mapped stack. Both shapes need the permission node
 * ending in args[2].
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Items.CollectorChestItem;
import com.garnorel.Items.Jobs.AllJobsTokenPlayer;
import com.garnorel.Items.WirelessWand;
import com.garnorel.Items.mcMMO.AllmcMMOTokenPlayer;
import com.garnorel.RaindropQuests;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class Give extends SubCommand {

    @Override
    public String getName() {
        return "give";
    }

    @Override
    public String getDescription() {
        return "Give an item";
    }

    @Override
    public String getSyntax() {
        // Only the four-argument shape is shown, though runCommand also accepts the five-argument
        // token form.
        return "/" + RaindropQuests.getInstance().settings.prefix + " give <PlayerName> <ItemName> <amount>";
    }

    @Override
    public void perform(Player player, String @NotNull [] args) {
        runCommand(player, args);
    }

    @Override
    public void perform(CommandSender sender, String @NotNull [] args) {
        runCommand(sender, args);
    }

    public void runCommand(CommandSender sender, String @NotNull [] args) {
        // In the five-argument form args[2] is the category (mcMMOToken or JobsToken), args[3] the
        // token key and args[4] the count; any other category does nothing.
        if(args.length == 5 && sender.hasPermission("RaindropQuests.command.give." + args[2])) {
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                BaseComponent[] component = new ComponentBuilder("Target sender not found").create();
                sender.spigot().sendMessage(component);
                return;
            }
            // The count is checked here, so parseInt in the loops below cannot throw.
            if (!checkInt(args[4])) {
                sender.spigot().sendMessage(new ComponentBuilder(getSyntax()).create());
                return;
            }
            if (args[2].equalsIgnoreCase("mcMMOToken")) {
                for (int i = 0; i < Integer.parseInt(args[4]); i++) {
                    // The key is looked up in lowercase, and a missing key stops the command on
                    // the first pass, before any token is given.
                    ItemStack item = RaindropQuests.getInstance().settings.mcMMOToken.mcMMOTokens.get(args[3].toLowerCase());
                    if (item == null) {
                        sender.spigot().sendMessage(new ComponentBuilder("Not an RDQ Item").color(ChatColor.RED).create());
                        return;
                    }
                    ItemMeta meta = item.getItemMeta();
                    if (meta != null) {
                        // Stores the target's UUID string under the plugin's "player" key, which
                        // ties the token to that player.
                        meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING, target.getUniqueId().toString());
                    }
                    item.setItemMeta(meta);
                    target.getInventory().addItem(item);
                }
            } else if (args[2].equalsIgnoreCase("JobsToken")) {
                for (int i = 0; i < Integer.parseInt(args[4]); i++) {
                    ItemStack item = RaindropQuests.getInstance().settings.jobsToken.jobTokens.get(args[3].toLowerCase());
                    if (item == null) {
                        sender.spigot().sendMessage(new ComponentBuilder("Not an RDQ Item").color(ChatColor.RED).create());
                        return;
                    }
                    ItemMeta meta = item.getItemMeta();
                    if (meta != null) {
                        meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING, target.getUniqueId().toString());
                    }
                    item.setItemMeta(meta);
                    target.getInventory().addItem(item);
                }
            }
        }
        // In the four-argument form args[1] is the player, args[2] the item name and args[3] the
        // count; the length test keeps the two forms apart.
        if(args.length == 4 && sender.hasPermission("RaindropQuests.command.give." + args[2])) {
            // Only lowercased names in customItemMap pass this check, and that includes the
            // special names and the currency name handled in the switch.
            if (!RaindropQuests.getInstance().settings.customItemMap.containsKey(args[2].toLowerCase())) {
                BaseComponent[] component = new ComponentBuilder("Not an RDQ Item").color(ChatColor.RED).create();
                sender.spigot().sendMessage(component);
                return;
            }
            // checkInt is true when the text parses, so a numeric player or item name ends the
            // command without a reply.
            if ((checkInt(args[1]) || checkInt(args[2]))) {
                return;
            }
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                BaseComponent[] component = new ComponentBuilder("Target sender not found").create();
                sender.spigot().sendMessage(component);
                return;
            }
            try {
                // Each case parses args[3] on every loop pass, and a non-numeric count throws into
                // the catch below, which replies with the syntax.
                switch (args[2].toLowerCase()) {
                    case "wirelesswand" -> {
                        for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                            target.getInventory().addItem(new WirelessWand().create());
                        }
                    }
                    case "mcmmotoken" -> {
                        for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                            target.getInventory().addItem(new AllmcMMOTokenPlayer(target).mcMMOToken);
                        }
                    }
                    case "jobstoken" -> {
                        for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                            target.getInventory().addItem(new AllJobsTokenPlayer(target).jobsToken);
                        }
                    }
                    case "collectorchest" -> {
                        for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                            target.getInventory().addItem(new CollectorChestItem(target).chest);
                        }
                    }
                    default -> {
                        // The currency name is compared ignoring case. The new balance is the
                        // stored currency value in the target's uuid row plus the count, so 40
                        // stored with a count of 10 writes 50.
                        if (args[2].equalsIgnoreCase(RaindropQuests.getInstance().settings.customMoneyName)) {
                            DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
                            db2.setIntValue(db2.getMain(),"currency", "uuid", target.getUniqueId().toString(), (db2.getIntColumn(db2.getMain(),"currency", "uuid", target.getUniqueId().toString()) + Integer.parseInt(args[3])));
                            BaseComponent[] component = new ComponentBuilder("Added " + Integer.parseInt(args[3]) + " " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.customMoneyName) + "!").create();
                            sender.spigot().sendMessage(component);
                        }
                        else if (RaindropQuests.getInstance().settings.customItemMap.get(args[2].toLowerCase()) == null) {
                            RaindropQuests.getInstance().sendLoggerWarning("Item not found!");
                        }
                        else{
                            for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                                target.getInventory().addItem(RaindropQuests.getInstance().settings.customItemMap.get(args[2].toLowerCase()));
                            }
                            BaseComponent[] component = new ComponentBuilder("Added " + args[2] + "!").create();
                            sender.spigot().sendMessage(component);
                        }
                    }
                }
            }
            catch (NumberFormatException e) {
                sender.spigot().sendMessage(new ComponentBuilder(getSyntax()).create());
            }
            // Runs after the switch completes or after the syntax reply. Console senders skip the
            // report, which goes to the Commands channel with the Give message.
            if (sender instanceof Player player) {
                RaindropQuests.getInstance().settings.send.sendMessage(player, RaindropQuests.getInstance().settings.discordChannels.get("Commands"), (String) RaindropQuests.getInstance().settings.cm.getMessages().get("Give"), RaindropQuests.getInstance().settings.cm.getDiscord(), RaindropQuests.getInstance().settings.cm.getLogger(), RaindropQuests.getInstance().settings.cm.getBroadcast(), RaindropQuests.getInstance().settings.cm.getPlayer());
            }
        }
    }

    /**
     * Returns true when the string parses as an int, so callers use it both to require numbers and
     * to reject numeric names.
     */
    public boolean checkInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
