package com.mojang.authlib.properties;

/** Stand-in for authlib's Property: a named value. */
public class Property {

    private final String value;

    /**
     * The name is dropped here, unlike authlib, which keeps it.
     */
    public Property(String name, String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}
