package com.dratelin.data.models.notification

import com.dratelin.data.models.BaseWrapper

/**
 * A page of notifications.
 */
typealias NotificationWrapper = BaseWrapper<List<NotificationMessage>>
