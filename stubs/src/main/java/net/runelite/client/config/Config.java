// Stand-in for the game client's marker of a plugin's settings interface.
package net.runelite.client.config;

public interface Config {
}
