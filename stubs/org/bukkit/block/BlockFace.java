package org.bukkit.block;

/** Stand-in for Bukkit's BlockFace: the horizontal faces, with north towards -Z and east towards +X. */
public enum BlockFace {
    NORTH(0, -1), NORTH_EAST(1, -1), EAST(1, 0), SOUTH_EAST(1, 1),
    SOUTH(0, 1), SOUTH_WEST(-1, 1), WEST(-1, 0), NORTH_WEST(-1, -1);

    private final int modX, modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public int getModX() { return modX; }

    public int getModZ() { return modZ; }
}
