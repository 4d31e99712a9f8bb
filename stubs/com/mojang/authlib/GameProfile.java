/*
 * The constructor drops id and name, which authlib's GameProfile keeps.
 */
package com.mojang.authlib;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import com.mojang.authlib.properties.Property;

/** Stand-in for authlib's GameProfile: properties such as "textures". */
public class GameProfile {

    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    public GameProfile(UUID id, String name) {
    }

    public Multimap<String, Property> getProperties() {
        return properties;
    }
}
