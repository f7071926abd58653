/*
 * Handles the ACTION_1 notification button by opening MainActivity with from_notification set and
 * the incoming extras copied over; other actions are ignored.
 */
package com.cylevik.matchiq.app.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cylevik.matchiq.app.MainActivity

class NotificationActionReceiver:BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action){
            "ACTION_1"->{
                val notificationId = intent.getStringExtra("notificationId")
                val openAppIntent= Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK is required to start an activity from a receiver's context;
                    // CLEAR_TOP closes activities above an existing MainActivity instance.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("from_notification", true)
                    intent.extras?.let { putExtras(it) }
                }
                context.startActivity(openAppIntent)
            }
        }
    }
}
