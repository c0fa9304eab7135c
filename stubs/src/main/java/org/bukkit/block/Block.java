// Stand-in, not real Paper.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
