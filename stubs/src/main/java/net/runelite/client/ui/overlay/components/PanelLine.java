// Stand-in for the game client's panel children: each draws one line of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface PanelLine {
    void render(Graphics2D graphics, int y, int width);
}
