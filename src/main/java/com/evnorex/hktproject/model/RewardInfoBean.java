/*
 * Holds one reward entry as seven fields with matching setters and getters. Only reward_list_atime
 * is numeric; the rest, including the value and the status color, are Strings.
 */
package com.evnorex.hktproject.model;

/**
 * 奖励相关Bean
 */
public class RewardInfoBean {
    private String reward_list_id;
    /**
     * The only non-String field, so it is left at 0 when never set rather than null.
     */
    private long reward_list_atime;
    /**
     * Kept as a String, so an amount must be parsed before any arithmetic, and an unset value
     * reads as null.
     */
    private String reward_value;
    private String reward_status;
    private String reward_text;
    /**
     * The status color and status text are stored as separate Strings next to reward_status. This
     * class does not check them against each other.
     */
    private String reward_status_color;
    private String reward_status_text;

    public void setReward_list_id(String reward_list_id) {
        this.reward_list_id = reward_list_id;
    }

    public void setReward_list_atime(long reward_list_atime) {
        this.reward_list_atime = reward_list_atime;
    }

    public void setReward_value(String reward_value) {
        this.reward_value = reward_value;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public void setReward_text(String reward_text) {
        this.reward_text = reward_text;
    }

    public void setReward_status_color(String reward_status_color) {
        this.reward_status_color = reward_status_color;
    }

    public void setReward_status_text(String reward_status_text) {
        this.reward_status_text = reward_status_text;
    }

    public String getReward_list_id() {
        return reward_list_id;

    }

    public long getReward_list_atime() {
        return reward_list_atime;
    }

    public String getReward_value() {
        return reward_value;
    }

    public String getReward_status() {
        return reward_status;
    }

    public String getReward_text() {
        return reward_text;
    }

    public String getReward_status_color() {
        return reward_status_color;
    }

    public String getReward_status_text() {
        return reward_status_text;
    }

}
