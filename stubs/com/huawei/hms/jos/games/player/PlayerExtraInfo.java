// Stand-in for HMS Core's player extra info: real-name and adult flags and the play time.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final boolean isRealName;
    private final boolean isAdult;
    private final String playerId;

    PlayerExtraInfo(boolean isRealName, boolean isAdult, String playerId) {
        this.isRealName = isRealName;
        this.isAdult = isAdult;
        this.playerId = playerId;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Always 0 here; HMS reports the player's play time.
     */
    public int getPlayerDuration() {
        return 0;
    }
}
