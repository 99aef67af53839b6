/*
 * Dispatches /rdq by scanning a fixed list of subcommands for one whose name matches the first
 * argument and handing it the whole argument array. When nothing matches, it prints one help line
 * for each subcommand instead.
 */
package com.garnorel.Commands;

import com.garnorel.Commands.RaindropQuests.Give;
import com.garnorel.Commands.RaindropQuests.MelCon;
import com.garnorel.Commands.RaindropQuests.Passive;

import java.util.List;

import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Runs the subcommand named by the first argument, case ignored; with none or an unknown one, lists
 * each subcommand's syntax and description.
 */
public class CommandManager implements CommandExecutor {
    /**
     * List order sets the order of the help lines and, if two names were equal, which one runs.
     */
    private final List<SubCommand> subCommands = List.of(new Give(), new Passive(), new MelCon());

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String @NotNull [] args) {
        for (SubCommand subCommand : subCommands) {
            // With no arguments no name can match, so control falls through to the help lines.
            if (args.length > 0 && subCommand.getName().equalsIgnoreCase(args[0])) {
                subCommand.perform(sender, args);
                return true;
            }
        }
        for (SubCommand subCommand : subCommands) {
            sender.spigot().sendMessage(new ComponentBuilder(subCommand.getSyntax()).append(" - ").append(subCommand.getDescription()).create());
        }
        // Returning true in every case keeps Bukkit from printing the plugin.yml usage text.
        return true;
    }
}
