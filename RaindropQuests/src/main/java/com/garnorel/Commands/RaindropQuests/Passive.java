/*
 * Turns a named passive on or off for an online player, for player and console senders alike.
 * runCommand matches args[2] against the configured passive names, ignoring case. It writes 1 or 0
 * to the database column of that name in the target's uuid row and copies it into
 * playerPassiveStatusMap. Then it tells the target and reports through the send helper.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.RaindropQuests;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Passive extends SubCommand {

    @Override
    public String getName() {
        return "passive";
    }

    @Override
    public String getDescription() {
        return "Set a passive for a player";
    }

    @Override
    public String getSyntax() {
        return "/" + RaindropQuests.getInstance().settings.prefix + " passive <PlayerName> <passive> <true/false>";
    }

    @Override
    public void perform(Player player, String @NotNull [] args) {
        runCommand(player, args);
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        runCommand(sender, args);
    }

    public void runCommand(CommandSender sender, String @NotNull [] args){
        if (args.length == 4 && sender.hasPermission("RaindropQuests.command.passive." + args[2])) {
            int status = 0;
            // Only "true", in any case, gives 1; every other word, including "false" or a typo,
            // leaves 0.
            if (args[3].equalsIgnoreCase("true")) {
                status = 1;
            }
            Player target = Bukkit.getPlayer(args[1]);
            // If any argument parses as an int, the command ends without a reply.
            if (checkInt(args[1]) || checkInt(args[2]) || checkInt(args[3])) {
                return;
            }
            for (String s : RaindropQuests.getInstance().settings.passives.keySet()) {
                if (args[2].equalsIgnoreCase(s)) {
                    // The null check for the target is inside the name match, so an unknown
                    // passive name gets no reply even when the player is also missing.
                    if (target == null) {
                        sender.spigot().sendMessage(new ComponentBuilder("Target sender not found").create());
                        return;
                    }
                    DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
                    // The column name is args[2] as typed, while the in-memory key below is
                    // lowercased.
                    db2.setIntValue(db2.getMain(),args[2], "uuid", target.getUniqueId().toString(), status);
                    // The target must already have an entry in playerPassiveStatusMap for
                    // setPassiveStatus to be reached.
                    RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(target.getUniqueId()).setPassiveStatus(args[2].toLowerCase(), status);
                    BaseComponent[] component = new ComponentBuilder(args[2]).append(" set to ").append(args[3]).create();
                    target.spigot().sendMessage(component);
                    // The report names the target as the player, not the sender who ran the
                    // command.
                    RaindropQuests.getInstance().settings.send.sendMessage(target, RaindropQuests.getInstance().settings.discordChannels.get("Commands"), (String) RaindropQuests.getInstance().settings.cm.getMessages().get("Passive"), RaindropQuests.getInstance().settings.cm.getDiscord(), RaindropQuests.getInstance().settings.cm.getLogger(), RaindropQuests.getInstance().settings.cm.getBroadcast(), RaindropQuests.getInstance().settings.cm.getPlayer());
                }
            }
        }
    }

    public boolean checkInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
