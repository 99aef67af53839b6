/*
 * Lets a player condense the melon slices in their own inventory into blocks through
 * ManageInventory, then reports the use through the shared send helper. Senders that are not
 * players get a refusal.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.AutoMelons.ManageInventory;
import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class MelCon extends SubCommand {

    @Override
    public String getName() {
        return "MelCon";
    }

    @Override
    public String getDescription() {
        return "Auto condense melon slices";
    }

    @Override
    public String getSyntax() {
        return "/" + RaindropQuests.getInstance().settings.prefix + " MelCon";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        // Without the permission nothing is condensed. The boolean from condense is not used, so
        // no reply reaches the player either way.
        if (player.hasPermission("RaindropQuests.command.MelCon")) {
            ManageInventory mi = new ManageInventory();
            mi.condense(player.getInventory());
        }
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if(sender instanceof Player player) {
            // The report below is sent after this returns, whether or not the permission check
            // passed.
            perform(player, args);
            RaindropQuests.getInstance().settings.send.sendMessage(player, RaindropQuests.getInstance().settings.discordChannels.get("Commands"), (String) RaindropQuests.getInstance().settings.cm.getMessages().get("MelCon"), RaindropQuests.getInstance().settings.cm.getDiscord(), RaindropQuests.getInstance().settings.cm.getLogger(), RaindropQuests.getInstance().settings.cm.getBroadcast(), RaindropQuests.getInstance().settings.cm.getPlayer());
        }
        else {
            BaseComponent[] component = new ComponentBuilder("Only players can issue this command").create();
            sender.spigot().sendMessage(component);
        }
    }
}
