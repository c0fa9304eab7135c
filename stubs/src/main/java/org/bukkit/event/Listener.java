// Stand-in, not real Paper.
package org.bukkit.event;

public interface Listener {
}
