package com.gmail.nossr50.api;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** Stand-in for mcMMO's ExperienceAPI: each player's level in each skill, 0 at first. */
public final class ExperienceAPI {
    private static final Map<Player, Map<PrimarySkillType, Integer>> LEVELS = new HashMap<>();

    /** An unknown skill name is an IllegalArgumentException. */
    public static void addLevel(Player player, String skillType, int levels) {
        PrimarySkillType skill = PrimarySkillType.valueOf(skillType.toUpperCase());
        LEVELS.computeIfAbsent(player, p -> new EnumMap<>(PrimarySkillType.class)).merge(skill, levels, Integer::sum);
    }

    public static int getLevel(Player player, String skillType) {
        return LEVELS.getOrDefault(player, Map.of()).getOrDefault(PrimarySkillType.valueOf(skillType.toUpperCase()), 0);
    }
}
