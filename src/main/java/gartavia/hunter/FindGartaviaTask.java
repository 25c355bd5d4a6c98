package gartavia.hunter;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDescriptor(
        name = "Finding Gartavia"
)
public class FindGartaviaTask extends Task
{
	private final static Logger logger = LoggerFactory.getLogger(FindGartaviaTask.class);
	private final SquireGartaviaConfig config;
	private final GartaviaHelper helper;
	private final CheckSuppliesTask checkSuppliesTask;
	private final SquireGartaviaPlugin plugin;


	@Inject
	public FindGartaviaTask(
			SquireGartaviaPlugin plugin,
			SquireGartaviaConfig config,
			GartaviaHelper helper,
			CheckSuppliesTask checkSuppliesTask
	)
	{
		this.plugin = plugin;
		this.config = config;
		this.helper = helper;
		this.checkSuppliesTask = checkSuppliesTask;
	}

	@Override
	public boolean run()
	{
		/* Bot is busy */
		if (plugin.isBusy())
		{
			return false;
		}

		/* Bank is open */
		if (Bank.isOpen())
		{
			return false;
		}

		if (config.useHerbSack() && Inventory.contains(i -> i.getName().toLowerCase().contains(strings[9]) && i.hasAction(strings[10])))
		{
			Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[8])).interact(strings[0]);
			return true;
		}

		/* Movement isn't ready for another step yet */
		if (!Movement.shouldWalk())
		{
			return false;
		}

		switch (helper.getState())
		{
			case STARTING:
				TileObject nearest = TileObjects.getNearest(
						o -> GartaviaHelper.objectIds.contains(o.getId()) && o.hasAction(strings[7])
				);

				if (nonNull(nearest))
				{
					WorldPoint wp1 = nearest.getWorldLocation();

					if (wp1.distanceTo(Players.getLocal()) < 7)
					{
						interactIfPresent(nearest, strings[1]);
					}
					else
					{
						Movement.walk(wp1);
					}
				}
				/* fall through: also follow the current trail */
			case PATHING:
				GartaviaSpot spot = helper.claimSpot();

				if (spot == null)
				{
					break;
				}

				if (!Movement.shouldWalk())
				{
					break;
				}

				WorldPoint[] path = spot.getPoints();
				WorldPoint first = path[0];
				WorldPoint second = path[1];

				if (nonNull(first))
				{
					Movement.walkTo(first, false);

				}
				else if (nonNull(second))
				{
					Movement.walkTo(second, false);
				}

				break;
			case HARVESTING:
				final NPC nearestNpc = NPCs.getNearest(v -> v.getName().equals(strings[6]));

				if (nonNull(nearestNpc))
				{
					nearestNpc.interact(strings[5]);
				}

				break;
			case INSPECTING:
				spot = helper.claimSpot();

				if (spot == null)
				{
					break;
				}

				path = spot.getPoints();
				final TileObject firstTile = helper.findObjectAt(path[0]);
				final TileObject secondTile = helper.findObjectAt(path[1]);

				if ((SquireGartaviaPlugin.gartaviaSpotted && nonNull(firstTile)) || isNull(secondTile))
				{
					interactIfPresent(firstTile, strings[2]);
				}
				else
				{
					interactIfPresent(secondTile, strings[3]);
				}

				break;
			case FINISHING:
				WorldPoint point = GartaviaHelper.spawnPoints.get(Vars.getBit(5766) - 1);
				TileObject object = helper.findObjectAt(point);
				if (point.distanceTo(Players.getLocal()) < 7)
				{
					interactIfPresent(object, strings[4]);
				}
				else
				{
					Movement.walkTo(point, false);
				}
				break;
		}

		return true;
	}

	private void interactIfPresent(TileObject object, String action)
	{
		if (nonNull(object))
		{
			object.interact(action);
		}
	}

	private static String[] strings;

	static
	{
		initStringConstants();
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean nonNull(Object obj) {
		return obj != null;
	}

	/* Decodes the task's string table */
	private static void initStringConstants() {
		strings = new String[11];

		strings[0] = decryptAes("", "");
		strings[1] = decryptAes("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptAes("", "");
		strings[4] = decodeXor("", "");
		strings[5] = decodeXor("", "");
		strings[6] = decryptAes("", "");
		strings[7] = decryptAes("", "");
		strings[8] = decryptDes("", "");
		strings[9] = decryptDes("", "");
		strings[10] = decodeXor("", "");
	}

	private static String decryptAes(String enc, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String enc, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decodeXor(String b64Data, String keyStr) {
		String val = new String(Base64.getDecoder().decode(b64Data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = keyStr.toCharArray();

		int keyIndex = 0;
		for (char c : val.toCharArray()) {
			decoded.append((char) (c ^ keyChars[(keyIndex++) % keyChars.length]));
		}

		return decoded.toString();
	}
}
