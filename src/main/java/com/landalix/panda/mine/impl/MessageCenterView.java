/*
 * Message center callbacks: one receives the new-message data and the other receives the message
 * center contents.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.MessageCenterModel;
import com.landalix.panda.mine.model.MessageNewModel;

public interface MessageCenterView {

    void onGetNewMessage(MessageNewModel messageNewModel);

    void onGetMessageCenterData(MessageCenterModel messageCenterModel);
}
