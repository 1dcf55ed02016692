// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

/**
 * Only getOnlinePlayers is declared here, of Bukkit's many server methods.
 */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();
}
