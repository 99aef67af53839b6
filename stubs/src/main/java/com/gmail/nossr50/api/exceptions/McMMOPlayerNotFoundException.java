package com.gmail.nossr50.api.exceptions;

/** Stand-in for mcMMO's McMMOPlayerNotFoundException: the player's mcMMO data is not loaded. */
public class McMMOPlayerNotFoundException extends RuntimeException {
}
