package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * Answer of the feedback image upload. Nothing in the app reads more than its code and msg.
 */
public class SuggestModel extends BaseModel {
}
