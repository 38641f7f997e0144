// Stand-in for HMS Core's players client. The current player is the player of the HUAWEI ID that
// the client was made for (7018, not signed in, without one). Its extra info says real-named adult
// unless a test's own call to nextExtraInfo sets the next answer (a minor, or a failure with a
// status code).
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.UUID;

import org.json.JSONObject;

public class PlayersClientImpl implements PlayersClient {
    private static boolean nextAdult = true;
    private static int nextStatus = 0;
    private final AuthHuaweiId account;

    public PlayersClientImpl(AuthHuaweiId account) {
        this.account = account;
    }

    public static void nextExtraInfo(boolean adult, int statusCode) {
        nextAdult = adult;
        nextStatus = statusCode;
    }

    private Player signedIn() throws Exception {
        if (account == null) {
            throw new ApiException(new Status(7018, null));
        }
        return new Player(new JSONObject(account.toString()));
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        try {
            return Task.forResult(signedIn());
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        try {
            signedIn();
            return Task.forResult(new JSONObject().put("transactionId", UUID.randomUUID().toString()).toString());
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        boolean adult = nextAdult;
        int status = nextStatus;
        nextExtraInfo(true, 0);
        try {
            Player player = signedIn();
            if (status != 0) {
                throw new ApiException(new Status(status, null));
            }
            return Task.forResult(new PlayerExtraInfo(true, adult, player.getPlayerId()));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
