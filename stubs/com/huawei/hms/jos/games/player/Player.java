// Stand-in for HMS Core's game player: the signed-in HUAWEI ID's player, with a sign of its id and
// time stamp.
package com.huawei.hms.jos.games.player;

import org.json.JSONObject;

public class Player {
    private final String playerId;
    private final String displayName;
    private final String signTs = "" + System.currentTimeMillis();

    Player(JSONObject account) {
        playerId = account.optString("playerId");
        displayName = account.optString("displayName");
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Fixed at 1 here; HMS gives the player's own level.
     */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return Integer.toHexString((playerId + signTs).hashCode());
    }
}
