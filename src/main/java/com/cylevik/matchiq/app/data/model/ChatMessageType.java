package com.cylevik.matchiq.app.data.model;

/**
 * Types of chat messages supported in battles
 */
public enum ChatMessageType {
    /**
     * Each constant is a single instance, so comparing with == works.
     */
    EMOJI, // Emoji-only message
    QUICK_CHAT, // Predefined quick chat message
    SYSTEM // System-generated messages
}
