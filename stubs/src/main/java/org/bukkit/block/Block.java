// Stand-in, not the real Paper API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
