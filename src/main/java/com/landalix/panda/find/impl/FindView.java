/*
 * Callbacks for news lists, a single news item, loading state and network failure.
 */
package com.landalix.panda.find.impl;

import com.landalix.panda.find.model.NewsModel;
import com.landalix.panda.find.model.OneNewModel;

public interface FindView {
    void onGetNewsData(NewsModel model);

    void onOneNew(OneNewModel model);

    void onGetDataLoading(boolean isLoaded);

    void onNetLoadingFail();
}
