/*
 * getLocation gives the held Location itself, not Bukkit's copy.
 */
package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for Bukkit's Entity: a location in a world. */
public class Entity {

    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() { return location; }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
    }
}
