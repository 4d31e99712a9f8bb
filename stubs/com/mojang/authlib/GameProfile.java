package com.mojang.authlib;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import com.mojang.authlib.properties.Property;

/** Stand-in for authlib's GameProfile: an id, a name and properties such as "textures". */
public class GameProfile {

    private final UUID id;
    private final String name;
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public Multimap<String, Property> getProperties() {
        return properties;
    }
}
