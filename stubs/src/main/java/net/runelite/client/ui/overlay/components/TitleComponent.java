// Stand-in for the game client's panel title: a coloured text; a null text draws blank.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

public class TitleComponent implements PanelLine {
    private Color color = Color.WHITE;
    private String text;

    public static TitleComponent builder() {
        return new TitleComponent();
    }

    public TitleComponent color(Color color) {
        this.color = color;
        return this;
    }

    public TitleComponent text(String text) {
        this.text = text;
        return this;
    }

    public TitleComponent build() {
        return this;
    }

    public void render(Graphics2D graphics, int y, int width) {
        graphics.setColor(color);
        graphics.drawString(Objects.toString(text, ""), 4, y);
    }
}
