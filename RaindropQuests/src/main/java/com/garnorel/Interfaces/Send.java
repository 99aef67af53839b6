/*
 * Translates the "&" colour codes in a message and sends it to the player, to a server broadcast,
 * to the plugin log and to a Discord webhook, each chosen by its own flag.
 */
package com.garnorel.Interfaces;

import com.garnorel.RaindropQuests;
import com.google.gson.Gson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sends a notification, its colour codes applied, to each place whose flag is on.
 */
public class Send {
    /**
     * @param channel the Discord webhook address; an empty one sends nothing to Discord.
     */
    public void sendMessage(Player player, String channel, String message, boolean discord, boolean logger, boolean broadcast, boolean toPlayer) {
        String text = RaindropQuests.getInstance().misc.translateText(message);
        if (toPlayer) {
            // appendLegacy turns the translated colour codes into chat components.
            player.spigot().sendMessage(new ComponentBuilder().appendLegacy(text).create());
        }
        if (broadcast) {
            Bukkit.broadcastMessage(text);
        }
        if (logger) {
            RaindropQuests.getInstance().sendLoggerInfo(text);
        }
        if (discord && channel != null && !channel.isEmpty()) {
            // The webhook body is JSON holding the text, with colour codes stripped, under
            // "content".
            HttpRequest request = HttpRequest.newBuilder(URI.create(channel)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(Map.of("content", ChatColor.stripColor(text))))).build();
            // Sent asynchronously; nothing waits for the response, and its body is discarded.
            HttpClient.newHttpClient().sendAsync(request, HttpResponse.BodyHandlers.discarding());
        }
    }
}
