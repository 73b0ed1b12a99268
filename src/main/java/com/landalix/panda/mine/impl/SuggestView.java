/*
 * Feedback screen callbacks that receive the image upload result as a SuggestModel and the base
 * result of a submission.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.mine.model.SuggestModel;

public interface SuggestView {


    void onUploadImgData(SuggestModel suggestModel);

    void onSuggestData(BaseModel baseModel);
}
