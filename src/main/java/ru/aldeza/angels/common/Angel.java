package ru.aldeza.angels.common;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.entity.ArmorStand;

/**
 * An angel is identified by its config key; a player's selected angel holds that player's armor
 * stand.
 */
public class Angel {

    private String name;
    private ArmorStand stand;

    /**
     * Keys are lowercased names, so lookups ignore case; a second name differing only in case
     * replaces the first.
     */
    public static Map<String, Angel> angels = Maps.newHashMap();

    public static Angel getAngel(String name){
        return angels.get(name.toLowerCase());
    }

    public static void loadAngel(String name, Angel angel){
        angels.put(name.toLowerCase(), angel);
    }

    public Angel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArmorStand(ArmorStand stand) {
        this.stand = stand;
    }

    public ArmorStand getArmorStand() {
        return stand;
    }

}
