// Stand-in for the host's list of notifications (messages from the browser to translate).
package com.lanvebex.catjdialog;

public class CATNotificationList {
}
