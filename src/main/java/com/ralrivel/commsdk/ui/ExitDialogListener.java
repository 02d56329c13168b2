package com.ralrivel.commsdk.ui;

import com.ralrivel.commsdk.model.PushModel;

/**
 * 退出对话框按钮点击的回调
 */
public interface ExitDialogListener {
    /**
     * viewId is the id of the clicked download button, and model is the PushModel tagged on it.
     */
    void onDownload(int viewId, PushModel model);

    void onYes();

    void onMore();

    void onNo();
}
