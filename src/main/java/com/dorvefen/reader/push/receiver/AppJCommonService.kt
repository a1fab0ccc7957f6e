/*
 * Empty subclass of the JPush JCommonService that overrides nothing, so only inherited behaviour
 * runs.
 */
package com.dorvefen.reader.push.receiver

import cn.jpush.android.service.JCommonService

class AppJCommonService: JCommonService()
