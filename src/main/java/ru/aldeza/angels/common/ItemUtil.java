/*
 * Builds the plugin's item stacks: plain ones, ones with a display name and lore, and player heads
 * whose skin comes from a texture string. The named variants build the stack first and hand it to
 * named, so a named head carries the texture profile and the text in one meta.
 */
package ru.aldeza.angels.common;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtil {

    public static ItemStack createItemStack(Material material) {
        return new ItemStack(material);
    }

    public static ItemStack createItemStack(Material material, String displayName, String... lores) {
        // An empty lores argument gives an empty lore list, not null.
        return named(new ItemStack(material), displayName, Arrays.asList(lores));
    }

    /**
     * A player head whose skin is the base64 texture, set as the "textures" property of a profile
     * put into the skull meta's profile field.
     */
    public static ItemStack createSkullTexture(String texture) {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM);
        // Data value 3 is the player head variant of SKULL_ITEM, the variant a profile's texture
        // applies to.
        skull.setDurability((short) 3);
        ItemMeta meta = skull.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            // getDeclaredField looks only at the meta's own runtime class; if that class has no
            // profile field, the exception is printed and the head is returned without the
            // texture.
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // The meta is written back because changes to it reach the stack only through setItemMeta.
        skull.setItemMeta(meta);
        return skull;
    }

    public static ItemStack createSkullTexture(String texture, String displayName, List<String> lores) {
        return named(createSkullTexture(texture), displayName, lores);
    }

    private static ItemStack named(ItemStack itemStack, String displayName, List<String> lores) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lores);
        itemStack.setItemMeta(meta);
        return itemStack;
    }

}
