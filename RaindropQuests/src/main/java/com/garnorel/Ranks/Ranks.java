package com.garnorel.Ranks;

/**
 * Access that comes from a player's standing on the server.
 */
public class Ranks {
    public TownyManager townyManager = new TownyManager();
}
