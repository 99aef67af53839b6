package com.gmail.nossr50.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in for mcMMO's PartyAPI: parties as maps of member UUID to name, shared by their members. */
public final class PartyAPI {
    private static final Map<Player, LinkedHashMap<UUID, String>> PARTIES = new HashMap<>();

    /** The player's party, the player included; empty when they have none. */
    public static LinkedHashMap<UUID, String> getMembersMap(Player player) {
        return PARTIES.getOrDefault(player, new LinkedHashMap<>());
    }

    /** The member joins the leader's party, which is made if the leader has none. */
    public static void addToParty(Player member, Player leader) {
        LinkedHashMap<UUID, String> party = PARTIES.computeIfAbsent(leader, p -> new LinkedHashMap<>(Map.of(p.getUniqueId(), p.getName())));
        party.put(member.getUniqueId(), member.getName());
        PARTIES.put(member, party);
    }
}
