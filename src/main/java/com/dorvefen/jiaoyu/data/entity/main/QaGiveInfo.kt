package com.dorvefen.jiaoyu.data.entity.main

/**
 * The reward amounts of the give dialog: the same items as QaGiveTag, since the request answers
 * with QaGiveTag and the dialog takes a List<QaGiveTag>.
 */
typealias QaGiveInfo = QaGiveTag
