package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * Reply of icon/findAllIcon. The home page takes its menu from R.array.top_menu, so nothing is
 * read from it.
 */
public class TopMenuIconModel extends BaseModel {
}
