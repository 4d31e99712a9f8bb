package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/** Stand-in for Bukkit's SkullMeta: the head's texture is kept in its profile field. */
public class SkullMeta extends ItemMeta {

    private GameProfile profile;
}
