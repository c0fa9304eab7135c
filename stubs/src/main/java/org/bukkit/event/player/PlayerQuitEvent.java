// Stand-in, not the real Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public record PlayerQuitEvent(Player getPlayer) implements Event {
}
