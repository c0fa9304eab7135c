// Stand-in, not the real Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public record PlayerFishEvent(Player getPlayer, Entity getCaught, State getState) implements Event {

    public enum State { CAUGHT_FISH }
}
