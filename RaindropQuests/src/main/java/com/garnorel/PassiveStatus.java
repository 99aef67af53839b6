/*
 * Holds one player's passive flags in a map; a passive that was never set reads as 0, meaning off.
 */
package com.garnorel;

import java.util.HashMap;

/**
 * One player's passives, by lowercase name: 1 on, 0 off.
 */
public class PassiveStatus {
    private final HashMap<String, Integer> passiveStatus = new HashMap<>();

    public void setPassiveStatus(String passive, int status) {
        passiveStatus.put(passive, status);
    }

    public int getPassiveStatus(String passive) {
        return passiveStatus.getOrDefault(passive, 0);
    }
}
