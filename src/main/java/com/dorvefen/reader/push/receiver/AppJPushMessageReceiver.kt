/*
 * Empty subclass of the JPush JPushMessageReceiver that overrides nothing, so only inherited
 * handling applies.
 */
package com.dorvefen.reader.push.receiver

import cn.jpush.android.service.JPushMessageReceiver

class AppJPushMessageReceiver: JPushMessageReceiver()
