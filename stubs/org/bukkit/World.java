package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's World: it holds its entities; armour stands are the only kind spawned. */
public class World {

    private final List<Entity> entities = new ArrayList<>();

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Always an armour stand here; Bukkit spawns the class asked for.
        T entity = clazz.cast(new ArmorStand(location));
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
