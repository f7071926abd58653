// Stand-in for the Cloud Functions client SDK: each callable the app names runs in this process on a
// background thread, doing its server-side work on Firestore as the signed-in caller.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctionsException.Code;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseFunctions {
    private interface Handler {
        Object run(String uid, Map<?, ?> data) throws Exception;
    }

    private static final long REFERRAL_COINS = 50;
    private static final long AD_COINS = 10;
    private static final long AD_BOOSTERS = 1;
    private static final int KEPT_MATCHES = 15;

    private static FirebaseFunctions instance;

    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * One worker thread runs every call in the order made, so calls never overlap, whereas real
     * callables are separate HTTPS requests that the backend serves concurrently.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "callable-functions");
        t.setDaemon(true);
        return t;
    });

    private FirebaseFunctions() {
        handlers.put("processReferral", this::processReferral);
        handlers.put("grantCoinRewardForAd", this::grantCoinRewardForAd);
        handlers.put("grantAdReward", this::grantAdReward);
        handlers.put("claimDailyChallengeReward", this::claimDailyChallengeReward);
        handlers.put("verifyPurchase", this::verifyPurchase);
        handlers.put("pruneMatchHistory", this::pruneMatchHistory);
    }

    /**
     * Creates the shared instance without looking up the default FirebaseApp, unlike the real
     * getInstance, which throws when that app has not been initialized.
     */
    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user == null ? null : user.getUid();
        // Data that is not a Map, such as a list, a string or null, reaches the handler as an
        // empty map; the real SDK serializes and sends any supported value.
        Map<?, ?> input = data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap();
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        // No time limit applies here, so a handler runs until it finishes; the real client fails a
        // call that runs past its timeout.
        executor.execute(() -> {
            try {
                Handler handler = handlers.get(name);
                if (handler == null) throw error(Code.NOT_FOUND, "NOT_FOUND");
                source.setResult(new HttpsCallableResult(handler.run(uid, input)));
            } catch (FirebaseFunctionsException e) {
                source.setException(e);
            } catch (Exception e) {
                source.setException(new FirebaseFunctionsException("INTERNAL", Code.INTERNAL, null, e));
            }
        });
        return source.getTask();
    }

    // Credits 50 coins to the new user and to the owner of the code, once per new user.
    private Object processReferral(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        String newUserUid = string(data, "newUserUid");
        String rawCode = string(data, "referralCode");
        if (newUserUid == null || rawCode == null || rawCode.trim().isEmpty()) {
            throw error(Code.INVALID_ARGUMENT, "newUserUid and referralCode are required.");
        }
        if (!newUserUid.equals(uid)) throw error(Code.PERMISSION_DENIED, "A referral can only be applied to your own account.");
        String code = rawCode.trim().toUpperCase(Locale.ROOT);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference users = db.collection("users");
        List<DocumentSnapshot> owners = await(users.whereEqualTo("referralCode", code).limit(1).get()).getDocuments();
        if (owners.isEmpty()) throw error(Code.NOT_FOUND, "Invalid referral code.");
        String referrerUid = owners.get(0).getId();
        if (referrerUid.equals(uid)) throw error(Code.INVALID_ARGUMENT, "You cannot use your own referral code.");
        DocumentReference newUserRef = users.document(uid);
        DocumentReference referrerRef = users.document(referrerUid);
        return outcome(await(db.<Object>runTransaction(tx -> {
            DocumentSnapshot newUser = tx.get(newUserRef);
            DocumentSnapshot referrer = tx.get(referrerRef);
            if (!newUser.exists()) return error(Code.NOT_FOUND, "User profile not found.");
            if (!referrer.exists()) return error(Code.NOT_FOUND, "Invalid referral code.");
            String referredBy = newUser.getString("referredBy");
            if (referredBy != null && !referredBy.isEmpty()) {
                return error(Code.ALREADY_EXISTS, "A referral code has already been applied to this account.");
            }
            Map<String, Object> newUserUpdate = new HashMap<>();
            newUserUpdate.put("coins", number(newUser, "coins", 0) + REFERRAL_COINS);
            newUserUpdate.put("referredBy", code);
            tx.update(newUserRef, newUserUpdate);
            Map<String, Object> referrerUpdate = new HashMap<>();
            referrerUpdate.put("coins", number(referrer, "coins", 0) + REFERRAL_COINS);
            referrerUpdate.put("referralCount", number(referrer, "referralCount", 0) + 1);
            referrerUpdate.put("referralCoinsEarned", number(referrer, "referralCoinsEarned", 0) + REFERRAL_COINS);
            tx.update(referrerRef, referrerUpdate);
            Map<String, Object> result = new HashMap<>();
            result.put("success", true);
            result.put("coinsAwarded", REFERRAL_COINS);
            return result;
        })));
    }

    // Grants 10 coins once per ad interaction; a repeated id only reports the balance.
    private Object grantCoinRewardForAd(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        String adId = checkAdCall(uid, data);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection("users").document(uid);
        DocumentReference adRef = db.collection("ad_rewards").document(adId);
        return outcome(await(db.<Object>runTransaction(tx -> {
            DocumentSnapshot ad = tx.get(adRef);
            DocumentSnapshot user = tx.get(userRef);
            if (!user.exists()) return error(Code.NOT_FOUND, "User profile not found.");
            long balance = number(user, "coins", 0);
            if (ad.exists()) {
                if (!uid.equals(ad.getString("userId"))) return error(Code.ALREADY_EXISTS, "This ad reward was already used.");
            } else {
                balance += AD_COINS;
                tx.update(userRef, Collections.singletonMap("coins", balance));
                tx.set(adRef, adRecord(uid, "COINS", AD_COINS));
            }
            return Collections.singletonMap("newCoinBalance", balance);
        })));
    }

    // Grants the requested ad reward (10 coins or 1 booster) once per ad interaction.
    private Object grantAdReward(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        String adId = checkAdCall(uid, data);
        String type = string(data, "rewardType");
        String field;
        long amount;
        if ("COINS".equals(type)) {
            field = "coins";
            amount = AD_COINS;
        } else if ("FIFTY_FIFTY_BOOSTER".equals(type)) {
            field = "fiftyFiftyBoosters";
            amount = AD_BOOSTERS;
        } else if ("TWO_XP_BOOSTER".equals(type)) {
            field = "twoXpBoosters";
            amount = AD_BOOSTERS;
        } else {
            return failure("Invalid reward type.");
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection("users").document(uid);
        DocumentReference adRef = db.collection("ad_rewards").document(adId);
        return await(db.<Object>runTransaction(tx -> {
            DocumentSnapshot ad = tx.get(adRef);
            DocumentSnapshot user = tx.get(userRef);
            if (!user.exists()) return failure("User not found.");
            if (ad.exists()) {
                if (!uid.equals(ad.getString("userId"))) return failure("This ad reward was already used.");
                return success(ad.getString("rewardType"), number(ad, "amount", 0));
            }
            tx.update(userRef, Collections.singletonMap(field, number(user, field, 0) + amount));
            tx.set(adRef, adRecord(uid, type, amount));
            return success(type, amount);
        }));
    }

    // Pays today's completed daily challenge once, with the premium rewards for premium users.
    private Object claimDailyChallengeReward(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference challengeRef = db.collection("daily_challenges").document(uid + "_" + format.format(new Date()));
        DocumentReference userRef = db.collection("users").document(uid);
        return outcome(await(db.<Object>runTransaction(tx -> {
            DocumentSnapshot challenge = tx.get(challengeRef);
            DocumentSnapshot user = tx.get(userRef);
            if (!challenge.exists()) return error(Code.NOT_FOUND, "No daily challenge found for today.");
            if (!Boolean.TRUE.equals(challenge.getBoolean("completed"))) {
                return error(Code.FAILED_PRECONDITION, "Challenge not yet completed.");
            }
            if (Boolean.TRUE.equals(challenge.getBoolean("rewardClaimed"))) {
                return error(Code.ALREADY_EXISTS, "Reward already claimed.");
            }
            if (!user.exists()) return error(Code.NOT_FOUND, "User profile not found.");
            boolean premium = Boolean.TRUE.equals(user.getBoolean("isPremium"));
            long coins = premium ? number(challenge, "premiumCoinReward", 50)
                    : number(challenge, "coinReward", number(challenge, "coinsEarned", 0));
            long xp = premium ? number(challenge, "premiumXpReward", 50)
                    : number(challenge, "xpReward", number(challenge, "xpEarned", 0));
            long fiftyFifty = premium ? number(challenge, "premiumFiftyFiftyBoosters", 3) : 0;
            long twoXp = premium ? number(challenge, "premiumTwoXpBoosters", 1) : 0;
            tx.update(challengeRef, Collections.singletonMap("rewardClaimed", true));
            Map<String, Object> userUpdate = new HashMap<>();
            userUpdate.put("coins", number(user, "coins", 0) + coins);
            userUpdate.put("xp", number(user, "xp", 0) + xp);
            userUpdate.put("fiftyFiftyBoosters", number(user, "fiftyFiftyBoosters", 0) + fiftyFifty);
            userUpdate.put("twoXpBoosters", number(user, "twoXpBoosters", 0) + twoXp);
            tx.update(userRef, userUpdate);
            Map<String, Object> rewards = new HashMap<>();
            rewards.put("coinReward", coins);
            rewards.put("xpReward", xp);
            rewards.put("fiftyFiftyBoosters", fiftyFifty);
            rewards.put("twoXpBoosters", twoXp);
            Map<String, Object> result = new HashMap<>();
            result.put("rewards", rewards);
            result.put("isPremium", premium);
            return result;
        })));
    }

    // The store cannot be reached from here, so no purchase is ever confirmed.
    private Object verifyPurchase(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        throw error(Code.PERMISSION_DENIED, "Purchase could not be verified");
    }

    // Deletes the caller's completed battles beyond the newest 15.
    private Object pruneMatchHistory(String uid, Map<?, ?> data) throws Exception {
        requireAuth(uid);
        CollectionReference battles = FirebaseFirestore.getInstance().collection("quiz_battles");
        Map<String, DocumentSnapshot> mine = new LinkedHashMap<>();
        for (String slot : new String[] {"player1Id", "player2Id"}) {
            for (DocumentSnapshot battle : await(battles.whereEqualTo(slot, uid).get()).getDocuments()) {
                if ("COMPLETED".equals(battle.getString("status"))) mine.put(battle.getId(), battle);
            }
        }
        List<DocumentSnapshot> newestFirst = new ArrayList<>(mine.values());
        newestFirst.sort((a, b) -> Long.compare(number(b, "completedAt", 0), number(a, "completedAt", 0)));
        int deleted = 0;
        for (int i = KEPT_MATCHES; i < newestFirst.size(); i++) {
            await(battles.document(newestFirst.get(i).getId()).delete());
            deleted++;
        }
        return Collections.singletonMap("deleted", deleted);
    }

    private static String checkAdCall(String uid, Map<?, ?> data) throws FirebaseFunctionsException {
        String userId = string(data, "userId");
        String adId = string(data, "adInteractionId");
        if (userId == null || adId == null || adId.isEmpty()) {
            throw error(Code.INVALID_ARGUMENT, "userId and adInteractionId are required.");
        }
        if (!userId.equals(uid)) throw error(Code.PERMISSION_DENIED, "Rewards can only be granted to your own account.");
        return adId;
    }

    private static Map<String, Object> adRecord(String uid, String type, long amount) {
        Map<String, Object> record = new HashMap<>();
        record.put("userId", uid);
        record.put("rewardType", type);
        record.put("amount", amount);
        record.put("grantedAt", System.currentTimeMillis());
        return record;
    }

    private static Map<String, Object> success(String type, long amount) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("type", type);
        reward.put("amount", amount);
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("reward", reward);
        return result;
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", false);
        result.put("message", message);
        return result;
    }

    private static void requireAuth(String uid) throws FirebaseFunctionsException {
        if (uid == null) throw error(Code.UNAUTHENTICATED, "The function must be called while authenticated.");
    }

    private static FirebaseFunctionsException error(Code code, String message) {
        return new FirebaseFunctionsException(message, code, null);
    }

    // A transaction hands back either the result or the error to raise; nothing is written for an error.
    private static Object outcome(Object value) throws FirebaseFunctionsException {
        if (value instanceof FirebaseFunctionsException) throw (FirebaseFunctionsException) value;
        return value;
    }

    private static String string(Map<?, ?> data, String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    private static long number(DocumentSnapshot snapshot, String field, long fallback) {
        Long value = snapshot.getLong(field);
        return value == null ? fallback : value;
    }

    private static <T> T await(Task<T> task) throws Exception {
        try {
            return Tasks.await(task);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
