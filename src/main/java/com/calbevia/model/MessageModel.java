/*
 * Mutable chat message with its text, a sender label, a role and a loading flag, plus constant
 * strings for the expected sender and role values.
 */
package com.calbevia.model;

public class MessageModel {

    private String message;
    private String sentBy;
    private String role; // "user", "assistant", "system"
    private boolean isLoading;

    /**
     * Sender labels for sentBy, kept apart from the lowercase role constants used for the role
     * field.
     */
    public static final String SENT_BY_ME = "Me";

    public static final String SENT_BY_GPT = "GPT";
    public static final String SENT_BY_SYSTEM = "System";
    public static final String USER_ROLE = "user";
    public static final String ASSISTANT_ROLE = "assistant";
    public static final String SYSTEM_ROLE = "system";

    /**
     * No argument is checked, so sentBy and role can hold strings other than these constants, and
     * any field can be null.
     */
    public MessageModel(String message, String sentBy, String role, boolean isLoading) {
        this.message = message;
        this.sentBy = sentBy;
        this.role = role;
        this.isLoading = isLoading;
    }


    public String getMessage() {
        return message;
    }

    public String getRole() {
        return role;
    }
    public String getSentBy() {
        return sentBy;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The loading flag can be changed after construction, so a single message object can leave the
     * loading state in place.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }
}
