/*
 * Question topics, each holding a readable label from getDisplayName; GENERAL_KNOWLEDGE returns
 * General Knowledge.
 */
package com.cylevik.matchiq.app.data.model;

public enum QuestionCategory {
    CRICKET("Cricket"),
    FOOTBALL("Football"),
    GENERAL_KNOWLEDGE("General Knowledge");
    
    private final String displayName;
    
    QuestionCategory(String displayName) {
        this.displayName = displayName;
    }
    
    public String getDisplayName() {
        return displayName;
    }
}
