/*
 * Plain data holder pairing an area id with its name. Both are strings, and each has a getter and
 * setter named after the field.
 */
package com.evnorex.hktproject.model;

public class AreaInfo {
    private String customerarea_id;
    private String customerarea_name;

    public String getCustomerarea_id() {
        return customerarea_id;
    }

    public void setCustomerarea_id(String customerarea_id) {
        this.customerarea_id = customerarea_id;
    }

    public String getCustomerarea_name() {
        return customerarea_name;
    }

    public void setCustomerarea_name(String customerarea_name) {
        this.customerarea_name = customerarea_name;
    }
}
