/*
 * An accessibility service that watches for a window of one specific dialog class coming to the
 * front. When it does, the service walks the active window's node tree and performs a click on
 * each ImageButton it finds.
 */
package com.valdelor.common.utils

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

class MEETTAccessibilityService : AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val eventType = event?.eventType
        when (eventType) {
            AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED -> {
            }
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                // The event's class name must match this nested class name exactly, and all other
                // window changes are ignored.
                if (event!!.className.toString() == "com.valdelor.common.ui.dialog.ComRedBagDialog\$RedBagDialog") {
                    clickImageButtons(rootInActiveWindow)
                }
            }
        }
    }

    // Clicks every ImageButton in the node tree
    private fun clickImageButtons(nodeInfo: AccessibilityNodeInfo?) {
        if (nodeInfo == null) {
            return
        }
        val childCount = nodeInfo.childCount
        // Depth-first recursion: each child is clicked first if it is an ImageButton, then its own
        // children are visited. A null child ends that branch.
        for (i in 0 until childCount) {
            val node = nodeInfo.getChild(i)
            if ("android.widget.ImageButton" == node?.className) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            clickImageButtons(node)
        }
    }

    override fun onInterrupt() {

    }
}
