/*
 * Holds the five push_ values that PushDataResult reads from a reply's data object. Each is kept
 * as a String, so callers must parse it before doing any arithmetic.
 */
package com.evnorex.hktproject.model;

public class PushData {
    /**
     * The mapping is by name, so these names must match the reply's keys exactly: push_total,
     * push_untreated, push_visit, push_prepare and push_subscription.
     */
    private String push_total;
    private String push_untreated;

    private String push_visit;
    private String push_prepare;

    private String push_subscription;

    public String getPush_total() {
        return push_total;
    }

    public void setPush_total(String push_total) {
        this.push_total = push_total;
    }

    public String getPush_untreated() {
        return push_untreated;
    }

    public void setPush_untreated(String push_untreated) {
        this.push_untreated = push_untreated;
    }

    public String getPush_visit() {
        return push_visit;
    }

    public void setPush_visit(String push_visit) {
        this.push_visit = push_visit;
    }

    public String getPush_prepare() {
        return push_prepare;
    }

    public void setPush_prepare(String push_prepare) {
        this.push_prepare = push_prepare;
    }

    public String getPush_subscription() {
        return push_subscription;
    }

    public void setPush_subscription(String push_subscription) {
        this.push_subscription = push_subscription;
    }
}
