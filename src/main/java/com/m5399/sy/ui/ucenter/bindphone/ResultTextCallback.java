/*
 * Receives the chosen question's text from the drop-down and writes it into the page's view
 * identified by twoEncryptedIssueTextId.
 */
package com.m5399.sy.ui.ucenter.bindphone;

/**
 * 问题选中事件
 */
class ResultTextCallback implements QuestionDropDown.SelectListener {

    final SecuritySettingsPage page;

    ResultTextCallback(SecuritySettingsPage page) {
        this.page = page;
    }

    @Override
    public void onSelected(String text) {
        page.setTextById(page.twoEncryptedIssueTextId, text);
    }
}
