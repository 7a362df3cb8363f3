/*
 * Mutable title and content pair. SupportService uses content as the dialog message and falls back
 * to a default title when title is empty.
 */
package com.xm.ark.base.beans;

/**
 * 通用中奖弹窗内容
 */
public class GeneralWinningDialogBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
