// Stand-in for the game client's variables: the varbits and varc ints of the stand-in world; unset ones read 0.
package net.unethicalite.api.game;

import java.util.HashMap;
import java.util.Map;

public class Vars {
    public static final Map<Integer, Integer> bits = new HashMap<>();
    public static final Map<Integer, Integer> varcInts = new HashMap<>();

    public static int getBit(int id) {
        return bits.getOrDefault(id, 0);
    }

    public static int getVarcInt(int id) {
        return varcInts.getOrDefault(id, 0);
    }
}
