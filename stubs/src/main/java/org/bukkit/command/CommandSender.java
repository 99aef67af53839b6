package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

/** Stand-in for Bukkit's CommandSender: a player or the console. */
public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    default Spigot spigot() {
        return new Spigot(this);
    }

    class Spigot {
        private final CommandSender sender;

        Spigot(CommandSender sender) {
            this.sender = sender;
        }

        public void sendMessage(BaseComponent... components) {
            // Sends plain legacy text, dropping the click and hover events that Spigot keeps.
            sender.sendMessage(BaseComponent.toLegacyText(components));
        }
    }
}
