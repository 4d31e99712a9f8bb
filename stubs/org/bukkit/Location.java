/*
 * toString gives bare x,y,z, unlike Bukkit's labelled form, which also has world, yaw and pitch.
 */
package org.bukkit;

/** Stand-in for Bukkit's Location. */
public class Location {

    private final World world;
    private double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public float getYaw() { return yaw; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
