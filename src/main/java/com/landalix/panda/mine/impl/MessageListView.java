/*
 * Callbacks that deliver message list data and the base result of a message update request.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.mine.model.MessageListModel;

public interface MessageListView {

    void onGetMessageData(MessageListModel messageListModel);

    void onGetUpdateMessage(BaseModel baseModel);
}
