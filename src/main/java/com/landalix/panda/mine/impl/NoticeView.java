/*
 * Callback that hands notice data to the implementing screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.NoticeModel;

public interface NoticeView {

    void onGetNoticeData(NoticeModel noticeModel);
}
