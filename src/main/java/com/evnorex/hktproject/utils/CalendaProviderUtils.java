/*
 * Writes customer reminders into the Android calendar provider and reads them back.
 * addCalendaEvent uses the first calendar found and creates a local sync-adapter calendar when
 * there is none. It then inserts an event with the customer id in its organizer column, plus a
 * five-minute alert reminder tied to the new event id. findCalendaEvent selects events by that
 * organizer value, newest first, and turns each into a CustomerRemindBean. The app needs calendar
 * read and write permission for these calls.
 */
package com.evnorex.hktproject.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.model.CustomerRemindBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 日历工具类
 * 
 * 
 */
// 后面加这些注释意思是隐藏此类下的其他错误
@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
public class CalendaProviderUtils
{

	// Raw content URIs under the com.android.calendar authority, for the calendars, events and
	// reminders tables.
	private final static String calanderURL = "content://com.android.calendar/calendars";
	private final static String calanderEventURL = "content://com.android.calendar/events";
	private final static String calanderRemiderURL = "content://com.android.calendar/reminders";

	/** 提醒列名的简写 */
	private static String TITLE = CalendarContract.Reminders.TITLE;
	// Each field holds a provider column name to keep the calls below short; TITLE is taken
	// through Reminders but is the same title column that events use.
	private static String ORGANIZER = CalendarContract.Events.ORGANIZER;
	private static String DESCRIPTION = CalendarContract.Events.DESCRIPTION;
	private static String CALENDAR_ID = CalendarContract.Events.CALENDAR_ID;
	private static String DTSTART = CalendarContract.Events.DTSTART;
	private static String DTEND = CalendarContract.Events.DTEND;
	private static String HAS_ATTENDEE_DATA = CalendarContract.Events.HAS_ATTENDEE_DATA;
	private static String HAS_ALARM = CalendarContract.Events.HAS_ALARM;
	private static String EVENT_TIMEZONE = CalendarContract.Events.EVENT_TIMEZONE;
	private static String EVENT_ID = CalendarContract.Reminders.EVENT_ID;
	private static String METHOD = CalendarContract.Reminders.METHOD;
	private static String MINUTES = CalendarContract.Reminders.MINUTES;

	/**直接跳转到系统日历*/
	public static void addByIntent(Activity context)
	{
		// 添加日程提醒
		Intent intent = new Intent();
		// Launches the stock calendar app by explicit component; on a device without that package,
		// startActivity throws ActivityNotFoundException.
		intent.setComponent(new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity"));
		context.startActivity(intent);
	}

	/**
	 * 添加额时间提醒
	 * 
	 * @param bean 提醒内容
	 */
	public static boolean addCalendaEvent(CustomerRemindBean bean, String customerId)
	{
		// Any failure, such as a null URI from the event insert or a non-numeric id, is caught and
		// reported as false.
		try
		{

			/** 检查是否获取到了日历账户 */
			String calendarId = checkAccount();
			// When no calendar exists, a local one is inserted and the lookup runs again; if that
			// insert adds nothing, calendarId is still empty when the event is built.
			if (StringUtils.isNullOrEmpty(calendarId))
			{
				// 初始化日历
				initCalendars();
				calendarId = checkAccount();
			}

			/** 添加一个提醒事件 */
			// 事件提醒的设定
			ContentValues event = new ContentValues();
			/** 标题 *///title
			event.put(TITLE, bean.getTitle());

			// The customer id goes into the organizer column, so findCalendaEvent can select this
			// customer's events by it.
			event.put(ORGANIZER, customerId);

			/** 描述 *///description
			event.put(DESCRIPTION, bean.getRemindContent());
			/** 日历账户id */
			event.put(CALENDAR_ID, calendarId);

			// End time is the start plus 1000*60*30 = 1,800,000 ms, so a reminder at 09:00 ends at
			// 09:30.
			long end = bean.getRemindTime() + 1000 * 60 * 30;

			/** 日程开始时间 */
			event.put(DTSTART, bean.getRemindTime());
			/** 日程结束时间，以开始时间加30分钟 */
			event.put(DTEND, end);

			// HAS_ALARM 1 marks the event as having a reminder; that reminder is the row inserted
			// into the reminders table below.
			event.put(HAS_ATTENDEE_DATA, 1);
			event.put(HAS_ALARM, 1);// 设置有闹钟提醒
			// The provider requires an event timezone; the device's default zone ID is used.
			event.put(EVENT_TIMEZONE, TimeZone.getDefault().getID());

			/** 添加事件 */
			Uri newEvent = BaseApplication.getAppContext().getContentResolver().insert(Uri.parse(calanderEventURL), event);

			// 事件提醒的设定
			long id = Long.parseLong(newEvent.getLastPathSegment());
			// The reminder row links to the event through the id read from the last path segment
			// of the returned URI.
			ContentValues values = new ContentValues();
			values.put(EVENT_ID, id);
			// 提醒的设定
			values.put(METHOD, CalendarContract.Reminders.METHOD_ALERT);
			// The alert fires 5 minutes before DTSTART.
			values.put(MINUTES, 5);// 提前五分钟提醒
			BaseApplication.getAppContext().getContentResolver().insert(Uri.parse(calanderRemiderURL), values);

			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**检查账户是否已经获取到了定制日历的账户*/
	public static String checkAccount()
	{
		// Returns the _ID of the first row in the calendars table, or an empty string when there
		// are no rows; which calendar comes first depends on the provider's row order.
		Cursor userCursor = BaseApplication.getAppContext().getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);

		String user_id = "";

		if (userCursor.getCount() > 0)
		{
			userCursor.moveToFirst();
			user_id = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
		}

		userCursor.close();

		return user_id;
	}

	// Creating a calendar requires acting as a sync adapter, so CALLER_IS_SYNCADAPTER, the account
	// name and the account type are put in the URI as well as in the values.
	@SuppressLint({ "InlinedApi", "NewApi" })
	private static void initCalendars()
	{
		TimeZone timeZone = TimeZone.getDefault();

		ContentValues value = new ContentValues();
		value.put(CalendarContract.Calendars.NAME, "default");

		value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar-account@mail.example");
		value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange");

		value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "default");
		value.put(CalendarContract.Calendars.VISIBLE, 1);
		value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff738359);
		// Owner access level lets events be written into this calendar.
		value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
		value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
		value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar-owner@mail.example");
		value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar-account@mail.example")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange").build();

		BaseApplication.getAppContext().getContentResolver().insert(calendarUri, value);

	}

	/**
	 * 查找日历事件
	 */
	public static List<CustomerRemindBean> findCalendaEvent(Activity context, String customerId)
	{
		// Selects the events whose organizer equals the customer id, sorted by start time with the
		// latest first.
		String[] projection = new String[] { TITLE, DESCRIPTION, DTSTART };
		String selection = ORGANIZER + "= ?";
		String[] selectionArgs = new String[] { String.valueOf(customerId) };
		Cursor c = context.getContentResolver().query(Uri.parse(calanderEventURL), projection, selection, selectionArgs, DTSTART + " desc");

		List<CustomerRemindBean> remindBeanList = new ArrayList<CustomerRemindBean>();
		// Each row is converted on its own; a row that fails is logged and left out, and the rest
		// of the list is still built.
		while (c.moveToNext())
		{
			try
			{
				String title = c.getString(c.getColumnIndex(TITLE));
				// The reminder type is the second underscore-separated part of the title, so
				// "remind_call" gives "call"; a title without an underscore throws, and that row
				// is skipped.
				String type = title.split("_")[1];// 得到提醒类型
				String content = c.getString(c.getColumnIndex(DESCRIPTION));
				long startTime = c.getLong(c.getColumnIndex(DTSTART));
				CustomerRemindBean remind = new CustomerRemindBean();
				remind.setRemindTime(startTime);
				remind.setRemindContent(content);
				remind.setRemindType(type);
				remindBeanList.add(remind);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		c.close();
		return remindBeanList;

	}

}
