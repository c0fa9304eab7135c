// Stand-in, not the real Paper API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public record PlayerMoveEvent(Player getPlayer, Location getFrom, Location getTo) implements Event {
}
