package com.landalix.panda.home.model;

/**
 * One line of the home page's scrolling notices. Type 0 is a notice that opens its page, type 1 a
 * recharge record; id "0" means the line has nothing to open.
 */
public class HomeVerticalLoopModel {

    private int type;
    private String id;
    private String content;

    public HomeVerticalLoopModel(int type, String id, String content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
