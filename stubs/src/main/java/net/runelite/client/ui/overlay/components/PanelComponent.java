// Stand-in for the game client's panel: draws its children as lines of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private static final int LINE_HEIGHT = 16;
    private final List<PanelLine> children = new ArrayList<>();
    private Dimension preferredSize = new Dimension(150, 0);

    public List<PanelLine> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int y = 0;
        for (PanelLine child : children) {
            // Fixed 16-pixel rows, unlike RuneLite's measured, bordered layout.
            y += LINE_HEIGHT;
            child.render(graphics, y, preferredSize.width);
        }
        return new Dimension(preferredSize.width, y + LINE_HEIGHT / 2);
    }
}
