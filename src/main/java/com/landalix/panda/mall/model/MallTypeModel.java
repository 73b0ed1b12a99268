/*
 * Carries the mall category list as a BaseModel subclass, where each MallType entry is a pair of
 * strings; MallListPresenter and MallPresenter hand the whole model to their views when the code
 * is 200.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;
import java.util.List;

/**
 * 商城分类，keystr为分类id，valuestr为分类名
 */
public class MallTypeModel extends BaseModel {

    /**
     * Stays null until set; nothing here replaces it with an empty list.
     */
    private List<MallType> list;

    public List<MallType> getList() {
        return list;
    }

    public void setList(List<MallType> list) {
        this.list = list;
    }

    public static class MallType {

        private String keystr;
        private String valuestr;

        public String getKeystr() {
            return keystr;
        }

        public void setKeystr(String keystr) {
            this.keystr = keystr;
        }

        public String getValuestr() {
            return valuestr;
        }

        public void setValuestr(String valuestr) {
            this.valuestr = valuestr;
        }
    }
}
