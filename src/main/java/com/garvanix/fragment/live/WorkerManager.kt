package com.garvanix.fragment.live

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.library.base.notify.NotificationUtils

/**
 * Reminders of reserved lives on this device: an alarm at the live's start time whose receiver
 * posts a notification. Each live content has its own alarm, so reserving twice replaces it.
 */
object WorkerManager {
    const val CONTENT_ID = "content_id"

    /** Sets the reminder of the live content contentId for time (epoch milliseconds). */
    @JvmStatic
    fun addRemind(time: Long, contentId: Long) {
        val context = Utils.getApp()
        val intent = Intent(context, RemindReceiver::class.java).putExtra(CONTENT_ID, contentId)
        // The request code is the id's low 32 bits. Same code and same intent replace the earlier
        // alarm, and FLAG_UPDATE_CURRENT takes the new extras.
        val pending = PendingIntent.getBroadcast(context, contentId.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 19 set is inexact, so the reminder can come somewhat after time.
        alarms.set(AlarmManager.RTC_WAKEUP, time, pending)
    }

    /** Posts the reminder when the live's alarm goes off. */
    class RemindReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0.
            val contentId = intent.getLongExtra(CONTENT_ID, 0)
            // The notification id is the content's id, so a repeat for one live replaces its
            // notification.
            NotificationUtils.instance(context).sendNotification(contentId.toInt(), "直播提醒", "您预约的直播即将开始")
        }
    }
}
