// Stand-in for the game client's API: a graphic drawn in the scene.
package net.runelite.api;

public class GraphicsObject {
    private final int id;

    public GraphicsObject(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
