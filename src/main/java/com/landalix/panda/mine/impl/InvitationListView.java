/*
 * Callback that delivers invitation list data to the implementing screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.InvitationListModel;

public interface InvitationListView {

    void onGetInvitationList(InvitationListModel invitationListModel);
}
