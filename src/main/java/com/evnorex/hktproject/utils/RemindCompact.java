/*
 * Thin wrappers that add and look up customer reminders through CalendaProviderUtils, keyed by
 * customerId; addRemind returns the helper's boolean.
 */
package com.evnorex.hktproject.utils;

import android.app.Activity;

import com.evnorex.hktproject.model.CustomerRemindBean;

import java.util.List;

public class RemindCompact {


    public static boolean addRemind(CustomerRemindBean bean,String customerId){
        return CalendaProviderUtils.addCalendaEvent(bean,customerId);
    }

    public static List<CustomerRemindBean> getRemind(Activity context,String customerId){
        return  CalendaProviderUtils.findCalendaEvent(context,customerId);
    }
}
