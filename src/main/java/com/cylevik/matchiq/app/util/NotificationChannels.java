/*
 * Static helpers that build Android notification channels and channel groups with fixed ids, names
 * and importance levels, and that set descriptions, group ids and badges on channels passed in.
 * The create methods return objects that are not yet registered. The setter helpers change a
 * channel in place, so a caller combines a create method with describe and assign helpers before
 * handing the channel to NotificationManager. Two further helpers set the audio focus request on a
 * video player view.
 */
package com.cylevik.matchiq.app.util;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import com.unity3d.services.ads.video.VideoPlayerView;

/**
 * Helpers for creating notification channels and channel groups
 */
public abstract class NotificationChannels {
    /**
     * Changes the channel in place; this text is what users see for the channel in the system
     * notification settings.
     */
    public static void describeStoreChannel(NotificationChannel channel) {
        channel.setDescription("Special offers, sales, and store updates");
    }

    public static NotificationChannel createSystemChannel() {
        return new NotificationChannel("system_channel", "System Updates", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The group id must equal the id that createSystemGroup uses, because Android links a channel
     * to its group by that string.
     */
    public static void assignSystemGroup(NotificationChannel channel) {
        channel.setGroup("system_group");
    }

    public static NotificationChannel createRewardChannel() {
        return new NotificationChannel("reward_channel", "Rewards & Achievements", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDailyRewardChannel() {
        // High importance, unlike the general reward channel, so these notifications can make a
        // sound and appear as heads-up alerts.
        return new NotificationChannel("daily_reward_channel", "Daily Rewards", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The caller supplies the id and name; the id is the channel's stable key, so reusing an
     * existing id refers to that channel rather than creating a second one.
     */
    public static NotificationChannel createHighImportanceChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannelGroup createGameGroup() {
        return new NotificationChannelGroup("game_group", "Game Notifications");
    }

    public static void doNothing() {
    }

    public static void describeSystemChannel(NotificationChannel channel) {
        channel.setDescription("System updates, maintenance, and important announcements");
    }

    // 0 = AudioManager.AUDIOFOCUS_NONE
    public static void disableAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(0);
    }

    public static NotificationChannel createMatchChannel() {
        return new NotificationChannel("match_channel", "Matches", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannelGroup createSocialGroup() {
        return new NotificationChannelGroup("social_group", "Social Notifications");
    }

    public static void assignRewardsGroup(NotificationChannel channel) {
        channel.setGroup("rewards_group");
    }

    // 2 = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    public static void enableTransientAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(2);
    }

    public static NotificationChannel createStoreChannel() {
        // Low importance means notifications are shown without sound, so store offers are less
        // intrusive than match or tournament notifications.
        return new NotificationChannel("store_channel", "Store Offers", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannelGroup createRewardsGroup() {
        return new NotificationChannelGroup("rewards_group", "Rewards & Achievements");
    }

    public static void describeRewardsChannel(NotificationChannel channel) {
        channel.setDescription("Rewards, achievements, and milestones");
    }

    public static NotificationChannel createFriendChannel() {
        return new NotificationChannel("friend_channel", "Friends", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannelGroup createSystemGroup() {
        return new NotificationChannelGroup("system_group", "System Notifications");
    }

    /**
     * Allows the launcher to badge the app icon for this channel's notifications.
     */
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("default_channel", "General Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describeMatchChannel(NotificationChannel channel) {
        channel.setDescription("Match invitations, results, and updates");
    }

    public static NotificationChannel createTournamentChannel() {
        return new NotificationChannel("tournament_channel", "Tournament Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void assignGameGroup(NotificationChannel channel) {
        // Uses the same id string as createGameGroup.
        channel.setGroup("game_group");
    }

    public static NotificationChannel createDailyMissionChannel() {
        return new NotificationChannel("daily_mission_channel", "Daily Missions", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
