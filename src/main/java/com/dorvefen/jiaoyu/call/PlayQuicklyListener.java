package com.dorvefen.jiaoyu.call;

public interface PlayQuicklyListener {

    void onProgress(float progress);

    void onCancel();

    /**
     * A speed picked in the speed sheet; reported as the progress value.
     */
    default void onSpeedChanged(float speed) {
        onProgress(speed);
    }
}
