package gartavia.hunter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

public class GartaviaHelper {
	private static int[] ints;
	private static String[] strings;
	static {
		GartaviaHelper.initInts();
		GartaviaHelper.initStrings();
		label = GartaviaHelper.strings[GartaviaHelper.ints[7]];
		
		final Integer[] ids = new Integer[GartaviaHelper.ints[8]];
		ids[GartaviaHelper.ints[0]] = GartaviaHelper.ints[9];
		ids[GartaviaHelper.ints[1]] = GartaviaHelper.ints[10];
		ids[GartaviaHelper.ints[2]] = GartaviaHelper.ints[11];
		ids[GartaviaHelper.ints[7]] = GartaviaHelper.ints[12];
		ids[GartaviaHelper.ints[13]] = GartaviaHelper.ints[14];
		
		objectIds = Arrays.asList(ids);
		
		final WorldPoint[] points = new WorldPoint[GartaviaHelper.ints[15]];
		points[GartaviaHelper.ints[0]] = new WorldPoint(GartaviaHelper.ints[16], GartaviaHelper.ints[17], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[1]] = new WorldPoint(GartaviaHelper.ints[18], GartaviaHelper.ints[19], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[2]] = new WorldPoint(GartaviaHelper.ints[20], GartaviaHelper.ints[21], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[7]] = new WorldPoint(GartaviaHelper.ints[22], GartaviaHelper.ints[23], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[13]] = new WorldPoint(GartaviaHelper.ints[24], GartaviaHelper.ints[25], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[8]] = new WorldPoint(GartaviaHelper.ints[26], GartaviaHelper.ints[27], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[28]] = new WorldPoint(GartaviaHelper.ints[29], GartaviaHelper.ints[30], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[6]] = new WorldPoint(GartaviaHelper.ints[31], GartaviaHelper.ints[32], GartaviaHelper.ints[0]);
		points[GartaviaHelper.ints[33]] = new WorldPoint(GartaviaHelper.ints[34], GartaviaHelper.ints[35], GartaviaHelper.ints[0]);
		
		spawnPoints = Arrays.asList(points);
	}
	
	public static final List<WorldPoint> spawnPoints;
	
	public static final List<Integer> objectIds;
	
	public static final String label;
	
	private static boolean equal(final int n, final int n2) {
		if (n != n2) {
			return false;
		}
		return true;
	}
	
	private static boolean lessThan(final int n, final int n2) {
		if (n >= n2) {
			return false;
		}
		return true;
	}
	
	private static boolean greaterThan(final int n, final int n2) {
		if (n <= n2) {
			return false;
		}
		return true;
	}
	
	private static boolean isNull(final Object o) {
		if (o != null) {
			return false;
		}
		return true;
	}
	
	private static boolean positive(final int n) {
		if (n <= 0) {
			return false;
		}
		return true;
	}
	
	// Table of integer constants used throughout this class
	private static void initInts() {
		(ints = new int[36])[0] = 0;
		GartaviaHelper.ints[1] = 1;
		GartaviaHelper.ints[2] = 2;
		GartaviaHelper.ints[3] = -1;
		GartaviaHelper.ints[4] = 7690;
		GartaviaHelper.ints[5] = 5766;
		GartaviaHelper.ints[6] = 7;
		GartaviaHelper.ints[7] = " ".length() + " ".length() + " ".length();
		GartaviaHelper.ints[8] = 5;
		GartaviaHelper.ints[9] = 30519;
		GartaviaHelper.ints[10] = 30520;
		GartaviaHelper.ints[11] = 30521;
		GartaviaHelper.ints[12] = 30522;
		GartaviaHelper.ints[13] = 4;
		GartaviaHelper.ints[14] = 30523;
		GartaviaHelper.ints[15] = 9;
		GartaviaHelper.ints[16] = 3693;
		GartaviaHelper.ints[17] = 3798;
		GartaviaHelper.ints[18] = 3702;
		GartaviaHelper.ints[19] = 3808;
		GartaviaHelper.ints[20] = 3703;
		GartaviaHelper.ints[21] = 3826;
		GartaviaHelper.ints[22] = 3710;
		GartaviaHelper.ints[23] = 3881;
		GartaviaHelper.ints[24] = 3700;
		GartaviaHelper.ints[25] = 3877;
		GartaviaHelper.ints[26] = 3715;
		GartaviaHelper.ints[27] = 3840;
		GartaviaHelper.ints[28] = 6;
		GartaviaHelper.ints[29] = 3751;
		GartaviaHelper.ints[30] = 3849;
		GartaviaHelper.ints[31] = 3685;
		GartaviaHelper.ints[32] = 3869;
		GartaviaHelper.ints[33] = 8;
		GartaviaHelper.ints[34] = 3681;
		GartaviaHelper.ints[35] = 3863;
	}
	
	// Table of encoded strings used throughout this class
	private static void initStrings() {
		(strings = new String[GartaviaHelper.ints[13]])[GartaviaHelper.ints[0]] = decryptDes("", "");
		GartaviaHelper.strings[GartaviaHelper.ints[1]] = decrypt("", "");
		GartaviaHelper.strings[GartaviaHelper.ints[2]] = xor("", "");
		GartaviaHelper.strings[GartaviaHelper.ints[7]] = xor("", "");
	}
	
	private static String decrypt(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(GartaviaHelper.ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String decryptDes(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), GartaviaHelper.ints[33]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(GartaviaHelper.ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String xor(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = GartaviaHelper.ints[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int n = GartaviaHelper.ints[0];
		while (lessThan(n, length)) {
			final char c = chars[n];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++n;
		}
		return String.valueOf(builder);
	}
	
	public GartaviaState getState() {
		final NPC nearest = NPCs.getNearest(npc -> npc.getName().equals(GartaviaHelper.strings[GartaviaHelper.ints[0]]));
		if (notNull(nearest) && !equal(nearest.getAnimation(), GartaviaHelper.ints[4])) {
			return GartaviaState.HARVESTING;
		}
		if (positive(Vars.getBit(GartaviaHelper.ints[5]))) {
			return GartaviaState.FINISHING;
		}
		final GartaviaSpot claimSpot = this.claimSpot();
		if (isNull(claimSpot)) {
			return GartaviaState.STARTING;
		}
		final WorldPoint[] spawnPoints = claimSpot.getSpawnPoints();
		WorldPoint worldPoint = spawnPoints[GartaviaHelper.ints[0]];
		if (isNull(worldPoint)) {
			worldPoint = spawnPoints[GartaviaHelper.ints[1]];
		}
		if (greaterThan(worldPoint.distanceTo(Players.getLocal()), GartaviaHelper.ints[6])) {
			return GartaviaState.PATHING;
		}
		return GartaviaState.INSPECTING;
	}
	
	public GartaviaSpot claimSpot() {
		final GartaviaSpot[] values = GartaviaSpot.values();
		final int length = values.length;
		int n = GartaviaHelper.ints[0];
		while (lessThan(n, length)) {
			final GartaviaSpot gartaviaSpot = values[n];
			final int bit = Vars.getBit(gartaviaSpot.getVarbitId());
			if (equal(bit, GartaviaHelper.ints[1]) || equal(bit, GartaviaHelper.ints[2])) {
				gartaviaSpot.setState(bit);
				return gartaviaSpot;
			}
			gartaviaSpot.setState(GartaviaHelper.ints[3]);
			++n;
			"".length();
			if ("  ".length() == "  ".length()) {
				continue;
			}
			return null;
		}
		return null;
	}
	
	private static boolean notNull(final Object o) {
		if (o == null) {
			return false;
		}
		return true;
	}
	
	public TileObject findObjectAt(final WorldPoint p) {
		if (p == null) {
			return null;
		}
		return TileObjects.getFirstAt(p, object -> {
			if (object.getWorldLocation().equals(p) && object.hasAction(GartaviaHelper.strings[GartaviaHelper.ints[1]], GartaviaHelper.strings[GartaviaHelper.ints[2]])) {
				if ("".length() >= (0x5D ^ 0x7D) << " ".length()) {
					return " ".length() < -" ".length();
				}
				return " ".length() != 0;
			}
			return "".length() != 0;
		});
	}
}
