package com.cyvilia.mandionline.firbaseNotifications;

/**
 * Only the type of a FcmMessagingService field that is never set or used.
 */
public class NotificationHelper {
}
