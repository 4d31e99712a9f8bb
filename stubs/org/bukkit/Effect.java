package org.bukkit;

/** Stand-in for Bukkit's Effect: the effects used. */
public enum Effect {
    SPELL
}
