// Stand-in for the game client's panel line: a left and a right text; a null text draws blank.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

public class LineComponent implements PanelLine {
    private String left;
    private String right;

    public static LineComponent builder() {
        return new LineComponent();
    }

    public LineComponent left(String left) {
        this.left = left;
        return this;
    }

    public LineComponent right(String right) {
        this.right = right;
        return this;
    }

    public LineComponent build() {
        return this;
    }

    public void render(Graphics2D graphics, int y, int width) {
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(left, ""), 4, y);
        graphics.drawString(Objects.toString(right, ""), width / 2, y);
    }
}
