package com.belvatia.photopeshayarilikhe.listener;

import android.view.View;

/**
 * Callbacks of a sticker on the frame: it was selected, or its opacity control was tapped.
 */
public interface ClickListenerFilters {
    void filterSelected(int main_id);

    void iconSelected(int main_id, View imageview);
}
