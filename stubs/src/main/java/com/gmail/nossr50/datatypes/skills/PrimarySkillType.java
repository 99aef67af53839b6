package com.gmail.nossr50.datatypes.skills;

/** Stand-in for mcMMO's PrimarySkillType: a few of its skills. */
public enum PrimarySkillType {
    MINING, WOODCUTTING, HERBALISM, EXCAVATION
}
