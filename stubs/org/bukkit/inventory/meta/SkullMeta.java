package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/** Stand-in for a server's skull meta: like the server's own, it keeps the head's texture in its profile field. */
public class SkullMeta extends ItemMeta {

    private GameProfile profile;
}
